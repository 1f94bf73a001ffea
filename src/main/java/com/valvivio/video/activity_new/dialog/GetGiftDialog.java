/*
 * Shows a centred, content-sized gift notice that can be closed only through its confirm button.
 * The constructor inflates the layout and finds both text views. show(CountDownEntity) then fills
 * them with the gift name, formatted into a string resource, and the entity's explanation.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.bean.video.CountDownEntity;

public class GetGiftDialog extends Dialog {
    private TextView mTvGet;
    private TextView mTvDescription;


    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * The views already exist from the constructor, so they are filled right after the window
     * appears; the entity's getters are called directly, so it must not be null.
     */
    public void show(CountDownEntity mCountDownEntity) {
        super.show();
        mTvGet.setText(getContext().getString(R.string.get_gift_name,mCountDownEntity.getGiftName()));
        mTvDescription.setText(mCountDownEntity.getExplain());
    }

    public GetGiftDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_get_gift_layout);
        mTvGet = findViewById(R.id.tv_gift_get);
        mTvDescription = findViewById(R.id.tv_gift_desc);
        findViewById(R.id.tv_gift_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attr);
        }
        // Together these disable both the back key and outside taps.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
