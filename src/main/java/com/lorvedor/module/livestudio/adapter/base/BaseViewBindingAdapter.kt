/*
 * Keeps a mutable item list for a RecyclerView and builds each row's holder by reflectively
 * calling the binding class's static inflate(LayoutInflater, ViewGroup, Boolean). Every list
 * mutation below redraws the whole list. Subclasses supply onBindViewHolder and reach row views
 * through the holder's binding. The public data list is the same object the adapter counts, so
 * direct edits need a notify call to show.
 */
package com.lorvedor.module.livestudio.adapter.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

@Deprecated("")
abstract class BaseViewBindingAdapter<DATA, VB : ViewBinding>(
    val data: MutableList<DATA> = mutableListOf(),
    private val clazz: Class<VB>
) : RecyclerView.Adapter<BaseViewBindingViewHolder<VB>>() {

    fun setDataList(list: List<DATA>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addDataList(list: List<DATA>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun removeDataList(list: List<DATA>) {
        data.removeAll(list)
        notifyDataSetChanged()
    }

    /**
     * The index must lie in 0..data.size. With 3 items, index 3 appends and index 4 makes the list
     * throw.
     */
    fun addData(index: Int = this.data.size, data: DATA) {
        this.data.add(index, data)
        notifyDataSetChanged()
    }

    fun removeData(data: DATA) {
        this.data.remove(data)
        notifyDataSetChanged()
    }

    /**
     * An out-of-range index returns silently without a redraw.
     */
    fun removeDataAtIndex(index: Int) {
        if (index !in data.indices) {
            return
        }
        data.removeAt(index)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingViewHolder<VB> {
        // Passing false as the third argument leaves attaching the row view to RecyclerView.
        val inflate = clazz.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as VB

        return BaseViewBindingViewHolder(inflate)
    }

    override fun getItemCount(): Int = data.size

}
