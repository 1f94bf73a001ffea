/*
 * A bottom-sheet share dialog that turns a tapped share type into either a caller-supplied
 * callback or a built-in share action. A Builder collects the share types to show and one or more
 * ShareViewContent entries. The dialog passes those types to the share view in onViewCreated and
 * registers mShareListener for taps. On a tap, the listener picks the matching content, copies its
 * link, or first prepares a local image file on a background thread. It then calls goShare, which
 * hands the content to the loaded share service. The Loading indicator ties the two together:
 * dismissing it also dismisses the dialog.
 */
package com.talteren.bridge.dialog

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.FileLocalCacheManager
import com.brivatix.common.util.Logger
import com.brivatix.common.util.PhoneUtils
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.view.Loading
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.databinding.DialogShareViewBinding
import com.talteren.bridge.view.IShareListener
import com.talteren.bridge.view.ShareType

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * All configuration lives in the Builder passed to the constructor and is read when the view is
 * created and when a share is tapped, so later changes to the Builder still take effect.
 */
class ShareViewDialog(private val builder: Builder) : BaseBottomDialog(builder.fragmentManager) {
    lateinit var loading: Loading
    private lateinit var mViewBinding: DialogShareViewBinding
    /**
     * Holds the subscription for the most recent image preparation, so onDialogHidden can dispose
     * it and stop a pending goShare once the dialog is hidden.
     */
    internal var shareWebUrlAndResIcoD: Disposable? = null
    /**
     * Each listener field below is an optional override for one share type. When it is set, it
     * replaces the built-in handling for that type completely.
     */
    private var wxListener: ((ShareViewDialog) -> Unit)? = null
    private var wxSpreadListener: ((ShareViewDialog) -> Unit)? = null
    private var wxCircleListener: ((ShareViewDialog) -> Unit)? = null
    private var wxCircleSpreadListener: ((ShareViewDialog) -> Unit)? = null
    private var qqListener: ((ShareViewDialog) -> Unit)? = null
    private var qqZoneListener: ((ShareViewDialog) -> Unit)? = null
    private var weiboListener: ((ShareViewDialog) -> Unit)? = null
    private var copyListener: ((ShareViewDialog) -> Unit)? = null
    private var mShareTypeByRes: Array<out ShareType>? = null

    fun setWxClickListener(wxListener: ((ShareViewDialog) -> Unit)): ShareViewDialog {
        this.wxListener = wxListener
        return this
    }

    fun setWxSpreadClickListener(wxSpreadListener: ((ShareViewDialog) -> Unit)): ShareViewDialog {
        this.wxSpreadListener = wxSpreadListener
        return this
    }

    fun setWxCircleClickListener(wxCircleListener: ((ShareViewDialog) -> Unit)): ShareViewDialog {
        this.wxCircleListener = wxCircleListener
        return this
    }

    fun setWxCircleSpreadListener(wxCircleSpreadListener: ((ShareViewDialog) -> Unit)): ShareViewDialog {
        this.wxCircleSpreadListener = wxCircleSpreadListener
        return this
    }

    fun setQQListener(qqListener: ((ShareViewDialog) -> Unit)): ShareViewDialog {
        this.qqListener = qqListener
        return this
    }

    fun setQQZoneListener(qqZoneListener: ((ShareViewDialog) -> Unit)): ShareViewDialog {
        this.qqZoneListener = qqZoneListener
        return this
    }

    fun setWeiboListener(weiboListener: ((ShareViewDialog) -> Unit)): ShareViewDialog {
        this.weiboListener = weiboListener
        return this
    }

    fun setCopyListener(copyListener: ((ShareViewDialog) -> Unit)): ShareViewDialog {
        this.copyListener = copyListener
        return this
    }

    fun setShareTypeByImgResources(vararg mShareType: ShareType) {
        mShareTypeByRes = mShareType
    }

    /**
     * Each branch returns only when its override is set. Otherwise control falls through to the
     * default handling after the when. Types with no override field, such as those matched by
     * else, always use the default path.
     */
    private val mShareListener = object : IShareListener {
        override fun onShare(shareType: ShareType) {
            when (shareType) {
                ShareType.WECHAT -> {
                    if (wxListener != null) {
                        wxListener?.invoke(this@ShareViewDialog)
                        return
                    }
                }
                ShareType.WECHAT_POPULARIZE -> {
                    if (wxSpreadListener != null) {
                        wxSpreadListener?.invoke(this@ShareViewDialog)
                        return
                    }
                }
                ShareType.WECHAT_MOMENTS -> {
                    if (wxCircleListener != null) {
                        wxCircleListener?.invoke(this@ShareViewDialog)
                        return
                    }
                }
                ShareType.WECHAT_MOMENTS_POPULARIZE -> {
                    if (wxCircleSpreadListener != null) {
                        wxCircleSpreadListener?.invoke(this@ShareViewDialog)
                        return
                    }
                }
                ShareType.QQ -> {
                    if (qqListener != null) {
                        qqListener?.invoke(this@ShareViewDialog)
                        return
                    }
                }
                ShareType.QQ_ZONE -> {
                    if (qqZoneListener != null) {
                        qqZoneListener?.invoke(this@ShareViewDialog)
                        return
                    }
                }
                ShareType.WEI_BO -> {
                    if (weiboListener != null) {
                        weiboListener?.invoke(this@ShareViewDialog)
                        return
                    }
                }
                ShareType.COPY_LINK_URL -> {
                    if (copyListener != null) {
                        copyListener?.invoke(this@ShareViewDialog)
                        return
                    }
                }
                else -> {
                }
            }
            // If no content matches the type, nothing happens and the dialog stays open.
            val mShareViewContent = getShareViewContentByShareType(shareType)
            if (mShareViewContent != null) {
                // Copying the link needs no image, so it skips preparation, shows a toast, and
                // closes the dialog at once.
                if (shareType === ShareType.COPY_LINK_URL) {
                    PhoneUtils.copyToClipboard(EVBaseNetworkClient.applicationContext, mShareViewContent.webUrl)
                    FastToast.show(EVBaseNetworkClient.applicationContext, "已复制")
                    this@ShareViewDialog.safeDismiss()
                    return
                }
                // imgType decides how the image reaches the share service. 1 and 2 produce a local
                // file path first, 3 passes the content unchanged, and any other value makes the
                // tap do nothing.
                when (mShareViewContent.imgType) {
                    1, 2 -> {
                        Observable.create(ObservableOnSubscribe<String> { e ->
                            if (mShareViewContent.imgType == 2) {
                                // Type 2 treats imgUrlOrFilePath as the source and caches it to a
                                // local path. This runs on a new thread because it may do I/O.
                                e.onNext(FileLocalCacheManager.setLocalImagePath(EVBaseNetworkClient.applicationContext, mShareViewContent.imgUrlOrFilePath, null))
                            } else {
                                // imgType 1 requires imgResources. A null throws inside create,
                                // which reaches onError, where it is logged and reported.
                                val bitmap = BitmapFactory.decodeResource(EVBaseNetworkClient.applicationContext.resources, mShareViewContent.imgResources!!)
                                // Type 1 decodes the drawable resource to a bitmap and writes it
                                // to the local cache, which yields a path.
                                e.onNext(FileLocalCacheManager.setLocalImagePathByBitmap(EVBaseNetworkClient.applicationContext, null, bitmap))
                            }
                            e.onComplete()
                        })
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Observer<String> {
                                    override fun onSubscribe(d: Disposable) {
                                        // Stored before any item arrives so a hide during
                                        // preparation can cancel it. The loading indicator is
                                        // shown here, on the subscribing thread.
                                        shareWebUrlAndResIcoD = d
                                        loading.show("处理中...")
                                    }

                                    override fun onNext(s: String) {
                                        // An empty path means the cache step produced no file. The
                                        // content is not shared, and the user only sees a toast.
                                        if (s != "") {
                                            // This overwrites the content's imgUrlOrFilePath with
                                            // the local path. Later taps that pick the same
                                            // content therefore start from the cached file rather
                                            // than the original source.
                                            mShareViewContent.imgUrlOrFilePath = s
                                            goShare(shareType, mShareViewContent)
                                        } else {
                                            FastToast.show(EVBaseNetworkClient.applicationContext, "未获取到图片")
                                        }
                                    }

                                    // Dismissing the loading indicator here also triggers its
                                    // dismiss listener, which closes the whole dialog.
                                    override fun onError(e: Throwable) {
                                        Logger.d("ShareViewDialog", "share image preparation failed: $e")
                                        FastToast.show(EVBaseNetworkClient.applicationContext, "未获取到图片")
                                        loading.dismiss()
                                    }

                                    override fun onComplete() {
                                        // After a successful share hand-off, this dismissal
                                        // likewise closes the dialog through the loading dismiss
                                        // listener.
                                        loading.dismiss()
                                    }
                                })
                    }
                    3 -> {
                        goShare(shareType, mShareViewContent)
                    }
                    else -> {
                    }
                }
            }


        }
    }

    // Prefers the content bound to the given type, otherwise the first content bound to no type.
    private fun getShareViewContentByShareType(shareType: ShareType): ShareViewContent? {
        var mShareViewContent: ShareViewContent? = null
        // Example: with contents A(shareTypes=[QQ_ZONE]) and B(shareTypes=null), a QQ_ZONE tap
        // returns A and a COPY_LINK_URL tap returns B. If B had a non-empty list without the type,
        // the result would be null.
        builder.mShareViewContent?.let {
            for (shareViewContent in it) {
                val shareTypes = shareViewContent.shareTypes
                if (shareTypes != null && shareTypes.contains(shareType)) {
                    mShareViewContent = shareViewContent
                    break
                }
            }
            // The fallback pass runs only when no entry lists the type. Among untyped entries, the
            // first in array order wins.
            if (mShareViewContent == null) {
                for (shareViewContent in it) {
                    val shareTypes = shareViewContent.shareTypes
                    if (shareTypes == null || shareTypes.isEmpty()) {
                        mShareViewContent = shareViewContent
                        break
                    }
                }
            }
        }
        Logger.d("getShareViewContentByShareType", "${mShareViewContent}   ${builder.mShareViewContent?.size}")
        return mShareViewContent
    }

    /**
     * Chooses between image sharing and link sharing from isShareImg, passing the same fields
     * either way. If loadShareService returns null, the safe call skips the share silently.
     */
    internal fun goShare(shareType: ShareType, mShareViewContent: ShareViewContent) {
        if (mShareViewContent.isShareImg) {
            AutoService.loadShareService()?.shareImg(
                    activity,
                    mShareViewContent.title,
                    mShareViewContent.content,
                    mShareViewContent.imgUrlOrFilePath,
                    mShareViewContent.webUrl,
                    shareType
            )
        } else {
            AutoService.loadShareService()?.shareUrl(
                    activity,
                    mShareViewContent.title,
                    mShareViewContent.content,
                    mShareViewContent.imgUrlOrFilePath,
                    mShareViewContent.webUrl,
                    shareType
            )
        }
    }

    /**
     * Collects the dialog configuration. The initItem calls overwrite one another, so the last
     * call decides what is shown.
     */
    class Builder(val fragmentManager: FragmentManager) {
        internal var mShareType: Array<out ShareType>? = null
        /**
         * isAll only suppresses the default item list in onViewCreated. It does not itself supply
         * any share types.
         */
        internal var isAll: Boolean = false
        internal var mShareViewContent: Array<out ShareViewContent>? = null
        fun initItem(vararg mShareType: ShareType): Builder {
            this.mShareType = mShareType
            return this
        }

        /**
         * Resets isAll so the fixed list of six types below is what the share view receives.
         */
        fun initItemNormal(): Builder {
            isAll = false
            initItem(
                    ShareType.WECHAT,
                    ShareType.WECHAT_MOMENTS,
                    ShareType.QQ,
                    ShareType.QQ_ZONE,
                    ShareType.WEI_BO,
                    ShareType.COPY_LINK_URL
            )
            return this
        }

        /**
         * Leaves mShareType as it is. If initItem was never called, the share view is given no
         * explicit items.
         */
        fun initItemAll(): Builder {
            isAll = true
            return this
        }

        /**
         * Order matters, because getShareViewContentByShareType returns the first match in this
         * array.
         */
        fun setShareContent(vararg mShareViewContent: ShareViewContent): Builder {
            this.mShareViewContent = mShareViewContent
            return this
        }

        fun create(): ShareViewDialog {
            return ShareViewDialog(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogShareViewBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // loading must exist before any tap, because the image-preparation observer shows and
        // dismisses it without checking.
        loading = Loading(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.shareView.setIShareListener(mShareListener)
        // An empty or missing type list falls back to the normal set, unless initItemAll was
        // chosen. Note that this mutates the shared Builder.
        if ((builder.mShareType == null || builder.mShareType!!.isEmpty()) && !builder.isAll) {
            builder.initItemNormal()
        }
        builder.mShareType?.run { mViewBinding.shareView.initItem(*this) }
        // Every dismissal of the loading indicator, whether after success or error, ends the
        // dialog as well.
        loading.setOnDismissListener {
            safeDismiss()
        }
    }

    override fun onDialogHidden() {
        super.onDialogHidden()
        // Disposing here prevents onNext from calling goShare after the dialog is gone. Only the
        // latest stored subscription is disposed.
        shareWebUrlAndResIcoD?.run { dispose() }
    }
}
