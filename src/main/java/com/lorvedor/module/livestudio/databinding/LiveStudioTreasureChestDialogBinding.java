/*
 * Binds the treasure chest dialog layout. Its ConstraintLayout root holds three background images,
 * a commit label, a help view, and a RecyclerView with a LinearLayout alongside. Inflate creates
 * the tree and defers to bind, which resolves all seven children once, in field order, before
 * calling the private constructor. A missing child stops the lookups at that point and surfaces as
 * a NullPointerException carrying its resource name, so no partly filled binding is created.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioTreasureChestDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView backgroundContentImage;

  @NonNull
  public final ImageView backgroundTitleImage;

  @NonNull
  public final TextView commit;

  /**
   * Held as a plain View, so the layout may declare any view type for help_view.
   */
  @NonNull
  public final View helpView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout recyclerViewLayout;

  private LiveStudioTreasureChestDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView backgroundContentImage,
      @NonNull ImageView backgroundTitleImage, @NonNull TextView commit, @NonNull View helpView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout recyclerViewLayout) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundContentImage = backgroundContentImage;
    this.backgroundTitleImage = backgroundTitleImage;
    this.commit = commit;
    this.helpView = helpView;
    this.recyclerView = recyclerView;
    this.recyclerViewLayout = recyclerViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioTreasureChestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioTreasureChestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the inflater returns the new root for bind instead
    // of the parent.
    View root = inflater.inflate(R.layout.live_studio_treasure_chest_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioTreasureChestDialogBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in sequence. A failure at recycler_view, for example, leaves id equal to
    // R.id.recycler_view and skips the recycler_view_layout lookup entirely.
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_content_image;
      ImageView backgroundContentImage = (ImageView) rootView.findViewById(id);
      if (backgroundContentImage == null) {
        break missingId;
      }

      id = R.id.background_title_image;
      ImageView backgroundTitleImage = (ImageView) rootView.findViewById(id);
      if (backgroundTitleImage == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = (TextView) rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.help_view;
      View helpView = rootView.findViewById(id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is only located here; this binding sets no adapter or layout manager.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_layout;
      LinearLayout recyclerViewLayout = (LinearLayout) rootView.findViewById(id);
      if (recyclerViewLayout == null) {
        break missingId;
      }

      // The constructor is private, so this return is the only way to obtain an instance, and it
      // is reached only with all seven views non-null.
      return new LiveStudioTreasureChestDialogBinding((ConstraintLayout) rootView, background,
          backgroundContentImage, backgroundTitleImage, commit, helpView, recyclerView,
          recyclerViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
