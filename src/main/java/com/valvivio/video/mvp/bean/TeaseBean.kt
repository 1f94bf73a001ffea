package com.valvivio.video.mvp.bean

/**
 * The answer to a pickup on the swipe screen: the picked user, whose imUser opens the chat.
 */
data class TeaseBean(
        var user: User
)
