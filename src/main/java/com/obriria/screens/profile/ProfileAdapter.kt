/*
 * Builds a fixed list of eight profile rows. getItemViewType maps each position to a numeric code,
 * Type.get maps that code back to an enum entry, and the entry picks both the layout and the
 * holder class. Binding gives the activity and repositories to the holders that need them. The
 * keyboard callback of the user info holder is stored here so the activity can reach it through
 * onSetVisibilityKeyboard.
 */
package com.obriria.screens.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.obriria.afbilling.R
import com.obriria.db.repository.AFRealmDatabase
import com.obriria.presentation.viewmodels.WeightViewModel
import com.obriria.sizefactor.SizeFactorViewHolder

class ProfileAdapter(
    private val activity: AppCompatActivity,
    private val dialog: EditPhotoDialogFragment,
    private val weightViewModel: WeightViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onSetVisibilityKeyboard: ((Boolean) -> Unit)? = null

    private val userRepository =
        AFRealmDatabase.getInstance().userRepository
    private val weightRepository =
        AFRealmDatabase.getInstance().weightRepository

    /**
     * Positions 1 and 3 both use TITLE, and bindTitle tells them apart by position. Any position
     * past 7 throws, so this must stay in step with getItemCount.
     */
    override fun getItemViewType(position: Int) =

        when (position) {
            0 -> Type.PHOTO.type
            1 -> Type.TITLE.type
            2 -> Type.USER_INFO.type
            3 -> Type.TITLE.type
            4 -> Type.ACCOUNT.type
            5 -> Type.SEPARATOR.type
            6 -> Type.SETTINGS.type
            7 -> Type.FOOTER.type
            else -> throw Exception("not found type")
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The lookup is by numeric code, not enum order: viewType 4 gives ACCOUNT. An unknown code
        // throws.
        val type = Type.get(viewType) ?: throw Exception("not found type")
        val view = LayoutInflater.from(parent.context).inflate(layout(type), parent, false)
        return when(type) {
            Type.PHOTO -> PhotoViewHolder(view, activity.supportFragmentManager, userRepository, dialog)
            Type.TITLE -> TitleViewHolder(view)
            Type.USER_INFO -> UserInfoViewHolder(view, weightViewModel)
            Type.FOOTER -> FooterViewHolder(view)
            Type.ACCOUNT -> AccountViewHolder(view)
            Type.SETTINGS -> SettingsViewHolder(view)
            Type.SEPARATOR -> SeparatorHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PhotoViewHolder -> holder.bindEditor()
            is UserInfoViewHolder -> {
                holder.bind(activity, userRepository, weightRepository)
                // Holds the callback of the user info holder bound most recently. Before any such
                // holder is bound, keyboard events are dropped.
                onSetVisibilityKeyboard = holder.onSetVisibilityKeyboard
            }
            is TitleViewHolder -> holder.bindTitle(position)
        }
    }

    /**
     * Called by ProfileActivity's layout listener on each layout pass.
     */
    fun onSetVisibilityKeyboard(isVisible: Boolean){
        onSetVisibilityKeyboard?.invoke(isVisible)
    }

    private fun layout(type: Type) =
        when (type) {
            Type.PHOTO -> R.layout.view_profile_photo
            Type.TITLE -> R.layout.view_profile_title
            Type.USER_INFO -> R.layout.view_profile_user_info
            Type.ACCOUNT -> R.layout.view_profile_account
            Type.SETTINGS -> R.layout.view_profile_settings
            Type.SEPARATOR -> R.layout.view_profile_separator
            Type.FOOTER -> R.layout.view_profile_footer
        }


    /**
     * The codes are the values getItemViewType returns, and they must be distinct so get finds one
     * entry. Declaration order plays no part, which is why FOOTER is 3 and ACCOUNT is 4.
     */
    enum class Type(val type: Int) {
        PHOTO(0),
        TITLE(1),
        USER_INFO(2),
        ACCOUNT(4),
        FOOTER(3),
        SETTINGS(5),
        SEPARATOR(6);

        companion object {
            fun get(type: Int) = values().find { it.type == type }
        }
    }

    inner class SeparatorHolder(view: View) : SizeFactorViewHolder(view)

    /**
     * Must equal the number of positions handled in getItemViewType, currently 0 to 7.
     */
    override fun getItemCount() = 8
}
