/*
 * Wraps an inflated data-binding layout in a vertical LinearLayout and gives callers setters and
 * getters for the comment area instead of direct access to its child views. Both constructors
 * inflate the binding into this view, so every method can rely on mDataBinding. Each method
 * forwards one value to one bound child: the channel container, the public and fans channel views
 * with their new-message badges, the user-join text, or the comment list. Nothing is cached, so
 * the last call wins.
 */
package com.lorvedor.sdk.viewlibrary.view.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvedor.sdk.viewlibrary.databinding.LayoutLeftBottomComponentBinding
import com.lorvedor.sdk.viewlibrary.extension.setCompoundDrawablesByExtensionFunction
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityByExtensionFunction

@Deprecated("")
class LiveRoomLeftBottomCommentComponent : LinearLayout {

    /**
     * Has no initializer, so Kotlin requires every constructor to assign it; a new constructor
     * that skips the inflate will not compile.
     */
    private val mDataBinding: LayoutLeftBottomComponentBinding

    constructor(context: Context) : super(context) {
        // Passing this as the parent places the layout's views under this LinearLayout, where the
        // vertical orientation set next stacks them.
        mDataBinding = LayoutLeftBottomComponentBinding.inflate(
            LayoutInflater.from(context), this
        )
        this.orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mDataBinding = LayoutLeftBottomComponentBinding.inflate(
            LayoutInflater.from(context), this
        )
        this.orientation = VERTICAL
    }

    fun setCommentChannelContainerVisibility(visibility: Int) {
        mDataBinding.commentChannelLayout.setVisibilityByExtensionFunction(visibility)
    }

    fun setCommentChannelContainerBackground(idRes: Int) {
        mDataBinding.commentChannelLayout.setBackgroundResource(idRes)
    }

    fun setPublicCommentHintBackground(idRes: Int) {
        mDataBinding.commentPublicChannel.setBackgroundResource(idRes)
    }

    fun setPublicCommentHintText(idRes: Int) {
        mDataBinding.commentPublicChannel.setText(idRes)
    }

    /**
     * Setting the checked state does not invoke the click listener, and nothing here unchecks the
     * fans channel, so callers keep the two channels in step themselves.
     */
    fun setPublicCommentHintChecked(checked: Boolean) {
        mDataBinding.commentPublicChannel.isChecked = checked
    }

    fun setPublicCommentChannelClickListener(clickListener: OnClickListener) {
        mDataBinding.commentPublicChannel.setOnClickListener(clickListener)
    }

    fun setPublicCommentChannelNewMessageHintVisibility(visibility: Int) {
        mDataBinding.commentPublicNewMsg.setVisibilityByExtensionFunction(visibility)
    }

    fun setPublicCommentChannelNewMessageHintBackground(idRes: Int) {
        mDataBinding.commentPublicNewMsg.setBackgroundResource(idRes)
    }

    fun setFansCommentHintText(idRes: Int) {
        mDataBinding.commentFansChannel.setText(idRes)
    }

    fun setFanCommentHintBackground(idRes: Int) {
        mDataBinding.commentFansChannel.setBackgroundResource(idRes)
    }

    fun setFansCommentHintChecked(checked: Boolean) {
        mDataBinding.commentFansChannel.isChecked = checked
    }

    fun setFansCommentChannelClickListener(clickListener: OnClickListener) {
        mDataBinding.commentFansChannel.setOnClickListener(clickListener)
    }

    fun setFansCommentChannelNewMessageHintVisibility(visibility: Int) {
        mDataBinding.commentFansNewMsg.setVisibilityByExtensionFunction(visibility)
    }

    fun setFansCommentChannelNewMessageHintBackground(idRes: Int) {
        mDataBinding.commentFansNewMsg.setBackgroundResource(idRes)
    }

    /**
     * Only left is required, so setUserJoinCompoundDrawables(icon) passes icon and three nulls to
     * the extension.
     */
    fun setUserJoinCompoundDrawables(
        left: Drawable,
        top: Drawable? = null,
        right: Drawable? = null,
        bottom: Drawable? = null
    ) {
        mDataBinding.userJoinNameTv.setCompoundDrawablesByExtensionFunction(
            left = left,
            top = top,
            right = right,
            bottom = bottom
        )
    }

    /**
     * Returns the bound view itself, so direct edits and setUserJoinCompoundDrawables act on the
     * same TextView.
     */
    fun getUserJoinTextView(): TextView {
        return mDataBinding.userJoinNameTv
    }

    fun getUserJoinTextViewContainer(): FrameLayout {
        return mDataBinding.userJoinNameTvContainer
    }


    fun setRecyclerViewVisibility(visibility: Int) {
        mDataBinding.recyclerView.setVisibilityByExtensionFunction(visibility)
    }


    /**
     * Sets the layout manager before the adapter, so the list can lay out items as soon as it has
     * data.
     */
    fun <VH : RecyclerView.ViewHolder> setCommentRecyclerViewAdapter(
        adapter: RecyclerView.Adapter<VH>,
        layoutManager: RecyclerView.LayoutManager
    ) {
        mDataBinding.recyclerView.layoutManager = layoutManager
        mDataBinding.recyclerView.adapter = adapter
    }

    fun getCommentRecyclerView(): RecyclerView {
        return mDataBinding.recyclerView
    }

}
