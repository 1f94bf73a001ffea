/*
 * Feeds a ListView with titled intro entries, each with its description lines joined into one
 * indented text block. getView reuses convert views, keeping a holder in the view's tag. getItem
 * and getItemId return fixed null and 0, so callers cannot look items up through them.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.bean.guard.Content;

import java.util.List;

public class GuardIntroAdapter extends BaseAdapter {
    private Context mContext;
    private List<Content> mList;
    private LayoutInflater mLayoutInflater;

    public GuardIntroAdapter(Context context, List<Content> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // mList must be non-null; its size is read directly.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GuardIntroHolder holder;
        // A new view is inflated only when there is none to reuse; a reused view already carries
        // its holder in the tag.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.item_guard_intro_layout, viewGroup, false);
            holder = new GuardIntroHolder(view);
            view.setTag(holder);
        } else {
            holder = (GuardIntroHolder) view.getTag();
        }
        Content content = mList.get(i);
        if (content != null)
            holder.title.setText(content.getTitle());
        // The text starts with a two-space indent, and each later line is preceded by a newline
        // and the same indent. For example, lines "a" and "b" give "  a\n  b". A null or empty
        // line list leaves just the two spaces.
        String desc = "  ";
        if (content != null && content.getDesc() != null) {
            for (int n = 0; n < content.getDesc().size(); n++) {
                desc += content.getDesc().get(n);
                if (n < content.getDesc().size() - 1)
                    desc += "\n  ";
            }
        }
        if (TextUtils.isEmpty(desc) && !"  ".equals(desc)) {
            holder.desc.setVisibility(View.GONE);
        } else {
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(desc);
        }
        return view;
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the two TextViews; it lives in the view tag,
     * not in a RecyclerView.
     */
    class GuardIntroHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView desc;

        public GuardIntroHolder(View view) {
            super(view);
            title = view.findViewById(R.id.intro_title);
            desc = view.findViewById(R.id.intro_desc);
        }
    }
}
