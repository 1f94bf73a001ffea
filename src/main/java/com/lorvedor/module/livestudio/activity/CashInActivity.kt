/*
 * The screen shows a three-column grid of recharge amounts, lets the user pick one, and pays for
 * it through WeChat or Alipay once the agreement checkbox is ticked. The amount options come from
 * PayHelperModel: payAmountList is called, and the result arrives through the
 * mCashInOptionEntityArray observer. First-top-up reward data comes from UserModel: every onResume
 * calls getRechargeAwardInfo, and the result arrives through the mRechargeInfo observer. setCk
 * preselects the option whose id came in the launching intent, both when the options load and when
 * a new intent arrives. After a paid first top-up, goFirstTopUp matches the chosen option to its
 * reward. assets refreshes the coin balance after each Alipay result and on each resume.
 */
package com.lorvedor.module.livestudio.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.CashInAdapter
import com.lorvedor.module.livestudio.alipay.PayHelperModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.FastToast
import com.brivatix.ui.view.Loading
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.databinding.ActivityCashinBinding
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.RechargeInfo
import com.talteren.network.bean.pay.CashInOptionEntity
import com.talteren.network.routers.WebParamsHolder
import com.talteren.network.util.AwardGiftIdInstance
import com.talteren.network.util.UmengUtils
import com.gyf.immersionbar.ImmersionBar

class CashInActivity : BaseActivity() {

    /**
     * Both view models are lazy and scoped to this activity, so the click handlers and observers
     * share one instance each.
     */
    private val mAlipayHelperModel by lazy {
        return@lazy ViewModelProvider(this).get(PayHelperModel::class.java);
    }

    private val mUserModel by lazy {
        ViewModelProvider(this).get(UserModel::class.java)
    }

    /**
     * The adapter's ck is the selected index, and both payment buttons read their option through
     * getItem(ck).
     */
    private val mCashInAdapter = CashInAdapter()

    private lateinit var mLoading: Loading

    private lateinit var mViewBinding: ActivityCashinBinding

    /**
     * Set in initView from the KEY_IS_SOURCE_FROM_OTHER extra; it is false when the extra is
     * absent.
     */
    private var isFromLiveRoom: Boolean = false // 是否内容直播间跳转

    companion object {
        const val KEY_IS_SOURCE_FROM_OTHER = "key_is_source_from_other"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CashInActivity::class.java))
        }

        /**
         * initView and onNewIntent read the "productId" extra and pass it to setCk to preselect
         * the matching amount.
         */
        fun startActivity(context: Context, product_id: String) {
            context.startActivity(Intent(context, CashInActivity::class.java).apply {
                putExtra("productId", product_id)
            })
        }
    }

    /**
     * When this is null, setCk does nothing and the adapter's own default selection stays.
     */
    private var productId: String? = null

    override fun setContentView() {
        mViewBinding = ActivityCashinBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        setStatusHeight(mViewBinding.statusView)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // When the activity is reused, the new id replaces the old one and setCk reselects against
        // the options already loaded.
        productId = intent?.getStringExtra("productId")

        setCk()
    }

    override fun initView() {
        UmengUtils.onEvent(UmengUtils.UMENG_recharge)
        // onResume and the recharge observer both use mLoading, which is lateinit and throws if it
        // is read before this assignment.
        mLoading = Loading(this)

        // The comparison with true turns a null intent into false.
        isFromLiveRoom = intent?.getBooleanExtra(KEY_IS_SOURCE_FROM_OTHER, false) == true

        productId = intent?.getStringExtra("productId")

        mViewBinding.firstImg.setOnClickListener {
            // Opens the first-recharge description at full height; an empty URL is passed when the
            // config returns null.
            WebViewBottomDialog.Builder(supportFragmentManager)
                .setUrl(AppConfig.getFirstRechargeDescUrl() ?: "")
                .setHeightPercent(1f)
                .showTitle()
                .create()
                .show()
        }
        mViewBinding.checkBox.setText(
            "我已查看并同意", Color.parseColor("#666666"),
            "《充值协议》", Color.parseColor("#FE2A6E"),
            {
                // Tapping the leading text toggles the box; the second lambda handles taps on the
                // agreement title.
                mViewBinding.checkBox.setCheck(!mViewBinding.checkBox.isChecked)
            },
            {
                // If no app module service is loaded, the tap does nothing.
                AutoService.loadAppModuleService()?.run {
                    val p = WebParamsHolder().withUrl(AppConfig.topUpAgreementURL)
                    startWebActivity(this@CashInActivity, p)
                }

            }
        )
        mViewBinding.iconBack.setOnClickListener { finish() }

        mViewBinding.tvCashInRecord.setOnClickListener {
            AutoService.loadAppModuleService()?.run {
                startPayRecordActivity(this@CashInActivity, "cash_in_record")
            }
        }

        // 充值帮助
        mViewBinding.help.apply {
            setOnClickListener {
                CashInHelpActivity.start(this@CashInActivity)
            }
        }

        mViewBinding.payWx.setOnClickListener {
            // Both payment buttons are gated on the agreement checkbox and otherwise only show a
            // toast.
            if (mViewBinding.checkBox.isChecked) {
                val ckItem = mCashInAdapter.getItem(mCashInAdapter.ck)
                if (isWeixinAvilible()) {
                    // The model receives isFirstTopUp and the amount; a true callback result opens
                    // the first-top-up reward.
                    mAlipayHelperModel.wxOrder(this, ckItem.isFirstTopUp, ckItem.rmb) {
                        if (it) {
                            goFirstTopUp(ckItem)
                        }
                    }
                } else {
                    FastToast.show(EVBaseNetworkClient.applicationContext, "未安装微信")
                }
            } else {
                FastToast.show(
                    EVBaseNetworkClient.applicationContext,
                    getString(R.string.recharge_pro_tips)
                )
            }
        }
        mViewBinding.payZfb.setOnClickListener {
            if (mViewBinding.checkBox.isChecked) {
                UmengUtils.onEvent(UmengUtils.UMENG_recharge_confirm)
                val ckItem = mCashInAdapter.getItem(mCashInAdapter.ck)
                // The Alipay button acts only on options with platform 7; any other platform does
                // nothing.
                if (ckItem.platform == 7) {//支付宝
                    // An option with an amount of zero or less gets the select-an-amount toast
                    // instead of an order.
                    if (ckItem.rmb > 0) {
                        // 直接发起支付宝支付
                        mAlipayHelperModel.aliOrder(this, ckItem.isFirstTopUp, ckItem.rmb)
                        { payResult, isFirstTopUp ->
                            val resultStatus = payResult.resultStatus
                            // Status "9000" counts as success; the reward path then depends on the
                            // isFirstTopUp value passed back by the callback, not on the option.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                FastToast.show(
                                    EVBaseNetworkClient.applicationContext,
                                    getString(R.string.msg_cash_in_success)
                                )
                                if (isFirstTopUp) {
                                    goFirstTopUp(ckItem)
                                }
                            } else {
                                // 判断resultStatus 为非"9000"则代表可能支付失败
                                // "8000"代表支付结果还在等待确认
                                if (TextUtils.equals(resultStatus, "8000")) {
                                    FastToast.show(
                                        EVBaseNetworkClient.applicationContext,
                                        getString(R.string.msg_cash_in_confirmation)
                                    )
                                    // 除"6001"外的其他值判断为支付失败
                                } else if (!TextUtils.equals(resultStatus, "6001")) {
                                    // Status "6001" reaches neither toast, so that result stays
                                    // silent.
                                    FastToast.show(
                                        EVBaseNetworkClient.applicationContext,
                                        getString(R.string.msg_pay_failed)
                                    )
                                }
                            }
                            // The balance is refreshed after every status, including pending and
                            // failed ones.
                            assets()
                        }

                    } else {
                        FastToast.show(
                            applicationContext,
                            getString(R.string.msg_cash_in_need_select_amount)
                        )
                    }
                }
            } else {
                FastToast.show(
                    EVBaseNetworkClient.applicationContext,
                    getString(R.string.recharge_pro_tips)
                )
            }

        }
        mViewBinding.priceRecycler.layoutManager = GridLayoutManager(this, 3)
        mViewBinding.priceRecycler.adapter = mCashInAdapter
        // A tap only moves the selection; no order is placed until a pay button is pressed.
        mCashInAdapter.setOnItemClickListener { _, _, i ->
            mCashInAdapter.ck(i)
        }
        // The response is delivered through the mCashInOptionEntityArray observer below.
        mAlipayHelperModel.payAmountList(this)
        // 支付列表数据
        mAlipayHelperModel.mCashInOptionEntityArray.observe(this, Observer {
            // A null entity or a null list is ignored; addData appends to what the adapter already
            // holds.
            it?.optionlist?.let { list ->
                mCashInAdapter.addData(list)
                // Preselection has to run after the data is added, because on an empty adapter
                // setCk finds no match.
                setCk()
                mCashInAdapter.refreshFirstTopUp()
            }
        })

        mUserModel.mRechargeInfo.observe(this, {

            // This observer fires on each onResume fetch and ends the spinner that onResume shows.
            mLoading.dismiss()

            mCashInAdapter.setFirstTopUp(it)

            if (it.isNullOrEmpty()) {
                // INVISIBLE keeps the banner's space in the layout when there is no first-recharge
                // data.
                mViewBinding.firstImg.visibility = View.INVISIBLE
            } else {
                mViewBinding.firstImg.visibility = View.VISIBLE
            }

        })
    }


    /**
     * 展示额外礼包
     */
    fun goFirstTopUp(ckItem: CashInOptionEntity) {
        val service = AutoService.loadAppModuleService()
        if (service != null) {
            // Matches the chosen option's productid against rechargeOptionId; a null productid
            // never matches. For example, the option "p6" picks the RechargeInfo whose
            // rechargeOptionId is "p6", and that entry's optionId is stored as the gift id.
            val info: RechargeInfo? =
                mCashInAdapter.firstDatas?.firstOrNull { ckItem.productid != null && ckItem.productid == it.rechargeOptionId }
            if (info != null) {
                AwardGiftIdInstance.getInstance().setGiftId(info.optionId)
            }
            // The lottery dialog opens only when the matched entry has a detail list.
            info?.detailList?.let {
                service.showYZBFirstRechargeGetLotteryDialog(this@CashInActivity, it)
            }
        }
    }

    /**
     * The first matching index wins, and return leaves setCk at once, so later duplicates are
     * never selected.
     */
    private fun setCk() {
        productId?.let {
            mCashInAdapter.data.forEachIndexed { index, entity ->
                if (entity.productid.equals(it)) {
                    mCashInAdapter.ck(index)
                    return
                }
            }
        }
    }

    /**
     * 判断微信是否存在
     */
    private fun isWeixinAvilible(): Boolean {
        // Scans the installed packages for WeChat's package name; any exception while listing them
        // counts as not installed.
        return try {
            for (packageInfo in packageManager.getInstalledPackages(0)) {
                if (packageInfo.packageName == "com.tencent.mm") {
                    return true
                }
            }
            false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Runs on the first show and on every return, such as coming back from a payment app, so the
     * balance and the reward data stay current.
     */
    override fun onResume() {
        super.onResume()
        assets()
        mLoading.show("")
        mUserModel.getRechargeAwardInfo()
    }

    /**
     * 更新用户金币
     */
    fun assets() {
        // The callback does not use its argument; the label is read from the balance stored in
        // AppLocalConfig.
        mUserModel.assets {
            mViewBinding.cashInEcoin.text = AppLocalConfig.getAsset().ecoin.toString()
        }
    }

    override fun setImmersionBar() {
        ImmersionBar.with(this).init()
    }

}
