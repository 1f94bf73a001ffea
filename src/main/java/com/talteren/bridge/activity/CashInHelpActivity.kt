/*
 * A help screen for topping up: its toolbar reads "充值帮助", its submit button opens the MeiQia
 * customer-service chat from the app module, and its left toolbar button closes the screen. Other
 * code opens it through start.
 */
package com.talteren.bridge.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.databinding.ActivityCashinHelpBinding

class CashInHelpActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityCashinHelpBinding

    override fun getActivityView(): View {
        // initView reads mViewBinding, so this inflation must run before initView, or the lateinit
        // access throws.
        mViewBinding = ActivityCashinHelpBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initView() {
        mViewBinding.customToolBar.setTitle("充值帮助")

        mViewBinding.submit.setOnClickListener {
            // If no IAppModuleService implementation is found, the safe call makes the tap do
            // nothing.
            AutoService.loadAppModuleService()?.startMeiQia(this)
        }

        mViewBinding.customToolBar.setOnLeftButtonClickListener {
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CashInHelpActivity::class.java)
            context.startActivity(intent)
        }
    }


}
