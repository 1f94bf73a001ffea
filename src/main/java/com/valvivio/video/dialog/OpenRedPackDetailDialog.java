/*
 * A full-screen, cancelable dialog that shows the result of a red packet: the amount received, how
 * many packets were claimed out of the total, and a list of the users who opened it. The
 * constructor sizes the window and looks the views up once. show(info) logs the data, fills the
 * views and then displays the dialog. Each part of the data is filled only when it is present, so
 * an absent part leaves that view as it was.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter_new.OpenedRedPackUserAdapter;
import com.valvivio.video.bean.OpenedRedPackUser;
import com.valvivio.video.bean.RedPackInfo;
import com.valvivio.video.utils.Logger;

public class OpenRedPackDetailDialog extends Dialog {

    private AppCompatTextView numberTV;
    private AppCompatTextView coinTV;
    private RecyclerView recyclerView;

    public OpenRedPackDetailDialog(Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        setContentView(R.layout.dialog_red_pack_detail_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        init();
    }

    private void init() {
        // The close icon only dismisses the dialog; a back press or an outside touch also cancels
        // it.
        findViewById(R.id.dialog_red_pack_detail_close).setOnClickListener(v -> dismiss());
        coinTV = findViewById(R.id.dialog_red_pack_detail_coin);
        numberTV = findViewById(R.id.dialog_red_pack_detail_number);
        recyclerView = findViewById(R.id.dialog_red_pack_detail_list);
    }


    public void show(OpenedRedPackUser info) {
        Logger.e("红包", "红包详情 --> " + info.toString());
        fillData(info);
        super.show();
    }

    private void fillData(OpenedRedPackUser info) {
        // A null info changes nothing, so the views keep any earlier content.
        if (info == null) return;
        // A value of zero shows the empty message, and its leading "1" is only a placeholder that
        // the image span at 0..1 draws over.
        if (info.value == 0) {
            SpannableString spannableString = new SpannableString("1哎哟，红包抢光啦~");
            Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.ic_smail_emoji, null);
            if (drawable != null) {
                // An ImageSpan draws nothing without bounds, so the drawable is given its
                // intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable);
                // If the drawable cannot be loaded, the placeholder character stays visible as
                // text.
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            coinTV.setText(spannableString);
        } else {
            // For example, a value of 50 shows "50" followed by the coin unit string.
            coinTV.setText(info.value + getContext().getString(R.string.unit_e_coin));
        }

        RedPackInfo redpackInfo = info.redpackInfo;
        if (redpackInfo != null) {
            // For example, getNumber 3 and count 10 show "领取3/10个".
            numberTV.setText("领取" + redpackInfo.getNumber + "/" + redpackInfo.count + "个");
        }
        // A new adapter is built on every fill; when openList is null, the previous list stays on
        // screen.
        if (info.openList != null) {
            OpenedRedPackUserAdapter adapter = new OpenedRedPackUserAdapter(info.openList);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
    }
}
