/*
 * Action that shows a static gift picture. The Image is built from the gift's animation URL with
 * GiftAnimator's prefix and suffix. The static lastAction, shared by all instances, lets local
 * actions be shown only when no earlier local action is recorded.
 */
package com.valvivio.video.view.gift.action;

import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.view.gift.GiftAnimator;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.gift.action.type.FromType;
import com.valvivio.video.view.gift.action.type.Type;

public class StaticAnimAction extends Action {
    /**
     * Written by isShow for local actions and cleared by the local constructor when
     * isAlignmentsEnd is true.
     */
    public static StaticAnimAction lastAction;
    /**
     * 静态礼物图片
     */
    private Image giftPictureUrl;

    private int index;
    public StaticAnimAction(ChatGiftEntity giftEntity, int index){
        fromType = FromType.REMOTE;
        animType = AnimType.NORMAL;
        type = Type.ANIMATION;
        senderName = giftEntity.getNk();
        this.index = index;
        giftPictureUrl = new Image(giftEntity.getGoodsAniUrl(),
                GiftAnimator.prefix, GiftAnimator.suffix);
        senderID = giftEntity.getNm();
        mGtp = giftEntity.getGtp();
        giftId = giftEntity.gdid;
    }

    public StaticAnimAction(ChatGiftEntity giftEntity, boolean isAlignmentsEnd) {
        fromType = FromType.LOCAL;
        animType = AnimType.NORMAL;
        type = Type.ANIMATION;
        senderName = giftEntity.getNk();
        mGtp = giftEntity.getGtp();
        giftPictureUrl = new Image(giftEntity.getGoodsAniUrl(),
                GiftAnimator.prefix, GiftAnimator.suffix);
        giftId = giftEntity.gdid;
        // A true value clears the record, so the next local isShow call returns true.
        if (isAlignmentsEnd) {
            lastAction = null;
        }
        senderID = giftEntity.getNm();
    }

    public Image getGiftPictureUrl() {
        return giftPictureUrl;
    }

    /**
     * Remote actions always return true, and any other origin returns false. After a reset, the
     * first local call returns true and records itself. The next local call, including a repeat on
     * the same object, returns false.
     */
    public boolean isShow() {
        if (fromType == FromType.LOCAL) {
            boolean isShow = lastAction == null;
            lastAction = this;
            return isShow;
        } else if (fromType == FromType.REMOTE) {
            return true;
        }
        return false;
    }
}
