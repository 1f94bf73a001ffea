/*
 * Shows a centered dialog that lists awards in a horizontal row and lets the user claim them
 * through a caller-supplied callback. The Builder collects the description, the award list and the
 * callback, and create() is the only way to get an instance. The confirm button swaps itself for a
 * loading view, then runs the callback on an IO thread. The result comes back on the main thread
 * to isReceived(Boolean), which restores the button and sets its label. After a successful claim,
 * the next confirm click closes the dialog.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.R
import com.brivatix.ui.databinding.DialogReceiveAwardBinding
import com.brivatix.ui.view.ImageUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ReceiveAwardDialog private constructor(private val builder: Builder) : BaseCenterDialog(builder.fragmentManager) {
    class Builder(val fragmentManager: FragmentManager) {
        internal var desc: String? = ""
        /**
         * The list is handed to the adapter only when the dialog shows, so a setData call made
         * after that point does not update the list.
         */
        internal var data: ArrayList<AwardEntity>? = null
        internal var onReceiveClickListener: ((ReceiveAwardDialog) -> Boolean)? = null
        /**
         * @see [这个listener要返回是否领取成功的标记位, 如果成功, 再次点击确定直接关闭弹窗, 不再调用监听列的逻辑]
         * **/
        fun setOnReceiveListener(listener: ((ReceiveAwardDialog) -> Boolean)?): Builder {
            onReceiveClickListener = listener
            return this
        }
        fun setDesc(text: String?): Builder {
            desc = text
            return this
        }
        fun setData(data: ArrayList<AwardEntity>): Builder {
            this.data = data
            return this
        }
        fun create() = ReceiveAwardDialog(this)
    }

    class AwardEntity(val desc: String?, val icon: String?, val number: String?)

    /**
     * This is assigned in onCreateView. isReceived(Boolean) writes through it, so calling that
     * method before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: DialogReceiveAwardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogReceiveAwardBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = mReceiveAwardDialogAdapter
        }
        // Each view creation starts in the unclaimed state: the claim label is set, the button is
        // visible and the loading view is hidden.
        isReceived(false)
        mViewBinding.ivQa.setOnClickListener {
            // The question icon toggles between the description panel and the award list, so
            // exactly one of them is visible. The text is assigned again on every open, so it
            // picks up the builder's current desc.
            if (mViewBinding.llQa.visibility != View.VISIBLE) {
                mViewBinding.tvQaDesc.movementMethod = ScrollingMovementMethod.getInstance()
                mViewBinding.tvQaDesc.text = builder.desc
                mViewBinding.llQa.visibility = View.VISIBLE
                mViewBinding.recyclerView.visibility = View.GONE
            } else {
                mViewBinding.llQa.visibility = View.GONE
                mViewBinding.recyclerView.visibility = View.VISIBLE
            }
        }
        mViewBinding.btnConfirm.setOnClickListener {
            if (isReceived) {
                dismiss()
            } else {
                mViewBinding.run {
                    btnConfirm.visibility = View.GONE
                    loadingView.visibility = View.VISIBLE
                }
                // The callback runs on an IO thread, so it may block but must not touch views. If
                // no callback is set, the result is false. In that case, and also on an error, the
                // button returns to its claim state.
                Observable.just("").subscribeOn(Schedulers.io()).map {
                    builder.onReceiveClickListener?.invoke(this@ReceiveAwardDialog) ?: false
                }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    onNext = { isReceived(it) },
                    onError = { isReceived(false); it.printStackTrace() },
                    onComplete = {})
            }
        }
        mViewBinding.ibClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Tapping outside the dialog does not close it, so it can only be closed by the close button
     * or by confirm after a successful claim.
     */
    override fun onDialogShowing() {
        super.onDialogShowing()
        mReceiveAwardDialogAdapter.setNewInstance(builder.data)
        dialog?.setCanceledOnTouchOutside(false)
    }

    private var isReceived = false

    /**
     * This is called with the callback's result on the main thread. Each call shows the button
     * again and hides the loading view, whatever the result.
     */
    internal fun isReceived(isReceived: Boolean) {
        this.isReceived = isReceived
        if (isReceived) {
            mViewBinding.btnConfirm.text = "确定"
        } else {
            mViewBinding.btnConfirm.text = "立即领取"
        }
        mViewBinding.run {
            btnConfirm.visibility = View.VISIBLE
            loadingView.visibility = View.GONE
        }
    }

    class ReceiveAwardDialogAdapter :
        BaseQuickAdapter<AwardEntity, BaseViewHolder>(R.layout.item_receive_award_dialog_list) {
        /**
         * Only the icon and the description are bound. A view id missing from the item layout is
         * skipped rather than causing a crash.
         */
        override fun convert(holder: BaseViewHolder, item: AwardEntity) {
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_award)?.let {
                ImageUtils.showAvatar(it, item.icon)
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_award)?.text = item.desc
        }
    }

    /**
     * This is initialized during construction, so the adapter already exists when onViewCreated
     * attaches it.
     */
    private val mReceiveAwardDialogAdapter = ReceiveAwardDialogAdapter()
}
