/*
 * Defines a file-private tag set to GiftModel's simple class name.
 */
@file:JvmName("LiveStudioModelKt")

package com.talteren.network.model

private val TAG = GiftModel::class.java.simpleName
