/*
 * A centred confirmation dialog that shows a coin price; confirming sends a request through
 * UserRepository with the name, vid and coin amount. The companion show packs these values into
 * the arguments, and onCreate unpacks them into fields. onViewCreated then fills in the price and
 * wires the buttons. confirmData runs the request on an io thread and delivers its result on the
 * main thread to the callback. The callback is set only by show and is not in the arguments, so a
 * system-recreated fragment has none; the isInitialized check tolerates that.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.commen.util.FastToast
import com.talteren.network.repository.UserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IdentifyDialog : DialogFragment() {
    /**
     * Failure code that onFail reports as callback(false) with no toast.
     */
    val ERR_ECOIN_NOT_ENOUGH = 19009
    var showName = ""
    var mVid = ""
    var coin = 0

    companion object {
        fun show(
                fragmentManager: FragmentManager,
                name: String,
                vid: String,
                eCoin: Int,
                callBack: (result: Boolean) -> Unit
        ) {
            val dialog = IdentifyDialog()
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putString("vid", vid)
            bundle.putInt("eCoin", eCoin)

            dialog.mCallBack = callBack
            dialog.arguments = bundle

            dialog.show(fragmentManager, IdentifyDialog::class.java.simpleName)
        }
    }

    /**
     * Assigned by show before the dialog is displayed. Reading it uninitialized would throw, hence
     * the isInitialized guard.
     */
    lateinit var mCallBack: (result: Boolean) -> Unit

    init {
        setStyle(STYLE_NO_FRAME, R.style.NoTitle_Dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A string template turns a missing key into the text "null", not an empty string.
            showName = "${it.getString("name")}"
            mVid = "${it.getString("vid")}"
            coin = it.getInt("eCoin")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_myster_identify, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatTextView>(R.id.tv_price).text =
                String.format(getString(R.string.many_easy_coin), coin)
        view.findViewById<AppCompatTextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<AppCompatTextView>(R.id.tv_confirm).setOnClickListener {
            // The dialog is dismissed before the request starts. The subscription is not disposed
            // with the fragment, so its observer still runs afterwards.
            dismiss()
            confirmData { if (::mCallBack.isInitialized) mCallBack(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.CENTER)
        // Outside touches close the dialog, but because it is not cancelable, the back key does
        // not.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Success shows a toast and reports true, and a 19009 failure reports false silently. Any
     * other failure only shows its message as a toast, and other errors only print a stack trace.
     * In those last two cases callBack is never invoked.
     */
    private fun confirmData(callBack: (result: Boolean) -> Unit) {
        UserRepository.getUserIdentify(showName, mVid, coin.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<Any?,Any>(EVBaseNetworkClient.getApplicationContext()) {
                    override fun onSuccess(result: Any?) {
                        FastToast.show(EVBaseNetworkClient.getApplicationContext(), R.string.operate_success)
                        callBack.invoke(true)
                    }

                    override fun onFail(e: FailResponse<Any>?) {
                        // The code is compared as text, for example "19009". A null failure does
                        // not match and falls through to the toast.
                        if (e?.code.equals(ERR_ECOIN_NOT_ENOUGH.toString())) {
                            callBack.invoke(false)
                            return
                        }
                        FastToast.show(EVBaseNetworkClient.getApplicationContext(), e?.message)
                    }

                    override fun onOtherError(e: Throwable) {
                        e.printStackTrace()
                    }

                })
    }
}
