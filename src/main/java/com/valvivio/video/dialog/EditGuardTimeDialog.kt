/*
 * Lets the user pick a whole number of months, at least 1, in an edit field with minus and plus
 * buttons, then buys guardian time through ApiHelper.buyGuardianAdvance. show() packs the anchor
 * uid, vid and guardian id into arguments and sets callback directly, and onViewCreated reads the
 * arguments back and wires the controls. Confirm starts only one request at a time: mBuying guards
 * it, and onFinish clears it. Success reports true and closes the dialog. Error code 19009 closes
 * it, reports false and opens the not-enough-money dialog, while other errors only show a toast.
 */
package com.valvivio.video.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brivatix.common.util.StringUtils
import com.brivatix.common.util.UIUtil
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.DialogUtil
import com.valvivio.video.utils.SingleToast

class EditGuardTimeDialog : DialogFragment() {
    companion object {
        /**
         * Arguments survive fragment recreation, but callback lives only in the property, so later
         * calls check isInitialized first.
         */
        fun show(fragmentManager: FragmentManager, anchorUid: String, vid: String, guardianId: String, callback: (Boolean)->Unit) {
            EditGuardTimeDialog().apply {
                arguments = Bundle().apply {
                    putString("anchorUid", anchorUid)
                    putString("vid", vid)
                    putString("guardianId", guardianId)
                }
                this.callback = callback
            }.show(fragmentManager, EditGuardTimeDialog::class.java.simpleName)
        }
    }

    var mAnchorUid = ""
    var mGuardianId = ""
    var mVid = ""
    lateinit var callback: (Boolean)->Unit
    /**
     * True while a purchase request is in flight, which makes repeated confirm taps do nothing.
     */
    private var mBuying = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.NoTitle_Dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // The attributes are read, changed and written back; the write-back applies the fixed
            // 270dp width and wrapping height.
            val params = it.attributes //width,height要重新赋值
            params?.width = UIUtil.dip2px(it.context, 270.0) // 窗口的宽
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT// 窗口的高
            it.attributes = params
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_edit_guard_time, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to empty strings, which are then sent to the request as they
        // are.
        mAnchorUid = arguments?.getString("anchorUid") ?: ""
        mVid = arguments?.getString("vid") ?: ""
        mGuardianId = arguments?.getString("guardianId") ?: ""

        // Puts the cursor after the initial text.
        requireView().findViewById<EditText>(com.ccvideo.R.id.et_time).setSelection(requireView().findViewById<EditText>(com.ccvideo.R.id.et_time).text.length)

        requireView().findViewById<ImageView>(com.ccvideo.R.id.iv_cut_down_time).setOnClickListener {
            val time = StringUtils.formatToInt(requireView().findViewById<EditText>(com.ccvideo.R.id.et_time).text.toString())
            // Decrements only above 1, so the minus button never goes below 1: 3 becomes 2, and 1
            // stays 1.
            if (time > 1) {
                requireView().findViewById<EditText>(com.ccvideo.R.id.et_time).setText((time - 1).toString())
                requireView().findViewById<EditText>(com.ccvideo.R.id.et_time).setSelection(requireView().findViewById<EditText>(com.ccvideo.R.id.et_time).text.length)
            }
        }
        requireView().findViewById<ImageView>(com.ccvideo.R.id.iv_add_time).setOnClickListener {
            val time = StringUtils.formatToInt(requireView().findViewById<EditText>(com.ccvideo.R.id.et_time).text.toString())
            // No upper bound: each tap adds one to whatever formatToInt returns.
            requireView().findViewById<EditText>(com.ccvideo.R.id.et_time).setText((time + 1).toString())
            requireView().findViewById<EditText>(com.ccvideo.R.id.et_time).setSelection(requireView().findViewById<EditText>(com.ccvideo.R.id.et_time).text.length)
        }
        requireView().findViewById<EditText>(com.ccvideo.R.id.et_time).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any text that parses below 1 is replaced with "1". The setText call re-enters
                // this watcher, but 1 passes the check, so it stops there. Example: typing 0
                // leaves 1 in the field.
                if (!isTargetMonth()) {
                    requireView().findViewById<EditText>(com.ccvideo.R.id.et_time).setText("1")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        requireView().findViewById<TextView>(com.ccvideo.R.id.tv_edit_time_cancel).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(com.ccvideo.R.id.tv_edit_time_confirm).setOnClickListener {
            // Ignores the tap once the fragment has no context.
            context ?: return@setOnClickListener
            // mBuying is set before the call and cleared only in onFinish, so taps during a
            // request are ignored.
            if (isTargetMonth() && !mBuying) {
                mBuying = true
                // The field's raw text is sent as the month string, not the parsed number.
                buyGuardianAdvance(mAnchorUid, mGuardianId, requireView().findViewById<EditText>(com.ccvideo.R.id.et_time).text.toString(), mVid)
            }
        }
    }

    /**
     * True when the field's text parses to at least 1; the watcher and the confirm button both
     * rely on it.
     */
    fun isTargetMonth(): Boolean {
        val time = StringUtils.formatToInt(requireView().findViewById<EditText>(com.ccvideo.R.id.et_time).text.toString())
        return time >= 1
    }

    private fun buyGuardianAdvance(anchorUid: String, guardianId: String, month: String, vid: String) {
        ApiHelper.buyGuardianAdvance(context, anchorUid, guardianId, month, vid, object : LotusCallback<Any?>() {
            override fun onSuccess(response: Response<Any?>) {
                // Guarded because a dialog not opened through show() has no callback assigned.
                if (::callback.isInitialized) callback(true)
                dismiss()
            }

            override fun onErrorInfo(retval: String?, reterr: String?) {
                super.onErrorInfo(retval, reterr)
                if (reterr != null) {
                    // Uses the application context, which does not depend on this fragment still
                    // being attached.
                    SingleToast.show(YZBApplication.getApp() as Context, reterr)
                }
            }

            override fun onLotusError(code: Int, message: String?) {
                super.onLotusError(code, message)
                if (message != null) {
                    SingleToast.show(YZBApplication.getApp() as Context, message)
                }
                // Only this code closes the dialog; for any other code it stays open and confirm
                // works again after onFinish.
                if (code == 19009) {
                    dismiss()
                    if (::callback.isInitialized) callback(false)
                    DialogUtil.showMoneyNotEnoughDialog1(activity, false)
                }
            }

            override fun onFinish() {
                super.onFinish()
                // Clearing the flag here re-enables confirm once the request ends.
                mBuying = false
            }
        })
    }

    /**
     * Dismisses the underlying Dialog directly, and falls back to DialogFragment.dismiss() only if
     * that throws.
     */
    override fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            super.dismiss()
        }
    }
}
