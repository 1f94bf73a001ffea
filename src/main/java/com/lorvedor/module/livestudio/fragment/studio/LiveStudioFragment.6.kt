package com.lorvedor.module.livestudio.fragment.studio

import android.text.TextUtils
import com.lorvedor.evlivemodule.listener.ILiveStudioPrepareListener
import com.lorvedor.evlivemodule.listener.IUserStudioActionListener
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioSelfPermissionUpdateInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioLiveTitleChanged
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioSelfPermissionUpdate
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioShutUpListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserJoinListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserLeaveListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioWatcherListInfo
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.extension.transferToILiveStudioWatcherList
import com.lorvedor.module.livestudio.extension.transferToWatchingUserEntity
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.view.OnCommentEditorListener
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioCommentReplyListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.brivatix.commen.util.FastToast
import com.brivatix.common.util.Logger
import com.brivatix.live.watcher.view.EVMediaPlayerView

/**
 * Open so subclasses can override the annotated message handlers below; each handler is bound to
 * one kind of live-studio message by its annotation.
 */
open class LiveStudioFragment : BaseWatcherFragment(),
    ILiveStudioPrepareListener,
    EVMediaPlayerView.IMediaPlayerStatusMonitor , OnCommentEditorListener,
    IUserStudioActionListener,
    ILiveStudioUserInfoClickListener,
    ILiveStudioCommentReplyListener{
    /**
     * Holds the fgt of the watcher whose name matches the logged-in name; stays 0 until a full
     * watcher list contains that name.
     */
    private var fansType = 0
    private var mIncludeLiveStudioViewsBinding: IncludeLiveStudioViewsBinding? = null
    private var mViewBinding: FragmentLiveStudioBinding? = null
    private val robotList = ArrayList<LiveStudioUserInfo>()

    @EVLiveStudioSelfPermissionUpdate
    open fun onEVLiveStudioSelfPermissionUpdate(liveStudioSelfPermissionUpdateInfo:LiveStudioSelfPermissionUpdateInfo){
        Logger.i("ReceiveSelfPermission", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("ReceiveSelfPermission", "┃ 个人直播间权限变更")
        Logger.i("ReceiveSelfPermission", "┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // A null isShut logs only the frame, with no status line.
        liveStudioSelfPermissionUpdateInfo.isShut?.let {
            if (it){
                Logger.i("ReceiveSelfPermission", "┃ 您已被禁言")
            }else{
                Logger.i("ReceiveSelfPermission", "┃ 您已被取消禁言，可以说话了")
            }
        }
        Logger.i("ReceiveSelfPermission", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
    }

    @EVLiveStudioShutUpListInfo
    fun onEVLiveStudioShutUpListInfo(shutUpUserList:ArrayList<LiveStudioUserInfo>){
        Logger.i("ReceiveShutUpList", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("ReceiveShutUpList", "┃ 收到被禁言的用户【${shutUpUserList.size}】个")
        Logger.i("ReceiveShutUpList", "┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        shutUpUserList.forEach {
            Logger.i("ReceiveShutUpList", "┃ ${it.name}")
        }
        Logger.i("ReceiveShutUpList", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // Stored after logging. An empty list is still passed on and logs a count of 0.
        AnchorInfoUtils.setShutUpUserList(shutUpUserList)
    }

    //    观众列表
    @EVLiveStudioWatcherListInfo
    open fun onEVLiveStudioWatcherListInfo(watchingUserList:ArrayList<LiveStudioUserInfo>){
        mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.initWatcherList(watchingUserList.transferToILiveStudioWatcherList())
//        把机器人数据添加进来
        robotList.clear()
        // The full watcher list replaces robotList outright, and later join messages append to it.
        robotList.addAll(watchingUserList)
        watchingUserList.forEach {
            // TextUtils.equals treats two nulls as equal, so a watcher with no name matches when
            // the cached login name is also null. With several matches, the last one's fgt wins.
            if (TextUtils.equals(it.name, LoginCache.getName())) {
                fansType = it.fgt
            }
        }
    }

    //    直播间标题变更
    @EVLiveStudioLiveTitleChanged
    fun onEVLiveStudioLiveTitleChanged(title: String){
        // The new title only shows in a toast and is not kept in this fragment.
        FastToast.show(applicationContext,"直播标题更新：$title")
    }

    //    直播间话题
    @EVLiveStudioTopicInfo
    open fun onEVLiveStudioTopicInfo(liveStudioTopicInfo:LiveStudioTopicInfo){
        Logger.i("EVLiveStudioTopicInfo", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("EVLiveStudioTopicInfo", "┃ 接收到直播话题")
        Logger.i("EVLiveStudioTopicInfo", "┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("EVLiveStudioTopicInfo", "┃ id     : ${liveStudioTopicInfo.id}")
        Logger.i("EVLiveStudioTopicInfo", "┃ title  : title${liveStudioTopicInfo.title}")
        Logger.i("EVLiveStudioTopicInfo", "┃ icon   : ${liveStudioTopicInfo.icon}")
        Logger.i("EVLiveStudioTopicInfo", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
    }

    // 用户加入直播间的回调
    @EVLiveStudioUserJoinListInfo
    override fun onEVLiveStudioUserJoinListInfo(userJoinList: ArrayList<LiveStudioUserInfo>) {
        Logger.i("onEVLiveStudioUserJoinListInfo", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("onEVLiveStudioUserJoinListInfo", "┃ 用户进入直播间列表 : ${userJoinList.size}")
        Logger.i("onEVLiveStudioUserJoinListInfo", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // Converted once so the join view and the watcher list view get the same list.
        val watcherList = userJoinList.transferToILiveStudioWatcherList()

        mIncludeLiveStudioViewsBinding?.liveStudioUserJoinView?.join(watcherList)
        // The completion callback ignores all three arguments.
        mViewBinding?.userJoinAnimationView?.showJoinAnimation(userJoinList.transferToWatchingUserEntity()) { _, _, _ -> }

        userJoinList.forEach {
            if (it.name == LoginCache.getName()) {
            }
        }

        // 为年榜和总榜前三名的观众标记排名
        mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.userJoin(watcherList){ watchers ->
            getContributionYearTop3List().forEach { member ->
                for (watcher in watchers){
                    // Ranks are matched by name, not id. A member with a null user gives a null
                    // name, which only equals a watcher whose name is also null.
                    if (watcher.name == member.user?.name){
                        watcher.rankingListForYear = member.index
                        watcher.rankingListForYear = setTop3Index(watcher.rankingListForYear)
                    }
                }
            }
            // The all-time pass runs after the yearly one and writes a separate field, so one
            // watcher can carry both ranks.
            getContributionAllTop3List().forEach { member ->
                for (watcher in watchers){
                    if (watcher.name == member.user?.name){
                        watcher.rankingListForAll = member.index
                        watcher.rankingListForAll = setTop3Index(watcher.rankingListForAll)
                    }
                }
            }
        }

//        机器人列表的添加操作放在watcherList添加原始数据之后
        robotList.addAll(userJoinList)
    }

    // 用户离开观看直播间回调
    @EVLiveStudioUserLeaveListInfo
    override fun onEVLiveStudioUserLeaveListInfo(userLeaveList: ArrayList<LiveStudioUserInfo>) {
        Logger.i("UserLeaveListInfo", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("UserLeaveListInfo", "┃ 用户离开直播间列表 userLeaveList ${userLeaveList.size}")
        Logger.i("UserLeaveListInfo", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // Leave messages only update the watcher list view. The join view, the join animation and
        // robotList are not changed here.
        mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.userLeave(userLeaveList.transferToILiveStudioWatcherList())
    }

}
