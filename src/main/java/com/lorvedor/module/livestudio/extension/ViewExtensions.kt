/*
 * Extension functions that style Android views: they hide the keyboard, paint a rounded
 * left-to-right gradient, and pick title and level badges from a numeric type and level.
 * setUserLevel decides visibility and, for types 1, 2 and 5, hands off to setUserLevelDrawable.
 * That function maps a type and level to a resource id, often by building a resource name from the
 * level, and applies the result according to the view's class.
 */
package com.lorvedor.module.livestudio.extension

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.viewlibrary.extension.setCompoundDrawablesByExtensionFunction

/**
 * The input method manager is asked to close the keyboard tied to this view's window token, with
 * flags 0 for no special hide behaviour.
 */
fun View.hideSoftInput() {
    val inputMethodManager =
        this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * 设置渐变色的背景
 */
fun View.setGradientBackground(colorsArray: List<String>) {
    // 根据传入的 colorsArray 数组长度动态创建渐变颜色数组
    val gradientColors = IntArray(colorsArray.size)
    // The list order is the gradient's left-to-right order. Color.parseColor throws
    // IllegalArgumentException on any string it cannot parse, so one bad entry stops the
    // background from being set.
    for (i in colorsArray.indices) {
        gradientColors[i] = Color.parseColor(colorsArray[i])
    }
    // 从左到右渐变
    val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors)
    // 矩形形状
    drawable.shape = GradientDrawable.RECTANGLE
    // 设置圆角
    drawable.cornerRadius = 32f
    // 应用给 View
    this.background = drawable

}

/**
 *等级背景
 */
fun View.setUserTitleBackgroundDrawable(colorIndex: Int) {
    // Index 0 and any index outside 0..3 give the red title background. Indexes 1 and 2 share the
    // black one, and 3 gives purple.
    val drawable = when (colorIndex) {
        0 -> this.context.getDrawable(R.drawable.bg_title_red_new)
        1, 2 -> this.context.getDrawable(R.drawable.bg_title_black_new)
        3 -> this.context.getDrawable(R.drawable.bg_title_purple_new)
        else -> this.context.getDrawable(R.drawable.bg_title_red_new)

    }
    this.background = drawable
}

/**
 * 设置等级
 */
fun View.setUserLevel(levelType: Int, level: Int, isTextBackground: Boolean = false) {
    // Visibility is reset first so that a view hidden by an earlier call with level 0 shows again.
    // A levelType not handled below leaves the view visible with its content unchanged.
    visibility = View.VISIBLE
    when (levelType) {
        1 -> {//直播等级
            if (level == 0) {
                visibility = View.GONE
            } else {
                // Only the live level passes isTextBackground on. Types 2 and 5 use the default
                // false, so a TextView gets their badge as a compound drawable.
                this.setUserLevelDrawable(levelType, level, isTextBackground)
                if (this is TextView) {
                    text = "$level"
                }
            }

        }

        2 -> {//用户等级
            if (level == 0) {
                this.visibility = View.GONE
            } else {
                this.setUserLevelDrawable(levelType, level)
            }

        }

        // The anchor level acts only on an ImageView. Levels 1 to 9 load the icon named after the
        // level, so 4 gives live_icon_anchor_level_4. Any other nonzero level, including 10 and
        // above, uses live_icon_anchor_level_10.
        3 -> {//主播等级
            if (level == 0) {
                this.visibility = View.GONE
            } else if (level in 1..9) {
                if (this is ImageView) {
                    this.setImageResource(
                        context.resources.getMipmapResourceByName(context,
                            "live_icon_anchor_level_$level")
                    )
                }
            } else {
                if (this is ImageView) {
                    this.setImageResource(R.mipmap.live_icon_anchor_level_10)
                }

            }

        }


        5 -> {//vip
            if (level == 0) {
                this.visibility = View.GONE
            } else {
                this.setUserLevelDrawable(levelType, level)

            }
        }

    }
}

/**
 *用户等级背景
 */
fun View.setUserLevelDrawable(levelType: Int, level: Int, isTextBackground: Boolean = false) {
    // Live levels pick one of six tiered badges by range; for example, level 120 falls in 101..130
    // and gets live_icon_level_100. Other types build a name from the level within a fixed range
    // and give -1 outside that range or for an unknown type.
    val drawableId: Int = when (levelType) {
        // 直播等级
        1 -> when (level) {
            in 0..50 -> R.drawable.live_icon_level_0

            in 51..100 -> R.drawable.live_icon_level_50

            in 101..130 -> R.drawable.live_icon_level_100

            in 131..150 -> R.drawable.live_icon_level_150

            in 151..200 -> R.drawable.live_icon_level_200

            else -> R.drawable.live_icon_level_300
        }

        // 用户等级
        2 -> when (level) {
            in 1..30 -> context.resources.getMipmapResourceByName(context, "icon_vip_$level")
            else -> -1
        }

        7 ->
            when (level) {
                in 1..7 -> context.resources.getMipmapResourceByName(context, "ic_vip_head$level")
                else -> -1
            }

        5 ->
            when (level) {
                in 1..7 -> context.resources.getMipmapResourceByName(context, "ic_vip_comment$level")
                else -> -1
            }

        8 ->
            when (level) {
                in 1..7 -> context.resources.getMipmapResourceByName(context, "ic_vip_info$level")
                else -> -1
            }

        // Only levels 3 to 7 have a join background, so level 4 looks up ic_vip_join_bg4.
        6 ->
            when (level) {
                in 3..7 -> context.resources.getMipmapResourceByName(context, "ic_vip_join_bg$level")
                else -> -1
            }


        else -> {
            -1
        }
    }

    var drawable: Drawable? = null
    val filePath=""
    if (TextUtils.isEmpty(filePath)) {
        // An id of -1 skips loading, which leaves drawable null and clears whatever target is
        // chosen below.
        if (drawableId > 0)
            drawable = this.context.getDrawable(drawableId)
    } else {
        drawable = BitmapDrawable(context.resources, BitmapFactory.decodeFile(filePath))
    }
    // ImageView gets image content. TextView gets a background or a compound drawable, depending
    // on isTextBackground. Any other view gets a background.
    if (this is ImageView) {
        this.setImageDrawable(drawable)
    } else if (this is TextView) {
        if (isTextBackground) {
            this.background = drawable
        } else {
            this.setCompoundDrawablesByExtensionFunction(drawable)
        }

    } else {
        this.background = drawable
    }

}
