/*
 * Keeps an in-memory list of live videos for a vertical flip view and tracks which entry is
 * current, so the view can step up and down through live rooms. loadLiveHotList fills the list
 * from one of two requests: all hot live videos, or a topic's videos filtered to those still
 * living. Each request locks flipping while it runs and records the index of the current vid.
 * getPreVideoEntity and getNextVideoEntity move that index with wraparound, update the current vid
 * and start loading a blurred cover into the wrapper's next image view. removeVideoById drops an
 * entry, sets a flag that the next navigation call consumes, and reports the remaining count to
 * the optional size listener.
 */
package com.valvivio.video.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brivatix.common.util.blur.StackBlurManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.bean.video.VideoListResult;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view.VerticalFlipViewWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HotLiveFlipManager {

    /**
     * Vid of the entry being shown. It is used to find its index after a fetch and is replaced on
     * every successful step.
     */
    private String mCurrentVid;
    private long mTopicId;
    private boolean fromHot;
    private Context mContext;
    private List<VideoEntity> mHotLiveList;
    private VerticalFlipViewWrapper mVerticalFlipViewWrapper;
    /**
     * Index of the current entry in mHotLiveList. A step can push it to -1 or past the end for a
     * moment, and the navigation methods wrap it back into range.
     */
    private int mCurIndex;
    /**
     * Set when removeVideoById removes an entry. The next getPreVideoEntity or getNextVideoEntity
     * call clears it, and getNextVideoEntity skips its increment that once.
     */
    private boolean isHasRemoveHandle;
    private checkLiveVideoSizeLintener liveVideoSizeLintener;
    private Preferences mPref;
    private int videoType;

    public void loadLiveHotList() {
        getLiveHotListForFlipping();
    }

    private void getLiveHotListForFlipping() {
        // For the flavor checked here, videoType is forced to 1, so the fetch runs whatever value
        // the constructor received.
        if (FlavorUtils.isFuRong()) {
            videoType = 1;
        }
        // With any other videoType no request is made, the list stays empty, and navigation
        // returns blank entities.
        if (videoType == 1) {
            if (fromHot) {
                // Asks for up to 100 live entries starting at 0, tagged with this manager.
                OkGo.<VideoListResult>get(ApiConstant.getGetAllLiveHotList()).tag(this)
                        .params("start", "0")
                        .params("count", "100")
                        .params("live", "1").execute(new JsonCallBack<VideoListResult>() {

                    @Override
                    public void onStart(Request<VideoListResult, ? extends Request> request) {
                        super.onStart(request);
                        // Resetting to 0 before the response arrives makes the first entry current
                        // if the response does not contain the current vid.
                        mCurIndex = 0;
                        // Flipping stays locked while the request is in flight; onSuccess and
                        // onError both unlock it.
                        mVerticalFlipViewWrapper.lockFlip(true);
                    }

                    @Override
                    public void onSuccess(Response<VideoListResult> response) {
                        VideoListResult videoListResult = response.body();
                        mVerticalFlipViewWrapper.lockFlip(false);
                        if (videoListResult != null) {
                            // The list is replaced only when a body arrived; a null body keeps the
                            // previous entries.
                            mHotLiveList.clear();
                            for (int i = 0; i < videoListResult.getRetinfo().getVideos().size(); i++) {
                                // Every response entry is added here, so its response position is
                                // also its list position; a current vid at response position 4
                                // gives mCurIndex 4.
                                if (!TextUtils.isEmpty(mCurrentVid) && mCurrentVid.equals(videoListResult.getRetinfo().getVideos().get(i).getVid())) {
                                    mCurIndex = i;
                                    Logger.e("直播切换", "当前视频在GET_ALL_LIVE中的位置是：mCurIndex = " + mCurIndex);
                                }
                                mHotLiveList.add(videoListResult.getRetinfo().getVideos().get(i));
                            }
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(mContext, reterr);
                    }

                    @Override
                    public void onError(Response<VideoListResult> response) {
                        super.onError(response);
                        mVerticalFlipViewWrapper.lockFlip(false);
                    }
                });
            } else {
                // Tagged with the context rather than this manager, and onStart does not reset
                // mCurIndex, so an unmatched vid keeps the previous index (0 at first).
                OkGo.<VideoListResult>get(ApiConstant.getTopicVideoList()).tag(mContext)
                        .params("topicid", mTopicId)
                        .params("type", "2")
                        .params("live", "1").execute(new JsonCallBack<VideoListResult>() {

                    @Override
                    public void onStart(Request<VideoListResult, ? extends Request> request) {
                        super.onStart(request);
                        mVerticalFlipViewWrapper.lockFlip(true);
                    }

                    @Override
                    public void onSuccess(Response<VideoListResult> response) {
                        VideoListResult videoListResult = response.body();
                        mVerticalFlipViewWrapper.lockFlip(false);
                        if (videoListResult != null) {
                            mHotLiveList.clear();
                            for (int i = 0; i < videoListResult.getRetinfo().getVideos().size(); i++) {
                                // Only entries still living are kept; for a response of [A living,
                                // B ended, C living] with C current, the list is [A, C] and
                                // mCurIndex is 1.
                                if (videoListResult.getRetinfo().getVideos().get(i).getLiving() == VideoEntity.IS_LIVING) { //直播列表

                                    if (!TextUtils.isEmpty(mCurrentVid) && mCurrentVid.equals(videoListResult.getRetinfo().getVideos().get(i).getVid())) {
                                        // position in the filtered list, not in the response
                                        mCurIndex = mHotLiveList.size();
                                    }
                                    mHotLiveList.add(videoListResult.getRetinfo().getVideos().get(i));
                                }
                            }
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(mContext, reterr);
                    }

                    @Override
                    public void onError(Response<VideoListResult> response) {
                        super.onError(response);
                        mVerticalFlipViewWrapper.lockFlip(false);
                    }
                });
            }
        }
    }

    /**
     * The list starts empty and mCurIndex at 0 until a fetch succeeds.
     */
    public HotLiveFlipManager(Context context, VerticalFlipViewWrapper verticalFlipViewWrapper, String curVid, long topicId, boolean fromHot, int videoType) {
        mContext = context;
        mHotLiveList = new ArrayList<>();
        mVerticalFlipViewWrapper = verticalFlipViewWrapper;
        mCurrentVid = curVid;
        mTopicId = topicId;
        this.fromHot = fromHot;
        mPref = Preferences.getInstance(mContext);
        this.videoType = videoType;
    }

    /**
     * Steps one entry back and wraps from the first entry to the last; with 3 entries and index 0
     * the index becomes -1 and is reset to 2. An empty list reports size 0, clears the removal
     * flag and returns an empty VideoEntity.
     */
    public VideoEntity getPreVideoEntity() {
        if (mHotLiveList == null || mHotLiveList.size() <= 0) {
            if (null != liveVideoSizeLintener) {
                liveVideoSizeLintener.checkVideoSize(0);
            }
            isHasRemoveHandle = false;
            return new VideoEntity();
        }

        // After removeVideoById later entries slid down by one, so the previous entry is still
        // one slot back and the index is moved as usual.
        mCurIndex--;
        // The flag is cleared here as well, so a removal followed by a backward step does not also
        // skip the increment of a later forward step.
        isHasRemoveHandle = false;
        VideoEntity previous;
        if (0 <= mCurIndex && mCurIndex < mHotLiveList.size()) {
            previous = mHotLiveList.get(mCurIndex);
            setNextCover(previous);
            mCurrentVid = previous.getVid();
        } else {
            mCurIndex = mHotLiveList.size() - 1;
            previous = mHotLiveList.get(mHotLiveList.size() - 1);
            setNextCover(previous);
            mCurrentVid = previous.getVid();
        }
        return previous;
    }

    /**
     * Steps one entry forward and wraps to 0 past the end. After a removal the increment is
     * skipped, because the entry that followed the removed one now sits at the same index.
     * Example: [A, B, C] with B current at 1, remove B to get [A, C], and the next call returns
     * index 1, which is C; incrementing would have jumped past C to A.
     */
    public VideoEntity getNextVideoEntity() {
        if (mHotLiveList == null || mHotLiveList.size() <= 0) {
            if (null != liveVideoSizeLintener) {
                liveVideoSizeLintener.checkVideoSize(0);
            }
            isHasRemoveHandle = false;
            return new VideoEntity();
        }
        if (!isHasRemoveHandle)
            mCurIndex++;
        isHasRemoveHandle = false;
        VideoEntity next;
        if (0 <= mCurIndex && mCurIndex < mHotLiveList.size()) {
            next = mHotLiveList.get(mCurIndex);
            setNextCover(next);
            mCurrentVid = next.getVid();
        } else {
            // Covers both running off the end and a negative index.
            mCurIndex = 0;
            next = mHotLiveList.get(0);
            setNextCover(next);
            mCurrentVid = next.getVid();
        }
        return next;
    }

    /**
     * Fills the "next" image view with the entry's thumbnail at 250x250. When the bitmap arrives
     * it is replaced by a copy blurred with radius 2.
     */
    public void setNextCover(final VideoEntity videoEntity) {
        // With no context or no entry, the next view shows the loading placeholder instead.
        if (mContext != null && videoEntity != null) {
            Glide.with(mContext).asBitmap()
                    .load(videoEntity.getLogo_thumb())
                    .override(250, 250)
                    .placeholder(R.drawable.video_loading_bg)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            mVerticalFlipViewWrapper.getNextImageView().setImageResource(R.drawable.video_loading_bg);
                            // Returning false lets Glide carry on with its normal failure handling
                            // for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            StackBlurManager stackBlurManager = new StackBlurManager(resource);
                            mVerticalFlipViewWrapper.getNextImageView().setImageBitmap(stackBlurManager.process(2));
                            // Returning true stops Glide from setting the unblurred bitmap on the
                            // target, which would overwrite the blurred copy set just above.
                            return true;
                        }
                    })
                    .into(mVerticalFlipViewWrapper.getNextImageView());
        } else {
            mVerticalFlipViewWrapper.getNextImageView().setImageResource(R.drawable.video_loading_bg);
        }
    }

    /**
     * Removes the first entry whose vid matches, then tells the listener how many remain. An empty
     * list reports 0 and returns. An empty vid returns without notifying. An unmatched vid leaves
     * the flag unchanged but still reports the size.
     */
    public void removeVideoById(String vid) {
        if (mHotLiveList.size() == 0) {
            if (null != liveVideoSizeLintener) {
                liveVideoSizeLintener.checkVideoSize(0);
            }
            return;
        }

        if (TextUtils.isEmpty(vid))
            return;

        Iterator<VideoEntity> it = mHotLiveList.iterator();
        while (it.hasNext()) {
            VideoEntity item = it.next();
            // Null items are skipped, and the break means only the first match is removed.
            if (item != null && item.getVid().equals(vid)) {
                it.remove();
                isHasRemoveHandle = true;
                break;
            }
        }

        if (null != liveVideoSizeLintener) {
            liveVideoSizeLintener.checkVideoSize(mHotLiveList.size());
        }
    }

    public void setCheckLiveVideoSizeListener(checkLiveVideoSizeLintener listener){
        liveVideoSizeLintener = listener;
    }

    /**
     * Receives the list size after a removal, or 0 whenever an operation finds the list empty.
     */
    public interface checkLiveVideoSizeLintener {
        void checkVideoSize(int size);
    }
}
