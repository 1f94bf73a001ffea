/*
 * Pairs a cover-wall view with its presenter. The presenter declares list loading, deletion,
 * selection and uploads, and the view is called back with the CoverWall list and with success or
 * finish events.
 */
package com.valvivio.video.mvp.contract;

import android.app.Activity;

import com.valvivio.video.base.mvp.BaseNetWorkView;
import com.valvivio.video.base.mvp.BasePresenter;
import com.valvivio.video.bean.CoverWall;

import java.io.File;
import java.util.List;

public interface ChangeCoverWallContract {

    interface IView extends BaseNetWorkView {
        void notifyCoverWallAvatar(List<CoverWall> coverWalls);

        void setSuccess();

        void checkFinish();

        void uploadFinish();

        void lodingEnd();
    }

    interface IPresenter extends BasePresenter<IView> {
        void getList();

        void delete(int key);

        void setLiveCover(String cover,int key);

        /**
         * Selection is by list position, while delete and setLiveCover take a key.
         */
        void setSelect(int position);

        void upload(String headPath);

        void uploadOss(Activity activity, File file);

    }
}
