/*
 * Binds the fragment_im_chat layout to typed fields: a ConstraintLayout root, a
 * ChatInputPanelView, a CustomToolBar, an IMChatContentListView, a SlideInOutView2, a nested
 * ConstraintLayout clFollowView and four AppCompatTextViews. The view types come from several
 * packages, but all are found the same way. bind checks nine ids in sequence and, at the first
 * null, converts the pending id to its resource name and throws. Callers get an instance only
 * through inflate or bind, and the private constructor sets each field once.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.brivatix.resources.view.SlideInOutView2;
import com.brivatix.ui.view.ChatInputPanelView;
import com.brivatix.ui.view.CustomToolBar;
import com.renrovia.im.view.IMChatContentListView;

public final class FragmentImChatBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as ConstraintLayout, so callers can use
   * ConstraintLayout methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatInputPanelView chatInputPanelView;

  @NonNull
  public final ConstraintLayout clFollowView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final IMChatContentListView imChatContentListView;

  @NonNull
  public final SlideInOutView2 slideInOutView2;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final AppCompatTextView tvFollowDesc;

  @NonNull
  public final AppCompatTextView tvFollowTitle;

  @NonNull
  public final AppCompatTextView tvTip;

  private FragmentImChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatInputPanelView chatInputPanelView, @NonNull ConstraintLayout clFollowView,
      @NonNull CustomToolBar customToolBar, @NonNull IMChatContentListView imChatContentListView,
      @NonNull SlideInOutView2 slideInOutView2, @NonNull AppCompatTextView tvFollow,
      @NonNull AppCompatTextView tvFollowDesc, @NonNull AppCompatTextView tvFollowTitle,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.chatInputPanelView = chatInputPanelView;
    this.clFollowView = clFollowView;
    this.customToolBar = customToolBar;
    this.imChatContentListView = imChatContentListView;
    this.slideInOutView2 = slideInOutView2;
    this.tvFollow = tvFollow;
    this.tvFollowDesc = tvFollowDesc;
    this.tvFollowTitle = tvFollowTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so layout params declared on the layout's root are
    // not applied and the result is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only provides layout params at this step; the view is attached
    // only when the flag is set.
    View root = inflater.inflate(R.layout.fragment_im_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImChatBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If, say, the first four lookups succeed and slide_in_out_view2 is absent, the break leaves
    // id at R.id.slide_in_out_view2. The message then reports that name, and the later ids are
    // never looked up.
    missingId: {
      id = R.id.chat_input_panel_view;
      ChatInputPanelView chatInputPanelView = rootView.findViewById(id);
      if (chatInputPanelView == null) {
        break missingId;
      }

      id = R.id.cl_follow_view;
      // clFollowView must be a ConstraintLayout inside the root; a view with this id but of
      // another type fails with ClassCastException at this assignment.
      ConstraintLayout clFollowView = rootView.findViewById(id);
      if (clFollowView == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = rootView.findViewById(id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.im_chat_content_list_view;
      IMChatContentListView imChatContentListView = rootView.findViewById(id);
      if (imChatContentListView == null) {
        break missingId;
      }

      id = R.id.slide_in_out_view2;
      SlideInOutView2 slideInOutView2 = rootView.findViewById(id);
      if (slideInOutView2 == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      AppCompatTextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_desc;
      AppCompatTextView tvFollowDesc = rootView.findViewById(id);
      if (tvFollowDesc == null) {
        break missingId;
      }

      id = R.id.tv_follow_title;
      AppCompatTextView tvFollowTitle = rootView.findViewById(id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Views of the same type, such as the
      // four AppCompatTextViews, would still compile if swapped, so this order must be kept in
      // step with the parameter list.
      return new FragmentImChatBinding((ConstraintLayout) rootView, chatInputPanelView,
          clFollowView, customToolBar, imChatContentListView, slideInOutView2, tvFollow,
          tvFollowDesc, tvFollowTitle, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
