/*
 * Shows a dialog for claiming a noble reward, whose confirm button has two roles. Before a
 * successful claim it calls GiftRepository.receiveNoble, and afterwards it simply closes the
 * dialog. The button is hidden while the request runs and shown again when the answer arrives, and
 * received switches the title and button text to the claimed state.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ReceiveNobleDialog(context: Context) : Dialog(context, R.style.Translucent_NoTitle_Dialog){

    /**
     * Flipped to true only by received, and once set the confirm button no longer sends requests.
     */
    var isReceived = false
    init {
        setContentView(R.layout.live_studio_dialog_receive_noble)
        window?.let {
            it.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        findViewById<AppCompatImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        findViewById<AppCompatButton>(R.id.confirm).setOnClickListener {
            if (isReceived) {
                dismiss()
            } else {
                receiveNoble()
            }
        }
    }

    private fun receiveNoble(){
        GiftRepository.receiveNoble()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<BaseResponse<Boolean>>{

                override fun onNext(t: BaseResponse<Boolean>) {
                    // Only an explicit true counts as claimed. Any other answer makes the
                    // confirm button visible again so the claim can be retried.
                    if (t.data == true) {
                        received()
                    } else {
                        findViewById<AppCompatButton>(R.id.confirm).visibility = View.VISIBLE
                    }
                }
                // A network or server failure closes the dialog rather than offering a retry.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    dismiss()
                }

                override fun onComplete() {

                }

                // INVISIBLE keeps the button's layout space while it is hidden, so the layout does
                // not shift and the claim cannot be tapped again mid-request.
                override fun onSubscribe(d: Disposable) {
                    findViewById<AppCompatButton>(R.id.confirm).visibility = View.INVISIBLE
                }
            })
    }

    /**
     * Public, so callers can also put the dialog straight into the claimed state without a
     * request.
     */
    fun received() {
        findViewById<AppCompatButton>(R.id.confirm).visibility = View.VISIBLE
        isReceived = true
        findViewById<TextView>(R.id.tv_title).setText(R.string.get_success)
        findViewById<AppCompatButton>(R.id.confirm).setText(R.string.confirm)
    }
}
