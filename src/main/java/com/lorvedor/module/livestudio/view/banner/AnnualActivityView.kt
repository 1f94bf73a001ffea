/*
 * Hosts an inflated activity banner that a pager can toggle between an expanded and a collapsed
 * form. The caller fills in the content through getDataAndRenderUI, which hands over the binding
 * and the current removal listener. changeBig and changeSmall swap which child views are shown,
 * and the two click setters attach handlers to the image that each form displays.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewAnnualActivity2Binding
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityByExtensionFunction

class AnnualActivityView(context: Context) : FrameLayout(context), LivePagerInterface {

    interface RemoveActivityListener {
        fun removeActivity()
    }
    /**
     * This is read at the moment getDataAndRenderUI runs, so it must be assigned before that call
     * for the callback to receive it.
     */
    var removeActivityListener: RemoveActivityListener? = null


    override val type: String = ""

    val viewBinding = ViewAnnualActivity2Binding.inflate(LayoutInflater.from(context), this, true)

    fun getDataAndRenderUI(callBack: (ViewAnnualActivity2Binding, RemoveActivityListener?) -> Unit) {
        callBack(viewBinding, removeActivityListener)
    }
    override fun changeBig() {
        viewBinding.activityContent.setVisibilityByExtensionFunction(View.VISIBLE)
        viewBinding.smallImage.setVisibilityByExtensionFunction(View.GONE)
        viewBinding.changeImage.setVisibilityByExtensionFunction(View.VISIBLE)
    }

    override fun changeSmall() {

        viewBinding.activityContent.setVisibilityByExtensionFunction(View.GONE)
        viewBinding.smallImage.setVisibilityByExtensionFunction(View.VISIBLE)
        viewBinding.changeImage.setVisibilityByExtensionFunction(View.GONE)

    }

    override fun setSmallImageClick(click: OnClickListener) {
        viewBinding.smallImage.setOnClickListener(click)
    }

    override fun setBigImageClick(click: OnClickListener) {
        viewBinding.changeImage.setOnClickListener(click)
    }
}
