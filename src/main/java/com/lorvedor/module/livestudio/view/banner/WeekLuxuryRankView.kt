/*
 * Shows a weekly luxury ranking page in a pager that switches between an expanded panel and a
 * small image. Callers fill in the content by passing a lambda to refreshWeekUI, which receives
 * the binding and the current remove listener. changeBig and changeSmall decide which of the three
 * views is visible, and the click setters attach listeners from the pager to the small image and
 * the change image.
 */
package com.lorvedor.module.livestudio.view.banner

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewLuxuryRankWeekBinding

@SuppressLint("ViewConstructor")
class WeekLuxuryRankView(context: Context) : FrameLayout(context), LivePagerInterface {
    val dataBinding = ViewLuxuryRankWeekBinding.inflate(LayoutInflater.from(context), this)
    var removeListener: RemoveWeekLuxuryRankViewListener? = null

    /**
     * The binding and removeListener are passed to the lambda as they are at call time, so
     * removeListener must be set before this call for the lambda to see it; it may be null.
     */
    fun refreshWeekUI(callback: (ViewLuxuryRankWeekBinding, RemoveWeekLuxuryRankViewListener?) -> Unit) {
        callback(dataBinding, removeListener)
    }

    override fun changeBig() {
        dataBinding.luxuryWeekContent.visibility = View.VISIBLE
        dataBinding.luxurySmallImage.visibility = View.GONE
        dataBinding.luxuryChangeImage.visibility = View.VISIBLE
    }

    override fun changeSmall() {
        dataBinding.luxuryWeekContent.visibility = View.GONE
        dataBinding.luxurySmallImage.visibility = View.VISIBLE
        dataBinding.luxuryChangeImage.visibility = View.GONE
    }

    override fun setSmallImageClick(click: OnClickListener) {
        dataBinding.luxurySmallImage.setOnClickListener(click)
    }

    override fun setBigImageClick(click: OnClickListener) {
        dataBinding.luxuryChangeImage.setOnClickListener(click)
    }

    /**
     * Applies one visibility value to all eight rank labels and numbers together; for example,
     * View.GONE hides the whole rank block and View.VISIBLE restores it.
     */
    fun refreshRankUI(visibility: Int) {
        dataBinding.luxuryCurrentNumberText.visibility = visibility
        dataBinding.luxuryFromFirstText.visibility = visibility
        dataBinding.luxuryFromPreviousText.visibility = visibility
        dataBinding.luxuryToNextText.visibility = visibility
        dataBinding.luxuryCurrentNumber.visibility = visibility
        dataBinding.luxuryFromFirst.visibility = visibility
        dataBinding.luxuryFromPrevious.visibility = visibility
        dataBinding.luxuryToNext.visibility = visibility
    }

    override val type: String get() {
        return ""
    }
interface RemoveWeekLuxuryRankViewListener {
    fun removeWeekLuxuryRankView()
}
}
