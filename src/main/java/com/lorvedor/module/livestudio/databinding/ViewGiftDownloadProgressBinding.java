/*
 * Binds view_gift_download_progress in a different way from the other bindings. There is no
 * standalone inflate: the layout is always inflated directly into a required parent, and that
 * parent becomes the root. bind then searches the parent for the progress bar and the two text
 * views, and throws if any of them is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

import java.util.Objects;

public final class ViewGiftDownloadProgressBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is the caller's parent, whose concrete type is not
   * fixed by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  private ViewGiftDownloadProgressBinding(@NonNull View rootView,
      @NonNull ProgressBar pbDownload, @NonNull TextView tvProgress, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.pbDownload = pbDownload;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" before inflating, so a null parent
    // never reaches the inflater.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflater adds the inflated views to parent. Its
    // return value is not needed because bind is run on parent.
    inflater.inflate(R.layout.view_gift_download_progress, parent);
    // The search starts at parent, so a view already inside parent with one of these ids could be
    // found in place of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ViewGiftDownloadProgressBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The three ids are checked in order. The first missing one ends the block and is the only one
    // named in the exception.
    missingId: {
      id = R.id.pb_download;
      ProgressBar pbDownload = (ProgressBar) rootView.findViewById(id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ViewGiftDownloadProgressBinding(rootView, pbDownload, tvProgress, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
