/*
 * Carries the how-it-works screen's single navigation argument and converts it to and from a
 * Bundle under the key isDeepScreen.
 */
package com.dravitia.lightroom.ui.howitworks

import android.os.Bundle
import androidx.navigation.NavArgs

data class HowItWorksFragmentArgs(val isDeepScreen: Boolean = false) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isDeepScreen", this.isDeepScreen)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HowItWorksFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any values are read.
      bundle.classLoader = HowItWorksFragmentArgs::class.java.classLoader
      val __isDeepScreen : Boolean
      // A missing key falls back to false, the same as the constructor default, so an empty bundle
      // yields a non-deep screen.
      if (bundle.containsKey("isDeepScreen")) {
        __isDeepScreen = bundle.getBoolean("isDeepScreen")
      } else {
        __isDeepScreen = false
      }
      return HowItWorksFragmentArgs(__isDeepScreen)
    }
  }
}
