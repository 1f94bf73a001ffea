/*
 * A reusable avatar view for live-room watchers, made of a round head image, a frame image over it
 * and a small bottom-right badge, all reached through one data binding. bindData checks the
 * watcher's fields in a fixed order and applies only the first decoration that matches: stealth
 * mask, total ranking, year ranking, guard level, custom frame, noble level, isUv, fgtTarget,
 * vipLevel, then managerStatus. Ranked and guard frames go through
 * AvatarFrameUtils.frameRelativeOld, using a remote URL from AppResources when one exists and a
 * local mipmap otherwise. setDefaultFramePlaceHolder is the shared fallback when a watcher should
 * have no visible frame.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.LayoutWatcherHeadImageContainerBinding
import com.lorvedor.module.livestudio.extension.getMipmapResourceByName
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.AvatarFrameUtils
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher
import com.talteren.network.AppResources

class WatcherHeadImageContainer : ConstraintLayout {
    /**
     * Inflated with this view as its parent, so the layout's children are added directly to the
     * container. Because it is a non-null val, every constructor must assign it.
     */
    private val mDataBinding: LayoutWatcherHeadImageContainerBinding

    constructor(context: Context) : super(context) {
        mDataBinding = LayoutWatcherHeadImageContainerBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Android layout inflation calls this two-argument constructor when the view is declared in
     * XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mDataBinding = LayoutWatcherHeadImageContainerBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Ranking and guard branches return early. Every later branch runs to the end of the method,
     * so any new rule must be placed in the chain at the priority it should have.
     */
    fun bindData(watchingUserEntity: ILiveStudioWatcher) {
        // TextUtils.equals treats two nulls as equal, so a stealth watcher with a null name is
        // masked only when the anchor name is non-null.
        if (watchingUserEntity.isLiveStealth() && !TextUtils.equals(watchingUserEntity.name, AnchorInfoUtils.getAnchorName())) {
            mDataBinding.ivHeadImage.loadCircleImage(R.mipmap.ic_mystery_man)
            mDataBinding.ivBottomRightBadge.isVisible = false
            mDataBinding.ivHeadImageFrame.isVisible = false
            setDefaultFramePlaceHolder()
            return
        }
        mDataBinding.ivHeadImage.loadCircleImage(watchingUserEntity.avatar,R.mipmap.somebody,R.mipmap.somebody)
        // Both views are reset on every call because the view may be rebound with another watcher.
        // Without this, a badge or frame from the previous bind would stay visible.
        mDataBinding.ivHeadImageFrame.isVisible = true
        mDataBinding.ivBottomRightBadge.isVisible = false
        val avatarFrame = watchingUserEntity.avatarFrame // 用户自定义的头像框，有值则使用自定义头像框
        val rankingListForAll = watchingUserEntity.rankingListForAll
        // Rank 1 maps to all_number3, rank 2 to all_number2 and rank 3 to all_number1. Ranks such
        // as 0 or 4 fall through to the year ranking.
        if (rankingListForAll in 1..3) { // 总排行在1到3之间 使用总排行头像框样式
            val config = AppResources.getStudioWatcherAvatarFrameByRankingTotal(rankingListForAll)
            val resId = when (rankingListForAll) {
                1 -> R.mipmap.all_number3
                2 -> R.mipmap.all_number2
                else -> R.mipmap.all_number1
            }

            // TextUtils.isEmpty returns true for null, so the else branch only runs with a
            // non-null url, and the !! there cannot throw. An empty url draws the local resId
            // instead.
            if (TextUtils.isEmpty(config.url)) {
                AvatarFrameUtils.frameRelativeOld(
                    mDataBinding.ivHeadImageFrame,
                    mDataBinding.ivHeadImage,
                    resId,
                    300,
                    368
                )
            } else {
                AvatarFrameUtils.frameRelativeOld(
                    this.context,
                    mDataBinding.ivHeadImageFrame,
                    mDataBinding.ivHeadImage,
                    config.url!!,
                    resId
                )
            }
            // Returning here means a top-3 total ranking overrides year ranking, guard level, the
            // custom frame and every badge.
            return
        } else {
            val rankingListForYear = watchingUserEntity.rankingListForYear // 年排行
            // Only reached when the total ranking is outside 1..3. It uses the same URL-or-local
            // pattern with year-ranking mipmaps, where 1 picks the 3th resource and 3 picks the
            // 1th.
            if (rankingListForYear in 1..3) { // 年排行 使用年排行头像框样式
                val config = AppResources.getStudioWatcherAvatarFrameByRankingYear(rankingListForYear)
                val resId = when (rankingListForYear) {
                    1 -> R.mipmap.icon_rice_roll_contributor_3th_avatar_frame_1
                    2 -> R.mipmap.icon_rice_roll_contributor_2th_avatar_frame_1
                    else -> R.mipmap.icon_rice_roll_contributor_1th_avatar_frame_1
                }
                if (TextUtils.isEmpty(config.url)) {
                    AvatarFrameUtils.frameRelativeOld(
                        mDataBinding.ivHeadImageFrame,
                        mDataBinding.ivHeadImage,
                        resId,
                        300,
                        368
                    )
                } else {
                    AvatarFrameUtils.frameRelativeOld(
                        this.context,
                        mDataBinding.ivHeadImageFrame,
                        mDataBinding.ivHeadImage,
                        config.url!!,
                        resId
                    )
                }
                return
            } else {
                val guardLevel = watchingUserEntity.guardLevel // 上舰等级
                // Guard levels 1, 2 and 3 select ic_guard_normal_new, ic_guard_live_new and
                // ic_guard_love_new.
                if (guardLevel in 1..3) { // 该用户是大航海守护
                    val config = AppResources.getStudioWatcherAvatarFrameByBadgeLevel(guardLevel)
                    val resId = when(guardLevel){
                        1 -> R.mipmap.ic_guard_normal_new
                        2 -> R.mipmap.ic_guard_live_new
                        else -> R.mipmap.ic_guard_love_new
                    }
                    if (TextUtils.isEmpty(config.url)) {
                        AvatarFrameUtils.frameRelativeOld(
                            mDataBinding.ivHeadImageFrame,
                            mDataBinding.ivHeadImage,
                            resId,
                            300,
                            368
                        )
                    } else {
                        AvatarFrameUtils.frameRelativeOld(
                            this.context,
                            mDataBinding.ivHeadImageFrame,
                            mDataBinding.ivHeadImage,
                            config.url!!,
                            resId
                        )
                    }
                    return
                } else if (avatarFrame.isNullOrEmpty().not()) {
                    mDataBinding.ivHeadImageFrame.loadImage(avatarFrame)
                } else {
                    //是否是贵族
                    val nobleLevel = watchingUserEntity.nobleLevel
                    if (nobleLevel in 1..7) {
                        val config = AppResources.getStudioWatcherAvatarFrameByNobleLevel(watchingUserEntity.nobleLevel)

                        // The badge resource is found by name, so noble level 4 looks up
                        // "ic_vip_head4". A mipmap must exist for each level from 1 to 7.
                        val nobleBadge = resources.getMipmapResourceByName(context, "ic_vip_head$nobleLevel")
                        val frame = config.url
                        mDataBinding.ivBottomRightBadge.isVisible = true
                        mDataBinding.ivBottomRightBadge.setImageResource(nobleBadge)
                        mDataBinding.ivHeadImageFrame.isVisible = true
                        // A remote frame wins for any noble level. Without one, only level 7
                        // (ic_emperor) and level 6 (ic_king) get a local frame, and levels 1 to 5
                        // fall back to the placeholder.
                        if (!frame.isNullOrEmpty()) {
                            mDataBinding.ivHeadImageFrame.loadImage(frame)
                        } else {
                            if (nobleLevel == 6 || nobleLevel == 7) {
                                AvatarFrameUtils.frameRelativeOld(
                                    mDataBinding.ivHeadImageFrame,
                                    mDataBinding.ivHeadImage,
                                    if (nobleLevel == 7) R.drawable.ic_emperor else R.drawable.ic_king,
                                    300,
                                    368
                                )
                            } else {
                                setDefaultFramePlaceHolder()
                            }
                        }
                    } else {
                        //是否是心愿用户
                        if (watchingUserEntity.isUv()) {
                            // isUv users get no visible frame, only the ic_top_watcher_vip badge.
                            setDefaultFramePlaceHolder()
                            mDataBinding.ivBottomRightBadge.isVisible = true
                            mDataBinding.ivBottomRightBadge.setImageResource(R.mipmap.ic_top_watcher_vip)
                        } else {
                            //是否是粉丝团的索引
                            val fgtTarget = watchingUserEntity.fgtTarget
                            // The range check guarantees the when below matches one of its three
                            // cases, so it needs no else.
                            if (fgtTarget in 1..3) {
                                setDefaultFramePlaceHolder()
                                mDataBinding.ivBottomRightBadge.isVisible = true
                                when (fgtTarget) {
                                    1 -> mDataBinding.ivBottomRightBadge.setImageResource(R.mipmap.icon_silent_fan)
                                    2 -> mDataBinding.ivBottomRightBadge.setImageResource(R.mipmap.icon_life_fan)
                                    3 -> mDataBinding.ivBottomRightBadge.setImageResource(R.mipmap.icon_love_fan)
                                }
                            } else if(watchingUserEntity.vipLevel>0){
                                // Only reached when fgtTarget is outside 1..3. Any positive
                                // vipLevel shows the floating_screen_newv badge.
                                setDefaultFramePlaceHolder()
                                mDataBinding.ivBottomRightBadge.isVisible = true
                                mDataBinding.ivBottomRightBadge.setImageResource(R.mipmap.floating_screen_newv)
                            }else{
                                //普通用户
                                //管理员
                                if (watchingUserEntity.managerStatus == 3 || watchingUserEntity.managerStatus == 2) {
                                    // managerStatus 3 shows the super-manager badge and 2 shows
                                    // the manager badge. Any other value falls to the plain
                                    // placeholder below.
                                    setDefaultFramePlaceHolder()
                                    mDataBinding.ivBottomRightBadge.isVisible = true
                                    mDataBinding.ivBottomRightBadge.setImageResource(
                                        if (watchingUserEntity.managerStatus == 3) R.mipmap.ic_super_manager_avatar_right else R.mipmap.ic_manager_avatar_right
                                    )
                                } else {
                                    setDefaultFramePlaceHolder()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the frame to INVISIBLE, which keeps its layout space unlike GONE. It then calls
     * frameRelativeOld with the same fixed local frame and the same 300 and 368 arguments as the
     * ranked branches, so unframed watchers go through the same sizing call as framed ones.
     */
    private fun setDefaultFramePlaceHolder() {
        mDataBinding.ivHeadImageFrame.isInvisible = true
        AvatarFrameUtils.frameRelativeOld(mDataBinding.ivHeadImageFrame, mDataBinding.ivHeadImage, R.mipmap.icon_rice_roll_contributor_1th_avatar_frame_1, 300, 368)
    }

}
