/*
 * Connects the views of `SisterUserInfoThirdActivity`'s layout to its fields and sends clicks on
 * four views to `onViewClick`. `unbind` undoes all of this and can run only once, because it
 * clears `target` and throws if `target` is already null.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class SisterUserInfoThirdActivity_ViewBinding implements Unbinder {
    private SisterUserInfoThirdActivity target;

    private View finishBtnView;
    private View tvUploadView;
    private View tvModifyView;
    private View ivCommonBackView;

    /**
     * Uses the window's decor view as the root for the lookups, so the layout must already be set.
     */
    public SisterUserInfoThirdActivity_ViewBinding(SisterUserInfoThirdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails with an exception naming the field when the id is missing. Each
     * listener is a debouncing one, which ignores a tap that comes right after another.
     */
    public SisterUserInfoThirdActivity_ViewBinding(final SisterUserInfoThirdActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'finishBtn' and method 'onViewClick'");
        target.finishBtn = Utils.castView(view, R.id.btn_finish, "field 'finishBtn'", AppCompatButton.class);
        finishBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.upload_layout, "field 'headLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClick'");
        target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", AppCompatTextView.class);
        tvUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.vStatusSpace = Utils.findRequiredView(source, R.id.v_status_space, "field 'vStatusSpace'");
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tv_modify' and method 'onViewClick'");
        target.tv_modify = Utils.castView(view, R.id.tv_modify, "field 'tv_modify'", AppCompatTextView.class);
        tvModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The back icon has no field, so its view is kept only so that `unbind` can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
        ivCommonBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SisterUserInfoThirdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.finishBtn = null;
        target.headLayout = null;
        target.tvUpload = null;
        target.vStatusSpace = null;
        target.tv_modify = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the anonymous click classes.
        finishBtnView.setOnClickListener(null);
        finishBtnView = null;
        tvUploadView.setOnClickListener(null);
        tvUploadView = null;
        tvModifyView.setOnClickListener(null);
        tvModifyView = null;
        ivCommonBackView.setOnClickListener(null);
        ivCommonBackView = null;
    }
}
