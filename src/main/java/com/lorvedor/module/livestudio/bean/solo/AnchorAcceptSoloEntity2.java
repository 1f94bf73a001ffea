/*
 * Carries the connection details a host receives once a one-to-one chat channel is set up: chat
 * address and port, channel id, expiry, push URL, token, permission and names. It implements
 * Parcelable so it can pass between Android components. writeToParcel flattens all sixteen fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Any field that is added, removed or reordered must change both methods identically,
 * or every later value lands in the wrong field.
 */
package com.lorvedor.module.livestudio.bean.solo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主播接收到用户申请与自己聊一聊并建立好频道回调给主播APP的信息
 */

public class AnchorAcceptSoloEntity2 implements Parcelable {
    /**
     * Declaration order differs from parcel order. Only the order in writeToParcel and the Parcel
     * constructor matters for a round trip.
     */
    private String chatIp;
    private String channelId;
    private long joinChannelExpire;
    private String chatPort;
    private String pushUrl;
    private int permission;
    private String token;
    private String title;
    private String vid;
    private String type;
    private String name;
    private String clientName;
    private boolean followed;//是否关注主播
    private boolean isAnchor;
    private String soloId;//该聊一聊的id
    /**
     * Unlike the other fields, this one is public with no accessors. It is still written and read
     * as the last parcel value, but toString does not print it.
     */
    public String logoUrl;

    /**
     * Reads values in the order writeToParcel wrote them, from channelId first to logoUrl last. A
     * string written as null comes back as null.
     */
    protected AnchorAcceptSoloEntity2(Parcel in) {
        channelId = in.readString();
        chatIp = in.readString();
        chatPort = in.readString();
        joinChannelExpire = in.readLong();
        permission = in.readInt();
        pushUrl = in.readString();
        title = in.readString();
        token = in.readString();
        type = in.readString();
        vid = in.readString();
        clientName = in.readString();
        name = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads as true, matching the 1 or 0
        // written. isAnchor comes before followed in both directions.
        isAnchor = in.readByte() != 0;
        followed = in.readByte() != 0;
        soloId = in.readString();
        logoUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Parcelable.Creator<AnchorAcceptSoloEntity2> CREATOR = new Parcelable.Creator<AnchorAcceptSoloEntity2>() {
        @Override
        public AnchorAcceptSoloEntity2 createFromParcel(Parcel in) {
            return new AnchorAcceptSoloEntity2(in);
        }

        @Override
        public AnchorAcceptSoloEntity2[] newArray(int size) {
            return new AnchorAcceptSoloEntity2[size];
        }
    };

    /**
     * The no-argument constructor leaves every field at null, 0 or false for setters to fill
     * before parceling.
     */
    public AnchorAcceptSoloEntity2() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(chatIp);
        dest.writeString(chatPort);
        dest.writeLong(joinChannelExpire);
        dest.writeInt(permission);
        dest.writeString(pushUrl);
        dest.writeString(title);
        dest.writeString(token);
        dest.writeString(type);
        dest.writeString(vid);
        dest.writeString(clientName);
        dest.writeString(name);
        dest.writeByte((byte) (isAnchor ? 1 : 0));
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeString(soloId);
        dest.writeString(logoUrl);
    }

    public boolean isFollowed() {
        return followed;
    }

    public String getName() {
        return name;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSoloId() {
        return soloId;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public String getClientName() {
        return clientName;
    }

    public void setSoloId(String soloId) {
        this.soloId = soloId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getChatIp() {
        return chatIp;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChatPort() {
        return chatPort;
    }

    public void setChatIp(String chatIp) {
        this.chatIp = chatIp;
    }

    public long getJoinChannelExpire() {
        return joinChannelExpire;
    }

    public void setChatPort(String chatPort) {
        this.chatPort = chatPort;
    }

    public int getPermission() {
        return permission;
    }

    public void setJoinChannelExpire(long joinChannelExpire) {
        this.joinChannelExpire = joinChannelExpire;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getTitle() {
        return title;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getToken() {
        return token;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AnchorAcceptSoloEntity2{" +
                "chatIp='" + chatIp + '\'' +
                ", channelId='" + channelId + '\'' +
                ", joinChannelExpire=" + joinChannelExpire +
                ", chatPort='" + chatPort + '\'' +
                ", pushUrl='" + pushUrl + '\'' +
                ", permission=" + permission +
                ", token='" + token + '\'' +
                ", title='" + title + '\'' +
                ", vid='" + vid + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", clientName='" + clientName + '\'' +
                ", followed=" + followed +
                ", isAnchor=" + isAnchor +
                ", soloId='" + soloId + '\'' +
                '}';
    }
}
