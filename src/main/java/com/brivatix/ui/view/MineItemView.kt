/*
 * A compound view that reads its icon and title from XML attributes, inflates its layout into
 * itself and shows them. The red-point badge and the tv_receive_award label are mutually
 * exclusive: showing either hides the other, while hiding one leaves the other alone.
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

class MineItemView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs) {
    private var mIcon: Drawable? = null
    private var mTitle: String? = null

    private fun initAttribute(context: Context?, attrs: AttributeSet?) {
        if (context == null) {
            return
        }
        val obtain = context.obtainStyledAttributes(attrs, R.styleable.MineItemView)
        if (obtain != null) {
            mIcon = obtain.getDrawable(R.styleable.MineItemView_mine_item_view_icon)
            mTitle = obtain.getString(R.styleable.MineItemView_mine_item_view_title)
            obtain.recycle()
        }
    }

    fun showRedPoint(isShow: Boolean) {
        // showReceive(false) doesn't call back here, so the pair can't recurse.
        if (isShow) {
            showReceive(false)
        }
        findViewById<AppCompatImageView>(R.id.iv_red_point)?.visibility = if (isShow) VISIBLE else GONE
    }

    fun showReceive(isShow: Boolean) {
        if (isShow) {
            showRedPoint(false)
        }
        findViewById<AppCompatTextView>(R.id.tv_receive_award)?.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * This init runs after the mIcon and mTitle initializers above it; moved above them, those
     * null initializers would overwrite the attributes read here.
     */
    init {
        initAttribute(context, attrs)
        LayoutInflater.from(context).inflate(R.layout.view_mine_item, this, true)
        findViewById<AppCompatImageView>(R.id.iv_pic)?.setImageDrawable(mIcon)
        findViewById<AppCompatTextView>(R.id.tv_title)?.text = mTitle
    }
}
