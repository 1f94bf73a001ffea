/*
 * Draws text with an optional outline. When the styled boolean is set, onDraw first paints the
 * text thickened and shadowed in the stroke color, then paints it again on top as a plain fill.
 * The color for each pass goes into TextView's private current-color field as well as the shared
 * paint, so the base drawing uses it.
 */
package com.valvivio.video.view.gift.anim

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ccvideo.R
import kotlin.properties.Delegates

class GiftStrokeTextView @JvmOverloads constructor(context : Context, attrs : AttributeSet?=null, defStyleAttr : Int=0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var mStrokeColor:Int by Delegates.notNull()

    private var mTextColor:Int by Delegates.notNull()
    private var mTextPaint: TextPaint = paint
    private var drawStokeLine : Boolean by Delegates.notNull()

    init {
        val array = context.obtainStyledAttributes(attrs,
                R.styleable.GiftStrokeTextView)
        // 按 styleable 下标读取属性
        mStrokeColor = array.getColor(2, Color.WHITE)
        mTextColor = array.getColor(1, Color.WHITE)
        drawStokeLine = array.getBoolean(0,false)
        array.recycle()
    }



    /**
     * Writes TextView's private mCurTextColor through reflection and ignores any failure. The
     * paint color is still set directly afterwards.
     */
    private fun setTextColorByReflection(color:Int) {
        //利用java反射机制 设置当前textview的字体颜色
        try {
            val field = TextView::class.java.getDeclaredField("mCurTextColor")
            field.isAccessible = true
            field.set(this, color)
            field.isAccessible = false
        } catch (e: Exception) {
        }

        mTextPaint!!.color = color
    }

    override fun onDraw(canvas : Canvas){

        if(drawStokeLine){
            mTextPaint.strokeWidth = 5f//设置画笔宽度
            mTextPaint.style = Paint.Style.FILL_AND_STROKE//描边并填充
            mTextPaint.setShadowLayer(1f, 0f, 4f, Color.parseColor("#ffffc8df"));
            setTextColorByReflection(mStrokeColor)
            // 绘图
            super.onDraw(canvas)
            //恢复
            setTextColorByReflection(Color.WHITE)
            // With the width back at 0, the second super.onDraw fills only the glyphs, so the
            // wider first pass stays visible just as a rim around them.
            mTextPaint.strokeWidth = 0f
            mTextPaint.style = Paint.Style.FILL_AND_STROKE// 绘制填充字
        }


        //正常绘制
        super.onDraw(canvas)
    }

}
