/*
 * Fetches ranking, spike-contribution, task and online-viewer data for the live studio and
 * publishes each result into its own MutableLiveData field for views to observe. Every request
 * method follows the same path: a GiftRepository call is subscribed on the io scheduler, delivered
 * on the Android main thread, and its emitted value is stored in the matching field. Errors are
 * only printed or logged, so a failed request leaves that field at its previous value.
 * contributorList also fills the all-time and year top-three lists by trimming the returned member
 * list with getTop3List.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.module.livestudio.bean.message.AnchorTask
import com.lorvedor.module.livestudio.bean.message.ContributionListResponse
import com.lorvedor.module.livestudio.bean.message.ContributionMember
import com.lorvedor.module.livestudio.bean.message.ContributionNumBean
import com.lorvedor.module.livestudio.bean.message.FansLoadMoreBean
import com.lorvedor.module.livestudio.bean.message.MyTask
import com.lorvedor.module.livestudio.bean.message.SpikeContributionInfo
import com.lorvedor.module.livestudio.bean.message.SpikeResponse
import com.lorvedor.module.livestudio.fragment.ContributionListFragment
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.Logger

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 排行榜数据
 */
@Deprecated("")
class RankModel : ViewModel() {

    /**
     * Each emission pairs the requested start offset with the page and the flag computed from
     * users.next in contributorList.
     */
    val contributionListLoadMoreBean = MutableLiveData<FansLoadMoreBean<ContributionListResponse>>()
    /**
     * Paging numbers are sent as decimal strings and isSpike as "1" or "0", so start 20, count 10,
     * isSpike true sends "20", "10", "1".
     */
    fun contributorList(name: String, type: String, start: Int, count: Int, isSpike: Boolean) {
        GiftRepository.contributorList(name, type, "$start", "$count", if (isSpike)"1" else "0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ContributionListResponse> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: ContributionListResponse) {
                        // The flag is false only when users.next is exactly -1, and a null users
                        // or null next also yields true because null != -1.
                        val next = t.users?.next != -1
                        // Assigning value directly is allowed here because observeOn delivers
                        // onNext on the main thread.
                        contributionListLoadMoreBean.value = FansLoadMoreBean(start, t, next)
                        // type is matched against enum names, so any other type only updates the
                        // load-more field.
                        if (type == ContributionListFragment.TYPE.ALL.name){
                            // When users or its list is null, the let is skipped and null is
                            // posted, clearing the top-three list.
                            contributionAllTop3List.postValue(t.users?.list?.let { getTop3List(it) })

                        } else if (type == ContributionListFragment.TYPE.YEAR.name){
                            contributionYearTop3List.postValue(t.users?.list?.let { getTop3List(it) })
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })

    }

    /**
     * Set by spikeContributorListInfo, with rankName copied onto each result.
     */
    val spikeContributionInfo = MutableLiveData<SpikeContributionInfo>()
    /**
     * Set by spikeContributorList.
     */
    val spikeResponse = MutableLiveData<SpikeResponse>()
    fun spikeContributorListInfo(rankName: String, type: String, anchorName: String, vid: String) {
        GiftRepository.spikeContributorListInfo(rankName, type, anchorName, vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<SpikeContributionInfo> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: SpikeContributionInfo) {
                        // The request's rankName is written onto the response before publishing.
                        t.rankName = rankName
                        spikeContributionInfo.value = t

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }

    fun spikeContributorList(ecoin: String, seat: String, vid: String, type: String, rankName: String, anchorName: String) {
        // rankName is passed to the repository before type, unlike this method's parameter order.
        GiftRepository.spikeContributorList(ecoin, seat, vid, rankName, type, anchorName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<SpikeResponse> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: SpikeResponse) {
                        spikeResponse.value = t
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }


    /**
     * Filled by contributorListSetting, which sends no parameters.
     */
    val contributionNumBean = MutableLiveData<ContributionNumBean>()

    fun contributorListSetting() {
        GiftRepository.contributorListSetting().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ContributionNumBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: ContributionNumBean) {
                        contributionNumBean.value = t
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }

    /**
     * Replaced with the whole emitted list on each response.
     */
    val anchorTaskList = MutableLiveData<ArrayList<AnchorTask>>()

    fun anchorTask(name: String) {
        GiftRepository.anchorTask(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ArrayList<AnchorTask>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(tasks: ArrayList<AnchorTask>) {
                        anchorTaskList.value = tasks
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }


    /**
     * Filled by livingOnlineList.
     */
    val mContributorBean = MutableLiveData<ContributionListResponse>()

    fun livingOnlineList(name: String, vid: String) {

        // CustomObserver splits outcomes into onSuccess, onFail with a FailResponse, and
        // onOtherError, and both failure paths only log under the "livingOnlineList" tag.
        GiftRepository.livingOnlineList(name, vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ContributionListResponse, Any>(EVBaseNetworkClient.applicationContext){
                    override fun onSuccess(data: ContributionListResponse) {
                        // postValue queues the update for the main thread, so observers see it
                        // after the current main-thread task finishes.
                        mContributorBean.postValue(data)
                    }

                    override fun onFail(e: FailResponse<Any>?) {
                        Logger.e("livingOnlineList",e?.message)
                    }


                    override fun onOtherError(e: Throwable) {
                        Logger.e("livingOnlineList",e.message)
                    }
                })
    }


    /**
     * Shares its name with the myTask function, which Kotlin allows for a property and a function.
     */
    val myTask = MutableLiveData<MyTask>()

    fun myTask() {
        GiftRepository.myTask()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MyTask> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: MyTask) {
                        myTask.value = t
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }

    /**
     * 全站榜前3名
     * */
    val contributionAllTop3List = MutableLiveData<ArrayList<ContributionMember>>()

    /**
     * 年榜前3名
     * */
    val contributionYearTop3List = MutableLiveData<ArrayList<ContributionMember>>()


    /**
     * Copies at most the first three members in their given order without sorting, so the top
     * three depend on the server's order: 5 members give the first 3, 2 give both, and an empty
     * list gives a new empty list.
     */
    fun getTop3List(data: ArrayList<ContributionMember>): ArrayList<ContributionMember> {
        val top3List = ArrayList<ContributionMember>()
        if (data.isEmpty()) {
            return top3List
        } else {
            if (data.size > 3) {
                // subList is only a view, and addAll copies its elements, so the returned list
                // does not change when data does.
                top3List.addAll(data.subList(0, 3))
            } else {
                top3List.addAll(data)
            }
        }
        return top3List
    }
}
