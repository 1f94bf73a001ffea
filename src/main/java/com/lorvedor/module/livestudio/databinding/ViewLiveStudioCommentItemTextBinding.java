/*
 * Holds typed references to the views of one text comment item layout: a ConstraintLayout root
 * containing a GuardShineView, a top-right image, a RelativeLayout and the comment text. Callers
 * either inflate the layout, which passes the new root to bind, or call bind directly on a view
 * that is already inflated. bind looks up all four children by id and either returns a binding
 * holding them or throws, so a returned binding never has a null field.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.comment.GuardShineView;

public final class ViewLiveStudioCommentItemTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuardShineView guardShine;

  @NonNull
  public final AppCompatImageView ivTopRight;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final AppCompatTextView tvComment;

  private ViewLiveStudioCommentItemTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuardShineView guardShine, @NonNull AppCompatImageView ivTopRight,
      @NonNull RelativeLayout rlParent, @NonNull AppCompatTextView tvComment) {
    this.rootView = rootView;
    this.guardShine = guardShine;
    this.ivTopRight = ivTopRight;
    this.rlParent = rlParent;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioCommentItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudioCommentItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; adding to
    // the parent is done explicitly below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_live_studio_comment_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioCommentItemTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup stores its id before searching, so a failed lookup breaks out with id still
    // pointing at that view; findViewById searches rootView and its descendants.
    missingId: {
      id = R.id.guard_shine;
      GuardShineView guardShine = rootView.findViewById(id);
      if (guardShine == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      AppCompatImageView ivTopRight = rootView.findViewById(id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.rl_parent;
      RelativeLayout rlParent = rootView.findViewById(id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ViewLiveStudioCommentItemTextBinding((ConstraintLayout) rootView, guardShine,
          ivTopRight, rlParent, tvComment);
    }
    // Turns the numeric id into its resource name so the exception names the missing view, e.g.
    // the tv_comment entry when only the comment text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
