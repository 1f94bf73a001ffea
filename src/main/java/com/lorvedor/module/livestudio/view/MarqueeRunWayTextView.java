/*
 * Slides one line of text by moving its scroll offset. setText measures the text and moves the
 * scroll offset to minus its width. startScroll then starts run, which adds 5 px to the offset
 * every 3 ms until the offset rises above 0. Drawing is skipped whenever the offset is exactly 0.
 */
package com.lorvedor.module.livestudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 
 * 功能：流动跑马灯文字
 *
 */
public class MarqueeRunWayTextView extends AppCompatTextView implements Runnable{
	private int currentScrollX = 0;// 当前滚动的位置
	private int textWidth;// 文本的宽度

	public MarqueeRunWayTextView(Context context) {
		super(context);
	}

	public MarqueeRunWayTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeRunWayTextView(Context context, AttributeSet attrs,
								 int defStyle) {
		super(context, attrs, defStyle);
	}

	// 得到文本的宽度
	private void getTextWidth() {
		Paint paint = this.getPaint();
		String str = this.getText().toString();
		// Width in pixels of the whole text when drawn with the current paint.
		textWidth = (int) paint.measureText(str);
	}

	// 绘图时触发
	protected void onDraw(Canvas canvas) {
		// 滚动位置为0时不绘制
		if (this.getScrollX() != 0) {
			super.onDraw(canvas);
		}
	}

	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		getTextWidth();
		// For example, with text 200 px wide the offset starts at -200, and run stops on its 41st
		// step, when the offset reaches 5.
		scrollTo((currentScrollX = -textWidth), 0);
	}

	// 始终视为已获得焦点
	public boolean isFocused() {
		return true;
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Returning false means this view handles no touch events, so they go to its parent.
		return false;
	}

	public void run() {
		currentScrollX += 5;// 滚动速度
		scrollTo(currentScrollX, 0);
		if (currentScrollX > 0) {
			removeCallbacks(this);
			return;
		}
		// run reposts itself every 3 ms; startScroll removes any pending run first, so only one
		// chain is active.
		postDelayed(this, 3);
	}

	public void startScroll() {
		removeCallbacks(this);
		postDelayed(this, 3);
	}
}
