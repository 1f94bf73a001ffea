/*
 * Connects a room screen's gift views to the shared FrameGiftManager and SlideInOutManager
 * singletons and feeds them incoming gifts. injectAnimationViewAndListener should run before
 * startAnimation, so the managers have this screen's views and the banner can report each gift
 * back as a chat comment. startAnimation sorts each gift into graffiti, frame-animation or
 * secret-contents handling. It then always queues the gift on the banner, after masking an
 * anonymous sender and unwrapping a single secret gift where those apply.
 */
package com.valvivio.video.mvp.view.gift;

import android.app.Activity;
import android.text.TextUtils;

import com.qzsoup.R;
import com.talteren.network.bean.GiftsBean;
import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.mvp.bean.ShowGiftBean;
import com.valvivio.video.mvp.view.graffiti.GraffitiDisplayView;

import java.util.List;

/**
 * Joins a room screen to the shared gift animation managers: frame animations, the slide-in
 * banner and graffiti, as the live player does.
 */
public class AnimationInjectManager {

    /**
     * Receives the comment built for each banner gift as its animation starts.
     */
    public interface OnCommentCallback {
        void onComment(NewComment comment);
    }

    /** Gives the managers this screen's views and starts them; each banner gift is echoed as a comment. */
    public static void injectAnimationViewAndListener(FrameSurfaceView frameSurfaceView, SlideInOutView slideInOutView,
                                                      final OnCommentCallback callback) {
        // Views are set before the managers start, so they draw into this screen's views; a later
        // call points them at another screen's views.
        FrameGiftManager.INSTANCE.setFrameSurfaceView(frameSurfaceView);
        SlideInOutManager.INSTANCE.setSlideInOutView(slideInOutView);
        FrameGiftManager.INSTANCE.startAnimation();
        SlideInOutManager.INSTANCE.startAnimation();
        SlideInOutManager.INSTANCE.setOnAnimationCommentListener(new SlideInOutManager.OnAnimationCommentListener() {
            @Override
            public void onStartAnimation(ChatGiftEntity chatGiftEntity) {
                NewComment comment = new NewComment();
                comment.setType(2);
                // The mystery flag uses the same gtp 14 test that startAnimation uses to show a
                // secret gift's contents.
                comment.setIsMysteryGift(chatGiftEntity.getGtp() == 14);
                comment.setNickname(chatGiftEntity.getNk());
                // Custom text wins; otherwise the name and count are used, so gnm Rose with gcnt 3
                // gives Rose x 3.
                if (!TextUtils.isEmpty(chatGiftEntity.getGctm())) {
                    comment.setCustomContent(chatGiftEntity.getGctm());
                } else {
                    comment.setContent(chatGiftEntity.getGnm() + " x " + chatGiftEntity.getGcnt());
                }
                // With a null callback the comment is built and then dropped.
                if (callback != null) {
                    callback.onComment(comment);
                }
            }
        });
    }

    /**
     * Queues received gifts: graffiti gifts to the graffiti view, animated ones (or their secret
     * contents) to the frame player, and every gift to the slide-in banner.
     */
    public static void startAnimation(Activity activity, List<ChatGiftEntity> gifts, GraffitiDisplayView graffitiDisplayView,
                                      List<GiftsBean> giftList) {
        // A null list queues nothing, just like an empty one.
        if (gifts == null) {
            return;
        }
        for (ChatGiftEntity chatGiftEntity : gifts) {
            int gcnt = chatGiftEntity.getGcnt();
            List<ChatGiftEntity.SecretGiftObj> secretGiftObjList = null;
            // A gift with gm or gcm text is graffiti: it never reaches the frame player, and
            // secretGiftObjList stays null, so the secret rewrite below cannot apply to it.
            if (!TextUtils.isEmpty(chatGiftEntity.getGm()) || !TextUtils.isEmpty(chatGiftEntity.getGcm())) {
                // With no graffiti view the graffiti is skipped, but the gift still reaches the
                // banner.
                if (graffitiDisplayView != null) {
                    graffitiDisplayView.add(chatGiftEntity);
                }
            } else {
                secretGiftObjList = chatGiftEntity.getGdm();
                if (secretGiftObjList == null || secretGiftObjList.isEmpty()) {
                    if (giftList != null) {
                        for (GiftsBean giftsBean : giftList) {
                            // Only the first catalog entry with this id is used; the loop breaks
                            // whether or not anything was queued.
                            if (giftsBean.getId() == chatGiftEntity.gdid) {
                                if (!TextUtils.isEmpty(giftsBean.getAni())) {
                                    // A catalog entry with its own animation is queued with gcnt
                                    // and the gift id.
                                    FrameGiftManager.INSTANCE.addGift(new ShowGiftBean(gcnt, chatGiftEntity.gdid, 1));
                                } else if (giftsBean.evolveNum > 0 && !TextUtils.isEmpty(giftsBean.evolveAni)
                                        && chatGiftEntity.getGcnt() >= giftsBean.evolveNum) {
                                    // Otherwise an evolve animation is queued with 1 and the
                                    // negated id once the count reaches evolveNum: with evolveNum
                                    // 10, gcnt 12 queues it, while gcnt 5 queues nothing.
                                    FrameGiftManager.INSTANCE.addGift(new ShowGiftBean(1, -chatGiftEntity.gdid, 1));
                                }
                                break;
                            }
                        }
                    }
                } else {
                    // Secret contents replace the gift's own animation, and each one is queued
                    // with its number and goods id.
                    for (ChatGiftEntity.SecretGiftObj secretGiftObj : secretGiftObjList) {
                        FrameGiftManager.INSTANCE.addGift(new ShowGiftBean(secretGiftObj.getNumber(), secretGiftObj.getGoodsId(), 1));
                    }
                }
            }
            if (chatGiftEntity.isLs()) {
                // Anonymous senders are shown under the mystery_man string; activity must be
                // non-null whenever this branch runs.
                chatGiftEntity.setNk(activity.getString(R.string.mystery_man));
            }
            // A gtp 14 gift sent once with secret contents appears on the banner as its first
            // content gift. The id, the name with the mystery_gift prefix, the count and the
            // picture come from that entry and the catalog, and the entity in the caller's list is
            // changed in place.
            if (chatGiftEntity.getGtp() == 14 && gcnt == 1 && secretGiftObjList != null && !secretGiftObjList.isEmpty()
                    && giftList != null) {
                ChatGiftEntity.SecretGiftObj secretGiftObj = secretGiftObjList.get(0);
                for (GiftsBean giftsBean : giftList) {
                    if (giftsBean.getId() == secretGiftObj.getGoodsId()) {
                        chatGiftEntity.gdid = secretGiftObj.getGoodsId();
                        chatGiftEntity.setGnm(activity.getString(R.string.mystery_gift) + giftsBean.getName());
                        chatGiftEntity.setGcnt(secretGiftObj.getNumber());
                        chatGiftEntity.setGoodsPicUrl(giftsBean.getPic());
                        break;
                    }
                }
            }
            // Every gift reaches the banner, graffiti included.
            SlideInOutManager.INSTANCE.addGift(chatGiftEntity);
        }
    }
}
