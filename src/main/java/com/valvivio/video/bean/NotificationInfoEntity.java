/*
 * Gson maps each field through its @SerializedName key. Renaming a Java field keeps the JSON
 * mapping, but changing a key string breaks it. A row holds a time and a ContentEntity, which
 * holds an int type and a DataInfoEntity. That inner level carries msg_id, nickname, logo, name,
 * its own type, target_id, graphic, a long time and the reply. Only getters exist, so values come
 * from Gson or other direct field writes.
 */
package com.valvivio.video.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One row of the trend notification list. */
public class NotificationInfoEntity implements Serializable {

    /**
     * This outer time is a String, while DataInfoEntity.time is a long. They are separate keys at
     * different nesting levels.
     */
    @SerializedName("time")
    private String time;

    @SerializedName("content")
    private ContentEntity content;

    public String getTime() {
        return time;
    }

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity implements Serializable {
        @SerializedName("type")
        private int type;

        @SerializedName("data")
        private DataInfoEntity data;

        public int getType() {
            return type;
        }

        public DataInfoEntity getData() {
            return data;
        }

        public static class DataInfoEntity implements Serializable {
            @SerializedName("msg_id")
            private int msg_id;

            @SerializedName("nickname")
            private String nickname;

            @SerializedName("logo")
            private String logo;

            @SerializedName("name")
            private String name;

            /**
             * Distinct from ContentEntity.type, because each level reads its own "type" key.
             */
            @SerializedName("type")
            private int type;

            @SerializedName("target_id")
            private int target_id;

            /** JSON "text" is a reply object, not a string. */
            @SerializedName("text")
            private ReplyEntity notificationText;

            @SerializedName("graphic")
            private String graphic;

            @SerializedName("time")
            private long time;

            public int getMsg_id() {
                return msg_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public int getTarget_id() {
                return target_id;
            }

            public ReplyEntity getNotificationText() {
                return notificationText;
            }

            public String getGraphic() {
                return graphic;
            }

            public long getTime() {
                return time;
            }
        }
    }
}
