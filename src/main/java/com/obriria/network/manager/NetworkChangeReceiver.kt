/*
 * Forwards connectivity-change broadcasts to an optional callback. register creates and registers
 * a receiver, and the caller keeps that instance to pass to unregister later.
 */
package com.obriria.network.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

class NetworkChangeReceiver : BroadcastReceiver() {
    /**
     * Stays null until the caller sets it, and broadcasts that arrive before then are dropped.
     */
    var listener: ((context: Context) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        // Skips the sticky broadcast delivered at registration, so the listener fires only on
        // later changes.
        if (!isInitialStickyBroadcast) {
            listener?.invoke(context)
        }
    }

    companion object {
        fun register(context: Context): NetworkChangeReceiver {
            val receiver = NetworkChangeReceiver()
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            context.registerReceiver(receiver, filter)
            return receiver
        }

        fun unregister(
            context: Context,
            receiver: NetworkChangeReceiver?
        ) {
            context.unregisterReceiver(receiver)
        }
    }
}
