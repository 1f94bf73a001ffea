/*
 * Base bottom dialog for the link-mic dialogs. It builds one shared empty-queue view during
 * onCreate so that subclasses can give it to their adapters.
 */
package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog

open class LinkMicDialog(manager: FragmentManager) : BaseBottomDialog(manager) {
    /**
     * This is lateinit, so reading it before onCreate has run throws.
     */
    protected lateinit var mLinkMicEmptyView: LinkMicEmptyView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLinkMicEmptyView = LinkMicEmptyView(applicationContext)
    }
}
