/*
 * Plain serializable holder of one red envelope's fields, all nullable strings, including the
 * receiving user's name, nickname, avatar and amount.
 */
package com.lorvedor.module.livestudio.view

import java.io.Serializable

class RedEnvelopeInfo(
    val id: String?,
    val htp: String?,
    val title: String?,
    val logo: String?,
    val htm: String?,
    val flag: String?,
    val userName: String?,
    val userNickname: String?,
    val userAvatar: String?,
    val amount: String?,
    val isBest: String?
) : Serializable
