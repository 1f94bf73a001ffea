/*
 * Dialog callback that rejects the revenge request through the activity's PK model; the dialog
 * argument itself is not used.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.viewlibrary.dialog.pk.PKReceivedRevengeApplyDialog

//拒绝复仇
private class PKReceivedRevengeRejecter(private val activity: StreamerActivity) :
    (PKReceivedRevengeApplyDialog) -> Unit {
    override fun invoke(dialog: PKReceivedRevengeApplyDialog) {
        activity.mPKModel.revengeReject()
    }
}
