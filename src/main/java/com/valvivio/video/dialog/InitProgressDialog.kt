/*
 * Shows a bottom-anchored progress panel during app config initialisation that the user cannot
 * dismiss. It starts at 10 out of 100 with a wait message. Callers then push updates through
 * setProgress and setProgressText. Both setters look the views up on every call, so they do
 * nothing before the view is created or after it is destroyed.
 */
package com.valvivio.video.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.qzsoup.R

class InitProgressDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_init_progress, container, false)
    }

    /**
     * Dismisses the Dialog directly when one exists, and otherwise falls back to the fragment
     * dismissal. If the first attempt throws, the fragment dismissal is tried once more from the
     * catch block.
     */
    override fun dismiss() {
        try {
            if (dialog != null) dialog?.dismiss() else super.dismiss()
        } catch (e: Exception) {
            super.dismiss()
        }
    }

    /**
     * A zero dim and a transparent background leave only the layout's own content visible over the
     * screen.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.dimAmount = 0f
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // With both flags off, neither outside taps nor the system back key close the panel, so
        // only dismiss removes it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A max of 100 lets setProgress values act as percentages; for example, 10 fills a tenth
        // of the bar.
        view?.findViewById<ProgressBar>(com.ccvideo.R.id.progressBar)?.max = 100
        setProgress(10)
        setProgressText(getString(R.string.please_wait_init_app_config))
    }

    /**
     * The view is null before onViewCreated or after the view is destroyed, so the call changes
     * nothing then.
     */
    fun setProgressText(text: String) {
        view?.findViewById<AppCompatTextView>(com.ccvideo.R.id.progress_tip)?.text = text
    }

    /**
     * No bounds are applied here, so the value is read against the max of 100 set in
     * onViewCreated.
     */
    fun setProgress(progress: Int) {
        view?.findViewById<ProgressBar>(com.ccvideo.R.id.progressBar)?.progress = progress
    }
}
