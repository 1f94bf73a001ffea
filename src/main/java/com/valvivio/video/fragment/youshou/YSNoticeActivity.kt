/*
 * Shows a paged list of live notices with pull-to-refresh and load-more, and lets the user
 * subscribe to, open, publish or delete a notice. The activity owns a mutable list that is handed
 * to YSNoticeAdapter by reference, so each network callback changes that list first and then
 * notifies the adapter. The adapter's row clicks come back through the OnSubscribeClickListener
 * set in onCreate. Paging state lives in start, which a refresh resets and each successful page
 * moves to the server's next value.
 */
package com.valvivio.video.fragment.youshou

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.qzsoup.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.valvivio.video.activity.LiveNoticeDetailActivity
import com.valvivio.video.activity_new.activity.PublishActivity
import com.valvivio.video.base.BaseActivity
import com.valvivio.video.bean.LiveNoticeEntity
import com.valvivio.video.bean.video.LiveInfoEntityArray
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.DialogUtil
import com.valvivio.video.utils.SingleToast

/**
 * Screen for browsing and managing notices; it needs the notice_refresh_layout, notice_list and
 * no_notice_data views from activity_ys_notice, because every callback looks them up by id.
 */
class YSNoticeActivity : BaseActivity() {

    // 下一页的起始下标。默认从第1个开始取数据
    private var start = 0
    /**
     * The same list instance backs the adapter, so anything added or removed here is what the
     * adapter shows after a notify call.
     */
    private val data = mutableListOf<LiveNoticeEntity>()
    private val adapter = YSNoticeAdapter(data)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ys_notice)
        setWhiteBarColor()

        findViewById<AppCompatImageView>(com.ccvideo.R.id.notice_close).setOnClickListener { finish() }

        // 发布预告
        findViewById<AppCompatTextView>(com.ccvideo.R.id.publish_notice).setOnClickListener {
            val intent = Intent(this, PublishActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        // 列表
        findViewById<RecyclerView>(com.ccvideo.R.id.notice_list).setHasFixedSize(true)
        findViewById<RecyclerView>(com.ccvideo.R.id.notice_list).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(com.ccvideo.R.id.notice_list).adapter = adapter
        // The adapter only calls back into this listener, so every row action is carried out in
        // the activity.
        adapter.setOnSubscribeClickListener(object : YSNoticeAdapter.OnSubscribeClickListener {
            override fun subscribeButtonClicked(position: Int, noticeEntity: LiveNoticeEntity) {
                // The opposite of the current flag is what gets sent. The flag itself is only
                // changed once the server accepts the request.
                subscribe(position, noticeEntity.subscribe != LiveNoticeEntity.SUBSCRIBED, noticeEntity)
            }

            override fun jumpToNoticeDetails(noticeId: String) {
                val intent = Intent(this@YSNoticeActivity, LiveNoticeDetailActivity::class.java)
                intent.putExtra("extra_live_notice_id", noticeId)
                startActivity(intent)
            }

            // Deleting is not immediate: it first asks for confirmation, and the request is only
            // sent from the dialog's button callback.
            override fun deleteNotice(position: Int, noticeEntity: LiveNoticeEntity) {
                showDeleteConfirmDialog(position, noticeEntity)
            }
        })

        // 下拉刷新
        findViewById<SmartRefreshLayout>(com.ccvideo.R.id.notice_refresh_layout).setOnRefreshListener {
            // Load-more is switched off once a page reports no more data, so a refresh turns it
            // back on before fetching from offset 0.
            findViewById<SmartRefreshLayout>(com.ccvideo.R.id.notice_refresh_layout).setEnableLoadMore(true)
            getNoticeList(false)
        }
        // 上划加载
        findViewById<SmartRefreshLayout>(com.ccvideo.R.id.notice_refresh_layout).setOnLoadMoreListener {
            getNoticeList(true)
        }

        // Initial load works like a refresh, replacing whatever the list held.
        getNoticeList(false)
    }

    /**
     * 订阅
     */
    private fun subscribe(position: Int, subscribe: Boolean, noticeEntity: LiveNoticeEntity) {
        // Sends the new state (true to subscribe, false to unsubscribe) for the notice's nid, and
        // changes the entity only after the server accepts it.
        ApiHelper.getInstance(this).liveNoticeSubscribe(this, noticeEntity.nid, subscribe, object : LotusCallback<String>() {
            override fun onSuccess(response: Response<String>?) {
                noticeEntity.subscribe = if (subscribe) 1 else 0
                // The shown count is kept in step locally instead of being reloaded; for example,
                // a count of 5 becomes 6 after subscribing and goes back to 5 after unsubscribing.
                if (subscribe) noticeEntity.subscribe_count++ else noticeEntity.subscribe_count--
                adapter.notifyItemChanged(position, noticeEntity)
            }

            // On failure the entity is left untouched, so the row keeps its old state and the
            // server's message is shown.
            override fun onLotusError(code: Int, message: String?) {
                super.onLotusError(code, message)
                SingleToast.show(this@YSNoticeActivity, message)
            }
        })
    }

    /**
     * 删除公告
     */
    private fun showDeleteConfirmDialog(position: Int, entity: LiveNoticeEntity) {
        DialogUtil.getButtonsDialog(this, R.string.dialog_title_confirm_delete_live_notice, { dialog, which ->
            ApiHelper.getInstance(this).deleteNotice(entity.nid, this, object : LotusCallback<String>() {
                override fun onStart(request: Request<String, out Request<*, *>>?) {
                    super.onStart(request)
                    // The loading dialog covers the whole request and is closed in onFinish,
                    // whether the request succeeds or fails.
                    showLoadingDialog(R.string.loading_data, false, false)
                }

                override fun onFinish() {
                    super.onFinish()
                    // The activity may have been closed while the request ran, so the dialog is
                    // only dismissed while it is still alive.
                    if (!isFinishing) dismissLoadingDialog()
                }

                override fun onSuccess(response: Response<String>?) {
                    if (!isFinishing) {
                        // The entity is looked up in the current list, so the animation uses its
                        // present position.
                        val index = data.indexOf(entity)
                        if (index >= 0) {
                            data.removeAt(index)
                            adapter.notifyItemRemoved(index)
                        }
                    }
                }

                override fun enableErrorToast(): Boolean {
                    return true
                }
            })
        }).show()
    }

    /**
     * 获取预告列表
     */
    private fun getNoticeList(isLoadMore: Boolean) {
        // A refresh always asks for offset 0, and load-more asks from start; each page holds up to
        // 20 items.
        ApiHelper.getInstance(this).noticeList(this, if (isLoadMore) start else 0, 20, null, object : LotusCallback<LiveInfoEntityArray>() {

            // Runs after success or failure alike, so the refresh or load-more spinner always
            // stops even when onSuccess is never reached.
            override fun onFinish() {
                super.onFinish()
                val refreshLayout = findViewById<SmartRefreshLayout>(com.ccvideo.R.id.notice_refresh_layout)
                if (isLoadMore) refreshLayout.finishLoadMore() else refreshLayout.finishRefresh()
            }

            override fun onSuccess(response: Response<LiveInfoEntityArray>?) {
                val liveInfoEntityArray: LiveInfoEntityArray? = response?.body()

                if (!isLoadMore) {
                    // 刷新
                    findViewById<SmartRefreshLayout>(com.ccvideo.R.id.notice_refresh_layout).finishRefresh()
                    // A refresh throws away the old paging position and items before the new page
                    // is applied.
                    start = 0
                    data.clear()

                    // A missing body or an empty list shows the no-data text and hides the list.
                    if (liveInfoEntityArray == null || liveInfoEntityArray.list.isNullOrEmpty()) {
                        findViewById<AppCompatTextView>(com.ccvideo.R.id.no_notice_data).visibility = View.VISIBLE
                        findViewById<RecyclerView>(com.ccvideo.R.id.notice_list).visibility = View.GONE

                    } else {
                        findViewById<AppCompatTextView>(com.ccvideo.R.id.no_notice_data).visibility = View.GONE
                        findViewById<RecyclerView>(com.ccvideo.R.id.notice_list).visibility = View.VISIBLE
                        // The server's next offset becomes the starting point of the following
                        // load-more request.
                        start = liveInfoEntityArray.next
                        data.addAll(liveInfoEntityArray.list)
                        adapter.notifyDataSetChanged()
                    }

                } else {
                    // 加载更多
                    findViewById<SmartRefreshLayout>(com.ccvideo.R.id.notice_refresh_layout).finishLoadMore()
                    liveInfoEntityArray?.run {
                        // A page counts as more data only if next is not negative and count is
                        // positive; for example, next 40 with count 20 appends the items and moves
                        // start to 40, while next -1 turns load-more off.
                        if (next >= 0 && count > 0) {
                            findViewById<SmartRefreshLayout>(com.ccvideo.R.id.notice_refresh_layout).setEnableLoadMore(true)
                            // Inside run the response is the receiver, so the activity's start and
                            // data are named explicitly to keep same-named members of the response
                            // from being used.
                            this@YSNoticeActivity.start = next
                            this@YSNoticeActivity.data.addAll(list)
                            adapter.notifyDataSetChanged()
                        } else {
                            // 暂无更多数据
                            findViewById<SmartRefreshLayout>(com.ccvideo.R.id.notice_refresh_layout).setEnableLoadMore(false)
                        }
                    }
                }
            }

        })
    }

}
