/*
 * Settings screen that sends the user to a password flow based on the login types the current user
 * has. The phone row is hidden unless the user's auth list has a "phone" entry. When it is shown,
 * its taps are throttled and start a server check of whether a password is already set:
 * ManagePasswordActivity opens if so, and SetPasswordActivity with IS_FROM_SETTING otherwise. The
 * ID row opens ModifyIDPasswordActivity or SettingIDPasswordActivity depending on a "name" entry
 * in the same auth list, with no network call.
 */
package com.valvivio.video.activity_new.activity.password

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.RetInfoCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.qzsoup.R
import com.valvivio.flavor.activity.SetPasswordActivity
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.valvivio.video.activity_new.activity.setting.SettingIDPasswordActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.base.BaseActivity
import com.valvivio.video.bean.change_psd.CheckPsdEntity
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.rxjava.RxView

import java.net.URLDecoder
import java.util.concurrent.TimeUnit

class ManagePasswordSelectorActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_password_seletor)
        setFullLightStatusBar()

        (findViewById<View>(com.ccvideo.R.id.tv_common_title) as AppCompatTextView).setText(R.string.psd_manage)
        bindListener()

        if (!hasContainType("phone")) {
            findViewById<View>(com.ccvideo.R.id.tv_item_phone).visibility = View.GONE
        } else {
            // throttleFirst keeps only the first click in each one-second window, so a double tap
            // does not start two checks.
            RxView.clicks(findViewById<View>(com.ccvideo.R.id.tv_item_phone)).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : AbstractRxJavaObserver<Any>() {
                override fun onNext(value: Any) {
                    super.onNext(value)
                    isSetPassword(SelectType.PHONE)
                }
            })
        }
    }

    private fun isSetPassword(selectType: SelectType): Unit {
        OkGo.get<CheckPsdEntity>(ApiConstant.getCheckUserSetPassword())
                .tag(this)
                .execute(object : RetInfoCallback<CheckPsdEntity>() {
                    override fun onStart(request: Request<CheckPsdEntity, out Request<Any, Request<*, *>>>?) {
                        super.onStart(request)
                        // The loading dialog shown here is dismissed in onFinish.
                        showLoadingDialog(null, false, true)
                    }

                    override fun onSuccess(response: Response<CheckPsdEntity>) {
                        response.body().let {
                            // init from the server says whether a password already exists: true
                            // leads to changing it, false to setting a first one.
                            if (it.init) {
                                startActivity(Intent(this@ManagePasswordSelectorActivity, ManagePasswordActivity::class.java))
                            } else {
                                startActivity(Intent(this@ManagePasswordSelectorActivity, SetPasswordActivity::class.java).putExtra(BaseSetPasswordActivity.IS_FROM_SETTING, true))
                            }
                        }
                    }

                    override fun onErrorInfo(retval: String?, reterr: String?) {
                        super.onErrorInfo(retval, reterr)
                        reterr?.let {
                            // Server error text may arrive URL-encoded; if the percent sequences
                            // are malformed, decode throws and the raw text is shown instead.
                            val text = try { URLDecoder.decode(it, "UTF-8") } catch (e: IllegalArgumentException) { it }
                            if (!isFinishing) SingleToast.show(applicationContext, text)
                        }
                    }

                    override fun onLotusError(code: Int, msg: String?) {
                        super.onLotusError(code, msg)
                        msg?.let {
                            if (!isFinishing) SingleToast.show(applicationContext, it)
                        }
                    }

                    override fun onFinish() {
                        super.onFinish()
                        dismissLoadingDialog()
                    }
                })


    }

    private fun bindListener() {
        findViewById<View>(com.ccvideo.R.id.iv_common_back).setOnClickListener(this)
        findViewById<View>(com.ccvideo.R.id.tv_item_id).setOnClickListener(this)
    }

    /**
     * Views are looked up again on each click and compared with the clicked view.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<View>(com.ccvideo.R.id.iv_common_back) -> finish()
            findViewById<View>(com.ccvideo.R.id.tv_item_id) -> if (hasContainType("name")) {
                startActivity(Intent(this, ModifyIDPasswordActivity::class.java))
            } else {
                startActivity(Intent(this, SettingIDPasswordActivity::class.java))
            }
        }
    }

    /**
     * Scans the current user's auth entries for an exact type match; returns false when there is
     * no user or no auth list.
     */
    private fun hasContainType(type: String): Boolean {
        val user = YZBApplication.getUser_2()
        if (user != null && user.auth != null) {
            for (authListBean in user.auth) {
                if (type == authListBean.type) return true
            }
        }
        return false
    }

    private enum class SelectType {
        PHONE, ID
    }
}
