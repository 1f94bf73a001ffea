/*
 * Gives typed access to a chat input panel laid out in a ConstraintLayout: three
 * ConstraintLayouts, an edit text, six FuroImageButton views, a LoadingView, an image view named
 * space and a text view. inflate builds the layout and passes its root to bind. bind looks up all
 * 13 children by ID and constructs the binding only if every one is found; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;
import com.brivatix.ui.view.FuroImageButton;
import com.brivatix.ui.view.LoadingView;

public final class ViewChatInputPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAction;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clEditor;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final FuroImageButton ibGift;

  @NonNull
  public final FuroImageButton ibImage;

  @NonNull
  public final FuroImageButton ibRedEnvelopes;

  @NonNull
  public final FuroImageButton ibTransfer;

  @NonNull
  public final FuroImageButton ibVideo;

  @NonNull
  public final FuroImageButton ivSend;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final AppCompatImageView space;

  @NonNull
  public final AppCompatTextView tvOpen;

  /**
   * Six FuroImageButton and three ConstraintLayout parameters sit side by side, so the argument
   * order in bind must mirror this list. A swap such as ibGift with ibImage compiles but binds
   * each field to the other's view.
   */
  private ViewChatInputPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAction, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clEditor, @NonNull AppCompatEditText etInput,
      @NonNull FuroImageButton ibGift, @NonNull FuroImageButton ibImage,
      @NonNull FuroImageButton ibRedEnvelopes, @NonNull FuroImageButton ibTransfer,
      @NonNull FuroImageButton ibVideo, @NonNull FuroImageButton ivSend,
      @NonNull LoadingView loading, @NonNull AppCompatImageView space,
      @NonNull AppCompatTextView tvOpen) {
    // Fields are assigned unchecked; non-null is guaranteed because bind constructs only after
    // each lookup returned a view.
    this.rootView = rootView;
    this.clAction = clAction;
    this.clBottom = clBottom;
    this.clEditor = clEditor;
    this.etInput = etInput;
    this.ibGift = ibGift;
    this.ibImage = ibImage;
    this.ibRedEnvelopes = ibRedEnvelopes;
    this.ibTransfer = ibTransfer;
    this.ibVideo = ibVideo;
    this.ivSend = ivSend;
    this.loading = loading;
    this.space = space;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the panel's root rather than parent, which bind
    // requires. Attaching is done separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_chat_input_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatInputPanelBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order matters only for reporting. If et_input and tv_open are both absent, the three
      // containers pass, et_input fails fourth and tv_open is never looked up.
      id = R.id.cl_action;
      ConstraintLayout clAction = rootView.findViewById(id);
      if (clAction == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_editor;
      ConstraintLayout clEditor = rootView.findViewById(id);
      if (clEditor == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ib_gift;
      FuroImageButton ibGift = rootView.findViewById(id);
      if (ibGift == null) {
        break missingId;
      }

      id = R.id.ib_image;
      FuroImageButton ibImage = rootView.findViewById(id);
      if (ibImage == null) {
        break missingId;
      }

      id = R.id.ib_red_envelopes;
      FuroImageButton ibRedEnvelopes = rootView.findViewById(id);
      if (ibRedEnvelopes == null) {
        break missingId;
      }

      id = R.id.ib_transfer;
      FuroImageButton ibTransfer = rootView.findViewById(id);
      if (ibTransfer == null) {
        break missingId;
      }

      id = R.id.ib_video;
      FuroImageButton ibVideo = rootView.findViewById(id);
      if (ibVideo == null) {
        break missingId;
      }

      id = R.id.iv_send;
      FuroImageButton ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.space;
      AppCompatImageView space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_open;
      AppCompatTextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // Runs only when all 13 lookups succeed; the cast needs the root to be a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new ViewChatInputPanelBinding((ConstraintLayout) rootView, clAction, clBottom,
          clEditor, etInput, ibGift, ibImage, ibRedEnvelopes, ibTransfer, ibVideo, ivSend, loading,
          space, tvOpen);
    }
    // id holds the failed lookup's ID. For example, a missing loading view stops binding after ten
    // passes, so the message ends with id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
