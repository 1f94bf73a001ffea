/*
 * Bottom sheet that lets an anchor remove a target user from the live room, either for a typed
 * number of minutes, for the current live session, or forever. initView routes every button to
 * onClick. onClick checks the minute input, drives the stepper buttons, and then calls kick, which
 * sends both names and a type code to AnchorManagerModel.kickOutRoom. When the reply arrives, the
 * sheet closes and then either shows a success toast or, for the E_VIP_LEVEL code, opens
 * KickUserResultDialog with the server message.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lorvedor.module.livestudio.R
import com.brivatix.commen.util.DoubleClickChecker
import com.brivatix.commen.util.FastToast
import com.brivatix.commen.util.StringUtils
import com.talteren.network.model.AnchorManagerModel

class KickOutUserDialog @JvmOverloads constructor(context: Context, val mAnchorName: String = "", val mTargetName: String = "") : Dialog(context, R.style.NoTitle_Dialog), View.OnClickListener {

    /**
     * Holds the last stepper value. It is re-read from the text field before each step, so a value
     * typed by hand is the one the stepper counts from.
     */
    private var kickTime = 1
    val anchorManagerModel by lazy { AnchorManagerModel() }
    companion object {
        /**
         * Kick type codes. Only TYPE_MINUTE carries a minute count; the other two send an empty
         * number.
         */
        const val TYPE_MINUTE = "1"
        const val TYPE_THIS_LIVE = "2"
        const val TYPE_FOREVER = "3"
        /**
         * Reply code that opens the failure result dialog instead of showing a toast.
         */
        const val E_VIP_LEVEL = "E_VIP_LEVEL"
    }

    init {
        setContentView(R.layout.live_dialog_kickout_somebody_layout)
        // The sheet spans the full width, takes its content height, sits at the bottom and slides
        // in.
        window?.let { window ->
            window.setWindowAnimations(R.style.Dialog_Anim_Slide)
            val layoutParams = window.attributes
            layoutParams.width = MATCH_PARENT
            layoutParams.height = WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView()
    }

    private fun initView() {
        findViewById<EditText>(R.id.text_input_time).setText("" + kickTime)
        // Puts the cursor after the initial "1" so that typing appends to it.
        findViewById<EditText>(R.id.text_input_time).setSelection(findViewById<EditText>(R.id.text_input_time).text.toString().length)
        findViewById<AppCompatTextView>(R.id.kick_btn_cancel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.kick_btn_confirm).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.kick_forever).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.kick_this_live).setOnClickListener(this)
        findViewById<AppCompatCheckedTextView>(R.id.select_kick_time).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.iv_kick_time_reduce).setOnClickListener(this)

        findViewById<AppCompatImageView>(R.id.iv_kick_time_add).setOnClickListener(this)
    }

    override fun onClick(v: View) {

        // A click reported as a fast repeat is dropped before the view id is checked, so the
        // action does not run twice.
        if (DoubleClickChecker.isFastDoubleClick()) {
            return
        }

        when (v.id) {
            R.id.kick_btn_cancel -> dismiss()
            R.id.kick_btn_confirm -> {
                // The minute option must be ticked before confirm sends anything. The forever and
                // this-live buttons kick directly without this check.
                if (!findViewById<AppCompatCheckedTextView>(R.id.select_kick_time).isChecked) {
                    FastToast.show(context, R.string.kick_notice_select_time)
                    return
                }
                val minute = StringUtils.formatToInt(findViewById<EditText>(R.id.text_input_time).text.toString())
                // The accepted range is 1 to 999. For example, typing 30 sends kick("1", "30"),
                // typing 0 shows one notice, and typing 1000 shows another.
                if (minute <= 0) {
                    FastToast.show(context, R.string.kick_notice_input_time2)
                    return
                }
                if (minute <= 999) {
                    kick(TYPE_MINUTE, "" + minute)
                } else {
                    FastToast.show(context, R.string.kick_notice_input_time3)
                }
            }
            R.id.kick_forever -> kick(TYPE_FOREVER,"")
            R.id.kick_this_live -> kick(TYPE_THIS_LIVE,"")
            R.id.select_kick_time -> findViewById<AppCompatCheckedTextView>(R.id.select_kick_time).toggle()
            R.id.iv_kick_time_reduce -> {
                kickTime = StringUtils.formatToInt(findViewById<EditText>(R.id.text_input_time).text.toString())
                // The decrement stops at 1, so the stepper never writes 0. The increment branch
                // has no upper limit; values above 999 are only rejected on confirm.
                if (kickTime > 1) {
                    kickTime--
                    findViewById<EditText>(R.id.text_input_time).setText("" + kickTime)
                    findViewById<EditText>(R.id.text_input_time).setSelection(findViewById<EditText>(R.id.text_input_time).text.toString().length)
                }
            }
            R.id.iv_kick_time_add -> {
                kickTime = StringUtils.formatToInt(findViewById<EditText>(R.id.text_input_time).text.toString())
                kickTime++
                findViewById<EditText>(R.id.text_input_time).setText("" + kickTime)
                findViewById<EditText>(R.id.text_input_time).setSelection(findViewById<EditText>(R.id.text_input_time).text.toString().length)
            }
            else -> Unit
        }
    }

    private fun kick(type: String, number: String) {
        // The sheet is dismissed on every reply. Codes other than "ok" and E_VIP_LEVEL close it
        // without any message.
        anchorManagerModel.kickOutRoom(mAnchorName, mTargetName, type, number) {
            dismiss()
            if (it.code == "ok") {
                FastToast.show(context, R.string.operate_success)
            } else if (it.code == E_VIP_LEVEL) {
                KickUserResultDialog(context, KickUserResultDialog.TYPE_KICK_FAILED, it.message).show()
            }
        }
    }
}
