/*
 * Data holder for a game entry with a name, icon address, game address and two int hide markers;
 * the Gson annotations let the JSON keys iconUrl and gameUrl fill the snake-case fields.
 */
package com.valvivio.video.bean.video;

import com.google.gson.annotations.SerializedName;

public class GameInPlayerEntity {
    public static final int NO_SHOW_GAME = 1;
    private String name;
    /**
     * Gson reads and writes this field under the key iconUrl, not icon_url.
     */
    @SerializedName("iconUrl")
    private String icon_url;
    @SerializedName("gameUrl")
    private String game_url;
    private int is_hide;
    private int android_hide;

    /**
     * Sets only name and icon; game_url stays null and both hide markers stay 0.
     */
    public GameInPlayerEntity(String name, String icon_url) {
        this.name = name;
        this.icon_url = icon_url;
    }

    public GameInPlayerEntity() {
    }

    public int getIs_hide() {
        return is_hide;
    }

    public int getAndroid_hide() {
        return android_hide;
    }

    public void setAndroid_hide(int android_hide) {
        this.android_hide = android_hide;
    }

    public void setIs_hide(int is_hide) {
        this.is_hide = is_hide;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public String getGame_url() {
        return game_url;
    }
}
