/*
 * Serializable container for a list of message groups. Each MessageEntity holds an icon, a title,
 * an update time, an int type, an unread count and a long id. It also holds a LastestContentEntity
 * that wraps a MessageFollowUser as its latest content. Getters return the stored objects
 * themselves, so changes made through a getter alter this container.
 */
package com.valvivio.video.bean;

import java.io.Serializable;
import java.util.List;

public class NewMessageGroupEntityArray implements Serializable {
    /**
     * Null until setList is called or the field is written directly, so callers must not assume an
     * empty list.
     */
    private List<NewMessageGroupEntityArray.MessageEntity> list;

    public List<NewMessageGroupEntityArray.MessageEntity> getList() {
        return list;
    }

    public void setList(List<NewMessageGroupEntityArray.MessageEntity> list) {
        this.list = list;
    }

    public static class MessageEntity implements Serializable {
        private String icon;
        private String title;
        private int type;
        private NewMessageGroupEntityArray.MessageEntity.LastestContentEntity latestContent;
        private String updateTime;
        /**
         * unread is a plain int with no bounds. It defaults to 0.
         */
        private int unread;
        private long id;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public NewMessageGroupEntityArray.MessageEntity.LastestContentEntity getLatestContent() {
            return latestContent;
        }

        public void setLatestContent(NewMessageGroupEntityArray.MessageEntity.LastestContentEntity latestContent) {
            this.latestContent = latestContent;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * LastestContentEntity has only a getter, so data is set only through direct field writes
         * such as deserialization. Otherwise it reads as null.
         */
        public static class LastestContentEntity implements Serializable {
            private MessageFollowUser data;

            public MessageFollowUser getData() {
                return data;
            }
        }
    }
}
