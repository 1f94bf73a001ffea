/*
 * Binds viewed-video entries into rows of item_my_view_video_layout through CommonBaseRvAdapter.
 * For each position it returns a view-item object that does all work in onBindData, filling
 * thumbnail, title, duration, start date and a permission label whose icon and text are chosen
 * from data.permission.
 */
package com.valvivio.video.adapter_new

import android.content.Context
import android.widget.TextView
import com.qzsoup.R
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem
import com.valvivio.video.bean.video2.MyViewedVideoEntity
import com.valvivio.video.utils.DateTimeUtil
import com.valvivio.video.utils.Utils

class MyViewedAdapter(context: Context) : CommonBaseRvAdapter<MyViewedVideoEntity>(context) {

    override fun getAdapterItem(position: Int): IAdapterViewItem<MyViewedVideoEntity> {
        return object : IAdapterViewItem<MyViewedVideoEntity> {

            /**
             * No per-view setup is needed; every field is set on each bind.
             */
            override fun onBindView(holder: CommonBaseRVHolder<MyViewedVideoEntity>?) {
            }

            override fun getLayoutRes() = R.layout.item_my_view_video_layout

            override fun onBindData(holder: CommonBaseRVHolder<MyViewedVideoEntity>?, data: MyViewedVideoEntity?, position: Int) {
                // holder and data are asserted non-null, so a null from the base adapter throws
                // here.
                holder!!.load(R.id.iv_video_image, data!!.thumbUrl)
                holder.setText(R.id.tv_video_title, data.title)
                // duration is multiplied by 1000 before formatting, so it is taken as seconds and
                // passed on as milliseconds; e.g. 90 becomes 90000.
                holder.setText(R.id.tv_video_duration, DateTimeUtil.getDurationTime(mContext, data.duration.toLong() * 1000))
                // Only the date part of startTime is shown.
                holder.setText(R.id.tv_video_time, DateTimeUtil.getFormatDate(data.startTime, "yyyy-MM-dd"))

                val tv_video_state = holder.findViewById(R.id.tv_video_state) as TextView
                // Only permission codes 0, 2, 3, 4 and 7 are handled; for any other value the
                // label and icon keep whatever the recycled view last showed.
                when (data.permission) {
                    0 -> {
                        Utils.setTextLeftDrawable(mContext, tv_video_state, R.drawable.icon_user_video_0)
                        tv_video_state.setText(R.string.permission_public)
                    }
                    4 -> {
                        Utils.setTextLeftDrawable(mContext, tv_video_state, R.drawable.icon_user_video_perm_part_friend)
                        tv_video_state.setText(R.string.permission_part_friends)
                    }
                    3 -> {
                        Utils.setTextLeftDrawable(mContext, tv_video_state, R.drawable.icon_user_video_perm_friend)
                        tv_video_state.setText(R.string.permission_friends)
                    }
                    2 -> {
                        Utils.setTextLeftDrawable(mContext, tv_video_state, R.drawable.icon_user_video_private)
                        tv_video_state.setText(R.string.permission_private)
                    }
                    7 -> {
                        Utils.setTextLeftDrawable(mContext, tv_video_state, R.drawable.icon_user_video_not_free)
                        tv_video_state.setText(R.string.live_or_video_pay)
                    }
                }
            }
        }
    }
}
