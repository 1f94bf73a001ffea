/*
 * Gives typed access to the timing red-pack form layout, whose root is a NestedScrollView. It
 * binds nineteen children: a hint text, four plain divider views, four groups each made of an edit
 * field with start and end text views, a send button, and a time description text. inflate expands
 * the resource and hands the root to bind. bind finds every child by ID in a fixed sequence and
 * stops at the first absent one. Only when all nineteen are present does it cast the root and
 * build the instance, whose fields are final and set exactly once in the constructor.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioFragmentTimingRedPackBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView envelopRainHint;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final AppCompatEditText moneyDescEdit;

  @NonNull
  public final AppCompatTextView moneyDescEnd;

  @NonNull
  public final AppCompatTextView moneyDescStart;

  @NonNull
  public final AppCompatEditText moneyMuchEdit;

  @NonNull
  public final AppCompatTextView moneyMuchEnd;

  @NonNull
  public final AppCompatTextView moneyMuchStart;

  @NonNull
  public final AppCompatEditText moneyNumEdit;

  @NonNull
  public final AppCompatTextView moneyNumEnd;

  @NonNull
  public final AppCompatTextView moneyNumStart;

  @NonNull
  public final AppCompatEditText moneyTimeEdit;

  @NonNull
  public final AppCompatTextView moneyTimeEnd;

  @NonNull
  public final AppCompatTextView moneyTimeStart;

  @NonNull
  public final AppCompatButton redPackSend;

  @NonNull
  public final AppCompatTextView redPackTimeDesc;

  /**
   * The constructor only assigns fields, and the parameter order must match the argument order in
   * bind. Several parameters share a type, so swapping two arguments would compile but bind the
   * wrong views.
   */
  private LiveStudioFragmentTimingRedPackBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView envelopRainHint, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull AppCompatEditText moneyDescEdit,
      @NonNull AppCompatTextView moneyDescEnd, @NonNull AppCompatTextView moneyDescStart,
      @NonNull AppCompatEditText moneyMuchEdit, @NonNull AppCompatTextView moneyMuchEnd,
      @NonNull AppCompatTextView moneyMuchStart, @NonNull AppCompatEditText moneyNumEdit,
      @NonNull AppCompatTextView moneyNumEnd, @NonNull AppCompatTextView moneyNumStart,
      @NonNull AppCompatEditText moneyTimeEdit, @NonNull AppCompatTextView moneyTimeEnd,
      @NonNull AppCompatTextView moneyTimeStart, @NonNull AppCompatButton redPackSend,
      @NonNull AppCompatTextView redPackTimeDesc) {
    this.rootView = rootView;
    this.envelopRainHint = envelopRainHint;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.moneyDescEdit = moneyDescEdit;
    this.moneyDescEnd = moneyDescEnd;
    this.moneyDescStart = moneyDescStart;
    this.moneyMuchEdit = moneyMuchEdit;
    this.moneyMuchEnd = moneyMuchEnd;
    this.moneyMuchStart = moneyMuchStart;
    this.moneyNumEdit = moneyNumEdit;
    this.moneyNumEnd = moneyNumEnd;
    this.moneyNumStart = moneyNumStart;
    this.moneyTimeEdit = moneyTimeEdit;
    this.moneyTimeEnd = moneyTimeEnd;
    this.moneyTimeStart = moneyTimeStart;
    this.redPackSend = redPackSend;
    this.redPackTimeDesc = redPackTimeDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentTimingRedPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentTimingRedPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout's NestedScrollView root, which bind
    // casts. The parent only supplies layout params at this point.
    View root = inflater.inflate(R.layout.live_studio_fragment_timing_red_pack, parent, false);
    // Manual attachment happens after inflation. A true flag with a null parent makes this addView
    // call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentTimingRedPackBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. A break from this labeled block therefore leaves id
    // set to the first of the nineteen IDs that could not be found, and that ID is the one named
    // in the exception.
    missingId: {
      id = R.id.envelop_rain_hint;
      AppCompatTextView envelopRainHint = (AppCompatTextView) rootView.findViewById(id);
      if (envelopRainHint == null) {
        break missingId;
      }

      id = R.id.line1;
      // The divider views are not cast. Any view type carrying these IDs is accepted, and only
      // absence causes a failure.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      // The field line4 is looked up under the ID line_4, unlike line1 to line3. Renaming either
      // the field or the ID means changing this lookup too.
      id = R.id.line_4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      // Each of the four groups is bound as edit field, then end text, then start text. An edit
      // field must be an AppCompatEditText, otherwise the cast throws ClassCastException instead
      // of reporting a missing ID.
      id = R.id.money_desc_edit;
      AppCompatEditText moneyDescEdit = (AppCompatEditText) rootView.findViewById(id);
      if (moneyDescEdit == null) {
        break missingId;
      }

      id = R.id.money_desc_end;
      AppCompatTextView moneyDescEnd = (AppCompatTextView) rootView.findViewById(id);
      if (moneyDescEnd == null) {
        break missingId;
      }

      id = R.id.money_desc_start;
      AppCompatTextView moneyDescStart = (AppCompatTextView) rootView.findViewById(id);
      if (moneyDescStart == null) {
        break missingId;
      }

      id = R.id.money_much_edit;
      AppCompatEditText moneyMuchEdit = (AppCompatEditText) rootView.findViewById(id);
      if (moneyMuchEdit == null) {
        break missingId;
      }

      id = R.id.money_much_end;
      AppCompatTextView moneyMuchEnd = (AppCompatTextView) rootView.findViewById(id);
      if (moneyMuchEnd == null) {
        break missingId;
      }

      id = R.id.money_much_start;
      AppCompatTextView moneyMuchStart = (AppCompatTextView) rootView.findViewById(id);
      if (moneyMuchStart == null) {
        break missingId;
      }

      id = R.id.money_num_edit;
      AppCompatEditText moneyNumEdit = (AppCompatEditText) rootView.findViewById(id);
      if (moneyNumEdit == null) {
        break missingId;
      }

      id = R.id.money_num_end;
      AppCompatTextView moneyNumEnd = (AppCompatTextView) rootView.findViewById(id);
      if (moneyNumEnd == null) {
        break missingId;
      }

      id = R.id.money_num_start;
      AppCompatTextView moneyNumStart = (AppCompatTextView) rootView.findViewById(id);
      if (moneyNumStart == null) {
        break missingId;
      }

      id = R.id.money_time_edit;
      AppCompatEditText moneyTimeEdit = (AppCompatEditText) rootView.findViewById(id);
      if (moneyTimeEdit == null) {
        break missingId;
      }

      id = R.id.money_time_end;
      AppCompatTextView moneyTimeEnd = (AppCompatTextView) rootView.findViewById(id);
      if (moneyTimeEnd == null) {
        break missingId;
      }

      id = R.id.money_time_start;
      AppCompatTextView moneyTimeStart = (AppCompatTextView) rootView.findViewById(id);
      if (moneyTimeStart == null) {
        break missingId;
      }

      id = R.id.red_pack_send;
      // The send control must be an AppCompatButton, so a plain Button with this ID fails at this
      // cast.
      AppCompatButton redPackSend = (AppCompatButton) rootView.findViewById(id);
      if (redPackSend == null) {
        break missingId;
      }

      id = R.id.red_pack_time_desc;
      AppCompatTextView redPackTimeDesc = (AppCompatTextView) rootView.findViewById(id);
      if (redPackTimeDesc == null) {
        break missingId;
      }

      // This is reached only after all nineteen lookups succeed. The root cast happens here, so a
      // wrong root type surfaces only when every child exists.
      return new LiveStudioFragmentTimingRedPackBinding((NestedScrollView) rootView, envelopRainHint,
          line1, line2, line3, line4, moneyDescEdit, moneyDescEnd, moneyDescStart, moneyMuchEdit,
          moneyMuchEnd, moneyMuchStart, moneyNumEdit, moneyNumEnd, moneyNumStart, moneyTimeEdit,
          moneyTimeEnd, moneyTimeStart, redPackSend, redPackTimeDesc);
    }
    // For example, if money_num_end were absent, the lookups before it succeed, id stays
    // R.id.money_num_end, and the message names its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
