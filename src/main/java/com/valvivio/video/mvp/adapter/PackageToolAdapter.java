/*
 * Shows PackageToolEntity items as a grid using the gift_item layout, with icon, name, a count
 * string and a type marker, and keeps a single checked item. A click moves the check flag from
 * lastPosition to the clicked row, redraws all rows and then reports the index to the
 * OnClickListener; choiceFirst selects index 0 from code instead. The outline in each row depends
 * only on the check flag stored in the entity, so clicks, choiceFirst and cleanSelect all work
 * through those flags. The TYPE constants are the values compared with getType when choosing the
 * marker icon.
 */
package com.valvivio.video.mvp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.bean.gift.PackageToolEntity;

import java.util.List;

public class PackageToolAdapter extends RecyclerView.Adapter<PackageToolAdapter.GiftViewHolder> {

    List<PackageToolEntity> list;
    /**
     * Index whose check flag the next click or cleanSelect clears.
     */
    int lastPosition;
    /**
     * Set on every click to the clicked index, before the selection changes.
     */
    int currentPosition;
    OnClickListener onClickListener;
    OnTouchListener onTouchListener;
    /**
     * Only types 1, 2, 3, 5 and 7 get a marker icon in onBindViewHolder; every other value hides
     * it.
     */
    public static final int TYPE_GIFT = 1;
    public static final int TYPE_LIANGHAO = 2;
    public static final int TYPE_ZUOQI = 3;
    public static final int TYPE_OFFICIAL = 4;
    public static final int TYPE_FILM_TICKET = 5;
    public static final int TYPE_TOP_TICKET = 6;
    public static final int TYPE_FRAGMENT = 7;
    public static final int TYPE_BEAN = 8;
    public static final int TYPE_BROADCAST_TICKET = 9;
    public static final int TYPE_HELP_TOP = 10;
    public static final int TYPE_CHANGE_NAME = 13;

    public void setList(List<PackageToolEntity> list) {
        this.list = list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * Called after the selection has moved and the adapter has been notified.
         */
        void click(int position);
    }

    public interface OnTouchListener {
        void show(int position);

        void hide(int position);

        void cancel(int position);
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the gift_item layout; this holder binds only the views it needs and leaves the
        // text marker untouched.
        return new GiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_item, parent, false));
    }

    /**
     * Checks index 0, unchecks every other entry, sets lastPosition to 0, refreshes and returns
     * the first entry. Returns null without refreshing when the list is null or empty.
     */
    public PackageToolEntity choiceFirst() {
        if (list == null || list.isEmpty())
            return null;
        PackageToolEntity lastData = null;
        for (int i = 0; i < list.size(); i++) {
            PackageToolEntity entity = list.get(i);
            entity.setCheck(i == 0);
            if(i == 0){
                lastData = entity;
            }
        }
        lastPosition = 0;
        notifyDataSetChanged();
        return lastData;
    }

    public void cleanSelect() {
        // Clears the flag without notifying, so the caller refreshes the adapter afterwards; an
        // index past the end leaves everything unchanged.
        if (lastPosition < list.size()) {
            list.get(lastPosition).setCheck(false);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(final GiftViewHolder holder, final int position) {
        final PackageToolEntity entity = list.get(position);

        Glide.with(holder.giftIv).load(entity.getIcon_url()).into(holder.giftIv);

        holder.giftName.setText(entity.getTool_name());
        // many_count is a format string filled with the item number, e.g. a number of 3 fills its
        // placeholder with 3.
        holder.giftPrice.setText(String.format(holder.giftPrice.getContext().getString(R.string.many_count), entity.getNumber()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = position;
                // If lastPosition no longer fits the list, e.g. 5 after the list shrank to 3
                // items, nothing is unchecked and it is reset to 0 before being overwritten with
                // the clicked position.
                if (list.size() > lastPosition) {
                    list.get(lastPosition).setCheck(false);
                } else {
                    lastPosition = 0;
                }
                list.get(position).setCheck(true);
                lastPosition = position;
                // Redrawing before the callback means the listener already sees the new check
                // state.
                notifyDataSetChanged();
                if (onClickListener != null) {
                    onClickListener.click(position);
                }
            }
        });

        //礼物，靓号，电影票，碎片，座驾
        if (entity.getType() == TYPE_GIFT) {
            holder.giftSelectedIv.setImageResource(R.mipmap.icon_mark_gift);
            holder.giftSelectedIv.setVisibility(View.VISIBLE);
        } else if (entity.getType() == TYPE_LIANGHAO) {
            holder.giftSelectedIv.setImageResource(R.drawable.ic_lianghao_icon);
            holder.giftSelectedIv.setVisibility(View.VISIBLE);
        } else if (entity.getType() == TYPE_FILM_TICKET) {
            holder.giftSelectedIv.setImageResource(R.drawable.ic_wating_coupon);
            holder.giftSelectedIv.setVisibility(View.VISIBLE);
        } else if (entity.getType() == TYPE_FRAGMENT) {
            holder.giftSelectedIv.setImageResource(R.mipmap.icon_mark_fragment);
            holder.giftSelectedIv.setVisibility(View.VISIBLE);
        } else if (entity.getType() == TYPE_ZUOQI) {
            holder.giftSelectedIv.setImageResource(R.mipmap.icon_mark_car);
            holder.giftSelectedIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space in the layout for these types.
            holder.giftSelectedIv.setVisibility(View.INVISIBLE);
        }

        // Both branches set the background, so a recycled row never keeps the outline of its
        // previous item.
        if (entity.isCheck()) {
            holder.gift_content_ll.setBackground(holder.gift_content_ll.getResources().getDrawable(R.drawable.shape_exclusive_stroke));
        } else {
            holder.gift_content_ll.setBackground(null);
        }
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView giftIv;
        public TextView giftName;
        public TextView giftPrice;
        public ImageView giftSelectedIv;
        public LinearLayout gift_content_ll;

        public GiftViewHolder(View root) {
            super(root);
            giftIv = root.findViewById(R.id.gift_iv);
            giftName = root.findViewById(R.id.gift_name);
            giftPrice = root.findViewById(R.id.gift_price);
            giftSelectedIv = root.findViewById(R.id.gift_selected_iv);
            gift_content_ll = root.findViewById(R.id.gift_content_ll);
        }
    }
}
