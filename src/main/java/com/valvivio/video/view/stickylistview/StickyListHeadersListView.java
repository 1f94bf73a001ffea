/*
 * Wraps a sectioned adapter in an internal BaseAdapter that builds each row as a vertical
 * LinearLayout. When a row starts a group, the group's header view comes first, followed by the
 * item view. Data changes on the wrapped adapter are forwarded so the list refreshes.
 */
package com.valvivio.video.view.stickylistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A list whose rows are grouped: the first row of each group (by header id) is shown under its
 * group's header.
 */
public class StickyListHeadersListView extends ListView {

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        // A null adapter clears the list.
        super.setAdapter(adapter == null ? null : new SectionAdapter(adapter));
    }

    private static final class SectionAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter mDelegate;

        SectionAdapter(StickyListHeadersAdapter delegate) {
            mDelegate = delegate;
            // Forwarding the delegate's notifications makes this wrapper tell the ListView to
            // redraw or drop its rows.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return mDelegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mDelegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mDelegate.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new container is built each time and null is passed as the convert view, so the
            // list never reuses row views.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            // A row starts a group when it is first or its header id differs from the previous
            // row's. With ids A, A, B, rows 0 and 2 get headers.
            if (position == 0 || mDelegate.getHeaderId(position) != mDelegate.getHeaderId(position - 1)) {
                row.addView(mDelegate.getHeaderView(position, null, row));
            }
            row.addView(mDelegate.getView(position, null, row));
            return row;
        }
    }
}
