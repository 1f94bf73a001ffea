/*
 * Lists anchor tasks in a dialog, one row per task with icon, description, reward text and an
 * action button. The button's text, colour, background and enabled state come from the task
 * status: 1 can be claimed, 0 is unfinished, and 2 is already finished. A tap on the button passes
 * the task's type and reward to the OnReceiveRewardListener, which is read at tap time, so it may
 * be set after binding. Because the button is disabled for statuses 0 and 2, only claimable rows
 * respond to taps.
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

public class DialogTaskRvAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and replaced whole by setDataList; it must be non-null, since getItemCount
     * calls size on it directly.
     */
    private List<AnchorTaskEntity.TaskList> list;
    private Context mContext;
    private OnReceiveRewardListener rewardListener;

    public DialogTaskRvAdapter(Context context, List<AnchorTaskEntity.TaskList> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_anchor_task, parent, false);
        return new TaskHolder(view);
    }


    public void setDataList(List<AnchorTaskEntity.TaskList> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AnchorTaskEntity.TaskList model = list.get(position);
        TaskHolder taskHolder = (TaskHolder) holder;
        // The reward number is inserted through the task_reward format string, and the icon URL is
        // loaded with Glide into the task image.
        taskHolder.tv_reward.setText(String.format(mContext.getString(R.string.task_reward), model.getReward()));
        taskHolder.tv_content.setText(model.getDescription());
        Glide.with(mContext).load(model.getIcon()).into(taskHolder.iv_task);

        // The selector background is restored on every bind because status 2 removes it, and a
        // recycled holder would otherwise keep the empty background.
        taskHolder.tv_finish_btn.setBackground(mContext.getResources().getDrawable(R.drawable.selector_finish_task_button));
        // Any status other than 0, 1 or 2 changes none of the text, colour or enabled state, so
        // the row keeps whatever the recycled holder last showed.
        if (model.getStatus() == 1) {
            taskHolder.tv_finish_btn.setTextColor(Color.parseColor("#842513"));
            taskHolder.tv_finish_btn.setText(R.string.make_rice_receive);
            taskHolder.tv_finish_btn.setEnabled(true);
        } else if (model.getStatus() == 0) {
            taskHolder.tv_finish_btn.setText(R.string.make_rice_task_un_complete);
            taskHolder.tv_finish_btn.setEnabled(false);
            taskHolder.tv_finish_btn.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (model.getStatus() == 2) {
            taskHolder.tv_finish_btn.setText(R.string.already_finish);
            taskHolder.tv_finish_btn.setTextColor(Color.parseColor("#842513"));
            taskHolder.tv_finish_btn.setBackground(null);
            taskHolder.tv_finish_btn.setEnabled(false);
        }
        // The listener captures this row's model. A disabled button does not deliver clicks, so in
        // practice only status 1 rows reach receiveReward.
        taskHolder.tv_finish_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rewardListener != null) {
                    rewardListener.receiveReward(model.getType(), model.getReward());
                }
            }
        });
    }


    public class TaskHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView iv_task;
        private AppCompatTextView tv_content;
        private AppCompatTextView tv_reward;
        private AppCompatTextView tv_finish_btn;

        public TaskHolder(View itemView) {
            super(itemView);
            iv_task = (AppCompatImageView) itemView.findViewById(R.id.iv_task);
            tv_content = (AppCompatTextView) itemView.findViewById(R.id.tv_task_content);
            tv_reward = (AppCompatTextView) itemView.findViewById(R.id.tv_task_reward);
            tv_finish_btn = (AppCompatTextView) itemView.findViewById(R.id.tv_task_btn);
        }
    }

    public void setOnReceiveRewardListener(OnReceiveRewardListener listener) {
        this.rewardListener = listener;
    }

    /**
     * Receives the tapped task's type and reward amount exactly as read from the model.
     */
    public interface OnReceiveRewardListener {
        void receiveReward(int type, int reward);
    }


}
