/*
 * ListView adapter that shows a list of comment strings, one text row each.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qzsoup.R;

import java.util.ArrayList;
import java.util.List;

public class CommentReserveAdapter extends BaseAdapter {

	private List<String> mList;
	private Context context;

	/**
	 * Copies the given strings into its own list, so later changes to the caller's list do not
	 * reach the adapter. A null list gives an empty one.
	 */
	public CommentReserveAdapter(Context context, List<String> list) {
		mList = new ArrayList<>();
		if (list != null){
			mList.addAll(list);
		}else {
			mList = new ArrayList<>();
		}
		this.context = context;
	}

	@Override
	public int getCount() {
		return mList == null? 0 : mList.size();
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
		// A recycled row keeps its ViewHolder in the tag, so only the text is set on each bind.
		ViewHolder holder = null;
		if(null == convertView){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reserve, parent, false);
			holder.commentTv = convertView.findViewById(R.id.tv_comment);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.commentTv.setText(mList.get(position));
		return convertView;
	}

	public static class ViewHolder{
		TextView commentTv;
	}
}
