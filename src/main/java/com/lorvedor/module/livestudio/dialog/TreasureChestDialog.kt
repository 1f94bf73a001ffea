/*
 * Dialog that lists TreasureChestBean items in a horizontal RecyclerView and closes from its
 * commit button. Callers pass data in with upData, which returns the dialog for chaining, and show
 * refreshes the adapter so the list appears.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.TreasureChestAdapter
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean

class TreasureChestDialog(context: Context) : Dialog(context, R.style.Translucent_NoTitle_Dialog) {
    /**
     * Assigned in init, so upData and show can use it any time after construction.
     */
    lateinit var adapter: TreasureChestAdapter
    var list: ArrayList<TreasureChestBean>? = null

    init {
        setContentView(R.layout.live_studio_treasure_chest_dialog)
        findViewById<TextView>(R.id.commit).setOnClickListener {
            dismiss()
        }
        adapter = TreasureChestAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun show() {
        super.show()
        // The refresh comes after super.show so a list set by upData before showing is drawn.
        adapter.notifyDataSetChanged()
    }

    fun upData(list:ArrayList<TreasureChestBean>):TreasureChestDialog{
        adapter.list = list
        return this
    }
}
