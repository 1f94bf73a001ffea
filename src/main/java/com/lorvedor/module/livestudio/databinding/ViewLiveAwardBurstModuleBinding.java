/*
 * Binds the award burst module layout: inflate builds R.layout.view_live_award_burst_module and
 * bind finds two text views, a striped progress bar and an image view by id, throwing on the first
 * one absent. The root is cast to ConstraintLayout only when the binding is built.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.StripeProgressBar;

public final class ViewLiveAwardBurstModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView; a view under this id that is not a TextView makes bind throw
   * ClassCastException at the lookup.
   */
  @NonNull
  public final TextView ivConsecutiveSend;

  @NonNull
  public final StripeProgressBar ivHotDegreeProgress;

  @NonNull
  public final ImageView ivIconLuckyGiftToSend;

  @NonNull
  public final TextView tvFigureHotDegree;

  private ViewLiveAwardBurstModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivConsecutiveSend, @NonNull StripeProgressBar ivHotDegreeProgress,
      @NonNull ImageView ivIconLuckyGiftToSend, @NonNull TextView tvFigureHotDegree) {
    this.rootView = rootView;
    this.ivConsecutiveSend = ivConsecutiveSend;
    this.ivHotDegreeProgress = ivHotDegreeProgress;
    this.ivIconLuckyGiftToSend = ivIconLuckyGiftToSend;
    this.tvFigureHotDegree = tvFigureHotDegree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAwardBurstModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveAwardBurstModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attachToParent true adds the view through addView and needs a
    // non-null parent, while the single-argument inflate passes null and false.
    View root = inflater.inflate(R.layout.view_live_award_burst_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveAwardBurstModuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks to the throw with id left at that lookup; e.g. iv_consecutive_send
    // and iv_hot_degree_progress found but iv_icon_lucky_gift_to_send absent gives a message
    // naming that third id.
    missingId: {
      id = R.id.iv_consecutive_send;
      TextView ivConsecutiveSend = rootView.findViewById(id);
      if (ivConsecutiveSend == null) {
        break missingId;
      }

      id = R.id.iv_hot_degree_progress;
      StripeProgressBar ivHotDegreeProgress = rootView.findViewById(id);
      if (ivHotDegreeProgress == null) {
        break missingId;
      }

      id = R.id.iv_icon_lucky_gift_to_send;
      ImageView ivIconLuckyGiftToSend = rootView.findViewById(id);
      if (ivIconLuckyGiftToSend == null) {
        break missingId;
      }

      id = R.id.tv_figure_hot_degree;
      TextView tvFigureHotDegree = rootView.findViewById(id);
      if (tvFigureHotDegree == null) {
        break missingId;
      }

      // The cast happens after the four lookups, so a root that is not a ConstraintLayout surfaces
      // as ClassCastException only when every id resolves.
      return new ViewLiveAwardBurstModuleBinding((ConstraintLayout) rootView, ivConsecutiveSend,
          ivHotDegreeProgress, ivIconLuckyGiftToSend, tvFigureHotDegree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
