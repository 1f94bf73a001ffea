/*
 * Shows a help screen titled 充值帮助 (recharge help). Its submit button asks the app-module service,
 * when AutoService supplies one, to open a MeiQia session, and its toolbar left button closes the
 * screen.
 */
package com.lorvedor.module.livestudio.activity

import android.content.Context
import android.content.Intent
import com.lorvedor.module.livestudio.databinding.ActivityCashinHelpBinding
import com.talteren.bridge.auto_service.AutoService

class CashInHelpActivity:BaseActivity() {
    private lateinit var mViewBinding: ActivityCashinHelpBinding

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CashInHelpActivity::class.java))
        }
    }

    override fun setContentView() {
        mViewBinding = ActivityCashinHelpBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
    }

    override fun initView() {
        mViewBinding.customToolBar.setTitle("充值帮助")
        mViewBinding.submit.setOnClickListener {
            // This is a null-safe call: if no app-module service is loaded, tapping the button
            // does nothing.
            AutoService.loadAppModuleService()?.startMeiQia(this)
        }
        mViewBinding.customToolBar.setOnLeftButtonClickListener {
            finish()
        }
    }

}
