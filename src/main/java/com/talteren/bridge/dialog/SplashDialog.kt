/*
 * Shows a consent dialog that cannot be cancelled, with styled text containing two clickable
 * segments that each open a full-height web dialog for an agreement. show() first reads a flag
 * from private SharedPreferences. When the flag is false, it skips the dialog and calls
 * agreeListener straight away. Agreeing writes false to the flag, then calls agreeListener and
 * dismisses. Rejecting only calls rejectListener and dismisses, so the dialog appears again on the
 * next show().
 */
package com.talteren.bridge.dialog

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.SpannableStringBuilderUtils
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.databinding.DialogSplashBinding
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.utils.StaticContent

/**
 * manager is passed to the base class and is also kept so the agreement web dialogs can be opened
 * from the same FragmentManager; both listeners receive this dialog instance.
 */
class SplashDialog(private val manager: FragmentManager, private val agreeListener: (SplashDialog) -> Unit, private val rejectListener: (SplashDialog) -> Unit) : BaseCenterDialog(manager) {

    /** SharePreferences */
    companion object {
        private const val SP_NAME_SPLASH_SETTING = "SP_NAME_SPLASH_SETTING"
        /**
         * The flag defaults to true when the key is absent, so a fresh install always sees the
         * dialog.
         */
        private const val KEY_NAME_FIRST_INSTALL = "KEY_NAME_FIRST_INSTALL"
    }

    /** viewBinding */
    private lateinit var mViewBinding: DialogSplashBinding

    /** 本地缓存 */
    private val mSp : SharedPreferences = EVBaseNetworkClient.getApplicationContext().getSharedPreferences(SP_NAME_SPLASH_SETTING, Context.MODE_PRIVATE)

    private val mDefaultColor : Int
    private val mHighlightColor : Int

    init {
        //设置正常字体颜色
        mDefaultColor = Color.parseColor("#222222")
        //设置高亮字体颜色
        mHighlightColor = Color.parseColor("#FFFF558F")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancellation off, back press and outside taps cannot close the dialog, so only the
        // two buttons close it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogSplashBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //构建弹窗内容
        val spannableStringBuilderUtils : SpannableStringBuilderUtils = SpannableStringBuilderUtils()
        // The two-argument append colours a segment, and the three-argument form also attaches a
        // click action to it, which is how the two agreement titles become tappable.
        val spannableString : SpannableStringBuilder = spannableStringBuilderUtils.append("请你务必审慎阅读、充分理解\"用户协议\"和“隐私政策”各条款,包括但不限于:为了向你提供即时客服、问题定位、内容分享等服务,我们需要收集你的设备信息、操作日志等个人信息.你可阅读", mDefaultColor)
                .append("《用户协议》", mHighlightColor, { showUserAgreement() })
                .append("和", mDefaultColor)
                .append("《隐私政策》", mHighlightColor, { showPrivacyAgreement() })
                .append("了解详细信息。如你同意，请点击'同意'，开始接受我们服务。", mDefaultColor)
                .build()
        mViewBinding.msg.setText(spannableString)
        // Clickable spans only receive taps when the TextView has LinkMovementMethod.
        mViewBinding.msg.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a coloured background from showing on the tapped span.
        mViewBinding.msg.highlightColor = Color.TRANSPARENT
        mViewBinding.tvAgree.setOnClickListener {
            // apply() updates the in-memory preferences immediately, so any show() call made from
            // agreeListener already reads false and skips the dialog.
            mSp.edit().putBoolean(KEY_NAME_FIRST_INSTALL, false).apply()
            agreeListener(this)
            dismiss()
        }
        mViewBinding.tvReject.setOnClickListener {
            rejectListener(this)
            dismiss()
        }
    }

    override fun show() {
        //是否首次安装应用,true-安装,false-更新
        val firstInstall : Boolean = mSp.getBoolean(KEY_NAME_FIRST_INSTALL, true)
        // Example: on first launch getBoolean returns the default true and the dialog is shown;
        // after "agree" it returns false and the agree callback runs without any UI.
        if (firstInstall) { super.show() } else { agreeListener(this) }
    }

    private fun showUserAgreement() {
        //显示用户使用协议
        val builder = WebViewBottomDialog.Builder(manager)
        // A height percent of 1F makes the web dialog take the full height.
        builder.setUrl(StaticContent.user_agreement).setHeightPercent(1F).showTitle().create().show()
    }

    private fun showPrivacyAgreement() {
        //显示用户隐私协议
        val builder = WebViewBottomDialog.Builder(manager)
        builder.setUrl(StaticContent.privacy_agreement).setHeightPercent(1F).showTitle().create().show()
    }

}
