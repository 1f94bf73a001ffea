/*
 * Binds a gift floating-screen layout whose views are added straight into a parent supplied by the
 * caller, with no root of their own. inflate attaches the inflated content to that parent and then
 * binds against it, so getRoot returns the parent itself. bind looks up two guidelines, a
 * placeholder image and two text views by id, and throws if any of them is missing.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ViewLiveStudioGiftFloatingScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final AppCompatImageView ivBgPlaceHolder;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvToWatch;

  private ViewLiveStudioGiftFloatingScreenBinding(@NonNull View rootView,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull AppCompatImageView ivBgPlaceHolder, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvToWatch) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.ivBgPlaceHolder = ivBgPlaceHolder;
    this.tvContent = tvContent;
    this.tvToWatch = tvToWatch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioGiftFloatingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are added to it and bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to the non-null parent, so its return value is
    // not used; the children are found through the parent instead.
    inflater.inflate(R.layout.view_live_studio_gift_floating_screen, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioGiftFloatingScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.guide_line_1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line_2;
      Guideline guideLine2 = rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.iv_bg_place_holder;
      AppCompatImageView ivBgPlaceHolder = rootView.findViewById(id);
      if (ivBgPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_to_watch;
      AppCompatTextView tvToWatch = rootView.findViewById(id);
      if (tvToWatch == null) {
        break missingId;
      }

      // rootView is stored as given, without a cast, so any View that contains these five ids can
      // be bound.
      return new ViewLiveStudioGiftFloatingScreenBinding(rootView, guideLine1, guideLine2,
          ivBgPlaceHolder, tvContent, tvToWatch);
    }
    // Example: if only tv_to_watch is absent, the first four lookups succeed, id is left at
    // R.id.tv_to_watch, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
