/*
 * Holds one received instant-message envelope: a module string plus several optional payload
 * fields, each typed as one of the nested classes. The public string constants give the module
 * values to compare against. Payload fields that were never set stay null. UserCall and
 * AnchorAccept are inner classes tied to an enclosing instance, while SlideMessage, OnlinePlayer
 * and PkStart are static and can be built on their own.
 */
package com.valvivio.video.bean.chat;

import com.valvivio.video.bean.swipe.SwipeBean;

public class IMReceiveEntity {

    /**
     * module is a free string that nothing here checks against the constants. An unknown value is
     * stored as given, and every payload may still be null.
     */
    private String module;

    /**
     * "module": "sysMessage",
     */
    public static final String MODULE_SYSTEM = "sysMessage";
    /**
     * "module": "broadcast",      系统广播
     */
    public static final String MODULE_SLIDE = "broadcast";
    /**
     * module": "privateletter",
     */
    public static final String MODULE_CHAT = "privateletter";

    /**
     * MODULE_PLATFORM_BROADCAST is a different value from MODULE_SLIDE, so a check for one does
     * not match the other.
     */
    public static final String MODULE_PLATFORM_BROADCAST = "platformbroadcast";

    /**
     * "module": "solo",: 单人连麦相关回调给予的消息类型
     */
    public static final String MODULE_SOLO = "solo";


    /**
     * Several events share the UserCall shape, so the field that is non-null, not its type, tells
     * which event arrived.
     */
    private UserCall user_call;
    private UserCall user_run_out;
    private UserCall anchor_offline;

    /**
     * anchor_accept and anchor_cancel use the AnchorAccept shape, which adds type, is_followed and
     * solo_id. anchor_refuse and the other call events use UserCall.
     */
    private AnchorAccept anchor_accept;
    private UserCall push_stop;
    //取消连麦
    private AnchorAccept anchor_cancel;
    //拒绝连麦
    private UserCall anchor_refuse;
    private UserCall join_channel;
    //停止连麦
    private UserCall stop_solo;
    /**
     * "module": "privateletter",
     */
    private PrivateLetter pl_message;
    /**
     * 平台上下线消息
     */
    private OnlinePlayer sys_message;

    //PK开始匹配消息以及结果
    private PkStart pk_start;


    /**
     * pk_start is a static PkStart with public fields, so its values are read directly rather than
     * through accessors.
     */
    public PkStart getPk_start() {
        return pk_start;
    }

    public void setPk_start(PkStart pk_start) {
        this.pk_start = pk_start;
    }


    public void setStop_solo(UserCall stop_solo) {
        this.stop_solo = stop_solo;
    }

    public UserCall getStop_solo() {
        return stop_solo;
    }


    public void setAnchor_offline(UserCall anchor_offline) {
        this.anchor_offline = anchor_offline;
    }

    public UserCall getAnchor_offline() {
        return anchor_offline;
    }


    public void setJoin_channel(UserCall join_channel) {
        this.join_channel = join_channel;
    }

    public UserCall getJoin_channel() {
        return join_channel;
    }


    public void setPl_message(PrivateLetter pl_message) {
        this.pl_message = pl_message;
    }

    public PrivateLetter getPl_message() {
        return pl_message;
    }


    /**
     * slide_message
     */

    public SlideMessage slide_message;

    /**
     * slide_message, declared just above, is a public field with no getter or setter, unlike the
     * other payloads.
     */
    public void setUser_call(UserCall user_call) {
        this.user_call = user_call;
    }

    public UserCall getUser_call() {
        return user_call;
    }


    public void setModule(String module) {
        this.module = module;
    }

    public String getModule() {
        return module;
    }


    public UserCall getUser_run_out() {
        return user_run_out;
    }

    public AnchorAccept getAnchor_accept() {
        return anchor_accept;
    }

    public UserCall getPush_stop() {
        return push_stop;
    }

    public void setUser_run_out(UserCall user_run_out) {
        this.user_run_out = user_run_out;
    }

    public void setAnchor_accept(AnchorAccept anchor_accept) {
        this.anchor_accept = anchor_accept;
    }

    public void setPush_stop(UserCall push_stop) {
        this.push_stop = push_stop;
    }

    public void setAnchor_refuse(UserCall anchor_refuse) {
        this.anchor_refuse = anchor_refuse;
    }

    public UserCall getAnchor_refuse() {
        return anchor_refuse;
    }

    public void setAnchor_cancel(AnchorAccept anchor_cancel) {
        this.anchor_cancel = anchor_cancel;
    }

    public AnchorAccept getAnchor_cancel() {
        return anchor_cancel;
    }

    public void setSys_message(OnlinePlayer sys_message) {
        this.sys_message = sys_message;
    }

    public OnlinePlayer getSys_message() {
        return sys_message;
    }

    /**
     * SlideMessage exposes public fields. messageTime is a long, and the content is a
     * SwipeBean.SwipeItemUser whose shape is defined in that class.
     */
    public static class SlideMessage {
        public int type;
        public SwipeBean.SwipeItemUser content;
        public long messageTime;
    }

    public static class OnlinePlayer{

        private String imUser;
        private int messageContentType;
        private String messageContent;
        private long messageTime;

        public String getImUser() {
            return imUser;
        }

        public void setImUser(String imUser) {
            this.imUser = imUser;
        }

        public int getMessageContentType() {
            return messageContentType;
        }

        public void setMessageContentType(int messageContentType) {
            this.messageContentType = messageContentType;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public long getMessageTime() {
            return messageTime;
        }

        public void setMessageTime(long messageTime) {
            this.messageTime = messageTime;
        }
    }



    /**
     * UserCall is a non-static inner class, so a new instance needs an enclosing IMReceiveEntity,
     * as in outer.new UserCall().
     */
    public class UserCall {
        private String user;
        private String content;
        /**
         * expire_time is an int that reads 0 when the payload did not set it.
         */
        private int expire_time;
        private String user_logo;

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(int expire_time) {
            this.expire_time = expire_time;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

    }

    /**
     * AnchorAccept is also a non-static inner class. is_followed is an int, so callers compare it
     * with numbers rather than true or false.
     */
    public class AnchorAccept {
        private String type;
        private int is_followed;
        private String user;
        private String content;
        private String solo_id;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getUser() {
            return user;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public String getSolo_id() {
            return solo_id;
        }

        public void setSolo_id(String solo_id) {
            this.solo_id = solo_id;
        }
    }

    /**
     * PkStart pairs a pkId with a from side and a to side, each given as a vid string and a name.
     */
    public static class PkStart{
        public int pkId;
        /**
         * 主播
         */
        public String fromVid;
        public String fromName;
        /**
         * 匹配到的玩家
         */
        public String toVid;
        public String toName;

    }
}
