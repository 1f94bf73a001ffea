/*
 * Caches chat user profiles (IM user, number, logo URL, nickname) in a greenDAO table. Both
 * saveUserinfoToCache overloads look up an existing row and then either update it or insert a new
 * one. The User overload matches only by IM user and overwrites all four fields. The entity
 * overload tries the primary key, then the IM user, then the number, and copies only non-empty
 * fields. The two getters are the shared lookups, and updateUserNumber renames a row that it finds
 * by number.
 */
package com.valvivio.video.chat_new;

import android.text.TextUtils;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.chat_new.greendao.ChatUserEntityDao;
import com.valvivio.video.chat_new.greendao.DaoSession;

public class ChatUserUtil {
    public static void saveUserinfoToCache(User user) {
        // Both the IM user and the name are required; the name is stored as the entity's number,
        // which getChatUserinfoByNumber later searches on.
        if (user != null && !TextUtils.isEmpty(user.getNew_imuser()) && !TextUtils.isEmpty(user.getName())) {
            DaoSession daoSession = YZBApplication.getDaoSession();
            ChatUserEntity entity = getChatUserinfo(user.getNew_imuser());
            if (entity == null) {
                entity = new ChatUserEntity();
                entity.setImUser(user.getNew_imuser());
                entity.setNumber(user.getName());
                entity.setLogourl(user.getLogourl());
                entity.setNickname(user.getNickname());
                daoSession.getChatUserEntityDao().insert(entity);
            }else {
                if(!entity.equals(user)){
                    // All four fields are overwritten, even with empty values from the user,
                    // unlike the entity overload below.
                    entity.setLogourl(user.getLogourl());
                    entity.setNumber(user.getName());
                    entity.setImUser(user.getNew_imuser());
                    entity.setNickname(user.getNickname());
                    daoSession.getChatUserEntityDao().update(entity);
                }
            }
        }
    }

    public static void saveUserinfoToCache(ChatUserEntity user) {
        if (user != null) {
            DaoSession daoSession = YZBApplication.getDaoSession();
            ChatUserEntity entity = null;
            // Lookups go from primary key, to IM user, to number, and the first match wins. For
            // example, an entity with no id, an unknown IM user and number 1001 updates the row
            // whose number is 1001.
            if (user.getId() != null) {
                entity = daoSession.getChatUserEntityDao().load(user.getId());
            }
            if (entity == null) {
                entity = getChatUserinfo(user.getImUser());
            }

            if (entity == null) {
                entity = getChatUserinfoByNumber(user.getNumber());
            }
            if (entity != null) {
                // Only non-empty fields are copied, so a partial entity never blanks out cached
                // values.
                if (!TextUtils.isEmpty(user.getNickname())) {
                    entity.setNickname(user.getNickname());
                }
                if (!TextUtils.isEmpty(user.getImUser())) {
                    entity.setImUser(user.getImUser());
                }
                if (!TextUtils.isEmpty(user.getLogourl())) {
                    entity.setLogourl(user.getLogourl());
                }
                if (!TextUtils.isEmpty(user.getNumber())) {
                    entity.setNumber(user.getNumber());
                }
                daoSession.getChatUserEntityDao().update(entity);
            } else {
                // With no match, the passed entity itself is inserted, and greenDAO assigns it the
                // new row id.
                daoSession.getChatUserEntityDao().insert(user);
            }
        }
    }

    public static ChatUserEntity getChatUserinfo(String imuser) {
        ChatUserEntity chatUserEntity = null;
        // A null or empty IM user returns null without running a query.
        if (!TextUtils.isEmpty(imuser)) {
            DaoSession daoSession = YZBApplication.getDaoSession();
            // limit(1) keeps unique() from throwing when several rows share an IM user, so one of
            // them is returned.
            chatUserEntity = daoSession.getChatUserEntityDao().queryBuilder()
                    .where(ChatUserEntityDao.Properties.ImUser.eq(imuser))
                    .limit(1)
                    .build()
                    .unique();
        }
        return chatUserEntity;
    }

    public static ChatUserEntity getChatUserinfoByNumber(String number) {
        ChatUserEntity chatUserEntity = null;
        if (!TextUtils.isEmpty(number)) {
            DaoSession daoSession = YZBApplication.getDaoSession();
            ChatUserEntityDao personDao = daoSession.getChatUserEntityDao();
            chatUserEntity = personDao.queryBuilder()
                    .where(ChatUserEntityDao.Properties.Number.eq(number))
                    .limit(1)
                    .build()
                    .unique();
        }
        return chatUserEntity;
    }

    /**
     * Nothing changes if oldNumber is empty or no row has it, and any exception is discarded.
     */
    public static void updateUserNumber(String oldNumber, final String newNumber){
        try {
            DaoSession daoSession = YZBApplication.getDaoSession();
            ChatUserEntity chatUserEntity = getChatUserinfoByNumber(oldNumber);
            if (chatUserEntity != null) {
                chatUserEntity.setNumber(newNumber);
                // daoSession.update selects the DAO by the entity's class, so it writes to the
                // same table that the lookups read.
                daoSession.update(chatUserEntity);
            }
        }catch (Exception e){

        }
    }
}
