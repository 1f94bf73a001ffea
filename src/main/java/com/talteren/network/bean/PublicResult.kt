/*
 * Serializable pair of a teenModel flag and a share URL string.
 */
package com.talteren.network.bean

import java.io.Serializable

data class PublicResult(var teenModel: Boolean, var shareUrl: String) : Serializable
