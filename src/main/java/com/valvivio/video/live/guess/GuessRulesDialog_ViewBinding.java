/*
 * Binds the dialog's required rule list RecyclerView into mRvRules from a view tree, the window's
 * decor view by default, and nulls it on unbind; calling unbind twice throws
 * IllegalStateException.
 */
package com.valvivio.video.live.guess;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class GuessRulesDialog_ViewBinding implements Unbinder {
  private GuessRulesDialog target;

  public GuessRulesDialog_ViewBinding(GuessRulesDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuessRulesDialog_ViewBinding(GuessRulesDialog target, View source) {
    this.target = target;

    target.mRvRules = Utils.findRequiredViewAsType(source, R.id.rule_list, "field 'mRvRules'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GuessRulesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRules = null;
  }
}
