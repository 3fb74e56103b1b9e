/*
 * Only CONNECTED counts as internet; NOT_CONNECTED gives false.
 */
package com.obriria.network.provider

import com.obriria.network.provider.base.ConnectivityProvider

fun ConnectivityProvider.NetworkState.hasInternet() = this == ConnectivityProvider.NetworkState.CONNECTED
