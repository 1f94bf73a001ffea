/*
 * Opens a share dialog that offers only a copy-link item for the paid ticket's share URL. The
 * dialog is hosted in the fragment's child fragment manager.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.talteren.bridge.dialog.ShareViewContent
import com.talteren.bridge.dialog.ShareViewDialog
import com.talteren.bridge.view.ShareType

/**
 * 购票成功后分享给好友
 */
class PaidTicketShareAction(
    private val fragment: LiveStudioFragment,
    private val paidInfo: PaymentEntity
) : () -> Unit {
    override fun invoke() {
        // Runs only while the fragment is attached to an activity, and shows nothing when the
        // payment has no share URL.
        fragment.activity?.let {
            paidInfo.ticketSharlUrl?.let { shareUrl ->
                ShareViewDialog.Builder(fragment.childFragmentManager)
                    .initItem(ShareType.COPY_LINK_URL)
                    .setShareContent(
                        ShareViewContent.getWebContent(
                            "",
                            "",
                            "",
                            shareUrl
                        )
                    )
                    .create()
                    .show()
            }
        }
    }

}
