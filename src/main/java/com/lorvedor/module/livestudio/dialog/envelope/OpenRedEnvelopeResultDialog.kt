/*
 * Shows the outcome of opening a red envelope from one PopularRedPackUser in a center dialog. It
 * shows either the coins gained or an all-taken hint, then the claimed and total counts, then the
 * list of openers. The window is sized from the system screen metrics with no background dimming.
 * All data is bound once in onViewCreated, from the object passed to the constructor.
 */
package com.lorvedor.module.livestudio.dialog.envelope

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.databinding.DialogOpenRedEnvelopeResultBinding
import com.brivatix.common.util.StringUtils
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.network.bean.PopularRedPackUser

/**
 * 开红包结果dialog
 */
class OpenRedEnvelopeResultDialog(
    fragmentManager: FragmentManager,
    val popularRedPackUser: PopularRedPackUser
) :
    BaseCenterDialog(fragmentManager) {


    private lateinit var mViewBinding: DialogOpenRedEnvelopeResultBinding

    /**
     * Created with the dialog, and given its data only after it is attached to the RecyclerView.
     */
    private val mOpenRedEnvelopeResultListAdapter = OpenRedEnvelopeResultListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogOpenRedEnvelopeResultBinding.inflate(inflater)
        return mViewBinding.root
    }

    /**
     * Size comes from the whole screen, so a 1080 by 2340 display gives an 864 by 1404 window.
     */
    override fun onCustomWindow(window: Window) {
        val params = window.attributes
        val metrics = Resources.getSystem().displayMetrics
        params.width = (metrics.widthPixels * 0.8).toInt()
        params.height = (metrics.heightPixels * 0.6).toInt()
        params.horizontalMargin = 0F
        // Zero dim leaves the content behind the dialog at full brightness.
        params.dimAmount = 0F
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a positive value shows coins; zero or less shows the all-taken hint and clears the
        // coin text.
        val value = StringUtils.formatToInt(popularRedPackUser.value)
        if (value > 0) {
            mViewBinding.redEnvelopeEndHint.text = "红包领取详情"
            mViewBinding.redEnvelopeEndCoin.text = String.format("%s金币", value)
        } else {
            mViewBinding.redEnvelopeEndHint.text = "哎哟，红包抢光啦~"
            mViewBinding.redEnvelopeEndCoin.text = null
        }
        // Fills in claimed over total, for example "领取3/10个" when getNumber is 3 and count is 10.
        mViewBinding.redEnvelopeEndInfo.text = String.format(
            "领取%s/%s个",
            StringUtils.formatToInt(popularRedPackUser.redPackInfo?.getNumber),
            StringUtils.formatToInt(popularRedPackUser.redPackInfo?.count)
        )
        mViewBinding.redEnvelopeEndList.apply {
            // Tells the RecyclerView that item changes do not resize it, so it can skip relayout
            // of its own bounds.
            setHasFixedSize(true)
            val linearLayoutManager = LinearLayoutManager(context)
            layoutManager = linearLayoutManager
            adapter = mOpenRedEnvelopeResultListAdapter
        }

        mViewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        // Hands the opener list to the adapter after the layout manager and adapter are set.
        mOpenRedEnvelopeResultListAdapter.setNewInstance(popularRedPackUser.openList)
    }
}
