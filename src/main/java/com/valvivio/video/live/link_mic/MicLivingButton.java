/*
 * A custom frame that shows a link-mic user's avatar over a sound-wave animation, inflated from a
 * layout in the three-argument constructor that the other two delegate to. Callers load either the
 * avatar or, when isMystery is true, a fixed mystery icon, and they start or pause the wave.
 */
package com.valvivio.video.live.link_mic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qzsoup.R;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view_new.AcousticWaveView;

public class MicLivingButton extends FrameLayout {

    private AcousticWaveView mWaveView;
    private ImageView mIvUserLogo;

    public MicLivingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicLivingButton(Context context) {
        this(context,null);
    }

    public MicLivingButton(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_mic_phone_living, this);
        mIvUserLogo = (ImageView) findViewById(R.id.rv_mic_user_logo);
        mWaveView = (AcousticWaveView) findViewById(R.id.av_wave_view);
    }

    /**
     * Pauses the wave instead of resetting it; startAnim resumes through start().
     */
    public void stopAnim() {
        if (mWaveView != null)
            mWaveView.pause();
    }

    public void startAnim() {
        if (mWaveView != null)
            mWaveView.start();
    }

    /**
     * Returns early if the avatar view was not found in the inflated layout; non-mystery photos
     * load through UserUtil.
     */
    public void loadMicUser(String logoUrl, boolean isMystery){
        if (mIvUserLogo == null)
            return;
        if (!isMystery) {
            UserUtil.loadUserPhoto(getContext(), logoUrl, mIvUserLogo);
        }else {
            mIvUserLogo.setImageResource(R.drawable.ic_mystery_man);
        }
    }
}
