/*
 * Shows a full-width dialog whose body is one of three child fragments, chosen from the arguments
 * that getInstance stores. The factory packs a recording flag, a started flag and an optional
 * WishInfo into a Bundle, and onViewCreated reads them back to fill nestFragmentContainer.
 * Recording with a started wish leads to GiftWishDetailFragment, recording without one leads to
 * GiftWishSelectFragment, and not recording leads to CustomerHelpPlayerFragment.
 */
package com.lorvedor.module.livestudio.fragment.wish

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.NestedFragmentDialogContainerBinding
import com.lorvedor.module.livestudio.fragment.base.BaseViewBindingDialogFragment
import com.talteren.network.bean.studio.WishInfo

/**
 *  弹出许愿池 dialog
 *  1. 如果条件允许，将展示礼物许愿列表
 *  2. 如果条件不允许，展示普通许愿
 */
class WishDialogContainer : BaseViewBindingDialogFragment<NestedFragmentDialogContainerBinding>(
    NestedFragmentDialogContainerBinding::class.java
) {

    companion object {

        private const val KEY_GIFT_WISH_MODEL = "key_gift_wish_model"
        private const val KEY_IS_RECORDING = "key_is_recording"
        private const val KEY_IS_WISH_STARTED = "key_is_wish_started" //是否开启许愿

        /**
         * wishInfo may be null and is passed on untouched; with isRecord true and isStarted false
         * it is never used.
         */
        fun getInstance(isRecord: Boolean, isStarted: Boolean, wishInfo: WishInfo?): WishDialogContainer {

            val instance = WishDialogContainer()
            val bundle = Bundle()
            bundle.putBoolean(KEY_IS_RECORDING, isRecord)
            bundle.putBoolean(KEY_IS_WISH_STARTED, isStarted)
            bundle.putParcelable(KEY_GIFT_WISH_MODEL, wishInfo)
            instance.arguments = bundle
            return instance
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog is resized on every resume, and the safe calls skip this when no dialog or
        // window exists.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments no child fragment is added, and a missing key reads as false or null.
        arguments?.let {
            val isRecord = it.getBoolean(KEY_IS_RECORDING)
            val isStarted = it.getBoolean(KEY_IS_WISH_STARTED)
            val giftModel = it.getParcelable<WishInfo>(KEY_GIFT_WISH_MODEL)

            if (isRecord) {

                if (isStarted) {

                    // replace removes any fragment already in the container rather than stacking
                    // another on top of it.
                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.nestFragmentContainer,
                            GiftWishDetailFragment.newInstanceWidthParams(giftModel)
                        )
                        .commit()
                } else {

                    childFragmentManager.beginTransaction()
                        .replace(R.id.nestFragmentContainer, GiftWishSelectFragment())
                        .commit()
                }
            } else {

                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.nestFragmentContainer,
                        CustomerHelpPlayerFragment.newInstanceWidthParams(giftModel)
                    )
                    .commit()
            }
        }
    }
}
