/*
 * Holds typed references to the fans and guard radio buttons, the radio_button RadioGroup and the
 * fragment_layout FrameLayout of the fragment_audience layout, under a ConstraintLayout root. An
 * instance comes either from inflate, which inflates and then calls bind, or from bind called
 * directly on an existing tree. bind checks fans, fragment_layout, guard and radio_button in that
 * order and builds the binding only when every one is present. The fields are final and set once,
 * so each binding stays tied to one view tree.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class FragmentAudienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton fans;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final AppCompatRadioButton guard;

  @NonNull
  public final RadioGroup radioButton;

  private FragmentAudienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton fans, @NonNull FrameLayout fragmentLayout,
      @NonNull AppCompatRadioButton guard, @NonNull RadioGroup radioButton) {
    this.rootView = rootView;
    this.fans = fans;
    this.fragmentLayout = fragmentLayout;
    this.guard = guard;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. The root is added to parent below only on request, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudienceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    // The first null lookup ends the block with id set to that view's ID. For example, if fans is
    // found but fragment_layout is not, guard and radio_button are never looked up and the error
    // names fragment_layout.
    missingId: {
      id = R.id.fans;
      AppCompatRadioButton fans = rootView.findViewById(id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.guard;
      AppCompatRadioButton guard = rootView.findViewById(id);
      if (guard == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioGroup radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout, even though all
      // four children were found.
      return new FragmentAudienceBinding((ConstraintLayout) rootView, fans, fragmentLayout, guard,
          radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
