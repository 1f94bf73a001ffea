/*
 * MVP contract with an empty presenter. The view gets FindEntity lists through notifyList with an
 * isEnd flag, and a first list with a count through notifyFirstList, plus praise and follow
 * callbacks.
 */
package com.valvivio.video.mvp.contract;

import com.valvivio.video.base.mvp.BaseNetWorkView;
import com.valvivio.video.base.mvp.BasePresenter;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.LikeEntity;

import java.util.List;

public interface TrendsVideoContract {

    interface IView extends BaseNetWorkView {

        void notifyList(boolean isEnd, List<FindEntity> entityList);

        void notifyPraise(LikeEntity entity);

        void notifyFollow();

        void notifyFirstList(int count, List<FindEntity> entityList);

    }

    interface IPresenter extends BasePresenter<IView> {

    }
}
