/*
 * Holds a listed user's name, nickname and logo URL, each empty by default.
 */
package com.talteren.network.response

import java.io.Serializable

class HotUser : Serializable {
    val name: String = ""
    val nickname: String = ""
    val logourl: String = ""
}
