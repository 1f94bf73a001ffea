/*
 * Wraps the text of one reply in a single nullable content field.
 */
package com.talteren.network.bean

import java.io.Serializable

class ReplyEntity : Serializable {
    var content: String? = null
}
