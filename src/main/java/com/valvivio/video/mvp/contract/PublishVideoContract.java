/*
 * MVP contract whose view has a single publishSuccess callback and whose presenter declares no
 * methods of its own.
 */
package com.valvivio.video.mvp.contract;

import com.valvivio.video.base.mvp.BaseNetWorkView;
import com.valvivio.video.base.mvp.BasePresenter;

public interface PublishVideoContract {

    interface IView extends BaseNetWorkView {
        void publishSuccess();
    }

    interface IPresenter extends BasePresenter<IView> {

    }

}
