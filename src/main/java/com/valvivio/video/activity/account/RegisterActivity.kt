/*
 * Lets a user register with a phone number or reset a password through an SMS code. The intent
 * action picks the mode: register, reset (SMS type 1) or, when the account-type extra is not
 * "phone", a bind layout. Typing fills mPhoneNumber. The register button sends the SMS and keeps
 * sms_id, and a four-character code then calls verifySmsCode. A good verification locks the phone
 * field and makes the login button call verificationPassWord. That call either resets the password
 * and finishes, or packs the phone token, MD5 password and optional invite code into extras for
 * UserInfoFirstActivity.
 */
package com.valvivio.video.activity.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.NoCopySpan
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.qzsoup.R
import com.valvivio.video.abstract_impl.AbstractTextWatcher
import com.valvivio.video.activity.TextActivity
import com.valvivio.video.activity.UserInfoFirstActivity
import com.valvivio.video.activity.list.CountryCodeListActivity
import com.valvivio.video.activity_new.BaseLoginActivity
import com.valvivio.video.base.BaseActivity
import com.valvivio.video.bean.user.InviteCodeEntity
import com.valvivio.video.dialog.ElovePrivateProtocalDialog
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.net.JsonParserUtil
import com.valvivio.video.net.MyRequestCallBack
import com.valvivio.video.net.RequestUtil
import com.valvivio.video.utils.Logger
import com.valvivio.video.utils.NetworkUtil
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.StatisticsUtil
import com.valvivio.video.utils.Utils
import com.valvivio.video.utils.ValidateParam
import com.valvivio.video.view.TimeButton

/**
 * One onClick serves every view that initView registers, and it switches on view id. The SMS,
 * verify and reset calls report back through MyRequestCallBack objects, which change this
 * activity's fields and views.
 */
class RegisterActivity : BaseActivity(),View.OnClickListener {
    private val TAG = RegisterActivity::class.java.simpleName
    private var mSnsUserBundle: Bundle? = null
    /**
     * onStop writes the current number into this activity's own intent under this key, and
     * onCreate reads it back from there.
     */
    private val EXTRA_KEY_PHONE_NUMBER = "extra_key_phone_number"


    /**
     * Taken from the intent and set to "phone" when missing or empty. It is passed to smsVerify,
     * and any other value shows the bind layout and registers nothing in verificationPassWord.
     */
    private var mAuthType: String? = null
    /**
     * Mirrors the phone field through its onTextChanged watcher. It is the number used for the SMS
     * send, the password reset and the registration token.
     */
    private var mPhoneNumber: String? = null
    /**
     * Set from the "sms_id" field of a successful SMS send; verifySmsCode refuses to run while it
     * is empty.
     */
    private var mSmsId: String? = null
    private var mSmsCode: String? = null
    /**
     * Sent with smsSend: 1 in reset mode, 0 otherwise.
     */
    private var mSmsType: Int = 0
    /**
     * True only when the intent action is exactly "action_reset_password".
     */
    private var mIsResetPasswordMode: Boolean = false

    private lateinit var mSetPassword: ImageView

    private lateinit var mSelectCountryNameTv: TextView//国家
    private lateinit var mSelectCountryCodeTv: TextView //国家编号
    private lateinit var mRegisterBtn: TimeButton
    private lateinit var mRegisterTv: TextView
    private lateinit var mPhoneNumberEt: EditText
    private lateinit var mVerificationCodeEt: EditText
    private lateinit var mSetPasswordEt: EditText
    private lateinit var mLoginBtn: Button
    private var mPrivateNotice: TextView? = null
    /**
     * Result of the last invite-code check. Registration with a non-empty invite field needs it to
     * be true.
     */
    private var mIsCheckInvite = false
    private var mIsForgetTag = false
    /**
     * Drives the eye icon and the password field's transformation method. register_btn reapplies
     * the matching icon.
     */
    private var mIsPassWordVisible = false
    /**
     * Guards initInputVerificationCode so the code field gets a single watcher, however many SMS
     * sends succeed.
     */
    private var mIsVerificationWatcherAdded = false

    /**
     * Tag the phone icon gets when it shows the clear image; onClick clears the field only for
     * this tag. The pass/fail branches do not change the tag.
     */
    private val EDIT_CLEAR_TAG = 1100
    private val EDIT_VERIFY_PASS_TAG = 1200
    private val STEP_GET_VERIFICATION_CODE = 1
    private val STEP_COMMIT_USER_INFO = 2
    private val KEY_PHONE = "phone"
    private val KEY_COUNTRY = "country"

    /**
     * The icon beside the phone field works both as the clear button and as the validity marker.
     */
    private lateinit var mPhoneVerifyIv: ImageView
    /**
     * The phone watcher sets this back to the first step whenever the field is emptied or shows
     * the clear icon.
     */
    private var mStep = STEP_GET_VERIFICATION_CODE


    /**
     * initView must run before the extras are read, because filling the phone field fires its
     * watcher, and that watcher uses views initView assigns. Reset mode and bind mode both hide
     * the invite row.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        initBottomTips(findViewById(R.id.login_bottom_tips_tv))
        initView()
        mAuthType = intent.getStringExtra("extra_key_account_typE")
        mPhoneNumber = intent.getStringExtra(EXTRA_KEY_PHONE_NUMBER)
        if (TextUtils.isEmpty(mAuthType)) {
            mAuthType = "phone"
        }
        // A prefilled number goes through setText, so the watcher refreshes mPhoneNumber and the
        // icon just as typing would.
        if (TextUtils.isEmpty(mPhoneNumber)) {
            mPhoneNumber = ""
        } else {
            mPhoneNumberEt.setText(mPhoneNumber)
        }

        mIsResetPasswordMode = "action_reset_password" == intent.action
        if (mIsResetPasswordMode) {
            setupResetPasswordView()
            mSmsType = 1
            findViewById<ImageView>(com.ccvideo.R.id.line_invite).visibility = View.GONE
            findViewById<RelativeLayout>(com.ccvideo.R.id.rl_invite).visibility = View.GONE
        } else {
            mSmsType = 0
        }

        if (mAuthType != "phone") {
            setupBindPhoneView()
        }
    }

    /**
     * Runs on every start, including the return from CountryCodeListActivity, so a newly picked
     * country appears in the two text views.
     */
    override fun onStart() {
        Utils.updateCountryCode(this, mSelectCountryNameTv, mSelectCountryCodeTv)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        intent.putExtra(EXTRA_KEY_PHONE_NUMBER, mPhoneNumber)
    }

    override fun onClick(v: View) {
        // Views with no tag give -1. A tag is parsed as an integer, so a tag that is not numeric
        // throws NumberFormatException. For example, the phone icon tagged 1100 passes the
        // EDIT_CLEAR_TAG check and clears the field.
        val tag = if (null == v.tag) -1 else Integer.parseInt(v.tag.toString())
        when (v.id) {
            R.id.clear_phone_number_iv ->
                if (tag == EDIT_CLEAR_TAG) {
                    mPhoneNumberEt.setText("")
                }
            // Switches between plain and masked password text, then moves the cursor back to the
            // end of the text after the method is swapped.
            R.id.clear_set_password_iv ->
                if (!mIsPassWordVisible) {
                    mSetPassword.setImageResource(R.drawable.login_show)
                    mIsPassWordVisible = true
                    //设置显示密码
                    mSetPasswordEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    //密码光标定位到结尾
                    mSetPasswordEt.setSelection(mSetPasswordEt.text.toString().length)
                } else {
                    mSetPassword.setImageResource(R.drawable.login_display)
                    mIsPassWordVisible = false
                    //设置隐藏密码
                    mSetPasswordEt.transformationMethod = PasswordTransformationMethod.getInstance()
                    mSetPasswordEt.setSelection(mSetPasswordEt.text.toString().length)
                }

            R.id.private_notice1 -> ElovePrivateProtocalDialog.showInstance(mActivity, false)

            //选择国家代码
            R.id.country_code_rl -> {
                mIsForgetTag = true
                startActivity(Intent(this, CountryCodeListActivity::class.java))
            }
            // Hides the keyboard before finishing.
            R.id.close_iv -> {
                com.lantavel.utils.Utils.closeSoftKeyboard(this)
                finish()
            }
            // Records a statistic, then starts the SMS request. The eye icon is reapplied from
            // mIsPassWordVisible.
            R.id.register_btn -> {
                StatisticsUtil.statisticApiEvent("register_finish")
                checkPhoneNumberAndSendSms()
                mSetPassword.setImageResource(if (mIsPassWordVisible) R.drawable.login_show else R.drawable.login_display)
            }
        }
    }


    /**
     * Binds views and attaches the watchers that keep mPhoneNumber, the phone icon and the login
     * button's selected state up to date.
     */
    private fun initView() {
        mSelectCountryNameTv = findViewById<View>(R.id.select_country_tv) as TextView
        mSelectCountryCodeTv = findViewById<View>(R.id.select_code_txv) as TextView
        findViewById<View>(R.id.close_iv).setOnClickListener(this)
        mRegisterTv = findViewById<View>(R.id.common_custom_title_tv) as TextView
        findViewById<View>(R.id.country_code_rl).setOnClickListener(this)
        mPhoneNumberEt = findViewById<View>(R.id.register_phone_et) as EditText
        mVerificationCodeEt = findViewById<View>(R.id.verification_code_et) as EditText
        mSetPasswordEt = findViewById<View>(R.id.set_password_et) as EditText
        mLoginBtn = findViewById<View>(R.id.login_btn) as Button
        mPrivateNotice = findViewById(com.ccvideo.R.id.private_notice1)
        mPrivateNotice!!.visibility
        mLoginBtn.isSelected = false
        mRegisterTv.text = getString(R.string.register)

        // Returning true for IME_ACTION_NEXT marks the action as handled, so the keyboard's Next
        // key does not perform its default action.
        mPhoneNumberEt.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener actionId == EditorInfo.IME_ACTION_NEXT
        }

        mPhoneNumberEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Example: with ApiConstant.VALUE_COUNTRY_CODE equal to "86_", an 11-character entry
            // gets a pass or fail icon from ValidateParam. A 10-character entry, or any length
            // under another country value, gets the clear icon tagged 1100.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val mPhoneNumbers = s.toString()
                mPhoneNumber = mPhoneNumbers
                Logger.i(TAG, "Phone Number: $mPhoneNumbers")
                if (mPhoneNumbers.length == 0) {
                    mPhoneVerifyIv.setImageDrawable(null)
                    mStep = STEP_GET_VERIFICATION_CODE
                } else {
                    if (mPhoneNumbers.length == 11 && ApiConstant.VALUE_COUNTRY_CODE == "86_") {
                        mPhoneVerifyIv.setVisibility(View.VISIBLE)
                        if (ValidateParam.validatePhone(mPhoneNumber)) {
                            mPhoneVerifyIv.setImageResource(R.drawable.login_icon_test_pass)
                        } else {
                            mPhoneVerifyIv.setImageResource(R.drawable.login_icon_test_fail)
                        }
                    } else {
                        // Always true here, because the empty case was handled above.
                        if (mPhoneNumbers.length > 0) {
                            mPhoneVerifyIv.setVisibility(View.VISIBLE)
                            mPhoneVerifyIv.setImageResource(R.drawable.home_icon_lise_close)
                            mPhoneVerifyIv.setTag(EDIT_CLEAR_TAG)
                            mStep = STEP_GET_VERIFICATION_CODE

                        }
                    }

                }
                // Clears the selected state on each edit. afterTextChanged runs next and sets it
                // again through judgeIfCanInput when all three fields have text.
                mLoginBtn.isSelected = false
            }

            override fun afterTextChanged(s: Editable) {
                judgeIfCanInput()

            }
        })
        mPhoneNumberEt.requestFocus()
        mSetPasswordEt.addTextChangedListener(object : AbstractTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                judgeIfCanInput()
            }
        })
        val editText = findViewById<EditText>(com.ccvideo.R.id.et_invite)
        // The ?. skips the watcher when the layout has no invite field. A check is sent only when
        // the text reaches exactly 8 characters. Shortening it later leaves mIsCheckInvite as it
        // was, but registration also requires length 8.
        editText?.addTextChangedListener(object : AbstractTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s!!.toString()
                if (text.length == 8) {
                    checkInviteCode(text)
                }
            }
        })
        // Must be assigned before the phone watcher first fires. onCreate's setText runs only
        // after initView returns.
        mPhoneVerifyIv = findViewById<View>(R.id.clear_phone_number_iv) as ImageView
        mSetPassword = findViewById<View>(R.id.clear_set_password_iv) as ImageView
        mPhoneVerifyIv.setOnClickListener(this)
        mSetPassword.setOnClickListener(this)
        // TimeButton gives the countdown that the SMS callbacks start with startTime and reset
        // with clearTimer.
        mRegisterBtn = findViewById<View>(R.id.register_btn) as TimeButton
        mRegisterBtn.setOnClickListener(this)
    }

    /**
     * Only the title and the password hint change for reset mode. The flow is the same, steered by
     * mIsResetPasswordMode.
     */
    private fun setupResetPasswordView() {
        mRegisterTv.text = getString(R.string.recovery_title)
        mSetPasswordEt.hint = getString(R.string.msg_login_set_new_password)
    }

    private fun setupBindPhoneView() {
        (findViewById<TextView>(R.id.common_title_tv)).setText(R.string.title_bind_phone)
        findViewById<ImageView>(com.ccvideo.R.id.line_invite).visibility = View.GONE
        findViewById<RelativeLayout>(com.ccvideo.R.id.rl_invite).visibility = View.GONE

    }

    /**
     * The first call adds a watcher to the code field; later calls add nothing. It is called after
     * every SMS send that reaches the code-entry step.
     */
    private fun initInputVerificationCode() {
        if (mIsVerificationWatcherAdded) {
            return
        }
        mIsVerificationWatcherAdded = true
        mVerificationCodeEt.addTextChangedListener(object : AbstractTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // Only an exact length of 4 starts verification, so a longer entry never triggers
                // it. Every edit still reevaluates the login button.
                if (mVerificationCodeEt.text.length == 4) {
                    closeKeyboard(mVerificationCodeEt, this@RegisterActivity)
                    verifySmsCode()
                }
                judgeIfCanInput()
            }
        })
    }


    /**
     * Skips the check when there is no network. Otherwise it hides the keyboard and asks the
     * server. On success the tag icon shows pass or fail from isCheck, and a null result throws at
     * the !!.
     */
    private fun checkInviteCode(inviteCode: String) {
        if (!NetworkUtil.isNetworkAvailable(this, true)) {
            return
        }
        val editText = findViewById<EditText>(com.ccvideo.R.id.et_invite)
        closeKeyboard(editText!!, this)
        ApiHelper.getInstance(this).checkInviteCode(inviteCode,
                object : MyRequestCallBack<InviteCodeEntity>() {
                    override fun onSuccess(result: InviteCodeEntity?) {
                        findViewById<ImageView>(com.ccvideo.R.id.iv_inviteTag).visibility = View.VISIBLE
                        mIsCheckInvite = result!!.isCheck
                        if (mIsCheckInvite) {
                            findViewById<ImageView>(com.ccvideo.R.id.iv_inviteTag).setImageResource(R.drawable.login_icon_test_pass)
                        } else {
                            findViewById<ImageView>(com.ccvideo.R.id.iv_inviteTag).setImageResource(R.drawable.login_icon_test_fail)
                        }
                    }

                    // A failed check clears mIsCheckInvite and leaves the tag icon as it was.
                    override fun onFailure(msg: String?) {
                        mIsCheckInvite = false
                    }
                })
    }

    /**
     * Hides the soft keyboard by the field's window token, with flags 0.
     */
    fun closeKeyboard(mEditText: EditText, mContext: Context) {
        val imm = mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)

    }


    /**
     * The login button is selected only when the code, phone and password fields are all
     * non-empty. For example, code "12", a phone number and an empty password give false. This
     * sets the look only; the click listener is attached by initInputPasswordAction.
     */
    private fun judgeIfCanInput() {
        val verificationCode = mVerificationCodeEt.text.toString()
        val setPassword = mSetPasswordEt.text.toString()
        val canInput = verificationCode.length > 0 && mPhoneNumberEt.text.toString().length > 0 && setPassword.length > 0
        mLoginBtn.isSelected = canInput
    }

    //提交手机号码,进行验证
    private fun checkPhoneNumberAndSendSms() {
        if (TextUtils.isEmpty(mPhoneNumber)) {
            SingleToast.show(this, this.getString(R.string.msg_phone_number_empty))
            return
        }

        if (!ValidateParam.validatePhone(mPhoneNumber)) {
            SingleToast.show(this, this.getString(R.string.msg_phone_number_invalid))
            return
        }
        showLoadingDialog("", false, true)
        val apiHelper = ApiHelper.getInstance(this)

        apiHelper.smsSend(mPhoneNumber, mSmsType, object : MyRequestCallBack<String>() {
            // sms_id is kept whenever the body is non-empty. Code entry begins only when
            // "registered" matches the mode: 1 in reset mode, 0 in register mode. A mismatch shows
            // a toast, and any other value does nothing apart from closing the dialog.
            override fun onSuccess(result: String) {
                if (!TextUtils.isEmpty(result)) {
                    mSmsId = JsonParserUtil.getString(result, "sms_id")
                    if (1 == JsonParserUtil.getInt(result, "registered")) {
                        if (mIsResetPasswordMode) {
                            initInputVerificationCode()
                            //获取短信验证码
                            mRegisterBtn.startTime()
                        } else {
                            SingleToast.show(this@RegisterActivity, R.string.msg_phone_registered)
                        }
                    } else if (JsonParserUtil.getInt(result, "registered") == 0) {
                        if (mIsResetPasswordMode) {
                            SingleToast.show(this@RegisterActivity, R.string.msg_phone_not_registered)
                        } else {
                            mRegisterBtn.startTime()
                            initInputVerificationCode()
                        }
                    }
                }
                dismissLoadingDialog()
            }

            // Maps server error codes to toasts. A user-exists or user-missing code that fits the
            // current mode shows nothing, and the countdown is not reset here.
            override fun onError(errorInfo: String) {
                super.onError(errorInfo)
                dismissLoadingDialog()

                if ("E_USER_NOT_EXISTS" == errorInfo) {
                    if (mIsResetPasswordMode) {
                        SingleToast.show(this@RegisterActivity, R.string.msg_phone_not_registered)
                    }
                } else if ("E_USER_EXISTS" == errorInfo) {
                    if (!mIsResetPasswordMode) {
                        SingleToast.show(this@RegisterActivity, R.string.msg_phone_registered)
                    }
                } else if ("E_SMS_SERVICE" == errorInfo) {
                    SingleToast.show(this@RegisterActivity, R.string.msg_server_exception_retry)
                } else if ("E_SMS_INTERVAL" == errorInfo) {
                    SingleToast.show(this@RegisterActivity, R.string.msg_get_sms_duration_too_short)
                }
            }

            // Resets the countdown and button text so the user can ask for another SMS at once.
            override fun onFailure(msg: String) {
                RequestUtil.handleRequestFailed(msg)
                dismissLoadingDialog()
                mRegisterBtn.clearTimer()
                mRegisterBtn.setText(R.string.get_verification)
            }
        })
    }

    /**
     * Runs after a successful code check. It locks and greys the verified phone field and its
     * icon, and points the login button at verificationPassWord. No other place in this class sets
     * a click listener on that button.
     */
    private fun initInputPasswordAction() {
        if (mPhoneVerifyIv != null) {
            mPhoneVerifyIv.isEnabled = false
        }
        if (mPhoneNumberEt != null) {
            mPhoneNumberEt.isEnabled = false
        }
        if (mPhoneNumberEt != null) {
            mPhoneNumberEt.setTextColor(resources.getColor(R.color.color_9))
        }
        mLoginBtn.setOnClickListener { v -> verificationPassWord() }
    }

    /**
     * Needs a network, a code of at least 4 characters and the mSmsId from the earlier send. Each
     * failed check shows a toast and returns before any request.
     */
    private fun verifySmsCode() {
        if (!NetworkUtil.isNetworkAvailable(this, true)) {
            return
        }
        closeKeyboard(mVerificationCodeEt, this)
        mSmsCode = mVerificationCodeEt.text.toString()
        if (mSmsCode!!.length == 0) {
            SingleToast.show(this, R.string.msg_verify_code_empty)
            return
        } else if (mSmsCode!!.length < 4) {
            SingleToast.show(this, R.string.msg_verify_code_invalid)
            return
        }

        if (TextUtils.isEmpty(mSmsId)) {
            SingleToast.show(this, R.string.msg_verify_failed)
            return
        }
        val apiHelper = ApiHelper.getInstance(this)

        apiHelper.smsVerify(mSmsId, mSmsCode, mAuthType, object : MyRequestCallBack<String>() {
            // "registered" = 0 unlocks the password step in either mode; 1 unlocks it only in
            // reset mode and shows a toast otherwise. "conflicted" = 1 shows a toast in every
            // case. An empty body counts as a failed check.
            override fun onSuccess(result: String) {
                if (!TextUtils.isEmpty(result)) {
                    if (1 == JsonParserUtil.getInt(result, "registered")) {
                        if (mIsResetPasswordMode) {
                            //可以输入新密码
                            initInputPasswordAction()
                        } else {
                            SingleToast.show(this@RegisterActivity, R.string.msg_phone_registered)
                        }
                    } else if (JsonParserUtil.getInt(result, "registered") == 0) {
                        //可以输入密码
                        initInputPasswordAction()
                    }
                    if (1 == JsonParserUtil.getInt(result, "conflicted")) {
                        SingleToast.show(this@RegisterActivity, R.string.msg_sns_account_have_bind)
                    } else {
                        JsonParserUtil.getInt(result, "conflicted")
                    }
                } else {
                    SingleToast.show(this@RegisterActivity, R.string.msg_verify_failed)
                }
            }

            // Clearing the code leaves it at length 0, so the watcher does not start another
            // check; the user types it again.
            override fun onError(errorInfo: String) {
                super.onError(errorInfo)
                SingleToast.show(this@RegisterActivity, R.string.msg_verify_failed)
                mVerificationCodeEt.setText("")
                mVerificationCodeEt.requestFocus()
            }

            override fun onFailure(msg: String) {
                RequestUtil.handleRequestFailed(msg)
            }
        })
    }

    /**
     * Order: empty check, then the validator's codes 1 to 3, then a minimum of 6 characters. For
     * example, a 5-character password that passes the validator is refused with the length
     * message.
     */
    private fun verificationPassWord() {
        // Trims leading and trailing characters up to and including space
        val password = mSetPasswordEt.text.toString().trim { it <= ' ' }
        val validateUserPasswords = ValidateParam.validateUserPasswords(password)
        if (TextUtils.isEmpty(password)) {
            SingleToast.show(this, R.string.msg_password_empty)
            return
        }
        if (1 == validateUserPasswords) {
            SingleToast.show(this, R.string.msg_password_space)
            return
        } else if (2 == validateUserPasswords) {
            SingleToast.show(this, R.string.msg_password_chinese)
            return
        } else if (3 == validateUserPasswords) {
            SingleToast.show(this, R.string.msg_password_asterisk)
            return
        }

        if (password.length < 6) {
            SingleToast.show(this, R.string.msg_password_length)
            return
        } else {
            // Reset sends the phone number and the trimmed password. On success it clears all
            // three fields and finishes; on failure it shows a toast and stays open.
            if (mIsResetPasswordMode) {
                StatisticsUtil.statisticEvent("reset_password")
                ApiHelper.getInstance(this).userResetPassword(mPhoneNumber, password, object : MyRequestCallBack<String>() {
                    override fun onSuccess(result: String) {
                        SingleToast.show(this@RegisterActivity, R.string.msg_reset_password_success)
                        mVerificationCodeEt.setText("")
                        mPhoneNumberEt.setText("")
                        mSetPasswordEt.setText("")
                        finish()
                    }

                    override fun onFailure(msg: String) {
                        RequestUtil.handleRequestFailed(msg)
                        SingleToast.show(this@RegisterActivity, R.string.msg_reset_password_failed)
                    }
                })
            } else if ("phone" == mAuthType) {
                //请求注册
                StatisticsUtil.statisticEvent("register")
                // No registration request is made here. The extras are passed to
                // UserInfoFirstActivity, and this activity stays open under it.
                val bundle = Bundle()
                bundle.putString("authtype", "PHONE")
                val text = findViewById<EditText>(com.ccvideo.R.id.et_invite).text.toString()
                // The invite code is optional. Once typed, it must be 8 characters and have passed
                // the server check, or registration stops with a toast.
                if (text.length != 0) {
                    if (mIsCheckInvite && text.length == 8) {
                        bundle.putString("invite_code", text)
                    } else {
                        SingleToast.show(this, R.string.enter_correct_invite_code)
                        return
                    }
                }
                // The token is the country code value joined to the number, e.g. "86_" followed by
                // the digits.
                bundle.putString("token", ApiConstant.VALUE_COUNTRY_CODE + mPhoneNumber!!)
                if (password.length > 0) {
                    // If hashing throws, the bundle has no password entry and registration
                    // continues without one.
                    try {
                        val md5Password = Utils.getMD5(password)
                        bundle.putString("password", md5Password)
                    } catch (e: Exception) {
                        Logger.e(TAG, "getMD5 string failed !", e)
                    }

                }
                // Unlocks the phone field that initInputPasswordAction locked, so the form can be
                // used again.
                if (mPhoneVerifyIv != null) {
                    mPhoneVerifyIv.isEnabled = true
                }
                if (mPhoneNumberEt != null) {
                    mPhoneNumberEt.isEnabled = true
                }
                if (mPhoneNumberEt != null) {
                    mPhoneNumberEt.setTextColor(resources.getColor(R.color.live_topic_item_text_color))
                }

                val userInfoIntent = Intent(this@RegisterActivity, UserInfoFirstActivity::class.java)
                userInfoIntent.putExtra("extra_is_register", true)
                userInfoIntent.putExtras(bundle)
                startActivity(userInfoIntent)
                // Clearing the phone field fires its watcher, which resets mPhoneNumber to an
                // empty string.
                mVerificationCodeEt.setText("")
                mPhoneNumberEt.setText("")
                mSetPasswordEt.setText("")
            } else {
                // A non-phone auth type outside reset mode only records an error statistic.
                StatisticsUtil.statisticError(TAG, "User register failed ! Cause auth type is empty!")
            }

        }
    }

    /**
     * Any exception from building the tips is printed, and the view keeps its previous text.
     */
    private fun initBottomTips(tipsTv: TextView) {
        try {
            setEllite(tipsTv)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The text is msg_login_agreement + msg_login_user_agreement + and + private_notice.
     * privateNotice holds the user-agreement string, and and holds the private_notice string.
     * Example lengths 10, 4, 1 and 4 give a total of 19. The user-agreement span then covers
     * 19-4-1-4=10 to 14, and the notice span covers 15 to 19.
     */
    private fun setEllite(mTextView: TextView) {
        try {
            val privateNotice = getString(R.string.msg_login_user_agreement)
            val and = getString(R.string.private_notice)
            val agreement = getString(R.string.and)
            val login_user_agreement = getString(R.string.msg_login_agreement)

            val tipsStr = login_user_agreement + privateNotice + agreement + and
            val mSpannableString = SpannableString(tipsStr)

            // Colours the user-agreement part; the click span below covers the same range.
            mSpannableString
                    .setSpan(
                            ForegroundColorSpan(
                                    resources.getColor(R.color.hot_subject_praise_text_color)),
                            tipsStr.length - and.length - agreement.length - privateNotice.length,
                            tipsStr.length - and.length - agreement.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Makes the last part, private_notice, open the protocol dialog.
            mSpannableString
                    .setSpan(
                            object : BaseLoginActivity.NoRefCopySpan() {
                                override fun onClick(widget: View) {
                                    ElovePrivateProtocalDialog.showInstance(this@RegisterActivity, false)
                                }

                                // Uses the highlight colour with no underline, instead of the
                                // default link style.
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.color = resources.getColor(
                                            R.color.hot_subject_praise_text_color)
                                    ds.isUnderlineText = false
                                }
                            },
                            tipsStr.length - and.length,
                            tipsStr.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Makes the user-agreement part open TextActivity with type 0 and that part's string
            // as the title.
            mSpannableString
                    .setSpan(
                            object : BaseLoginActivity.NoRefCopySpan() {
                                override fun onClick(widget: View) {
                                    val agreementIntent = Intent(this@RegisterActivity,
                                            TextActivity::class.java)
                                    agreementIntent.putExtra("extra_type", 0)
                                    agreementIntent.putExtra("extra_title", getString(R.string.msg_login_user_agreement))
                                    startActivity(agreementIntent)
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.color = resources.getColor(
                                            R.color.hot_subject_praise_text_color)
                                    ds.isUnderlineText = false
                                }
                            },
                            tipsStr.length - and.length - agreement.length - privateNotice.length,
                            tipsStr.length - and.length - agreement.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


            // LinkMovementMethod lets the ClickableSpans receive taps. The transparent highlight
            // stops a tapped link from getting a tinted background.
            mTextView.highlightColor = resources.getColor(android.R.color.transparent)
            mTextView.movementMethod = LinkMovementMethod.getInstance()
            mTextView.text = mSpannableString
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A ClickableSpan that is also a NoCopySpan, so Android leaves it out when the text is copied
     * into a new spannable. Both overrides keep the defaults, so subclasses supply the click and
     * styling.
     */
    open class NoRefCopySpan : ClickableSpan(), NoCopySpan {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
        }

        override fun onClick(widget: View) {
        }
    }



}
