/*
 * Serializable value holder: id and roll are non-null integers, the other five fields nullable
 * strings.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class TopicTitle(
    var icon: String?,
    var id: Int,
    var roll: Int,
    var selectIcon: String?,
    var superIcon: String?,
    var thumb: String?,
    var title: String?
) : Serializable
