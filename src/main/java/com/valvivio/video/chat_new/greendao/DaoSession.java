/*
 * Builds one greenDAO session over a database and holds a DAO for each of the three chat entity
 * types: messages, rooms and users. The constructor clones each DAO's shared config, gives the
 * clone an identity scope of the requested type, builds the DAO on it and registers it under its
 * entity class. clear() empties those three scopes.
 */
package com.valvivio.video.chat_new.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones, so each session's identity scope (its cache of loaded entities) stays
     * separate from the scopes of other sessions built from the same map.
     */
    private final DaoConfig chatMessageEntityDaoConfig;
    private final DaoConfig chatRoomEntityDaoConfig;
    private final DaoConfig chatUserEntityDaoConfig;

    private final ChatMessageEntityDao chatMessageEntityDao;
    private final ChatRoomEntityDao chatRoomEntityDao;
    private final ChatUserEntityDao chatUserEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the three DAO classes; a missing one makes get
        // return null, and the clone call then fails.
        chatMessageEntityDaoConfig = daoConfigMap.get(ChatMessageEntityDao.class).clone();
        chatMessageEntityDaoConfig.initIdentityScope(type);

        chatRoomEntityDaoConfig = daoConfigMap.get(ChatRoomEntityDao.class).clone();
        chatRoomEntityDaoConfig.initIdentityScope(type);

        chatUserEntityDaoConfig = daoConfigMap.get(ChatUserEntityDao.class).clone();
        chatUserEntityDaoConfig.initIdentityScope(type);

        chatMessageEntityDao = new ChatMessageEntityDao(chatMessageEntityDaoConfig, this);
        chatRoomEntityDao = new ChatRoomEntityDao(chatRoomEntityDaoConfig, this);
        chatUserEntityDao = new ChatUserEntityDao(chatUserEntityDaoConfig, this);

        // Registering by entity class lets the session's generic methods, such as insert(entity),
        // find the matching DAO.
        registerDao(ChatMessageEntity.class, chatMessageEntityDao);
        registerDao(ChatRoomEntity.class, chatRoomEntityDao);
        registerDao(ChatUserEntity.class, chatUserEntityDao);
    }
    
    public void clear() {
        // Drops the cached entities, so the next loads build fresh objects from the database.
        chatMessageEntityDaoConfig.clearIdentityScope();
        chatRoomEntityDaoConfig.clearIdentityScope();
        chatUserEntityDaoConfig.clearIdentityScope();
    }

    public ChatMessageEntityDao getChatMessageEntityDao() {
        return chatMessageEntityDao;
    }

    public ChatRoomEntityDao getChatRoomEntityDao() {
        return chatRoomEntityDao;
    }

    public ChatUserEntityDao getChatUserEntityDao() {
        return chatUserEntityDao;
    }

}
