/*
 * Lets the user set a remark (alias) for another user and saves it on the server. It shows the
 * target's nickname and prefills the edit box from the intent extras. Saving starts from either
 * the title-bar option text or the commit menu item, and both go through remarksSet. On success
 * the remark is stored locally and returned to the caller under EXTRA_KEY_USER_REMARKS with
 * RESULT_OK.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvedor.sdk.viewlibrary.util.SPUtils;
import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;

public class RemarkActivity extends BaseActivity {
    public static final String EXTRA_KEY_USER_REMARKS = "extra_key_user_remarks";
    public static final String EXTRA_KEY_USER_NICKNAME = "extra_key_user_nickname";
    /**
     * Id of the user being remarked on, taken from the "extra_user_id" extra; it keys both the
     * server call and the local remark stores.
     */
    private String mTargetName;
    private EditText mRemarkEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        setWhiteBarColor();
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.common_custom_title_tv)).setText(R.string.title_remarks);
        ((TextView) findViewById(R.id.add_option_tv)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.add_option_tv)).setOnClickListener(v -> remarksSet());
        mRemarkEt = findViewById(R.id.remark_remarks_et);
        String mRemarks = getIntent().getStringExtra(EXTRA_KEY_USER_REMARKS);
        String mNickName = getIntent().getStringExtra(EXTRA_KEY_USER_NICKNAME);
        mTargetName = getIntent().getStringExtra("extra_user_id");
        String contactName = getIntent().getStringExtra("extra_contact_name");
        ((TextView) findViewById(R.id.remark_nickname_tv)).setText(mNickName);
        // An existing remark is shown only when a nickname exists and differs from it. For
        // example, nickname "Ann" with remark "Boss" shows "Boss", while remark "Ann" falls
        // through to the contact name. If neither applies, the box stays empty.
        if (mNickName != null && !mNickName.equals(mRemarks)) {
            mRemarkEt.setText(mRemarks);
            // Puts the cursor after the prefilled text so typing appends.
            mRemarkEt.setSelection(mRemarks.length());
        } else if (!TextUtils.isEmpty(contactName)) {
            mRemarkEt.setText(contactName);
            mRemarkEt.setSelection(contactName.length());
        }
    }

    public void remarksSet() {
        // The text is read when the request starts, and each tap sends a new request.
        ApiHelper.getInstance(this).userEditRemarks(mTargetName, mRemarkEt.getText().toString(), new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                SingleToast.show(getApplicationContext(), R.string.msg_set_remarks_success);
                // The field is read again for each local store and for the result extra.
                UserUtil.setUserRemark(getApplicationContext(), mTargetName, mRemarkEt.getText().toString());
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_KEY_USER_REMARKS, mRemarkEt.getText().toString()));
                finish();
                SPUtils.INSTANCE.saveWatcherRemarkNickName(mTargetName, mRemarkEt.getText().toString());
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
            }

            @Override
            public void onFailure(String msg) {
                // Failures are handed to RequestUtil, and the activity stays open so the user can
                // try again.
                RequestUtil.handleRequestFailed(msg);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Routes the menu commit through the same save path as the title-bar option.
        if (id == R.id.menu_commit) {
            remarksSet();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.commit, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
