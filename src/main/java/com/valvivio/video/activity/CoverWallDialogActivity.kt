/*
 * Shows a bottom-anchored, dialog-style screen that lists cover images in a three-column grid,
 * filled through the presenter's getList() and its notifyCoverWallAvatar callback. Only items with
 * auditStatus 1 are shown, followed by an appended CoverWall(1) entry unless the adapter reports
 * noAddInfo(). Tapping a type-1 item opens ChangeCoverWallActivity and reloads the list when that
 * returns. Tapping any other item stores its id in both CoverWallManager and CoverWallCacheUtils
 * and closes the screen. Each load also saves the list to both stores and re-checks the previously
 * selected id.
 */
package com.valvivio.video.activity

import android.content.Intent
import android.view.Gravity
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.common.util.GsonUtils
import com.talteren.bridge.utils.CoverWallManager
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.qzsoup.R
import com.valvivio.video.adapter.CoverWallDialogAdapter
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.base.mvp.AbsMvpBaseActivity
import com.valvivio.video.bean.CoverWall
import com.valvivio.video.mvp.activity.ChangeCoverWallActivity
import com.valvivio.video.mvp.cache.CoverWallCacheUtils
import com.valvivio.video.mvp.contract.ChangeCoverWallContract
import com.valvivio.video.mvp.presenter.CoverWallPresenter
import com.valvivio.video.utils.WebViewIntentUtils
import java.io.File

class CoverWallDialogActivity : AbsMvpBaseActivity<ChangeCoverWallContract.IView, CoverWallPresenter>(),
    ChangeCoverWallContract.IView {

    private var vid: String? = ""
    private var mTempLogoPic: File? = null

    private val REQUEST_CODE_CAMERA = 1
    private var REQUEST_CODE_IMAGE = 0
    private val REQUEST_CODE_RESULT = 2
    private val IMAGE_FILE_NAME = "faceImage.jpg"

    // 选择封面的对象
    private val list: List<CoverWall> = ArrayList()

    // 列表适配器
    private var adapter: CoverWallDialogAdapter? = null

    /**
     * Ignores the requested resource id and always applies AppTheme_NoActionBar.
     */
    override fun setTheme(resid: Int) {
        super.setTheme(R.style.AppTheme_NoActionBar)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coverwall_dialog
    }

    override fun checkFinish() {
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        setWhiteBarColor()
    }

    override fun initView() {
        // The vid extra is null if the launching intent does not carry it.
        vid = intent?.getStringExtra("vid")
        val window = window
        val wl = window.attributes
        // 以下参数是LayoutParams的成员变量
        wl.width = resources.displayMetrics.widthPixels//设置窗口的宽度为屏幕宽度
        // Integer arithmetic, so on a 2400-pixel-tall screen 2400 * 5 / 10 gives 1200 pixels.
        wl.height = (resources.displayMetrics.heightPixels * 5 / 10)//高度为屏幕高度的一半
        wl.gravity = Gravity.BOTTOM//底部出现
        window.attributes = wl
        window.setBackgroundDrawableResource(R.drawable.shape_top_left_right_corner_radius_8) //设置弹窗背景色
        // Tapping outside the shortened window finishes the activity, so the screen dismisses like
        // a dialog.
        setFinishOnTouchOutside(true)

        // The adapter starts from an empty list, and entries arrive later through addData in
        // notifyCoverWallAvatar.
        adapter = CoverWallDialogAdapter(list)
        findViewById<RecyclerView>(com.ccvideo.R.id.recycleradd).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(com.ccvideo.R.id.recycleradd).adapter = adapter
    }

    fun setWhiteBarColor() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onStart() {
        super.onStart()
        // Loads only while the adapter is empty, so coming back to a screen that already shows
        // items does not refetch here.
        if (adapter?.data != null && adapter?.data!!.size == 0) initData()
    }

    private fun initData() {
        mPresenter.getList()
    }

    override fun event() {
        findViewById<LinearLayout>(com.ccvideo.R.id.detaillayout).setOnClickListener {
            WebViewIntentUtils.startWebViewProcess(
                YZBApplication.getApp(),
                WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                    .withTitle("什么样的封面更吸引人").withType(14).withUrl(CoverWallCacheUtils.getCoverWallInfo())
            )
        }

        adapter?.addChildClickViewIds(R.id.delete)
        adapter?.setOnItemClickListener { _, _, position ->
            if (adapter?.getItem(position)?.type == 1) {
                startActivityForResult(Intent(this, ChangeCoverWallActivity::class.java), 1234)
            } else {
                // Both stores get the same id, so the next notifyCoverWallAvatar can re-check it
                // through CoverWallCacheUtils.getSelectCoverId.
                CoverWallManager.selectCoverId(adapter?.getItem(position)!!.id)
                CoverWallCacheUtils.selectCoverId(adapter?.getItem(position)!!.id)
                finish()
            }
        }

    }

    /**
     * 回调返回封面墙列表
     */
    override fun notifyCoverWallAvatar(list: List<CoverWall>?) {
        // A null list skips the clear, so the current items stay, while the add entry and the
        // saves below still run.
        list?.let {
            adapter?.clear()
            val arrayList = ArrayList<CoverWall>()
            list.forEach {
                // Only entries with auditStatus 1 are kept, so statuses 1, 0, 1 leave two items.
                if (it.auditStatus == 1) arrayList.add(it)
            }
            adapter?.addData(arrayList)
        }
        addInfoOper()
        // The saved list includes the CoverWall(1) entry whenever addInfoOper appended it.
        CoverWallCacheUtils.saveCoverWallList(adapter?.data!!)
        // The JSON round trip turns this module's CoverWall items into
        // com.talteren.network.bean.CoverWall. Fields are matched by their JSON names.
        val json = GsonUtils.toJson(adapter?.data!!)
        val type = object : TypeToken<ArrayList<com.talteren.network.bean.CoverWall>>() {
        }.type
        CoverWallManager.saveCoverWallList(GsonUtils.fromJson(json, type));

        //如果当前选择的尚在，就选中它
        val selectCoverId = CoverWallCacheUtils.getSelectCoverId()
        // Matching runs over the adapter's own data, so the index given to setck is an adapter
        // position. If no id matches, nothing is checked here.
        for ((index, coverWall) in adapter?.data?.withIndex()!!) {
            if (coverWall.id == selectCoverId) {
                adapter?.setck(index)
                break
            }
        }
    }

    private fun addInfoOper() {
        if (adapter != null && true && !adapter!!.noAddInfo()) {
            // Appends CoverWall(1) after the audited items, so it sits at the end of the grid.
            adapter!!.addData(CoverWall(1))
        }
    }

    override fun uploadFinish() {
    }

    override fun setSuccess() {
        val intent = Intent()
        // Returns the cover of the checked position under "url". If ck is null, the extra is null.
        intent.putExtra("url", adapter?.ck?.let { adapter?.getItem(it)?.cover })
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun lodingEnd() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for request 1234 whatever resultCode is, including a cancelled return.
        if (requestCode == 1234) {
            initData()
        }
    }


}
