/*
 * Shows a web page in a bottom dialog built from a Builder. It sizes the embedded EVWebView and
 * connects its JS bridge to native actions. onCreateView applies the height, title bar and share
 * options, and onCustomWindow anchors the window to the bottom end with a transparent background.
 * onViewCreated builds the final url with a session id, loads it, registers the bridge handlers
 * and subscribes to LiveDataBusX channels with the same names. Share requests from the bus prepare
 * an image on a new thread and pass its local path to the share service; onDestroy releases these
 * subscriptions, the web view and ImmersionBar.
 */
package com.talteren.bridge.dialog.agentweb

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.FileLocalCacheManager
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.brivatix.common.util.PhoneUtils
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.R
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.databinding.DialogWebViewBottomBinding
import com.talteren.bridge.dialog.agentweb.bridgehandler.ClosePopBridgeHandler
import com.talteren.bridge.dialog.agentweb.bridgehandler.GetLotteryBridgeHandler
import com.talteren.bridge.dialog.agentweb.bridgehandler.GiftBridgeHandler
import com.talteren.bridge.dialog.agentweb.bridgehandler.LotterySuccessBridgeHandler
import com.talteren.bridge.dialog.agentweb.bridgehandler.PushToRechargeBridgeHandler
import com.talteren.bridge.dialog.agentweb.bridgehandler.ShareArrayBridgeHandler
import com.talteren.bridge.dialog.agentweb.bridgehandler.ShareBridgeHandler
import com.talteren.bridge.dialog.agentweb.bridgehandler.WatchBridgeHandler
import com.talteren.bridge.dialog.agentweb.webshare.WebShareContent
import com.talteren.bridge.dialog.agentweb.webshare.WebShareEntity
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.pay.RechargePayDialog
import com.talteren.bridge.utils.ShareContentUtils
import com.talteren.bridge.utils.qrcode.QrcodeUtil
import com.talteren.bridge.view.ShareType
import com.talteren.network.bean.PrizeData
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import java.util.Objects

import kotlin.jvm.JvmStatic

private val TAG = WebViewBottomDialog::class.java.simpleName

/**
 * 可点击关闭的 webview 底部 dialog 弹出窗口
 */
class WebViewBottomDialog private constructor(private val builder: Builder) : BaseBottomDialog(builder.fragmentManager) {

    companion object {
        @JvmStatic
        fun dismissNowDialog() {
            // Posts an empty string on the closePopup channel. Every dialog instance that observes
            // the channel from onViewCreated then calls safeDismiss, so this closes any showing
            // dialog without needing a reference to it.
            LiveDataBusX.getInstance().with("closePopup", String::class.java).value = ""
        }

    }

    /**
     * Assigned in onCreateView; onViewCreated and onDestroy both depend on that having run.
     */
    private lateinit var mViewBinding: DialogWebViewBottomBinding

    /**
     * Holds the share pipelines' subscriptions so that onDestroy can cancel work still running on
     * the background thread.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogWebViewBottomBinding.inflate(inflater)

        /**
         * 如果是横屏，则重置高度，占满整个屏幕，默认的比例通常是底部弹出比例，根据不同的高度比例来设置
         */
        if (PhoneUtils.isHorizontal(requireActivity())) {
            mViewBinding.webView.setHeightPercent(1f)
        } else {
            builder.heightPercent?.let {
                mViewBinding.webView.setHeightPercent(it)
            }
            builder.heightDP?.let {
                mViewBinding.webView.setHeightDp(it)
            }
            builder.setHeightPixels?.let {
                mViewBinding.webView.setHeightPixels(it)
            }
        }
        if (builder.isShowTitle) {
            mViewBinding.webView.getCustomToolBar().visibility = View.VISIBLE
            mViewBinding.webView.getCustomToolBar().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            // The title bar's back button closes the dialog.
            mViewBinding.webView.getCustomToolBar().setOnLeftButtonClickListener { safeDismiss() }
        } else {
            mViewBinding.webView.getCustomToolBar().visibility = View.GONE
        }
        if (builder.isShowShare) {
            mViewBinding.webView.getCustomToolBar().rightTextView.text = "分享"
            mViewBinding.webView.getCustomToolBar().setOnRightTextViewEnable(true)
            // Shares the page's url and title as they are at the moment of the click.
            mViewBinding.webView.getCustomToolBar().setOnRightTextClickListener {
                this.mViewBinding.webView.url.run {
                    ShareContentUtils.webViewShare(parentFragmentManager, mViewBinding.webView.getTitle(), this)
                }
            }
        }
        // Compares the builder's value, so the full height forced in landscape does not trigger
        // this; only an explicit setHeightPercent(1f) with a shown title does.
        if (builder.isShowTitle && builder.heightPercent == 1f) {
            // 全屏显示标题时，按特殊类型设置状态栏和标题栏颜色
            setStatusBarColorBySpecialType(builder.specialType)
        }
        return mViewBinding.root
    }

    override fun onDimAmount(): Float {
        return 0f
    }

    override fun onCustomWindow(window: Window) {
        // The window itself is MATCH_PARENT tall; the visible height comes from the web view's
        // frame set in onCreateView. In landscape the width is the value
        // PhoneUtils.getWindowsHeight returns rather than the full width.
        val attributes = window.attributes

        // 显示在右下角
        attributes.gravity = Gravity.END or Gravity.BOTTOM
        // 设置宽度
        if (PhoneUtils.isHorizontal(requireActivity())) {
            attributes.width = PhoneUtils.getWindowsHeight(requireContext())
        } else {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // 设置高度
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = attributes

        // 设置透明背景
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks that reach the root layout close the dialog.
        mViewBinding.clRoot.setOnClickListener { dismiss() }
        val finalUrl = makeFinalUrl()

        Logger.i(TAG, "context = $context  activity = $activity  finalUrl = $finalUrl")
        // Null means that makeFinalUrl failed or no url was set; the dialog closes before any page
        // loads.
        if (finalUrl.isNullOrEmpty()) {
            FastToast.show(context?.applicationContext, "url为空")
            dismiss()
        } else {
            // Half-pay and transparency are set before go, because go reads the transparency flag
            // while building. Handlers are registered after go, which stores the url that
            // registerHandler reloads.
            mViewBinding.webView.initBridgeWebView(requireActivity())
                    .setIsHalfPay(builder.isHalfPay).setTransparent(builder.iSTransparent)
                .go(
                    requireActivity(),
                    finalUrl
                )
                .registerHandler(
                Pair(
                    "closePopup", ClosePopBridgeHandler()
                ),
                Pair(
                    "thirdpartyShareSupportivePlatforms", ShareArrayBridgeHandler()
                ),
                Pair(
                    "thirdpartyShare", ShareBridgeHandler()
                ),
                Pair(
                    "sendPresents", GiftBridgeHandler()
                ),
                Pair(
                    "onLotterySuccess", LotterySuccessBridgeHandler()
                ),
                Pair(
                    "pushToRecharge", PushToRechargeBridgeHandler()
                ),
                Pair(
                    "getLotteryTicket", GetLotteryBridgeHandler()
                ),
                Pair(
                    "watch", WatchBridgeHandler()
                )
            )
        }
        // Set again whether or not the title is shown, so the back button dismisses even when the
        // bar was hidden in onCreateView.
        mViewBinding.webView.getCustomToolBar().setOnLeftButtonClickListener { safeDismiss() }
        // Each observer is bound to this dialog's lifecycle, and the channel names match the
        // bridge handler names registered above.
        LiveDataBusX.getInstance().with("closePopup", String::class.java).observe(this) {
            safeDismiss()
        }
        LiveDataBusX.getInstance().with("thirdpartyShare", String::class.java).observe(this) {
            handleWebShareEvent(
                it
            )
        }
        LiveDataBusX.getInstance().with("onLotterySuccess", String::class.java).observe(this) {
            // If GsonUtils cannot turn the JSON into PrizeData, nothing is shown.
            GsonUtils.fromJson<PrizeData>(it, PrizeData::class.java)?.let { prizeData ->
                AutoService.loadLiveStudioService()?.showPrizeSuccessDialog(parentFragmentManager, prizeData)
            }
        }
        LiveDataBusX.getInstance().with("getLotteryTicket", String::class.java).observe(this) {
            safeDismiss()
        }
        LiveDataBusX.getInstance().with("pushToRecharge", String::class.java).observe(this) {
            // Opens the recharge dialog on top of this one without closing it.
            RechargePayDialog(parentFragmentManager).show()
        }
        LiveDataBusX.getInstance().with("watch", WatchBridgeHandler.WatchInfo::class.java).observe(this) {
            // Only type "1" opens the live studio and closes the dialog; every other type is
            // ignored.
            if (it.type == "1") {
                AutoService.loadLiveStudioService()?.startLiveStudioWatcherLiveType(requireActivity() as Activity,it.id)
                dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The callback runs after every call to this dismiss, including the root-layout click and
        // the empty-url path.
        builder.dismissCallback?.invoke()
    }

    /**
     * 根据特殊处理ID， 设置状态栏的颜色和标题栏的颜色
     */
    private fun setStatusBarColorBySpecialType(specialType: Int) {
        Logger.d("specialType", "specialType=$specialType")
        when (specialType) {
            5 -> {
                setStatusBarColor(R.color.white)
            }
            6 -> {
                setStatusBarColor(R.color.brg_web_title_bar_6)
                mViewBinding.webView.getCustomToolBar().setLeftButtonImg(R.mipmap.ic_tool_bar_back_white)
                mViewBinding.webView.getCustomToolBar().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.brg_web_title_bar_6))
                mViewBinding.webView.setTitleColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            7 -> {
                setStatusBarColor(R.color.brg_web_title_bar_7)
                mViewBinding.webView.getCustomToolBar().setLeftButtonImg(R.mipmap.ic_tool_bar_back_white)
                mViewBinding.webView.getCustomToolBar().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.brg_web_title_bar_7))
                mViewBinding.webView.setTitleColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            8 -> {
                setStatusBarColor(R.color.brg_web_title_bar_8)
                mViewBinding.webView.getCustomToolBar().setLeftButtonImg(R.mipmap.ic_tool_bar_back_white)
                mViewBinding.webView.getCustomToolBar().setBackgroundColor(Color.WHITE)
                mViewBinding.webView.setTitleColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            9 -> {
                setStatusBarColor(R.color.brg_web_title_bar_9)
                mViewBinding.webView.getCustomToolBar().setLeftButtonImg(R.mipmap.ic_tool_bar_back_white)
                mViewBinding.webView.getCustomToolBar().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.brg_web_title_bar_9))
                mViewBinding.webView.setTitleColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            10 -> {
                setStatusBarColor(R.color.white)
            }
            else -> setStatusBarColor(R.color.white)
        }
    }

    /**
     * Only R.color.white selects a dark status-bar font; every other id selects a light font, and
     * both hide the navigation bar.
     */
    private fun setStatusBarColor(colorId: Int) {
        // 白色时使用深色状态栏字体
        if (colorId == R.color.white)
            ImmersionBar.with(this).statusBarDarkFont(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        else ImmersionBar.with(this).statusBarDarkFont(false).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
    }

    /**
     * Removes the fragment, appends every builder param (adding sessionid from LoginCache if
     * absent) and puts the fragment back. For base/page#tab with only sessionid s1 the result is
     * base/page?sessionid=s1#tab; for base/page?a=1 it is base/page?a=1&sessionid=s1. The params
     * are in a HashMap, so their order is not fixed.
     */
    private fun makeFinalUrl(): String? {
        var result: String? = builder.url
        try {
            val uri: Uri = Uri.parse(builder.url)
            result = builder.url?.substringBefore('#')
            // Writes into the builder's own params, so the session id stays there for later calls.
            if (!builder.params.containsKey("sessionid")) {
                builder.addParam("sessionid", LoginCache.sessionId)
            }
            if (uri.queryParameterNames == null || uri.queryParameterNames.isEmpty()) {
                var index = 0
                for (item in builder.params) {
                    val paramPart: String = if (index == 0) {
                        String.format("?%s=%s", Uri.encode(item.key), Uri.encode(item.value))
                    } else {
                        String.format("&%s=%s", Uri.encode(item.key), Uri.encode(item.value))
                    }
                    result += paramPart
                    index++
                }
            } else {
                for (item in builder.params) {
                    val paramPart: String = String.format("&%s=%s", Uri.encode(item.key), Uri.encode(item.value))
                    result += paramPart
                }
            }
            // The encoded fragment is appended as it is, without encoding it again.
            uri.encodedFragment?.let { result += "#$it" }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception gives null, which onViewCreated handles like a missing url.
            result = null
        }
        return result
    }

    /**
     * Platform 6 only copies the link. Otherwise content type 1 shares with the cached avatar,
     * type 3 with the app logo, and any other type with a poster that carries a QR code of the
     * link. The image is prepared on a new thread and the share call runs on the main thread.
     */
    private fun handleWebShareEvent(shareParams: String) {
        val shareEntity: WebShareEntity? = GsonUtils.fromJson<WebShareEntity>(shareParams, WebShareEntity::class.java)
                ?: return
        shareEntity?.run {
            // If there is no data, nothing is shared.
            val content: WebShareContent = this.data ?: return
            if (this.platform == 6) {
                PhoneUtils.copyToClipboard(requireActivity(), content.link)
                FastToast.show(EVBaseNetworkClient.applicationContext, "复制成功")
                return
            }
            if (content.type == 1) {
                val avatar = LoginCache.avatar
                // The avatar is cached to a local file off the main thread, and the share service
                // receives that file path as the image.
                Observable.create<String> {
                    val localImagePath =
                        FileLocalCacheManager.setLocalImagePath(EVBaseNetworkClient.applicationContext, avatar)
                    it.onNext(localImagePath)
                    it.onComplete()
                }.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<String> {
                            override fun onSubscribe(d: Disposable) {
                                disposables.add(d)
                            }

                            override fun onNext(imgUrl: String) {
                                AutoService.loadShareService()?.shareUrl(
                                        requireActivity(),
                                        content.title ?: "",
                                        content.detail ?: "",
                                        imgUrl, content.link ?: "",
                                        this@run.shareType
                                )
                            }

                            override fun onError(e: Throwable) {

                            }

                            override fun onComplete() {

                            }

                        })
            } else if (content.type == 3){
                // The logo is decoded on the calling thread; only saving it to a file runs on the
                // background thread.
                val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.app_logo)
                Observable.create<String> {
                    val localImagePath =
                        FileLocalCacheManager.setLocalImagePathByBitmap(EVBaseNetworkClient.applicationContext, "app_logo", bitmap)
                    it.onNext(localImagePath)
                    it.onComplete()
                }.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<String> {
                            override fun onSubscribe(d: Disposable) {
                                disposables.add(d)
                            }

                            override fun onNext(imgUrl: String) {
                                AutoService.loadShareService()?.shareUrl(
                                        requireActivity(),
                                        content.title ?: "",
                                        content.detail ?: "",
                                        imgUrl, content.link ?: "",
                                        this@run.shareType
                                )
                            }

                            override fun onError(e: Throwable) {

                            }

                            override fun onComplete() {

                            }

                        })
            } else {
                Observable.create<String> {
                    // Downloads the poster on the background thread, and the finally block
                    // disconnects even when decoding throws.
                    val connection = URL(content.posterUrl).openConnection() as HttpURLConnection
                    val bitmap = try {
                        connection.doInput = true
                        connection.connect()
                        connection.inputStream.use { stream -> BitmapFactory.decodeStream(stream) }
                    } finally {
                        connection.disconnect()
                    }
                    bitmap?.run {
                        if (width > 0 || height > 0) {
                            // Size and position are fractions of the poster: for 1000 x 1500 px
                            // the size is 340, left is 336 and top is 943, giving Rect(336, 943,
                            // 676, 1283).
                            val qrcodeSize = (width * 0.34f).toInt()
                            val qrcodeLeft = (width * 0.33666667f).toInt()
                            val qrcodeTop = (height * 0.62880564f).toInt()
                            val qrcodeBitmap = QrcodeUtil.createQrcodeBitmap(content.link, qrcodeSize, qrcodeSize)

                            val shareBitmap = QrcodeUtil.drawQrcodeOnBackgroud(this,
                                qrcodeBitmap,
                                Rect(
                                    qrcodeLeft,
                                    qrcodeTop,
                                    qrcodeLeft + qrcodeSize,
                                    qrcodeTop + qrcodeSize
                                )
                            )
                            // The composed poster is saved to a file before any bitmap is
                            // recycled, and only its path is passed to the main thread.
                            it.onNext(FileLocalCacheManager.setLocalImagePathByBitmap(EVBaseNetworkClient.applicationContext, "app_logo_posters", shareBitmap))

                            recycle()
                            qrcodeBitmap.recycle()
                            shareBitmap.recycle()
                            it.onComplete()
                        }
                    }

                } .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<String> {
                            override fun onSubscribe(d: Disposable) {
                                disposables.add(d)
                            }

                            override fun onNext(imPath: String) {
                                // Poster results are shared as an image through goShareImg, not as
                                // a url share.
                                goShareImg(shareType,imPath)
                            }

                            override fun onError(e: Throwable) {
                            }

                            override fun onComplete() {
                            }
                        })
            }
        }
    }

    fun goShareImg(type: ShareType, imPath: String?) {
        // A null path shares nothing.
        imPath?.run {
            ShareContentUtils.shareImg(requireContext(), imPath, type)
        }
    }

    override fun onDestroy() {
        // Cancels pending share work before the web view and ImmersionBar are torn down.
        disposables.clear()
        mViewBinding.webView.onDestroyView()
        ImmersionBar.destroy(this)
        super.onDestroy()
    }

    /**
     * Collects the options that the dialog reads in onCreateView and onViewCreated, so changes
     * made after create but before the dialog's view is created still apply.
     */
    class Builder(internal val fragmentManager: FragmentManager) {
        internal var isShowTitle: Boolean = false
        /**
         * Stays -1 unless showTitle(specialType) is used, which gives the default white status
         * bar.
         */
        internal var specialType: Int = -1
        internal var url: String? = null
        internal var isShowShare: Boolean = false
        /**
         * Extra query parameters; a repeated key keeps only its last value.
         */
        internal val params = HashMap<String, String>()
        internal var heightPercent: Float? = null
        internal var iSTransparent=false
        internal var isHalfPay: Boolean = false
        internal var heightDP: Int? = null
        /**
         * Pixel height, applied after heightPercent and heightDP.
         */
        internal var setHeightPixels: Int? = null
        internal var dismissCallback: (() -> Unit)? = null

        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        fun setDismissCallback(dismissCallback: () -> Unit): Builder {
            this.dismissCallback = dismissCallback
            return this
        }

        fun addParam(key: String, value: String?): Builder {
            // A null value is stored as an empty string, which gives key= in the url.
            params[key] = value ?: ""
            return this
        }

        fun setHeightPercent(heightPercent: Float): Builder {
            this.heightPercent = heightPercent
            return this
        }

        fun setHeightDP(heightDP: Int): Builder {
            this.heightDP = heightDP
            return this
        }

        fun setHeightPixels(heightPX: Int): Builder {
            this.setHeightPixels = heightPX
            return this
        }

        fun showTitle(): Builder {
            isShowTitle = true
            return this
        }

        /**
         * The special type only has an effect when heightPercent is exactly 1f.
         */
        fun showTitle(specialType: Int): Builder {
            isShowTitle = true
            this.specialType = specialType
            return this
        }

        fun showShare(): Builder {
            isShowShare = true
            return this
        }

        fun showShare(isShowShare: Boolean): Builder {
            this.isShowShare = isShowShare
            return this
        }

        fun showInTransparent(): Builder {
            this.iSTransparent = true
            return this
        }

        fun setIsHalfPay(isHalfPay: Boolean): Builder {
            this.isHalfPay = isHalfPay
            return this
        }

        fun create(): WebViewBottomDialog {
            return WebViewBottomDialog(this)
        }
    }

}
