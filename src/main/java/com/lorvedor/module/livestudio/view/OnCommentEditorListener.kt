/*
 * Callbacks for sending a comment, optionally as a reply, and for the editor showing or hiding.
 */
package com.lorvedor.module.livestudio.view

interface OnCommentEditorListener {

    fun onCommentSend(commentMessageChannel: CommentMessageChannel, comment: String?, replyUserInfo: ReplyInfo?)

    fun onCommentEditorShow()

    fun onCommentEditorHidden()

}
