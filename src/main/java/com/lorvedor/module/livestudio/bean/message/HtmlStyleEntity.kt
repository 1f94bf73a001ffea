package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * One piece of text and the colour it is shown in.
 */
class HtmlStyleEntity : Serializable {
    var string: String? = null
    var color: String? = null
}
