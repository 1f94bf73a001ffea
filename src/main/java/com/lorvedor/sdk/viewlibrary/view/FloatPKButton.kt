/*
 * A floating PK button made of an icon and a status label; the label's text and visibility follow
 * the status property. The icon's click listener receives whatever status is current at click
 * time.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewFloatPkButtonBinding

class FloatPKButton(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {
    /**
     * Inflated into this layout, so the binding's views are this button's children.
     */
    private val mViewBinding = ViewFloatPkButtonBinding.inflate(LayoutInflater.from(context), this)
    private var mCurrentPKStatus = FloatPKButtonStatus.NONE

    fun setPKImageResource(idRes: Int) {
        mViewBinding.ivPkIcon.setImageResource(idRes)
    }

    fun setPKStatusTextViewBackgroundResource(idRes: Int) {
        mViewBinding.tvStatus.setBackgroundResource(idRes)
    }

    fun isSupportPk(isSupport: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button takes no layout space; the status is left
        // unchanged.
        visibility = if (isSupport) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    var status: FloatPKButtonStatus
        get() = mCurrentPKStatus
        set(pkStatus) {
            this.mCurrentPKStatus = pkStatus
            when (pkStatus) {
                FloatPKButtonStatus.NONE -> {
                    mViewBinding.tvStatus.visibility = GONE
                }

                // All four waiting variants show the same label, so they look identical on screen;
                // only the click listener sees which one is set.
                FloatPKButtonStatus.WAITING,
                FloatPKButtonStatus.RANDOM_PK_WAITING,
                FloatPKButtonStatus.ONE_WAY_PK_WAITING,
                FloatPKButtonStatus.DESIGNATE_PK_WAITING -> {
                    mViewBinding.tvStatus.text = "等待中"
                    mViewBinding.tvStatus.visibility = VISIBLE
                }

                FloatPKButtonStatus.PKING -> {
                    mViewBinding.tvStatus.text = "PK中"
                    mViewBinding.tvStatus.visibility = VISIBLE
                }
            }
        }

    init {
        // Runs the setter so the NONE branch hides the label from the start; it must follow
        // mViewBinding, since initializers run in order.
        status = FloatPKButtonStatus.NONE
    }

    fun setOnPKClickListener(listener: Function1<FloatPKButtonStatus, Unit>) {
        // Reads the field on each click, so status changes made after registration still reach the
        // listener.
        mViewBinding.ivPkIcon.setOnClickListener { listener(mCurrentPKStatus) }
    }

    enum class FloatPKButtonStatus {
        NONE,
        WAITING,
        RANDOM_PK_WAITING,
        ONE_WAY_PK_WAITING,
        DESIGNATE_PK_WAITING,
        PKING
    }
}
