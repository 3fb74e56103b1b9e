/*
 * Shows the profile avatar in a RecyclerView row and lets the user replace it through the edit
 * dialog. bind() puts the cached bitmap, or a shrunken placeholder, into the round image view. It
 * colours the edit badge by whether the repository holds an avatar path, then starts a Picasso
 * load of that saved file. Clicking the image gives the dialog a listener. A URI reported by the
 * dialog is loaded into the shared target and its path is saved, and the target caches the bitmap
 * and redraws the image through CircleTransform.
 */
package com.obriria.screens.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.obriria.afbilling.R
import com.obriria.screens.utils.CircleTransform
import com.obriria.screens.utils.getRoundedShape
import com.obriria.screens.utils.hideKeyboard
import com.obriria.screens.utils.onClick
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.File

class PhotoViewHolder(
        private val view: View,
        private val fragmentManager: FragmentManager,
        private val userRepository: UserRepository,
        private val dialog: EditPhotoDialogFragment) : RecyclerView.ViewHolder(view) {

    companion object {
        // Last loaded avatar, shared between holders
        var photo: Bitmap? = null
            /**
             * Only savePhoto writes it, so every holder sees the same cached bitmap on its next
             * bind.
             */
            private set

        internal fun savePhoto(bitmap: Bitmap?) {
            photo = bitmap
        }
    }

    private var uri: Uri? = null
    /**
     * True in editor mode. When false, both bind and the target skip the edit badge.
     */
    private var isShowEditView = true


    fun bindActivity() {
        isShowEditView = false
        bind()
        // Runs after bind, so the caption stays hidden whatever bind drew.
        view.findViewById<TextView>(R.id.editPhotoText).visibility = View.GONE
        val profilePhoto = view.findViewById<FrameLayout>(R.id.roundImage).findViewById<AppCompatImageView>(R.id.profilePhoto)
        profilePhoto.scaleX = 1f
        profilePhoto.scaleY = 1f
    }

    fun bindEditor() {
        isShowEditView = true
        bind()
    }

    private fun bind() {
        val user = userRepository.getUser()
        view.findViewById<FrameLayout>(R.id.roundImage).apply {
            val profilePhoto = findViewById<AppCompatImageView>(R.id.profilePhoto)
            // A cached photo is shown at full scale; the vector placeholder is shrunk to 0.8 on
            // both axes, and any later loaded bitmap resets the scale to 1.
            val photo = PhotoViewHolder.photo?.let {
                profilePhoto.scaleX = 1f
                profilePhoto.scaleY = 1f
                it
            } ?: kotlin.run {
                profilePhoto.scaleX = 0.8f
                profilePhoto.scaleY = 0.8f
                getRoundedShape(getBitmapFromVectorDrawable(view.context,R.drawable.ic_userpic),1f)
            }
            profilePhoto.setImageBitmap(photo)

            if (isShowEditView) {
                val editView = view.findViewById<FrameLayout>(R.id.editView)
                editView.setBackgroundResource(if (user.avatarPhotoPath != null)
                    R.drawable.green_semicircle
                else
                    R.drawable.red_semicircle
                )

                // Sets the badge drawable to level 2500, a quarter of the standard 0 to 10000
                // Drawable level range.
                editView.background.level = 2500
            }
        }

        if (user.avatarPhotoPath != null) {
            uri = Uri.fromFile(File(user.avatarPhotoPath))
            Picasso.get().load(uri).transform(CircleTransform()).into(target)
        }

        view.findViewById<FrameLayout>(R.id.roundImage).onClick {
            // The listener is replaced on each click, so dialog callbacks reach the holder that
            // was clicked last.
            dialog.listener = object : EditPhotoDialogFragment.Listener {

                override fun getActivity(): AppCompatActivity? = view.context as? AppCompatActivity

                override fun onFinishLoading(uri: Uri) {
                    this@PhotoViewHolder.uri = uri
                    Picasso.get().load(uri).into(target)
                    // This stored path is what bind later wraps with Uri.fromFile to reload the
                    // avatar.
                    userRepository.setAvatarPhotoPath(uri.path)
                }

                override fun onSuccessActivityResult() {
                }

            }
            it.hideKeyboard()
            dialog.show(fragmentManager, null)
        }
    }


    /**
     * The first load only delivers the raw bitmap, which is cached. A second load of the same uri,
     * read when the callback fires, draws it through CircleTransform into the image view. The
     * badge turns green because a photo now exists.
     */
    private val target = object : Target {
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
            val profilePhoto = view.findViewById<FrameLayout>(R.id.roundImage).findViewById<AppCompatImageView>(R.id.profilePhoto)
            profilePhoto.scaleX = 1f
            profilePhoto.scaleY = 1f

            savePhoto(bitmap)

            Picasso.get().load(uri).transform(CircleTransform())
                    .into(view.findViewById<FrameLayout>(R.id.roundImage).findViewById<AppCompatImageView>(R.id.profilePhoto))

            if (isShowEditView) {
                val editView = view.findViewById<FrameLayout>(R.id.editView)
                editView.setBackgroundResource(R.drawable.green_semicircle)
                editView.background.level = 2500
            }

        }
    }

    /**
     * Rasterises the drawable at its intrinsic size into an ARGB_8888 bitmap. The !! throws if the
     * resource cannot be loaded.
     */
    private fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)!!
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }
}
