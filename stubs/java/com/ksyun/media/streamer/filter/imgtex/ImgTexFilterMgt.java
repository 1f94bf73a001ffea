// Stand-in for the KSYun streamer's ImgTexFilterMgt: holds the current texture filter choice.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgTexFilterMgt {

    public interface OnErrorListener {
        void onError(ImgTexFilterBase filter, int errno);
    }

    private OnErrorListener onErrorListener;
    private int filterType;

    public void setFilter(GLRender glRender, int type) {
        filterType = type;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}
