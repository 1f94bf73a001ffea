/*
 * Paging values start, count and next, together with a list of VideoItem entries.
 */
package com.talteren.network.bean

import java.io.Serializable

data class TeenagerListInfo(
    var start:Int,
    var count:Int,
    var next:Int,
    var list:ArrayList<VideoItem>
) : Serializable
