/*
 * Builds the navigation action from the packs list to pack details, with packId carried in the
 * action's argument Bundle. The private constructor leaves the companion factory as the only way
 * to obtain the action.
 */
package com.dravitia.lightroom.ui.presets.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravitia.lightroom.R

class PacksListFragmentDirections private constructor() {
    private data class ActionNavigationPacksListToNavigationPackDetails(
        val packId: String,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_navigation_packs_list_to_navigation_pack_details

        /**
         * A new Bundle is built on each access, so changes to one returned bundle do not carry
         * into later ones.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("packId", this.packId)
                return result
            }
    }

    companion object {
        fun actionNavigationPacksListToNavigationPackDetails(packId: String): NavDirections =
            ActionNavigationPacksListToNavigationPackDetails(packId)
    }
}
