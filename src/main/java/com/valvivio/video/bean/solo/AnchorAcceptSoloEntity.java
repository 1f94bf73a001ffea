/*
 * Bundles the connection details for a one-to-one session once an anchor accepts it: stream push
 * URL, channel and token, chat server address, title and names. It implements Parcelable so it can
 * be passed between Android components. writeToParcel and the Parcel constructor must handle every
 * field in the same order and with the same types, and CREATOR rebuilds the object from that
 * stream.
 */
package com.valvivio.video.bean.solo;

import android.os.Parcel;
import android.os.Parcelable;

public class AnchorAcceptSoloEntity implements Parcelable {
    private String vid;
    private String push_url;
    private String channel_id;
    private String token;
    private String title;
    private String soloId;
    private String clientName;
    /**
     * Public while the other fields are private; getChat_port and setChat_port also reach it.
     */
    public String chat_port;
    /**
     * Exposed only through setRtcType and getRtcType, so the accessor names differ from the field
     * name.
     */
    private String type;

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setSoloId(String soloId) {
        this.soloId = soloId;
    }

    public String getSoloId() {
        return soloId;
    }

    public void setRtcType(String type) {
        this.type = type;
    }

    public String getRtcType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * Fields declared below the accessors are still part of the parcel written by writeToParcel.
     */
    private boolean isAnchor;

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    private String chat_ip;

    public void setChat_ip(String chat_ip) {
        this.chat_ip = chat_ip;
    }

    public String getChat_ip() {
        return chat_ip;
    }

    public void setChat_port(String chat_port) {
        this.chat_port = chat_port;
    }

    public String getChat_port() {
        return chat_port;
    }

    private boolean is_followed;

    public void setIs_followed(boolean is_followed) {
        this.is_followed = is_followed;
    }

    public boolean isIs_followed() {
        return is_followed;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte, 1 for true and 0 for false, and the constructor reads
        // any nonzero byte as true. A new field needs a write here and a read at the same position
        // in the constructor; otherwise every later value is read into the wrong field.
        dest.writeByte(this.isAnchor ? (byte) 1 : (byte) 0);
        dest.writeString(this.vid);
        dest.writeString(this.push_url);
        dest.writeString(this.title);
        dest.writeString(this.channel_id);
        dest.writeString(this.token);
        dest.writeString(this.name);
        dest.writeString(this.chat_ip);
        dest.writeString(this.chat_port);
        dest.writeByte(this.is_followed ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.soloId);
        dest.writeString(this.clientName);
    }

    /**
     * No-argument constructor for building the object field by field with the setters.
     */
    public AnchorAcceptSoloEntity() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them: isAnchor, vid, push_url, title,
     * channel_id, token, name, chat_ip, chat_port, is_followed, type, soloId, clientName.
     */
    protected AnchorAcceptSoloEntity(Parcel in) {
        this.isAnchor = in.readByte() != 0;
        this.vid = in.readString();
        this.push_url = in.readString();
        this.title = in.readString();
        this.channel_id = in.readString();
        this.token = in.readString();
        this.name = in.readString();
        this.chat_ip = in.readString();
        this.chat_port = in.readString();
        this.is_followed = in.readByte() != 0;
        this.type = in.readString();
        this.soloId = in.readString();
        this.clientName = in.readString();
    }

    /**
     * The static factory Android requires; createFromParcel delegates to the Parcel constructor,
     * and newArray allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<AnchorAcceptSoloEntity> CREATOR = new Parcelable.Creator<AnchorAcceptSoloEntity>() {
        @Override
        public AnchorAcceptSoloEntity createFromParcel(Parcel source) {
            return new AnchorAcceptSoloEntity(source);
        }

        @Override
        public AnchorAcceptSoloEntity[] newArray(int size) {
            return new AnchorAcceptSoloEntity[size];
        }
    };
}
