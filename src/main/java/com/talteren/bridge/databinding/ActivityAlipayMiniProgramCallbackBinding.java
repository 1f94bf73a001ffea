/*
 * Binds the activity_alipay_mini_program_callback layout to a typed holder. inflate builds the
 * view tree and passes it to bind, which looks up the single Button by id and wraps it with the
 * LinearLayout root. If the button is missing, bind throws a NullPointerException that names the
 * missing resource id.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talteren.bridge.R;

public final class ActivityAlipayMiniProgramCallbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tv;

  private ActivityAlipayMiniProgramCallbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlipayMiniProgramCallbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlipayMiniProgramCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still supplies layout
    // params. The attach happens just below, so attachToParent set to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_alipay_mini_program_callback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlipayMiniProgramCallbackBinding bind(@NonNull View rootView) {
    int id;
    // This is a labeled block: a failed lookup breaks out with id still holding the id that was
    // not found.
    missingId: {
      id = R.id.tv;
      Button tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new ActivityAlipayMiniProgramCallbackBinding((LinearLayout) rootView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
