/*
 * Gives typed access to the tab_layout_rank_list_item_furonng_selected layout, a ConstraintLayout
 * root with one AppCompatTextView. inflate builds that tree and forwards the root to bind, which
 * resolves tv_tab by ID. It uses the same tv_tab ID as the normal rank list binding but inflates
 * its own layout resource. A missing tv_tab makes bind throw instead of returning.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

public final class TabLayoutRankListItemFuronngSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTab;

  private TabLayoutRankListItemFuronngSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutRankListItemFuronngSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutRankListItemFuronngSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so addView below is the only attach. It runs only when
    // attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.tab_layout_rank_list_item_furonng_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutRankListItemFuronngSelectedBinding bind(@NonNull View rootView) {
    // Stays in scope after the labelled block so the exception can name the ID; with one lookup it
    // is always tv_tab.
    int id;
    missingId: {
      id = R.id.tv_tab;
      AppCompatTextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root class throws ClassCastException.
      return new TabLayoutRankListItemFuronngSelectedBinding((ConstraintLayout) rootView, tvTab);
    }
    // Converts the ID into package:type/entry form, giving a message that ends in id/tv_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
