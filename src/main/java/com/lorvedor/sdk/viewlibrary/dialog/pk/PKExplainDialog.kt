/*
 * Shows a bottom sheet listing PK rules. The caller builds it through Builder and passes the rules
 * with setExplain. Once the view exists, onViewCreated hands the stored list to a vertical
 * RecyclerView through PKExplainListAdapter, which draws one row per RulesEntity.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkExplainBinding
import com.brivatix.ui.dialog.BaseBottomDialog

/**
 * 功能介绍：PK规则弹窗
 */
class PKExplainDialog private constructor(manager: FragmentManager) :
    BaseBottomDialog(manager) {

    private lateinit var mViewBinding: DialogPkExplainBinding

    private val mPKRulesMap = hashMapOf<String, String>()

    private val mRulesListEntity = arrayListOf<RulesEntity>()

    /**
     * This replaces rather than appends: the stored list is cleared first, so two calls with three
     * entries each leave three. Call it before the view is created, because a later call changes
     * the list but nothing here tells the adapter to redraw.
     */
    fun setExplain(rulesListEntity: ArrayList<RulesEntity>) {
        mRulesListEntity.clear()
        mRulesListEntity.addAll(rulesListEntity)
    }

    private val mPKExplainListAdapter: PKExplainListAdapter by lazy {
        PKExplainListAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogPkExplainBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = mPKExplainListAdapter
        }

        mPKExplainListAdapter.setNewInstance(mRulesListEntity)
    }

    class Builder(private val fragmentManager: FragmentManager) {

        fun create(): PKExplainDialog {
            return PKExplainDialog(fragmentManager)
        }
    }
}
