/*
 * ListView adapter for blocked users. Each row's CheckBox writes straight into the UserEntity's
 * selected flag, and getSelectedList later gathers the flagged entries.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

import java.util.ArrayList;
import java.util.List;

public class BlackListAdapter extends BaseAdapter {
	
	private List<UserEntity> mList;
	private Context context;
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return mList == null? 0:mList.size();
	}

	public BlackListAdapter(Context context, List<UserEntity> list) {
		mList = list;
		this.context = context;
	}
	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(null == convertView){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_black_list, parent, false);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final UserEntity bean = mList.get(position);

		// Views are found again on each bind instead of being cached at inflate time.
		holder.nameTv = (TextView) convertView.findViewById(R.id.tvTitle);
		holder.nameTv.setText(bean.getNickname());
		holder.cbCheck = (CheckBox) convertView.findViewById(R.id.cbCheckBox);
		holder.myUserPhoto = (MyUserPhoto) convertView.findViewById(R.id.my_user_photo);

		// The listener is replaced before setChecked below, so on a recycled row the old listener
		// cannot write this row's state into the previous bean. The setChecked call then only
		// stores the value the bean already holds.
		holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				bean.setSelected(isChecked);
			}
		});
		
		UserUtil.showUserPhoto(context, bean.getLogourl(), holder.myUserPhoto);
		holder.cbCheck.setVisibility(View.VISIBLE);


		holder.cbCheck.setChecked(bean.isSelected());
		return convertView;
	}

	public static class ViewHolder{
		MyUserPhoto myUserPhoto;
		TextView nameTv;
		public CheckBox cbCheck;
	}

	/**
	 * Returns a new list of the entries whose selected flag is set, in list order. The adapter's
	 * own list is left unchanged.
	 */
	public List<UserEntity> getSelectedList(){
		List<UserEntity> list = new ArrayList<>();
		for (UserEntity entity : mList) {
			if (entity.isSelected()){
				list.add(entity);
			}
		}
		return list;
	}
}
