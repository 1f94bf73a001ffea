/*
 * Shows queued level-up notices one at a time as an overlay. addAnimation adds an entry to the
 * queue and posts a start message if none is pending. The handler then polls one entry, plays it,
 * and reposts itself after 4000 ms for as long as it finds the queue non-empty. play renders the
 * entry's coloured fragments as HTML text, makes the view visible, and starts a content animation,
 * a scale-and-fade of the sunshine image and a delayed rotation, and the end of the rotation hides
 * the view. The handler holds the view weakly, and onDestroy nulls the queue and handler, so
 * addAnimation must not be called after it.
 */
package com.lorvedor.module.livestudio.view;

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

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity;
import com.lorvedor.module.livestudio.bean.message.HtmlStyleEntity;
import com.brivatix.common.util.UIUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 升级提示动画交互
 *
 */

public class LevelNoticeAnimationView extends FrameLayout {

    /**
     * Message code that the handler treats as "show the next queued notice"; all pending copies
     * are cleared before each new one is scheduled.
     */
    public static final int MSG_ANIMATION_START = 2;//开始动画

    private Animation mAnimContent;

    private ValueAnimator mAnimSunshineScale;
    private ValueAnimator mAnimSunshineRotate;
    /**
     * First-in, first-out list of notices waiting to play; it is unbounded, so offer always
     * accepts a non-null entry.
     */
    private Queue<ChatMessageEntity.LevelMessageEntity> mQueue = new LinkedBlockingQueue<>();
    private ImageView mIvSunshine;
    private LinearLayout mLinearLayout;
    private MyHandler mHandler;
    private TextView mTvContent;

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


        // Using this as the root attaches the inflated children directly to this FrameLayout,
        // which is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.animation_module_view_level_notice_animation_layout, this);

        mTvContent = findViewById(R.id.text_level);
        mLinearLayout = findViewById(R.id.ll_content);
        mIvSunshine = findViewById(R.id.iv_sunshine);

        mAnimContent = AnimationUtils.loadAnimation(context, R.anim.anim_level_notice_scale);
        // The duration set here overrides any duration given in the animation resource.
        mAnimContent.setDuration(1000);
        mAnimContent.setRepeatCount(0);

        // A single 0 to 1 value drives scale and alpha together, so the image grows from nothing
        // while fading in over 1500 ms.
        mAnimSunshineScale = ValueAnimator.ofFloat(0, 1f);
        mAnimSunshineScale.setDuration(1500);
        mAnimSunshineScale.setRepeatCount(0);
        mAnimSunshineScale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (float) animation.getAnimatedValue();
                mIvSunshine.setScaleY(percent);
                mIvSunshine.setScaleX(percent);
                mIvSunshine.setAlpha(percent);
            }
        });
        // The rotation starts 500 ms after start() and runs for 3000 ms, so a notice stays on
        // screen for about 3500 ms, which is less than the 4000 ms gap between handler ticks.
        mAnimSunshineRotate = ValueAnimator.ofInt(0, 360);
        mAnimSunshineRotate.setInterpolator(new LinearInterpolator());
        mAnimSunshineRotate.setDuration(3000);
        mAnimSunshineRotate.setRepeatCount(0);
        mAnimSunshineRotate.setStartDelay(500);
        mAnimSunshineRotate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (int) animation.getAnimatedValue();
                mIvSunshine.setRotation(value);
            }
        });
        mAnimSunshineRotate.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This is the only place where a played notice is hidden again.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The overlay stays hidden until the first play.
        setVisibility(GONE);
        mHandler = new MyHandler(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null){
            mHandler.removeMessages(MSG_ANIMATION_START);
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void onDestroy() {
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
     * A null entry is skipped, which leaves the view in whatever state it already has.
     */
    private void play(ChatMessageEntity.LevelMessageEntity levelMessageEntity) {
        if (levelMessageEntity == null) {
            return;
        }
        // Each fragment becomes <font color="C">S</font>; for example, fragments (#FF0000, "Lv")
        // and (#FFFFFF, "10") become one red "Lv" followed by a white "10". If the list is null,
        // the previous text is kept.
        List<HtmlStyleEntity> htmls = levelMessageEntity.getMsgHtml();
        if (htmls != null) {
            StringBuilder builder = new StringBuilder();
            for (HtmlStyleEntity entity : htmls) {
                builder.append("<font color=\"");
                builder.append(entity.getColor());
                builder.append("\">");
                builder.append(entity.getString());
                builder.append("</font>");
            }
            Spanned spanned = Html.fromHtml(builder.toString());
            mTvContent.setText(spanned);
        }
        setVisibility(VISIBLE);

        // Both pivots sit 160 dp from the image's top-left corner, converted to pixels, so the
        // scale and rotation turn around that point.
        mIvSunshine.setPivotX(UIUtil.dip2px(getContext(), 160));
        mIvSunshine.setPivotY(UIUtil.dip2px(getContext(), 160));
        mLinearLayout.startAnimation(mAnimContent);
        mAnimSunshineScale.start();
        mAnimSunshineRotate.start();
    }

    public void addAnimation(ChatMessageEntity.LevelMessageEntity levelMessageEntity) {
        mQueue.offer(levelMessageEntity);
        // A start message is posted only when none is pending; while a tick is already scheduled,
        // new entries wait in the queue for it.
        if (!mHandler.hasMessages(MSG_ANIMATION_START)) {
            mHandler.sendEmptyMessage(MSG_ANIMATION_START);
        }
    }

    private static class MyHandler extends Handler{
        private WeakReference<LevelNoticeAnimationView> mAnimationView;

        public MyHandler(LevelNoticeAnimationView view) {
            mAnimationView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LevelNoticeAnimationView view = mAnimationView.get();
            if (view == null){
                return;
            }
            if (msg.what == MSG_ANIMATION_START) {
                this.removeMessages(MSG_ANIMATION_START);
                // The next tick is scheduled before play, so starts are 4000 ms apart. Three
                // entries added at once play at 0, 4000 and 8000 ms; the tick at 12000 ms finds
                // the queue empty and does not repost, which ends the chain until addAnimation is
                // called again.
                if (view.mQueue.size() > 0) {
                    this.sendEmptyMessageDelayed(MSG_ANIMATION_START, 4000);
                    view.play(view.mQueue.poll());
                }
            }
        }
    }
}
