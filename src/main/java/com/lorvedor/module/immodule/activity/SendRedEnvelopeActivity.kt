/*
 * Lets the user enter an amount and an optional title for a red envelope and sends it to one chat
 * partner. The submit button validates the amount, then asks SendRedEnvelopeModel to create the
 * envelope. The observer registered in onCreate receives the result, posts a red-envelope message
 * through EVIMClient's chat manager to the remoteImId from the launch intent, and closes the
 * screen.
 */
package com.lorvedor.module.immodule.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.model.SendRedEnvelopeModel
import com.lorvedor.sdk.im.EVIMClient

/**
 *@Describe 发送红包页面
 */
class SendRedEnvelopeActivity : AppCompatActivity() {
    private val sendRedEnvelopeModel: SendRedEnvelopeModel by lazy { ViewModelProvider(this).get(SendRedEnvelopeModel::class.java) }
    private val sendEnvelopeResponseObserver: SendEnvelopeResponseObserver by lazy { SendEnvelopeResponseObserver() }
    /**
     * Recipient id read from the launch intent; empty when the extra is absent.
     */
    var remoteImId: String = ""
    companion object {
        private const val EXTRA_REMOTE_IM_ID = "EXTRA_REMOTE_IM_ID"
        @JvmStatic
        fun startActivity(activity: Context?, remoteImId: String?) {
            if(activity!=null){
                val intent = Intent(activity, SendRedEnvelopeActivity::class.java)
                intent.putExtra(EXTRA_REMOTE_IM_ID, remoteImId)
                activity?.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 23, status bar icons are drawn dark and the layout extends under the status
        // bar. From API 21, the status bar is coloured white.
        if (Build.VERSION.SDK_INT >= 23) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.WHITE)
        }
        setContentView(R.layout.activity_send_red_envelop)

        findViewById<AppCompatImageView>(R.id.iv_common_back)?.setOnClickListener {
            finish()
        }
        // observeForever is not bound to the lifecycle, so onDestroy removes this observer.
        sendRedEnvelopeModel.sendEnvelopeResponse.observeForever(sendEnvelopeResponseObserver)
        remoteImId = intent.getStringExtra(EXTRA_REMOTE_IM_ID).orEmpty()
        findViewById<AppCompatButton>(R.id.btn_submit).setOnClickListener {
            sendRedEnvelope()
        }
    }

    private fun sendRedEnvelope() {
        // The default title string is used unless the title field holds text.
        var title = getString(R.string.red_pack_default_title_flag)
        if (!TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.red_pack_title).getText())) {
            title = findViewById<AppCompatEditText>(R.id.red_pack_title).getText().toString()
        }
        // The raw amount text is passed on as a string only after it passes validation.
        if (checkCoinEnable(findViewById<AppCompatEditText>(R.id.coin_amount_edit).text)) {
            sendRedEnvelopeModel.sendRedEnvelope(findViewById<AppCompatEditText>(R.id.coin_amount_edit).text.toString(), "1", title)
        }
    }

    private fun checkCoinEnable(text: Editable?): Boolean {
        // Empty input or the exact text "0" is rejected with a toast.
        if (TextUtils.isEmpty(text) || text.toString() == "0") {
            Toast.makeText(this, R.string.e_number_null, Toast.LENGTH_SHORT).show()
            return false
        }
        // The upper bound is inclusive: "99999" passes and "100000" is rejected.
        if (text.toString().toBigInteger() > java.math.BigInteger.valueOf(99999)) {
            Toast.makeText(this, R.string.red_send_too_much_tip, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        sendRedEnvelopeModel.sendEnvelopeResponse.removeObserver(sendEnvelopeResponseObserver)
    }

    inner class SendEnvelopeResponseObserver : Observer<SendRedEnvelopeModel.RedEnvelope?> {
        override fun onChanged(t: SendRedEnvelopeModel.RedEnvelope?) {
            // Null fields in the result fall back to empty strings for id and title.
            EVIMClient.instance.chatManager.sendRedEnvelopeMessage(
                remoteImId,
                t?.id.orEmpty(),
                t?.title.orEmpty(),
                t?.amount.toString())
            // The screen closes after each result the observer receives.
            finish()
        }
    }

}
