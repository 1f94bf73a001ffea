/*
 * ListView adapter for followed users, where each row shows an avatar, ID, nickname, a tick box
 * and a live badge. Ticking a row flips the entity's check flag, redraws the tick at once, and
 * then calls the listener passed to the constructor so the owner can react. getCheckedId later
 * collects the ticked names. Tapping the avatar opens the user's live room when the live badge
 * rule holds, and the profile otherwise.
 */
package com.valvivio.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonAdapter;
import com.talteren.network.bean.AttentionEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.UserUtil;

public class AttentionBaseAdapter extends CommonAdapter<AttentionEntity> {

	private Context context;
	private View.OnClickListener listener;

	/**
	 * When convertView is recycled, the row's ViewHolder is reused from its tag. Every field must
	 * therefore be set on each bind to avoid stale values.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_attention, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final AttentionEntity bean = getList().get(position);
		UserUtil.loadUserPhoto(context, bean.getLogourl(), holder.ivHeader);
		holder.tvId.setText("ID:" + bean.getName());
		holder.tvName.setText(bean.getNickname());

		if (bean.isCheck()) {
			if (FlavorUtils.isQz()) {
				holder.ivCheck.setImageResource(R.drawable.qz_checked);
			} else {
				holder.ivCheck.setImageResource(R.drawable.ic_checked);
			}
		} else {
			holder.ivCheck.setImageResource(R.drawable.ic_check);
		}

		// The badge shows only for a living entry with status 1 and a pay or public permission.
		// Any other case hides it, so recycled rows never keep an old badge.
		if (bean.getLiving()!=null&&bean.getLiving().getStatus() == 1 && (bean.getLiving().getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PAY || bean.getLiving().getPermission()==ApiConstant.VALUE_LIVE_PERMISSION_PUBLIC)) {
			holder.ivLiving.setVisibility(View.VISIBLE);
			if (context != null) {
				if (FlavorUtils.isSupportYouShouFunction()){
					holder.ivLiving.setBackgroundResource(R.drawable.btn_attention_live_green_ys);
				}
				Glide.with(context).load(FlavorUtils.isSupportYouShouFunction() ? R.drawable.ic_attention_living : R.drawable.icon_recommend_living).into(holder.ivLiving);
			}
		} else {
			holder.ivLiving.setVisibility(View.GONE);
		}
		// The listener captures this bind's position and holder. The flag is flipped on the list
		// item before the icon is redrawn, and listener must be non-null or the click throws.
		holder.ivCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getList().get(position).setCheck(!getList().get(position).isCheck());
				if (getList().get(position).isCheck()) {
					if (FlavorUtils.isQz()) {
						holder.ivCheck.setImageResource(R.drawable.qz_checked);
					} else {
						holder.ivCheck.setImageResource(R.drawable.ic_checked);
					}
				} else {
					holder.ivCheck.setImageResource(R.drawable.ic_check);
				}
				listener.onClick(v);
			}
		});
		// Applies the same live rule as the badge. The Activity cast and the live-room start sit
		// in a try block, so a context that is not an Activity only prints a stack trace.
		holder.ivHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getList().get(position).getLiving() != null && getList().get(position).getLiving().getStatus() == 1 && (getList().get(position).getLiving().getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PUBLIC || getList().get(position).getLiving().getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PAY)) {
					try {
						LiveStudioManager.startLiveStudioWatcherWithoutScrollable((Activity) v.getContext(), getList().get(position).getLiving().getVid());
					}catch (Exception e){
						e.printStackTrace();
					}
				} else {
					UserUtil.showUserInfo(context, getList().get(position).getName());
				}
			}
		});
		return convertView;
	}

	public AttentionBaseAdapter(Context context, View.OnClickListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Joins the names of ticked entries with commas and drops the trailing one. For example,
	 * ticked a and b give "a,b," and then "a,b"; with none ticked the result is empty.
	 */
	public String getCheckedId() {
		String userIds = "";
		for (int i = 0; i < getList().size(); i++) {
			if (getList().get(i).isCheck()) {
				userIds = userIds + getList().get(i).getName() + ",";
			}
		}
		if (userIds.length() > 0) {
			userIds = userIds.substring(0, userIds.length() - 1);
		}
		return userIds;
	}

	protected static class ViewHolder {
		ImageView ivCheck;
		ImageView ivHeader;
		TextView tvId;
		TextView tvName;
		ImageView ivLiving;
		View view;
		public ViewHolder(View view) {
			this.view = view;
			ivCheck = (ImageView) view.findViewById(R.id.attention_iv_check);
			ivHeader = (ImageView) view.findViewById(R.id.attention_iv_head);
			tvName = (TextView) view.findViewById(R.id.attention_tv_name);
			tvId = (TextView) view.findViewById(R.id.attention_tv_id);
			ivLiving = (ImageView) view.findViewById(R.id.icon_living_flag);
		}
	}
}
