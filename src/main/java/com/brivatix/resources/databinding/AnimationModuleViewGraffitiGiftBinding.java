/*
 * Gives typed access to the views of the animation_module_view_graffiti_gift layout, whose root is
 * a LinearLayout holding a GraffitiDrawView and several image and text views. inflate builds the
 * tree and passes its root to bind. bind finds seven required children by id in order and throws a
 * NullPointerException naming the first one that is absent. The fields are final, so a binding
 * stays tied to the one tree it was built from.
 */
package com.brivatix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.resources.R;
import com.brivatix.resources.view.graffiti.GraffitiDrawView;

public final class AnimationModuleViewGraffitiGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMoreGraffiti;

  @NonNull
  public final ImageView graffitiClose;

  @NonNull
  public final ImageView graffitiDelete;

  @NonNull
  public final GraffitiDrawView graffitiDrawView;

  @NonNull
  public final ImageView graffitiRevoke;

  /**
   * bind assigns the view with id ivIcon to a TextView variable, so that view must be a TextView
   * or a subclass, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final TextView ivIcon;

  @NonNull
  public final TextView tvTip;

  private AnimationModuleViewGraffitiGiftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMoreGraffiti, @NonNull ImageView graffitiClose,
      @NonNull ImageView graffitiDelete, @NonNull GraffitiDrawView graffitiDrawView,
      @NonNull ImageView graffitiRevoke, @NonNull TextView ivIcon, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnMoreGraffiti = btnMoreGraffiti;
    this.graffitiClose = graffitiClose;
    this.graffitiDelete = graffitiDelete;
    this.graffitiDrawView = graffitiDrawView;
    this.graffitiRevoke = graffitiRevoke;
    this.ivIcon = ivIcon;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationModuleViewGraffitiGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the caller is responsible for attaching getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationModuleViewGraffitiGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens below, so bind always gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.animation_module_view_graffiti_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationModuleViewGraffitiGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id pointing at that view. For example, if graffiti_revoke is
    // missing, the first four lookups succeed and the error names graffiti_revoke.
    missingId: {
      id = R.id.btn_more_graffiti;
      TextView btnMoreGraffiti = rootView.findViewById(id);
      if (btnMoreGraffiti == null) {
        break missingId;
      }

      id = R.id.graffiti_close;
      ImageView graffitiClose = rootView.findViewById(id);
      if (graffitiClose == null) {
        break missingId;
      }

      id = R.id.graffiti_delete;
      ImageView graffitiDelete = rootView.findViewById(id);
      if (graffitiDelete == null) {
        break missingId;
      }

      id = R.id.graffitiDrawView;
      GraffitiDrawView graffitiDrawView = rootView.findViewById(id);
      if (graffitiDrawView == null) {
        break missingId;
      }

      id = R.id.graffiti_revoke;
      ImageView graffitiRevoke = rootView.findViewById(id);
      if (graffitiRevoke == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      TextView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a tree whose root is another type throws
      // ClassCastException after all lookups pass.
      return new AnimationModuleViewGraffitiGiftBinding((LinearLayout) rootView, btnMoreGraffiti,
          graffitiClose, graffitiDelete, graffitiDrawView, graffitiRevoke, ivIcon, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
