/*
 * Renders a grid of gifts and handles single selection with checks on noble, guardian and fan-club
 * access. Each GiftsBean's check flag is the shared selection state: the click handler sets it and
 * the view holder reads it to highlight the item. On click, the adapter reads the noble level from
 * Preferences and pulls guard options, fan options and the anchor nickname from the GiftPagerView,
 * which also opens the VIP view. A restriction dialog blocks selection, but the callback still
 * receives the gift. The callback must be set before any click or checked bind, and the context
 * must be an Activity.
 */
package com.valvivio.video.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talteren.network.bean.GiftsBean;
import com.qzsoup.R;
import com.valvivio.video.bean.FansOptionsEntity;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.annotation.GiftType;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.GiftPagerView;

import java.util.ArrayList;
import java.util.List;

public class GiftLandscapeStateAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount works before setData. setData replaces the list by reference
     * and does not notify the view.
     */
    private List<GiftsBean> data = new ArrayList<>();
    private GiftGridAdapter.OnGiftViewClickCallBack mOnGiftViewClickCallBack;
    private Context mContext;
    private int loadType;
    /**
     * Kept in a field so the dialog's own button listener can dismiss it.
     */
    private Dialog exclusiveDialog;
    private Dialog guardDialog;
    private GiftPagerView giftPagerView;
    private GuardOptionsEntity mGuardOptions;
    private List<FansOptionsEntity.FansCostEntity> mFansOptions;
    private boolean isCenter;
    private boolean isSolo;


    public void setOnGridItemClickListener(GiftGridAdapter.OnGiftViewClickCallBack listener) {
        mOnGiftViewClickCallBack = listener;
    }

    public void setData(List<GiftsBean> data) {
        this.data = data;
    }

    /**
     * Only forwarded to the VIP welfare dialog.
     */
    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public List<GiftsBean> getData() {
        return data;
    }

    public GiftLandscapeStateAdapter(Context context, GiftPagerView giftPageView, int type) {
        mContext = context;
        giftPagerView = giftPageView;
        loadType = type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GiftViewHolder) {
            GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
            giftViewHolder.setData(data.get(position));
        }
        // The listener captures the position it was bound at and looks the item up again in data
        // when clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final GiftsBean giftData = data.get(position);
                // Tapping the already selected gift does nothing: no dialog, no callback, no
                // refresh.
                if (giftData.isCheck()) {
                    return;
                }
                // Set by any restriction dialog. A blocked gift is then left unselected but still
                // passed to the callback.
                boolean showDialog = false;
                // Defaults to 0 when nothing is stored. A stored level of 3 against a gift needing
                // 5 gives 3 < 5, so the VIP dialog appears.
                final int nobleLevel = Preferences.getInstance(mContext).getInt("NOBLE_LEVEL", 0);
                if (giftData.getType() == GiftType.NOBLE && nobleLevel < giftData.getNobleLevel()) {
                    showDialog = true;
                    exclusiveDialog = DialogUtil.showVipWelfareDialog((Activity) mContext, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            giftPagerView.showVip(giftData.getNobleLevel());
                            exclusiveDialog.dismiss();
                        }
                    }, loadType);
                }

                // 守护礼物点击，判断守护等级
                mGuardOptions = giftPagerView.getmGuardOptions();
                // isExpire stays true only if every guard entry is expired, which includes an
                // empty list.
                if (mGuardOptions != null && giftData.getType() == GiftType.GUARDIAN) {
                    boolean isExpire = true;
                    for (int i = 0; i < mGuardOptions.getList().size(); i++) {
                        // 是否过期
                        if (!mGuardOptions.getList().get(i).isIs_expire()) {
                            isExpire = false;
                            break;
                        }
                    }

                    // Entries are scanned in order and the first match wins. With an entry at
                    // level 1, a level-2 gift gives 2 > 1, so the dialog shows the required level.
                    // A gift at or below the entry's level only gets a dialog, with that entry's
                    // tips, when all entries are expired.
                    for (int i = 0; i < mGuardOptions.getList().size(); i++) {
                        if (giftData.getGuardianLevel() > mGuardOptions.getList().get(i).getGuardian_level()) {
                            showDialog = true;
                            DialogUtil.showGuard((Activity) mContext, giftData.getGuardianLevel(), "");
                            break;
                        } else {
                            if (isExpire) {
                                showDialog = true;
                                DialogUtil.showGuard((Activity) mContext, 0, mGuardOptions.getList().get(i).getPresent_tips());
                                break;
                            }
                        }
                    }
                }

                mFansOptions = giftPagerView.getFansOptions();
                // Fan checks run only for FANS gifts, and only when fan options are non-empty and
                // the anchor nickname is non-empty.
                if (mFansOptions != null && mFansOptions.size() > 0 && giftData.getType() == GiftType.FANS && !TextUtils.isEmpty(giftPagerView.getAnchorNick())) {
                    // Counts as expired only when every entry's expireAt is 0.
                    boolean isExpire = true;
                    for (int i = 0; i < mFansOptions.size(); i++) {
                        // 是否过期
                        if (mFansOptions.get(i).getExpireAt() != 0) {
                            isExpire = false;
                            break;
                        }
                    }

                    // isExpire does not change inside the loop, so the dialog appears at most
                    // once, on the first pass.
                    for (int i = 0; i < mFansOptions.size(); i++) {
                        if (isExpire) {
                            showDialog = true;
                            DialogUtil.showFansLevel((Activity) mContext, giftPagerView.getAnchorNick());
                            break;
                        }
                    }
                }


                // Clears every flag first so at most one gift is checked. If a dialog was shown,
                // none stays checked.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isCheck()) {
                        data.get(i).setCheck(false);
                    }
                }
                if (!showDialog) {
                    data.get(position).setCheck(true);

                }
                mOnGiftViewClickCallBack.onGiftViewItemClick(data.get(position));

                // A full refresh is needed so the previously selected item loses its highlight as
                // well.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gift_grid_view, parent, false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Inner (non-static) so it can use the adapter's context and callback.
     */
    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView giftIv;
        public TextView giftName;
        public TextView giftPrice;
        public ImageView giftSelectedIv;
        public LinearLayout gift_content_ll;

        public GiftViewHolder(View convertView) {
            super(convertView);
            giftIv = convertView.findViewById(R.id.gift_iv);
            giftName = convertView.findViewById(R.id.gift_name);
            giftPrice = (TextView) convertView.findViewById(R.id.gift_price);
            giftSelectedIv = convertView.findViewById(R.id.gift_selected_iv);
            gift_content_ll = convertView.findViewById(R.id.gift_content_ll);

        }

        public void setData(GiftsBean mGiftData) {
            // The badge state is reset first because holders are recycled and may still show the
            // previous gift's icon.
            giftSelectedIv.setVisibility(View.VISIBLE);
            giftSelectedIv.setBackground(null);
            boolean isIconVisable = false;
            // Non-tab-1 gifts with an evolve animation get the evolve badge. Tab-1 plain gifts
            // with an animation get the special badge instead.
            if (mGiftData.getTabId() != 1) {
                if (mGiftData.evolveAniType > 0) {
                    isIconVisable = true;
                    giftSelectedIv.setImageResource(R.drawable.ic_evolve);
                }
            }
            if (mGiftData.getType() == GiftType.GIFT && mGiftData.getTabId() == 1 && mGiftData.getAniType() > 0) {
                isIconVisable = true;
                giftSelectedIv.setImageResource(R.drawable.ic_special);
            }
            // Type badges replace the earlier icon, except for LUCK, which only sets a background
            // over it. Noble levels outside 3–7 leave the image as it was. Other types hide the
            // badge unless an evolve or special icon was set.
            if (mGiftData.getType() == GiftType.LUCK) {
                giftSelectedIv.setBackground(mContext.getResources().getDrawable(R.drawable.ic_gift_lucky_selected));
            } else if (mGiftData.getType() == GiftType.NOBLE) {

                switch (mGiftData.getNobleLevel()) {
                    case 3:
                        giftSelectedIv.setImageResource(R.drawable.ic_exclusive3);
                        break;
                    case 4:
                        giftSelectedIv.setImageResource(R.drawable.ic_exclusive4);
                        break;
                    case 5:
                        giftSelectedIv.setImageResource(R.drawable.ic_exclusive5);
                        break;
                    case 6:
                        giftSelectedIv.setImageResource(R.drawable.ic_exclusive6);
                        break;
                    case 7:
                        giftSelectedIv.setImageResource(R.drawable.ic_exclusive7);
                        break;

                }
            } else if (mGiftData.getType() == GiftType.GUARDIAN) {
                giftSelectedIv.setImageResource(R.drawable.ic_guard);
            } else if (mGiftData.getType() == GiftType.FANS) {
                giftSelectedIv.setImageResource(R.drawable.icon_fan_exclusive);
            } else {
                if (!isIconVisable) {
                    giftSelectedIv.setVisibility(View.INVISIBLE);
                }
            }

            String type = "";
            // Cost type 1 uses the coin label, while 0 and any other value use diamonds. For
            // example, cost 100 with type 1 shows 100 followed by the coin text.
            if (mGiftData.getCostType() == 0) {
                type = mContext.getResources().
                        getString(R.string.diamonds);

            } else if (mGiftData.getCostType() == 1) {
                type = mContext.getResources().
                        getString(R.string.default_coin_amount_get);

            } else {
                type = mContext.getResources().
                        getString(R.string.diamonds);

            }
            giftPrice.setText(mGiftData.getCost() + type);

            String name = mGiftData.getName();
            giftName.setText(name);
            Utils.setGoodsCacheImage(mContext, mGiftData.getPic(), giftIv);

            // A checked gift is drawn in red with a stroke and is reported to the callback again
            // every time it is bound.
            if (mGiftData.isCheck()) {
                giftPrice.setTextColor(mContext.getResources().getColor(R.color.colorRed1));
                giftName.setTextColor(mContext.getResources().getColor(R.color.colorRed1));

                gift_content_ll.setBackground(mContext.getResources().getDrawable(R.drawable.shape_exclusive_stroke));
                mOnGiftViewClickCallBack.onGiftViewItemClick(mGiftData);


            } else {
                // Colours and background are reset for unchecked items so a recycled, previously
                // highlighted holder looks normal.
                giftPrice.setTextColor(mContext.getResources().getColor(R.color.white));
                giftName.setTextColor(mContext.getResources().getColor(R.color.white));

                gift_content_ll.setBackground(null);
            }

        }

    }

}
