/*
 * Shows level notices one at a time. Entries go into a queue, and a handler on the view's thread
 * takes one every four seconds and plays it. Playing fills the text from the entry's colored
 * pieces, makes the view visible, scales the content and runs a grow-and-fade then a spin on the
 * sunshine image. The end of the spin hides the view again. The view starts hidden, and
 * onDetachedFromWindow or onDestroy stop pending plays.
 */
package com.valvivio.video.view.level;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qzsoup.R;
import com.lorvedor.module.livestudio.bean.message.HtmlStyleEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.utils.ViewUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class LevelNoticeAnimationView extends FrameLayout {
    public static final int MSG_ANIMATION_START = 2;

    /**
     * The queue is unbounded, and offer rejects only null (with NullPointerException). Notices
     * pile up while one is showing rather than being dropped.
     */
    private Queue<ChatMessageEntity.LevelMessageEntity> mQueue = new LinkedBlockingQueue<>();

    private TextView mTvContent;
    private ImageView mIvSunshine;

    private LinearLayout mLinearLayout;

    private ValueAnimator mAnimSunshineScale;
    private ValueAnimator mAnimSunshineRotate;

    private Animation mAnimContent;

    private MyHandler mHandler;

    public LevelNoticeAnimationView(Context context) {
        super(context);
        init(context);
    }

    public LevelNoticeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LevelNoticeAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_level_notice_animation_layout, this);

        mTvContent = (TextView) findViewById(R.id.text_level);
        mLinearLayout = (LinearLayout) findViewById(R.id.ll_content);
        mIvSunshine = (ImageView) findViewById(R.id.iv_sunshine);

        mAnimContent = AnimationUtils.loadAnimation(context, R.anim.anim_level_notice_scale);
        mAnimContent.setDuration(1000);
        mAnimContent.setRepeatCount(0);

        // Grows the sunshine from nothing to full size and full opacity over 1.5 seconds, using
        // one value for scale and alpha.
        mAnimSunshineScale = ValueAnimator.ofFloat(0, 1.0f);
        mAnimSunshineScale.setDuration(1500);
        mAnimSunshineScale.setRepeatCount(0);
        mAnimSunshineScale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mIvSunshine.setScaleY(value);
                mIvSunshine.setScaleX(value);
                mIvSunshine.setAlpha(value);
            }
        });


        // Starts 500 ms after play and turns once in 3 seconds at constant speed, so it ends 3.5
        // seconds after play. That is inside the four-second gap before the handler plays the next
        // entry.
        mAnimSunshineRotate = ValueAnimator.ofInt(0, 360);
        mAnimSunshineRotate.setInterpolator(new LinearInterpolator());
        mAnimSunshineRotate.setDuration(3000);
        mAnimSunshineRotate.setRepeatCount(0);
        mAnimSunshineRotate.setStartDelay(500);
        mAnimSunshineRotate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                mIvSunshine.setRotation(value);
            }
        });

        mAnimSunshineRotate.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs when the spin finishes and also after cancel, so the notice ends hidden
                // either way.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        this.setVisibility(GONE);

        mHandler = new MyHandler(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the pending start message stops the timed chain. Entries left in mQueue stay
        // queued until addAnimation posts a new start.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_ANIMATION_START);
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Cancels both animators and clears all pending messages, then releases the queue, child
     * views, animations and handler.
     */
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAnimSunshineScale != null) {
            mAnimSunshineScale.cancel();
        }
        if (mAnimSunshineRotate != null) {
            mAnimSunshineRotate.cancel();
        }
        mQueue = null;
        mLinearLayout = null;
        mTvContent = null;
        mIvSunshine = null;
        mAnimSunshineScale = null;
        mAnimSunshineRotate = null;
        mAnimContent = null;
        mHandler = null;
    }

    /**
     * Joins the entry's pieces into one HTML string, each wrapped in a font tag with its color.
     * For example, pieces (#FFD700, "Lv 5") and (#FFFFFF, " reached") give <font
     * color="#FFD700">Lv 5</font><font color="#FFFFFF"> reached</font>. Html.fromHtml turns that
     * string into colored spans.
     */
    private void play(ChatMessageEntity.LevelMessageEntity levelMessageEntity) {
        if (levelMessageEntity == null) {
            return;
        }

        List<HtmlStyleEntity> listChat = levelMessageEntity.getMsg_html();
        // When the entry has no piece list, the text of the previous notice stays on screen.
        if (listChat != null) {
            StringBuilder builder = new StringBuilder();
            for (HtmlStyleEntity entity : listChat) {
                builder.append("<font color=\"").append(entity.getColor()).append("\">");
                builder.append(entity.getString());
                builder.append("</font>");
            }
            Spanned spanned = Html.fromHtml(builder.toString());
            mTvContent.setText(spanned);
        }

        setVisibility(VISIBLE);
        // Puts the sunshine's rotation and scale pivot 160 dp right of and 160 dp below its
        // top-left corner.
        mIvSunshine.setPivotX(ViewUtil.dp2Px(getContext(), 160));
        mIvSunshine.setPivotY(ViewUtil.dp2Px(getContext(), 160));
        mLinearLayout.startAnimation(mAnimContent);
        mAnimSunshineScale.start();
        mAnimSunshineRotate.start();
    }

    /**
     * Posts a start message only when none is pending, so while a chain runs the new entry waits
     * in the queue. For example, three entries added together play at 0, 4 and 8 seconds. At 12
     * seconds the handler finds the queue empty and stops.
     */
    public void addAnimation(ChatMessageEntity.LevelMessageEntity levelMessageEntity) {
        mQueue.offer(levelMessageEntity);
        if (!mHandler.hasMessages(MSG_ANIMATION_START)) {
            mHandler.sendEmptyMessage(MSG_ANIMATION_START);
        }
    }

    /**
     * Static and holding the view only weakly, so a delayed message does not keep the view in
     * memory. A message that arrives after the view is collected is ignored.
     */
    private static class MyHandler extends Handler {

        private WeakReference<LevelNoticeAnimationView> mAnimationView;

        public MyHandler(LevelNoticeAnimationView animationView) {
            mAnimationView = new WeakReference<>(animationView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LevelNoticeAnimationView animationView = mAnimationView.get();

            if (animationView == null) {
                return;
            }

            switch (msg.what) {
                case MSG_ANIMATION_START:
                    removeMessages(MSG_ANIMATION_START);
                    // An empty queue ends the chain without rescheduling, which lets the next
                    // addAnimation start playback at once.
                    if (animationView.mQueue.size() > 0) {
                        // next entry after four seconds
                        sendEmptyMessageDelayed(MSG_ANIMATION_START, 4000);
                        ChatMessageEntity.LevelMessageEntity entity = animationView.mQueue.poll();
                        animationView.play(entity);
                    }

                    break;
            }
        }
    }

}
