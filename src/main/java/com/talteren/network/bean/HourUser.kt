/*
 * Serializable hourly-rank user profile; every field has a default, so it can be built without
 * arguments.
 */
package com.talteren.network.bean

import java.io.Serializable

data class HourUser(var name : String? = "",
                    var nickname : String? = "",
                    var logoUrl : String? = "",
                    var gender : String? = "",
                    var startTime : Long = 0,
                    var endTime : Long = 0): Serializable
