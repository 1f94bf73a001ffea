/*
 * A title bar with left and right image buttons, a title, left text, right text and a second right
 * text. It is set up from XML attributes when constructed. initAttribute fills the fields first.
 * The constructor then shows each optional element only when its attribute was given, and binds
 * clicks to nullable lambda fields. Because those fields are read at click time, the listener
 * setters may be called at any point afterwards. As a LifecycleObserver it clears all listeners on
 * ON_DESTROY, but only if a caller has added it to a lifecycle.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.brivatix.ui.R
import com.brivatix.ui.databinding.ViewCustomToolBarBinding

class CustomToolBar : ConstraintLayout, LifecycleObserver {

    private val mViewBinding: ViewCustomToolBarBinding

    /*left image*/
    private var mLeftIcon: Drawable? = null

    /*right image*/
    private var mRightIcon: Drawable? = null

    /*title*/
    private var mTitle: String? = null
    /**
     * Black is also the fallback that initAttribute uses when the colour attribute is missing.
     */
    private var mTitleColor: Int = Color.BLACK

    /*left text*/
    private var mLeftText: String? = null
    private var mLeftTextColor: Int = Color.BLACK

    /*right text*/
    private var mRightText: String? = null
    private var mRightTextColor: Int = Color.BLACK

    /*right second text*/
    private var mRightSecondText: String? = null
    private var mRightSecondTextColor: Int = Color.BLACK

    /*点击相关*/
    private var mOnLeftButtonClickListener: (() -> Unit)? = null
    /**
     * The click handlers read these fields when a click happens, so replacing or clearing them
     * takes effect without rebinding.
     */
    private var mOnRightButtonClickListener: (() -> Unit)? = null
    private var mOnLeftTextClickListener: (() -> Unit)? = null
    private var mOnRightTextClickListener: (() -> Unit)? = null
    private var mOnRightSecondTextClickListener: (() -> Unit)? = null

    /**
     * Gives callers direct access to the view, for changes these setters do not offer.
     */
    val rightImageButtonView: AppCompatImageButton
        get() = mViewBinding.ibRightButton

    val rightTextView: AppCompatTextView
        get() = mViewBinding.tvRightText

    val rightSecondTextView: AppCompatTextView
        get() = mViewBinding.tvRightSecondText

    /**
     * After the observed lifecycle reaches ON_DESTROY, the lambdas are dropped, the views no
     * longer hold the host's closures, and clicks do nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        mOnLeftButtonClickListener = null
        mOnRightButtonClickListener = null
        mOnLeftTextClickListener = null
        mOnRightTextClickListener = null
        mOnRightSecondTextClickListener = null
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mViewBinding = ViewCustomToolBarBinding.inflate(LayoutInflater.from(context), this, true)
        // Must run after inflation and before the blocks below, which read the fields it fills.
        initAttribute(context, attrs)

        // The buttons get listeners even without an icon. The icon blocks below set the same
        // behaviour again.
        mViewBinding.ibLeftButton.setOnClickListener {
            mOnLeftButtonClickListener?.invoke()
        }
        mViewBinding.ibRightButton.setOnClickListener {
            mOnRightButtonClickListener?.invoke()
        }

        // The title is always made visible, even when no title text was given.
        setTitle(mTitle, mTitleColor)

        /*左侧图标*/
        mLeftIcon?.also {
            // Visibility is set to true only when an icon attribute exists. Otherwise the layout's
            // own visibility stays.
            mViewBinding.ibLeftButton.run {
                isVisible = true
                setImageDrawable(it)
                setOnClickListener {
                    mOnLeftButtonClickListener?.invoke()
                }
            }
        }

        /*右侧图标*/
        mRightIcon?.also {
            mViewBinding.ibRightButton.run {
                isVisible = true
                setImageDrawable(it)
                setOnClickListener {
                    mOnRightButtonClickListener?.invoke()
                }
            }
        }

        /*左侧文字*/
        mLeftText?.also {
            // A missing text attribute leaves mLeftText null, so this block is skipped and
            // tvLeftText keeps its layout defaults and has no listener.
            mViewBinding.tvLeftText.run {
                text = it
                isVisible = true
                setTextColor(mLeftTextColor)
                setOnClickListener {
                    mOnLeftTextClickListener?.invoke()
                }
            }
        }

        /*右侧文字*/
        mRightText?.also {
            mViewBinding.tvRightText.run {
                text = it
                isVisible = true
                setTextColor(mRightTextColor)
                setOnClickListener {
                    mOnRightTextClickListener?.invoke()
                }
            }
        }

        /*右二侧文字*/
        mRightSecondText?.also {
            // Same pattern as the other texts: shown, coloured and made clickable only when the
            // attribute exists.
            mViewBinding.tvRightSecondText.run {
                text = it
                isVisible = true
                setTextColor(mRightSecondTextColor)
                setOnClickListener {
                    mOnRightSecondTextClickListener?.invoke()
                }
            }
        }
    }

    private fun initAttribute(context: Context?, attrs: AttributeSet?) {
        // getString and getDrawable return null for attributes that are absent. Those nulls are
        // what make the constructor skip elements.
        context?.obtainStyledAttributes(attrs, R.styleable.CustomToolBar)
            ?.apply {
                mLeftIcon = getDrawable(R.styleable.CustomToolBar_custom_toolbar_left_icon)
                mRightIcon = getDrawable(R.styleable.CustomToolBar_custom_toolbar_right_icon)
                mTitle = getString(R.styleable.CustomToolBar_custom_toolbar_title_text)
                mTitleColor = getColor(
                    R.styleable.CustomToolBar_custom_toolbar_title_text_color,
                    Color.BLACK
                )
                mLeftText = getString(R.styleable.CustomToolBar_custom_toolbar_left_text)
                mLeftTextColor = getColor(
                    R.styleable.CustomToolBar_custom_toolbar_left_text_color,
                    Color.BLACK
                )
                mRightText = getString(R.styleable.CustomToolBar_custom_toolbar_right_text)
                mRightTextColor = getColor(
                    R.styleable.CustomToolBar_custom_toolbar_right_text_color,
                    Color.BLACK
                )
                mRightSecondText =
                    getString(R.styleable.CustomToolBar_custom_toolbar_right_second_text)
                mRightSecondTextColor = getColor(
                    R.styleable.CustomToolBar_custom_toolbar_right_second_text_color,
                    Color.BLACK
                )
            }?.recycle()
    }

    /**
     * 标题
     */
    fun setTitle(title: String?, titleColor: Int = Color.BLACK) {
        // Unless titleColor is passed, it falls back to black, not to the XML mTitleColor.
        mViewBinding.tvTitle.run {
            text = title
            isVisible = true
            setTextColor(titleColor)
        }
    }

    /**
     * Disabling greys the text with a fixed colour. Enabling restores the colour read from XML.
     */
    fun setOnRightTextViewEnable(isEnable: Boolean) {
        mViewBinding.tvRightText.isEnabled = isEnable
        if (isEnable) {
            mViewBinding.tvRightText.setTextColor(mRightTextColor)
        } else {
            mViewBinding.tvRightText.setTextColor(Color.parseColor("#9B9B9B"))
        }
    }

    /**
     * 左侧按钮img
     */
    fun setLeftButtonImg(imgId: Int) {
        // Only replaces the image and does not change visibility, so a button hidden by the layout
        // stays hidden.
        mViewBinding.ibLeftButton.setImageResource(imgId)
    }

    /**
     * Passing null removes the action. A later click then does nothing.
     */
    fun setOnLeftButtonClickListener(listener: (() -> Unit)?) {
        mOnLeftButtonClickListener = listener
    }

    fun setOnRightButtonClickListener(listener: (() -> Unit)?) {
        mOnRightButtonClickListener = listener
    }

    fun setOnLeftTextClickListener(listener: (() -> Unit)?) {
        mOnLeftTextClickListener = listener
    }

    fun setOnRightTextClickListener(listener: (() -> Unit)?) {
        mOnRightTextClickListener = listener
    }

    fun setOnRightSecondTextClickListener(listener: (() -> Unit)?) {
        // Has an effect only when the second right text was set in XML, because only then does its
        // view get a click listener.
        mOnRightSecondTextClickListener = listener
    }

}
