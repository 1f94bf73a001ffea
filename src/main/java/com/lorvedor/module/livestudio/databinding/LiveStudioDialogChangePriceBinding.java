/*
 * Inflates the live_studio_dialog_change_price layout, or wraps an already inflated one, and
 * exposes its ConstraintLayout root and ten child views as final fields. Both inflate overloads
 * end in bind, which finds every child by id, stops at the first one missing and throws, and only
 * then calls the private constructor. A caller can therefore use every field as soon as it holds
 * an instance. The binding keeps no state besides these references, so instances can be discarded
 * freely.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogChangePriceBinding implements ViewBinding {
  /**
   * The root that getRoot returns. bind casts the passed view to ConstraintLayout, so a root of
   * any other type fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView add;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final AppCompatCheckedTextView cancel;

  @NonNull
  public final AppCompatCheckedTextView confirm;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final ImageView priceBg;

  @NonNull
  public final AppCompatImageView reduce;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView unit;

  /**
   * Only bind calls this, and only after each of the ten lookups returned a view, so none of the
   * fields it sets is ever null.
   */
  private LiveStudioDialogChangePriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView add, @NonNull AppCompatImageView background,
      @NonNull AppCompatImageView bg, @NonNull AppCompatCheckedTextView cancel,
      @NonNull AppCompatCheckedTextView confirm, @NonNull AppCompatEditText inputEdit,
      @NonNull ImageView priceBg, @NonNull AppCompatImageView reduce,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView unit) {
    this.rootView = rootView;
    this.add = add;
    this.background = background;
    this.bg = bg;
    this.cancel = cancel;
    this.confirm = confirm;
    this.inputEdit = inputEdit;
    this.priceBg = priceBg;
    this.reduce = reduce;
    this.title = title;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogChangePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the layout_* attributes of the XML root, so
    // the root gets default layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogChangePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the returned view is the layout's own root and never the
    // parent, which is what bind needs. Passing the parent still lets layout params be built for
    // it.
    View root = inflater.inflate(R.layout.live_studio_dialog_change_price, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogChangePriceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The lookups run in field order and id keeps the last id tried. For example, if only
    // R.id.reduce is absent, the seven lookups before it pass, id becomes R.id.reduce, and the
    // break lands below with that id.
    missingId: {
      id = R.id.add;
      AppCompatImageView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.background;
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bg;
      AppCompatImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatCheckedTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatCheckedTextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.input_edit;
      AppCompatEditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.price_bg;
      ImageView priceBg = rootView.findViewById(id);
      if (priceBg == null) {
        break missingId;
      }

      id = R.id.reduce;
      AppCompatImageView reduce = rootView.findViewById(id);
      if (reduce == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unit;
      AppCompatTextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      return new LiveStudioDialogChangePriceBinding((ConstraintLayout) rootView, add, background, bg,
          cancel, confirm, inputEdit, priceBg, reduce, title, unit);
    }
    // getResourceName gives the full package:type/entry name, which makes the message name the
    // absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
