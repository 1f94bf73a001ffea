/*
 * Gives typed access to the view_rank_list_tool_bar layout: two star images, a RadioGroup and six
 * radio buttons under a ConstraintLayout root. The inflate overloads build the tree unattached,
 * optionally add it to a parent, then call bind. bind looks up all nine ids in a fixed order and
 * constructs the binding only when every one is found. The first missing id in that order is the
 * one reported in the exception.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

public final class ViewRankListToolBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStarLeft;

  @NonNull
  public final AppCompatImageView ivStarRight;

  /**
   * The radio buttons are also bound as separate fields; bind looks each one up from the root
   * independently of radioGroup, so it does not check whether they sit inside it.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton rbAll;

  @NonNull
  public final AppCompatRadioButton rbLeft;

  @NonNull
  public final AppCompatRadioButton rbMonth;

  @NonNull
  public final AppCompatRadioButton rbRight;

  @NonNull
  public final AppCompatRadioButton rbWeek;

  @NonNull
  public final AppCompatRadioButton rbYear;

  private ViewRankListToolBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStarLeft, @NonNull AppCompatImageView ivStarRight,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton rbAll,
      @NonNull AppCompatRadioButton rbLeft, @NonNull AppCompatRadioButton rbMonth,
      @NonNull AppCompatRadioButton rbRight, @NonNull AppCompatRadioButton rbWeek,
      @NonNull AppCompatRadioButton rbYear) {
    this.rootView = rootView;
    this.ivStarLeft = ivStarLeft;
    this.ivStarRight = ivStarRight;
    this.radioGroup = radioGroup;
    this.rbAll = rbAll;
    this.rbLeft = rbLeft;
    this.rbMonth = rbMonth;
    this.rbRight = rbRight;
    this.rbWeek = rbWeek;
    this.rbYear = rbYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankListToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankListToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached even when a parent is given, so addView below attaches it exactly once;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_rank_list_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRankListToolBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookup order decides the reported id: if both rb_week and rb_year were absent, the break at
    // rb_week leaves id set to it, so rb_week is the id named.
    missingId: {
      id = R.id.iv_star_left;
      AppCompatImageView ivStarLeft = rootView.findViewById(id);
      if (ivStarLeft == null) {
        break missingId;
      }

      id = R.id.iv_star_right;
      AppCompatImageView ivStarRight = rootView.findViewById(id);
      if (ivStarRight == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_all;
      AppCompatRadioButton rbAll = rootView.findViewById(id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_left;
      AppCompatRadioButton rbLeft = rootView.findViewById(id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_month;
      AppCompatRadioButton rbMonth = rootView.findViewById(id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rb_right;
      AppCompatRadioButton rbRight = rootView.findViewById(id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rb_week;
      AppCompatRadioButton rbWeek = rootView.findViewById(id);
      if (rbWeek == null) {
        break missingId;
      }

      id = R.id.rb_year;
      AppCompatRadioButton rbYear = rootView.findViewById(id);
      if (rbYear == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ViewRankListToolBarBinding((ConstraintLayout) rootView, ivStarLeft, ivStarRight,
          radioGroup, rbAll, rbLeft, rbMonth, rbRight, rbWeek, rbYear);
    }
    // getResourceName yields the full package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
