/*
 * Shows the anchor's task list, coin balance and a link to the anchor mall. onActivityCreated
 * attaches MyTaskObserver to RankModel.myTask with observeForever and then requests the data. Each
 * delivered MyTask fills the list and the header views, and the observer is removed in onDestroy.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.MyTaskAdapter
import com.lorvedor.module.livestudio.bean.message.MyTask
import com.lorvedor.module.livestudio.model.RankModel
import com.lorvedor.sdk.network.util.LoginCache
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog

class MyTaskFragment(contentLayoutId: Int = R.layout.live_studio_fragment_my_task, private val dismiss: () -> Unit = {}) :
    Fragment(contentLayoutId) {

    private val rankModel by lazy { ViewModelProvider(this).get(RankModel::class.java) }

    private val anchorTaskListObserver by lazy { MyTaskObserver() }
    lateinit var myTaskAdapter: MyTaskAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rankModel.myTask.observeForever(anchorTaskListObserver)
        // The row callback is empty, so tapping a task does nothing here.
        myTaskAdapter = MyTaskAdapter {
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = myTaskAdapter
        rankModel.myTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        rankModel.myTask.removeObserver(anchorTaskListObserver)
    }

    /**
     * 主播任务列表
     */
    inner class MyTaskObserver : Observer<MyTask> {
        override fun onChanged(t: MyTask) {
            t.taskList?.let {
                // The tasks are appended rather than replacing the list, so each delivered MyTask
                // adds its tasks after any rows already shown. A null taskList leaves the list
                // unchanged.
                myTaskAdapter.list.addAll(it)
                myTaskAdapter.notifyDataSetChanged()
            }
            // The list update runs even without a view, but the header views need one, so the rest
            // is skipped when view is null.
            val root = view ?: return
            root.findViewById<AppCompatTextView>(R.id.asset).text = t.gcoin.toString()
            root.findViewById<AppCompatTextView>(R.id.mall).apply {
                setOnClickListener {
                    WebViewBottomDialog.Builder(childFragmentManager)
                            .setUrl(t.anchorMallUrl?:"")
                            .addParam("sessionid", LoginCache.sessionId)
                            .setHeightPercent(0.7f)
                            .create()
                            .show()
                }
            }
        }
    }
}
