/*
 * Assigns six views of FootheelsMainActivity's layout to its fields in ButterKnife's style and
 * clears them on unbind. No listeners are bound, so unbind only nulls fields. Unbind may run only
 * once, because target is then null and a second call throws.
 */
package com.valvivio.video.mvp.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.qzsoup.R;
import com.valvivio.video.view.NoSlideViewPager;

public class FootheelsMainActivity_ViewBinding implements Unbinder {
    private FootheelsMainActivity target;

    /**
     * Looks up views from the window's decor view, so the activity's content view must already be
     * set.
     */
    public FootheelsMainActivity_ViewBinding(FootheelsMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FootheelsMainActivity_ViewBinding(FootheelsMainActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the expected class.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_footheels_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_footheels_view_pager, "field 'viewPager'", NoSlideViewPager.class);
        target.centerButton = Utils.findRequiredViewAsType(source, R.id.activity_footheels_center, "field 'centerButton'", AppCompatImageView.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.activity_footheels_cancel_btn, "field 'cancelButton'", AppCompatImageView.class);
        target.liveTip = Utils.findRequiredViewAsType(source, R.id.activity_footheels_live_tip, "field 'liveTip'", AppCompatImageView.class);
        // Bound as a plain View, with no type cast.
        target.mTagMessageUnreadView = Utils.findRequiredView(source, R.id.activity_footheels_message_unread, "field 'mTagMessageUnreadView'");
    }

    @Override
    public void unbind() {
        FootheelsMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.centerButton = null;
        target.cancelButton = null;
        target.liveTip = null;
        target.mTagMessageUnreadView = null;
    }
}
