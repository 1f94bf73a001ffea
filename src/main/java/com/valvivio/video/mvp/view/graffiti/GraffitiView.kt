/*
 * Combines a drawing area and its buttons into one graffiti gift panel. Points drawn arrive
 * through onPointsChanged, which replaces list, recomputes totalCost and enables or disables the
 * delete and revoke buttons. Revoke removes the trailing points that share the last drawId and
 * rebuilds the tip, while delete calls resetGraffitiView. setMaxCount and setCostAndType set the
 * limits and the currency wording. The tip shows a minimum-count hint until list holds at least 10
 * points, then shows the count and the total cost.
 */
package com.valvivio.video.mvp.view.graffiti

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.qzsoup.R
import com.lorvedor.module.livestudio.util.HtmlUtils
import com.valvivio.video.utils.rxjava.RxView
import com.brivatix.resources.view.graffiti.GraffitiPosition
import kotlinx.android.synthetic.main.view_graffiti_gift.view.*

class GraffitiView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {
    // The sum of cost over list. onPointsChanged recomputes it in full, and revoke subtracts the
    // cost of each point it removes.
    var totalCost: Int = 0
    var cost: Int = 0
    var max: Int = 100
    // Only used in the hint text; setMaxCount overwrites it.
    var min: Int = 10
    lateinit var costString: String
    var clickListener: OnClickListener? = null
    var list: ArrayList<GraffitiPosition> = arrayListOf()

    init {
        // costString starts with the coin wording until setCostAndType picks one. The next two
        // strings are read once and reused by both tip builders below.
        costString = context.resources.getString(R.string.default_coin_amount_get)
        val alreadyStr = context.getResources().getString(R.string.already_drawn)
        val pointsStr = context.getResources().getString(R.string.need_to_spend)
        isClickable = true
        View.inflate(context, R.layout.view_graffiti_gift, this)
        // Only clears the drawing area and resets the hint; list and totalCost are not touched
        // here.
        RxView.clicks(graffiti_delete).subscribe { resetGraffitiView() }
        graffiti_revoke.setOnClickListener {
            if (list.size > 0) {
                val drawId = list[list.size-1].drawId
                // Remove all trailing points that belong to the last stroke
                for (i in list.size - 1 downTo 0) {
                    // Example: drawIds [1,1,2,2,2] lose their last three points, and the loop
                    // stops at the first 1.
                    if (drawId != list[i].drawId) {
                        break
                    }
                    totalCost -= list[i].cost
                    list.removeAt(i)
                }
                graffitiDrawView.invalidate()
                // The threshold is a fixed 10, not min; below it the hint with min comes back.
                if (list.size >= 10) {
                    ivIcon.setVisibility(View.GONE)
                    tvTip.setText(HtmlUtils.fromHtml(alreadyStr + "<font color='#FF5382'>" + list.size+"</font>"+pointsStr+"<font color='#FF5382'>" + totalCost+"</font>"+ costString))
                } else {
                    ivIcon.setVisibility(View.VISIBLE)
                    tvTip.setText(context.getString(R.string.draw_at_least_10_to_send, min))
                }
                // The buttons are only disabled once list is empty; they stay enabled while any
                // point is left.
                if (list.size==0){
                    graffiti_delete.isEnabled = false
                    graffiti_revoke.isEnabled = false
                }
            }
        }
        graffiti_close.setOnClickListener {
            clickListener?.onClick(it)
        }
        // Assigns the list passed in without copying, so revoke's removals act on that same list
        // object.
        graffitiDrawView.onPointsChanged = {
            list = it
            totalCost = 0
            for (i in list) {
                totalCost += i.cost
            }
            val size = it.size
            if (list.size > 0) {
                graffiti_delete.isEnabled = true
                graffiti_revoke.isEnabled = true
                // There is no else branch, so with 1 to 9 points the tip text is left unchanged.
                if (size >= 10) {
                    ivIcon.setVisibility(View.GONE)
                    tvTip.setText(HtmlUtils.fromHtml(alreadyStr + "<font color='#FF5382'>" + size +"</font>"+pointsStr+"<font color='#FF5382'>" + totalCost+"</font>"+ costString))
                }
            } else {
                graffiti_delete.isEnabled = false
                graffiti_revoke.isEnabled = false

            }
        }
    }


    fun getDrawHeight(): Int {
        return graffitiDrawView.height
    }

    fun getDrawWidth(): Int {
        return graffitiDrawView.width
    }

    fun setPicId(selectPic: String, selectGiftId: Int, cost: Int) {
        graffitiDrawView.setPicId(selectPic, selectGiftId, cost)
    }

    fun getGraffitiDrawViewHeight(): Int {
        return graffitiDrawView.height
    }

    // The hint is rewritten with the new min; max and granularity go to the drawing area.
    fun setMaxCount(min: Int, max: Int, granularity: Int) {
        this.max = max
        this.min = min
        tvTip.text = context.getString(R.string.draw_at_least_10_to_send, min)
        graffitiDrawView.maxCount = max
        graffitiDrawView.granularity = granularity
    }

    fun resetGraffitiView() {
        graffitiDrawView.clear()
        ivIcon.setVisibility(View.VISIBLE)
        tvTip.setText(context.getString(R.string.draw_at_least_10_to_send, min))
    }

    fun setCostAndType(cost: Int, type: Int) {
        this.cost = cost
        // Type 1 selects the coin wording, and any other value selects diamonds.
        if (type != 1) {
            costString = context.getResources().getString(R.string.diamonds)
        } else {
            costString = context.getResources().getString(R.string.default_coin_amount_get)
        }
    }
}
