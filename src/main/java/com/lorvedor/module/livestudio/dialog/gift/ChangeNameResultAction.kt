package com.lorvedor.module.livestudio.dialog.gift

import androidx.fragment.app.FragmentActivity

import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.KeyboardUtil

/**
 * Handles the result of a name change: shows the error, or closes the change-name dialog,
 * hides the keyboard and refreshes the gift package.
 */
internal class ChangeNameResultAction(
    private val dialog: GiftDialog,
    private val activity: FragmentActivity,
) : (BaseResponse<Any>) -> Unit {
    override fun invoke(data: BaseResponse<Any>) {
        // On failure the change-name dialog stays open and the response message is shown.
        if (!data.isSuccess) {
            FastToast.show(dialog.requireContext(), data.message)
        } else {
            // Null when no change-name dialog was opened; dismissal is then skipped.
            dialog.mChangeNameDialog?.dismiss()
            activity.let { KeyboardUtil.hideSoftKeyBoard(it) }

            // Refreshes only after a successful change.
            dialog.mViewBinding.giftView.refreshPackage()
        }
    }
}
