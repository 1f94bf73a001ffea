/*
 * Gives typed access to a progress bar and two text views of a layout that is inflated directly
 * into a non-null parent. That parent is then searched by bind and serves as the root. bind fails
 * fast with the name of the first view it cannot find.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

import java.util.Objects;

public final class LayoutPunishProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvAllScore;

  @NonNull
  public final TextView tvScore;

  private LayoutPunishProgressBinding(@NonNull View rootView, @NonNull ProgressBar progress,
      @NonNull TextView tvAllScore, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvAllScore = tvAllScore;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPunishProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_punish_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPunishProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the order progress, tv_all_score, tv_score. When several are missing, only
    // the first of them is reported.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_all_score;
      TextView tvAllScore = rootView.findViewById(id);
      if (tvAllScore == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The root is kept as a plain View, so
      // no cast can fail here.
      return new LayoutPunishProgressBinding(rootView, progress, tvAllScore, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
