/*
 * Binds the live status layout, whose root must be a ConstraintLayout, and exposes its kicked-out
 * panel, end-of-live views, loading view and a nested binding for an included pay layout. Unlike
 * the parent-root bindings, inflate creates a fresh root, adds it to a parent only when asked, and
 * then binds that root. bind checks each id in order and throws with the resource name of the
 * first one missing. The included view is handed to LivePayPreBinding.bind as soon as it is found,
 * so that call runs in the middle of the sequence.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.live_status.LiveStatusEndView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioStartLoading;

public final class ViewLiveStatusBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast. bind enforces this type
   * with an explicit cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clKickedOut;

  /**
   * Holds a nested binding rather than a view; callers reach the included layout's children
   * through it.
   */
  @NonNull
  public final LivePayPreBinding includePayPre;

  @NonNull
  public final AppCompatTextView kickedConfirm;

  @NonNull
  public final LiveStatusEndView layoutLiveStatusEndView;

  @NonNull
  public final LiveStudioStartLoading liveStudioStartLoading;

  @NonNull
  public final AppCompatTextView tvKickedOutContent;

  @NonNull
  public final ConstraintLayout tvLiveEnd;

  @NonNull
  public final AppCompatTextView tvVideoNotExistent;

  private ViewLiveStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clKickedOut, @NonNull LivePayPreBinding includePayPre,
      @NonNull AppCompatTextView kickedConfirm, @NonNull LiveStatusEndView layoutLiveStatusEndView,
      @NonNull LiveStudioStartLoading liveStudioStartLoading,
      @NonNull AppCompatTextView tvKickedOutContent, @NonNull ConstraintLayout tvLiveEnd,
      @NonNull AppCompatTextView tvVideoNotExistent) {
    this.rootView = rootView;
    this.clKickedOut = clKickedOut;
    this.includePayPre = includePayPre;
    this.kickedConfirm = kickedConfirm;
    this.layoutLiveStatusEndView = layoutLiveStatusEndView;
    this.liveStudioStartLoading = liveStudioStartLoading;
    this.tvKickedOutContent = tvKickedOutContent;
    this.tvLiveEnd = tvLiveEnd;
    this.tvVideoNotExistent = tvVideoNotExistent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent, so no parent-supplied layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the call returns the new root; an attaching inflate
    // would return the parent instead. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_live_status, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_kicked_out;
      ConstraintLayout clKickedOut = rootView.findViewById(id);
      if (clKickedOut == null) {
        break missingId;
      }

      id = R.id.include_pay_pre;
      // Looked up as a plain View because it is wrapped in its own binding type below.
      View includePayPre = rootView.findViewById(id);
      if (includePayPre == null) {
        break missingId;
      }
      // Whatever LivePayPreBinding.bind does with this view happens before kicked_confirm is
      // looked up.
      LivePayPreBinding binding_includePayPre = LivePayPreBinding.bind(includePayPre);

      id = R.id.kicked_confirm;
      AppCompatTextView kickedConfirm = rootView.findViewById(id);
      if (kickedConfirm == null) {
        break missingId;
      }

      id = R.id.layout_live_status_end_view;
      LiveStatusEndView layoutLiveStatusEndView = rootView.findViewById(id);
      if (layoutLiveStatusEndView == null) {
        break missingId;
      }

      id = R.id.live_studio_start_loading;
      LiveStudioStartLoading liveStudioStartLoading = rootView.findViewById(id);
      if (liveStudioStartLoading == null) {
        break missingId;
      }

      id = R.id.tv_kicked_out_content;
      AppCompatTextView tvKickedOutContent = rootView.findViewById(id);
      if (tvKickedOutContent == null) {
        break missingId;
      }

      id = R.id.tv_live_end;
      ConstraintLayout tvLiveEnd = rootView.findViewById(id);
      if (tvLiveEnd == null) {
        break missingId;
      }

      id = R.id.tv_video_not_existent;
      AppCompatTextView tvVideoNotExistent = rootView.findViewById(id);
      if (tvVideoNotExistent == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException even after every id was found.
      return new ViewLiveStatusBinding((ConstraintLayout) rootView, clKickedOut,
          binding_includePayPre, kickedConfirm, layoutLiveStatusEndView, liveStudioStartLoading,
          tvKickedOutContent, tvLiveEnd, tvVideoNotExistent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
