/*
 * A dialog collects a new nickname and submits it with a server call tied to a tool id. Commit
 * with an empty field only shows a toast; otherwise changeName sends the request. The dialog
 * closes on a successful response or when the close button is tapped.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;

import java.util.HashMap;
import java.util.Map;

public class ChangeNameDialog extends Dialog {

    /**
     * Tool id given by the caller and sent with every request as the toolid parameter.
     */
    private int toolid;
    private EditText edit;

    public ChangeNameDialog(Context context, int toolid) {
        super(context,R.style.Translucent_NoTitle_Dialog);
        setContentView(R.layout.change_name_dialog);
        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.toolid = toolid;
        initView();

    }

    /**
     * Sends a GET with toolid, usetype fixed to 1, and the nickname. dismiss is called only from
     * onSuccess, so the dialog stays open if the request does not succeed.
     */
    private void changeName(String name){
        Map<String, String> map = new HashMap<>();
        map.put("toolid", toolid+"");
        map.put("usetype", "1");
        map.put("nickname", name);
        // Tagging with the context lets OkGo cancel this request together with other requests
        // under the same tag.
        OkGo.<BaseEntity>get(ApiConstant.getGetUseTool())
                .tag(getContext())
                .params(map)
                .execute(new JsonCallBack<BaseEntity>() {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        SingleToast.showSuccessToast(getContext(), R.string.commit_and_wait);
                        dismiss();
                    }
                });
    }

    private void initView() {
        edit = findViewById(R.id.edit);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty treats only null or zero-length text as empty, so a name made
                // of spaces is still sent.
                if (TextUtils.isEmpty(edit.getText())) {
                    SingleToast.show(getContext(), R.string.msg_nickname_empty);
                } else {
                    changeName(edit.getText().toString());
                }

            }
        });
    }
}
