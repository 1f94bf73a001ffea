/*
 * Builds the header of a live notice list. onBindViews styles the publish button for the app
 * flavour, gives it a left icon and makes it open PublishActivity after a login check.
 * onUpdateViews only shows or hides an empty-state view from the model's showEmptyView flag.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.qzsoup.R;
import com.valvivio.video.activity_new.activity.PublishActivity;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view_new.EmptyLayout;

public class HeaderNoticeAdapterItem implements AdapterItem<LiveNoticeEntity> {

    private Context mContext;

    public HeaderNoticeAdapterItem(Context context) {
        // Only the application context is kept, so no Activity is held; for the same reason the
        // publish intent below needs FLAG_ACTIVITY_NEW_TASK.
        mContext = context.getApplicationContext();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.header_fragment_home_notice;
    }

    private EmptyLayout emptyLayout;

    @Override
    public void onBindViews(View convertView) {
        TextView textView = convertView.findViewById(R.id.discover_notice_submit_btn);
        if(FlavorUtils.isQz()){
            textView.setBackgroundResource(R.drawable.qz_shape_purp_20radius_bg);
        }else{
            textView.setBackgroundResource(R.drawable.btn_user_center_bottom_green_ys);
        }



        Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.pulisher);
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so without this call the
            // icon would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(Utils.Dp2Px(mContext, 8));
        }

        convertView.findViewById(R.id.discover_notice_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When needJumpToLogin returns true, the tap stops here: no statistic is sent and
                // nothing is opened.
                if (LoginUtilsKt.needJumpToLogin(mContext)) {
                    return;
                }
                StatisticsUtil.statisticEvent("live_notice_add");
                Intent intent = new Intent(mContext,PublishActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        // onUpdateViews uses this field, so onBindViews must run before any update.
        emptyLayout = (EmptyLayout) convertView.findViewById(R.id.empty_layout);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(LiveNoticeEntity model, int position) {
        // Visibility is set on every bind, so a recycled header hides the empty view again when
        // the flag is false.
        emptyLayout.setVisibility(model.showEmptyView ? View.VISIBLE : View.GONE);
        if(model.showEmptyView){
            emptyLayout.show(R.drawable.icon_empty_notice);
        }

    }
}
