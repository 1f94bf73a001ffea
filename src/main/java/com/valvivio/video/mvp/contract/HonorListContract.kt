/*
 * Links the honor list presenter to its view. The presenter declares nothing beyond BasePresenter,
 * so results come back through three view callbacks: the ranking list, the current user's
 * contributor entry (nullable), and an optional surpass notice with its toast text.
 */
package com.valvivio.video.mvp.contract

import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity
import com.valvivio.video.base.mvp.BaseNetWorkView
import com.valvivio.video.base.mvp.BasePresenter
import com.valvivio.video.mvp.bean.ContributorBean
import com.valvivio.video.mvp.bean.ContributorListBean

interface HonorListContract {
    interface IPresenter : BasePresenter<IView>

    interface IView : BaseNetWorkView {
        /**
         * 接口获取榜单
         */
        fun notifyList(dateList: List<ContributorListBean>)

        /**
         * 接口获取当前用户的贡献值、房间ID、排名
         */
        fun notifyContributor(e: ContributorBean?)

        /**
         * 离开直播间跳转到榜单时判断是否在房间内，在的话判断是否有超越通知
         */
        fun notifyHoldList(e: SurpassInfoEntity?, toastInfo: String)

    }
}
