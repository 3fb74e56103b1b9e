package com.obriria.data

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.obriria.billing.AFDefLinkDeserializer
import com.obriria.billing.AFStoreManager
import com.obriria.billing.configuration.AFDefLinksConfiguration
import com.obriria.billing.configuration.AFStoreConfiguration
import com.obriria.billing.utils.JsonUtils
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.log.Logger
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.realm.Realm
import java.net.URL
import kotlin.concurrent.thread

/**
 * Owns the remote configuration, the deferred-link segment, the session state and what the
 * library knows of the host application.
 */
class AFDataManager private constructor() {

    lateinit var applicationContext: Context
        private set
    lateinit var remoteConfig: FirebaseRemoteConfig
        private set

    /** The store configuration of the segment in force: spots, products, custom trial length. */
    var configuration = AFStoreConfiguration()
        private set

    /** Subscription screen backgrounds loaded ahead, by image URL; a screen loads a missing one itself. */
    val subscriptionBg = HashMap<String?, Bitmap>()
    val sessionStatus = AFSessionStatus()

    /** null when the package is not one the library knows. */
    var aFApplication: AFApplication? = null
        private set
    var aFApplicationPublisher: AFApplicationPublisher? = null
        private set
    var appSimpleName = ""
        private set
    var applicationVersion = ""
        private set
    var versionCode = 0
        private set

    /** No AppsFlyer SDK is part of this build, so there is no id. */
    val appsFlyerUniqueId: String? = null

    private val prefs get() = AFSharedPreferencesManager.getInstance()

    val sessionCount get() = prefs.sessionCount

    /** The deferred link the app was installed from, kept in preferences. */
    var activeDefferedLink: String
        get() = prefs.defferedLink ?: ""
        set(value) = prefs.putDefferedLink(value)

    /** Key of the deferred-links configuration entry in force ("" before the first update). */
    val segmentName: String get() = prefs.defLinkConfigActive ?: ""

    /**
     * @param remoteConfigDefault the XML resource with the remote configuration defaults
     * @param isDebug fetches without the minimum interval
     */
    fun initialize(app: Application, remoteConfigDefault: Int, isDebug: Boolean) {
        applicationContext = app
        prefs.initialize(app)
        Realm.init(app)
        app.registerActivityLifecycleCallbacks(sessionStatus)

        val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
        appSimpleName = app.applicationInfo.loadLabel(app.packageManager).toString()
        applicationVersion = packageInfo.versionName ?: ""
        @Suppress("DEPRECATION")
        versionCode = packageInfo.versionCode
        aFApplication = AFApplication.of(app.packageName)
        aFApplicationPublisher = AFApplicationPublisher.of(app.packageName)

        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, firebaseOptions(app))
        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(if (isDebug) 0 else 3600).build()
        )
        remoteConfig.setDefaultsAsync(remoteConfigDefault).addOnCompleteListener { updateConfiguration() }
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            Logger.logDataManager("Fetch ${if (it.isSuccessful) "succeeded" else "failed"}")
            updateConfiguration()
        }
    }

    /**
     * Picks the deferred-links configuration entry of [activeDefferedLink], or "Defaults" when the
     * configuration names no such link, and reads the store configuration that entry names.
     */
    fun updateConfiguration() {
        val defLinks = defLinks()
        val link = activeDefferedLink
        prefs.putDefLinkConfigActive(if (defLinks?.defLinksList?.containsKey(link) == true) link else DEFAULTS)
        Logger.logDataManager("Segment: $segmentName")

        configuration = try {
            Gson().fromJson(remoteConfig.getString(defLinks?.getMonetizationConfig(segmentName) ?: ""), AFStoreConfiguration::class.java)
        } catch (e: Exception) {
            Logger.exception(e)
            null
        } ?: AFStoreConfiguration()
        AFStoreManager.updateProducts(configuration.products.values.mapNotNull { it.productId })
        loadSubscriptionBackgrounds()
    }

    /** The deferred-links configuration of the remote configuration; null where it does not parse. */
    fun defLinks(): AFDefLinksConfiguration? = try {
        GsonBuilder().registerTypeAdapter(AFDefLinksConfiguration::class.java, AFDefLinkDeserializer())
            .create().fromJson(remoteConfig.getString(DEF_LINKS_CONFIGURATION), AFDefLinksConfiguration::class.java)
    } catch (e: Exception) {
        Logger.exception(e)
        null
    }

    /** Loads the "Image" of each configured subscription screen into [subscriptionBg]. */
    private fun loadSubscriptionBackgrounds() {
        val urls = configuration.spots.values.flatMap { it.configurations.values }.mapNotNull {
            val screenConfig = JsonUtils.parseToJsonObject(remoteConfig.getString(it.screenConfigurationKey ?: ""))
            try { screenConfig.getAsJsonObject("Image")?.get("URL")?.asString } catch (e: Exception) { null }
        }.distinct().filter { it !in subscriptionBg }
        if (urls.isNotEmpty()) thread {
            urls.forEach { url ->
                try {
                    val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                    if (bitmap != null) Handler(Looper.getMainLooper()).post { subscriptionBg[url] = bitmap }
                } catch (e: Exception) {
                    Logger.exception(e)
                }
            }
        }
    }

    /** FirebaseApp options from the host's BuildConfig fields FIREBASE_*. */
    private fun firebaseOptions(app: Application): FirebaseOptions {
        val buildConfig = Class.forName("${app.packageName}.BuildConfig")
        fun field(name: String) = buildConfig.getField("FIREBASE_$name").get(null) as String
        return FirebaseOptions.Builder()
            .setApplicationId(field("APPLICATION_ID"))
            .setProjectId(field("PROJECT_ID"))
            .setDatabaseUrl(field("DATABASE_URL"))
            .setStorageBucket(field("STORAGE_BUCKET"))
            .build()
    }

    companion object {
        const val DEF_LINKS_CONFIGURATION = "android_def_links_configuration"
        const val DEFAULTS = "Defaults"

        @get:JvmName("instance")
        val instance by lazy { AFDataManager() }

        fun getInstance() = instance
    }
}
