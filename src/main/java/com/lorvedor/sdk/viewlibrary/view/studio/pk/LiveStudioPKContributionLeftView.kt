/*
 * Shows the left side's top four PK contributors as avatar images, each paired with a fixed rank
 * badge numbered 1 to 4. Badges and placeholder images are set once at construction.
 * updateContributionUserList then refreshes each slot by index, falling back to the placeholder
 * for missing entries and showing a mystery image for stealth users.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkContributionLeftBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity

/**
 * PK贡献榜左侧View
 */
class LiveStudioPKContributionLeftView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    companion object {
        private val DEFAULT_IMAGE_RESOURCE = R.mipmap.ic_pk_our_icon1
    }

    private val mViewBinding: ViewLiveStudioPkContributionLeftBinding =
            ViewLiveStudioPkContributionLeftBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Slot order matches rank: index 0 holds rank 1, and the badge list below uses the same order.
     */
    private val mImageViewArray = listOf(
            mViewBinding.ivSupportLeftNumber1,
            mViewBinding.ivSupportLeftNumber2,
            mViewBinding.ivSupportLeftNumber3,
            mViewBinding.ivSupportLeftNumber4)

    private val mRankHintTextViewArray = listOf(
            mViewBinding.ivSupportLeftNumberHint1,
            mViewBinding.ivSupportLeftNumberHint2,
            mViewBinding.ivSupportLeftNumberHint3,
            mViewBinding.ivSupportLeftNumberHint4
    )

    init {
        // Badge text is index + 1, so labels read 1 to 4 in slot order.
        mRankHintTextViewArray.forEachIndexed { index, textView ->
            textView.text = (index + 1).toString()
            textView.setBackgroundResource(R.drawable.shape_supporter_rank_mine)
        }
        // 初始化数据
        mImageViewArray.forEach {
            it.loadImage(DEFAULT_IMAGE_RESOURCE)
        }
    }

    /**
     * 更新用户列表
     */
    fun updateContributionUserList(leftContributionUserList: ArrayList<LiveStudioPKContributionUserEntity>?) {
        // A null list, or one shorter than four, resets the remaining slots to the placeholder;
        // entries beyond the fourth are ignored.
        mImageViewArray.forEachIndexed { index, imageView ->
            if (null == leftContributionUserList || (index >= leftContributionUserList.size)) {
                imageView.loadImage(DEFAULT_IMAGE_RESOURCE)
            } else {
                leftContributionUserList[index].apply {
                    // Stealth users get the mystery image; other users need a non-null avatar,
                    // since !! throws on null.
                    if (isStealth) {
                        imageView.loadImage(R.mipmap.ic_mystery_man)
                    } else {
                        imageView.loadImage(avatar!!)
                    }
                }
            }
        }
    }
}
