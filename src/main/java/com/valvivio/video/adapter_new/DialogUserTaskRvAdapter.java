/*
 * Shows a list of task entries, each as one row with an icon, a description, a formatted reward
 * and a finished or pending status label. The list comes from the constructor and can be swapped
 * later through setData, which also refreshes every row; a null list yields zero rows. All rows
 * share one layout, and each bind reads its entry by position and writes into the four views that
 * the holder looks up once.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.bean.AnchorTaskEntity;

import java.util.List;

public class DialogUserTaskRvAdapter extends RecyclerView.Adapter {

    private List<AnchorTaskEntity.TaskList> list;
    private Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_anchor_task,parent,false);
        return new UserTaskHolder(view);
    }

    public DialogUserTaskRvAdapter(Context context, List<AnchorTaskEntity.TaskList> list) {
        this.list = list;
        mContext = context;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return list != null? list.size():0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnchorTaskEntity.TaskList bean = list.get(position);
        UserTaskHolder userTaskHolder = (UserTaskHolder) holder;
        // The reward value is inserted into the localized task_reward format string.
        userTaskHolder.tv_reward.setText(String.format(mContext.getString(R.string.task_reward), bean.getReward()));
        userTaskHolder.tv_content.setText(bean.getDescription());
        if (mContext != null) {
            Glide.with(mContext).load(bean.getIcon()).into(userTaskHolder.iv_task);
        }
        // Status codes 1 and 2 both count as finished and get grey text; every other code,
        // including 0, shows the pending label in dark red. Both branches set the text and the
        // color, so a recycled row never keeps the previous entry's state.
        if (bean.getStatus() == 2 || bean.getStatus() == 1) {  //已完成
            userTaskHolder.tv_status.setText(R.string.already_finish);
            userTaskHolder.tv_status.setTextColor(Color.parseColor("#9B9191"));
        } else {   //待完成
            userTaskHolder.tv_status.setText(R.string.make_rice_task_un_complete);
            userTaskHolder.tv_status.setTextColor(Color.parseColor("#842513"));
        }

    }

    public class UserTaskHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView iv_task;
        private AppCompatTextView tv_content;
        private AppCompatTextView tv_reward;
        private AppCompatTextView tv_status;


        /**
         * Looks up the four child views once, so binding does not search the view tree each time.
         */
        public UserTaskHolder(View itemView) {
            super(itemView);
            iv_task = itemView.findViewById(R.id.iv_task);
            tv_content = itemView.findViewById(R.id.tv_task_content);
            tv_reward = itemView.findViewById(R.id.tv_task_reward);
            tv_status = itemView.findViewById(R.id.tv_task_status);
        }
    }

    /**
     * Replaces the list reference rather than copying it, then redraws all rows.
     */
    public void setData(List<AnchorTaskEntity.TaskList> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
