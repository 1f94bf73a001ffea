/*
 * Binds a layout with a ConstraintLayout root containing a Group, a SwitchCompat, a TabLayout, an
 * AppCompatTextView and a ViewPager, each held in a public final field. Instances come only from
 * bind, which is reached either directly with an inflated view or through the two inflate
 * overloads. Those overloads inflate the layout and then bind its root. Because bind checks each
 * child before it calls the private constructor, every field of a returned binding is non-null.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvedor.module.livestudio.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogBeautyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group groupBeauty;

    @NonNull
    public final SwitchCompat switchBeauty;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView tvLoading;

    @NonNull
    public final ViewPager viewPager;

    private DialogBeautyBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupBeauty,
            @NonNull SwitchCompat switchBeauty, @NonNull TabLayout tabLayout,
            @NonNull AppCompatTextView tvLoading, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.groupBeauty = groupBeauty;
        this.switchBeauty = switchBeauty;
        this.tabLayout = tabLayout;
        this.tvLoading = tvLoading;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is not attached and has no parent
        // to take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBeautyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, and attaching is done with an explicit addView
        // instead. This way the inflater returns the layout's own root, not parent, and bind
        // always receives that root.
        View root = inflater.inflate(R.layout.dialog_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBeautyBinding bind(@NonNull View rootView) {
        // Look up each required view; on the first missing one, report its ID.
        int id;
        // Any break leaves this block with id set to the lookup that failed, which skips the
        // constructor call.
        missingId: {
            id = R.id.group_beauty;
            Group groupBeauty = (Group) rootView.findViewById(id);
            if (groupBeauty == null) {
                break missingId;
            }

            id = R.id.switch_beauty;
            SwitchCompat switchBeauty = (SwitchCompat) rootView.findViewById(id);
            if (switchBeauty == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            AppCompatTextView tvLoading = (AppCompatTextView) rootView.findViewById(id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout.
            return new DialogBeautyBinding((ConstraintLayout) rootView, groupBeauty, switchBeauty,
                    tabLayout, tvLoading, viewPager);
        }
        // Example: if group_beauty, switch_beauty and tab_layout resolve but tv_loading does not,
        // view_pager is never searched and the message names tv_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
