package com.valvivio.video.activity_new.item;

import android.text.TextUtils;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.PersonalListEntity;

/**
 * Menu row with a title and an icon. A thumb URL takes precedence over the built-in icons.
 */
public class SisterCenterAdapterItem implements IAdapterViewItem<PersonalListEntity> {


    @Override
    public void onBindData(final CommonBaseRVHolder<PersonalListEntity> holder, final PersonalListEntity bindData, int position) {

        // A null entry collapses the row.
        if (bindData == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        holder.setText(R.id.tv_title, bindData.getTitle());
        if (!TextUtils.isEmpty(bindData.getThumb())) {
            holder.loadImage(R.id.iv_icon, bindData.getThumb());
        } else {
            // Without a thumb, the icon is chosen by the route URL. Any other URL leaves the icon
            // untouched.
            if ("oupai://user/settings".equals(bindData.getUrl())) {
                holder.setImage(R.id.iv_icon, R.drawable.ic_sister_sittings);
            } else if ("oupai://user/message".equals(bindData.getUrl())) {
                holder.setImage(R.id.iv_icon, R.drawable.ic_sister_message);

                // The red dot is toggled only for the message route. An unread count above zero
                // shows it.
                if (bindData.getUnRead() > 0) {
                    holder.findViewById(R.id.iv_red_point).setVisibility(View.VISIBLE);
                } else {
                    holder.findViewById(R.id.iv_red_point).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBindView(CommonBaseRVHolder<PersonalListEntity> holder) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_mine_info_layout;
    }
}
