/*
 * Binds the live_studio_dialog_anchor_manager layout to typed fields: a RelativeLayout root with
 * seventeen children found by id, including relative layouts, text views, a linear layout, a
 * RecyclerView and an EmptyView. The inflate overloads inflate the layout and hand it to bind,
 * which checks each child in a fixed order and builds the object only after all are found.
 * rlParent is not a child: bind assigns it the root itself, so it and getRoot() return the same
 * view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.EmptyView;

public final class LiveStudioDialogAnchorManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCompleteTv;

  /**
   * Typed as the module's EmptyView; bind casts the view with id empty_view to this class, so any
   * other class there fails with ClassCastException.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final LinearLayout managerActionLl;

  @NonNull
  public final RelativeLayout managerFreezRl;

  @NonNull
  public final RelativeLayout managerKickRl;

  @NonNull
  public final RelativeLayout managerListRl;

  @NonNull
  public final RelativeLayout managerListTitleRl;

  /**
   * The only RecyclerView in the binding; bind sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView managerListView;

  @NonNull
  public final RelativeLayout managerReportRl;

  @NonNull
  public final RelativeLayout managerShutUpRl;

  @NonNull
  public final TextView managerShutUpTv;

  @NonNull
  public final TextView managerTitleTv;

  /**
   * Refers to the root view itself rather than a separate child, so changes made through it apply
   * to the whole layout.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout setManagerRl;

  @NonNull
  public final RelativeLayout setSuperManagerRl;

  @NonNull
  public final TextView tvSetManagerTitle;

  @NonNull
  public final TextView tvSetSuperManagerTitle;

  /**
   * Private so that instances come only from bind, whose checks ensure each of the eighteen
   * arguments after rootView is non-null.
   */
  private LiveStudioDialogAnchorManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCompleteTv, @NonNull EmptyView emptyView, @NonNull TextView headerTv,
      @NonNull LinearLayout managerActionLl, @NonNull RelativeLayout managerFreezRl,
      @NonNull RelativeLayout managerKickRl, @NonNull RelativeLayout managerListRl,
      @NonNull RelativeLayout managerListTitleRl, @NonNull RecyclerView managerListView,
      @NonNull RelativeLayout managerReportRl, @NonNull RelativeLayout managerShutUpRl,
      @NonNull TextView managerShutUpTv, @NonNull TextView managerTitleTv,
      @NonNull RelativeLayout rlParent, @NonNull RelativeLayout setManagerRl,
      @NonNull RelativeLayout setSuperManagerRl, @NonNull TextView tvSetManagerTitle,
      @NonNull TextView tvSetSuperManagerTitle) {
    this.rootView = rootView;
    this.btnCompleteTv = btnCompleteTv;
    this.emptyView = emptyView;
    this.headerTv = headerTv;
    this.managerActionLl = managerActionLl;
    this.managerFreezRl = managerFreezRl;
    this.managerKickRl = managerKickRl;
    this.managerListRl = managerListRl;
    this.managerListTitleRl = managerListTitleRl;
    this.managerListView = managerListView;
    this.managerReportRl = managerReportRl;
    this.managerShutUpRl = managerShutUpRl;
    this.managerShutUpTv = managerShutUpTv;
    this.managerTitleTv = managerTitleTv;
    this.rlParent = rlParent;
    this.setManagerRl = setManagerRl;
    this.setSuperManagerRl = setSuperManagerRl;
    this.tvSetManagerTitle = tvSetManagerTitle;
    this.tvSetSuperManagerTitle = tvSetSuperManagerTitle;
  }

  /**
   * Exposes the root as a RelativeLayout; it is the same object as rlParent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogAnchorManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root comes back detached, with no layout parameters supplied by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogAnchorManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to produce the root's layout parameters here; attachment happens next,
    // and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.live_studio_dialog_anchor_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogAnchorManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break keeps the id of the first missing view. With
    // manager_kick_rl and tv_set_manager_title both absent, only manager_kick_rl is reported.
    missingId: {
      id = R.id.btn_complete_tv;
      TextView btnCompleteTv = (TextView) rootView.findViewById(id);
      if (btnCompleteTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = (EmptyView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = (TextView) rootView.findViewById(id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.manager_action_ll;
      LinearLayout managerActionLl = (LinearLayout) rootView.findViewById(id);
      if (managerActionLl == null) {
        break missingId;
      }

      id = R.id.manager_freez_rl;
      RelativeLayout managerFreezRl = (RelativeLayout) rootView.findViewById(id);
      if (managerFreezRl == null) {
        break missingId;
      }

      id = R.id.manager_kick_rl;
      RelativeLayout managerKickRl = (RelativeLayout) rootView.findViewById(id);
      if (managerKickRl == null) {
        break missingId;
      }

      id = R.id.manager_list_rl;
      RelativeLayout managerListRl = (RelativeLayout) rootView.findViewById(id);
      if (managerListRl == null) {
        break missingId;
      }

      id = R.id.manager_list_title_rl;
      RelativeLayout managerListTitleRl = (RelativeLayout) rootView.findViewById(id);
      if (managerListTitleRl == null) {
        break missingId;
      }

      id = R.id.manager_list_view;
      RecyclerView managerListView = (RecyclerView) rootView.findViewById(id);
      if (managerListView == null) {
        break missingId;
      }

      id = R.id.manager_report_rl;
      RelativeLayout managerReportRl = (RelativeLayout) rootView.findViewById(id);
      if (managerReportRl == null) {
        break missingId;
      }

      id = R.id.manager_shut_up_rl;
      RelativeLayout managerShutUpRl = (RelativeLayout) rootView.findViewById(id);
      if (managerShutUpRl == null) {
        break missingId;
      }

      id = R.id.manager_shut_up_tv;
      TextView managerShutUpTv = (TextView) rootView.findViewById(id);
      if (managerShutUpTv == null) {
        break missingId;
      }

      id = R.id.manager_title_tv;
      TextView managerTitleTv = (TextView) rootView.findViewById(id);
      if (managerTitleTv == null) {
        break missingId;
      }

      // No lookup and no id update here: the root is reused as rlParent, so a failure at a later
      // step still reports the correct id. A root that is not a RelativeLayout throws
      // ClassCastException at this cast, before the remaining lookups run.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.set_manager_rl;
      RelativeLayout setManagerRl = (RelativeLayout) rootView.findViewById(id);
      if (setManagerRl == null) {
        break missingId;
      }

      id = R.id.set_super_manager_rl;
      RelativeLayout setSuperManagerRl = (RelativeLayout) rootView.findViewById(id);
      if (setSuperManagerRl == null) {
        break missingId;
      }

      id = R.id.tv_set_manager_title;
      TextView tvSetManagerTitle = (TextView) rootView.findViewById(id);
      if (tvSetManagerTitle == null) {
        break missingId;
      }

      id = R.id.tv_set_super_manager_title;
      TextView tvSetSuperManagerTitle = (TextView) rootView.findViewById(id);
      if (tvSetSuperManagerTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned views; rootView appears twice in the
      // arguments, once as the root and once as rlParent.
      return new LiveStudioDialogAnchorManagerBinding((RelativeLayout) rootView, btnCompleteTv,
          emptyView, headerTv, managerActionLl, managerFreezRl, managerKickRl, managerListRl,
          managerListTitleRl, managerListView, managerReportRl, managerShutUpRl, managerShutUpTv,
          managerTitleTv, rlParent, setManagerRl, setSuperManagerRl, tvSetManagerTitle,
          tvSetSuperManagerTitle);
    }
    // Turns the recorded id into its package:id/name string, so the exception message names the
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
