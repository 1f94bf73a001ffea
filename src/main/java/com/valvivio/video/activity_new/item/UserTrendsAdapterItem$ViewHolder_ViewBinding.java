/*
 * Finds each view of a trend row by id inside a given root view, stores it in the matching field
 * of the holder, and clears those fields again on unbind. All lookups run in the constructor, so
 * every field is set before the holder is used. unbind nulls the fields and the stored target, and
 * a second call to it throws.
 */
package com.valvivio.video.activity_new.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class UserTrendsAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which marks the bindings as cleared.
   */
  private UserTrendsAdapterItem.ViewHolder target;

  public UserTrendsAdapterItem$ViewHolder_ViewBinding(UserTrendsAdapterItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view tree by id. It throws an exception naming the field if
    // the view is absent or not of the given class, so a layout missing any of these ids stops
    // construction.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.tvDevelop = Utils.findRequiredViewAsType(source, R.id.tv_develop, "field 'tvDevelop'", AppCompatTextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", AppCompatTextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", AppCompatTextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", AppCompatImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
    // Bound as a plain View, so no class check is done.
    target.viewLastItem = Utils.findRequiredView(source, R.id.view_last_item, "field 'viewLastItem'");
    target.tvCheckStatus = Utils.findRequiredViewAsType(source, R.id.checkStatusTv, "field 'tvCheckStatus'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    UserTrendsAdapterItem.ViewHolder target = this.target;
    // Reading the field once into a local lets a repeated unbind fail here, rather than later on a
    // null holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.tvDevelop = null;
    target.ivThumb = null;
    target.ivVideo = null;
    target.flImage = null;
    target.rvImage = null;
    target.tvLikes = null;
    target.tvReply = null;
    target.ivShare = null;
    target.ivMore = null;
    target.viewLastItem = null;
    target.tvCheckStatus = null;
  }
}
