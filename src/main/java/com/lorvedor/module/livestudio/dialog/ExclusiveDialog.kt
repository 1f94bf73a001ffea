/*
 * Shows a privilege card as a focusable popup. show first picks a title, body text and logo from
 * the privilege key pkey and the holder's level, then writes desc and exp into the body and title
 * and places the popup relative to the anchor view. Nothing resets the views between calls, so
 * when a key or level sets no image, the logo from the previous show or from the layout stays.
 * Screen width is read once in the constructor and feeds the horizontal position.
 */
package com.lorvedor.module.livestudio.dialog

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R

class ExclusiveDialog(val context: Context) : PopupWindow() {
    /**
     * Screen width in pixels, filled once in init; later orientation changes do not update it, and
     * show positions the popup against it.
     */
    var mWidth:Int = 0
    var w:Int = 0

    init {
        // Inflated with no parent, so the layout root's own size attributes are not applied; the
        // explicit WRAP_CONTENT calls below set the popup size instead.
        contentView = LayoutInflater.from(context).inflate(
            R.layout.live_studio_dialog_exclusive_privilege_layout,
            null
        )
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Focusable lets the popup take input focus while shown, which it needs to receive key
        // events such as back.
        isFocusable = true
        mWidth = context.resources.displayMetrics.widthPixels
        Log.e("ssss", "mWidth $mWidth")

    }

    //显示
    fun show(
        view: View?,
        pkey: String,
        exp: String,
        desc: String,
        level: Int
    ) {
        // Each branch sets the title, body text and logo for one privilege key; an unknown key
        // changes nothing here, and the text set in every branch is replaced just after the when.
        when (pkey) {
            "live_stealth" -> {
                //开播隐身
                contentView.findViewById<TextView>(R.id.privilege_tv_title)
                    .setText(R.string.living_stealth)
                contentView.findViewById<TextView>(R.id.privilege_tv_content)
                    .setText(R.string.live_stealth)
                // Keys without a level table always show one fixed logo.
                contentView.findViewById<ImageView>(R.id.privilege_iv_logo)
                    .setImageResource(R.mipmap.ic_vip_live_stealth)
            }
            "special_gift" -> {
                //专属礼物
                contentView.findViewById<TextView>(R.id.privilege_tv_title)
                    .setText(R.string.exclusive_gift)
                contentView.findViewById<TextView>(R.id.privilege_tv_content)
                    .setText(R.string.special_gift)
                contentView.findViewById<ImageView>(R.id.privilege_iv_logo)
                    .setImageResource(R.mipmap.ic_vip_special_gift)
            }
            "special_logo" -> {
                //专属头像
                contentView.findViewById<TextView>(R.id.privilege_tv_title)
                    .setText(R.string.exclusive_head)
                contentView.findViewById<TextView>(R.id.privilege_tv_content)
                    .setText(R.string.special_logo)

                //公爵5，6，7级
                val pics = arrayOf(
                    R.mipmap.ic_vip_special_logo5,
                    R.mipmap.ic_vip_special_logo6,
                    R.mipmap.ic_vip_special_logo
                )
                // The three images cover levels 5 to 7 in order, so the index is level minus 5:
                // level 6 selects pics[1], the logo6 image, and any other level leaves the logo as
                // it was.
                if (level in 5..7) {
                    if (TextUtils.isEmpty("")) {
                        //mipmap资源
                        contentView.findViewById<ImageView>(R.id.privilege_iv_logo)
                            .setImageResource(pics[level - 5])
                    } else {
                        Glide.with(context)
                            .load("")
                            .into(contentView.findViewById<ImageView>(R.id.privilege_iv_logo))
                    }
                }
            }
            "gift_extra_exp" -> {
                //额外经验
                contentView.findViewById<TextView>(R.id.privilege_tv_title)
                    .setText(R.string.extra_exp)
                // Every occurrence of the gift_extra_exp text is removed from exp, and the rest is
                // shown on a second line under the gift_extra_exp_content text.
                val expToInt = exp.replace(context.resources.getString(R.string.gift_extra_exp), "")
                contentView.findViewById<TextView>(R.id.privilege_tv_content)
                    .setText(" ${context.resources.getString(R.string.gift_extra_exp_content)}\n$expToInt")
                contentView.findViewById<ImageView>(R.id.privilege_iv_logo)
                    .setImageResource(R.mipmap.ic_vip_gift_extra_exp)
            }
            "special_image" -> {
                //专属形象
                contentView.findViewById<TextView>(R.id.privilege_tv_title)
                    .setText(R.string.exclusive_car)
                contentView.findViewById<TextView>(R.id.privilege_tv_content)
                    .setText(R.string.special_image)

                //爵位3，4，5，6，7级
                val pics = arrayOf(
                    R.mipmap.ic_vip_special_image3,
                    R.mipmap.ic_vip_special_image4,
                    R.mipmap.ic_vip_special_image5,
                    R.mipmap.ic_vip_special_image6,
                    R.mipmap.ic_vip_special_image
                )

                // Levels 3 to 7 map to five images by level minus 3: level 3 gives pics[0] and
                // level 7 gives pics[4], the image without a number.
                if (level in 3..7) {
                    if (TextUtils.isEmpty("")) {
                        //mipmap资源
                        contentView.findViewById<ImageView>(R.id.privilege_iv_logo)
                            .setImageResource(pics[level - 3])
                    } else {
                        Glide.with(context)
                            .load("")
                            .into(contentView.findViewById<ImageView>(R.id.privilege_iv_logo))
                    }
                }
            }
            "open_effect" -> {
                //开播特效
                contentView.findViewById<TextView>(R.id.privilege_tv_title)
                    .setText(R.string.open_special)
                contentView.findViewById<TextView>(R.id.privilege_tv_content)
                    .setText(R.string.open_effect)

                //爵位1,2,3,4,5,6,7级
                val pics = arrayOf(
                    R.mipmap.ic_vip_open_effect1,
                    R.mipmap.ic_vip_open_effect2,
                    R.mipmap.ic_vip_open_effect3,
                    R.mipmap.ic_vip_open_effect4,
                    R.mipmap.ic_vip_open_effect5,
                    R.mipmap.ic_vip_open_effect6,
                    R.mipmap.ic_vip_open_effect
                )

                // Seven images for levels 1 to 7, indexed by level minus 1; level 0 or a negative
                // level shows no new logo.
                if (level in 1..7) {
                    //mipmap资源
                    contentView.findViewById<ImageView>(R.id.privilege_iv_logo)
                        .setImageResource(pics[level - 1])
                }
            }
            "prevent_grab" -> {
                //防抱座
                contentView.findViewById<TextView>(R.id.privilege_tv_title)
                    .setText(R.string.seat_prevention)
                contentView.findViewById<TextView>(R.id.privilege_tv_content)
                    .setText(R.string.prevent_grab)
                contentView.findViewById<ImageView>(R.id.privilege_iv_logo)
                    .setImageResource(R.mipmap.ic_vip_prevent_grab)
            }
            "comment_bg" -> {
                //评论背景
                contentView.findViewById<TextView>(R.id.privilege_tv_title)
                    .setText(R.string.comment_bg)
                contentView.findViewById<TextView>(R.id.privilege_tv_content)
                    .setText(R.string.comment_bg_content)

                //爵位3，4，5，6，7级
                val pics = arrayOf(
                    R.mipmap.ic_vip_comment_bg3,
                    R.mipmap.ic_vip_comment_bg4,
                    R.mipmap.ic_vip_comment_bg5,
                    R.mipmap.ic_vip_comment_bg6,
                    R.mipmap.ic_vip_comment_bg
                )

                // Same level 3 to 7 mapping as the special_image table: level 5 gives pics[2].
                if (level in 3..7) {
                    //mipmap资源
                    contentView.findViewById<ImageView>(R.id.privilege_iv_logo)
                        .setImageResource(pics[level - 3])
                }
            }
            "prevent_kicked" -> {
                //防踢
                contentView.findViewById<TextView>(R.id.privilege_tv_title)
                    .setText(R.string.kick_proof)
                contentView.findViewById<TextView>(R.id.privilege_tv_content)
                    .setText(R.string.prevent_kicked)
                contentView.findViewById<ImageView>(R.id.privilege_iv_logo)
                    .setImageResource(R.mipmap.ic_vip_prevent_kicked)
            }
            "list_stealth" -> {
                //列表默默
                contentView.findViewById<TextView>(R.id.privilege_tv_title)
                    .setText(R.string.list_stealth)
                contentView.findViewById<TextView>(R.id.privilege_tv_content)
                    .setText(R.string.list_stealth_content)
                contentView.findViewById<ImageView>(R.id.privilege_iv_logo)
                    .setImageResource(R.mipmap.ic_vip_list_stealth)
            }
            "logo_tag" -> {
                //头像标识
                contentView.findViewById<TextView>(R.id.privilege_tv_title)
                    .setText(R.string.head_logo)
                contentView.findViewById<TextView>(R.id.privilege_tv_content)
                    .setText(R.string.logo_tag)

                //爵位1,2,3,4,5,6,7级
                val pics = arrayOf(
                    R.mipmap.ic_vip_logo_tag1,
                    R.mipmap.ic_vip_logo_tag2,
                    R.mipmap.ic_vip_logo_tag3,
                    R.mipmap.ic_vip_logo_tag4,
                    R.mipmap.ic_vip_logo_tag5,
                    R.mipmap.ic_vip_logo_tag6,
                    R.mipmap.ic_vip_logo_tag
                )
                // This check matches level in 1..7 and keeps pics[level - 1] inside the array.
                if (level > 0 && level <= 7) {
                    if (TextUtils.isEmpty("")) {
                        //mipmap资源
                        contentView.findViewById<ImageView>(R.id.privilege_iv_logo)
                            .setImageResource(pics[level - 1])
                    } else {
                        Glide.with(context)
                            .load("")
                            .into(contentView.findViewById<ImageView>(R.id.privilege_iv_logo))
                    }
                }
            }
            "join_room_tips" -> {
                //进房提醒
                contentView.findViewById<TextView>(R.id.privilege_tv_title)
                    .setText(R.string.vip_tip)
                contentView.findViewById<TextView>(R.id.privilege_tv_content)
                    .setText(R.string.join_room_tips)

                //爵位3，4，5，6，7级
                val pics = arrayOf(
                    R.mipmap.ic_vip_join_room_tips3,
                    R.mipmap.ic_vip_join_room_tips4,
                    R.mipmap.ic_vip_join_room_tips5,
                    R.mipmap.ic_vip_join_room_tips6,
                    R.mipmap.ic_vip_join_room_tips
                )

                // Level 4 selects pics[1], the join_room_tips4 image; below 3 or above 7 the logo
                // is left unchanged.
                if (level in 3..7) {
                    if (TextUtils.isEmpty("")) {
                        //mipmap资源
                        contentView.findViewById<ImageView>(R.id.privilege_iv_logo)
                            .setImageResource(pics[level - 3])
                    } else {
                        Glide.with(context)
                            .load("")
                            .into(contentView.findViewById<ImageView>(R.id.privilege_iv_logo))
                    }
                }
            }
            "comment_tag" -> {
                //评论标识
                contentView.findViewById<TextView>(R.id.privilege_tv_title)
                    .setText(R.string.comment_tag)
                contentView.findViewById<TextView>(R.id.privilege_tv_content)
                    .setText(R.string.comment_tag_content)

                //爵位1,2,3,4,5,6,7级
                val pics = arrayOf(
                    R.mipmap.ic_vip_comment_tag1,
                    R.mipmap.ic_vip_comment_tag2,
                    R.mipmap.ic_vip_comment_tag3,
                    R.mipmap.ic_vip_comment_tag4,
                    R.mipmap.ic_vip_comment_tag5,
                    R.mipmap.ic_vip_comment_tag6,
                    R.mipmap.ic_vip_comment_tag
                )

                // Same 1 to 7 indexing as logo_tag: level 7 gives pics[6], the unnumbered
                // comment_tag image.
                if (level in 1..7) {
                    if (TextUtils.isEmpty("")) {
                        //mipmap资源
                        contentView.findViewById<ImageView>(R.id.privilege_iv_logo)
                            .setImageResource(pics[level - 1])
                    } else {
                        Glide.with(context)
                            .load("")
                            .into(contentView.findViewById<ImageView>(R.id.privilege_iv_logo))
                    }
                }
            }
        }
        // These two writes run for every key, so the body always ends up as desc and the title as
        // exp, replacing the resource texts chosen above; only the logo from the branch stays.
        contentView.findViewById<TextView>(R.id.privilege_tv_content)
            .setText(desc)
        contentView.findViewById<TextView>(R.id.privilege_tv_title)
            .setText(exp)
        // getLocationOnScreen fills this with the anchor's top-left x and y; if view is null it
        // stays at 0, 0, and the sizes below fall to 0 as well.
        val location = IntArray(2)
        //获取在屏幕上的坐标
        view?.getLocationOnScreen(location)
        //获取宽高
        val mPopupWidth = view?.width ?: 0
        val mPopupHeight = view?.height ?: 0

        Log.e("ssss", "popupWidth${mPopupWidth} popupHeight$mPopupHeight")
        // With mWidth 1080 and an anchor 200 px wide and 100 px tall whose top is at y 1500, x is
        // 540 - 200*5/4 = 290 and y is 1500 - 100*4 = 1100, so the popup sits four anchor heights
        // above the anchor. Integer division truncates: width 202 gives 252. With NO_GRAVITY these
        // are offsets from the screen's top-left corner.
        showAtLocation(
            view, Gravity.NO_GRAVITY,
            mWidth / 2 - mPopupWidth * 5 / 4,
            location[1] - mPopupHeight * 4
        )
    }
}
