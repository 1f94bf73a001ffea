/*
 * Gives typed, null-checked access to the views of the anchor_live_end_layout layout, so callers
 * can reach them without repeated lookups. Both inflate overloads build the view tree from that
 * layout and hand its root to bind. Bind looks up seventeen views by id in a fixed order and
 * passes them, with the root, to the private constructor. Bind can also wrap a tree inflated
 * elsewhere. Every reference is final, so one instance stays tied to one view tree.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.brivatix.ui.view.BlurryImageView;

/**
 * Implementing ViewBinding lets code that works on any binding get the root view through getRoot.
 */
public final class AnchorLiveEndLayoutBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it receives to ConstraintLayout, so a layout with a
   * different root type fails there rather than later.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper; it is looked up and held like the visible views, so its id must
   * exist in the layout too or bind throws.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView endInfo;

  @NonNull
  public final AppCompatImageView frLiveEndingClose;

  @NonNull
  public final LinearLayout frLiveEndingDataLayout;

  @NonNull
  public final AppCompatTextView frLiveEndingDesc;

  @NonNull
  public final AppCompatTextView frLiveEndingEncourage;

  @NonNull
  public final AppCompatTextView frLiveEndingFlowerCount;

  @NonNull
  public final AppCompatTextView frLiveEndingFollowBt;

  @NonNull
  public final ImageView frLiveEndingHead;

  @NonNull
  public final AppCompatTextView frLiveEndingHint;

  @NonNull
  public final AppCompatTextView frLiveEndingLikeCount;

  @NonNull
  public final AppCompatTextView frLiveEndingName;

  /**
   * Only the reference is held; setting an adapter and layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView frLiveEndingRv;

  @NonNull
  public final AppCompatTextView frLiveEndingTitle;

  @NonNull
  public final AppCompatTextView frLiveEndingWatchCount;

  @NonNull
  public final LinearLayout liveEndLine;

  /**
   * Declared as BlurryImageView, so the view with this id must be of that class or the assignment
   * in bind throws a ClassCastException.
   */
  @NonNull
  public final BlurryImageView livingEndHeadProfile;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private AnchorLiveEndLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatTextView endInfo, @NonNull AppCompatImageView frLiveEndingClose,
      @NonNull LinearLayout frLiveEndingDataLayout, @NonNull AppCompatTextView frLiveEndingDesc,
      @NonNull AppCompatTextView frLiveEndingEncourage,
      @NonNull AppCompatTextView frLiveEndingFlowerCount,
      @NonNull AppCompatTextView frLiveEndingFollowBt, @NonNull ImageView frLiveEndingHead,
      @NonNull AppCompatTextView frLiveEndingHint, @NonNull AppCompatTextView frLiveEndingLikeCount,
      @NonNull AppCompatTextView frLiveEndingName, @NonNull RecyclerView frLiveEndingRv,
      @NonNull AppCompatTextView frLiveEndingTitle,
      @NonNull AppCompatTextView frLiveEndingWatchCount, @NonNull LinearLayout liveEndLine,
      @NonNull BlurryImageView livingEndHeadProfile) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.endInfo = endInfo;
    this.frLiveEndingClose = frLiveEndingClose;
    this.frLiveEndingDataLayout = frLiveEndingDataLayout;
    this.frLiveEndingDesc = frLiveEndingDesc;
    this.frLiveEndingEncourage = frLiveEndingEncourage;
    this.frLiveEndingFlowerCount = frLiveEndingFlowerCount;
    this.frLiveEndingFollowBt = frLiveEndingFollowBt;
    this.frLiveEndingHead = frLiveEndingHead;
    this.frLiveEndingHint = frLiveEndingHint;
    this.frLiveEndingLikeCount = frLiveEndingLikeCount;
    this.frLiveEndingName = frLiveEndingName;
    this.frLiveEndingRv = frLiveEndingRv;
    this.frLiveEndingTitle = frLiveEndingTitle;
    this.frLiveEndingWatchCount = frLiveEndingWatchCount;
    this.liveEndLine = liveEndLine;
    this.livingEndHeadProfile = livingEndHeadProfile;
  }

  /**
   * Returns the same object that was passed to bind, typed as ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater drops the layout_* attributes of the XML root, so whoever attaches
   * the returned root must give it layout params.
   */
  @NonNull
  public static AnchorLiveEndLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorLiveEndLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater uses the parent only to build layout params and
    // returns the inflated root itself; with true it would return the parent, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.anchor_live_end_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorLiveEndLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found; full success returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.barrier;
      // findViewById searches rootView and all its descendants, and its generic result is cast to
      // the declared type by inference, so a view of the wrong class throws ClassCastException
      // here instead of yielding null.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.endInfo;
      AppCompatTextView endInfo = rootView.findViewById(id);
      if (endInfo == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_close;
      AppCompatImageView frLiveEndingClose = rootView.findViewById(id);
      if (frLiveEndingClose == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_data_layout;
      LinearLayout frLiveEndingDataLayout = rootView.findViewById(id);
      if (frLiveEndingDataLayout == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_desc;
      AppCompatTextView frLiveEndingDesc = rootView.findViewById(id);
      if (frLiveEndingDesc == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_encourage;
      AppCompatTextView frLiveEndingEncourage = rootView.findViewById(id);
      if (frLiveEndingEncourage == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_flower_count;
      AppCompatTextView frLiveEndingFlowerCount = rootView.findViewById(id);
      if (frLiveEndingFlowerCount == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_follow_bt;
      AppCompatTextView frLiveEndingFollowBt = rootView.findViewById(id);
      if (frLiveEndingFollowBt == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_head;
      ImageView frLiveEndingHead = rootView.findViewById(id);
      if (frLiveEndingHead == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_hint;
      AppCompatTextView frLiveEndingHint = rootView.findViewById(id);
      if (frLiveEndingHint == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_like_count;
      AppCompatTextView frLiveEndingLikeCount = rootView.findViewById(id);
      if (frLiveEndingLikeCount == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_name;
      AppCompatTextView frLiveEndingName = rootView.findViewById(id);
      if (frLiveEndingName == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_rv;
      RecyclerView frLiveEndingRv = rootView.findViewById(id);
      if (frLiveEndingRv == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_title;
      AppCompatTextView frLiveEndingTitle = rootView.findViewById(id);
      if (frLiveEndingTitle == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_watch_count;
      AppCompatTextView frLiveEndingWatchCount = rootView.findViewById(id);
      if (frLiveEndingWatchCount == null) {
        break missingId;
      }

      id = R.id.live_end_line;
      LinearLayout liveEndLine = rootView.findViewById(id);
      if (liveEndLine == null) {
        break missingId;
      }

      id = R.id.living_end_head_profile;
      BlurryImageView livingEndHeadProfile = rootView.findViewById(id);
      if (livingEndHeadProfile == null) {
        break missingId;
      }

      // If bind was handed a view that is not a ConstraintLayout, such as a child of this layout,
      // this cast throws ClassCastException even though every lookup succeeded.
      return new AnchorLiveEndLayoutBinding((ConstraintLayout) rootView, barrier, endInfo,
          frLiveEndingClose, frLiveEndingDataLayout, frLiveEndingDesc, frLiveEndingEncourage,
          frLiveEndingFlowerCount, frLiveEndingFollowBt, frLiveEndingHead, frLiveEndingHint,
          frLiveEndingLikeCount, frLiveEndingName, frLiveEndingRv, frLiveEndingTitle,
          frLiveEndingWatchCount, liveEndLine, livingEndHeadProfile);
    }
    // Example: if fr_live_ending_rv is absent, id holds R.id.fr_live_ending_rv at the break, the
    // later lookups are skipped, and getResourceName turns the id into a full name of the form
    // package:id/fr_live_ending_rv for the message; an id unknown to these resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
