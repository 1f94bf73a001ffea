/*
 * Lets a user look up their ID by an order number. The form checks the number and calls
 * ApiHelper.requestRetrieveId; on success it swaps the request layout for a result layout showing
 * nickname, ID and a message. Two checked items act as a pair in which selecting one clears the
 * other, and the acknowledge button closes the screen.
 */
package com.valvivio.video.activity_new

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.base.BaseActivity
import com.valvivio.video.bean.RetrieveIdResultBean
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.SingleToast

class RetrieveIDPasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.retrieve_id_password)
        setWhiteBarColor()
        findViewById<TextView>(R.id.common_custom_title_tv).text = "找回ID"

        // 点击关闭图标返回
        findViewById<AppCompatImageView>(R.id.close_iv).setOnClickListener {
            finish()
        }

        // Each click checks this item and unchecks the other, so after any click exactly one of
        // the two is checked.
        findViewById<AppCompatCheckedTextView>(R.id.order_wechat_item).setOnClickListener {
            findViewById<AppCompatCheckedTextView>(R.id.order_wechat_item).isChecked = true
            findViewById<AppCompatCheckedTextView>(R.id.order_alipay_item).isChecked = false
        }

        findViewById<AppCompatCheckedTextView>(R.id.order_alipay_item).setOnClickListener {
            findViewById<AppCompatCheckedTextView>(R.id.order_wechat_item).isChecked = false
            findViewById<AppCompatCheckedTextView>(R.id.order_alipay_item).isChecked = true
        }

        findViewById<AppCompatCheckedTextView>(R.id.order_next_step).setOnClickListener {
            // 调用找回ID接口
            requestRetrieveId()
        }

        findViewById<AppCompatCheckedTextView>(R.id.order_i_know).setOnClickListener {
            // 点击了解后关闭当前界面
            finish()
        }
    }

    private fun requestRetrieveId() {
        val orderNumber = findViewById<AppCompatEditText>(R.id.order_input_number).text?.toString()

        // Only null or empty input is rejected here; whitespace-only input still reaches the
        // server.
        if (orderNumber.isNullOrEmpty()) {
            SingleToast.show(this, "订单号不能为空哦~")
            return
        }

        ApiHelper.requestRetrieveId(this, orderNumber, object : LotusCallback<RetrieveIdResultBean?>() {

            override fun onSuccess(response: Response<RetrieveIdResultBean?>?) {

                // A missing body leaves the form visible and shows no message.
                if (response?.body() == null) return

                val retrieveIdResult = response.body()

                // Hiding the request layout and showing the result layout switches the screen from
                // input to outcome in one step. The name field fills the ID view.
                findViewById<ConstraintLayout>(R.id.order_request_layout).visibility = View.GONE

                findViewById<LinearLayout>(R.id.order_result_layout).visibility = View.VISIBLE

                findViewById<AppCompatTextView>(R.id.order_nick_name).text = retrieveIdResult?.nickname

                findViewById<AppCompatTextView>(R.id.order_id).text = retrieveIdResult?.name

                findViewById<AppCompatTextView>(R.id.order_update_id_hint).text = retrieveIdResult?.msg
            }

            override fun onLotusError(code: Int, message: String?) {
                super.onLotusError(code, message)
                // The server's message is shown as a toast and the form stays visible for another
                // try.
                SingleToast.show(this@RetrieveIDPasswordActivity, message)
            }
        })
    }
}
