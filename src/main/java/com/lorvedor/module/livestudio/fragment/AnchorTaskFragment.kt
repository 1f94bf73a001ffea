/*
 * Shows the current anchor's task list in a RecyclerView. In onActivityCreated it puts a
 * forever-observer on RankModel.anchorTaskList, sets up the adapter and layout manager, and asks
 * the model to load tasks for the current anchor name. Each list the model emits is added to the
 * adapter's rows. The observer is removed in onDestroy, because observeForever is not tied to the
 * fragment lifecycle.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.AnchorTaskAdapter
import com.lorvedor.module.livestudio.bean.message.AnchorTask
import com.lorvedor.module.livestudio.model.RankModel
import com.lorvedor.module.livestudio.util.AnchorInfoUtils

class AnchorTaskFragment(contentLayoutId: Int, private val dismiss: () -> Unit) :
    Fragment(contentLayoutId) {

    lateinit var anchorTaskAdapter: AnchorTaskAdapter

    private val rankModel by lazy {
        ViewModelProvider(this).get(RankModel::class.java)
    }

    private val anchorTaskListObserver by lazy { AnchorTaskListObserver() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rankModel.anchorTaskList.observeForever(anchorTaskListObserver)
        // Item clicks are not handled
        anchorTaskAdapter = AnchorTaskAdapter {

        }
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = anchorTaskAdapter
        // When anchorName is null, an empty string is sent as the anchor name.
        rankModel.anchorTask(AnchorInfoUtils.anchorName ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        rankModel.anchorTaskList.removeObserver(anchorTaskListObserver)
    }

    inner class AnchorTaskListObserver : Observer<ArrayList<AnchorTask>> {
        override fun onChanged(t: ArrayList<AnchorTask>) {
            // Rows are appended, not replaced, so a second emission of three tasks after two gives
            // five rows.
            anchorTaskAdapter.list.addAll(t)
            anchorTaskAdapter.notifyDataSetChanged()
        }

    }
}
