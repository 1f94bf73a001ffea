/*
 * Shows a row with a left icon, a right icon and a title, all read once from XML attributes. The
 * constructor copies the styled attributes into fields first, then inflates view_mine_item2 and
 * pushes the stored values into the child views. Nothing updates them afterwards.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.R

class MineItemView2 : ConstraintLayout {

    private var mLeftIcon: Drawable? = null

    private var mRightIcon: Drawable? = null

    private var mTitle: String? = null

    /**
     * Any attribute left unset stays null, so the matching image is cleared and the title stays
     * empty rather than failing.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttribute(context, attrs)
        LayoutInflater.from(context).inflate(R.layout.view_mine_item2, this, true)
        findViewById<AppCompatImageView>(R.id.iv_left_icon)?.setImageDrawable(mLeftIcon)
        findViewById<AppCompatImageView>(R.id.iv_right_icon)?.setImageDrawable(mRightIcon)
        findViewById<AppCompatTextView>(R.id.tv_title)?.text = mTitle
    }

    private fun initAttribute(context: Context?, attrs: AttributeSet?) {
        context?.let {
            // recycle releases the TypedArray, so every value must be copied into the fields
            // before that call.
            it.obtainStyledAttributes(attrs, R.styleable.MineItemView2)?.apply {
                mLeftIcon = getDrawable(R.styleable.MineItemView2_mine_item_view2_left_icon)
                mRightIcon = getDrawable(R.styleable.MineItemView2_mine_item_view2_right_icon)
                mTitle = getString(R.styleable.MineItemView2_mine_item_view2_title)
                recycle()
            }
        }
    }

}
