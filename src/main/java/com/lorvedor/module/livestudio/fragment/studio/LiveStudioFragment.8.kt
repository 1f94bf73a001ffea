package com.lorvedor.module.livestudio.fragment.studio

import android.util.Log
import android.view.View
import com.lorvedor.evlivemodule.listener.ILiveStudioPrepareListener
import com.lorvedor.evlivemodule.listener.IUserStudioActionListener
import com.lorvedor.evlivemodule.manager.WatcherManager
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.dialog.WorldLoudspeakerTipsDialog
import com.lorvedor.module.livestudio.extension.makeLocalCommentData
import com.lorvedor.module.livestudio.manager.LiveStudioExtraCommentManager
import com.lorvedor.module.livestudio.manager.LiveStudioLoudspeakerManager
import com.lorvedor.module.livestudio.manager.LiveStudioPKManager
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherLayoutManager
import com.lorvedor.module.livestudio.parser.CustomMessageParser
import com.lorvedor.module.livestudio.view.CommentMessageChannel
import com.lorvedor.module.livestudio.view.OnCommentEditorListener
import com.lorvedor.module.livestudio.view.ReplyInfo
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioComment
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioCommentReplyListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.brivatix.commen.util.FastToast
import com.brivatix.common.util.Logger
import com.brivatix.live.watcher.view.EVMediaPlayerView

// Part of the LiveStudioFragment class: it handles comment editor visibility,
// sending comments and messages, and routing received custom messages.
// Used here, declared in other parts:
//   fun getStudioEntity(): StudioEntity
//   class StudioCustomMessageParser : ICustomMessageParser
open class LiveStudioFragment:BaseWatcherFragment(),
    ILiveStudioPrepareListener,
    EVMediaPlayerView.IMediaPlayerStatusMonitor,
    OnCommentEditorListener,
    IUserStudioActionListener,
    ILiveStudioUserInfoClickListener,
    ILiveStudioCommentReplyListener
{

    /** 评论类型  0： 公屏评论，1：粉丝团评论 */
    private var mCommentType = 0

    // This is passed into every local comment built by showLocalComment.
    private var fansType = 0


    private val mWatcherManager = WatcherManager(EVBaseNetworkClient.applicationContext, this)
    private val mCustomMessageParser = CustomMessageParser(StudioCustomMessageParser())
    private var mIncludeLiveStudioViewsBinding: IncludeLiveStudioViewsBinding? = null
    private var mLiveStudioWatcherLayoutManager: LiveStudioWatcherLayoutManager? = null
    /** 自定义消息接收 */
    @EVLiveStudioReceiveCustomMessage
    open fun onEVLiveStudioReceiveCustomMessage(json: String) {
        // The payload is written between framing lines so it stands out in the log.
        Logger.i(
            "ReceiveCustomMessage",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        Logger.i("ReceiveCustomMessage", "┃ 观众端 收到透传消息")
        Logger.i(
            "ReceiveCustomMessage",
            "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        Logger.i("ReceiveCustomMessage", "┃ >> $json")
        Logger.i(
            "ReceiveCustomMessage",
            "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )

        // Every payload goes to every parser in turn, and each one picks out its own message
        // types. Managers that are still null are skipped, so messages that arrive before they
        // exist are never handled by them.
        mCustomMessageParser.parse(json)
        mLiveStudioPKManager?.parse(json)
        mLiveStudioLoudspeakerManager?.parse(json)
        mLiveStudioWatcherLayoutManager?.parse(json)
        mLiveStudioExtraCommentManager?.parse(json)
    }

    private var mViewBinding: FragmentLiveStudioBinding? = null

    // Scrolling between studios and the clear-screen gesture are turned off while the editor is
    // open. onCommentEditorHidden turns both back on, so the two must stay paired.
    override fun onCommentEditorShow() {
        setStudioScrollable(false)
        mViewBinding?.clearScreenLayout?.isEnabled = false

    }

    override fun onCommentSend(
        commentMessageChannel: CommentMessageChannel,
        comment: String?,
        replyUserInfo: ReplyInfo?
    ) {
        when (commentMessageChannel) {
            CommentMessageChannel.PUBLIC -> {
                // The local copy is only shown once liveStudioCommentInfo is set. It is added
                // before the server answers, so it stays on screen even when the send later fails
                // or the user is muted.
                if (liveStudioCommentInfo != null) {
                    showLocalComment(comment, replyUserInfo)
                }
                // A null replyUserInfo sends a plain comment with null reply fields. mCommentType
                // picks between the public screen and the fans' group, the same way the local copy
                // picks its list.
                mWatcherManager.replyMessage(comment, replyUserInfo?.replyName,
                    replyUserInfo?.replyNickname, replyUserInfo?.commentId,
                    mCommentType, object : ISendMessageListener {
                        override fun onSendMessageSuccess(message: LiveStudioMessageInfo) {}
                        override fun onSendShutUp(message: LiveStudioMessageInfo) {
                            Logger.e("onCommentSend", "onSendShutUp${message.message}")
                            FastToast.show(requireContext(), getString(R.string.comment_fail_by_shut_up))
                        }

                        override fun onSendError(error: Throwable) {}
                        override fun onSendFail(error: String) {
                            Logger.e("onCommentSend", "onSendFail${error}")
                        }

                        override fun onSendFail(message: LiveStudioMessageInfo) {
                            Logger.e("onCommentSend", "onSendFail${message.message}")
                        }

                        override fun onSendSensitive(message: LiveStudioMessageInfo) {}
                    })

            }
            CommentMessageChannel.BARRAGE -> {
                mStudioDanmakuModel.sendBarrage(
                    mLiveStudioParams.vid, comment
                ) { }
            }
            CommentMessageChannel.WORLD -> {
                mStudioDanmakuModel.sendWorldLoudspeaker(comment, { }) {
                    WorldLoudspeakerTipsDialog(childFragmentManager).show()
                }
            }
            else -> {
            }
        }

    }


    // This stays null until it is assigned from outside this class. While it is null, sent public
    // comments are not echoed locally.
    var liveStudioCommentInfo: LiveStudioCommentInfo? = null


    private var mLiveStudioPKManager: LiveStudioPKManager? = null
    private var mLiveStudioLoudspeakerManager: LiveStudioLoudspeakerManager? = null
    private var mLiveStudioExtraCommentManager: LiveStudioExtraCommentManager? = null

    // Null or empty text adds nothing. Text made only of spaces still passes this check.
    private fun showLocalComment(content: String?, replyUserInfo: ReplyInfo?) {
        if (content == null || content.isEmpty()) {
            return
        }
        val localComment = makeLocalCommentData(
            content, liveStudioCommentInfo, fansType, studioEntity, replyUserInfo
        )
        val listLocalComment = ArrayList<ILiveStudioComment>()
        listLocalComment.add(localComment)
        // 0 puts the copy in the public list and 1 in the fans' group list. Any other value builds
        // the comment but shows it nowhere.
        when (mCommentType) {
            0 -> {
                mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.appendMessage(
                    listLocalComment
                )
            }
            1 -> {
                mIncludeLiveStudioViewsBinding?.liveStudioFansCommentListView?.appendMessage(
                    listLocalComment
                )
                // This visibility check is only logged and does not change what is shown.
                val show =
                    mIncludeLiveStudioViewsBinding?.liveStudioFansCommentListView?.visibility == View.VISIBLE
                Log.i("Chosen", "粉丝团列表是否可见：$show")
            }
        }
    }

    override fun onCommentEditorHidden() {
        setStudioScrollable(true)
        mViewBinding?.clearScreenLayout?.isEnabled = true

    }


}
