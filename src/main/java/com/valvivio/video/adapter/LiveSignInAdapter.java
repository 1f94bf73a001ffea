/*
 * Shows a row of daily sign-in rewards and styles each one by comparing its day with the current
 * day and checking its status. Past or current days that are already signed get the signed look.
 * An unsigned past day shows the re-sign label and becomes tappable, passing its day and views to
 * the listener. The unsigned current day and all future days look plain and ignore taps. The
 * holder's views come from ButterKnife bindings made in its constructor.
 */
package com.valvivio.video.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.talteren.network.bean.TaskSign;
import com.qzsoup.R;

import java.util.List;

public class LiveSignInAdapter extends RecyclerView.Adapter<LiveSignInAdapter.LiveSignInHolder> {
    /**
     * The field is public and held by reference, so the rows shown follow whatever list it points
     * to at bind time.
     */
    public List<TaskSign> taskSigns;
    /**
     * This day number is compared with each TaskSign's getDay() and is fixed at construction.
     */
    private int currentDay;
    private OnItemClickListener listener;

    @Override
    public LiveSignInHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new LiveSignInHolder(inflater.inflate(R.layout.item_sign, viewGroup, false));
    }

    public LiveSignInAdapter(int currentDay, List<TaskSign> taskSigns) {
        this.currentDay = currentDay;
        this.taskSigns = taskSigns;
    }

    @Override
    public int getItemCount() {
        return taskSigns == null ? 0 : taskSigns.size();
    }

    @Override
    public void onBindViewHolder(final LiveSignInHolder holder, int position) {
        TaskSign taskSign = taskSigns.get(position);
        // The label is hidden first because holders are reused; only the re-sign branch shows it
        // again.
        holder.reSignLabel.setVisibility(View.GONE);
        holder.score.setText("+"+taskSign.getScore());
        holder.day.setText(taskSign.getTitle());
        // With currentDay 3: day 1 with status 3 is shown as signed, day 2 with status 0 offers
        // re-sign, day 3 with status 0 is plain, and day 5 takes the future branch.
        if (taskSign.getDay() <= currentDay) {//可签到救签
            if (taskSign.getStatus() == 3) {//已经签到
                holder.score.setTextColor(Color.WHITE);
                holder.day.setTextColor(holder.fe9210);
                holder.score.setBackgroundResource(R.drawable.shape_ffa946_solid_5);
                // The listener is cleared because a recycled holder may still carry the re-sign
                // click from an earlier row.
                holder.itemView.setOnClickListener(null);
            } else {//可签到
                holder.score.setTextColor(Color.BLACK);
                if (taskSign.getDay() == currentDay) {
                    holder.reSignLabel.setVisibility(View.GONE);
                    holder.day.setTextColor(Color.BLACK);
                    holder.score.setBackgroundResource(R.drawable.shape_fff9e4_solid_5);
                    holder.itemView.setOnClickListener(null);
                } else {
                    holder.reSignLabel.setVisibility(View.VISIBLE);
                    holder.day.setTextColor(holder.fe9210);
                    holder.score.setBackgroundResource(R.drawable.shape_e8e8e8_solid_5);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //补签
                            if(listener!=null){
                                listener.itemClicked(taskSign.getDay(),holder.itemView,holder.score,holder.reSignLabel);
                            }
                        }
                    });
                }
            }
        } else {
            holder.reSignLabel.setVisibility(View.GONE);
            holder.score.setTextColor(Color.BLACK);
            holder.day.setTextColor(Color.BLACK);
            holder.score.setBackgroundResource(R.drawable.shape_fff9e4_solid_5);
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * The fields are not private because the binding class in this package assigns them directly.
     */
    public static class LiveSignInHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sign_score)
        AppCompatTextView score;
        @BindView(R.id.item_sign_day)
        AppCompatTextView day;
        @BindView(R.id.item_sign_bu_qian)
        AppCompatTextView reSignLabel;
        @BindColor(R.color.fe9210)
        int fe9210;

        public LiveSignInHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void itemClicked(int day,View view,AppCompatTextView score,AppCompatTextView reSignLabel);
    }

}
