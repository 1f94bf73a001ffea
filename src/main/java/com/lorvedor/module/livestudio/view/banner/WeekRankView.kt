/*
 * Shows a weekly rank page in a pager with the same big and small switching as the luxury rank
 * page, but every visibility change goes through setVisibilityByExtensionFunction instead of
 * setting the property directly. Content comes from a caller lambda that receives the binding and
 * removeWeekListener, and the small and change images forward their clicks to listeners set by the
 * pager.
 */
package com.lorvedor.module.livestudio.view.banner

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewRankWeek2Binding
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityByExtensionFunction

@SuppressLint("ViewConstructor")
class WeekRankView(context: Context) : FrameLayout(context), LivePagerInterface {
    /**
     * Read only when refreshWeekUI runs and handed to the lambda unchanged, so it may be null
     * there.
     */
    var removeWeekListener: RemoveWeekListener? = null
    val dataBinding = ViewRankWeek2Binding.inflate(LayoutInflater.from(context), this)

    fun refreshWeekUI(callback: (ViewRankWeek2Binding, RemoveWeekListener?) -> Unit) {
        callback(dataBinding, removeWeekListener)
    }

    /**
     * Uses the same eight rank labels and numbers, with one value for all of them, as
     * refreshRankUI on the luxury page.
     */
    fun refreshRankUIVisibility(visibility: Int) {
        dataBinding.currentNumberText.setVisibilityByExtensionFunction(visibility)
        dataBinding.fromFirstText.setVisibilityByExtensionFunction(visibility)
        dataBinding.fromPreviousText.setVisibilityByExtensionFunction(visibility)
        dataBinding.toNextText.setVisibilityByExtensionFunction(visibility)
        dataBinding.currentNumber.setVisibilityByExtensionFunction(visibility)
        dataBinding.fromFirst.setVisibilityByExtensionFunction(visibility)
        dataBinding.fromPrevious.setVisibilityByExtensionFunction(visibility)
        dataBinding.toNext.setVisibilityByExtensionFunction(visibility)
    }

    /**
     * Expanded state shows the content and the change image and hides the small image; changeSmall
     * sets the exact opposite on the same three views.
     */
    override fun changeBig() {
        dataBinding.weekContent.setVisibilityByExtensionFunction(View.VISIBLE)
        dataBinding.smallImage.setVisibilityByExtensionFunction(View.GONE)
        dataBinding.changeImage.setVisibilityByExtensionFunction(View.VISIBLE)
    }

    override fun changeSmall() {
        dataBinding.weekContent.setVisibilityByExtensionFunction(View.GONE)
        dataBinding.smallImage.setVisibilityByExtensionFunction(View.VISIBLE)
        dataBinding.changeImage.setVisibilityByExtensionFunction(View.GONE)
    }

    override fun setSmallImageClick(click: OnClickListener) {
        dataBinding.smallImage.setOnClickListener(click)
    }

    override fun setBigImageClick(click: OnClickListener) {
        dataBinding.changeImage.setOnClickListener(click)
    }

    interface RemoveWeekListener {
        fun removeWeek()
    }

    override val type: String get() {
        return ""
    }
}
