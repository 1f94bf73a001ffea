/*
 * Asks for a coin price for paid viewing and returns it to the caller. The title-bar option view
 * does the validation. The pay_confirm_btn button simply performs a click on that view, so both
 * entry points share one check. A valid amount goes back as the trimmed text under
 * "extra_key_pay_money" with RESULT_OK.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;

public class SetLivePayActivity extends BaseActivity {

    private ImageView mCloseIv;
    private LinearLayout mOptionViewLl;
    private TextView mContentTv;
    private TextView mOptionViewTv;
    private EditText mPayEditText;
    /**
     * Trimmed input as typed; this string, not the parsed number, is what the caller receives.
     */
    private String mPayMoney;
    private String mVid;

    private void returnResult() {
        Intent data = new Intent();
        data.putExtra("extra_key_pay_money", mPayMoney);
        setResult(RESULT_OK,data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay);
        setWhiteBarColor();
        setTitle(R.string.permission_pay_set);

        //视频id
        mVid = getIntent().getStringExtra("extra_video_id");
        mPayEditText = findViewById(R.id.et_pay);
        mCloseIv = findViewById(R.id.close_iv);
        mContentTv = findViewById(R.id.common_custom_title_tv);
        mOptionViewLl = findViewById(R.id.add_option_view);
        mOptionViewTv = findViewById(R.id.add_option_tv);
        mOptionViewTv.setVisibility(View.VISIBLE);
        mOptionViewTv.setText(R.string.pay_confirm);

        mContentTv.setText(R.string.permission_pay_set);

        mCloseIv.setOnClickListener(v -> {
            hideInputMethod();
            finish();
        });
        mOptionViewLl.setOnClickListener(v -> {
            // Stored before validation so that returnResult sends the trimmed value.
            mPayMoney = mPayEditText.getText().toString().trim();
            if (TextUtils.isEmpty(mPayMoney)) {
                Toast.makeText(SetLivePayActivity.this, R.string.pay_confirm_warning,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // A parse failure leaves 0, so text such as "abc" or a number too large for int fails
            // the minimum check below.
            int money = 0;
            try {
                money = Integer.parseInt(mPayMoney);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // "9" is rejected and "10" is accepted. "010" parses to 10 and passes, but the caller
            // still receives "010".
            if (money < 10) {
                Toast.makeText(SetLivePayActivity.this, "金币数不能小于10",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Hides the keyboard before the screen closes.
            hideInputMethod();
            returnResult();
        });
        findViewById(R.id.pay_confirm_btn).setOnClickListener(view -> mOptionViewLl.performClick());
    }
}
