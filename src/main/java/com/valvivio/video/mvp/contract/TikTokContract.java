/*
 * MVP contract for a short-video player. The presenter's requests for details, payment, likes and
 * follows take an int key and a string tag, and the list request takes a type, a key and a second
 * type. Most view callbacks also carry an int key, alongside the list, details, asset info and
 * share results.
 */
package com.valvivio.video.mvp.contract;

import com.talteren.network.bean.ShortVideoDetails;
import com.talteren.network.bean.ShortVideoListBean;
import com.valvivio.video.base.mvp.BaseNetWorkView;
import com.valvivio.video.base.mvp.BasePresenter;
import com.valvivio.video.bean.pay.MyAssetEntity;

import java.util.List;

public interface TikTokContract {

    interface IView extends BaseNetWorkView {
        void notifyList(List<ShortVideoListBean> beans);

        void notifyDetails(int key, String tag, ShortVideoDetails beans);

        void notifyPaySuccess(int key);

        void notifyLike(int key, boolean isLike);

        void notifyInfo(MyAssetEntity info);

        /**
         * Hands the view a single list bean with an isOnlyOne flag, separate from the list
         * delivered by notifyList.
         */
        void notifyBean(ShortVideoListBean bean, boolean isOnlyOne);

        void notifyFollow(int key, boolean isFollow);

        void notifyShareSuccess(int key);
    }

    interface IPresenter extends BasePresenter<IView> {

        void getVideoList(String type, String key, int type2);

        void getVideoDetails(int key, String tag);

        void videoPay(int key, String tag);

        void likeVideoDetails(int key, String tag);

        /**
         * The caller supplies the isFollow state; notifyFollow later also carries a key and a
         * boolean.
         */
        void userFollow(int key, String tag, boolean isFollow);
    }
}
