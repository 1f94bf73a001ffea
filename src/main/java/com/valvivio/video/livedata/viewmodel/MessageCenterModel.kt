package com.valvivio.video.livedata.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.commen.util.Logger
import com.brivatix.commen.util.StringUtils
import com.talteren.network.bean.MessageItemEntityArray
import com.talteren.network.bean.message.ChatListEntity
import com.talteren.network.bean.message.MessageCenterGroupEntity
import com.talteren.network.bean.message.MessageCenterUnreadEntity
import com.talteren.network.repository.MessageCenterRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class MessageCenterModel : ViewModel() {
    /**
     * 未读消息总数
     * 未读消息总和 = 官方消息未读数 + 私信消息未读数
     *
     */
    val unreadMessageCount = MutableLiveData<Int>()
    val messageItemEntityArray = MutableLiveData<MessageItemEntityArray>()
    val finishType = MutableLiveData<String>()
    private var startIndex = 0

    fun refreshUnreadMessageCount() {
        val unreadCount = MessageCenterRepository.getUnreadMessageCount()
        var officialMessageUnreadCount = 0
        var imMessageUnreadCount = 0
        val messageList = MessageCenterRepository.getMessageList()
        val observable = Observable.merge(messageList, unreadCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        observable.subscribeBy(onError = {
        }, onComplete = {
            Logger.i(TAG, "debug33 未读消息总数 -- > ：" + (officialMessageUnreadCount + imMessageUnreadCount))
            unreadMessageCount.postValue(officialMessageUnreadCount + imMessageUnreadCount)
        }, onNext = {
            when (it) {
                is MessageCenterGroupEntity -> {
                    officialMessageUnreadCount = 0
                    it.list?.forEach { item ->
                        officialMessageUnreadCount += StringUtils.formatToInt(item.unread, 0)
                    }
                    Logger.i(TAG, "debug33 官方消息未读数：" + officialMessageUnreadCount)
                }
                is MessageCenterUnreadEntity -> {
                    officialMessageUnreadCount = StringUtils.formatToInt(it.unread, 0)
                    Logger.i(TAG, "debug33 官方消息未读数：" + officialMessageUnreadCount + "  it.unread = " + it.unread)
                }
                is BaseResponse<*> -> {
                    val chatListEntity: ChatListEntity? = it.data as? ChatListEntity
                    imMessageUnreadCount  = 0
                    chatListEntity?.messages?.forEach { item ->
                        imMessageUnreadCount += StringUtils.formatToInt(item.unreadCount, 0)
                    }
                    Logger.i(TAG, "debug33 私信消息未读数：" + imMessageUnreadCount)
                }
            }
        })
    }

    fun getMessageData(id: String, start: Int) {
        val observable = MessageCenterRepository.getMessageContentList(id, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : CustomObserver<MessageItemEntityArray, Any>(EVBaseNetworkClient.getApplicationContext()) {

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
            }

            override fun onSuccess(t: MessageItemEntityArray) {
                messageItemEntityArray.postValue(t)
            }

            override fun onFail(e: FailResponse<Any>?) {
                finishType.postValue("fail")
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                finishType.postValue("fail")
            }

            override fun onOtherError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onFinish() {
                super.onFinish()
                finishType.postValue("finish")
            }

        })
    }
}
