package com.valvivio.video.livedata.viewmodel

/**
 * Holds the simple class name, "SplashModel".
 */
private val TAG = SplashModel::class.java.simpleName
