/* Stand-in for LCardView (www.linwg.org.lib), not served here: written from the app's calls. */
package www.linwg.org.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame that draws a rounded card with a soft shadow ring around its children. */
public class LCardView extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mCardBackgroundColor = Color.WHITE;
    private int mShadowColor = 0x33000000;
    private int mCornerRadius;
    private int mShadowSize;

    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub reads no card attributes from attrs and always starts with 4 dp corners and a
        // 2 dp shadow, unlike LCardView, which takes its corner, shadow and colour settings from
        // the layout XML.
        float density = getResources().getDisplayMetrics().density;
        mCornerRadius = (int) (4 * density);
        mShadowSize = (int) (2 * density);
        setWillNotDraw(false);
        applyPadding(0);
    }

    public void setCardBackgroundColor(int color) {
        mCardBackgroundColor = color;
        invalidate();
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
        invalidate();
    }

    public void setCornerRadius(int radius) {
        mCornerRadius = radius;
        invalidate();
    }

    public void setShadowSize(int size) {
        int old = mShadowSize;
        mShadowSize = size;
        applyPadding(old);
        invalidate();
    }

    private void applyPadding(int oldShadow) {
        setPadding(getPaddingLeft() - oldShadow + mShadowSize, getPaddingTop() - oldShadow + mShadowSize,
                getPaddingRight() - oldShadow + mShadowSize, getPaddingBottom() - oldShadow + mShadowSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int alpha = Color.alpha(mShadowColor);
        for (int i = 0; i < mShadowSize && alpha > 0; i++) {
            int a = alpha * (i + 1) / (mShadowSize + 1);
            mPaint.setColor((mShadowColor & 0x00ffffff) | (a << 24));
            mRect.set(i, i, getWidth() - i, getHeight() - i);
            float r = mCornerRadius + mShadowSize - i;
            canvas.drawRoundRect(mRect, r, r, mPaint);
        }
        mPaint.setColor(mCardBackgroundColor);
        mRect.set(mShadowSize, mShadowSize, getWidth() - mShadowSize, getHeight() - mShadowSize);
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
        super.onDraw(canvas);
    }
}
