/*
 * Binds the wish detail card layout, whose root is a CardView, to its title, back icon, list and
 * SmartRefreshLayout. Both inflate paths inflate R.layout.fragment_view_wish_detail and go through
 * bind, which looks up four child views by ID and fails on the first one missing. The card itself
 * is not looked up but taken from the root, so ivContainer and getRoot return the same object.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentViewWishDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView giftTitle;

  @NonNull
  public final AppCompatImageView ivCommonBack;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final CardView ivContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentViewWishDetailBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView giftTitle, @NonNull AppCompatImageView ivCommonBack,
      @NonNull CardView ivContainer, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.giftTitle = giftTitle;
    this.ivCommonBack = ivCommonBack;
    this.ivContainer = ivContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the card is built detached.
   */
  @NonNull
  public static FragmentViewWishDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the card itself. When attachToParent is true,
   * parent must be non-null for the addView call.
   */
  @NonNull
  public static FragmentViewWishDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_view_wish_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewWishDetailBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.giftTitle;
      AppCompatTextView giftTitle = rootView.findViewById(id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.iv_common_back;
      AppCompatImageView ivCommonBack = rootView.findViewById(id);
      if (ivCommonBack == null) {
        break missingId;
      }

      // There is no findViewById call here and id is not updated, because the root is used
      // directly. A non-CardView root fails with ClassCastException at this line, before the list
      // and refresh layout are checked.
      CardView ivContainer = (CardView) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentViewWishDetailBinding((CardView) rootView, giftTitle, ivCommonBack,
          ivContainer, recyclerView, refreshLayout);
    }
    // Reached only through a break, so id is one of the four looked-up IDs and never refers to the
    // card root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
