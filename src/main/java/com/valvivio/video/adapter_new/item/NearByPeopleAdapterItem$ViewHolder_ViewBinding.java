/*
 * ButterKnife view binding for the nearby-people row holder. The constructor resolves six views by
 * id, including the whole row layout, and assigns them to the holder's fields. unbind nulls every
 * field and refuses a second call.
 */
package com.valvivio.video.adapter_new.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class NearByPeopleAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect that the bindings were
   * already cleared.
   */
  private NearByPeopleAdapterItem.ViewHolder target;

  /**
   * Each lookup throws if its id is missing or the view's class does not match, and the error
   * names the quoted field.
   */
  public NearByPeopleAdapterItem$ViewHolder_ViewBinding(NearByPeopleAdapterItem.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_thumb'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvNick'", AppCompatTextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", AppCompatTextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_user_distance, "field 'tvDistance'", AppCompatTextView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_private_chat, "field 'ivChat'", AppCompatImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.people_layout, "field 'itemLayout'", RelativeLayout.class);
  }

  /**
   * Reads target into a local and clears the field before nulling the views, so a repeated call
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    NearByPeopleAdapterItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_thumb = null;
    target.tvNick = null;
    target.tvGender = null;
    target.tvDistance = null;
    target.ivChat = null;
    target.itemLayout = null;
  }
}
