/*
 * Fills one message row from a UserEntity with an avatar, a short date and time, and content text
 * carrying link and user-id spans. onBindView looks up the three views into fields that onBindData
 * then writes, so the two must run in that order. mIslivePage is passed through to both span
 * helpers.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.SpannableUtil;
import com.valvivio.video.utils.UserUtil;

public class SecretaryAdapterItem implements IAdapterViewItem<UserEntity> {
    private Context mContext;
    private boolean mIslivePage;
    ImageView messageIcon;
    TextView contentTv;
    TextView dataTimeTv;

    public SecretaryAdapterItem(Context context, boolean islivePage) {
        mContext = context;
        mIslivePage = islivePage;
    }

    @Override
    public void onBindData(final CommonBaseRVHolder<UserEntity> holder, final UserEntity bindData, int position) {
        // bindData is used without a null check, so every entry must be non-null.
        UserUtil.loadUserPhoto(mContext, bindData.getLogourl(), messageIcon);
        // The pattern gives month/day and 24-hour time, for example "03/07 14:05".
        dataTimeTv.setText(DateTimeUtil.getFormatDate(bindData.getTime(), "MM/dd HH:mm"));
        String content = bindData.getContent();

        if (!TextUtils.isEmpty(content)) {
            // Net spans are added first, and user-id spans are then added on top of that result.
            CharSequence charSequence = SpannableUtil.addNetSpannable(mContext, content, mIslivePage);
            CharSequence stringBuilder = SpannableUtil.addUserIDSpannable(mContext, charSequence, mIslivePage);
            // LinkMovementMethod is set only for Spannable results, so clickable spans respond to
            // taps; other results are set as plain text.
            if (!TextUtils.isEmpty(stringBuilder) && (stringBuilder instanceof Spannable)) {
                contentTv.setMovementMethod(LinkMovementMethod.getInstance());
                contentTv.setText(stringBuilder);
            } else {
                contentTv.setText(stringBuilder);
            }
        } else {
            // Clearing the text stops a recycled row from showing the previous message.
            contentTv.setText("");
        }
    }

    @Override
    public void onBindView(CommonBaseRVHolder<UserEntity> holder) {
        messageIcon = holder.findViewById(R.id.user_logo_iv);
        contentTv = holder.findViewById(R.id.msg_content_tv);
        dataTimeTv = holder.findViewById(R.id.msg_date_time_tv);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_message1;
    }
}
