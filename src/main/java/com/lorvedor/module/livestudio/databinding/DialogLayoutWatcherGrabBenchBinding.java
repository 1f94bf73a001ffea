/*
 * Holds typed references to the twelve views of one inflated dialog layout, so callers reach them
 * as fields instead of repeating lookups. Both inflate overloads end in bind, which finds every
 * required view under the given root. It then either builds an instance or throws an exception
 * naming the first id it could not find. Fields never change after construction, and the root is
 * private and reached only through getRoot.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogLayoutWatcherGrabBenchBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, so a root of any other type fails with a
   * ClassCastException before any field is set.
   */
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

  @NonNull
  public final AppCompatButton grabBench;

  /**
   * The four guidelines are required like the visible views, so the layout must keep declaring
   * each of these ids or bind throws.
   */
  @NonNull
  public final Guideline guideLineBottom;

  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guideLineRight;

  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startDownTime;

  @NonNull
  public final TextView status;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogLayoutWatcherGrabBenchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgPlaceHolder, @NonNull ImageView close,
      @NonNull FrameLayout countDownContainer, @NonNull TextView downTime,
      @NonNull AppCompatButton grabBench, @NonNull Guideline guideLineBottom,
      @NonNull Guideline guideLineLeft, @NonNull Guideline guideLineRight,
      @NonNull Guideline guideLineTop, @NonNull RecyclerView recyclerView,
      @NonNull TextView startDownTime, @NonNull TextView status) {
    this.rootView = rootView;
    this.bgPlaceHolder = bgPlaceHolder;
    this.close = close;
    this.countDownContainer = countDownContainer;
    this.downTime = downTime;
    this.grabBench = grabBench;
    this.guideLineBottom = guideLineBottom;
    this.guideLineLeft = guideLineLeft;
    this.guideLineRight = guideLineRight;
    this.guideLineTop = guideLineTop;
    this.recyclerView = recyclerView;
    this.startDownTime = startDownTime;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogLayoutWatcherGrabBenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutWatcherGrabBenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to build layout params and returns
    // the layout's own root. The next step then attaches it explicitly, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_watcher_grab_bench, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView step, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogLayoutWatcherGrabBenchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id just tried, so
    // the code after the block knows which view was absent. Full success returns from inside the
    // block and never reaches the throw.
    missingId: {
      // Lookups run in this fixed order; if several views are missing, only the first one in this
      // order is reported, starting with bg_place_holder.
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

      id = R.id.grab_bench;
      AppCompatButton grabBench = rootView.findViewById(id);
      if (grabBench == null) {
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

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views, so no field of the new
      // binding is null.
      return new DialogLayoutWatcherGrabBenchBinding((ConstraintLayout) rootView, bgPlaceHolder,
          close, countDownContainer, downTime, grabBench, guideLineBottom, guideLineLeft,
          guideLineRight, guideLineTop, recyclerView, startDownTime, status);
    }
    // Turns the numeric id into its full resource name, so a missing status view is reported with
    // the name of R.id.status rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
