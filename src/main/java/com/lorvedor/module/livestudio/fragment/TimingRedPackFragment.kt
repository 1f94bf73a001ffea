/*
 * Collects a red packet's amount, count, time and title from a form, checks them, and sends them
 * through GiftModel. The host picks a mode by calling timingRedPack, limitRedPack or redPackRain.
 * These calls set type and show or hide the matching fields, and they touch mViewBinding, so they
 * must run after onCreateView. sendRedPack reads type to choose which fields to check and what to
 * send. It then calls the dismiss callback.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.LiveStudioFragmentTimingRedPackBinding
import com.lorvedor.module.livestudio.dialog.MoneyNotEnoughDialog
import com.lorvedor.module.livestudio.model.GiftModel
import com.brivatix.common.util.FastToast

/**
 * vid is passed unchanged to every sendRedPack request. dismiss runs only after a send has been
 * started, never after a failed check.
 */
class TimingRedPackFragment(private val vid: String = "", private val dismiss: () -> Unit = {}) : Fragment() {

    // Assigned in onCreateView. Any earlier access, including the mode methods, throws.
    private lateinit var mViewBinding: LiveStudioFragmentTimingRedPackBinding

    private var type: Int = 7//红包类型 6:限制时间红包 7:定时红包 8:红包雨

    // Scoped to this fragment, so the model lives as long as the fragment does.
    private val giftModel: GiftModel by lazy {
        ViewModelProvider(this).get(GiftModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = LiveStudioFragmentTimingRedPackBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.redPackSend.setOnClickListener {
            sendRedPack()
        }
    }

    private fun changeViewVisible(isShow: Boolean) {
        val showOrGone = if (isShow) View.VISIBLE else {
            View.INVISIBLE
        }
        // The rain hint is shown exactly when the count, time and title rows are hidden, and the
        // other way round.
        mViewBinding.envelopRainHint.visibility = if (isShow) View.INVISIBLE else View.VISIBLE


        mViewBinding.moneyNumStart.visibility = showOrGone
        mViewBinding.moneyNumEdit.visibility = showOrGone
        mViewBinding.moneyNumEnd.visibility = showOrGone
        mViewBinding.line2.visibility = showOrGone

        mViewBinding.moneyTimeStart.visibility = showOrGone
        mViewBinding.redPackTimeDesc.visibility = showOrGone
        mViewBinding.moneyTimeEdit.visibility = showOrGone
        mViewBinding.moneyTimeEnd.visibility = showOrGone
        mViewBinding.line3.visibility = showOrGone

        mViewBinding.moneyDescStart.visibility = showOrGone
        mViewBinding.moneyDescEdit.visibility = showOrGone
        mViewBinding.moneyDescEnd.visibility = showOrGone
        mViewBinding.line4.visibility = showOrGone
    }

    // Countdown mode uses the same time row as limit mode, with different labels.
    fun timingRedPack() {
        changeViewVisible(true)
        mViewBinding.moneyTimeStart.setText(R.string.countdown)
        mViewBinding.redPackTimeDesc.setText(R.string.countdown_success_finish)
        type = 7
    }

    fun limitRedPack() {
        changeViewVisible(true)
        mViewBinding.moneyTimeStart.setText(R.string.limit_time)
        mViewBinding.redPackTimeDesc.setText(R.string.limit_success_finish)
        type = 6
    }

    // Hides the count, time and title rows, because rain mode sends fixed values for them.
    fun redPackRain() {
        changeViewVisible(false)
        type = 8
    }

    private fun sendRedPack() {
        val money = mViewBinding.moneyMuchEdit.text.toString()
        if (TextUtils.isEmpty(money)) {
            FastToast.show(context, R.string.red_pack_is_empty)
            return
        }
        // Amounts are whole numbers of at least 20. For example, "5" fails the length test, "15"
        // fails the value test, and "20" passes.
        if (money.length < 2 || money.toInt() < 20) {
            FastToast.show(context, R.string.red_pack_at_least)
            return
        }

        // Only the error code "19009" gets a reaction, which is the insufficient-balance dialog.
        // The message argument and all other codes are ignored.
        val block: (String, String) -> Unit = { code, _ ->
            if (TextUtils.equals(code, "19009")) {
                MoneyNotEnoughDialog(mViewBinding.root.context).show()
            }
        }
        if (type != 8) {
            val moneyNum = mViewBinding.moneyNumEdit.text.toString()
            if (TextUtils.isEmpty(moneyNum)) {
                FastToast.show(context, R.string.red_pack_number_is_empty)
                return
            }
            // The count allows at most 100 packets.
            if (moneyNum.toInt() > 100) {
                FastToast.show(context, R.string.red_pack_number_at_most)
                return
            }
            // Each packet must get at least one unit of the amount. For example, 20 split into 25
            // packets is rejected.
            if (money.toInt() < moneyNum.toInt()) {
                FastToast.show(context, R.string.red_pack_number_more_than_money)
                return
            }
            val moneyTime = mViewBinding.moneyTimeEdit.text.toString()
            if (TextUtils.isEmpty(moneyTime)) {
                FastToast.show(context, R.string.countdown_is_empty)
                return
            }
            // The time must be from 3 to 300 inclusive.
            if (moneyTime.toInt() < 3 || moneyTime.toInt() > 300) {
                FastToast.show(context, R.string.countdown_is_3_to_300)
                return
            }
            // A blank title falls back to the default title string.
            val moneyDesc = mViewBinding.moneyDescEdit.text.toString().ifEmpty {
                getString(R.string.red_pack_default_title_flag)
            }
            giftModel.sendRedPack(
                money,
                moneyTime,
                moneyNum,
                moneyDesc,
                type.toString(),
                vid, block
            )
        } else {//红包雨
            // In rain mode the time and count are sent as "0", and the title is always the
            // default.
            giftModel.sendRedPack(
                money,
                "0",
                "0",
                getString(R.string.red_pack_default_title_flag),
                type.toString(),
                vid,
                block
            )
        }
        // Runs right after the request is issued, without waiting for the callback. A later
        // balance dialog is built from the root view's context.
        dismiss.invoke()
    }
}
