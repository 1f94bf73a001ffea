/*
 * Inflates the live_studio_dialog_continuous_delivery layout, or wraps an existing one, and
 * exposes its ConstraintLayout root and three children, two of them project view classes. bind
 * looks the three children up by id in a fixed order and throws on the first one it cannot find.
 * viewContainer is not looked up; it is the root itself. An instance therefore has five non-null
 * references to four distinct views.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.ContinuousSendButton;
import com.lorvedor.module.livestudio.view.GiftBubbleView;

public final class LiveStudioDialogContinuousDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContinuousSendButton btnContinuousSendGift;

  @NonNull
  public final GiftBubbleView giftBubbleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to both, so changes made
   * through either one affect the same view.
   */
  @NonNull
  public final ConstraintLayout viewContainer;

  private LiveStudioDialogContinuousDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContinuousSendButton btnContinuousSendGift, @NonNull GiftBubbleView giftBubbleView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.btnContinuousSendGift = btnContinuousSendGift;
    this.giftBubbleView = giftBubbleView;
    this.recyclerView = recyclerView;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogContinuousDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogContinuousDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and addView attaches afterwards, so bind receives this
    // layout's root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.live_studio_dialog_continuous_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogContinuousDeliveryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order sets what gets reported: when both btn_continuous_send_gift and
      // recycler_view are absent, only btn_continuous_send_gift appears in the exception.
      id = R.id.btn_continuous_send_gift;
      ContinuousSendButton btnContinuousSendGift = rootView.findViewById(id);
      if (btnContinuousSendGift == null) {
        break missingId;
      }

      id = R.id.gift_bubble_view;
      GiftBubbleView giftBubbleView = rootView.findViewById(id);
      if (giftBubbleView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is done for viewContainer, so it can never trigger the missing-view exception. A
      // root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout viewContainer = (ConstraintLayout) rootView;

      return new LiveStudioDialogContinuousDeliveryBinding((ConstraintLayout) rootView,
          btnContinuousSendGift, giftBubbleView, recyclerView, viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
