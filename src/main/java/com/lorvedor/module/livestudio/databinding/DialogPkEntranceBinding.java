/*
 * Wraps the dialog_pk_entrance layout and exposes its ConstraintLayout root plus six children: a
 * nested ConstraintLayout, three FrameLayouts and two AppCompatTextViews. inflate builds the view
 * tree and passes it to bind, which resolves the six ids in field order and builds the binding
 * only when all six are present. getRoot returns the exact view bind was given.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogPkEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNormal;

  /**
   * The view with id tv_pk_appoint must be a FrameLayout or a subclass, as must those for
   * tv_pk_one_way and tv_pk_random; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout tvPkAppoint;

  @NonNull
  public final AppCompatTextView tvPkExplain;

  @NonNull
  public final FrameLayout tvPkOneWay;

  @NonNull
  public final FrameLayout tvPkRandom;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogPkEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNormal, @NonNull FrameLayout tvPkAppoint,
      @NonNull AppCompatTextView tvPkExplain, @NonNull FrameLayout tvPkOneWay,
      @NonNull FrameLayout tvPkRandom, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clNormal = clNormal;
    this.tvPkAppoint = tvPkAppoint;
    this.tvPkExplain = tvPkExplain;
    this.tvPkOneWay = tvPkOneWay;
    this.tvPkRandom = tvPkRandom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pk_entrance, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the view stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkEntranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_normal;
      ConstraintLayout clNormal = rootView.findViewById(id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.tv_pk_appoint;
      FrameLayout tvPkAppoint = rootView.findViewById(id);
      if (tvPkAppoint == null) {
        break missingId;
      }

      id = R.id.tv_pk_explain;
      AppCompatTextView tvPkExplain = rootView.findViewById(id);
      if (tvPkExplain == null) {
        break missingId;
      }

      id = R.id.tv_pk_one_way;
      FrameLayout tvPkOneWay = rootView.findViewById(id);
      if (tvPkOneWay == null) {
        break missingId;
      }

      id = R.id.tv_pk_random;
      FrameLayout tvPkRandom = rootView.findViewById(id);
      if (tvPkRandom == null) {
        break missingId;
      }

      // tvTitle is the last lookup, so a layout missing several ids reports whichever comes first
      // in this order, for example cl_normal before tv_title.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the top view of the layout to be a ConstraintLayout.
      return new DialogPkEntranceBinding((ConstraintLayout) rootView, clNormal, tvPkAppoint,
          tvPkExplain, tvPkOneWay, tvPkRandom, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
