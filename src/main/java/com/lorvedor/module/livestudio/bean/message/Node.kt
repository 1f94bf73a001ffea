/*
 * One privilege entry of a Noble tier, with a show flag.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class Node(
        var desc: String?,
        var pkey: String?,
        var show: Boolean,
        var title: String?
) : Serializable
