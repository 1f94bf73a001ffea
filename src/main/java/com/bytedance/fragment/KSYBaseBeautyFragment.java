/*
 * Lets the user set three beauty strengths of an ImgBeautyProFilter (smoothing, whitening and
 * ruddiness) with three seek bars, each on a 0–100 percent scale. When the view is created, saved
 * percentages are read from Preferences and shown on the bars and labels. After that, only user
 * drags push a ratio into the filter and write the new value back under the same key. setEffectOn
 * switches the filter between stored values and all-zero ratios, using the filter and Preferences
 * fixed at construction.
 */
package com.bytedance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ksyun.media.streamer.filter.imgtex.ImgBeautyProFilter;
import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseFragment;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.st.beauty.BeautyUtils;

/**
 * 金山云基础美颜
 */


public class KSYBaseBeautyFragment extends BaseFragment {
    @BindView(R.id.tv_skin)
    TextView tvSkin;
    @BindView(R.id.seekbar_skin)
    SeekBar seekbarSkin;
    @BindView(R.id.tv_white)
    TextView tvWhite;
    @BindView(R.id.seekbar_white)
    SeekBar seekbarWhite;
    @BindView(R.id.iv_red)
    ImageView ivRed;
    @BindView(R.id.tv_red)
    TextView tvRed;
    @BindView(R.id.seekbar_red)
    SeekBar seekbarRed;

    /**
     * Filter that every slider drag and setEffectOn write to; it is passed in, not created here.
     */
    private ImgBeautyProFilter mKsyBeautyFilter;
    private Preferences mPref;
    private Unbinder mUnbinder;

    public KSYBaseBeautyFragment() {
        this(null);
    }

    public KSYBaseBeautyFragment(ImgBeautyProFilter ksyBeautyFilter) {
        this.mKsyBeautyFilter = ksyBeautyFilter;
        // Fetched through the application object rather than the fragment's own context.
        mPref = Preferences.getInstance(YZBApplication.getApp());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ksy_base_beauty, container, false);
        // The handle is kept so onDestroyView can clear the bound view fields.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Dropped after use because the binding's unbind throws if called a second time.
            mUnbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached before progress is restored, but the setProgress calls below
        // report fromUser as false, so they neither touch the filter nor rewrite Preferences.
        seekbarWhite.setOnSeekBarChangeListener(onSeekBarChangeListener);
        seekbarRed.setOnSeekBarChangeListener(onSeekBarChangeListener);
        seekbarSkin.setOnSeekBarChangeListener(onSeekBarChangeListener);

        // Defaults apply when nothing was saved: 80% smoothing, 40% whitening, 30% ruddiness.
        int skin = mPref.getInt("key_beauty_simple_skin", 80);
        int white = mPref.getInt("key_beauty_simple_white", 40);
        int red = mPref.getInt("key_beauty_simple_red", 30);

        seekbarSkin.setProgress(skin);
        seekbarWhite.setProgress(white);
        seekbarRed.setProgress(red);
        // Labels need a Context for their string resources; without one, only the bars are
        // restored.
        if(null == getContext()) {
            return;
        }
        tvSkin.setText(getContext().getString(R.string.beauty_skin) + skin + "%");
        tvWhite.setText(getContext().getString(R.string.beauty_beauty) + white + "%");
        tvRed.setText(getContext().getString(R.string.beauty_red) + red + "%");
    }

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Only drags by the user are handled; progress set in code is ignored.
            if (b) {
                String key = "";
                switch (seekBar.getId()) {
                    case R.id.seekbar_white:
                        // Progress maps to a ratio by dividing by 100, so 40 becomes 0.4f.
                        mKsyBeautyFilter.setWhitenRatio(i * 1.0f / 100);
                        tvWhite.setText(mActivity.getString(R.string.beauty_beauty) + i + "%");
                        key = "key_beauty_simple_white";
                        break;
                    case R.id.seekbar_red:
                        mKsyBeautyFilter.setRuddyRatio(i * 1.0f / 100);
                        tvRed.setText(mActivity.getString(R.string.beauty_red) + i + "%");
                        key = "key_beauty_simple_red";
                        break;
                    case R.id.seekbar_skin:
                        mKsyBeautyFilter.setGrindRatio(i * 1.0f / 100);
                        tvSkin.setText(mActivity.getString(R.string.beauty_skin) + i + "%");
                        key = "key_beauty_simple_skin";
                        break;
                }
                // Saved under the key of the bar that moved, so the next onViewCreated shows this
                // value.
                mPref.putInt(key, i);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    public void setEffectOn(boolean on) {
        if (on) {
            // The array is read as smoothing, whitening, ruddiness and scaled to ratios as in the
            // listener.
            int[] beauty = BeautyUtils.getKsyBeautyParams(mPref);
            mKsyBeautyFilter.setGrindRatio(beauty[0] * 1.0f / 100);
            mKsyBeautyFilter.setWhitenRatio(beauty[1] * 1.0f / 100);
            mKsyBeautyFilter.setRuddyRatio(beauty[2] * 1.0f / 100);
        } else {
            // Off zeroes all three ratios but leaves the saved percentages untouched, so turning
            // on reads them again.
            mKsyBeautyFilter.setRuddyRatio(0f);
            mKsyBeautyFilter.setWhitenRatio(0f);
            mKsyBeautyFilter.setGrindRatio(0f);
        }
    }
}
