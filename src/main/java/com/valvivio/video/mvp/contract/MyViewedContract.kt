/*
 * Links the watch history presenter to its view. Pages of history reach the view through
 * BaseDataView. Clearing all records and deleting a single record each report back through their
 * own success callback. The delete call takes the row index, so its success callback can name that
 * row.
 */
package com.valvivio.video.mvp.contract

import com.valvivio.video.base.mvp.BaseDataView
import com.valvivio.video.base.mvp.BasePresenter
import com.valvivio.video.bean.PageBean

interface MyViewedContract {

    interface IPresenter<T> : BasePresenter<IView<T>>{
        /**
         * 获取观看历史记录列表
         * @param params 请求参数
         */
        fun getVideoList(params: Map<String, String>)

        /**
         * 清除全部观看历史
         */
        fun clearViewedRecord(params: Map<String, String>)

        /**
         * 删除一条观看记录
         */
        fun deleteViewedRecordByVid(params: Map<String, String>, index: Int)
    }

    interface IView<T> : BaseDataView<PageBean<T>> {
        /**
         * 清理观看历史成功
         */
        fun clearViewedRecordSuccess()

        /**
         * 删除一条记录成功
         */
        fun deleteViewedRecordByVidSuccess(index: Int)
    }
}
