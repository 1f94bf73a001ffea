/*
 * Provides the comment input panel of a live room: an editor with a public, barrage or world
 * channel choice, an emoji grid, a preset comment list, and keyboard switching done by the
 * kpswitch utilities. The ON_CREATE and ON_PAUSE handlers run only if the host adds this view as a
 * lifecycle observer. show makes the panel visible, sets up the editor for a channel and opens the
 * keyboard. A send passes the channel, the text and any reply target to OnCommentEditorListener,
 * then hide clears the reply target and reports the hidden panel 100 ms later. mPanelStatus
 * decides which of keyboard, emoji grid and recommend list is showing.
 */
package com.lorvedor.module.livestudio.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewInputPanelBinding
import com.lorvedor.module.livestudio.view.CommentMessageChannel.BARRAGE
import com.lorvedor.module.livestudio.view.CommentMessageChannel.PUBLIC
import com.lorvedor.module.livestudio.view.CommentMessageChannel.WORLD
import com.lorvedor.sdk.viewlibrary.emoji.EmojiManager
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.setCornerRadius
import com.lorvedor.sdk.viewlibrary.util.SPUtils
import com.brivatix.commen.util.DpUtils
import com.brivatix.commen.util.Logger
import com.talteren.network.AppConfig
import com.talteren.network.bean.RecommendComment

private val TAG = InputPanelView::class.java.simpleName

class InputPanelView constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs),
    OnItemClickListener,
    TextView.OnEditorActionListener,
    LifecycleObserver, RadioGroup.OnCheckedChangeListener {

    private val mViewBinding = ViewInputPanelBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Main-thread handler used only to delay the hidden callback in hide.
     */
    private val mUIHandler = Handler(Looper.getMainLooper())
    private var mOnCommentEditorListener: OnCommentEditorListener? = null
    private val mPresetCommentListAdapter = QuickCommentListAdapter()
    /**
     * Created on first use, when the emoji grid is first shown.
     */
    private val mEmojiListAdapter: EmojiListAdapter by lazy { EmojiListAdapter() }
    /**
     * Hint shown in the editor while the world channel is checked; set once in init.
     */
    private var mDefaultWorldLoudspeakerHintText: String
    /**
     * Null when the view's context is not an Activity; passed on as is to KeyboardUtil.attach and
     * recordKeyboardStatus.
     */
    private val mParentActivity: Activity? = context as? Activity
    /**
     * Which of keyboard, emoji grid or recommend list is showing; changed only through
     * setPanelStatus.
     */
    private var mPanelStatus = PanelStatus.KEYBOARD
    /**
     * Reply target set by showWithAt or showReply and cleared by hide; it shapes the public hint
     * and goes along with every send.
     */
    private var mReplyUserInfo: ReplyInfo? = null
    /**
     * Last state reported by the keyboard listener attached in onParentCreate.
     */
    private var isKeyboardShowing = false

    init {
        // Tapping the area around the panel dismisses it.
        mViewBinding.viewRoot.setOnClickListener { hide() }

        // Keyboard turns into emoji; emoji and recommend both return to keyboard.
        mViewBinding.ivSwitch.setOnClickListener {
            when (mPanelStatus) {
                PanelStatus.KEYBOARD -> {
                    setPanelStatus(PanelStatus.EMOJI)
                }
                PanelStatus.EMOJI -> {
                    setPanelStatus(PanelStatus.KEYBOARD)
                }
                PanelStatus.RECOMMEND -> {
                    setPanelStatus(PanelStatus.KEYBOARD)
                }
                else -> {}
            }
        }

        // 预设评论
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mPresetCommentListAdapter
            setCornerRadius(DpUtils.dp2px(context, 4f).toFloat(), Orientation.ALL)
        }
        // Preset comments are loaded once at construction from AppConfig.
        mPresetCommentListAdapter.setNewInstance(AppConfig.livePresetCommentList())
        mPresetCommentListAdapter.setOnItemClickListener(this)
        // 评论编辑框
        mViewBinding.etEditor.setOnEditorActionListener(this)
        mViewBinding.etEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text enables the button, but sendInputContent trims it and sends
                // nothing.
                mViewBinding.btnSend.isEnabled = !TextUtils.isEmpty(s)
            }
        })

        // 发送按钮
        mViewBinding.btnSend.setOnClickListener {
            sendInputContent()
        }
        // 评论频道 public/danmu/world
        mViewBinding.radioGroupChannel.setOnCheckedChangeListener(this)
        mDefaultWorldLoudspeakerHintText = "发送世界喇叭"
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        // While the panel is hidden the callback only records the state. With the panel showing, a
        // keyboard closing in KEYBOARD status means the user dismissed it, so the panel hides; in
        // EMOJI or RECOMMEND status the close comes from hideKeyboard and the panel stays. A
        // keyboard opening forces KEYBOARD status, which hides the emoji grid and the recommend
        // list.
        KeyboardUtil.attach(mParentActivity, mViewBinding.kpSwitchFsPanelFrameLayout) { isShowing ->
            isKeyboardShowing = isShowing
            if (View.VISIBLE != mViewBinding.viewRoot.visibility) {
                return@attach
            }
            Logger.d(
                TAG, "this = $this mPanelStatus = $mPanelStatus " +
                        " isKeyboardShowing = $isKeyboardShowing"
            )
            Logger.d(
                TAG, "this = $this mPanelStatus = $mPanelStatus " +
                        " isKeyboardShowing = $isKeyboardShowing"
            )
            if (!isShowing) {
                if (PanelStatus.KEYBOARD == mPanelStatus) {
                    hide()
                }

            } else {
                setPanelStatus(PanelStatus.KEYBOARD)
            }
        }

        KPSwitchConflictUtil.attach(mViewBinding.kpSwitchFsPanelFrameLayout, mViewBinding.etEditor)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onParentPause() {
        // Lets the panel frame layout note the activity window's keyboard state before the pause.
        mViewBinding.kpSwitchFsPanelFrameLayout.recordKeyboardStatus(mParentActivity?.window)
    }


    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Back is consumed on both down and up, and the panel hides only on up, so one press hides
        // it once.
        return if (event?.keyCode != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) hide()
            return true
        } else {
            super.dispatchKeyEvent(event)
        }
    }


    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) =
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendInputContent()
            true
        } else {
            false
        }


    /**
     * The root is made visible before the panel and editor are set up, and the keyboard opens 100
     * ms after focus is requested. A reply target set just before by showWithAt or showReply is
     * kept, since only hide clears it.
     */
    fun show(commentMessageChannel: CommentMessageChannel = PUBLIC) {
        Logger.i(TAG, "show()")
        mViewBinding.viewRoot.visibility = View.VISIBLE
        KPSwitchConflictUtil.showPanel(mViewBinding.kpSwitchFsPanelFrameLayout)
        mOnCommentEditorListener?.onCommentEditorShow()
        // 刷新小喇叭标题
        refreshWorldLoudspeakerCount()
        // 初始化输入框配置
        initEditor(commentMessageChannel)
        setPanelStatus(PanelStatus.KEYBOARD)
        mViewBinding.etEditor.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            findFocus()
            requestFocusFromTouch()
        }
        mViewBinding.etEditor.postDelayed({
            KPSwitchConflictUtil.showKeyboard(
                mViewBinding.kpSwitchFsPanelFrameLayout,
                mViewBinding.etEditor
            )
        }, 100)
    }

    /**
     * Stores the target without a comment id; showReply below adds one. Both open the public
     * channel.
     */
    fun showWithAt(name: String?, nickname: String?) {
        mReplyUserInfo = ReplyInfo(name, nickname)
        show()
    }

    fun showReply(name: String?, nickname: String?, commentId: String?) {
        mReplyUserInfo = ReplyInfo(name, nickname, commentId)
        show()
    }


    /**
     * Reply info is dropped first so the next show starts without a target.
     */
    private fun hide() {
        mReplyUserInfo = null
        Logger.i(TAG, "hide()")
        Logger.i(TAG, "isKeyboardShowing = $isKeyboardShowing")
        KPSwitchConflictUtil.hidePanelAndKeyboard(mViewBinding.kpSwitchFsPanelFrameLayout)
        mViewBinding.viewRoot.visibility = View.GONE
        mUIHandler.postDelayed({
            mOnCommentEditorListener?.onCommentEditorHidden()
        }, 100)
    }


    fun setOnCommentEditorListener(listener: OnCommentEditorListener) {
        Logger.i(TAG, "setOnCommentEditorListener()")
        this.mOnCommentEditorListener = listener
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 快捷评论
        val content = mPresetCommentListAdapter.getItem(position)
        send(content)
    }


    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The channel is read again from the group, so the editor's length limit and hint follow
        // the newly checked button.
        initEditor(getChannel())
    }


    private fun sendInputContent() {
        val content = getInputContent()
        // Null, empty or whitespace-only input sends nothing and leaves the panel open.
        if (content.isNullOrEmpty()) {
            return
        }
        send(content)
    }

    private fun send(content: String) {
        // 发送评论内容
        mOnCommentEditorListener?.onCommentSend(getChannel(), content, mReplyUserInfo)
        // 清空输入框
        mViewBinding.etEditor.setText(null)
        hide()
    }

    /**
     * 当前评论频道
     */
    private fun getChannel(): CommentMessageChannel {
        // With no button checked or an unknown id, the channel is PUBLIC.
        return when (mViewBinding.radioGroupChannel.checkedRadioButtonId) {
            mViewBinding.rbPublic.id -> {
                PUBLIC
            }
            mViewBinding.rbBarrage.id -> {
                BARRAGE
            }
            mViewBinding.rbWorld.id -> {
                WORLD
            }
            else -> PUBLIC
        }

    }

    private fun getInputContent(): String? = mViewBinding.etEditor.text?.toString()?.trim()

    private fun showEmoji() {
        Logger.i(TAG, "showEmoji() ")
        // Each switch to emoji applies the grid setup and listeners again and reloads the emoji
        // list through EmojiManager.
        mViewBinding.clEmoji.visibility = View.VISIBLE
        mViewBinding.recyclerViewEmoji.apply {
            setHasFixedSize(true)
            // Seven emoji per row.
            layoutManager = GridLayoutManager(context, 7)
            adapter = mEmojiListAdapter
        }

        mViewBinding.ivDelete.setOnClickListener { delete() }
        mEmojiListAdapter.setOnItemClickListener { adapter, view, position ->
            appendInputText(mEmojiListAdapter.getItem(position).emojiChar)
        }

        EmojiManager.loadEmoji(context) {
            mEmojiListAdapter.setNewInstance(it)
        }
    }

    private fun hideEmoji() {
        Logger.i(TAG, "hideEmoji() ")
        mViewBinding.clEmoji.visibility = View.GONE
    }

    private fun showRecommend() {
        mViewBinding.scrollView.visibility = View.VISIBLE
    }

    private fun hideRecommend() {
        mViewBinding.scrollView.visibility = View.GONE
    }


    private fun appendInputText(text: String) {
        val inputActual = mViewBinding.etEditor.text.toString()
        // Text is inserted at selectionEnd. Example: "ab" with the cursor at 1 and emoji "X" gives
        // "aXb" with the cursor at 2. setText passes through the channel's length filter, so the
        // result can be shorter, and minOf keeps the cursor inside it.
        val inputBefore = inputActual.substring(0, mViewBinding.etEditor.selectionEnd)
        val inputAfter =
            inputActual.substring(mViewBinding.etEditor.selectionEnd, inputActual.length)
        val inputNow = String.format("%s%s%s", inputBefore, text, inputAfter)
        mViewBinding.etEditor.setText(inputNow)
        mViewBinding.etEditor.setSelection(minOf(inputBefore.length + text.length, mViewBinding.etEditor.length()))
    }

    private fun delete() {
        // A DEL key down and up are fed straight to the editor, so deletion follows the editor's
        // own delete-key handling.
        val downEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        val upEvent = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
        mViewBinding.etEditor.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent)
        mViewBinding.etEditor.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent)
    }


    /**
     * 初始化输入框情况
     */
    private fun initEditor(commentMessageChannel: CommentMessageChannel) {
        // 设置最大长度
        mViewBinding.etEditor.filters = arrayOf(InputFilter.LengthFilter(commentMessageChannel.maxLength))

        // 如果当前长度大于最大长度约束
        mViewBinding.etEditor.text.toString().run {
            if (commentMessageChannel.maxLength < this.length){
                mViewBinding.etEditor.setText(this.substring(0,commentMessageChannel.maxLength))
            }
        }
        // 移动光标至最后一位
        mViewBinding.etEditor.setSelection(mViewBinding.etEditor.text?.length ?: 0)
        when (commentMessageChannel) {
            PUBLIC -> {
                mViewBinding.rbPublic.isChecked = true
                val hint = if (mReplyUserInfo == null) {
                    "说点什么..."
                } else {
                    // A stored remark name for replyName wins over replyNickname, and replyName
                    // must be non-null whenever a reply target is set. Example: no remark and
                    // nickname "n1" give the hint "@n1".
                    val nickname = SPUtils.getWatcherRemarkNickName(mReplyUserInfo!!.replyName!!).run {
                        if (TextUtils.isEmpty(this))
                            mReplyUserInfo?.replyNickname
                        else
                            this
                    }
                    String.format("@%s", nickname)
                }
                mViewBinding.etEditor.hint = hint
            }
            BARRAGE -> {
                mViewBinding.rbBarrage.isChecked = true
                // The configured cost text is used when present, the fixed text otherwise.
                mViewBinding.etEditor.hint =
                    AppConfig.getBarrageCostStr() ?: "发弹幕评论，100金币/条"
            }
            WORLD -> {
                mViewBinding.rbWorld.isChecked = true
                // Relies on rbWorld being checked just above, since refreshWorldLoudspeakerCount
                // acts only then.
                this.refreshWorldLoudspeakerCount()
            }
            else -> {}
        }
    }

    /**
     * 当前是否为世界小喇叭
     */
    private val isSelectedWorldLoudspeaker
        get() = mViewBinding.rbWorld.isChecked

    /**
     * 选中世界小喇叭时刷新输入框提示
     */
    private fun refreshWorldLoudspeakerCount() {
        // Also called from show before initEditor, where it acts only if the world button is
        // already checked.
        if (isSelectedWorldLoudspeaker) {
            mViewBinding.etEditor.hint = mDefaultWorldLoudspeakerHintText
        }
    }

    private fun setPanelStatus(panelStatus: PanelStatus) {
        Logger.i(TAG, "setPanelStatus($panelStatus)")
        mPanelStatus = panelStatus
        // Each status shows its own part, hides the other two and sets the switch icon; only
        // KEYBOARD uses the normal face icon.
        when (panelStatus) {
            PanelStatus.KEYBOARD -> {
                mViewBinding.ivSwitch.setImageResource(R.mipmap.icon_face_normal)
                showKeyboard()
                hideEmoji()
                hideRecommend()
            }
            PanelStatus.EMOJI -> {
                mViewBinding.ivSwitch.setImageResource(R.mipmap.icon_face_pop)
                showEmoji()
                hideRecommend()
                hideKeyboard()
            }
            PanelStatus.RECOMMEND -> {
                mViewBinding.ivSwitch.setImageResource(R.mipmap.icon_face_pop)
                showRecommend()
                hideEmoji()
                hideKeyboard()
            }
            else -> {}
        }
    }

    private fun showKeyboard() {
        // Skips the request while the listener reports the keyboard as already showing.
        if (!isKeyboardShowing) {
            KPSwitchConflictUtil.showKeyboard(
                mViewBinding.kpSwitchFsPanelFrameLayout,
                mViewBinding.etEditor
            )
        }
    }

    private fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(mViewBinding.etEditor)
    }

    private fun setPresetCommentList(presetCommentList: ArrayList<RecommendComment>) {
    }


    /**
     * 预设快捷评论
     */
    inner class QuickCommentListAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_preset_comment_list, null) {

        override fun convert(holder: BaseViewHolder, content: String) {
            // A row layout without this view leaves the row blank instead of throwing.
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_preset_comment)?.text = content
        }

    }


}
