/*
 * Backs the avatar screen. It fetches the custom and the alternative avatar lists, checks and
 * deletes custom avatars, and uploads images in two steps. uploadOssCustom stores a file in OSS
 * and then hands the returned filename to uploadCustomHead. uploadOss does the same and hands it
 * to upload, which also posts a user-info update on EventBus and calls uploadFinish. Each callback
 * returns early once the view has detached, and server errors are shown to the user as toasts.
 */
package com.valvivio.video.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.base.mvp.BasePresenterImpl;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.TypeImageInfo;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.mvp.contract.ChangeAvatarContract;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.oss.OssUploadManager;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ChangeAvatarPresenter extends BasePresenterImpl<ChangeAvatarContract.IView> implements ChangeAvatarContract.IPresenter {

    @Override
    public void getCustomAvatarList() {
        ApiHelper.getCustomAvatarList(this, new LotusCallback<PageBean<TypeImageInfo>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<PageBean<TypeImageInfo>> response) {
                // Stops when the view has detached or no response arrived; the body itself is read
                // without a null check.
                if (getView() == null || response == null) return;

                getView().notifyCustomAvatar(response.body().getList());
            }
        });
    }


    @Override
    public void getAlternativeAvatarList(int start) {
        // Requests 10 avatars starting at the caller's offset.
        ApiHelper.alternativeAvatar(this, start, 10, new LotusCallback<PageBean<TypeImageInfo>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<PageBean<TypeImageInfo>> response) {
                if (getView() == null || response == null) return;

                getView().notifyAvatar(response.body().getList());
                // Passes true exactly when the page's next value is -1, and false for any other
                // value.
                getView().onMoreData(response.body().getNext() == -1);
            }
        });
    }

    @Override
    public void uploadOssCustom(Activity activity, File file) {
        // First step: store the file in OSS, then read the filename out of the callback body
        // returned by the server.
        OssUploadManager.get(activity, "userPic").file(file).progress(true).uploadType(1).upload(new OssUploadManager.UICallback() {
            @Override
            public void onSuccess(PutObjectResult putObjectResult) {
                if (getView() == null) return;

                String result = putObjectResult.getServerCallbackReturnBody();
                Logger.e("ChangeAvatar", result);
                OssUploadResult uploadResult = GsonUtil.fromJson(result, OssUploadResult.class);
                // No parsable result or an empty filename ends the flow quietly, and nothing is
                // registered with the server.
                if (uploadResult == null || TextUtils.isEmpty(uploadResult.getFilename())) {
                    return;
                }
                // Second step: register the stored filename as a custom avatar.
                uploadCustomHead(uploadResult.getFilename());
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void onError() {

            }
        });
    }


    @Override
    public void checkCustomHead(String type, int id) {
        // Sends the avatar type and id to the server; on success the view is told the check
        // finished, and on a server error the message is toasted.
        ApiHelper.checkCustom(this, type, id, new LotusCallback<String>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                if (getView() == null) return;

                getView().checkFinish();
            }

            @Override
            public void onLotusError(int errno, String errstring) {
                super.onLotusError(errno, errstring);
                if (getView() != null) {
                    SingleToast.show(getView().getContext(), errstring);
                }
            }

            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });
    }

    @Override
    public void uploadCustomHead(String file) {
        // On success this path only shows a toast; unlike upload, it posts no event and does not
        // call uploadFinish.
        ApiHelper.uploadCustomHead(this, file, new LotusCallback<String>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                if (getView() == null) return;
                String respStr = response.body();
                SingleToast.show(getView().getContext(), getView().getContext().getString(R.string.post_header_success));
            }

            @Override
            public void onLotusError(int errno, String errstring) {
                super.onLotusError(errno, errstring);
                if (getView() != null) {
                    SingleToast.show(getView().getContext(), errstring);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });
    }

    @Override
    public void uploadOss(Activity activity, File file) {
        // Same OSS step as uploadOssCustom, but the filename continues to upload, not
        // uploadCustomHead.
        OssUploadManager.get(activity, "userPic").file(file).progress(true).uploadType(1).upload(new OssUploadManager.UICallback() {
            @Override
            public void onSuccess(PutObjectResult putObjectResult) {
                if (getView() == null) return;

                OssUploadResult uploadResult = GsonUtil.fromJson(putObjectResult.getServerCallbackReturnBody(), OssUploadResult.class);
                if (uploadResult == null || TextUtils.isEmpty(uploadResult.getFilename())) {
                    return;
                }
                upload(uploadResult.getFilename());
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void upload(String file) {
        ApiHelper.uploadLogo(this, file, new LotusCallback<String>() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                if (getView() == null) return;
                String respStr = response.body();
                SingleToast.show(getView().getContext(), getView().getContext().getString(R.string.post_header_success));
                // Lets EventBus subscribers of MSG_UPDATE_USER_INFO reload user data after the new
                // avatar is saved.
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MSG_UPDATE_USER_INFO));
                getView().uploadFinish();
            }

            @Override
            public void onLotusError(int errno, String errstring) {
                super.onLotusError(errno, errstring);
                if (getView() != null) {
                    SingleToast.show(getView().getContext(), errstring);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void CustomAvaDelete(int id) {
        // Deletes by id; success shows a toast only and does not change the view's list.
        ApiHelper.customHeadDelete(this, id, new LotusCallback<String>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                if (getView() == null) return;

                SingleToast.show(getView().getContext(), getView().getContext().getString(R.string.delete_success));
            }

            @Override
            public void onLotusError(int errno, String errstring) {
                super.onLotusError(errno, errstring);
                if (getView() != null) {
                    SingleToast.show(getView().getContext(), errstring);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });
    }
}
