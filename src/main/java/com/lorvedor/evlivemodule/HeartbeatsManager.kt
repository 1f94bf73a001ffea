package com.lorvedor.evlivemodule

/**
 * Private to this file, so the tag is shared only by code declared here.
 */
private val TAG = HeartbeatsManager::class.java.simpleName
