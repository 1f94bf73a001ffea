/*
 * Gives typed access to the btn_agree_link_mic button, the recycler_view list, the title and the
 * view_line view of the dialog_link_mic_anchor layout. Both inflate overloads inflate the layout
 * and pass its root to bind, which looks the four views up by id in a fixed order and builds the
 * instance. Bind can also wrap a tree inflated elsewhere.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

public final class DialogLinkMicAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAgreeLinkMic;

  /**
   * Only the reference is held; the adapter and layout manager are set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so a view of any class with the view_line id passes the lookup.
   */
  @NonNull
  public final View viewLine;

  private DialogLinkMicAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAgreeLinkMic, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnAgreeLinkMic = btnAgreeLinkMic;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkMicAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkMicAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value for bind; attaching happens just below,
    // and a null parent with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_link_mic_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkMicAnchorBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Example: with btn_agree_link_mic and recycler_view present but tv_title absent, id is
    // R.id.tv_title at the break, view_line is never checked, and the exception names tv_title.
    missingId: {
      id = R.id.btn_agree_link_mic;
      AppCompatButton btnAgreeLinkMic = rootView.findViewById(id);
      if (btnAgreeLinkMic == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException unless bind was given a ConstraintLayout.
      return new DialogLinkMicAnchorBinding((ConstraintLayout) rootView, btnAgreeLinkMic,
          recyclerView, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
