/*
 * Lists topic names for the live preview setup, wraps each one as #name#, and highlights the one
 * equal to the last topic title saved in Preferences. Rows reuse convertView, with a ViewHolder
 * kept as the view's tag. The saved title is read again on each getView call, so a change in the
 * preferences shows on the next redraw.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.db.Preferences;

public class LiveTopicSetAdapter extends BaseAdapter {

    private Context context;
    private String[] mList;


    @Override
    public int getCount() {
        return mList != null ? mList.length : 0;
    }

    public LiveTopicSetAdapter(Context context, String[] list) {
        mList = list;
        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        return mList[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder holder = null;
        // A new view gets a new holder stored as its tag; a recycled view gives back its earlier
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_live_pre_topic, parent, false);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        final String s = mList[position];
        holder.nameTv = v.findViewById(R.id.topic_title_tv);
        // For example, "music" is shown as "#music# " with a trailing space.
        holder.nameTv.setText("#" + s + "# ");

        String topicTitle = Preferences.getInstance(context).getString("key_live_pre_last_setting_topic_title");

        // The comparison uses the raw name, not the wrapped text, so the saved value must be the
        // plain title.
        if (topicTitle.equals(s)) {
            holder.nameTv.setSelected(true);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.live_topic_item_pressed_text_color));
        } else {
            holder.nameTv.setSelected(false);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.live_topic_item_text_color));
        }
        return v;
    }


    public static class ViewHolder {
        TextView nameTv;
    }
}
