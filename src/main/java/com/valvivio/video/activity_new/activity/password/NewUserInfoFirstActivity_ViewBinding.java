/*
 * Connects NewUserInfoFirstActivity to its layout by filling its view fields and sending clicks on
 * five views to its onViewClick. Those five are the male and female items, the birthday text, the
 * next button and the back button, which are the ids the activity lists in @OnClick. Each lookup
 * is required, so a missing id or a view of the wrong class throws instead of leaving a null
 * field. Each clickable view is kept in a field so that unbind can remove its listener; unbind
 * also nulls every field and can run only once.
 */
package com.valvivio.video.activity_new.activity.password;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class NewUserInfoFirstActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled; set to null by unbind, so a second unbind throws.
     */
    private NewUserInfoFirstActivity target;

    /**
     * Kept only so unbind can detach the listener from each clickable view.
     */
    private View clickedMaleItem;
    private View clickedFemaleItem;
    private View clickedBirthday;
    private View clickedNext;
    private View clickedCommonBack;

    /**
     * Looks up views under the window's decor view, so the activity's content view must already be
     * set before this runs.
     */
    public NewUserInfoFirstActivity_ViewBinding(NewUserInfoFirstActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewUserInfoFirstActivity_ViewBinding(final NewUserInfoFirstActivity target, View source) {
        this.target = target;

        View view;
        target.etNick = Utils.findRequiredViewAsType(source, R.id.et_input_nick, "field 'etNick'", AppCompatEditText.class);
        // maleItem is bound both as a field and as a click source; its clicks set the sex to male
        // in the activity.
        view = Utils.findRequiredView(source, R.id.male_item, "field 'maleItem' and method 'onViewClick'");
        target.maleItem = Utils.castView(view, R.id.male_item, "field 'maleItem'", FrameLayout.class);
        clickedMaleItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.maleChoice = Utils.findRequiredViewAsType(source, R.id.male_choice, "field 'maleChoice'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.female_item, "field 'femaleItem' and method 'onViewClick'");
        target.femaleItem = Utils.castView(view, R.id.female_item, "field 'femaleItem'", FrameLayout.class);
        clickedFemaleItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.femaleChoice = Utils.findRequiredViewAsType(source, R.id.female_choice, "field 'femaleChoice'", AppCompatImageView.class);
        // tv_birthday is a text field and a click target at once; a click reaches
        // showDatePickerDialog through onViewClick.
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onViewClick'");
        target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", AppCompatTextView.class);
        clickedBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The listener is always attached, but Android does not deliver clicks to a disabled view,
        // so the activity's enabled state for nextBtn decides whether a click gets through.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onViewClick'");
        target.nextBtn = Utils.castView(view, R.id.btn_next, "field 'nextBtn'", AppCompatButton.class);
        clickedNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // vStatusSpace, rootLayout, commonTitleLayout and the line fields are plain View with no
        // cast, so any view class satisfies them.
        target.vStatusSpace = Utils.findRequiredView(source, R.id.v_status_space, "field 'vStatusSpace'");
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.rootLayout = Utils.findRequiredView(source, R.id.user_info_first_layout, "field 'rootLayout'");
        view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'commonBackBtn' and method 'onViewClick'");
        target.commonBackBtn = Utils.castView(view, R.id.iv_common_back, "field 'commonBackBtn'", AppCompatImageView.class);
        clickedCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.commonTitleLayout = Utils.findRequiredView(source, R.id.common_title_layout, "field 'commonTitleLayout'");
        target.nickNameLabel = Utils.findRequiredViewAsType(source, R.id.user_info_first_nick_name_label, "field 'nickNameLabel'", AppCompatTextView.class);
        target.sexLabel = Utils.findRequiredViewAsType(source, R.id.user_info_first_sex_label, "field 'sexLabel'", AppCompatTextView.class);
        target.ageLabel = Utils.findRequiredViewAsType(source, R.id.user_info_first_age_label, "field 'ageLabel'", AppCompatTextView.class);
        target.line1 = Utils.findRequiredView(source, R.id.user_info_first_line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.user_info_first_line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.user_info_first_line3, "field 'line3'");

    }

    /**
     * Clears target first so a repeated call throws IllegalStateException instead of nulling
     * fields twice.
     */
    @Override
    public void unbind() {
        NewUserInfoFirstActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNick = null;
        target.maleItem = null;
        target.maleChoice = null;
        target.femaleItem = null;
        target.femaleChoice = null;
        target.tv_birthday = null;
        target.nextBtn = null;
        target.vStatusSpace = null;
        target.titleName = null;
        target.rootLayout = null;
        target.commonBackBtn = null;
        target.commonTitleLayout = null;
        target.nickNameLabel = null;
        target.sexLabel = null;
        target.ageLabel = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;

        // The five clicked* fields are non-null here because the constructor set them all;
        // removing each listener drops the anonymous class that captured the activity.
        clickedMaleItem.setOnClickListener(null);
        clickedMaleItem = null;
        clickedFemaleItem.setOnClickListener(null);
        clickedFemaleItem = null;
        clickedBirthday.setOnClickListener(null);
        clickedBirthday = null;
        clickedNext.setOnClickListener(null);
        clickedNext = null;
        clickedCommonBack.setOnClickListener(null);
        clickedCommonBack = null;
    }
}
