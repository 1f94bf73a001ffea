@file:JvmName("LiveModelKt")

package com.lorvedor.evlivemodule.net.model

@JvmField
val TAG = LiveModel::class.java.simpleName
