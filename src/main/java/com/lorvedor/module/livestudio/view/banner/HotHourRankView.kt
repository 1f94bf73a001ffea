/*
 * Wraps the hourly hot-rank banner layout for the pager. Callers render it by receiving the
 * binding and removal listener through getHotHourRankUI, and wire the help button with
 * setToGiveUp.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewHotHourBinding
import com.lorvedor.module.livestudio.util.needJumpToLogin

class HotHourRankView(context: Context) : FrameLayout(context), LivePagerInterface {

    interface RemoveListener {
        fun removeHotView()
    }
    var removeListener: RemoveListener? = null
    override val type: String = ""
    private var viewBinding = ViewHotHourBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Passes removeListener as it stands at call time, so assign it first.
     */
    fun getHotHourRankUI(callBack: (ViewHotHourBinding, RemoveListener?) -> Unit) {
        callBack(viewBinding, removeListener)
    }

    override fun changeBig() {

    }

    override fun changeSmall() {
    }

    override fun setSmallImageClick(click: OnClickListener) {}
    override fun setBigImageClick(click: OnClickListener) {}

    fun setToGiveUp(callBack: () -> Unit) {

        viewBinding.btnHelp.setOnClickListener {
            // Stops here whenever needJumpToLogin returns true, so the callback runs only for
            // clicks it lets through.
            if (needJumpToLogin(context)) return@setOnClickListener
            callBack()
        }
    }

}
