/*
 * States reported to observers: none, Wi-Fi or cellular.
 */
package com.garnetro.network.monitor.enums

enum class NetworkState {
    NONE, WIFI, CELLULAR
}
