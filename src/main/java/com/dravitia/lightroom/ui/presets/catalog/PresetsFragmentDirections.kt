/*
 * Builds the navigation directions that leave the presets screen. Each private data class pairs a
 * navigation action id with a Bundle of its arguments. The companion factories are the only way to
 * create them, because the outer constructor is private. The Bundle is rebuilt on every read of
 * arguments, so each caller gets a new one.
 */
package com.dravitia.lightroom.ui.presets.catalog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravitia.lightroom.R
import com.dravitia.lightroom.ui.presets.list.PacksListScreenMode
import java.io.Serializable

class PresetsFragmentDirections private constructor() {
  private data class ActionNavigationPresetsToNavigationPackDetails(
    val packId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigation_presets_to_navigation_pack_details

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("packId", this.packId)
        return result
      }
  }

  /**
   * These defaults match the companion factory's defaults, so either path gives the same
   * arguments.
   */
  private data class ActionNavigationPresetsToNavigationPacksList(
    val categoryId: String = "",
    val categoryTitle: String = "",
    val screenMode: PacksListScreenMode = PacksListScreenMode.CATEGORY_PACKS
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigation_presets_to_navigation_packs_list

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        result.putString("categoryTitle", this.categoryTitle)
        // screenMode is stored as a Parcelable if its class implements Parcelable, otherwise as a
        // Serializable; if it implements neither, the Bundle holds no screenMode key.
        if (Parcelable::class.java.isAssignableFrom(PacksListScreenMode::class.java)) {
          result.putParcelable("screenMode", this.screenMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PacksListScreenMode::class.java)) {
          result.putSerializable("screenMode", this.screenMode as Serializable)
        }
        return result
      }
  }

  companion object {
    public fun actionNavigationPresetsToNavigationPackDetails(packId: String): NavDirections =
        ActionNavigationPresetsToNavigationPackDetails(packId)

    public
        /**
         * The fragment passes only categoryId and categoryTitle, so screenMode falls back to
         * CATEGORY_PACKS there.
         */
        fun actionNavigationPresetsToNavigationPacksList(categoryId: String = "", categoryTitle: String = "", screenMode: PacksListScreenMode = PacksListScreenMode.CATEGORY_PACKS): NavDirections
        =
        ActionNavigationPresetsToNavigationPacksList(categoryId, categoryTitle, screenMode)
  }
}
