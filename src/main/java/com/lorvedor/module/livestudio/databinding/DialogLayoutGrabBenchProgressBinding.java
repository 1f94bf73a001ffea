/*
 * Connects the grab bench progress dialog layout to typed fields: two image views, a countdown
 * container holding text views, four guidelines and a list. Inflation and binding share one path.
 * Both inflate overloads end in bind, which resolves ten children in a fixed order and stops at
 * the first one missing. The resulting object holds only final references, so a binding always
 * reflects the views that existed when bind ran.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogLayoutGrabBenchProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgPlaceHolder;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout countDownContainer;

  @NonNull
  public final TextView downTime;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing. Moving it repositions every child
   * constrained to it, which is why the four guides are exposed alongside the visible views.
   */
  @NonNull
  public final Guideline guideLineBottom;

  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guideLineRight;

  @NonNull
  public final Guideline guideLineTop;

  /**
   * findViewById searches only rootView and its descendants, so the recycler_view ID, also used by
   * other layouts, resolves to this dialog's own list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startDownTime;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null once an
   * object exists.
   */
  private DialogLayoutGrabBenchProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgPlaceHolder, @NonNull ImageView close,
      @NonNull FrameLayout countDownContainer, @NonNull TextView downTime,
      @NonNull Guideline guideLineBottom, @NonNull Guideline guideLineLeft,
      @NonNull Guideline guideLineRight, @NonNull Guideline guideLineTop,
      @NonNull RecyclerView recyclerView, @NonNull TextView startDownTime) {
    this.rootView = rootView;
    this.bgPlaceHolder = bgPlaceHolder;
    this.close = close;
    this.countDownContainer = countDownContainer;
    this.downTime = downTime;
    this.guideLineBottom = guideLineBottom;
    this.guideLineLeft = guideLineLeft;
    this.guideLineRight = guideLineRight;
    this.guideLineTop = guideLineTop;
    this.recyclerView = recyclerView;
    this.startDownTime = startDownTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutGrabBenchProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and its XML layout params stay unresolved
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutGrabBenchProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_layout_grab_bench_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutGrabBenchProgressBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // Each lookup writes its ID to id before searching, so a break always leaves the ID of the
    // failing view. For example, if down_time and close are both missing, close is reported
    // because it is checked earlier.
    missingId: {
      id = R.id.bg_place_holder;
      ImageView bgPlaceHolder = rootView.findViewById(id);
      if (bgPlaceHolder == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.count_down_container;
      FrameLayout countDownContainer = rootView.findViewById(id);
      if (countDownContainer == null) {
        break missingId;
      }

      id = R.id.down_time;
      TextView downTime = rootView.findViewById(id);
      if (downTime == null) {
        break missingId;
      }

      id = R.id.guide_line_bottom;
      Guideline guideLineBottom = rootView.findViewById(id);
      if (guideLineBottom == null) {
        break missingId;
      }

      id = R.id.guide_line_left;
      Guideline guideLineLeft = rootView.findViewById(id);
      if (guideLineLeft == null) {
        break missingId;
      }

      id = R.id.guide_line_right;
      Guideline guideLineRight = rootView.findViewById(id);
      if (guideLineRight == null) {
        break missingId;
      }

      id = R.id.guide_line_top;
      Guideline guideLineTop = rootView.findViewById(id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.start_down_time;
      TextView startDownTime = rootView.findViewById(id);
      if (startDownTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all ten lookups, so a wrong root
      // type fails as ClassCastException rather than as a missing view.
      return new DialogLayoutGrabBenchProgressBinding((ConstraintLayout) rootView, bgPlaceHolder,
          close, countDownContainer, downTime, guideLineBottom, guideLineLeft, guideLineRight,
          guideLineTop, recyclerView, startDownTime);
    }
    // Builds the error text from the resource name of the ID left in id, for example a name ending
    // in id/start_down_time when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
