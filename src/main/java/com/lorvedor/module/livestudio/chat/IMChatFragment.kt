/*
 * Shows a one-to-one IM conversation with one remote user, configured from the arguments bundle
 * that newInstance builds. In onCreate the fragment registers with the IM client's message
 * monitor, so its annotated receiver and send-status methods get messages and append them to the
 * content list until onDestroy unregisters. Input-panel and content-list callbacks come back here:
 * text is sent directly, images are picked, uploaded, then sent as image messages, and red
 * envelopes arrive through SendRedEnvelopeModel's response observer. Once the view exists,
 * refreshUserInfo fills mRemoteName, which the permission check, profile, report, gift and live
 * actions depend on. In live studio mode the chat list stays hidden until a permission response
 * reports the chat as available.
 */
package com.lorvedor.module.livestudio.chat

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.immodule.activity.SendRedEnvelopeActivity
import com.lorvedor.module.immodule.dialog.RedEnvelopeInfoDialog
import com.lorvedor.module.immodule.model.ChatSurroundingModel
import com.lorvedor.module.immodule.model.SendRedEnvelopeModel
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.FragmentImChatBinding
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.animationUtil.showGiftDialog
import com.lorvedor.module.livestudio.util.getReportReasonInfo
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMMessageSendStatus
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.brivatix.ui.dialog.OpenChatDialog
import com.brivatix.ui.dialog.TransferDialog
import com.brivatix.ui.view.IChatInputPanelClickListener
import com.brivatix.ui.view.Loading
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.livedatabus.IsFollowAnchorParameter
import com.talteren.network.model.FollowFriendModel
import com.talteren.network.repository.UserRepository
import com.talteren.network.response.UserInfoEntity
import com.renrovia.im.view.IChatContentClickListener
import com.prirara.furo.mediaselector.MediaSelector
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.bean.UploadSuccessEntity
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.interfaces.IUploadCallBackListener
import com.prirara.furo.uploader.net.enums.MediaModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IMChatFragment : Fragment(), IChatInputPanelClickListener, IChatContentClickListener {

    /**
     * Read from arguments in onCreate. It controls the toolbar's right image button, the report
     * text and the input panel's extra action button together.
     */
    private var isShowExtraActionButton: Boolean = false
    /**
     * Set by the host through setOnDismissClickListener and run on the toolbar's left button.
     * While it is null, that tap does nothing.
     */
    private var mDismissClickListener: (() -> Unit)? = null
    /**
     * Receives the image URL of a tapped image message, which is null when the message has no
     * image content.
     */
    private var mPreviewImageClickListener: ((String?) -> Unit)? = null
    lateinit var mViewBinding: FragmentImChatBinding
    /**
     * Conversation key for sending, marking read, loading local history and filtering incoming
     * messages. It becomes an empty string when the argument is absent.
     */
    lateinit var mRemoteImId: String
    /**
     * Stays null until refreshUserInfo succeeds with a non-null name. Before then, the profile,
     * report and gift actions do nothing, and the permission check and transfer receive an empty
     * or null name.
     */
    var mRemoteName: String? = null
    private lateinit var mRemoteNickname: String
    private lateinit var mRemoteAvatar: String

    lateinit var mLoading: Loading
    /**
     * In live studio mode chatting depends on the IM permission response: the tip and list
     * visibility follow it, and the gift action re-checks permission instead of opening the gift
     * dialog.
     */
    private var isLiveStudio: Boolean = false

    /**
     * Scoped to this fragment through ViewModelProvider(this). Its sendEnvelopeResponse is
     * observed forever from onViewCreated and detached in onDestroy.
     */
    private val mSendRedEnvelopeModel: SendRedEnvelopeModel by lazy {
        ViewModelProvider(this).get(SendRedEnvelopeModel::class.java)
    }
    /**
     * Holds imPermissionResponse, which onViewCreated observes and onChatInputPanelOpenPermission
     * reads for its latest value.
     */
    val mChatSurroundingModel: ChatSurroundingModel by lazy {
        ViewModelProvider(this).get(ChatSurroundingModel::class.java)
    }
    private val mUserModel: UserModel by lazy {
        ViewModelProvider(this).get(UserModel::class.java)
    }
    /**
     * Created directly rather than through ViewModelProvider, so it is not retained across
     * configuration changes.
     */
    private val mFollowFriendModel: FollowFriendModel by lazy {
        FollowFriendModel()
    }
    /**
     * A single instance is kept so that the object passed to observeForever is the same one
     * removed in onDestroy; a new instance there would not detach the original.
     */
    private val mRedEnvelopeChangedObserver = RedEnvelopeChangedObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to false or an empty string, so the lateinit fields are
        // always initialised before onViewCreated reads them.
        isShowExtraActionButton = arguments?.getBoolean(EXTRA_IS_SHOW_EXTRA_ACTION_BUTTON) ?: false
        mRemoteImId = arguments?.getString(EXTRA_REMOTE_IM_ID) ?: ""
        mRemoteNickname = arguments?.getString(EXTRA_REMOTE_NICKNAME) ?: ""
        mRemoteAvatar = arguments?.getString(EXTRA_REMOTE_AVATAR) ?: ""
        // 是否直播间聊天
        isLiveStudio = arguments?.getBoolean(EXTRA_IS_LIVE_STUDIO) ?: false

        // From here until onDestroy, the monitor delivers messages and send statuses to the
        // annotated methods below.
        EVIMClient.getInstance().messageMonitor.register(this)

        mLoading = Loading(activity as Activity)
        mUserModel.assets {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the binding is kept because every later view update goes
        // through it.
        mViewBinding = FragmentImChatBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so updates stop with the view. For example, in live mode a
        // response with available=false and needEcoin=100 shows a tip containing 100 and hides the
        // list, while available=true hides the tip and shows the list. Outside live mode the tip
        // is hidden and the list shown whatever the response says.
        mChatSurroundingModel.imPermissionResponse.observe(viewLifecycleOwner) {
            mViewBinding.chatInputPanelView.isSupportChat(it.available, isLiveStudio)
            mViewBinding.imChatContentListView.scrollToBottom()
            if (isLiveStudio) {
                mViewBinding.tvTip.text = "还需赠送${it.needEcoin}金币即可与TA开始聊天"
                mViewBinding.tvTip.visibility = if (it.available) View.GONE else View.VISIBLE
                mViewBinding.imChatContentListView.visibility =
                    if (it.available) View.VISIBLE else View.GONE
            } else {
                mViewBinding.tvTip.visibility = View.GONE
                mViewBinding.imChatContentListView.visibility = View.VISIBLE
            }

        }

        mViewBinding.customToolBar.setOnLeftButtonClickListener {
            mDismissClickListener?.invoke()
        }
        // Initial title from the arguments; refreshUserInfo replaces it with the fetched nickname.
        mViewBinding.customToolBar.setTitle(mRemoteNickname)
        mViewBinding.customToolBar.rightImageButtonView.visibility =
            if (isShowExtraActionButton) View.VISIBLE else View.GONE
        mViewBinding.customToolBar.setOnRightButtonClickListener {
            // Opens the remote user's profile only once mRemoteName is known.
            mRemoteName?.run {
                AutoService.loadAppModuleService()?.startUserCenterActivity(activity as Activity, this)
            }
        }
        mViewBinding.customToolBar.rightSecondTextView.visibility =
            if (isShowExtraActionButton) View.VISIBLE else View.GONE
        mViewBinding.customToolBar.setOnRightSecondTextClickListener {
            mRemoteName?.run {
                (activity as Activity).apply {
                    // Requests report reasons for the remote name, with the host activity as
                    // context.
                    getReportReasonInfo(this, this@run) {

                    }
                }
            }
        }

        mViewBinding.imChatContentListView.updateRemoteUserAvatar(mRemoteAvatar)
        // Registered on the fragment's lifecycle, not the view's, so the list view receives
        // fragment lifecycle events.
        lifecycle.addObserver(mViewBinding.imChatContentListView)
        mViewBinding.chatInputPanelView.setChatInputPanelClickListener(this)
        // Transfer and red-envelope entries follow global AppConfig flags, not per-conversation
        // settings.
        mViewBinding.chatInputPanelView.isSupportTransfer(AppConfig.isSupportIMTransfer)
        mViewBinding.chatInputPanelView.isSupportIMRedEnvelopes(AppConfig.isSupportIMRedEnvelopes)
        mViewBinding.chatInputPanelView.isShowExtraActionButton(isShowExtraActionButton)
        // Shows stored history for this conversation before any new messages are appended.
        mViewBinding.imChatContentListView.loadLocalMessage(mRemoteImId)
        mViewBinding.imChatContentListView.setChatContentClickListener(this)
        // observeForever has no lifecycle owner, so each emitted envelope is sent even while the
        // fragment is stopped, until onDestroy removes the observer.
        mSendRedEnvelopeModel.sendEnvelopeResponse.observeForever(mRedEnvelopeChangedObserver)

        // Runs after the binding is ready, because its success callback writes into the toolbar
        // and follow views.
        refreshUserInfo()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Must mirror the observeForever call; otherwise the observer would keep sending messages
        // for a destroyed fragment.
        mSendRedEnvelopeModel.sendEnvelopeResponse.removeObserver(mRedEnvelopeChangedObserver)
        EVIMClient.getInstance().messageMonitor.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen marks every message from this user as read and then recomputes the
        // unread total.
        EVIMClient.getInstance().chatManager.markReadAllMessageByUser(mRemoteImId)
        EVIMClient.getInstance().chatManager.refreshUnreadMessageCount()
    }

    /**
     * The annotation lists the message types this method is registered for.
     */
    @EVIMMessageReceiver(
        monitorFilter = [MessageType.TEXT, MessageType.IMAGE, MessageType.RED_ENVELOPE,
            MessageType.PRIVATE_CHAT, MessageType.VIDEO, MessageType.GIFT, MessageType.LIVE,
            MessageType.TRANSFER, MessageType.HOOK_UP, MessageType.OPEN_RED_ENVELOPE
        ]
    )
    fun onEVIMMessageReceiver(evIMMessageEntity: EVIMMessageEntity) {
        Logger.i(TAG, "--onEVIMMessageReceiver($evIMMessageEntity)   ${GsonUtils.toJson(evIMMessageEntity)}")
        // Keeps a message only if its sender is the remote user or the logged-in user's own IM id.
        // For example, with from "A", remote "B" and own "C", the message is dropped.
        if (mRemoteImId != evIMMessageEntity.from && AppLocalConfig.getUser()
                ?.imUser != evIMMessageEntity.from
        ) {
            return
        }
        mViewBinding.imChatContentListView.addNewMessage(evIMMessageEntity)
        // Marked read in this conversation only when the message carries an id.
        evIMMessageEntity.messageId?.run {
            EVIMClient.getInstance().chatManager.markReadMessage(mRemoteImId, this)
        }
    }

    @EVIMMessageSendStatus
    fun onEVIMSendMessageStatus(
        evIMMessageEntity: EVIMMessageEntity, sendMessageStatus: SendMessageStatus,
        evIMSendMessageExtraInfo: EVIMSendMessageExtraInfo
    ) {
        // SUCCESS, FAIL and ERROR all append the entity, so failed sends appear in the list, where
        // onChatContentResendClickListener can retry them. SENDING is only logged, and other
        // statuses are ignored.
        when (sendMessageStatus) {
            SendMessageStatus.SENDING -> Logger.i(
                "onEVIMSendMessageStatus", "消息发送中...  $evIMMessageEntity"
            )
            SendMessageStatus.SUCCESS -> {
                Logger.i("onEVIMSendMessageStatus", "消息发送成功  $evIMMessageEntity")
                mViewBinding.imChatContentListView.addNewMessage(evIMMessageEntity)
            }
            SendMessageStatus.FAIL -> {
                Logger.i(
                    "onEVIMSendMessageStatus", "消息发送失败，错误码：${evIMSendMessageExtraInfo.failCode}，"
                            + "错误信息：${evIMSendMessageExtraInfo.failMessage}  $evIMMessageEntity"
                )
                mViewBinding.imChatContentListView.addNewMessage(evIMMessageEntity)
            }
            SendMessageStatus.ERROR -> {
                val error = evIMSendMessageExtraInfo.error
                Logger.i(
                    "onEVIMSendMessageStatus",
                    "消息发送异常，异常信息：${error?.message}  $evIMMessageEntity"
                )
                mViewBinding.imChatContentListView.addNewMessage(evIMMessageEntity)
            }
            else -> {
            }
        }
    }

    private fun refreshUserInfo() {
        // The request runs on the IO scheduler and results arrive on the main thread, because the
        // callbacks touch views.
        UserRepository.getUserInfoByImId(mRemoteImId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<UserInfoEntity, Any>(requireContext()) {
                override fun onSuccess(t: UserInfoEntity) {
                    mViewBinding.customToolBar.setTitle(t.nickname)
                    // A non-null name is stored and triggers the permission check whose response
                    // drives the observer in onViewCreated. With a null name, no check runs and
                    // live-mode chat stays gated.
                    t.name?.apply {
                        mRemoteName = this
                        mChatSurroundingModel.checkImPermission(mRemoteName ?: "")
                    }

                    // The follow bar is shown only when the user is not yet followed.
                    mViewBinding.clFollowView.visibility = if (t.followed) View.GONE else View.VISIBLE
                    // The click handler captures this response; a null name makes the tap a no-op.
                    mViewBinding.tvFollow.setOnClickListener {
                        t.name?.apply {
                            follow(this)
                        }
                    }
                    mViewBinding.tvFollow.setBackgroundResource(R.drawable.selector_notice_subscribe_btn)
                }

                // Failures are ignored, leaving the argument title in place and mRemoteName null.
                override fun onFail(e: FailResponse<Any>?) {
                }

                override fun onOtherError(e: Throwable) {
                }
            })
    }

    fun follow(name: String) {
        // A user counts as the anchor only in live mode with a name equal to
        // AnchorInfoUtils.anchorName; then the anchor's vid is sent, or an empty string if it is
        // null. Every other follow sends an empty string.
        val isAnchor = isLiveStudio && name == AnchorInfoUtils.anchorName
        mFollowFriendModel.followFriend(name, if (isAnchor) AnchorInfoUtils.vid ?: "" else "") {
            // 关注成功
            mViewBinding.clFollowView.visibility = View.GONE

            // Publishes the new follow state on this bus key so other observers of the key can
            // update.
            LiveDataBusX.getInstance()
                .with("USER_INFO_DIALOG_IS_FOLLOW_ANCHOR", IsFollowAnchorParameter::class.java)
                .value = IsFollowAnchorParameter(name, true)
        }
    }

    /**
     * Uses the last permission response and does nothing if none has arrived yet or chat is
     * already available. The dialog's action reuses the gift path.
     */
    override fun onChatInputPanelOpenPermission() {
        mChatSurroundingModel.imPermissionResponse.value?.run {
            Logger.e("开通礼物", GsonUtils.toJson(this))
            if (!this.available) {
                OpenChatDialog(childFragmentManager, needEcoin.toString(), {
                    onChatInputPanelSendGiftMessage()
                }).show()
            }
        }
    }

    override fun onChatInputPanelSendTextMessage(message: String) {
        // Nothing is appended locally here; the message appears through the send-status callback.
        EVIMClient.getInstance().chatManager.sendTextMessage(mRemoteImId, message)
    }

    override fun onChatInputPanelSendImageMessage() {
        // Only the first selected result is uploaded; an empty result list does nothing.
        MediaSelector.selectImageWithCrop(
            activity as Activity,
            1, true, true
        ) { results ->
            results.getOrNull(0)?.run {
                // Uploaded under the CHAT module with the logged-in name, or an empty string if
                // none. Each uploaded file becomes a separate image message.
                UploadClient.instance.uploadManager.uploadByMediaModule(
                    EVBaseNetworkClient.applicationContext, MediaModule.CHAT, LoginCache.name ?: "",
                    null, object : IUploadCallBackListener {
                        // The loading view is shown at start, its text updated with total
                        // progress, and it is dismissed in onUploadLoadingEnd.
                        override fun onUploadLoadingStart() {
                            mLoading.show()
                        }

                        override fun onTotalUploadProgress(totalProgress: Int) {
                            mLoading.show("上传中\n$totalProgress%")
                        }

                        // Per-file progress is not shown; only the total is used.
                        override fun onCurrentUploadProgress(
                            position: Int, uploadEntity: UploadEntity, currentSize: Long,
                            totalSize: Long
                        ) {
                        }

                        override fun onUploadSuccess(data: ArrayList<UploadSuccessEntity>) {
                            data.forEach {
                                EVIMClient.getInstance().chatManager.sendImageMessage(mRemoteImId, it.uploadFileName, it.uploadUrl, it.size, it.mimeType)
                                Logger.i("onUploadSuccess", "图片上传成功：$it")
                            }
                        }

                        override fun onUploadError(throwable: Throwable?) {
                            //上传异常
                            Logger.e("onUploadError", "图片上传异常：${throwable?.message}")
                            // Upload errors and OSS failures both end in the same toast.
                            FastToast.show(EVBaseNetworkClient.applicationContext, "图片上传失败")
                        }

                        override fun onUploadFailed(
                            ossClientException: OSSClientException?,
                            ossServiceException: OSSServiceException?
                        ) {
                            //上传失败
                            Logger.e("onUploadFailed", "图片上传失败：${ossClientException?.message} ${ossServiceException?.message}")
                            FastToast.show(EVBaseNetworkClient.applicationContext, "图片上传失败")
                        }

                        override fun onUploadLoadingEnd() {
                            mLoading.dismiss()
                        }
                    }, object : UploadEntity {
                        override fun getLocalMediaPath(): String = this@run.localMediaPath

                        override fun getMimeType(): String = this@run.mimeType

                        override fun getMediaWidth(): Int = this@run.mediaWidth

                        override fun getMediaHeight(): Int = this@run.mediaHeight

                    })

            }
        }
    }

    override fun onChatInputPanelSendVideoMessage() {

    }

    override fun onChatInputPanelSendRedEnvelopeMessage() {
        // Opens the red-envelope screen for this conversation, passing the remote IM id.
        SendRedEnvelopeActivity.startActivity(activity as Activity, mRemoteImId)
    }

    override fun onChatInputPanelSendTransferMessage() {
        // The confirmed balance is sent as a string; mRemoteName may still be null if user info
        // has not loaded.
        TransferDialog.Builder(childFragmentManager)
            .setOnConfirmListener { dialog, balance ->
                mSendRedEnvelopeModel.transfer(mRemoteName, mRemoteImId, balance.toString())
            }.create().show()
    }

    override fun onChatInputPanelSendGiftMessage() {
        // In live mode this only refreshes permission. Otherwise it opens the gift dialog, which
        // needs a known mRemoteName and an attached activity, and re-checks permission from the
        // dialog's callback.
        if (isLiveStudio) {
            // 刷新是否可以聊天
            mChatSurroundingModel.checkImPermission(mRemoteName ?: "")
        } else {
            // 打开礼物页面
            mRemoteName?.let { remoteName ->
                activity?.apply {
                    showGiftDialog(this, childFragmentManager, remoteName, mRemoteImId, mViewBinding.slideInOutView2,
                        isImChat = true) {
                        // 刷新是否可以聊天
                        mChatSurroundingModel.checkImPermission(mRemoteName ?: "")
                    }
                }
            }
        }
    }

    override fun onChatContentPreviewImageClickListener(
        view: View,
        messageEntity: EVIMMessageEntity
    ) {
        // Forwards the image URL to the host, which decides how to preview it.
        mPreviewImageClickListener?.invoke(messageEntity.messageImageContent?.url)
    }

    override fun onChatContentPreviewVideoClickListener(messageEntity: EVIMMessageEntity) {
        FastToast.show(requireContext(), "暂不支持")
    }

    /**
     * Debounce for red-envelope taps: a tap counts only if more than delay ms have passed since
     * the last accepted tap. For example, after a tap accepted at 10000, a tap at 11500 (gap 1500)
     * is ignored and a tap at 12001 is accepted.
     */
    private var lastClickTime: Long = 0
    private val delay = 2000L
    override fun onChatContentOpenRedEnvelopeClickListener(messageEntity: EVIMMessageEntity, acceptRedPackCallback: () -> Unit) {
        val timestamp = System.currentTimeMillis()
        if (timestamp - lastClickTime > delay) {
            lastClickTime = timestamp
            // showTail is true when the envelope did not come from the remote user, so it was sent
            // by the local side.
            val showTail = messageEntity.from != mRemoteImId
            // Missing envelope and message ids are passed as empty strings.
            RedEnvelopeInfoDialog(
                activity as Activity,
                messageEntity.messageRedEnvelopeContent?.redEnvelopeId ?: "", mRemoteImId,
                messageEntity.messageId ?: "", showTail
            )
        }
    }

    override fun onChatContentLiveClickListener(messageEntity: EVIMMessageEntity) {
        // Opens the remote user's live studio by name.
        LiveStudioManager.startUserLiveStudioActivity(activity as Activity, mRemoteName)
    }

    override fun onChatContentResendClickListener(messageEntity: EVIMMessageEntity) {
        // Resends within the same conversation; the outcome comes back through
        // onEVIMSendMessageStatus.
        EVIMClient.getInstance().chatManager.resendMessage(mRemoteImId, messageEntity)
    }

    override fun onChatContentPrivateChatClickListener(messageEntity: EVIMMessageEntity) {

    }

    /**
     * Replaces any previously set listener.
     */
    fun setOnDismissClickListener(listener: () -> Unit) {
        mDismissClickListener = listener
    }

    /**
     * Replaces any previously set listener; the host receives the tapped image URL.
     */
    fun setOnPreviewImageClickListener(listener: (String?) -> Unit) {
        mPreviewImageClickListener = listener
    }

    /**
     * Each emitted RedEnvelope becomes a red-envelope message to mRemoteImId, carrying its id, its
     * title and its amount as a string.
     */
    inner class RedEnvelopeChangedObserver : Observer<SendRedEnvelopeModel.RedEnvelope> {
        override fun onChanged(t: SendRedEnvelopeModel.RedEnvelope) {
            EVIMClient.getInstance().chatManager.sendRedEnvelopeMessage(
                mRemoteImId, t.id, t.title,
                t.amount.toString()
            )
        }
    }

    companion object {

        /**
         * Builds the arguments bundle that onCreate reads. Null strings are stored as null and
         * become empty strings there, and isLiveStudio defaults to false.
         */
        @JvmStatic
        fun newInstance(
            isShowExtraActionButton: Boolean, remoteImId: String?,
            remoteNickname: String?, remoteAvatar: String?, isLiveStudio: Boolean = false
        ): IMChatFragment {
            return IMChatFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_IS_SHOW_EXTRA_ACTION_BUTTON, isShowExtraActionButton)
                    putString(EXTRA_REMOTE_IM_ID, remoteImId)
                    putString(EXTRA_REMOTE_NICKNAME, remoteNickname)
                    putString(EXTRA_REMOTE_AVATAR, remoteAvatar)
                    putBoolean(EXTRA_IS_LIVE_STUDIO, isLiveStudio)
                }
            }
        }

        private val TAG = IMChatFragment::class.java.simpleName
        /**
         * These keys are shared by newInstance and onCreate; changing one side alone breaks
         * argument passing.
         */
        private const val EXTRA_IS_SHOW_EXTRA_ACTION_BUTTON = "EXTRA_IS_SHOW_EXTRA_ACTION_BUTTON"
        private const val EXTRA_REMOTE_IM_ID = "EXTRA_REMOTE_IM_ID"
        private const val EXTRA_REMOTE_NICKNAME = "EXTRA_REMOTE_NICKNAME"
        private const val EXTRA_REMOTE_AVATAR = "EXTRA_REMOTE_AVATAR"
        private const val EXTRA_IS_LIVE_STUDIO = "EXTRA_IS_LIVE_STUDIO"
    }

}
