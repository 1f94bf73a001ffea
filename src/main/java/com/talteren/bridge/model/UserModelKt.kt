/*
 * Holds the log tag shared across the model package.
 */
@file:JvmName("UserModelKt")

package com.talteren.bridge.model

internal val TAG: String = UserModel::class.java.simpleName
