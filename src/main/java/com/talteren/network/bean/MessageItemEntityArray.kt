/*
 * Holds one page of message centre items. It inherits start, count, next and total from
 * BaseEntityArray and adds list. Each item nests time, then content, then data with logourl and
 * text, and each layer stays null until it is set.
 */
package com.talteren.network.bean

import java.io.Serializable

/**
 * A page of message centre items.
 */
class MessageItemEntityArray : BaseEntityArray(), Serializable {
    var list: ArrayList<ItemsEntity>? = null

    class ItemsEntity : Serializable {
        var time: String? = null
        var content: ContentEntity? = null

        class ContentEntity : Serializable {
            var data: DataEntity? = null

            class DataEntity : Serializable {
                var logourl: String? = null
                var text: String? = null
            }
        }
    }
}
