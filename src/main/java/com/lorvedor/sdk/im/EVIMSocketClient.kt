/*
 * Keeps one socket connection to the chat server, subscribes it to a list of channels, and turns
 * each published private-letter payload into stored database rows and app-level events. The path
 * is `init` (build the client with token, URL and listeners) and then `connect` (store the
 * channels and start connecting). `onConnect` then subscribes each stored channel, and `onPublish`
 * parses the JSON, saves the message and posts it through `EVIMMessageMonitor`. The connection
 * state lives in `mIMSocketStatus`, which is changed only through `setSocketStatus`. A main-looper
 * `Handler` is woken by disconnects, missing clients and regained networks, and retries `init` and
 * `connect` every 15 seconds while the state is `NONE` or `ERROR`.
 */
package com.lorvedor.sdk.im

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.bean.SocketReceiveEntity
import com.lorvedor.sdk.im.entity.MessageOpenRedEnvelopContent
import com.lorvedor.sdk.im.entity.MessageRedEnvelopeContent
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lorvedor.sdk.im.notification.EVNotificationManager
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.room.dao.ChatRoomDao
import com.lorvedor.sdk.im.room.dao.MessageDao
import com.lorvedor.sdk.im.room.dao.RedEnvelopeDao
import com.lorvedor.sdk.im.room.entities.DBChatRoomEntity
import com.lorvedor.sdk.im.room.entities.DBMessageEntity
import com.lorvedor.sdk.im.util.DataTransfer
import com.lorvedor.sdk.im.util.IMCache
import com.lorvedor.sdk.im.util.LogUtils
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.GsonUtils
import com.garnetro.network.monitor.NetworkMonitorManager
import com.garnetro.network.monitor.enums.NetworkState
import com.garnetro.network.monitor.interfaces.NetworkMonitor
import java.lang.ref.WeakReference
import java.math.BigDecimal
import zeus.CentrifugeClient
import zeus.CentrifugeConfig
import zeus.ConnectEvent
import zeus.ConnectHandler
import zeus.DisconnectEvent
import zeus.DisconnectHandler
import zeus.ErrorEvent
import zeus.ErrorHandler
import zeus.MessageEvent
import zeus.MessageHandler
import zeus.PublishEvent
import zeus.PublishHandler
import zeus.SubscribeErrorEvent
import zeus.SubscribeErrorHandler
import zeus.SubscribeSuccessEvent
import zeus.SubscribeSuccessHandler
import zeus.Subscription
import zeus.Zeus

/**
 * One object implements all seven client and subscription handler interfaces, so every callback
 * lands here. The private constructor leaves the lazily built `instance` as the only way to get
 * one.
 */
class EVIMSocketClient private constructor() : ConnectHandler, DisconnectHandler, ErrorHandler, MessageHandler, PublishHandler, SubscribeSuccessHandler, SubscribeErrorHandler {

    companion object {
        private val TAG = EVIMSocketClient::class.java.simpleName

        @JvmStatic
        internal val instance: EVIMSocketClient by lazy {
            EVIMSocketClient()
        }

        // 连接 和 ping 的间隔
        private const val TIME_RECONNECT: Long = 15 * 1000
        /**
         * `TIME_OUT` is used for the read and write timeouts. `TIME_RECONNECT` is used both as the
         * ping interval and as the delay between heartbeat retries.
         */
        private const val TIME_OUT: Long = 15 * 1000  // ms

        /**
         * 这个 Handler 用来检测 Socket 健康状态，发现 Socket 断开就重新连接
         */
        class CheckSocketStatusLooper constructor(socketClient: EVIMSocketClient) : Handler(Looper.getMainLooper()) {
            /**
             * The weak reference keeps this main-thread `Handler` from holding the client alive.
             * If the client is gone, the message is dropped at the next line.
             */
            private var evIMSocketClient: WeakReference<EVIMSocketClient> = WeakReference(socketClient)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val socketClient = evIMSocketClient.get() ?: return

                LogUtils.d(TAG, "EVIMSocket 链接心跳 >> 链接状态[${socketClient.socketStatus}]")
                socketClient.apply {
                    when (socketStatus) {
                        IMSocketStatus.NONE, IMSocketStatus.ERROR -> {
                            // `init` is re-run only when no earlier `init` finished without
                            // throwing and both a token and a URL were stored. An empty string
                            // counts as missing.
                            val isInit = isInit
                            val initToken = mInitToken.orEmpty()
                            val initUrl = mInitUrl.orEmpty()
                            if (!isInit && initToken.isNotEmpty() && initUrl.isNotEmpty()) {
                                LogUtils.d(TAG, "EVIMSocket 链接心跳 >> 准备重新初始化...  it(***, $initUrl)")
                                init(initToken, initUrl)
                            }

                            // This is the list saved by the last `connect`. It is empty only if
                            // `connect` was never called, and then nothing is reconnected.
                            val channels = mChannelList
                            if (channels.isNotEmpty()) {
                                LogUtils.d(TAG, "EVIMSocket 链接心跳 >> 准备重连...  connect($channels)")
                                connect(channels)
                            }

                            // Clearing pending messages before reposting keeps at most one check
                            // queued from this loop. The loop repeats only while the state stays
                            // `NONE` or `ERROR`. A successful `connect` sets `CONNECTING`, so the
                            // next tick posts nothing and the loop ends.
                            mCheckSocketStatusLooper.removeMessages(0)
                            this@CheckSocketStatusLooper.sendEmptyMessageDelayed(0, TIME_RECONNECT)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    // 当前 Socket 状态
    private var mIMSocketStatus: IMSocketStatus = IMSocketStatus.NONE

    /**
     * Maps a channel name to its `Subscription`. `onConnect` reuses an existing entry instead of
     * creating a new subscription on reconnect. Only `release` empties the map; `disconnect`
     * unsubscribes but keeps the entries.
     */
    private var mSubscriptionMap: HashMap<String, Subscription> = HashMap()

    private val mCheckSocketStatusLooper: CheckSocketStatusLooper = CheckSocketStatusLooper(this)

    private var mCentrifugeClient: CentrifugeClient? = null

    /**
     * The config is built once on first use and shared by every client that `init` creates.
     */
    private val mCentrifugeConfig: CentrifugeConfig by lazy {
        val centrifugeDefaultConfig = Zeus.centrifugeDefaultConfig()
        centrifugeDefaultConfig.pingIntervalMilliseconds = TIME_RECONNECT
        centrifugeDefaultConfig.readTimeoutMilliseconds = TIME_OUT
        centrifugeDefaultConfig.writeTimeoutMilliseconds = TIME_OUT
        centrifugeDefaultConfig
    }

    /**
     * The DAOs come from `IMDatabase.database` on first access. They are used in
     * `saveChatRoomToDB` and `saveMessageToDb`, which run on the socket's publish callback.
     */
    private val chatRoomDao: ChatRoomDao by lazy {
        val roomDB = IMDatabase.database
        roomDB.roomDao()
    }

    private val mUserChatContentDao: MessageDao by lazy {
        val roomDB = IMDatabase.database
        roomDB.messageDao()
    }

    private val mRedEnvelopeDao: RedEnvelopeDao by lazy {
        val roomDB = IMDatabase.database
        roomDB.redEnvelopeDao()
    }

    /**
     * Holds the channels from the latest `connect`. `onConnect` subscribes to them and the
     * heartbeat reconnects with them.
     */
    private val mChannelList: ArrayList<String> = ArrayList()

    private var mInitToken: String? = null

    private var mInitUrl: String? = null

    /**
     * Set to true only when `init` completes without an exception, and set to false when it
     * throws. `release` leaves it unchanged.
     */
    private var isInit: Boolean = false

    fun registerNetworkMonitorManager() {
        LogUtils.d(TAG, "registerNetworkMonitorManager()")
        // Registers this object with the network monitor. Network state changes then reach
        // `onNetWorkStateChange`, which carries the `@NetworkMonitor` annotation.
        NetworkMonitorManager.getInstance().register(this)
    }

    fun unregisterNetworkMonitorManager() {
        LogUtils.d(TAG, "unregisterNetworkMonitorManager()")
        NetworkMonitorManager.getInstance().unregister(this)
    }

    /**
     * 初始化聊天服务器连接参数
     *
     * @param token token
     * @param url   服务器地址
     */
    internal fun init(token: String, url: String) {
        // Token and URL are stored before the `try`, so the heartbeat can retry `init` even when
        // client creation throws.
        mInitToken = token
        mInitUrl = url
        LogUtils.d(TAG, "Socket 准备初始化 init(***, $mInitUrl)")

        try {
            // Replaces any client held before. Listeners and token are attached to the new one
            // only.
            mCentrifugeClient = Zeus.centrifugeNew(url, mCentrifugeConfig)
            mCentrifugeClient?.let {
                // 设置监听
                it.onConnect(this)
            }

            mCentrifugeClient?.let {
                // 设置监听
                it.onDisconnect(this)
            }
            mCentrifugeClient?.let {
                // 设置监听
                it.onError(this)
            }
            mCentrifugeClient?.let {
                // 设置监听
                it.onMessage(this)
            }
            // The token is attached here, so `init` must run before `connect`, or `connect` finds
            // no client.
            mCentrifugeClient?.let {
                it.setToken(token)
            }
            mCentrifugeClient?.let {
                it.setHeader("", "");
            }

            isInit = true
        } catch (e: Exception) {
            e.printStackTrace()
            // If the stored state is `NONE`, it stays `NONE` (see `setSocketStatus`), but `ERROR`
            // is still posted to listeners.
            setSocketStatus(IMSocketStatus.ERROR)
            LogUtils.d(TAG, "Socket 初始化异常 init(***, $url)")
            isInit = false
        }
    }

    /**
     * 连接到 Socket
     */
    internal fun connect(channels: List<String>) {
        LogUtils.d(TAG, "Socket 正在准备连接 connect($channels)")
        // 先复制，channels 可能就是 mChannelList 本身
        val channelsCopy = channels.toList()
        // Replacing the list means later `onConnect` calls and heartbeat retries use exactly these
        // channels.
        mChannelList.clear()
        mChannelList.addAll(channelsCopy)

        try {
            LogUtils.d(TAG, "Socket 连接中...")

            val client = mCentrifugeClient
            if (client == null) {
                // Init never produced a client: mark an error and let the heartbeat retry.
                setSocketStatus(IMSocketStatus.ERROR)
                // Clears any queued check first, so this path leaves a single pending retry 15
                // seconds out.
                mCheckSocketStatusLooper.removeMessages(0)
                mCheckSocketStatusLooper.sendEmptyMessageDelayed(0, TIME_RECONNECT)
                return
            }

            // `CONNECTING` is set before the connect call, so heartbeat ticks during the attempt
            // do nothing. If the call throws, the `catch` switches the state to `ERROR`.
            setSocketStatus(IMSocketStatus.CONNECTING)

            client.connect()
        } catch (e: Exception) {
            e.printStackTrace()
            setSocketStatus(IMSocketStatus.ERROR)
            LogUtils.d(TAG, "Socket 连接异常")
        }
    }

    /**
     * 断开 Socket 的连接
     */
    internal fun disconnect() {
        LogUtils.d(TAG, "Socket 正在准备断开连接")

        try {
            LogUtils.d(TAG, "Socket 断开中...")
            // Each subscription is unsubscribed but left in the map, so the next `onConnect`
            // resubscribes the same objects. The state is not changed here.
            mSubscriptionMap.forEach {
                it.value.unsubscribe()
            }

            mCentrifugeClient?.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d(TAG, "Socket 断开异常")
        }
    }

    /**
     * 释放聊天服务器连接
     */
    internal fun release() {
        // `RELEASE` is set first, so an `onDisconnect` fired while closing returns early and
        // schedules no retry. `RELEASE` is stored from any prior state, including `NONE`.
        setSocketStatus(IMSocketStatus.RELEASE)

        try {
            mCentrifugeClient?.close()
            // Dropping the subscriptions makes the next `onConnect` create fresh ones from
            // whichever client `init` builds next.
            mSubscriptionMap.clear()
            mCentrifugeClient = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Subscribes every stored channel, reusing a mapped subscription or creating and recording a
     * new one. This object is attached as the publish, success and error listener. The state
     * becomes `CONNECTED` only later, in `onSubscribeSuccess`. An exception for one channel is
     * caught, and the remaining channels are still processed.
     */
    override fun onConnect(centrifugeClient: CentrifugeClient?, connectEvent: ConnectEvent?) {
        LogUtils.d(TAG, "Socket 连接成功，正在准备监听消息")

        // 订阅监听消息
        for (channel in mChannelList) {
            LogUtils.d(TAG, "Socket onConnect  channel = $channel")

            try {
                val subscription = if (mSubscriptionMap.containsKey(channel))
                    mSubscriptionMap[channel]
                else
                    mCentrifugeClient?.newSubscription(channel)?.also { mSubscriptionMap[channel] = it }
                subscription?.onPublish(this)
                subscription?.onSubscribeSuccess(this)
                subscription?.onSubscribeError(this)
                subscription?.subscribe()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDisconnect(centrifugeClient: CentrifugeClient?, disconnectEvent: DisconnectEvent?) {
        LogUtils.d(TAG, "Socket 连接已断开! >>> onDisconnect($centrifugeClient, $disconnectEvent)")
        // After `release`, a disconnect is expected and must not restart the connection.
        if (IMSocketStatus.RELEASE == mIMSocketStatus) {
            return
        }
        // `NONE` is stored whatever the prior state. The heartbeat queued next will then run
        // `init` (if needed) and `connect` in 15 seconds.
        setSocketStatus(IMSocketStatus.NONE)

        // 重连
        mCheckSocketStatusLooper.sendEmptyMessageDelayed(0, TIME_RECONNECT)
    }

    override fun onError(centrifugeClient: CentrifugeClient?, errorEvent: ErrorEvent?) {
        LogUtils.d(TAG, "Socket 连接出现异常! >>> onError($centrifugeClient, $errorEvent)")
        // No retry is queued here. The stored state becomes `ERROR` unless it is `NONE`, and the
        // heartbeat acts on either value when it next runs.
        setSocketStatus(IMSocketStatus.ERROR)
    }

    override fun onMessage(centrifugeClient: CentrifugeClient?, messageEvent: MessageEvent?) {
        // Client-level messages are only logged; channel data arrives through `onPublish`.
        LogUtils.d(TAG, "onMessage($centrifugeClient, $messageEvent)")
    }

    override fun onPublish(subscription: Subscription?, publishEvent: PublishEvent?) {
        // The payload bytes are decoded with the platform default charset, which is UTF-8 on
        // Android. Missing data gives a null string.
        val pushMessage = publishEvent?.data?.let { String(it) }

        LogUtils.i(TAG, "--------------------------------------------")
        LogUtils.i(TAG, "| Socket 收到消息 >>> onPublish($subscription, $publishEvent)")
        LogUtils.i(TAG, "--------------------------------------------")
        LogUtils.i(TAG, "| $pushMessage")
        LogUtils.i(TAG, "--------------------------------------------")
        try {
            // A null parse result returns silently. Exceptions from parsing, saving or notifying
            // go to the `catch`, which forwards the raw payload as unknown.
            val socketReceiveEntity = GsonUtils.fromJson(pushMessage, SocketReceiveEntity::class.java) ?: return
            val privateLetterModule = "privateletter"
            // Only the `"privateletter"` module is stored. Every other module, including
            // `sysMessage` and `broadcast`, is forwarded raw to `unknownMessageType`.
            when (socketReceiveEntity.module) {
                privateLetterModule -> {
                    // The message is saved before its type is checked. Types `"1"`, `"3"` and
                    // unrecognised types are therefore written to the database too. Only type
                    // `"2"` gets a notification and a chat event. Unrecognised types post nothing
                    // at all.
                    val saveMessageToDb = saveMessageToDb(socketReceiveEntity)
                    val dbMessageEntity2EVIMMessageEntity = DataTransfer.dbMessageEntity2EVIMMessageEntity(saveMessageToDb)

                    when (socketReceiveEntity.privateLetterMessage?.messageType) {
                        "1" -> {
                            // 这属于广播消息
                            unknownMessageType(pushMessage)
                        }
                        "2" -> {    // 这属于个人消息啦
                            LogUtils.i(TAG, "收到个人消息")

                            // Notification UI
                            EVNotificationManager.getInstance(EVBaseNetworkClient.applicationContext).showMessagingNotification(EVBaseNetworkClient.applicationContext, socketReceiveEntity.privateLetterMessage)

                            // Posts the converted form of the stored row, including the rowId
                            // assigned on insert.
                            EVIMMessageMonitor.instance.postEVChatMessage(dbMessageEntity2EVIMMessageEntity)
                        }
                        "3" -> {
                            // 这属于系统消息
                            unknownMessageType(pushMessage)
                        }
                        else -> {
                            // 未知消息类型
                        }
                    }
                }
                "sysMessage" -> {
                    unknownMessageType(pushMessage)
                }
                "broadcast" -> {
                    unknownMessageType(pushMessage)
                }
                else -> {
                    unknownMessageType(pushMessage)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The whole raw payload is posted as unknown, even when part of the saving had already
            // succeeded.
            unknownMessageType(pushMessage)
        }
    }

    // 更新到聊天室列表显示
    fun saveChatRoomToDB(socketReceiveEntity: SocketReceiveEntity?) {
        // Builds a chat-room row for the owner and the sending user. It updates when
        // `selectDBChatByUser` finds a row for that pair and inserts otherwise. Missing ids become
        // empty strings.
        val dbChatRoomEntity = DBChatRoomEntity()
        dbChatRoomEntity.lastMessageId = socketReceiveEntity?.privateLetterMessage?.messageId ?: ""
        dbChatRoomEntity.fromImUser = socketReceiveEntity?.privateLetterMessage?.imUser ?: ""
        dbChatRoomEntity.messageType = socketReceiveEntity?.privateLetterMessage?.messageType
        dbChatRoomEntity.messageContentType = socketReceiveEntity?.privateLetterMessage?.messageContentType
        dbChatRoomEntity.messageContent = socketReceiveEntity?.privateLetterMessage?.messageContent
        dbChatRoomEntity.messageTime = socketReceiveEntity?.privateLetterMessage?.messageTime
        dbChatRoomEntity.ownerImId = IMCache.ownerImId ?: ""
        dbChatRoomEntity.remoteImId = socketReceiveEntity?.privateLetterMessage?.imUser ?: ""

        val storedRooms = chatRoomDao.selectDBChatByUser(IMCache.ownerImId ?: "", socketReceiveEntity?.privateLetterMessage?.imUser
                ?: "")

        if (storedRooms.firstOrNull() != null) {
            val updatedCount = chatRoomDao.updateDBChatRoomEntity(dbChatRoomEntity)
            LogUtils.i(TAG, "| 将聊天室数据[" + socketReceiveEntity + "]保存到数据库，保存到数据的 rowId = " + updatedCount)
        } else {
            val insertDBChatListItemEntity = chatRoomDao.insertDBChatListItemEntity(dbChatRoomEntity)
            LogUtils.i(TAG, "| 将聊天室数据[" + socketReceiveEntity + "]保存到数据库，保存到数据的 rowId = " + insertDBChatListItemEntity)
        }

        LogUtils.i(TAG, "-----------------------------------------------------------------------------")
    }

    /**
     * Copies the private-letter fields into a `DBMessageEntity`, turning nulls into empty strings.
     * Open-envelope messages also update the envelope records. The row is then inserted or matched
     * against an existing one, and the entity is returned with its rowId filled in.
     */
    private fun saveMessageToDb(socketReceiveEntity: SocketReceiveEntity): DBMessageEntity {
        // 收到私信后，保存到消息数据表

        val privateLetterMessage = socketReceiveEntity.privateLetterMessage;

        Log.e("ssss","socketReceiveEntity "+GsonUtils.toJson(socketReceiveEntity))
        Log.e("ssss","privateLetterMessage "+privateLetterMessage?.messageContent)

        val dbMessageEntity = DBMessageEntity()
        dbMessageEntity.ownerImId = IMCache.ownerImId ?: ""
        // For `HOOK_UP` content the conversation partner is the recipient, `toImUser`, rather than
        // the sender, `imUser`. That changes which conversation the row is filed under.
        if (privateLetterMessage?.messageContentType == MessageType.HOOK_UP.type) {
            dbMessageEntity.remoteImId = privateLetterMessage?.toImUser ?: ""
        } else {
            dbMessageEntity.remoteImId = privateLetterMessage?.imUser ?: ""
        }
        dbMessageEntity.fromImUser = privateLetterMessage?.imUser ?: ""
        dbMessageEntity.messageId = privateLetterMessage?.messageId ?: ""
        dbMessageEntity.messageType = privateLetterMessage?.messageType ?: ""
        dbMessageEntity.messageContentType = privateLetterMessage?.messageContentType ?: ""
        dbMessageEntity.messageContent = privateLetterMessage?.messageContent ?: ""
        dbMessageEntity.messageTime = privateLetterMessage?.messageTime ?: ""

        if (privateLetterMessage?.messageContentType == MessageType.OPEN_RED_ENVELOPE.type) {// 开红包消息：发送方记为自己，并标记红包已打开
            dbMessageEntity.fromImUser = IMCache.ownerImId ?: ""
            // The content's `messageId` names the original envelope message. A missing or
            // non-numeric id is treated as zero, so the derived record id becomes `"0.1"`.
            val openRedPackEntity = GsonUtils.fromJson(privateLetterMessage?.messageContent, MessageOpenRedEnvelopContent::class.java)
            // The open-envelope record gets its own id derived from the envelope's id, so it never
            // matches the envelope message when checking for duplicates. For example, "12" plus 0.1
            // gives "12.1".
            dbMessageEntity.messageId = ((openRedPackEntity?.messageId?.toBigDecimalOrNull() ?: BigDecimal.ZERO) + BigDecimal("0.1")).toPlainString()
            // Looks up the envelope record by the original message id, marks it opened, and writes
            // it back through the insert call. If no record is found, this step is skipped.
            val data = mRedEnvelopeDao.getDBRedEnvelopeEntityByMessageId(openRedPackEntity?.messageId
                    ?: "").firstOrNull()
            data?.isOpened = true

            if (data != null) {
                mRedEnvelopeDao.insertRedEnvelopeEntity(data)
            }
            //消息表中的消息去除本地红包标记
            val message = mUserChatContentDao.getRedPackMessageId(IMCache.ownerImId ?: "", openRedPackEntity?.messageId
                    ?: "").firstOrNull()

            // Finds the owner's envelope chat message by the original id, sets `isOpened` in its
            // JSON content, and writes the content back. If the content cannot be parsed, the row
            // is still updated with its content unchanged.
            val messageRedEnvelopeEntity = GsonUtils.fromJson(message?.messageContent
                    ?: null, MessageRedEnvelopeContent::class.java)
            messageRedEnvelopeEntity?.isOpened = true

            if (message != null) {
                if (messageRedEnvelopeEntity != null) {
                    message.messageContent = GsonUtils.toJson(messageRedEnvelopeEntity)
                }
                mUserChatContentDao.updateUserChatContentEntity(message)
            }
        }

        // Duplicates are matched on owner, remote user and messageId. For an existing row its
        // rowId is copied over, so the insert below carries the existing row's key.
        val chatContentHistory = mUserChatContentDao.getChatContentHistoryByUser(dbMessageEntity.ownerImId, dbMessageEntity.remoteImId, dbMessageEntity.messageId)
        if (chatContentHistory.isNullOrEmpty()) {
            // 数据库里没有这条数据，那么插入到数据库
            LogUtils.i("EVIMChatManager", "数据库里没有这条数据【插入】")
        } else {
            // 如果数据库里已经存在这条数据，就直接更新
            dbMessageEntity.rowId = chatContentHistory.first().rowId
            LogUtils.i("EVIMChatManager", "数据库里有这条数据【更新】rowId = " + chatContentHistory.first().rowId + "  messageId = " + chatContentHistory.first().messageId + " ")
        }

        // The id returned by the insert is stored as the entity's rowId before it is returned to
        // `onPublish`.
        val insertUserChatContentEntity = mUserChatContentDao.insertUserChatContentEntity(dbMessageEntity)
        dbMessageEntity.rowId = insertUserChatContentEntity

        LogUtils.i("EVIMChatManager", "将收到的消息【" + socketReceiveEntity + "】存入数据库，存入数据的 rowId：" + insertUserChatContentEntity)
        LogUtils.i(TAG, "将收到的消息【" + socketReceiveEntity + "】存入数据库，存入数据的 rowId：" + insertUserChatContentEntity)
        return dbMessageEntity
    }

    private fun unknownMessageType(data: String?) {
        LogUtils.i(TAG, "未知消息类型 postUnknownChatMessageType($data)")
        // The raw payload, possibly null, is passed through unparsed.
        EVIMMessageMonitor.instance.postUnknownChatMessageType(data)
    }

    override fun onSubscribeSuccess(subscription: Subscription?, subscribeSuccessEvent: SubscribeSuccessEvent?) {
        LogUtils.d(TAG, "Socket 消息订阅成功! >>> onSubscribeSuccess($subscription, $subscribeSuccessEvent)")
        // A success on any single channel sets `CONNECTED`, even if other channels failed. A later
        // subscribe error can set the state back to `ERROR`, and the heartbeat then reconnects all
        // channels.
        setSocketStatus(IMSocketStatus.CONNECTED)
    }

    override fun onSubscribeError(subscription: Subscription?, subscribeErrorEvent: SubscribeErrorEvent?) {
        LogUtils.d(TAG, "Socket 消息订阅异常! >>> onSubscribeError($subscription, $subscribeErrorEvent)")
        setSocketStatus(IMSocketStatus.ERROR)
    }

    /**
     * Listeners receive every requested status, including ones that are not stored. A change from
     * `NONE` to `ERROR` is not stored. For example, after `onDisconnect` stores `NONE`, an
     * `onError` keeps `NONE` while listeners still see `ERROR`. Every other change is stored.
     */
    private fun setSocketStatus(status: IMSocketStatus) {
        EVIMMessageMonitor.instance.postSocketStatus(status)

        if (IMSocketStatus.NONE == mIMSocketStatus && IMSocketStatus.ERROR == status) {
            return
        }

        mIMSocketStatus = status
    }

    val socketStatus: IMSocketStatus
        get() = mIMSocketStatus

    @NetworkMonitor
    fun onNetWorkStateChange(networkState: NetworkState) {
        LogUtils.i(TAG, "onNetWorkStateChange($networkState)")
        when (networkState) {
            NetworkState.NONE -> {

            }
            NetworkState.WIFI, NetworkState.CELLULAR -> {
                // 重连
                if (IMSocketStatus.NONE == mIMSocketStatus || IMSocketStatus.ERROR == mIMSocketStatus) {
                    mCheckSocketStatusLooper.sendEmptyMessageDelayed(0, TIME_RECONNECT)
                }
            }
            else -> {

            }
        }
    }
}
