/*
 * Collects up to five bench numbers from text fields, checks them, and asks the server to start
 * grabbing those benches for the given vid. Each field is filtered as the user types, so it holds
 * either nothing or a positive integer with no leading zero. On commit, the non-empty fields are
 * gathered in field order. An empty set, a zero or a duplicate is rejected with a toast; otherwise
 * the numbers are joined with commas and sent. On success the StartGrabBenchSuccess listener, if
 * one is set, receives the returned bench data and the dialog closes.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.bean.GrabBenchPermission;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.RegexUtils;
import com.valvivio.video.utils.SingleToast;

import java.util.ArrayList;
import java.util.List;

public class GrabBenchSettingDialog extends Dialog implements TextWatcher {

    /**
     * The five input fields are read in order edit1 to edit5, and that order sets the order of the
     * numbers in the request.
     */
    private EditText editText1, editText2, editText3, editText4, editText5;
    private String vid;
    /**
     * Optional receiver of the server's result, set through setStartGrabBenchSuccess; when it is
     * null the result is dropped and only the dismiss happens.
     */
    private StartGrabBenchSuccess startGrabBenchSuccess;

    public GrabBenchSettingDialog(Context context, String vid) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        setContentView(R.layout.grab_bench_anchor_setting);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.vid = vid;
        initView();
    }

    private void startGrabBench() {
        List<String> benchSnums = new ArrayList<>();
        // Blank fields are skipped, so filling only the first and third fields yields a
        // two-element list such as ["4", "9"].
        if (!TextUtils.isEmpty(editText1.getText())) benchSnums.add(editText1.getText().toString());
        if (!TextUtils.isEmpty(editText2.getText())) benchSnums.add(editText2.getText().toString());
        if (!TextUtils.isEmpty(editText3.getText())) benchSnums.add(editText3.getText().toString());
        if (!TextUtils.isEmpty(editText4.getText())) benchSnums.add(editText4.getText().toString());
        if (!TextUtils.isEmpty(editText5.getText())) benchSnums.add(editText5.getText().toString());
        if (benchSnums.size() == 0) {
            SingleToast.show(getContext(), R.string.least_one_number);
            return;
        } else if (benchSnums.size() != 1) {
            for (int i = 0; i < benchSnums.size(); i++) {
                if ("0".equals(benchSnums.get(i))) {
                    SingleToast.show(getContext(), R.string.bench_not_zero);
                    return;
                }
                // Each entry is compared with every later one, so ["3", "5", "3"] stops at i = 0,
                // p = 2 and shows the same-number toast.
                for (int p = i + 1; p < benchSnums.size(); p++) {
                    if (TextUtils.equals(benchSnums.get(i), benchSnums.get(p))) {
                        SingleToast.show(getContext(), R.string.same_number);
                        return;
                    }
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        for (String s : benchSnums) {
            sb.append(s).append(",");
        }
        // Removes the trailing comma. The list is non-empty here, so the builder holds at least
        // one number and one comma; for example "3,5," becomes "3,5".
        sb.delete(sb.length() - 1, sb.length());
        ApiHelper.startGrabBench(this, sb.toString(), vid, new LotusCallback<GrabBenchPermission.BenchBean>() {
            @Override
            public void onSuccess(Response<GrabBenchPermission.BenchBean> response) {
                if (startGrabBenchSuccess != null) {
                    startGrabBenchSuccess.startGrabBench(response.body());
                }
                // The dialog closes after the listener is notified, whether or not a listener was
                // set.
                dismiss();
            }
        });
    }

    private void initView() {
        editText1 = (EditText) findViewById(R.id.edit1);
        editText2 = (EditText) findViewById(R.id.edit2);
        editText3 = (EditText) findViewById(R.id.edit3);
        editText4 = (EditText) findViewById(R.id.edit4);
        editText5 = (EditText) findViewById(R.id.edit5);
        // Each hint is the bench_no string formatted with the field's position, 1 through 5.
        editText1.setHint(getContext().getString(R.string.bench_no, 1));
        editText2.setHint(getContext().getString(R.string.bench_no, 2));
        editText3.setHint(getContext().getString(R.string.bench_no, 3));
        editText4.setHint(getContext().getString(R.string.bench_no, 4));
        editText5.setHint(getContext().getString(R.string.bench_no, 5));

        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView commit = (TextView) findViewById(R.id.commit);
        editText1.addTextChangedListener(this);
        editText2.addTextChangedListener(this);
        editText3.addTextChangedListener(this);
        editText4.addTextChangedListener(this);
        editText5.addTextChangedListener(this);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGrabBench();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setStartGrabBenchSuccess(StartGrabBenchSuccess startGrabBenchSuccess) {
        this.startGrabBenchSuccess = startGrabBenchSuccess;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text that is not a positive integer with no leading zero is wiped entirely rather than
        // trimmed: typing "0" or "12a" leaves the field empty, while "120" is kept.
        if (!RegexUtils.isMatch("^[1-9]\\d*$", s)) {
            s.clear();
        }

    }

    public interface StartGrabBenchSuccess {
        void startGrabBench(GrabBenchPermission.BenchBean benchBean);
    }
}
