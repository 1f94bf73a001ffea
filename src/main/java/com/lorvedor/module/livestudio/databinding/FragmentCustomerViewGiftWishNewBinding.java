/*
 * Holds direct references to the views of the fragment_customer_view_gift_wish_new layout, whose
 * root is a LinearLayout. Both inflate overloads inflate the layout and hand its root to bind.
 * bind looks up sixteen child views by id in a fixed order and throws at the first absent one,
 * with a message naming it. When all are found, the private constructor stores them in public
 * final fields, so callers read views without repeating lookups and every field of a built binding
 * is non-null.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class FragmentCustomerViewGiftWishNewBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot, which returns the same
   * object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnHelpWish;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout customerHelpContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCustomerNumClose;

  @NonNull
  public final AppCompatImageView ivGiftIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout recyclerViewContainer;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvHelpCustomHint;

  @NonNull
  public final TextView tvHelpCustomNum;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final View viewProgressSub;

  @NonNull
  public final View viewProgressTotal;

  /**
   * Private, so bind is the only way to get an instance; it only stores each view and relies on
   * bind having rejected nulls first.
   */
  private FragmentCustomerViewGiftWishNewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnHelpWish, @NonNull LinearLayout container,
      @NonNull LinearLayout customerHelpContainer, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCustomerNumClose, @NonNull AppCompatImageView ivGiftIcon,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout recyclerViewContainer,
      @NonNull TextView tvCountDown, @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice,
      @NonNull TextView tvHelpCustomHint, @NonNull TextView tvHelpCustomNum,
      @NonNull TextView tvProgress, @NonNull View viewProgressSub,
      @NonNull View viewProgressTotal) {
    this.rootView = rootView;
    this.btnHelpWish = btnHelpWish;
    this.container = container;
    this.customerHelpContainer = customerHelpContainer;
    this.ivArrow = ivArrow;
    this.ivCustomerNumClose = ivCustomerNumClose;
    this.ivGiftIcon = ivGiftIcon;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.tvCountDown = tvCountDown;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvHelpCustomHint = tvHelpCustomHint;
    this.tvHelpCustomNum = tvHelpCustomNum;
    this.tvProgress = tvProgress;
    this.viewProgressSub = viewProgressSub;
    this.viewProgressTotal = viewProgressTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerViewGiftWishNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the layout's root are not applied and
    // the result is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerViewGiftWishNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false, so the parent only supplies layout params here and
    // attaching is done below through addView. A true flag needs a non-null parent, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_customer_view_gift_wish_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so freshly inflated roots and roots passed straight to bind get
    // the same missing-view check.
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerViewGiftWishNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the absent view's
    // id and falls through to the throw; only the path where all lookups succeed returns. Example:
    // btnHelpWish is found but R.id.container is not, so the block exits with id equal to
    // R.id.container and the message names container.
    missingId: {
      id = R.id.btnHelpWish;
      // findViewById searches rootView and its descendants; a view found with this id but of
      // another type fails here with ClassCastException rather than giving null.
      AppCompatButton btnHelpWish = rootView.findViewById(id);
      if (btnHelpWish == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.customer_help_container;
      LinearLayout customerHelpContainer = rootView.findViewById(id);
      if (customerHelpContainer == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCustomerNumClose;
      ImageView ivCustomerNumClose = rootView.findViewById(id);
      if (ivCustomerNumClose == null) {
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

      id = R.id.recyclerViewContainer;
      LinearLayout recyclerViewContainer = rootView.findViewById(id);
      if (recyclerViewContainer == null) {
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

      id = R.id.tvHelpCustomHint;
      TextView tvHelpCustomHint = rootView.findViewById(id);
      if (tvHelpCustomHint == null) {
        break missingId;
      }

      id = R.id.tvHelpCustomNum;
      TextView tvHelpCustomNum = rootView.findViewById(id);
      if (tvHelpCustomNum == null) {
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

      // The cast assumes the root is a LinearLayout; any other root fails with ClassCastException,
      // and only after all child lookups have succeeded.
      return new FragmentCustomerViewGiftWishNewBinding((LinearLayout) rootView, btnHelpWish,
          container, customerHelpContainer, ivArrow, ivCustomerNumClose, ivGiftIcon, recyclerView,
          recyclerViewContainer, tvCountDown, tvGiftName, tvGiftPrice, tvHelpCustomHint,
          tvHelpCustomNum, tvProgress, viewProgressSub, viewProgressTotal);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
