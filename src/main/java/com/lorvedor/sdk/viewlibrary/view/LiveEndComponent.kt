/*
 * Builds the end-of-live screen. show switches between an anchor view and a viewer view. The
 * anchor view has encouragement and a stats block that the count setters fill. The viewer view has
 * a follow button and a recommendation list reached through getRecyclerView.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.AnchorLiveEndLayoutBinding
import com.brivatix.ui.util.glide.GlideUtil

/**
 * 直播结束界面
 */
class LiveEndComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Attached on inflate, so the screen's views are children of this component.
     */
    val mViewBinding = AnchorLiveEndLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun show(isAnchor: Boolean) {
        visibility = View.VISIBLE
        // Both branches set the same four views' visibility, so calling show again with the other
        // role switches them. The hint's text changes but not its visibility, so a hint hidden by
        // setIsFollow stays hidden.
        if (isAnchor) {
            mViewBinding.frLiveEndingHint.setText(R.string.keep_going)
            mViewBinding.frLiveEndingTitle.setText(R.string.live_data)
            mViewBinding.frLiveEndingFollowBt.visibility = GONE
            mViewBinding.frLiveEndingEncourage.visibility = VISIBLE
            mViewBinding.frLiveEndingRv.visibility = GONE
            mViewBinding.frLiveEndingDataLayout.visibility = VISIBLE
        } else {
            mViewBinding.frLiveEndingHint.setText(R.string.focus_ta)
            mViewBinding.frLiveEndingTitle.setText(R.string.recommend_for_you)
            mViewBinding.frLiveEndingEncourage.visibility = GONE
            mViewBinding.frLiveEndingFollowBt.visibility = VISIBLE
            mViewBinding.frLiveEndingRv.visibility = VISIBLE
            mViewBinding.frLiveEndingDataLayout.visibility = GONE
        }

    }

    /**
     * Only hides the root; texts, listeners and child visibility stay as set for the next show.
     */
    fun hidden() {
        visibility = GONE
    }


    fun setWatchCountText(count: String) {
        mViewBinding.frLiveEndingWatchCount.text = count
    }

    fun setFlowerCountText(count: String) {
        mViewBinding.frLiveEndingFlowerCount.text = count
    }

    fun setLikeCountText(count: String) {
        mViewBinding.frLiveEndingLikeCount.text = count
    }

    fun setAnchorNickName(anchorNickName: String) {
        mViewBinding.frLiveEndingName.text = anchorNickName
    }

    fun setAnchorHead(headUrl: String) {
        GlideUtil.loadCircle(mViewBinding.frLiveEndingHead, headUrl)
    }

    fun setLikeEndDescText(str: String) {
        mViewBinding.frLiveEndingDesc.text = str
    }


    /**
     * Only the close view gets this callback; calling again replaces the earlier listener.
     */
    fun setCoseOnclickListener(callBack: () -> Unit) {
        mViewBinding.frLiveEndingClose.setOnClickListener { callBack() }
    }

    fun setFollowOnclickListener(callBack: () -> Unit) {
        mViewBinding.frLiveEndingFollowBt.setOnClickListener {
            callBack()
            // Hides the button and hint right after the callback returns, without knowing whether
            // the follow succeeded; they stay hidden unless setIsFollow(false) is called.
            setIsFollow(true)
        }
    }

    /**
     * Toggles the button and hint together: true hides both, false shows both, even after
     * show(true) hid the button.
     */
    fun setIsFollow(isFollow: Boolean) {
        if (isFollow) {
            mViewBinding.frLiveEndingFollowBt.visibility = GONE
            mViewBinding.frLiveEndingHint.visibility = GONE
        } else {
            mViewBinding.frLiveEndingFollowBt.visibility = View.VISIBLE
            mViewBinding.frLiveEndingHint.visibility = View.VISIBLE

        }
    }
    /**
     * No adapter is set here; whatever fills the recommendation list is attached through this
     * view.
     */
    fun getRecyclerView():RecyclerView{
        return  mViewBinding.frLiveEndingRv
    }
}
