/*
 * Binds six views of the live_studio_dialog_receive_noble layout, among them an AppCompatButton
 * and a ProgressBar, to typed fields under a ConstraintLayout root. inflate creates the tree
 * without attaching it, adds it to parent only when asked, and then calls bind. bind looks up
 * cl_card, close, confirm, iv_icon, loading_view and tv_title in that order and throws on the
 * first one that is missing.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogReceiveNobleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the layout's top element to be a ConstraintLayout, because
   * it casts it before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clCard;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding exists only once bind has found all six views.
   */
  private LiveStudioDialogReceiveNobleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clCard, @NonNull AppCompatImageView close,
      @NonNull AppCompatButton confirm, @NonNull AppCompatImageView ivIcon,
      @NonNull ProgressBar loadingView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.close = close;
    this.confirm = confirm;
    this.ivIcon = ivIcon;
    this.loadingView = loadingView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The result is detached and has no parent layout
   * params.
   */
  @NonNull
  public static LiveStudioDialogReceiveNobleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static LiveStudioDialogReceiveNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root rather than
    // parent, which is the view bind expects to cast.
    View root = inflater.inflate(R.layout.live_studio_dialog_receive_noble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because id is set before each lookup, the id that failed is still in it after the break. For
   * example, if loading_view is missing, the four earlier lookups succeed and the error names
   * loading_view.
   */
  @NonNull
  public static LiveStudioDialogReceiveNobleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cl_card;
      AppCompatImageView clCard = rootView.findViewById(id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout, otherwise it throws a ClassCastException
      // despite every view being present.
      return new LiveStudioDialogReceiveNobleBinding((ConstraintLayout) rootView, clCard, close,
          confirm, ivIcon, loadingView, tvTitle);
    }
    // The error message uses the resource's full name instead of the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
