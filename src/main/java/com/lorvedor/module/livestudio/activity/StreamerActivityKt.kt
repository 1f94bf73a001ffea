/*
 * Defines the shared log tag, taken from StreamerActivity's simple class name.
 */
package com.lorvedor.module.livestudio.activity

internal val TAG: String = StreamerActivity::class.java.simpleName
