/*
 * Base DialogFragment that leaves style, window layout, dim amount and show/hide hooks to its
 * subclasses. show() with no arguments applies the style, then adds the fragment through a
 * FragmentManager, which is either the one given or the top activity's. onStart then configures
 * the window, and onViewCreated registers the showing hook. onDismiss clears the pending flag and
 * calls the hidden hook. The pending flag stops a second add from the moment of commit until
 * dismissal.
 */
package com.brivatix.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.brivatix.common.lifecycle.ActivityStack

private val TAG = BasicDialog::class.java.simpleName

abstract class BasicDialog(private var manager: FragmentManager? = null) : DialogFragment() {

    /**
     * It is set true when the add is committed and false in onDismiss. This keeps a second show()
     * from adding the fragment again before the first dialog appears.
     */
    private var addPending = false

    /**
     * This is lazy, so it is read only on first use. requireContext() throws if that first use
     * happens while the fragment is detached.
     */
    protected val applicationContext: Context by lazy {
        requireContext().applicationContext
    }

    /**
     * 定义 Dialog 对应样式（用于圆角之类的，区别于配置 Window
     */
    abstract fun onStyle(): Int?

    /**
     * 配置 Dialog 对应的 Window（如：Gravity，宽高，背景色等）
     */
    abstract fun onCustomWindow(window: Window)

    /**
     * 配置 Dialog 对应的 黑色遮挡层透明度
     */
    abstract fun onDimAmount(): Float?

    /**
     * Dialog 成功显示时的回调
     */
    abstract fun onDialogShowing()

    /**
     * Dialog 成功隐藏的回调
     */
    abstract fun onDialogHidden()

    /**
     * 判断当前 Dialog 是否显示
     */
    fun isShowing(): Boolean = dialog?.isShowing ?: false

    /**
     * 弹出 Dialog
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    open fun show() {
        // setStyle takes effect only before the dialog is created, which is why it runs ahead of
        // the transaction.
        onStyle()?.let { setStyle(STYLE_NO_FRAME, it) }
        if (addPending || dialog?.isShowing == true) return
        // If the top activity is not a FragmentActivity, manager stays null and the next line
        // shows nothing.
        if (manager == null) manager = (ActivityStack.INSTANCE.getTopActivity() as? FragmentActivity)?.supportFragmentManager
        manager?.run { addPending = true; beginTransaction().add(this@BasicDialog, TAG).commitAllowingStateLoss() }

    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists only after creation. The dim
        // amount is set only when onDimAmount returns a value.
        dialog?.window?.run { onDimAmount()?.let { setDimAmount(it) }; onCustomWindow(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDialogShowing fires once the dialog is actually on screen, not when the fragment is
        // added.
        dialog?.setOnShowListener { onDialogShowing() }
    }

    fun safeDismiss() {
        // It does nothing when the fragment is detached, not visible or already being removed, so
        // repeated calls such as a double tap on cancel dismiss only once.
        if (!isAdded || !isShowing() || isRemoving) return
        dismiss()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the flag lets a later show() add the dialog again.
        addPending = false
        onDialogHidden()

    }

    private fun doNothing() {}

}
