/*
 * Builds the navigation request that moves from the manage-subscriptions screen to the web view,
 * packing a string and a DataType into a Bundle under this action's id.
 */
package com.dravitia.lightroom.ui.more.subscriptions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravitia.lightroom.R
import com.dravitia.lightroom.ui.web.DataType
import java.io.Serializable

/**
 * The private constructor means nothing creates this class; callers use only the companion
 * factory.
 */
class ManageSubscriptionsFragmentDirections private constructor() {
  companion object {
    fun actionNavigationManageSubscriptionsToNavigationWebView(
      `data`: String,
      dataType: DataType
    ): NavDirections =
        ActionNavigationManageSubscriptionsToNavigationWebView(data, dataType)
  }

  private data class ActionNavigationManageSubscriptionsToNavigationWebView(
    val `data`: String,
    val dataType: DataType
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigation_manage_subscriptions_to_navigation_web_view

    /**
     * A new Bundle is built on every read of arguments, so changing one result does not affect
     * later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("data", this.data)
        // The check runs on the DataType class, not the value, so every call takes the same
        // branch. A Kotlin enum lands in the Serializable branch because Java enums implement
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(DataType::class.java)) {
          result.putParcelable("dataType", this.dataType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DataType::class.java)) {
          result.putSerializable("dataType", this.dataType as Serializable)
        } else {
          throw UnsupportedOperationException(DataType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
