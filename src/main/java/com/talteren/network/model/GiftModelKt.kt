/*
 * Declares a file-private tag taken from GiftModel's simple class name.
 */
package com.talteren.network.model

private val TAG: String? = GiftModel::class.java.simpleName
