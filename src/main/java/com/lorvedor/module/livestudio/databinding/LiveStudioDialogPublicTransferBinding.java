/*
 * Holds typed references to the views of the live_studio_dialog_public_transfer layout, so callers
 * don't have to look each one up. Both inflate overloads build the view tree and pass it to bind,
 * and bind can also be called directly on a tree that was inflated elsewhere. bind looks up
 * seventeen ids in a fixed order and stops at the first one that is absent, which becomes a
 * NullPointerException naming that id. Otherwise every view is passed to the private constructor,
 * and the resulting object stays tied to that one view tree.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogPublicTransferBinding implements ViewBinding {
  /**
   * This is the root of the bound tree and is what getRoot returns. bind casts the given view to
   * ConstraintLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final EditText beforePrice;

  @NonNull
  public final AppCompatImageView bg1;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView changeText1;

  @NonNull
  public final TextView changeText2;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText nextPrice;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores the references.
   */
  private LiveStudioDialogPublicTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull EditText beforePrice, @NonNull AppCompatImageView bg1,
      @NonNull TextView cancel, @NonNull TextView changeText1, @NonNull TextView changeText2,
      @NonNull TextView confirm, @NonNull EditText nextPrice, @NonNull TextView price1,
      @NonNull TextView price2, @NonNull RadioButton radio1, @NonNull RadioButton radio2,
      @NonNull RadioButton radio3, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView title1,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.background = background;
    this.beforePrice = beforePrice;
    this.bg1 = bg1;
    this.cancel = cancel;
    this.changeText1 = changeText1;
    this.changeText2 = changeText2;
    this.confirm = confirm;
    this.nextPrice = nextPrice;
    this.price1 = price1;
    this.price2 = price2;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radioGroup = radioGroup;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received, so adding it to a dialog shows
   * exactly the views held in the public fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's XML layout params are not
   * applied and the view is left unattached.
   */
  @NonNull
  public static LiveStudioDialogPublicTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true, parent.addView is called on
   * it and a null parent throws a NullPointerException.
   */
  @NonNull
  public static LiveStudioDialogPublicTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params while the call still returns the
    // layout's own top element rather than parent. bind depends on that, because it casts this
    // view.
    View root = inflater.inflate(R.layout.live_studio_dialog_public_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView itself and all its descendants, so any subtree that holds these
   * ids will work. If several ids are missing, the error names the earliest one in this order: for
   * example, before_price is reported rather than title when both are absent.
   */
  @NonNull
  public static LiveStudioDialogPublicTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.before_price;
      EditText beforePrice = rootView.findViewById(id);
      if (beforePrice == null) {
        break missingId;
      }

      id = R.id.bg1;
      AppCompatImageView bg1 = rootView.findViewById(id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.change_text1;
      TextView changeText1 = rootView.findViewById(id);
      if (changeText1 == null) {
        break missingId;
      }

      id = R.id.change_text2;
      TextView changeText2 = rootView.findViewById(id);
      if (changeText2 == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.next_price;
      EditText nextPrice = rootView.findViewById(id);
      if (nextPrice == null) {
        break missingId;
      }

      id = R.id.price1;
      TextView price1 = rootView.findViewById(id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView price2 = rootView.findViewById(id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = rootView.findViewById(id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = rootView.findViewById(id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radio3 = rootView.findViewById(id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      AppCompatTextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. If rootView is not a
      // ConstraintLayout, the cast throws a ClassCastException instead.
      return new LiveStudioDialogPublicTransferBinding((ConstraintLayout) rootView, background,
          beforePrice, bg1, cancel, changeText1, changeText2, confirm, nextPrice, price1, price2,
          radio1, radio2, radio3, radioGroup, title, title1, title2);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a caller holding a binding can rely on every
    // public field being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
