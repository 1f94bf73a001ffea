/*
 * A bottom-sheet dialog that offers two actions. The private-chat entry runs a listener the caller
 * supplies, and the dynamic entry starts PulishDynamicActivity from the context the dialog was
 * built with. Both entries dismiss the dialog after acting. The constructor sets the layout before
 * initView, which looks up the views and attaches this dialog as their click listener.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.qzsoup.R;
import com.valvivio.video.activity_new.activity.userInfo.PulishDynamicActivity;

public class PublishDialog extends Dialog implements View.OnClickListener {

    private View mFlPrivateChat;
    private View mFlDynamic;
    private Context context;

    /**
     * The window slides in, spans the full width and sits at the bottom, and an outside touch or a
     * back press closes it.
     */
    private void initView(Context context) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        mFlPrivateChat = findViewById(R.id.fl_private_chat);
        mFlDynamic = findViewById(R.id.fl_dynamic);

        mFlPrivateChat.setOnClickListener(this);
        mFlDynamic.setOnClickListener(this);
    }

    public PublishDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.view_publish_layout);
        // The dialog keeps this context to start the activity; starting an activity from a
        // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        this.context = context;
        initView(context);
    }

    /**
     * Optional; while it is null, tapping private chat only dismisses the dialog.
     */
    private View.OnClickListener mPrivateChatClick;

    public void setmPrivateChatClick(View.OnClickListener mPrivateChatClick) {
        this.mPrivateChatClick = mPrivateChatClick;
    }

    public View.OnClickListener getmPrivateChatClick() {
        return mPrivateChatClick;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_private_chat:
                if (mPrivateChatClick != null) {
                    mPrivateChatClick.onClick(v);
                }
                dismiss();
                break;
            case R.id.fl_dynamic:
                // The activity is started with no extras.
                context.startActivity(new Intent(context, PulishDynamicActivity.class));
                dismiss();
                break;
        }
    }
}
