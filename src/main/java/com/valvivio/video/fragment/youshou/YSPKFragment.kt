/*
 * Shows a vertical list of online PK entries and opens a live studio watcher for the tapped
 * entry's vid. The entries come from ApiHelper.onlinePK, which getData calls once when the view is
 * created and again on every pull-to-refresh. A successful response replaces the contents of the
 * shared data list and switches the screen between the list and the empty layout. The refresh
 * indicator is stopped both in onSuccess and in onFinish.
 */
package com.valvivio.video.fragment.youshou

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.valvivio.video.adapter_new.YSPKAdapter
import com.valvivio.video.base.BaseFragment
import com.valvivio.video.bean.OnlinePK
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.FlavorUtils

class YSPKFragment : BaseFragment() {

    /**
     * Handed to YSPKAdapter when it is built; getData clears and refills this same instance and
     * then calls notifyDataSetChanged on the adapter.
     */
    private val data = ArrayList<OnlinePK>()
    /**
     * Built on first access, when onViewCreated assigns it to the RecyclerView; the click lambda
     * ignores its second argument and uses only vid.
     */
    private val adapter by lazy {
        YSPKAdapter(data) { vid, _ ->
            LiveStudioManager.startLiveStudioWatcherWithoutScrollable(
                mActivity,
                vid
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ys_pk, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(com.ccvideo.R.id.ys_pk_list_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(com.ccvideo.R.id.ys_pk_list_view).layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(com.ccvideo.R.id.ys_pk_list_view).adapter = adapter
        // Pull-to-refresh reruns the same request, and the callback later calls finishRefresh to
        // end the animation.
        requireView().findViewById<SmartRefreshLayout>(com.ccvideo.R.id.ys_pk_refresh).setOnRefreshListener {
            getData()
        }
        // The first load runs without a refresh animation, so the finishRefresh calls in the
        // callback have nothing visible to stop at this point.
        getData()
    }

    private fun getData() {
        ApiHelper.onlinePK(mActivity, object : LotusCallback<List<OnlinePK>>() {
            override fun onSuccess(response: Response<List<OnlinePK>>?) {
                // Returns early once the view is gone, much as onFinish does nothing through view?.
                (view ?: return).findViewById<SmartRefreshLayout>(com.ccvideo.R.id.ys_pk_refresh).finishRefresh()
                // The list is cleared before the body is checked, so an empty or null response
                // keeps no old rows; in that case the RecyclerView is hidden rather than notified.
                data.clear()
                // A missing body gives null and falls into the empty branch.
                val list = response?.body()
                // isNullOrEmpty smart-casts list to non-null inside this branch, which lets addAll
                // take it directly.
                if (!list.isNullOrEmpty()) {
                    requireView().findViewById<LinearLayout>(com.ccvideo.R.id.ll_empty).visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(com.ccvideo.R.id.ys_pk_list_view).visibility =
                        View.VISIBLE
                    data.addAll(list)
                    adapter.notifyDataSetChanged()
                } else {
                    requireView().findViewById<LinearLayout>(com.ccvideo.R.id.ll_empty).visibility =
                        View.VISIBLE
                    // Only the YouShou flavor swaps in its own empty image; other flavors keep the
                    // image from the layout.
                    if (FlavorUtils.isYouShou()) {
                        requireView().findViewById<AppCompatImageView>(com.ccvideo.R.id.empty_view_image)
                            .setImageResource(R.mipmap.ic_empty_ys)
                    }
                    requireView().findViewById<RecyclerView>(com.ccvideo.R.id.ys_pk_list_view).visibility =
                        View.GONE
                }
            }

            override fun onFinish() {
                super.onFinish()
                // The ?. calls skip this when the fragment's view has already been destroyed.
                view?.findViewById<SmartRefreshLayout>(com.ccvideo.R.id.ys_pk_refresh)?.finishRefresh()
            }
        })
    }

}
