/*
 * Lists menu entries, and each row shows its title cut to eight characters, an icon and, when
 * there are any, a stack of guarded users' avatars. The icon is chosen by matching the full title
 * against four localized strings, and any other title loads its thumb URL. Row clicks report the
 * adapter position to an optional ItemClickListener set through setItemClickListener. setDataList
 * replaces the whole list and redraws every row.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.bean.PersonalListEntity;
import com.valvivio.video.bean.guard.GuardUserInfoEntity;
import com.valvivio.video.utils.ImageUtil;
import com.valvivio.video.view.PileLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FuRongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PersonalListEntity> personalListEntityList;
    /**
     * The field is read at click time, so a listener set after rows are bound still gets their
     * clicks, and while it is null clicks are ignored.
     */
    ItemClickListener itemClickListener;

    public interface ItemClickListener {
        public void click(int p);
    }


    /**
     * The list is kept by reference, so changes the caller makes to it show up after the next
     * notify call.
     */
    public FuRongAdapter(Context context, List<PersonalListEntity> personalListEntityList, boolean isLogined) {
        this.context = context;
        this.personalListEntityList = personalListEntityList;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        final ViewHolder holder = (ViewHolder) holder1;
        PersonalListEntity item = personalListEntityList.get(position);
        item.getTitle();
        // A title longer than eight characters is cut to its first eight: a 12-character title
        // shows characters 0 to 7. A null title is passed to setText unchanged.
        if (item.getTitle() != null && item.getTitle().length() > 8) {
            holder.commonTv.setText(item.getTitle().substring(0, 8));
        } else {
            holder.commonTv.setText((item.getTitle()));
        }
        List<GuardUserInfoEntity> users = item.getGuarded_peoples();
        if (users != null && users.size() > 0) {
            List<String> list = new ArrayList<>();
            holder.pilelayout.setParms(R.color.white, 34, 34);
            for (int i = 0; i < item.getGuarded_peoples().size(); i++) {
                list.add(item.getGuarded_peoples().get(i).getLogourl());
            }
            //集合的反转
            Collections.reverse(list);
            holder.pilelayout.setUrls(list);
            holder.pilelayout.setRightToLeft(true);
            holder.pilelayout.setVisibility(View.VISIBLE);
        } else {
            holder.pilelayout.setVisibility(View.GONE);
        }

        // The match uses the full title, so a title longer than eight characters still matches
        // even though its shown text is cut. Only the final branch hides the unread marker, and
        // the four fixed titles leave it as it was.
        if (context.getString(R.string.tab_title_message).equals(item.getTitle())) {
            holder.commontIv.setImageResource(R.drawable.icon_message);
        } else if (context.getString(R.string.fans_group).equals(item.getTitle())) {
            holder.commontIv.setImageResource(R.drawable.icon_fans_group_type_17);
        } else if (context.getString(R.string.vip_center).equals(item.getTitle())) {
            holder.commontIv.setImageResource(R.drawable.icon_vip_center_type_17);
        } else if (context.getString(R.string.system_setting).equals(item.getTitle())) {
            holder.commontIv.setImageResource(R.drawable.icon_system_setting_type_17);
        } else {
            ImageUtil.load(context, holder.commontIv, item.getThumb());
            holder.ivUnRead.setVisibility(View.GONE);
        }
        // The position reported on click is the one captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.click(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.my_center_furong_item, parent, false));
    }


    public void setItemClickListener(ItemClickListener e) {
        itemClickListener = e;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return personalListEntityList == null ? 0 : personalListEntityList.size();
    }

    public void setDataList(List<PersonalListEntity> personalListEntityList) {
        this.personalListEntityList = personalListEntityList;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's four views once, when the holder is created, so that every bind can reuse
     * them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView commonTv;
        ImageView commontIv;
        PileLayout pilelayout;
        ImageView ivUnRead;

        public ViewHolder(View itemView) {
            super(itemView);
            commonTv = itemView.findViewById(R.id.mall);
            commontIv = itemView.findViewById(R.id.mall_iv);
            pilelayout = itemView.findViewById(R.id.pilelayout);
            ivUnRead = itemView.findViewById(R.id.iv_message_unread);
        }
    }
}
