/*
 * Immutable snapshot the screen renders; the view model replaces it with copies, and the HTML
 * fields stay empty until a fetch succeeds.
 */
package com.dravitia.lightroom.ui.more

import com.dravitia.lightroom.core.arch.FetchStatus

data class MoreViewState(
    val remoteConfigFetchStatus: FetchStatus,
    val versionName: String,
    val versionCode: Int,
    val isPremiumUser: Boolean,
    val isUserSignedIn: Boolean,
    val termsOfServiceHtml: String,
    val privacyPolicyHtml: String,
    val informationHtml: String
)
