/*
 * Lists followed users' videos in a two-column grid. A startLive argument chooses between the
 * started-live and not-started requests, and between opening a live room or a user page on tap.
 * onLoadData stores whether the call is a load-more in a field, clears mList on refresh and passes
 * the page index to loadData, which picks the request. Both requests share one callback: it reads
 * that field, appends each page to mList and passes the whole list to the adapter, then reports
 * success or error to the base class.
 */
package com.valvivio.video.fragment.youshou

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.activity_new.UserCenterActivity
import com.valvivio.video.activity_new.base.BaseRefreshListFragment
import com.valvivio.video.adapter_new.youshou.YSAttentionTabLiveAdapter
import com.valvivio.video.bean.video.VideoEntityArray
import com.valvivio.video.fragment.youshou.data.AttentionVideoData
import com.valvivio.video.manager.WrapContentGridLayoutManager
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.FlavorUtils

class YSTabAttentionLivingFragment : BaseRefreshListFragment() {

    override fun initView() {
        super.initView()
        startLoadData()
    }


    var mStartLive = false
    override fun onLoadData(isLoadMore: Boolean, pageIndex: Int) {
        // The shared callback takes no argument for the kind of load, so it reads this field when
        // the response arrives.
        this.loadMore = isLoadMore
        if (!isLoadMore) {
            mList.clear()
        }
        // An index of -1 ends the load at once without sending a request.
        if (pageIndex == -1) {
            finishLoad(isLoadMore)
            return
        }
        loadData(pageIndex)
    }

    fun loadData(pageIndex: Int) {
        // Both branches skip the request when the fragment has no context.
        if (mStartLive) {
            context?.let {
                getStartLivingData(it, pageIndex)
            }
        } else {
            context?.let {
                getNotStartLivingData(it, pageIndex)
            }
        }
    }

    override fun initRecyclerView(recyclerView: RecyclerView?) {
        var bundle = arguments
        // loadData reads mStartLive, so this must be set before the first load. A missing bundle
        // means not-started mode.
        mStartLive = bundle != null && bundle.getBoolean(START_LIVE)
        adapter = YSAttentionTabLiveAdapter(context, mStartLive)
        adapter?.setOnItemClickListener { _, data, _ ->
            if (mStartLive) {
                // data!! throws if the clicked item is null. Live items open a non-scrollable
                // watcher by vid; other items open the user center with the item's name as the
                // user id.
                LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, data!!.vid)
            } else {
                val intent = Intent(context, UserCenterActivity::class.java)
                intent.putExtra("extra_user_id", data!!.name)
                startActivity(intent)
            }
        }
        recyclerView?.setHasFixedSize(true)
        recyclerView?.addItemDecoration(GridSpacingItemDecoration(2, 10, true))
        recyclerView?.layoutManager = WrapContentGridLayoutManager(context, 2)
        recyclerView?.adapter = adapter
    }

    var loadMore: Boolean = false

    val mList = ArrayList<AttentionVideoData?>()

    /**
     * mList holds every page loaded since the last refresh, so setList receives the whole list
     * each time.
     */
    var callback = object : LotusCallback<VideoEntityArray>() {
        override fun onSuccess(response: Response<VideoEntityArray>?) {
            response?.let { res ->
                res.body()?.let {
                    mList.addAll(it.list)
                    adapter?.setList(mList)
                    adapter?.notifyDataSetChanged()
                    onLoadNoLimitSuccess(loadMore, it.next, it.count)
                }
            }
        }

        override fun onError(response: Response<VideoEntityArray>?) {
            super.onError(response)
            onLoadError(loadMore)
        }

        override fun onLotusError(code: Int, message: String?) {
            super.onLotusError(code, message)
            onLoadError(loadMore)
        }

        // finishLoad runs after success and after error alike, reading the same loadMore field as
        // the other callbacks.
        override fun onFinish() {
            super.onFinish()
            finishLoad(loadMore)
        }
    }

    /**
     * Null until initRecyclerView creates it, so the callback's adapter?. calls do nothing before
     * then.
     */
    var adapter: YSAttentionTabLiveAdapter? = null

    private fun getStartLivingData(context: Context, startIndex: Int) {
        ApiHelper.getStartLivingApi(context, startIndex, callback);
    }

    private fun getNotStartLivingData(context: Context, startIndex: Int) {
        ApiHelper.getNotStartLivingApi(context, startIndex, callback);
    }

    companion object {
        const val START_LIVE = "startLive"
        @JvmStatic
        fun newInstance(startLive: Boolean) =
                YSTabAttentionLivingFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(START_LIVE, startLive)
                    }
                }
    }

    override fun showErrorLayout() {
        super.showErrorLayout()
        // In the YouShou flavor, the base error layout is followed by the flavor's own empty image
        // and attention-live text.
        if (FlavorUtils.isYouShou()) {
            mEmptyLayout.show(R.mipmap.ic_empty_ys, getString(R.string.empty_attention_live_text))
        }
    }

    override fun showEmptyLayout() {
        super.showEmptyLayout()
        // The empty state uses the same YouShou image and text as the error state.
        if (FlavorUtils.isYouShou()) {
            mEmptyLayout.show(R.mipmap.ic_empty_ys, getString(R.string.empty_attention_live_text))
        }
    }


}
