/*
 * Shows a column of live-room option widgets, each held as an already-inflated view binding inside
 * a MiddleRightIconOptionData, by placing it into a placeholder row. onBindViewHolder picks a bind
 * method from the item's optionType. That method casts the item's binding to its concrete class
 * and hands it to executeCommonAddViewLogic. executeCommonAddViewLogic empties the placeholder and
 * moves the binding root into it, aligned to the end with an optional fixed size. It then runs the
 * per-type setup callback and sets an 8dp bottom margin on the row. The option views belong to the
 * data items, not to the holders, so one root can move between holders as rows recycle.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.databinding.LayoutLiveRoomOptionViewPlaceholderBinding
import com.lorvedor.module.livestudio.databinding.OperationItemFirstRechargeBinding
import com.lorvedor.module.livestudio.databinding.OperationItemLiveSoloBinding
import com.lorvedor.module.livestudio.databinding.OperationItemMicLinkBinding
import com.lorvedor.module.livestudio.databinding.OperationItemPkBinding
import com.lorvedor.module.livestudio.databinding.OperationItemSingleImageBinding
import com.brivatix.commen.util.DpUtils
import com.lorvedor.sdk.viewlibrary.extension.loadImage

/**
 * VB is one type argument for the whole list, so items with different binding classes can share an
 * adapter only when VB is a common supertype such as ViewBinding.
 */
class LiveRoomMiddleRightOptionAdapter<VB : ViewBinding> : BaseViewBindingAdapter<MiddleRightIconOptionData<VB>, LayoutLiveRoomOptionViewPlaceholderBinding>(
    mutableListOf(), LayoutLiveRoomOptionViewPlaceholderBinding::class.java
) {

    override fun onBindViewHolder(holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>, position: Int) {
        // The casts in each bind method rely on optionType matching the binding class. A
        // mismatched pair throws ClassCastException.
        when (data[position].optionType) {
            // TYPE_IMAGE and TYPE_GRAB_SEAT take the same path and both expect an
            // OperationItemSingleImageBinding.
            MiddleRightIconOptionType.TYPE_IMAGE -> bindCommonImageViewLogic(holder, data[position])
            MiddleRightIconOptionType.TYPE_GRAB_SEAT -> bindCommonImageViewLogic(holder, data[position])
            // Solo items keep wrap_content sizing and need no extra setup.
            MiddleRightIconOptionType.TYPE_LIVE_SOLO -> bindSoloLogic(holder, data[position])

            MiddleRightIconOptionType.TYPE_PK -> bindPkLogic(holder, data[position])
            MiddleRightIconOptionType.TYPE_FIRST_RECHARGE -> bindFirstRechargeLogic(holder, data[position])
            MiddleRightIconOptionType.TYPE_MIC_LINK -> bindMicLinkLogic(holder, data[position])
        }
    }

    private fun bindMicLinkLogic(
        holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>,
        data: MiddleRightIconOptionData<VB>
    ) {
        executeCommonAddViewLogic(
            holder, data.viewBinding as OperationItemMicLinkBinding
        ) { parentView: ViewGroup, viewBinding: OperationItemMicLinkBinding ->
            viewBinding.flMicrophone.setMicLinkPlaceholderDrawable(R.mipmap.ic_link_microphone)
        }
    }

    private fun bindCommonImageViewLogic(
        holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>,
        data: MiddleRightIconOptionData<VB>
    ) {
        // Image options are a fixed 38dp square, converted to pixels for the current display.
        val px = DpUtils.dp2px(holder.context, 38f)
        executeCommonAddViewLogic(
            holder,
            data.viewBinding as OperationItemSingleImageBinding,
            width = px,
            height = px
        ) { parentView: ViewGroup, viewBinding: OperationItemSingleImageBinding ->
            viewBinding.imageView.loadImage(data.imageResource ?: 0)
        }

    }

    private fun bindSoloLogic(
        holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>,
        data: MiddleRightIconOptionData<VB>
    ) {
        executeCommonAddViewLogic(
            holder, data.viewBinding as OperationItemLiveSoloBinding
        ) { parentView: ViewGroup, viewBinding: OperationItemLiveSoloBinding ->
        }
    }

    private fun bindPkLogic(
        holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>,
        data: MiddleRightIconOptionData<VB>
    ) {
        executeCommonAddViewLogic(
            holder, data.viewBinding as OperationItemPkBinding
        ) { parentView: ViewGroup, viewBinding: OperationItemPkBinding ->
            viewBinding.floatPkButton.setPKImageResource(R.mipmap.ic_pk_live)
            // The PK button gets its icon and the purple status background on every bind.
            viewBinding.floatPkButton.setPKStatusTextViewBackgroundResource(R.drawable.shape_pk_purple_bg)
        }
    }

    private fun bindFirstRechargeLogic(
        holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>,
        data: MiddleRightIconOptionData<VB>
    ) {
        // The first-recharge icon is a 40dp square, slightly larger than the 38dp image options.
        val px = DpUtils.dp2px(holder.context, 40f)
        executeCommonAddViewLogic(
            holder,
            data.viewBinding as OperationItemFirstRechargeBinding,
            width = px,
            height = px
        ) { parentView: ViewGroup, viewBinding: OperationItemFirstRechargeBinding ->
            viewBinding.iconGiftAvailable.loadImage(R.drawable.icon_gift_available)
        }
    }

    /**
     * The binding root may have only one parent, so it is first detached from any other row's
     * placeholder before being added here.
     */
    private fun <VB : ViewBinding> executeCommonAddViewLogic(
        holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>,
        viewBinding: VB,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        initDataCallback: ((ViewGroup, VB) -> Unit)
    ) {
        // The placeholder row's root is itself the container the option view goes into.
        val parentView = holder.mViewBinding.root
        // Clears the option view a recycled holder may still show from its previous position.
        parentView.removeAllViews()
        (viewBinding.root.parent as? ViewGroup)?.removeView(viewBinding.root)
        parentView.addView(
            viewBinding.root, generateCommonLayoutParams(width, height)
        )
        // Setup runs after the view is attached and repeats on every rebind, so callbacks must
        // tolerate being called again.
        initDataCallback(parentView, viewBinding)
        (parentView.layoutParams as RecyclerView.LayoutParams).let {
            // Every row gets an 8dp gap below it. The cast above expects the root's layout params
            // to be the RecyclerView ones assigned when the row joined the list.
            it.bottomMargin = DpUtils.dp2px(parentView.context, 8f)
            // Reassigning the params makes the new margin take effect.
            parentView.layoutParams = it
        }
    }

    private fun generateCommonLayoutParams(
        width: Int, height: Int
    ): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(width, height).apply {
            // End gravity pins option views narrower than the row to its right edge.
            gravity = Gravity.END
        }
    }

}
