/*
 * Drives a horizontal list of adjustable beauty items plus one seek bar. The subclass supplies the
 * items, and the first item becomes the current node. Tapping an item checks it and moves the seek
 * bar to that item's value. Moving the seek bar sends progress/100 to ByteDanceBeauty for the
 * current node's compose type and stores it in the entity. Reset restores every entity's default
 * and refreshes both the list and the seek bar.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.databinding.FragmentBeautyByteDance12Binding
import com.brivatix.live.beauty.ByteDanceBeauty

/**
 * @describe 字节跳动美化之美形和微整形
 */
abstract class BaseBeautyByteDanceFragment12 : BaseBeautyByteDanceFragment() {

    /**
     * The entity the seek bar edits. It is null only when the supplied list is empty, and then the
     * seek bar stays disabled.
     */
    private var mCurrentComposeNode: CustomBeautyByteDanceEntity? = null

    private lateinit var mViewBinding: FragmentBeautyByteDance12Binding

    private val mBeautyByteDanceAdapter12 = BeautyByteDanceAdapter12()

    /**
     * Called once, in onViewCreated, and the returned list becomes the adapter's data.
     */
    abstract fun onBeautyByteDanceData(): ArrayList<CustomBeautyByteDanceEntity>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentBeautyByteDance12Binding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = mBeautyByteDanceAdapter12.apply {
                val beautyByteDanceData = onBeautyByteDanceData()
                // The first entry is current, matching the entry that transform marks as checked.
                mCurrentComposeNode = beautyByteDanceData.firstOrNull()
                // Runs before the seek bar listener is attached, so this first progress set does
                // not call updateComposeNode.
                updateSeekBarStatus(mCurrentComposeNode)

                setOnItemClickListener { _, _, position ->
                    updateCheckedStatus(position)

                    mCurrentComposeNode = mBeautyByteDanceAdapter12.getItem(position)
                    updateSeekBarStatus(mCurrentComposeNode)
                }

                setNewInstance(beautyByteDanceData)
            }
        }

        mViewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                mCurrentComposeNode?.let { beautyByteDanceEntity ->
                    val return100Progress = progress / 100f
                    ByteDanceBeauty.getInstance().updateComposeNode(
                        beautyByteDanceEntity.composeNodeType,
                        return100Progress
                    )

                    beautyByteDanceEntity.value = return100Progress

                    mBeautyByteDanceAdapter12.notifyDataSetChanged()
                    // fromUser is not checked, so progress changes made by updateSeekBarStatus or
                    // reset also run this block and send the value again.
                    mViewBinding.tvProgress.text = String.format("%s%s", progress, "%")
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        mViewBinding.clReset.setOnClickListener {
            reset()
        }
    }

    /**
     * Null disables the seek bar and shows the unavailable text. Otherwise the stored value is
     * scaled to a percentage; for example 0.5 becomes progress 50 and shows 50%.
     */
    private fun updateSeekBarStatus(currentComposeNode: CustomBeautyByteDanceEntity?) {
        if (null == currentComposeNode) {
            mViewBinding.tvProgress.text = "不可用"
            mViewBinding.seekBar.isEnabled = false
            mViewBinding.seekBar.progress = 0
        } else {
            val return100Progress = (currentComposeNode.value * 100).toInt()
            mViewBinding.tvProgress.text = String.format("%s%s", return100Progress, "%")
            mViewBinding.seekBar.isEnabled = true
            mViewBinding.seekBar.progress = return100Progress
        }
    }

    private fun updateCheckedStatus(position: Int) {
        val data = mBeautyByteDanceAdapter12.data
        // Positions beyond the end of the data are ignored.
        if (data.size > position) {
            data.forEachIndexed { index, customBeautyByteDanceEntity ->
                customBeautyByteDanceEntity.isChecked = index == position
            }
            mBeautyByteDanceAdapter12.notifyDataSetChanged()
        }
    }

    /**
     * Sets every entity and its beauty node to the compose type's defaultValue. The checked entry
     * becomes the current node; if none is checked, the previous current node is kept.
     */
    private fun reset() {
        mBeautyByteDanceAdapter12.data.forEach { beautyByteDanceEntity ->
            ByteDanceBeauty.getInstance().updateComposeNode(
                beautyByteDanceEntity.composeNodeType,
                beautyByteDanceEntity.composeNodeType.defaultValue
            )

            beautyByteDanceEntity.value = beautyByteDanceEntity.composeNodeType.defaultValue

            if(beautyByteDanceEntity.isChecked) {
                mCurrentComposeNode = beautyByteDanceEntity
            }
        }

        mBeautyByteDanceAdapter12.notifyDataSetChanged()
        // Setting the progress here can call onProgressChanged, which writes the rounded
        // percentage back as the node's value.
        updateSeekBarStatus(mCurrentComposeNode)
    }
}
