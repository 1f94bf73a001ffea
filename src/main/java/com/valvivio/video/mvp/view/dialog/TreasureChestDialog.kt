/*
 * Shows TreasureChestBean items in a horizontal RecyclerView, and the commit button dismisses the
 * dialog. initData must run before upData or show, because it creates the lateinit adapter and
 * attaches it to the list. upData only hands data to the adapter, and show calls
 * notifyDataSetChanged so the list is redrawn whenever the dialog appears.
 */
package com.valvivio.video.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qzsoup.R
import com.valvivio.video.mvp.adapter.TreasureChestAdapter
import com.valvivio.video.mvp.bean.TreasureChestBean

class TreasureChestDialog(context: Context) : Dialog(context, R.style.Translucent_NoTitle_Dialog), View.OnClickListener {
    lateinit var adapter: TreasureChestAdapter
    var list: MutableList<TreasureChestBean>? = null

    init {
        setContentView(R.layout.treasure_chest_dialog)
        findViewById<TextView>(com.ccvideo.R.id.commit).setOnClickListener(this)
    }

    /**
     * No notify call is made here; the refresh comes from show.
     */
    fun upData(list: List<TreasureChestBean>) {
        adapter.list = list
    }

    fun initData() {
        adapter = TreasureChestAdapter()
        findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view).adapter = adapter
    }

    override fun show() {
        super.show()
        adapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.commit -> {
                dismiss()
            }
        }
    }
}
