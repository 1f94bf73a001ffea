/*
 * Lists the integer codes for gift kinds as an IntDef, so lint flags any other int passed where
 * @GiftType is required. SOURCE retention means the check exists only at compile time.
 */
package com.valvivio.video.mvp.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({GiftType.EMOJI,GiftType.DIAMOND,GiftType.GIFT,GiftType.ENTITY,GiftType.UNKNOWN,
        GiftType.LUCK, GiftType.TOOL, GiftType.NOBLE, GiftType.GUARDIAN, GiftType.GAME,
        GiftType.FREE, GiftType.BEAN, GiftType.FANS, GiftType.GRAFFITI, GiftType.TREASURE_CHEST,
        GiftType.UPDATE_GRADE})
@Retention(RetentionPolicy.SOURCE)
public @interface GiftType {
    int EMOJI = 0;//引导页表情
    int DIAMOND = 1;//普通钻石礼物
    int GIFT = 2;//普通礼物
    int ENTITY = 3;//实体礼物
    int UNKNOWN= 4;//未知
    int LUCK= 5;//幸运礼物
    int TOOL= 6;//道具礼物
    int NOBLE= 7;//贵族礼物
    int GUARDIAN = 8;//守护礼物
    int GAME = 9;//游戏礼物
    int FREE = 10;//免费礼物
    int BEAN = 11;//星豆礼物
    int FANS = 12;//护航礼物
    int GRAFFITI = 13;//消息礼物
    int TREASURE_CHEST = 14;//宝箱礼物
    // The codes skip 15 and 16, so lint also rejects those two values.
    int UPDATE_GRADE = 17;//连续点赞礼物
}
