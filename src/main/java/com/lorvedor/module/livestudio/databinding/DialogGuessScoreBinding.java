/*
 * Keeps typed references to eighteen views of the dialog_guess_score layout, plus its
 * ConstraintLayout root: a submit button, an edit text, three FrameLayouts, three count text
 * views, two Guidelines and several other views. inflate produces the view tree and hands its root
 * to bind, which resolves each id in field order. If any lookup returns null, bind stops and
 * throws naming that id, so no holder exists with a missing view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogGuessScoreBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to this type, so the layout's outermost
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * Found by the container id beneath the root, so it is a different object from rootView unless
   * the root itself carries that id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText etPeasCount;

  @NonNull
  public final FrameLayout flCount100;

  @NonNull
  public final FrameLayout flCount1000;

  @NonNull
  public final FrameLayout flCount10000;

  /**
   * A Guideline is an invisible positioning helper in ConstraintLayout; holding it lets code move
   * it at run time, for instance by changing its percent or offset through its layout params.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ConstraintLayout selectionContainer;

  @NonNull
  public final AppCompatTextView tvCount100;

  @NonNull
  public final AppCompatTextView tvCount1000;

  /**
   * Declared as AppCompatCheckedTextView while the two sibling count views are AppCompatTextView,
   * so the layout must give this id a checked text view; any other class makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatCheckedTextView tvCount10000;

  @NonNull
  public final AppCompatTextView tvGuessRecord;

  @NonNull
  public final AppCompatTextView tvMyPeas;

  @NonNull
  public final AppCompatTextView tvMyPeasCount;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvUserPeas;

  private DialogGuessScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull ConstraintLayout container,
      @NonNull AppCompatEditText etPeasCount, @NonNull FrameLayout flCount100,
      @NonNull FrameLayout flCount1000, @NonNull FrameLayout flCount10000,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull AppCompatImageView ivLogo, @NonNull ConstraintLayout selectionContainer,
      @NonNull AppCompatTextView tvCount100, @NonNull AppCompatTextView tvCount1000,
      @NonNull AppCompatCheckedTextView tvCount10000, @NonNull AppCompatTextView tvGuessRecord,
      @NonNull AppCompatTextView tvMyPeas, @NonNull AppCompatTextView tvMyPeasCount,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvUserPeas) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.container = container;
    this.etPeasCount = etPeasCount;
    this.flCount100 = flCount100;
    this.flCount1000 = flCount1000;
    this.flCount10000 = flCount10000;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.ivLogo = ivLogo;
    this.selectionContainer = selectionContainer;
    this.tvCount100 = tvCount100;
    this.tvCount1000 = tvCount1000;
    this.tvCount10000 = tvCount10000;
    this.tvGuessRecord = tvGuessRecord;
    this.tvMyPeas = tvMyPeas;
    this.tvMyPeasCount = tvMyPeasCount;
    this.tvNickname = tvNickname;
    this.tvUserPeas = tvUserPeas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuessScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root carries no parent layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuessScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false regardless of attachToParent, because inflating with true would return the
    // parent, and bind would then search and cast the wrong view; attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.dialog_guess_score, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuessScoreBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still holds the id of the view that
    // was not found; the code after the block reads it.
    int id;
    // The labelled block lets every failed lookup leave by one break to a single error path
    // instead of repeating the throw after each check. The order of checks decides which id is
    // reported when several views are missing.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_peas_count;
      AppCompatEditText etPeasCount = rootView.findViewById(id);
      if (etPeasCount == null) {
        break missingId;
      }

      id = R.id.fl_count_100;
      FrameLayout flCount100 = rootView.findViewById(id);
      if (flCount100 == null) {
        break missingId;
      }

      id = R.id.fl_count_1000;
      FrameLayout flCount1000 = rootView.findViewById(id);
      if (flCount1000 == null) {
        break missingId;
      }

      id = R.id.fl_count_10000;
      FrameLayout flCount10000 = rootView.findViewById(id);
      if (flCount10000 == null) {
        break missingId;
      }

      id = R.id.guide_line_1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line_2;
      Guideline guideLine2 = rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.selection_container;
      ConstraintLayout selectionContainer = rootView.findViewById(id);
      if (selectionContainer == null) {
        break missingId;
      }

      id = R.id.tv_count_100;
      AppCompatTextView tvCount100 = rootView.findViewById(id);
      if (tvCount100 == null) {
        break missingId;
      }

      id = R.id.tv_count_1000;
      AppCompatTextView tvCount1000 = rootView.findViewById(id);
      if (tvCount1000 == null) {
        break missingId;
      }

      id = R.id.tv_count_10000;
      AppCompatCheckedTextView tvCount10000 = rootView.findViewById(id);
      if (tvCount10000 == null) {
        break missingId;
      }

      id = R.id.tv_guess_record;
      AppCompatTextView tvGuessRecord = rootView.findViewById(id);
      if (tvGuessRecord == null) {
        break missingId;
      }

      id = R.id.tv_my_peas;
      AppCompatTextView tvMyPeas = rootView.findViewById(id);
      if (tvMyPeas == null) {
        break missingId;
      }

      id = R.id.tv_my_peas_count;
      AppCompatTextView tvMyPeasCount = rootView.findViewById(id);
      if (tvMyPeasCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_peas;
      AppCompatTextView tvUserPeas = rootView.findViewById(id);
      if (tvUserPeas == null) {
        break missingId;
      }

      // Reached only if all eighteen lookups returned non-null views; the arguments follow the
      // constructor's parameter order, so reordering fields means changing both.
      return new DialogGuessScoreBinding((ConstraintLayout) rootView, btnSubmit, container,
          etPeasCount, flCount100, flCount1000, flCount10000, guideLine1, guideLine2, ivLogo,
          selectionContainer, tvCount100, tvCount1000, tvCount10000, tvGuessRecord, tvMyPeas,
          tvMyPeasCount, tvNickname, tvUserPeas);
    }
    // getResourceName maps the numeric id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
