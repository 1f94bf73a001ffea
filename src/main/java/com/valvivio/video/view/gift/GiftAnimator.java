package com.valvivio.video.view.gift;

import java.io.FileNotFoundException;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.view.gift.action.NotificationAction;
import com.valvivio.video.view.gift.action.type.FromType;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

import rx.functions.Action1;

/**
 * Shows the gift notices of the user's own sends in the notification strip, one at a time: each
 * notice slides in, stays, and fades out. Every notice is also handed to the callback, which
 * turns the last one of a combo into a comment.
 */
public class GiftAnimator {

    /** The chat server's logo prefix and suffix, which complete relative gift picture paths. */
    public static String prefix = "";
    public static String suffix = "";

    private static final long SLIDE_MS = 300;
    private static final long STAY_MS = 1500;

    private final ViewGroup mNotificationLayout;
    private final WeakReference<Action1<NotificationAction>> mCallback;
    private final Deque<NotificationAction> mQueue = new ArrayDeque<>();
    private AnimatorSet mRunning;

    public GiftAnimator(ViewGroup notificationLayout, WeakReference<Action1<NotificationAction>> callback) {
        mNotificationLayout = notificationLayout;
        mCallback = callback;
    }

    public GiftAnimator(ViewGroup animationLayout, ViewGroup notificationLayout,
                        WeakReference<Action1<NotificationAction>> callback) {
        this(notificationLayout, callback);
    }

    public void setPrefix(String value) {
        prefix = value;
    }

    public void setSuffix(String value) {
        suffix = value;
    }

    /** A gift the user just sent; count is the combo length shown as "x count". */
    public void showLocalNotificationAnim(ChatGiftEntity entity, String giftType, int count) {
        enqueue(new NotificationAction(entity, Math.max(count, 1) - 1, true, FromType.LOCAL));
    }

    /** The end of a combo send: the notice that closes it. */
    public void showLocalAlignmentsEndAnim(ChatGiftEntity entity, String id, int number) throws FileNotFoundException {
        enqueue(new NotificationAction(entity, Math.max(number, 1) - 1, true, FromType.LOCAL));
    }

    private void enqueue(NotificationAction action) {
        if (mCallback != null) {
            Action1<NotificationAction> callback = mCallback.get();
            if (callback != null) {
                callback.call(action);
            }
        }
        if (mNotificationLayout == null) {
            return;
        }
        mQueue.addLast(action);
        if (mRunning == null) {
            playNext();
        }
    }

    private void playNext() {
        final NotificationAction action = mQueue.pollFirst();
        if (action == null || mNotificationLayout == null) {
            mRunning = null;
            return;
        }
        final LinearLayout notice = new LinearLayout(mNotificationLayout.getContext());
        notice.setOrientation(LinearLayout.HORIZONTAL);
        notice.setGravity(Gravity.CENTER_VERTICAL);
        notice.setBackgroundColor(0x66000000);
        TextView text = new TextView(notice.getContext());
        text.setTextColor(Color.WHITE);
        text.setText(action.getSenderName() + "  " + action.getGiftName() + " x" + (action.getIndex() + 1));
        notice.addView(text);
        String picture = action.getGiftPicture().url();
        if (picture != null) {
            ImageView image = new ImageView(notice.getContext());
            int size = (int) (32 * notice.getResources().getDisplayMetrics().density);
            notice.addView(image, new LinearLayout.LayoutParams(size, size));
            Glide.with(notice.getContext()).load(picture).into(image);
        }
        mNotificationLayout.addView(notice, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        float width = mNotificationLayout.getWidth() > 0 ? mNotificationLayout.getWidth()
                : notice.getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator in = ObjectAnimator.ofFloat(notice, "translationX", -width, 0f).setDuration(SLIDE_MS);
        ObjectAnimator out = ObjectAnimator.ofFloat(notice, "alpha", 1f, 0f).setDuration(SLIDE_MS);
        out.setStartDelay(STAY_MS);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(in, out);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mNotificationLayout.removeView(notice);
                if (mRunning == animation) {
                    playNext();
                }
            }
        });
        mRunning = set;
        set.start();
    }

    /** Drops queued notices and ends the one on screen. */
    public void stop() {
        mQueue.clear();
        AnimatorSet running = mRunning;
        mRunning = null;
        if (running != null) {
            running.cancel();
        }
    }
}
