/*
 * Runs the private-chat flows on RxJava. Each public operation builds an Observable that does
 * database and network work off the main thread: IO for most, the single thread for
 * loadAllHistoryMessage. Results go to listener objects or callbacks. Sends store the message
 * locally first, then send it through IMRepository and write the resulting messageId back to the
 * same entity. Mutable Ref holders carry outcomes from the worker stages to the handlers, which
 * run after those stages. Red envelopes are tracked both in their own table and in the JSON
 * content of their message.
 */
package com.lorvedor.sdk.im

import com.brivatix.commen.util.GsonUtils
import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.bean.HistoryChatMessageListEntity
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.entity.MessageGiftContent
import com.lorvedor.sdk.im.entity.MessageImageContent
import com.lorvedor.sdk.im.entity.MessageOpenRedEnvelopContent
import com.lorvedor.sdk.im.entity.MessageRedEnvelopeContent
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.im.listener.IDeleteChatRoomListener
import com.lorvedor.sdk.im.listener.ILoadChatMessageListListener
import com.lorvedor.sdk.im.listener.ILoadChatRoomListListener
import com.lorvedor.sdk.im.net.repository.IMRepository
import com.lorvedor.sdk.im.net.response.BaseResponse
import com.lorvedor.sdk.im.room.dao.MessageDao
import com.lorvedor.sdk.im.room.dao.RedEnvelopeDao
import com.lorvedor.sdk.im.room.entities.DBMessageEntity
import com.lorvedor.sdk.im.room.repository.ChatRoomRepository
import com.lorvedor.sdk.im.room.repository.MessageRepository
import com.lorvedor.sdk.im.util.DataTransfer
import com.lorvedor.sdk.im.util.IMCache
import com.lorvedor.sdk.network.util.StringUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * Private chat: sending, the local history (Room) and the server's chat room and history lists.
 * A message being sent has messageId "-2", a failed one "-1". Listeners are called on the main
 * thread.
 */
class EVIMChatManager internal constructor() {

    /**
     * Both DAOs are created on first use, not when the manager is built.
     */
    private val mMessageDao: MessageDao by lazy(MessageDaoProvider)
    private val mRedEnvelopeDao: RedEnvelopeDao by lazy(RedEnvelopeDaoProvider)

    /**
     * Read from IMCache on each use, so a change of logged-in user applies to later calls. With no
     * user it is empty, and messages are stored and looked up under an empty owner.
     */
    private val ownerImId: String get() = IMCache.ownerImId ?: ""

    /**
     * Text goes out as the raw content; the other send methods serialize a content object to JSON
     * with GsonUtils.
     */
    fun sendTextMessage(remoteImId: String, text: String) {
        sendMessage(remoteImId, MessageType.TEXT, text)
    }

    fun sendImageMessage(remoteImId: String, name: String, url: String, size: Int, mimeType: String) {
        val content = MessageImageContent().also {
            it.name = name
            it.url = url
            it.size = size
            it.mimeType = mimeType
        }
        sendMessage(remoteImId, MessageType.IMAGE, GsonUtils.toJson(content))
    }

    fun sendGiftMessage(remoteImId: String, giftId: String, count: Int, name: String, icon: String) {
        val content = MessageGiftContent().also {
            it.id = giftId
            it.count = count
            it.name = name
            it.icon = icon
        }
        sendMessage(remoteImId, MessageType.GIFT, GsonUtils.toJson(content))
    }

    /**
     * The price arrives as a string and is stored as the int that StringUtils.formatToInt makes of
     * it.
     */
    fun sendRedEnvelopeMessage(remoteImId: String, redEnvelopeId: String, title: String, price: String) {
        val content = MessageRedEnvelopeContent().also {
            it.redEnvelopeId = redEnvelopeId
            it.title = title
            it.price = StringUtils.formatToInt(price)
        }
        sendMessage(remoteImId, MessageType.RED_ENVELOPE, GsonUtils.toJson(content))
    }

    /**
     * Builds the row for an outgoing message. It starts with the sending id, the owner is both the
     * sender and ownerImId, and type.type becomes the content type.
     */
    private fun newDBMessageEntity(remoteImId: String, type: MessageType, content: String?) =
        DBMessageEntity().also {
            it.messageId = MESSAGE_ID_SENDING
            it.fromImUser = ownerImId
            it.messageType = MESSAGE_TYPE_PERSONAL
            it.messageContentType = type.type
            it.messageContent = content
            it.ownerImId = ownerImId
            it.remoteImId = remoteImId
        }

    /**
     * Stores the message as sending, sends it, and stores the server's messageId ("-1" on failure).
     */
    private fun sendMessage(remoteImId: String, type: MessageType, content: String?) {
        // ref and info are shared with the result handlers. ref is replaced as the stages run, so
        // the handlers get the entity as last stored.
        val ref = Ref.ObjectRef<EVIMMessageEntity>()
        val info = EVIMSendMessageExtraInfo()
        Observable.fromCallable {
            val dbMessageEntity = newDBMessageEntity(remoteImId, type, content)
            // The row id returned by the insert is kept on the entity for the later update of that
            // row.
            dbMessageEntity.rowId = mMessageDao.insertUserChatContentEntity(dbMessageEntity)
            ref.element = DataTransfer.dbMessageEntity2EVIMMessageEntity(dbMessageEntity)
            // SENDING is posted from the IO thread, after the insert and before the network call.
            EVIMMessageMonitor.instance.postSendMessageStatus(ref.element, SendMessageStatus.SENDING, info)
            dbMessageEntity
        }.flatMap { dbMessageEntity ->
            IMRepository.sendMessage(dbMessageEntity)
                .doOnNext {
                    // A success with a messageId stores that id. A success without data keeps the
                    // current id, still "-2". A failed response stores "-1".
                    dbMessageEntity.messageId =
                        if (it.isSuccess) it.data?.messageId ?: dbMessageEntity.messageId else MESSAGE_ID_FAIL
                    mMessageDao.updateUserChatContentEntity(dbMessageEntity)
                    ref.element = DataTransfer.dbMessageEntity2EVIMMessageEntity(dbMessageEntity)
                }
                .doOnError {
                    // A thrown error also marks the stored row failed, so it does not stay as
                    // sending; ref is changed in place instead of being rebuilt.
                    dbMessageEntity.messageId = MESSAGE_ID_FAIL
                    mMessageDao.updateUserChatContentEntity(dbMessageEntity)
                    ref.element.messageId = MESSAGE_ID_FAIL
                }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = SendMessageErrorHandler(ref, info),
                onComplete = SendMessageNoop,
                onNext = SendMessageResultHandler(info, ref)
            )
    }

    /**
     * Stores a message that only this side shows (not sent to the server).
     */
    private fun sendLocalMessage(remoteImId: String, type: MessageType, content: String?) {
        val ref = Ref.ObjectRef<EVIMMessageEntity>()
        val info = EVIMSendMessageExtraInfo()
        // The only work is the local insert: no SENDING status is posted and nothing goes to the
        // server.
        Observable.fromCallable {
            val dbMessageEntity = newDBMessageEntity(remoteImId, type, content)
            // messageTime is whole seconds since the epoch, so 1700000000123 ms gives
            // "1700000000". The same string becomes the messageId, so the message never carries
            // the "-2" or "-1" ids.
            dbMessageEntity.messageTime = (System.currentTimeMillis() / 1000).toString()
            dbMessageEntity.messageId = dbMessageEntity.messageTime ?: ""
            dbMessageEntity.rowId = mMessageDao.insertUserChatContentEntity(dbMessageEntity)
            ref.element = DataTransfer.dbMessageEntity2EVIMMessageEntity(dbMessageEntity)
            dbMessageEntity
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = SendLocalMessageErrorHandler(ref, info),
                onComplete = SendLocalMessageNoop,
                onNext = SendLocalMessageSuccessHandler(ref, info)
            )
    }

    /**
     * Sends an existing message again. The caller's messageEntity is updated in place with the
     * outcome.
     */
    fun resendMessage(remoteImId: String, messageEntity: EVIMMessageEntity) {
        val info = EVIMSendMessageExtraInfo()
        // Set before the conversion so the converted entity carries the sending id too.
        messageEntity.messageId = MESSAGE_ID_SENDING
        val dbMessageEntity = DataTransfer.evIMMessageEntity2DBMessageEntity(messageEntity).also {
            it.messageType = MESSAGE_TYPE_PERSONAL
            it.ownerImId = ownerImId
            it.remoteImId = remoteImId
        }
        // Unlike sendMessage, nothing is inserted. SENDING is posted on the calling thread, and
        // the row is only written once the server answers or fails.
        EVIMMessageMonitor.instance.postSendMessageStatus(messageEntity, SendMessageStatus.SENDING, info)
        IMRepository.sendMessage(dbMessageEntity)
            .doOnNext {
                // Here a success without a messageId counts as a failure and stores "-1".
                dbMessageEntity.messageId =
                    if (it.isSuccess) it.data?.messageId ?: MESSAGE_ID_FAIL else MESSAGE_ID_FAIL
                mMessageDao.updateUserChatContentEntity(dbMessageEntity)
                // The caller's entity is changed on the IO thread, before the main-thread handlers
                // run.
                messageEntity.messageId = dbMessageEntity.messageId
            }
            .doOnError {
                dbMessageEntity.messageId = MESSAGE_ID_FAIL
                mMessageDao.updateUserChatContentEntity(dbMessageEntity)
                messageEntity.messageId = MESSAGE_ID_FAIL
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ResendMessageErrorHandler(messageEntity, info),
                onComplete = ResendMessageNoop,
                onNext = ResendMessageResultHandler(info, messageEntity)
            )
    }

    /**
     * Reads only the stored chat rooms, without contacting the server.
     */
    fun getChatRoomListFromCache(listener: ILoadChatRoomListListener) {
        listener.loadingStart()
        Observable.fromCallable {
            DataTransfer.dbChatRoomEntityList2EVIMChatRoomEntityList(ChatRoomRepository.selectDBChatListByUser())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ChatRoomListErrorHandler(listener),
                onComplete = ChatRoomListLoadingEndHandler(listener),
                onNext = ChatRoomListSuccessHandler(listener)
            )
    }

    /**
     * Loads the chat room list from the server into the database, then hands on the stored list.
     */
    fun refreshChatRoomList(listener: ILoadChatRoomListListener) {
        // The Refs carry the server outcome from the IO stage to the main-thread result handler;
        // code and message stay empty when the call succeeded.
        val isSuccess = Ref.BooleanRef()
        val failCode = Ref.ObjectRef<String>().also { it.element = "" }
        val failMessage = Ref.ObjectRef<String>().also { it.element = "" }
        listener.loadingStart()
        // The server call must emit before anything is read. An error from it goes straight to
        // onError, with no stored list.
        IMRepository.getUserChatHistoryList()
            .map {
                isSuccess.element = it.isSuccess
                if (!it.isSuccess) {
                    failCode.element = it.code ?: ""
                    failMessage.element = it.message ?: ""
                }
                // The stored list is read whether or not the server reported success, so the
                // result handler gets the last known rooms together with any failure details.
                DataTransfer.dbChatRoomEntityList2EVIMChatRoomEntityList(ChatRoomRepository.selectDBChatListByUser())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = RefreshChatRoomListErrorListener(listener),
                onComplete = RefreshChatRoomListDoneListener(listener),
                onNext = RefreshChatRoomListResultListener(isSuccess, listener, failCode, failMessage)
            )
    }

    /**
     * The newest [limit] stored messages, or those before the given message when one is given.
     */
    fun getHistoryChatMessageFromCache(
        remoteImId: String,
        limit: Int,
        lastMessageId: String?,
        lastMessageTime: String?,
        listener: ILoadChatMessageListListener
    ) {
        listener.loadingStart()
        // Paging needs both the id and the time of the oldest shown message. If either is null,
        // the newest page is loaded instead.
        if (lastMessageId == null || lastMessageTime == null) {
            Observable.fromCallable {
                DataTransfer.dbMessageEntityList2EVIMMessageEntityList(
                    mMessageDao.selectUserChatHistoryByUser(ownerImId, remoteImId, limit)
                )
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ChatMessageListErrorHandler(listener),
                    onComplete = ChatMessageListLoadingEndHandler(listener),
                    onNext = ChatMessageListSuccessHandler(remoteImId, listener)
                )
        } else {
            // Earlier pages report through a separate set of handlers from the first page.
            Observable.fromCallable {
                DataTransfer.dbMessageEntityList2EVIMMessageEntityList(
                    mMessageDao.selectUserChatHistoryByUser(ownerImId, remoteImId, limit, lastMessageId, lastMessageTime)
                )
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = EarlierChatMessageListErrorHandler(listener),
                    onComplete = EarlierChatMessageListLoadingEndHandler(listener),
                    onNext = EarlierChatMessageListSuccessHandler(remoteImId, listener)
                )
        }
    }

    /**
     * Loads the chat room list and, for each room, the server's messages after the newest stored
     * one. Login, the IM module's login and the home screen each start one: they run one after
     * another on a single thread, so each looks up what the one before it stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadAllHistoryMessage() {
        // The response of the room list call is not used itself; each emission triggers a read of
        // the stored rooms.
        IMRepository.getUserChatHistoryList()
            .flatMap { Observable.fromIterable(ChatRoomRepository.selectDBChatListByUser()) }
            .concatMap { room ->
                val lastMessageId = mMessageDao.getLastMessageIdByUser(ownerImId, room.remoteImId) ?: "0"
                // concatMap handles the rooms one at a time in list order, each room's request
                // finishing before the next one starts. With no stored message for a room, the id
                // sent is "0".
                IMRepository.getHistoryMessage(room.remoteImId, lastMessageId).doOnNext {
                    // Only successful responses are saved; failed ones still reach the onNext
                    // handler.
                    if (it.isSuccess) {
                        MessageRepository.saveHistoryChatMessageListToDB(room.remoteImId, it.data?.messages)
                    }
                } as Observable<BaseResponse<HistoryChatMessageListEntity?>>
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = LoadAllHistoryErrorHandler,
                onComplete = LoadAllHistoryCompleteHandler,
                onNext = SingleRoomHistoryResponseHandler
            )
    }

    /**
     * Posts the sum of the chat rooms' unread counts after refreshing them from the server.
     */
    fun refreshUnreadMessageCount() {
        // Two rooms whose unread counts StringUtils.formatToInt reads as 2 and 5 post 7. The count
        // is posted from the IO thread, the list reaching onNext is ignored, and an error from the
        // server call posts no count.
        IMRepository.getUserChatHistoryList()
            .map { ChatRoomRepository.selectDBChatListByUser() }
            .doOnNext { list ->
                EVIMMessageMonitor.instance.postUnreadMessageCount(list.sumOf { StringUtils.formatToInt(it.unreadCount) })
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = RefreshUnreadMessageCountErrorHandler,
                onComplete = RefreshUnreadMessageCountDoneHandler,
                onNext = RefreshUnreadMessageCountListIgnore
            )
    }

    /**
     * Marks messages read on the server only; the local database is not touched here.
     */
    fun markReadMessage(remoteImId: String, messageId: String, listener: ((Boolean) -> Unit)? = null) {
        IMRepository.markReadMessageByUser(remoteImId, messageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = MarkReadMessageErrorListener(listener),
                onComplete = MarkReadMessageDoneListener,
                onNext = MarkReadMessageResponseListener(listener)
            )
    }

    /**
     * Marks one room read on the server, up to its newest stored message.
     */
    fun markReadAllMessageByUser(remoteImId: String, listener: ((Boolean) -> Unit)? = null) {
        // The room's newest stored messageId is sent, or "0" when it has no stored messages.
        Observable.fromCallable { mMessageDao.getLastMessageIdByUser(ownerImId, remoteImId) ?: "0" }
            .flatMap { IMRepository.markReadAllMessageByUser(remoteImId, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = MarkReadAllMessageByUserErrorListener(listener),
                onComplete = MarkReadAllMessageByUserDoneListener,
                onNext = MarkReadAllMessageByUserResponseListener(listener)
            )
    }

    /**
     * Marks everything read on the server, up to the highest last messageId among the stored
     * rooms.
     */
    fun markReadAllMessage(listener: ((Boolean) -> Unit)? = null) {
        Observable.fromCallable {
            // Ids are compared as numbers: rooms with last ids "95" and "120" send "120", where a
            // string compare would pick "95". With no rooms, "0" is sent.
            ChatRoomRepository.selectDBChatListByUser()
                .maxOfOrNull { StringUtils.formatToLong(it.lastMessageId) }?.toString() ?: "0"
        }
            .flatMap { IMRepository.markReadAllMessage(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = MarkReadAllErrorHandler(listener),
                onComplete = MarkReadAllCompleteNoOp,
                onNext = MarkReadAllMessageResponseListener(listener)
            )
    }

    /**
     * Opens the red envelope on the server; on success it is marked opened, its message is posted
     * again and a local notice with [content] is added.
     */
    fun openRedPack(remoteImId: String, messageId: String, content: String, listener: ((Boolean) -> Unit)? = null) {
        // ref stays unset when the server refuses, and is null as well if the opened message is
        // not stored locally.
        val ref = Ref.ObjectRef<EVIMMessageEntity>()
        IMRepository.openRedPack(messageId)
            .doOnNext {
                if (it.isSuccess) {
                    ref.element = setRedEnvelopeOpened(messageId)
                    sendLocalMessage(remoteImId, MessageType.OPEN_RED_ENVELOPE, GsonUtils.toJson(
                        MessageOpenRedEnvelopContent().also { c ->
                            c.messageId = messageId
                            c.content = content
                        }))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = OpenRedPackErrorListener(listener),
                onComplete = OpenRedPackDoneListener,
                onNext = OpenRedPackResponseListener(listener, ref)
            )
    }

    /**
     * Marks an envelope opened locally only, with no server call.
     */
    fun markRedEnvelopeOpened(messageId: String, listener: ((Boolean) -> Unit)? = null) {
        // The outcome reaches the listener through onComplete or onError; the emitted messageId is
        // ignored.
        val isSuccess = Ref.BooleanRef()
        Observable.fromCallable {
            // Success means the envelope's message was found locally; an updated envelope row
            // alone does not count.
            isSuccess.element = setRedEnvelopeOpened(messageId) != null
            messageId
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = MarkRedEnvelopeOpenedErrorListener(listener, isSuccess),
                onComplete = MarkRedEnvelopeOpenedDoneListener(listener, isSuccess),
                onNext = MarkRedEnvelopeOpenedIgnoreString
            )
    }

    /**
     * Marks the envelope opened in its table and in its message's content; null without the message.
     */
    private fun setRedEnvelopeOpened(messageId: String): EVIMMessageEntity? {
        // Only the first envelope row for the message is changed, and it is written back with
        // insertRedEnvelopeEntity.
        mRedEnvelopeDao.getDBRedEnvelopeEntityByMessageId(messageId).firstOrNull()?.let {
            it.isOpened = true
            mRedEnvelopeDao.insertRedEnvelopeEntity(it)
        }
        // Without the message there is nothing to return, even if the envelope row above was
        // updated.
        val message = mMessageDao.getRedPackMessageId(ownerImId, messageId).firstOrNull() ?: return null
        // If the content does not parse as envelope content, the message is returned unchanged.
        GsonUtils.fromJson(message.messageContent, MessageRedEnvelopeContent::class.java)?.let {
            it.isOpened = true
            message.messageContent = GsonUtils.toJson(it)
            mMessageDao.updateUserChatContentEntity(message)
        }
        return DataTransfer.dbMessageEntity2EVIMMessageEntity(message)
    }

    /**
     * Deletes the chat room and its messages locally, after the server when [isDeleteServer].
     */
    @Suppress("UNCHECKED_CAST")
    fun deleteChatRoomWithHistoryMessage(remoteImId: String, isDeleteServer: Boolean, listener: IDeleteChatRoomListener) {
        // isDeleted and the fail details are read by the complete handler. For a local-only delete
        // the fail details stay empty.
        val isDeleted = Ref.BooleanRef()
        val failCode = Ref.ObjectRef<String>().also { it.element = "" }
        val failMessage = Ref.ObjectRef<String>().also { it.element = "" }
        listener.loadingStart()
        if (isDeleteServer) {
            (IMRepository.deleteChatHistoryMessageByUser(remoteImId) as Observable<BaseResponse<Any?>>)
                .doOnNext {
                    // Local data is deleted only after the server confirms, so a refused delete
                    // leaves the chat in place on both sides.
                    if (it.isSuccess) {
                        deleteLocalChatRoom(remoteImId)
                        isDeleted.element = true
                    } else {
                        failCode.element = it.code ?: ""
                        failMessage.element = it.message ?: ""
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = DeleteChatRoomErrorHandler(listener),
                    onComplete = DeleteChatRoomCompleteHandler(isDeleted, listener, failCode, failMessage),
                    onNext = DeleteChatRoomResponseIgnorer
                )
        } else {
            // Local-only delete: there is no server call, so failCode and failMessage stay empty.
            Observable.fromCallable {
                deleteLocalChatRoom(remoteImId)
                isDeleted.element = true
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = LocalDeleteChatRoomErrorHandler(listener),
                    onComplete = LocalDeleteChatRoomCompleteHandler(isDeleted, listener, failCode, failMessage),
                    onNext = DeleteChatRoomNoOpUnitCallback
                )
        }
    }

    /**
     * Removes the room from the room list and deletes its messages; callers run it on the IO
     * thread.
     */
    private fun deleteLocalChatRoom(remoteImId: String) {
        ChatRoomRepository.deleteDBChatListItemEntityByUser(remoteImId)
        MessageRepository.deleteChatContentHistoryByUser(remoteImId)
    }

    companion object {
        const val TAG = "EVIMChatManager"

        private const val MESSAGE_ID_SENDING = "-2"
        private const val MESSAGE_ID_FAIL = "-1"

        // messageType of a personal message ("1" broadcast, "3" system)
        private const val MESSAGE_TYPE_PERSONAL = "2"

        /**
         * Created on first access; the internal constructor makes this the way to reach the
         * manager from outside the module.
         */
        @JvmStatic
        val instance: EVIMChatManager by lazy(EVIMChatManagerInstanceProvider)
    }
}
