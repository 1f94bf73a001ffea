/*
 * Shows a centered dialog offering a free privilege. The caller learns about clicks through a
 * confirm callback and reports the result back through isReceived(Boolean). Pressing confirm hides
 * the button, shows a loading view and calls the callback on the main thread. The dialog stays in
 * that loading state until isReceived is called. After isReceived(true), confirm closes the dialog
 * instead.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.R
import com.brivatix.ui.view.LoadingView

class ReceiveNobleDialog private constructor(
    manager: FragmentManager,
    private var confirmClickListener: ((ReceiveNobleDialog) -> Unit)?
) : BaseCenterDialog(manager) {

    /**
     * This holds a state set before the view exists. onViewCreated then applies it to the title
     * and button.
     */
    private var isReceived = false

    class Builder constructor(private val fragmentManager: FragmentManager) {
        private var confirmClickListener: ((ReceiveNobleDialog) -> Unit)? = null
        fun setOnConfirmListener(listener: ((ReceiveNobleDialog) -> Unit)?): Builder {
            confirmClickListener = listener
            return this
        }

        fun create() = ReceiveNobleDialog(fragmentManager, confirmClickListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_receive_noble, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isReceived(isReceived)
        // Views are looked up by id on each access. A missing view is skipped rather than causing
        // a crash.
        this.view?.findViewById<AppCompatButton>(R.id.btn_confirm)?.setOnClickListener {
            if (isReceived) {
                dismiss()
            } else {
                this.view?.findViewById<AppCompatButton>(R.id.btn_confirm)?.visibility =
                    View.GONE
                this.view?.findViewById<LoadingView>(R.id.loading_view)?.visibility =
                    View.VISIBLE
                // Nothing here restores the button. The callback or its caller must call
                // isReceived afterwards, or the loading view stays visible.
                confirmClickListener?.invoke(this)
            }
        }
        this.view?.findViewById<AppCompatImageView>(R.id.ib_close)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * This is set in onStart because the dialog object exists by then.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * If the view has not been created yet, only the flag is stored, and it is applied later in
     * onViewCreated.
     */
    fun isReceived(isReceived: Boolean) {
        this.isReceived = isReceived
        if (isReceived) {
            view?.findViewById<TextView>(R.id.tv_title)?.text = "恭喜你 领取成功"
            view?.findViewById<AppCompatButton>(R.id.btn_confirm)?.text = "确定"
        } else {
            view?.findViewById<TextView>(R.id.tv_title)?.text = "赠送你7天贵族特权"
            view?.findViewById<AppCompatButton>(R.id.btn_confirm)?.text = "免费领取"
        }
        view?.findViewById<AppCompatButton>(R.id.btn_confirm)?.visibility = View.VISIBLE
        view?.findViewById<LoadingView>(R.id.loading_view)?.visibility = View.GONE
    }

    companion object {
        private val TAG = ReceiveNobleDialog::class.java.simpleName
    }
}
