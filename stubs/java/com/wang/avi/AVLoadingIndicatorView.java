/* Stand-in for AVLoadingIndicatorView (com.wang.avi), not served here: written from the app's calls. */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** Shows an {@link Indicator}, named by class, running while the view is shown. */
public class AVLoadingIndicatorView extends View {

    private Indicator mIndicator;

    /**
     * The attributes are not read and no indicator is set, so nothing is drawn until setIndicator
     * is called; the library takes the indicator name and color from them and falls back to a
     * default indicator.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs a full class name and throws on one it can't load, while the library also looks up a
     * short name among its own indicators and only logs a name it can't find.
     */
    public void setIndicator(String className) {
        try {
            setIndicator((Indicator) Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("No indicator named " + className, e);
        }
    }

    private void setIndicator(Indicator indicator) {
        if (mIndicator != null) {
            mIndicator.stop();
            mIndicator.setCallback(null);
        }
        mIndicator = indicator;
        indicator.setCallback(this);
        indicator.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        updateAnimation();
        invalidate();
    }

    public void smoothToShow() {
        animate().cancel();
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(200).start();
    }

    public void smoothToHide() {
        animate().cancel();
        animate().alpha(0f).setDuration(200).withEndAction(() -> {
            setVisibility(GONE);
            setAlpha(1f);
        }).start();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mIndicator || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mIndicator != null) {
            mIndicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicator != null) {
            mIndicator.draw(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mIndicator != null) {
            mIndicator.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        if (mIndicator == null) {
            return;
        }
        if (isAttachedToWindow() && isShown()) {
            mIndicator.start();
        } else {
            mIndicator.stop();
        }
    }
}
