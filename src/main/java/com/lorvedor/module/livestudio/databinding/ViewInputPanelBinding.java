/*
 * Binds the input panel layout: inflate builds R.layout.view_input_panel and passes it to bind,
 * which looks up sixteen child views by id in a fixed order and throws on the first absent one.
 * Only after every lookup succeeds is the root cast to ConstraintLayout and stored twice, as the
 * private root and as viewRoot. Library view types such as the panel frame layout and the tag flow
 * layout are resolved the same way as platform views, by id with the type taken from the receiving
 * variable.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.lorvedor.module.livestudio.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ViewInputPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final AppCompatCheckBox ckBarrage;

  @NonNull
  public final ConstraintLayout clConsole;

  @NonNull
  public final ConstraintLayout clEmoji;

  @NonNull
  public final AppCompatEditText etEditor;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final KPSwitchFSPanelFrameLayout kpSwitchFsPanelFrameLayout;

  /**
   * Found on its own by id; bind does not check that rbBarrage, rbPublic and rbWorld sit inside
   * this group, only that each id exists under the root.
   */
  @NonNull
  public final RadioGroup radioGroupChannel;

  @NonNull
  public final AppCompatRadioButton rbBarrage;

  @NonNull
  public final AppCompatRadioButton rbPublic;

  @NonNull
  public final AppCompatRadioButton rbWorld;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewEmoji;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  /**
   * Same object as the private root, so getRoot and viewRoot return one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private ViewInputPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnSend,
      @NonNull AppCompatCheckBox ckBarrage, @NonNull ConstraintLayout clConsole,
      @NonNull ConstraintLayout clEmoji, @NonNull AppCompatEditText etEditor,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivSwitch,
      @NonNull KPSwitchFSPanelFrameLayout kpSwitchFsPanelFrameLayout,
      @NonNull RadioGroup radioGroupChannel, @NonNull AppCompatRadioButton rbBarrage,
      @NonNull AppCompatRadioButton rbPublic, @NonNull AppCompatRadioButton rbWorld,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewEmoji,
      @NonNull ScrollView scrollView, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ckBarrage = ckBarrage;
    this.clConsole = clConsole;
    this.clEmoji = clEmoji;
    this.etEditor = etEditor;
    this.ivDelete = ivDelete;
    this.ivSwitch = ivSwitch;
    this.kpSwitchFsPanelFrameLayout = kpSwitchFsPanelFrameLayout;
    this.radioGroupChannel = radioGroupChannel;
    this.rbBarrage = rbBarrage;
    this.rbPublic = rbPublic;
    this.rbWorld = rbWorld;
    this.recyclerView = recyclerView;
    this.recyclerViewEmoji = recyclerViewEmoji;
    this.scrollView = scrollView;
    this.tagFlowLayout = tagFlowLayout;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is created detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_input_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The order of lookups decides which id is reported; e.g. with both et_editor and scroll_view
    // absent the exception names et_editor, since it is checked fifth and scroll_view fifteenth.
    missingId: {
      id = R.id.btn_send;
      AppCompatButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ck_barrage;
      AppCompatCheckBox ckBarrage = rootView.findViewById(id);
      if (ckBarrage == null) {
        break missingId;
      }

      id = R.id.cl_console;
      ConstraintLayout clConsole = rootView.findViewById(id);
      if (clConsole == null) {
        break missingId;
      }

      id = R.id.cl_emoji;
      ConstraintLayout clEmoji = rootView.findViewById(id);
      if (clEmoji == null) {
        break missingId;
      }

      id = R.id.et_editor;
      AppCompatEditText etEditor = rootView.findViewById(id);
      if (etEditor == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      AppCompatImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.kp_switch_fs_panel_frame_layout;
      // The generic findViewById takes its type from the variable, so a view with this id but
      // another class throws ClassCastException here rather than giving null.
      KPSwitchFSPanelFrameLayout kpSwitchFsPanelFrameLayout = rootView.findViewById(id);
      if (kpSwitchFsPanelFrameLayout == null) {
        break missingId;
      }

      id = R.id.radio_group_channel;
      RadioGroup radioGroupChannel = rootView.findViewById(id);
      if (radioGroupChannel == null) {
        break missingId;
      }

      id = R.id.rb_barrage;
      AppCompatRadioButton rbBarrage = rootView.findViewById(id);
      if (rbBarrage == null) {
        break missingId;
      }

      id = R.id.rb_public;
      AppCompatRadioButton rbPublic = rootView.findViewById(id);
      if (rbPublic == null) {
        break missingId;
      }

      id = R.id.rb_world;
      AppCompatRadioButton rbWorld = rootView.findViewById(id);
      if (rbWorld == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_emoji;
      RecyclerView recyclerViewEmoji = rootView.findViewById(id);
      if (recyclerViewEmoji == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      TagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      // This cast comes after all sixteen lookups, so a root of the wrong type is reported only
      // when every id is present; a missing id is always reported first.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new ViewInputPanelBinding((ConstraintLayout) rootView, btnSend, ckBarrage, clConsole,
          clEmoji, etEditor, ivDelete, ivSwitch, kpSwitchFsPanelFrameLayout, radioGroupChannel,
          rbBarrage, rbPublic, rbWorld, recyclerView, recyclerViewEmoji, scrollView, tagFlowLayout,
          viewRoot);
    }
    // Reached only via a break; getResourceName turns the saved int id into its package:id/entry
    // name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
