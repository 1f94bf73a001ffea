/*
 * Shows a centered popup with an image loaded from a URL and a line of text made of a localized
 * message followed by a name, both styled through spans. The layout is set and the window sized
 * once in init, so show(url, name) can find its views directly. setColorBg builds the styled text
 * and can also be used on its own for any TextView.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R

class ComposeFinishDialog(context: Context) : Dialog(context, R.style.NoTitle_Dialog) {

    init {
        setContentView(R.layout.live_studio_dialog_compose_finish_layout)
        // The window shrinks to its content and sits in the middle of the screen; back or a tap
        // outside closes it.
        window?.let {
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setGravity(Gravity.CENTER)
            it.setAttributes(layoutParams)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun show(url: String?, name: String) {
        super.show()
        // When the image fails to load, the error image is shown instead.
        Glide.with(context).load(url).error(R.mipmap.zj_head_n_img).into(findViewById<ImageView>(R.id.iv_compose_img))

        val message = context.getString(R.string.fragment_compose)
        // Both parts get the same color, style 0 and a size of 15 dp; for a 4-character message
        // and the name "Ann", the spans cover 0 to 4 and 4 to 7.
        setColorBg(context, findViewById<AppCompatTextView>(R.id.tv_compose_tool), message + name, arrayOf(message, name), intArrayOf(R.color.compose, R.color.compose), intArrayOf(0, 1), intArrayOf(15, 15))
    }

    /**
     * 设置文字效果显示
     *
     * @params content         原始String
     * @params strings         要改变的字体的参数
     * @params colors          要改变的字体颜色
     * @params typeface        要改变的字体的风格
     * @params textSize        要改变的字体的大小
     */
    fun setColorBg(mContext: Context, contentTv: TextView, content: String, strings: Array<String>, colors: IntArray, typeface: IntArray, textSize: IntArray) {
        try {
            var indexSpanString: SpannableString
            var index = 0

            var sum: Int
            var indexCache = 0

            indexSpanString = SpannableString(content)

            for (i in 0..(strings.size - 1)) {
                // Searching from the end of the previous match keeps matches in order, so a
                // repeated string styles its next occurrence. A string that is not found gives -1,
                // setSpan then throws, and the catch leaves the TextView's text unchanged.
                index = content.indexOf(strings[i], indexCache)
                sum = index + strings[i].length
                indexCache = sum

                indexSpanString.setSpan(ForegroundColorSpan(mContext.resources.getColor(colors[i])), index, sum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) // 设置文字的颜色
                indexSpanString.setSpan(StyleSpan(typeface[i]), index, sum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) // 设置文字样式
                indexSpanString.setSpan(AbsoluteSizeSpan(textSize[i], true), index, sum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // 设置字体大小
            }
            contentTv.movementMethod = LinkMovementMethod.getInstance()
            contentTv.text = indexSpanString

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
