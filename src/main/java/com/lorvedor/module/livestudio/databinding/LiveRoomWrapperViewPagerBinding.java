/*
 * Binds the live_room_wrapper_view_pager layout, whose views are inflated straight into a parent
 * the caller supplies rather than under a root of their own. inflate adds the layout to parent,
 * then bind searches parent for the PageIndicatorView and the WrapperViewPager, so the binding's
 * root is that parent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.WrapperViewPager;
import com.rd.PageIndicatorView;

public final class LiveRoomWrapperViewPagerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PageIndicatorView pageIndicateView;

  @NonNull
  public final WrapperViewPager viewPager;

  private LiveRoomWrapperViewPagerBinding(@NonNull View rootView,
      @NonNull PageIndicatorView pageIndicateView, @NonNull WrapperViewPager viewPager) {
    this.rootView = rootView;
    this.pageIndicateView = pageIndicateView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomWrapperViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because, unlike the other bindings, there is no way to inflate this
    // layout without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated layout to parent at once, which is why there
    // is no attachToParent flag here.
    inflater.inflate(R.layout.live_room_wrapper_view_pager, parent);
    // Binding against parent means the lookups cover its whole tree, including any children it
    // held before this call.
    return bind(parent);
  }

  @NonNull
  public static LiveRoomWrapperViewPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.page_indicate_view;
      PageIndicatorView pageIndicateView = (PageIndicatorView) rootView.findViewById(id);
      if (pageIndicateView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      WrapperViewPager viewPager = (WrapperViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is kept as a plain View, with no cast, since it is whatever container the layout
      // was placed in.
      return new LiveRoomWrapperViewPagerBinding(rootView, pageIndicateView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
