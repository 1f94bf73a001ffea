/*
 * Lets the user whose phone number arrives in the fragment arguments request an SMS code and set a
 * new password. The steps run in a fixed order. First, sendVerifyCode sends a signed request and
 * stores the returned sms_id in mSmsId. Next, verifySms checks both password fields and sends that
 * id with the typed code. Only a successful verification triggers submitData, which sends the MD5
 * of the new password with the phone number. A shared text watcher keeps the submit button
 * disabled until all three input fields are non-empty, and a successful reset brings
 * SettingActivity forward.
 */
package com.valvivio.video.activity_new.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ccvideo.R
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.callback.RetInfoCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.valvivio.video.abstract_impl.AbstractTextWatcher
import com.valvivio.video.activity.SettingActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.phone.SendCodeEntity
import com.valvivio.video.bean.phone.VerifyCodeEntity
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.Utils
import com.valvivio.video.utils.ValidateParam
import com.valvivio.video.utils.extension.changePasswordETInputType
import com.valvivio.video.view.TimeButton
import java.net.URLDecoder
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import kotlin.properties.Delegates

class FragmentUnionIDWithPhone : Fragment(), View.OnClickListener {

    /**
     * Delegates.notNull throws if this is read before onViewCreated assigns it, so every request
     * method depends on the view having been created first.
     */
    private var mPhoneNumber: String by Delegates.notNull()

    /**
     * Holds the sms_id from the last successful send. It stays 0 until a code has been sent, and
     * verifySms sends whatever value it holds.
     */
    private var mSmsId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.qzsoup.R.layout.fragment_layout_union_id_with_phone, container, false)
    }

    companion object {
        const val BIND_PHONE_NUMBER = "bind_phone_number"

        @JvmStatic
        fun getFragment(phoneNumber: String): Fragment {
            // The number travels in the arguments Bundle, so it comes back when the system
            // recreates the fragment.
            return FragmentUnionIDWithPhone().apply {
                val bundle = Bundle()
                bundle.putString(BIND_PHONE_NUMBER, phoneNumber)
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPhoneNumber = arguments?.getString(BIND_PHONE_NUMBER).toString()

        view.findViewById<TextView>(R.id.tv_phone).text = mPhoneNumber
        view.findViewById<TimeButton>(R.id.new_time_btn).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.show_password_iv).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.show_confirm_password_iv).setOnClickListener(this)
        view.findViewById<Button>(R.id.submit_btn).setOnClickListener(this)

        view.findViewById<EditText>(R.id.verification_et).addTextChangedListener(textWatcher)
        view.findViewById<EditText>(R.id.password_et).addTextChangedListener(textWatcher)
        view.findViewById<EditText>(R.id.et_input_agagin).addTextChangedListener(textWatcher)
    }


    /**
     * Created once on first use and shared by all three EditTexts; a change in any one of them
     * recomputes the submit button's enabled state from all three fields.
     */
    private val textWatcher by lazy {
        object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                requireView().findViewById<Button>(R.id.submit_btn).isEnabled =
                        !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.verification_et).text)
                                && !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.password_et).text)
                                && !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_input_agagin).text)
            }
        }
    }

    override fun onClick(v: View?) {
        // Each branch compares v with a freshly looked-up view, so a click is routed by the view
        // object it came from.
        when (v) {
            requireView().findViewById<View>(R.id.new_time_btn) -> sendVerifyCode()
            requireView().findViewById<View>(R.id.show_password_iv) -> {
                // Visibility toggling goes through the changePasswordETInputType extension, which
                // is given the matching eye icon along with its field.
                requireView().findViewById<EditText>(R.id.password_et).changePasswordETInputType(requireView().findViewById<ImageView>(R.id.show_password_iv))
            }
            requireView().findViewById<View>(R.id.show_confirm_password_iv) -> {
                requireView().findViewById<EditText>(R.id.et_input_agagin).changePasswordETInputType(requireView().findViewById<ImageView>(R.id.show_confirm_password_iv))
            }
            requireView().findViewById<View>(R.id.submit_btn) -> verifySms()

        }
    }

    private fun sendVerifyCode() {
        val params = HttpParams()
        var md5: String? = null
        // The same random value goes into both the sign and the random parameter, so both must
        // come from this one variable.
        val random = Math.random()
        try {
            // request signature: md5 of app key + secret, random value and phone number
            md5 = Utils.getMD5("valvivioYOUR_APP_SECRET" + random + mPhoneNumber)
        } catch (e: NoSuchAlgorithmException) {
            // If MD5 is unavailable, the error is only printed and md5 stays null, and the request
            // is still sent with that null sign.
            e.printStackTrace()
        }

        params.put("phone", mPhoneNumber)
        params.put("appkey", "valvivio")
        params.put("random", "" + random)
        params.put("sign", md5)
        params.put("type", "1")

        OkGo.get<SendCodeEntity>(ApiConstant.getSmsSend()).tag(this).params(params).execute(false, object : RetInfoCallback<SendCodeEntity>() {
            override fun onSuccess(response: Response<SendCodeEntity>) {
                // A response without a body ends the callback without any message.
                val entity = response.body() ?: return

                // The request may finish after the fragment is detached; requireView and resources
                // would throw then, so the whole update is skipped.
                if (isAdded) {
                    requireView().findViewById<TimeButton>(R.id.new_time_btn).startTime()
                    mSmsId = entity.sms_id

                    // The toast masks the middle of the number, keeping the first three characters
                    // and everything from index 7 on. For example, 12345678901 becomes
                    // 123****8901.
                    SingleToast.show(YZBApplication.getApp(), resources.getString(com.qzsoup.R.string.verify_code_send) +
                            mPhoneNumber.substring(0, 3) + "****" + mPhoneNumber.substring(7))
                }

            }

            override fun onErrorInfo(retval: String?, reterr: String?) {
                super.onErrorInfo(retval, reterr)
                // A server message in reterr comes first and is URL-decoded before display. Only
                // when it is empty are the two known retval codes mapped to local strings, and any
                // other code shows nothing.
                if (!TextUtils.isEmpty(reterr)) {
                    SingleToast.show(YZBApplication.getApp(), URLDecoder.decode(reterr, "UTF-8"))
                } else if (retval == "E_SMS_INTERVAL") {
                    SingleToast.show(YZBApplication.getApp(), com.qzsoup.R.string.msg_get_sms_duration_too_short)
                } else if (retval == "E_SMS_SERVICE") {
                    SingleToast.show(YZBApplication.getApp(), com.qzsoup.R.string.msg_server_exception_retry)
                }
            }
        })
    }


    private fun verifySms() {

        val context = requireView().findViewById<EditText>(R.id.password_et).context
        val editableNew = requireView().findViewById<EditText>(R.id.password_et).text
        val editableInputAgain = requireView().findViewById<EditText>(R.id.et_input_agagin).text
        // or does not short-circuit, so both fields are validated even when the first fails;
        // either failure stops the method.
        if (!ValidateParam.isValidatePassword(context, editableNew.toString(), com.qzsoup.R.string.msg_new_password_empty) or
                !ValidateParam.isValidatePassword(context, editableInputAgain.toString(), com.qzsoup.R.string.msg_new_password_again_empty)) {
            return
        }
        // TextUtils.equals compares the two fields' text, and a mismatch stops the method before
        // any network call.
        if (!TextUtils.equals(editableNew, editableInputAgain)) {
            SingleToast.show(context, com.qzsoup.R.string.msg_inconsistent_password)
            return
        }
        val params = HttpParams()


        params.put("sms_id", mSmsId)
        // Before sending, the code is trimmed at both ends of every character up to and including
        // the space character, which covers whitespace and control characters.
        params.put("sms_code", requireView().findViewById<EditText>(R.id.verification_et).text.toString().trim { it <= ' ' })
        params.put("authtype", "phone")
        OkGo.get<VerifyCodeEntity>(ApiConstant.getSmsVerify()).tag(this).params(params).execute(object : RetInfoCallback<VerifyCodeEntity>() {
            override fun onSuccess(response: Response<VerifyCodeEntity>) {
                val entity = response.body()
                // The response body is not used. The password is submitted only while the fragment
                // still has a view, because submitData reads the fields through requireView.
                if (isAdded && view != null) submitData()
            }

            override fun onError(response: Response<VerifyCodeEntity>) {
                super.onError(response)
                SingleToast.show(YZBApplication.getApp(), com.qzsoup.R.string.msg_verify_failed)
            }

            // The merge-conflict code gets its own message. For any other code the URL-decoded
            // reterr is shown, and if decoding throws, nothing is shown.
            override fun onErrorInfo(retval: String, reterr: String) {
                super.onErrorInfo(retval, reterr)
                if ("E_AUTH_MERGE_CONFLICTS" == retval) {
                    SingleToast.show(YZBApplication.getApp(), com.qzsoup.R.string.msg_error_auth_conflicts)
                } else {
                    try {
                        SingleToast.show(YZBApplication.getApp(), URLDecoder.decode(reterr, "UTF-8"))
                    } catch (e: Exception) {

                    }

                }
            }
        })
    }

    private fun submitData() {
        val context = requireView().findViewById<EditText>(R.id.password_et).context
        val editableNew = requireView().findViewById<EditText>(R.id.password_et).text
        val editableInputAgain = requireView().findViewById<EditText>(R.id.et_input_agagin).text
        // The same checks run again on the fields' contents at the moment verification succeeds.
        if (!ValidateParam.isValidatePassword(context, editableNew.toString(), com.qzsoup.R.string.msg_new_password_empty) or
                !ValidateParam.isValidatePassword(context, editableInputAgain.toString(), com.qzsoup.R.string.msg_new_password_again_empty)) {
            return
        }
        if (!TextUtils.equals(editableNew, editableInputAgain)) {
            SingleToast.show(context, com.qzsoup.R.string.msg_inconsistent_password)
            return
        }
        val params: MutableMap<String, String> = HashMap()
        params["auth.authType"] = "NAME"
        params["auth.nameAuthType"] = "PASSWORD"
        val newPwd = editableNew.toString()
        // The new password is sent as its MD5 hash under passwordNew, together with the phone from
        // the arguments.
        params["passwordNew"] = Utils.getMD5(newPwd)
        params["phone"] = mPhoneNumber

        ApiHelper.resetUnionAccountIDPassword(params, object : LotusCallback<Any?>() {
            override fun enableErrorToast(): Boolean {
                return true
            }

            override fun onSuccess(response: Response<Any?>) {
                SingleToast.show(YZBApplication.getApp(), com.qzsoup.R.string.msg_reset_password_success)
                // The toast uses the application context, so it shows even after detach;
                // navigating needs the activity, so that part is skipped when the activity is
                // gone.
                if (activity != null) {

                    val intent = Intent(activity, SettingActivity::class.java)
                    // With CLEAR_TOP, an existing SettingActivity in the task is brought back and
                    // the activities above it are finished, instead of a new copy being stacked.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }

            }
        })
    }
}
