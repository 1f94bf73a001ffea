/*
 * Output model for a join result, holding comments, a watching list, user and owner details and
 * video status and info, each as a plain field with a getter and setter.
 * ChatStatusEntity.getJoinOk fills only comments and watching_list. The other fields keep Java
 * defaults unless other code sets them, so their getters can return null, false or 0.
 */
package com.valvivio.video.bean.socket;

import java.util.List;

public class JoinOk {
    /**
     * Null when the source comment list was absent; empty when it was present but held no items.
     */
    private List<NewComment> comments;
    private boolean liveowner;
    /**
     * is_guest and reconnect are ints, not booleans; this class places no limit on their values.
     */
    private int is_guest;
    private int reconnect;
    private String name;
    private String nickname;
    private String userlogo;
    private Video_statusEntity video_status;
    /**
     * logourl and userlogo are separate fields; nothing here derives one from the other.
     */
    private String logourl;
    private Video_infoEntity video_info;
    /**
     * Like comments, this is null when the source list was absent and empty when that list was
     * empty.
     */
    private List<WatchingUserEntity> watching_list;
    private String username;

    public void setComments(List<NewComment> comments) {
        this.comments = comments;
    }

    public void setLiveowner(boolean liveowner) {
        this.liveowner = liveowner;
    }

    public void setIs_guest(int is_guest) {
        this.is_guest = is_guest;
    }

    public void setReconnect(int reconnect) {
        this.reconnect = reconnect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserlogo(String userlogo) {
        this.userlogo = userlogo;
    }

    public void setVideo_status(Video_statusEntity video_status) {
        this.video_status = video_status;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setVideo_info(Video_infoEntity video_info) {
        this.video_info = video_info;
    }

    public void setWatching_list(List<WatchingUserEntity> watching_list) {
        this.watching_list = watching_list;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<NewComment> getComments() {
        return comments;
    }

    public boolean isLiveowner() {
        return liveowner;
    }

    public int getIs_guest() {
        return is_guest;
    }

    public int getReconnect() {
        return reconnect;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserlogo() {
        return userlogo;
    }

    public Video_statusEntity getVideo_status() {
        return video_status;
    }

    public String getLogourl() {
        return logourl;
    }

    public Video_infoEntity getVideo_info() {
        return video_info;
    }

    public List<WatchingUserEntity> getWatching_list() {
        return watching_list;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Non-static inner class, so creating one needs a JoinOk instance, for example joinOk.new
     * Video_infoEntity(). It holds counts and a city, fewer fields than InfoUpdate, with no
     * riceRoll counts and no progress.
     */
    public class Video_infoEntity {
        private int comment_count;
        private int like_count;
        private String city;
        private int watch_count;
        private int watching_count;

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setWatch_count(int watch_count) {
            this.watch_count = watch_count;
        }

        public void setWatching_count(int watching_count) {
            this.watching_count = watching_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public int getLike_count() {
            return like_count;
        }

        public String getCity() {
            return city;
        }

        public int getWatch_count() {
            return watch_count;
        }

        public int getWatching_count() {
            return watching_count;
        }
    }

    /**
     * Non-static inner class holding two int codes, live and status; like Video_infoEntity, it
     * needs an enclosing JoinOk to be created.
     */
    public class Video_statusEntity {
        private int live;
        private int status;

        public void setLive(int live) {
            this.live = live;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getLive() {
            return live;
        }

        public int getStatus() {
            return status;
        }
    }
}
