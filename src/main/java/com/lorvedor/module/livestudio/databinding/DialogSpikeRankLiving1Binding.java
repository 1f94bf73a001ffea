/*
 * Binds dialog_spike_rank_living1, a layout rooted in a FrameLayout, and exposes an
 * AppCompatImageView icClose, a MyUserPhoto icUserPhoto and an AppCompatTextView tvSpikeContent.
 * Either inflate overload passes the inflated root to bind, which checks the three ids in order
 * and throws naming the first missing one.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;

public final class DialogSpikeRankLiving1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icClose;

  /**
   * MyUserPhoto comes from the sdk viewlibrary package; the view with id ic_user_photo must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyUserPhoto icUserPhoto;

  @NonNull
  public final AppCompatTextView tvSpikeContent;

  private DialogSpikeRankLiving1Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView icClose, @NonNull MyUserPhoto icUserPhoto,
      @NonNull AppCompatTextView tvSpikeContent) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.icUserPhoto = icUserPhoto;
    this.tvSpikeContent = tvSpikeContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpikeRankLiving1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpikeRankLiving1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, inflate returns the layout's FrameLayout root, which bind casts.
    View root = inflater.inflate(R.layout.dialog_spike_rank_living1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a view already added to parent by the branch above stays there.
    return bind(root);
  }

  @NonNull
  public static DialogSpikeRankLiving1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_close;
      AppCompatImageView icClose = rootView.findViewById(id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.ic_user_photo;
      MyUserPhoto icUserPhoto = rootView.findViewById(id);
      if (icUserPhoto == null) {
        break missingId;
      }

      id = R.id.tv_spike_content;
      AppCompatTextView tvSpikeContent = rootView.findViewById(id);
      if (tvSpikeContent == null) {
        break missingId;
      }

      return new DialogSpikeRankLiving1Binding((FrameLayout) rootView, icClose, icUserPhoto,
          tvSpikeContent);
    }
    // With icClose and icUserPhoto found but no tv_spike_content, id still equals
    // R.id.tv_spike_content here, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
