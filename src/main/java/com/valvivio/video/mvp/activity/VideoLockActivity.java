/*
 * Edits the lock settings for a video, a price and a free preview length, and returns them to the
 * caller as the "price" and "time" extras with RESULT_OK. initData pre-fills the form from the
 * caller's extras, and a nonzero price means a lock already exists. The checkbox toggles the input
 * rows. The toolbar's complete button validates the input when checked, and returns 0 for both
 * values when unchecked.
 */
package com.valvivio.video.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.qzsoup.R;
import com.valvivio.video.base.mvp.EmptyActivity;
import com.valvivio.video.base.mvp.Toolbar;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatusBarCompat;

public class VideoLockActivity extends EmptyActivity {

    RelativeLayout priceLayout;
    RelativeLayout timeLayout;
    EditText priceEdit;
    EditText timeEdit;
    CheckBox checkBox;
    /**
     * Video length from the "time" extra, defaulting to 0, and the upper bound for the free
     * length.
     */
    long time;
    int price;
    /**
     * Previous free length, used to pre-fill the time field only when a price is already set.
     */
    int duration;

    private void initView() {
        priceLayout = findViewById(R.id.price_layout);
        timeLayout = findViewById(R.id.time_layout);
        priceEdit = findViewById(R.id.price_edit);
        timeEdit = findViewById(R.id.time_edit);
        checkBox = findViewById(R.id.check);
        // Unchecking only hides the rows and keeps their text, so checking again restores the
        // earlier input.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                priceLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                timeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_lock);
        setToolbarBackground(getResources().getColor(R.color.base_black));
        setTitleNameColor(getResources().getColor(R.color.white));
        setLeftImage(R.drawable.video_back);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.base_black));
        setTbRightView(new Toolbar(false, getString(R.string.complete), R.color.color665FFF));
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // toolbar_right is the complete button installed by setTbRightView in onCreate.
        if (v.getId() == R.id.toolbar_right) {
            int lockPrice;
            int freeTime;
            if (checkBox.isChecked()) {
                if (TextUtils.isEmpty(priceEdit.getText())) {
                    SingleToast.show(this, getString(R.string.set_video_price));
                    return;
                }
                lockPrice = Integer.parseInt(priceEdit.getText().toString());

                if (TextUtils.isEmpty(timeEdit.getText())) {
                    SingleToast.show(this, getString(R.string.set_video_free_time));
                    return;
                }

                freeTime = Integer.parseInt(timeEdit.getText().toString());
                // The free length must not exceed the video length and must be between 5 and 20
                // inclusive. For example, with time 12 a free length of 15 fails here, and with
                // time 30 a free length of 25 passes here but fails the next check.
                if (time < freeTime) {
                    SingleToast.show(this, getString(R.string.video_time_too_long));
                    return;
                }
                if (freeTime > 20) {
                    SingleToast.show(this, getString(R.string.video_free_time_too_long));
                    return;
                }
                if (freeTime < 5) {
                    SingleToast.show(this, getString(R.string.video_free_time_too_short));
                    return;
                }
            } else {
                // Returning 0 for the price means a later reopen with this price starts unchecked,
                // since initData checks price != 0.
                lockPrice = 0;
                freeTime = 0;
            }

            Intent intent = new Intent();
            intent.putExtra("price", lockPrice);
            intent.putExtra("time", freeTime);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    private void initData() {
        time = getIntent().getLongExtra("time", 0);
        price = getIntent().getIntExtra("price", 0);
        duration = getIntent().getIntExtra("duration", 0);
        // A nonzero price means the video is already locked, so the box starts checked and both
        // fields are filled.
        checkBox.setChecked(price != 0);
        if (price != 0) {
            timeEdit.setText(String.valueOf(duration));
            priceEdit.setText(String.valueOf(price));
            priceLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
        }
    }


}
