/*
 * Exposes a module-wide log tag built from MessageCenterModel's simple class name.
 */
@file:JvmName("MessageCenterModelKt")

package com.valvivio.video.livedata.viewmodel

internal val TAG: String = MessageCenterModel::class.java.simpleName
