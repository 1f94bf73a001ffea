/*
 * Supplies the cells of one GridView page of package tools, using the CommonAdapter base for the
 * item list, inflater and context. getView reuses a ViewHolder stored in the cell's tag, then
 * styles the cell from one PackageToolEntity. It sets the checked look, name and count, either a
 * text label with a badge or a remote image, and a small corner icon chosen by the entity's type.
 * Clicks are not handled here; the GridView listener set up in PackageToolPagerAdapter does that.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonAdapter;
import com.valvivio.video.bean.gift.PackageToolEntity;

public class PackageToolGridAdapter extends CommonAdapter<PackageToolEntity> {
    private PackageToolPagerAdapter.OnPackageToolSelectedCallback mCallback;

    public PackageToolGridAdapter(Context context, PackageToolPagerAdapter.OnPackageToolSelectedCallback callback) {
        super(context);
        mCallback = callback;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new cell is inflated and its child views cached in the tag only once. Later calls
        // receive the same view back as convertView and read the holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_recycler_package_tools_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.mCtvState = (CheckedTextView) convertView.findViewById(R.id.ctv_tool_select_state);
            viewHolder.mTvToolImage = (ImageView) convertView.findViewById(R.id.tool_image);
            viewHolder.mTvTitle = (TextView) convertView.findViewById(R.id.tool_name);
            viewHolder.mTvCount = (TextView) convertView.findViewById(R.id.tool_number);
            viewHolder.mTvLianghao = (TextView) convertView.findViewById(R.id.tv_lianghao);
            viewHolder.mIvLianghao = (ImageView) convertView.findViewById(R.id.iv_lianghao);
            viewHolder.ll_package = convertView.findViewById(R.id.ll_package);
            viewHolder.tool_icon = convertView.findViewById(R.id.tool_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PackageToolEntity pepPackageToolEntity =  getList().get(position);
        // Both branches set every property they touch because a recycled cell may still carry the
        // other state's colors and background.
        if (pepPackageToolEntity.isChecked()) {
            viewHolder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.colorRed1));
            viewHolder.mTvCount.setTextColor(mContext.getResources().getColor(R.color.colorRed1));
            viewHolder.ll_package.setBackground(mContext.getResources().getDrawable(R.drawable.shape_exclusive_stroke));
        } else {
            viewHolder.ll_package.setBackground(null);
            viewHolder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.mTvCount.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        // The check box view is always hidden in this grid; selection is shown only by the red
        // text and the stroke background.
        viewHolder.mCtvState.setVisibility(View.GONE);
        String toolName = pepPackageToolEntity.getTool_name();
        viewHolder.mTvTitle.setText(toolName);
        viewHolder.mTvCount.setText(String.format(mContext.getString(R.string.many_count),pepPackageToolEntity.getNumber()));
        // A non-empty target value replaces the image with a text label and a badge. The badge
        // image is chosen only for types 4 and 2.
        if (!TextUtils.isEmpty(pepPackageToolEntity.getTarget_value())) {
            viewHolder.mTvToolImage.setVisibility(View.INVISIBLE);
            viewHolder.mTvLianghao.setVisibility(View.VISIBLE);
            viewHolder.mIvLianghao.setVisibility(View.VISIBLE);
            viewHolder.mTvLianghao.setText(pepPackageToolEntity.getTarget_value());
            if(pepPackageToolEntity.getType()==4){
                viewHolder.mIvLianghao.setImageResource(R.drawable.icon_renzheng);
            }else if(pepPackageToolEntity.getType()==2){
                viewHolder.mIvLianghao.setImageResource(R.drawable.icon_lianghao);
            }
        } else {
            viewHolder.mTvToolImage.setVisibility(View.VISIBLE);
            viewHolder.mTvLianghao.setVisibility(View.INVISIBLE);
            viewHolder.mIvLianghao.setVisibility(View.INVISIBLE);
            // When mContext is null the load is skipped. Otherwise Glide shows the translucent
            // color if the load fails.
            if (mContext != null) {
                Glide.with(mContext).load(pepPackageToolEntity.getIcon_url()).error(R.color.translucent).into(viewHolder.mTvToolImage);
            }
        }
        // Visibility is reset first so a recycled cell hidden by the default case shows its icon
        // again for the listed types.
        viewHolder.tool_icon.setVisibility(View.VISIBLE);
        // Type 6 and any code outside 1 to 5 and 7 hide the corner icon.
        switch (pepPackageToolEntity.getType()){
            case 1:
                viewHolder.tool_icon.setImageResource(R.drawable.ic_gift_icon);
                break;
            case 2:
                viewHolder.tool_icon.setImageResource(R.drawable.ic_lianghao_icon);
                break;
            case 3:
                viewHolder.tool_icon.setImageResource(R.drawable.icon_car_icon);
                break;
            case 4:
                viewHolder.tool_icon.setImageResource(R.drawable.ic_certify_icon);
                break;
            case 5:
                viewHolder.tool_icon.setImageResource(R.drawable.ic_wating_coupon);
                break;
            case 7:
                viewHolder.tool_icon.setImageResource(R.drawable.ic_fragment);
                break;
            default:
                viewHolder.tool_icon.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }


    /**
     * Plain holder kept in the cell's tag; it is static, so it holds no reference to the adapter.
     */
    private static class ViewHolder {
        CheckedTextView mCtvState;
        ImageView mTvToolImage;
        TextView mTvTitle;
        TextView mTvCount;
        TextView mTvLianghao;
        ImageView mIvLianghao;
        LinearLayout ll_package;
        ImageView tool_icon;
    }
}
