/*
 * Draws one centred line of text. Its size, colour and fake-bold style switch when onSelected or
 * onDeselected flips the selected flag. Measuring always uses the larger of the two sizes, so the
 * view keeps the same bounds in both states and a selection change needs only a redraw.
 */
package com.valvivio.video.view.indicator.title;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.valvivio.video.view.indicator.abs.IPagerTitleView;

/**
 * A tab title drawn in the text colour and size, or in the clip colour and clip size while its
 * page is selected. Sizes are in pixels.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private float mTextSize;
    /**
     * Zero, the default, means there is no separate selected size, so currentSize falls back to
     * mTextSize.
     */
    private float mClipTextSize;
    private int mTextColor = 0xff999999;
    private int mClipColor = 0xff333333;
    private boolean mSelected;
    /**
     * Ten dp in pixels, added on both sides of the measured width and once to the height.
     */
    private final int mPadding;

    public ClipPagerTitleView(Context context) {
        super(context);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        // Null becomes the empty string, so measuring and drawing never see null.
        mText = text == null ? "" : text;
        // The text changes the measured width, so this needs a new layout, not just a redraw. The
        // size setters do the same, while the colour setters only invalidate.
        requestLayout();
        invalidate();
    }

    public String getText() {
        return mText;
    }

    public void setTextSize(float textSizePx) {
        mTextSize = textSizePx;
        requestLayout();
        invalidate();
    }

    public void setmClipTextSize(float clipTextSizePx) {
        mClipTextSize = clipTextSizePx;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }

    private float currentSize() {
        return mSelected && mClipTextSize > 0 ? mClipTextSize : mTextSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a text size of 40 px and a clip size of 48 px, the box is measured at 48 px. The
        // selected text then fits, and the smaller text is centred inside the same box.
        mPaint.setTextSize(Math.max(mTextSize, mClipTextSize));
        int width = (int) mPaint.measureText(mText) + mPadding * 2;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int height = (int) (fm.descent - fm.ascent) + mPadding;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(currentSize());
        mPaint.setColor(mSelected ? mClipColor : mTextColor);
        mPaint.setFakeBoldText(mSelected);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres the glyphs vertically. With ascent -40, descent 10 and height 100, the baseline
        // is 50 + 15 = 65, which puts the text between 25 and 75.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, getWidth() / 2f, baseline, mPaint);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Index and count are ignored. A redraw is enough because the measured size already covers
        // both text sizes.
        mSelected = true;
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mSelected = false;
        invalidate();
    }
}
