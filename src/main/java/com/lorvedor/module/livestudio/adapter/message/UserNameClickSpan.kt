/*
 * Makes a run of comment text clickable and styles it from the message's name and type. A name of
 * "0" routes clicks to the listener's system-content callback. Names "1" and "2" do nothing when
 * clicked, and any other name goes to the content callback. Nothing happens when the adapter has
 * no listener.
 */
package com.lorvedor.module.livestudio.adapter.message

import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.LiveStudioMessageCommentEntity

internal class UserNameClickSpan(
    private val context: Context,
    private val adapter: LiveStudioMessageAdapter,
    private val message: LiveStudioMessageCommentEntity,
    private val placeHolderText: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (message.name) {
            "0" -> {
                adapter.itemClickListener?.onSystemContentClick(widget, message)
            }
            "1" -> {

            }
            "2" -> {

            }
            else -> {//点击用户名字
                adapter.itemClickListener?.onContentClick(widget, message)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Names "1" and "2" pick fixed colours. Otherwise, placeholder text equal to the localized
        // system-message string takes precedence over type 1.
        val color = when (message.name) {
            "1" ->
                R.color.text_comment_yellow_color
            "2" ->
                R.color.text_color_kick_out
            else -> {
                if (TextUtils.equals(
                        placeHolderText,
                        context.getString(R.string.system_message)
                    )
                ) {
                    R.color.system_color
                } else if (1 == message.type) {
                    R.color.white_alpha_per_80
                } else {
                    R.color.white
                }
            }
        }
        ds.color = context.resources.getColor(color)
        // Only name "0" messages are underlined, and only when their content contains ":::::".
        if (TextUtils.equals(message.name, "0")) {
            ds.isUnderlineText = message.content.contains(":::::")
        } else {
            ds.isUnderlineText = false
        }
    }

}
