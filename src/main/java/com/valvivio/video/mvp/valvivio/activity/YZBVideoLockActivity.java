/*
 * Lets the user set a paid lock on a video. A checkbox shows or hides the price and free-time
 * fields. The toolbar's complete button checks the input and returns "price" and "time" extras
 * with RESULT_OK; both are 0 when the box is unchecked. The intent supplies the video time used as
 * a bound, plus an earlier price and free time to prefill the fields.
 */
package com.valvivio.video.mvp.valvivio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.qzsoup.R;
import com.valvivio.video.base.mvp.EmptyActivity;
import com.valvivio.video.base.mvp.Toolbar;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;

public class YZBVideoLockActivity extends EmptyActivity {
    RelativeLayout priceLayout;
    RelativeLayout timeLayout;
    CheckBox checkBox;
    EditText priceEdit;
    EditText timeEdit;
    /**
     * Video time from the intent; the free seconds may not exceed it.
     */
    long time;
    int price;
    /**
     * Earlier free seconds, used only to prefill the field.
     */
    int duration;

    private void initView() {
        priceLayout = findViewById(R.id.price_layout);
        timeLayout = findViewById(R.id.time_layout);
        priceEdit = findViewById(R.id.price_edit);
        timeEdit = findViewById(R.id.time_edit);
        checkBox = findViewById(R.id.check);
        // Checking the box shows both fields and unchecking hides them; their text is kept either
        // way.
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
        setContentView(R.layout.valvivio_activity_video_lock);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setToolbarBackground(getResources().getColor(R.color.white));
        setTitleNameColor(getResources().getColor(R.color.base_black));
        setLeftImage(R.drawable.video_back_pink);
        setTbRightView(new Toolbar(false, getString(R.string.complete), R.color.color_primary_5_3_0));
        // Registered after the default, this call replaces the complete button's colour for this
        // flavor.
        if (FlavorUtils.isQz()) {
            setTbRightView(new Toolbar(false, getString(R.string.complete), R.color.volite));
        }
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.toolbar_right) {
            // Zero defaults are what comes back when the box is unchecked. This local time shadows
            // the field, which is why the next checks use this.time.
            int price = 0;
            int time = 0;
            if (checkBox.isChecked()) {
                if (TextUtils.isEmpty(priceEdit.getText())) {
                    SingleToast.show(this, getString(R.string.set_video_price));
                    return;
                }
                // The text is parsed as a decimal int.
                price = Integer.parseInt(priceEdit.getText().toString());
                if (TextUtils.isEmpty(timeEdit.getText())) {
                    SingleToast.show(this, getString(R.string.set_video_free_time));
                    return;
                }
                time = Integer.parseInt(timeEdit.getText().toString());
                // The checks run in order: no more than the video time, then at most 20, then at
                // least 5. For example, 30 with a 25 video time fails the first check, and 3 with
                // a 60 video time fails the last.
                if (this.time < time) {
                    SingleToast.show(this, getString(R.string.video_time_too_long));
                    return;
                }
                if (time > 20) {
                    SingleToast.show(this, getString(R.string.video_free_time_too_long));
                    return;
                }
                if (time < 5) {
                    SingleToast.show(this, getString(R.string.video_free_time_too_short));
                    return;
                }
            }
            // The extra keys "price" and "time" are the ones the publish screen reads back.
            Intent intent = new Intent();
            intent.putExtra("price", price);
            intent.putExtra("time", time);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void initData() {
        time = getIntent().getLongExtra("time", 0);
        price = getIntent().getIntExtra("price", 0);
        duration = getIntent().getIntExtra("duration", 0);
        // A non-zero price means a lock already exists, so the box starts checked and both fields
        // show the earlier values.
        checkBox.setChecked(price != 0);
        if (price != 0) {
            timeEdit.setText(String.valueOf(duration));
            priceEdit.setText(String.valueOf(price));
            priceLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
        }
    }
}
