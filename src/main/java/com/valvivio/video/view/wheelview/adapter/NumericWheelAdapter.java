/*
 * Supplies a wheel with one TextView per integer from the minimum to the maximum inclusive, index
 * 0 being the minimum. getItem turns an index into a value and formats it, using the optional
 * pattern under Locale.US or plain decimal otherwise. It then appends the label and marks the
 * current item as selected. A cached view is reused only when it is a TextView. setLabel notifies
 * every registered DataSetObserver so wheels redraw, while setCurrentItem only shows on the next
 * getItem.
 */
package com.valvivio.video.view.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Wheel items for the numbers from min to max, formatted and followed by a label (e.g. "day"). */
public class NumericWheelAdapter implements WheelViewAdapter {

    private final Context mContext;
    private final int mMinValue;
    private final int mMaxValue;
    private final String mFormat;
    /**
     * Never null, because setLabel turns null into the empty string, so getItem can append it
     * directly.
     */
    private String mLabel = "";
    private int mCurrentItem;
    private final List<DataSetObserver> mObservers = new ArrayList<>();

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        mContext = context;
        mMinValue = minValue;
        mMaxValue = maxValue;
        mFormat = format;
    }

    public void setLabel(String label) {
        mLabel = label == null ? "" : label;
        for (DataSetObserver o : mObservers) {
            o.onChanged();
        }
    }

    @Override
    public void setCurrentItem(int position) {
        mCurrentItem = position;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Out-of-range indexes yield null instead of a view, and so does every index when max is
        // below min and the count is zero or negative.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // Index maps linearly onto the range: with min 1 and index 4 the value is 5, shown as "05"
        // under the pattern "%02d".
        int value = mMinValue + index;
        String text = mFormat != null ? String.format(Locale.US, mFormat, value) : Integer.toString(value);
        TextView tv = cachedView instanceof TextView ? (TextView) cachedView : newTextView();
        tv.setText(text + mLabel);
        // Selection is recomputed on every bind, so a recycled view shown for another index drops
        // its old highlight.
        tv.setSelected(index == mCurrentItem);
        return tv;
    }

    private TextView newTextView() {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        // Padding of 8 dp on each side, scaled by screen density: at density 2.0 this is 16 px.
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive: min 1 and max 31 give 31 items.
        return mMaxValue - mMinValue + 1;
    }

    @Override
    public View getEmptyItem(View cacheView, ViewGroup parent) {
        TextView tv = cacheView instanceof TextView ? (TextView) cacheView : newTextView();
        tv.setText("");
        return tv;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.remove(observer);
    }
}
