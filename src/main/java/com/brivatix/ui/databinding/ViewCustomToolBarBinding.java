/*
 * Gives typed access to the seven views of the view_custom_tool_bar layout. Both inflate overloads
 * build the tree without attaching it, optionally add it to a parent, and pass it to bind. bind
 * resolves the ids in a fixed order and constructs the binding only once every view is found;
 * otherwise it throws, naming the first absent id. All references are final, so one instance stays
 * tied to the tree it was bound to.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;
import com.brivatix.ui.view.FuroImageButton;

public final class ViewCustomToolBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final FuroImageButton ibLeftButton;

  @NonNull
  public final FuroImageButton ibRightButton;

  @NonNull
  public final AppCompatTextView tvLeftText;

  @NonNull
  public final AppCompatTextView tvRightSecondText;

  @NonNull
  public final AppCompatTextView tvRightText;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewCustomToolBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRight, @NonNull FuroImageButton ibLeftButton,
      @NonNull FuroImageButton ibRightButton, @NonNull AppCompatTextView tvLeftText,
      @NonNull AppCompatTextView tvRightSecondText, @NonNull AppCompatTextView tvRightText,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clRight = clRight;
    this.ibLeftButton = ibLeftButton;
    this.ibRightButton = ibRightButton;
    this.tvLeftText = tvLeftText;
    this.tvRightSecondText = tvRightSecondText;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from, so
    // the caller must supply params when adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true: parent only supplies LayoutParams
    // here and addView below does the attaching, so the returned root is the inflated view, not
    // the parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_custom_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomToolBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out with id unchanged; the return at the end is reached only when all
    // seven views exist.
    missingId: {
      id = R.id.cl_right;
      ConstraintLayout clRight = rootView.findViewById(id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.ib_left_button;
      FuroImageButton ibLeftButton = rootView.findViewById(id);
      if (ibLeftButton == null) {
        break missingId;
      }

      id = R.id.ib_right_button;
      FuroImageButton ibRightButton = rootView.findViewById(id);
      if (ibRightButton == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      AppCompatTextView tvLeftText = rootView.findViewById(id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_right_second_text;
      AppCompatTextView tvRightSecondText = rootView.findViewById(id);
      if (tvRightSecondText == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      AppCompatTextView tvRightText = rootView.findViewById(id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ViewCustomToolBarBinding((ConstraintLayout) rootView, clRight, ibLeftButton,
          ibRightButton, tvLeftText, tvRightSecondText, tvRightText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
