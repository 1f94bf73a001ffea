/*
 * Binds a layout whose root is a RelativeLayout holding one ShapeableImageView and four
 * AppCompatTextViews, and exposes each child as a public final field. Callers either go through
 * one of the two inflate overloads, which both end in bind, or pass an already inflated root to
 * bind directly. bind resolves every child by ID before it builds the instance, so an object
 * exists only when all five views were found; otherwise it throws. The fields are set once in the
 * constructor and never reassigned.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AdapterItemPopularRedPackEnd1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView itemPopularRedPackBest;

    @NonNull
    public final AppCompatTextView itemPopularRedPackCoin;

    @NonNull
    public final ShapeableImageView itemPopularRedPackHead;

    @NonNull
    public final AppCompatTextView itemPopularRedPackName;

    @NonNull
    public final AppCompatTextView itemPopularRedPackTime;

    private AdapterItemPopularRedPackEnd1Binding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView itemPopularRedPackBest,
            @NonNull AppCompatTextView itemPopularRedPackCoin,
            @NonNull ShapeableImageView itemPopularRedPackHead,
            @NonNull AppCompatTextView itemPopularRedPackName,
            @NonNull AppCompatTextView itemPopularRedPackTime) {
        this.rootView = rootView;
        this.itemPopularRedPackBest = itemPopularRedPackBest;
        this.itemPopularRedPackCoin = itemPopularRedPackCoin;
        this.itemPopularRedPackHead = itemPopularRedPackHead;
        this.itemPopularRedPackName = itemPopularRedPackName;
        this.itemPopularRedPackTime = itemPopularRedPackTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemPopularRedPackEnd1Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes
        // are not turned into layout params, and the caller must add getRoot to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemPopularRedPackEnd1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while leaving the attaching to the next step. When attachToParent is true, parent must
        // be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.adapter_item_popular_red_pack_end1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemPopularRedPackEnd1Binding bind(@NonNull View rootView) {
        // Look up each required view; on the first missing one, report its ID.
        int id;
        // Each failed lookup breaks out of this block to the throw below, with id still holding
        // the ID being sought. Reaching the return means all five lookups succeeded.
        missingId: {
            id = R.id.item_popular_red_pack_best;
            AppCompatTextView itemPopularRedPackBest = (AppCompatTextView) rootView.findViewById(id);
            if (itemPopularRedPackBest == null) {
                break missingId;
            }

            id = R.id.item_popular_red_pack_coin;
            AppCompatTextView itemPopularRedPackCoin = (AppCompatTextView) rootView.findViewById(id);
            if (itemPopularRedPackCoin == null) {
                break missingId;
            }

            id = R.id.item_popular_red_pack_head;
            ShapeableImageView itemPopularRedPackHead = (ShapeableImageView) rootView.findViewById(id);
            if (itemPopularRedPackHead == null) {
                break missingId;
            }

            id = R.id.item_popular_red_pack_name;
            AppCompatTextView itemPopularRedPackName = (AppCompatTextView) rootView.findViewById(id);
            if (itemPopularRedPackName == null) {
                break missingId;
            }

            id = R.id.item_popular_red_pack_time;
            AppCompatTextView itemPopularRedPackTime = (AppCompatTextView) rootView.findViewById(id);
            if (itemPopularRedPackTime == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a RelativeLayout; any other root
            // type fails here with a ClassCastException.
            return new AdapterItemPopularRedPackEnd1Binding((RelativeLayout) rootView,
                    itemPopularRedPackBest, itemPopularRedPackCoin, itemPopularRedPackHead,
                    itemPopularRedPackName, itemPopularRedPackTime);
        }
        // Example: if item_popular_red_pack_best is found but item_popular_red_pack_coin is not,
        // id holds the coin ID here. The message then ends with that ID's full resource name in
        // package:id/entry form, and the later three views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
