/*
 * Fragment that fills the shared compose-node beauty page with the second node set from the
 * ByteDance beauty singleton.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import com.brivatix.live.beauty.ByteDanceBeauty

import java.util.ArrayList

class BeautyByteDanceFragment2 : BaseBeautyByteDanceFragment12() {

    companion object {
        @JvmStatic
        fun newInstance() = BeautyByteDanceFragment2()
    }

    /**
     * The raw node list is run through the parent's transform before the parent shows it.
     */
    override fun onBeautyByteDanceData(): ArrayList<CustomBeautyByteDanceEntity> =
        transform(ByteDanceBeauty.getInstance().getBeautyComposeNodes2())
}
