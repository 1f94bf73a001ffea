/*
 * Sticker picker: a horizontal list of the singleton's stickers. Tapping one checks only that
 * entry and applies its sticker path. The reset button unchecks all entries and passes null to
 * updateSticker. The checked flags live on the shared entity list, so BeautyByteDanceAdapter4
 * reflects them on redraw.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvedor.module.livestudio.databinding.FragmentBeautyByteDance4Binding
import com.brivatix.live.beauty.ByteDanceBeauty

class BeautyByteDanceFragment4 : BaseBeautyByteDanceFragment() {

    private lateinit var mViewBinding: FragmentBeautyByteDance4Binding
    private val mBeautyByteDanceAdapter4 = BeautyByteDanceAdapter4()

    companion object {
        @JvmStatic
        fun newInstance() = BeautyByteDanceFragment4()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentBeautyByteDance4Binding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mBeautyByteDanceAdapter4
        }
        val data = ByteDanceBeauty.getInstance().stickers
        // The list handed to the adapter is the singleton's own list, so the checked flags persist
        // after the fragment goes away.
        mBeautyByteDanceAdapter4.setNewInstance(data)
        mBeautyByteDanceAdapter4.setOnItemClickListener { adapter, view, position ->
            updateCheckedStatus(position)
            ByteDanceBeauty.getInstance().updateSticker(mBeautyByteDanceAdapter4.getItem(position).stickerPath)
        }
        // Unchecks every sticker and removes the active one
        mViewBinding.clReset.setOnClickListener {
            // The index -1 matches no entry, and size > -1 holds even for an empty list, so every
            // item ends up unchecked.
            updateCheckedStatus(-1)
            ByteDanceBeauty.getInstance().updateSticker(null)
        }
    }

    private fun updateCheckedStatus(position: Int) {
        val data = mBeautyByteDanceAdapter4.data
        // A position at or past the end leaves the flags unchanged.
        if (data.size > position) {
            for ((index, item) in data.withIndex()) {
                item.isChecked = (index == position)
            }
            mBeautyByteDanceAdapter4.notifyDataSetChanged()
        }
    }
}
