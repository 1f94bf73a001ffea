/*
 * Binds live-room chat entries to the rows of a list, choosing the row's look and text from each
 * entry's type code. convert hides rows that have nothing to show. It then handles the follow and
 * reply-back prompts inline and sends gift and expression lines to setColorBg. Every other entry
 * goes to assembleMessageContent, which builds a SpannableStringBuilder of badge images followed
 * by the name and comment text. Badges come either from mipmap drawables looked up by name in
 * setImageSpan, or from hidden row views (user_level_tv, fans_layout) drawn into bitmaps and
 * wrapped in ImageSpanAlignCenter. Taps leave through the OnItemViewClickListener set by
 * setOnItemViewClickListener.
 */
package com.lorvedor.module.livestudio.adapter.message

import com.lorvedor.sdk.viewlibrary.view.ImageSpanAlignCenter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.LiveStudioMessageCommentEntity
import com.lorvedor.module.livestudio.bean.serverparam.GoodsEntity
import com.lorvedor.module.livestudio.extension.getDrawableResourceByName
import com.lorvedor.module.livestudio.extension.getMipmapResourceByName
import com.lorvedor.module.livestudio.extension.setFansTypeLevel
import com.lorvedor.module.livestudio.extension.setGradientBackground
import com.lorvedor.module.livestudio.extension.setUserLevel
import com.lorvedor.module.livestudio.extension.setUserTitleBackgroundDrawable
import com.lorvedor.sdk.viewlibrary.extension.setBackgroundColorWithColorResIdByExtensionFunction
import com.lorvedor.sdk.viewlibrary.extension.setCompoundDrawablesByExtensionFunction
import com.lorvedor.sdk.viewlibrary.extension.setTextColorWithColorIDByExtensionFunction
import com.lorvedor.sdk.viewlibrary.util.EmojiUtils
import com.brivatix.common.util.GsonUtils
import com.google.gson.reflect.TypeToken

/**
 * Each row inflates item_live_studio_message_list, and the adapter starts with no data (null
 * list). Rows are recycled, which is why convert makes rl_bg and iv_index visible again and hides
 * local_attention before it branches.
 */
class LiveStudioMessageAdapter : BaseQuickAdapter<LiveStudioMessageCommentEntity, BaseViewHolder>(R.layout.item_live_studio_message_list, null) {

    /**
     * Stays null until a listener is set, and every use goes through ?., so taps do nothing while
     * no listener is attached.
     */
    internal var itemClickListener: OnItemViewClickListener? = null

    /**
     * Passing null detaches the current listener.
     */
    fun setOnItemViewClickListener(itemViewClickListener: OnItemViewClickListener?) {
        this.itemClickListener = itemViewClickListener
    }

    /**
     * Called for every bind. Type 1 is exempt from the emptiness test because its branch fills
     * content from a string resource before any text is built.
     */
    override fun convert(holder: BaseViewHolder, item: LiveStudioMessageCommentEntity) {
        //消息内容和自定义内容都为空时隐藏背景和图标
        if (TextUtils.isEmpty(item.content) && TextUtils.isEmpty(item.customContent) && item.type != 1) {
            holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.visibility = View.GONE
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.GONE
            // Returning here skips all text and click setup for this row.
            return
        }
        //重新使布局可见
        holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.visibility = View.VISIBLE
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.VISIBLE
        holder.getViewOrNull<TextView>(R.id.local_attention)?.visibility = View.GONE


        // The mystery_man string is also the marker that later checks in assembleMessageContent
        // compare against to suppress level, title and fan badges, so the display name and those
        // checks must keep using the same resource.
        val nickName = if (item.isLiveStealth) context.resources.getString(R.string.mystery_man) else item.nickName

        // Called with its defaults before branching. Afterwards only the type-4 branch passes an
        // icon to this view.
        holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.setCompoundDrawablesByExtensionFunction()
        when (item.type) {
            //用户进场
            1 -> {
                // This writes into the entity itself, so the list item keeps the resource text. It
                // also lets the empty-content check in assembleMessageContent pass.
                item.content = context.getString(R.string.user_join1)
                assembleMessageContent(holder, item, nickName)
            }
            //用户关注
            7->{
                // Only types 7 and 8 show the local_attention button; the bind reset above hides
                // it for every other type.
                holder.getViewOrNull<TextView>(R.id.local_attention)?.visibility = View.VISIBLE
                holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setBackgroundResource(R.drawable.local_attention_gradient)
                holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.setText(R.string.local_attention_msg)
                holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.setTextColorWithColorIDByExtensionFunction(R.color.white)
                holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.setOnClickListener(null)
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.GONE
                holder.getViewOrNull<TextView>(R.id.local_attention)?.setTextColorWithColorIDByExtensionFunction(R.color.attention_color)
                holder.getViewOrNull<TextView>(R.id.local_attention)?.setText(R.string.follow)
                // The clicked button and the bound item go to onAttentionClick. The type-8 branch
                // does the same.
                holder.getViewOrNull<TextView>(R.id.local_attention)?.setOnClickListener {
                    itemClickListener?.onAttentionClick(it, item)
                }
            }
            //用户回关
            8->{
                holder.getViewOrNull<TextView>(R.id.local_attention)?.visibility = View.VISIBLE
                holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setBackgroundResource(R.drawable.local_reply_gradient)
                // Same layout as type 7 with reply colors and text. setTextColor is given
                // Color.WHITE directly instead of a color resource.
                holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.apply {
                    setText(R.string.local_reply_msg)
                    setTextColor(Color.WHITE)
                    setOnClickListener(null)
                }
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.GONE
                holder.getViewOrNull<TextView>(R.id.local_attention)?.apply {
                    setTextColorWithColorIDByExtensionFunction(R.color.reply_color)
                    setText(R.string.reply)
                    // Inside apply, `this` is the local_attention TextView, so the view passed
                    // matches the one type 7 passes as `it`.
                    setOnClickListener {
                        itemClickListener?.onAttentionClick(this, item)
                    }
                }
            }
            //礼物、表情、幸运礼物、粉丝专属消息
            2,3,GoodsEntity.TYPE_LUCKY_GIFT,GoodsEntity.TYPE_FANS_EXCLUSIVE -> {
                // An empty string fills the first placeholder of the format, and nickName goes to
                // setColorBg separately so that only the name is colored yellow.
                if (item.type == 3) {
                    setColorBg(holder, nickName, context.getString(R.string.watching_user_send_expression, "", item.content), R.color.text_comment_sys_tip_color, false)
                } else {
                    if (!TextUtils.isEmpty(item.customContent)) {
                        // With isCustomMsg true the shown text is customContent alone. The name is
                        // non-empty only for mystery gifts, and its length decides how many
                        // leading characters of the custom text get the yellow span.
                        setColorBg(holder, if (item.isMysteryGift) nickName else "", item.customContent, R.color.colorRed1, true)
                    } else {
                        var content = item.content
                        //规范化礼物数量的格式
                        if (content.contains("x")) {
                            // Splits at the last "x", so only the count after it is parsed. For
                            // example, "Rose x 05" gives "Rose " and " 05", which becomes
                            // "Rose x5", and "Box x3" stays "Box x3".
                            val arrays = listOf(content.substringBeforeLast("x"), content.substringAfterLast("x"))
                            // If the part after the last "x" is not an integer (for example "Box
                            // xL"), the exception is swallowed and the content is shown unchanged.
                            try {
                                val parseInt = Integer.parseInt(arrays[1].trim())
                                content = "${arrays[0]}x$parseInt"
                            } catch (exception: Exception) {
                            }
                        }
                        setColorBg(holder, nickName, context.getString(R.string.watching_user_send_gift, "", content), R.color.colorRed1, false)
                    }
                }
                // Gift and expression rows must not react to taps, so a listener left by a
                // recycled row is removed.
                holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.setOnClickListener(null)
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.GONE
            }
            else -> {
                // The red packet icon is placed on the right side of the comment text.
                if (item.type == 4) {
                    //红包消息显示红包图标
                    holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.setCompoundDrawablesByExtensionFunction(null, null, context.getDrawable(R.mipmap.icon_red_pack_received), null)
                }
                // Covers type 0 comments, type 4, and any type not matched above.
                assembleMessageContent(holder, item, nickName)
            }
        }
    }

    /**
     * 设置带颜色的文字和系统背景
     */
    private fun setColorBg(holder: BaseViewHolder, name: String, desc: String?, textColor: Int, isCustomMsg: Boolean) {
        // Either the custom text alone or name + desc is converted by EmojiUtils.transferEmoji.
        // The first span colors [0, name.length) yellow and the second colors the rest with
        // textColor. For example, with name "Ann" and desc " sent Rose x5", "Ann" is yellow and "
        // sent Rose x5" is red.
        val joinColorTextBuilder = SpannableString(EmojiUtils.transferEmoji(if (isCustomMsg) desc ?: "" else name + desc))
        joinColorTextBuilder.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.text_comment_yellow_color)), 0, name.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        joinColorTextBuilder.setSpan(ForegroundColorSpan(context.resources.getColor(textColor)), name.length, joinColorTextBuilder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // Set here as in assembleMessageContent, where the movement method is needed for
        // UserNameClickSpan taps to register.
        holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.movementMethod = LinkMovementMethod.getInstance()

        holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.text = joinColorTextBuilder
        holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setBackgroundResource(R.drawable.shape_system_bg)
    }

    /**
     * 组装成员消息的项
     */
    private fun assembleMessageContent(holder: BaseViewHolder, entity: LiveStudioMessageCommentEntity, userRemarks: String) {
        // When entity.name is "0", the raw nickName is used even for stealth users. Otherwise the
        // caller's value is used, which is either the nickname or the mystery_man text.
        val name = if (TextUtils.equals("0", entity.name)) entity.nickName else  userRemarks
        //如果消息内容为空则隐藏布局
        if (TextUtils.isEmpty(entity.content) ) {
            // An empty comment keeps the row but makes its background translucent and leaves the
            // text view as it was.
            holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setBackgroundColorWithColorResIdByExtensionFunction(R.color.translucent)
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.GONE
            return
        } else {
            holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.setTextColorWithColorIDByExtensionFunction(R.color.text_common)
        }
        // A reply target counts only if it is non-empty and not the literal text "null".
        val commentBody = if (!TextUtils.isEmpty(entity.replyNickName) && !TextUtils.equals("null", entity.replyNickName)) {
            "@${entity.replyNickName}:${entity.content}"
        } else {
            // The regex is greedy, so it removes from the first "@" up to the last ":". For
            // example, "@Bo: hi: there" becomes " there".
            entity.content.replaceFirst(Regex("@.*:"), "")
        }
        // The result is name, a space, then the body. When entity.name is "0" and the content
        // holds ":::::", only the text before the first ":::::" is used: "Welcome:::::x" gives
        // "Welcome".
        val commentName = "$name ${if (TextUtils.equals(entity.name, "0") && entity.content.contains(":::::")) entity.content.split(":::::")[0] else commentBody}"
        val ssb = SpannableStringBuilder()

        // Placeholder strings: each later gets an image span covering its whole length, so only
        // their lengths matter and their letters are never drawn.
        val blank = SpannableString("lv ")
        val vip = SpannableString("vlv ")
        val nobleImg = SpannableString("nl ")

        val user_level = SpannableString("tl")
        val badge = SpannableString("badge")
        val fans = SpannableString("fa")

        /**显示守护等级**/
        if (entity.type == 0 && entity.gt > 0 && !TextUtils.equals(entity.name, "0") && !TextUtils.equals(entity.name, "1") && !TextUtils.equals(entity.name, "2") && !TextUtils.equals(name, context.getString(R.string.mystery_man))) {
            holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setBackgroundResource(R.drawable.shape_guard_comment_bg)
            // gt 2 and gt 3 get their own guard icons. Any other positive gt falls back to the
            // wealth icon when vip_level is above 2, and otherwise hides iv_index.
            if (entity.gt == 2) {
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.VISIBLE
                if (TextUtils.isEmpty("")) {
                    holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.setImageResource(R.mipmap.icon_guard_small_2)
                } else {
                    holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.let {
                        Glide.with(it.context).load("").into(it)
                    }
                }
                //设置底色
                if (!TextUtils.isEmpty("")) {
                    val bgColor = GsonUtils.fromJson<List<String>>("", object : TypeToken<List<String>>() {}.type)
                    if (bgColor != null && bgColor.isNotEmpty()) {
                        holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setGradientBackground(bgColor)
                    }
                }
            } else if (entity.gt == 3) {
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.VISIBLE
                if (TextUtils.isEmpty("")) {
                    holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.setImageResource(R.mipmap.icon_guard_small_3)
                } else {
                    holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.let {
                        Glide.with(it.context).load("").into(it)
                    }
                }
                //设置底色
                if (!TextUtils.isEmpty("")) {
                    val bgColor = GsonUtils.fromJson<List<String>>("", object : TypeToken<List<String>>() {}.type)
                    if (bgColor != null && bgColor.isNotEmpty()) {
                        holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setGradientBackground(bgColor)
                    }
                }
            } else if (entity.vip_level > 2) {
                setWealth(holder, entity)
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.VISIBLE
            } else {
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.GONE
            }
        } else {
            //显示财富等级
            if (entity.vip_level > 2 && !TextUtils.equals(userRemarks, context.getString(R.string.mystery_man))) {
                setWealth(holder, entity)
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.VISIBLE
            } else {
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.GONE
            }
            holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setBackgroundResource(R.drawable.shape_system_bg)
        }

        if (!TextUtils.isEmpty(entity.tn) && !TextUtils.equals(userRemarks, context.getString(R.string.mystery_man))) {
            holder.getViewOrNull<TextView>(R.id.user_level_tv)?.let{
                it.setUserTitleBackgroundDrawable(entity.tc)
                it.text = entity.tn
                it.gravity = Gravity.CENTER
                // Both specs are 0, which is MeasureSpec.UNSPECIFIED, so the view reports its
                // wrap-content size.
                it.measure(0, 0)
                val bitmap = Bitmap.createBitmap(it.measuredWidth, it.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // Layout must run before draw so that the view paints inside the measured bounds
                // rather than its previous size.
                it.layout(0, 0, it.measuredWidth, it.measuredHeight)
                it.draw(canvas)
                // With null resources the drawable's intrinsic size follows the bitmap's own
                // density, so it matches the captured pixels.
                val level = BitmapDrawable(null, bitmap)
                user_level.setSpan(ImageSpanAlignCenter(level), 0, user_level.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.apply {
                    append(" ")
                    append(user_level)
                }
            }
        }
        // Same capture as the title badge, but the view is restyled by setUserLevel with level
        // type 1 and this user's experience level.
        if (entity.experienceLevel > 0 && !TextUtils.equals(userRemarks, context.getString(R.string.mystery_man))) {
            holder.getViewOrNull<TextView>(R.id.user_level_tv)?.let {
                it.setUserLevel(1, entity.experienceLevel)
                it.gravity = Gravity.CENTER
                it.measure(0, 0)
                val bitmap = Bitmap.createBitmap(it.measuredWidth, it.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                it.layout(0, 0, it.measuredWidth, it.measuredHeight)
                it.draw(canvas)
                val level = BitmapDrawable(null, bitmap)
                // After the layout call, width and height equal the measured size, so the bounds
                // match the bitmap.
                level.setBounds(0, 0, it.width, it.height)
                blank.setSpan(ImageSpanAlignCenter(level), 0, blank.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.apply {
                    append(" ")
                    append(blank)
                }
            }
        }
        //显示用户等级
        if (entity.vip_level > 0 && !TextUtils.equals(userRemarks, context.getString(R.string.mystery_man))) {
            // Level type 2 appends the vip icon when the level is between 1 and 30. Any other
            // level appends nothing.
            setImageSpan(holder, 2, entity.vip_level, null, badge, vip, nobleImg, ssb)
        }
        val uuiList = entity.uui
        if (uuiList != null) {
            for (uui in uuiList) {
                if (uui.type == 2) setImageSpan(holder, 9, entity.vip_level, null, badge, vip, nobleImg, ssb)
            }
        }
        //贵族头像
        if (entity.noble_level > 0 && !TextUtils.equals(userRemarks, context.getString(R.string.mystery_man))) {
            // Level type 5 appends the noble icon for noble levels 1 to 7.
            setImageSpan(holder, 5, entity.noble_level, null, badge, vip, nobleImg, ssb)
        }
        if (!TextUtils.equals(userRemarks, context.getString(R.string.mystery_man))) {
            // Noble levels 3 to 7 take a background looked up by name: level 5 uses
            // shape_noble_bg5. This replaces the guard or system background chosen above.
            if (entity.noble_level in 3..7) {
                var bgColor: List<String>? = null
                if (!TextUtils.isEmpty(null)) {
                    bgColor = GsonUtils.fromJson<List<String>>(null, object : TypeToken<List<String>>() {}.type)
                }
                if (bgColor != null && bgColor.isNotEmpty()) {
                    holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setGradientBackground(bgColor)
                } else {
                    holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setBackgroundResource(context.getResources().getDrawableResourceByName(context, "shape_noble_bg${entity.noble_level}"))
                }
            }
        }
        //粉丝专属
        if (!TextUtils.isEmpty(entity.content)) {
            // The fan badge needs a positive fgt, a fan group name, a display name other than the
            // system-message text, and entity.name other than "1" or "2".
            if (entity.fgt > 0 && !TextUtils.isEmpty(entity.anchorFansName) && !TextUtils.equals(name, context.getString(R.string.system_message)) && !TextUtils.equals(entity.name, "2") && !TextUtils.equals("1", entity.name)) {
                if (!TextUtils.equals(userRemarks, context.getString(R.string.mystery_man))) {
                    holder.getViewOrNull<AppCompatImageView>(R.id.ic_fans_level)?.setFansTypeLevel(entity.anchorFanLevel)
                    // fgt values outside 1 to 3 leave the previous icon and background of
                    // ic_fans_type and fans_layout in place.
                    when (entity.fgt) {
                        1 -> {
                            holder.getViewOrNull<AppCompatImageView>(R.id.ic_fans_type)?.setImageResource(R.mipmap.icon_silent_fan)
                            holder.getViewOrNull<RelativeLayout>(R.id.fans_layout)?.setBackgroundResource(R.drawable.shape_silent_fans_bg)
                        }

                        2 -> {
                            holder.getViewOrNull<AppCompatImageView>(R.id.ic_fans_type)?.setImageResource(R.mipmap.icon_life_fan)
                            holder.getViewOrNull<RelativeLayout>(R.id.fans_layout)?.setBackgroundResource(R.drawable.shape_life_fans_bg)
                        }

                        3 -> {
                            holder.getViewOrNull<AppCompatImageView>(R.id.ic_fans_type)?.setImageResource(R.mipmap.icon_love_fan)
                            holder.getViewOrNull<RelativeLayout>(R.id.fans_layout)?.setBackgroundResource(R.drawable.shape_love_fans_bg)
                        }
                    }

                    holder.getViewOrNull<AppCompatTextView>(R.id.tv_fans_group_name)?.text = entity.anchorFansName
                    // fans_layout is captured into a bitmap in the same way as the level badges,
                    // but without a layout call. The bounds come from the view's current width and
                    // height.
                    holder.getViewOrNull<RelativeLayout>(R.id.fans_layout)?.let {
                        it.measure(0, 0)
                        val layoutBitmap = Bitmap.createBitmap(it.measuredWidth, it.measuredHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(layoutBitmap)
                        it.draw(canvas)
                        val layoutBitmapDrawable = BitmapDrawable(null, layoutBitmap)
                        layoutBitmapDrawable.setBounds(0, 0, it.width, it.height)
                        fans.setSpan(ImageSpanAlignCenter(layoutBitmapDrawable), 0, fans.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        ssb.apply {
                            append(" ")
                            append(fans)
                        }
                    }
                }
            }
        }

        // UserNameClickSpan covers the range from name.length to the end, so it spans the space
        // and the comment but not the name. For "Ann hello", the range is [3, 9).
        val nameSpan = SpannableString(commentName)
        nameSpan.setSpan(UserNameClickSpan(context, this, entity, name), name.length, nameSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A system-message name forces the system background last, overriding guard and noble
        // styling.
        if (TextUtils.equals(name, context.getString(R.string.system_message))) {
            holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setBackgroundResource(R.drawable.shape_system_bg)
        }
        holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.movementMethod = LinkMovementMethod.getInstance()
        // Badges are added first, so the row reads: title, experience level, vip, badges, noble,
        // fans, then name and comment, each badge led by a space.
        ssb.append(nameSpan)
        holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.text = ssb
        // The template view is hidden again after use so that it never shows as a separate widget
        // in the row.
        holder.getViewOrNull<TextView>(R.id.user_level_tv)?.visibility = View.GONE
    }

    /**
     * 设置徽章,用户等级,贵族
     */
    private fun setImageSpan(holder: BaseViewHolder, levelType: Int, level: Int, filePath: String?, spannableBadge: SpannableString, spannableVipLevel: SpannableString, spannableNobleLevel: SpannableString, spannableStringBuilder: SpannableStringBuilder) {
        // Each branch sets an image span over the whole placeholder it was given, then appends a
        // space and that placeholder to the builder. When no drawable can be made, nothing is
        // appended.
        when (levelType) {
            //用户等级
            2 -> {
                // Levels 1 to 30 map to a mipmap name: level 12 gives icon_vip_12. Any other level
                // gives -1, and the drawableLevel > 0 test then skips it.
                val drawableLevel = if (level in 1..30) {
                    context.resources.getMipmapResourceByName(context, "icon_vip_${level}")
                } else -1
                var drawable = if (TextUtils.isEmpty(null)) if (drawableLevel > 0) context.getDrawable(drawableLevel) else null else BitmapDrawable(context.resources, BitmapFactory.decodeFile(null))
                if (drawable != null) {
                    // Bounds are fixed at 40 by 40 pixels whatever the source size.
                    drawable.setBounds(0, 0, 40, 40)
                    spannableVipLevel.setSpan(ImageSpanAlignCenter(drawable), 0, spannableVipLevel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableStringBuilder.apply {
                        append(" ")
                        append(spannableVipLevel)
                    }
                }
            }
            //消息徽章
            9 -> {
                if (!TextUtils.isEmpty(filePath)) {
                    val levelImgBitmap = BitmapDrawable(context.resources, BitmapFactory.decodeFile(filePath))
                    // The height is fixed at 40 pixels and the width keeps the bitmap's intrinsic
                    // width.
                    levelImgBitmap.setBounds(0, 0, levelImgBitmap.intrinsicWidth, 40)
                    spannableBadge.setSpan(ImageSpanAlignCenter(levelImgBitmap), 0, spannableBadge.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableStringBuilder.apply {
                        append(" ")
                        append(spannableBadge)
                    }
                }
            }
            //贵族
            5 -> {
                // Noble levels 1 to 7 map to ic_vip_comment<level>, so level 4 gives
                // ic_vip_comment4.
                val drawableLevel = if (level in 1..7) {
                    context.resources.getMipmapResourceByName(context, "ic_vip_comment$level")
                } else -1
                var drawable: Drawable? = if (TextUtils.isEmpty(null)) if (drawableLevel > 0) context.getDrawable(drawableLevel) else null else BitmapDrawable(context.resources, BitmapFactory.decodeFile(null))
                if (drawable != null) {
                    drawable.setBounds(0, 0, 40, 40)
                    spannableNobleLevel.setSpan(ImageSpanAlignCenter(drawable), 0, spannableNobleLevel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableStringBuilder.apply {
                        append(" ")
                        append(spannableNobleLevel)
                    }
                }
            }
        }
    }

    //设置财富等级
    private fun setWealth(holder: BaseViewHolder, entity: LiveStudioMessageCommentEntity) {
        // Every five levels share one icon from level 6 up: vip_level 12 gives ic_wealth5 and 30
        // gives ic_wealth8. Both callers require vip_level above 2, so the 0 result is reached
        // only above 30, and setImageResource(0) then shows no image.
        val type = when (entity.vip_level) {
            in 3..5 -> R.mipmap.ic_wealth3
            in 6..10 -> R.mipmap.ic_wealth4
            in 11..15 -> R.mipmap.ic_wealth5
            in 16..20 -> R.mipmap.ic_wealth6
            in 21..25 -> R.mipmap.ic_wealth7
            in 26..30 -> R.mipmap.ic_wealth8
            else -> 0
        }
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.setImageResource(type)
    }

    /**
     * Within this class only onAttentionClick is called, from the follow and reply-back rows.
     */
    interface OnItemViewClickListener {
        fun onNameClick(view: View?, entity: LiveStudioMessageCommentEntity)
        fun onContentClick(view: View?, entity: LiveStudioMessageCommentEntity)
        fun onSystemContentClick(view: View?, entity: LiveStudioMessageCommentEntity)
        /**
         * Unlike the other callbacks, this one takes a non-null view, and each call in this class
         * passes the tapped button.
         */
        fun onAttentionClick(view: View, entity: LiveStudioMessageCommentEntity)
    }
}
