/*
 * Binds the mic phone living layout's wave view, logo image and hint text. inflate attaches the
 * layout to a caller-supplied parent and binds against that parent, which becomes the root. bind
 * throws, naming the first of the three ids it cannot find.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.mic.AcousticWaveView;

import java.util.Objects;

public final class ViewMicPhoneLiving2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as the custom AcousticWaveView. A view with this id but another class throws
   * ClassCastException during bind rather than a missing-view error.
   */
  @NonNull
  public final AcousticWaveView avWaveView;

  /**
   * A plain ImageView, unlike the AppCompat types elsewhere, so whatever view holds this id must
   * be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView rvMicUserLogo;

  @NonNull
  public final AppCompatTextView tvMicLivingHint;

  private ViewMicPhoneLiving2Binding(@NonNull View rootView,
      @NonNull AcousticWaveView avWaveView, @NonNull ImageView rvMicUserLogo,
      @NonNull AppCompatTextView tvMicLivingHint) {
    this.rootView = rootView;
    this.avWaveView = avWaveView;
    this.rvMicUserLogo = rvMicUserLogo;
    this.tvMicLivingHint = tvMicLivingHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMicPhoneLiving2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating, because bind then searches
    // parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_mic_phone_living2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMicPhoneLiving2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run wave view, then logo, then hint text, and the first null stops the search.
    missingId: {
      id = R.id.av_wave_view;
      AcousticWaveView avWaveView = rootView.findViewById(id);
      if (avWaveView == null) {
        break missingId;
      }

      id = R.id.rv_mic_user_logo;
      ImageView rvMicUserLogo = rootView.findViewById(id);
      if (rvMicUserLogo == null) {
        break missingId;
      }

      id = R.id.tv_mic_living_hint;
      AppCompatTextView tvMicLivingHint = rootView.findViewById(id);
      if (tvMicLivingHint == null) {
        break missingId;
      }

      return new ViewMicPhoneLiving2Binding(rootView, avWaveView, rvMicUserLogo, tvMicLivingHint);
    }
    // For example, with av_wave_view present but rv_mic_user_logo absent, the message names
    // rv_mic_user_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
