/*
 * Holds typed references to a ConstraintLayout bottom bar with a background image and four
 * numbered sets of views: a Group, a normal icon, a pressed icon, a number text and a label text
 * per index. inflate creates the layout and passes its root to bind. bind resolves all 21 children
 * by ID in a fixed order and only then calls the private constructor; the first absent ID aborts
 * binding with a NullPointerException. All fields are final and non-null once construction
 * succeeds.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

public final class ViewBottomNavigationFuRongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to each view it references, so one
   * call can show or hide several views together.
   */
  @NonNull
  public final Group groupTab1;

  @NonNull
  public final Group groupTab2;

  @NonNull
  public final Group groupTab3;

  @NonNull
  public final Group groupTab4;

  @NonNull
  public final AppCompatImageView ivBg;

  /**
   * The digit suffix is the only link between fields of the same index; the binding stores
   * whatever view each ID resolves to and enforces no relation between them.
   */
  @NonNull
  public final AppCompatImageView ivTabIconNormal1;

  @NonNull
  public final AppCompatImageView ivTabIconNormal2;

  @NonNull
  public final AppCompatImageView ivTabIconNormal3;

  @NonNull
  public final AppCompatImageView ivTabIconNormal4;

  @NonNull
  public final AppCompatImageView ivTabIconPress1;

  @NonNull
  public final AppCompatImageView ivTabIconPress2;

  @NonNull
  public final AppCompatImageView ivTabIconPress3;

  @NonNull
  public final AppCompatImageView ivTabIconPress4;

  @NonNull
  public final AppCompatTextView tvNumber1;

  @NonNull
  public final AppCompatTextView tvNumber2;

  @NonNull
  public final AppCompatTextView tvNumber3;

  @NonNull
  public final AppCompatTextView tvNumber4;

  @NonNull
  public final AppCompatTextView tvTabText1;

  @NonNull
  public final AppCompatTextView tvTabText2;

  @NonNull
  public final AppCompatTextView tvTabText3;

  @NonNull
  public final AppCompatTextView tvTabText4;

  /**
   * Most parameters share a type, so bind must pass arguments in exactly this order. Swapping two,
   * say tvNumber1 and tvTabText1, still compiles and binds the wrong views.
   */
  private ViewBottomNavigationFuRongBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupTab1, @NonNull Group groupTab2, @NonNull Group groupTab3,
      @NonNull Group groupTab4, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivTabIconNormal1, @NonNull AppCompatImageView ivTabIconNormal2,
      @NonNull AppCompatImageView ivTabIconNormal3, @NonNull AppCompatImageView ivTabIconNormal4,
      @NonNull AppCompatImageView ivTabIconPress1, @NonNull AppCompatImageView ivTabIconPress2,
      @NonNull AppCompatImageView ivTabIconPress3, @NonNull AppCompatImageView ivTabIconPress4,
      @NonNull AppCompatTextView tvNumber1, @NonNull AppCompatTextView tvNumber2,
      @NonNull AppCompatTextView tvNumber3, @NonNull AppCompatTextView tvNumber4,
      @NonNull AppCompatTextView tvTabText1, @NonNull AppCompatTextView tvTabText2,
      @NonNull AppCompatTextView tvTabText3, @NonNull AppCompatTextView tvTabText4) {
    // Stored without checks; non-null holds because bind constructs only after every lookup
    // returned a view.
    this.rootView = rootView;
    this.groupTab1 = groupTab1;
    this.groupTab2 = groupTab2;
    this.groupTab3 = groupTab3;
    this.groupTab4 = groupTab4;
    this.ivBg = ivBg;
    this.ivTabIconNormal1 = ivTabIconNormal1;
    this.ivTabIconNormal2 = ivTabIconNormal2;
    this.ivTabIconNormal3 = ivTabIconNormal3;
    this.ivTabIconNormal4 = ivTabIconNormal4;
    this.ivTabIconPress1 = ivTabIconPress1;
    this.ivTabIconPress2 = ivTabIconPress2;
    this.ivTabIconPress3 = ivTabIconPress3;
    this.ivTabIconPress4 = ivTabIconPress4;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvTabText1 = tvTabText1;
    this.tvTabText2 = tvTabText2;
    this.tvTabText3 = tvTabText3;
    this.tvTabText4 = tvTabText4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view instance bind received, so it is the layout root, not the parent
    // passed to inflate.
    return rootView;
  }

  @NonNull
  public static ViewBottomNavigationFuRongBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view with no parent-derived layout params; the caller is responsible
    // for adding getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavigationFuRongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the bar's root instead of parent. parent still
    // supplies layout params, and attaching happens in the next step, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_bottom_navigation_fu_rong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavigationFuRongBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run groups first, then background, normal icons, pressed icons, numbers and
      // labels. When several IDs are absent only the earliest in this order is reported, e.g.
      // group_tab_2 over iv_bg.
      id = R.id.group_tab_1;
      Group groupTab1 = rootView.findViewById(id);
      if (groupTab1 == null) {
        break missingId;
      }

      id = R.id.group_tab_2;
      Group groupTab2 = rootView.findViewById(id);
      if (groupTab2 == null) {
        break missingId;
      }

      id = R.id.group_tab_3;
      Group groupTab3 = rootView.findViewById(id);
      if (groupTab3 == null) {
        break missingId;
      }

      id = R.id.group_tab_4;
      Group groupTab4 = rootView.findViewById(id);
      if (groupTab4 == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon_normal_1;
      AppCompatImageView ivTabIconNormal1 = rootView.findViewById(id);
      if (ivTabIconNormal1 == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon_normal_2;
      AppCompatImageView ivTabIconNormal2 = rootView.findViewById(id);
      if (ivTabIconNormal2 == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon_normal_3;
      AppCompatImageView ivTabIconNormal3 = rootView.findViewById(id);
      if (ivTabIconNormal3 == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon_normal_4;
      AppCompatImageView ivTabIconNormal4 = rootView.findViewById(id);
      if (ivTabIconNormal4 == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon_press_1;
      AppCompatImageView ivTabIconPress1 = rootView.findViewById(id);
      if (ivTabIconPress1 == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon_press_2;
      AppCompatImageView ivTabIconPress2 = rootView.findViewById(id);
      if (ivTabIconPress2 == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon_press_3;
      AppCompatImageView ivTabIconPress3 = rootView.findViewById(id);
      if (ivTabIconPress3 == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon_press_4;
      AppCompatImageView ivTabIconPress4 = rootView.findViewById(id);
      if (ivTabIconPress4 == null) {
        break missingId;
      }

      id = R.id.tv_number_1;
      AppCompatTextView tvNumber1 = rootView.findViewById(id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_number_2;
      AppCompatTextView tvNumber2 = rootView.findViewById(id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_number_3;
      AppCompatTextView tvNumber3 = rootView.findViewById(id);
      if (tvNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_number_4;
      AppCompatTextView tvNumber4 = rootView.findViewById(id);
      if (tvNumber4 == null) {
        break missingId;
      }

      id = R.id.tv_tab_text_1;
      AppCompatTextView tvTabText1 = rootView.findViewById(id);
      if (tvTabText1 == null) {
        break missingId;
      }

      id = R.id.tv_tab_text_2;
      AppCompatTextView tvTabText2 = rootView.findViewById(id);
      if (tvTabText2 == null) {
        break missingId;
      }

      id = R.id.tv_tab_text_3;
      AppCompatTextView tvTabText3 = rootView.findViewById(id);
      if (tvTabText3 == null) {
        break missingId;
      }

      id = R.id.tv_tab_text_4;
      AppCompatTextView tvTabText4 = rootView.findViewById(id);
      if (tvTabText4 == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed. The cast requires the root to be a
      // ConstraintLayout; otherwise ClassCastException is thrown even though every child was
      // found.
      return new ViewBottomNavigationFuRongBinding((ConstraintLayout) rootView, groupTab1, groupTab2,
          groupTab3, groupTab4, ivBg, ivTabIconNormal1, ivTabIconNormal2, ivTabIconNormal3,
          ivTabIconNormal4, ivTabIconPress1, ivTabIconPress2, ivTabIconPress3, ivTabIconPress4,
          tvNumber1, tvNumber2, tvNumber3, tvNumber4, tvTabText1, tvTabText2, tvTabText3, tvTabText4
          );
    }
    // id is the ID of the first failed lookup. If only iv_tab_icon_press_3 is missing, the eleven
    // earlier lookups pass, id was just set to it, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
