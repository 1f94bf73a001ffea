/*
 * Tag chips that wrap over rows. feedKeyword stores names, ids and the initially selected ids.
 * go2Show rebuilds the children from them, so feeding alone changes nothing on screen until
 * go2Show runs. onMeasure and onLayout walk the chips with the same wrapping rule and gap, so the
 * laid-out positions match the measured height.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag chips that fade in and wrap over rows. Each chip's view id is its tag id; chips whose id is
 * in the initial list start tinted as selected.
 */
public class KeywordsFlow extends ViewGroup {

    private static final int SELECTED_TINT = 0xffff3f81;
    /**
     * Parallel to mIds: the same index gives a chip's label and its id.
     */
    private final List<String> mNames = new ArrayList<>();
    private final List<String> mIds = new ArrayList<>();
    private final List<String> mInit = new ArrayList<>();
    private long mDuration = 800;
    private OnClickListener mItemClickListener;

    public KeywordsFlow(Context context) {
        super(context);
    }

    public KeywordsFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        mItemClickListener = listener;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void feedKeyword(List names, List ids, List init) {
        mNames.clear();
        mIds.clear();
        mInit.clear();
        // Pairs only up to the shorter list; for example, 5 names and 3 ids give 3 chips. Names
        // and ids must not be null, since only init is checked.
        for (int i = 0; i < names.size() && i < ids.size(); i++) {
            mNames.add(String.valueOf(names.get(i)));
            // All whitespace is stripped, so " 12 " becomes "12". The same treatment of init
            // entries lets contains match them.
            mIds.add(String.valueOf(ids.get(i)).replaceAll("\\s*", ""));
        }
        // A null init list means no chip starts tinted.
        if (init != null) {
            for (Object o : init) {
                mInit.add(String.valueOf(o).replaceAll("\\s*", ""));
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Lays out the fed keywords; the animation argument selects a fade-in. */
    public void go2Show(int animType) {
        removeAllViews();
        for (int i = 0; i < mNames.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(mNames.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(dp(12), dp(6), dp(12), dp(6));
            try {
                // A non-numeric id falls back to a generated view id, so that chip's view id no
                // longer equals its tag id.
                tv.setId(Integer.parseInt(mIds.get(i)));
            } catch (NumberFormatException e) {
                tv.setId(View.generateViewId());
            }
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xffeeeeee);
            bg.setCornerRadius(dp(14));
            if (mInit.contains(mIds.get(i))) {
                // MULTIPLY blends the pink tint into the light grey fill, which marks the chip as
                // selected.
                bg.setColorFilter(SELECTED_TINT, PorterDuff.Mode.MULTIPLY);
            }
            tv.setBackground(bg);
            // The listener is looked up at click time, so one set after go2Show still receives
            // clicks with the chip view, whose id identifies the tag.
            tv.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(v);
                }
            });
            addView(tv);
            // Any positive animType fades chips in over mDuration; zero or a negative value shows
            // them at once.
            if (animType > 0) {
                AlphaAnimation fade = new AlphaAnimation(0f, 1f);
                fade.setDuration(mDuration);
                tv.startAnimation(fade);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int gap = dp(8);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each chip is measured unconstrained, so it keeps its natural width even when that is
            // wider than a row.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 test puts an over-wide chip alone on its row instead of leaving an empty
            // row first. Example: maxWidth 300, gap 8, chips of 120: after two chips x is 256, 256
            // + 120 > 300, so the third wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            // The gap is added after every chip, so x already includes the space before the next
            // one when it is tested.
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The width always takes the spec's full size. The height is the rows' total plus vertical
        // padding, resolved against the parent's spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Using the actual width, which equals the measured width, keeps the wrap points the same
        // as in onMeasure.
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int gap = dp(8);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
