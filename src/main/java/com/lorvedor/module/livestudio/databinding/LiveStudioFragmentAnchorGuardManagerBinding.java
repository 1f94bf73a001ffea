/*
 * Binds the live_studio_fragment_anchor_guard_manager layout: a ConstraintLayout root with a
 * FrameLayout, a back image, two AppCompatRadioButtons and a RadioGroup exposed as final fields.
 * Both inflate overloads inflate the tree, optionally attach it, and delegate to bind. bind finds
 * the five children in order and either returns a fully populated binding or throws for the first
 * missing one.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioFragmentAnchorGuardManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final AppCompatRadioButton guard;

  @NonNull
  public final AppCompatImageView icPlayerBack;

  @NonNull
  public final AppCompatRadioButton manager;

  /**
   * Resolved separately by R.id.radio_button. bind does not verify that guard and manager are its
   * children.
   */
  @NonNull
  public final RadioGroup radioButton;

  private LiveStudioFragmentAnchorGuardManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull AppCompatRadioButton guard,
      @NonNull AppCompatImageView icPlayerBack, @NonNull AppCompatRadioButton manager,
      @NonNull RadioGroup radioButton) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.guard = guard;
    this.icPlayerBack = icPlayerBack;
    this.manager = manager;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentAnchorGuardManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentAnchorGuardManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.live_studio_fragment_anchor_guard_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentAnchorGuardManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    missingId: {
      // fragment_layout and guard are IDs shared with other layouts here, but the search covers
      // only this root's tree.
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

      id = R.id.ic_player_back;
      AppCompatImageView icPlayerBack = rootView.findViewById(id);
      if (icPlayerBack == null) {
        break missingId;
      }

      id = R.id.manager;
      AppCompatRadioButton manager = rootView.findViewById(id);
      if (manager == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioGroup radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The root must be a ConstraintLayout for this
      // cast.
      return new LiveStudioFragmentAnchorGuardManagerBinding((ConstraintLayout) rootView,
          fragmentLayout, guard, icPlayerBack, manager, radioButton);
    }
    // Failing lookups stop at the first miss: with guard and manager both absent, the message
    // names guard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
