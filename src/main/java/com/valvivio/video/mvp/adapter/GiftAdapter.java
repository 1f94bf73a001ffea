/*
 * Renders a grid of gifts, each with picture, cost with a currency label, name, a selection
 * outline and a corner marker, and keeps one gift marked as checked. Clicks go to the registered
 * OnClickListener first; only when it returns true does the adapter move the check flag from
 * lastPosition to the clicked row and redraw every row. lastPosition is also rewritten during
 * binding whenever a checked bean is bound, so it follows the check flags stored in the beans
 * themselves. cleanSelect clears the flag at lastPosition without redrawing.
 */
package com.valvivio.video.mvp.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talteren.network.bean.GiftsBean;
import com.qzsoup.R;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

    /**
     * Starts as an empty list; setList may replace it with null, which getItemCount and
     * cleanSelect treat as empty.
     */
    List<GiftsBean> list = new ArrayList<>();
    OnClickListener onClickListener;
    /**
     * Index of the checked gift, readable by callers; it can point past the end after setList, so
     * the reads in the click handler and cleanSelect compare it with the size first.
     */
    public int lastPosition;

    public interface OnClickListener {
        /**
         * Return true to let the adapter select the clicked gift; false leaves the selection
         * unchanged.
         */
        boolean click(GiftsBean giftsBean);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public List<GiftsBean> getList() {
        return list;
    }

    public void setList(List<GiftsBean> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        final GiftsBean bean = list.get(position);
        Glide.with(holder.giftIv).load(bean.getPic()).into(holder.giftIv);
        String price;
        // Cost type 1 takes the coin label and any other value the diamond label; the label is
        // appended right after the number, so a cost of 10 shows as "10" followed by the label
        // text.
        if (bean.getCostType() == 1) {
            price = holder.itemView.getContext().getResources().getString(R.string.default_coin_amount_get);
        } else {
            price = holder.itemView.getContext().getResources().getString(R.string.diamonds);
        }
        holder.giftPrice.setText(bean.getCost() + price);
        String giftName = bean.getName();
        holder.giftName.setText(giftName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Without a listener, or when it returns false, the click changes nothing in
                    // the adapter.
                    if (onClickListener.click(bean)) {
                        if (lastPosition < list.size()) {
                            // Unchecks the previous gift only while its index is still inside the
                            // list.
                            list.get(lastPosition).setCheck(false);
                        }
                        list.get(position).setCheck(true);
                        lastPosition = position;
                        // Redraws every row so both the old and the new outline are updated.
                        notifyDataSetChanged();
                    }
                }
            }
        });
        // Binding a checked bean records its index, so a check flag set in the data handed to
        // setList becomes the one cleared on the next click.
        if (bean.isCheck()) {
            lastPosition = position;
            holder.gift_content_ll.setBackground(holder.gift_content_ll.getResources().getDrawable(R.drawable.shape_exclusive_stroke));
        } else {
            holder.gift_content_ll.setBackground(null);
        }

        final String subscript = bean.getSubscript();
        // An empty or null subscript shows the type icon; a non-empty one hides the icon and shows
        // the subscript text instead.
        if (TextUtils.isEmpty(subscript)) {
            holder.tvCustomMarker.setVisibility(View.INVISIBLE);
            holder.giftSelectedIv.setVisibility(View.VISIBLE);
            if (bean.getType() == 5) {
                holder.giftSelectedIv.setImageResource(R.drawable.ic_gift_lucky_selected);
            } else if (bean.getType() == 7) {
                int nobleLevel = bean.getNobleLevel();
                // Only noble levels 3 to 7 have an icon; any other level clears the image with
                // resource 0.
                switch (nobleLevel) {
                    case 3:
                        holder.giftSelectedIv.setImageResource(R.drawable.ic_exclusive3);
                        break;
                    case 4:
                        holder.giftSelectedIv.setImageResource(R.drawable.ic_exclusive4);
                        break;
                    case 5:
                        holder.giftSelectedIv.setImageResource(R.drawable.ic_exclusive5);
                        break;
                    case 6:
                        holder.giftSelectedIv.setImageResource(R.drawable.ic_exclusive6);
                        break;
                    case 7:
                        holder.giftSelectedIv.setImageResource(R.drawable.ic_exclusive7);
                        break;
                    default:
                        holder.giftSelectedIv.setImageResource(0);
                        break;
                }
            } else if (bean.getType() == 8) {
                holder.giftSelectedIv.setImageResource(R.drawable.ic_guard);
            } else if (bean.getType() == 12) {
                //粉丝专属标识
                holder.giftSelectedIv.setImageResource(R.drawable.icon_fan_exclusive);
            } else if (bean.getType() == 17) {
                //房间升级标识
                holder.giftSelectedIv.setImageResource(R.mipmap.ic_update_grade);
            } else {
                // Resource 0 clears an icon left from a recycled row while the view stays visible.
                holder.giftSelectedIv.setImageResource(0);
            }
        } else {
            holder.tvCustomMarker.setVisibility(View.VISIBLE);
            holder.tvCustomMarker.setText(subscript);
            holder.giftSelectedIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_item, parent, false));
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView giftIv;
        public TextView giftName;
        public TextView giftPrice;
        public ImageView giftSelectedIv;
        public LinearLayout gift_content_ll;
        public TextView tvCustomMarker;

        public GiftViewHolder(View root) {
            super(root);
            giftIv = root.findViewById(R.id.gift_iv);
            giftName = root.findViewById(R.id.gift_name);
            giftPrice = root.findViewById(R.id.gift_price);
            giftSelectedIv = root.findViewById(R.id.gift_selected_iv);
            gift_content_ll = root.findViewById(R.id.gift_content_ll);
            tvCustomMarker = root.findViewById(R.id.tv_custom_marker);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Unchecks only the bean at lastPosition and does not notify, so the caller must refresh the
     * adapter for the outline to disappear.
     */
    public void cleanSelect() {
        if (list == null)
            return;
        if (lastPosition < list.size()) {
            list.get(lastPosition).setCheck(false);
        }
    }
}
