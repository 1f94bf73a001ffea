/*
 * Embeds an AgentWeb-driven BridgeWebView in a LinearLayout that also holds a toolbar and a frame
 * whose height can be changed, and sends navigation, page titles and file-upload requests back to
 * native code. A caller first sets options such as transparency, half-pay mode or a custom chrome
 * client. It then calls go, which creates the bridge web view and the AgentWeb instance once and
 * loads the url. registerHandler then adds JS bridge handlers and reloads the page. A file-chooser
 * request from the page is kept in one of two callback fields while a media dialog is shown, and
 * goResult or resetCallback answers and clears it. The host forwards onResume, onPause and
 * onDestroyView to the AgentWeb lifecycle.
 */
package com.talteren.bridge.dialog.agentweb

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.Logger
import com.brivatix.common.util.PhoneUtils
import com.brivatix.ui.dialog.BasicDialog
import com.brivatix.ui.dialog.MediaSelectDialog
import com.brivatix.ui.view.CustomToolBar
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.databinding.ViewEvWebViewBinding
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.AgentWebSettingsImpl
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.prirara.furo.mediaselector.MediaSelector
import com.prirara.furo.mediaselector.bean.MediaInfo

import java.io.File

private val TAG = EVWebView::class.java.simpleName

class EVWebView constructor(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(
        context,
        attributeSet
    ) {
    /**
     * Inflated with attachToRoot true, so the toolbar and both frames become children of this
     * LinearLayout as soon as it is constructed.
     */
    private val mViewBinding: ViewEvWebViewBinding =
        ViewEvWebViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built by the first go call only; later go calls reuse it and just load the new url.
     */
    var mAgentWeb: AgentWeb? = null  //交互
    /**
     * Created by initBridgeWebView and passed to AgentWeb as its web view, so handlers registered
     * on it serve the loaded page.
     */
    var mBridgeWebView: BridgeWebView? = null //交互
    /**
     * The url from the last go call; registerHandler reloads it and the dialog's share button
     * reads it.
     */
    var url: String = ""   //页面内容URL
        private set
    /**
     * Set by go. Both the navigation interception and the media dialog dereference it, so go must
     * run before the page navigates or asks for a file.
     */
    private var activity: FragmentActivity? = null  //上下文


    /**
     * When both file callbacks are pending, goResult answers this one and leaves the other
     * waiting.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? =
        null    //onShowFileChooser 的回调，选择成功把结果发出去
    private var valueCallbacks: ValueCallback<Uri>? = null //openFileChooser 的回调

    private var isOptionChosen = false  //选择弹窗关闭前是否已选择了操作

    /**
     * Read only when AgentWeb is built, so setCustomWebChromeClient has an effect only if it is
     * called before the first go.
     */
    private var mCustomWebChromeClient: WebChromeClient = CustomWebChromeClient()

    /**
     * Kept between 0.1 and 1 by setHeightPercent.
     */
    private var mHeightPercent: Float = 0.5f  //WebView的高度百分比

    /**
     * Checked only inside go, so setTransparent must be called before go.
     */
    private var iSTransparent = false   //是否设置为透明背景

    /**
     * Read on every navigation and passed to AgreementManager.opera, so it can be changed at any
     * time.
     */
    private var isHalfPay = false   //是否是h5弹框支付

    /**
     * Applied when the page title arrives, so a later setTitleColor call only affects titles
     * received afterwards.
     */
    private var titleColor = Color.BLACK

    private var title: String = ""

    init {
        // Requires EVBaseNetworkClient.applicationContext to be set before any EVWebView is
        // constructed, because setHeightPercent reads the window height through it.
        setHeightPercent(0.5f)
    }

    fun getCustomToolBar(): CustomToolBar {
        return mViewBinding.customToolBar
    }

    /**
     * 设置自定义WebChromeClient
     */
    fun setCustomWebChromeClient(mCustomWebChromeClient: WebChromeClient): EVWebView {
        this.mCustomWebChromeClient = mCustomWebChromeClient
        return this
    }

    fun getTitle(): String {
        return title
    }

    /**
     * Does nothing when the fragment has no activity; unlike the activity overload it returns
     * nothing, so it cannot be chained.
     */
    fun go(fragment: Fragment, url: String) {
        fragment.activity?.let { activity: FragmentActivity ->
            go(activity, url)
        }
    }

    /**
     * 访问url到此页面
     */
    fun go(activity: FragmentActivity, url: String): EVWebView {
        Logger.i(TAG, "访问：$url")
        this.url = url
        this.activity = activity
        // The bridge web view must exist before AgentWeb is built, because it is passed in through
        // setWebView.
        initBridgeWebView(activity)
        if (mAgentWeb == null) {
            // getWebViewClient is called here, so its BridgeWebViewClient wraps the bridge web
            // view created just above.
            mAgentWeb = AgentWeb.with(activity)                 //传入Activity
                .setAgentWebParent(
                    mViewBinding.frameLayoutWeb,
                    LinearLayout.LayoutParams(-1, -1)
                ) //传入AgentWeb的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .closeIndicator()                                 //关闭进度条
                .setAgentWebWebSettings(AgentWebSettingsImpl.getInstance())//设置 IAgentWebSettings。
                .setWebViewClient(getWebViewClient())           //BridgeWebViewClient
                .setWebChromeClient(mCustomWebChromeClient)       //设置WebChromeClient
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)    //严格模式
                .setWebView(mBridgeWebView)
                .createAgentWeb()                                 //创建AgentWeb。
                .ready()                                          //设置 WebSettings。
                .go(url)                                        //WebView载入该url地址的页面并显示。
        }
        // Adds the webViewJs object on every go call, not only the first.
        mAgentWeb?.jsInterfaceHolder?.addJavaObject(
            "webViewJs",
            AndroidInterface()
        )   //添加JS交互对象
        // The user agent is replaced only when the app module service loads.
        AutoService.loadAppModuleService()
            ?.run { mBridgeWebView?.settings?.userAgentString = getUA() }
        // Clears the background of both the web view and its parent layout, so whatever is behind
        // them shows through.
        if (iSTransparent) {
            setViewTransparent(mAgentWeb?.webCreator?.webView)
            setViewTransparent(mAgentWeb?.webCreator?.webParentLayout)
        }
        // Loads the url into the existing web view; on repeat calls this is the only step that
        // changes the page.
        mAgentWeb?.webCreator?.webView?.loadUrl(url)
        return this
    }

    //注册自定义h5处理
    fun registerHandler(vararg params: Pair<String, BridgeHandler>) {
        // A handler is registered only when the bridge web view exists, so go or initBridgeWebView
        // must run first.
        params.forEach {
            mBridgeWebView?.registerHandler(it.first, it.second) ?: return@forEach
        }
        // Loads the current url again after registration, so the page runs with the new handlers
        // in place.
        mAgentWeb?.webCreator?.webView?.loadUrl(url)
    }

    /**
     * 是否设置为透明背景
     */
    fun setTransparent(iSTransparent: Boolean): EVWebView {
        this.iSTransparent = iSTransparent
        return this
    }

    /**
     * 将view的背景设为透明
     */
    private fun setViewTransparent(view: View?) {
        view?.setBackgroundColor(0)
        view?.setBackgroundColor(0)
    }

    /**
     * 设置是否是h5弹框支付
     */
    fun setIsHalfPay(isHalfPay: Boolean): EVWebView {
        this.isHalfPay = isHalfPay
        return this
    }

    //初始化
    fun initBridgeWebView(activity: FragmentActivity): EVWebView {
        // A second call keeps the existing instance, so handlers already registered on it remain.
        if (mBridgeWebView == null) mBridgeWebView =
            BridgeWebView(activity)
        return this
    }

    //高度设为匹配父布局
    fun setHeightMatchParent() {
        setHeightPercent(1f)
    }

    //设置WebView的高度 (高度百分比 默认0.5f)
    fun setHeightPercent(heightPercent: Float) {
        // Clamps the ratio: 0 or less becomes 0.1, and anything above 1 becomes 1. With a 2000 px
        // window, 0.5 gives 1000 px, while 1 switches the frame to MATCH_PARENT instead of a pixel
        // count.
        if (0f >= heightPercent) {
            mHeightPercent = 0.1f
        } else if (heightPercent > 1f) {
            mHeightPercent = 1f
        } else {
            mHeightPercent = heightPercent
        }
        val height: Int = PhoneUtils.getWindowsHeight(EVBaseNetworkClient.applicationContext)
        val layoutParams: ViewGroup.LayoutParams = mViewBinding.frameLayout.layoutParams
        if (mHeightPercent >= 1f) {
            layoutParams.height = LayoutParams.MATCH_PARENT
        } else {
            layoutParams.height = (height * mHeightPercent).toInt()
        }
        mViewBinding.frameLayout.layoutParams = layoutParams
    }

    //设置WebView的高度
    fun setHeightPixels(height: Int) {
        // Sets the frame height directly and leaves mHeightPercent unchanged, so a later
        // setHeightPercent call replaces this height.
        val layoutParams: ViewGroup.LayoutParams = mViewBinding.frameLayout.layoutParams
        layoutParams.height = height
        mViewBinding.frameLayout.layoutParams = layoutParams
    }

    //设置WebView的高度
    fun setHeightDp(heightDp: Int) {
        val scale: Float = context.resources.displayMetrics.density
        // Rounds to the nearest pixel: 200 dp at density 2.75 is 550.5, which is truncated to 550.
        val height: Int = (heightDp * scale + 0.5f).toInt()
        val layoutParams: ViewGroup.LayoutParams = mViewBinding.frameLayout.layoutParams
        layoutParams.height = height
        mViewBinding.frameLayout.layoutParams = layoutParams
    }


    //BridgeWebViewClient 拦截外链问题
    private fun getWebViewClient(): WebViewClient {
        //BridgeWebViewClient 拦截外链问题
        return object : WebViewClient() {
            /**
             * Passes page start, page finish and every url that AgreementManager does not consume
             * to a BridgeWebViewClient.
             */
            var mBridgeWebViewClient =
                BridgeWebViewClient(mBridgeWebView)

            override fun shouldOverrideUrlLoading(
                view: android.webkit.WebView,
                url: String?
            ): Boolean {
                Logger.d(TAG, "url= $url")
                // If AgreementManager.opera returns true, the navigation is consumed; otherwise
                // the bridge client decides. A null url reaches both as the string "null" through
                // toString.
                return if (AgreementManager.opera(activity!!, url.toString(), isHalfPay)) {
                    true
                } else mBridgeWebViewClient.shouldOverrideUrlLoading(view, url.toString())
            }

            override fun shouldOverrideUrlLoading(
                view: android.webkit.WebView,
                request: WebResourceRequest?
            ): Boolean {
                Logger.d(TAG, "url= ${request?.url}")
                // Same routing as the string overload, for the request-based callback.
                return if (AgreementManager.opera(activity!!, request?.url.toString(), isHalfPay)) {
                    true
                } else mBridgeWebViewClient.shouldOverrideUrlLoading(
                    view,
                    request?.url.toString()
                )
            }

            override fun onLoadResource(view: android.webkit.WebView?, url: String?) {
                super.onLoadResource(view, url)
            }

            override fun onPageStarted(view: android.webkit.WebView, url: String?, favicon: Bitmap?) {
                // Forwarded to the bridge client instead of the superclass, so only the bridge
                // client's handling runs.
                mBridgeWebViewClient.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: android.webkit.WebView, url: String?) {
                mBridgeWebViewClient.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: android.webkit.WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Errors are only logged; the page is neither replaced nor retried.
                super.onReceivedError(view, request, error)
                Logger.i(
                    TAG,
                    "onReceivedError:${error?.description} code:${error?.errorCode}, url: ${request?.url}"
                )
            }
        }
    }

    /**
     * 自定义WebChromeClient
     */
    inner class CustomWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: android.webkit.WebView, _title: String?) {
            super.onReceivedTitle(view, _title)
            // A null title is stored as an empty string, and getTitle returns this stored value.
            title = _title ?: ""
            mViewBinding.customToolBar.setTitle(title, titleColor)
        }

        //H5监听上传获取文件
        override fun openFileChooser(valueCallback: ValueCallback<Uri>?) {
            // Older single-file callback; it stays pending until goResult or resetCallback answers
            // it.
            valueCallbacks = valueCallback
            showVideoSelect()
        }

        //H5监听上传获取文件
        override fun openFileChooser(
            uploadFile: ValueCallback<Uri>?,
            acceptType: String?,
            capture: String?
        ) {
            valueCallbacks = uploadFile
            showVideoSelect()
        }

        //H5监听上传获取文件
        override fun onShowFileChooser(
            webView: android.webkit.WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Returning true tells WebView that the callback will be answered, so every way out of
            // the media dialog has to answer it, with null on cancel.
            mFilePathCallback = filePathCallback
            showVideoSelect()
            return true
        }
    }

    //设置webview 标题颜色
    fun setTitleColor(color: Int) {
        this.titleColor = color;
    }

    //弹出框选择器：拍照或选取照片
    private fun showVideoSelect() {
        // Nothing is shown if go has not set an activity, and the pending callback then stays
        // unanswered.
        this.activity?.supportFragmentManager?.let { fm ->
            MediaSelectDialog(fm)
                .setDismissListener {
                    // The dismiss listener fires on every dismiss. isOptionChosen is set to true before
                    // safeDismiss when an option was picked, so a picked option keeps the callback
                    // pending. A plain close answers the page with null.
                    if (!isOptionChosen) {
                        resetCallback()
                    }
                    isOptionChosen = false
                }.showImg({ dialog: BasicDialog ->
                    isOptionChosen = true
                    dialog.safeDismiss()
                    // The picked image goes to goResult; a null item answers the pending callback
                    // with null.
                    MediaSelector.takeSingleImage(activity!!) { item: MediaInfo? ->
                        goResult(item)
                        dialog.safeDismiss()
                    }
                }) { dialog: BasicDialog ->
                    isOptionChosen = true
                    dialog.safeDismiss()
                    // Only the first picked item is passed on; an empty or null list is reported
                    // to the page as a cancel.
                    MediaSelector.selectImage(
                        activity!!,
                        1,
                        false,
                        true
                    ) { it: ArrayList<MediaInfo>? ->
                        if (it.isNullOrEmpty()) {
                            resetCallback()
                        } else {
                            goResult(it[0])
                        }
                    }
                }
        }
    }

    //重置监听 H5 之前的操作 让其知道结果
    fun resetCallback() {
        // Each callback is set to null after use, so it is answered at most once; WebView treats a
        // null value as a cancelled pick.
        if (mFilePathCallback != null) {
            mFilePathCallback!!.onReceiveValue(null)
            mFilePathCallback = null
        }
        if (valueCallbacks != null) {
            valueCallbacks!!.onReceiveValue(null)
            valueCallbacks = null
        }
    }

    //发送照片结果
    fun goResult(mediaInfo: MediaInfo?) {
        // If MediaSelector cannot resolve the media path, the request is handled as a cancel
        // through resetCallback.
        if (mediaInfo != null) {
            //将媒体路径转换为文件Uri回传给H5
            val realPathFromUri = MediaSelector.getRealPathFromUri(
                EVBaseNetworkClient.applicationContext,
                mediaInfo.localMediaPath
            ) ?: run { resetCallback(); return }
            val uri = Uri.fromFile(File(realPathFromUri))
            val uris = arrayOf(uri)
            if (mFilePathCallback != null) {
                mFilePathCallback!!.onReceiveValue(uris)
                mFilePathCallback = null
            } else if (valueCallbacks != null) {
                valueCallbacks!!.onReceiveValue(uri)
                valueCallbacks = null
            }
        } else {
            // A null media item answers both callbacks with null, the same as resetCallback does.
            if (mFilePathCallback != null) {
                mFilePathCallback!!.onReceiveValue(null)
                mFilePathCallback = null
            }
            if (valueCallbacks != null) {
                valueCallbacks!!.onReceiveValue(null)
                valueCallbacks = null
            }
        }
    }

    //清除缓存
    fun clearCache(context: Context) {
        // Clears the AgentWeb cache as well as the disk cache that AgentWebConfig keeps for the
        // given context.
        mAgentWeb?.clearWebCache()
        AgentWebConfig.clearDiskCache(context)
    }

    //同步页面生命周期
    fun onResume() {
        // These lifecycle calls do nothing until go has built AgentWeb.
        mAgentWeb?.webLifeCycle?.onResume()
    }

    fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
    }

    fun onDestroyView() {
        // WebViewBottomDialog calls this from its onDestroy.
        mAgentWeb?.webLifeCycle?.onDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
