/*
 * Marks a user as followed: it sets the entity's followed flag, switches the dialog to its
 * followed button, adds one to the fans count shown in the dialog, and publishes the new state on
 * a LiveDataBusX channel.
 */
package com.lorvedor.module.livestudio.dialog

import android.widget.TextView
import com.brivatix.commen.util.StringUtils
import com.lorvedor.module.livestudio.R
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.livedatabus.IsFollowAnchorParameter
import com.talteren.network.response.UserInfoEntity

class SetFollowAction(
    private val entity: UserInfoEntity,
    private val dialog: UserInfoDialog
) : () -> Unit {
    override fun invoke() {
        entity.followed = true
        dialog.setFollowBtn()
        // The count is parsed from the same label it replaces, so "12" becomes "13"; if the dialog
        // has no view or no such TextView, the assignment is skipped and its right side is never
        // evaluated.
        dialog.view?.findViewById<TextView>(R.id.user_fans_tv)?.text =
            (StringUtils.formatToInt(
                dialog.view?.findViewById<TextView>(R.id.user_fans_tv)?.text.toString(),
                0
            ) + 1).toString()
        // Sets the channel value to showName paired with true, under the same key and parameter
        // class that SetUnFollowAction uses.
        LiveDataBusX.getInstance()
            .with("USER_INFO_DIALOG_IS_FOLLOW_ANCHOR", IsFollowAnchorParameter::class.java)
            .value = IsFollowAnchorParameter(dialog.showName, true)
    }
}
