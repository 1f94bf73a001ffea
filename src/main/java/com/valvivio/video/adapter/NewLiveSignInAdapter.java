/*
 * Binds a list of sign-in day entities to RecyclerView cells. Each cell shows either an experience
 * reward or a special gift, tinted by whether that day is signed. The holder stores no views, so
 * each bind looks them up again with findViewById.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.bean.live_new.LiveSignEntity;

import java.util.List;

public class NewLiveSignInAdapter extends RecyclerView.Adapter<NewLiveSignInAdapter.LiveSignInHolder> {

    private Context mContext;

    private List<LiveSignEntity> mList;

    private LayoutInflater mLayoutInflater;

    public NewLiveSignInAdapter(Context context, List<LiveSignEntity> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public LiveSignInHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveSignInHolder(mLayoutInflater.inflate(R.layout.item_new_live_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(LiveSignInHolder holder, int position) {
        View itemView = holder.itemView;
        LiveSignEntity entity = mList.get(position);

        LinearLayout experienceLl = itemView.findViewById(R.id.ll_experience);
        TextView signExperienceNum = itemView.findViewById(R.id.tv_signExperienceNum);
        TextView signExperience = itemView.findViewById(R.id.tv_signExperience);

        ImageView specialGift = itemView.findViewById(R.id.iv_spacialGift);
        TextView signDay = itemView.findViewById(R.id.tv_signDay);

        // Type 1 is an experience reward, and every other type shows the gift image. Both branches
        // set the visibility of all three views because a recycled cell may come from the other
        // branch.
        if (entity.getType() == 1) {
            signExperienceNum.setVisibility(View.VISIBLE);
            signExperience.setVisibility(View.VISIBLE);
            specialGift.setVisibility(View.GONE);

            // The reward number is filled into the add_some string resource as its format
            // argument.
            signExperienceNum.setText(mContext.getString(R.string.add_some, entity.getNumber()));

            if (entity.isSigned()) {
                experienceLl.setBackgroundResource(R.drawable.shape_sign_bg);
            } else {
                experienceLl.setBackgroundResource(R.drawable.shape_sign_gray_bg);
            }
        } else {
            signExperienceNum.setVisibility(View.GONE);
            signExperience.setVisibility(View.GONE);
            specialGift.setVisibility(View.VISIBLE);

            if (entity.isSigned()) {
                specialGift.setImageResource(R.drawable.ic_sign_gift);
            } else {
                specialGift.setImageResource(R.drawable.ic_sign_gift_gray);
            }
        }

        // The day label's colour follows the signed flag for both kinds of reward.
        if (entity.isSigned()) {
            signDay.setTextColor(mContext.getResources().getColor(R.color.day));
        } else {
            signDay.setTextColor(mContext.getResources().getColor(R.color.color_9));
        }

        // The day label counts from one, so position 0 shows day 1 and position 6 shows day 7; the
        // label follows list order, not any field of the entity.
        signDay.setText(mContext.getString(R.string.what_day1, position + 1));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds only the item view, since binding does its own lookups.
     */
    class LiveSignInHolder extends RecyclerView.ViewHolder {

        public LiveSignInHolder(View itemView) {
            super(itemView);
        }
    }
}
