/*
 * Holds a topic: a Long id, a title, an Int roll and the isDefault flag.
 */
package com.talteren.network.response

import java.io.Serializable

/**
 * A video/live category (topic).
 */
class TopicEntity : Serializable {
    var id: Long = 0
    var title: String? = null
    var roll: Int = 0
    var isDefault: Boolean = false
}
