/*
 * Lucky-gift banner page with a big and a small form, switched by the pager's shared listeners,
 * whose binding is handed to callers that refresh award data.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.lorvedor.module.livestudio.databinding.ViewLuckyGift2Binding
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityByExtensionFunction

class LuckyGiftView(context: Context):FrameLayout(context),LivePagerInterface{
    val dataBinding: ViewLuckyGift2Binding= ViewLuckyGift2Binding.inflate(LayoutInflater.from(context), this)

    /**
     * Called from the pager's initView with its recording flag; the consecutive-send image shows
     * only when not recording.
     */
    fun isRecording(isRecording:Boolean){
        dataBinding.ivConsecutiveSend.setVisibilityByExtensionFunction(if(isRecording)  GONE else VISIBLE)
    }

    /**
     * The small form shows only smallImage, whose click expands every page; changeBig reverses all
     * three visibilities.
     */
    override fun changeSmall() {
        dataBinding.luckyGiftContent.setVisibilityByExtensionFunction(GONE)
        dataBinding.smallImage.setVisibilityByExtensionFunction(VISIBLE)
        dataBinding.changeImage.setVisibilityByExtensionFunction(GONE)
    }
    override fun changeBig() {

        dataBinding.luckyGiftContent.setVisibilityByExtensionFunction(VISIBLE)
        dataBinding.smallImage.setVisibilityByExtensionFunction(GONE)
        dataBinding.changeImage.setVisibilityByExtensionFunction(VISIBLE)

    }

    override fun setSmallImageClick(click: OnClickListener) {
        dataBinding.smallImage.setOnClickListener(click)
    }

    override fun setBigImageClick(click: OnClickListener) {
        dataBinding.changeImage.setOnClickListener(click)
    }

    override val type: String get() {
       return ""
    }

    /**
     * Runs the callback synchronously with the binding so callers can update award-burst views in
     * place.
     */
    fun refreshAwardBurstDataUI(callback: (ViewLuckyGift2Binding) -> Unit){
        callback(dataBinding)
    }
}
