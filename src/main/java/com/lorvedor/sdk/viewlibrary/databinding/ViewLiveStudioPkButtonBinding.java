/*
 * Binds the three views of the live studio PK button layout, an image button, an image view and a
 * text view, to final fields. bind resolves them by ID under a root view, and inflate first
 * attaches the layout to a parent and then binds against that parent, so getRoot returns the
 * parent.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.brivatix.ui.view.FuroImageButton;

import java.util.Objects;

public final class ViewLiveStudioPkButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FuroImageButton fibPk;

  @NonNull
  public final AppCompatImageView ivPking;

  @NonNull
  public final AppCompatTextView tvWaiting;

  private ViewLiveStudioPkButtonBinding(@NonNull View rootView, @NonNull FuroImageButton fibPk,
      @NonNull AppCompatImageView ivPking, @NonNull AppCompatTextView tvWaiting) {
    this.rootView = rootView;
    this.fibPk = fibPk;
    this.ivPking = ivPking;
    this.tvWaiting = tvWaiting;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is parent, before any inflation
    // takes place.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_live_studio_pk_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioPkButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the first absent view in lookup order is reported: with both iv_pking and tv_waiting
    // missing, the break happens at iv_pking and the message names it.
    missingId: {
      id = R.id.fib_pk;
      // The result of findViewById is cast to the declared type, so a view of another class under
      // this ID raises ClassCastException rather than the missing-view error.
      FuroImageButton fibPk = rootView.findViewById(id);
      if (fibPk == null) {
        break missingId;
      }

      id = R.id.iv_pking;
      AppCompatImageView ivPking = rootView.findViewById(id);
      if (ivPking == null) {
        break missingId;
      }

      id = R.id.tv_waiting;
      AppCompatTextView tvWaiting = rootView.findViewById(id);
      if (tvWaiting == null) {
        break missingId;
      }

      return new ViewLiveStudioPkButtonBinding(rootView, fibPk, ivPking, tvWaiting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
