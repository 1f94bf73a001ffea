/*
 * Filter picker: a horizontal list of the singleton's filters, a seek bar for the chosen filter's
 * intensity and a reset button. The chosen filter is kept in mCurrentFilterEntity, which every
 * handler reads and writes. A click checks one entry, makes it current, syncs the seek bar and
 * applies it. Seek bar moves rescale progress to 0..1 and write it back to the entity. Reset
 * unchecks all entries, clears the filter and disables the bar.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvedor.module.livestudio.databinding.FragmentBeautyByteDance3Binding
import com.brivatix.live.beauty.ByteDanceBeauty
import com.brivatix.live.beauty.bean.FilterEntity

class BeautyByteDanceFragment3 : BaseBeautyByteDanceFragment() {

    private lateinit var mViewBinding: FragmentBeautyByteDance3Binding
    private val mBeautyByteDanceAdapter3 = BeautyByteDanceAdapter3()
    /**
     * Null means no filter is active, and the seek bar listener then does nothing.
     */
    private var mCurrentFilterEntity: FilterEntity? = null

    companion object {
        @JvmStatic
        fun newInstance() = BeautyByteDanceFragment3()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentBeautyByteDance3Binding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mBeautyByteDanceAdapter3
        }
        val data = ByteDanceBeauty.getInstance().filters
        // If several entries are checked, the last one becomes current.
        for (item in data) {
            if (item.isChecked) {
                mCurrentFilterEntity = item
            }
        }
        // The seek bar listener is not attached yet, so this only restores the UI and does not
        // reapply the filter.
        updateSeekBarStatus(mCurrentFilterEntity)
        mBeautyByteDanceAdapter3.setOnItemClickListener { adapter, view, position ->
            updateCheckedStatus(position)
            // Set before updateSeekBarStatus, because changing the progress there fires
            // onProgressChanged, which applies progress/100 to this entity.
            mCurrentFilterEntity = mBeautyByteDanceAdapter3.getItem(position)
            updateSeekBarStatus(mCurrentFilterEntity)
            mCurrentFilterEntity?.let {
                ByteDanceBeauty.getInstance().updateFilter(it.filterPath, it.filterIntensity)
            }
        }
        mBeautyByteDanceAdapter3.setNewInstance(data)

        mViewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // This also runs when progress is set in code, not only from touch.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mCurrentFilterEntity?.let {
                    // For example, progress 45 becomes intensity 0.45, which is applied and
                    // stored, and the label reads "45%".
                    val value = progress.toFloat() / 100
                    ByteDanceBeauty.getInstance().updateFilter(it.filterPath, value)
                    it.filterIntensity = value
                    mBeautyByteDanceAdapter3.notifyDataSetChanged()
                    mViewBinding.tvProgress.text = "%s%s".format(progress, "%")
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        mViewBinding.clReset.setOnClickListener {
            reset()
        }
    }

    /**
     * With null the bar is disabled and reset to 0. Otherwise it shows the entity's intensity as a
     * whole percent.
     */
    private fun updateSeekBarStatus(filterEntity: FilterEntity?) {
        if (filterEntity == null) {
            mViewBinding.tvProgress.text = "滤镜已关闭"
            mViewBinding.seekBar.isEnabled = false
            mViewBinding.seekBar.progress = 0
        } else {
            // toInt truncates, so 0.999 becomes 99, and that is the value the listener writes
            // back.
            val progress = (filterEntity.filterIntensity * 100).toInt()
            mViewBinding.tvProgress.text = "%s%s".format(progress, "%")
            mViewBinding.seekBar.isEnabled = true
            mViewBinding.seekBar.progress = progress
        }
    }

    private fun updateCheckedStatus(position: Int) {
        val data = mBeautyByteDanceAdapter3.data
        // A position at or past the end changes nothing.
        if (data.size > position) {
            for ((index, item) in data.withIndex()) {
                item.isChecked = (index == position)
            }
            mBeautyByteDanceAdapter3.notifyDataSetChanged()
        }
    }

    private fun reset() {
        val data = mBeautyByteDanceAdapter3.data
        for (item in data) {
            item.isChecked = false
        }
        mBeautyByteDanceAdapter3.notifyDataSetChanged()
        ByteDanceBeauty.getInstance().updateFilter(null)
        // Cleared before updateSeekBarStatus, so the progress reset to 0 finds no current filter
        // in the listener.
        mCurrentFilterEntity = null
        updateSeekBarStatus(null)
    }
}
