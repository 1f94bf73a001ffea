/*
 * Binds the dialog_receive_award layout. Its ConstraintLayout root holds a card layout, three
 * guidelines, close, title and Q&A images, a LinearLayout, a GlideRecyclerView, a LoadingView, two
 * texts and a confirm button. inflate builds the tree, and bind resolves all thirteen children by
 * ID in field order. The private constructor then stores them in final fields. A layout change
 * that drops or renames any of those IDs makes bind throw on first use, naming the first missing
 * one.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;
import com.brivatix.ui.view.GlideRecyclerView;
import com.brivatix.ui.view.LoadingView;

public final class DialogReceiveAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clCard;

  /**
   * Guidelines are looked up and required like any visible child, so a layout without them fails
   * in bind even though they draw nothing.
   */
  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guideLineRight;

  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final AppCompatImageView ibClose;

  @NonNull
  public final AppCompatImageView ivQa;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final LinearLayout llQa;

  /**
   * LoadingView and GlideRecyclerView are app view classes; findViewById's generic result is cast
   * on assignment, so the XML must declare these types at these IDs or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final GlideRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvQaDesc;

  @NonNull
  public final AppCompatTextView tvTip;

  private DialogReceiveAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout clCard,
      @NonNull Guideline guideLineLeft, @NonNull Guideline guideLineRight,
      @NonNull Guideline guideLineTop, @NonNull AppCompatImageView ibClose,
      @NonNull AppCompatImageView ivQa, @NonNull AppCompatImageView ivTitle,
      @NonNull LinearLayout llQa, @NonNull LoadingView loadingView,
      @NonNull GlideRecyclerView recyclerView, @NonNull AppCompatTextView tvQaDesc,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clCard = clCard;
    this.guideLineLeft = guideLineLeft;
    this.guideLineRight = guideLineRight;
    this.guideLineTop = guideLineTop;
    this.ibClose = ibClose;
    this.ivQa = ivQa;
    this.ivTitle = ivTitle;
    this.llQa = llQa;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvQaDesc = tvQaDesc;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, optionally added, then bound; addView on a null parent throws, so
    // attachToParent true needs a real parent.
    View root = inflater.inflate(R.layout.dialog_receive_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveAwardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Thirteen lookups run in field order; e.g. with guide_line_right missing, btn_confirm,
    // cl_card and guide_line_left succeed, and the break fires with id = R.id.guide_line_right.
    // The remaining nine IDs are never checked.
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

      id = R.id.guide_line_left;
      Guideline guideLineLeft = rootView.findViewById(id);
      if (guideLineLeft == null) {
        break missingId;
      }

      id = R.id.guide_line_right;
      Guideline guideLineRight = rootView.findViewById(id);
      if (guideLineRight == null) {
        break missingId;
      }

      id = R.id.guide_line_top;
      Guideline guideLineTop = rootView.findViewById(id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageView ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_qa;
      AppCompatImageView ivQa = rootView.findViewById(id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_qa;
      LinearLayout llQa = rootView.findViewById(id);
      if (llQa == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      GlideRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_qa_desc;
      AppCompatTextView tvQaDesc = rootView.findViewById(id);
      if (tvQaDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, which is what lets every field
      // be declared @NonNull.
      return new DialogReceiveAwardBinding((ConstraintLayout) rootView, btnConfirm, clCard,
          guideLineLeft, guideLineRight, guideLineTop, ibClose, ivQa, ivTitle, llQa, loadingView,
          recyclerView, tvQaDesc, tvTip);
    }
    // Runs only after a break; getResourceName can itself throw Resources.NotFoundException if the
    // ID is not in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
