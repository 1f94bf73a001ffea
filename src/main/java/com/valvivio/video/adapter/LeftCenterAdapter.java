package com.valvivio.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.bean.PersonalListEntity;
import com.valvivio.video.bean.guard.GuardUserInfoEntity;
import com.valvivio.video.utils.ImageUtil;
import com.valvivio.video.view.PileLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each row shows a title, an icon and, when present, a stack of guardian avatars. The entry titled
 * like the message tab gets a fixed icon and an unread dot.
 */
public class LeftCenterAdapter extends BaseAdapter {

    private Context context;
    private List<PersonalListEntity> personalListEntityList;
    private Bitmap bitmap;
    private boolean mNetworkAvailable;

    @Override
    public int getCount() {
        return personalListEntityList == null ? 0 : personalListEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return personalListEntityList.get(position);
    }

    /**
     * Keeps the caller's list, not a copy. Later changes to that list appear on the next refresh.
     */
    public void setDataList(List<PersonalListEntity> cooperation) {
        personalListEntityList = cooperation;
        notifyDataSetChanged();
    }

    public LeftCenterAdapter(Context context, List<PersonalListEntity> cooperation, boolean isNetworkAvailable) {
        this.context = context;
        personalListEntityList = cooperation;
        this.mNetworkAvailable = isNetworkAvailable;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the id cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_left_center_view, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PersonalListEntity personalListEntity = personalListEntityList.get(position);
        personalListEntity.getTitle();
        // Titles longer than 8 chars are cut to their first 8 with no ellipsis. A 10-char title
        // shows chars 0 to 7, while null or shorter titles are set as they are.
        if (personalListEntity.getTitle() != null && personalListEntity.getTitle().length() > 8) {
            viewHolder.commonTv.setText(personalListEntity.getTitle().substring(0, 8));
        } else {
            viewHolder.commonTv.setText(personalListEntity.getTitle());
        }


        List<GuardUserInfoEntity> guarded_peoples = personalListEntity.getGuarded_peoples();

        if (guarded_peoples != null && guarded_peoples.size() > 0) {
            List<String> httpUrls = new ArrayList<>();
            viewHolder.pilelayout.setParms(R.color.white, 34, 34);
            for (int i = 0; i < personalListEntity.getGuarded_peoples().size(); i++) {
                httpUrls.add(personalListEntity.getGuarded_peoples().get(i).getLogourl());
            }
            // The URLs are reversed and the layout is set right to left. These two steps work
            // together, and changing only one changes which avatar sits where.
            Collections.reverse(httpUrls);
            viewHolder.pilelayout.setUrls(httpUrls);
            viewHolder.pilelayout.setRightToLeft(true);
            viewHolder.pilelayout.setVisibility(View.VISIBLE);
        } else {
            // Hidden rather than cleared, so a recycled row may still hold old URLs, but they are
            // not shown.
            viewHolder.pilelayout.setVisibility(View.GONE);
        }
        // The message entry is found by comparing the title with the localized tab string, so the
        // title must match that resource exactly.
        if (personalListEntity.getTitle().equals(context.getString(R.string.tab_title_message))) {
            viewHolder.commontIv.setImageResource(R.drawable.icon_message);
            if (personalListEntity.getUnRead() > 0) {
                viewHolder.ivUnRead.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivUnRead.setVisibility(View.GONE);
            }
        } else {
            ImageUtil.load(context, viewHolder.commontIv, personalListEntity.getThumb());
            // The unread dot is hidden for every other entry so a recycled row never keeps it.
            viewHolder.ivUnRead.setVisibility(View.GONE);
        }

        return convertView;
    }


    public static class ViewHolder {


        TextView commonTv;
        ImageView commontIv;
        PileLayout pilelayout;
        ImageView ivUnRead;

        public ViewHolder(View view) {
            commonTv = view.findViewById(R.id.mall);
            commontIv = view.findViewById(R.id.mall_iv);
            pilelayout = view.findViewById(R.id.pilelayout);
            ivUnRead = view.findViewById(R.id.iv_message_unread);
        }
    }
}
