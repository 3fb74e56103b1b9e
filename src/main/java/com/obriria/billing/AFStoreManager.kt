package com.obriria.billing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.obriria.billing.configuration.AFScreenType
import com.obriria.billing.configuration.SubscriptionState
import com.obriria.billing.product.InAppProduct
import com.obriria.billing.service.BillingService.BillingResponseType
import com.obriria.billing.utils.ConfigurationUtils
import com.obriria.billing.validation.ValidKeys
import com.obriria.billing.validation.ValidationCallback
import com.obriria.billing.validation.body.ValidationResponse
import com.obriria.billing.validation.utils.ValidationUtils
import com.obriria.data.AFDataManager
import com.obriria.data.ScreenProvider
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.log.Logger
import com.obriria.network.manager.AFNetworkManager
import playstore.PlayStore
import playstore.ValidationServer

/**
 * The store: its products, purchases and their validation, the subscription state, and the
 * subscription screen of each spot.
 */
object AFStoreManager {
    /** Request code of the store's purchase flow; its result carries these extras. */
    const val REQUEST_CODE_BUY = 1001
    const val EXTRA_PURCHASE_TOKEN = "purchaseToken"

    /** The activity of each screen type, under com.obriria.screens (by name: the screens build on the store). */
    private val screens = mapOf(
        AFScreenType.BEFORE_AFTER to "before.after.SubscriptionActivity",
        AFScreenType.BEFORE_AFTER_THREE_BUTTON to "before.after.three.buttons.BeforeAfterThreeButtonsActivity",
        AFScreenType.SNEAKERS to "sneakers.SneakersActivity",
        AFScreenType.SNEAKERS_BA to "sneakersBA.SneakersBAActivity",
        AFScreenType.LONG_TIMER to "subscription.longtimer.TimerOfferActivity",
        AFScreenType.COMMON to "common.CommonActivity",
        AFScreenType.BEFORE_AFTER_ONE_BUTTON to "before_after_one_button.BeforeAfterOneButtonActivity",
        AFScreenType.WEB_SUBSCRIPTION to "subscription.web.WebSubscriptionActivity",
        AFScreenType.FLTR to "subscription.presets.FLTRActivity"
    )
    private val products = HashMap<String, InAppProduct>()
    private val isSubsListeners = mutableListOf<(Boolean) -> Unit>()
    private val prefs get() = AFSharedPreferencesManager.getInstance()

    /** Whether the user is subscribed, as the validation last answered; null before it has. */
    var actualIsSubs: Boolean? = null
        private set(value) {
            field = value
            if (value == null) return
            prefs.lastKnownSubsState = value
            isSubsListeners.toList().forEach { it(value) }
        }

    /** Keeps the validation keys and checks the user's subscription. */
    fun initialize(app: Application, apiKey: String, secretKey: String) {
        // The validation server's addresses are not in this tree: its stand-in answers in-process.
        ValidKeys.init("", "", apiKey, secretKey)
        restore(ValidationUtils.restore { Logger.notify("Subscribed: $it") })
    }

    fun addIsSubsListener(listener: (Boolean) -> Unit) {
        isSubsListeners.add(listener)
    }

    fun removeIsSubsListener(listener: (Boolean) -> Unit) {
        isSubsListeners.remove(listener)
    }

    /** From the last validation, the purchase flag and the custom free trial. */
    fun getSubscriptionStatus(): SubscriptionState = when {
        prefs.lastKnownSubsState -> SubscriptionState.ACTIVE
        prefs.isPurchase -> SubscriptionState.EXPIRED
        ConfigurationUtils.isStartedCustomFreeTrial() -> SubscriptionState.CUSTOM_TRIAL_ACTIVE
        ConfigurationUtils.isFinishedCustomFreeTrial() -> SubscriptionState.CUSTOM_TRIAL_EXPIRED
        else -> SubscriptionState.NONE
    }

    /**
     * Opens the screen that the store configuration gives [origin] for the current subscription
     * state; [callback] gets its result. A missing or disabled spot answers true at once.
     *
     * @param toClass the screen to start again when the subscription screen is recreated
     * @param clearTask starts the screen in a new task, clearing the one of [context]
     */
    fun requestSubscriptionScreen(
        context: Context,
        origin: String,
        gender: ScreenProvider.Gender,
        toClass: Class<out Activity>,
        callback: (Boolean) -> Unit,
        clearTask: Boolean = false
    ) {
        val configuration = AFDataManager.getInstance().configuration
        val spot = configuration.spots[origin]
        val state = spot?.configurations?.get(getSubscriptionStatus())
        val screen = state?.screenType?.let { screens[it] }
        if (spot?.isEnabled == false || state?.isEnabled == false || screen == null) {
            Logger.notify("No subscription screen at $origin")
            callback(true)
            return
        }
        state!!.logicType = state.logicType ?: spot!!.logicType ?: configuration.logicType
        ScreenProvider.data = ScreenProvider.Data(
            origin,
            state,
            configuration.customFreeTrialDuration ?: 0,
            gender,
            AFDataManager.getInstance().remoteConfig.getString(state.screenConfigurationKey ?: ""),
            toClass,
            callback
        )
        context.startActivity(Intent().setClassName(context, "com.obriria.screens.$screen").apply {
            if (clearTask || context !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (clearTask) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
    }

    /** The store's product [productId], once [updateProducts] has loaded it. */
    fun getInAppProduct(productId: String): InAppProduct? = products[productId]

    fun updateProducts(ids: List<String>) {
        PlayStore.productDetails(ids).forEach { products[it.productId] = it }
    }

    /** Opens the store's purchase flow; its result comes to [onActivityResult]. */
    fun showPurchaseProduct(activity: Activity, product: InAppProduct?, callback: (BillingResponseType) -> Unit) {
        callback(
            when {
                !AFNetworkManager.isOnline(activity) -> BillingResponseType.NO_INTERNET
                product == null -> BillingResponseType.ITEM_UNAVAILABLE
                else -> PlayStore.purchase(product.productId)
            }
        )
    }

    /** Validates the purchase that the store's flow answered with. */
    fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        responseCode: Int,
        data: Intent?,
        validationListener: ValidationCallback.ValidationListener
    ) {
        if (requestCode != REQUEST_CODE_BUY) return
        val token = data?.getStringExtra(EXTRA_PURCHASE_TOKEN)
        if (responseCode != Activity.RESULT_OK || token == null) {
            validationListener.onValidationFailure("Purchase not completed")
            return
        }
        validationListener.onValidationShowProgress()
        val response = validate(listOf(token))
        validationListener.onValidationHideProgress()
        if (response.isActive) validationListener.onValidationSuccess()
        else validationListener.onValidationFailure("Subscription is not active")
    }

    /** Checks the account's purchases and the signed-in user's subscription with the validation server. */
    fun restore(restoreListener: ValidationCallback.RestoreListener) {
        if (validate(PlayStore.ownedPurchases()).isActive) restoreListener.validationRestoreSuccess()
        else restoreListener.validationRestoreFailure("No active subscription")
    }

    private fun validate(purchaseTokens: List<String>): ValidationResponse {
        val response = ValidationServer.validate(purchaseTokens, prefs.firebaseAuthId)
        if (response.isActive) prefs.purchase()
        prefs.storeSubscriptionType(response.subscriptionType)
        prefs.putExpirationDate(response.expirationDate)
        prefs.putRenewalDate(response.renewalDate)
        prefs.putCancelledDate(response.cancelledDate)
        actualIsSubs = response.isActive
        return response
    }
}
