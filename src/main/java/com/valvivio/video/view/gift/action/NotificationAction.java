package com.valvivio.video.view.gift.action;

import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.view.gift.GiftAnimator;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.gift.action.type.FromType;
import com.valvivio.video.view.gift.action.type.Type;

/**
 * One gift notice in the strip: who sent which gift, the zero-based index within a combo, and
 * whether it is the last one (the end of the alignment), which is when the room echoes it as a
 * comment.
 */
public class NotificationAction extends Action {

    private final String giftName;
    private final int index;
    private final boolean endAlignment;
    private final Image giftPicture;

    public NotificationAction(ChatGiftEntity giftEntity, int index, boolean endAlignment, FromType fromType) {
        this.fromType = fromType;
        this.type = Type.ANIMATION;
        this.animType = AnimType.NOTIFICATION;
        this.senderName = giftEntity.getNk();
        this.senderID = giftEntity.getNm();
        this.mGtp = giftEntity.getGtp();
        this.giftId = giftEntity.gdid;
        this.giftName = giftEntity.getGnm();
        this.index = index;
        this.endAlignment = endAlignment;
        this.giftPicture = new Image(giftEntity.getGoodsPicUrl(), GiftAnimator.prefix, GiftAnimator.suffix);
    }

    public String getGiftName() {
        return giftName;
    }

    public int getIndex() {
        return index;
    }

    public boolean isEndAlignment() {
        return endAlignment;
    }

    public Image getGiftPicture() {
        return giftPicture;
    }
}
