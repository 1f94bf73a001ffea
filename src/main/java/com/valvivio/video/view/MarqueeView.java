/*
 * Shows a one-line scrolling banner for a queue of TopRunway messages, sliding the head of the
 * queue from the right edge toward the left. addMessage appends to the queue and restarts the
 * animation. Each ValueAnimator frame stores a new x offset in mMarginLeft and invalidates, and
 * onDraw paints the head message at that offset, either as colored segments or as a game-result
 * line. When a run ends, the listener is told, and after a 500 ms timer the head is removed. Then
 * the next message starts, or the parent is hidden once the queue is empty.
 */
package com.valvivio.video.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.gift.workers.SimpleAnimationListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MarqueeView extends View {

    private TextView textView;
    private ValueAnimator mValueAnimator;
    /**
     * X coordinate where the head message starts drawing. It is reset to the view width on
     * measure, on add and before each next message, then driven leftward by the animator.
     */
    private float mMarginLeft;
    private float defaultWidth;
    /**
     * Plain-detail width of the head message, padded by 20 when wider than the view. It stays 0
     * until the first startAnimation, which gates clicks.
     */
    private float mTextWidth;

    private Paint mPaint;
    private Context mContext;

    /**
     * Index 0 is the message on screen; entries are removed only by the timer in
     * dismissParentView.
     */
    private List<ChatMessageEntity.TopRunway> mMessageList = new ArrayList<ChatMessageEntity.TopRunway>();

    private OnTopMessageListener listener;

    /**
     * Pending 500 ms timer between messages; disposed on stop and on detach.
     */
    private Disposable mDisposable;

    public MarqueeView(Context context) {
        super(context);
        init(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(sp2px(11));
        mPaint.setColor(Color.WHITE);
        mPaint.setTypeface(Typeface.DEFAULT);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every measure pass moves the text back to the right edge; a running animator overwrites
        // this on its next frame.
        defaultWidth = MeasureSpec.getSize(widthMeasureSpec);
        mMarginLeft = defaultWidth;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mValueAnimator != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would notify the listener and schedule the next-message timer on a detached view.
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.removeAllListeners();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }

    public void startAnimation() {
        // Requires a non-empty queue. The width comes from getDetail, even though drawing uses
        // detail_html or the game fields.
        mTextWidth = mPaint.measureText(mMessageList.get(0).getDetail());
        float endValue;
        // Example with width 400: text 600 becomes 620, endValue -220, target -520. Text 200 gives
        // endValue 100, which centres it, so the target is -200.
        if (mTextWidth > defaultWidth) {
            mTextWidth += 20;
            endValue = defaultWidth - mTextWidth;
        } else {
            endValue = (defaultWidth - mTextWidth) / 2;
        }
        if (mValueAnimator != null) {
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.removeAllListeners();
            mValueAnimator.cancel();
        }
        // Starts from the current offset and overshoots endValue by 300 px, so the run always
        // lasts 6 s whatever the text length.
        mValueAnimator = ValueAnimator.ofFloat(mMarginLeft, endValue - 300);
        mValueAnimator.setDuration(6000);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMarginLeft = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mValueAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                dismissParentView();
            }
        });
        mValueAnimator.start();
    }

    public void stopAnimation() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        // This runs after cancel, whose end callback has just scheduled a timer through
        // dismissParentView, so that fresh timer is the one disposed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void dismissParentView() {
        // The delay runs on the io scheduler, but the result is observed on the main thread, so
        // the list and views are touched only on the UI thread.
        mDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (mMessageList.isEmpty()) {
                            return;
                        }
                        // Drops the message that just finished scrolling.
                        mMessageList.remove(0);
                        if (!mMessageList.isEmpty()) {
                            mMarginLeft = defaultWidth;
                            invalidate();

                            startAnimation();
                        } else {
                            ((View) getParent()).setVisibility(View.INVISIBLE);
                            // INVISIBLE keeps the parent's layout space; dismiss tells the
                            // listener the queue is empty.
                            if (listener != null) {
                                listener.dismiss();
                            }
                        }
                    }
                });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN reports a click. Returning true consumes every event, so the whole
        // gesture stays with this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            event.getRawX();
            if (mTextWidth > 0 && listener != null && mMessageList.size() > 0) {
                listener.onClick(mMessageList.get(0));
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mMessageList.size() > 0) {
            ChatMessageEntity.TopRunway runway = mMessageList.get(0);

            if (runway != null) {
                // Type 1 uses the game layout; any other type draws colored segments.
                if (runway.getType() == 1) {
                    drawGameText(canvas, runway);
                } else {
                    drawCommonRunway(canvas, runway.getDetail_html());
                }
            } else {
                ((View) getParent()).setVisibility(View.INVISIBLE);
                // A null head hides the parent and calls dismiss on every draw without being
                // removed from the queue.
                if (listener != null) {
                    listener.dismiss();
                }
            }
        }
    }


    private void drawCommonRunway(Canvas canvas, List<ChatMessageEntity.TopRunway.Detail> detail_html) {
        // Segments are laid end to end, each shifted by the summed widths before it. For example,
        // "Ann" at 30 px draws at mMarginLeft and " won" at mMarginLeft + 30. A malformed color
        // string makes parseColor throw here.
        if (detail_html != null) {
            int needAddLength = 0;
            for (ChatMessageEntity.TopRunway.Detail detail : detail_html) {
                mPaint.setColor(Color.parseColor(detail.getColor()));
                canvas.drawText(detail.getString(), 0, detail.getString().length(), mMarginLeft + needAddLength, getMarginBottom(), mPaint);
                int width = (int) mPaint.measureText(detail.getString(), 0, detail.getString().length());
                needAddLength += width;
            }
        }
    }

    private void drawGameText(Canvas canvas, ChatMessageEntity.TopRunway runway) {
        // Each piece's x is the measured width of everything appended so far. Any exception, such
        // as a missing substring or a null field, is printed and leaves the line partly drawn.
        try {
            String nick_name = runway.getNick_name();
            String detail = runway.getDetail();
            String game_name = runway.getGame_name();
            String behavior = runway.getBehavior();
            String win_game_coin = runway.getWin_game_coin();
            String game_num = runway.getWin_game_coin();
            String s = Utils.isNumeric(game_num);
            StringBuilder stringBuilder = new StringBuilder();
            int i = detail.indexOf(nick_name);//昵称
            int i1 = detail.lastIndexOf(behavior);//内容
            if (i >= 0) {
                String nickName = nick_name;
                mPaint.setColor(getResources().getColor(R.color.color_video_run_name));
                canvas.drawText(nickName, 0, nickName.length(), mMarginLeft, getMarginBottom(), mPaint);
                stringBuilder.append(nickName);
            }
            int width1 = (int) mPaint.measureText(stringBuilder.toString(), 0, stringBuilder.toString().length());

            // The text between the nickname and the first occurrence of win_game_coin within
            // detail, drawn white.
            String game_start = detail.substring(detail.indexOf(nick_name) + nick_name.length(), detail.indexOf(win_game_coin));
            mPaint.setColor(Color.WHITE);
            canvas.drawText(game_start, 0, game_start.length(), mMarginLeft + width1, getMarginBottom(), mPaint);
            stringBuilder.append(game_start);
            int width2 = (int) mPaint.measureText(stringBuilder.toString(), 0, stringBuilder.toString().length());

            String baseTime = behavior;
            mPaint.setColor(Color.WHITE);
            // A 3 px gap is added at draw time only, so it is not carried into later measured
            // widths.
            canvas.drawText(baseTime, 0, baseTime.length(), mMarginLeft + width2 + 3, getMarginBottom(), mPaint);
            stringBuilder.append(baseTime);
            int width3 = (int) mPaint.measureText(stringBuilder.toString(), 0, stringBuilder.toString().length());

            // win_game_coin is split around s: the prefix is white, s is in the name color, and
            // the rest is white again.
            String baseGame = win_game_coin.substring(0, win_game_coin.indexOf(s));
            canvas.drawText(baseGame, 0, baseGame.length(), mMarginLeft + width3 + 3, getMarginBottom(), mPaint);
            stringBuilder.append(baseGame);
            mPaint.setColor(getResources().getColor(R.color.color_video_run_name));
            // Changing the color does not change measureText, so width4 still matches the text
            // drawn so far.
            int width4 = (int) mPaint.measureText(stringBuilder.toString(), 0, stringBuilder.toString().length());
            canvas.drawText(s, 0, s.length(), mMarginLeft + width4 + 3, getMarginBottom(), mPaint);
            stringBuilder.append(s);
            mPaint.setColor(Color.WHITE);
            int width5 = (int) mPaint.measureText(stringBuilder.toString(), 0, stringBuilder.toString().length());
            String gameGame = win_game_coin.substring(win_game_coin.indexOf(s) + s.length());
            canvas.drawText(gameGame, 0, gameGame.length(), mMarginLeft + width5, getMarginBottom(), mPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加消息
     */
    public void addMessage(ChatMessageEntity.TopRunway message) {
        // The new message only joins the queue; startAnimation always restarts index 0 from the
        // right edge, which is not necessarily this message.
        mMessageList.add(message);
        if (listener != null) {
            listener.show();
        }
        mMarginLeft = defaultWidth;
        startAnimation();
    }

    private int getMarginBottom() {
        int height = getHeight();
        // Vertical centring uses 10sp even though the paint is 11sp. For example, height 60 and
        // textHeight 30 give a baseline of 60 - 15 = 45.
        int textHeight = sp2px(10);
        return height - (height - textHeight) / 2;
    }

    private int sp2px(int sp) {
        // Scales by the display's font scale and truncates toward zero when cast to int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public void setOnTopMessageListener(OnTopMessageListener clickListener) {
        listener = clickListener;
    }

    public interface OnTopMessageListener {

        /**
         * 点击消息
         *
         * @param topRunway 消息实体
         */
        void onClick(ChatMessageEntity.TopRunway topRunway);

        /**
         * 当前没有消息
         */
        void dismiss();

        /**
         * 当前有消息
         */
        void show();

        /**
         * Called at the end of each scroll, before the 500 ms delay, and also when the animation
         * is cancelled through stopAnimation.
         */
        void onAnimationEnd();
    }
}
