/*
 * Lists other users on a live call screen, showing each one's avatar, nickname and a
 * gender-and-age label built from the birthday. The adapter keeps a reference to the caller's list
 * and reads it on every count and bind. Row taps go to a listener that is set later through
 * setOnItemClickListener and may be absent.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.utils.ImageUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

import java.util.List;

public class LiveOtherCalledAdapter extends RecyclerView.Adapter<LiveOtherCalledAdapter.Holder> {
    private Context context;
    private List<OneToOneEntity> mList;
    private LayoutInflater inflater;
    private CommonRcvAdapter.OnItemClickListener onItemClickListener;

    public LiveOtherCalledAdapter(Context context, List<OneToOneEntity> list) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes to it show up at the next
        // bind.
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(inflater.inflate(R.layout.live_item_call_other, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // 绑定数据
        OneToOneEntity item = mList.get(position);
        // The views are looked up again on every bind, because Holder caches none of them.
        MyUserPhoto photo = holder.itemView.findViewById(R.id.user);
        ImageUtil.load(context,photo,item.getLogourl(),R.drawable.guestavatar);
        TextView name = holder.itemView.findViewById(R.id.tv_name);
        name.setText(item.getNickname());

        TextView tAg = holder.itemView.findViewById(R.id.tv_age);
        // An empty or null birthday is replaced with the fixed date 1990-06-15 before the label is
        // set, so UserUtil always receives a date string.
        if (TextUtils.isEmpty(item.getBirthday())){
            UserUtil.setGender(tAg,item.getGender(), "1990-06-15");
        }else {
            UserUtil.setGender(tAg,item.getGender(), item.getBirthday());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return mList != null ? mList.size() : 0;
    }


    public void setOnItemClickListener(CommonRcvAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);

        }
    }

}
