/*
 * Binds a layout with a ConstraintLayout root that holds a Group, a RecyclerView, a RefreshView
 * and three AppCompatTextViews. The inflate overloads inflate the layout and pass its root to
 * bind, which looks up each child by ID and throws on the first one absent. bind can also be
 * called on a view that was inflated elsewhere. The root field is the same object as rootView, so
 * getRoot and root refer to one view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.brivatix.ui.view.RefreshView;

public final class DialogAnchorTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group groupAnchor;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshView refreshView;

    /**
     * Holds the layout's root itself, not a child; bind assigns it from rootView without any
     * lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView tvBalance;

    @NonNull
    public final AppCompatTextView tvMall;

    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogAnchorTaskBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupAnchor, @NonNull RecyclerView recyclerView,
            @NonNull RefreshView refreshView, @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvMall,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.groupAnchor = groupAnchor;
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
        this.root = root;
        this.tvBalance = tvBalance;
        this.tvMall = tvMall;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAnchorTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAnchorTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. It must be non-null when attachToParent is
        // true, because addView is then called on it.
        View root = inflater.inflate(R.layout.dialog_anchor_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAnchorTaskBinding bind(@NonNull View rootView) {
        // Look up each required view; on the first missing one, report its ID.
        int id;
        // Lookups run in field order, so when several views are missing, only the first one in
        // this order is named in the exception.
        missingId: {
            id = R.id.group_anchor;
            Group groupAnchor = (Group) rootView.findViewById(id);
            if (groupAnchor == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_view;
            RefreshView refreshView = (RefreshView) rootView.findViewById(id);
            if (refreshView == null) {
                break missingId;
            }

            // The root needs no findViewById and no null check, because it is the root view cast
            // to ConstraintLayout. id still holds refresh_view's ID at this point, which is
            // harmless, since id is reassigned before any later break.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tv_balance;
            AppCompatTextView tvBalance = (AppCompatTextView) rootView.findViewById(id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_mall;
            AppCompatTextView tvMall = (AppCompatTextView) rootView.findViewById(id);
            if (tvMall == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogAnchorTaskBinding((ConstraintLayout) rootView, groupAnchor, recyclerView,
                    refreshView, root, tvBalance, tvMall, tvTitle);
        }
        // Example: with tv_mall absent, id was last set to the tv_mall ID. getResourceName returns
        // its full name, and the message reads Missing required view with ID: followed by that
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
