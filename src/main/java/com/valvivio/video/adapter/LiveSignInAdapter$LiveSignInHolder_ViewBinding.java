/*
 * Binds a sign-in row holder to its views. The constructor finds the score, day and re-sign label
 * text views by id and reads one color, and unbind releases the view references.
 */
package com.valvivio.video.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class LiveSignInAdapter$LiveSignInHolder_ViewBinding implements Unbinder {
  private LiveSignInAdapter.LiveSignInHolder target;

  public LiveSignInAdapter$LiveSignInHolder_ViewBinding(LiveSignInAdapter.LiveSignInHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and it
    // names the field in the message.
    target.score = Utils.findRequiredViewAsType(source, R.id.item_sign_score, "field 'score'", AppCompatTextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.item_sign_day, "field 'day'", AppCompatTextView.class);
    target.reSignLabel = Utils.findRequiredViewAsType(source, R.id.item_sign_bu_qian, "field 'reSignLabel'", AppCompatTextView.class);
    target.fe9210 = ContextCompat.getColor(source.getContext(), R.color.fe9210);
  }

  @Override
  public void unbind() {
    LiveSignInAdapter.LiveSignInHolder target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The color field is left as it is, since it holds a plain int and not a view.
    target.score = null;
    target.day = null;
    target.reSignLabel = null;
  }
}
