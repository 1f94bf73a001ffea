/*
 * Binds a loudspeaker container that holds two LoudspeakerItemView runways, one horn runway and
 * one other runway, inflated directly into a parent. inflate adds the content to the given parent
 * and binds against it, so the binding's root is that parent. bind fails with a
 * NullPointerException naming the first runway id it cannot find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.LoudspeakerItemView;

public final class ViewLiveStudioLoudspeakerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoudspeakerItemView loudspeakerHornRunway;

  @NonNull
  public final LoudspeakerItemView loudspeakerOtherRunway;

  private ViewLiveStudioLoudspeakerBinding(@NonNull View rootView,
      @NonNull LoudspeakerItemView loudspeakerHornRunway,
      @NonNull LoudspeakerItemView loudspeakerOtherRunway) {
    this.rootView = rootView;
    this.loudspeakerHornRunway = loudspeakerHornRunway;
    this.loudspeakerOtherRunway = loudspeakerOtherRunway;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioLoudspeakerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the content would have nowhere to attach, and bind would have no view to
    // search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_studio_loudspeaker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioLoudspeakerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of lookups only affects the error: if both runways are missing, the horn
      // runway's id is the one reported.
      id = R.id.loudspeaker_horn_runway;
      LoudspeakerItemView loudspeakerHornRunway = rootView.findViewById(id);
      if (loudspeakerHornRunway == null) {
        break missingId;
      }

      id = R.id.loudspeaker_other_runway;
      LoudspeakerItemView loudspeakerOtherRunway = rootView.findViewById(id);
      if (loudspeakerOtherRunway == null) {
        break missingId;
      }

      return new ViewLiveStudioLoudspeakerBinding(rootView, loudspeakerHornRunway,
          loudspeakerOtherRunway);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
