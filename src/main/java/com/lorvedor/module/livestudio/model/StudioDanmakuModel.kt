package com.lorvedor.module.livestudio.model

import androidx.lifecycle.ViewModel
import com.talteren.network.repository.UserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Sends paid room comments: the barrage of one room and the world loudspeaker seen in every room.
 */
class StudioDanmakuModel : ViewModel() {

    private val mDisposables = CompositeDisposable()

    fun sendBarrage(vid: String?, content: String?, onSuccess: () -> Unit) {
        val request = UserRepository.sendBarrage(content, vid) ?: return
        mDisposables.add(request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess() }, { it.printStackTrace() }))
    }

    /**
     * onFail gets the error's message, or an empty string.
     */
    fun sendWorldLoudspeaker(content: String?, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        val request = UserRepository.sendWorldhorn(content) ?: return
        mDisposables.add(request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess() }, { onFail(it.message ?: "") }))
    }

    override fun onCleared() {
        super.onCleared()
        mDisposables.clear()
    }
}
