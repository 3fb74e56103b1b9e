/*
 * Builds navigation actions from the collection screen, each pairing a destination action id with
 * a Bundle of arguments. Callers get instances only through the companion factories, which return
 * them as NavDirections and keep the concrete classes private. The Bundle is rebuilt on every read
 * of arguments, so it always reflects the stored values.
 */
package com.dravitia.lightroom.ui.collection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravitia.lightroom.R
import com.dravitia.lightroom.ui.presets.list.PacksListScreenMode
import java.io.Serializable

class CollectionFragmentDirections private constructor() {
  /**
   * By default the category is empty and the mode is CATEGORY_PACKS; the collection screen
   * overrides only screenMode.
   */
  private data class ActionNavigationCollectionToNavigationPacksList(
    public val categoryId: String = "",
    public val categoryTitle: String = "",
    public val screenMode: PacksListScreenMode = PacksListScreenMode.CATEGORY_PACKS
  ) : NavDirections {
    override public val actionId: Int =
        R.id.action_navigation_collection_to_navigation_packs_list

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        result.putString("categoryTitle", this.categoryTitle)
        // screenMode is stored as Parcelable if its type implements Parcelable, otherwise as
        // Serializable; if it implements neither, the key is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(PacksListScreenMode::class.java)) {
          result.putParcelable("screenMode", this.screenMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PacksListScreenMode::class.java)) {
          result.putSerializable("screenMode", this.screenMode as Serializable)
        }
        return result
      }
  }

  /**
   * packId has no default, unlike the pack-list arguments, so every call must supply it.
   */
  private data class ActionNavigationCollectionToNavigationPackDetails(
    public val packId: String
  ) : NavDirections {
    override public val actionId: Int =
        R.id.action_navigation_collection_to_navigation_pack_details

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("packId", this.packId)
        return result
      }
  }

  public companion object {
    /**
     * Defaults match those of the data class, so callers may pass any subset of arguments by name.
     */
    public fun actionNavigationCollectionToNavigationPacksList(
      categoryId: String = "",
      categoryTitle: String = "",
      screenMode: PacksListScreenMode = PacksListScreenMode.CATEGORY_PACKS
    ): NavDirections =
        ActionNavigationCollectionToNavigationPacksList(
          categoryId,
          categoryTitle,
          screenMode
        )

    public fun actionNavigationCollectionToNavigationPackDetails(packId: String): NavDirections =
        ActionNavigationCollectionToNavigationPackDetails(packId)

  }
}
