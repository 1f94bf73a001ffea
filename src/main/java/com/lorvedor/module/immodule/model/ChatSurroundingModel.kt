/*
 * Backs the chat-surrounding screens. Each request method sends one repository call on the io
 * scheduler, handles the result on the main thread and publishes it through one of the LiveData
 * fields for the UI to observe. Paged lists arrive as LoadMoreBean values that carry the requested
 * start offset, so an observer can tell which page a result belongs to. Row actions (delete,
 * follow, unfollow) echo back the caller's list position so the result reaches the right row.
 * Failures are mostly only printed: deleting also reports false, and the permission check shows a
 * toast. The methods share no state beyond these fields and can be called in any order.
 */
package com.lorvedor.module.immodule.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.module.immodule.bean.DeleteInteractive
import com.lorvedor.module.immodule.bean.FollowFriendObserver
import com.lorvedor.module.immodule.bean.FollowFriendResponse
import com.lorvedor.module.immodule.bean.GoodFriend
import com.lorvedor.module.immodule.bean.ImPermissionResponse
import com.lorvedor.module.immodule.bean.InteractiveNotificationItemResponse
import com.lorvedor.module.immodule.bean.LoadMoreBean
import com.lorvedor.module.immodule.bean.MessageGroupListResponse
import com.lorvedor.module.immodule.bean.Page
import com.lorvedor.module.immodule.bean.PageBean
import com.lorvedor.module.immodule.net.repository.ChatSurroundingRepository
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FastToast
import com.talteren.network.repository.UserRepository
import com.talteren.network.response.UserInfoEntity

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ChatSurroundingModel : ViewModel() {
    private val TAG = ChatSurroundingModel::class.java.simpleName
    /**
     * Conversation groups mapped into chat-room rows; each row stores the group type as a string
     * in remoteImId.
     */
    val chatGroupList = MutableLiveData<ArrayList<EVIMChatRoomEntity>>()
    val interactiveNotificationList =
        MutableLiveData<LoadMoreBean<InteractiveNotificationItemResponse>>()
    /**
     * Carries the list position of a delete attempt and whether it succeeded.
     */
    val deleteInteractiveNotification = MutableLiveData<DeleteInteractive>()
    val goodFriendList = MutableLiveData<LoadMoreBean<GoodFriend>>()
    val userInfoEntity = MutableLiveData<UserInfoEntity>()
    /**
     * Carries the row position with true after a follow and false after an unfollow; a failed call
     * publishes nothing.
     */
    val followFriendObserver = MutableLiveData<FollowFriendObserver>()
    /**
     * Receives the data of a successful permission check, which may be null.
     */
    val imPermissionResponse = MutableLiveData<ImPermissionResponse>()

    /**
     * Fetches the message groups and publishes them as chat-room rows. When cleanUnread is set,
     * every unread count is blanked instead of taking the server's number, and isFromDialog keeps
     * only the type-0 group. If the response has no data, nothing is posted and observers keep the
     * previous list.
     */
    fun messageGroupList(isFromDialog: Boolean, cleanUnread: Boolean = false) {
        ChatSurroundingRepository.messageGroupList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<MessageGroupListResponse>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BaseResponse<MessageGroupListResponse>) {
                    t.data?.let {
                        val groups = ArrayList<EVIMChatRoomEntity>()
                        it.groups?.forEach { group ->
                            EVIMChatRoomEntity().apply {
                                if (cleanUnread) {
                                    unreadCount = ""
                                } else {
                                    unreadCount = group.unread.toString()
                                }
                                remoteUserNickname = group.title
                                // The row's IM id holds the group type, and the dialog filter
                                // below compares against this string.
                                remoteImId = group.type.toString()
                                remoteUserAvatar = group.icon
                                lastMessageTime = group.update_time
                                lastMessageType = MessageType.TEXT
                                // New-friend groups preview the friend's nickname and every other
                                // type previews the text, so type 2 shows the nickname and type 4
                                // shows the text; either may be null.
                                lastMessageTextContent =
                                    if (group.lastest_content?.type == DataTransfer.NEW_FRIEND) {
                                        group.lastest_content?.data?.nickname
                                    } else {
                                        group.lastest_content?.data?.text
                                    }
                            }.also {
                                // From the dialog only the group with id "0" is listed
                                if (isFromDialog) {
                                    // Example: from the dialog, groups of types 0, 2 and 4 yield
                                    // one row (type 0); otherwise all three rows are kept.
                                    if (it.remoteImId == "0") {
                                        groups.add(it)
                                    }
                                } else {
                                    groups.add(it)
                                }
                            }
                        }
                        // Reverses the server order before posting, so server order [A, B, C] is
                        // published as [C, B, A].
                        groups.reverse()
                        chatGroupList.postValue(groups)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

            })
    }

    /**
     * Loads one page of 20 interaction notifications for a group, starting at offset start. Each
     * item's content is decoded by DataTransfer.doAction inside flatMap, ahead of observeOn, so
     * the typed fields are filled before the result reaches the main thread. A next value of -1
     * marks the last page and makes the LoadMoreBean more-flag false.
     */
    fun interactiveNotificationList(groupId: String, start: Int) {
        ChatSurroundingRepository.interactiveNotificationList(groupId, start, 20)
            .flatMap { t ->
                t.data?.items?.forEach {
                    it.content = DataTransfer.doAction(it.content)
                }
                Observable.just(t)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<PageBean<InteractiveNotificationItemResponse>>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BaseResponse<PageBean<InteractiveNotificationItemResponse>>) {
                    interactiveNotificationList.value =
                        LoadMoreBean(start, t.data?.items, t.data?.next != -1)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * Deletes one interaction message, or all of them when isAll is set, and reports the outcome
     * with the caller's list position. Any emitted item counts as success, and an error counts as
     * failure.
     */
    fun deleteInteractiveMessage(position: Int, isAll: Boolean, msgId: String) {
        ChatSurroundingRepository.deleteInteractiveMessage(isAll, msgId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Any) {
                    deleteInteractiveNotification.value = DeleteInteractive(position, true)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    deleteInteractiveNotification.value = DeleteInteractive(position, false)
                }


            })
    }

    /**
     * Loads a page of 20 friends from offset start; as with the notification list, a next of -1
     * ends paging. Errors publish nothing.
     */
    fun friendsList(start: Int) {
        ChatSurroundingRepository.friendsList(start, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Page<GoodFriend>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Page<GoodFriend>) {
                    goodFriendList.value = LoadMoreBean(start, t.list, t.next != -1)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

            })
    }

    /**
     * Looks up a user by name and publishes the entity as received; errors are only printed.
     */
    fun getUserInfo(name: String) {
        UserRepository.getUserInfoByName(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<UserInfoEntity> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: UserInfoEntity) {
                    userInfoEntity.value = t
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

            })
    }

    /**
     * Follows the named user and reports true for the given row; the response content is not read.
     */
    fun followFriend(position: Int, name: String) {
        ChatSurroundingRepository.followFriend(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FollowFriendResponse> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: FollowFriendResponse) {
                    followFriendObserver.value = FollowFriendObserver(position, true)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

            })
    }

    /**
     * Works like followFriend but reports false for the same row once the unfollow succeeds.
     */
    fun unFollowFriend(position: Int, name: String) {
        ChatSurroundingRepository.unFollowFriend(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FollowFriendResponse> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: FollowFriendResponse) {
                    followFriendObserver.value = FollowFriendObserver(position, false)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

            })
    }

    /**
     * Checks IM permission for the named user. CustomObserver routes the response: onSuccess posts
     * the data, onFail toasts the server's message, and onOtherError toasts the exception message.
     */
    fun checkImPermission(name: String) {
        ChatSurroundingRepository.checkImPermission(name, "1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<BaseResponse<ImPermissionResponse>, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onOtherError(e: Throwable) {
                    FastToast.show(EVBaseNetworkClient.applicationContext, e.message)
                }

                override fun onFail(t: FailResponse<Any>?) {
                    FastToast.show(EVBaseNetworkClient.applicationContext, t?.message)
                }

                override fun onSuccess(t: BaseResponse<ImPermissionResponse>) {
                    imPermissionResponse.postValue(t.data)
                }

            })

    }
}
