/*
 * Binds a PkRollAdapterItem.ViewHolder to a row: the constructor looks up each required child view
 * by id in the source view and stores it in the holder's matching field, and unbind clears those
 * fields again.
 */
package com.valvivio.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.MyUserPhoto;

public class PkRollAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private PkRollAdapterItem.ViewHolder target;

  public PkRollAdapterItem$ViewHolder_ViewBinding(PkRollAdapterItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that error message.
    target.pkRoll = Utils.findRequiredViewAsType(source, R.id.pk_roll, "field 'pkRoll'", TextView.class);
    target.contributePhoto = Utils.findRequiredViewAsType(source, R.id.contribute_photo, "field 'contributePhoto'", MyUserPhoto.class);
    target.pkGuard = Utils.findRequiredViewAsType(source, R.id.pk_guard, "field 'pkGuard'", ImageView.class);
    target.pkName = Utils.findRequiredViewAsType(source, R.id.pk_name, "field 'pkName'", TextView.class);
    target.userVipLevel = Utils.findRequiredViewAsType(source, R.id.user_vip_level, "field 'userVipLevel'", ImageView.class);
    target.userVipNoble = Utils.findRequiredViewAsType(source, R.id.user_vip_noble, "field 'userVipNoble'", ImageView.class);
    target.userGuardLevelTv = Utils.findRequiredViewAsType(source, R.id.user_guard_level_tv, "field 'userGuardLevelTv'", TextView.class);
    target.pkContribution = Utils.findRequiredViewAsType(source, R.id.pk_contribution, "field 'pkContribution'", TextView.class);
  }

  @Override
  public void unbind() {
    PkRollAdapterItem.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind is detected here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkRoll = null;
    target.contributePhoto = null;
    target.pkGuard = null;
    target.pkName = null;
    target.userVipLevel = null;
    target.userVipNoble = null;
    target.userGuardLevelTv = null;
    target.pkContribution = null;
  }
}
