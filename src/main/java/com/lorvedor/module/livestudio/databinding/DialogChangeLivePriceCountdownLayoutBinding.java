/*
 * Binds a layout with a ConstraintLayout root that holds five AppCompatTextViews, a
 * CircleCountDownView and a BlurryImageView, each exposed as a public final field. Both inflate
 * overloads inflate the layout detached, optionally add it to a parent, and hand the root to bind.
 * bind can also wrap a view that was inflated elsewhere. It resolves all seven children by ID in a
 * fixed order and builds the binding only after every lookup has succeeded, so callers never
 * receive a partly filled object. The binding keeps no other state.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.brivatix.ui.view.BlurryImageView;
import com.brivatix.ui.view.CircleCountDownView;

public final class DialogChangeLivePriceCountdownLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView livePriceBalance;

    @NonNull
    public final CircleCountDownView livePriceCountDownView;

    @NonNull
    public final AppCompatTextView livePriceDesc;

    @NonNull
    public final AppCompatTextView livePriceDisparity;

    @NonNull
    public final AppCompatTextView livePricePayBtn;

    @NonNull
    public final BlurryImageView livePriceProfile;

    @NonNull
    public final AppCompatTextView livePriceReturnToList;

    /**
     * The constructor is private, and its arguments arrive from bind already null-checked; it only
     * stores them.
     */
    private DialogChangeLivePriceCountdownLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView livePriceBalance,
            @NonNull CircleCountDownView livePriceCountDownView,
            @NonNull AppCompatTextView livePriceDesc,
            @NonNull AppCompatTextView livePriceDisparity,
            @NonNull AppCompatTextView livePricePayBtn,
            @NonNull BlurryImageView livePriceProfile,
            @NonNull AppCompatTextView livePriceReturnToList) {
        this.rootView = rootView;
        this.livePriceBalance = livePriceBalance;
        this.livePriceCountDownView = livePriceCountDownView;
        this.livePriceDesc = livePriceDesc;
        this.livePriceDisparity = livePriceDisparity;
        this.livePricePayBtn = livePricePayBtn;
        this.livePriceProfile = livePriceProfile;
        this.livePriceReturnToList = livePriceReturnToList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChangeLivePriceCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form for callers that add the root to a hierarchy themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangeLivePriceCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent argument only supplies layout params during inflation. When attachToParent is
        // true, parent must be non-null, because addView is called on it right afterwards.
        View root = inflater.inflate(R.layout.dialog_change_live_price_countdown_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangeLivePriceCountdownLayoutBinding bind(@NonNull View rootView) {
        // Look up each required view; on the first missing one, report its ID.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path below, with id
        // naming the view that was not found, so a single throw serves all seven checks.
        missingId: {
            id = R.id.live_price_balance;
            AppCompatTextView livePriceBalance = (AppCompatTextView) rootView.findViewById(id);
            if (livePriceBalance == null) {
                break missingId;
            }

            id = R.id.live_price_count_down_view;
            // findViewById searches rootView and its descendants. The cast requires the view with
            // this ID to be a CircleCountDownView, or it throws a ClassCastException.
            CircleCountDownView livePriceCountDownView = (CircleCountDownView) rootView.findViewById(id);
            if (livePriceCountDownView == null) {
                break missingId;
            }

            id = R.id.live_price_desc;
            AppCompatTextView livePriceDesc = (AppCompatTextView) rootView.findViewById(id);
            if (livePriceDesc == null) {
                break missingId;
            }

            id = R.id.live_price_disparity;
            AppCompatTextView livePriceDisparity = (AppCompatTextView) rootView.findViewById(id);
            if (livePriceDisparity == null) {
                break missingId;
            }

            id = R.id.live_price_pay_btn;
            AppCompatTextView livePricePayBtn = (AppCompatTextView) rootView.findViewById(id);
            if (livePricePayBtn == null) {
                break missingId;
            }

            id = R.id.live_price_profile;
            BlurryImageView livePriceProfile = (BlurryImageView) rootView.findViewById(id);
            if (livePriceProfile == null) {
                break missingId;
            }

            id = R.id.live_price_return_to_list;
            AppCompatTextView livePriceReturnToList = (AppCompatTextView) rootView.findViewById(id);
            if (livePriceReturnToList == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null views.
            return new DialogChangeLivePriceCountdownLayoutBinding((ConstraintLayout) rootView,
                    livePriceBalance, livePriceCountDownView, livePriceDesc, livePriceDisparity,
                    livePricePayBtn, livePriceProfile, livePriceReturnToList);
        }
        // Example: if the first six views exist but live_price_return_to_list does not, id holds
        // that ID. getResourceName turns it into a full package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
