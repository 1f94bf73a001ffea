/*
 * Shows a centred tip that names the anchor in a formatted string, with the name drawn bold at
 * 15dp in color_3. The close icon only dismisses the dialog. The open button runs the caller's
 * block first and then dismisses.
 */
package com.lorvedor.module.livestudio.dialog

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogFansTipBinding
import com.brivatix.common.util.UIUtil
import com.brivatix.ui.dialog.BaseCenterDialog

class FansTipDialog(manager: FragmentManager, val anchorNick: String, private val block: () -> Unit) : BaseCenterDialog(manager) {
    private lateinit var mViewBinding:LiveStudioDialogFansTipBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = LiveStudioDialogFansTipBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tipText = String.format(requireContext().getString(R.string.open_fans_first), anchorNick)
        // indexOf finds the first match, so if the template text already contains the nick
        // earlier, that earlier run is styled. A missing nick gives -1, and setSpan then throws.
        val anchorNickStartIndex = tipText.indexOf(anchorNick)
        val textColorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_3))
        // TextAppearanceSpan takes its size in pixels, so dip2px converts 15dp first.
        val spanStyle = TextAppearanceSpan(null, Typeface.NORMAL, UIUtil.dip2px(requireContext(), 15.0), textColorStateList, null)

        // If a span call throws, the catch only logs the error, and fans_tips is left without the
        // formatted text.
        try {
            val stringBuilder = SpannableStringBuilder(tipText)
            // Covers [start, start + length). For example, a nick of length 3 found at index 5
            // styles characters 5 to 7.
            stringBuilder.setSpan(spanStyle, anchorNickStartIndex, anchorNickStartIndex + anchorNick.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            stringBuilder.setSpan(StyleSpan(Typeface.BOLD), anchorNickStartIndex, anchorNickStartIndex + anchorNick.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            view.findViewById<AppCompatTextView>(R.id.fans_tips).text = stringBuilder
        } catch (e: Exception) {
            e.printStackTrace()
        }
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // block runs before dismiss, so it executes while the dialog is still attached.
        view.findViewById<AppCompatTextView>(R.id.open_fans).setOnClickListener {
            block.invoke()
            dismiss()
        }
    }
}
