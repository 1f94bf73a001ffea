/*
 * No-argument action that applies for revenge through the activity's PK model, using the pkId
 * captured at construction.
 */
package com.lorvedor.module.livestudio.activity

private class PKRevengeDecideAction(
    private val activity: StreamerActivity, private val pkId: String
) : () -> Unit {
    override fun invoke() {
        activity.mPKModel.revengeApply(pkId)
    }
}
