/*
 * Boolean callback that shows the PK view's close-mic hint only when given true; false does
 * nothing.
 */
package com.lorvedor.module.livestudio.activity

private class IniUIManagerCloseMicHintShower(private val activity: StreamerActivity) : (Boolean) -> Unit {
    override fun invoke(isManager: Boolean) {
        if (isManager) {
            activity.mViewBinding.liveStudioPkView.showCloseMicHintView()
        }
    }
}
