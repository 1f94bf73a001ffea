/*
 * Describes one package gift or tool. Without SerializedName, JSON keys must match these
 * snake_case names, and equality is by identity.
 */
package com.talteren.network.bean

import java.io.Serializable

class PackageGift(
    var binary_value: BinaryValue?
    , var desc: String?
    , var icon_url: String?
    , var limit_end_time: String?
    , var number: Int
    , var recommend_time: Int
    , var target_value: String?
    , var tool_id: Int
    , var tool_name: String?
    , var transfer: Boolean
    , var type: Int
    , var use_number: Int
    , var check: Boolean
) : Serializable
