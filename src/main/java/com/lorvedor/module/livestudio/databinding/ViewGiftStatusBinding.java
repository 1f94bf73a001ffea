/*
 * Binds the gift status layout: inflate builds R.layout.view_gift_status and passes the tree to
 * bind, which resolves a download progress view and two text views by id and throws on the first
 * one it cannot find. The root is cast to ConstraintLayout only when the binding is built, after
 * all three lookups succeed.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.GiftDownloadProgressView;

public final class ViewGiftStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GiftDownloadProgressView giftDownloadProgressView;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final TextView tvInfo;

  private ViewGiftStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull GiftDownloadProgressView giftDownloadProgressView,
      @NonNull AppCompatTextView tvDownload, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.giftDownloadProgressView = giftDownloadProgressView;
    this.tvDownload = tvDownload;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the view is added by addView
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_gift_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in a fixed order, gift_download_progress_view, then tv_download, then tv_info,
    // so with several views absent only the first of these is named in the exception.
    missingId: {
      id = R.id.gift_download_progress_view;
      GiftDownloadProgressView giftDownloadProgressView = rootView.findViewById(id);
      if (giftDownloadProgressView == null) {
        break missingId;
      }

      id = R.id.tv_download;
      AppCompatTextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, so a root of another type with all three ids
      // present throws ClassCastException, not the missing-view exception.
      return new ViewGiftStatusBinding((ConstraintLayout) rootView, giftDownloadProgressView,
          tvDownload, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
