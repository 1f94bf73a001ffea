/*
 * Binds the newer wish-detail layout so code can reach its gift icon, gift texts, list and
 * progress views without repeated lookups. Both inflate overloads inflate
 * R.layout.fragment_view_my_wish_detail_new and funnel into bind, which checks the nine child
 * views in declaration order and stops at the first one that is absent. The resulting holder is
 * immutable, and its root is the layout's LinearLayout. Because bind throws on any gap, a layout
 * edit that drops one of these IDs shows up the first time the binding is created.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class FragmentViewMyWishDetailNewBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the whole passed view to LinearLayout, so a layout with
   * another root type cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivGiftIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvProgress;

  /**
   * Typed as plain View, so any widget class placed under this ID in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View viewProgressSub;

  @NonNull
  public final View viewProgressTotal;

  private FragmentViewMyWishDetailNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull AppCompatImageView ivGiftIcon,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCountDown,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice, @NonNull TextView tvProgress,
      @NonNull View viewProgressSub, @NonNull View viewProgressTotal) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivGiftIcon = ivGiftIcon;
    this.recyclerView = recyclerView;
    this.tvCountDown = tvCountDown;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvProgress = tvProgress;
    this.viewProgressSub = viewProgressSub;
    this.viewProgressTotal = viewProgressTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the root's layout params come from no container.
   */
  @NonNull
  public static FragmentViewMyWishDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the returned view is the layout root itself. Attaching happens
   * afterwards through addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentViewMyWishDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_view_my_wish_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewMyWishDetailNewBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // The order of the checks decides which ID is reported when several are missing. For example,
    // if both ivArrow and tvProgress are absent, only ivArrow is named.
    missingId: {
      id = R.id.ivArrow;
      // findViewById is generic, so this assignment casts. A view of another class under this ID
      // ends in ClassCastException instead of the missing-view error.
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivGiftIcon;
      AppCompatImageView ivGiftIcon = rootView.findViewById(id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice;
      TextView tvGiftPrice = rootView.findViewById(id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.viewProgressSub;
      View viewProgressSub = rootView.findViewById(id);
      if (viewProgressSub == null) {
        break missingId;
      }

      id = R.id.viewProgressTotal;
      View viewProgressTotal = rootView.findViewById(id);
      if (viewProgressTotal == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every lookup has succeeded, so a wrong root type
      // surfaces here and not as a missing ID.
      return new FragmentViewMyWishDetailNewBinding((LinearLayout) rootView, ivArrow, ivGiftIcon,
          recyclerView, tvCountDown, tvGiftName, tvGiftPrice, tvProgress, viewProgressSub,
          viewProgressTotal);
    }
    // id still holds the last ID tried, which is the one that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
