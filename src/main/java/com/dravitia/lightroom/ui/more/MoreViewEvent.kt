/*
 * Inputs the screen sends to MoreViewModel.process, where each one maps to a single handler.
 */
package com.dravitia.lightroom.ui.more

sealed class MoreViewEvent {

    object SignInClicked : MoreViewEvent()
    object LogOutClicked : MoreViewEvent()
    object ContactSupportClicked : MoreViewEvent()
    object UpdateSignInStatus : MoreViewEvent()

    object FetchRemoteConfig : MoreViewEvent()

}
