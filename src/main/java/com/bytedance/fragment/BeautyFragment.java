/*
 * Hosts a beauty panel with an on/off switch and places child effect panels into one container,
 * each panel tied to a different filter backend. The constructor the caller uses decides which
 * filter object is kept, and each panel's callbacks forward user changes to that filter. On view
 * creation the switch is bound and the KSY panel is shown by default. After that, the switch
 * drives that panel's effect state and notifies an optional toggle listener. ByteDance panel
 * callbacks post every filter call to the preview surface's GL thread, while ShangTang panel
 * callbacks call their filter directly.
 */
package com.bytedance.fragment;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.model.ComposerNode;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautyProFilter;
import com.qzsoup.R;
import com.valvivio.video.base.BaseFragment;
import com.valvivio.video.live.beauty.BeautyPropertyItem;
import com.valvivio.video.live.rtmp.inter.IBeautyListener;
import com.valvivio.video.live.st.beauty.ByteDanceFilter;
import com.valvivio.video.live.st.beauty.ImgSTFilter;

import java.io.File;
import java.util.List;

/**
 * 美颜，滤镜等效果合在一起展示
 */
public class BeautyFragment extends BaseFragment {

    /**
     * Child fragment tags let an already attached panel be found and reused instead of added
     * twice.
     */
    private static final String TAG_KSY = "tag_ksy";
    private static final String TAG_BYTE_DANCE = "tag_byte_dance";
    private static final String TAG_SHANG_TANG = "tag_shang_tang";
    private SwitchMaterial beautySwitchView;
    private AppCompatTextView beautySwitchStateView;

    private KSYBaseBeautyFragment ksyFragment;
    /**
     * Needed only for `queueEvent`, so ByteDance filter calls run on this surface's GL thread.
     */
    private GLSurfaceView mCameraPreviewView;

    private ImgBeautyProFilter ksyBeautyFilter;

    /**
     * ShangTang filter; the ShangTang panel callbacks below only act on it when it is non-null.
     */
    private ImgSTFilter mCustomFilter;
    private ByteDanceFilter byteDanceFilter;
    private EffectFragment bdEffectFragment;
    private STEffectFragment stEffectFragment;


    /**
     * Set to true only by the matching constructor; otherwise both stay false.
     */
    private boolean byteBeautyAvailable, stBeautyAvailable;

    private OnBeautyToggleClickListener listener;

    /**
     * Leaves every filter null, so the KSY panel is created with a null filter.
     */
    public BeautyFragment() {
    }

    //KSY第三方美颜效果
    public BeautyFragment(ImgBeautyProFilter filter) {
        // Used only when the KSY panel is first created in `initKsyFragment`.
        this.ksyBeautyFilter = filter;
    }

    //字节跳动美颜贴纸效果
    public BeautyFragment(GLSurfaceView cameraPreviewView, ByteDanceFilter filter) {
        // Both the surface and the filter are required for ByteDance callbacks to reach the
        // filter; if either is null, the calls are dropped.
        this.mCameraPreviewView = cameraPreviewView;
        this.byteDanceFilter = filter;
        byteBeautyAvailable = true;
    }

    //商汤美颜效果
    public BeautyFragment(ImgSTFilter filter) {
        mCustomFilter = filter;
        stBeautyAvailable = true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment framework attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_beauty_all, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // `initUI` must run before `setListener`, because the switch listener uses both the switch
        // view and `ksyFragment`, which `initUI` assigns.
        initUI(view);
        setListener();
    }


    /**
     * Looks up the switch views and always shows the KSY panel first.
     */
    private void initUI(View rootView) {
        //美颜开关
        beautySwitchView = rootView.findViewById(R.id.fragment_beauty_switch_toggle);
        beautySwitchStateView = rootView.findViewById(R.id.fragment_beauty_switch_state);

        //默认显示KSY美颜效果
        initKsyFragment();
    }

    private void setListener() {
        // The state label, the KSY panel's effect and the external listener all follow the same
        // checked value. A null listener is skipped.
        beautySwitchView.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            beautySwitchStateView.setText(isCheck ? "打开美颜" : "关闭美颜");
            // Relies on `initKsyFragment` having set `ksyFragment`; the listener is only bound
            // after that.
            ksyFragment.setEffectOn(isCheck);
            if (listener != null) {
                listener.beautyToggle(isCheck);
            }
        });
    }

    /**
     * Shows the ByteDance effect panel, creating it and wiring its callbacks only on first use.
     */
    private void initByteDanceFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.board_enter, R.anim.board_exit);
        // Reusing a panel found by tag keeps the earlier instance and its callbacks, and avoids
        // stacking a second copy in the container.
        bdEffectFragment = (EffectFragment) fm.findFragmentByTag(TAG_BYTE_DANCE);
        if (bdEffectFragment == null) {
            bdEffectFragment = new EffectFragment();
            // The availability check accepts every id.
            bdEffectFragment.setCheckAvailableCallback(id -> true)
                    .setCallback(new IBeautyListener() {
                        @Override
                        public void updateComposeNodes(String[] nodes) {
                            if (mCameraPreviewView != null) {
                                // Filter calls are queued onto the GL thread. The filter's null
                                // check sits inside the lambda, so it is tested when the event
                                // actually runs.
                                mCameraPreviewView.queueEvent(() -> {
                                    if (byteDanceFilter != null) {
                                        byteDanceFilter.setComposeNodes(nodes);
                                    }
                                });
                            }
                        }

                        @Override
                        public void updateComposeNodeIntensity(ComposerNode node) {
                            if (mCameraPreviewView != null) {
                                mCameraPreviewView.queueEvent(() -> {
                                    if (byteDanceFilter != null) {
                                        byteDanceFilter.updateComposeNode(node, true);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFilterSelected(File filterPath) {
                            if (mCameraPreviewView != null) {
                                mCameraPreviewView.queueEvent(() -> {
                                    if (byteDanceFilter != null) {
                                        // A null file clears the filter by passing an empty path
                                        // instead of null. The sticker callback below does the
                                        // same.
                                        byteDanceFilter.setFilter(filterPath != null ? filterPath.getAbsolutePath() : "");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFilterValueChanged(float curValue) {
                            if (mCameraPreviewView != null) {
                                mCameraPreviewView.queueEvent(() -> {
                                    if (byteDanceFilter != null) {
                                        byteDanceFilter.updateFilterIntensity(curValue);
                                    }
                                });
                            }
                        }

                        @Override
                        public void setEffectOn(boolean isEffectOn) {
                            if (mCameraPreviewView != null) {
                                mCameraPreviewView.queueEvent(() -> {
                                    if (byteDanceFilter != null) {
                                        byteDanceFilter.setEffectOn(isEffectOn);
                                    }
                                });
                            }
                        }

                        @Override
                        public void updateStickerNodes(File nodes) {
                            if (mCameraPreviewView != null) {
                                mCameraPreviewView.queueEvent(() -> {
                                    if (byteDanceFilter != null) {
                                        byteDanceFilter.setSticker(nodes != null ? nodes.getAbsolutePath() : "");
                                    }
                                });
                            }
                        }
                    });
            // `commitNow` runs the transaction synchronously, so the panel is attached and visible
            // before this method returns.
            ft.add(R.id.fragment_beauty_container, bdEffectFragment, TAG_BYTE_DANCE)
                    .show(bdEffectFragment)
                    .commitNow();
        } else {
            // An existing panel is only shown again; its callbacks from first creation stay in
            // place.
            ft.show(bdEffectFragment).commitNow();
        }
    }

    /**
     * Shows the ShangTang effect panel, creating it and wiring its listener only on first use, in
     * the same way as the ByteDance panel.
     */
    private void initShangTangFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.board_enter, R.anim.board_exit);
        stEffectFragment = (STEffectFragment) fm.findFragmentByTag(TAG_SHANG_TANG);
        if (stEffectFragment == null) {
            stEffectFragment = new STEffectFragment();
            stEffectFragment.setBeautyPropertyChangedListener(new STEffectFragment.OnBeautyPropertyChangedListener() {
                @Override
                public void onBeautyClosed(List<BeautyPropertyItem> currentItems) {
                    // Closing and opening the panel only toggle the filter's beauty flag; the
                    // current item values are not reapplied.
                    if (mCustomFilter != null) {
                        mCustomFilter.setEnableBeauty(false);
                    }
                }


                @Override
                public void onBeautyOpened() {
                    if (mCustomFilter != null) {
                        mCustomFilter.setEnableBeauty(true);
                    }
                }

                @Override
                public void onBeautyPropertyChanged(List<BeautyPropertyItem> currentItems) {
                    //切换美颜选项
                    if (currentItems == null || currentItems.isEmpty()) {
                        // A null or empty list ends the call before any item is read.
                        return;
                    }
                    BeautyPropertyItem item = currentItems.get(0);
                }

                @Override
                public void onBeautyValueChanged(BeautyPropertyItem item) {
                    //item：当前改变的美颜效果/滤镜效果
                    if (item.getType() == BeautyPropertyItem.TYPE_FILTER) {
                        // Percentages are scaled from 0–100 to 0–1: for example, 75 becomes 75 *
                        // 1.0f / 100 = 0.75f. The `* 1.0f` forces float division, because integer
                        // division would give 0.
                        if (mCustomFilter != null) {
                            //美颜传参
                            mCustomFilter.setBeautyFilter(item.getText(), item.getPercent() * 1.0f / 100);
                        }
                    } else if (item.getType() == BeautyPropertyItem.TYPE_FILTER_NONE) {
                        if (mCustomFilter != null) {
                            //清除滤镜
                            mCustomFilter.setBeautyFilter("", 0f);
                        }
                    } else {
                        // Items that are neither a filter nor the no-filter case are treated as
                        // beauty parameters keyed by their id.
                        int key = item.getId();
                        if (mCustomFilter != null) {
                            //美颜传参
                            mCustomFilter.setBeautyParam(key, item.getPercent() * 1.0f / 100);
                        }
                    }
                }

                @Override
                public void onResetCurrentTab(int currentTab) {
                    if (mCustomFilter != null) {
                        // Passes the tab index unchanged to the filter, which resets that tab's
                        // beauty values.
                        mCustomFilter.resetCurrentTabBeauty(currentTab);
                    }
                }

                @Override
                public void onFilterItemClick(String resourceFile, int defaultPercent) {
                    if (mCustomFilter != null) {
                        // A clicked filter starts at its default strength, scaled to 0–1 in the
                        // same way; for example, 60 gives 0.6f.
                        mCustomFilter.setBeautyFilter(resourceFile, defaultPercent * 1.0f / 100);
                    }
                }

                @Override
                public void onResetFilter() {
                    if (mCustomFilter != null) {
                        // Turns filtering off rather than setting an empty filter path.
                        mCustomFilter.setEnableFilter(false);
                    }
                }
            });
            ft.add(R.id.fragment_beauty_container, stEffectFragment, TAG_SHANG_TANG)
                    .show(stEffectFragment)
                    .commitNow();
        } else {
            ft.show(stEffectFragment).commitNow();
        }
    }

    /**
     * Shows the default KSY panel; if it is already attached, it is reused rather than added
     * again.
     */
    private void initKsyFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.board_enter, R.anim.board_exit);
        ksyFragment = (KSYBaseBeautyFragment) fragmentManager.findFragmentByTag(TAG_KSY);
        if (ksyFragment == null) {
            // The filter is passed in only at creation; a reused panel keeps whichever filter it
            // was first given.
            ksyFragment = new KSYBaseBeautyFragment(ksyBeautyFilter);
            transaction.add(R.id.fragment_beauty_container, ksyFragment, TAG_KSY)
                    .show(ksyFragment)
                    .commitNow();
        } else {
            transaction.show(ksyFragment).commitNow();
        }
    }

    /**
     * Can be set at any time; the switch reads the field on each change, and null means no
     * notification.
     */
    public void setBeautyToggleListener(OnBeautyToggleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the switch's new checked state each time it changes.
     */
    public interface OnBeautyToggleClickListener {
        void beautyToggle(boolean isOn);
    }

}
