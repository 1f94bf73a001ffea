/*
 * Gives typed access to the views of the media_select_dialog layout: a TextView named cancle and
 * four LinearLayouts, all under a LinearLayout root. inflate builds the layout and forwards the
 * root to bind. bind resolves every child by ID before it constructs the binding. If any ID is
 * missing, bind throws, so callers never receive a binding with null fields.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

public final class MediaSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final LinearLayout localImg;

  @NonNull
  public final LinearLayout localVideo;

  @NonNull
  public final LinearLayout lx;

  @NonNull
  public final LinearLayout pz;

  private MediaSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull LinearLayout localImg, @NonNull LinearLayout localVideo, @NonNull LinearLayout lx,
      @NonNull LinearLayout pz) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.localImg = localImg;
    this.localVideo = localVideo;
    this.lx = lx;
    this.pz = pz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView attaches the root, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.media_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaSelectDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // IDs are checked in the order cancle, local_img, local_video, lx, pz; the first one missing
    // is the one reported.
    missingId: {
      id = R.id.cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.local_img;
      LinearLayout localImg = rootView.findViewById(id);
      if (localImg == null) {
        break missingId;
      }

      id = R.id.local_video;
      LinearLayout localVideo = rootView.findViewById(id);
      if (localVideo == null) {
        break missingId;
      }

      id = R.id.lx;
      LinearLayout lx = rootView.findViewById(id);
      if (lx == null) {
        break missingId;
      }

      id = R.id.pz;
      LinearLayout pz = rootView.findViewById(id);
      if (pz == null) {
        break missingId;
      }

      // Both the root cast and the field types require these IDs to sit on LinearLayouts, except
      // cancle, which must be a TextView. A different class throws ClassCastException.
      return new MediaSelectDialogBinding((LinearLayout) rootView, cancle, localImg, localVideo, lx,
          pz);
    }
    // Turns the numeric ID into its package:type/entry name so the message reads as the layout
    // name, such as id/local_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
