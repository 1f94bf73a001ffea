/*
 * Shows a PK contribution leaderboard in a dialog that fills the screen width and 80% of its
 * height, with the top corners rounded. getInstance packs the pk id, our anchor name, an optional
 * opposite anchor name and which side to open first into the arguments. onViewCreated reads them
 * back. With no opposite anchor it hides the two-tab selector and shows our list directly.
 * Otherwise each tab's click handler restyles both tabs, flips their enabled flags and swaps a new
 * PKContributionFragment into the container, so the tab on display is disabled and only the other
 * one can be tapped.
 */
package com.lorvedor.module.livestudio.dialog.pk

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.lorvedor.module.livestudio.databinding.LayoutPkContributionBinding
import com.lorvedor.module.livestudio.fragment.base.BaseViewBindingDialogFragment
import com.lorvedor.module.livestudio.fragment.pk.PKContributionFragment
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.setCornerRadius
import com.brivatix.commen.util.DpUtils

/**
 * **PK 贡献榜单Dialog**
 */
class PKContributionDialog :
    BaseViewBindingDialogFragment<LayoutPkContributionBinding>(LayoutPkContributionBinding::class.java) {
    companion object {
        private const val KEY_OPPOSITE_ANCHOR_NAME = "key_opposite_anchor_name"
        private const val KEY_IS_OPPOSITE_ANCHOR = "key_is_opposite_anchor"
        /**
         * Both tab handlers apply this color to the label of the tab that is not on display, and
         * set the displayed tab's label to white.
         */
        private const val CONTRIBUTION_SELECTED_COLOR = "#ff594188"

        /**
         * The keys written here must match the ones onViewCreated reads. A null oppositeAnchorName
         * is still stored and later selects the single-list mode.
         */
        fun getInstance(
            pkId: String,
            ourAnchorName: String,
            oppositeAnchorName: String? = null,
            isOppositeAnchor: Boolean = false
        ): DialogFragment {
            return PKContributionDialog().apply {
                arguments = Bundle().apply {
                    putString("key_pk_id", pkId)
                    putString("key_anchor_name", ourAnchorName)
                    putString(KEY_OPPOSITE_ANCHOR_NAME, oppositeAnchorName)
                    putBoolean(KEY_IS_OPPOSITE_ANCHOR, isOppositeAnchor)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val width = WindowManager.LayoutParams.MATCH_PARENT
        // The layout is applied on every resume, so the size holds after the dialog returns to the
        // foreground. For example, a 2000 px tall screen gives 1600 px.
        val height = (requireActivity().resources.displayMetrics.heightPixels * 0.8f).toInt()
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.root.setCornerRadius(
            DpUtils.dp2px(view.context, 8f).toFloat(),
            Orientation.TOP_LEFT_RIGHT
        )
        // A missing pk id or anchor name falls back to an empty string, and that string is still
        // passed on to the list fragment.
        val pkId = arguments?.getString("key_pk_id") ?: ""
        val ourAnchorName = arguments?.getString("key_anchor_name") ?: ""
        val oppositeAnchorName = arguments?.getString(KEY_OPPOSITE_ANCHOR_NAME)
        val isOppositeAnchor = arguments?.getBoolean(KEY_IS_OPPOSITE_ANCHOR) ?: false
        // TextUtils.isEmpty treats both null and "" as absent, so an empty opposite name also
        // hides the selector.
        if (TextUtils.isEmpty(oppositeAnchorName)) { // 仅有自己主播，对方主播不存在
            mViewBinding.layoutContributionSelectorContainer.isVisible = false
            ourAnchorPKContributionData(pkId, ourAnchorName)
        } else {
            mViewBinding.layoutContributionSelectorContainer.isVisible = true
            mViewBinding.layoutOurContributionPlaceholder.setOnClickListener {
                ourAnchorPKContributionData(pkId, ourAnchorName)
            }
            mViewBinding.layoutOppositeContributionPlaceholder.setOnClickListener {
                // oppositeAnchorName is non-null here, because this branch runs only when it is
                // not empty.
                oppositeAnchorPKContributionData(pkId, oppositeAnchorName!!)
            }
            // performClick loads the initial tab. The explicit enabled flags set afterwards
            // replace whatever the handler's toggle produced, leaving the shown tab disabled and
            // the other enabled. The toggling in later clicks depends on the two flags starting
            // out opposite like this.
            if (isOppositeAnchor) {
                mViewBinding.layoutOppositeContributionPlaceholder.performClick()
                mViewBinding.layoutOppositeContributionPlaceholder.isEnabled = false
                mViewBinding.layoutOurContributionPlaceholder.isEnabled = true
            } else {
                mViewBinding.layoutOurContributionPlaceholder.performClick()
                mViewBinding.layoutOurContributionPlaceholder.isEnabled = false
                mViewBinding.layoutOppositeContributionPlaceholder.isEnabled = true
            }
        }
    }

    /**
     * Marks our tab as the one on display and loads our anchor's list. It is called on the first
     * load and on each tap of our tab.
     */
    private fun ourAnchorPKContributionData(pkId: String, ourAnchorName: String) {
        mViewBinding.ivOurPlaceHolder.visibility = View.VISIBLE
        mViewBinding.tvOurContribution.setTextColor(Color.WHITE)
        mViewBinding.ivOppositePlaceHolder.visibility = View.INVISIBLE
        mViewBinding.tvOppositeContribution.setTextColor(Color.parseColor(CONTRIBUTION_SELECTED_COLOR))
        // Inverting both flags swaps which tab can be tapped. For example, our tab false and
        // opposite true becomes true and false, after switching to this tab from the opposite one.
        // The swap is only correct if the flags were opposite before the call.
        mViewBinding.layoutOurContributionPlaceholder.isEnabled =
            !mViewBinding.layoutOurContributionPlaceholder.isEnabled
        mViewBinding.layoutOppositeContributionPlaceholder.isEnabled =
            !mViewBinding.layoutOppositeContributionPlaceholder.isEnabled
        replaceFragment(pkId, ourAnchorName)
    }

    /**
     * Mirror of ourAnchorPKContributionData for the opposite anchor. It uses the same flag swap,
     * so the two tabs alternate being tappable.
     */
    private fun oppositeAnchorPKContributionData(pkId: String, oppositeAnchorName: String) {
        mViewBinding.ivOurPlaceHolder.visibility = View.INVISIBLE
        mViewBinding.tvOurContribution.setTextColor(Color.parseColor(CONTRIBUTION_SELECTED_COLOR))
        mViewBinding.ivOppositePlaceHolder.visibility = View.VISIBLE
        mViewBinding.tvOppositeContribution.setTextColor(Color.WHITE)
        mViewBinding.layoutOurContributionPlaceholder.isEnabled =
            !mViewBinding.layoutOurContributionPlaceholder.isEnabled
        mViewBinding.layoutOppositeContributionPlaceholder.isEnabled =
            !mViewBinding.layoutOppositeContributionPlaceholder.isEnabled
        replaceFragment(pkId, oppositeAnchorName)
    }

    /**
     * replace removes whatever fragment is in the container, so only one list is present at a
     * time. Each tab switch builds a new fragment rather than reusing the previous one.
     */
    private fun replaceFragment(pkId: String, anchorName: String) = with(childFragmentManager) {
        beginTransaction()
            .replace(mViewBinding.container.id, PKContributionFragment.getInstance(pkId, anchorName))
            .commit()
    }
}
