/*
 * Shows a centered dialog that lists strings in a vertical RecyclerView and reports the tapped
 * row's index through callback. Callers must fill mListData and set callback before the view is
 * created. onViewCreated copies the list into a new ItemAdapter and wires the click listener once.
 * With an empty list the RecyclerView is hidden.
 */
package com.valvivio.video.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.common.util.UIUtil
import com.qzsoup.R
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem

class BlackDialog : DialogFragment() {
    var mListData : ArrayList<String> = ArrayList()
    var adapter: ItemAdapter? = null
    /**
     * Defaults to a no-op, so a click before a caller assigns it does nothing.
     */
    var callback: (Int)->Unit = {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_base_white, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window's attributes are edited and then set back through it.attributes = this, which
        // applies them. The window spans the full width less 20dp of decor padding on each side
        // and wraps its height.
        dialog?.window?.let {
            it.attributes.apply {
                gravity = Gravity.CENTER
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.decorView.setPadding(UIUtil.dip2px(it.context, 20.0), 0, UIUtil.dip2px(it.context, 20.0), 0)
                it.attributes = this
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the fragment has no context, and then every adapter call below is skipped by
        // the safe calls.
        adapter = context?.let { ItemAdapter(it) }
        this.view?.findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view)?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        this.view?.findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view)?.layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view).adapter = adapter
        // The adapter is still attached and filled; only visibility reflects the empty list.
        if (mListData.isEmpty()) {
            requireView().findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view).visibility = View.GONE
        }
        adapter?.setList(mListData)
        adapter?.notifyDataSetChanged()
        // position is the adapter index, which is the index into mListData.
        adapter?.setOnItemClickListener { _, _, position ->
            callback(position)
        }
    }

    class ItemAdapter(context: Context) : CommonBaseRvAdapter<String>(context) {
        override fun getAdapterItem(position: Int): IAdapterViewItem<String> {
            return object : IAdapterViewItem<String> {
                override fun getLayoutRes(): Int = R.layout.item_dialog_base

                /**
                 * Nothing is done per view; all binding happens in onBindData.
                 */
                override fun onBindView(holder: CommonBaseRVHolder<String>?) {

                }

                override fun onBindData(holder: CommonBaseRVHolder<String>?, data: String?, position: Int) {
                    // A null data or holder leaves the row's title as it was.
                    if (data != null && holder != null) {
                        holder.setText(R.id.tv_item_title, data)
                    }
                }

            }
        }
    }

}
