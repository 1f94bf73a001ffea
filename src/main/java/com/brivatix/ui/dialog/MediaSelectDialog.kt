/*
 * Shows a bottom dialog that offers up to four media sources (record video, take photo, local
 * image, local video) plus a cancel row. Callers pick a subset through one of the show methods.
 * Each show method stores the chosen callbacks and then calls show(). onViewCreated later hides
 * every row whose callback is still null. Picking a row does not close the dialog; the callback
 * receives the dialog so it can close it. The callbacks are never cleared, so a reused instance
 * keeps the ones set by earlier show calls. An optional close callback runs when the dialog is
 * hidden.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.databinding.MediaSelectDialogBinding

class MediaSelectDialog (fragmentManager: FragmentManager): BaseBottomDialog(fragmentManager) {


    private lateinit var mViewBinding: MediaSelectDialogBinding

    /**
     * Each nullable callback also decides whether its row is visible.
     */
    private var videotape: ((BasicDialog) -> Unit)? = null
    private var photograph: ((BasicDialog) -> Unit)? = null
    private var localVideo: ((BasicDialog) -> Unit)? = null
    private var localImg: ((BasicDialog) -> Unit)? = null
    /**
     * Set through setDismissListener and invoked from onDialogHidden.
     */
    private var close:(()->Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = MediaSelectDialogBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, showImg leaves videotape and localVideo null, so only the photo and local
        // image rows remain visible.
        if (videotape == null){
            mViewBinding.lx.visibility = View.GONE
        }
        if (photograph == null){
            mViewBinding.pz.visibility = View.GONE
        }
        if (localImg == null){
            mViewBinding.localImg.visibility = View.GONE
        }
        if (localVideo == null){
            mViewBinding.localVideo.visibility = View.GONE
        }
        mViewBinding.lx.setOnClickListener { videotape?.invoke(this) }//录像
        mViewBinding.pz.setOnClickListener { photograph?.invoke(this) }//拍照
        // Cancel only dismisses the dialog; no source callback runs.
        mViewBinding.cancle.setOnClickListener { safeDismiss() }
        mViewBinding.localImg.setOnClickListener { localImg?.invoke(this) }//本地图片
        mViewBinding.localVideo.setOnClickListener { localVideo?.invoke(this) }//本地视频
    }

    override fun onDialogHidden() {
        // The base hook runs first, and then the caller's close callback.
        super.onDialogHidden()
        close?.invoke()
    }

    /**
     * Returns this dialog so a show method can be chained after it.
     */
    fun setDismissListener(close:()->Unit) = apply {
        this.close = close
    }

    /**设置视频和图片获取方式，拍摄视频、拍摄图片*/
    fun showShot(videotape: (BasicDialog)->Unit, photograph: (BasicDialog)->Unit){
        // The callbacks must be stored before show(), because onViewCreated reads them to decide
        // which rows to show.
        this.videotape = videotape
        this.photograph = photograph
        show()
    }
    //图片获取方式：拍摄图片、本地图片
    fun showImg(photograph: (BasicDialog) -> Unit, localImg: (BasicDialog) -> Unit){
        this.photograph = photograph
        this.localImg = localImg
        show()
    }
    //视频和图片获取方式：本地视频、本地图片
    fun showLocalVideoAndImg(localVideo: (BasicDialog) -> Unit, localImg: (BasicDialog) -> Unit){
        this.localVideo = localVideo
        this.localImg = localImg
        show()
    }
    //都有
    fun showAll(videotape: (BasicDialog) -> Unit, photograph: (BasicDialog) -> Unit,localVideo: (BasicDialog) -> Unit, localImg: (BasicDialog) -> Unit){
        // All four callbacks are set, so every source row stays visible.
        this.videotape = videotape
        this.photograph = photograph
        this.localVideo = localVideo
        this.localImg = localImg
        show()
    }

}
