/*
 * Handles the fans-options reply for a gift send. It sets the caller's shared flag when any cost
 * entry has a positive expiry. If the flag is set, sending is enabled; otherwise sending is
 * disabled and a tip dialog opens, whose action leads to the guard-fans dialog. Failures only show
 * a toast.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.content.Context

import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import com.lorvedor.module.livestudio.dialog.FansTipDialog
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FastToast

import kotlin.jvm.internal.Ref

class FansGiftOptionsObserver(
    private val isExpire: Ref.BooleanRef,
    private val giftSendEnableCallback: (Boolean) -> Unit,
    private val dialog: GiftDialog,
    context: Context,
) : CustomObserver<FansOptionsResponse, Any>(
    context
) {

    override fun onSuccess(t: FansOptionsResponse) {

        // The flag is only ever set to true here, so a value already true from the caller stays
        // true, and a null list leaves it unchanged.
        t.costList?.forEach { cost ->
            if (0L < cost.expireAt) {
                isExpire.element = true
            }
        }
        if (isExpire.element) {
            giftSendEnableCallback(true)
        } else {
            giftSendEnableCallback(false)
            val tipDialog = FansTipDialog(
                dialog.builder.fragmentManager,
                dialog.builder.remoteNickname ?: "",
                ShowFansGuardDialogAction(dialog),
            )
            tipDialog.show()
        }
    }


    override fun onFail(e: FailResponse<Any>?) {
        FastToast.show(dialog.context, e?.message)
    }

    override fun onOtherError(e: Throwable) {
        e.printStackTrace()
        FastToast.show(dialog.context, "获取粉丝团信息异常")
    }
}
