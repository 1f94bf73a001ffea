/*
 * Describes one fragment entry by title, default-show flag and menu type.
 */
package com.talteren.network.bean

import java.io.Serializable

class FragmentEntry : Serializable {
    var title: String = ""
    var isDefaultShow: Boolean = false
    var secondMenuType: Int = 0
}
