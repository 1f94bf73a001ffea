/*
 * Holds the solo_guide_hint guide view and the tv_solo text of the operation_item_live_solo
 * layout, under a LinearLayout root. Inflate creates the root and passes it to bind. bind finds
 * each required child by id, and the first one absent aborts with a NullPointerException that
 * names it.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.GuideTipView;

public final class OperationItemLiveSoloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GuideTipView soloGuideHint;

  @NonNull
  public final TextView tvSolo;

  private OperationItemLiveSoloBinding(@NonNull LinearLayout rootView,
      @NonNull GuideTipView soloGuideHint, @NonNull TextView tvSolo) {
    this.rootView = rootView;
    this.soloGuideHint = soloGuideHint;
    this.tvSolo = tvSolo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationItemLiveSoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationItemLiveSoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operation_item_live_solo, parent, false);
    // With attachToParent true a non-null parent is required, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationItemLiveSoloBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.solo_guide_hint;
      // A view with this id but of another class passes the null check and then fails this cast
      // with ClassCastException.
      GuideTipView soloGuideHint = (GuideTipView) rootView.findViewById(id);
      if (soloGuideHint == null) {
        break missingId;
      }

      id = R.id.tv_solo;
      TextView tvSolo = (TextView) rootView.findViewById(id);
      if (tvSolo == null) {
        break missingId;
      }

      return new OperationItemLiveSoloBinding((LinearLayout) rootView, soloGuideHint, tvSolo);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
