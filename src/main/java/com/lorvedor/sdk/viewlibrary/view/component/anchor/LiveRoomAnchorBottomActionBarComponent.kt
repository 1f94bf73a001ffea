/*
 * Builds the anchor's bottom action bar by inflating a data-binding layout into this
 * RelativeLayout and forwarding images, click listeners, text and visibility to its child views.
 * The binding is a property initializer, which Kotlin runs in either constructor after the super
 * call, so it exists before any setter is used. Each setter touches one child and stores nothing.
 */
package com.lorvedor.sdk.viewlibrary.view.component.anchor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes

import com.lorvedor.sdk.viewlibrary.databinding.LiveRoomAnchorBottomActionBarBinding

class LiveRoomAnchorBottomActionBarComponent : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val mDataBinding: LiveRoomAnchorBottomActionBarBinding =
        LiveRoomAnchorBottomActionBarBinding.inflate(LayoutInflater.from(context), this)

    fun setCommentTextViewBackgroundResource(@DrawableRes idRes: Int) {
        mDataBinding.liveCommentIv.setBackgroundResource(idRes)
    }

    /**
     * Calls setText, so the string becomes the view's text rather than its hint.
     */
    fun setCommentTextViewTextHint(text: String) {
        mDataBinding.liveCommentIv.setText(text)
    }

    fun setMoreOptionIconImageResource(@DrawableRes idRes: Int) {
        // Sets the background rather than the image source, so the drawable is stretched to the
        // view's bounds.
        mDataBinding.liveOptionsRightArrowIv.setBackgroundResource(idRes)
    }

    fun setMoreOptionIconClickListener(clickListener: OnClickListener) {
        mDataBinding.liveOptionsRightArrowIv.setOnClickListener(clickListener)
    }

    fun setGameIconImageResource(@DrawableRes idRes: Int) {
        mDataBinding.liveGameIv.setImageResource(idRes)
    }

    fun setGameIconClickListener(listener: OnClickListener) {
        mDataBinding.liveGameIv.setOnClickListener(listener)
    }

    fun setAnchorTaskIconImageResource(@DrawableRes idRes: Int) {
        mDataBinding.anchorTaskIv.setImageResource(idRes)
    }

    fun setAnchorTaskIconClickListener(listener: OnClickListener) {
        mDataBinding.anchorTaskIv.setOnClickListener(listener)
    }

    fun setAnchorTaskRemindIconImageResource(@DrawableRes idRes: Int) {
        mDataBinding.ivAnchorTaskUnread.setImageResource(idRes)
    }

    /**
     * Applies the value directly, so the unread marker's visibility is set apart from the task
     * icon's own.
     */
    fun setAnchorTaskReminderIconVisibility(visibility: Int) {
        mDataBinding.ivAnchorTaskUnread.visibility = visibility
    }

    fun setRedPackIconImageResource(@DrawableRes idRes: Int) {
        mDataBinding.liveSendRedPackIv.setImageResource(idRes)
    }

    fun setRedPackIconClickListener(listener: OnClickListener) {
        mDataBinding.liveSendRedPackIv.setOnClickListener(listener)
    }

    fun setRedPackIconVisibility(visibility: Int) {
        mDataBinding.liveSendRedPackIv.visibility = visibility
    }
}
