/*
 * Holds typed references to the three child views of the live studio PK layout. Instances come
 * only from bind, which looks up each view by ID under one root view; inflate adds the layout into
 * a parent and then binds against that parent. After construction every field is final and
 * non-null, so readers need no null checks.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.PKOneWayViewContainer;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKBattleView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKStartAnimationView;

import java.util.Objects;

public final class ViewLiveStudioPkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveStudioPKBattleView liveStudioPkBattleView;

  @NonNull
  public final LiveStudioPKStartAnimationView liveStudioPkStartAnimationView;

  @NonNull
  public final PKOneWayViewContainer pkOneWayViews;

  /**
   * Private, so every instance has first passed all of bind's lookups; it only stores the
   * references it is given.
   */
  private ViewLiveStudioPkBinding(@NonNull View rootView,
      @NonNull LiveStudioPKBattleView liveStudioPkBattleView,
      @NonNull LiveStudioPKStartAnimationView liveStudioPkStartAnimationView,
      @NonNull PKOneWayViewContainer pkOneWayViews) {
    this.rootView = rootView;
    this.liveStudioPkBattleView = liveStudioPkBattleView;
    this.liveStudioPkStartAnimationView = liveStudioPkStartAnimationView;
    this.pkOneWayViews = pkOneWayViews;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the binding was built through inflate, this is the parent that was passed in rather
    // than a view created by inflation.
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent the inflated views are attached to it, which is why bind can find
    // them by searching from the parent.
    inflater.inflate(R.layout.view_live_studio_pk, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioPkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first missing view; because id is reassigned
    // before each test, it still holds that view's ID after the break.
    missingId: {
      id = R.id.live_studio_pk_battle_view;
      LiveStudioPKBattleView liveStudioPkBattleView = rootView.findViewById(id);
      if (liveStudioPkBattleView == null) {
        break missingId;
      }

      id = R.id.live_studio_pk_start_animation_view;
      LiveStudioPKStartAnimationView liveStudioPkStartAnimationView = rootView.findViewById(id);
      if (liveStudioPkStartAnimationView == null) {
        break missingId;
      }

      id = R.id.pk_one_way_views;
      PKOneWayViewContainer pkOneWayViews = rootView.findViewById(id);
      if (pkOneWayViews == null) {
        break missingId;
      }

      return new ViewLiveStudioPkBinding(rootView, liveStudioPkBattleView,
          liveStudioPkStartAnimationView, pkOneWayViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
