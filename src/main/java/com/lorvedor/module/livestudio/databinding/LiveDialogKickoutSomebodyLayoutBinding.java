/*
 * Holds typed references to the views of the live_dialog_kickout_somebody_layout layout under a
 * LinearLayout root: two image views, four text views, a checked text view and an EditText.
 * Callers get an instance through either inflate overload, which both end in bind, or by calling
 * bind on a tree they inflated themselves. bind fetches the eight children one by one and builds
 * the binding only once all of them are present. Each reference is final, so an instance stays
 * tied to the tree it was bound from.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveDialogKickoutSomebodyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivKickTimeAdd;

  @NonNull
  public final AppCompatImageView ivKickTimeReduce;

  @NonNull
  public final AppCompatTextView kickBtnCancel;

  @NonNull
  public final AppCompatTextView kickBtnConfirm;

  @NonNull
  public final AppCompatTextView kickForever;

  @NonNull
  public final AppCompatTextView kickThisLive;

  @NonNull
  public final AppCompatCheckedTextView selectKickTime;

  @NonNull
  public final EditText textInputTime;

  private LiveDialogKickoutSomebodyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivKickTimeAdd, @NonNull AppCompatImageView ivKickTimeReduce,
      @NonNull AppCompatTextView kickBtnCancel, @NonNull AppCompatTextView kickBtnConfirm,
      @NonNull AppCompatTextView kickForever, @NonNull AppCompatTextView kickThisLive,
      @NonNull AppCompatCheckedTextView selectKickTime, @NonNull EditText textInputTime) {
    this.rootView = rootView;
    this.ivKickTimeAdd = ivKickTimeAdd;
    this.ivKickTimeReduce = ivKickTimeReduce;
    this.kickBtnCancel = kickBtnCancel;
    this.kickBtnConfirm = kickBtnConfirm;
    this.kickForever = kickForever;
    this.kickThisLive = kickThisLive;
    this.selectKickTime = selectKickTime;
    this.textInputTime = textInputTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogKickoutSomebodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a container and is not
    // attached anywhere, so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogKickoutSomebodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that parent, when given, only shapes the root's layout
    // params, and attaching happens once, below, through addView. Passing attachToParent as true
    // with a null parent reaches addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.live_dialog_kickout_somebody_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogKickoutSomebodyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup below breaks out of this labeled block at the first null and skips the
    // constructor. Control then falls through to the exception code after the block.
    missingId: {
      // Lookups run in the order the fields are declared. When several views are absent, the
      // message reports only the earliest one, for example iv_kick_time_add before
      // text_input_time.
      id = R.id.iv_kick_time_add;
      AppCompatImageView ivKickTimeAdd = (AppCompatImageView) rootView.findViewById(id);
      if (ivKickTimeAdd == null) {
        break missingId;
      }

      id = R.id.iv_kick_time_reduce;
      AppCompatImageView ivKickTimeReduce = (AppCompatImageView) rootView.findViewById(id);
      if (ivKickTimeReduce == null) {
        break missingId;
      }

      id = R.id.kick_btn_cancel;
      AppCompatTextView kickBtnCancel = (AppCompatTextView) rootView.findViewById(id);
      if (kickBtnCancel == null) {
        break missingId;
      }

      id = R.id.kick_btn_confirm;
      AppCompatTextView kickBtnConfirm = (AppCompatTextView) rootView.findViewById(id);
      if (kickBtnConfirm == null) {
        break missingId;
      }

      id = R.id.kick_forever;
      AppCompatTextView kickForever = (AppCompatTextView) rootView.findViewById(id);
      if (kickForever == null) {
        break missingId;
      }

      id = R.id.kick_this_live;
      AppCompatTextView kickThisLive = (AppCompatTextView) rootView.findViewById(id);
      if (kickThisLive == null) {
        break missingId;
      }

      id = R.id.select_kick_time;
      AppCompatCheckedTextView selectKickTime = (AppCompatCheckedTextView) rootView.findViewById(id);
      if (selectKickTime == null) {
        break missingId;
      }

      id = R.id.text_input_time;
      EditText textInputTime = (EditText) rootView.findViewById(id);
      if (textInputTime == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed. The root cast requires the
      // layout's top view to be a LinearLayout.
      return new LiveDialogKickoutSomebodyLayoutBinding((LinearLayout) rootView, ivKickTimeAdd,
          ivKickTimeReduce, kickBtnCancel, kickBtnConfirm, kickForever, kickThisLive,
          selectKickTime, textInputTime);
    }
    // id still holds the value assigned just before the lookup that failed, and getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
