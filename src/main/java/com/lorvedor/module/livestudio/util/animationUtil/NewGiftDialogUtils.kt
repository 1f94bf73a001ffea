/*
 * Sends gifts outside a live room. The gift picker opens a quantity dialog, and the chosen gift id
 * and count go to the repository. On success an IM gift message is sent and a local slide-in
 * animation plays. Results reach the caller through sendGiftCallback, and failures are also shown
 * as toasts.
 */
package com.lorvedor.module.livestudio.util.animationUtil

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.dialog.ContinuousDeliveryDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.sdk.im.EVIMClient
import com.brivatix.common.util.FastToast
import com.brivatix.resources.view.SlideInOutView2
import com.talteren.bridge.utils.AppLocalConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * callBack runs only when isImChat is true, before the request starts. sendGiftCallback gets true
 * or false once the request resolves.
 */
fun showGiftDialog(
    context: Context,
    fragmentManager: FragmentManager,
    mRemoteName: String,
    mRemoteImId: String,
    slideInOutView2: SlideInOutView2,
    isImChat: Boolean = false,
    callBack: () -> Unit = {},
    sendGiftCallback: ((Boolean) -> Unit)?
) {
    val giftDialog = GiftDialog.Builder(fragmentManager).isFromOutOfLive(true).setRemoteName(mRemoteName).setVid(mRemoteImId).setSendGiftListener { giftDialog, gift ->
        val giftsBean = gift
        giftDialog.dismiss()
        // Only the third lambda, which receives the chosen count, does any work. The other two
        // lambdas are empty.
        val continueDialog = ContinuousDeliveryDialog(context, {}, {}, { num ->
            if (isImChat) {
                callBack.invoke()
            }
            sendGiftFromUserCenter(giftsBean.id.toString(),
                num.toString(),
                mRemoteName,
                {
                    sendGiftCallback?.invoke(true)
                    // 发送网络请求成功回调
                    EVIMClient.getInstance().chatManager.sendGiftMessage(mRemoteImId, giftsBean.id.toString(), num, giftsBean.name?.toString() ?: "", giftsBean.pic?: "")
                    // 个人礼物动画
                    val user = AppLocalConfig.getUser()
                    // A missing user, avatar or nickname falls back to an empty string, so the
                    // animation still runs.
                    val vidLogo = user?.avatar?: ""
                    val uidName = user?.nickname?: ""
                    slideInOutView2.addAnimation(false, vidLogo, uidName, giftsBean.id, num)
                },
                {
                    sendGiftCallback?.invoke(false)
                    if (TextUtils.equals(it, "E_ASSET_BARLEY_NOT_ENOUGH")) {
                        FastToast.show(context, "钻石不足")
                    } else {
                        FastToast.show(context, it)
                    }
                })
        })
        continueDialog.show()
    }.create()
    giftDialog.show()
}


fun sendGiftFromUserCenter(
    goodsid: String,
    number: String,
    name: String?,
    isSuccess: (() -> Unit)? = null,
    isFail: ((String) -> Unit)? = null
) {
    // The request runs on the io scheduler and its results arrive on the main thread, so the
    // callbacks can update views and show toasts.
    GiftRepository.sendGiftFromUserCenter(goodsid, number, name)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {
                it.printStackTrace()
                isFail?.invoke("礼物发送异常")
            },
            onComplete = {},
            onNext = {
                if (it.isSuccess) {
                    isSuccess?.invoke()
                } else if (TextUtils.equals("E_ASSET_BARLEY_NOT_ENOUGH", it.message)) {
                    // A response that is not a success maps the balance error code to a fixed
                    // message and passes any other message through unchanged. Stream errors give a
                    // generic message.
                    isFail?.invoke("钻石不足")
                } else {
                    isFail?.invoke(it.message)
                }
            }
        )
}
