/*
 * Lists suggested titles as plain TextViews built in code, one per string, and hands a tapped
 * title to the listener.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The suggested live titles under the title box; a tap hands the title back. */
public class ChooseTitleRvAdapter extends RecyclerView.Adapter<ChooseTitleRvAdapter.TitleHolder> {

    private final Context mContext;
    private final List<String> mTitles;
    private OnItemClickListener mOnItemClickListener;

    public ChooseTitleRvAdapter(Context context, List<String> titles) {
        mContext = context;
        mTitles = titles;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(mContext);
        // Converts 12 dp to pixels, truncated: at density 2.0 this is 24, and at 1.5 it is 18.
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TitleHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleHolder holder, int position) {
        final String title = mTitles.get(position);
        // The click handler is set on every bind with that row's title, so a recycled holder
        // reports the title it now shows.
        holder.title.setText(title);
        holder.title.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(title);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; onBindViewHolder assumes the list exists and holds the
        // position.
        return mTitles == null ? 0 : mTitles.size();
    }

    public interface OnItemClickListener {
        void onItemClick(String title);
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TitleHolder(TextView itemView) {
            super(itemView);
            // The holder's whole item view is the text view itself.
            title = itemView;
        }
    }
}
