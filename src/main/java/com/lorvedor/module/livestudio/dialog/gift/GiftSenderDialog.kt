/*
 * Bottom dialog that lets the user send a chosen gift many times and batches the taps into send
 * requests. Picking a quantity from the option list or the custom-number dialog, and tapping the
 * send button, all go through countNumber. countNumber adds to totalNumber, plays bubbles and the
 * button animation, then either sends at once or arms a short countdown. postCallback hands the
 * total to sendGift and zeroes it, and sendGift calls one of two GiftModel requests depending on
 * the Builder flag.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.adapter.ContinuousDeliveryAdapter
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogContinuousDeliveryBinding
import com.lorvedor.module.livestudio.dialog.CustomizeContinuousDeliveryDialog
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.view.ContinuousSendButton
import com.brivatix.common.util.FastToast
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.AppConfig
import com.talteren.network.bean.GiftsBean
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 发送礼物的弹窗
 */
class GiftSenderDialog(private val builder: Builder) : BaseBottomDialog(builder.fragmentManager) {

    /**
     * giftModel
     */
    private val giftModel by lazy {
        // Scoped to this dialog, so it is created on first use and shared by every send from the
        // same dialog.
        ViewModelProvider(this).get(GiftModel::class.java)
    }

    /**
     * 总数量
     */
    private var totalNumber: Int = 0

    /**
     * 点击数量
     */
    private var currentNumber: Int = 1

    /**
     * 倒计时
     */
    private var disposable: Disposable? = null

    /**
     * ViewBinding
     */
    lateinit var mViewBinding: LiveStudioDialogContinuousDeliveryBinding

    /**
     * A zero dim amount leaves the content behind the dialog undimmed.
     */
    override fun onDimAmount(): Float? = 0f

    override fun onStyle(): Int? = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = LiveStudioDialogContinuousDeliveryBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sendOptionsList = ArrayList<String>()
        for (option in AppConfig.giftSendingOptionList) {
            // Each option is passed through toInt so the entry is plain integer text that the
            // click handler can parse back with toInt.
            sendOptionsList.add(option.toInt().toString())
        }
        // The custom entry is always last, and the click handler uses that position to tell it
        // apart from the fixed quantities.
        sendOptionsList.add("自定义")
        mViewBinding.recyclerView.apply {
            // The reversed layout draws the first option at the bottom of the list.
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
            adapter = ContinuousDeliveryAdapter(sendOptionsList) { position ->
                if (position < sendOptionsList.size - 1) {
                    currentNumber = sendOptionsList[position].toInt()
                    countNumber(currentNumber)
                } else {
                    // Sets the button back to 1 before the custom-number dialog opens; the number
                    // entered there becomes the new tap quantity and is counted right away.
                    mViewBinding.btnContinuousSendGift.resetStatus("1")
                    CustomizeContinuousDeliveryDialog(mViewBinding.root.context) { number ->
                        currentNumber = number
                        countNumber(number)
                    }.show()
                }
            }
        }
        mViewBinding.btnContinuousSendGift.apply {
            callback = (object : ContinuousSendButton.AnimationCallback {
                override fun onAnimationEnd() {
                    // Each count restarts the button's animator, so the dialog closes only once
                    // the animation runs out with no new tap.
                    dismiss()
                }
            })
            setOnClickListener {
                countNumber(currentNumber)
            }
        }
        mViewBinding.viewContainer.setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        // The show callback fires before the dialog is actually shown.
        builder.showGiftSenderCallback?.invoke()
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
        builder.dismissGiftSenderCallback?.invoke()
        // Stopping the countdown here keeps a pending batch from being sent after the dialog is
        // gone.
        disposeCountDown()
    }

    private fun disposeCountDown() {
        disposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * 每次点击礼物，计数增加
     */
    private fun countNumber(number: Int) {
        totalNumber += number
        mViewBinding.giftBubbleView.releaseBubbles(number, 2000)
        mViewBinding.btnContinuousSendGift.restartAnimator()
        // The options list is hidden after the first count, and this class never shows it again.
        if (mViewBinding.recyclerView.visibility == View.VISIBLE) {
            mViewBinding.recyclerView.visibility = View.INVISIBLE
        }
        // Single taps are batched: each one restarts the countdown, and the total is sent when it
        // reaches 1. Any larger quantity is sent at once, together with any taps still pending.
        // Example: three single taps and then a pick of 10 gives totalNumber 13, which is sent at
        // once.
        if (number == 1) {
            disposeCountDown()
            // 开启/重置倒计时
            countDownChangeView(3)
        } else if (totalNumber > 0) {
            postCallback()
        }
    }

    /**
     * 启动倒计时
     */
    private fun countDownChangeView(second: Long) {
        // Emits second, second-1, …, 0 once a second, starting at once. With 3, the values 3, 2, 1
        // and 0 arrive at 0, 1, 2 and 3 s, so the send comes 2 s after the last single tap.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second + 1)
                .map { second - it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onComplete() {
                        currentNumber = 0
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Kept so a later tap or dismiss can cancel this countdown.
                        disposable = d
                    }

                    override fun onNext(t: Long) {
                        if (t == 1L) {
                            postCallback()
                        }
                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    /**
     * 调用提交
     */
    private fun postCallback() {
        sendGift(totalNumber)
        // Zeroed right after the hand-off so the next batch starts from nothing; a failed send
        // does not restore it.
        totalNumber = 0
    }

    private fun sendGift(count: Int) {
        // On success the gift, name and count go to the listener. Only sends of more than one
        // close the dialog; a single send leaves it open for more taps.
        val successCallback: () -> Unit = {
            builder.sendSuccessListener?.invoke(builder.giftsBean, builder.name, count)
            if (1 < count) {
                dismiss()
            }
        }
        // The user-center request takes no vid or pkId. Both paths show any error message as a
        // toast.
        if (builder.isFromUserCenter) {
            giftModel.sendGiftFromUserCenter(
                builder.giftsBean?.id.toString(),
                count.toString(),
                builder.name,
                successCallback
            ) { FastToast.show(context, it) }
        } else {
            giftModel.sendGift(
                builder.giftsBean?.id.toString(),
                count.toString(),
                builder.vid,
                builder.name,
                builder.pkId,
                successCallback
            ) { FastToast.show(context, it) }
        }
    }


    /**
     * 构造者
     */
    class Builder(val fragmentManager: FragmentManager) {

        internal var giftsBean: GiftsBean? = null

        internal var vid: String? = null

        internal var name: String? = null

        internal var pkId: String? = null

        /**
         * Chooses which GiftModel request sendGift makes.
         */
        internal var isFromUserCenter = false

        internal var showGiftSenderCallback: (() -> Unit)? = null

        internal var dismissGiftSenderCallback: (() -> Unit)? = null

        /**
         * Receives the gift bean, the name and the quantity that was sent.
         */
        internal var sendSuccessListener: ((GiftsBean?, String?, Int) -> Unit)? = null

        fun setShowSendGiftCallback(showGiftSendCallback: () -> Unit): Builder {
            showGiftSenderCallback = showGiftSendCallback
            return this
        }

        fun setDismissSendGiftCallback(dismissGiftSenderCallback: () -> Unit): Builder {
            this.dismissGiftSenderCallback = dismissGiftSenderCallback
            return this
        }

        fun setGiftsBean(giftsBean: GiftsBean?): Builder {
            this.giftsBean = giftsBean
            return this
        }

        fun setVid(vid: String?): Builder {
            this.vid = vid
            return this
        }

        fun setName(name: String?): Builder {
            this.name = name
            return this
        }

        fun setPkId(pkId: String?): Builder {
            this.pkId = pkId
            return this
        }

        fun isFromUserCenter(isFromUserCenter: Boolean): Builder {
            this.isFromUserCenter = isFromUserCenter
            return this
        }

        fun setOnSendSuccessListener(listener: (GiftsBean?, String?, Int) -> Unit): Builder {
            this.sendSuccessListener = listener
            return this
        }

        /**
         * The dialog keeps this builder and reads its fields each time it sends.
         */
        fun create(): GiftSenderDialog {
            return GiftSenderDialog(this)
        }

    }

}
