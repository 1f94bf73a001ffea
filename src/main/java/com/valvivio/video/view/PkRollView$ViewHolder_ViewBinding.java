/*
 * Binds the sixteen avatar and list image slots and the two side areas of a PkRollView.ViewHolder
 * to views found under a source view, and clears them again on unbind. The constructor fills every
 * field at once. unbind nulls the fields and the stored target, so a second unbind is detected
 * rather than repeated.
 */
package com.valvivio.video.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class PkRollView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings as already released.
   */
  private PkRollView.ViewHolder target;

  /**
   * Utils.findRequiredViewAsType and findRequiredView throw if an id is absent or of the wrong
   * class, so the source layout must contain all eighteen ids. The quoted field text only appears
   * in that error message.
   */
  public PkRollView$ViewHolder_ViewBinding(PkRollView.ViewHolder target, View source) {
    this.target = target;

    // Photo slots are cast to MyUserPhoto, and the matching list slots to plain ImageView.
    target.ivPhoto4 = Utils.findRequiredViewAsType(source, R.id.iv_photo4, "field 'ivPhoto4'", MyUserPhoto.class);
    target.ivList4 = Utils.findRequiredViewAsType(source, R.id.iv_list4, "field 'ivList4'", ImageView.class);
    target.ivPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_photo3, "field 'ivPhoto3'", MyUserPhoto.class);
    target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list3, "field 'ivList3'", ImageView.class);
    target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'ivPhoto2'", MyUserPhoto.class);
    target.ivList2 = Utils.findRequiredViewAsType(source, R.id.iv_list2, "field 'ivList2'", ImageView.class);
    target.ivPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'ivPhoto1'", MyUserPhoto.class);
    target.ivList1 = Utils.findRequiredViewAsType(source, R.id.iv_list1, "field 'ivList1'", ImageView.class);
    target.ivOtherphoto4 = Utils.findRequiredViewAsType(source, R.id.iv_otherphoto4, "field 'ivOtherphoto4'", MyUserPhoto.class);
    target.ivOtherlist4 = Utils.findRequiredViewAsType(source, R.id.iv_otherlist4, "field 'ivOtherlist4'", ImageView.class);
    target.ivOtherphoto3 = Utils.findRequiredViewAsType(source, R.id.iv_otherphoto3, "field 'ivOtherphoto3'", MyUserPhoto.class);
    target.ivOtherlist3 = Utils.findRequiredViewAsType(source, R.id.iv_otherlist3, "field 'ivOtherlist3'", ImageView.class);
    target.ivOtherphoto2 = Utils.findRequiredViewAsType(source, R.id.iv_otherphoto2, "field 'ivOtherphoto2'", MyUserPhoto.class);
    target.ivOtherlist2 = Utils.findRequiredViewAsType(source, R.id.iv_otherlist2, "field 'ivOtherlist2'", ImageView.class);
    target.ivOtherphoto1 = Utils.findRequiredViewAsType(source, R.id.iv_otherphoto1, "field 'ivOtherphoto1'", MyUserPhoto.class);
    target.ivOtherlist1 = Utils.findRequiredViewAsType(source, R.id.iv_otherlist1, "field 'ivOtherlist1'", ImageView.class);
    // The two side areas are bound as untyped View because PkRollView only sets click listeners on
    // them.
    target.pkRollView_left = Utils.findRequiredView(source, R.id.pkRollView_left, "field 'pkRollView_left'");
    target.pkRollView_right = Utils.findRequiredView(source, R.id.pkRollView_right, "field 'pkRollView_right'");
  }

  @Override
  public void unbind() {
    PkRollView.ViewHolder target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes any later unbind reach the check above.
    this.target = null;

    target.ivPhoto4 = null;
    target.ivList4 = null;
    target.ivPhoto3 = null;
    target.ivList3 = null;
    target.ivPhoto2 = null;
    target.ivList2 = null;
    target.ivPhoto1 = null;
    target.ivList1 = null;
    target.ivOtherphoto4 = null;
    target.ivOtherlist4 = null;
    target.ivOtherphoto3 = null;
    target.ivOtherlist3 = null;
    target.ivOtherphoto2 = null;
    target.ivOtherlist2 = null;
    target.ivOtherphoto1 = null;
    target.ivOtherlist1 = null;
    target.pkRollView_left = null;
    target.pkRollView_right = null;
  }
}
