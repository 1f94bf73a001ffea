/*
 * Holds eleven view references of the screenshot_dview layout under a ConstraintLayout root. They
 * are an image, a video, an image group, name and id texts, a second image with an info text, a
 * sharing list, a share container and a btlayout view. bind resolves ten of them by id in a fixed
 * order and takes rootLayout from the root itself; the first absent id aborts with a
 * NullPointerException naming it. Inflating always ends in bind, so the layout must contain all
 * ten ids or inflation fails.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ScreenshotDviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so any view class at this id is accepted without a cast.
   */
  @NonNull
  public final View btlayout;

  @NonNull
  public final ImageView ewmImg;

  @NonNull
  public final TextView ewmInfo;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final ImageView img;

  /**
   * A ConstraintLayout Group, a helper that can set the visibility of the views it references
   * together; it draws nothing itself.
   */
  @NonNull
  public final Group imgGroup;

  @NonNull
  public final TextView nameTv;

  /**
   * Same object as rootView and getRoot, not a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView shareRec;

  @NonNull
  public final ConstraintLayout shareView;

  @NonNull
  public final VideoView video;

  private ScreenshotDviewBinding(@NonNull ConstraintLayout rootView, @NonNull View btlayout,
      @NonNull ImageView ewmImg, @NonNull TextView ewmInfo, @NonNull TextView idTv,
      @NonNull ImageView img, @NonNull Group imgGroup, @NonNull TextView nameTv,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView shareRec,
      @NonNull ConstraintLayout shareView, @NonNull VideoView video) {
    this.rootView = rootView;
    this.btlayout = btlayout;
    this.ewmImg = ewmImg;
    this.ewmInfo = ewmInfo;
    this.idTv = idTv;
    this.img = img;
    this.imgGroup = imgGroup;
    this.nameTv = nameTv;
    this.rootLayout = rootLayout;
    this.shareRec = shareRec;
    this.shareView = shareView;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotDviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotDviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done after inflation when requested.
    View root = inflater.inflate(R.layout.screenshot_dview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotDviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow this order. For example, if both img and video are missing, the exception
      // names img because it is checked first and the later lookups never run.
      id = R.id.btlayout;
      View btlayout = rootView.findViewById(id);
      if (btlayout == null) {
        break missingId;
      }

      id = R.id.ewmImg;
      ImageView ewmImg = (ImageView) rootView.findViewById(id);
      if (ewmImg == null) {
        break missingId;
      }

      id = R.id.ewmInfo;
      TextView ewmInfo = (TextView) rootView.findViewById(id);
      if (ewmInfo == null) {
        break missingId;
      }

      id = R.id.idTv;
      TextView idTv = (TextView) rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgGroup;
      Group imgGroup = (Group) rootView.findViewById(id);
      if (imgGroup == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot fail the missing-id path. It sits
      // between nameTv and shareRec and leaves id unchanged.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.shareRec;
      RecyclerView shareRec = (RecyclerView) rootView.findViewById(id);
      if (shareRec == null) {
        break missingId;
      }

      id = R.id.shareView;
      // Found by id, so it is a nested ConstraintLayout distinct from the root.
      ConstraintLayout shareView = (ConstraintLayout) rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.video;
      // The view at this id must be a VideoView or a subclass, or the cast throws
      // ClassCastException.
      VideoView video = (VideoView) rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // Reached only after all ten lookups find their views; the root cast requires a
      // ConstraintLayout.
      return new ScreenshotDviewBinding((ConstraintLayout) rootView, btlayout, ewmImg, ewmInfo,
          idTv, img, imgGroup, nameTv, rootLayout, shareRec, shareView, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
