/*
 * Shows loading and prepares the studio for the given vid, or for the params' vid when none is
 * given. It then sets the bottom bar for the live state and starts the render countdown.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.evlivemodule.EVLiveStudioManager

class StartLiveStudioAction(private val fragment: LiveStudioFragment, private val vid: String?): () -> Unit {
    override fun invoke() {
        fragment.mLiveStatusManager?.showLoadingView()
        // Preparation is skipped while detached, but the bottom bar and countdown steps still run.
        fragment.activity?.let { activity ->
            EVLiveStudioManager.prepareLiveStudio(activity, vid ?: fragment.mLiveStudioParams.vid, fragment.studioType, fragment)
        }
        fragment.mLiveStudioBottomBarManager?.configBottomBarUI(fragment.mLiveStudioParams.isLiving)
        fragment.startRenderCountDown()
    }
}
