/*
 * Carries one Long that Gson reads from the JSON "systemTime" key.
 */
package com.lorvedor.module.livestudio.bean.common

import com.google.gson.annotations.SerializedName

data class SystemTimeEntity(@SerializedName("systemTime")  var systemTime: Long)
