/*
 * A dialog for the fans group gifting task that shows different buttons to an anchor and to a
 * viewer. The constructor sets the layout before initView looks up the views, because findViewById
 * needs the content in place. showTask displays the dialog and sets visibility from two flags. The
 * button handlers forward to the taskCallback given at construction, and taskProcess updates the
 * title while the dialog is showing.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qzsoup.R;

/**
 * 粉丝团刷礼任务
 */

public class FansTaskDialog extends Dialog {
    private AppCompatTextView tvReward, tvUnopen, tvOpen, tvCancel, tvTitle;
/**
 * May be null; then the reward and open buttons do nothing when tapped.
 */
private taskCallback taskCallback;
    private void initView() {
        tvTitle = (AppCompatTextView) findViewById(R.id.tv_fans_task_title);
        tvUnopen = (AppCompatTextView) findViewById(R.id.tv_anchor_unopen_task);
        tvReward = (AppCompatTextView) findViewById(R.id.tv_give_gift);
        tvOpen = (AppCompatTextView) findViewById(R.id.open_task);
        tvCancel = (AppCompatTextView) findViewById(R.id.tv_unopen_now);

        tvReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (taskCallback!=null){
                    // Dismisses first, then notifies the callback.
                    dismiss();
                    taskCallback.onReward();
                }
            }
        });
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (taskCallback!=null){
                    // Does not dismiss, so the dialog stays open after the callback.
                    taskCallback.onOpenTask();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
            }
        });
    }

    public FansTaskDialog(Context context, com.valvivio.video.activity_new.dialog.FansTaskDialog.taskCallback taskCallback) {
        super(context, R.style.NoTitle_Dialog);
        this.taskCallback=taskCallback;
        setContentView(R.layout.dialog_fans_task);
        initView();
    }

    /**
     * 任务进度
     */
    public void taskProcess(String desc){
        // Calls made while the dialog is hidden are dropped and not applied later.
        if (isShowing()){
            tvTitle.setText(desc);
        }
    }
    /**
     * For an anchor, the reward button and the not-open notice are hidden, and open and cancel
     * appear only while the task is not started. For a viewer, open and cancel are hidden; the
     * reward button appears when the task is open and the not-open notice otherwise.
     */
    public void showTask(boolean isAnchor,boolean isOpen) {
        super.show();
        if (isAnchor) {
            tvReward.setVisibility(View.GONE);
            tvUnopen.setVisibility(View.GONE);
            if (!isOpen) {//未开始
                tvOpen.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
            } else {//已开启任务
                tvOpen.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
            }
        } else {
            tvOpen.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            if (isOpen) {//已开启任务
                tvReward.setVisibility(View.VISIBLE);
            } else {
                tvUnopen.setVisibility(View.VISIBLE);
            }
        }
    }
    public interface taskCallback{
        void onReward();
        void onOpenTask();
    }
}
