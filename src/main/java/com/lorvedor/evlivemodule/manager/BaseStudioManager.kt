package com.lorvedor.evlivemodule.manager

/**
 * File-level log tag, taken from BaseStudioManager's simple class name.
 */
private val TAG = BaseStudioManager::class.java.simpleName
