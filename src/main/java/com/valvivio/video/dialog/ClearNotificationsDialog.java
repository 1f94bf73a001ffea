/*
 * Shows a centered, full-width dialog for clearing notifications. The constructor inflates the
 * layout, sizes the window and wires the cancel view, while the caller supplies the confirm action
 * through setOnClick. DeleteNotification asks the server to delete all trend messages. On a
 * positive result it toasts, posts MSG_CLEAR_NOTIFICATION on the default EventBus and closes the
 * dialog.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.bean.DeleteTrendsOrRepliesEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;

import org.greenrobot.eventbus.EventBus;

public class ClearNotificationsDialog extends Dialog {
    private Context mContext;
    private AppCompatTextView cancleTv, confirmTv;

    public ClearNotificationsDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        mContext = context;
        setContentView(R.layout.dialog_clear_notificaion);
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            dialogWindow.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
        // Both an outside touch and the back key close the dialog without sending any request.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // initView must run after setContentView, because it looks up its views in the inflated
        // layout.
        initView();
    }

    /**
     * Replaces any click listener on the confirm view. The null check only matters if the layout
     * lacks tv_confirm, since initView has already run in the constructor.
     */
    public void setOnClick(View.OnClickListener onClick) {
        if (confirmTv != null) {
            confirmTv.setOnClickListener(onClick);
        }
    }

    private void DeleteNotification(){
        // Sends all=1 so the delete covers every message rather than a single one. Tagging the
        // request with the dialog lets OkGo cancel it by that tag.
        OkGo.<DeleteTrendsOrRepliesEntity>get(ApiConstant.getDeleteTrendsMessage())
                .tag(this)
                .params("all", 1)
                .execute(new RetInfoCallback<DeleteTrendsOrRepliesEntity>() {
                    @Override
                    public void onSuccess(Response<DeleteTrendsOrRepliesEntity> response) {
                        DeleteTrendsOrRepliesEntity data = response.body();
                        // Ignores the reply when the body is missing or the dialog has already
                        // closed, so no toast or event appears after the user has left.
                        if (data == null || !isShowing()) {
                            return;
                        }
                        // The server's ret flag decides success. Only then is the event posted and
                        // the dialog closed; on failure the dialog stays open so the user can try
                        // again.
                        if(data.getRet()){
                            SingleToast.show(mContext, R.string.delete_notification_sucess);
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MSG_CLEAR_NOTIFICATION));
                            dismiss();
                        }else{
                            SingleToast.show(mContext, R.string.delete_notification_fail);
                        }
                    }
                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        // The base handler runs first, then the server's error text is shown
                        // unchanged.
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(mContext, reterr);
                    }
                });
    }

    private void initView() {
        // cancleTv only dismisses, while confirmTv gets its listener later from setOnClick.
        cancleTv = findViewById(R.id.tv_cancel);
        confirmTv = findViewById(R.id.tv_confirm);
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
