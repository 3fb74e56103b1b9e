/*
 * Wraps AFNetworkManager for callers that want NetworkState values: getNetworkState reads the
 * current state on demand, and one shared networkListener stays registered with AFNetworkManager
 * only while this provider has listeners, passing each change to all of them.
 */
package com.obriria.network.provider.base

import android.content.Context
import com.obriria.network.manager.AFNetworkManager

/**
 * Network state for one screen, with listeners told of each change while any is added.
 */
class ConnectivityProvider private constructor(private val context: Context) {

    interface ConnectivityStateListener {
        fun onStateChange(state: NetworkState)
    }

    enum class NetworkState { CONNECTED, NOT_CONNECTED }

    private val listeners = mutableSetOf<ConnectivityStateListener>()
    private val networkListener: (Context, Boolean) -> Unit = { _, online ->
        listeners.toList().forEach { it.onStateChange(state(online)) }
    }

    fun getNetworkState() = state(AFNetworkManager.isOnline(context))

    fun addListener(listener: ConnectivityStateListener) {
        // Registering only on the first listener keeps networkListener in AFNetworkManager at most
        // once per provider.
        if (listeners.isEmpty()) AFNetworkManager.addListener(networkListener)
        listeners.add(listener)
    }

    fun removeListener(listener: ConnectivityStateListener) {
        // Unregisters only when this call removed a listener and left the set empty; removing an
        // unknown listener changes nothing.
        if (listeners.remove(listener) && listeners.isEmpty()) AFNetworkManager.removeListener(networkListener)
    }

    private fun state(online: Boolean) = if (online) NetworkState.CONNECTED else NetworkState.NOT_CONNECTED

    companion object {
        /**
         * Using the application context means the provider holds no reference to an activity.
         */
        fun createProvider(context: Context) = ConnectivityProvider(context.applicationContext)
    }
}
