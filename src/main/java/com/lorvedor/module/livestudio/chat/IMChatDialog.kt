/*
 * Shows an IM chat fragment inside a BaseBottomDialog and tells the caller once each time the
 * dialog closes. The fragment is built with the dialog and attached into frameLayout by
 * onViewCreated, which also sets the container to 60% of the display height. The fragment's own
 * dismiss click closes the dialog. Dismiss and cancel both go through notifyClosed, where the
 * mClosed flag lets closeListener run only once per close.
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

class IMChatDialog(fragmentManager: FragmentManager,remoteImId:String?,remoteNickname:String?,remoteAvatar:String?,
                   val closeListener :() -> Unit):
    BaseBottomDialog(fragmentManager){
    /**
     * Created once per dialog object rather than in onCreateView, so every view creation attaches
     * this same instance.
     */
    private val mIMChatFragment : IMChatFragment = IMChatFragment.newInstance(false ,remoteImId,remoteNickname,remoteAvatar,true)
    private lateinit var mViewBinding: DialogImChatBinding
    /**
     * Set by notifyClosed and cleared in onViewCreated, so a dialog that is shown again can report
     * its next close.
     */
    private var mClosed = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        mClosed = false
        // commit() is asynchronous, so the fragment may not be attached yet when the listeners
        // below are set on the same object.
        childFragmentManager.beginTransaction().add(mViewBinding.frameLayout.id, mIMChatFragment).commit()
        val layoutParams: ConstraintLayout.LayoutParams =
            mViewBinding.frameLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        // Uses the full display height from system resources, not the parent's height; e.g. 2400
        // px gives (2400 * 0.6f).toInt() = 1440 px.
        layoutParams.height = (Resources.getSystem().displayMetrics.heightPixels * 0.6f).toInt()
        mViewBinding.frameLayout.layoutParams = layoutParams

        mIMChatFragment.setOnDismissClickListener {
            dismiss()
        }
        // Image preview clicks are ignored inside this dialog
        mIMChatFragment.setOnPreviewImageClickListener {

        }
    }

    /**
     * A cancel is normally followed by a dismiss; closeListener still runs only once per close.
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
        // The first of onCancel or onDismiss to arrive invokes closeListener, and any later call
        // returns here.
        if (mClosed) return
        mClosed = true
        closeListener.invoke()
    }
}
