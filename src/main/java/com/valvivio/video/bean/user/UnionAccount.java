/*
 * Carries a name, nickname, logo URL and an int itemType, and can cross Android components as a
 * Parcelable. writeToParcel writes the four fields in a fixed order, and the Parcel constructor
 * reads them back in that same order through CREATOR.
 */
package com.valvivio.video.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UnionAccount implements Parcelable {

    private String name;
    private String nickname;
    private String logoUrl;
    /**
     * Defaults to 0 for instances made by the no-argument constructor; the Parcel constructor
     * overwrites it with the value that was written.
     */
    private int itemType = 0;

    public UnionAccount() {
    }

    /**
     * The reads must mirror writeToParcel exactly, three strings then one int. Adding a field or
     * swapping two lines on only one side shifts every value that follows.
     */
    protected UnionAccount(Parcel in) {
        name = in.readString();
        nickname = in.readString();
        logoUrl = in.readString();
        itemType = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild objects, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<UnionAccount> CREATOR = new Creator<UnionAccount>() {
        @Override
        public UnionAccount createFromParcel(Parcel in) {
            return new UnionAccount(in);
        }

        @Override
        public UnionAccount[] newArray(int size) {
            // Returns an array of nulls; the framework fills the slots.
            return new UnionAccount[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings and an int are written, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeString(logoUrl);
        dest.writeInt(itemType);
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getItemType() {
        return itemType;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
