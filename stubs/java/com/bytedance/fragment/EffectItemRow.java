// Stand-in helper for the ByteDance effect demo's item lists: a scrolling row of text items, one of them marked.
package com.bytedance.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

final class EffectItemRow {

    interface OnItemClick {
        void onClick(int position);
    }

    private final HorizontalScrollView mScroll;
    private final LinearLayout mRow;
    private final OnItemClick mListener;

    EffectItemRow(Context context, OnItemClick listener) {
        mListener = listener;
        mScroll = new HorizontalScrollView(context);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        mScroll.addView(mRow);
    }

    View getView() {
        return mScroll;
    }

    /** Shows one item per label; the item at {@code selected} is marked. */
    void show(List<String> labels, int selected) {
        mRow.removeAllViews();
        int pad = (int) (12 * mRow.getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView item = new TextView(mRow.getContext());
            item.setText(labels.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setSelected(i == selected);
            item.setTextColor(i == selected ? Color.BLACK : Color.WHITE);
            item.setBackgroundColor(i == selected ? Color.WHITE : Color.DKGRAY);
            item.setOnClickListener(v -> mListener.onClick(position));
            mRow.addView(item);
        }
    }
}
