/*
 * Lets the user rename their fan group, with a live preview of the name beside their own photo.
 * Saving sends the text as newName. On success it shows a toast and posts EventBus message 56,
 * which makes MyFansGroupActivity reload its selected tab. The screen closes once the request
 * ends, whether it succeeded or failed.
 */
package com.valvivio.video.activity_new;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RenameFansActivity extends BaseInjectActivity {

    @BindView(R.id.et_group_name)
    AppCompatEditText etGroupName;
    @BindView(R.id.tv_preview_group_name)
    AppCompatTextView tvPreviewName;
    @BindView(R.id.ic_preview_fans_logo)
    CircleImageView icPreviewLogo;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_rename_fans;
    }

    @Override
    @OnClick({R.id.save_btn, R.id.ic_back_change})
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.save_btn:
                saveNewGroupName();
                break;
            case R.id.ic_back_change:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        etGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the field into the preview on each edit.
                tvPreviewName.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void saveNewGroupName() {
        // Input that is empty or only whitespace sends nothing and keeps the screen open.
        if (TextUtils.isEmpty(etGroupName.getText().toString().trim())) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The untrimmed text is sent, so typing " Fans " sends the spaces too.
        map.put("newName", etGroupName.getText().toString());
        ApiHelper.changeFansName(this, map, new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                SingleToast.show(mActivity, R.string.change_fans_name);
                // Only a successful rename posts the message.
                EventBus.getDefault().post(new EventBusMessage(56));
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                SingleToast.show(mActivity, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and error, so the screen closes either way; after
                // an error, the toast shows the server message.
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // Prefills the current name and moves the cursor to its end; for example, after Fans is
        // set the cursor sits at 4. If the watcher is already attached, this also fills the
        // preview.
        String name = getIntent().getStringExtra("fans_group_name");
        if(!TextUtils.isEmpty(name)){
            etGroupName.setText(name);
            etGroupName.setSelection(name.length());
        }
        // The preview logo is the current user's photo, taken from the application's user object.
        UserUtil.loadUserPhoto(this, YZBApplication.getUser_2().getLogourl(), icPreviewLogo);
    }
}
