/*
 * Declares a file-private log tag set to SplashModel's simple class name.
 */
package com.valvivio.video.livedata.viewmodel

private val SPLASH_TAG = SplashModel::class.java.simpleName
