/*
 * Holds paired from and to values: names, nicknames, thumbs, vids and integer scores.
 */
package com.valvivio.video.bean

data class OnlinePK(
    val fromNickname: String?,
    val fromName: String?,
    val fromThumb: String?,
    val fromScore: Int,
    val toName: String?,
    val fromVid: String?,
    val toScore: Int,
    val toNickname: String?,
    val toVid: String?,
    val toThumb: String?
)
