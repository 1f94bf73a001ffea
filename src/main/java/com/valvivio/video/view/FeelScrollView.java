/*
 * A NestedScrollView that can scroll to its end on request and reports each scroll change to one
 * registered listener as the new vertical offset.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class FeelScrollView extends NestedScrollView {

	public FeelScrollView(Context context) {
		super(context);
	}

	public FeelScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FeelScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 滚动到底部
	 */
	public void srcollToBottom() {
		// Posted so fullScroll runs later on the UI thread instead of inside the caller's current
		// work.
		post(new Runnable() {

			@Override
			public void run() {
				fullScroll(FOCUS_DOWN);

			}
		});
	}

	private OnScrollChangedListener mOnScrollChangedListener;

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollChangedListener != null) {
			// Passes getScrollY, the new top offset, not the old one.
			mOnScrollChangedListener.onScrollChanged(getScrollY());
		}
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		mOnScrollChangedListener = listener;
	}

	public interface OnScrollChangedListener {
		/**
		 * @param y
		 *            当前的scrollY的值
		 */
		void onScrollChanged(int y);
	}
}
