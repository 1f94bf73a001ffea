/*
 * Loops a banner of views in a ViewPager by padding the page list with a copy of the last view in
 * front and a copy of the first at the end. Pages start at 1. When a scroll goes idle or a drag
 * begins on a padding page, the pager jumps without animation to the real page holding the same
 * view. The internal page listener keeps currentItem and forwards events to the caller's listener,
 * with positions mapped by toRealPosition. Touch paging is off unless isScroll holds and there are
 * at least two views.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 可循环滑动的banner
 */
public class AutoScrollerViewPager extends WrapViewPager {

    /**
     * Created once by setData and reused for later lists.
     */
    private AutoPagerAdapter adapter;
    /**
     * Pager position last selected, including the two padding pages.
     */
    private int currentItem;
    private boolean scrollable = true;
    /**
     * Number of real views; pager positions run from 0 to count + 1.
     */
    private int count = 0;
    private boolean isAutoPlay = true;
    private boolean isScroll = true;
    /**
     * Views in pager order; the first and last real views each appear twice.
     */
    private List<View> imageViews = new ArrayList<>();
    private OnPageChangeListener mOnPageChangeListener;

    public AutoScrollerViewPager(Context context) {
        super(context);
    }

    public AutoScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 两个view切换的延时 默认两秒
     */
    private int delayTime = 2000;

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Needs at least one view. For [A, B, C] the pages are [C, A, B, C, A], with count 3.
     */
    public void setImageList(List<View> list) {
        imageViews.clear();
        count = list.size();
        for (int i = 0; i <= count + 1; i++) {
            View view = null;
            if (i == 0) {
                view = list.get(count - 1);
            } else if (i == count + 1) {
                view = list.get(0);
            } else {
                view = list.get(i - 1);
            }
            imageViews.add(view);
        }

        setData();
    }


    /**
     * The internal listener is added only with the first adapter, so repeated lists do not stack
     * listeners; the method then sets the adapter and selects page 1.
     */
    private void setData() {
        currentItem = 1;

        if (adapter == null) {
            adapter = new AutoPagerAdapter();
            this.addOnPageChangeListener(new OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                    if (mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    currentItem = position;
                    if (mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageSelected(toRealPosition(position));
                    }

                    if (position == 0) {
                        position = count;
                    }
                    if (position == count + 1) {
                        position = 1;
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageScrollStateChanged(state);
                    }
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            // Settling on page 0 shows the last real view, so the pager jumps to
                            // page count; settling on count + 1 jumps to page 1. With count 3,
                            // landing on 4 moves to 1.
                            if (currentItem == 0) {
                                setCurrentItem(count, false);
                            } else if (currentItem == count + 1) {
                                setCurrentItem(1, false);
                            }
                            break;
                        // The same jump happens when a drag starts, so the user never drags from a
                        // padding page.
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            if (currentItem == (count + 1)) {
                                AutoScrollerViewPager.this.setCurrentItem(1, false);
                            } else if (currentItem == 0) {
                                AutoScrollerViewPager.this.setCurrentItem(count, false);
                            }
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:

                            break;
                    }
                }
            });
        }
        this.setAdapter(adapter);

        this.setCurrentItem(1);
        if (isScroll && count > 1) {
            scrollable = true;
        } else {
            scrollable = false;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press pauses auto-play, and a release, cancel or outside touch resumes it.
        if (isAutoPlay) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    startAutoPlay();
                    break;
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    class AutoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        /**
         * Nothing is removed here; views stay in the container until instantiateItem moves them.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = imageViews.get(position);
            // A view that already has a parent is detached first and then added again; the edge
            // views are shared by two positions.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
                container.addView(view);
            } else {
                container.addView(view);

            }

            return view;
        }

    }

    /**
     * Maps a pager position to a list index: with count 3, position 0 gives 2, position 2 gives 1
     * and position 4 gives 0. Java's % keeps the sign of the dividend, hence the correction for
     * negatives.
     */
    public int toRealPosition(int position) {
        int realPosition = (position - 1) % count;
        if (realPosition < 0)
            realPosition += count;
        return realPosition;
    }

    public  void releaseBanner() {
    }

    public void startAutoPlay() {
    }

    public void stopAutoPlay() {
    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && isAutoPlay) {
                // Advances one page and wraps: with count 3, page 1 goes to 2, 2 to 3, 3 to 4 (the
                // copy of the first view), and 4 back to 1 without animation.
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    AutoScrollerViewPager.this.setCurrentItem(currentItem, false);
                } else {
                    AutoScrollerViewPager.this.setCurrentItem(currentItem);
                }
            }
        }
    };

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when paging is off, or when page 0 has nothing laid out yet, leaves the
        // touch unconsumed.
        if (scrollable) {
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            }

            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Same rule for interception, so children keep the touch when paging is off.
        if (scrollable) {
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            }

            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }
}
