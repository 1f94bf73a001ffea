/*
 * Pairs a presenter that requests the anchor guard list from a parameter map with a view receiving
 * paged results.
 */
package com.valvivio.video.mvp.contract

import com.valvivio.video.base.mvp.BaseDataView
import com.valvivio.video.base.mvp.BasePresenter
import com.valvivio.video.bean.PageBean

interface AnchorGuardContract {
    interface IPresenter<T> : BasePresenter<IView<T>> {
        fun getAnchorGuardList(params: Map<String, String>)
    }

    interface IView<T> : BaseDataView<PageBean<T>>
}
