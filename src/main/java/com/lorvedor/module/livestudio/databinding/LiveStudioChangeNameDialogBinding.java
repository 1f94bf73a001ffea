/*
 * Binds the live_studio_change_name_dialog layout to typed fields: a RelativeLayout root with two
 * image views, a button, an edit text and a text view. Both inflate overloads end in bind, which
 * looks up the five children by id and builds the object only once all are present. If any child
 * is absent, bind throws instead of returning a partial binding.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioChangeNameDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button commit;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView tip;

  private LiveStudioChangeNameDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView close, @NonNull Button commit, @NonNull EditText edit,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.commit = commit;
    this.edit = edit;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioChangeNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioChangeNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive the root's layout parameters; the view is added to it
    // separately and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.live_studio_change_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioChangeNameDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bg, close, commit, edit, tip. If both close and tip were absent,
    // the message would name close, since the block exits at the first null.
    missingId: {
      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commit = (Button) rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = (EditText) rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = (TextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a RelativeLayout; a
      // child of the wrong class fails likewise at its own cast.
      return new LiveStudioChangeNameDialogBinding((RelativeLayout) rootView, bg, close, commit,
          edit, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
