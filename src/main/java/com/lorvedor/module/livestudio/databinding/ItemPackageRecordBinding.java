/*
 * Holds the views of the item_package_record layout: a LinearLayout root with an icon
 * AppCompatImageView and time and title AppCompatTextViews. Inflation goes through the static
 * inflate methods into bind, which looks each child up by ID. bind returns a binding holding all
 * three, or throws if any is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ItemPackageRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView recordIvIcon;

  @NonNull
  public final AppCompatTextView recordTvTime;

  @NonNull
  public final AppCompatTextView recordTvTitle;

  private ItemPackageRecordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView recordIvIcon, @NonNull AppCompatTextView recordTvTime,
      @NonNull AppCompatTextView recordTvTitle) {
    this.rootView = rootView;
    this.recordIvIcon = recordIvIcon;
    this.recordTvTime = recordTvTime;
    this.recordTvTitle = recordTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the layout_ attributes on the root element have
    // no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_package_record, parent, false);
    // Attaching is done here rather than by the inflater, and with attachToParent true a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageRecordBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.record_iv_icon;
      AppCompatImageView recordIvIcon = rootView.findViewById(id);
      if (recordIvIcon == null) {
        break missingId;
      }

      id = R.id.record_tv_time;
      AppCompatTextView recordTvTime = rootView.findViewById(id);
      if (recordTvTime == null) {
        break missingId;
      }

      id = R.id.record_tv_title;
      AppCompatTextView recordTvTitle = rootView.findViewById(id);
      if (recordTvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemPackageRecordBinding((LinearLayout) rootView, recordIvIcon, recordTvTime,
          recordTvTitle);
    }
    // getResourceName turns the integer id into its package:type/entry form. For example, a
    // missing record_tv_time yields a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
