/*
 * Gives the beauty fragments their shared text colours and a conversion from beauty entities into
 * the adapter's item type. The colour constants are internal, so adapters in this module, such as
 * BeautyByteDanceAdapter3, use the same pair.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import android.graphics.Color
import androidx.fragment.app.Fragment
import com.brivatix.live.beauty.bean.BeautyByteDanceEntity

open class BaseBeautyByteDanceFragment : Fragment() {

    companion object {
        internal val DEFAULT_NORMAL_TEXT_COLOR = Color.parseColor("#FFFFFF")
        internal val DEFAULT_CHECKED_TEXT_COLOR = Color.parseColor("#FF667C")
    }

    /**
     * Copies each entity's icons, title, value and compose node type, and adds the default
     * colours. Only index 0 starts checked; for three entries the flags are true, false, false. An
     * empty list gives an empty result.
     */
    fun transform(list: ArrayList<BeautyByteDanceEntity>): ArrayList<CustomBeautyByteDanceEntity> {
        val result = ArrayList<CustomBeautyByteDanceEntity>()
        list.forEachIndexed { index, data ->
            result.add(
                CustomBeautyByteDanceEntity(
                    isChecked = index == 0,
                    normalTextColor = DEFAULT_NORMAL_TEXT_COLOR,
                    checkedTextColor = DEFAULT_CHECKED_TEXT_COLOR,
                    normalResId = data.normalResId,
                    checkedResId = data.checkedResId,
                    title = data.title,
                    value = data.value,
                    composeNodeType = data.composeNodeType
                )
            )
        }
        return result
    }
}
