/*
 * Shows a five-column grid of cover images, lets the user add covers from the gallery, delete
 * them, and preview one in a rounded image view. The adapter's data list is the shared state: it
 * holds the covers plus a trailing item of type 1 that opens the picker when tapped. After every
 * insert, removal or reload, addInfoOper adds or drops that trailing item according to the count
 * and noAddInfo(). The presenter fetches the list when the grid is empty, then calls
 * notifyCoverWallAvatar. Picked files are uploaded and deletions are sent through it.
 */
package com.valvivio.video.mvp.activity

import android.os.Build
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.qzsoup.R
import com.valvivio.video.adapter.recycler.CoverWallAdapter
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.base.mvp.AbsMvpBaseActivity
import com.valvivio.video.bean.CoverWall
import com.valvivio.video.mvp.cache.CoverWallCacheUtils
import com.valvivio.video.mvp.contract.ChangeCoverWallContract
import com.valvivio.video.mvp.presenter.CoverWallPresenter
import com.valvivio.video.mvp.util.glide.GlideUtil
import com.valvivio.video.utils.GlideEngine
import com.valvivio.video.utils.Logger
import com.valvivio.video.utils.Utils
import com.valvivio.video.utils.WebViewIntentUtils

import java.io.File

class ChangeCoverWallActivity : AbsMvpBaseActivity<ChangeCoverWallContract.IView, CoverWallPresenter>(), ChangeCoverWallContract.IView {
    private var adapter: CoverWallAdapter? = null
    /**
     * Starting list given to the adapter in initView; later changes go through the adapter's own
     * methods.
     */
    private val list: MutableList<CoverWall> = mutableListOf()
    /**
     * Cover limit used both for the picker's selection count and by addInfoOper.
     */
    private val max: Int = 3

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        setWhiteBarColor()
    }

    fun setWhiteBarColor() {
        setStatusBarColor(R.color.white)
        setLightStatusBar()
    }

    override fun initView() {
        adapter = CoverWallAdapter(list)
        // Five covers per row.
        findViewById<RecyclerView>(com.ccvideo.R.id.recycleradd).layoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(com.ccvideo.R.id.recycleradd).adapter = adapter

    }

    fun setLightStatusBar() {
        // The light status bar flag exists only from API 23; the assignment replaces any other
        // visibility flags already set on the decor view.
        if (Build.VERSION.SDK_INT >= 23) {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_coverwall
    }

    override fun lodingEnd() {

    }

    override fun setSuccess() {
    }

    protected fun setStatusBarColor(color: Int) {
        // Takes a color resource id and resolves it with ContextCompat; status bar coloring is
        // applied only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window
            window.setStatusBarColor(ContextCompat.getColor(this, color))
        }
    }

    private fun initData() {
        mPresenter.getList()
    }

    override fun onStart() {
        super.onStart()
        // Fetches only when the grid is empty, so a return to this screen, such as from the
        // picker, does not reload while covers are shown. A null adapter also skips the fetch,
        // because null is not equal to 0.
        if (adapter?.data?.size == 0) {
            initData()
        }
    }

    /**
     * The limit assumes the data holds exactly one trailing type-1 item: two covers plus it gives
     * size 3, so 3 - (3 - 1) = 1 more image may be picked.
     */
    private fun add() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            // multiple selection mode
            .selectionMode(2)

            .maxSelectNum(max - (adapter!!.data.size - 1))
            .isCompress(true)
            .synOrAsy(false)
            .isEnableCrop(true)
            .circleDimmedLayer(false)
            .withAspectRatio(1, 1)
            .freeStyleCropEnabled(true)
            .hideBottomControls(true)
            .minimumCompressSize(100)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        for (index in 0..result.size - 1) {
                            // Inserts before the last entry, the trailing type-1 item, so it stays
                            // at the end. If the adapter is null the index falls back to 0.
                            adapter?.addData(
                                adapter?.data?.size?.minus(1) ?: 0,
                                CoverWall(result[index].compressPath)
                            )
                            addInfoOper()
                            mPresenter.uploadOss(
                                this@ChangeCoverWallActivity,
                                File(result[index].compressPath)
                            )
                        }
                    }

                }

                override fun onCancel() {
                }

            })
    }


    override fun event() {
        findViewById<LinearLayout>(com.ccvideo.R.id.detaillayout).setOnClickListener {
            WebViewIntentUtils.startWebViewProcess(
                YZBApplication.getApp(),
                WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                    .withTitle("什么样的封面更吸引人")
                    .withType(14).withUrl(CoverWallCacheUtils.getCoverWallInfo())
            )

        }
        // Child views must be registered here before the child click listener below receives taps
        // on them.
        adapter?.addChildClickViewIds(R.id.delete)

        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.delete) {
                delete(position)
            }
        }
        // The type-1 item opens the picker; any other item shows its cover in the large preview.
        adapter?.setOnItemClickListener { _, _, position ->
            if (adapter?.getItem(position)?.type == 1) {
                add()
            }else{
                Logger.e("ChangeAvatar","getAuditStatus=${adapter?.data?.get(position)?.auditStatus}")
                adapter?.getItem(position)?.cover?.let { cover ->
                    GlideUtil.loadRoundedCornersAndCenterCrop(
                        findViewById<ImageView>(com.ccvideo.R.id.image),
                        Utils.Dp2Px(context, 5.0f).toInt(), cover
                    )
                }
            }
        }
    }

    private fun delete(position: Int) {
        // The id is read before removeAt, because afterwards the same position refers to a
        // different item.
        adapter?.getItem(position)?.let { mPresenter.delete(it.id) }
        adapter?.removeAt(position)
        addInfoOper()
    }

    override fun uploadFinish() {

    }

    override fun checkFinish() {

    }

    override fun notifyCoverWallAvatar(list: List<CoverWall>?) {
        // A null list keeps the current items, but the trailing item and preview are still
        // refreshed below.
        if (list != null) {
            adapter?.clear()
            adapter?.addData(list)
        }

        addInfoOper()
        // Previews only the first cover marked active. This throws if the adapter was never
        // created.
        for (cover in adapter?.data!!) {
            if (cover.active) {
                cover.cover?.let {
                    GlideUtil.loadRoundedCornersAndCenterCrop(
                        findViewById<ImageView>(com.ccvideo.R.id.image),
                        Utils.Dp2Px(context, 5.0f).toInt(), it
                    )
                }
                break
            }
        }
    }


    private fun addInfoOper() {
        Logger.e(
            "addInfoOper",
            "addInfoOper ${adapter}?.noAddInfo()"
        )
        // With max = 3, two entries and noAddInfo() false, a type-1 item is appended, giving 3.
        if ((adapter?.data?.size ?: 0) < max && !(adapter?.noAddInfo() ?: false)) {
            adapter?.addData(CoverWall(1))
        }

        // Four or more entries with noAddInfo() true means one too many, so the last entry is
        // removed.
        if ((adapter?.data?.size ?: 0) >= max + 1 && (adapter?.noAddInfo() ?: false)) {
            adapter?.removeAt(adapter?.data?.size?.minus(1)!!)
        }
    }

}
