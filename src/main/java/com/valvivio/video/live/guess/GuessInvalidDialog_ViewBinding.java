/*
 * Binds the dialog's required submit button from a view tree into mButton, using the window's
 * decor view when no source is given, and nulls the field on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.valvivio.video.live.guess;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class GuessInvalidDialog_ViewBinding implements Unbinder {
  private GuessInvalidDialog target;

  public GuessInvalidDialog_ViewBinding(GuessInvalidDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuessInvalidDialog_ViewBinding(GuessInvalidDialog target, View source) {
    this.target = target;

    target.mButton = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mButton'", Button.class);
  }

  @Override
  public void unbind() {
    GuessInvalidDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
  }
}
