/*
 * Fills a user profile header row with the user's name and location, and a label heading chosen by
 * whether the shown user is the signed-in one. It also adds one inflated tag view per TagEntity
 * into a flow layout. onBindView finds the flow layout once, and onBindData rebuilds its children
 * on each bind.
 */
package com.valvivio.video.adapter_new.item;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.talteren.network.bean.TagEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.view.flowlayout.FlowLayout;

import java.util.List;

public class UserDataAdapterItem implements IAdapterViewItem<Object> {

    /**
     * Found in onBindView, so onBindData must be called after it.
     */
    private FlowLayout mTagFlowLayout;

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_info_panel_first;
    }

    @Override
    public void onBindView(CommonBaseRVHolder holder) {
        mTagFlowLayout = (FlowLayout) holder.findViewById(R.id.fl_user_label);
    }

    @Override
    public void onBindData(CommonBaseRVHolder holder, Object data, int pos) {
        User user = (User) data;
        holder.setText(R.id.tv_user_id, user.getName());
        holder.setText(R.id.tv_user_location, user.getLocation());

        // Compares the stored user number with the user's name field. Only a match shows the self
        // label heading.
        if (YZBApplication.getSp().getUserNumber().equals(user.getName())) {
            holder.setText(R.id.user_label_title, R.string.user_label);
        } else {
            holder.setText(R.id.user_label_title, R.string.user_label_other);
        }

        List<TagEntity> tagEntityList = user.getTags();

        // A null tag list leaves earlier tag views in place. An empty list clears them and adds
        // none.
        if (tagEntityList != null) {
            mTagFlowLayout.removeAllViews();
            for (int i = 0; i < tagEntityList.size(); i++) {
                // Inflating with a null parent ignores item_tag's root layout params, so addView
                // gives each tag the flow layout's default params.
                View view = LayoutInflater.from(holder.getContext()).inflate(R.layout.item_tag, null);
                TextView textView = view.findViewById(R.id.tv_tag);
                textView.setText(tagEntityList.get(i).getTagname());
                mTagFlowLayout.addView(view);
            }
        }

    }


}
