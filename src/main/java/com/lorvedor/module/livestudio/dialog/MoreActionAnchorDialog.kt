package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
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
 * 主播视角-更多
 */
class MoreActionAnchorDialog private constructor(private val builder: Builder) :
    BaseBottomDialog(builder.fragmentManager),
    OnItemClickListener {

    private lateinit var mViewBinding: DialogMoreActionWatcherBinding
    private val mAnchorMoreActionListAdapter = AnchorMoreActionListAdapter()
    /**
     * Created lazily, so the ViewModelProvider is first touched when a matching message arrives.
     */
    private val mUnreadModel: UnreadModel by lazy {
        ViewModelProvider(this).get(UnreadModel::class.java)
    }
    /**
     * Built once in the constructor from the builder's values, so builder changes made after
     * create() are not reflected. Grid order follows insertion order, and each skipped optional
     * entry shifts every later item's position.
     */
    private val mActionEntityList: ArrayList<AnchorActionEntity> = arrayListOf<AnchorActionEntity>().apply {
        add(
            AnchorActionEntity(
                iconRes = com.lorvedor.module.livestudio.R.mipmap.ic_more_action_beauty_console,
                title = "美颜",
                anchorMoreActionType = AnchorMoreActionType.BEAUTY_CONSOLE
            )
        )
        add(
            AnchorActionEntity(
                iconRes = com.lorvedor.module.livestudio.R.mipmap.ic_more_action_mic_switch,
                title = "麦克风",
                anchorMoreActionType = AnchorMoreActionType.MIC_SWITCH,
                isSwitchable = true,
                isChecked = builder.isMicMute
            )
        )
        add(
            AnchorActionEntity(
                iconRes = com.lorvedor.module.livestudio.R.mipmap.ic_more_action_flashlight_switch,
                title = "闪光灯",
                anchorMoreActionType = AnchorMoreActionType.FLASHLIGHT_SWITCH,
                isSwitchable = true,
                isChecked = builder.isFlashLight
            )
        )
        add(
            AnchorActionEntity(
                iconRes = com.lorvedor.module.livestudio.R.mipmap.ic_more_action_camera_switch,
                title = "翻转",
                anchorMoreActionType = AnchorMoreActionType.CAMERA_SWITCH
            )
        )
        if (builder.screenShotEnable) {
            add(
                AnchorActionEntity(
                    iconRes = com.lorvedor.module.livestudio.R.mipmap.ic_more_action_screen_capture,
                    title = "截屏",
                    anchorMoreActionType = AnchorMoreActionType.SCREEN_CAPTURE
                )
            )
        }
        // isSwitchable is not set here, so a tap on this entry goes to the listener and then
        // closes the dialog rather than toggling in place.
        add(
            AnchorActionEntity(
                iconRes = com.lorvedor.module.livestudio.R.mipmap.ic_more_action_gift_animation_switch,
                title = "礼物特效",
                anchorMoreActionType = AnchorMoreActionType.GIFT_ANIMATION_SWITCH,
                isChecked = builder.isGiftAnimationSwitch
            )
        )
        // Only one pay entry is added. With addChangePrice it becomes PERMISSION_OPEN ("转公开") with
        // the open icon; otherwise it is PERMISSION_SWITCH ("转付费").
        if (builder.isShowPay) {
            var iconRes = com.lorvedor.module.livestudio.R.mipmap.ic_more_action_permission_switch
            var anchorMoreActionType = AnchorMoreActionType.PERMISSION_SWITCH
            val title = if (builder.addChangePrice) {
                iconRes = com.lorvedor.module.livestudio.R.mipmap.ic_more_action_permission_open
                anchorMoreActionType = AnchorMoreActionType.PERMISSION_OPEN
                "转公开"
            } else {
                "转付费"
            }
            add(
                AnchorActionEntity(
                    iconRes = iconRes,
                    title = title,
                    anchorMoreActionType = anchorMoreActionType
                )
            )
        }

        // Needs both the builder flag and the AppConfig flag, so addChangePrice alone does not add
        // this entry.
        if (builder.addChangePrice && AppConfig.isShowVideoChangePrice()) {
            add(
                AnchorActionEntity(
                    iconRes = com.lorvedor.module.livestudio.R.mipmap.ic_more_action_update_price,
                    title = "更改价格",
                    anchorMoreActionType = AnchorMoreActionType.UPDATE_PRICE
                )
            )
        }
        add(
            AnchorActionEntity(
                iconRes = com.lorvedor.module.livestudio.R.mipmap.ic_grab_seat,
                title = "抢座位",
                anchorMoreActionType = AnchorMoreActionType.GRAB_SEAT, isSwitchable = true, isChecked = builder.grabSeatEnable
            )
        )
        // The unread dot is decided from the builder's count at construction, and any count of 1
        // or more shows it.
        val entity = AnchorActionEntity(
            iconRes = com.lorvedor.module.livestudio.R.mipmap.ic_more_action_private_letter,
            title = "私信",
            anchorMoreActionType = AnchorMoreActionType.PRIVATE_LETTER,
            isShowRedPoint = builder.unreadCount > 0,
        )
        add(entity)
        add(
            AnchorActionEntity(
                iconRes = com.lorvedor.module.livestudio.R.mipmap.ic_more_action_warehouse,
                title = "仓库",
                anchorMoreActionType = AnchorMoreActionType.WAREHOUSE
            )
        )
    }

    override fun onDimAmount(): Float {
        return 0.1F
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy. Keeping the two paired stops the message
        // monitor from holding on to a destroyed dialog.
        EVIMClient.getInstance().messageMonitor.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogMoreActionWatcherBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            // Five columns: all 11 actions fill 3 rows, and with no optional entries the 8 actions
            // fill 2 rows.
            layoutManager = GridLayoutManager(context, 5)
            adapter = mAnchorMoreActionListAdapter
        }
        mAnchorMoreActionListAdapter.setNewInstance(mActionEntityList)
        mAnchorMoreActionListAdapter.setOnItemClickListener(this)

        // A tap on the root outside the grid items closes the dialog.
        mViewBinding.root.setOnClickListener {
            dismiss()
        }

        mViewBinding.liveRoomMoreShareView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 4)
        }

        val adapter = ShareMoreActionListAdapter().apply {
            val list = arrayListOf<ShareMoreEntity>().apply {
                add(
                    ShareMoreEntity(
                        iconRes = com.lorvedor.module.livestudio.R.drawable.ic_copy_link, title = "复制链接",
                        anchorMoreActionType = ShareMoreType.COPY_SHARE_URL
                    )
                )
            }
            setNewInstance(list)


        }
        // This adapter parameter shadows the outer val. COPY_SHARE_URL is the only type acted on,
        // and any other type does nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as ShareMoreEntity
            when (item.anchorMoreActionType) {
                ShareMoreType.COPY_SHARE_URL -> {
                    // Copies builder.copyUrl exactly as set, then closes the dialog.
                    ClipboardUtils.copyStringToClipboard(view.context, builder.copyUrl)
                    this.dismiss()

                }
                else -> {}
            }
        }
        mViewBinding.liveRoomMoreShareView.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        EVIMClient.getInstance().messageMonitor.unregister(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        updateWitchStatus(position)
        val item = mAnchorMoreActionListAdapter.getItem(position)
        // The listener receives the isChecked value as it stands after the flip in
        // updateWitchStatus. With no listener set, the click counts as unhandled.
        val clickHandled = builder.anchorMoreActionClickListener?.onAnchorMoreActionClick(item.anchorMoreActionType, item.isSwitchable, item.isChecked) ?: false
        if (item.isSwitchable && !clickHandled) {
            item.isChecked = !item.isChecked
            mAnchorMoreActionListAdapter.notifyItemChanged(position)
        }
        // Non-switchable actions close the dialog on tap, while switchable ones leave it open.
        if (!item.isSwitchable) {
            this.dismiss()
        }
    }

    /**
     * Flips isChecked only for switchable items, but redraws the whole grid either way.
     */
    private fun updateWitchStatus(position: Int) {
        val item = mAnchorMoreActionListAdapter.getItem(position)
        if (item.isSwitchable) {
            item.isChecked = !item.isChecked
        }
        mAnchorMoreActionListAdapter.notifyDataSetChanged()
    }

    /**
     * Each message of the listed types asks the unread model to recount. Other types are filtered
     * out by the monitor.
     */
    @EVIMMessageReceiver(
        monitorFilter = [
            MessageType.TEXT,
            MessageType.IMAGE,
            MessageType.RED_ENVELOPE,
            MessageType.PRIVATE_CHAT,
            MessageType.VIDEO,
            MessageType.GIFT,
            MessageType.LIVE,
            MessageType.TRANSFER,
            MessageType.HOOK_UP,
            MessageType.OPEN_RED_ENVELOPE
        ]
    )
    fun onEVIMMessageReceiver(evIMMessageEntity: EVIMMessageEntity){
        mUnreadModel.refreshUnreadMessageCount()
    }




    class Builder(internal val fragmentManager: FragmentManager) {
        internal var anchorMoreActionClickListener: IAnchorMoreActionClickListener? = null
        internal var unreadCount = 0

        internal var grabSeatEnable: Boolean = false

        internal var copyUrl = ""


        //麦克风是否静音
        internal var isMicMute = false


        internal var isShowPay = false
        internal var addChangePrice: Boolean = false

        //闪光灯是否打开
        internal var isFlashLight: Boolean = false

        //礼物动画是否开启
        internal var isGiftAnimationSwitch: Boolean = false

        internal var screenShotEnable = false

        fun setIAnchorMoreActionClickListener(listener: IAnchorMoreActionClickListener): Builder {
            this.anchorMoreActionClickListener = listener
            return this
        }

        /**
         * A null count is stored as 0, which hides the unread dot.
         */
        fun setMessageUnreadCount(unreadCount: Int?): Builder {
            this.unreadCount = unreadCount ?: 0
            return this
        }

        /**
         * As in the other Boolean? setters, null is stored as false.
         */
        fun isMicMute(isMute: Boolean?): Builder {
            this.isMicMute = isMute ?: false
            return this
        }

        /**
         * The argument is stored as given into isShowPay, and null counts as false.
         */
        fun isShowPay(hidePay: Boolean?): Builder {
            this.isShowPay = hidePay ?: false
            return this
        }

        fun addChangePrice(showChangePay: Boolean?): Builder {
            this.addChangePrice = showChangePay ?: false
            return this
        }

        fun isFlashLight(isFlashLight: Boolean?): Builder {
            this.isFlashLight = isFlashLight ?: false
            return this
        }

        fun isGiftAnimationSwitch(isGiftAnimationSwitch: Boolean?): Builder {
            this.isGiftAnimationSwitch = isGiftAnimationSwitch ?: false
            return this
        }

        fun setScreenShotEnable(screenShotEnable: Boolean): Builder {
            this.screenShotEnable = screenShotEnable
            return this
        }

        fun setGrabSeatEnable(grabSeatEnable: Boolean): Builder {
            this.grabSeatEnable = grabSeatEnable
            return this
        }

        fun setCopyUrl(copyUrl: String): Builder {
            this.copyUrl = copyUrl
            return this
        }

        /**
         * The constructor is private, so this is the only way to obtain the dialog.
         */
        fun create(): MoreActionAnchorDialog {
            return MoreActionAnchorDialog(this)
        }
    }

}
