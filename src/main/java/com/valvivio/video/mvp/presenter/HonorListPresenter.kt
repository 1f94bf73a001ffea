/*
 * Loads a user's contributor ranking and the surpass info for one anchor and rank. loadData first
 * fetches per-type entry counts into settingMap. Then, from that callback's onFinish, it requests
 * the contributor list using the count for the chosen type, falling back to 20. Rank types arrive
 * as an int or a numeric string and map 0 to ALL, 1 to DAY, 2 to WEEK and 3 to YEAR.
 */
package com.valvivio.video.mvp.presenter

import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.base.mvp.BasePresenterImpl
import com.valvivio.video.bean.user.ContributorSettingListEntity
import com.valvivio.video.mvp.bean.ContributorBean
import com.valvivio.video.mvp.contract.HonorListContract
import com.valvivio.video.mvp.net.IApi
import com.valvivio.video.mvp.net.exception.ApiException
import com.valvivio.video.mvp.net.exception.SimpleObserver
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.net.ApiHelper

class HonorListPresenter : BasePresenterImpl<HonorListContract.IView>(), HonorListContract.IPresenter {
    /**
     * Maps rank type to its configured entry count; it is rebuilt on each loadData call and read
     * when the list request is built.
     */
    var settingMap: HashMap<Int, Int?>? = null
    fun getSurpassInfo(anchorName: String, rankName: String, type: Int) {
        val param = HashMap<String, String>()
        param["anchorName"] = anchorName
        param["rankName"] = rankName
        // Any type outside 0 to 3 keeps this default, and that default is what gets sent as the
        // type.
        var tpName = ""
        when (type) {
            0 -> {
                tpName = "ALL"

            }
            1 ->
                tpName = "DAY"

            2 -> {
                tpName = "WEEK"

            }
            3 -> {
                tpName = "YEAR"

            }
        }
        param["type"] = tpName
        OkGo.post<SurpassInfoEntity>(ApiConstant.getGetContributorSurpassinfo()).params(param).executeLotus(object : LotusCallback<SurpassInfoEntity>() {
            override fun onSuccess(response: Response<SurpassInfoEntity>?) {
                // rankName is passed to the view together with the reply body.
                view?.notifyHoldList(response?.body(), rankName)
            }

        })
    }

    fun loadData(mUserName: String, type: String, spikeStatus: Int) {
        // A new map on each call, so counts from an earlier load do not carry over; it is assigned
        // before the request starts, which is what the later !! relies on.
        settingMap = HashMap()
        ApiHelper.getInstance(YZBApplication.getApp()).getContributorSetting(this, object : LotusCallback<ContributorSettingListEntity>() {
            override fun onSuccess(response: Response<ContributorSettingListEntity>?) {
                if (null == response)
                    return
                val listEntity = response.body()
                if (null == listEntity)
                    return
                val rankNums = listEntity.rankNum
                // When two entries share a type, the later one overwrites the earlier.
                for (entity in rankNums) {
                    settingMap!!.put(entity.type, entity.count)
                }
            }

            override fun onFinish() {
                super.onFinish()
                val param = HashMap<String, String>()
                param["name"] = mUserName
                // Unlike getSurpassInfo, an unknown type here adds no type parameter at all.
                when (type) {
                    "0" -> {
                        param["type"] = "ALL"
                    }
                    "1" -> {
                        param["type"] = "DAY"
                    }
                    "2" -> {
                        param["type"] = "WEEK"
                    }
                    "3" -> {
                        param["type"] = "YEAR"
                    }
                }
                param["start"] = "0"
                // Falls back to 20 entries when no count is configured for this rank type
                param["count"] = settingMap?.get(Integer.parseInt(type))?.toString() ?: "20"
                param["displaySurpass"] = spikeStatus.toString()
                IApi.contributorList(param).subscribe(object : SimpleObserver<ContributorBean>() {
                    override fun onNext(contributorBean: ContributorBean) {
                        view?.notifyList(contributorBean.users.list)
                        view?.notifyContributor(contributorBean)
                        // On success, called only after both the list and the contributor data reach the view.
                        view?.refreshCompleted(false)
                    }

                    // Errors end the refresh the same way success does, but nothing is passed to
                    // notifyList or notifyContributor.
                    override fun onError(ex: ApiException) {
                        view?.refreshCompleted(false)
                    }
                })
            }
        })

    }

    fun getContributorSetting(position: Int) {
        ApiHelper.getInstance(YZBApplication.getApp()).getContributorSetting(this, object : LotusCallback<ContributorSettingListEntity>() {
            override fun onSuccess(response: Response<ContributorSettingListEntity>?) {

            }
        })
    }
}
