/*
 * Describes the navigation action from pack details to the how-it-works screen. It pairs a fixed
 * action id with a bundle holding the isDeepScreen flag. The private constructor and private
 * action class mean the companion factory is the only way to get one.
 */
package com.dravitia.lightroom.ui.presets.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravitia.lightroom.R

@Suppress("unused")
class PackDetailsFragmentDirections private constructor() {
    private data class ActionNavigationPackDetailsToNavigationHowItWorks(
        val isDeepScreen: Boolean = false
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_navigation_pack_details_to_navigation_how_it_works

        /**
         * A new bundle is built on every read of arguments.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isDeepScreen", this.isDeepScreen)
            return result
        }
    }

    companion object {
        fun actionNavigationPackDetailsToNavigationHowItWorks(isDeepScreen: Boolean = false):
                NavDirections = ActionNavigationPackDetailsToNavigationHowItWorks(isDeepScreen)
    }
}
