/*
 * Exposes an Android context, a session number and a network name as read-only properties.
 */
package com.obriria.analytics

import android.content.Context

interface AFEventsConfig {
    val context: Context
    val sessionNumber: Int
    val networkName: String
}
