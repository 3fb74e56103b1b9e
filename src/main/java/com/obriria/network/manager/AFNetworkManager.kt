/*
 * Once init has run, each change reported by NetworkChangeReceiver is turned into an online flag
 * and passed to every listener in the list.
 */
package com.obriria.network.manager

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

/**
 * Connectivity of the device, and listeners told of each change after [init].
 */
object AFNetworkManager {
    private lateinit var app: Application
    private val listeners = mutableListOf<(Context, Boolean) -> Unit>()

    fun init(app: Application) {
        this.app = app
        NetworkChangeReceiver.register(app).listener = { context ->
            val online = isOnline(context)
            listeners.toList().forEach { it(context, online) }
        }
    }

    @Suppress("DEPRECATION")
    fun isOnline(context: Context = app): Boolean =
        context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true

    fun addListener(listener: (Context, Boolean) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (Context, Boolean) -> Unit) {
        listeners.remove(listener)
    }
}
