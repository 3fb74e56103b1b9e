/*
 * Drives the More screen. It builds an initial MoreViewState from package info, BuildConfig, the
 * store subscription status and the sign-in status, then reacts to MoreViewEvent values passed to
 * process. Each handler either replaces viewState with a modified copy or sets viewEffect for a
 * one-shot UI action. Loading remote config takes two lookups: a JSON map keyed by the data
 * manager's segment name gives a settings key, and that key's value names the keys of the three
 * HTML texts. Sign-in and log-out update the premium and signed-in flags only from the login
 * callbacks.
 */
package com.dravitia.lightroom.ui.more

import android.content.Context
import android.content.pm.PackageManager
import com.obriria.AFSignInManager
import com.obriria.billing.AFStoreManager
import com.obriria.billing.configuration.SubscriptionState
import com.obriria.data.AFDataManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dravitia.lightroom.BuildConfig
import com.dravitia.lightroom.R
import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.core.arch.MviViewModel
import com.dravitia.lightroom.domain.dto.ApplicationSettingsDto
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.ref.WeakReference

class MoreViewModel(
    @ApplicationContext context: Context,
    private val remoteConfig: FirebaseRemoteConfig
) : MviViewModel<MoreViewState, MoreViewEffect, MoreViewEvent>() {

    /**
     * Held weakly; every use falls back to an empty string when the reference has been cleared.
     */
    private var appContext = WeakReference(context)

    init {
        // The HTML texts start empty and the status stays NOT_FETCHED until a FetchRemoteConfig
        // event is processed.
        viewState = MoreViewState(
            remoteConfigFetchStatus = FetchStatus.NOT_FETCHED,
            versionName = getVersionName(),
            versionCode = getVersionCode(),
            isPremiumUser = getIsPremiumUser(),
            isUserSignedIn = AFSignInManager.getInstance().signInStatus,
            termsOfServiceHtml = "",
            privacyPolicyHtml = "",
            informationHtml = ""
        )
    }


    override fun process(viewEvent: MoreViewEvent) {
        // The base class sees the event first, then the when dispatches it; it lists every
        // MoreViewEvent subtype.
        super.process(viewEvent)
        when (viewEvent) {
            MoreViewEvent.FetchRemoteConfig -> fetchRemoteConfig()
            MoreViewEvent.LogOutClicked -> logOut()
            // Sign-in itself is left to the screen; only the dialog request is emitted here.
            MoreViewEvent.SignInClicked -> viewEffect = MoreViewEffect.ShowSignInDialog
            MoreViewEvent.ContactSupportClicked -> contactSupport()
            MoreViewEvent.UpdateSignInStatus -> updateSignInStatus()
        }
    }

    private fun getVersionName(): String =
        try {
            // A null context or a null versionName gives an empty string, while a failed package
            // lookup gives "Unknown".
            appContext.get()?.packageManager?.getPackageInfo(appContext.get()?.packageName ?: "", 0)?.versionName
                ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            "Unknown"
        }

    private fun getVersionCode(): Int = BuildConfig.VERSION_CODE

    private fun getIsPremiumUser(): Boolean {
        // Both an active subscription and an active custom trial count as premium.
        return AFStoreManager.getSubscriptionStatus() == SubscriptionState.ACTIVE ||
                AFStoreManager.getSubscriptionStatus() == SubscriptionState.CUSTOM_TRIAL_ACTIVE
    }

    private fun fetchRemoteConfig() {

        val applicationTag = AFDataManager.getInstance().segmentName
        // Set before the tag check, so it is also set on the branch that only shows the snackbar.
        viewState = viewState.copy(remoteConfigFetchStatus = FetchStatus.FETCHING)

        if (applicationTag?.isNotEmpty() == true) {
            // The listener runs when the fetch completes, whether it succeeded or not, and
            // activate is called before any key is read.
            remoteConfig.fetch().addOnCompleteListener {
                remoteConfig.activate()
                remoteConfig.getString(DEF_LINKS_CONFIG_KEY)?.let {
                    try {
                        // Example: with links JSON {"tagA": {"application_settings_key":
                        // "settings_a"}} and segment tagA, appSettingsKey becomes settings_a. If
                        // the segment has no entry, the chained call throws and the catch below
                        // shows the snackbar.
                        val appSettingsKey = Gson().fromJson(it, JsonObject::class.java)
                            ?.let { json ->
                                json.getAsJsonObject(applicationTag)
                                    .getAsJsonPrimitive(APP_SETTINGS_KEY)?.asString
                            }

                        if (appSettingsKey?.isNotEmpty() == true) {
                            val settings = remoteConfig.getString(appSettingsKey)
                            val appSettings = Gson().fromJson(settings, ApplicationSettingsDto::class.java)

                            // The status becomes FETCHED only when settings parse. Each HTML text
                            // is then read from remote config by its own key, and the premium flag
                            // is refreshed at the same time.
                            appSettings?.settings?.let { applicationSettings ->
                                viewState = viewState.copy(
                                    remoteConfigFetchStatus = FetchStatus.FETCHED,
                                    isPremiumUser = getIsPremiumUser(),
                                    termsOfServiceHtml = remoteConfig.getString(applicationSettings.termsOfServiceKey),
                                    privacyPolicyHtml = remoteConfig.getString(applicationSettings.privacyPolicyKey),
                                    informationHtml = remoteConfig.getString(applicationSettings.informationKey)
                                )
                            }
                        }
                    } catch (exception: Exception) {
                        // Any parse or lookup exception ends here with the localized
                        // settings-not-loaded message.
                        val error = appContext.get()?.getString(R.string.more_settings_not_loaded) ?: ""
                        viewEffect = MoreViewEffect.ShowSnackbar(error)
                    }
                }
            }
        } else {
            val error = appContext.get()?.getString(R.string.more_settings_not_loaded) ?: ""
            viewEffect = MoreViewEffect.ShowSnackbar(error)
        }
    }

    private fun contactSupport() {
        // The address comes from BuildConfig and the subject is fixed; the screen composes the
        // email.
        viewEffect = MoreViewEffect.SendEmail(BuildConfig.SUPPORT_EMAIL, EMAIL_SUBJECT)
    }

    private fun updateSignInStatus() {
        // Both callbacks update the state the same way and read the sign-in status back from the
        // manager.
        AFSignInManager.getInstance().loginUser(
            onLoginSuccess = {
                viewState = viewState.copy(
                    isPremiumUser = getIsPremiumUser(),
                    isUserSignedIn = AFSignInManager.getInstance().signInStatus
                )
            }, onLoginFailed = {
                viewState = viewState.copy(
                    isPremiumUser = getIsPremiumUser(),
                    isUserSignedIn = AFSignInManager.getInstance().signInStatus
                )
            }
        )
    }

    private fun logOut() {
        // Signs out, then calls loginUser again. Whichever callback fires, the signed-in flag is
        // set to false and the premium flag is read again.
        AFSignInManager.getInstance().signOut()
        AFSignInManager.getInstance().loginUser(
            onLoginSuccess = {
                viewState = viewState.copy(
                    isPremiumUser = getIsPremiumUser(),
                    isUserSignedIn = false
                )
            }, onLoginFailed = {
                viewState = viewState.copy(
                    isPremiumUser = getIsPremiumUser(),
                    isUserSignedIn = false
                )
            }
        )
    }

    companion object {
        private const val EMAIL_SUBJECT = "[LGHTROOM] Subscription request"
        /**
         * Remote config key of the links JSON; APP_SETTINGS_KEY names the field read from the
         * segment's entry.
         */
        private const val DEF_LINKS_CONFIG_KEY = "android_def_links_configuration"
        private const val APP_SETTINGS_KEY = "application_settings_key"

    }
}
