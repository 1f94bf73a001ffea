/*
 * Publishes a short video in three chained steps: upload the video file, upload its thumbnail,
 * then create the video record on the server. Each step starts only from the previous step's
 * success callback. The same VideoPushBean travels through all three, gaining playUrl after the
 * first upload and thumb after the second, so createShortVideo sees both fields filled when
 * reached through this chain. An upload error shows the upload_error toast and ends the chain. A
 * success whose callback body lacks a filename ends it silently.
 */
package com.valvivio.video.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.base.mvp.BasePresenterImpl;
import com.valvivio.video.bean.VideoPushBean;
import com.valvivio.video.mvp.contract.PublishVideoContract;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.oss.OssUploadManager;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.SingleToast;

import java.io.File;

public class PublishVideoPresenter extends BasePresenterImpl<PublishVideoContract.IView> implements PublishVideoContract.IPresenter {

    /**
     * Nothing is uploaded if no view is attached when this is called. The video goes to the
     * "clipsVideo" target with progress on and upload type 2; the thumbnail step uses different
     * values for all three settings.
     */
    public void pushVideo(final Activity activity, File file, final File image, final VideoPushBean bean) {
        if (getView() != null) {
            OssUploadManager.get(activity, "clipsVideo").file(file).progress(true).uploadType(2).upload(new OssUploadManager.UICallback() {
                @Override
                public void showProgress() {

                }

                @Override
                public void hideProgress() {

                }

                @Override
                public void onError() {
                    if (getView() != null) {
                        SingleToast.show(getView().getContext(), getView().getContext().getString(R.string.upload_error));
                    }
                }

                @Override
                public void onSuccess(PutObjectResult putObjectResult) {
                    // The stored file name comes from the OSS server callback body, parsed as
                    // JSON. A null result or an empty filename stops here, so no thumbnail upload
                    // or record creation follows.
                    OssUploadResult result = GsonUtil.fromJson(putObjectResult.getServerCallbackReturnBody(), OssUploadResult.class);
                    if (result != null && !TextUtils.isEmpty(result.getFilename())) {
                        bean.playUrl = result.getFilename();
                        pushImage(activity,image,bean);
                    }
                }
            });
        }
    }

    public void pushImage(Activity activity, File image, final VideoPushBean bean){
        if (getView() != null) {
            OssUploadManager.get(activity, "clipsThumb").file(image).progress(false).uploadType(1).upload(new OssUploadManager.UICallback() {
                @Override
                public void showProgress() {

                }

                @Override
                public void hideProgress() {

                }

                @Override
                public void onError() {
                    if (getView() != null) {
                        SingleToast.show(getView().getContext(), getView().getContext().getString(R.string.upload_error));
                    }
                }

                @Override
                public void onSuccess(PutObjectResult putObjectResult) {
                    // Same parsing as the video step. Only when a filename is present does the
                    // bean get its thumb and the record get created.
                    OssUploadResult result = GsonUtil.fromJson(putObjectResult.getServerCallbackReturnBody(), OssUploadResult.class);
                    if (result != null && !TextUtils.isEmpty(result.getFilename())) {
                        bean.thumb = result.getFilename();
                        createShortVideo(bean);
                    }
                }
            });
        }
    }

    /**
     * Sends the bean as filled in by the two uploads. Server-side rejections (onLotusError) show
     * the server's own message, while other request errors show the generic upload_error text.
     */
    public void createShortVideo(VideoPushBean bean) {
        ApiHelper.createShortVideo(this, bean, new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (getView() != null) {
                    getView().publishSuccess();
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (getView() != null) {
                    SingleToast.show(getView().getContext(), getView().getContext().getString(R.string.upload_error));
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                if (getView() != null) {
                    SingleToast.show(getView().getContext(), message);
                }
            }
        });
    }
}
