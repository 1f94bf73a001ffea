/*
 * Shows a one-to-one chat as a RecyclerView inside a pull-to-refresh container, with the newest
 * message at the bottom. loadLocalMessage creates the adapter and asks the client for the newest
 * page of cached history. The shared LoadChatMessageListListener fills the adapter with that page.
 * Later, onRefresh asks for the next older page, using the oldest loaded message as the cursor.
 * addNewMessage and openRedEnvelop change rows that are already loaded, and
 * ChatContentListViewAdapter picks one item provider per row from the sender and the message type.
 * Clicks inside rows go to an IChatContentClickListener set by the host; loadLocalMessage must run
 * before any data call, because until then the adapter is null and those calls change no rows.
 */
package com.renrovia.im.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.databinding.ViewImChatContentListBinding
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.listener.ILoadChatMessageListListener
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.KeyboardUtil
import com.brivatix.common.util.Logger
import com.brivatix.common.util.OnSoftKeyBoardChangeListener
import com.brivatix.common.util.StringUtils
import com.brivatix.common.util.TimeFormat
import com.brivatix.common.util.TimeUtils
import com.google.android.material.imageview.ShapeableImageView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * One object acts as the layout, the lifecycle observer, the pull-down listener and the
 * soft-keyboard listener, so page lifecycle, refresh gestures and keyboard changes all arrive
 * here.
 */
class IMChatContentListView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), LifecycleObserver, OnRefreshListener,
        OnSoftKeyBoardChangeListener {

    /**
     * Inflated with attachToParent true, so the refresh view and recycler view are already
     * children of this layout when the init block below runs; property initializers and init
     * blocks run in declaration order.
     */
    private val mViewBinding: ViewImChatContentListBinding =
        ViewImChatContentListBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read once at construction, so an owner id that the client sets later is not seen by this
     * view; the adapter compares each message sender with this value to put it on the right side.
     */
    private val mLocalImId: String = EVIMClient.getInstance().ownerImId ?: ""

    /**
     * Every left-side provider loads this into its avatar view; setting it does not rebind rows,
     * so rows already on screen keep the old avatar until they are bound again.
     */
    private var mRemoteUserAvatar: String? = null
    /**
     * Set by loadLocalMessage and used as the conversation key for every history query, including
     * the paging query in onRefresh.
     */
    private var mRemoteImId: String = ""

    /**
     * Page size for each history query and the paging threshold: with 50 here, a returned page of
     * 50 rows turns pull-down on and a page of 49 turns it off.
     */
    private val mLimit = 50  // 每次加载的消息条数
    /**
     * Null until loadLocalMessage; every use goes through a safe call, so before that point data
     * calls change nothing.
     */
    private var mChatContentListViewAdapter: ChatContentListViewAdapter? = null
    /**
     * One instance serves both the first query and every paging query, so its success handler
     * tells them apart by whether the adapter already holds rows.
     */
    private val mLoadChatMessageListListener: LoadChatMessageListListener = LoadChatMessageListListener()

    /**
     * Pull-down starts disabled; onLoadChatMessageListSuccess turns it on only after a full page
     * arrives, so no older page can be requested before the first load ends.
     */
    init {
        val refreshView = mViewBinding.refreshView
        refreshView.isNestedScrollingEnabled = true
        // 不启用下拉刷新
        refreshView.setEnableRefresh(false)
        // 不启用上拉加载
        refreshView.setEnableLoadMore(false)
        // Pull-down gestures come to onRefresh on this view, and loadingEnd ends the spinner when
        // the query finishes.
        refreshView.setOnRefreshListener(this)

        val recyclerView = mViewBinding.recyclerView
        // 固定大小
        recyclerView.setHasFixedSize(true)
        // 设置LayoutManager
        val layoutManager = LinearLayoutManager(context)
        layoutManager.stackFromEnd = true
        // With reverseLayout, adapter position 0 is drawn at the bottom, so data index 0 is the
        // newest row: new messages are inserted at 0, older pages are appended at the end, and
        // scrollToBottom scrolls to 0.
        layoutManager.reverseLayout = true
        recyclerView.layoutManager = layoutManager

        // A tap on the list itself closes the soft keyboard.
        recyclerView.setOnClickListener {
            KeyboardUtil.closeKeyboard(recyclerView)
        }
    }

    /**
     * Runs only if the host adds this view as an observer of a Lifecycle; it forwards the create
     * event to the recycler view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onFatherCreate() {
        mViewBinding.recyclerView.onFatherCreate()
    }

    /**
     * Forwards the host's destroy event to the recycler view, again only when this view is
     * registered as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFatherDestroy() {
        mViewBinding.recyclerView.onFatherDestroy()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val recyclerView = mViewBinding.recyclerView
        // The keyboard listener is registered on attach and removed in onDetachedFromWindow, so
        // its registration lasts only while the view is in a window.
        KeyboardUtil.setOnSoftKeyBoardChangeListener(recyclerView, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val recyclerView = mViewBinding.recyclerView
        KeyboardUtil.removeOnSoftKeyBoardChangeListener(recyclerView)
    }

    /**
     * Null until setChatContentClickListener runs; every row click uses a safe call on it, so
     * clicks made before then do nothing.
     */
    private var mIChatContentClickListener: IChatContentClickListener? = null

    /**
     * 设置聊天消息内容监听器
     */
    fun setChatContentClickListener(listener: IChatContentClickListener) {
        this.mIChatContentClickListener = listener
    }

    /**
     * 加载本地消息
     */
    fun loadLocalMessage(remoteImId: String) {
        // Each call builds a new adapter and replaces the old one, which drops any rows from an
        // earlier conversation. The new adapter starts empty, so the coming success callback takes
        // its first-load branch.
        mRemoteImId = remoteImId
        this.mChatContentListViewAdapter = ChatContentListViewAdapter(mLocalImId, mRemoteImId)
        // 设置适配器
        mViewBinding.recyclerView.adapter = mChatContentListViewAdapter
        // 先查询本地消息
        EVIMClient.getInstance().chatManager.getHistoryChatMessageFromCache(
                mRemoteImId, mLimit, null, null, mLoadChatMessageListListener)
    }

    /**
     * 更新对方头像
     */
    fun updateRemoteUserAvatar(avatar: String?) {
        // 更新对方头像
        this.mRemoteUserAvatar = avatar
    }

    /**
     * 加载聊天历史记录监听器
     */
    inner class LoadChatMessageListListener : ILoadChatMessageListListener {
        override fun loadingStart() {
        }

        /**
         * Called for both the first load and paging; finishRefresh stops the pull-down spinner
         * that onRefresh started.
         */
        override fun loadingEnd() {
            mViewBinding.refreshView.finishRefresh()
        }

        /**
         * The list is shown with its first element at the bottom of the screen, because data index
         * 0 is drawn at the bottom.
         */
        override fun onLoadChatMessageListSuccess(list: ArrayList<EVIMMessageEntity>, isFromCache: Boolean) {
            // Example with mLimit 50: a page of 30 disables pull-down. A page of 50 enables it, so
            // one more query is made, and that query's short or empty result then turns it off.
            if (mLimit > list.size) {
                mViewBinding.refreshView.setEnableRefresh(false)
            } else {
                mViewBinding.refreshView.setEnableRefresh(true)
            }
            Logger.i("IMChatContentListView", "mChatContentListViewAdapter = ${mChatContentListViewAdapter}")
            // With no rows yet, the page replaces the data and the list jumps to the newest row.
            // Otherwise the page is appended after the oldest row, which puts it above the current
            // rows on screen. If the adapter is null, this branch is taken but both adapter calls
            // are skipped.
            if (mChatContentListViewAdapter?.data.isNullOrEmpty()) {
                // 第一次加载消息
                mChatContentListViewAdapter?.setNewInstance(list)
                scrollToBottom()
            } else {
                // 大于一次加载消息
                mChatContentListViewAdapter?.addData(list)
            }
        }

        /**
         * Errors and failures change no rows and leave pull-down enabled or disabled as it was.
         */
        override fun onLoadChatMessageListError(throwable: Throwable?) {
        }

        override fun onLoadChatMessageListFail(code: String, message: String) {
        }
    }

    /**
     * 添加新消息
     */
    fun addNewMessage(messageEntity: EVIMMessageEntity) {
        Logger.i("addNewMessage", "addNewMessage($messageEntity)")
        // An open-envelope notice first marks the envelope it refers to as opened. The notice is
        // then stored as a row of its own by the code below.
        if (messageEntity.messageType == MessageType.OPEN_RED_ENVELOPE) {
            val messageOpenRedEnvelopContent = messageEntity.messageOpenRedEnvelopContent
            openRedEnvelop(messageOpenRedEnvelopContent?.messageId)
        }
        // A matching rowId means the message is already listed. Only its messageId is copied over,
        // so the row keeps its place and no duplicate is added; the search stops at the first
        // match.
        mChatContentListViewAdapter?.data?.let { list ->
            for (element in list) {
                if (element.rowId == messageEntity.rowId) {
                    Logger.i("addNewMessage", "addNewMessage  1111")
                    element.messageId = messageEntity.messageId
                    // Redraws every row, because the loop does not track the matched index.
                    mChatContentListViewAdapter?.notifyDataSetChanged()
                    return
                }
            }
        }
        Logger.i("addNewMessage", "addNewMessage  22222")
        // An unmatched message is new: it goes in at index 0, the bottom of the screen, and the
        // list scrolls smoothly to it.
        mChatContentListViewAdapter?.addData(0, messageEntity)
        mViewBinding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * 拆红包
     */
    fun openRedEnvelop(messageId: String?) {
        Logger.i("openRedEnvelop", "openRedEnvelop($messageId)")
        // Scans from index 0, the newest row, and stops at the first entry whose messageId equals
        // the argument. A null argument matches the first entry whose messageId is also null. If
        // nothing matches, no row changes and the client is not told.
        mChatContentListViewAdapter?.data?.forEachIndexed { index, messageEntity ->
            if (messageId == messageEntity.messageId) {
                val messageRedEnvelopeContent = messageEntity.messageRedEnvelopeContent
                // When the entry has no envelope content, no flag is set, but the row is still
                // redrawn and the client is still told.
                messageRedEnvelopeContent?.isOpened = true
                messageEntity.messageRedEnvelopeContent = messageRedEnvelopeContent
                mChatContentListViewAdapter?.notifyItemChanged(index)
                // The client is told only after the local row has changed. Its result callback is
                // empty, so the row stays marked as opened whatever the client reports.
                EVIMClient.getInstance().chatManager.markRedEnvelopeOpened(messageId
                        ?: "") { }
                return
            }
        }
    }

    /**
     * 消息列表适配器
     */
    inner class ChatContentListViewAdapter(
            val localImId: String,
            val remoteImId: String
    ) : BaseProviderMultiAdapter<EVIMMessageEntity>() {

        /**
         * Registers 21 providers: ten for left rows, ten for right rows and one for unknown rows.
         * getItemType must return the itemViewType of one of them for every row, which its else
         * branches ensure by falling back to UNKNOWN.
         */
        init {
            addItemProvider(LeftTextItemProvider())
            addItemProvider(LeftImageItemProvider())
            addItemProvider(LeftRedEnvelopeItemProvider())
            addItemProvider(LeftPrivateChatItemProvider())
            addItemProvider(LeftVideoItemProvider())
            addItemProvider(LeftGiftItemProvider())
            addItemProvider(LeftLiveItemProvider())
            addItemProvider(LeftTransferItemProvider())
            addItemProvider(LeftHookUpItemProvider())
            addItemProvider(LeftOpenRedEnvelopeItemProvider())

            addItemProvider(RightTextItemProvider())
            addItemProvider(RightImageItemProvider())
            addItemProvider(RightRedEnvelopeItemProvider())
            addItemProvider(RightPrivateChatItemProvider())
            addItemProvider(RightVideoItemProvider())
            addItemProvider(RightGiftItemProvider())
            addItemProvider(RightLiveItemProvider())
            addItemProvider(RightTransferItemProvider())
            addItemProvider(RightHookUpItemProvider())
            addItemProvider(RightOpenRedEnvelopeItemProvider())

            addItemProvider(UnknownItemProvider())
        }

        /**
         * Example: a TEXT message whose from equals localImId maps to RIGHT_TEXT and is drawn by
         * RightTextItemProvider; the same message from remoteImId maps to LEFT_TEXT. If the two
         * ids are equal, the right side wins because it is checked first.
         */
        override fun getItemType(data: List<EVIMMessageEntity>, position: Int): Int {
            val item = data[position]
            // The sender is checked against the local id first. A message from neither id maps to
            // UNKNOWN, and so does an unlisted messageType; UnknownItemProvider shows those.
            return if (item.from == localImId) {
                // 右边
                when (item.messageType) {
                    MessageType.TEXT -> ChatContentItemType.RIGHT_TEXT.type
                    MessageType.IMAGE -> ChatContentItemType.RIGHT_IMAGE.type
                    MessageType.RED_ENVELOPE -> ChatContentItemType.RIGHT_RED_ENVELOPE.type
                    MessageType.PRIVATE_CHAT -> ChatContentItemType.RIGHT_PRIVATE_CHAT.type
                    MessageType.VIDEO -> ChatContentItemType.RIGHT_VIDEO.type
                    MessageType.GIFT -> ChatContentItemType.RIGHT_GIFT.type
                    MessageType.LIVE -> ChatContentItemType.RIGHT_LIVE.type
                    MessageType.TRANSFER -> ChatContentItemType.RIGHT_TRANSFER.type
                    MessageType.HOOK_UP -> ChatContentItemType.RIGHT_HOOK_UP.type
                    MessageType.OPEN_RED_ENVELOPE -> ChatContentItemType.RIGHT_OPEN_RED_ENVELOPE.type
                    else -> ChatContentItemType.UNKNOWN.type
                }
            } else if (item.from == remoteImId) {
                // 左边
                when (item.messageType) {
                    MessageType.TEXT -> ChatContentItemType.LEFT_TEXT.type
                    MessageType.IMAGE -> ChatContentItemType.LEFT_IMAGE.type
                    MessageType.RED_ENVELOPE -> ChatContentItemType.LEFT_RED_ENVELOPE.type
                    MessageType.PRIVATE_CHAT -> ChatContentItemType.LEFT_PRIVATE_CHAT.type
                    MessageType.VIDEO -> ChatContentItemType.LEFT_VIDEO.type
                    MessageType.GIFT -> ChatContentItemType.LEFT_GIFT.type
                    MessageType.LIVE -> ChatContentItemType.LEFT_LIVE.type
                    MessageType.TRANSFER -> ChatContentItemType.LEFT_TRANSFER.type
                    MessageType.HOOK_UP -> ChatContentItemType.LEFT_HOOK_UP.type
                    MessageType.OPEN_RED_ENVELOPE -> ChatContentItemType.LEFT_OPEN_RED_ENVELOPE.type
                    else -> ChatContentItemType.UNKNOWN.type
                }
            } else {
                ChatContentItemType.UNKNOWN.type
            }
        }
    }

    /**
     * 左边文本消息
     */
    inner class LeftTextItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        /**
         * Left-side rows come from the remote user, so their avatar is mRemoteUserAvatar, not a
         * field of the message.
         */
        override val itemViewType: Int
            get() = ChatContentItemType.LEFT_TEXT.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_left_text

        /**
         * Each timed provider converts item.time to a long and formats it as a full date and time
         * for tv_time. getViewOrNull returns null for an id missing from the layout, and that step
         * is then skipped.
         */
        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.let {
                Glide.with(it).load(mRemoteUserAvatar).into(it)
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = item.messageTextContent
        }
    }

    /**
     * 左边图片消息
     */
    inner class LeftImageItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.LEFT_IMAGE.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_left_image

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr

            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.let {
                Glide.with(it).load(mRemoteUserAvatar).into(it)
            }
            // The click passes the tapped image view itself along with the item; the cast holds
            // because the listener is set on a ShapeableImageView.
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_image)?.let {
                Glide.with(it).load(item.messageImageContent?.url).into(it)
                it.setOnClickListener {
                    mIChatContentClickListener?.onChatContentPreviewImageClickListener(
                            it as ShapeableImageView,
                            item
                    )
                }
            }
        }
    }

    /**
     * 左边红包消息
     */
    inner class LeftRedEnvelopeItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.LEFT_RED_ENVELOPE.type

        override val layoutId: Int
            get() = R.layout.item_chat_content_list_left_red_envelope

        /**
         * Shows the envelope with the remote avatar and a status label, and hands taps on the
         * envelope to the host.
         */
        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            Log.i("Chosen", "红包数据结构：" + item)
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.let {
                Glide.with(it).load(mRemoteUserAvatar).into(it)
            }
            val tvStatus = helper.getViewOrNull<TextView>(R.id.get_status)

            val clRedEnvelop = helper.getViewOrNull<ConstraintLayout>(R.id.cl_red_envelop)
            clRedEnvelop?.setOnClickListener {
                // The host gets the item plus a callback that relabels the tvStatus captured at
                // this bind. The callback changes only the label; the item's isOpened flag is set
                // by openRedEnvelop.
                mIChatContentClickListener?.onChatContentOpenRedEnvelopeClickListener(item) {
                    tvStatus?.text = "已领取"
                }
            }
            // Both branches set the label, so a recycled holder never keeps the label of the row
            // bound before. The label follows isOpened on each bind, so after a rebind it shows
            // what the flag says.
            if (item.messageRedEnvelopeContent?.isOpened == true) {
                tvStatus?.text = "已领取"
            } else {
                tvStatus?.text = "红包"
            }
        }
    }

    /**
     * 左边私聊消息
     */
    inner class LeftPrivateChatItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.LEFT_PRIVATE_CHAT.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_left_private_chat

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.let {
                Glide.with(it).load(mRemoteUserAvatar).into(it)
            }
            // Only tv_jump reacts to taps, and it hands the whole item to the host.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_jump)?.setOnClickListener {
                mIChatContentClickListener?.onChatContentPrivateChatClickListener(item)
            }
        }
    }

    /**
     * 左边视频消息
     */
    inner class LeftVideoItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.LEFT_VIDEO.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_left_video

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.let {
                Glide.with(it).load(mRemoteUserAvatar).into(it)
            }
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_video_cover)?.let {
                // The cover image is loaded from the video content's url; a tap on it passes the
                // item to the video preview callback.
                Glide.with(it).load(item.messageVideoContent?.url).into(it)
                it.setOnClickListener {
                    mIChatContentClickListener?.onChatContentPreviewVideoClickListener(item)
                }
            }
        }
    }

    /**
     * 左边礼物消息
     */
    inner class LeftGiftItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.LEFT_GIFT.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_left_gift

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.let {
                Glide.with(it).load(mRemoteUserAvatar).into(it)
            }
            val giftCount = item.messageGiftContent?.count
            val giftName = item.messageGiftContent?.name
            // String.format with %s writes "null" for a missing count or name; for example, count
            // 3 and name "玫瑰" give "送你3个玫瑰~".
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_gift_title)?.text = String.format("送你%s个%s~", giftCount, giftName)
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_gift_img)?.let {
                Glide.with(it).load(item.messageGiftContent?.icon).into(it)
            }
        }
    }

    /**
     * 左边直播中消息
     */
    inner class LeftLiveItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.LEFT_LIVE.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_left_live

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.let {
                Glide.with(it).load(mRemoteUserAvatar).into(it)
            }
            // Cover, nickname and title all come from the live content; only tv_jump is clickable.
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_cover)?.let {
                Glide.with(it).load(item.messageLiveContent?.cover).into(it)
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.text = item.messageLiveContent?.nickname
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_live_title)?.text = item.messageLiveContent?.title
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_jump)?.setOnClickListener {
                mIChatContentClickListener?.onChatContentLiveClickListener(item)
            }
        }
    }

    /**
     * 左边转账消息
     */
    inner class LeftTransferItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.LEFT_TRANSFER.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_left_transfer

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.let {
                Glide.with(it).load(mRemoteUserAvatar).into(it)
            }
            // %s prints the amount through its toString, so any amount type works, and missing
            // transfer content gives "null金币".
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_amount)?.text = String.format("%s金币", item.messageTransferContent?.amount)
        }
    }

    /**
     * 左边勾搭消息
     */
    inner class LeftHookUpItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.LEFT_HOOK_UP.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_left_hook_up

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.let {
                Glide.with(it).load(mRemoteUserAvatar).into(it)
            }
            // There is no fallback text here; a null hook-up message leaves tv_text empty, unlike
            // the right-side provider.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = item.messageHookUpContent?.message
        }
    }

    /**
     * 左边拆包通知消息
     */
    inner class LeftOpenRedEnvelopeItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.LEFT_OPEN_RED_ENVELOPE.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_left_open_red_envelope

        /**
         * Notice rows show no time or avatar, only the notice content.
         */
        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = item.messageOpenRedEnvelopContent?.content
            Logger.d("lytest", GsonUtils.toJson(item))
        }
    }

    /**
     * 右边文本消息
     */
    inner class RightTextItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        /**
         * Right-side rows belong to the local user and load no avatar.
         */
        override val itemViewType: Int
            get() = ChatContentItemType.RIGHT_TEXT.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_right_text

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = item.messageTextContent
            // The error marker shows only when messageId equals "-1" and is hidden otherwise, so
            // recycled holders never keep it. Tapping it hands the item to the resend callback.
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let {
                it.isVisible = "-1" == item.messageId
                it.setOnClickListener {
                    mIChatContentClickListener?.onChatContentResendClickListener(item)
                }
            }
        }
    }

    /**
     * 右边图片消息
     */
    inner class RightImageItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.RIGHT_IMAGE.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_right_image

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_image)?.let {
                Glide.with(it).load(item.messageImageContent?.url).into(it)
                it.setOnClickListener {
                    mIChatContentClickListener?.onChatContentPreviewImageClickListener(
                            it as ShapeableImageView,
                            item
                    )
                }
            }
            // Same error-marker rule as text rows; the image preview tap above works as on the
            // left side.
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let {
                it.isVisible = "-1" == item.messageId
                it.setOnClickListener {
                    mIChatContentClickListener?.onChatContentResendClickListener(item)
                }
            }
        }
    }

    /**
     * 右边红包消息
     */
    inner class RightRedEnvelopeItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.RIGHT_RED_ENVELOPE.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_right_red_envelope

        /**
         * Same envelope label logic as the left side, without an avatar and with the error marker
         * added.
         */
        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            Log.i("Chosen", "红包数据模型" + item)
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            val tvStatus = helper.getViewOrNull<TextView>(R.id.get_status)

            val clRedEnvelop = helper.getViewOrNull<ConstraintLayout>(R.id.cl_red_envelop)
            clRedEnvelop?.setOnClickListener {
                mIChatContentClickListener?.onChatContentOpenRedEnvelopeClickListener(item) {
                    tvStatus?.text = "已领取"
                }
            }
            if (item.messageRedEnvelopeContent?.isOpened == true) {
                tvStatus?.text = "已领取"
            } else {
                tvStatus?.text = "红包"
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let {
                it.isVisible = "-1" == item.messageId
                it.setOnClickListener {
                    mIChatContentClickListener?.onChatContentResendClickListener(item)
                }
            }
        }
    }

    /**
     * 右边私聊消息
     */
    inner class RightPrivateChatItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.RIGHT_PRIVATE_CHAT.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_right_private_chat

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            // Only tv_jump opens the private-chat action; the error marker below follows the "-1"
            // rule.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_jump)?.setOnClickListener {
                mIChatContentClickListener?.onChatContentPrivateChatClickListener(item)
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let {
                it.isVisible = "-1" == item.messageId
                it.setOnClickListener {
                    mIChatContentClickListener?.onChatContentResendClickListener(item)
                }
            }
        }
    }

    /**
     * 右边视频消息
     */
    inner class RightVideoItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.RIGHT_VIDEO.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_right_video

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            // As on the left, the cover comes from the video url and a tap goes to the video
            // preview callback.
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_video_cover)?.let {
                Glide.with(it).load(item.messageVideoContent?.url).into(it)
                it.setOnClickListener {
                    mIChatContentClickListener?.onChatContentPreviewVideoClickListener(item)
                }
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let {
                it.isVisible = "-1" == item.messageId
                it.setOnClickListener {
                    mIChatContentClickListener?.onChatContentResendClickListener(item)
                }
            }
        }
    }

    /**
     * 右边礼物消息
     */
    inner class RightGiftItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.RIGHT_GIFT.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_right_gift

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            val giftCount = item.messageGiftContent?.count
            val giftName = item.messageGiftContent?.name
            // Uses the same gift title format as the left side, so missing values also print as
            // "null" here.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_gift_title)?.text = String.format("送你%s个%s~", giftCount, giftName)
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_gift_img)?.let {
                Glide.with(it).load(item.messageGiftContent?.icon).into(it)
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let {
                it.isVisible = "-1" == item.messageId
                it.setOnClickListener {
                    mIChatContentClickListener?.onChatContentResendClickListener(item)
                }
            }
        }
    }

    /**
     * 右边直播中消息
     */
    inner class RightLiveItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.RIGHT_LIVE.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_right_live

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            // Live details are shown without an avatar; only tv_jump is clickable.
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_cover)?.let {
                Glide.with(it).load(item.messageLiveContent?.cover).into(it)
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.text = item.messageLiveContent?.nickname
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_live_title)?.text = item.messageLiveContent?.title
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_jump)?.setOnClickListener {
                mIChatContentClickListener?.onChatContentLiveClickListener(item)
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let {
                it.isVisible = "-1" == item.messageId
                it.setOnClickListener {
                    mIChatContentClickListener?.onChatContentResendClickListener(item)
                }
            }
        }
    }

    /**
     * 右边转账消息
     */
    inner class RightTransferItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.RIGHT_TRANSFER.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_right_transfer

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            Logger.d("lytest", GsonUtils.toJson(item))
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr

            // Formats the amount like the left side, so missing content gives "null金币".
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_amount)?.text = String.format("%s金币", item.messageTransferContent?.amount)
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let {
                it.isVisible = "-1" == item.messageId
                it.setOnClickListener {
                    mIChatContentClickListener?.onChatContentResendClickListener(item)
                }
            }
        }
    }

    /**
     * 右边勾搭消息
     */
    inner class RightHookUpItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.RIGHT_HOOK_UP.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_right_hook_up

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = StringUtils.formatToLong(item.time)
            val dateStr = TimeUtils.formatTime(time, TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = dateStr
            // Falls back to fixed text when the hook-up content or its message is null.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = item.messageHookUpContent?.message ?: "你撩了一下对方"
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let {
                it.isVisible = "-1" == item.messageId
                it.setOnClickListener {
                    mIChatContentClickListener?.onChatContentResendClickListener(item)
                }
            }
        }
    }

    /**
     * 右边拆包通知消息
     */
    inner class RightOpenRedEnvelopeItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.RIGHT_OPEN_RED_ENVELOPE.type
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_right_open_red_envelope

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            // Notice rows on this side show only the content text too, with no error marker.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = item.messageOpenRedEnvelopContent?.content
        }
    }

    /**
     * 未知消息：未列出的类型，或发送者既不是本人也不是对方
     */
    inner class UnknownItemProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int
            get() = ChatContentItemType.UNKNOWN.type
        /**
         * Reuses the left open-envelope layout only because it supplies tv_text; the fixed label
         * below replaces any message content.
         */
        override val layoutId: Int
            get() = R.layout.item_chat_content_list_left_open_red_envelope

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            // A fixed label is shown for every unknown row, whatever its sender or content.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = "[未知消息类型]"
        }
    }

    /**
     * 滚动到底部
     */
    fun scrollToBottom() {
        // Position 0 is the newest row, drawn at the bottom. This jump is immediate, unlike the
        // smooth scroll in addNewMessage.
        mViewBinding.recyclerView.scrollToPosition(0)
    }

    /**
     * Reachable only after a full page has enabled pull-down. The cursor is the last data element,
     * the oldest loaded message, because older pages are appended; after a first page of 50, that
     * is index 49. The result then takes the append branch of the success handler.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val firstMessageId =
                mChatContentListViewAdapter?.data?.firstOrNull()?.messageId
        val lastMessageId =
                mChatContentListViewAdapter?.data?.lastOrNull()?.messageId
        // Id and time come from the same last element, so the query gets one consistent cursor.
        val lastMessageTime =
                mChatContentListViewAdapter?.data?.lastOrNull()?.time
        EVIMClient.getInstance().chatManager.getHistoryChatMessageFromCache(
                mRemoteImId, mLimit, lastMessageId, lastMessageTime, mLoadChatMessageListListener)
    }

    /**
     * When the keyboard opens, the list jumps to the newest message.
     */
    override fun keyBoardShow(height: Int) {
        scrollToBottom()
    }

    /**
     * Nothing is done when the keyboard closes.
     */
    override fun keyBoardHide(height: Int) {
    }

}
