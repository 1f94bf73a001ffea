/*
 * Binds the dialog_receive_noble layout: a ConstraintLayout root with a card layout, close and
 * icon images, a LoadingView, a title and a confirm button. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves the six children by ID and builds the binding
 * only if all exist. For the IDs it shares with DialogReceiveAwardBinding (btn_confirm, cl_card,
 * ib_close and loading_view), the field names and types match.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;
import com.brivatix.ui.view.LoadingView;

public final class DialogReceiveNobleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final AppCompatImageView ibClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LoadingView loadingView;

  /**
   * tvTitle is a plain TextView here, while the award dialog has no title text and uses an ivTitle
   * image instead.
   */
  @NonNull
  public final TextView tvTitle;

  private DialogReceiveNobleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout clCard,
      @NonNull AppCompatImageView ibClose, @NonNull AppCompatImageView ivIcon,
      @NonNull LoadingView loadingView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clCard = clCard;
    this.ibClose = ibClose;
    this.ivIcon = ivIcon;
    this.loadingView = loadingView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveNobleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is built without a parent's layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_receive_noble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveNobleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order follows field order: btn_confirm, cl_card, ib_close, iv_icon, loading_view,
    // tv_title; the first one that returns null decides the ID in the exception.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_card;
      ConstraintLayout clCard = rootView.findViewById(id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageView ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast here, not checked above, so a root that is not a ConstraintLayout passes
      // all lookups and then fails with ClassCastException.
      return new DialogReceiveNobleBinding((ConstraintLayout) rootView, btnConfirm, clCard, ibClose,
          ivIcon, loadingView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
