/*
 * Pairs an avatar view with its presenter. The presenter declares calls to fetch, delete, check
 * and upload avatars by list type, key, URL, path or File. The view receives the resulting
 * TypeImageInfo lists and completion callbacks.
 */
package com.valvivio.video.mvp.contract;

import android.app.Activity;

import com.valvivio.video.base.mvp.BaseNetWorkView;
import com.valvivio.video.base.mvp.BasePresenter;
import com.valvivio.video.bean.TypeImageInfo;

import java.io.File;
import java.util.List;

public interface ChangeAvatarContract {

    interface IView extends BaseNetWorkView {
        void notifyAvatar(List<TypeImageInfo> avatarList);

        void notifyCustomAvatar(List<TypeImageInfo> imageInfos);

        void checkFinish();

        void uploadFinish();

        /**
         * Spelled lodingEnd; implementers must match this exact name.
         */
        void lodingEnd();
    }

    interface IPresenter extends BasePresenter<IView> {
        void getAlternativeAvatarList(int type);

        void CustomAvaDelete(int key);

        void getCustomAvatarList();

        void checkCustomHead(String url, int id);

        void uploadCustomHead(String cover);

        void upload(String headPath);

        void uploadOss(Activity activity, File file);

        void uploadOssCustom(Activity activity, File file);
    }
}
