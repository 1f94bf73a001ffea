/*
 * Binds the VIP center item layout, whose LinearLayout root holds a tag image and a text view.
 * Inflate builds the view tree and delegates to bind. Bind looks up both children once and throws
 * a NullPointerException naming whichever id is absent.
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
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioItemVipCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vipTag;

  @NonNull
  public final TextView vipText;

  private LiveStudioItemVipCenterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vipTag, @NonNull TextView vipText) {
    this.rootView = rootView;
    this.vipTag = vipTag;
    this.vipText = vipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioItemVipCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioItemVipCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. The view is added to it below only when
    // attachToParent is true, so inflate(inflater) returns a detached view.
    View root = inflater.inflate(R.layout.live_studio_item_vip_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioItemVipCenterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // vip_tag is checked before vip_text, so if both are missing the message names vip_tag alone.
    missingId: {
      id = R.id.vip_tag;
      ImageView vipTag = (ImageView) rootView.findViewById(id);
      if (vipTag == null) {
        break missingId;
      }

      id = R.id.vip_text;
      TextView vipText = (TextView) rootView.findViewById(id);
      if (vipText == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout at the top of the layout; any other type throws
      // ClassCastException rather than the missing-view error.
      return new LiveStudioItemVipCenterLayoutBinding((LinearLayout) rootView, vipTag, vipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
