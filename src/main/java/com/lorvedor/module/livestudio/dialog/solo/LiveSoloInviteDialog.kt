/*
 * Presents an incoming solo call: the caller's avatar, their content text, a countdown, and
 * accept, reject and cancel-prepare buttons. Each button dismisses the dialog and then invokes its
 * matching constructor callback. A one-second interval subscription updates the remaining seconds
 * and closes the dialog when the count runs out. Its Disposable is kept so that dismiss can stop
 * the ticks.
 */
package com.lorvedor.module.livestudio.dialog.solo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.solo.LiveSoloUserCall
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.ui.dialog.BaseCenterDialog
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The callbacks come through the constructor rather than arguments, so they belong only to this
 * instance.
 */
class LiveSoloInviteDialog(fragmentManager: FragmentManager, private val userCall: LiveSoloUserCall, private val acceptClickCallback: () -> Unit, private val rejectClickCallback: () -> Unit, private val cancelPrepareCallback: () -> Unit) :
    BaseCenterDialog(fragmentManager) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_layout_watcher_solo_invite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.iv_head).loadCircleImage(userCall.user_logo ?: "", R.mipmap.ic_solo_chat_default, R.mipmap.ic_solo_chat_default)
        requireView().findViewById<TextView>(R.id.tv_name).text = userCall.content
        // 60-second countdown, the dialog closes itself when it runs out
        RxJavaObservableUtil.buildIntervalTask(1, TimeUnit.SECONDS, object : AbstractRxJavaObserver<Long>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mCountDownDisposable = d
            }

            // For a tick count n the label shows 60 - n. For example, n = 0 shows 60s, n = 59
            // shows 1s, and n = 60 gives 0, so the dialog dismisses.
            override fun onNext(it: Long) {
                super.onNext(it)
                (60 - it.toInt()).run {
                    if (this > 0) {
                        requireView().findViewById<TextView>(R.id.count_down).text = "${this}s"
                    } else {
                        dismiss()
                    }
                }
            }
        })
        requireView().findViewById<TextView>(R.id.tv_sayDelay).setOnClickListener {
            dismiss()
            rejectClickCallback.invoke()
        }
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
            acceptClickCallback.invoke()
        }
        requireView().findViewById<TextView>(R.id.tv_cancelPrepare).setOnClickListener {
            dismiss()
            cancelPrepareCallback.invoke()
        }
    }

    /**
     * Every close path runs through this override, including the countdown expiring, so the
     * interval is disposed whenever the dialog goes away.
     */
    override fun dismiss() {
        super.dismiss()
        mCountDownDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * Set in onSubscribe. It stays null until the interval subscribes, and in that case dismiss
     * skips disposal.
     */
    private var mCountDownDisposable: Disposable? = null
}
