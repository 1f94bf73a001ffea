/*
 * Shows a bottom-animated, nearly full-screen dialog with a captured image, the user's nickname
 * and name, a QR code for a URL and a grid of share targets. At construction the target list is
 * built, filtered against stored share preferences, and bound to a RecyclerView through an inner
 * adapter and holder. Tapping the copy entry puts the URL on the clipboard. Tapping any other
 * entry snapshots the content layout into a bitmap, writes it as a JPEG on an IO thread, and hands
 * the file path to the share call on the main thread. Every dismissal also finishes the host
 * activity.
 */
package com.valvivio.video.activity_new.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.qzsoup.R
import com.valvivio.share.model.ShareContentPic
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.valvivio.video.utils.FileUtil
import com.valvivio.video.utils.ShareDialogUtils
import com.valvivio.video.utils.Utils
import com.talteren.bridge.utils.qrcode.QrcodeUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so outside code creates and shows the dialog only through
 * showShareCaptureDialog.
 */
class ShareScreenCaptureDialog private constructor (val activity: Activity, val name: String, val nickName: String, val imagePath: String, val url:String): Dialog(activity, R.style.Translucent_NoTitle_Dialog) {

    /**
     * stringResId holds the label text shown under the icon and may be replaced by a title from
     * the preferences. isTarget starts false and is set only by isNeedRemove.
     */
    data class ShareData(var stringResId: String, val drawableResId: Int, val sharePlatform: String, val type: Int, var isTarget: Boolean)

    init {
        setContentView(R.layout.dialog_share_screen_capture)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.let {
            it.setWindowAnimations(R.style.BottomInOutAnimation)
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height is the full display height minus the status bar, so the dialog fills the
            // area below the status bar.
            params.height = context.resources.displayMetrics.heightPixels - Utils.getStatusBarHeight(context)
            it.attributes = params
        }

        Glide.with(context).load(imagePath).into(findViewById<ImageView>(com.ccvideo.R.id.image_view))

        val shareData = mutableListOf<ShareData>().apply {
            if (!TextUtils.isEmpty("")) {
                add(ShareData(context.getString(R.string.weixin), R.drawable.ic_wechat, "weixin", 1, false))
                add(ShareData(context.getString(R.string.weixin_circle), R.drawable.ic_wechat_circle, "weixin_circle", 4, false))
            }

            if (!TextUtils.isEmpty("")) {
                add(ShareData(context.getString(R.string.weibo), R.drawable.ic_wei_bo, "weibo", 7, false))
            }

            if (!TextUtils.isEmpty("")) {
                add(ShareData(context.getString(R.string.qq), R.drawable.ic_qq, "qq", 5, false))
                add(ShareData(context.getString(R.string.qq_zone), R.drawable.ic_qq_zone, "qq_zone", 6, false))
            }

            // type 8: copy link
            add(ShareData("复制链接", R.mipmap.ic_share_copy_link_url, "", 8, false))

            // If at least one entry matched the stored preferences, only the matched entries stay.
            // If none matched, or the preference list is null or empty, every entry is shown.
            // Removal goes through the iterator because removing from the list inside a for-each
            // loop would throw ConcurrentModificationException.
            if(isNeedRemove(this) ){
                val iterator = this.iterator()
                while (iterator.hasNext()){
                    if(!iterator.next().isTarget){
                        iterator.remove()
                    }
                }
            }

        }

        /**
         * The grid has five share targets per row.
         */
        findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view).layoutManager = GridLayoutManager(context, 5)
        findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view).adapter = ShareSelectionAdapter(shareData)

        findViewById<TextView>(com.ccvideo.R.id.tv_nickname).text = nickName
        findViewById<TextView>(com.ccvideo.R.id.tv_id).text = name
        /**
         * The QR code is 64dp square, converted to pixels for the current screen density.
         */
        findViewById<ImageView>(com.ccvideo.R.id.iv_qr_code).setImageBitmap(QrcodeUtil.createQrcodeBitmap(url,
                Utils.Dp2Px(context, 64f),
                Utils.Dp2Px(context, 64f)
                ))

    }

    /**
     * Back, an outside touch, copying and a finished share all end here, so each of them also
     * finishes the activity that hosts the dialog.
     */
    override fun dismiss() {
        super.dismiss()
        activity?.finish()
    }

    /** Marks the entries enabled in the stored share preferences; returns whether any matched. */
    private  fun isNeedRemove(list:List<ShareData>):Boolean{
        val shareList = ShareDialogUtils.getPreferenceShareList(context)
        if(shareList == null || shareList.size == 0){
            return false
        }
        var remove = false
        var index = 0
        // Example: with list types [5, 8] and preference types [8] with a non-empty title, the
        // type 8 entry takes that title and is marked, the type 5 entry stays unmarked, and the
        // method returns true. Every entry is compared with every preference, so duplicate types
        // in either list are all marked.
        while(index < list.size ){
            shareList.forEach {

                if(list[index].type == it.type){
                    if(!TextUtils.isEmpty(it.title)){
                        list[index].stringResId = it.title
                    }

                    list[index].isTarget = true
                    remove = true
                }

            }
            index++
        }

        return remove
    }

    inner class ShareSelectionAdapter(val list: List<ShareData>): RecyclerView.Adapter<ShareSelectionHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareSelectionHolder {
            return ShareSelectionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_share_icon_adapter, parent, false))
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ShareSelectionHolder, position: Int) {
            holder.bindData(list[position])
        }

    }

    inner class ShareSelectionHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(shareData: ShareData) {
            itemView.run {
                findViewById<AppCompatImageView>(com.ccvideo.R.id.share_icon_image_view).setImageResource(shareData.drawableResId)
                findViewById<AppCompatTextView>(com.ccvideo.R.id.share_icon_name).text = shareData.stringResId
                setOnClickListener { v ->
                    if(shareData.type == 8){
                        Utils.copyToClipboard(v.context, url)
                        dismiss()
                    } else {
                        shareBegin(shareData)
                    }
                }
            }
        }
    }

    private fun shareBegin(shareData: ShareData) {
        findViewById<LinearLayout>(com.ccvideo.R.id.layout_share_content).isDrawingCacheEnabled = true
        findViewById<LinearLayout>(com.ccvideo.R.id.layout_share_content).drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        // createBitmap copies the cache before destroyDrawingCache releases it, so the copy stays
        // usable in the background task.
        val bitmap: Bitmap = Bitmap.createBitmap(findViewById<LinearLayout>(com.ccvideo.R.id.layout_share_content).getDrawingCache())
        findViewById<LinearLayout>(com.ccvideo.R.id.layout_share_content).destroyDrawingCache()
        findViewById<LinearLayout>(com.ccvideo.R.id.layout_share_content).isDuplicateParentStateEnabled = false



        // compressBitmap runs on an IO thread. onNext is delivered on the main thread, where
        // sharing and dismiss touch views and the activity.
        Observable.create<String> { e -> compressBitmap(e, bitmap) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AbstractRxJavaObserver<String>() {
                    override fun onNext(s: String) {
                        val shareContentPic = ShareContentPic(s, context.getString(R.string.app_name) + "直播分享", url)
                        // The shared image is the JPEG file at path s. The title is the app name
                        // plus a fixed suffix, and url goes along as the link.
                        Utils.shareContent(activity, shareData.sharePlatform, shareContentPic, "app")
                        dismiss()
                    }

                })
    }

    private fun compressBitmap(observable: ObservableEmitter<String>, targetBitmap: Bitmap) {
        var out: BufferedOutputStream? = null
        try {
            // A millisecond timestamp in the name gives each capture its own file in the share
            // cache directory.
            val path = FileUtil.CACHE_SHARE_DIR + File.separator + "tmp_screenshot_" + System.currentTimeMillis() + ".jpg"
            out = BufferedOutputStream(FileOutputStream(path))
            // Quality 100 is the highest JPEG quality, so the image is written with the least
            // loss.
            targetBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            observable.onNext(path)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            // Only FileNotFoundException is caught here. Other exceptions thrown inside
            // Observable.create are passed to onError by RxJava, and the finally block closes the
            // stream in both cases.
            observable.onError(e)
        } finally {
            out?.close()
        }
    }

    companion object {
        @JvmStatic
        fun showShareCaptureDialog(activity: Activity, name: String, nickName: String, path: String, url: String) {
            // Each call builds a new dialog and shows it at once.
            ShareScreenCaptureDialog(activity, name, nickName, path, url).run {
                show()
            }
        }

    }
}
