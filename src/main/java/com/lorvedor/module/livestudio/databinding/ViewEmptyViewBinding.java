/*
 * Binds view_empty_view, a RelativeLayout root with seven descendants: a button, a LinearLayout,
 * two images and three text views. Both inflate overloads end in bind, which looks the views up
 * one at a time in a fixed order and stops at the first absent id. It then throws a
 * NullPointerException naming that id. Callers get either a binding with all seven references set
 * or an exception, never a partly filled binding.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ViewEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button emptyBtn;

  @NonNull
  public final LinearLayout emptyIconTitleLl;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptySubTitleTv;

  @NonNull
  public final TextView emptyTitleTv;

  @NonNull
  public final ImageView loadingIconIv;

  @NonNull
  public final TextView titleDesTv;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a non-null view.
   */
  private ViewEmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull Button emptyBtn,
      @NonNull LinearLayout emptyIconTitleLl, @NonNull ImageView emptyIv,
      @NonNull TextView emptySubTitleTv, @NonNull TextView emptyTitleTv,
      @NonNull ImageView loadingIconIv, @NonNull TextView titleDesTv) {
    this.rootView = rootView;
    this.emptyBtn = emptyBtn;
    this.emptyIconTitleLl = emptyIconTitleLl;
    this.emptyIv = emptyIv;
    this.emptySubTitleTv = emptySubTitleTv;
    this.emptyTitleTv = emptyTitleTv;
    this.loadingIconIv = loadingIconIv;
    this.titleDesTv = titleDesTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes parent's layout params without being attached. It is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each break jumps straight to the throw. The views still to be looked up are never searched
    // for, and id keeps the last id that was tried.
    missingId: {
      // Lookups run in the order below, so when several views are missing only the first in this
      // sequence is reported. For example, if both empty_iv and title_des_tv are absent, the
      // message names empty_iv.
      id = R.id.empty_btn;
      Button emptyBtn = (Button) rootView.findViewById(id);
      if (emptyBtn == null) {
        break missingId;
      }

      id = R.id.empty_icon_title_ll;
      LinearLayout emptyIconTitleLl = (LinearLayout) rootView.findViewById(id);
      if (emptyIconTitleLl == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      ImageView emptyIv = (ImageView) rootView.findViewById(id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_sub_title_tv;
      TextView emptySubTitleTv = (TextView) rootView.findViewById(id);
      if (emptySubTitleTv == null) {
        break missingId;
      }

      id = R.id.empty_title_tv;
      TextView emptyTitleTv = (TextView) rootView.findViewById(id);
      if (emptyTitleTv == null) {
        break missingId;
      }

      id = R.id.loading_icon_iv;
      ImageView loadingIconIv = (ImageView) rootView.findViewById(id);
      if (loadingIconIv == null) {
        break missingId;
      }

      id = R.id.title_des_tv;
      TextView titleDesTv = (TextView) rootView.findViewById(id);
      if (titleDesTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. This cast runs only after all seven lookups succeed, so
      // a wrong root type surfaces as ClassCastException rather than as a missing-view error.
      return new ViewEmptyViewBinding((RelativeLayout) rootView, emptyBtn, emptyIconTitleLl,
          emptyIv, emptySubTitleTv, emptyTitleTv, loadingIconIv, titleDesTv);
    }
    // The numeric id is resolved to its resource entry name so that the exception says which view
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
