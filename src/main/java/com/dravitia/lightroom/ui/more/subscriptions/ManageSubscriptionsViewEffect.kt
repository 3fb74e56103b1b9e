/*
 * One-shot actions the view model hands the screen: compose a support email or open a web page.
 */
package com.dravitia.lightroom.ui.more.subscriptions

sealed class ManageSubscriptionsViewEffect {
  data class SendEmail(val supportAddress: String, val subject: String, val text: String) : ManageSubscriptionsViewEffect()
  data class OpenWebView(val url: String) : ManageSubscriptionsViewEffect()
}
