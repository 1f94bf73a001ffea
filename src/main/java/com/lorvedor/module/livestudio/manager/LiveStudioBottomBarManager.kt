/*
 * Handles the bottom-bar behaviour that viewers and streamers share in a live room, driven by the
 * hosting activity's lifecycle once this object is added as its observer. Construction wires the
 * unread-count observer, the link-mic observer and the message-editor click. On create it
 * registers with the IM message monitor, and on resume it refreshes unread counts. On destroy it
 * undoes the monitor registration and the unread observer. Subclasses supply the game-center
 * dialog and the vid sent by the lottery dialog, while the protected helpers open the chat,
 * points-mall, share and lottery dialogs.
 */
package com.lorvedor.module.livestudio.manager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.chat.ChatMessageDialog
import com.lorvedor.module.livestudio.model.LinkMicModel
import com.lorvedor.module.livestudio.model.UnreadModel
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.module.livestudio.view.InputPanelView
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar
import com.brivatix.commen.util.FastToast
import com.brivatix.commen.util.Logger
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.ShareViewContent
import com.talteren.bridge.dialog.ShareViewDialog
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.view.ShareType
import com.talteren.network.AppConfig

/**
 * 直播间，观众，主播  共有的处理 bottombar
 */
abstract class LiveStudioBottomBarManager constructor(private val activity: AppCompatActivity
                                    , private val fragmentManager: FragmentManager
                                    , private val liveStudioBottomBar: LiveStudioBottomBar
                                    , private val inputPanelView: InputPanelView): LifecycleObserver {

    companion object {
        internal val TAG: String = LiveStudioBottomBarManager::class.java.simpleName
    }

    /**
     * ViewModelProvider(activity) scopes the model to the activity, so other components using the
     * same activity get the same instance. It is first created during init by initLinkMicModel.
     */
    protected val mLinkMicModel : LinkMicModel by lazy {
        ViewModelProvider(activity).get(LinkMicModel::class.java)
    }

    /**
     * Scoped to the activity in the same way. It is first created during init by initUnreadModel.
     */
    protected val mUnreadModel : UnreadModel by lazy {
        ViewModelProvider(activity).get(UnreadModel::class.java)
    }

    /**
     * Kept in a field so that onParentDestroy can pass this same instance to removeObserver, since
     * a new lambda there would not match the registered one.
     */
    private val mUnreadCountObserver = Observer<Int> {
        liveStudioBottomBar.moreButton.hasUnreadMessage(it > 0)
    }


    /**
     * Kotlin runs initializers in the order they are declared, so mUnreadCountObserver above is
     * already set when initUnreadModel runs. Moving this block above that field would register a
     * null observer.
     */
    init {

        initUnreadModel()

        initLinkMicModel()

        initBottom()

    }

    private fun initUnreadModel() {
        // observeForever is not tied to a lifecycle, so counts arrive even while the activity is
        // stopped, until onParentDestroy removes the observer. Any count above zero shows the
        // unread marker, and zero clears it.
        mUnreadModel.unreadMessageCount.observeForever(mUnreadCountObserver)
    }

    private fun initLinkMicModel() {
        mLinkMicModel.userInfoEntity.observeForever {
        }
    }

    /**
     * 初始化bottom
     */
    private fun initBottom(){
        // When needJumpToLogin reports true, the click ends there and the input panel is not
        // shown.
        liveStudioBottomBar.messageEditorView.setOnClickListener {
            if (needJumpToLogin(activity)){
                return@setOnClickListener
            }else{
                inputPanelView.show()
            }
        }

    }

    abstract fun showGameCenterDialog()

    fun isSupportLinkMic(isSupport : Boolean) {
    }

    protected fun showChatMessageDialog() {
        ChatMessageDialog(fragmentManager).show()
    }


    /**
     * If loadAppModuleService returns null, nothing happens. Each missing share URL, anchor name
     * or nickname is passed as an empty string.
     */
    fun screenCapture() {
        AutoService.loadAppModuleService()?.apply {
            startScreenCapture(activity, AnchorInfoUtils.getShareUrl()?: "", AnchorInfoUtils.getAnchorName()?: "", AnchorInfoUtils.getNickName()?: "", )
        }
    }

    protected fun openPointsMall() {
        val pointsMallURL = AppConfig.pointsMallURL
        // A null or empty URL skips the dialog and takes the ?: branch, which shows the "not
        // supported" toast. A usable URL opens a bottom web dialog at 70% of the screen height,
        // with the session id added as a parameter.
        pointsMallURL.takeIf {
            !it.isNullOrEmpty()
        }?.let { url ->
            WebViewBottomDialog.Builder(fragmentManager)
                    .setUrl(url)
                    .addParam("sessionid", LoginCache.sessionId)
                    .setHeightPercent(0.7f)
                    .create()
                    .show()
        }?: let {
            FastToast.show(EVBaseNetworkClient.getApplicationContext(), "暂不支持积分商城")
        }
    }


    protected fun share() {

        // Offers only the copy-link item. Title-like fields are empty strings, and the share URL
        // falls back to empty when absent.
        ShareViewDialog.Builder(fragmentManager)
                .initItem(ShareType.COPY_LINK_URL)
                .setShareContent(ShareViewContent.getWebContent("", "", "", AnchorInfoUtils.getShareUrl()?:""))
                .create()
                .show()
    }

    protected fun showLotteryDialog() {
        val lotteryDrawUrl = AppConfig.lotteryDrawUrl
        // A null URL shows nothing and gives no toast, and an empty string is not filtered out
        // here. The vid comes from the subclass's onVid(), and the dialog has a fixed height of
        // 340 dp.
        lotteryDrawUrl?.apply {
            WebViewBottomDialog.Builder(fragmentManager)
                    .setUrl(this)
                    .addParam("vid", onVid())
                    .addParam("sessionid", LoginCache.sessionId)
                    .setHeightDP(340)
                    .create()
                    .show()
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onParentCreate() {
        // Paired with the unregister call in onParentDestroy, so the monitor holds this manager
        // only between create and destroy.
        EVIMClient.getInstance().messageMonitor.register(this)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onParentPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onParentResume() {

        Logger.i(TAG, "onParentResume()")
        // Refreshes both the unread model and the IM client's chat manager on every resume, so the
        // unread marker is recomputed each time the activity comes back to the foreground.
        mUnreadModel.refreshUnreadMessageCount()

        EVIMClient.getInstance().chatManager.refreshUnreadMessageCount()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onParentStop() {

    }


    /**
     * Supplies the "vid" parameter for showLotteryDialog.
     */
    abstract fun onVid() :String


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onParentDestroy() {
        Logger.i(TAG, "onParentDestroy()  this = $this")
        EVIMClient.getInstance().messageMonitor.unregister(this)
        // Required because observeForever ignores lifecycle. Without this call the LiveData would
        // keep the observer, and through it the bottom bar, after the activity is destroyed.
        mUnreadModel.unreadMessageCount.removeObserver(mUnreadCountObserver)
    }



}
