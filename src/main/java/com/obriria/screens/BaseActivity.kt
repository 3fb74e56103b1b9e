/*
 * Base class for subscription screens. On creation it takes the screen description that
 * ScreenProvider holds and logs a premium-screen-shown event. Later it routes purchases, close
 * taps and billing validation results back to ScreenProvider and AFEvents. If ScreenProvider holds
 * no data, the screen instead builds an intent for the app's launcher activity, covers itself with
 * a WhiteFragment in onStart and starts that intent 350 ms after onResume. The launcher class name
 * is kept across instance-state saves. purchaseClick hands the product to AFStoreManager, whose
 * result returns through onActivityResult or fireActivityResult, and a successful validation
 * finishes the screen.
 */
package com.obriria.screens

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obriria.analytics.AFEvents
import com.obriria.billing.AFStoreManager
import com.obriria.billing.AuthDialog
import com.obriria.billing.configuration.AFStoreSpotLogicType
import com.obriria.billing.service.BillingService
import com.obriria.billing.utils.ConfigurationUtils
import com.obriria.billing.validation.ValidationCallback
import com.obriria.billing.validation.ValidationProxy
import com.obriria.data.ScreenProvider
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.network.manager.NoInternetDialog
import com.obriria.screens.before.after.SubscriptionActivity
import com.obriria.screens.before.after.three.buttons.BeforeAfterThreeButtonsActivity
import com.obriria.screens.before_after_one_button.BeforeAfterOneButtonActivity
import com.obriria.screens.common.CommonActivity
import com.obriria.screens.sneakers.SneakersActivity
import com.obriria.screens.sneakersBA.SneakersBAActivity
import com.obriria.screens.subscription.longtimer.TimerOfferActivity
import com.obriria.screens.subscription.presets.FLTRActivity
import com.obriria.screens.subscription.web.WebSubscriptionActivity
import com.obriria.sizefactor.SizeFactorActivity
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.StringReader
import java.lang.reflect.Type
import java.util.Calendar

abstract class BaseActivity : SizeFactorActivity(),
    ValidationCallback.ValidationListener, ValidationProxy {

    /**
     * Back navigation is ignored by default; onCreate turns it on only when the application's
     * package name equals one fixed value.
     */
    protected var isEnabledOnBackPressed: Boolean = false

    /**
     * Both dialogs are created on first use, when the purchase callback gets that response type,
     * and the same instance is reused afterwards.
     */
    private val noInternetDialog: NoInternetDialog by lazy { NoInternetDialog() }
    private val authDialog: AuthDialog by lazy { AuthDialog() }

    //region RECREATE_CLASS
    private lateinit var recreateClassName: String
    /**
     * Assigned only in onCreate while isSubscriptionScreen is true. getViewConfig,
     * initCloseButton, closeClick and the lazy screen names all read it, so without that branch
     * they throw UninitializedPropertyAccessException.
     */
    protected lateinit var data: ScreenProvider.Data
    /**
     * Non-null only on the branch where ScreenProvider had no data. onStart and onResume test it,
     * and the delayed runnable sets it back to null before launching it.
     */
    protected var recreateIntent: Intent? = null

    private val RECREATE_CLASS_KEY = "RECREATE_CLASS_KEY"
    //endregion

    private var lastTimeSubscriptionClick: Long? = null

    private val callScreenName: String by lazy { data.spotTitle }
    /**
     * The first matching branch wins, so a subclass of a listed activity gets the label of the
     * earliest listed ancestor.
     */
    private val subscriptionScreenName: String by lazy {
        when (this) {
            is SubscriptionActivity -> "Before/After Old"
            is BeforeAfterThreeButtonsActivity -> "Before/After Three Buttons"
            is SneakersActivity -> "Sneakers"
            is SneakersBAActivity -> "Sneakers alt"
            is TimerOfferActivity -> "Long Timer"
            is CommonActivity -> "Common"
            is BeforeAfterOneButtonActivity -> "Before/After one button"
            is WebSubscriptionActivity -> "Web Subscription"
            is FLTRActivity -> "FLTR"
            else -> "Not found"
        }
    }
    /**
     * A subclass may set this to false to skip data loading, the shown event and the relaunch, but
     * then data stays uninitialized.
     */
    protected var isSubscriptionScreen = true
    /**
     * Holds the product from the latest accepted purchaseClick; both the selected event and the
     * purchased event report this value.
     */
    var productId = "Not found"

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Read once; a null value selects the branch that relaunches the launcher activity instead
        // of showing this screen.
        var data = ScreenProvider.data

        if (application.packageName == "com.obriria.afmanagerandroid") {
            isEnabledOnBackPressed = true
        }

        if (isSubscriptionScreen) {
            getLaunchActivityPath()

            // Recreate case (Dont load subscription)
            if (data == null) {
                // A name saved by an earlier instance overrides the one just taken from the
                // launcher intent.
                recreateClassName = savedInstanceState?.getString(RECREATE_CLASS_KEY) ?: recreateClassName
                recreateIntent =
                    Intent().apply {
                        component = ComponentName(
                            this@BaseActivity,
                            recreateClassName
                        )
                        // These flags clear the current task and start the launcher activity in a
                        // fresh one without a transition animation.
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    }
                // Data with empty fields and a no-op callback, so the data field below is
                // initialized and the later lazy reads of it succeed.
                data = ScreenProvider.Data(
                    "",
                    null,
                    0,
                    ScreenProvider.Gender.NONE,
                    "",
                    BaseActivity::class.java
                )
                { }
            } else { // Normal case (Show subscription)
                recreateIntent = null
                recreateClassName = data.recreateClassName.name
            }
            this.data = data

            // Logging forces both lazy names, so callScreenName reads data.spotTitle here, after
            // data was assigned just above.
            AFEvents.logPremiumScreenShownEvent(
                context = this,
                customScreenName = subscriptionScreenName,
                callScreenName = callScreenName
            )
        }
    }

    /**
     * Takes the class name from the package's launch intent. The package must declare a launcher
     * activity, or the !! throws NullPointerException.
     */
    private fun getLaunchActivityPath() {
        val intent = packageManager.getLaunchIntentForPackage(application.packageName)
        val activityName = intent?.component?.className
        recreateClassName = activityName!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Recreate case (Dont load subscription)
        outState.putString(RECREATE_CLASS_KEY, recreateClassName)
    }

    override fun onStart() {
        super.onStart()

        // Recreate case (Dont load subscription)
        if (recreateIntent != null) {
            // Overlays the content view with a WhiteFragment while the delayed relaunch from
            // onResume is pending.
            supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, WhiteFragment())
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()

        // Скрываем статус-бар
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        if (isSubscriptionScreen) {

            // Recreate case (Dont load subscription)
            findViewById<View>(android.R.id.content)
                ?.postDelayed({
                    recreateIntent?.let {
                        recreateIntent = null
                        startActivity(it)
                        overridePendingTransition(0, 0)
                    }
                }, 350)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, with this activity as listener, so AFStoreManager's
        // validation reaches the onValidation callbacks below.
        AFStoreManager.onActivityResult(
            activity = this,
            requestCode = requestCode,
            responseCode = resultCode,
            data = data,
            validationListener = this
        )
    }

    override fun onBackPressed() {
        if (isEnabledOnBackPressed)
            super.onBackPressed()
    }

    /**
     * getBaseWebViewClient matches any URL containing this word, compared in lower case.
     */
    protected val billingTerms: String = "BillingTerms"
    protected val billingTermsFormatter: String = "http://" + billingTerms

    protected fun <T> getViewConfig(typeOfT: Type): T? = getConfig(typeOfT, data.screenConfig)

    fun purchaseClick(productId: String) {
        val calendar = Calendar.getInstance()
        val currentTime = calendar.timeInMillis

        val time = this.lastTimeSubscriptionClick
        val clickTimeout = time ?: 0

        // Debounce of one second. The first click compares against 0 and passes. After a click at
        // 10,000 ms, a click at 10,800 gives 9,800, which is not greater, so it is ignored. One at
        // 11,500 gives 10,500 and proceeds.
        if (currentTime - 1000 > clickTimeout) {
            this.lastTimeSubscriptionClick = currentTime

            this.productId = productId

            val inAppProduct = AFStoreManager.getInAppProduct(productId)
            // SUCCESS here only logs the selected option; the purchased event comes later from
            // onValidationSuccess.
            AFStoreManager.showPurchaseProduct(this, inAppProduct) { responseType ->
                when (responseType) {
                    BillingService.BillingResponseType.SUCCESS ->
                        AFEvents.logPremiumOptionSelectedEvent(
                            context = this,
                            customScreenName = subscriptionScreenName,
                            callScreenName = callScreenName,
                            premiumOption = this.productId
                        )
                    BillingService.BillingResponseType.NO_AUTH -> {
                        authDialog.show(supportFragmentManager, null)
                    }
                    BillingService.BillingResponseType.NO_INTERNET -> {
                        noInternetDialog.show(supportFragmentManager, null)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * ValidationProxy entry point; it reuses onActivityResult, so results from both paths reach
     * AFStoreManager the same way.
     */
    override fun fireActivityResult(requestCodeBuy: Int, responseCode: Int, data: Intent?) =
        onActivityResult(requestCodeBuy, responseCode, data)

    protected fun initCloseButton(closeButton: View) {
        val isCustomFreeTrialButton = data.subscriptionState?.logicType ==
                AFStoreSpotLogicType.CUSTOM_FREE_TRIAL
        val isPaywall = data.subscriptionState?.logicType ==
                AFStoreSpotLogicType.BLOCKING

        // Hides the button for BLOCKING logic, or for a custom free trial that ConfigurationUtils
        // reports as finished. Otherwise its visibility is left unchanged.
        if (isCustomFreeTrialButton && ConfigurationUtils.isFinishedCustomFreeTrial() || isPaywall) {
            closeButton.visibility = View.INVISIBLE
        }
    }

    protected fun closeClick() {
        val isCustomFreeTrialButton = data.subscriptionState?.logicType ==
                AFStoreSpotLogicType.CUSTOM_FREE_TRIAL
        val isPaywall = data.subscriptionState?.logicType == AFStoreSpotLogicType.PAYWALL
        val sharedPref = AFSharedPreferencesManager.getInstance()
        // The trial window is recorded only once, while finishCustomTrial is still 0L. For
        // example, a customFreeTrialDuration of 7 tapped on day 100 stores a finish time on day
        // 107 at the same clock time.
        val isCustomFreeTrialDateNotSet = sharedPref.finishCustomTrial == 0L
        if (isCustomFreeTrialButton && isCustomFreeTrialDateNotSet) {
            val calendar = Calendar.getInstance()
            sharedPref.startCustomTrial = calendar.timeInMillis
            val customDays = data.customFreeTrialDuration
            sharedPref.customTrialDays = customDays.toLong()
            calendar.add(Calendar.DAY_OF_YEAR, customDays)
            sharedPref.finishCustomTrial = calendar.timeInMillis
        }
        // Only PAYWALL logic reports the screen as not completed; every other logic type reports
        // true.
        ScreenProvider.onCompletedScreen(!isPaywall)
        finish()
    }

    fun getBaseWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Every URL is consumed and the WebView never navigates by itself. Billing terms links
             * open MenuHtmlActivity, and any other URL goes to an ACTION_VIEW intent.
             */
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()?.toLowerCase()
                return when {
                    url?.contains(billingTerms.toLowerCase()) == true -> {
                        startActivity(MenuHtmlActivity.newIntent(
                            this@BaseActivity,
                            MenuHtmlActivity.Type.ABOUNT_SUBSCRIPTION,
                            "android_about_subscription"
                        ))
                        true
                    }
                    else -> {
                        startActivity(Intent(Intent.ACTION_VIEW, request?.url))
                        true
                    }
                }
            }
        }
    }

    /**
     * A null key is replaced before the intent is built, so MenuHtmlActivity always receives a
     * non-null key.
     */
    fun openInfoScreen(informationHTMLKey: String?) {
        startActivity(MenuHtmlActivity.newIntent(
            this,
            MenuHtmlActivity.Type.INFORMATION,
            informationHTMLKey ?: ""
        ))
    }

    //region validation

    override fun onValidationShowProgress() { }

    override fun onValidationHideProgress() { }

    override fun onValidationSuccess() {
        // The screen is completed and finished at once. The purchased event is posted 1.5 s later
        // on a Handler bound to the calling thread's looper, and it still uses this activity as
        // context.
        val validationDelay = 1500L

        Handler().postDelayed({
            AFEvents.logPremiumOptionPurchasedEvent(
                context = this,
                customScreenName = subscriptionScreenName,
                callScreenName = callScreenName,
                premiumOption = productId
            )
        }, validationDelay)
        ScreenProvider.onCompletedScreen(true)
        finish()
    }

    override fun onValidationFailure(errorMessage: String) { }

    //endregion

    companion object {

        /**
         * Parses leniently, and any exception yields null. T is unchecked, so the caller must pass
         * a Type matching the expected result.
         */
        fun <T> getConfig(classType: Type, text: String): T? {
            val reader = JsonReader(StringReader(text))
            reader.isLenient = true
            return try {
                Gson().fromJson<T>(reader, classType)
            } catch (ignored: Exception) {
                null
            }
        }
    }
}
