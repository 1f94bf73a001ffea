/*
 * Bubble popup that describes a gift tool: its name, a caller-supplied time type label, a
 * description and an expiry line. Callers store the gift with onToolTouchDown and the label with
 * setTimeType before showing, since setUiBeforShow reads both. The views it fills are the ones
 * found in onCreateBubbleView.
 */
package com.lorvedor.module.livestudio.dialog.gift;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvedor.module.livestudio.R;
import com.flyco.dialog.widget.popup.base.BaseBubblePopup;
import com.talteren.network.bean.PackageGift;

/**
 * Desc 礼物工具 tips 提示
 */
public class GiftTipPop extends BaseBubblePopup<GiftTipPop> {

  private View mFlToolNoticeLayout;
  private TextView mTvToolTitle;
  private TextView mTvToolType;
  private TextView mTvToolDesc;
  private TextView mTvToolTime;
  PackageGift entity;
  private String mTimeType;

  @Override
  public View onCreateBubbleView() {
    View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_gift_tip, null);
    mFlToolNoticeLayout = inflate.findViewById(R.id.fl_tool_notice);
    mTvToolTitle = inflate.findViewById(R.id.tv_tool_name);
    mTvToolType = inflate.findViewById(R.id.tv_tool_type);
    mTvToolDesc = inflate.findViewById(R.id.tv_tool_desc);
    mTvToolTime = inflate.findViewById(R.id.tv_tool_time);
    return inflate;
  }

  public GiftTipPop(Context context) {
    super(context);
  }

  public void onToolTouchDown(PackageGift entity) {
    this.entity = entity;
  }

  public void setTimeType(String string) {
    this.mTimeType = string;
  }

  @Override
  public void setUiBeforShow() {
    mTvToolTitle.setText(entity.getTool_name());
    mTvToolType.setText(mTimeType);
    mTvToolDesc.setText(entity.getDesc());

    // For type 6, only the part before the first space of the limit end time is kept, so a value
    // like X Y becomes X, and it is shown through the pre_failure string; an empty result clears
    // the line.
    if (entity.getType() == 6){
      String limitEndTime = entity.getLimit_end_time();
      if (!TextUtils.isEmpty(limitEndTime) && limitEndTime.contains(" ")){
        String[] split = limitEndTime.split(" ");
        // A value made only of spaces splits into an empty array, so this check avoids indexing
        // it.
        if (split.length > 0){
          limitEndTime = split[0];
        }
      }

      if (!TextUtils.isEmpty(limitEndTime)){
        mTvToolTime.setText(mContext.getResources().getString(R.string.pre_failure, limitEndTime));
      } else {
        mTvToolTime.setText("");
      }
    } else {
      // Other types show the raw limit end time.
      mTvToolTime.setText(entity.getLimit_end_time());
    }
  }
}
