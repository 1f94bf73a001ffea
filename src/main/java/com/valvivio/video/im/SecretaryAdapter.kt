/*
 * Binds each group message to item_message1, filling in the formatted time, a round avatar and a
 * text bubble. When no logo URL is present, the avatar falls back to a default image chosen by the
 * app flavor. Message text passes through two SpannableUtil steps. A link movement method is set
 * only when the result is a Spannable. Empty text clears both the text and its bubble background.
 */
package com.valvivio.video.im

import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.talteren.network.bean.MessageItemEntityArray
import com.google.android.material.imageview.ShapeableImageView
import com.qzsoup.R
import com.valvivio.video.utils.DateTimeUtil
import com.valvivio.video.utils.FlavorUtils
import com.valvivio.video.utils.SpannableUtil

class SecretaryAdapter:
    BaseQuickAdapter<MessageItemEntityArray.ItemsEntity, BaseViewHolder>(
        R.layout.item_message1,
        null
    ) {
    override fun convert(holder: BaseViewHolder, item: MessageItemEntityArray.ItemsEntity) {

        val msgDataTimeTv: TextView? = holder.getViewOrNull(R.id.msg_date_time_tv)
        // The "MM/dd HH:mm" pattern shows month, day, hour and minute, with no year or seconds.
        msgDataTimeTv?.text = DateTimeUtil.getFormatDate(
            item.time,
            "MM/dd HH:mm"
        )
        // The flavor check picks which bundled image is used for both the missing-logo case and
        // the loader's fallbacks.
        var defaultUserIcon  = if (FlavorUtils.isSupportYouShouFunction()) {
            R.mipmap.ys_default_profile
        } else {
            R.mipmap.zj_head_n_img
        }
        // The icon is loaded only when a logo URL exists; otherwise the flavor's default image is
        // shown. The default image also serves as both placeholder and error image.
        if (item?.content?.data?.logourl == null) {
            holder.getViewOrNull<ShapeableImageView>(R.id.user_logo_iv)?.setImageResource(defaultUserIcon)
        }
        item?.content?.data?.logourl?.let {
            val iconIv: ShapeableImageView? = holder.getViewOrNull(R.id.user_logo_iv)
            iconIv?.loadCircleImage(it, defaultUserIcon,defaultUserIcon)
        }

        // A null text is treated as empty, so such rows go to the branch that clears the bubble.
        val getText = item?.content?.data?.text ?: ""

        if (!TextUtils.isEmpty(getText)) {
            holder?.getViewOrNull<TextView>(R.id.msg_content_tv)
                ?.setBackgroundResource(R.drawable.shape_item_chat_content_left_text_bg)

            // The user-ID pass below works on the output of this link pass, not on the raw text.
            var sss = SpannableUtil.addNetSpannable(context, getText, isMyself = false)

            sss = SpannableUtil.addUserIDSpannable(context, sss, isMyself = false)

            // Empty or non-Spannable results are set as plain text, and movementMethod is left as
            // it was.
            if (TextUtils.isEmpty(sss) || sss !is Spannable) {
                holder?.getViewOrNull<TextView>(R.id.msg_content_tv)
                    ?.setText(sss)
            } else {
                // LinkMovementMethod lets clickable spans in the TextView react to taps.
                holder?.getViewOrNull<TextView>(R.id.msg_content_tv)
                    ?.movementMethod = LinkMovementMethod.getInstance()
                holder?.getViewOrNull<TextView>(R.id.msg_content_tv)
                    ?.setText(sss)
            }

        } else {
            // Text and background are both reset, so a recycled holder shows no leftover bubble
            // from an earlier row.
            holder?.getViewOrNull<TextView>(R.id.msg_content_tv)?.setText("")
            holder?.getViewOrNull<TextView>(R.id.msg_content_tv)?.setBackgroundResource(0)
        }

    }
}
