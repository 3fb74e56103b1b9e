/*
 * Configures and starts the library's subsystems for one host Application. Callers chain Builder
 * setters to record options and then call build(). build() checks the required inputs and reads
 * the host's build type by reflection. It then optionally starts AOL, initialises network,
 * navigation and data management in that order, then the optional store, ads and analytics parts,
 * and sets up logging last. initDataManager must be called before build().
 */
package com.obriria

import android.app.Application
import android.graphics.drawable.Drawable

import com.obriria.ads.AFAdsManager
import com.obriria.ads.TestMediation
import com.obriria.afbilling.BuildConfig
import com.obriria.analytics.AFAnalytics
import com.obriria.billing.AFStoreManager
import com.obriria.data.AFDataManager
import com.obriria.data.Configuration
import com.obriria.db.entity.AFAdsManagerConfiguration
import com.obriria.log.Logger
import com.obriria.navigation.AFNavigation
import com.obriria.network.manager.AFNetworkManager

class AFInitializer {

    /**
     * The names are lower case because build() compares the BuildConfig "type" string with .name;
     * a value such as "qa" matches none of them, so it counts as neither debug nor release.
     */
    enum class BuildType {
        debug, staging, release
    }

    /**
     * Setters only record options and return this; nothing takes effect until build(), which also
     * rejects a null application.
     */
    class Builder(private val application: Application?) {

        private var isInitAol: Boolean = false
        private var remoteConfigDefault: Int? = null

        private var apiKey: String? = null
        private var secretKey: String? = null

        private var defaultAdsconfig: AFAdsManagerConfiguration? = null

        private var isInitAnalytics: Boolean = false
        private var appsflyerDevKey: String? = null
        private var flurryKey: String? = null
        private var amplitudeKey: String? = null

        private var bannerBackgroundColor: Int? = null
        private var bannerBackgroundDrawable: Drawable? = null
        private var testMediation: TestMediation = TestMediation.ALL

        fun build() {

            if (application == null)
                throw NullPointerException("application null.")

            if (remoteConfigDefault == null)
                throw NullPointerException("remoteConfigDefault null. Called method initDataManager.")

            // The host app's BuildConfig must declare a String field "type"
            var type: String = BuildType.debug.name
            // Looks up <packageName>.BuildConfig and reads its static field; for package
            // com.example.app that is com.example.app.BuildConfig.
            try {
                val c = Class.forName("${application?.packageName}.${BuildConfig::class.java.simpleName}")
                val f = c.getField("type")
                type = f.get(null) as String
            } catch (e: NoSuchFieldException) {
                // A missing field stops build() before any subsystem starts and surfaces the
                // buildTypes snippet carried by BuildTypesException.
                throw BuildTypesException()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // MMSDK is reached by reflection, so the host needs that SDK only after initAOL(); a
            // failed lookup or call is printed and build() continues.
            if (isInitAol) {
                try {
                    val mmSdk = Class.forName("com.millennialmedia.MMSDK")
                    mmSdk.getMethod("initialize", Application::class.java).invoke(null, application)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            AFNetworkManager.init(application)
            AFNavigation.initialize(application)

            // Debug mode is true only for the exact "debug" type, so "staging" runs the data
            // manager in non-debug mode while logging stays on.
            AFDataManager.getInstance().initialize(application, remoteConfigDefault!!, type == BuildType.debug.name)

            // If either key from initStoreManager is null, the store manager is silently skipped.
            if (apiKey != null && secretKey != null)
                AFStoreManager.initialize(application, apiKey!!, secretKey!!)

            // The banner background is applied only together with an ads configuration. The two
            // setters clear each other, so at most one of colour and drawable is set.
            if (defaultAdsconfig != null) {
                AFAdsManager.getInstance().setDefaultAdsConfiguration(defaultAdsconfig!!)

                if (bannerBackgroundColor != null)
                    AFAdsManager.getInstance().setBannerBackground(bannerBackgroundColor!!)
                else if (bannerBackgroundDrawable != null)
                    AFAdsManager.getInstance().setBannerBackground(bannerBackgroundDrawable!!)
            }

            if (isInitAnalytics)
                AFAnalytics.init(application, appsflyerDevKey, flurryKey, amplitudeKey)

            // Logging is on for every type except "release", including the "debug" fallback used
            // when the field could not be read.
            Logger.init(type != BuildType.release.name, false)
        }

        fun initAOL(): Builder {
            this.isInitAol = true
            return this
        }

        fun initDataManager(remoteConfigDefault: Int): Builder {
            this.remoteConfigDefault = remoteConfigDefault
            return this
        }

        fun initStoreManager(configuration: Configuration): Builder {
            this.apiKey = configuration.apiKey
            this.secretKey = configuration.secretKey
            return this
        }

        fun initAdsManager(config: AFAdsManagerConfiguration): Builder {
            this.defaultAdsconfig = config
            return this
        }

        /**
         * Resets amplitudeKey to null, so calling this after the three-key overload drops that
         * key; the last initAnalytics call wins.
         */
        fun initAnalytics(appsflyerDevKey: String?, flurryKey: String?): Builder {
            this.isInitAnalytics = true
            this.appsflyerDevKey = appsflyerDevKey
            this.flurryKey = flurryKey
            this.amplitudeKey = null
            return this
        }

        fun initAnalytics(appsflyerDevKey: String?, flurryKey: String?, amplitudeKey: String?): Builder {
            this.isInitAnalytics = true
            this.appsflyerDevKey = appsflyerDevKey
            this.flurryKey = flurryKey
            this.amplitudeKey = amplitudeKey
            return this
        }

        fun setBannerBackground(bannerBackgroundColor: Int): Builder {
            this.bannerBackgroundColor = bannerBackgroundColor
            this.bannerBackgroundDrawable = null
            return this
        }

        fun setBannerBackground(bannerBackgroundDrawable: Drawable): Builder {
            this.bannerBackgroundDrawable = bannerBackgroundDrawable
            this.bannerBackgroundColor = null
            return this
        }

        fun setDebugAds(testMediation: TestMediation): Builder {
            this.testMediation = testMediation
            return this
        }
    }

    /**
     * The message is a Gradle buildTypes block that declares a String buildConfigField named type
     * in each build type, for the host to copy.
     */
    class BuildTypesException : RuntimeException("buildTypes {\n" +
            "    debug {\n" +
            "        debuggable true\n" +
            "        buildConfigField \"String\", \"type\", \"\\\"debug\\\"\"\n" +
            "        manifestPlaceholders = [charles: \"@xml/network_security_config\"]\n" +
            "    }\n" +
            "    qa {\n" +
            "        debuggable false\n" +
            "        buildConfigField \"String\", \"type\", \"\\\"staging\\\"\"\n" +
            "        manifestPlaceholders = [charles: \"@xml/network_security_config\"]\n" +
            "    }\n" +
            "    release {\n" +
            "        debuggable false\n" +
            "        buildConfigField \"String\", \"type\", \"\\\"release\\\"\"\n" +
            "        manifestPlaceholders = [charles: \"@xml/placeholder_network_security_config\"]\n" +
            "        multiDexEnabled true\n" +
            "    }\n" +
            "}")
}
