/*
 * Binds the live_studio_dialog_horn_run_way layout to its LinearLayout root and four child views,
 * one of which is the module's own TextEditTextView. The inflate overloads only create the view
 * tree and hand it to bind, which does all lookups and checks. The constructor is private, so
 * instances exist only through bind.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.TextEditTextView;

public final class LiveStudioDialogHornRunWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found under horn_edit_text_view must be a TextEditTextView or a subclass of it. Any
   * other type makes the findViewById assignment in bind throw ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final TextEditTextView hornEditTextView;

  @NonNull
  public final AppCompatTextView hornMarqueePreview;

  @NonNull
  public final AppCompatCheckedTextView hornSendButton;

  @NonNull
  public final AppCompatTextView hornSenderNickName;

  private LiveStudioDialogHornRunWayBinding(@NonNull LinearLayout rootView,
      @NonNull TextEditTextView hornEditTextView, @NonNull AppCompatTextView hornMarqueePreview,
      @NonNull AppCompatCheckedTextView hornSendButton,
      @NonNull AppCompatTextView hornSenderNickName) {
    this.rootView = rootView;
    this.hornEditTextView = hornEditTextView;
    this.hornMarqueePreview = hornMarqueePreview;
    this.hornSendButton = hornSendButton;
    this.hornSenderNickName = hornSenderNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogHornRunWayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params for the root, so the
    // root's layout_ attributes are ignored until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogHornRunWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. Attaching is left to the next
    // step so that inflate returns the new root and not parent.
    View root = inflater.inflate(R.layout.live_studio_dialog_horn_run_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogHornRunWayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.horn_edit_text_view;
      TextEditTextView hornEditTextView = rootView.findViewById(id);
      if (hornEditTextView == null) {
        break missingId;
      }

      id = R.id.horn_marquee_preview;
      AppCompatTextView hornMarqueePreview = rootView.findViewById(id);
      if (hornMarqueePreview == null) {
        break missingId;
      }

      id = R.id.horn_send_button;
      AppCompatCheckedTextView hornSendButton = rootView.findViewById(id);
      if (hornSendButton == null) {
        break missingId;
      }

      id = R.id.horn_sender_nick_name;
      AppCompatTextView hornSenderNickName = rootView.findViewById(id);
      if (hornSenderNickName == null) {
        break missingId;
      }

      return new LiveStudioDialogHornRunWayBinding((LinearLayout) rootView, hornEditTextView,
          hornMarqueePreview, hornSendButton, hornSenderNickName);
    }
    // Reached only by a break, when id holds the first ID whose lookup returned null.
    // getResourceName turns it into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
