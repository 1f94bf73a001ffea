/*
 * Gives typed access to the views of the layout_left_bottom_component layout, so callers never
 * repeat ID lookups or casts. inflate adds that layout's views to a caller-supplied parent and
 * then passes the parent to bind. bind searches it for eight required views by ID in a fixed
 * order. It either returns a binding holding all eight or throws a NullPointerException naming the
 * first ID it could not find. Every field is final and set once in the private constructor, and
 * only bind calls that constructor.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

import java.util.Objects;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot.
 */
public final class LayoutLeftBottomComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout commentChannelLayout;

  @NonNull
  public final AppCompatCheckedTextView commentFansChannel;

  @NonNull
  public final View commentFansNewMsg;

  @NonNull
  public final AppCompatCheckedTextView commentPublicChannel;

  @NonNull
  public final View commentPublicNewMsg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView userJoinNameTv;

  @NonNull
  public final FrameLayout userJoinNameTvContainer;

  /**
   * Private so that instances come only from bind, which has already confirmed that each argument
   * is non-null.
   */
  private LayoutLeftBottomComponentBinding(@NonNull View rootView,
      @NonNull RelativeLayout commentChannelLayout,
      @NonNull AppCompatCheckedTextView commentFansChannel, @NonNull View commentFansNewMsg,
      @NonNull AppCompatCheckedTextView commentPublicChannel, @NonNull View commentPublicNewMsg,
      @NonNull RecyclerView recyclerView, @NonNull TextView userJoinNameTv,
      @NonNull FrameLayout userJoinNameTvContainer) {
    this.rootView = rootView;
    this.commentChannelLayout = commentChannelLayout;
    this.commentFansChannel = commentFansChannel;
    this.commentFansNewMsg = commentFansNewMsg;
    this.commentPublicChannel = commentPublicChannel;
    this.commentPublicNewMsg = commentPublicNewMsg;
    this.recyclerView = recyclerView;
    this.userJoinNameTv = userJoinNameTv;
    this.userJoinNameTvContainer = userJoinNameTvContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * inflate(int, ViewGroup) with a non-null parent attaches the layout's views to that parent, and
   * bind then searches the parent, so getRoot returns the parent. The null check throws
   * NullPointerException with the message "parent" before any inflation is attempted.
   */
  @NonNull
  public static LayoutLeftBottomComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_left_bottom_component, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLeftBottomComponentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and id still holds
    // the failing ID. For example, if comment_fans_channel and recycler_view are both absent, only
    // comment_fans_channel is reported, because it is checked first.
    missingId: {
      id = R.id.comment_channel_layout;
      // findViewById searches rootView and its descendants. If the view found with this ID is not
      // a RelativeLayout, the assignment throws ClassCastException instead of reaching the null
      // check.
      RelativeLayout commentChannelLayout = rootView.findViewById(id);
      if (commentChannelLayout == null) {
        break missingId;
      }

      id = R.id.comment_fans_channel;
      AppCompatCheckedTextView commentFansChannel = rootView.findViewById(id);
      if (commentFansChannel == null) {
        break missingId;
      }

      id = R.id.comment_fans_new_msg;
      View commentFansNewMsg = rootView.findViewById(id);
      if (commentFansNewMsg == null) {
        break missingId;
      }

      id = R.id.comment_public_channel;
      AppCompatCheckedTextView commentPublicChannel = rootView.findViewById(id);
      if (commentPublicChannel == null) {
        break missingId;
      }

      id = R.id.comment_public_new_msg;
      View commentPublicNewMsg = rootView.findViewById(id);
      if (commentPublicNewMsg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.user_join_name_tv;
      TextView userJoinNameTv = rootView.findViewById(id);
      if (userJoinNameTv == null) {
        break missingId;
      }

      id = R.id.user_join_name_tv_container;
      FrameLayout userJoinNameTvContainer = rootView.findViewById(id);
      if (userJoinNameTvContainer == null) {
        break missingId;
      }

      return new LayoutLeftBottomComponentBinding(rootView, commentChannelLayout,
          commentFansChannel, commentFansNewMsg, commentPublicChannel, commentPublicNewMsg,
          recyclerView, userJoinNameTv, userJoinNameTvContainer);
    }
    // getResourceName turns the integer ID into its package:type/entry name. The message therefore
    // names the layout ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
