/*
 * Inflates layout_live_animation into a supplied parent and exposes its single
 * LevelNoticeAnimationView, which bind finds by ID within that parent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.LevelNoticeAnimationView;

import java.util.Objects;

public final class LayoutLiveAnimationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LevelNoticeAnimationView levelAnimView;

  private LayoutLiveAnimationBinding(@NonNull View rootView,
      @NonNull LevelNoticeAnimationView levelAnimView) {
    this.rootView = rootView;
    this.levelAnimView = levelAnimView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The contents are attached during inflation, so the parent, not a new view, becomes what
    // getRoot returns, and bind must search from it.
    inflater.inflate(R.layout.layout_live_animation, parent);
    return LayoutLiveAnimationBinding.bind(parent);
  }

  @NonNull
  public static LayoutLiveAnimationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // level_anim_view is the only required view, so its absence is the sole cause of the
      // exception below, whose message ends with that entry's resource name.
      id = R.id.level_anim_view;
      LevelNoticeAnimationView levelAnimView = rootView.findViewById(id);
      if (levelAnimView == null) {
        break missingId;
      }

      return new LayoutLiveAnimationBinding(rootView, levelAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
