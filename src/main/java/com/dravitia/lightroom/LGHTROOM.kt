package com.dravitia.lightroom

import android.app.Application
import com.obriria.AFInitializer
import com.obriria.data.Configuration
import dagger.hilt.android.HiltAndroidApp

/**
 * The Hilt root; starts the library with the app's remote-config defaults and store keys.
 */
@HiltAndroidApp(Application::class)
class LGHTROOM : Hilt_LGHTROOM() {

    companion object {
        /**
         * Placeholders: the store's receipt validation gets no working key from the app.
         */
        private const val STORE_API_KEY = "STORE_API_KEY"
        private const val STORE_SECRET_KEY = "STORE_SECRET_KEY"
    }

    override fun onCreate() {
        super.onCreate()
        AFInitializer.Builder(this)
            .initDataManager(R.xml.remote_config_defaults)
            .initStoreManager(Configuration(apiKey = STORE_API_KEY, secretKey = STORE_SECRET_KEY))
            .build()
    }
}
