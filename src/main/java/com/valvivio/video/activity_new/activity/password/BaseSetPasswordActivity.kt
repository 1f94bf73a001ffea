/*
 * Lets the user choose a password by typing it twice, then sends its MD5 hash to the init-password
 * endpoint. initViews wires the click handler and one text watcher that keeps the confirm button
 * enabled only while both fields hold non-blank text. The IS_FROM_SETTING extra picks between a
 * settings layout, with back arrow and title, and a first-run layout with a skip action. Pressing
 * confirm runs checkPassWord, which validates locally and only then calls setPassword; a
 * successful reply closes the screen and records that a password is set. Skipping or pressing
 * hardware back instead records that the prompt should not be shown.
 */
package com.valvivio.video.activity_new.activity.password

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.legacy.widget.Space

import com.brivatix.common.util.StringUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.RetInfoCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.activity_new.base.BaseInjectActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.chat_new.base.BaseEntity
import com.valvivio.video.db.Preferences
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.utils.SingleToast

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseSetPasswordActivity : BaseInjectActivity(), View.OnClickListener {

    /**
     * Whether the first field currently shows plain text; starts hidden and is flipped by each tap
     * on show_password_iv.
     */
    private var mIsPassWordShow: Boolean = false
    /**
     * Same visibility state, kept separately for the confirmation field.
     */
    private var mIsAgainPassWordShow: Boolean = false
    /**
     * Set from the IS_FROM_SETTING extra in initViews; true means the screen was opened from
     * settings rather than as a first-run prompt.
     */
    private var mIsFromManage: Boolean = false

    // Views of activity_setting_password, looked up on each access
    val confirm_btn: Button?
        get() = findViewById(R.id.confirm_btn)

    val v_status_space: Space?
        get() = findViewById(R.id.v_status_space)

    val iv_common_back: AppCompatImageView?
        get() = findViewById(R.id.iv_common_back)

    val tv_title_fun: AppCompatTextView?
        get() = findViewById(R.id.tv_title_fun)

    val show_confirm_password_iv: ImageView?
        get() = findViewById(R.id.show_confirm_password_iv)

    val show_password_iv: ImageView?
        get() = findViewById(R.id.show_password_iv)

    val first_set_psd_tv: TextView?
        get() = findViewById(R.id.first_set_psd_tv)

    val tv_common_title: AppCompatTextView?
        get() = findViewById(R.id.tv_common_title)

    val et_input_agagin: EditText?
        get() = findViewById(R.id.et_input_agagin)

    val et_input: EditText?
        get() = findViewById(R.id.et_input)


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusMessage(msg: EventBusMessage?) {

        // Ignores messages once the activity is finishing or when the message is null.
        if (!isFinishing && msg != null) {
            when (msg.what) {
            }
        }
    }

    override fun initViews() {
        confirm_btn?.setOnClickListener(this)
        tv_title_fun?.setOnClickListener(this)
        iv_common_back?.setOnClickListener(this)
        show_password_iv?.setOnClickListener(this)
        show_confirm_password_iv?.setOnClickListener(this)
        setStatusHeight(v_status_space)
        registerEventBus()
        tv_common_title?.setText(R.string.msg_login_set_password)
        tv_title_fun?.setText(R.string.splash_next_step)
        // Defaults to false, so a launch without the extra shows the first-run layout with the
        // skip action and no back arrow.
        mIsFromManage = intent.getBooleanExtra(IS_FROM_SETTING, false)
        if (mIsFromManage) {
            tv_title_fun?.visibility = View.GONE
            tv_common_title?.visibility = View.VISIBLE
            iv_common_back?.visibility = View.VISIBLE
            first_set_psd_tv?.visibility = View.GONE
        } else {
            tv_title_fun?.visibility = View.VISIBLE
            tv_common_title?.visibility = View.GONE
            iv_common_back?.visibility = View.GONE
            first_set_psd_tv?.visibility = View.VISIBLE
        }

        // One watcher serves both fields, so editing either of them re-checks both through
        // isNotEmpty.
        val textWatch = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                confirm_btn?.isEnabled = isNotEmpty()

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        }
        et_input?.addTextChangedListener(textWatch)
        et_input_agagin?.addTextChangedListener(textWatch)

    }

    /**
     * Returns true only if both fields are non-blank after trimming characters up to space; for
     * example, "  " in the first field gives false without the second field being read.
     */
    private fun isNotEmpty(): Boolean {

        var input = et_input?.text.toString()
        return if (TextUtils.isEmpty(input.trim { it <= ' ' })) {
            false
        } else {
            input = et_input_agagin?.text.toString()
            return !TextUtils.isEmpty(input.trim { it <= ' ' })
        }
    }

    override fun loadData() {
    }

    private fun setPassword(newPassWord: String) {

        // The value passed in is the MD5 string built by checkPassWord, not the typed text.
        OkGo.post<BaseEntity>(ApiConstant.getInitPassword())
                .tag(this)
                .params("password", newPassWord)
                .execute(object : RetInfoCallback<BaseEntity>() {

                    override fun onSuccess(response: Response<BaseEntity?>) {

                        val baseEntity = response.body()
                        Log.i("SetPasswordLog", "result = " + baseEntity)

                        // Any non-null body counts as success; its content is not inspected.
                        baseEntity?.let {
                            if (!isFinishing) {
                                finish()
                                // finish only schedules closing, so this flag write still runs; it
                                // records that the user now has a password.
                                Preferences.getInstance(applicationContext).putBoolean("user_set_password", true)
                            }
                        }
                    }

                    override fun onLotusError(code: Int, msg: String?) {
                        super.onLotusError(code, msg)
                        Log.i("SetPasswordLog", "onLotusError($code, $msg)")
                        // Shows the server message as given, even if the activity is finishing.
                        SingleToast.show(this@BaseSetPasswordActivity, msg)
                    }

                    override fun onErrorInfo(retval: String, reterr: String) {
                        super.onErrorInfo(retval, reterr)
                        Log.i("SetPasswordLog", "onErrorInfo($retval, $reterr)")
                        if (!isFinishing) {
                            SingleToast.show(this@BaseSetPasswordActivity, reterr)
                        }
                    }

                    override fun onError(response: Response<BaseEntity?>) {
                        super.onError(response)
                        Log.i("SetPasswordLog", "onError($response)")
                        if (!isFinishing) {
                            // Uses the application context for the toast, so it does not depend on
                            // this activity.
                            SingleToast.show(YZBApplication.getApp(), R.string.msg_network_bad_check_retry)
                        }
                    }
                })
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_setting_password
    }

    /**
     * Checks run in order and stop at the first failure: mismatch, then StringUtils.checkPassword,
     * then length. For example, "abc12" typed twice matches, and if checkPassword accepts it, it
     * still fails the length check because 5 < 6, showing msg_password_invalid.
     */
    private fun checkPassWord() {
        val passWord = et_input?.text.toString().trim { it <= ' ' }
        val confirmPassWord = et_input_agagin?.text.toString().trim { it <= ' ' }

        if (confirmPassWord != passWord) {
            SingleToast.show(applicationContext, R.string.msg_inconsistent_password)
        } else if (!StringUtils.checkPassword(passWord)) {
            SingleToast.show(applicationContext, R.string.msg_password_invalid)
        } else if (passWord.length < 6 || confirmPassWord.length < 6) {
            SingleToast.show(applicationContext, R.string.msg_password_invalid)
        } else {
            // Only the MD5 hash of the trimmed password is sent.
            setPassword(StringUtils.md5(passWord))
        }

    }

    companion object {

        /**
         * Intent extra key read in initViews; ManagePasswordSelectorActivity sets it to true.
         */
        const val IS_FROM_SETTING = "IS_FROM_SETTING"

        private val TAG = BaseSetPasswordActivity::class.java.simpleName
    }

    override fun onClick(v: View?) {
        // The skip action, which is visible only in the first-run layout, closes without setting a
        // password and turns off the prompt flag.
        if (v == tv_title_fun) {
            finish()
            Preferences.getInstance(applicationContext).putBoolean("user_show_set_password", false)
        } else if (v == confirm_btn) {

            checkPassWord()
        } else if (v == iv_common_back) {
            finish()
        } else if (v == show_password_iv) {
            // HideReturnsTransformationMethod shows the text plainly and
            // PasswordTransformationMethod masks it; the icon follows the state.
            if (!mIsPassWordShow) {
                show_password_iv?.setImageResource(R.drawable.icon_show_psd)
                mIsPassWordShow = true
                et_input?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                // Puts the cursor back at the end of the text after the method swap.
                et_input?.setSelection(et_input?.text.toString().length)
            } else {
                show_password_iv?.setImageResource(R.drawable.icon_close_psd)
                mIsPassWordShow = false
                et_input?.transformationMethod = PasswordTransformationMethod.getInstance()
                et_input?.setSelection(et_input?.text.toString().length)
            }

        } else if (v == show_confirm_password_iv) {
            // Same toggle for the confirmation field, using its own state flag.
            if (!mIsAgainPassWordShow) {
                show_confirm_password_iv?.setImageResource(R.drawable.icon_show_psd)
                mIsAgainPassWordShow = true
                et_input_agagin?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                et_input_agagin?.setSelection(et_input_agagin?.text.toString().length)
            } else {
                show_confirm_password_iv?.setImageResource(R.drawable.icon_close_psd)
                mIsAgainPassWordShow = false
                et_input_agagin?.transformationMethod = PasswordTransformationMethod.getInstance()
                et_input_agagin?.setSelection(et_input_agagin?.text.toString().length)
            }
        }
    }


    /**
     * Hardware back acts like skip and also clears user_show_set_password, while the toolbar back
     * arrow in onClick only finishes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            Preferences.getInstance(applicationContext).putBoolean("user_show_set_password", false)
            finish()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }


}
