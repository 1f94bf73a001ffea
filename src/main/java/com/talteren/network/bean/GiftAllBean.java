/*
 * Deprecated holder for a combined configuration payload. It carries a gift list, a canvas number
 * range, UI decoration entries, a gift menu map, user images, theme items, a level animation
 * string and launcher icon time windows. Gifts, canvas, gift menu and theme have getters and
 * setters; the other fields are public and are read directly.
 */
package com.talteren.network.bean;

import com.brivatix.common.util.GsonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class GiftAllBean {

    private List<GiftsBean> gifts;
    private CanvasBean canvas;
    public List<UI> ui;
    private HashMap<String, String> giftMenu;
    public List<UserImageEntity> userImages;
    public List<Bottomico> appTheme;
    public String levelAni;
    public List<LauncherIcons> desktopIcon;

    public List<Bottomico> getAppTheme() {
        return appTheme;
    }

    public void setAppTheme(List<Bottomico> appTheme) {
        this.appTheme = appTheme;
    }

    public List<GiftsBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftsBean> gifts) {
        this.gifts = gifts;
    }

    public void setGiftMenu(HashMap<String, String> giftMenu) {
        this.giftMenu = giftMenu;
    }

    public HashMap<String, String> getGiftMenu() {
        return giftMenu;
    }

    public CanvasBean getCanvas() {
        return canvas;
    }

    public void setCanvas(CanvasBean canvas) {
        this.canvas = canvas;
    }

    /**
     * Holds a minimum, a maximum and a granularity with plain accessors; nothing here enforces
     * that minNum is at most maxNum.
     */
    public static class CanvasBean {
        private int maxNum;
        private int minNum;
        private int granularity;

        public int getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public int getMinNum() {
            return minNum;
        }

        public void setMinNum(int minNum) {
            this.minNum = minNum;
        }

        public int getGranularity() {
            return granularity;
        }

        public void setGranularity(int granularity) {
            this.granularity = granularity;
        }
    }

    /**
     * One UI decoration entry: type, level list, position, image url, size and a list of colour
     * strings.
     */
    public static class UI {
        public int type;
        public List<Integer> level;// [ 3,4 ]
        public int position;// 0是其他位置，1是上部分，2是下部分
        public String url;
        public int width;
        public int height;
        public List<String> color;// [ "#FFFFFFFF", "#CCFFFFFF" ]

        @Override
        public String toString() {
            // level must be non-null, since level.toArray() is called on it directly. color is
            // printed as JSON through GsonUtils, so a null list does not fail here.
            return "UI{" +
                    "type=" + type +
                    ", level=" + Arrays.toString(level.toArray()) +
                    ", position=" + position +
                    ", url='" + url + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    ", color=" + GsonUtils.INSTANCE.toJson(color) +
                    '}';
        }
    }

    /**
     * Pairs a type code with a start time and an end time stored as long values.
     */
    public static class LauncherIcons {
        public long startTime;
        public long endTime;
        public int type;// 0 代表無 1代表比心

    }
}
