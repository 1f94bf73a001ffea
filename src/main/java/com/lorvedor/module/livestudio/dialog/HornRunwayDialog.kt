/*
 * A bottom-anchored input dialog where the user types text that is mirrored into a preview view
 * scrolling across the screen. The send button passes the typed text to the constructor's block
 * and then closes the dialog. The init block sets up the window, the focus and the listeners once.
 * show resets the text each time the dialog appears. dismiss hides the keyboard and drops the
 * scroll animator, so the next non-empty edit after reopening builds a fresh one.
 */
package com.lorvedor.module.livestudio.dialog

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import com.lorvedor.module.livestudio.R
import kotlinx.android.synthetic.main.live_studio_dialog_horn_run_way.*
import java.util.Objects

class HornRunwayDialog(context: Context, private val block: (content: String) -> Unit) : Dialog(
        context,
        R.style.NoTitle_Dialog_SoftInput) {
    /**
     * Holds the one scroll animator. It stays null until the first non-empty edit and is reset to
     * null in dismiss, so each showing gets at most one animator.
     */
    private var mTranslateAnimation: ObjectAnimator? = null

    init {
        setContentView(R.layout.live_studio_dialog_horn_run_way)

        window?.let {
            it.setGravity(Gravity.BOTTOM)
            val attributes = it.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.setAttributes(attributes)
            // Clearing these flags lets the dialog window take focus and receive input method
            // events, which the soft keyboard needs.
            it.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        horn_sender_nick_name.text = "自己的昵称"
        horn_send_button.setOnClickListener {
            // The text is read at click time, and block runs before dismiss, so the dialog is
            // still showing while the block executes.
            block(horn_edit_text_view.text.toString())
            dismiss()
        }
        horn_edit_text_view.requestFocus()
        horn_edit_text_view.isFocusable = true
        horn_edit_text_view.isFocusableInTouchMode = true
        horn_edit_text_view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
            }

            // Empty text unchecks and disables the send button and puts the hint back in the
            // preview. Non-empty text enables the button and mirrors the text. startAnimation runs
            // on every non-empty edit but only builds the animator once.
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s)) {
                    horn_send_button.isChecked = false
                    horn_send_button.isClickable = false
                    horn_marquee_preview.setText(R.string.at_most_20_words)
                } else {
                    horn_send_button.isChecked = true
                    horn_send_button.isClickable = true
                    horn_marquee_preview.text = s
                    startAnimation()
                }
            }
        })
    }

    /**
     * Slides the preview from one screen width right to one screen width left. For example, on a
     * 1080 px wide display translationX goes from 1080 to -1080 over 5000 ms at constant speed and
     * repeats endlessly.
     */
    private fun startAnimation() {
        if (mTranslateAnimation == null) {
            val mTranslateAnimation = ObjectAnimator.ofFloat(
                    horn_marquee_preview, "translationX", Resources.getSystem().displayMetrics.widthPixels.toFloat(), -Resources.getSystem().displayMetrics.widthPixels.toFloat())
            mTranslateAnimation!!.repeatCount = ObjectAnimator.INFINITE
            mTranslateAnimation!!.duration = 5000
            mTranslateAnimation!!.interpolator = LinearInterpolator()
            mTranslateAnimation!!.start()

            this.mTranslateAnimation = mTranslateAnimation
        }
    }

    /**
     * Runs after super.show so the views exist. Setting empty text fires afterTextChanged with an
     * empty value, which also disables the send button for the new showing.
     */
    override fun show() {
        super.show()
        horn_marquee_preview.setText(R.string.at_most_20_words)
        if (horn_edit_text_view != null) {
            horn_edit_text_view.setText("")
            horn_edit_text_view.setHint(R.string.at_most_20_words)
        }
    }

    /**
     * The keyboard is hidden with the send button's window token while the window still exists.
     * Cancelling and nulling the animator lets startAnimation create a new one later.
     */
    override fun dismiss() {
        if (horn_send_button != null) {
            val im = Objects.requireNonNull(context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)) as InputMethodManager
            im.hideSoftInputFromWindow(horn_send_button.windowToken, 0)
        }

        mTranslateAnimation?.cancel()
        mTranslateAnimation = null

        super.dismiss()
    }
}
