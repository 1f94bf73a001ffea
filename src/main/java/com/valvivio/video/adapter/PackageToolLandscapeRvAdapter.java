/*
 * Landscape RecyclerView form of the package tool list, built on CommonBaseRvAdapter.
 * getAdapterItem returns one item definition that uses the same row layout as the grid adapter and
 * does all its work in onBindData. That work covers the corner type icon, the selection
 * background, the name and count, and either a text label with a badge or an image loaded through
 * the holder. A click on an unchecked row is passed to the selection callback. The adapter does
 * not refresh itself after a click.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.gift.PackageToolEntity;

public class PackageToolLandscapeRvAdapter extends CommonBaseRvAdapter<PackageToolEntity> {


    private PackageToolPagerAdapter.OnPackageToolSelectedCallback mCallback;

    @Override
    protected IAdapterViewItem<PackageToolEntity> getAdapterItem(int viewType) {
        // viewType is ignored, so every row uses the same layout and binding.
        return new IAdapterViewItem<PackageToolEntity>() {
            @Override
            public int getLayoutRes() {
                return R.layout.item_recycler_package_tools_layout;
            }

            // Left empty; views are looked up by id during each onBindData instead.
            @Override
            public void onBindView(CommonBaseRVHolder<PackageToolEntity> holder) {

            }

            @Override
            public void onBindData(CommonBaseRVHolder<PackageToolEntity> holder, final PackageToolEntity data, int position) {
                ImageView tool_icon = (ImageView) holder.findViewById(R.id.tool_icon);
                tool_icon.setVisibility(View.VISIBLE);
                // Same type-to-icon mapping as the grid adapter; unlisted types, including 6, hide
                // the icon.
                switch (data.getType()){
                    case 1:
                        tool_icon.setImageResource(R.drawable.ic_gift_icon);
                        break;
                    case 2:
                        tool_icon.setImageResource(R.drawable.ic_lianghao_icon);
                        break;
                    case 3:
                        tool_icon.setImageResource(R.drawable.icon_car_icon);
                        break;
                    case 4:
                        tool_icon.setImageResource(R.drawable.ic_certify_icon);
                        break;
                    case 5:
                        tool_icon.setImageResource(R.drawable.ic_wating_coupon);
                        break;
                    case 7:
                        tool_icon.setImageResource(R.drawable.ic_fragment);
                        break;
                    default:
                        tool_icon.setVisibility(View.GONE);
                        break;
                }

                CheckedTextView mCtvState = (CheckedTextView) holder.findViewById(R.id.ctv_tool_select_state);
                // INVISIBLE rather than GONE, so the check box still takes its space in the row.
                mCtvState.setVisibility(View.INVISIBLE);
                TextView mTvTitle = (TextView) holder.findViewById(R.id.tool_name);
                TextView mTvCount = (TextView) holder.findViewById(R.id.tool_number);
                LinearLayout ll_package = (LinearLayout) holder.findViewById(R.id.ll_package);
                // Only the background reflects selection here; the title and count are set red for
                // every row just below.
                if (data.isChecked()) {
                    ll_package.setBackground(mContext.getResources().getDrawable(R.drawable.shape_exclusive_stroke));

                }else {
                    ll_package.setBackground(null);
                }
                mTvTitle.setTextColor(mContext.getResources().getColor(R.color.colorRed1));
                mTvCount.setTextColor(mContext.getResources().getColor(R.color.colorRed1));
                holder.setText(R.id.tool_name,data.getTool_name());
                holder.setText(R.id.tool_number,String.format(mContext.getString(R.string.many_count),data.getNumber()));
                // A non-empty target value swaps the image for the label text and badge; this
                // adapter does not set the badge image itself.
                if (!TextUtils.isEmpty(data.getTarget_value())) {
                    holder.setVisibility(R.id.tool_image, View.INVISIBLE);
                    holder.setVisibility(R.id.tv_lianghao, View.VISIBLE);
                    holder.setVisibility(R.id.iv_lianghao, View.VISIBLE);
                    holder.setText(R.id.tv_lianghao, data.getTarget_value());
                } else {
                    holder.setVisibility(R.id.tool_image, View.VISIBLE);
                    holder.setVisibility(R.id.tv_lianghao, View.INVISIBLE);
                    holder.setVisibility(R.id.iv_lianghao, View.INVISIBLE);
                    holder.loadImage(R.id.tool_image, data.getIcon_url(), R.color.translucent);
                }
                // A new listener is attached on every bind so it captures the row's current data.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the row that is already checked does nothing, so the callback
                        // fires only when the selection would change.
                        if(data != null && data.isChecked()){
                            return;
                        }
                        mCallback.onItemCallback(data);
                    }
                });
            }
        };
    }

    public PackageToolLandscapeRvAdapter(Context context,PackageToolPagerAdapter.OnPackageToolSelectedCallback callback) {
        super(context);
        this.mCallback = callback;
    }
}
