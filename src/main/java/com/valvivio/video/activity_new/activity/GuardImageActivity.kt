/*
 * Shows a three-column grid of guard images for the anchor named in the intent extra
 * "anchor_name". Two tabs switch the server query between advance false and advance true, and each
 * tab tap stores the flag and calls loadData. Each response from onLoadData sets the
 * default-button label and background and replaces the adapter's whole list. Tapping a grid image
 * or the default button calls changeStatus, which posts the image id ("0" for the button) and on
 * success reloads the list and posts an EventBus message. Responses are dropped once the activity
 * is finishing or the tab has changed since the request was sent.
 */
package com.valvivio.video.activity_new.activity

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.qzsoup.R
import com.valvivio.video.activity_new.base.BaseRefreshListActivity
import com.valvivio.video.activity_new.item.GuardImageRvAdapter
import com.valvivio.video.activity_new.view.FullyGridLayoutManager
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.bean.guard.GuardImageInfo
import com.valvivio.video.net.ApiConstant

import kotlinx.android.synthetic.main.activity_guard_image_layout.*

import org.greenrobot.eventbus.EventBus

/**
 * @description 守护形象
 */
class GuardImageActivity : BaseRefreshListActivity() {
    /**
     * Read once in initViews and sent as anchorName by both requests; if the extra is missing it
     * stays null.
     */
    private var mAnchorName: String? = null
    private var mGuardImageRvAdapter: GuardImageRvAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_guard_image_layout
    }

    override fun initViews() {
        super.initViews()
        setRecyclerTitle(R.string.guard_image_manager)
        mAnchorName = intent.getStringExtra("anchor_name")
        tv_set_default.setOnClickListener {
            // The button label doubles as state: after onSuccess has shown already_set because the
            // server reported isHideImage, a tap does nothing; otherwise it sends the image id
            // "0".
            if (resources.getString(R.string.already_set) != tv_set_default.text.toString()) {
                changeStatus("0")
            }

        }
        ll_tab_hold.setOnClickListener {
            view_line_bottom.visibility = View.VISIBLE
            view_line_bottom2.visibility = View.GONE
            tv_hot_text.setTextColor(resources.getColor(R.color.color_3))
            tv_update_grade.setTextColor(resources.getColor(R.color.color_9))
            // The flag must be set before loadData so the request carries the selected tab; the
            // other tab calls loadData before its view updates, which is fine because its flag is
            // also set first.
            advance = false
            loadData()
        }
        ll_tab_update_grade.setOnClickListener {
            advance = true
            loadData()
            view_line_bottom.visibility = View.GONE
            view_line_bottom2.visibility = View.VISIBLE
            tv_hot_text.setTextColor(resources.getColor(R.color.color_9))
            tv_update_grade.setTextColor(resources.getColor(R.color.color_3))

        }
    }

    /**
     * False while the hold tab is selected, true for the update-grade tab; it is sent as the
     * advance param and checked again when each response arrives.
     */
    private var advance = false
    override fun onLoadData(isLoadMore: Boolean, pageIndex: Int) {
        // Captured when the request is sent so a late reply can be matched to its tab. For
        // example, a request is sent with false, the user switches to true, and the reply for
        // false is discarded.
        val requestAdvance = advance
        OkGo.post<GuardImageInfo>(ApiConstant.getLotusGuardianimage())
                .tag(this)
                .params("anchorName", mAnchorName)
                .params("advance", advance)
                .executeLotus(object : LotusCallback<GuardImageInfo>() {
                    override fun enableErrorToast(): Boolean {
                        return true
                    }

                    override fun onSuccess(response: Response<GuardImageInfo>) {
                        if (isFinishing || requestAdvance != advance) {
                            return
                        }
                        // Also called in onFinish, so on success it can run twice for one request.
                        finishLoad(isLoadMore)
                        val body = response.body()
                        if (body != null) {
                            if (body.isHideImage) {
                                tv_set_default.setText(R.string.already_set)
                                tv_set_default.setBackgroundResource(R.drawable.shape_guard_already_set_bg)
                            } else {
                                tv_set_default.setText(R.string.set_default)
                                tv_set_default.setBackgroundResource(R.drawable.shape_task_red_bg)
                            }
                            // Uses the tab value captured when the request was sent; responses
                            // for a tab that is no longer selected are ignored above.
                            if (requestAdvance) {
                                // On the advance tab only, entries whose levelRange is exactly
                                // "1级" get an empty string before the list reaches the adapter.
                                body.images.forEach { i ->
                                    if (TextUtils.equals("1级", i.levelRange)) {
                                        i.levelRange = ""
                                    }
                                }
                            }
                            // Replaces the list rather than appending to it; load more is turned
                            // off in initRecyclerView.
                            mGuardImageRvAdapter?.list = body.images
                        }
                    }

                    override fun onFinish() {
                        super.onFinish()
                        finishLoad(isLoadMore)
                    }

                    override fun onError(response: Response<GuardImageInfo>) {
                        super.onError(response)
                        onLoadError(isLoadMore)
                    }
                })
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {
        // Each image's callback passes its id to changeStatus, the same path the default button
        // takes with "0".
        mGuardImageRvAdapter = GuardImageRvAdapter(this) { img_id -> changeStatus(img_id) }
        // Three items per row, laid out vertically; nested scrolling and focus are switched off on
        // the list.
        val fullyLinearLayoutManager = FullyGridLayoutManager(this, 3)
        fullyLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.layoutManager = fullyLinearLayoutManager
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.isFocusable = false
        mRecyclerView.adapter = mGuardImageRvAdapter
        mRefreshLayout.setEnableLoadMore(false)
    }

    private fun changeStatus(img_id: String) {
        OkGo.post<String>(ApiConstant.getLotusSetDefault())
                .params("imgId", img_id)
                .params("anchorName", mAnchorName)
                .tag(this)
                .executeLotus(object : LotusCallback<String>() {
                    override fun enableErrorToast(): Boolean {
                        return true
                    }

                    override fun onStart(request: Request<String, out Request<*, *>>?) {
                        super.onStart(request)
                        // Dismissed in onLotusError and again in onFinish, unless the activity is
                        // finishing.
                        showLoadingDialog("", true, true)
                    }

                    override fun onSuccess(response: Response<String>) {
                        // Reloads the current tab so the button state and grid show the new
                        // default, then posts message code 43 on the default EventBus.
                        loadData()
                        EventBus.getDefault().post(EventBusMessage(43))
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }

                    override fun onLotusError(code: Int, message: String) {
                        super.onLotusError(code, message)
                        dismissLoadingDialog()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        if (!isFinishing)
                            dismissLoadingDialog()
                    }
                })
    }
}
