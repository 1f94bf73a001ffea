/*
 * A bottom-anchored dialog with two buttons whose labels depend on two flags. The companion `show`
 * packs the flags into the arguments and stores the callbacks in fields. `onCreate` reads the
 * flags back and `onViewCreated` sets the labels and click handlers. Each button runs its
 * callback, if one is set, and then dismisses the dialog.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R

class SetManagerDialog : DialogFragment() {

    /**
     * Both flags default to false and are overwritten from the arguments in `onCreate`.
     */
    var isSuperManager = false
    var mNotManager = false

    init {
        // Set in `init` so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.NoTitle_Dialog)
    }

    companion object {
        /**
         * `isNotManager` defaults to false, so callers may pass only `isSuperManager` and the two
         * callbacks.
         */
        fun show(
            fragmentManager: FragmentManager,
            isNotManager: Boolean = false, isSuperManager: Boolean,
            firstBtnCallBack: () -> Unit,
            secondCallback: () -> Unit
        ) {
            val setManagerDialog = SetManagerDialog()
            val bundle = Bundle()
            bundle.putBoolean("isSuperManager", isSuperManager)
            bundle.putBoolean("isNotManager", isNotManager)
            setManagerDialog.arguments = bundle
            // Callbacks are plain fields, not bundle entries, so they are absent after the
            // fragment is recreated.
            setManagerDialog.mCallBack = firstBtnCallBack
            setManagerDialog.mSecondCallback = secondCallback
            setManagerDialog.show(fragmentManager, SetManagerDialog::class.java.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            isSuperManager = args.getBoolean("isSuperManager")
            mNotManager = args.getBoolean("isNotManager", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_manager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: when not a manager, the labels are `set_manager_sign` and `set_super_manager`.
        // When a super manager, they are `set_manager_sign` and `cancel_manager_sign`. For an
        // ordinary manager, they are `set_super_manager` and `cancel_manager_sign`.
        if (mNotManager) {
            view.findViewById<AppCompatTextView>(R.id.tv_set_manager).text =
                context?.getString(R.string.set_manager_sign)
            view.findViewById<AppCompatTextView>(R.id.tv_set_super_manager).text =
                context?.getString(R.string.set_super_manager)
        } else {
            if (isSuperManager) {
                view.findViewById<AppCompatTextView>(R.id.tv_set_manager).text =
                    context?.getString(R.string.set_manager_sign)
            } else {
                view.findViewById<AppCompatTextView>(R.id.tv_set_manager).text =
                    context?.getString(R.string.set_super_manager)
            }
            view.findViewById<AppCompatTextView>(R.id.tv_set_super_manager).text =
                context?.getString(R.string.cancel_manager_sign)
        }

        view.findViewById<AppCompatTextView>(R.id.tv_set_manager).setOnClickListener {
            onFirstButtonClick()
        }
        view.findViewById<AppCompatTextView>(R.id.tv_set_super_manager).setOnClickListener {
            onSecondButtonClick()
        }
    }

    /**
     * These may be uninitialized after recreation, so each click checks `isInitialized` before
     * calling.
     */
    lateinit var mCallBack: () -> Unit

    lateinit var mSecondCallback: () -> Unit
    private fun onFirstButtonClick() {
        if (::mCallBack.isInitialized) mCallBack()
        dismiss()
    }

    private fun onSecondButtonClick() {
        if (::mSecondCallback.isInitialized) mSecondCallback()
        dismiss()
    }


    /**
     * Applied in `onStart`, once the dialog's window exists.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.let {
                val params = it.attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                it.setGravity(Gravity.BOTTOM)
                // Assigning the modified attributes back is what makes the window apply the full
                // width.
                it.attributes = params
                it.setWindowAnimations(R.style.BottomInOutAnimation)
            }
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

    }
}
