/*
 * Pairs an image string with a name; the data class gives value equality.
 */
package com.talteren.network.bean

import java.io.Serializable

data class BinaryValue(var img: String?,var name : String?):Serializable
