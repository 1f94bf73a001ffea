/*
 * Shows a bottom dialog that cannot be cancelled while a PK invitation waits. It shows the chosen
 * anchor's avatar, nickname, ID, gender and level, and a button whose label counts down from 30
 * seconds. onCreateView inflates the binding. onViewCreated fills the views from the constructor's
 * entity and starts an Rx countdown, which closes the dialog when it ends or fails. The
 * subscription is kept in a field so dismiss can dispose it and stop label updates once the dialog
 * is gone.
 */
package com.lorvedor.module.livestudio.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorEntity
import com.lorvedor.module.livestudio.databinding.DialogLayoutPkDestinateWaitingBinding
import com.lorvedor.module.livestudio.extension.setUserLevel
import com.lorvedor.module.livestudio.util.setGender
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.lorvedor.sdk.viewlibrary.extension.setCornerRadius
import com.brivatix.commen.util.DpUtils
import com.brivatix.ui.dialog.BaseBottomDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PKDesignateInviteWaitingDialog(fragmentManager: FragmentManager,private val entity: PkDesignateAnchorEntity): BaseBottomDialog(fragmentManager) {

    private lateinit var mViewBinding: DialogLayoutPkDestinateWaitingBinding
    /**
     * Holds the running countdown; it stays null until startCountDown runs, which only
     * onViewCreated calls.
     */
    private var mCountDownDisposable:Disposable?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogLayoutPkDestinateWaitingBinding.inflate(inflater,container,false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancelling off, back presses and outside taps do nothing, so the dialog closes only
        // when the countdown completes, when it errors, or when dismiss is called directly.
        isCancelable = false
        mViewBinding.layoutContentContainer.setCornerRadius(DpUtils.dp2px(view.context, 12f).toFloat(), Orientation.ALL)
        mViewBinding.ivAvatar.loadCircleImage(entity.avatar?:"",R.mipmap.somebody,R.mipmap.somebody)
        mViewBinding.nickname.text = entity.nickname
        mViewBinding.tvName.text = String.format("ID:%s", entity.name)
        setGender(mViewBinding.tvAge,entity.gender,"")
        mViewBinding.ivAuthor.setUserLevel(3,entity.anchorLevel.toInt())
        // Placeholder until the first tick; interval starts with zero delay, so this is replaced
        // by "29s" almost at once.
        mViewBinding.btnPkInvite.text = "30s"
        startCountDown()
    }

    override fun dismiss() {
        super.dismiss()
        // Disposal runs after super.dismiss, so it also runs when onComplete calls dismiss;
        // disposableCountDown checks isDisposed before disposing.
        disposableCountDown()
    }

    private fun disposableCountDown() {
        mCountDownDisposable?.let {
            if(!it.isDisposed) it.dispose()
        }
    }

    private fun startCountDown() {
        // interval emits 0, 1, 2 and so on, one per second from the start; take(30) keeps 0 to 29,
        // and the map turns them into 29 down to 0 (for example 30 - 0 - 1 = 29). The label
        // therefore reads 29s through 0s, and onComplete dismisses about 29 seconds after the
        // start.
        mCountDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(30)
            .subscribeOn(Schedulers.io())
            // remaining seconds
            .map { 30 - it -1 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    mViewBinding.btnPkInvite.text = "${it}s"
                },onComplete = {
                    dismiss()
                },onError = {
                    it.printStackTrace()
                    dismiss()
                }
            )
    }
}
