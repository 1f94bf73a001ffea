package com.garnetro.network.monitor.interfaces

/**
 * Marks a method with one NetworkState parameter that NetworkMonitorManager calls when the
 * network changes.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkMonitor
