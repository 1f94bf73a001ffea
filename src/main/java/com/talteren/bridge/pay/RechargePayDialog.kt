/*
 * Shows a bottom dialog that lists top-up amounts in a three-column grid and places an order for
 * the chosen amount through one of two payment routes, picked by a radio group. onViewCreated asks
 * PayHelperModel for the amount list. Each emission of mCashInOptionEntityArray refills the
 * adapter and, when showQuick supplied a product id, hides the grid and passes the matching index
 * to ck. The commit button reads the item at the adapter's ck index and hands its isFirstTopUp and
 * rmb to aliOrder or wxOrder. Their results drive toasts, the stored callback and dismissal.
 */
package com.talteren.bridge.pay

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.FastToast
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.R
import com.talteren.bridge.adapter.CashInAdapter
import com.talteren.bridge.databinding.LiveStudioDialogRechargePayBinding
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.UserModel
import com.talteren.network.AppConfig

class RechargePayDialog(
    fragmentManager: FragmentManager,
) :
    BaseBottomDialog(fragmentManager) {

    private lateinit var mViewBinding: LiveStudioDialogRechargePayBinding
    private val mCashInAdapter = CashInAdapter()
    /**
     * Both view models are scoped to this dialog through ViewModelProvider(this) and are created
     * lazily, first when onViewCreated touches them.
     */
    private val mAlipayHelperModel by lazy {
        ViewModelProvider(this).get(
            PayHelperModel::class.java
        )
    }
    private val mUserModel by lazy { ViewModelProvider(this).get(UserModel::class.java) }
    /**
     * Set only by showQuick; when the dialog is shown another way it stays null, and the success
     * paths just toast and dismiss.
     */
    private var callback: (() -> Unit)? = null
    /**
     * When non-null, setCk hides the grid and passes the index of the first option whose productid
     * equals it to ck; if nothing matches, the grid stays hidden anyway.
     */
    private var productId: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = LiveStudioDialogRechargePayBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        mViewBinding.recyclerView.adapter = mCashInAdapter
        mCashInAdapter.setOnItemClickListener { adapter, view, position -> mCashInAdapter.ck(position) }
        // The list comes back through the observer registered below, not as a return value.
        mAlipayHelperModel.payAmountList(requireActivity())
        mViewBinding.rechargePro.setOnClickListener {
            WebViewBottomDialog.Builder(parentFragmentManager)
                .setUrl(AppConfig.topUpAgreementURL)
                .setHeightPercent(0.7f)
                .create().show()
        }
        mViewBinding.payCommit.setOnClickListener {
            // The adapter is empty until the observer adds options, so ordering is refused with a
            // toast instead of reading a missing item.
            if (mCashInAdapter.data.size != 0) {
                val item = mCashInAdapter.getItem(mCashInAdapter.ck)
                if (mViewBinding.radioGroup.checkedRadioButtonId == R.id.pay_radio_zfb) {
                    mAlipayHelperModel.aliOrder(requireActivity(), item.isFirstTopUp, item.rmb)
                    { payResult, text ->
                        val resultStatus: String = payResult.resultStatus
                        // "9000" shows the success toast and runs the callback, "8000" shows the
                        // confirmation toast, "6001" shows no toast, and any other status shows
                        // the failure toast.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            FastToast.show(
                                EVBaseNetworkClient.getApplicationContext(),
                                getString(R.string.msg_cash_in_success)
                            );
                            callback?.invoke()
                        } else {
                            if (TextUtils.equals(resultStatus, "8000")) {
                                FastToast.show(
                                    EVBaseNetworkClient.getApplicationContext(),
                                    getString(R.string.msg_cash_in_confirmation)
                                );
                            } else if (!TextUtils.equals(resultStatus, "6001")) {
                                FastToast.show(
                                    EVBaseNetworkClient.getApplicationContext(),
                                    getString(R.string.msg_pay_failed)
                                );
                            }
                        }
                        // Runs for every status, with an empty completion, before the dialog
                        // closes.
                        mUserModel.assets {
                        }
                        safeDismiss()
                    }
                }
                // This is a separate check rather than an else; since a RadioGroup keeps at most
                // one button checked, at most one order starts per click.
                if (mViewBinding.radioGroup.checkedRadioButtonId == R.id.pay_radio_wx) {
                    if (isWeixinAvilible())
                        // The result text is not inspected: the callback runs and the dialog
                        // closes whenever this completion fires.
                        mAlipayHelperModel.wxOrder(
                            requireActivity(),
                            item.isFirstTopUp,
                            item.rmb
                        ) { text ->
                            callback?.invoke()
                            safeDismiss()
                        }
                    else
                        FastToast.show(EVBaseNetworkClient.getApplicationContext(), "未安装微信")
                }
            } else {
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), "未获取充值列表")
            }
        }
        // The grid is made visible on each view creation; setCk may hide it again once options
        // arrive.
        mViewBinding.recyclerView.visibility = View.VISIBLE
        mAlipayHelperModel.mCashInOptionEntityArray.observe(this) {
            // Clearing first makes each emission replace the list rather than append to it.
            mCashInAdapter.clear()
            it?.optionlist?.let { options -> mCashInAdapter.addData(options) }
            // This must follow addData because setCk searches the adapter's current data.
            setCk()
        }
    }

    /**
     * The id and callback are stored before show(), so they are in place when the list later
     * arrives. A null id leaves the grid visible for manual choice.
     */
    fun showQuick(rechargeOptionId: String?, callback: () -> Unit) {
        this.productId = rechargeOptionId;
        this.callback = callback;
        show()
    }

    // ck 折叠
    private fun setCk() {
        productId?.let {
            mViewBinding.recyclerView.visibility = View.GONE
            for ((index, value) in mCashInAdapter.data.withIndex()) {
                // The break keeps the first match: with productids "a", "b", "b" and productId
                // "b", ck receives 1.
                if (value.productid == it) {
                    mCashInAdapter.ck(index)
                    break
                }
            }
        }
    }


    private fun isWeixinAvilible(): Boolean {
        val packageName = "com.tencent.mm";
        return try {
            // Every installed package is scanned for an exact name match; any exception from the
            // package manager counts as not installed.
            val pm = EVBaseNetworkClient.getApplicationContext().packageManager
            val pinfo = pm.getInstalledPackages(0)
            for (info in pinfo) {
                if (info.packageName.equals(packageName))
                    return true
            }
            false
        } catch (e: Exception) {
            false
        }
    }
}
