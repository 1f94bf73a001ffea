/*
 * Shows a live-room chat feed in a RecyclerView. Comments, system notices, follow prompts, gifts
 * and recharge notices are each wrapped in a CommentItemEntity, and the entity's type picks one of
 * the registered item providers to inflate and bind its row. New items go through
 * appendMessageWithScrollBottom, which appends to the adapter and scrolls toward the newest row,
 * while history comments are inserted at the top without scrolling. Tappable rows either call a
 * stored click listener directly or call back into this view, which forwards to the listener set
 * through the matching setter. Each listener is read only when a tap happens, so listeners may be
 * set after rows already exist.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageEntity
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioCommentListBinding
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioComment
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioCommentReplyListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioLotteryMessageClickListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioRechargeMessageClickListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioSystemMessageClickListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.lorvedor.sdk.viewlibrary.interfaces.UUI
import com.brivatix.commen.util.FastToast
import com.brivatix.common.util.Logger
import com.brivatix.common.util.SpannableStringBuilderUtils
import com.brivatix.common.util.StringUtils
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.util.GiftUtils

/**
 * Holds the adapter and every click listener for the feed. It implements the user-info and reply
 * interfaces so that rows can be given this view as their listener and the calls then reach the
 * listeners set through the setters below.
 */
class LiveStudioCommentListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ILiveStudioUserInfoClickListener,
    ILiveStudioCommentReplyListener {

    /**
     * Each value's type is the view type the adapter reports for an item, and it must equal the
     * itemViewType of exactly one registered provider, so the numbers must stay unique.
     */
    enum class LiveStudioCommentItemType(val type: Int) {
        SYSTEM_MESSAGE(0),
        REQUEST_FOLLOW_MESSAGE(1),
        FOLLOW_MESSAGE(2),
        GIFT_MESSAGE(3),
        COMMENT_MESSAGE(4),
        MUA_MESSAGE(5), //mua礼物消息
        RECHARGE_MESSAGE(7), //充值消息

    }

    /**
     * Providers are registered once per adapter, one for each LiveStudioCommentItemType value; the
     * adapter routes each position to the provider whose itemViewType equals the number returned
     * by getItemType.
     */
    inner class LiveStudioCommentListViewAdapter :
        BaseProviderMultiAdapter<CommentItemEntity>() {
        init {
            addItemProvider(SystemMessageItemProvider())
            addItemProvider(RequestFollowMessageItemProvider())
            addItemProvider(FollowMessageItemProvider())
            addItemProvider(GiftMessageItemProvider())
            addItemProvider(CommentMessageItemProvider())
            addItemProvider(MuaMessageItemProvider())
            addItemProvider(RechargeMessageItemProvider())
        }

        override fun getItemType(data: List<CommentItemEntity>, position: Int): Int {
            // For example, an item built with GIFT_MESSAGE returns 3 here, which selects
            // GiftMessageItemProvider for binding.
            return data[position].liveStudioCommentItemType.type
        }
    }

    /**
     * The type is fixed at construction and the payload fields are filled afterwards; each
     * provider reads only the field that matches its type, so a SYSTEM_MESSAGE item, for instance,
     * only needs systemMessage.
     */
    inner class CommentItemEntity(val liveStudioCommentItemType: LiveStudioCommentItemType) {
        /**
         * Holds either a plain String or a spannable with a clickable link, and
         * SystemMessageItemProvider checks which of the two it got.
         */
        var systemMessage: Any? = null
        var followMessage: Any? = null
        var giftMessage: GiftItemEntity? = null
        var commentMessage: ILiveStudioComment? = null
        var muaMessage: String? = null
        var rechargeMessage: ChatMessageEntity.ExtraCommentEntity? = null
        var lotteryMessage: ChatMessageEntity.ExtraCommentEntity? = null
    }

    /**
     * giftPic is the only var here because appendGiftMessage fills it with the icon looked up by
     * giftId after the entity has been created.
     */
    class GiftItemEntity(
        val isStealth: Boolean,
        val name: String,
        val nickName: String,
        val avatar: String,
        val giftId: Int,
        val giftName: String,
        val giftCount: Int,
        var giftPic: String = "",
        val giftCustomMessage: String
    )

    private val mViewBinding: ViewLiveStudioCommentListBinding
    private val mLiveStudioCommentListViewAdapter: LiveStudioCommentListViewAdapter

    init {
        // Inflating with this view as parent and attachToRoot true puts the layout's children
        // directly under this ConstraintLayout.
        mViewBinding = ViewLiveStudioCommentListBinding.inflate(LayoutInflater.from(context), this, true)
        mLiveStudioCommentListViewAdapter = LiveStudioCommentListViewAdapter()
        mViewBinding.recyclerView.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            LinearLayoutManager(context, RecyclerView.VERTICAL, false).let { layoutManager ->
                layoutManager.stackFromEnd = true
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = mLiveStudioCommentListViewAdapter
                // With no item animator, rows added in quick succession appear at once instead of
                // animating in.
                recyclerView.itemAnimator = null
            }
        }
    }

    /**
     * Routes each incoming comment by its getName value: "0" and "2" become system rows, "1"
     * becomes a follow row, and any other name becomes a user comment row, all appended at the
     * bottom in list order.
     */
    fun appendMessage(list: ArrayList<ILiveStudioComment>) {
        for (liveStudioComment: ILiveStudioComment in list) {
            when (liveStudioComment.getName()) {
                "0" -> {
                    appendSystemMessage(liveStudioComment)
                }
                "1" -> {
                    appendFollowMessage(liveStudioComment)
                }
                "2" -> {
                    appendSystemMessage(liveStudioComment)
                }
                else -> {
                    appendCommentMessage(liveStudioComment)
                }
            }
        }
    }

    fun appendLocalComment(liveStudioMessageInfo: LiveStudioMessageInfo) {
        val data: LiveStudioMessageEntity = liveStudioMessageInfo.data ?: return
        // Goes straight to appendCommentMessage, so unlike appendMessage the name is never checked
        // against the "0", "1" and "2" codes.
        appendCommentMessage(object : ILiveStudioComment {
            // A missing cached name or nickname yields an empty string rather than null.
            override fun getName(): String = LoginCache.name ?: ""
            override fun getNickname(): String = AppLocalConfig.getUser()?.nickname ?: ""
            override fun getNobleLevel(): Int = 0
            override fun getGuardType(): Int = 0
            override fun getFansGroupType(): Int = 0
            override fun getUserLabelBackgroundColor(): String = ""
            override fun getBadge(): String = ""
            override fun getVIPLevel(): Int = 0
            override fun getCommentId(): String = data.cid ?: ""
            override fun isUv(): Boolean = false
            // Only the first entry of commentList is shown; an empty or null list gives an empty
            // comment.
            override fun getCommentContent(): String = data.commentList?.firstOrNull()?.commentContent ?: ""
            override fun getUserLabel(): String = ""
            override fun getLevel(): Int = 0
            override fun getAgt(): Int = 0
            override fun getReplyNickname(): String = ""
            override fun getRanking(): Int = 0
            override fun getReplyName(): String = ""
            override fun getUui(): ArrayList<UUI> = arrayListOf()
            override fun getFansGroupLevel(): Int? = null
            override fun getFansGroupName(): String = ""
            override var showedAgtAnimation: Boolean = false
            override fun isMystery(): Boolean? {
                return null
            }
        })
    }

    /**
     * Wraps the text as a comment named "0" with a fixed nickname and sends it through the private
     * appendSystemMessage, so the row reads nickname, full-width colon, then text, with that
     * method's link handling applied.
     */
    fun appendContributorChangedMessage(message: String?) {
        appendSystemMessage(object : ILiveStudioComment {
            override fun getName(): String = "0"
            override fun getNickname(): String = "系统消息"
            override fun getNobleLevel(): Int = 0
            override fun getGuardType(): Int = 0
            override fun getFansGroupType(): Int = 0
            override fun getUserLabelBackgroundColor(): String = ""
            override fun getBadge(): String = ""
            override fun getVIPLevel(): Int = 0
            override fun getCommentId(): String = ""
            override fun isUv(): Boolean = false
            // A null message becomes an empty string, so the row still shows the nickname and
            // colon.
            override fun getCommentContent(): String = message ?: ""
            override fun getUserLabel(): String = ""
            override fun getLevel(): Int = 0
            override fun getAgt(): Int = 0
            override fun getReplyNickname(): String = ""
            override fun getRanking(): Int = 0
            override fun getReplyName(): String = ""
            override fun getUui(): ArrayList<UUI> = arrayListOf()
            override fun getFansGroupLevel(): Int? = null
            override fun getFansGroupName(): String = ""
            override var showedAgtAnimation: Boolean = false
            override fun isMystery(): Boolean? {
                return null
            }
        })
    }

    /**
     * Builds the same system comment as appendContributorChangedMessage.
     */
    fun appendHourRankTopMessage(message: String?) {
        appendSystemMessage(object : ILiveStudioComment {
            override fun getName(): String = "0"
            override fun getNickname(): String = "系统消息"
            override fun getNobleLevel(): Int = 0
            override fun getGuardType(): Int = 0
            override fun getFansGroupType(): Int = 0
            override fun getUserLabelBackgroundColor(): String = ""
            override fun getBadge(): String = ""
            override fun getVIPLevel(): Int = 0
            override fun getCommentId(): String = ""
            override fun isUv(): Boolean = false
            override fun getCommentContent(): String = message ?: ""
            override fun getUserLabel(): String = ""
            override fun getLevel(): Int = 0
            override fun getAgt(): Int = 0
            override fun getReplyNickname(): String = ""
            override fun getRanking(): Int = 0
            override fun getReplyName(): String = ""
            override fun getUui(): ArrayList<UUI> = arrayListOf()
            override fun getFansGroupLevel(): Int? = null
            override fun getFansGroupName(): String = ""
            override var showedAgtAnimation: Boolean = false
            override fun isMystery(): Boolean? {
                return null
            }
        })
    }

    /**
     * Builds the same system comment as appendContributorChangedMessage.
     */
    fun appendLuckyGiftMessage(message: String?) {
        appendSystemMessage(object : ILiveStudioComment {
            override fun getName(): String = "0"
            override fun getNickname(): String = "系统消息"
            override fun getNobleLevel(): Int = 0
            override fun getGuardType(): Int = 0
            override fun getFansGroupType(): Int = 0
            override fun getUserLabelBackgroundColor(): String = ""
            override fun getBadge(): String = ""
            override fun getVIPLevel(): Int = 0
            override fun getCommentId(): String = ""
            override fun isUv(): Boolean = false
            override fun getCommentContent(): String = message ?: ""
            override fun getUserLabel(): String = ""
            override fun getLevel(): Int = 0
            override fun getAgt(): Int = 0
            override fun getReplyNickname(): String = ""
            override fun getRanking(): Int = 0
            override fun getReplyName(): String = ""
            override fun getUui(): ArrayList<UUI> = arrayListOf()
            override fun getFansGroupLevel(): Int? = null
            override fun getFansGroupName(): String = ""
            override var showedAgtAnimation: Boolean = false
            override fun isMystery(): Boolean? {
                return null
            }
        })
    }

    /**
     * Inserts older comments above the existing rows and skips names "0", "1" and "2". Because
     * each remaining item is added at index 0 in turn, the list order is reversed on screen: [a,
     * b, c] ends up as c, b, a above the earlier rows.
     */
    fun appendHistoryMessage(list: ArrayList<ILiveStudioComment>) {
        for (liveStudioComment: ILiveStudioComment in list) {
            when (liveStudioComment.getName()) {
                "0" -> {
                }
                "1" -> {
                }
                "2" -> {
                }
                else -> {
                    // History comments go to the top of the list without scrolling
                    val commentMessage: CommentItemEntity =
                        CommentItemEntity(LiveStudioCommentItemType.COMMENT_MESSAGE).apply {
                            commentMessage = liveStudioComment
                        }
                    // No scroll is requested here, unlike appendMessageWithScrollBottom.
                    mLiveStudioCommentListViewAdapter.addData(0, commentMessage)
                }
            }
        }
    }

    /**
     * Splits the content with StringUtils.matchUrlFromSystemMessage, where index 0 is the display
     * text and index 1 the link; a missing index 0 falls back to the raw content.
     */
    private fun appendSystemMessage(iLiveStudioComment: ILiveStudioComment) {
        CommentItemEntity(LiveStudioCommentItemType.SYSTEM_MESSAGE).apply {
            StringUtils.matchUrlFromSystemMessage(iLiveStudioComment.getCommentContent()).let {
                val message = it.getOrNull(0) ?: iLiveStudioComment.getCommentContent()
                val url = it.getOrNull(1)
                // Without a link, the row gets a plain String; for example, nickname N and text T
                // give "N：T" with a full-width colon.
                if (url.isNullOrEmpty()) {
                    systemMessage = String.format("%s：%s", iLiveStudioComment.getNickname(), message)
                } else {
                    // With a link, the nickname and the text share one colour, and the text is
                    // underlined and clickable.
                    val systemMessageColor = Color.parseColor("#53FAFF")
                    systemMessage = SpannableStringBuilderUtils().apply {
                        append(String.format("%s：", iLiveStudioComment.getNickname()), systemMessageColor)
                        appendClickableWithUnderline(
                            message,
                            systemMessageColor,
                            {
                                // The listener field is read when the link is tapped, so a
                                // listener set after the row was added still receives the URL;
                                // with no listener set, the tap does nothing.
                                mILiveStudioSystemMessageClickListener?.onLiveStudioSystemMessageUrlClick(
                                    url
                                )
                            })
                    }.build()
                }
            }
            // Runs inside apply, after systemMessage has been assigned in both branches.
            appendMessageWithScrollBottom(this)
        }
    }

    /**
     * Adds a row with no payload; its provider binds nothing and reacts only to taps on tv_follow.
     */
    fun appendRequestFollowMessage() {
        appendMessageWithScrollBottom(
            CommentItemEntity(
                LiveStudioCommentItemType.REQUEST_FOLLOW_MESSAGE
            )
        )
    }

    /**
     * Stores only the comment text, which FollowMessageItemProvider shows through toString.
     */
    fun appendFollowMessage(iLiveStudioComment: ILiveStudioComment) {
        val followMessage: CommentItemEntity =
            CommentItemEntity(LiveStudioCommentItemType.FOLLOW_MESSAGE).apply {
                followMessage = iLiveStudioComment.getCommentContent()
            }
        appendMessageWithScrollBottom(followMessage)
    }

    /**
     * Wraps any ILiveStudioComment as a user comment row; appendMessage and appendLocalComment
     * both end here.
     */
    private fun appendCommentMessage(iLiveStudioComment: ILiveStudioComment) {
        val commentMessage: CommentItemEntity =
            CommentItemEntity(LiveStudioCommentItemType.COMMENT_MESSAGE).apply {
                commentMessage = iLiveStudioComment
            }
        appendMessageWithScrollBottom(commentMessage)
    }

    fun appendGiftMessage(giftItemEntity: GiftItemEntity?) {
        // The row is added inside the GiftUtils callback rather than at call time, after giftPic
        // has been set from the looked-up icon, so the provider already has the icon when it
        // binds.
        GiftUtils.getGiftIconById(giftItemEntity?.giftId) {
            giftItemEntity?.giftPic = it
            appendMessageWithScrollBottom(CommentItemEntity(LiveStudioCommentItemType.GIFT_MESSAGE).apply {
                giftMessage = giftItemEntity
            })
        }
    }

    /**
     * 充值消息
     */
    fun appendRechargeMessage(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity?) {
        // The payload is stored unformatted; the marker splitting happens in
        // RechargeMessageItemProvider at bind time.
        val commentMessage: CommentItemEntity =
            CommentItemEntity(LiveStudioCommentItemType.RECHARGE_MESSAGE).apply {
               rechargeMessage = extraCommentEntity
            }
        appendMessageWithScrollBottom(commentMessage)
    }

    /**
     * mua礼物消息
     */
    fun appendMuaMessage(message: String?) {
        Logger.i("appendMuaMessage", "appendMuaMessage($message)")
    }

    /**
     * Public overload that shows the string as it is, with no nickname prefix and no link parsing,
     * unlike the private appendSystemMessage.
     */
    fun appendSystemMessage(message: String) {
        appendMessageWithScrollBottom(CommentItemEntity(LiveStudioCommentItemType.SYSTEM_MESSAGE).apply {
            this.systemMessage = message
        })
    }

    /**
     * Every live append goes through here. The item is added after the last row, and the list then
     * smooth-scrolls toward the end using the new data size.
     */
    internal fun appendMessageWithScrollBottom(commentItemEntity: CommentItemEntity) {
        mLiveStudioCommentListViewAdapter.addData(commentItemEntity)
        mViewBinding.recyclerView.smoothScrollToPosition(mLiveStudioCommentListViewAdapter.data.size)
    }

    /**
     * All listener fields start as null, and every use of them is a safe call, so a tap with no
     * listener set is ignored.
     */
    private var mILiveStudioUserInfoClickListener: ILiveStudioUserInfoClickListener? = null
    private var mILiveStudioCommentReplyListener: ILiveStudioCommentReplyListener? = null
    private var mILiveStudioLotteryMessageClickListener: ILiveStudioLotteryMessageClickListener? =
        null
    private var mILiveStudioRechargeMessageClickListener: ILiveStudioRechargeMessageClickListener? =
        null
    private var mILiveStudioSystemMessageClickListener: ILiveStudioSystemMessageClickListener? =
        null

    fun setLiveStudioUserInfoClickListener(listener: ILiveStudioUserInfoClickListener) {
        mILiveStudioUserInfoClickListener = listener
    }

    fun setILiveStudioCommentReplyListener(listener: ILiveStudioCommentReplyListener) {
        mILiveStudioCommentReplyListener = listener
    }

    fun setILiveStudioLotteryMessageClickListener(listener: ILiveStudioLotteryMessageClickListener) {
        mILiveStudioLotteryMessageClickListener = listener
    }

    fun setILiveStudioRechargeMessageClickListener(listener: ILiveStudioRechargeMessageClickListener) {
        mILiveStudioRechargeMessageClickListener = listener
    }

    fun setILiveStudioSystemMessageClickListener(listener: ILiveStudioSystemMessageClickListener) {
        mILiveStudioSystemMessageClickListener = listener
    }

    /**
     * Rows are given this view as their listener, so their user-info taps land here and are
     * forwarded to whichever listener is set at tap time.
     */
    override fun onShowUserInfo(name: String?, isMystery: Boolean?) {
        mILiveStudioUserInfoClickListener?.onShowUserInfo(name, isMystery)
    }

    /**
     * Reply taps from comment rows land here and are forwarded the same way, through the listener
     * set by setILiveStudioCommentReplyListener.
     */
    override fun onReplyComment(iLiveStudioComment: ILiveStudioComment) {
        mILiveStudioCommentReplyListener?.onReplyComment(iLiveStudioComment)
    }

    inner class SystemMessageItemProvider : BaseItemProvider<CommentItemEntity>() {
        override val itemViewType: Int = LiveStudioCommentItemType.SYSTEM_MESSAGE.type

        override val layoutId: Int = R.layout.item_live_studio_comment_list_system_message

        override fun convert(helper: BaseViewHolder, item: CommentItemEntity) {
            // getViewOrNull makes a layout without tv_system_message skip binding instead of
            // throwing.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_system_message)?.let {
                val systemMessage = item.systemMessage
                // A spannable needs LinkMovementMethod for its clickable span to receive taps,
                // while a plain String is only set as text.
                if (systemMessage is SpannableStringBuilder) {
                    it.text = systemMessage
                    it.movementMethod = LinkMovementMethod.getInstance()
                } else if (systemMessage is String) {
                    it.text = systemMessage
                }
            }
        }
    }

    inner class RequestFollowMessageItemProvider : BaseItemProvider<CommentItemEntity>() {
        override val itemViewType: Int = LiveStudioCommentItemType.REQUEST_FOLLOW_MESSAGE.type

        override val layoutId: Int = R.layout.item_live_studio_comment_list_request_follow_message

        init {
            // This registers tv_follow so that its taps reach onChildClick below.
            addChildClickViewIds(R.id.tv_follow)
        }

        override fun convert(helper: BaseViewHolder, item: CommentItemEntity) {
        }

        override fun onChildClick(
            helper: BaseViewHolder,
            view: View,
            data: CommentItemEntity,
            position: Int
        ) {
            // super keeps the base provider's child-click handling, and the toast then shows a
            // fixed message.
            super.onChildClick(helper, view, data, position)
            FastToast.show(
                EVBaseNetworkClient.getApplicationContext(),
                "关注点击了"
            )
        }
    }

    inner class FollowMessageItemProvider : BaseItemProvider<CommentItemEntity>() {
        override val itemViewType: Int = LiveStudioCommentItemType.FOLLOW_MESSAGE.type

        override val layoutId: Int = R.layout.item_live_studio_comment_list_follow_message

        override fun convert(helper: BaseViewHolder, item: CommentItemEntity) {
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_follow_message)
                ?.let {
                    // followMessage is typed Any?, so toString turns the stored text back into a
                    // String.
                    it.text = item.followMessage.toString()
                }
        }
    }

    inner class GiftMessageItemProvider : BaseItemProvider<CommentItemEntity>() {
        override val itemViewType: Int = LiveStudioCommentItemType.GIFT_MESSAGE.type

        override val layoutId: Int = R.layout.item_live_studio_comment_list_gift_message

        override fun convert(helper: BaseViewHolder, item: CommentItemEntity) {
            item.giftMessage?.let {
                helper.getViewOrNull<LiveStudioCommentGiftItemTextView>(R.id.tv_gift_message)
                    ?.let { liveStudioCommentGiftItemTextView ->
                        liveStudioCommentGiftItemTextView.setILiveStudioUserInfoClickListener(this@LiveStudioCommentListView)
                        liveStudioCommentGiftItemTextView.show(it)
                    }
            }
        }
    }

    inner class CommentMessageItemProvider : BaseItemProvider<CommentItemEntity>() {
        override val itemViewType: Int = LiveStudioCommentItemType.COMMENT_MESSAGE.type

        override val layoutId: Int = R.layout.item_live_studio_comment_list_comment_message

        override fun convert(helper: BaseViewHolder, item: CommentItemEntity) {
            item.commentMessage?.let {
                helper.getViewOrNull<LiveStudioCommentItemTextView>(R.id.live_studio_comment_item_text_view)
                    ?.let { liveStudioCommentItemTextView ->
                        liveStudioCommentItemTextView.setILiveStudioUserInfoClickListener(this@LiveStudioCommentListView)
                        // Both listeners point back to this view, which forwards to the outer
                        // listeners, and setComment then renders the comment.
                        liveStudioCommentItemTextView.setILiveStudioCommentReplyListener(this@LiveStudioCommentListView)
                        liveStudioCommentItemTextView.setComment(it)
                    }
            }
        }
    }

    inner class MuaMessageItemProvider : BaseItemProvider<CommentItemEntity>() {
        override val itemViewType: Int = LiveStudioCommentItemType.MUA_MESSAGE.type

        override val layoutId: Int = R.layout.item_live_studio_comment_list_mua_message

        override fun convert(helper: BaseViewHolder, item: CommentItemEntity) {
            // The prefix and the separating space use the system colour, the message is white, and
            // the span is rebuilt on each bind.
            val spannableStringBuilder =
                SpannableStringBuilderUtils().append("系统消息", Color.parseColor("#53FAFF"))
                    .append(" ", Color.parseColor("#53FAFF"))
                    .append(item.muaMessage, Color.parseColor("#FFFFFF"))
                    .build()

            helper.getViewOrNull<AppCompatTextView>(R.id.tv_mua_message)
                ?.let {
                    it.text = spannableStringBuilder
                }
        }
    }

    /**
     * The recharge text carries #from# and #prize# markers; the sender and the prize
     * are highlighted between the surrounding plain parts.
     */
    inner class RechargeMessageItemProvider : BaseItemProvider<CommentItemEntity>() {
        override val itemViewType: Int = LiveStudioCommentItemType.RECHARGE_MESSAGE.type

        override val layoutId: Int = R.layout.item_live_studio_comment_list_recharge_message

        override fun convert(helper: BaseViewHolder, item: CommentItemEntity) {
            // A missing recharge payload or message gives empty text, so only the from and prize
            // parts are left on the line.
            val message = item.rechargeMessage?.data?.message?:""
            // Worked example: "A#from#B#prize#C" gives beforeSender "A", afterSender "B#prize#C",
            // beforePrize "B" and afterPrize "C". The rendered line is then A, sender, B, prize, C,
            // with the sender and the prize in the highlight colour.
            val beforeSender = message.split("#from#").firstOrNull()?:""
            val afterSender = message.split("#from#").lastOrNull()?:""
            val beforePrize = afterSender.split("#prize#").firstOrNull()?:""
            val afterPrize = afterSender.split("#prize#").lastOrNull()?:""
            val spannableStringBuilder =
                SpannableStringBuilderUtils()
                    .append(beforeSender, Color.parseColor("#FFFFFF"))
                    .append(item.rechargeMessage?.data?.from, Color.parseColor("#FFD96F"))
                    .append(beforePrize,Color.parseColor("#FFFFFF"))
                    .append(item.rechargeMessage?.data?.prize, Color.parseColor("#FFD96F"))
                    .append(afterPrize,Color.parseColor("#FFFFFF"))
                    .build()

            helper.getViewOrNull<AppCompatTextView>(R.id.tv_recharge_message)
                ?.let {
                    it.text = spannableStringBuilder
                    // The click listener is replaced on each bind and covers the whole line; it
                    // reads the recharge listener when tapped, so a listener set later still
                    // works.
                    it.setOnClickListener {
                        mILiveStudioRechargeMessageClickListener?.onLiveStudioRechargeMessageClick()
                    }
                }
        }
    }
}
