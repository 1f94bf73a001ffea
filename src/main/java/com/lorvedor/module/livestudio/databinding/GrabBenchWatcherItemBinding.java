/*
 * Binds one grab-bench watcher row layout, rooted in a ConstraintLayout, to its avatar, bench
 * image and two text views. inflate builds the row from R.layout.grab_bench_watcher_item, and bind
 * resolves the four views by ID and throws with the name of the first one absent. The holder keeps
 * no other state, so each inflated row needs its own instance.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class GrabBenchWatcherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final ImageView bench;

  /**
   * Holds the TextView found under R.id.id. The constructor stores its id parameter here.
   */
  @NonNull
  public final TextView id_2;

  @NonNull
  public final TextView number;

  private GrabBenchWatcherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull ImageView bench, @NonNull TextView id,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bench = bench;
    this.id_2 = id;
    this.number = number;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached row with no parent layout params.
   */
  @NonNull
  public static GrabBenchWatcherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the row's own root. addView then needs a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static GrabBenchWatcherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grab_bench_watcher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabBenchWatcherItemBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // The first null lookup leaves id set to that view's ID and jumps to the throw, skipping
    // construction.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bench;
      ImageView bench = rootView.findViewById(id);
      if (bench == null) {
        break missingId;
      }

      // The local TextView is named idText because the int variable id is already in scope. If
      // this view is missing, the message names R.id.id.
      id = R.id.id;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four views are found, so a different root
      // type throws ClassCastException here.
      return new GrabBenchWatcherItemBinding((ConstraintLayout) rootView, avatar, bench, idText,
          number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
