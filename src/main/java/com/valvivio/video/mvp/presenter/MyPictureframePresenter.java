/*
 * Presenter for the picture-frame contract; all of its behaviour comes from BasePresenterImpl.
 */
package com.valvivio.video.mvp.presenter;

import com.valvivio.video.base.mvp.BasePresenterImpl;
import com.valvivio.video.mvp.contract.MyPictureframeContract;

public class MyPictureframePresenter extends BasePresenterImpl<MyPictureframeContract.IView> implements MyPictureframeContract.IPresenter {
}
