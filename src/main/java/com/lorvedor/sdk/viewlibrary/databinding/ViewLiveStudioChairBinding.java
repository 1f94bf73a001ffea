/*
 * Wraps an inflated chair layout whose root is a ConstraintLayout and holds direct references to
 * its two required child views. Either inflate method builds the view tree and passes its root to
 * bind, which looks up each child by ID and either returns a binding or throws, naming the first
 * child it could not find.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView2;

/**
 * A view binding class for the layout {@code view_live_studio_chair.xml}.
 *
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater,ViewGroup,boolean)
 * @see #bind(View)
 */
public final class ViewLiveStudioChairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView2 ivSeatHeader;

  @NonNull
  public final AppCompatImageView ivSeatHg;

  private ViewLiveStudioChairBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView2 ivSeatHeader, @NonNull AppCompatImageView ivSeatHg) {
    this.rootView = rootView;
    this.ivSeatHeader = ivSeatHeader;
    this.ivSeatHg = ivSeatHg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioChairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudioChairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies LayoutParams; attaching is done separately below,
    // so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_live_studio_chair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioChairBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just searched; if
    // iv_seatHeader is found but iv_seat_hg is not, the message carries the iv_seat_hg resource
    // name.
    missingId: {
      id = R.id.iv_seatHeader;
      CircleImageView2 ivSeatHeader = rootView.findViewById(id);
      if (ivSeatHeader == null) {
        break missingId;
      }

      id = R.id.iv_seat_hg;
      AppCompatImageView ivSeatHg = rootView.findViewById(id);
      if (ivSeatHg == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout, or bind throws
      // ClassCastException.
      return new ViewLiveStudioChairBinding((ConstraintLayout) rootView, ivSeatHeader, ivSeatHg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
