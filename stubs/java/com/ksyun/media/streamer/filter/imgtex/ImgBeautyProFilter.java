// Stand-in for the KSYun streamer's ImgBeautyProFilter: keeps the beauty ratios (nothing is drawn here).
package com.ksyun.media.streamer.filter.imgtex;

import android.content.Context;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautyProFilter extends ImgTexFilterBase {

    private float whitenRatio;
    private float ruddyRatio;
    private float grindRatio;

    public ImgBeautyProFilter(GLRender glRender, Context context) {
        super(glRender);
    }

    public void setWhitenRatio(float ratio) {
        whitenRatio = ratio;
    }

    public void setRuddyRatio(float ratio) {
        ruddyRatio = ratio;
    }

    public void setGrindRatio(float ratio) {
        grindRatio = ratio;
    }
}
