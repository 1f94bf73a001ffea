/*
 * Shows a beauty panel with an on/off switch, a state label and an embedded effect child fragment.
 * After the view is created, the views are looked up, the effect fragment is added or re-shown
 * under a fixed tag, and then the switch listener is attached. Toggling the switch updates the
 * label and forwards the state to the toggle listener given through setBeautyToggleListener.
 */
package com.valvivio.video.live.rtmp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.fragment.BeautyFragment;
import com.bytedance.fragment.EffectFragment;
import com.bytedance.fragment.STEffectFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.qzsoup.R;
import com.valvivio.video.base.mvp.EmptyFragment;
import com.valvivio.video.live.rtmp.inter.IBeautyListener;

public class TBeautyFragment extends EmptyFragment {
    /**
     * Tag used to find an existing effect fragment, so repeated view creation reuses it rather
     * than adding a second one.
     */
    private static final String TAG_BYTE_DANCE = "tag_byte_dance";
    private static final String TAG_SHANG_TANG = "tag_shang_tang";
    private static final String TAG_KSY = "tag_ksy";
    private SwitchMaterial beautySwitchView;
    private AppCompatTextView beautySwitchStateView;
    private EffectFragment bdEffectFragment;
    /**
     * May be null; in that case toggling only changes the label text.
     */
    private BeautyFragment.OnBeautyToggleClickListener listener;
    public STEffectFragment.OnBeautyPropertyChangedListener onBeautyPropertyChangedListener;
    /**
     * Handed to a newly created effect fragment as its callback, so it must be assigned before
     * onViewCreated runs. A reused fragment keeps whatever callback it was given earlier.
     */
    public IBeautyListener iBeautyListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_beauty_all, container, false);
    }

    /**
     * Leaves iBeautyListener null, so a new effect fragment receives null as its callback unless
     * the field is assigned first.
     */
    public TBeautyFragment() {
    }

    public TBeautyFragment(IBeautyListener iBeautyListener) {
        this.iBeautyListener = iBeautyListener;
    }

    private void initUI(View inflate) {
        beautySwitchView = inflate.findViewById(R.id.fragment_beauty_switch_toggle);
        beautySwitchStateView = inflate.findViewById(R.id.fragment_beauty_switch_state);
        initByteDanceFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede setListener, because the listener is attached to the switch view that
        // initUI looks up.
        initUI(view);
        setListener();
    }

    private void setListener() {
        beautySwitchView.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            beautySwitchStateView.setText(isChecked ? "打开美颜" : "关闭美颜");
            if (null != listener) {
                listener.beautyToggle(isChecked);
            }
        });
    }

    private void initByteDanceFragment() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.board_enter, R.anim.board_exit);
        bdEffectFragment = (EffectFragment) childFragmentManager.findFragmentByTag(TAG_BYTE_DANCE);
        if (bdEffectFragment == null) {
            bdEffectFragment = new EffectFragment();
            // The availability check accepts every id.
            bdEffectFragment.setCheckAvailableCallback(id -> true)
                    .setCallback(iBeautyListener);
            // commitNow applies the transaction synchronously, so the effect fragment is attached
            // before onViewCreated returns.
            transaction.add(R.id.fragment_beauty_container, bdEffectFragment, TAG_BYTE_DANCE).show(bdEffectFragment).commitNow();
        } else transaction.show(bdEffectFragment).commitNow();
    }


    public void setBeautyToggleListener(BeautyFragment.OnBeautyToggleClickListener listener) {
        this.listener = listener;
    }
}
