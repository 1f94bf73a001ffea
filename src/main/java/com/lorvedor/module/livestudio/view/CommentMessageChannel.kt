/*
 * Gives each comment channel the maximum text length its messages may have.
 */
package com.lorvedor.module.livestudio.view

enum class CommentMessageChannel(val maxLength: Int) {
    PUBLIC(60),
    BARRAGE(30),
    WORLD(30);
}
