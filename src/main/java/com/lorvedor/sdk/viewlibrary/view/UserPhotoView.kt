/*
 * A composite avatar view that inflates a layout with a head image, a VIP badge and a frame.
 * Styled attributes set the VIP flag and the head image's stroke, and android:src is read straight
 * from the attribute set. setIsVip and showFrame toggle badge and frame visibility, and setPhoto
 * loads a URL into the head with a default placeholder.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewUserPhotoBinding
import com.brivatix.common.util.Logger
import com.brivatix.ui.util.glide.GlideUtil

class UserPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Namespace used to read android:src from the raw AttributeSet, since it is not part of the
     * custom styleable.
     */
    val namespace:String = "http://schemas.android.com/apk/res/android"
    private val mViewBinding: ViewUserPhotoBinding
    var strokeColor: Int = 0
    var strokeWidth: Int = 0
    var mIsVip = false

    init {
        var inflater = LayoutInflater.from(context)
        mViewBinding = ViewUserPhotoBinding.inflate(
            inflater,
            this,
            true
        )
        var typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.UserPhotoView
        )
        // Only the integer 1 counts as VIP; any other value, or a missing attribute, hides the
        // badge.
        mIsVip = typedArray.getInt(
            R.styleable.UserPhotoView_user_vip,
            0
        ) ==1
        // Read with getInt, so the value is used as a plain number without density scaling.
        strokeWidth = typedArray.getInt(
            R.styleable.UserPhotoView_stroke_width,
            0
        )
        strokeColor = typedArray.getColor(
            R.styleable.UserPhotoView_stroke_color,
            resources.getColor(R.color.white)
        )

        // Returns the placeholder when src is absent; the image is left unset only when attrs is
        // null.
        attrs?.getAttributeResourceValue(
            namespace,
            "src",
            R.mipmap.zj_head_n_img
        )
            ?.let { mViewBinding.viewUserPhotoHead.setImageResource(it) }
        // Stroke is applied only here, so assigning strokeWidth or strokeColor later does not
        // change the image.
        mViewBinding.viewUserPhotoHead.strokeWidth = strokeWidth.toFloat()
        mViewBinding.viewUserPhotoHead.strokeColor = ColorStateList.valueOf(strokeColor)
        setIsVip(mIsVip)
        typedArray.recycle()
    }

    /**
     * Only logs the detach; nothing is released.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.d(
            "onDetachedFromWindow",
            javaClass.name
        )
    }

    fun setIsVip(isVip: Boolean) {
        mIsVip = isVip
        mViewBinding.viewUserPhotoVip.visibility = if (mIsVip) View.VISIBLE else View.GONE
    }

    fun showFrame(isShow: Boolean) {
        mViewBinding.viewUserPhotoFrame.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * The placeholder is passed along with the URL; what happens for a null URL depends on
     * GlideUtil.
     */
    fun setPhoto(url: String?) {
        GlideUtil.load(
            mViewBinding.viewUserPhotoHead,
            url,
            R.mipmap.zj_head_n_img
        )
    }
}
