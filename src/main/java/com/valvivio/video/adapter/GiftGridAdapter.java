/*
 * Backs a grid of gifts: each cell shows the gift's picture, name, price with a currency label, an
 * optional text marker and a corner badge. The badge image and its visibility come from the gift's
 * tab, type, evolve count, animation type and noble level, and a non-empty subscript hides the
 * badge in favour of the marker. A cell whose gift is checked gets a stroked background and calls
 * the selection callback while it is drawn. clearSelected unchecks every gift and redraws the
 * grid.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talteren.network.bean.GiftsBean;
import com.qzsoup.R;
import com.valvivio.video.mvp.annotation.GiftType;
import com.valvivio.video.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GiftGridAdapter extends BaseAdapter {
    private int loadType;
    private Context mContext;
    /**
     * The list starts empty so that getCount works before setData is called. setData then puts the
     * caller's list in its place by reference.
     */
    private List<GiftsBean> mGridList = new ArrayList<GiftsBean>();
    private OnGiftViewClickCallBack mOnGiftViewClickCallBack;

    public GiftGridAdapter(Context context, OnGiftViewClickCallBack mOnGiftViewClickCallBack, int loadType) {
        this.mContext = context;
        this.mOnGiftViewClickCallBack = mOnGiftViewClickCallBack;
        this.loadType = loadType;
    }

    public void setData(List<GiftsBean> mGridList) {
        this.mGridList = mGridList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGridList.size();
    }

    /**
     * Clears the check flag on every gift, so that on the next redraw no cell draws the stroked
     * background or calls back.
     */
    public void clearSelected() {
        for (int i = 0; i < mGridList.size(); i++) {
            if (mGridList.get(i).isCheck()) {
                mGridList.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return mGridList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the cell's place in the list and not
        // the gift itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder gridViewHolder;
        View view = null;
        // A new cell inflates the layout and stores its views in a holder set as the tag. A
        // recycled convertView reuses that holder, so every view state below is set again for each
        // gift.
        if (convertView == null) {
            gridViewHolder = new GridViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_grid_view, null);

            gridViewHolder.giftIv = (ImageView) view.findViewById(R.id.gift_iv);
            gridViewHolder.giftName = (TextView) view.findViewById(R.id.gift_name);
            gridViewHolder.giftPrice = (TextView) view.findViewById(R.id.gift_price);
            gridViewHolder.giftSelectedIv = (ImageView) view.findViewById(R.id.gift_selected_iv);
            gridViewHolder.gift_content_ll = (LinearLayout) view.findViewById(R.id.gift_content_ll);
            gridViewHolder.tvCustomMarker = (TextView) view.findViewById(R.id.tv_custom_marker);
            view.setTag(gridViewHolder);
        } else {
            view = convertView;
            gridViewHolder = (GridViewHolder) convertView.getTag();
        }
        String createType = "";
        GiftsBean giftBean = mGridList.get(position);
        int costType = giftBean.getCostType();
        // Cost type 0, and any value other than 1, use the diamonds label; only type 1 uses the
        // coin label. For example, a cost of 50 with type 1 shows 50 followed by that string.
        if (costType == 0) {
            createType = mContext.getResources().getString(R.string.diamonds);
        } else if (giftBean.getCostType() == 1) {
            createType = mContext.getResources().getString(R.string.default_coin_amount_get);
        } else {
            createType = mContext.getResources().getString(R.string.diamonds);
        }
        // The badge starts visible on each draw, and the steps below choose its image or hide it.
        gridViewHolder.giftSelectedIv.setVisibility(View.VISIBLE);
        boolean needShow = false;
        // Outside tab 1, a gift with a positive evolve count gets the evolve icon. In tab 1, a
        // GIFT-type gift with a positive animation type gets the special icon. needShow records
        // whether either of these applied.
        if (giftBean.getTabId() != 1) {
            needShow = false;

            if (giftBean.evolveNum > 0) {//可进化
                gridViewHolder.giftSelectedIv.setImageResource(R.drawable.ic_evolve);
                needShow = true;
            }
        }

        if (giftBean.getType() == GiftType.GIFT && giftBean.getTabId() == 1 && giftBean.getAniType() > 0) {
            gridViewHolder.giftSelectedIv.setImageResource(R.drawable.ic_special);
            needShow = true;
        }

        // Type icons replace the ones chosen above. For NOBLE, levels 3 to 7 each have their own
        // icon, and any other level leaves the image set earlier. The badge is hidden here only
        // when the type matches none of these and needShow is false.
        if (giftBean.getType() == GiftType.LUCK) { //手气大礼
            gridViewHolder.giftSelectedIv.setImageResource(R.drawable.ic_gift_lucky_selected);
        } else if (giftBean.getType() == GiftType.NOBLE) { //贵族礼物
            int nobleLevel = giftBean.getNobleLevel();
            switch (nobleLevel) {
                case 3:
                    gridViewHolder.giftSelectedIv.setImageResource(R.drawable.ic_exclusive3);
                    break;
                case 4:
                    gridViewHolder.giftSelectedIv.setImageResource(R.drawable.ic_exclusive4);
                    break;
                case 5:
                    gridViewHolder.giftSelectedIv.setImageResource(R.drawable.ic_exclusive5);
                    break;
                case 6:
                    gridViewHolder.giftSelectedIv.setImageResource(R.drawable.ic_exclusive6);
                    break;
                case 7:
                    gridViewHolder.giftSelectedIv.setImageResource(R.drawable.ic_exclusive7);
                    break;
                default:
            }
        } else if (giftBean.getType() == GiftType.GUARDIAN) { //守护礼物
            gridViewHolder.giftSelectedIv.setImageResource(R.drawable.ic_guard);
        } else if (giftBean.getType() == GiftType.FANS) { //粉丝团专属礼物
            gridViewHolder.giftSelectedIv.setImageResource(R.drawable.icon_fan_exclusive);
        } else if (!needShow) {
            gridViewHolder.giftSelectedIv.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(giftBean.subscript)) {
            gridViewHolder.tvCustomMarker.setVisibility(View.INVISIBLE);
        } else {
            gridViewHolder.tvCustomMarker.setText(giftBean.subscript);
            gridViewHolder.tvCustomMarker.setVisibility(View.VISIBLE);
        }
        // A non-empty subscript always hides the badge, and otherwise the badge keeps the
        // visibility chosen above. For example, a lucky gift with subscript text shows the marker
        // and no badge.
        gridViewHolder.giftSelectedIv.setVisibility(!TextUtils.isEmpty(giftBean.subscript) || gridViewHolder.giftSelectedIv.getVisibility() != View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        gridViewHolder.giftPrice.setText(giftBean.getCost() + createType);//价格
        String giftName = giftBean.getName();
        gridViewHolder.giftName.setText(giftName);//礼物名
        Utils.setGoodsCacheImage(mContext, giftBean.getPic(), gridViewHolder.giftIv);//礼物图
        // A checked gift calls the callback each time its cell is drawn. The callback must
        // therefore be non-null at that point, and one selection may be reported more than once.
        if (giftBean.isCheck()) {
            gridViewHolder.gift_content_ll.setBackground(mContext.getResources().getDrawable(R.drawable.shape_exclusive_stroke));
            mOnGiftViewClickCallBack.onGiftViewItemClick(giftBean);
        } else {
            gridViewHolder.gift_content_ll.setBackground(null);
        }

        gridViewHolder.giftPrice.setTextColor(mContext.getResources().getColor(R.color.app_primary_color));
        gridViewHolder.giftName.setTextColor(mContext.getResources().getColor(R.color.app_primary_color));

        return view;
    }

    public void setOnGiftViewClickCallBack(OnGiftViewClickCallBack mOnGiftViewClickCallBack) {
        this.mOnGiftViewClickCallBack = mOnGiftViewClickCallBack;

    }

    public static class GridViewHolder {
        public ImageView giftIv;
        public TextView giftName;
        public TextView giftPrice;
        public ImageView giftSelectedIv;
        public LinearLayout gift_content_ll;
        public TextView tvCustomMarker;
    }

    public interface OnGiftViewClickCallBack {
        public void onGiftViewItemClick(GiftsBean giftBean);
    }
}
