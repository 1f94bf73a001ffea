/*
 * Shows a plain `Dialog` that slides up from the bottom and lists guess records in a vertical
 * `RecyclerView`. The constructor does all the setup: it inflates the layout, rounds the top
 * corners, and sizes the window to full width and two thirds of the screen height. The adapter
 * starts with an empty list. The first `show` starts an automatic refresh on the refresh
 * container, and later shows keep whatever is already listed.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.GuessHisAdapter
import com.lorvedor.module.livestudio.databinding.LayoutGuessHistoryBinding
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.setCornerRadius
import com.brivatix.commen.util.DpUtils

class GuessHistoryDialog(outerContext: Context) : Dialog(outerContext, R.style.Translucent_NoTitle_Dialog) {

    /**
     * Inflated during construction with the dialog's own context, so the `init` block below can
     * use the binding.
     */
    private val mViewBinding = LayoutGuessHistoryBinding.inflate(LayoutInflater.from(context))

    private val historyAdapter = GuessHisAdapter(ArrayList())

    init {
        setContentView(mViewBinding.root)
        // Rounds only the top-left and top-right corners by 8 dp converted to pixels, because the
        // bottom edge sits on the screen edge.
        mViewBinding.root.setCornerRadius(DpUtils.dp2px(outerContext, 8F).toFloat(), Orientation.TOP_LEFT_RIGHT)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.let { window ->
            window.setWindowAnimations(R.style.Dialog_Anim_Slide)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // Multiplies before the integer division. For example, 2340 px * 2 / 3 gives 1560 px.
            attributes.height = outerContext.resources.displayMetrics.heightPixels * 2 / 3
            attributes.gravity = Gravity.BOTTOM
            window.attributes = attributes
        }
        mViewBinding.tvTitle.setText(R.string.guess_record)
        mViewBinding.refreshContainer.recyclerView.apply {
            adapter = historyAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * Guards `show`, so reopening the same dialog instance does not start another automatic
     * refresh.
     */
    private var hasSendRequest = false

    override fun show() {
        super.show()
        if (!hasSendRequest) {
            hasSendRequest = true
            // Passes `animationOnly` as false, so this is a real refresh rather than only its
            // animation. It starts after an 800 ms delay, with a 500 ms drag animation.
            mViewBinding.refreshContainer.smartRefreshLayout.autoRefresh(800, 500, 1F, false)
        }
    }
}
