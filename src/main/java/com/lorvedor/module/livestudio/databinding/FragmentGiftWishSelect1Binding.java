/*
 * Binds the fragment_gift_wish_select1 layout, whose root is a LinearLayout. bind looks up
 * btnMakeWish, giftTitle, a PageIndicateView and a RecyclerView by id and throws with the absent
 * view's name at the first miss. It stores them, with the root, in public final fields. The
 * container field is not looked up but taken from the root itself, so container and getRoot()
 * return the same object.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.PageIndicateView;

public final class FragmentGiftWishSelect1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnMakeWish;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView giftTitle;

  @NonNull
  public final PageIndicateView pageIndicateView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentGiftWishSelect1Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnMakeWish, @NonNull LinearLayout container,
      @NonNull AppCompatTextView giftTitle, @NonNull PageIndicateView pageIndicateView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnMakeWish = btnMakeWish;
    this.container = container;
    this.giftTitle = giftTitle;
    this.pageIndicateView = pageIndicateView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftWishSelect1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftWishSelect1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift_wish_select1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftWishSelect1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btnMakeWish;
      AppCompatButton btnMakeWish = rootView.findViewById(id);
      if (btnMakeWish == null) {
        break missingId;
      }

      // No lookup is made here: container is the root cast to LinearLayout, so it cannot be
      // missing and id keeps its previous value; changing container's properties changes the root
      // too.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.giftTitle;
      AppCompatTextView giftTitle = rootView.findViewById(id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.pageIndicateView;
      PageIndicateView pageIndicateView = rootView.findViewById(id);
      if (pageIndicateView == null) {
        break missingId;
      }

      // The layout id is recycler_view in snake_case while the field is camelCase; the id, not the
      // field name, must match the layout.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout a second time for the root argument, so the root and
      // container arguments refer to one view.
      return new FragmentGiftWishSelect1Binding((LinearLayout) rootView, btnMakeWish, container,
          giftTitle, pageIndicateView, recyclerView);
    }
    // Reached only through a break, with id set to whichever of btnMakeWish, giftTitle,
    // pageIndicateView or recycler_view was the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
