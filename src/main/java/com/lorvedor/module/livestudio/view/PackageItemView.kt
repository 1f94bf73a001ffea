/*
 * Draws one package gift cell: the icon, a count text and the name. A checked gift gets
 * highlighted styling and a select animation, and a corner badge is chosen by the gift's type.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewPackageItemBinding
import com.talteren.network.bean.PackageGift

class PackageItemView(context: Context, attrs: AttributeSet?) : GiftItemBaseView(context, attrs) {

    private val mViewBinding = ViewPackageItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun update(packageGift: PackageGift) {
        // Glide.with(view) ties the request to the image view's lifecycle.
        Glide.with(mViewBinding.giftIv).load(packageGift.icon_url).into(mViewBinding.giftIv)
        mViewBinding.giftPrice.setText(
            String.format(
                context.getString(R.string.many_count),
                packageGift.number,
            )
        )
        mViewBinding.giftName.setText(packageGift.tool_name)
        // Both branches set the background and both text colours, so updating the cell with
        // another gift never leaves the previous gift's selected styling behind.
        if(packageGift.check){
            mViewBinding.ivBg.setBackgroundResource(R.drawable.shape_stroke_f394ff_4dp)
            mViewBinding.giftPrice.setTextColor(Color.parseColor("#F394FF"))
            mViewBinding.giftName.setTextColor(Color.parseColor("#F394FF"))
            selectAnimation(this)
        }else{
            mViewBinding.ivBg.background = null
            mViewBinding.giftPrice.setTextColor(Color.parseColor("#FFFFFF"))
            mViewBinding.giftName.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // Only types 1, 2, 3, 5 and 7 show a badge. Any other type makes it INVISIBLE, which hides
        // it but keeps its layout space. Each badge case sets VISIBLE again in case an earlier
        // update hid it.
        when (packageGift.type) {
            1 -> {
                mViewBinding.giftSelectedIv.setImageResource(R.mipmap.icon_mark_gift)
                mViewBinding.giftSelectedIv.visibility = VISIBLE
            }

            2 -> {
                mViewBinding.giftSelectedIv.setImageResource(R.mipmap.ic_lianghao_icon)
                mViewBinding.giftSelectedIv.visibility = VISIBLE
            }

            3 -> {
                mViewBinding.giftSelectedIv.setImageResource(R.mipmap.icon_mark_car)
                mViewBinding.giftSelectedIv.visibility = VISIBLE
            }
            5 -> {
                mViewBinding.giftSelectedIv.setImageResource(R.mipmap.ic_wating_coupon)
                mViewBinding.giftSelectedIv.visibility = VISIBLE
            }
            7 -> {
                mViewBinding.giftSelectedIv.setImageResource(R.mipmap.icon_mark_fragment)
                mViewBinding.giftSelectedIv.visibility = VISIBLE
            }
            else -> mViewBinding.giftSelectedIv.visibility = INVISIBLE
        }
    }
}
