/*
 * Models a list of messages read from JSON. Each entry under items carries a time, a follow flag
 * and a content block. That block's type sets the kind of message, and its data holds the sender's
 * profile and text fields. The classes are nested, not inner, so each level can be created without
 * an outer instance.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NewMessageItemEntityArray : BaseEntityArray(), Serializable {
    @SerializedName("items")
    var items: ArrayList<ItemsEntity>? = null

    class ItemsEntity : Serializable {
        @SerializedName("time")
        var time: String? = null

        @SerializedName("content")
        var content: ContentEntity? = null

        @SerializedName("isfollow")
        var isfollow = 0

        class ContentEntity : Serializable {
            @SerializedName("data")
            var data: DataEntity? = null
            /**
             * Defaults to 0, the same value as TYPE_TEXT, when the JSON leaves it out.
             */
            @SerializedName("type")
            var type = 0

            class DataEntity : Serializable {
                @SerializedName("nickname")
                var nickname: String? = null

                @SerializedName("gender")
                var gender: String? = null

                @SerializedName("logourl")
                var logourl: String? = null

                @SerializedName("vip")
                var vip = 0

                @SerializedName("text")
                var text: String? = null

                @SerializedName("name")
                var name: String? = null

                @SerializedName("signature")
                var signature: String? = null

                @SerializedName("followed")
                var followed = 0

                // 是否选中
                @SerializedName("isSelected")
                var isSelected = false

                @SerializedName("remarks")
                var remarks: String? = null
            }
        }

        /**
         * Codes 0, 1 and 2 stand for text, picture and follow recommendation. They are declared on
         * ItemsEntity, while the type field is on ContentEntity.
         */
        companion object {
            const val TYPE_TEXT = 0
            // 图片
            const val TYPE_PICTURE = 1
            // 关注推荐
            const val TYPE_FOLLOW = 2
        }
    }
}
