/*
 * Stacks two CardItemView children, the top one added last so it draws over the next one; mIndex
 * says which data item the top card shows. showCards refills both views from mIndex and resets the
 * top card's drag transform. A touch becomes a drag in onInterceptTouchEvent once it moves
 * sideways past the touch slop. onTouchEvent then moves and tilts the top card, and on release
 * either throws it off through vanish or springs it back. vanish advances mIndex only after its
 * animation, then refills the views and reports onCardVanish followed by onShow.
 */
package com.valvivio.video.view.swipecardview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.qzsoup.R;
import com.valvivio.video.bean.swipe.SwipeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The swipe-card stack: shows one user card at a time (the next one waits behind it). Throwing the
 * top card left reports a like (type 1), right a dislike (type 0), as IApi's slide calls say;
 * then the next card shows.
 */
public class CardSlideContainer extends FrameLayout {

    public interface CardSwitchListener {
        /** The card at index is now on top. */
        void onShow(int index);

        /** The card at index left the stack: type 1 thrown left, 0 thrown right. */
        void onCardVanish(int index, int type);

        /** A click on the header picture or the connect button of the card at index. */
        void onItemClick(View view, int index);
    }

    /**
     * These values are what onCardVanish receives as type.
     */
    private static final int VANISH_LEFT = 1;
    private static final int VANISH_RIGHT = 0;
    private final List<SwipeBean.SwipeItemUser> mData = new ArrayList<>();
    private final CardItemView mTopCard;
    private final CardItemView mNextCard;
    private final int mTouchSlop;
    private CardSwitchListener mListener;
    /**
     * Index of the top card in mData. It equals the list size once every card is gone, which the
     * guards below treat as an empty stack.
     */
    private int mIndex;
    /**
     * X of the last down event; both touch methods measure dx from it.
     */
    private float mDownX;
    private boolean mDragging;

    public CardSlideContainer(Context context) {
        this(context, null);
    }

    public CardSlideContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mNextCard = new CardItemView(context);
        mTopCard = new CardItemView(context);
        addView(mNextCard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTopCard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Reports mIndex, the card now on top, and skips clicks once no card is left. Only the top
        // view gets listeners, which works because showCards always refills it with the current
        // item.
        OnClickListener click = v -> {
            if (mListener != null && mIndex < mData.size()) {
                mListener.onItemClick(v, mIndex);
            }
        };
        mTopCard.findViewById(R.id.card_img_header).setOnClickListener(click);
        mTopCard.findViewById(R.id.tvConnect).setOnClickListener(click);
        // With no data yet, this hides both cards.
        showCards();
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        mListener = listener;
    }

    /** Replaces the cards and starts again from the first. */
    public void fillData(List<SwipeBean.SwipeItemUser> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mIndex = 0;
        showCards();
        // Called even when the new list is empty, so the listener then hears onShow(0).
        notifyShow();
    }

    public void appendData(List<SwipeBean.SwipeItemUser> data) {
        // True when every card has been used or none existed; only then does the new first card
        // need an onShow. With 5 cards all gone, appending 3 shows item 5 and reports onShow(5).
        boolean wasEmpty = mIndex >= mData.size();
        if (data != null) {
            mData.addAll(data);
        }
        showCards();
        if (wasEmpty) {
            notifyShow();
        }
    }

    private void notifyShow() {
        if (mListener != null) {
            mListener.onShow(mIndex);
        }
    }

    private void showCards() {
        // Clears any leftover translation and rotation, since the same top view is reused for the
        // next item after a throw.
        mTopCard.setTranslationX(0);
        mTopCard.setRotation(0);
        if (mIndex < mData.size()) {
            mTopCard.fillData(mData.get(mIndex));
            mTopCard.setVisibility(VISIBLE);
        } else {
            mTopCard.setVisibility(INVISIBLE);
        }
        if (mIndex + 1 < mData.size()) {
            mNextCard.fillData(mData.get(mIndex + 1));
            mNextCard.setVisibility(VISIBLE);
        } else {
            mNextCard.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepts only after a sideways move beyond the slop, so taps still reach the
                // card's buttons. Stopping the parent from intercepting keeps it from taking over
                // the drag.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop && mIndex < mData.size()) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mIndex >= mData.size()) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down event; returning true keeps the following
                // moves coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                mTopCard.setTranslationX(dx);
                // The tilt is 15 degrees per full width: on a view 1000 px wide, dx 200 gives 3
                // degrees. The max keeps a width of 0 from dividing by zero.
                mTopCard.setRotation(dx / Math.max(getWidth(), 1) * 15f);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // On a view 1000 px wide, the card must move more than 250 px, and a negative dx
                // throws it left. CANCEL is judged the same way as UP.
                if (Math.abs(dx) > getWidth() / 4f) {
                    vanish(dx < 0 ? VANISH_LEFT : VANISH_RIGHT);
                } else {
                    mTopCard.animate().translationX(0).rotation(0).setDuration(200).start();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void vanish(final int type) {
        // The index is captured so the callback reports the card that left, even if mIndex changes
        // before the animation ends.
        final int index = mIndex;
        // One and a half widths puts the card fully off screen in either direction.
        float target = type == VANISH_LEFT ? -getWidth() * 1.5f : getWidth() * 1.5f;
        mTopCard.animate().translationX(target).setDuration(200).withEndAction(() -> {
            // Order matters: the index moves first so showCards loads the next items, then
            // onCardVanish is reported, then onShow for the new top card.
            mIndex = index + 1;
            showCards();
            if (mListener != null) {
                mListener.onCardVanish(index, type);
            }
            notifyShow();
        }).start();
    }
}
