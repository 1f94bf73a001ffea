/*
 * Text view that paints its text with a vertical two-color gradient, running from the start color
 * at the top to the end color across the view's height, and centers the text in the view. The
 * colors come from XML attributes. Each draw rebuilds the gradient from the current height and
 * text.
 */
package com.valvivio.video.view.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ccvideo.R;

public class GradientColorTextView extends AppCompatTextView {
    private LinearGradient mLinearGradient;
    private Paint mPaint;
    private Rect mTextBound;
    private int mViewHeight;
    int mStartColor;
    int mEndColor;

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GradientColorTextView);
        if (ta != null){
            // The start color is read from styleable index 1 and the end color from index 0.
            // Either one defaults to 1 when absent.
            mStartColor = ta.getInt(1, 1);
            mEndColor = ta.getInt(0, 1);
            ta.recycle();
        }
        mTextBound = new Rect();
        mViewHeight = 0;
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GradientColorTextView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so this single centered line replaces the normal text
        // drawing, including any wrapping.
        mViewHeight = getMeasuredHeight();

        mPaint = getPaint();
        String text = getText().toString();
        mPaint.getTextBounds(text, 0, text.length(),  mTextBound);
        mLinearGradient = new LinearGradient(0,0,0,mViewHeight,new int[]{mStartColor,mEndColor},null, Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);
        // Centers the text's bounding box. For example, in a 200x60 view, text bounds of 80x20
        // give x = 100 - 40 = 60 and baseline y = 30 + 10 = 40.
        canvas.drawText(text,
                getMeasuredWidth()/2 - mTextBound.width()/2,
                getMeasuredHeight()/2 + mTextBound.height()/2,mPaint);
    }
}
