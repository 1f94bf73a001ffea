/*
 * Serializable data pair of a nullable image string and a nullable name.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class BinaryValue(var img: String?, var name: String?) : Serializable
