/*
 * Attaches the views of a PkSearchRcvAdapterItem.ViewHolder to its fields and detaches them again.
 * The constructor resolves all seven views by id from the source view, and unbind clears them.
 * unbind may run only once for each instance.
 */
package com.valvivio.video.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.MyUserPhoto;

public class PkSearchRcvAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private PkSearchRcvAdapterItem.ViewHolder target;

  public PkSearchRcvAdapterItem$ViewHolder_ViewBinding(PkSearchRcvAdapterItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the given field description, if the id is absent or
    // the view is not of the requested class. Binding therefore either fills every field or fails.
    target.ivUserPhotp = Utils.findRequiredViewAsType(source, R.id.iv_user_photp, "field 'ivUserPhotp'", MyUserPhoto.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivAuhtor = Utils.findRequiredViewAsType(source, R.id.iv_auhtor, "field 'ivAuhtor'", ImageView.class);
    target.tvAuhtorId = Utils.findRequiredViewAsType(source, R.id.tv_auhtor_id, "field 'tvAuhtorId'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvInvitePk = Utils.findRequiredViewAsType(source, R.id.tv_invite_pk, "field 'tvInvitePk'", TextView.class);
  }

  @Override
  public void unbind() {
    PkSearchRcvAdapterItem.ViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views.
    target.ivUserPhotp = null;
    target.tvName = null;
    target.tvAge = null;
    target.ivAuhtor = null;
    target.tvAuhtorId = null;
    target.tvFans = null;
    target.tvInvitePk = null;
  }
}
