/*
 * Collects up to five bench numbers in a centered dialog and submits them with the video id to
 * start grabbing a bench. A shared text watcher clears any field whose text is not a positive
 * integer without a leading zero. On confirm, the non-empty values are checked and joined into one
 * comma-separated string. That string is sent through ContributeRepository, and on success the
 * dialog closes and the returned BenchBean goes to the optional callback.
 */
package com.lorvedor.module.livestudio.dialog.grabbench

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentManager

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.common.BenchBean
import com.lorvedor.module.livestudio.databinding.DialogLayoutGrabBenchSettingBinding
import com.lorvedor.module.livestudio.impl.AbstractTextWatcher
import com.lorvedor.module.livestudio.net.contribute.ContributeRepository
import com.lorvedor.module.livestudio.util.RegexUtils
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.commen.util.FastToast
import com.brivatix.ui.dialog.BaseCenterDialog

import io.reactivex.rxkotlin.subscribeBy

/**
 * vid is sent as the "vid" request parameter; grabBenchDataCallback, if set, receives the
 * BenchBean from the successful response.
 */
class GrabBenchSettingDialog(fragmentManager: FragmentManager, private val vid: String, private val grabBenchDataCallback: ((BenchBean) -> Unit)? = null) : BaseCenterDialog(fragmentManager) {
    private lateinit var mViewBinding: DialogLayoutGrabBenchSettingBinding
    /**
     * Order here sets both the hint numbers and the order of values in the submitted string.
     */
    private val mEditTextViewArray = mutableListOf<EditText>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogLayoutGrabBenchSettingBinding.inflate(LayoutInflater.from(context))
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields are added as edit1, edit4, edit2, edit5, edit3, so edit4 gets hint number 2 and
        // its value comes second in the request.
        mEditTextViewArray.add(mViewBinding.edit1)
        mEditTextViewArray.add(mViewBinding.edit4)
        mEditTextViewArray.add(mViewBinding.edit2)
        mEditTextViewArray.add(mViewBinding.edit5)
        mEditTextViewArray.add(mViewBinding.edit3)
        mEditTextViewArray.forEachIndexed { index, editText ->
            editText.hint = view.context.getString(R.string.bench_no, index + 1)
            editText.addTextChangedListener(mTextWatcher)
        }
        mViewBinding.cancel.setOnClickListener { dismiss() }
        mViewBinding.confirm.setOnClickListener { commitData() }
    }

    override fun onCustomWindow(window: Window) {
        val attribute = window.attributes
        attribute.gravity = Gravity.CENTER
        // Width is 70% of the screen width, truncated; for example, 1080 px gives 756 px.
        attribute.width = (Resources.getSystem().displayMetrics.widthPixels * 0.7).toInt()
        attribute.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attribute
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Zero leaves the content behind the dialog undimmed.
     */
    override fun onDimAmount(): Float? {
        return 0f
    }

    /**
     * 只允许不以0开头的正整数
     */
    private val mTextWatcher = object : AbstractTextWatcher() {
        // Any non-matching text empties the whole field, so typing "0" or pasting "12a" leaves it
        // blank. The clear fires this method again with empty text, and clearing an empty field
        // changes nothing.
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            s?.let {
                if (!RegexUtils.isMatch("^[1-9]\\d*$", it.toString()))
                    it.clear()
            }
        }
    }

    private fun commitData() {
        val list = mutableListOf<String>()
        // Blank fields are skipped, so gaps between filled fields do not appear in the request.
        mEditTextViewArray.map { it.text.toString() }.forEach {
            if (!TextUtils.isEmpty(it)) list.add(it)
        }
        if (list.isEmpty()) {
            FastToast.show(context, R.string.least_one_number)
            return
        }
        val stringBuilder = StringBuilder()
        list.forEachIndexed { index, s ->
            if (s.startsWith("0")) {
                FastToast.show(context, R.string.bench_not_zero)
                return
            }
            stringBuilder.append(s)
            if (index < list.size - 1) {
                // Each value is compared only with later entries. For ["3","5","3"], index 0 finds
                // the later "3", shows the toast and returns from commitData (forEachIndexed is
                // inline) before any request is sent.
                if (list.subList(index + 1, list.size).any { TextUtils.equals(s, it) }) {
                    FastToast.show(context, R.string.same_number)
                    return
                }
                stringBuilder.append(",")
            }
        }
        (ContributeRepository.grabBenchStart(ArrayMap<String, String>().apply {
            this["benchNo"] = stringBuilder.toString()
            this["vid"] = vid
        })).schedulerIOThreadToMainThread()
                .subscribeBy(
                        onError = {
                            FastToast.show(context, it.message)
                        },
                        onNext = {
                            dismiss()
                            grabBenchDataCallback?.invoke(it)
                        }
                )
    }

}
