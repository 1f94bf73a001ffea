/*
 * Avatar view that combines a stroked head image, a VIP badge and an optional frame. XML
 * attributes read at construction set the VIP flag, the stroke width and color, and the initial
 * image. After that, setIsVip, showFrame and setPhoto change the badge, the frame and the image at
 * runtime.
 */
package com.talteren.bridge.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.bridge.R
import com.talteren.bridge.databinding.ViewUserPhotoBinding

/**
 * @description 带会员的头像控件
 */
class UserPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Android namespace, used only to read the android:src attribute in init.
     */
    val namespace = "http://schemas.android.com/apk/res/android"
    private val mViewBinding: ViewUserPhotoBinding =
        ViewUserPhotoBinding.inflate(LayoutInflater.from(context), this, true)

    var mIsVip: Boolean = false
    var strokeWidth: Int = 0
    var strokeColor: Int = 0

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.UserPhotoView)
        // user_vip counts as VIP only when it is exactly 1; 0, 2 or a missing attribute all give
        // false.
        mIsVip = array.getInt(R.styleable.UserPhotoView_user_vip, 0) == 1
        // Read as a plain integer and later converted to Float, so a value of 4 becomes a stroke
        // width of 4f.
        strokeWidth = array.getInt(R.styleable.UserPhotoView_stroke_width, 0)
        // Falls back to white when stroke_color is absent.
        strokeColor = array.getColor(
            R.styleable.UserPhotoView_stroke_color,
            ContextCompat.getColor(context, R.color.white)
        )
        array.recycle()
        //设置默认图片
        attrs?.getAttributeResourceValue(namespace, "src", R.mipmap.zj_head_n_img)?.let {
            // android:src is read as a resource reference, falling back to the default head
            // image. Skipped when attrs is null.
            mViewBinding.viewUserPhotoHead.setImageResource(it)
        }
        //设置边宽度
        mViewBinding.viewUserPhotoHead.strokeWidth = strokeWidth.toFloat()
        //边颜色
        mViewBinding.viewUserPhotoHead.strokeColor = ColorStateList.valueOf(strokeColor)
        // Passes the attribute value through setIsVip so the badge visibility matches mIsVip from
        // the start.
        setIsVip(mIsVip)
    }

    fun setIsVip(isVip: Boolean) {
        mIsVip = isVip
        mViewBinding.viewUserPhotoVip.visibility = if (mIsVip) View.VISIBLE else View.GONE
    }

    /**
     * No field here records whether the frame is shown; only the view's visibility holds that
     * state.
     */
    fun showFrame(isShow: Boolean) {
        mViewBinding.viewUserPhotoFrame.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setPhoto(url: String?) {
        mViewBinding.viewUserPhotoHead.apply {
            GlideUtil.load(this, url, R.mipmap.zj_head_n_img)
        }
    }
}
