/*
 * Requests the guild-manager page through ApiHelper.getGuildManager with the presenter as the
 * first argument. The success callback leaves the response unused, and the error callback only
 * defers to the base callback, so the view is not updated on any outcome.
 */
package com.valvivio.video.mvp.presenter;

import com.lzy.okgo.callback.LotusCallback;
import com.valvivio.video.base.mvp.BasePresenterImpl;
import com.valvivio.video.bean.GuildManagementBean;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.mvp.contract.GuildManagementContract;
import com.valvivio.video.net.ApiHelper;

public class GuildManagementPresenter extends BasePresenterImpl<GuildManagementContract.IView> implements GuildManagementContract.IPresenter {
    public void getGuildManager() {
        ApiHelper.getGuildManager(this, new LotusCallback<PageBean<GuildManagementBean>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<PageBean<GuildManagementBean>> response) {

            }

            @Override
            public void onError(com.lzy.okgo.model.Response<PageBean<GuildManagementBean>> response) {
                super.onError(response);
            }
        });
    }
}
