/*
 * Shows a bottom dialog that stretches its root to the full screen height and pages horizontally
 * between two PackageRecordFragment instances, created with the arguments "1" and "2", under a tab
 * strip. onCreateView inflates the binding and sizes the root, then onViewCreated wires the back
 * button, the pager adapter and the tab titles, and both steps need the binding to exist first.
 * Instances come only from Builder.create(), since the constructor is private.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.module.livestudio.databinding.DialogPackageRecord1Binding
import com.lorvedor.module.livestudio.fragment.PackageRecordFragment
import com.brivatix.common.util.Logger
import com.brivatix.ui.dialog.BaseBottomDialog
import com.google.android.material.tabs.TabLayoutMediator

class PackageRecordDialog private constructor(private val builder: Builder) : BaseBottomDialog(builder.fragmentManager) {

    private lateinit var mViewBinding: DialogPackageRecord1Binding
    /**
     * Null until onViewCreated builds it from childFragmentManager, this dialog's lifecycle and
     * the two record fragments.
     */
    private var mPackageRecordAdapter: PackageRecordAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogPackageRecord1Binding.inflate(inflater)
        initView()
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vTitles = arrayListOf("获取记录", "使用记录")

        val recordFragment = arrayListOf(
                PackageRecordFragment.newInstance("1"),
                PackageRecordFragment.newInstance("2")
        )

        mViewBinding.apply {
            ivBack.setOnClickListener {
                dismiss()
            }
            mPackageRecordAdapter = PackageRecordAdapter(childFragmentManager, lifecycle, recordFragment)
            viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            viewPager2.adapter = mPackageRecordAdapter
            // Titles are taken from vTitles by index, and only positions 0 and 1 get text, which
            // matches the two pages given to the adapter.
            TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                when(position) {
                    0 -> {
                        tab.text = vTitles[0]
                    }
                    1 -> {
                        tab.text = vTitles[1]
                    }
                }
            }.attach()
        }
    }

    private fun initView() {
        // Without a context the root keeps its inflated height; otherwise its height is set to the
        // screen height in pixels, e.g. 2340.
        val dm = context?.resources?.displayMetrics ?: return
        val dmHeight = dm.heightPixels
        Logger.i(TAG, "heightPixels = $dmHeight")
        val layoutParams = mViewBinding.clRoot.layoutParams
        layoutParams.height = dmHeight
        mViewBinding.clRoot.layoutParams = layoutParams
    }

    class Builder(val fragmentManager: FragmentManager) {

        fun create() = PackageRecordDialog(this)
    }

    companion object {
        private val TAG = PackageRecordDialog::class.java.simpleName
    }

}
