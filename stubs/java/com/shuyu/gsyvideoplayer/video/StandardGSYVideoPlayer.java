// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (base of the app's EmptyControlVideo): a plain view that
// inflates its layout, keeps the source and reports start-prepared / prepared; it decodes and draws nothing.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    private String url;
    private String title;
    private boolean looping;
    private VideoAllCallBack videoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this);
    }

    /** The layout this player shows; subclasses give their own. */
    public int getLayoutId() {
        return 0;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void startPlayLogic() {
        GSYVideoManager.register(this);
        post(() -> {
            VideoAllCallBack callBack = videoAllCallBack;
            if (callBack == null) return;
            callBack.onStartPrepared(url, title, this);
            if (videoAllCallBack == callBack) callBack.onPrepared(url, title, this);
        });
    }

    /** Stops this player; called by GSYVideoManager.releaseAllVideos. */
    public void release() {
        videoAllCallBack = null;
    }
}
