/*
 * Empty MVP contract; its view and presenter only inherit from the network view and presenter
 * bases.
 */
package com.valvivio.video.mvp.contract;

import com.valvivio.video.base.mvp.BaseNetWorkView;
import com.valvivio.video.base.mvp.BasePresenter;

public interface MyPictureframeContract {

    interface IView extends BaseNetWorkView {
    }

    interface IPresenter extends BasePresenter<IView> {
    }
}
