/*
 * Binds one row for each followed user: a rounded image, a watcher count, a pay badge, an animated
 * living indicator and a nickname. The mStartLiving flag decides whether the row shows thumbUrl or
 * logoUrl and whether the living badge can appear at all. Every row uses one layout, and a null
 * item leaves the row untouched.
 */
package com.valvivio.video.adapter_new.youshou

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.qzsoup.R
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.fragment.youshou.data.AttentionVideoData
import com.valvivio.video.net.ApiConstant

/**
 * mStartLiving is a public var, so changing it affects only rows bound after the change.
 */
class YSAttentionTabLiveAdapter(context: Context?, var mStartLiving: Boolean) : CommonBaseRvAdapter<AttentionVideoData?>(context) {
    override fun getAdapterItem(position: Int): IAdapterViewItem<AttentionVideoData?>? {
        return object :IAdapterViewItem<AttentionVideoData?>{
            override fun getLayoutRes(): Int {
                return R.layout.item_fragment_attention_live
            }

            override fun onBindView(holder: CommonBaseRVHolder<AttentionVideoData?>?) {
            }

            override fun onBindData(holder: CommonBaseRVHolder<AttentionVideoData?>?, data: AttentionVideoData?, pos: Int) {
                if(data == null)return
                // The image comes from thumbUrl when mStartLiving is true, and from logoUrl
                // otherwise.
                holder?.loadImageRound(R.id.ys_recommend_profile, if (mStartLiving) data.thumbUrl else data.logoUrl)
                if (holder != null) {
                    YZBApplication.getApp().isSoloActive
                    // The match view is hidden in every case.
                    holder.setVisibility(R.id.ys_recommend_match, View.GONE)
                }
                // The count shows only when it is above zero, but the text is set in either case:
                // 0 leaves a hidden "0".
                holder?.setVisibility(R.id.ys_recommend_watcher, if (data.watchCount > 0) View.VISIBLE else View.GONE)
                holder?.setText(R.id.ys_recommend_watcher, data.watchCount.toString())
                // The pay badge is visible only when the permission equals the pay constant.
                holder?.setVisibility(R.id.ys_recommend_pay, if (data.permission == ApiConstant.VALUE_LIVE_PERMISSION_PAY) View.VISIBLE else View.GONE)
                if (holder != null) {
                    // The GIF is loaded again on every bind, and the cast expects the living view
                    // to be an ImageView.
                    Glide.with(mContext).asGif().load(R.drawable.ys_living_green_state_gif).into(holder.findViewById(R.id.ys_recommend_living) as ImageView)
                }
                // The living container shows only when both mStartLiving and data.getLiving() are
                // true.
                holder?.setVisibility(R.id.ll_living, if(mStartLiving && data.getLiving()) View.VISIBLE else View.GONE)
                holder?.setText(R.id.ys_recommend_nick_name, data.nickname)
                // The nickname is hidden when it is null or empty.
                holder?.setVisibility(R.id.ys_recommend_nick_name, if (!TextUtils.isEmpty(data.nickname)) View.VISIBLE else View.GONE)
            }

        }
    }
}
