/*
 * Switches the watcher-side live room layout between PK and normal modes, and turns screen
 * auto-scroll on or off around link-mic sessions. The PK start and end hooks run the same
 * per-widget init steps with opposite flags. Those steps share the isPking state, which decides
 * whether the right-side recycler is hidden. A registered grab-seat callback is then told the new
 * PK state.
 */
package com.lorvedor.module.livestudio.manager

import android.app.Activity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.interfaces.IScrollableStudio
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.util.Logger
import com.brivatix.common.util.PhoneUtils

class LiveStudioWatcherLayoutManager(
    private val activity: Activity?,
    private val iScrollableStudio: IScrollableStudio?,
    private val rootViewsBinding: FragmentLiveStudioBinding,
    private val includeViewsBinding: IncludeLiveStudioViewsBinding,
    private val studioType: EVLiveStudioManager.StudioType
) : LiveStudioLayoutManager() {

    /**
     * Captured once at construction from the comment container's layout params, before any PK
     * change runs.
     */
    private val mCommentListViewDefaultLayoutParams: ConstraintLayout.LayoutParams =
        getDefaultConstraintLayoutParams(
            includeViewsBinding.commentChannelContainer
        )

    /**
     * Nullable: null until the first PK start, PK end or chair init.
     * changeLiveRoomMiddleRightRecyclerIsShow tests it with == true, so null acts like false.
     */
    private var isPking: Boolean? = null

    /**
     * Only one callback is kept; each bind replaces the last. It gets true at PK start and false
     * at PK end, after the other layout steps.
     */
    private var grabSeatVisibilityCallback: ((Boolean) -> Unit)? = null

    fun bindGrabSeatViewVisibilityCallback(callback: (Boolean) -> Unit) {
        this.grabSeatVisibilityCallback = callback
    }

    override fun onPKStart() {
        initLiveStudioCommentListView(true)
        initFurongGoddessView(true)
        initChairView(true)
        initTaskBoxView(true)
        initLinkMicButton(true)
        initNewUserRewardFloatButton(true)
        this.isPking = true
        initFirstRechargeView()
        this.grabSeatVisibilityCallback?.invoke(true)
    }

    override fun onPKEnd() {
        // Only PK end forces the include root visible; PK start does not change it in this class.
        includeViewsBinding.root.visibility = View.VISIBLE
        initLiveStudioCommentListView(false)
        initFurongGoddessView(false)
        initChairView(false)
        initTaskBoxView(false)
        initLinkMicButton(false)
        initNewUserRewardFloatButton(false)
        isPking = false
        initFirstRechargeView()
        this.grabSeatVisibilityCallback?.invoke(false)
    }

    override fun onLinkMicStart(linkMicUserName: String?) {
        if (LoginCache.name == linkMicUserName) { //自己连麦时, 屏幕不自动滚动
            iScrollableStudio?.isScrollable(false)
        } else {//连麦时, 允许屏幕自动滚动
            iScrollableStudio?.isScrollable(true)
        }
    }

    override fun onLinkMicEnd() {
        iScrollableStudio?.isScrollable(true)
    }

    /**
     * 初始化座位控件
     */
    private fun initChairView(isPKing: Boolean) {
        // Set before changeLiveRoomMiddleRightRecyclerIsShow runs, so the recycler check reads the
        // new PK state rather than the previous one.
        this.isPking = isPKing
        //若正在pk,则隐藏座位信息,回放下不显示.
        val showView =
            if (isPKing || (studioType == EVLiveStudioManager.StudioType.PLAY_BACK)) View.GONE else View.VISIBLE
        changeLiveRoomMiddleRightRecyclerIsShow()
        // GONE is mapped to INVISIBLE, so the slider keeps its layout space while hidden during PK
        // or playback.
        includeViewsBinding.activitySlider.visibility = if (showView == View.GONE) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    /**
     * pk时隐藏右侧列表, 否则非横屏时显示
     */
    fun changeLiveRoomMiddleRightRecyclerIsShow() {
        if (isPking == true) {
            includeViewsBinding.liveRoomMiddleRightRecycler.visibility = View.GONE
        } else {
            // With no activity the recycler's visibility is left as it was; otherwise PhoneUtils
            // decides by screen orientation.
            activity?.let {
                PhoneUtils.showViewByIsNotHorizontal(
                    it, includeViewsBinding.liveRoomMiddleRightRecycler
                )
            }

        }
    }

    /**
     * 更新弹幕布局
     */
    private fun initLiveStudioCommentListView(isPKing: Boolean) {

    }

    /**
     * 初始化芙蓉女神控件
     */
    private fun initFurongGoddessView(isPKing: Boolean) {

    }

    /**
     * 初始化任务宝箱控件
     */
    private fun initTaskBoxView(isPKing: Boolean) {

    }

    /**
     * 初始化连麦按钮
     */
    private fun initLinkMicButton(isPKing: Boolean) {

    }

    /**
     * 初始化新人奖励入口按钮
     */
    private fun initNewUserRewardFloatButton(isPKing: Boolean) {
        Logger.i("initNewUserRewardFloatButton", "initNewUserRewardFloatButton($isPKing)")
    }

    /**
     * 初始化首充福利控件
     */
    fun initFirstRechargeView() {

    }
}
