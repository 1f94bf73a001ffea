/*
 * Binds a layout containing one text view to a typed field. inflate adds the layout's views
 * straight into the given parent and then binds that parent, so getRoot returns the parent itself.
 * bind finds the view by ID and throws if it is absent.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

import java.util.Objects;

public final class ViewTextPage2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView pageText;

  private ViewTextPage2Binding(@NonNull View rootView, @NonNull TextView pageText) {
    this.rootView = rootView;
    this.pageText = pageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextPage2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, with a message naming "parent", because the layout is inflated
    // into it and it becomes the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_text_page2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTextPage2Binding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the ID that was not found.
    int id;
    // A failed lookup breaks out to the error path with id still set to the missing ID; if every
    // lookup succeeds, the method returns inside the block.
    missingId: {
      id = R.id.page_text;
      TextView pageText = rootView.findViewById(id);
      if (pageText == null) {
        break missingId;
      }

      return new ViewTextPage2Binding(rootView, pageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
