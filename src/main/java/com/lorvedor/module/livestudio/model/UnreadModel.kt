package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatix.commen.util.StringUtils
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.message.ChatListEntity
import com.talteren.network.bean.message.MessageCenterGroupEntity
import com.talteren.network.bean.message.MessageCenterUnreadEntity
import com.talteren.network.repository.MessageCenterRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Unread messages shown on the room's "more" button: official messages plus private letters.
 */
class UnreadModel : ViewModel() {

    val unreadMessageCount = MutableLiveData<Int>()

    fun refreshUnreadMessageCount() {
        var officialCount = 0
        var imCount = 0
        Observable.merge(MessageCenterRepository.getMessageList(), MessageCenterRepository.getUnreadMessageCount())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
            }, onComplete = {
                unreadMessageCount.postValue(officialCount + imCount)
            }, onNext = {
                when (it) {
                    is MessageCenterGroupEntity -> {
                        officialCount = 0
                        it.list?.forEach { item -> officialCount += StringUtils.formatToInt(item.unread, 0) }
                    }
                    is MessageCenterUnreadEntity -> officialCount = StringUtils.formatToInt(it.unread, 0)
                    is BaseResponse<*> -> {
                        imCount = 0
                        (it.data as? ChatListEntity)?.messages?.forEach { item ->
                            imCount += StringUtils.formatToInt(item.unreadCount, 0)
                        }
                    }
                }
            })
    }
}
