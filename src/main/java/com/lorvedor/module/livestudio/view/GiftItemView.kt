/*
 * Binds one DBResourcesGiftEntity into a gift cell. It fills the download status overlay, the
 * Glide image, the price with its unit, the name, the selected styling, the corner marker and a
 * badge that depends on the type. Every branch sets both of its states explicitly. Because of
 * that, a view updated again with a different gift carries nothing over from the previous binding.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewGiftItemBinding
import com.brivatix.resources.room.entities.DBResourcesGiftEntity

class GiftItemView(context: Context, attrs: AttributeSet?) : GiftItemBaseView(context, attrs) {
    private val mViewBinding = ViewGiftItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun update(dbResourcesGiftEntity: DBResourcesGiftEntity) {
        // Hands the gift id to the status overlay, which picks its state from shared readiness and
        // download data.
        mViewBinding.giftStatusView.initGiftStatus(dbResourcesGiftEntity.id)

        Glide.with(mViewBinding.giftIv)
            .load(dbResourcesGiftEntity.pic)
            .into(mViewBinding.giftIv)
        val costType = dbResourcesGiftEntity.costType
        // costType 1 uses the coin string and any other value uses diamonds; cost 10 with costType
        // 1 shows "10" followed by the coin string.
        val costUnit = if (costType == 1) context.getString(R.string.default_coin_amount_get) else context.getString(R.string.diamonds)
        mViewBinding.giftPrice.text = String.format("%s%s", dbResourcesGiftEntity.cost, costUnit)
        mViewBinding.giftName.text = dbResourcesGiftEntity.name
        // A checked gift gets the stroke background and pink text, and the pulse replays on every
        // update while it stays checked.
        if (dbResourcesGiftEntity.isCheck) {
            mViewBinding.ivBg.setBackgroundResource(R.drawable.shape_stroke_f394ff_4dp)
            mViewBinding.giftPrice.setTextColor(Color.parseColor("#F394FF"))
            mViewBinding.giftName.setTextColor(Color.parseColor("#F394FF"))
            selectAnimation(this)
        } else {
            mViewBinding.ivBg.background = null
            mViewBinding.giftPrice.setTextColor(Color.parseColor("#FFFFFF"))
            mViewBinding.giftName.setTextColor(Color.parseColor("#FFFFFF"))
        }

        // The marker is hidden for a null or empty subscript; the badge logic below reads this
        // visibility, so this block must run first.
        val tvCustomMarker = mViewBinding.tvCustomMarker
        if (dbResourcesGiftEntity.subscript.isNullOrEmpty()) {
            tvCustomMarker.visibility = GONE
        } else {
            tvCustomMarker.visibility = VISIBLE
            tvCustomMarker.text = dbResourcesGiftEntity.subscript
        }

        // Each branch writes giftSelectedIv, and resource 0 clears the image, so a badge from an
        // earlier binding never lingers.
        when (dbResourcesGiftEntity.type) {
            // Type 5 shows the lucky badge only when there is no corner marker.
            5 -> if (mViewBinding.tvCustomMarker.visibility != VISIBLE) {
                mViewBinding.giftSelectedIv.setImageResource(R.mipmap.ic_gift_lucky_selected)
            } else {
                mViewBinding.giftSelectedIv.setImageResource(0)
            }

            // Type 7 picks a badge by nobleLevel 3 to 7; any other level clears it.
            7 ->
                when (dbResourcesGiftEntity.nobleLevel) {
                    3 -> mViewBinding.giftSelectedIv.setImageResource(R.mipmap.ic_exclusive3)
                    4 -> mViewBinding.giftSelectedIv.setImageResource(R.mipmap.ic_exclusive4)
                    5 -> mViewBinding.giftSelectedIv.setImageResource(R.mipmap.ic_exclusive5)
                    6 -> mViewBinding.giftSelectedIv.setImageResource(R.mipmap.ic_exclusive6)
                    7 -> mViewBinding.giftSelectedIv.setImageResource(R.mipmap.ic_exclusive7)
                    else -> mViewBinding.giftSelectedIv.setImageResource(0)
                }

            8 -> //有左上角标的不显示守护礼物标志
                if (mViewBinding.tvCustomMarker.visibility != VISIBLE) {
                    mViewBinding.giftSelectedIv.setImageResource(R.mipmap.ic_guard)
                } else {
                    mViewBinding.giftSelectedIv.setImageResource(0)
                }
            // Type 12 always shows its badge, regardless of the marker.
            12 -> mViewBinding.giftSelectedIv.setImageResource(R.mipmap.icon_fan_exclusive)
            else -> mViewBinding.giftSelectedIv.setImageResource(0)
        }
    }
}
