/*
 * Wraps the live_studio_dialog_open_fans_sucess layout: a LinearLayout root and three
 * AppCompatTextView children held as final fields. Construction goes from inflate to bind to the
 * private constructor. bind throws before the constructor runs if any child is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogOpenFansSucessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView fansTips;

  @NonNull
  public final AppCompatTextView openFans;

  @NonNull
  public final AppCompatTextView optionFans;

  private LiveStudioDialogOpenFansSucessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView fansTips, @NonNull AppCompatTextView openFans,
      @NonNull AppCompatTextView optionFans) {
    this.rootView = rootView;
    this.fansTips = fansTips;
    this.openFans = openFans;
    this.optionFans = optionFans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogOpenFansSucessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root's own layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogOpenFansSucessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_studio_dialog_open_fans_sucess, parent, false);
    // If attachToParent is true and parent is null, addView fails, because nothing checks parent
    // first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogOpenFansSucessBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in a fixed order. The first one that returns null breaks out with its
    // ID kept in id, and the later lookups are skipped.
    missingId: {
      id = R.id.fans_tips;
      AppCompatTextView fansTips = rootView.findViewById(id);
      if (fansTips == null) {
        break missingId;
      }

      id = R.id.open_fans;
      AppCompatTextView openFans = rootView.findViewById(id);
      if (openFans == null) {
        break missingId;
      }

      id = R.id.option_fans;
      AppCompatTextView optionFans = rootView.findViewById(id);
      if (optionFans == null) {
        break missingId;
      }

      return new LiveStudioDialogOpenFansSucessBinding((LinearLayout) rootView, fansTips, openFans,
          optionFans);
    }
    // Converts the kept ID to its resource name, so the NullPointerException names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
