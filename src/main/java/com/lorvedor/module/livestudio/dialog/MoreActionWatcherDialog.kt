package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.DialogMoreActionWatcherBinding
import com.lorvedor.module.livestudio.model.UnreadModel
import com.lorvedor.module.livestudio.util.ClipboardUtils
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.AppConfig

/**
 * Bottom sheet of viewer actions plus a copy-link row. It can only be built through Builder, and
 * the action list is fixed when the dialog is constructed.
 */
class MoreActionWatcherDialog private constructor(private val build: Builder) : BaseBottomDialog(build.fragmentManager), OnItemClickListener {
    private val mWatcherMoreActionListAdapter = WatcherMoreActionListAdapter()
    private val mActionEntityList = ArrayList<ActionEntity>()
    private lateinit var mViewBinding: DialogMoreActionWatcherBinding
    private val mUnreadModel by lazy {
        ViewModelProvider(this).get(UnreadModel::class.java)
    }

    /**
     * Private letter is always the first entry. The other entries appear only when their Builder
     * flag is set or their AppConfig value is non-empty, read once here, so later config changes
     * are not picked up.
     */
    init {
        mActionEntityList.add(ActionEntity(R.mipmap.ic_more_action_private_letter, "私信", WatcherMoreActionType.PRIVATE_LETTER, build.unreadCount > 0))
        if (build.screenShotEnable) {
            mActionEntityList.add(ActionEntity(R.mipmap.ic_more_action_screen_capture, "截屏", WatcherMoreActionType.SCREEN_CAPTURE, false))
        }

        if (build.redEnvelopeEnable) {
            mActionEntityList.add(ActionEntity(R.mipmap.ic_publish_red_pack, "发红包", WatcherMoreActionType.RED_ENVELOPE, false))
        }

        if (!TextUtils.isEmpty(AppConfig.taskCenterUrl)) {
            mActionEntityList.add(ActionEntity(R.mipmap.ic_more_action_task_center, "任务中心", WatcherMoreActionType.TASK_CENTER, false))
        }

        if (!TextUtils.isEmpty(AppConfig.pointsMallURL)) {
            mActionEntityList.add(ActionEntity(R.mipmap.ic_more_action_points_mall, "积分商城", WatcherMoreActionType.POINTS_MALL, false))
        }
        if (!TextUtils.isEmpty(AppConfig.myTitle())) {
            mActionEntityList.add(ActionEntity(R.mipmap.ic_more_action_designation_manage, "称号管理", WatcherMoreActionType.DESIGNATION_MANAGE, false))
        }
        if (!TextUtils.isEmpty(AppConfig.myAchievementURL())) {
            mActionEntityList.add(ActionEntity(R.mipmap.ic_more_action_achievement_manage, "成就系统", WatcherMoreActionType.ACHIEVEMENT_MANAGE, false))
        }
    }

    override fun onDimAmount(): Float? {
        return 0.1f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; while registered, onEVIMMessageReceiver is called
        // for the filtered message types.
        EVIMClient.getInstance().messageMonitor.register(this)
        mUnreadModel.unreadMessageCount.observeForever {
            refreshUnreadMessageRedPoint(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogMoreActionWatcherBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            // Four columns, so seven actions take two rows.
            layoutManager = GridLayoutManager(context, 4)
            adapter = mWatcherMoreActionListAdapter
        }
        // The red point refresh later changes entries in the adapter's data in place and redraws.
        mWatcherMoreActionListAdapter.setNewInstance(mActionEntityList)
        mWatcherMoreActionListAdapter.setOnItemClickListener(this)
        // A tap on the root outside the grids dismisses the dialog.
        mViewBinding.root.setOnClickListener { dismiss() }
        mViewBinding.liveRoomMoreShareView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 4)
        }.adapter = ShareMoreActionListAdapter().also {
            it.setNewInstance(ArrayList<ShareMoreEntity>().apply {
                add(ShareMoreEntity(R.drawable.ic_copy_link, "复制链接", ShareMoreType.COPY_SHARE_URL, false, false, false))
            })
            it.setOnItemClickListener { adapter, view, position ->
                val item = it.data[position]
                // Only copy-link is handled; any other share type is ignored and leaves the dialog
                // open.
                when (item.anchorMoreActionType) {
                    ShareMoreType.COPY_SHARE_URL -> {
                        ClipboardUtils.copyStringToClipboard(view.context, build.copyUrl)
                        dismiss()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EVIMClient.getInstance().messageMonitor.unregister(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mWatcherMoreActionListAdapter.getItem(position)
        // The listener is optional; the dialog dismisses whether or not one was set.
        build.watcherMoreActionClickListener?.onWatcherMoreActionClick(item.watcherMoreActionType)
        dismiss()
    }

    /**
     * Only the private letter entry is changed; a count of zero or below hides its red point.
     */
    private fun refreshUnreadMessageRedPoint(unreadCount: Int) {
        mWatcherMoreActionListAdapter.data.forEach {
            if (WatcherMoreActionType.PRIVATE_LETTER == it.watcherMoreActionType) {
                it.isShowRedPoint = unreadCount > 0
            }
        }
        mWatcherMoreActionListAdapter.notifyDataSetChanged()
    }

    class Builder(val fragmentManager: FragmentManager) {
        var watcherMoreActionClickListener: IWatcherMoreActionClickListener? = null

        /**
         * Red envelope is shown unless disabled; screenshot is hidden unless enabled.
         */
        internal var redEnvelopeEnable: Boolean = true

        internal var unreadCount: Int = 0

        internal var screenShotEnable: Boolean = false

        internal var copyUrl: String = ""

        fun setRedEnvelopeEnable(enable: Boolean): Builder {
            redEnvelopeEnable = enable
            return this
        }

        fun setMessageUnreadCount(unreadCount: Int?): Builder {
            // A null count becomes 0, so no red point is shown at first.
            this.unreadCount = unreadCount ?: 0
            return this
        }

        fun setIWatcherMoreActionClickListener(listener: IWatcherMoreActionClickListener): Builder {
            watcherMoreActionClickListener = listener
            return this
        }

        fun setScreenShotEnable(enable: Boolean): Builder {
            screenShotEnable = enable
            return this
        }

        fun setCopyUrl(copyUrl: String): Builder {
            this.copyUrl = copyUrl
            return this
        }

        fun create(): MoreActionWatcherDialog {
            return MoreActionWatcherDialog(this)
        }
    }

    @EVIMMessageReceiver(monitorFilter = [MessageType.TEXT, MessageType.IMAGE, MessageType.RED_ENVELOPE, MessageType.PRIVATE_CHAT, MessageType.VIDEO, MessageType.GIFT, MessageType.LIVE, MessageType.TRANSFER, MessageType.HOOK_UP, MessageType.OPEN_RED_ENVELOPE])
    fun onEVIMMessageReceiver(evIMMessageEntity: EVIMMessageEntity) {
        mUnreadModel.refreshUnreadMessageCount()
    }
}
