/*
 * Fills each field of SisterAssetsRankTopItem.ViewHolder with the view that has the matching id
 * under a given root, and clears the fields again on unbind. The constructor looks up all eighteen
 * views with ButterKnife's Utils.findRequiredViewAsType, which throws if an id is missing or the
 * view has another type. Calls must come in order: construct once, then unbind at most once.
 */
package com.valvivio.video.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.CircleImageView;

public class SisterAssetsRankTopItem$ViewHolder_ViewBinding implements Unbinder {
  private SisterAssetsRankTopItem.ViewHolder target;

  /**
   * The quoted string on each lookup names the target field, so a failed lookup reports which
   * field could not be bound.
   */
  public SisterAssetsRankTopItem$ViewHolder_ViewBinding(SisterAssetsRankTopItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", AppCompatTextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", AppCompatTextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    target.ivList2 = Utils.findRequiredViewAsType(source, R.id.iv_list2, "field 'ivList2'", CircleImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", AppCompatTextView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level2, "field 'ivLevel2'", ImageView.class);
    target.ivList1 = Utils.findRequiredViewAsType(source, R.id.iv_list1, "field 'ivList1'", CircleImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", AppCompatTextView.class);
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level1, "field 'ivLevel1'", ImageView.class);
    target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list3, "field 'ivList3'", CircleImageView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", AppCompatTextView.class);
    // The field name ivLeve3 and the id iv_leve3 are both spelled this way, so a rename on either
    // side needs the other changed to match.
    target.ivLeve3 = Utils.findRequiredViewAsType(source, R.id.iv_leve3, "field 'ivLeve3'", ImageView.class);
    target.tvCion1 = Utils.findRequiredViewAsType(source, R.id.tv_cion1, "field 'tvCion1'", TextView.class);
    target.tvCion2 = Utils.findRequiredViewAsType(source, R.id.tv_cion2, "field 'tvCion2'", TextView.class);
    target.tvCion3 = Utils.findRequiredViewAsType(source, R.id.tv_cion3, "field 'tvCion3'", TextView.class);
    // The ivLivng fields are bound to ids spelled iv_living, so field names and ids differ here.
    target.ivLivng1 = Utils.findRequiredViewAsType(source, R.id.iv_living1, "field 'ivLivng1'", ImageView.class);
    target.ivLivng2 = Utils.findRequiredViewAsType(source, R.id.iv_living2, "field 'ivLivng2'", ImageView.class);
    target.ivLivng3 = Utils.findRequiredViewAsType(source, R.id.iv_living3, "field 'ivLivng3'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so any
    // second unbind call fails fast.
    SisterAssetsRankTopItem.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the views, so the holder no longer
    // keeps the released layout reachable.
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvTotal = null;
    target.ivList2 = null;
    target.tvName2 = null;
    target.ivLevel2 = null;
    target.ivList1 = null;
    target.tvName1 = null;
    target.ivLevel1 = null;
    target.ivList3 = null;
    target.tvName3 = null;
    target.ivLeve3 = null;
    target.tvCion1 = null;
    target.tvCion2 = null;
    target.tvCion3 = null;
    target.ivLivng1 = null;
    target.ivLivng2 = null;
    target.ivLivng3 = null;
  }
}
