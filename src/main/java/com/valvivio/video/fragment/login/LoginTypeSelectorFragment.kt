/*
 * Lets the user pick how to log in (one-tap quick auth, phone password or ID password) and
 * restyles the picker from the login way saved on the last successful login. onViewCreated reads
 * that saved way into `way`, sets up the tags, colours and flavor-specific visibility, and
 * registers one click handler for every button. onClick hands the tapped option's label to
 * `mCallBack`, then either asks the host BaseLoginActivity to swap fragments or starts the Ali
 * quick auth. A successful auth passes its token to loginByToken, which exchanges it through
 * userLoginNew. The two callbacks of userLoginNew then either save the way or route to error
 * handling, registration, the home screen or a guest bus event.
 */
package com.valvivio.video.fragment.login

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.FastToast
import com.brivatix.social.ali.AliAuthLoginClient
import com.talteren.bridge.livedata.LiveDataBusX
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.activity_new.BaseLoginActivity
import com.valvivio.video.activity_new.utils.userLoginNew
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.base.BaseFragment
import com.valvivio.video.db.Preferences
import com.valvivio.video.livedata.viewmodel.SplashModel
import com.valvivio.video.mvp.activity.NewRegisterActivity
import com.valvivio.video.utils.FlavorUtils
import com.valvivio.video.utils.SingleToast

class LoginTypeSelectorFragment : BaseFragment(), View.OnClickListener {

    /**
     * Built lazily on first access, which in this file happens only after a successful token
     * login.
     */
    private val mSplashModel by lazy {
        ViewModelProvider(this).get(SplashModel::class.java)
    }
    /**
     * Holds the login way saved by the last successful login. loginByToken compares it against
     * "GUEST" to choose where to go next.
     */
    var way = ""
    /**
     * Receives the visible label of the tapped option. It defaults to a no-op and is replaced by
     * getInstance.
     */
    var mCallBack: (String) -> Unit = { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_layout_login_type_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With the empty default, none of the three "last used" tags below match, so all stay
        // hidden.
        way = Preferences.getInstance().getString("last_login_way", "")
        // At most one tag is shown, for the stored way. For example, "login_by_id" shows only the
        // ID tag.
        requireView().findViewById<AppCompatTextView>(com.ccvideo.R.id.login_type_phone_way).visibility = if (way == "login_by_phone") View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatTextView>(com.ccvideo.R.id.login_by_quick_way).visibility = if (way == "login_by_quick") View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatTextView>(com.ccvideo.R.id.login_by_type_id_way).visibility = if (way == "login_by_id") View.VISIBLE else View.GONE

        // A previous guest login switches two button backgrounds and the two link colours to the
        // guest styling.
        if (way == "GUEST") {
            requireView().findViewById<FrameLayout>(com.ccvideo.R.id.bg_login_type_quick).setBackgroundResource(R.drawable.bg_login_by_quick_guest)
            requireView().findViewById<FrameLayout>(com.ccvideo.R.id.bg_login_type_id).setBackgroundResource(R.drawable.bg_login_by_id_guest)
            requireView().findViewById<TextView>(com.ccvideo.R.id.tv_forgetPassword).setTextColor(Color.parseColor("#333333"))
            requireView().findViewById<TextView>(com.ccvideo.R.id.tv_register).setTextColor(Color.parseColor("#333333"))
        }
        requireView().findViewById<FrameLayout>(com.ccvideo.R.id.btn_login_type_quick).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(com.ccvideo.R.id.btn_login_type_phone).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(com.ccvideo.R.id.btn_login_type_id).setOnClickListener(this)

        // INVISIBLE hides the phone and ID buttons but keeps their layout space. The quick button
        // is relabelled, and that new label is what onClick later passes to mCallBack.
        if (FlavorUtils.isYouShou() || FlavorUtils.isYouShouChannel()) {
            requireView().findViewById<FrameLayout>(com.ccvideo.R.id.btn_login_type_phone).setVisibility(View.INVISIBLE)
            requireView().findViewById<FrameLayout>(com.ccvideo.R.id.btn_login_type_id).setVisibility(View.INVISIBLE)
            requireView().findViewById<TextView>(com.ccvideo.R.id.tv_login_by_quick_hint).setText(R.string.local_phone_login)
        }

        requireView().findViewById<TextView>(com.ccvideo.R.id.tv_forgetPassword).setOnClickListener(this)
        requireView().findViewById<TextView>(com.ccvideo.R.id.tv_register).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Each branch matches the clicked view by comparing it with views found in the current
        // root. If the view is already gone, `view?` yields null and no branch runs.
        if (v == view?.findViewById<View>(com.ccvideo.R.id.btn_login_type_quick)) {
            // The callback fires before the loginEnable check, so the label is reported even when
            // the activity refuses to start a login.
            mCallBack(requireView().findViewById<TextView>(com.ccvideo.R.id.tv_login_by_quick_hint).text.toString())
            if (activity is BaseLoginActivity && !(activity as BaseLoginActivity).loginEnable()) {
                return
            }
            val aliAuth = AliAuthLoginClient.getInstance(YZBApplication.getApp() as Application, "YOUR_ALI_AUTH_SDK_SECRET")
            aliAuth.authLogin(object : AliAuthLoginClient.IAliAuthLoginListener {
                override fun onAuthStart() {
                    this@LoginTypeSelectorFragment.showLoadingDialog(R.string.loading_data, false, true)
                }

                override fun onAuthEnd() {
                    this@LoginTypeSelectorFragment.dismissLoadingDialog()
                }

                // Sets only the in-memory login way here. loginByToken writes it to
                // "last_login_way" after the server accepts the token.
                override fun onAuthSuccess(token: String) {
                    Preferences.loginWay = "login_by_quick"
                    this@LoginTypeSelectorFragment.loginByToken(token)
                }

                // After any auth failure, a non-empty message is toasted and the user is moved to
                // the phone password screen.
                override fun onAuthFail(code: String?, message: String?) {
                    if (!message.isNullOrEmpty()) {
                        FastToast.show(EVBaseNetworkClient.applicationContext, message)
                    }
                    if (activity is BaseLoginActivity) {
                        (activity as BaseLoginActivity).showFragment(LoginByPhonePassword.getInstance())
                    }
                }
            })
        } else if (v == view?.findViewById<View>(com.ccvideo.R.id.btn_login_type_phone)) {
            // The phone and ID branches set the in-memory way and hand over to another fragment.
            // In this file, only the quick-auth success path saves the way.
            Preferences.loginWay = "login_by_phone"
            mCallBack(requireView().findViewById<TextView>(com.ccvideo.R.id.tv_phone_login).text.toString())
            if (activity is BaseLoginActivity) {
                (activity as BaseLoginActivity).showFragment(LoginByPhonePassword.getInstance())
            }
        } else if (v == view?.findViewById<View>(com.ccvideo.R.id.btn_login_type_id)) {
            Preferences.loginWay = "login_by_id"
            mCallBack(requireView().findViewById<TextView>(com.ccvideo.R.id.tv_id_login).text.toString())
            if (activity is BaseLoginActivity) {
                (activity as BaseLoginActivity).showFragment(LoginByIDPassword.getInstance())
            }
        } else if (v == view?.findViewById<View>(com.ccvideo.R.id.tv_forgetPassword)) {
            // Forwards to the activity with the flag false.
            if (activity is BaseLoginActivity) {
                (activity as BaseLoginActivity).onForgetPassword(false)
            }
        } else if (v == view?.findViewById<View>(com.ccvideo.R.id.tv_register)) {
            if (activity is BaseLoginActivity) {
                (activity as BaseLoginActivity).onRegister()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Sends three auth fields to userLoginNew. The first lambda handles the result, and the
     * trailing lambda dismisses the dialog and leaves this screen.
     */
    private fun loginByToken(token: String) {
        showLoadingDialog(R.string.loading_data, false, true)
        val map: HashMap<String, String> = HashMap()
        map["auth.authType"] = "PHONE"
        map["auth.phoneAuthType"] = "QUICK"
        map["auth.accessToken"] = token
        userLoginNew(mActivity, map, false, { isSuccess, errorCode, response ->
            if (isSuccess) {
                // On success the loading dialog stays up and the way is saved. The early return
                // skips the failure handling below.
                mSplashModel.splash()
                Preferences.getInstance().putString("last_login_way", Preferences.loginWay)
                return@userLoginNew
            }
            // Dismisses the dialog before any error handling. Codes other than the three listed
            // produce no message here.
            dismissLoadingDialog()
            // -2: quick auth failed, 19300: account must register first, 19306: password must be changed
            when (errorCode) {
                -2 -> SingleToast.showFailedToast(mActivity, R.string.aliauth_failed)
                19300 -> {
                    val intent = Intent(mActivity, NewRegisterActivity::class.java)
                    intent.action = "action_go_register"
                    mActivity!!.startActivity(intent)
                }
                19306 -> SingleToast.showFailedToast(mActivity, R.string.aliauth_failed_change_password)
            }
        }) {
            dismissLoadingDialog()
            // Compares against the way read at view creation, not against the just-set
            // Preferences.loginWay. If the previous login was a guest, a bus event is posted
            // instead of opening HomeTabActivity.
            if (way != "GUEST") {
                val intent = Intent(mActivity, HomeTabActivity::class.java)
                mActivity!!.startActivity(intent)
            } else {
                LiveDataBusX.getInstance().with("USER_CHANGE_GUEST_LOGIN", Any::class.java).postValue(Any())
            }
            // Finishes the host activity on both branches.
            mActivity!!.finish()
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(callBack: (String) -> Unit) = LoginTypeSelectorFragment().apply {
            mCallBack = callBack
        }
    }
}
