/*
 * Shows a centered, full-width dialog that confirms deletion of one trend. showDelete records the
 * trend id, and tapping the delete view sends it through ApiHelper.lotusTrendsDelete. On success
 * it toasts, posts an EventBusMessage with code 50 on the default EventBus and closes the dialog.
 * On failure it toasts and stays open.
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

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;

import org.greenrobot.eventbus.EventBus;

public class DeleteTrendDialog extends Dialog {
    private Context mContext;
    private AppCompatTextView deleteTv, cancleTv;
    /**
     * Id sent by the delete request. It stays 0 unless showDelete sets it, since a plain show()
     * leaves it untouched.
     */
    private int trenId;

    private void initView() {
        deleteTv = findViewById(R.id.tv_delete);
        cancleTv = findViewById(R.id.tv_cancel);
        // Each tap sends a new request, and the dialog stays open until one succeeds.
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteTrend();
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public DeleteTrendDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        mContext = context;
        setContentView(R.layout.dialog_delete_trend);
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            dialogWindow.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // initView needs the views inflated by setContentView above.
        initView();
    }

    private void DeleteTrend(){
        ApiHelper.lotusTrendsDelete(trenId, new LotusCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                SingleToast.show(mContext, R.string.delete_trends_sucess);
                // Posted after every successful delete, before the dialog closes.
                EventBus.getDefault().post(new EventBusMessage(50));
                dismiss();
            }

            @Override
            public void onLotusError(int code, String error) {
                // The base handler runs first, then a fixed failure message is shown rather than
                // the server's error text.
                super.onLotusError(code, error);
                SingleToast.show(mContext, R.string.delete_trends_fail);
            }
        });
    }

    /**
     * The id is set right after show(), but it is read only when the delete view is tapped, so the
     * request always carries it.
     */
    public void showDelete(int TrendId) {
        super.show();
        trenId = TrendId;
    }

}
