/*
 * Binds a layout whose root is itself a PackageItemView, with no child lookups. The binding
 * exposes that single view twice, as the root and as packageItemView, and both refer to the same
 * object.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.PackageItemView;

public final class LiveStudioPackageItemBinding implements ViewBinding {
  @NonNull
  private final PackageItemView rootView;

  @NonNull
  public final PackageItemView packageItemView;

  private LiveStudioPackageItemBinding(@NonNull PackageItemView rootView,
      @NonNull PackageItemView packageItemView) {
    this.rootView = rootView;
    this.packageItemView = packageItemView;
  }

  @Override
  @NonNull
  public PackageItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_studio_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioPackageItemBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bindings, the only check here is on the argument itself. A null view
    // fails at this point with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    PackageItemView packageItemView = (PackageItemView) rootView;

    return new LiveStudioPackageItemBinding((PackageItemView) rootView, packageItemView);
  }
}
