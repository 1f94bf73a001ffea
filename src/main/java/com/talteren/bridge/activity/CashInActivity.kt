/*
 * Recharge screen that lists top-up options in a three-column grid, lets the user pick one and
 * pays for it through one of two payment orders started via PayHelperModel. Both pay buttons first
 * require the agreement checkbox to be ticked and the option list to be non-empty. The optional
 * "productId" extra, read at launch and again in onNewIntent, preselects the matching option
 * through setCk once the options have been loaded. Each onResume refreshes the coin balance and
 * the recharge award info, and the award info decides whether firstImg is shown. After a first
 * payment succeeds, goFirstTopUp matches the chosen option against the award entries and opens a
 * lottery dialog.
 */
package com.talteren.bridge.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.FastToast
import com.brivatix.ui.view.Loading
import com.talteren.bridge.R
import com.talteren.bridge.adapter.CashInAdapter
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.databinding.ActivityCashinBinding
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.pay.PayHelperModel
import com.talteren.bridge.pay.PayResult
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.RechargeAward
import com.talteren.network.bean.pay.CashInOptionEntity
import com.talteren.network.util.AwardGiftIdInstance
import com.talteren.network.util.UmengUtils
import com.gyf.immersionbar.ImmersionBar
import android.text.TextUtils

class CashInActivity:BaseActivity() {
    companion object {

        @JvmField
        val KEY_IS_SOURCE_FROM_OTHER = "key_is_source_from_other"

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, CashInActivity::class.java)
            context.startActivity(intent)
        }
        /**
         * Stores the id under "productId", the key that initView and onNewIntent read and that
         * setCk uses to preselect an option.
         */
        @JvmStatic
        fun startActivity(context: Context,product_id:String) {
            val intent = Intent(context, CashInActivity::class.java)
            intent.putExtra("productId",product_id)
            context.startActivity(intent)
        }
    }


    private lateinit var mViewBinding:ActivityCashinBinding
    /**
     * Created on first access and scoped to this activity, so every call below uses the same
     * PayHelperModel instance.
     */
    private val mAlipayHelperModel:PayHelperModel  by lazy {
        ViewModelProvider(this@CashInActivity).get(PayHelperModel::class.java)
    }
    private val mUserModel: UserModel by lazy {
        ViewModelProvider(this@CashInActivity).get(UserModel::class.java)
    }
    private var isFromLiveRoom:Boolean = false
    private val mCashInAdapter = CashInAdapter()
    /**
     * Null means no option is preselected.
     */
    private var productId:String? = null
    private lateinit var mLoading: Loading
    /**
     * Replaces productId with the new intent's extra and reselects at once against the options
     * already loaded; if the extra is absent, setCk does nothing and the current selection stays.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        productId = intent?.getStringExtra("productId")
        setCk()
    }

    override fun getActivityView(): View {
        mViewBinding = ActivityCashinBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initView() {
        setStatusHeight(mViewBinding.statusView)
        UmengUtils.onEvent(UmengUtils.UMENG_recharge)
        mLoading = Loading(this@CashInActivity)
        // Defaults to false when the extra is missing.
        this@CashInActivity.intent?.getBooleanExtra(KEY_IS_SOURCE_FROM_OTHER,false)?.let {
            isFromLiveRoom = it
        }
        productId = this@CashInActivity.intent?.getStringExtra("productId")
        mViewBinding.firstImg.setOnClickListener {
            WebViewBottomDialog.Builder(supportFragmentManager)
                .setUrl(AppConfig.getFirstRechargeDescUrl() ?: "")
                .setHeightPercent(1f)
                .showTitle()
                .create()
                .show()
        }

        // The plain text toggles the box, while the highlighted part opens the agreement in a
        // full-height bottom dialog.
        mViewBinding.checkBox.setText("我已查看并同意",Color.parseColor("#666666"),"《充值协议》",Color.parseColor("#FE2A6E"),{
            mViewBinding.checkBox.setCheck(!mViewBinding.checkBox.isChecked)
        }, {
            WebViewBottomDialog.Builder(supportFragmentManager)
                    .setUrl(AppConfig.topUpAgreementURL)
                    .showTitle()
                    .setHeightPercent(1f)
                    .create()
                   .show()
        })

        mViewBinding.iconBack.setOnClickListener {
            this@CashInActivity.finish()
        }

        mViewBinding.tvCashInRecord.setOnClickListener {
            AutoService.loadAppModuleService()?.startPayRecordActivity(this@CashInActivity,"cash_in_record");
        }

        mViewBinding.help.setOnClickListener {
            CashInHelpActivity.start(this@CashInActivity)
        }

        // Checks run in order: agreement ticked, list non-empty, then installed app; the order
        // callback passing true leads to goFirstTopUp.
        mViewBinding.payWx.setOnClickListener {
            if (mViewBinding.checkBox.isChecked){
                if (mCashInAdapter.data.size == 0) {
                    return@setOnClickListener
                }
                val topup = mCashInAdapter.getItem(mCashInAdapter.ck)
                if (isWeixinAvilible()){
                    mAlipayHelperModel.wxOrder(this@CashInActivity,topup.isFirstTopUp,topup.rmb,){
                        if (it){
                            goFirstTopUp(topup)
                        }
                    }
                }
                else {
                    FastToast.show(EVBaseNetworkClient.applicationContext, "未安装微信")
                }
            } else {
                FastToast.show(EVBaseNetworkClient.applicationContext, getString(R.string.recharge_pro_tips))
            }
        }

        mViewBinding.payZfb.setOnClickListener {
            if (mViewBinding.checkBox.isChecked){
                // Logged once the agreement is accepted, even if the list later turns out empty.
                UmengUtils.onEvent(UmengUtils.UMENG_recharge_confirm)
                if (mCashInAdapter.data.size == 0) {
                    return@setOnClickListener
                }
                val ckItem = mCashInAdapter.getItem(mCashInAdapter.ck)
                // An option priced at 0 or less shows the select-amount toast and no order is
                // created.
                if (ckItem.rmb > 0) {
                    mAlipayHelperModel.aliOrder(this@CashInActivity,ckItem.isFirstTopUp,ckItem.rmb){ payResult: PayResult, isFirstTime: Boolean ->
                        var resultStatus = payResult.resultStatus
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            //去抽奖页面
                            FastToast.show(EVBaseNetworkClient.applicationContext, getString(R.string.msg_cash_in_success))
                            if (isFirstTime) {
                                goFirstTopUp(ckItem)
                            }

                        } else {
                            // 判断resultStatus 为非9000则代表可能支付失败
                            // “8000”代表支付结果还在等待确认
                            if (TextUtils.equals(resultStatus, "8000")) {
                                FastToast.show(EVBaseNetworkClient.applicationContext, getString(R.string.msg_cash_in_confirmation))
                            } else {
                                // 其他值判断为支付失败，“6001”不提示
                                if (!TextUtils.equals(resultStatus, "6001")) {
                                    FastToast.show(EVBaseNetworkClient.applicationContext, getString(R.string.msg_pay_failed))
                                }
                            }
                        }
                        // Runs for every result status, so the balance is refreshed after success,
                        // pending, failure or cancel alike.
                        assets()

                    }
                }
                else {
                    FastToast.show(applicationContext, getString(R.string.msg_cash_in_need_select_amount))
                }
            } else {
                FastToast.show(EVBaseNetworkClient.applicationContext, getString(R.string.recharge_pro_tips))
            }
        }
        mViewBinding.priceRecycler.layoutManager = GridLayoutManager(this@CashInActivity,3)
        mViewBinding.priceRecycler.adapter = mCashInAdapter
        mCashInAdapter.setOnItemClickListener { adapter, view, position ->
            mCashInAdapter.ck(position)
        }
        // Requests the option list; the result arrives through mCashInOptionEntityArray, observed
        // just below.
        mAlipayHelperModel.payAmountList(this@CashInActivity)
        // A null entity or null optionlist is ignored; otherwise options are added first so setCk
        // can find the preselected product among them.
        mAlipayHelperModel.mCashInOptionEntityArray.observe(this@CashInActivity){
            it?.run {
                val optionlist = this.optionlist
                if (optionlist != null){
                    mCashInAdapter.addData(optionlist)
                    setCk()
                    mCashInAdapter.refreshFirstTopUp()
                }
            }
        }
        mUserModel.mRechargeInfo.observe(this@CashInActivity){
            // Hides the loading view that onResume shows before requesting this data.
            mLoading.dismiss()
            mCashInAdapter.setFirstTopUp(it)
            // INVISIBLE keeps firstImg's layout space, so the grid does not shift when award info
            // is missing.
            if (it.isNullOrEmpty()){
                mViewBinding.firstImg.visibility = View.INVISIBLE
            } else {
                mViewBinding.firstImg.visibility = View.VISIBLE
            }
        }

    }
    /**
     * Returns early when the module service is unavailable. The first firstDatas entry whose
     * rechargeOptionId equals the option's productid stores its optionId as gift id and yields its
     * detailList. For example, productid "p6" against entries "p1" and "p6" picks the second
     * entry. With no match or null firstDatas, no dialog is shown.
     */
    internal fun goFirstTopUp(ckItem :CashInOptionEntity){
        val service = AutoService.loadAppModuleService() ?: return
        val awardList: ArrayList<RechargeAward>? = mCashInAdapter.firstDatas?.run {
            for (info in this@run){
                // An option with a null productid never matches.
                if (ckItem.productid != null &&  ckItem.productid == info.rechargeOptionId){
                    AwardGiftIdInstance.getInstance().setGiftId(info.optionId)
                    return@run info.detailList
                }
            }
            return@run null
        }
        if (null != awardList) {
            service.showYZBFirstRechargeGetLotteryDialog(this@CashInActivity,awardList)
        }
    }
    /**
     * Linear scan that selects the first option whose productid equals productId; an empty list or
     * null productId leaves the selection unchanged.
     */
    private fun setCk(){
        if (productId != null){
            for (position in 0 until mCashInAdapter.data.size){
                val topup = mCashInAdapter.data[position]
                if (topup.productid.equals(productId)){
                    mCashInAdapter.ck(position)
                    break
                }
            }
        }
    }
    /**
     * Looks for an exact package-name match among installed packages; any exception while listing
     * them is reported as false.
     */
    private fun isWeixinAvilible(): Boolean {
        try {
            val pm = packageManager // 获取packagemanager
            val pinfo = pm.getInstalledPackages(0) // 获取所有已安装程序的包信息
            var index = 0
            while (index < pinfo.size) {
                if (pinfo[index].packageName.equals("com.tencent.mm")) {
                    return true
                }
                index++
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * mLoading is created in initView, so this relies on initView having run before the first
     * resume.
     */
    override fun onResume() {
        super.onResume()
        assets()
        mLoading.show("")
        mUserModel.getRechargeAwardInfo()
    }


    /**
     * The callback ignores its result and shows the ecoin value read from AppLocalConfig, so it
     * depends on assets having updated that local value first.
     */
    internal fun assets(){
        mUserModel.assets {
            mViewBinding.cashInEcoin.setText("${AppLocalConfig.getAsset().ecoin}")
        }
    }

    /**
     * Applies ImmersionBar with its default settings.
     */
    override fun setImmersionBar() {
        ImmersionBar.with(this@CashInActivity).init()
    }

}
