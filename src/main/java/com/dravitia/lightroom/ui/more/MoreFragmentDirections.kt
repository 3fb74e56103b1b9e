/*
 * Builds the NavDirections for the three actions that leave the more screen. The sign-in dialog
 * and manage-subscriptions actions carry no arguments. The web-view action carries a data string
 * and a DataType, which are packed into a Bundle each time its arguments are read.
 */
package com.dravitia.lightroom.ui.more

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravitia.lightroom.R
import com.dravitia.lightroom.ui.web.DataType
import java.io.Serializable

class MoreFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal data and dataType compare equal.
   */
  private data class ActionNavigationMoreToNavigationWebView(
    public val `data`: String,
    public val dataType: DataType
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_navigation_more_to_navigation_web_view

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read, so callers never share one instance.
        val result = Bundle()
        result.putString("data", this.`data`)
        // DataType is stored as a Parcelable when it implements Parcelable, otherwise as a
        // Serializable. Any Java enum qualifies as Serializable. A type with neither makes every
        // read of arguments throw.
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

  public companion object {
    public fun actionNavigationMoreToNavigationSignInDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_more_to_navigation_sign_in_dialog)

    public fun actionNavigationMoreToNavigationManageSubscriptions(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_more_to_navigation_manage_subscriptions)

    public fun actionNavigationMoreToNavigationWebView(`data`: String, dataType: DataType):
        NavDirections = ActionNavigationMoreToNavigationWebView(data, dataType)
  }
}
