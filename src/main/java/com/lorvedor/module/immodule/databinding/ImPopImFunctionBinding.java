/*
 * Binds the im_pop_im_function layout, whose root is itself an LCardView holding a text view. bind
 * reuses the root as the content field and looks up only content_text, so rootView and content
 * refer to the same object.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.immodule.R;

import www.linwg.org.lib.LCardView;

public final class ImPopImFunctionBinding implements ViewBinding {
  @NonNull
  private final LCardView rootView;

  @NonNull
  public final LCardView content;

  @NonNull
  public final AppCompatTextView contentText;

  /**
   * rootView and content receive the same LCardView from bind.
   */
  private ImPopImFunctionBinding(@NonNull LCardView rootView, @NonNull LCardView content,
      @NonNull AppCompatTextView contentText) {
    this.rootView = rootView;
    this.content = content;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImPopImFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImPopImFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned as is, so bind can treat it as the card.
    View root = inflater.inflate(R.layout.im_pop_im_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImPopImFunctionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the exception.
    int id;
    missingId: {
      // No lookup is needed for content because the root is the card. This cast throws
      // ClassCastException before any search if the root is not an LCardView.
      LCardView content = (LCardView) rootView;

      id = R.id.content_text;
      // content_text is the only id that can be missing, so it is the only name the exception can
      // report.
      AppCompatTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      return new ImPopImFunctionBinding((LCardView) rootView, content, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
