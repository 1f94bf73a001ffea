/*
 * Checks a guardian-options reply before a guardian gift is sent. Sending is enabled only when
 * some entry is open and not expired, and the gift's required guardian level is no higher than the
 * first entry's level. Every other success path goes through showGuardianTipDialog, and failures
 * only show a toast.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.content.Context

import com.lorvedor.module.livestudio.bean.message.GuardianOptionsResponse
import com.lorvedor.module.livestudio.dialog.GuardianTipDialog
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.Logger
import com.brivatix.resources.room.entities.DBResourcesGiftEntity

class GuardGiftOptionsObserver(
    private val giftSendEnableCallback: (Boolean) -> Unit,
    private val dialog: GiftDialog,
    private val bean: DBResourcesGiftEntity,
    context: Context,
) : CustomObserver<GuardianOptionsResponse, Any>(
    context
) {

    private fun showGuardianTipDialog(tips: String) {
        giftSendEnableCallback(false)
        val tipDialog = GuardianTipDialog(
            dialog.builder.fragmentManager,
            false,
            bean.guardianLevel,
            tips,
            ShowGuardianGuardDialogAction(dialog)
        )
        tipDialog.show()
    }

    override fun onSuccess(t: GuardianOptionsResponse) {

        // This becomes true when at least one entry is open and still unexpired.
        var isUseLevelExpire = false
        t.list?.forEach {
            if (it.openStatus && !it.isExpire) {
                isUseLevelExpire = true
            }
        }
        // Tips and level come from the first entry only; a missing list gives empty tips and level
        // 0.
        val tips = t.list?.firstOrNull()?.presentTips ?: ""
        val guardianLevel = t.list?.firstOrNull()?.guardianLevel ?: 0

        Logger.i("sendGuardGift", "isExpire = $isUseLevelExpire")
        if (isUseLevelExpire) {
            // For example, a gift at level 3 against a first-entry level of 2 shows the tip, while
            // levels 2 and 2 enable sending.
            if (bean.guardianLevel > guardianLevel) {
                showGuardianTipDialog(tips)
            } else {
                giftSendEnableCallback(true)
            }
        } else {
            showGuardianTipDialog(tips)
        }

    }

    override fun onFail(e: FailResponse<Any>?) {
        FastToast.show(dialog.context, e?.message)
    }

    override fun onOtherError(e: Throwable) {
        e.printStackTrace()
        FastToast.show(dialog.context, "检查贵族等级异常")
    }
}
