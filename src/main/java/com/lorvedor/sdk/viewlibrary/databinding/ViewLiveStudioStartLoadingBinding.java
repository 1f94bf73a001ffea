/*
 * Binds the start loading layout's single image. inflate attaches the layout to a caller-supplied
 * parent and binds against that parent, which becomes the root. bind throws, naming iv_loading, if
 * that view is absent.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

import java.util.Objects;

public final class ViewLiveStudioStartLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivLoading;

  private ViewLiveStudioStartLoadingBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioStartLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", because the views are found by
    // searching parent itself.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_live_studio_start_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioStartLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labelled block still keeps the shared failure path: a break leaves
    // id as R.id.iv_loading for the message below.
    missingId: {
      id = R.id.iv_loading;
      AppCompatImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      return new ViewLiveStudioStartLoadingBinding(rootView, ivLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
