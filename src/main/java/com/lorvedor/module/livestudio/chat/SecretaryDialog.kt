/*
 * Shows a SecretaryFragment for one group inside a BaseBottomDialog and reports each close once to
 * the caller. It uses the same layout and flow as IMChatDialog: onViewCreated sizes frameLayout to
 * 60% of the display height, attaches the fragment, and routes the fragment's dismiss click to
 * dismiss(). Cancel and dismiss share notifyClosed, guarded by mClosed. Unlike IMChatDialog, it
 * returns 0f from onDimAmount.
 */
package com.lorvedor.module.livestudio.chat

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogImChatBinding
import com.brivatix.ui.dialog.BaseBottomDialog

class SecretaryDialog(fragmentManager: FragmentManager,groupId:String?,groupName:String?,groupIcon:String? ,
                      val closeListener :() ->Unit ): BaseBottomDialog(fragmentManager){
    /**
     * The group id, name and icon are passed to the fragment unchanged, and may be null.
     */
    private val mSecretaryFragment : SecretaryFragment = SecretaryFragment.newInstance(groupId,groupName,groupIcon)
    private lateinit var mViewBinding:DialogImChatBinding
    private var mClosed = false
    /**
     * Returns 0f to the base class's dim hook, where IMChatDialog leaves the base default in
     * place.
     */
    override fun onDimAmount(): Float? {
        return 0f
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = DialogImChatBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the close guard, so reopening after an earlier close fires closeListener again.
        mClosed = false
        val layoutParams: ConstraintLayout.LayoutParams =
            mViewBinding.frameLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        // The height comes from the whole display, e.g. 2000 px gives 1200 px, whatever size the
        // dialog window is.
        layoutParams.height = (Resources.getSystem().displayMetrics.heightPixels * 0.6f).toInt()
        mViewBinding.frameLayout.layoutParams = layoutParams
        // The transaction is queued, so the fragment attaches after this method returns.
        childFragmentManager.beginTransaction().add(mViewBinding.frameLayout.id, mSecretaryFragment).commit()

        mSecretaryFragment.setOnDismissClickListener {
            dismiss()
        }
    }

    /**
     * A cancel usually also triggers dismiss; closeListener still fires only once per close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        notifyClosed()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyClosed()
    }

    private fun notifyClosed() {
        // Stops the second callback when a cancel is followed by a dismiss.
        if (mClosed) return
        mClosed = true
        closeListener.invoke()
    }
}
