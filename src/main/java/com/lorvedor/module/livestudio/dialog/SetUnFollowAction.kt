/*
 * Marks a user as unfollowed, mirroring SetFollowAction: it clears the entity's followed flag,
 * switches the dialog to its unfollow button, takes one off the fans count shown in the dialog,
 * and publishes false on the same LiveDataBusX channel.
 */
package com.lorvedor.module.livestudio.dialog

import android.widget.TextView
import com.brivatix.commen.util.StringUtils
import com.lorvedor.module.livestudio.R
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.livedatabus.IsFollowAnchorParameter
import com.talteren.network.response.UserInfoEntity

class SetUnFollowAction(
    private val entity: UserInfoEntity,
    private val dialog: UserInfoDialog
) : () -> Unit {
    override fun invoke() {
        entity.followed = false
        dialog.setUnFollowBtn()
        // For example, "13" becomes "12". The !! below runs only after both safe calls on the left
        // succeed, because a safe-call assignment skips its right side when either receiver is
        // null.
        dialog.view?.findViewById<TextView>(R.id.user_fans_tv)?.text =
            (StringUtils.formatToInt(
                dialog.view?.findViewById<TextView>(R.id.user_fans_tv)!!.text.toString(),
                1
            ) - 1).toString()
        LiveDataBusX.getInstance()
            .with("USER_INFO_DIALOG_IS_FOLLOW_ANCHOR", IsFollowAnchorParameter::class.java)
            .value = IsFollowAnchorParameter(dialog.showName, false)
    }
}
