/*
 * MVP contract whose presenter declares nothing of its own. The view receives a list of
 * SwipeBean.SwipeItemUser entries and a notifyPickup callback that carries a TeaseBean plus an int
 * key.
 */
package com.valvivio.video.mvp.contract;

import com.valvivio.video.base.mvp.BaseNetWorkView;
import com.valvivio.video.base.mvp.BasePresenter;
import com.valvivio.video.bean.swipe.SwipeBean;
import com.valvivio.video.mvp.bean.TeaseBean;

import java.util.List;

public interface SwipeToViewPlayerContract {

    interface IView extends BaseNetWorkView {
        void notifyList(List<SwipeBean.SwipeItemUser> list);

        void notifyPickup(TeaseBean bean, int key);
    }

    interface IPresenter extends BasePresenter<IView> {

    }
}
