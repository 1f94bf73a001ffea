/*
 * Shows an anchor's guard images in a three-column grid inside a dialog pinned to the bottom-end
 * of the screen, and lets the user pick one or reset to the default. Two tabs set the `advance`
 * flag sent with the list request. showDialog, tab taps, pull-to-refresh and a successful status
 * change all re-fetch the list. Each fetch ends in finishLoad, which stops the refresh animation
 * and chooses between the list, an error layout and an empty layout, using the mLoadError flag
 * that onError sets. changeStatus posts the chosen image id, with "0" for the default, and on
 * success reloads the list and broadcasts EventBusMessage(43).
 */
package com.valvivio.video.activity_new.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.qzsoup.R
import com.scwang.smartrefresh.layout.old.api.RefreshLayout
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener
import com.valvivio.video.activity_new.item.GuardImageRvAdapter
import com.valvivio.video.activity_new.view.FullyGridLayoutManager
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.bean.guard.GuardImageInfo
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.view_new.EmptyLayout

import kotlinx.android.synthetic.main.dialog_guard_image_layout.*

import org.greenrobot.eventbus.EventBus

/**
 * Implements OnRefreshListener so that a pull-down on smart_refresh_layout calls onRefresh, which
 * re-fetches the list.
 */
class GuardImageDialog(context: Context) : Dialog(context, R.style.NoTitle_Dialog), OnRefreshListener {

    private var mGuardImageRvAdapter: GuardImageRvAdapter? = null
    private var mAnchorName: String? = null
    /**
     * Records which tab is active. It is sent with each list request and checked again in
     * onSuccess to drop responses for a tab the user has already left.
     */
    private var advance : Boolean = false

    private val mEmptyRes = R.drawable.ic_default_empty
    private val mEmptyText = R.string.empty_no_data_title

    private val mContext : Context

    /**
     * setContentView must run before initView, because the synthetic view properties used there
     * look up views in this content.
     */
    init {
        setContentView(R.layout.dialog_guard_image_layout)
        mContext = context
        initView()
    }

    private fun initView() {
        val dialogWindow = window
        if (dialogWindow != null) {
            val attr = dialogWindow.attributes
            attr.height = FrameLayout.LayoutParams.WRAP_CONTENT //高度wrap_content
            attr.width = mContext.resources.displayMetrics.heightPixels //宽度等于手机高像素

            dialogWindow.setGravity(Gravity.BOTTOM or Gravity.END) //下居右对齐
            dialogWindow.attributes = attr
        }
        tv_set_default.setOnClickListener {
            if(mContext.getString(R.string.already_set) == tv_set_default.text.toString()){
                return@setOnClickListener
            }
            changeStatus("0"); }
        // The adapter hands a tapped image's id to changeStatus, the same path the default button
        // uses with "0".
        mGuardImageRvAdapter = GuardImageRvAdapter(mContext) {changeStatus(it) }
        val layoutManager = FullyGridLayoutManager(mContext, 3)
        layoutManager.orientation = FullyGridLayoutManager.VERTICAL
        // Taps do nothing while the button shows the "already set" string. onSuccess sets that
        // text whenever the server reports isHideImage.
        tv_set_default.setOnClickListener {
            if(mContext.getString(R.string.already_set) == tv_set_default.text.toString()){
                return@setOnClickListener
            }
            changeStatus("0")
        }

        // The first tab clears `advance`, moves the underline to view_line_bottom and highlights
        // tv_hot_text before reloading.
        ll_tab_hold.setOnClickListener {
            view_line_bottom.visibility = View.VISIBLE
            view_line_bottom2.visibility = View.GONE
            tv_hot_text.setTextColor(mContext.resources.getColor(R.color.color_3))
            tv_update_grade.setTextColor(mContext.resources.getColor(R.color.color_9))
            advance = false
            loadData()
        }
        ll_tab_update_grade.setOnClickListener {
            // `advance` is set before loadData so the request carries the upgrade tab's flag.
            advance = true
            loadData()
            view_line_bottom.visibility = View.GONE
            view_line_bottom2.visibility = View.VISIBLE
            tv_hot_text.setTextColor(mContext.resources.getColor(R.color.color_9))
            tv_update_grade.setTextColor(mContext.resources.getColor(R.color.color_3))

        }

        iv_common_back.setOnClickListener {
            dismiss()
        }

        recycler_view.isNestedScrollingEnabled = false
        recycler_view.layoutManager = layoutManager
        recycler_view.setHasFixedSize(true)
        recycler_view.isFocusable = false
        smart_refresh_layout.setEnableRefresh(true)
        smart_refresh_layout.setEnableOverScrollDrag(true)
        recycler_view.adapter = mGuardImageRvAdapter
        smart_refresh_layout.setEnableLoadMore(false)
        smart_refresh_layout.setOnRefreshListener(this)
    }

    /**
     * Always loads as a refresh, never as load-more, so finishLoad stops the refresh animation and
     * updates which layout is visible.
     */
    private fun loadData() {
        loadGuardImage(false)
    }

    /**
     * The anchor name must be stored before loadData, because the request reads mAnchorName as its
     * parameter.
     */
    fun showDialog(anchorName: String?) {
        mAnchorName = anchorName
        loadData()
        super.show()
    }

    protected var mCurrentPageStart = 0

    /**
     * Set by onError. finishLoad reads it to pick the error layout over the empty one, then clears
     * it.
     */
    protected var mLoadError = false


    /*加载返回失败*/
    protected fun onLoadError() {
        mLoadError = true
    }

    private fun loadGuardImage(isLoadMore: Boolean) {
        // Snapshot of the tab at request time. For example, a request is sent with false, then the
        // user taps the upgrade tab and `advance` becomes true. The older response is then ignored
        // in onSuccess.
        val requestAdvance = advance
        OkGo.post<GuardImageInfo>(ApiConstant.getLotusGuardianimage())
            .tag(this)
            .params("anchorName", mAnchorName)
            .params("advance", requestAdvance)
            .executeLotus(object : LotusCallback<GuardImageInfo?>() {
            override fun onSuccess(response: Response<GuardImageInfo?>) {
                if(!isShowing || requestAdvance != advance){
                    return
                }
                var info = response.body()
                info?.run {
                    if (info.isHideImage) {
                        tv_set_default.setText(R.string.already_set)
                        tv_set_default.setBackgroundResource(R.drawable.shape_guard_already_set_bg)
                    } else {
                        tv_set_default.setText(R.string.set_default)
                        tv_set_default.setBackgroundResource(R.drawable.shape_task_red_bg)
                    }
                   // Only in the advance list, an item whose level range is exactly "1级" has its
                   // range replaced by an empty string.
                   if(requestAdvance){
                       for(item in  info.images) {
                           if( TextUtils.equals("1级" ,item.getLevelRange())){
                               item.setLevelRange("")
                           }
                       }
                   }
                    // A null body skips this block, so the adapter keeps its previous list.
                    mGuardImageRvAdapter?.setList(info.images)
                }
            }

            // Calls finishLoad even when onSuccess returned early. The visible layout then follows
            // whatever the adapter currently holds.
            override fun onFinish() {
                super.onFinish()
                finishLoad(isLoadMore)
            }

            override fun onError(response: Response<GuardImageInfo?>?) {
                super.onError(response)
                onLoadError()
            }

        })
    }

    /**
     * Hides the grid and shows empty_layout with the default icon and the no-data text.
     */
    protected fun showEmptyLayout() {
        val recyclerView: RecyclerView? = recycler_view
        recyclerView?.visibility = View.GONE

        val emptyLayout: EmptyLayout? = empty_layout
        emptyLayout?.show(mEmptyRes, mContext.getString(mEmptyText))
    }


    /**
     * Returns early while the dialog is hidden, which leaves mLoadError unchanged. For a refresh,
     * a non-empty adapter shows the list. An empty adapter after an error shows the network-error
     * layout, and an empty adapter without an error shows the no-data layout.
     */
    protected fun finishLoad(isLoadmore: Boolean) {
        if(!isShowing){
            return
        }

        if (!isLoadmore) {
           smart_refresh_layout?.finishRefresh()
        } else {
           smart_refresh_layout?.finishLoadMore()
        }

        if (!isLoadmore) {
            // A missing adapter counts as zero items.
            if ((recycler_view.adapter?.itemCount ?: 0) > 0) {
                //如果有数据，则显示数据,隐藏其他..
              smart_refresh_layout?.visibility = View.VISIBLE
                recycler_view?.visibility = View.VISIBLE

                empty_layout?.hide()
            } else {
                var isShowEmptyPage : Boolean = true
                if (mLoadError) {
                    showErrorLayout()
                    isShowEmptyPage = false
                }
                if (isShowEmptyPage) {
                    showEmptyLayout()
                }
            }
        }
        // Cleared here so the next load starts with no error.
        mLoadError = false
    }


    /**
     * Same as showEmptyLayout, except that it shows the network-error text.
     */
    protected fun showErrorLayout() {
        recycler_view.visibility = View.GONE
        empty_layout.show(R.drawable.ic_default_empty, mContext.getString(R.string.Network_error))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }

    /**
     * The result is read back only through loadData: on success the refreshed response resets the
     * default button's text and background from isHideImage.
     */
    private fun changeStatus(imgId: String) {
        OkGo.post<String>(ApiConstant.getLotusSetDefault())
            .params("imgId", imgId)
            .params("anchorName", mAnchorName)
            .tag(this)
            .executeLotus(object : LotusCallback<String?>(){
                override fun onStart(request: Request<String?, out Request<*, *>>?) {
                    super.onStart(request)

                }

                override fun onSuccess(response: Response<String?>) {
                    loadData()
                    // Broadcasts event 43 on the default EventBus so that any subscribers
                    // elsewhere can react to the changed guard image.
                    EventBus.getDefault().post(EventBusMessage(43))
                }

                override fun enableErrorToast(): Boolean {
                    return true
                }

                override fun onError(response: Response<String?>) {
                    super.onError(response)
                }

                override fun onFinish() {
                    super.onFinish()
                }
            })
    }

}
