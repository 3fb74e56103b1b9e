/*
 * Provides purchase-validation helpers: reading the app's first install time and turning a Boolean
 * callback into a restore listener.
 */
package com.obriria.billing.validation.utils

import android.content.Context
import android.content.pm.PackageManager

import com.obriria.billing.validation.ValidationCallback
import com.obriria.log.Logger

object ValidationUtils {

    object InstallTime {
        fun get(context: Context): Long? {
            return try {
                // Flags 0 asks for no extra package details; firstInstallTime is in epoch
                // milliseconds.
                context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            } catch (e: PackageManager.NameNotFoundException) {
                // If the app's own package is not found, the result is null rather than an
                // exception.
                null
            }

        }
    }

    fun restore(body: (Boolean) -> Unit): ValidationCallback.RestoreListener {
        return object : ValidationCallback.RestoreListener {
            override fun validationRestoreSuccess() {
                Logger.notify("validationRestoreSuccess")
                body.invoke(true)
            }

            /**
             * The error message is not passed on; body only receives false.
             */
            override fun validationRestoreFailure(errorMessage: String) {
                Logger.notify("validationRestoreFailure")
                body.invoke(false)
            }
        }
    }

}
