/*
 * A bottom bar for a live-studio screen. It inflates its child buttons and shows or hides them
 * according to the current Action. configItemViewVisibility stores the Action and sets the base
 * visibility. The isSupport* methods read that stored Action, so they only take effect for a new
 * role when called after it. The rotation button's icon and visibility follow configuration
 * changes, and getters hand the bound children to callers so they can attach listeners and data.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioBottomBarBinding
import com.lorvedor.sdk.viewlibrary.view.LiveStudioPlaybackOperationContainer
import com.brivatix.commen.util.Logger
import com.brivatix.ui.view.FuroImageButton

class LiveStudioBottomBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * The binding is inflated with this view as parent during construction, so every getter below
     * returns a child that already exists.
     */
    private val mViewBinding = ViewLiveStudioBottomBarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays WATCHER until configItemViewVisibility is called; the lottery, game, mua and
     * red-envelope toggles all decide from this value.
     */
    private var action = Action.WATCHER
    
    init {
        // Lets children draw past this bar's bounds instead of being cut off at its edges.
        clipChildren = false
        initAttribute(context, attrs)
        // The default listener only logs; a caller setting its own listener on moreButton replaces
        // this one.
        mViewBinding.liveStudioBottomBarMoreButton.setOnClickListener { 
            Logger.i(TAG, "mViewBinding.ibMore.setOnClickListener")
        }
    }

    val ibScreen: FuroImageButton
        get() = mViewBinding.ibScreen
    val messageEditorView: AppCompatTextView
        get() = mViewBinding.tvEditor
    val moreButton: LiveStudioBottomBarMoreButton
        get() = mViewBinding.liveStudioBottomBarMoreButton
    val muaButton: FreeGiftViewContainer
        get() = mViewBinding.liveStudioBottomBarMuaButton

    /**
     * 配置按钮 按条件显示
     */
    fun configItemViewVisibility(action: Action) {
        // Only makes views VISIBLE (plus the PLAYBACK-only hides), so a button shown for an
        // earlier Action stays visible after switching, except the playback pair reset below.
        this.action = action
        mViewBinding.tvEditor.visibility = VISIBLE
        mViewBinding.liveStudioBottomBarMoreButton.visibility = VISIBLE
        // The playback bar shows only for PLAYBACK, so hide it on every call.
        mViewBinding.layoutPlayBackContainer.visibility = GONE
        mViewBinding.playbackShowOperation.visibility = GONE
        when(action) {
            Action.WATCHER -> {
                mViewBinding.liveStudioBottomBarMuaButton.visibility = VISIBLE
                mViewBinding.liveStudioBottomBarGiftButton.visibility = VISIBLE
            }
            Action.ANCHOR -> {
                mViewBinding.liveStudioBottomBarRedEnvelopeButton.visibility = VISIBLE
                mViewBinding.liveStudioBottomBarGrabBenchButton.visibility = VISIBLE
                mViewBinding.liveStudioBottomBarAnchorTaskButton.visibility = VISIBLE
            }
            // Playback hides the editor and more button, keeps gift, and shows the playback
            // container with its toggle button.
            Action.PLAYBACK -> {
                mViewBinding.tvEditor.visibility = GONE
                mViewBinding.liveStudioBottomBarMoreButton.visibility = GONE
                mViewBinding.liveStudioBottomBarGiftButton.visibility = VISIBLE
                //回放界面展示操作栏
                mViewBinding.layoutPlayBackContainer.visibility = VISIBLE
                mViewBinding.playbackShowOperation.visibility = VISIBLE
            }
            else -> { }
        }
    }

    /**
     * 配置回放底栏
     */
    fun configPlaybackUI(){

    }

    val mPlaybackShowOperationButton:FuroImageButton
        get() = mViewBinding.playbackShowOperation
    val mPlayBackOperationContainer:LiveStudioPlaybackOperationContainer
        get() = mViewBinding.layoutPlayBackContainer


    /**
     * 主播任务
     */
    val grabBenchButton: LiveStudioBottomBarGrabBenchButton
        get() = mViewBinding.liveStudioBottomBarGrabBenchButton
    val anchorTaskButton: LiveStudioBottomBarAnchorTaskButton
        get() = mViewBinding.liveStudioBottomBarAnchorTaskButton

    /**
     * 粉丝抽奖
     */
    val lotteryButton: LiveStudioBottomBarLotteryButton
        get() = mViewBinding.liveStudioBottomBarLotteryButton
    val gameButton: LiveStudioBottomBarGameButton
        get() = mViewBinding.liveStudioBottomBarGameButton

    /**
     * 礼物面板
     */
    val giftButton: LiveStudioBottomBarGiftButton
        get() = mViewBinding.liveStudioBottomBarGiftButton

    /**
     * 红包
     */
    val redEnvelopeButton: LiveStudioBottomBarRedEnvelopeButton
        get() = mViewBinding.liveStudioBottomBarRedEnvelopeButton

    /**
     * 是否支持屏幕旋转
     */
    fun isSupportScreenRotation(isSupport:Boolean){
        // GONE rather than INVISIBLE, so the button also gives up its space in the constraint
        // layout.
        mViewBinding.ibScreen.visibility = if(isSupport) VISIBLE else GONE
    }

    /**
     * Only WATCHER can show the lottery button; for example, with action ANCHOR and isSupport true
     * the result is still GONE.
     */
    fun isSupportLottery(isSupport:Boolean) {
        mViewBinding.liveStudioBottomBarLotteryButton.visibility = when(action) {
            Action.WATCHER -> if (isSupport) VISIBLE else GONE
            else -> GONE
        }
    }

    /**
     * Same rule as lottery: visible only when action is WATCHER and isSupport is true.
     */
    fun isSupportGameCenter(isSupport:Boolean) {
        mViewBinding.liveStudioBottomBarGameButton.visibility = when(action) {
            Action.WATCHER -> if (isSupport) VISIBLE else GONE
            else -> GONE
        }
    }

    /**
     * Same WATCHER-only rule, applied to the mua container.
     */
    fun isSupportMua(isSupport:Boolean) {
        mViewBinding.liveStudioBottomBarMuaButton.visibility = when(action) {
            Action.WATCHER -> if (isSupport) VISIBLE else GONE
            else -> GONE
        }
    }
    
    /**
     * The reverse of the watcher toggles: only ANCHOR with isSupport true shows the red envelope.
     */
    fun isSupportRedEnvelope(isSupport:Boolean) {
        mViewBinding.liveStudioBottomBarRedEnvelopeButton.visibility = when(action) {
            Action.ANCHOR -> if (isSupport) VISIBLE else GONE
            else -> GONE
        }
    }

    /**
     * Landscape shows the switch-to-portrait icon, and portrait shows the switch-to-landscape
     * icon. Any other or missing orientation hides the button.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val orientation: Int? = newConfig?.orientation
        if (orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Copies this bar's own visibility onto the rotation button, so it reappears in
            // landscape whenever the bar itself is visible.
            mViewBinding.ibScreen.visibility = visibility
            mViewBinding.ibScreen.setImageResource(R.mipmap.ic_live_studio_bottom_bar_screen_to_portrait)
        } else if(orientation != null && orientation == Configuration.ORIENTATION_PORTRAIT){
            // Portrait only swaps the icon and leaves the button's current visibility unchanged.
            mViewBinding.ibScreen.setImageResource(R.mipmap.ic_live_studio_bottom_bar_screen_to_landscape)
        }else {
            isSupportScreenRotation(false)
        }
    }
    
    private fun initAttribute(context: Context, attrs: AttributeSet?) {
    }
}
