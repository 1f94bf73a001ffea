/*
 * Shows a full-screen, transparent-background dialog listing won prizes in a horizontal list, with
 * their total worth and a button that closes it. Callers store the prize data with setData, which
 * returns the dialog so calls can be chained. When onDialogShowing runs, the stored data is copied
 * into the views and the adapter. The binding and the list setup come from onCreateView and
 * onViewCreated, so the views must exist before onDialogShowing uses them.
 */
package com.lorvedor.module.livestudio.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.adapter.PrizeSuccessAdapter
import com.lorvedor.module.livestudio.databinding.PrizeSuccessDialogViewBinding
import com.brivatix.ui.dialog.BasicDialog
import com.talteren.network.bean.PrizeData

class PrizeSuccessDialog(fragmentManager: FragmentManager) : BasicDialog(fragmentManager) {
    private lateinit var mBindView: PrizeSuccessDialogViewBinding
    private val adapter = PrizeSuccessAdapter()
    /**
     * Stays null until setData runs; while it is null, onDialogShowing leaves the views untouched.
     */
    private var data: PrizeData? = null;
    override fun onStyle(): Int? {
        return null
    }

    override fun onCustomWindow(window: Window) {
        // Edits the current layout params, then assigns them back to the window so the centre
        // gravity and full-screen size are applied.
        window.attributes.run {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = this
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDimAmount(): Float? {
        return null
    }

    override fun onDialogShowing() {
        data?.run {
            mBindView.price.text = prizeWorth.toString()
            // A null prize list leaves the adapter as it was; otherwise its contents are replaced,
            // so showing the dialog again does not duplicate items.
            prizeList?.let {
                adapter.clear()
                adapter.addData(it)
            }
        }
    }

    /**
     * Only stores the data; the views change the next time onDialogShowing runs.
     */
    fun setData(data: PrizeData): PrizeSuccessDialog {
        this.data = data
        return this
    }

    override fun onDialogHidden() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBindView is lateinit and set only here, so onDialogShowing would fail if it ran before
        // the view was created.
        mBindView = PrizeSuccessDialogViewBinding.inflate(inflater)
        return mBindView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBindView.submit.setOnClickListener {
            safeDismiss()
        }

        // The horizontal layout manager makes the prizes scroll side by side.
        mBindView.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mBindView.recyclerView.adapter = adapter
    }
}
