/*
 * Links SisterUserInfoSecondActivity's birthday text, next button, constellation text and status
 * spacer to the layout. Clicks on the birthday text, next and back go to its onViewClick. unbind,
 * allowed once, nulls those activity fields and removes the three listeners.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

/**
 * Holds the activity until unbind, and is null afterwards.
 */
public class SisterUserInfoSecondActivity_ViewBinding implements Unbinder {
    private SisterUserInfoSecondActivity target;

    /**
     * These three views are kept only so unbind can remove their listeners; the back view gets no
     * activity field.
     */
    private View view2131298777;
    private View view2131296736;
    private View view2131297061;

    public SisterUserInfoSecondActivity_ViewBinding(SisterUserInfoSecondActivity target) {
        // Binding through the decor view requires the activity's layout to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public SisterUserInfoSecondActivity_ViewBinding(final SisterUserInfoSecondActivity target, View source) {
        this.target = target;

        View view;
        // tv_birthday is both a field and a click target, so tapping the date text reaches
        // onViewClick, which opens the picker. A missing id, or a view that is not an
        // AppCompatTextView, fails here with the quoted description.
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onViewClick'");
        target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", AppCompatTextView.class);
        view2131298777 = view;
        // Debouncing ignores a tap while another bound click is pending, so a double tap does not
        // run onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onViewClick'");
        target.nextBtn = Utils.castView(view, R.id.btn_next, "field 'nextBtn'", AppCompatButton.class);
        view2131296736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", AppCompatTextView.class);
        target.vStatusSpace = Utils.findRequiredView(source, R.id.v_status_space, "field 'vStatusSpace'");
        // Back needs only a click handler, so no field is assigned.
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
        view2131297061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SisterUserInfoSecondActivity target = this.target;
        // A repeated unbind throws here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_birthday = null;
        target.nextBtn = null;
        target.tv_constellation = null;
        target.vStatusSpace = null;

        // Detaching each listener releases the activity that the listener captured.
        view2131298777.setOnClickListener(null);
        view2131298777 = null;
        view2131296736.setOnClickListener(null);
        view2131296736 = null;
        view2131297061.setOnClickListener(null);
        view2131297061 = null;
    }
}
