/*
 * Callback that hands the chat message being replied to onReplyComment.
 */
package com.lorvedor.sdk.viewlibrary.interfaces

interface ILiveStudioCommentReplyListener {
    fun onReplyComment(comment: ILiveStudioComment)
}
