/*
 * MVP contract for a short-video list. The presenter's getVideoList takes a string type and an int
 * second type, and the view receives the resulting ShortVideoListBean list through notifyList.
 */
package com.valvivio.video.mvp.contract;

import com.talteren.network.bean.ShortVideoListBean;
import com.valvivio.video.base.mvp.BaseNetWorkView;
import com.valvivio.video.base.mvp.BasePresenter;

import java.util.List;

public interface ShortVideoContract {

    interface IView extends BaseNetWorkView {
        void notifyList(List<ShortVideoListBean> beans);
    }

    interface IPresenter extends BasePresenter<IView> {
        void getVideoList(String type, int type2);
    }
}
