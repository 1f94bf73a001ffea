/*
 * Clickable span for the user-agreement link: a tap opens TextActivity with extra_type 0 and the
 * agreement title, and the link is drawn in a fixed color. It reads its context and strings
 * through the BaseLoginActivity it is given.
 */
package com.valvivio.video.activity_new;

import android.content.Intent;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.qzsoup.R;
import com.valvivio.video.activity.TextActivity;

class AgreementSpan extends BaseLoginActivity.NoRefCopySpan {
    final BaseLoginActivity activity;

    AgreementSpan(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        super.onClick(widget);
        Intent userServiceIntent = new Intent(activity.mActivity, TextActivity.class);
        userServiceIntent.putExtra("extra_type", 0);
        userServiceIntent.putExtra("extra_title", activity.getString(R.string.msg_login_user_agreement));
        activity.startActivity(userServiceIntent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(activity.mActivity, R.color.hot_subject_praise_text_color));
        // Set after super, because ClickableSpan's own draw state turns the underline on, so the
        // link shows without one.
        ds.setUnderlineText(false);
    }
}
