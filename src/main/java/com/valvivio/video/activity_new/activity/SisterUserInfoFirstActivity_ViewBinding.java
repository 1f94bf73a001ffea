/*
 * Connects SisterUserInfoFirstActivity's nickname field, sex items, next button and status spacer
 * to their layout views. Clicks on four views go to its onViewClick. The constructor finds and
 * casts each view; unbind, which may be called once, nulls the activity's fields and detaches the
 * four listeners.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

/**
 * A null target after unbind marks this binding as released.
 */
public class SisterUserInfoFirstActivity_ViewBinding implements Unbinder {
    private SisterUserInfoFirstActivity target;

    /**
     * These four fields are kept so unbind can clear the listeners. The one holding iv_common_back
     * is the only reference to that view, because the activity declares no field for it.
     */
    private View view2131297061;
    private View view2131296736;
    private View view2131296974;
    private View view2131297093;

    public SisterUserInfoFirstActivity_ViewBinding(SisterUserInfoFirstActivity target) {
        // The decor view is the lookup root, so binding must come after the content layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public SisterUserInfoFirstActivity_ViewBinding(final SisterUserInfoFirstActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException quoting the description when the id is
        // missing, and castView does the same when the widget type is wrong.
        target.etNick = Utils.findRequiredViewAsType(source, R.id.et_input_nick, "field 'etNick'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onViewClick'");
        target.nextBtn = Utils.castView(view, R.id.btn_next, "field 'nextBtn'", AppCompatButton.class);
        view2131296736 = view;
        // Debounced: a click is ignored while another bound click is still pending, so a quick
        // double tap on next reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.vStatusSpace = Utils.findRequiredView(source, R.id.v_status_space, "field 'vStatusSpace'");
        view = Utils.findRequiredView(source, R.id.female_item, "field 'femaleChoice' and method 'onViewClick'");
        target.femaleChoice = Utils.castView(view, R.id.female_item, "field 'femaleChoice'", AppCompatCheckedTextView.class);
        view2131296974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.male_item, "field 'maleChoice' and method 'onViewClick'");
        target.maleChoice = Utils.castView(view, R.id.male_item, "field 'maleChoice'", AppCompatCheckedTextView.class);
        view2131297093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Back needs only a click handler, so no activity field is assigned.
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
        SisterUserInfoFirstActivity target = this.target;
        // Nulling target before clearing the fields makes a repeated unbind throw rather than
        // touch the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNick = null;
        target.nextBtn = null;
        target.vStatusSpace = null;
        target.femaleChoice = null;
        target.maleChoice = null;

        // Removing the listeners drops the reference each anonymous listener holds to the
        // activity.
        view2131296736.setOnClickListener(null);
        view2131296736 = null;
        view2131296974.setOnClickListener(null);
        view2131296974 = null;
        view2131297093.setOnClickListener(null);
        view2131297093 = null;
        view2131297061.setOnClickListener(null);
        view2131297061 = null;
    }
}
