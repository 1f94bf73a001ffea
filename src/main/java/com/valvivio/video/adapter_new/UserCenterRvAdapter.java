/*
 * Builds the mixed-content list of a user page, where one list can hold trends, videos, live
 * notices, personal images, gift records and short videos. getItemViewType maps each object to a
 * TYPE_ constant from its class and one field (a show type, a null user info or clips id, or the
 * living flag), and getAdapterItem builds the matching item for that view type, handing most items
 * the owner flag and mUserVideoCallback. Every living-video, ordinary-video and trends item it
 * creates is also kept in a list, so the host can later pause, restart or destroy their animations
 * and runnables in bulk. The callback is captured when an item is built, so setUserVideoCallback
 * must run before the list is first laid out.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.talteren.network.bean.ShortVideoListBean;
import com.valvivio.video.activity_new.item.UserTrendsAdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.item.UserGiftAdapterItem;
import com.valvivio.video.adapter_new.item.UserImageAdapterItem;
import com.valvivio.video.adapter_new.item.UserImageAddAdapterItem;
import com.valvivio.video.adapter_new.item.UserListEmptyAdapterItem;
import com.valvivio.video.adapter_new.item.UserLiveNoticeAdapterItem;
import com.valvivio.video.adapter_new.item.UserShortVideoItem;
import com.valvivio.video.adapter_new.item.UserTrendsAddAdapterItem;
import com.valvivio.video.adapter_new.item.UserVideoAdapterItem;
import com.valvivio.video.adapter_new.item.UserVideoLivingAdapterItem;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.UserGiftRecordEntity;
import com.valvivio.video.bean.solo.PersonalImageEntity;
import com.valvivio.video.bean.video2.UserVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class UserCenterRvAdapter extends CommonBaseRvAdapter<Object> {

    /**
     * Every UserVideoLivingAdapterItem built for TYPE_USER_VIDEO_LIVING; pauseLivingAnim,
     * playLivingAnim and destoryLivingAnim iterate it.
     */
    private List<UserVideoLivingAdapterItem> mLivingItemList;
    /**
     * Every UserTrendsAdapterItem built for TYPE_USER_TRENDS; destoryRunable calls onDestory on
     * each of them.
     */
    private List<UserTrendsAdapterItem> mTrendsItemList;

    /**
     * Holds the UserVideoAdapterItem instances built for TYPE_USER_VIDEO, the non-living videos,
     * which still get the pause and start living-animation calls.
     */
    private List<UserVideoAdapterItem> mLivingVideoItemList;

    /**
     * Click and action hooks that item views call back into; video, notice, image, image-add,
     * trends-add and short-video items receive it, while trends, gift and empty items do not.
     */
    public interface UserVideoCallback {
        void onPlayShortVideo(ShortVideoListBean shortVideoListBean, int position);
        void onDeleteShortVideo(ShortVideoListBean shortVideoListBean);
        void onVideoOperationClick(UserVideoEntity userVideoEntity);

        void onVideoThumbClick(UserVideoEntity userVideoEntity);

        void onVideoPermissionClick(UserVideoEntity userVideoEntity);

        void onLiveNoticeSubscribeClick(LiveNoticeEntity liveNoticeEntity);

        void onLiveNoticeThumbClick(LiveNoticeEntity liveNoticeEntity);

        void onLiveNoticeDeleteClick(LiveNoticeEntity liveNoticeEntity);

        void omUserImageClick(PersonalImageEntity personalImageEntity);

        void onUserImageAdd();

        void handleImageVideo(int position, PersonalImageEntity personalImageEntity);

        void onUserTrendsAdd();
    }

    /**
     * Passed unchanged into every item constructor that takes an owner flag.
     */
    private boolean mFromUserSelf;

    /**
     * View type ids returned by getItemViewType; the gift, trends, image and short-video empty ids
     * are also the constructor argument of UserListEmptyAdapterItem.
     */
    private static final int TYPE_USER_VIDEO = 1;
    private static final int TYPE_USER_NOTICE = 2;
    private static final int TYPE_USER_EMPTY = 3;
    private static final int TYPE_USER_IMAGE = 4;
    private static final int TYPE_USER_IMAGE_ADD = 5;
    private static final int TYPE_USER_TRENDS = 6;
    private static final int TYPE_ADD_TRENDS = 7;
    private static final int TYPE_USER_VIDEO_LIVING = 8;
    private static final int TYPE_USER_GIFT = 9;
    public static final int TYPE_USER_GIFT_ENMTY = 10;
    public static final int TYPE_USER_TRENDS_ENMTY = 11;
    private static final int TYPE_USER_NOTICE_USER_CENTER = 12;
    public static final int TYPE_USER_IMAGE_EMPTY = 13;
    public static final int TYPE_USER_SHORT_VIDEO = 14;
    public static final int TYPE_USER_SHORT_VIDEO_EMPTY = 15;

    @Override
    protected IAdapterViewItem<Object> getAdapterItem(int viewType) {
        // The type picks the item class. For example, a UserVideoEntity whose isLiving() is true
        // maps to 8 and lands in the TYPE_USER_VIDEO_LIVING branch, which records the item for
        // animation control.
        if (viewType == TYPE_USER_VIDEO) {
            UserVideoAdapterItem userVideoAdapterItem = new UserVideoAdapterItem(mContext, mFromUserSelf, mUserVideoCallback);
            mLivingVideoItemList.add(userVideoAdapterItem);
            return userVideoAdapterItem;
        } else if (viewType == TYPE_USER_NOTICE) {
            return new UserLiveNoticeAdapterItem(mContext, mFromUserSelf, mUserVideoCallback);
        } else if (viewType == TYPE_USER_NOTICE_USER_CENTER) {
            // The extra argument 1 mirrors getShowType() == 1, the only case that maps a
            // LiveNoticeEntity to TYPE_USER_NOTICE_USER_CENTER.
            return new UserLiveNoticeAdapterItem(mContext, mFromUserSelf, mUserVideoCallback,1);
        } else if (viewType == TYPE_USER_IMAGE) {
            return new UserImageAdapterItem(mContext, mFromUserSelf, mUserVideoCallback);
        } else if (viewType == TYPE_USER_IMAGE_ADD) {
            return new UserImageAddAdapterItem(mContext, mFromUserSelf, mUserVideoCallback);
        } else if (viewType == TYPE_ADD_TRENDS) {
            return new UserTrendsAddAdapterItem(mContext, mFromUserSelf, mUserVideoCallback);
        } else if (viewType == TYPE_USER_TRENDS) {
            UserTrendsAdapterItem userTrendsAdapterItem = new UserTrendsAdapterItem(mContext, mFromUserSelf);
            mTrendsItemList.add(userTrendsAdapterItem);
            return userTrendsAdapterItem;
        } else if (viewType == TYPE_USER_VIDEO_LIVING) {
            UserVideoLivingAdapterItem userVideoLivingAdapterItem = new UserVideoLivingAdapterItem(mContext, mFromUserSelf, mUserVideoCallback);
            mLivingItemList.add(userVideoLivingAdapterItem);
            return userVideoLivingAdapterItem;
        } else if (viewType == TYPE_USER_GIFT) {
            return new UserGiftAdapterItem(mContext);
        } else if (viewType == TYPE_USER_GIFT_ENMTY) {
            return new UserListEmptyAdapterItem(TYPE_USER_GIFT_ENMTY);
        } else if (viewType == TYPE_USER_TRENDS_ENMTY) {
            return new UserListEmptyAdapterItem(TYPE_USER_TRENDS_ENMTY);
        } else if (viewType == TYPE_USER_IMAGE_EMPTY) {
            return new UserListEmptyAdapterItem(TYPE_USER_IMAGE_EMPTY);
        } else if (viewType == TYPE_USER_SHORT_VIDEO) {
            return new UserShortVideoItem(mContext, mFromUserSelf, mUserVideoCallback);
        } else if(viewType == TYPE_USER_SHORT_VIDEO_EMPTY) {
            return new UserListEmptyAdapterItem(TYPE_USER_SHORT_VIDEO_EMPTY);
        } else {
            // TYPE_USER_EMPTY (3), returned for any unrecognised object, and any other unknown id
            // fall through to the no-argument empty item.
            return new UserListEmptyAdapterItem();
        }
    }

    public UserCenterRvAdapter(Context context, boolean formSelf) {
        super(context);
        mFromUserSelf = formSelf;
        mLivingItemList = new ArrayList<>();
        mTrendsItemList = new ArrayList<>();
        mLivingVideoItemList = new ArrayList<>();
    }

    /**
     * Read at item creation time only, so replacing it later does not reach items that already
     * exist.
     */
    private UserVideoCallback mUserVideoCallback;

    public void setUserVideoCallback(UserVideoCallback userVideoCallback) {
        mUserVideoCallback = userVideoCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // The instanceof checks run in order, and the first class that matches decides the type.
        Object object = getList().get(position);
        if (object instanceof FindEntity) {
            // A FindEntity with no user info stands for the empty trends row rather than a real
            // post.
            if (((FindEntity) object).getUserInfo() == null) {
                return TYPE_USER_TRENDS_ENMTY;
            } else {
                return TYPE_USER_TRENDS;
            }
        } else if (object instanceof UserVideoEntity) {
            UserVideoEntity userVideoEntity = (UserVideoEntity) object;
            if (userVideoEntity.isLiving()) {
                return TYPE_USER_VIDEO_LIVING;
            } else {
                return TYPE_USER_VIDEO;
            }
        } else if (object instanceof LiveNoticeEntity) {
            LiveNoticeEntity liveNoticeEntity = (LiveNoticeEntity) object;
            // A show type of 1 selects the user-centre notice layout; every other value falls back
            // to TYPE_USER_NOTICE.
            if (liveNoticeEntity.getShowType() == 1) {
                return TYPE_USER_NOTICE_USER_CENTER;
            }
            return TYPE_USER_NOTICE;
        } else if (object instanceof PersonalImageEntity) {
            PersonalImageEntity personalImageEntity = (PersonalImageEntity) object;
            // Show type 1 is the add-image tile (5), 3 is the empty placeholder (13), and any
            // other value, such as 2, is a normal image (4).
            if (1 == personalImageEntity.getShowType()) {
                return TYPE_USER_IMAGE_ADD;
            } else if (3 == personalImageEntity.getShowType()) {
                return TYPE_USER_IMAGE_EMPTY;
            } else {
                return TYPE_USER_IMAGE;
            }
        } else if (object instanceof UserGiftRecordEntity) {
            UserGiftRecordEntity userGiftRecordEntity = (UserGiftRecordEntity) object;
            // Gift records use show type 3 as the empty-list marker, and any other value becomes a
            // normal gift row.
            if (3 == userGiftRecordEntity.getShowType()) {
                return TYPE_USER_GIFT_ENMTY;
            } else {
                return TYPE_USER_GIFT;
            }
        }else if(object instanceof ShortVideoListBean) {
            // A short video without a clips id is treated as the empty-list placeholder.
            if(((ShortVideoListBean) object).getClipsId() == null) {
                return TYPE_USER_SHORT_VIDEO_EMPTY;
            }else {
                return TYPE_USER_SHORT_VIDEO;
            }
        }else {
            return TYPE_USER_EMPTY;
        }
    }

    /**
     * Stops the living animation on both the living and the ordinary video items built so far.
     */
    public void pauseLivingAnim() {
        for (UserVideoLivingAdapterItem userVideoLivingAdapterItem : mLivingItemList) {
            userVideoLivingAdapterItem.pauseLivingAnim();
        }
        for (UserVideoAdapterItem userVideoAdapterItem : mLivingVideoItemList) {
            userVideoAdapterItem.pauseLivingAnim();
        }
    }

    /**
     * Living items are also given onStart after their animation restarts; ordinary video items
     * only restart the animation.
     */
    public void playLivingAnim() {
        for (UserVideoLivingAdapterItem userVideoLivingAdapterItem : mLivingItemList) {
            userVideoLivingAdapterItem.startLivingAnim();
            userVideoLivingAdapterItem.onStart();
        }
        for (UserVideoAdapterItem userVideoAdapterItem : mLivingVideoItemList) {
            userVideoAdapterItem.startLivingAnim();
        }
    }

    public void destoryRunable() {
        for (UserTrendsAdapterItem userTrendsAdapterItem : mTrendsItemList) {
            userTrendsAdapterItem.onDestory();
        }
    }

    /**
     * Tears down the living animations and then the trends runnables; ordinary video items are
     * left alone.
     */
    public void destoryLivingAnim() {
        for (UserVideoLivingAdapterItem userVideoLivingAdapterItem : mLivingItemList) {
            userVideoLivingAdapterItem.destoryLivingAnim();
        }
        destoryRunable();
    }
}
