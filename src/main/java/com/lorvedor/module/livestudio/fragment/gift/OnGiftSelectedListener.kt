/*
 * Callbacks a host receives when a gift, package gift or graffiti gift is picked, or when the
 * selection is cleared.
 */
package com.lorvedor.module.livestudio.fragment.gift

import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.bean.PackageGift

interface OnGiftSelectedListener {
    fun onGiftSelected(giftsBean: DBResourcesGiftEntity)
    fun onPackageSelected(packageGift: PackageGift)
    fun onGraffitiSelected(giftsBean: DBResourcesGiftEntity)
    fun onClearSelected()
}
