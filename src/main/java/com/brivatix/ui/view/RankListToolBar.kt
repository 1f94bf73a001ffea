/*
 * Presents a rank header with two side buttons and a radio group of periods, and reports the
 * combined choice as one of eight RankType values. The left side pairs with the I_ values and the
 * right side with the O_ values. Each change to a side button or to the period group reads the
 * other control's current state and notifies the listener. Registering a listener also reports the
 * current selection right away.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.R

class RankListToolBar : ConstraintLayout, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    private var mOnRankTypeChangedListener: OnRankTypeChangedListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Only the left label is bolded here, before any check event. Later bolding follows the
        // side-button handler.
        LayoutInflater.from(context).inflate(R.layout.view_rank_list_tool_bar, this, true)
        // Exclusivity between rb_left and rb_right is kept by the handler, which unchecks the
        // other button.
        findViewById<AppCompatRadioButton>(R.id.rb_left)?.setOnCheckedChangeListener(this)
        findViewById<AppCompatRadioButton>(R.id.rb_right)?.setOnCheckedChangeListener(this)
        findViewById<RadioGroup>(R.id.radio_group)?.setOnCheckedChangeListener(this)
        findViewById<AppCompatRadioButton>(R.id.rb_left)?.paint?.isFakeBoldText = true
    }

    /**
     * Handles the side buttons. Only the newly checked button acts: it bolds itself, unbolds and
     * unchecks the other, moves the star, and reports its side combined with the period already
     * checked in the group. The other button's callback arrives with isChecked false and does
     * nothing.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // This is read once, before the branch. If no period is checked, the group returns -1,
        // which matches no case, so nothing is reported.
        val checkedId = findViewById<RadioGroup>(R.id.radio_group)?.checkedRadioButtonId
        when (buttonView) {
            findViewById<AppCompatRadioButton>(R.id.rb_left) -> {
                if (isChecked) {
                    findViewById<AppCompatRadioButton>(R.id.rb_left)?.paint?.isFakeBoldText = true
                    findViewById<AppCompatRadioButton>(R.id.rb_right)?.paint?.isFakeBoldText = false
                    // Unchecking rb_right re-enters this method for rb_right with isChecked false,
                    // and the if skips that call.
                    findViewById<AppCompatRadioButton>(R.id.rb_right)?.isChecked = false
                    findViewById<AppCompatImageView>(R.id.iv_star_left)?.visibility = View.VISIBLE
                    findViewById<AppCompatImageView>(R.id.iv_star_right)?.visibility = View.INVISIBLE
                    // For example, when left becomes checked while rb_month is selected in the
                    // group, I_MONTH is reported.
                    when (checkedId) {
                        R.id.rb_week -> {
                            mOnRankTypeChangedListener?.onRankTypeChanged(RankType.I_WEEK)
                        }
                        R.id.rb_month -> {
                            mOnRankTypeChangedListener?.onRankTypeChanged(RankType.I_MONTH)
                        }
                        R.id.rb_year -> {
                            mOnRankTypeChangedListener?.onRankTypeChanged(RankType.I_YEAR)
                        }
                        R.id.rb_all -> {
                            mOnRankTypeChangedListener?.onRankTypeChanged(RankType.I_ALL)
                        }
                    }
                }
            }

            findViewById<AppCompatRadioButton>(R.id.rb_right) -> {
                if (isChecked) {
                    findViewById<AppCompatRadioButton>(R.id.rb_left)?.paint?.isFakeBoldText = false
                    findViewById<AppCompatRadioButton>(R.id.rb_right)?.paint?.isFakeBoldText = true
                    // This mirrors the left branch: the callback that follows for the left button
                    // is ignored.
                    findViewById<AppCompatRadioButton>(R.id.rb_left)?.isChecked = false
                    findViewById<AppCompatImageView>(R.id.iv_star_left)?.visibility = View.INVISIBLE
                    findViewById<AppCompatImageView>(R.id.iv_star_right)?.visibility = View.VISIBLE
                    when (checkedId) {
                        R.id.rb_week -> {
                            mOnRankTypeChangedListener?.onRankTypeChanged(RankType.O_WEEK)
                        }
                        R.id.rb_month -> {
                            mOnRankTypeChangedListener?.onRankTypeChanged(RankType.O_MONTH)
                        }
                        R.id.rb_year -> {
                            mOnRankTypeChangedListener?.onRankTypeChanged(RankType.O_YEAR)
                        }
                        R.id.rb_all -> {
                            mOnRankTypeChangedListener?.onRankTypeChanged(RankType.O_ALL)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles period changes. The side comes from whichever of rb_left and rb_right is checked,
     * giving I_ for left and O_ for right. If neither is checked, nothing is reported.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_week -> {
                if (findViewById<AppCompatRadioButton>(R.id.rb_left)?.isChecked == true) {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.I_WEEK)
                }
                if (findViewById<AppCompatRadioButton>(R.id.rb_right)?.isChecked == true) {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.O_WEEK)
                }
            }
            R.id.rb_month -> {
                if (findViewById<AppCompatRadioButton>(R.id.rb_left)?.isChecked == true) {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.I_MONTH)
                }
                if (findViewById<AppCompatRadioButton>(R.id.rb_right)?.isChecked == true) {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.O_MONTH)
                }
            }
            R.id.rb_year -> {
                if (findViewById<AppCompatRadioButton>(R.id.rb_left)?.isChecked == true) {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.I_YEAR)
                }
                if (findViewById<AppCompatRadioButton>(R.id.rb_right)?.isChecked == true) {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.O_YEAR)
                }
            }
            R.id.rb_all -> {
                if (findViewById<AppCompatRadioButton>(R.id.rb_left)?.isChecked == true) {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.I_ALL)
                }
                if (findViewById<AppCompatRadioButton>(R.id.rb_right)?.isChecked == true) {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.O_ALL)
                }
            }
        }
    }

    /**
     * Stores the listener and immediately replays the current combination, so the caller gets an
     * initial value without waiting for input. For example, right checked with rb_all selected
     * reports O_ALL. If no side or no period is checked, no call is made.
     */
    fun setOnRankTypeChangedListener(listener: OnRankTypeChangedListener) {
        mOnRankTypeChangedListener = listener
        val checkedId = findViewById<RadioGroup>(R.id.radio_group)?.checkedRadioButtonId
        if (findViewById<AppCompatRadioButton>(R.id.rb_left)?.isChecked == true) {
            when (checkedId) {
                R.id.rb_week -> {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.I_WEEK)
                }
                R.id.rb_month -> {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.I_MONTH)
                }
                R.id.rb_year -> {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.I_YEAR)
                }
                R.id.rb_all -> {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.I_ALL)
                }
            }
        }
        if (findViewById<AppCompatRadioButton>(R.id.rb_right)?.isChecked == true) {
            when (checkedId) {
                R.id.rb_week -> {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.O_WEEK)
                }
                R.id.rb_month -> {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.O_MONTH)
                }
                R.id.rb_year -> {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.O_YEAR)
                }
                R.id.rb_all -> {
                    mOnRankTypeChangedListener?.onRankTypeChanged(RankType.O_ALL)
                }
            }
        }
    }

    /**
     * The I_ values pair with the left button and the O_ values with the right, each across the
     * four periods.
     */
    enum class RankType { I_WEEK, I_MONTH, I_YEAR, I_ALL, O_WEEK, O_MONTH, O_YEAR, O_ALL }

    /**
     * Receives one RankType per reported change. It may be called from inside
     * setOnRankTypeChangedListener itself.
     */
    interface OnRankTypeChangedListener {

        fun onRankTypeChanged(rankType: RankType)

    }

}
