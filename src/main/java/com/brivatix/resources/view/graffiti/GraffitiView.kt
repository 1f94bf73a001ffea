/*
 * Hosts a drawing area plus tip text, close, delete and undo buttons inflated from one binding,
 * and keeps its own copy of the drawn points and their summed cost. The draw view pushes each new
 * point list through onPointsChanged, which replaces list, recomputes totalCost and enables the
 * buttons. Undo trims the last stroke from list and redraws, while delete and resetGraffitiView
 * clear the draw view and restore the minimum-count prompt. setMaxCount, setPicId and
 * setCostAndType pass limits, the picture and the cost label in from outside.
 */
package com.brivatix.resources.view.graffiti

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brivatix.commen.util.DoubleClickChecker
import com.brivatix.resources.databinding.AnimationModuleViewGraffitiGiftBinding

class GraffitiView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attributeSet, defStyleAttr) {
    private var clickListener: View.OnClickListener? = null
    private var cost = 0
    private var costString = "金币"
    /**
     * Replaced wholesale by onPointsChanged; undo removes entries from whichever instance was
     * assigned last.
     */
    private var list: ArrayList<GraffitiPosition> = ArrayList()
    private var max = 100
    private var min = 10
    /**
     * Sum of cost over list: rebuilt from zero on each point change and reduced per removed point
     * on undo.
     */
    private var totalCost = 0
    private val mViewBinding: AnimationModuleViewGraffitiGiftBinding =
        AnimationModuleViewGraffitiGiftBinding.inflate(LayoutInflater.from(context), this, true)

    val switchGraffiti: TextView
        get() = mViewBinding.btnMoreGraffiti

    init {
        // Makes the panel consume touches so they do not reach views behind it.
        isClickable = true
        val tip1 = "已画"
        val tip2 = "个，需花费"
        mViewBinding.graffitiDelete.setOnClickListener {
            if (!DoubleClickChecker.isFastDoubleClick()) {
                resetGraffitiView()
            }
        }
        mViewBinding.graffitiRevoke.setOnClickListener {
            if (list.size > 0) {
                // Remove every trailing point that belongs to the last stroke
                val drawId = list[list.size - 1].drawId
                var size = list.size - 1
                if (size >= 0) {
                    // Walks back from the last index while drawId matches; with drawIds
                    // [1,1,2,2,2] it removes indices 4, 3 and 2, leaving two points and
                    // subtracting those three costs.
                    while (true) {
                        val nextIndex = size - 1
                        if (drawId != list[size].drawId) {
                            break
                        }
                        totalCost -= list[size].cost
                        list.removeAt(size)
                        // Stops once index 0 has been removed, so list is never read at -1.
                        if (nextIndex < 0) {
                            break
                        }
                        size = nextIndex
                    }
                }
                mViewBinding.graffitiDrawView.invalidate()
                // The switch between the cost summary and the minimum prompt uses a literal 10,
                // not min.
                if (list.size >= 10) {
                    mViewBinding.ivIcon.visibility = View.GONE
                    mViewBinding.tvTip.text = fromHtml(
                        "已画<font color='#FF5382'>" + list.size + "</font>个，需花费<font color='#FF5382'>" + totalCost + "</font>" + costString
                    )
                } else {
                    mViewBinding.ivIcon.visibility = View.VISIBLE
                    mViewBinding.tvTip.text = String.format("至少画%s个才能送出", min)
                }
                // Buttons are only disabled here; they are enabled again when the draw view
                // reports points.
                if (list.size == 0) {
                    mViewBinding.graffitiDelete.isEnabled = false
                    mViewBinding.graffitiRevoke.isEnabled = false
                }
            }
        }
        mViewBinding.graffitiClose.setOnClickListener { v -> if (clickListener != null) clickListener!!.onClick(v) }
        // With three points costing 5 each, totalCost becomes 15; below ten points the tip text is
        // left as it was.
        mViewBinding.graffitiDrawView.onPointsChanged = { points ->
            list = points
            totalCost = 0
            for (graffitiPosition in points) {
                totalCost += graffitiPosition.cost
            }
            val size = points.size
            if (list.size > 0) {
                mViewBinding.graffitiDelete.isEnabled = true
                mViewBinding.graffitiRevoke.isEnabled = true
                if (size >= 10) {
                    mViewBinding.ivIcon.visibility = View.GONE
                    mViewBinding.tvTip.text = fromHtml(
                        tip1 + "<font color='#FF5382'>" + size + "</font>" + tip2 + "<font color='#FF5382'>" + totalCost + "</font>" + costString
                    )
                }
            } else {
                mViewBinding.graffitiDelete.isEnabled = false
                mViewBinding.graffitiRevoke.isEnabled = false
            }
        }
    }

    fun getCost(): Int {
        return cost
    }

    fun setCost(i: Int) {
        cost = i
    }

    fun getCostString(): String {
        return costString
    }

    fun setCostString(str: String) {
        costString = str
    }

    fun getClickListener(): View.OnClickListener? {
        return clickListener
    }

    fun setClickListener(onClickListener: View.OnClickListener?) {
        clickListener = onClickListener
    }



    fun getGraffitiDrawViewHeight(): Int {
        return mViewBinding.graffitiDrawView.height
    }

    fun getList(): ArrayList<GraffitiPosition> {
        return list
    }

    fun setList(arrayList: ArrayList<GraffitiPosition>) {
        list = arrayList
    }

    fun getMax(): Int {
        return max
    }

    fun setMax(i: Int) {
        max = i
    }

    fun getMin(): Int {
        return min
    }

    fun setMin(i: Int) {
        min = i
    }

    fun getTotalCost(): Int {
        return totalCost
    }

    fun setTotalCost(i: Int) {
        totalCost = i
    }

    /**
     * Does not itself change list, totalCost or the button states.
     */
    fun resetGraffitiView() {
        mViewBinding.graffitiDrawView.clear()
        mViewBinding.ivIcon.visibility = View.VISIBLE
        mViewBinding.tvTip.text = String.format("至少画%s个才能送出", min)
    }

    /**
     * min only feeds the prompt text; max and granularity are forwarded to the draw view, and max
     * is also kept locally.
     */
    fun setMaxCount(min:Int,max:Int,granularity:Int) {
         this.max=max
         this.min=min
        mViewBinding.tvTip.text = String.format("至少画%s个才能送出", min)
        mViewBinding.graffitiDrawView.maxCount = max
        mViewBinding.graffitiDrawView.granularity = (granularity)
    }
    fun setPicId(selectPic:String,selectGiftId:Int,cost:Int){
        mViewBinding.graffitiDrawView.setPicId(selectPic,selectGiftId,cost)

    }
    fun getDrawWidth():Int{
       return  mViewBinding.graffitiDrawView.width
    }
    fun getDrawHeight():Int{
        return  mViewBinding.graffitiDrawView.height
    }
    fun setCostAndType(cost:Int,type:Int){
        this.cost=cost
        // Type 1 picks the first label; every other value, including 0, picks the second.
        costString =  when(type){
            1->"金币"
            else->"钻石"
        }
    }

    fun fromHtml(source: String): Spanned {
        val htmlTxt: Spanned
        // Flag 0 is the legacy parsing mode on API 24 and up; older releases only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            htmlTxt = Html.fromHtml(source, 0)
        } else {
            htmlTxt = Html.fromHtml(source)
        }
        return htmlTxt
    }
}
