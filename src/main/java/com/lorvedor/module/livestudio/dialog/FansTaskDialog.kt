/*
 * Shows a centred fans-task dialog whose buttons depend on the caller's fromType and on whether
 * the task has started. The owner passes state in through setTaskStart and countdown text through
 * updateCountDownText. Both change views only while the dialog is showing, and onResume reapplies
 * the state each time the dialog returns. The open button sends a start request for the current
 * anchor's vid. The give-gift button dismisses the dialog and then runs the caller's callback.
 */
package com.lorvedor.module.livestudio.dialog

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.LongBean
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogFansTaskBinding
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.common.util.FastToast
import com.brivatix.ui.dialog.BaseCenterDialog

class FansTaskDialog(fragmentManager: FragmentManager, private val fromType: Int, private val giftDialogCall: () -> Unit) : BaseCenterDialog(fragmentManager){
    private lateinit var mViewBinding:LiveStudioDialogFansTaskBinding
    /**
     * Starts as false, so a dialog shown before any setTaskStart call gets the not-started layout.
     */
    private var isStart = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = LiveStudioDialogFansTaskBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.giveGift.setOnClickListener {
            dismiss()
            giftDialogCall.invoke()

        }
        mViewBinding.openTask.setOnClickListener {
            startFansTask(vid = AnchorInfoUtils.getVid().orEmpty())
        }
        mViewBinding.unopenNow.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Stores the flag even when the dialog is hidden. The views change now only while it is
     * showing; otherwise onResume applies the flag later.
     */
    fun setTaskStart(isStart:Boolean){
        this.isStart = isStart
        if(isShowing()){
            updateDialogStatus()
        }
    }

    private fun updateDialogStatus() {
        // The title is reset only when the task has not started. Once it has started, the title
        // keeps whatever updateCountDownText last wrote.
        if(!isStart){
            mViewBinding.taskTitle.text = context?.getString(R.string.fans_task)
        }
        // fromType 2 gets the open and not-now pair, shown only before the task starts. Every
        // other value shows giveGift after the start or unopenTask before it. For example,
        // fromType 1 with isStart true leaves giveGift as the only visible view of these four.
        if(fromType == 2){
            mViewBinding.giveGift.visibility = View.GONE
            mViewBinding.unopenTask.visibility = View.GONE
            if(isStart){
                mViewBinding.openTask.visibility = View.GONE
                mViewBinding.unopenNow.visibility = View.GONE
            }else{
                mViewBinding.openTask.visibility = View.VISIBLE
                mViewBinding.unopenNow.visibility =  View.VISIBLE
            }
        }else{
            mViewBinding.openTask.visibility = View.GONE
            mViewBinding.unopenNow.visibility = View.GONE
            if(isStart){
                mViewBinding.giveGift.visibility = View.VISIBLE
                mViewBinding.unopenTask.visibility = View.GONE
            }else{
                mViewBinding.unopenTask.visibility = View.VISIBLE
                mViewBinding.giveGift.visibility = View.GONE

            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateDialogStatus()
    }

    fun updateCountDownText(countDown: String) {
        // mViewBinding is assigned only in onCreateView, so this check keeps the update away from
        // a dialog that is not on screen.
        if (isShowing().not()) return
        mViewBinding.taskTitle.text = countDown
    }

    @SuppressLint("CheckResult")
    private fun startFansTask(vid: String) {
        // An empty vid (orEmpty turns null into one) sends no request and gives the user no
        // feedback.
        if (TextUtils.isEmpty(vid)) return
        (GiftRepository.startFansTask(vid)).schedulerIOThreadToMainThread()
            .subscribe(object : CustomObserver<LongBean, Any>(EVBaseNetworkClient.applicationContext) {

                // Errors that are not a server fail response get a fixed toast. onFail shows the
                // server's message, which may be null.
                override fun onOtherError(e: Throwable) {
                    FastToast.show(EVBaseNetworkClient.applicationContext, "请求失败，请稍后再试...")
                }

                override fun onFail(e: FailResponse<Any>?) {
                    FastToast.show(EVBaseNetworkClient.applicationContext, e?.message)
                }

                override fun onSuccess(t: LongBean) {

                }

            })
    }

}
