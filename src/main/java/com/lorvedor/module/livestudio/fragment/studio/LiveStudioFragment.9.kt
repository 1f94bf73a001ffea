package com.lorvedor.module.livestudio.fragment.studio

import android.text.TextUtils
import android.view.View

import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.listener.ILiveStudioPrepareListener
import com.lorvedor.evlivemodule.listener.IUserStudioActionListener
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.module.livestudio.fragment.ContributionListFragment
import com.lorvedor.module.livestudio.manager.LiveStudioLiveActivityBannerManager
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.view.HotRedEnvelopeInfo
import com.lorvedor.module.livestudio.view.OnCommentEditorListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioCommentReplyListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.brivatix.common.util.Logger
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.talteren.network.bean.studio.StudioEntity

// Handling of a studio entity update, which refreshes the banner, channels, rankings and red envelopes.
// Members used here but declared elsewhere in this class:
//   protected fun getMIncludeLiveStudioViewsBinding(): IncludeLiveStudioViewsBinding?
//   fun getStudioType(): EVLiveStudioManager.StudioType
//   private fun getRankModel(): RankModel
//   protected fun goEndView()
//   private fun onFansChannelClicked(fragment: LiveStudioFragment, view: View)
//   private fun getGuardOptions()
//   private fun nsUserOper(hourUser: HourUser?)
class LiveStudioFragment :
    BaseWatcherFragment(),
        ILiveStudioPrepareListener,
        EVMediaPlayerView.IMediaPlayerStatusMonitor,
        OnCommentEditorListener,
    IUserStudioActionListener,
    ILiveStudioUserInfoClickListener,
    ILiveStudioCommentReplyListener {

    companion object {
        private val TAG: String = LiveStudioFragment::class.java.simpleName
    }

    override fun onStudioEntity(studioEntity: StudioEntity) {
        // The base class handles the entity before this fragment reads it.
        super.onStudioEntity(studioEntity)
        studioEntity.run {
            // 更新主播信息
            AnchorInfoUtils.shareUrl = shareQRCodeUrl
            AnchorInfoUtils.shareThumbUrl = shareThumbUrl
            AnchorInfoUtils.anchorName = name
            AnchorInfoUtils.avatar = logourl
            AnchorInfoUtils.vid = vid
            AnchorInfoUtils.topicTitle = topicTitle
            AnchorInfoUtils.title = title

            mLiveStudioParams.apply {
                studioShareUrl = shareQRCodeUrl
                studioShareThumbUrl = shareThumbUrl
                anchorName = name
                anchorAvatar = logourl
                // A null vid is stored as an empty string in the studio params.
                vid = this@run.vid ?: ""
            }
            // An ended studio only snapshots its counts and switches to the end view. The return
            // skips every step below, including storing the entity, so only the anchor info and
            // share parameters above are refreshed.
            if (shouldShowEndView) {
                mLiveStudioRealTimeInfo = LiveStudioRealTimeInfo(
                    watchCount = watchCount,
                    watchingCount = watchingCount,
                    likeCount = likeCount
                )
                goEndView()
                return
            }
            mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.setIsVip(vip)
            this@LiveStudioFragment.mLiveStudioBottomBarManager?.apply {
                isSupportLinkMic(true)
                shareQRCodeUrl = this@run.shareQRCodeUrl
                copyUrl = this@run.shareUrl
            }
            mViewBinding?.run {
                // The screenshot entry is shown only when there is a QR share URL and the studio
                // is not a playback.
                clearView.configureScreenShotVisibility(if (!TextUtils.isEmpty(studioEntity.shareQRCodeUrl) && studioType != EVLiveStudioManager.StudioType.PLAY_BACK)View.VISIBLE else View.GONE){
                    mLiveStudioBottomBarManager?.screenCapture()
                }
            }
            // The entity is stored only after the end-view check, so an ended studio never
            // replaces the previously stored one here.
            this@LiveStudioFragment.studioEntity = this
            Logger.i(TAG, "收到直播间消息  liveActivity = ${liveActivity?.size}   studioEntity.allowMic = ${allowMic}")
            micConnectUser?.run {
                mLiveStudioWatcherLayoutManager?.onLinkMicStart(name)
                mLiveRoomMiddleRightComponentManager?.setConnectingInfo(
                    name = name,
                    icon = logoUrl,
                    isOperateBtnVisible = isLiveStealth
                )
            }

            val fansGroupJoinMsg = getFansGroupJoinMsg()
            mLiveRoomActivityManager?.appendH5Activity(getLiveActivityBottom())
            mLiveRoomActivityManager?.updateWishStatus(wishInfo)
            // With no fans group join message, the countdown is started with an expiry of 0.
            mLiveRoomActivityManager?.startFansTaskCountDown(getFansGroupJoinMsg()?.taskExpireAt?: 0L)

            nsUserOper(hourRank?.top1)

            mIncludeLiveStudioViewsBinding?.activitySlider?.run{
                LiveStudioLiveActivityBannerManager(
                    this,
                    requireActivity()
                ).refreshData(liveActivity)
            }

            val commentChannelContainer = mIncludeLiveStudioViewsBinding?.commentChannelContainer

            // The channel switch appears only for live studios with a fans channel. The public
            // channel starts selected and disabled, so only the other tab can be tapped.
            if (fansGroupChannel && studioType == EVLiveStudioManager.StudioType.LIVE) {
                commentChannelContainer?.visibility = View.VISIBLE
                getMIncludeLiveStudioViewsBinding()?.tvPublicChannel?.isEnabled = false
                getMIncludeLiveStudioViewsBinding()?.tvPublicChannel?.isChecked = true
                getMIncludeLiveStudioViewsBinding()?.tvFansChannel?.isEnabled = true
                getMIncludeLiveStudioViewsBinding()?.tvFansChannel?.isChecked = false
                // Tapping public restores the initial tab state. It also hides the public
                // new-message hint, shows the public list instead of the fans list, and sets the
                // comment type to 0.
                getMIncludeLiveStudioViewsBinding()?.tvPublicChannel?.setOnClickListener {
                    getMIncludeLiveStudioViewsBinding()?.tvPublicChannel?.isEnabled = false
                    getMIncludeLiveStudioViewsBinding()?.tvPublicChannel?.isChecked = true
                    getMIncludeLiveStudioViewsBinding()?.tvFansChannel?.isEnabled = true
                    getMIncludeLiveStudioViewsBinding()?.tvFansChannel?.isChecked = false
                    getMIncludeLiveStudioViewsBinding()?.ivPublicChannelNewMsgHint?.visibility = View.GONE
                    getMIncludeLiveStudioViewsBinding()?.liveStudioCommentListView?.visibility = View.VISIBLE
                    getMIncludeLiveStudioViewsBinding()?.liveStudioFansCommentListView?.visibility = View.GONE
                    mCommentType = 0
                }
                getMIncludeLiveStudioViewsBinding()?.tvFansChannel?.setOnClickListener {
                    onFansChannelClicked(this@LiveStudioFragment, it)
                }
            } else {
                commentChannelContainer?.visibility = View.GONE
            }
            mLiveStudioModel.getLiveRoomFloatingInfo(vid, mLiveStudioParams.anchorName)

            mLiveStudioGrabSeatManager?.initData(
                name,
                vid,
                showSeat && studioType == EVLiveStudioManager.StudioType.LIVE
            )
            mLiveRoomMiddleRightComponentManager?.configMiddleRightIcon(this)

            // Each ranking is fetched as a first page of three, once for ALL and once for YEAR. A
            // null name is sent as an empty string.
            rankModel.contributorList(
                name ?: "",
                ContributionListFragment.TYPE.ALL.name,
                pageIndex = 0,
                pageSize = 3,
                isMore = false
            )
            rankModel.contributorList(
                name ?: "",
                ContributionListFragment.TYPE.YEAR.name,
                pageIndex = 0,
                pageSize = 3,
                isMore = false
            )

            this.popularRedPackModel?.run {
                mLiveStudioRedEnvelopeManager?.updateHotRedEnvelop(
                    HotRedEnvelopeInfo(
                        code,
                        coin,
                        logoUrl,
                        time,
                        title,
                        type,
                        duration,
                        endTime,
                        multiple,
                    )
                )
            }
            // Each gift red envelope is passed on separately. A null list adds none.
            redPackList?.forEach {
                mLiveStudioRedEnvelopeManager?.updateGiftRedEnvelope(
                    HotRedEnvelopeInfo(
                        it.code,
                        it.coin,
                        it.logoUrl,
                        it.time,
                        it.title,
                        it.type,
                        it.duration,
                        it.endTime,
                        it.multiple,
                    )
                )
            }

            //粉丝团等级
            getGuardOptions()
            // Without a fans group join message, the fans type falls back to 0.
            fansType = getFansGroupJoinMsg()?.type?:0
            Logger.e("粉丝团等级", "onStudioEntity --> ${getFansGroupJoinMsg()}")
        }
    }

}
