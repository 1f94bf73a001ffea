/*
 * Binds the two buttons and the constraint layout of view_danmaku after inflating the layout
 * directly into a caller-supplied parent. Because bind receives that parent, getRoot() returns it,
 * and lookups search its whole subtree in the order btn_add, btn_add_2, cl_danmaku_space.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

import java.util.Objects;

public final class ViewDanmakuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnAdd2;

  @NonNull
  public final ConstraintLayout clDanmakuSpace;

  private ViewDanmakuBinding(@NonNull View rootView, @NonNull Button btnAdd,
      @NonNull Button btnAdd2, @NonNull ConstraintLayout clDanmakuSpace) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAdd2 = btnAdd2;
    this.clDanmakuSpace = clDanmakuSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDanmakuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because both the attach and the bind below use parent; a null parent fails
    // here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_danmaku, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDanmakuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_2;
      Button btnAdd2 = rootView.findViewById(id);
      if (btnAdd2 == null) {
        break missingId;
      }

      id = R.id.cl_danmaku_space;
      ConstraintLayout clDanmakuSpace = rootView.findViewById(id);
      if (clDanmakuSpace == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so bind accepts a root of any type,
      // including whatever kind of parent the caller passed.
      return new ViewDanmakuBinding(rootView, btnAdd, btnAdd2, clDanmakuSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
