/*
 * Loads and changes live-room fan club, guard group and room manager data through GiftRepository.
 * Each request runs on the io scheduler and is observed on the Android main thread, where results
 * are written into the MutableLiveData fields for observers. guardianOptions, fansOptions,
 * fansList and guardList add their subscriptions to the shared disposables, which onCleared
 * clears. Manager calls also update the AppLocalConfig caches and can run a caller callback once
 * the LiveData has been set.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.module.livestudio.bean.message.BooleanBean
import com.lorvedor.module.livestudio.bean.message.FansList
import com.lorvedor.module.livestudio.bean.message.FansLoadMoreBean
import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import com.lorvedor.module.livestudio.bean.message.GuardListMember
import com.lorvedor.module.livestudio.bean.message.GuardianOptionsResponse
import com.lorvedor.module.livestudio.bean.message.LoadMoreList
import com.lorvedor.module.livestudio.bean.message.ManagerObserver
import com.lorvedor.module.livestudio.bean.message.OpenFansSuccess
import com.lorvedor.module.livestudio.bean.message.OpenGuardSuccess
import com.lorvedor.module.livestudio.bean.message.RoomManager
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FastToast
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.Manager
import com.talteren.network.bean.PageBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FansGuardModel : ViewModel() {
    /**
     * 守护团 开通页 头部数据
     */
    val guardianOptionsResponse = MutableLiveData<GuardianOptionsResponse>()

    /**
     * 粉丝团 开通页 头部数据
     */
    val fansOptionsResponse = MutableLiveData<FansOptionsResponse>()

    /**
     *开通成功
     */
    val openGuardSuccess = MutableLiveData<Boolean>()

    /**
     *开通成功
     */
    val openFansSuccess = MutableLiveData<Boolean>()

    /**
     * 粉丝团  分页
     */
    val fansLoadMore = MutableLiveData<FansLoadMoreBean<FansList>>()

    /**
     * 守护团  分页
     */
    val guardLoadMore = MutableLiveData<LoadMoreList<GuardListMember>>()

    /**
     * 管理员列表
     */
    val managerList = MutableLiveData<ArrayList<Manager>>()

    /**
     * 设置管理员
     */
    val setManagerData = MutableLiveData<ManagerObserver>()

    /**
     * Holds the subscriptions of the option and paging requests, so clearing it in onCleared
     * disposes them and stops their results from reaching the LiveData after the ViewModel is
     * gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * 守护团  开通页数据
     */
    fun guardianOptions(name: String) {
        // The switch to the main thread is required because the callbacks below assign
        // LiveData.value, which may only be set on the main thread.
        GiftRepository.guardianOptions(name).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<GuardianOptionsResponse?> {
                override fun onNext(t: GuardianOptionsResponse) {
                    // Each response replaces the previous header data, and observers get it at
                    // once.
                    guardianOptionsResponse.value = t
                }

                // On failure only the stack trace is printed, and guardianOptionsResponse keeps
                // its previous value.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    // Storing the Disposable lets onCleared cancel a request that is still
                    // pending.
                    disposables.add(d)
                }

            })
    }

    /**
     * 粉丝团  开通页数据
     */
    fun fansOptions(name: String) {
        // Same flow as guardianOptions, but the result goes to the fan club header.
        GiftRepository.fansOptions(name).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FansOptionsResponse?> {
                override fun onNext(t: FansOptionsResponse) {
                    fansOptionsResponse.value = t
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }

    /**
     * 开通 守护
     */
    fun buyGuardian(name: String, guardianid: String, vid: String) {
        // The caller's name is sent as to_user.
        GiftRepository.buyGuardian(to_user = name, guardianid = guardianid, vid = vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<OpenGuardSuccess>?> {
                override fun onNext(t: BaseResponse<OpenGuardSuccess>) {
                    // Becomes true only when the response code is exactly "ok", so a code of
                    // "fail" gives false. An error sets nothing.
                    openGuardSuccess.value = t.code == "ok"
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }
            })
    }

    /**
     * 开通 粉丝团
     */
    fun buyFansGroup(name: String, guardianid: String, vid: String, callBack: () -> Unit = {}) {
        // The guardianid argument is passed as type.
        GiftRepository.buyFansGroup(anchorName = name, type = guardianid, vid = vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<OpenFansSuccess?> {
                override fun onNext(t: OpenFansSuccess) {
                    // Any OpenFansSuccess emission counts as success, without checking its
                    // contents. callBack runs after the LiveData dispatch, and an error skips
                    // both.
                    openFansSuccess.value = true
                    callBack()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }
            })
    }

    /**
     * 粉丝
     */
    fun fansList(name: String, count: Int, start: Int) {
        // count and start come straight from the caller, so the caller controls the paging.
        GiftRepository.fansList(name, count, start).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FansList?> {
                override fun onNext(t: FansList) {
                    // start is returned with the page. The has-more flag is false only when
                    // memberList.next is -1. Next = 40 gives true, and a null memberList also
                    // gives true because null == -1 is false.
                    fansLoadMore.value = FansLoadMoreBean(
                        start,
                        t,
                        !(t.memberList?.next == -1)
                    )
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    /**
     * 守护成员
     */
    fun guardList(name: String, start: Int) {
        // The page size is fixed at 20 whatever the caller is showing.
        GiftRepository.guardList(name, 20, start).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PageBean<GuardListMember>> {
                override fun onNext(t: PageBean<GuardListMember>) {
                    // Has-more is next != -1, and total is passed through so the list can show the
                    // overall count.
                    guardLoadMore.value =
                        LoadMoreList(start, t.list, t.next != -1, t.total)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })

    }

    /**
     * 房间管理员列表
     */
    fun roomManagerList(callBack: (ArrayList<Manager>) -> Unit = {}) {
        GiftRepository.roomManagerList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<RoomManager?> {
                override fun onNext(t: RoomManager) {
                    // The superManagers list goes to AppLocalConfig on its own and is not added to
                    // the list built below.
                    AppLocalConfig.initSuperManagerList(t.superManagers)
                    // Regular managers come first, and the list is empty when managers is null.
                    val array = ArrayList<Manager>()
                    t.managers?.let {
                        array.addAll(it)
                    }
                    // With no user super managers, callBack runs before managerList and the cache
                    // are updated. In the other branch it runs after both.
                    if (t.userSuperManagers.isNullOrEmpty()) {
                        callBack(array)
                        managerList.value = array
                        AppLocalConfig.initLiveManagerCache(array)
                        return
                    }
                    // Each user super manager is flagged before being appended. For example, 2
                    // managers and 1 user super manager give 3 entries, and only the last has
                    // isSuperManager = true.
                    for (i in 0..t.userSuperManagers.size - 1) {
                        t.userSuperManagers[i].isSuperManager = true
                    }
                    array.addAll(t.userSuperManagers)
                    managerList.value = array
                    AppLocalConfig.initLiveManagerCache(array)
                    callBack(array)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

            })
    }

    /**
     * 设置管理员
     */
    fun setRoomManager(
        position: Int = -1,
        name: String,
        superManager: Boolean = false,
        callBack: () -> Unit = {}
    ) {
        // Adds name as a room manager, or as a super manager when superManager is true.
        GiftRepository.setRoomManager(name, superManager)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<BooleanBean, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(t: BooleanBean) {
                    // With the default position of -1, setManagerData is left alone and only the
                    // cache and callback are updated. Otherwise observers learn that the entry at
                    // position is now a manager.
                    if (position != -1) {
                        setManagerData.value = ManagerObserver(position, true)
                    }
                    // The cache gets a new Manager built only from name and the superManager flag.
                    AppLocalConfig.addMyManagerCache(Manager().apply {
                        this.name = name
                        this.isSuperManager = superManager
                    })
                    callBack()
                }

                override fun onFail(e: FailResponse<Any>?) {
                    // The failure message is shown as a toast and may be null when e or its
                    // message is null.
                    FastToast.show(EVBaseNetworkClient.applicationContext, e?.message)
                }

                // Other errors are ignored here: no toast, no LiveData change and no callback.
                override fun onOtherError(e: Throwable) {

                }
            })

    }

    /**
     * 删除管理员
     */
    fun deleteRoomManager(
        position: Int = -1,
        name: String?,
        superManager: Boolean = false,
        callBack: () -> Unit = {}
    ) {
        // name may be null and is passed on as given.
        GiftRepository.deleteRoomManager(name = name, superManager = superManager)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BooleanBean?> {
                override fun onNext(t: BooleanBean) {
                    if (position != -1) {
                        // false marks the entry at position as no longer a manager, the opposite
                        // of setRoomManager.
                        setManagerData.value = ManagerObserver(position, false)
                    }
                    // The local manager cache is updated only after the server confirms the
                    // removal.
                    AppLocalConfig.deleteMyManagerCache(name)
                    callBack()
                }

                override fun onError(e: Throwable) {
                    // On error the cache, setManagerData and callBack are all left untouched.
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

            })
    }

    override fun onCleared() {
        // Pending option and paging requests are disposed before the base cleanup.
        disposables.clear()
        super.onCleared()
    }

}
