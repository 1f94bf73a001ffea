/*
 * Shows a swipeable list of chat rooms under a header that holds the official message list, and
 * keeps it in step with the IM client. Once added as an observer of a host lifecycle, it registers
 * for messages and loads the cached room list on create, asks for a refresh on resume and on each
 * received message, and unregisters on destroy. Every load result goes through the one
 * LoadChatRoomListListener, which replaces the adapter's data. Row taps, swipe-menu taps and
 * header item taps are passed to the IChatRoomClickListener the caller sets, and the caller then
 * calls markRead or deleteChatRoomWithHistory back on this view.
 */
package com.renrovia.im.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lorvedor.module.immodule.databinding.ViewImChatRoomListBinding
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMUnknownMessageType
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.listener.IDeleteChatRoomListener
import com.lorvedor.sdk.im.listener.ILoadChatRoomListListener
import com.brivatix.commen.util.Logger
import com.talteren.network.bean.message.MessageCenterGroupItemEntity
import com.yanzhenjie.recyclerview.SwipeMenuItem

class IMChatRoomListView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet), LifecycleObserver, OnItemClickListener, IOfficialMessageItemClickListener {

    /**
     * Inflated with attachToRoot true, so the layout's root is added as a child of this
     * ConstraintLayout.
     */
    private val mViewBinding = ViewImChatRoomListBinding.inflate(LayoutInflater.from(context), this, true)
    private val mChatListAdapter: ChatRoomListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ChatRoomListAdapter() }
    private var mIChatRoomClickListener: IChatRoomClickListener? = null
    private val mLoadChatRoomListListener: LoadChatRoomListListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoadChatRoomListListener() }

    /**
     * Lazy so that isUseInLiveStudio is read on first access, in init after initAttribute has set
     * it, and not its false default.
     */
    private val mOfficialMessageListView: OfficialMessageListView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OfficialMessageListView(context, isUseInLiveStudio)
    }
    private var isUseInLiveStudio = false

    /**
     * initAttribute must run first, because the next line creates the header view, which reads
     * isUseInLiveStudio.
     */
    init {
        initAttribute(context, attributeSet)
        mOfficialMessageListView.setOfficialMessageItemClickListener(this)
        mViewBinding.swipeRecyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
        initSwipeRecyclerView()
        mViewBinding.swipeRecyclerView.adapter = mChatListAdapter
        mViewBinding.swipeRecyclerView.setSwipeItemMenuEnabled(true)
        // The header takes adapter positions, so the swipe-menu handler and scrollToUnread adjust
        // for headerLayoutCount.
        setHeaderView(mOfficialMessageListView)
        mChatListAdapter.setOnItemClickListener(this)
    }

    /**
     * Registering makes the monitor call the annotated methods below, and the cache read fills the
     * list before the refresh that onParentResume requests.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        Logger.i(TAG, "onParentCreate()")
        EVIMClient.getInstance().messageMonitor.register(this)
        mOfficialMessageListView.onParentCreate()
        EVIMClient.getInstance().chatManager.getChatRoomListFromCache(mLoadChatRoomListListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onParentResume() {
        Logger.i(TAG, "onParentResume()")
        mOfficialMessageListView.onParentResume()
        EVIMClient.getInstance().chatManager.refreshChatRoomList(mLoadChatRoomListListener)
    }

    /**
     * Undoes the register done in onParentCreate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        Logger.i(TAG, "onParentDestroy()")
        EVIMClient.getInstance().messageMonitor.unregister(this)
        mOfficialMessageListView.onParentDestroy()
    }

    /**
     * Falls back to false when the attribute is absent or context is null, and recycles the
     * TypedArray after reading.
     */
    private fun initAttribute(context: Context?, attributeSet: AttributeSet?) {
        context?.obtainStyledAttributes(attributeSet, com.brivatix.ui.R.styleable.IMChatRoomListView)?.apply {
            isUseInLiveStudio = getBoolean(com.brivatix.ui.R.styleable.IMChatRoomListView_isUseInLiveStudio, false)
            recycle()
        }
    }

    private fun initSwipeRecyclerView() {
        // Rows whose view type is 0 get no swipe menu, and every other row gets two right-hand
        // items whose order fixes bridge.position: 0 is mark read, 1 is delete.
        mViewBinding.swipeRecyclerView.setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
            if (viewType == 0) return@setSwipeMenuCreator
            val markReadItem = SwipeMenuItem(context).apply {
                setBackgroundColor(Color.parseColor("#FF9923"))
                setTextColor(Color.WHITE)
                setText("标记已读")
                textSize = 14
                height = ViewGroup.LayoutParams.MATCH_PARENT
                width = 200
            }
            rightMenu.addMenuItem(markReadItem)
            val deleteItem = SwipeMenuItem(context).apply {
                setBackgroundColor(Color.parseColor("#FF5854"))
                setTextColor(Color.WHITE)
                setText("删除")
                textSize = 14
                height = ViewGroup.LayoutParams.MATCH_PARENT
                width = 200
            }
            rightMenu.addMenuItem(deleteItem)
        }
        mViewBinding.swipeRecyclerView.setOnItemMenuClickListener { bridge, adapterPosition ->
            bridge.closeMenu()
            Logger.i(TAG, "mChatListAdapter.headerLayoutCount = ${mChatListAdapter.headerLayoutCount}")
            // adapterPosition counts the header, so it is reduced to a data index: with one
            // header, adapterPosition 3 gives index 2.
            val index = adapterPosition - mChatListAdapter.headerLayoutCount

            // getItemOrNull yields null for an index outside the data, so no callback fires in
            // that case.
            mChatListAdapter.getItemOrNull(index)?.apply {
                when (bridge.position) {
                    0 -> mIChatRoomClickListener?.onChatRoomMarkReadItemMenuClick(index, this)
                    1 -> mIChatRoomClickListener?.onChatRoomDeleteItemMenuClick(index, this)
                }
            }
        }
    }

    /**
     * The result arrives through the shared listener, which replaces the whole list.
     */
    fun refreshList() {
        EVIMClient.getInstance().chatManager.refreshChatRoomList(mLoadChatRoomListListener)
    }

    private fun setHeaderView(view: View, index: Int = 0) {
        mChatListAdapter.setHeaderView(view, index)
        // headerWithEmptyEnable keeps the official message header visible while the adapter shows
        // its empty view.
        mChatListAdapter.headerViewAsFlow = true
        mChatListAdapter.headerWithEmptyEnable = true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter passes the position with the header already subtracted, so it is used here
        // as a data index without the adjustment the swipe-menu handler makes.
        mIChatRoomClickListener?.onChatRoomItemClick(position, mChatListAdapter.getItem(position))
    }

    fun setChatRoomClickListener(listener: IChatRoomClickListener) {
        // Only one listener is held, and a later call replaces the earlier one.
        mIChatRoomClickListener = listener
    }

    /**
     * 标记单个已读
     */
    fun markRead(chatRoomEntity: EVIMChatRoomEntity, listener: (Boolean) -> Unit) {
        // Returns without calling listener when remoteImId or lastMessageId is null; otherwise it
        // refreshes the list and then forwards the result.
        EVIMClient.getInstance().chatManager.markReadMessage(chatRoomEntity.remoteImId ?: return, chatRoomEntity.lastMessageId ?: return) {
            EVIMClient.getInstance().chatManager.refreshChatRoomList(mLoadChatRoomListListener)
            listener.invoke(it)
        }
    }

    /**
     * 全部标记已读
     */
    fun markRead(listener: (Boolean) -> Unit) {
        // Refreshes the list before forwarding the result, as the single-room overload does.
        EVIMClient.getInstance().chatManager.markReadAllMessage {
            EVIMClient.getInstance().chatManager.refreshChatRoomList(mLoadChatRoomListListener)
            listener.invoke(it)
        }
    }

    /**
     * 删除会话及历史消息
     */
    fun deleteChatRoomWithHistory(position: Int, chatRoomEntity: EVIMChatRoomEntity, listener: IDeleteChatRoomListener) {
        // Returns without calling listener when remoteImId is null, and unlike markRead it
        // requests no refresh itself.
        EVIMClient.getInstance().chatManager.deleteChatRoomWithHistoryMessage(chatRoomEntity.remoteImId ?: return, true, listener)
    }

    /**
     * Finds the first room whose unreadCount is neither empty nor "0" and brings its row to the
     * top of the viewport, or shows a toast when every room is read.
     */
    fun scrollToUnread() {
        val lastPosition = mChatListAdapter.data.size - 1
        var position = -1
        if (lastPosition >= 0) {
            for (i in 0..lastPosition) {
                if (mChatListAdapter.data[i].unreadCount != "" && mChatListAdapter.data[i].unreadCount != "0") {
                    // Converts the data index to an adapter position: with one header, data index
                    // 2 becomes position 3.
                    position = i + mChatListAdapter.headerLayoutCount;
                    break;
                }
            }
        }
        if (position == -1) {
            Toast.makeText(this.context, com.lorvedor.module.immodule.R.string.no_unread_msg, Toast.LENGTH_SHORT).show()
        } else {
            // With a layout manager other than LinearLayoutManager, both visible bounds fall back
            // to 0.
            val firstPosition = if (mViewBinding.swipeRecyclerView.layoutManager is LinearLayoutManager) {
                (mViewBinding.swipeRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            } else {
                0
            }
            val lastVisible = if (mViewBinding.swipeRecyclerView.layoutManager is LinearLayoutManager) {
                (mViewBinding.swipeRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            } else {
                0
            }
            // A target at or above the first visible row is scrolled to directly; a visible target
            // is moved to the top by its child's top offset; a target below the viewport is
            // scrolled to with scrollToPosition.
            if (position <= firstPosition) {
                mViewBinding.swipeRecyclerView.scrollToPosition(position)
            } else if (position <= lastVisible) {
                // Child indexes count only visible rows, so with the first visible row at 4 and a
                // target at 6 the child index is 2.
                val top = mViewBinding.swipeRecyclerView.getChildAt(position - firstPosition).top
                mViewBinding.swipeRecyclerView.scrollBy(0, top)
            } else {
                mViewBinding.swipeRecyclerView.scrollToPosition(position)
            }
        }
    }


    /**
     * Forwards header item taps to the same listener that receives row taps.
     */
    override fun onOfficialMessageItemClick(messageCenterGroupItemEntity: MessageCenterGroupItemEntity) {
        mIChatRoomClickListener?.onOfficialMessageItemClick(messageCenterGroupItemEntity)
    }

    /**
     * Only the listed message types trigger this, and each such message requests a full list
     * refresh.
     */
    @EVIMMessageReceiver(monitorFilter = [MessageType.TEXT, MessageType.IMAGE, MessageType.RED_ENVELOPE, MessageType.PRIVATE_CHAT, MessageType.VIDEO, MessageType.GIFT, MessageType.LIVE, MessageType.TRANSFER, MessageType.HOOK_UP])
    fun onEVIMMessageReceiver(evIMMessageEntity: EVIMMessageEntity) {
        Logger.i(TAG, "onEVIMMessageReceiver($evIMMessageEntity)")
        EVIMClient.getInstance().chatManager.refreshChatRoomList(mLoadChatRoomListListener)
    }

    /**
     * Messages of a type the client does not know also request a refresh.
     */
    @EVIMUnknownMessageType
    fun onUnknownChatMessage(data: String?) {
        Logger.i(TAG, "onUnknownChatMessage($data)")
        EVIMClient.getInstance().chatManager.refreshChatRoomList(mLoadChatRoomListListener)
    }

    /**
     * Only success is acted on; a failed or erroring load leaves the current list in place.
     */
    inner class LoadChatRoomListListener : ILoadChatRoomListListener {
        override fun loadingStart() {

        }

        override fun onLoadChatRoomListSuccess(list: ArrayList<EVIMChatRoomEntity>, isFromCache: Boolean) {
            Logger.i(TAG, "onLoadChatRoomListSuccess($list, $isFromCache)")
            list.forEach {
                Logger.i(TAG, "it.lastMessageTextContent = ${it.lastMessageTextContent}")
            }
            // Cache results and refresh results both replace the adapter's data in the same way,
            // whatever isFromCache is.
            mChatListAdapter.setNewInstance(list)
        }

        override fun onLoadChatRoomListError(throwable: Throwable) {

        }

        override fun onLoadChatRoomListFail(code: String, message: String) {
        }

        override fun loadingEnd() {
        }

    }
}
/**
 * Shared by every log call in this file.
 */
private val TAG = IMChatRoomListView::class.java.simpleName
