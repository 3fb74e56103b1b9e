/*
 * One-shot actions the view model hands the screen: a sign-in dialog, snackbar text or a support
 * email.
 */
package com.dravitia.lightroom.ui.more

sealed class MoreViewEffect {

    object ShowSignInDialog : MoreViewEffect()
    data class ShowSnackbar(val message: String) : MoreViewEffect()

    data class SendEmail(val supportAddress: String, val subject: String) : MoreViewEffect()

}
