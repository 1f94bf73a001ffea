/*
 * A cancelable, centered dialog reports a successful compose with the result image and a label
 * made of a fixed prefix and the item's name. Each show call reloads both, so one instance can be
 * reused across runs. Confirm, a back press or an outside tap closes it.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;

public class ComposeFinishDialog extends Dialog implements View.OnClickListener {
    private ImageView mComposeImg;
    private TextView mTvComposeTool;
    private TextView mtvConfirm;

    public ComposeFinishDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_compose_finish_layout);
        mComposeImg = findViewById(R.id.iv_compose_img);
        mTvComposeTool = findViewById(R.id.tv_compose_tool);
        mtvConfirm = findViewById(R.id.tv_confirm);
        mtvConfirm.setOnClickListener(this);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(p);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void show(String composeImg, String composeTool) {
        super.show();
        // The composed item's image is loaded through the same loader used for user photos.
        UserUtil.loadUserPhoto(getContext(), composeImg, mComposeImg);
        String composeText= getContext().getString(R.string.fragment_compose);
        // The label is the prefix string followed directly by the name; for example, prefix "A "
        // and name "B" give "A B". Both parts are passed to Utils.setColorBg, each paired with the
        // compose color resource and the value 15.
        String text = composeText + composeTool ;
        Utils.setColorBg(getContext(), mTvComposeTool, text, new String[]{composeText, composeTool},
               new int[]{R.color.compose, R.color.compose},new int[]{0, 1},new int[]{15, 15});
    }
}
