/*
 * Classifies the active network by its transport into a NetworkState. It falls back to NONE when
 * there is no connectivity service or no capabilities for the active network.
 */
package com.garnetro.network.monitor.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.garnetro.network.monitor.enums.NetworkState

object NetworkStateUtils {

    @JvmStatic
    fun hasNetworkCapability(context: Context): Boolean {
        return getNetworkState(context) != NetworkState.NONE
    }

    @JvmStatic
    fun getNetworkState(context: Context): NetworkState {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NetworkState.NONE
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NetworkState.NONE
        return when {
            // Wi-Fi is tested first, so a network with both transports counts as WIFI.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.CELLULAR
            // Any other network with internet capability, such as Ethernet, is reported as WIFI.
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> NetworkState.WIFI
            else -> NetworkState.NONE
        }
    }
}
