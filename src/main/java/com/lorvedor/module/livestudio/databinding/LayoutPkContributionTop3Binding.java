/*
 * Gives typed access to three contribution item bindings inside one ConstraintLayout root. inflate
 * builds the view tree and hands it to bind, which finds each item container by id. bind then
 * delegates to LayoutPkContributionTop3ItemBinding.bind for the views inside each container. Each
 * inner bind searches only its own container's subtree, so the three items can reuse the same
 * inner ids without picking up a sibling's views. Any missing view aborts construction with a
 * NullPointerException, so a built instance never holds a null reference.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LayoutPkContributionTop3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutPkContributionTop3ItemBinding layoutContributionItemTop1;

  @NonNull
  public final LayoutPkContributionTop3ItemBinding layoutContributionItemTop2;

  @NonNull
  public final LayoutPkContributionTop3ItemBinding layoutContributionItemTop3;

  private LayoutPkContributionTop3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPkContributionTop3ItemBinding layoutContributionItemTop1,
      @NonNull LayoutPkContributionTop3ItemBinding layoutContributionItemTop2,
      @NonNull LayoutPkContributionTop3ItemBinding layoutContributionItemTop3) {
    this.rootView = rootView;
    this.layoutContributionItemTop1 = layoutContributionItemTop1;
    this.layoutContributionItemTop2 = layoutContributionItemTop2;
    this.layoutContributionItemTop3 = layoutContributionItemTop3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkContributionTop3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not resolved against any
    // container, and the view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkContributionTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and attaching is done by
    // the explicit addView below. Passing attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_pk_contribution_top_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkContributionTop3Binding bind(@NonNull View rootView) {
    // Remember each id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id. The code
    // after the block therefore names the first missing container, checked in the order top 1, top
    // 2, top 3.
    missingId: {
      View layoutContributionItemTop1;
      id = R.id.layout_contribution_item_top_1;
      layoutContributionItemTop1 = rootView.findViewById(id);
      if (layoutContributionItemTop1 == null) {
        break missingId;
      }
      // The item binding may throw its own NullPointerException naming a missing inner view. That
      // happens before top 2 is looked up at all.
      LayoutPkContributionTop3ItemBinding binding_layoutContributionItemTop1 = LayoutPkContributionTop3ItemBinding.bind(layoutContributionItemTop1);

      View layoutContributionItemTop2;
      id = R.id.layout_contribution_item_top_2;
      layoutContributionItemTop2 = rootView.findViewById(id);
      if (layoutContributionItemTop2 == null) {
        break missingId;
      }
      LayoutPkContributionTop3ItemBinding binding_layoutContributionItemTop2 = LayoutPkContributionTop3ItemBinding.bind(layoutContributionItemTop2);

      View layoutContributionItemTop3;
      id = R.id.layout_contribution_item_top_3;
      layoutContributionItemTop3 = rootView.findViewById(id);
      if (layoutContributionItemTop3 == null) {
        break missingId;
      }
      LayoutPkContributionTop3ItemBinding binding_layoutContributionItemTop3 = LayoutPkContributionTop3ItemBinding.bind(layoutContributionItemTop3);

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutPkContributionTop3Binding((ConstraintLayout) rootView,
          binding_layoutContributionItemTop1, binding_layoutContributionItemTop2,
          binding_layoutContributionItemTop3);
    }
    // getResourceName gives the package:type/entry form. For example, if only the second container
    // is absent, the message ends in :id/layout_contribution_item_top_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
