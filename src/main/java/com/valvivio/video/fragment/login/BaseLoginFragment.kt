/*
 * Base for login screens: subclasses supply the layout and login button, then call
 * appendDataAndSubmit with the request fields. submitData sends them through userLoginNew and
 * drives an InitProgressDialog from two callbacks, one for the login result and one for user info.
 * When the host cannot be resolved, a 60-second CountDownTimer retries the same stored fields
 * every 15 seconds. If the last try also fails that way, the app opens its update screen.
 * reSetCountDownTimer returns all retry state to the first-attempt values.
 */
package com.valvivio.video.fragment.login

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModelProvider

import com.garnetro.network.monitor.util.NetworkStateUtils
import com.lzy.okgo.OkGo
import com.valvivio.video.activity_new.utils.userLoginNew
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.base.BaseFragment
import com.valvivio.video.bean.userinfo.UserFullEntity
import com.valvivio.video.db.Preferences
import com.valvivio.video.dialog.InitProgressDialog
import com.valvivio.video.livedata.viewmodel.SplashModel
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.thread.mainThread

import com.qzsoup.R

abstract class BaseLoginFragment : BaseFragment() {
    private var mCountDownTimer: CountDownTimer? = null
    //标记倒计时是否已结束
    private var isCountDownTimer = false
    private var mPref: Preferences? = null
    private val mSplashModel by lazy { ViewModelProvider(this).get(SplashModel::class.java) }

    internal var progressDialog : InitProgressDialog? = null
    //用来记录 host unable 的次数
    private var countUnableHost = 0
    //用来标记是否成功，多次 action_login，只要有一次 成功，都会记为 true
    private var isSuccess = false

    /**
     * Set once user info has arrived; it decides whether a later null result closes the progress
     * dialog at once or after showing 100.
     */
    private var isGetUserInfoSuccess = false

    @get:LayoutRes
    abstract val layoutInt: Int
    /**
     * Disabled on the first attempt and enabled again only on result code -3.
     */
    abstract val loginBtn: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutInt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCountDownTimer()
        mPref = Preferences.getInstance(context)
    }

    private fun initCountDownTimer() {
        // Lasts 60 s and ticks every second; it is started only after the first unresolved-host
        // failure.
        mCountDownTimer = object : CountDownTimer(60000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                Log.i(
                    "initCountDownTimer",
                    (millisUntilFinished / 1000).toString() + "秒"
                )
                // Progress is 10 plus the elapsed seconds, e.g. 30_000 ms left gives 10 + 30 = 40.
                progressDialog?.setProgress ( 10 + ((60_000 - millisUntilFinished) / 1_000).toInt())
                val surplusSecond = ((60_000 - millisUntilFinished) / 1_000).toInt()
                // Elapsed whole seconds divisible by 15 trigger a retry, e.g. 44_900 ms left gives
                // (60_000 - 44_900) / 1_000 = 15. The first tick, at about 0 elapsed, also
                // retries.
                if(surplusSecond % 15 == 0){
                    //15秒的整数倍的时候会重新调用登录接口
                    Log.i("initCountDownTimer", "执行了我")
                    submitData()
                }
            }

            // Marks the window as used up and makes one last attempt; if that also fails to
            // resolve the host, the update screen is opened.
            override fun onFinish() {
                isCountDownTimer = true
                submitData()
            }
        }
    }

    private val dataMap: ArrayMap<String, String> = ArrayMap()

    /**
     * Replaces the stored fields entirely, so timer retries resend exactly this set.
     */
    internal fun appendDataAndSubmit(map: MutableMap<String, String>) {
        dataMap.clear()
        dataMap.putAll(map)
        submitData()
    }
    /**
     * 登录请求
     */
    private fun submitData() {
        // A count of 0 means a fresh attempt, not a timer retry, so only then are a new progress
        // dialog and the loading dialog shown and the button disabled.
        if (countUnableHost == 0) {
            progressDialog = InitProgressDialog()
            progressDialog?.show(
                childFragmentManager,
                InitProgressDialog::class.java.name
            )
        }
        if (countUnableHost == 0) {
            showLoadingDialog(R.string.loading_data, false,true)
            loginBtn.isEnabled = false
        }
        userLoginNew(context, dataMap, true, { isSuccess, code, loginEntityResponse ->
            if (isSuccess) {
                // Success clears all retry state and stops the timer; progress moves to 70 only
                // when the response has a body.
                mSplashModel.splash()
                Preferences.getInstance().putString("last_login_way", Preferences.loginWay)
                countUnableHost = 0
                isCountDownTimer = false
                destroyCountDownTimer()
                if(loginEntityResponse?.body() != null){
                    this.isSuccess = true
                    progressDialog?.setProgress(70)
                }
            } else {
                when (code) {
                    -3 -> {
                        dismissLoadingDialog()
                        loginBtn.isEnabled = true
                        // The progress dialog is closed only if no attempt has succeeded and no
                        // host retry is running.
                        if(!this.isSuccess && countUnableHost == 0) {
                            progressDialog?.dismiss()
                        }
                    }
                    -1 -> {
                        if(loginEntityResponse != null && loginEntityResponse.exception != null && !TextUtils.isEmpty(loginEntityResponse.exception.message)){
                            // No network: reset and warn. No stored homeGuideUrl: reset quietly.
                            // Otherwise the failure is counted.
                            if(loginEntityResponse.exception.message?.startsWith("Unable to resolve host") == true){
                                if (!NetworkStateUtils.hasNetworkCapability(mActivity)) {
                                    reSetCountDownTimer()
                                    SingleToast.show(mActivity, R.string.network_error_please_check_network_status)
                                    return@userLoginNew
                                }
                                val serverUrl = mPref?.getString("homeGuideUrl")
                                if(serverUrl.isNullOrEmpty()){
                                    reSetCountDownTimer()
                                    return@userLoginNew
                                }
                                countUnableHost ++
                                if (isCountDownTimer) {
                                    OkGo.getInstance().getDelivery().post { YZBApplication.toUpdateAppActivity() }
                                } else if(countUnableHost == 1) {
                                    if (mCountDownTimer == null && isAdded) {
                                        initCountDownTimer()
                                    }
                                    mCountDownTimer?.start()
                                }
                            }else{
                                // Any other error resets the retry state, and the toast depends on
                                // a substring of the message; messages that match none show no
                                // toast.
                                reSetCountDownTimer()
                                loginEntityResponse.exception.message?.let {
                                    if(it.contains("Failed to connect")){
                                        SingleToast.show(mActivity, R.string.network_error_please_check_network_status)
                                    }else if(it.contains("SSL handshake aborted")){
                                        SingleToast.show(mActivity, R.string.please_retry_sever_aborted)
                                    }else if(it.contains("network error")){
                                        SingleToast.show(mActivity, R.string.please_retry_login_fail)
                                    }
                                }
                            }
                        }else{
                            reSetCountDownTimer()
                        }
                    }
                }
            }
        }) {
            // Non-null user info goes to the subclass hook.
            if (it != null) {
                isGetUserInfoSuccess = true
                getUserInfoSuccess(it)
            } else if(!isGetUserInfoSuccess){
                // A null result with no earlier user info closes the dialog at once.
                progressDialog?.dismiss()
            }else{
                // A null result after earlier user info shows 100 first and closes the dialog 800
                // ms later.
                progressDialog?.setProgress(100)
                mainThread({
                    progressDialog?.dismiss()
                }, 800)
            }
        }
    }

    protected open fun getUserInfoSuccess(userFullEntity: UserFullEntity) {

    }

    /**
     * Restores the first-attempt state, so the next submitData shows its dialogs again.
     */
    fun reSetCountDownTimer() {
        countUnableHost = 0
        isCountDownTimer = false
        destroyCountDownTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops timer ticks from calling submitData after the fragment is gone.
        reSetCountDownTimer()
    }

    /**
     * The timer stays null afterwards until onViewCreated or the next host failure creates it again.
     */
    private fun destroyCountDownTimer(){
        if (mCountDownTimer != null) {
            mCountDownTimer?.cancel()
            mCountDownTimer = null
        }
    }
}
