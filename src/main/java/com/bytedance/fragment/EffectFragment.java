/*
 * Runs a four-tab effects panel for beauty, reshape, filter and sticker, with one shared seek bar,
 * and turns each choice into node, filter or sticker updates on the IBeautyListener returned by
 * getCallback(). Three sparse maps hold the state: mSelectMap keeps the chosen entry for each tab
 * key, mProgressMap keeps the intensity for each node id or the filter key, and mComposerNodeMap
 * keeps the nodes that are applied. Child callbacks set mSelectType and the current item, and then
 * dispatchProgress writes the value into the maps and pushes it to the listener. onClose saves a
 * backup and clears state, while recoverState and onDefaultClick rebuild the state and replay it
 * through resetEffect. The constructor loads starting values from Preferences, with hard-coded
 * fallbacks.
 */
package com.bytedance.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.bytedance.EffectType;
import com.bytedance.ICheckAvailableCallback;
import com.bytedance.OnCloseListener;
import com.bytedance.adapter.FragmentVPAdapter;
import com.bytedance.adapter.OnPageChangeListenerAdapter;
import com.bytedance.contract.EffectContract;
import com.bytedance.contract.ItemGetContract;
import com.bytedance.contract.StickerContract;
import com.bytedance.model.ButtonItem;
import com.bytedance.model.ComposerNode;
import com.bytedance.model.EffectBackup;
import com.bytedance.model.FilterItem;
import com.bytedance.presenter.EffectPresenter;
import com.google.android.material.tabs.TabLayout;
import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.rtmp.inter.IBeautyListener;
import com.valvivio.video.view.NoSlideViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The generic arguments bind mPresenter to EffectContract.Presenter and getCallback() to
 * IBeautyListener. Every update helper near the end of the class sends its change through that
 * listener and does nothing while it is null.
 */
public class EffectFragment extends BaseFeatureFragment<EffectContract.Presenter, IBeautyListener> implements OnCloseListener,
        MakeupOptionFragment.IMakeupOptionCallback, View.OnClickListener, ItemGetContract.View {

    /**
     * Tab indexes in the order initVP adds pages. onTabSelected, dispatchProgress, positionToType
     * and getFragmentWithType all compare against these values, so changing the page order in
     * initVP means changing them as well.
     */
    private int POSITION_BEAUTY = 0;

    /**
     * Index of the reshape page, the second page added in initVP.
     */
    private int POSITION_RESHAPE = 1;

    /**
     * Index of the filter page. Here the seek bar drives filter intensity rather than a composer
     * node.
     */
    private int POSITION_FILTER = 2;

    /**
     * Index of the sticker page, which has no intensity, so the tab listener hides the seek bar
     * there.
     */
    private int POSITION_STICKER = 3;

    // 当前选中的素材类型
    private int mSelectType = 65536;

    // 当前进度
    private SparseArray<Float> mProgressMap = new SparseArray<>();

    // 保存美颜、美体、微整形和滤镜选择的素材
    private SparseIntArray mSelectMap = new SparseIntArray();

    // 保存需要使用的特效素材
    private SparseArray<ComposerNode> mComposerNodeMap = new SparseArray<>();

    /**
     * Tag that onClose passes to findFragmentByTag among the child fragments.
     */
    public static final String TAG_MAKEUP_OPTION_FRAGMENT = "makeup_option";

    /**
     * Seek bar shared by all tabs. A user drag divides its progress by 100 to get the intensity,
     * and code sets it back by multiplying the intensity by 100.
     */
    private SeekBar mSeekBar;

    /**
     * Title view found in onViewCreated.
     */
    private TextView tvTitle;

    /**
     * Tab strip that setupWithViewPager links to vp, so choosing a tab fires the tab listener set
     * in onViewCreated.
     */
    private TabLayout tl;

    /**
     * Pager that holds the four child fragments built in initVP.
     */
    private NoSlideViewPager vp;

    /**
     * Children in tab order. It is null until initVP runs, and getFragmentWithType checks for
     * that.
     */
    private List<Fragment> mFragmentList;

    /**
     * Beauty page child built with type key 65536.
     */
    private BeautyFaceFragment faceFragment;

    /**
     * Reshape page child, of the same class as faceFragment but built with type key 131072.
     */
    private BeautyFaceFragment shapeFragment;

    private TabStickerFragment stickerFragment;

    private FilterFragment filterFragment;

    /**
     * Tab index last reported by onTabSelected. It starts at 0, so dispatchProgress treats the
     * beauty tab as current until a tab event arrives.
     */
    private int currentTypePosition;

    /**
     * Snapshot that onClose writes with backup(...) and that recoverState reads when isEnable() is
     * true.
     */
    private EffectBackup mBackup;

    /**
     * Absolute path of the chosen filter, or "" when the chosen item has no resource, or null
     * after onDefaultClick. updateFilter treats "" and null the same and sends a null File.
     */
    private String filterPath;

    /**
     * List index of the selected beauty item. It starts at 1 because the reset methods put the
     * reset entry at index 0, and the init listener and reset methods select index 1.
     */
    private int facePosition = 1;
    private int shapePosition = 1;
    /**
     * Filter list index. The constructor loads it from preferences, and the filter callback saves
     * it under the same key.
     */
    private int filterPosition;
    private int stickerPosition = -1;

    /**
     * Items last picked in each tab, null until a child's init listener or callback supplies one.
     * Their node value or intensity is what the seek bar shows when the tab is chosen again.
     */
    private ButtonItem faceItem;
    private ButtonItem shapeItem;
    private FilterItem filterItem;

    /**
     * Preferences instance for the application context, used for saved positions and starting
     * intensities.
     */
    private Preferences sp;

    /**
     * Passed to each child when initVP builds it, so children get the value held when the view is
     * created.
     */
    private ICheckAvailableCallback mCheckAvailableCallback;

    /**
     * Text beside the seek bar showing the intensity as a whole percent, such as "50%".
     */
    private AppCompatTextView effectPercent;

    /**
     * Prepares all state before any view exists: presenter, backup holder, saved filter position
     * and the default node maps. The seek bar and children are created later, in onViewCreated.
     */
    public EffectFragment() {
        setPresenter(new EffectPresenter());
        mBackup = new EffectBackup();
        sp = Preferences.getInstance(YZBApplication.getApp());
        // Restores the filter index from the previous session, with 0 when nothing is stored. The
        // filter callback writes this key on every pick.
        filterPosition = sp.getInt("byte_dance_filter_position", 0);
        // Fills mProgressMap, mSelectMap and mComposerNodeMap here. No listener is attached yet,
        // so nothing is sent until a later replay such as recoverState calls resetEffect.
        initDefaultValues();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_effect, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view must exist before initVP, because the child callbacks built there write to
        // mSeekBar and effectPercent directly.
        mSeekBar = view.findViewById(R.id.pb_effect);
        tl = view.findViewById(R.id.tl_identify);
        tvTitle = view.findViewById(R.id.tv_title_identify);
        vp = view.findViewById(R.id.vp_identify);
        vp.setSlide(true);
        effectPercent = view.findViewById(R.id.effect_percent);
        // Pushes user drags into the selected effect and updates the percent label.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls made by code, from tab switches and from dispatchProgress
                // itself, arrive with fromUser false. Returning here keeps them from being sent a
                // second time.
                if (!fromUser) {
                    return;
                }
                // For example, a drag to 50 sends 0.5f to whatever mSelectType names at that
                // moment.
                dispatchProgress(progress / 100f);
                effectPercent.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Restores the seek bar and label for the chosen tab from the item stored for that tab.
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Set before anything else so that a dispatchProgress triggered by the onItemClick
                // calls below sees the new tab.
                currentTypePosition = tab.getPosition();
                if (currentTypePosition == POSITION_BEAUTY) {
                    if (faceFragment != null) {
                        if (faceItem != null) {
                            // Calls the child's onItemClick with the stored item and its index,
                            // but only when both the child and the item exist.
                            faceFragment.onItemClick(faceItem, facePosition);
                        }
                    }
                    effectPercent.setVisibility(View.VISIBLE);
                    mSeekBar.setVisibility(View.VISIBLE);
                    if (faceItem != null) {
                        // Turns the stored intensity into seek-bar units by truncation; for
                        // example, 0.5 gives 50.
                        int progress = (int) ((faceItem.node.value) * 100);
                        effectPercent.setText(progress + "%");
                        mSeekBar.setProgress(progress);
                    } else {
                        // With no stored item, the bar shows 0 but stays visible on this tab.
                        effectPercent.setText("0%");
                        mSeekBar.setProgress(0);
                    }
                } else if (currentTypePosition == POSITION_RESHAPE) {
                    if (shapeFragment != null) {
                        if (shapeItem != null) {
                            shapeFragment.onItemClick(shapeItem, shapePosition);
                        }
                    }
                    effectPercent.setVisibility(View.VISIBLE);
                    mSeekBar.setVisibility(View.VISIBLE);
                    if (shapeItem != null) {
                        int progress = (int) ((shapeItem.node.value) * 100);
                        effectPercent.setText(progress + "%");
                        mSeekBar.setProgress(progress);
                    } else {
                        effectPercent.setText("0%");
                        mSeekBar.setProgress(0);
                    }
                } else if (currentTypePosition == POSITION_FILTER) { //滤镜
                    if (filterFragment != null) {
                        if (filterItem != null) {
                            filterFragment.onItemClick(filterItem, filterPosition);
                        }
                    }
                    // Filter intensity goes through the same truncation as the beauty tabs; for
                    // example, 0.5 gives 50.
                    if (filterItem != null) {
                        int progress = (int) ((filterItem.intensity) * 100);
                        effectPercent.setText(progress + "%");
                        mSeekBar.setProgress(progress);
                        effectPercent.setVisibility(View.VISIBLE);
                        mSeekBar.setVisibility(View.VISIBLE);
                    } else {
                        effectPercent.setVisibility(View.INVISIBLE);
                        mSeekBar.setVisibility(View.INVISIBLE);
                    }
                } else if (currentTypePosition == POSITION_STICKER) {
                    // Stickers carry no intensity, so the bar and label are hidden.
                    mSeekBar.setVisibility(View.INVISIBLE);
                    effectPercent.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs after the listeners are set, because setupWithViewPager inside initVP selects a
        // tab.
        initVP();
    }

    /**
     * Builds the four children in the order set by the POSITION_ fields, gives each its callback
     * into this fragment, and connects them to the pager and tab strip. Callback lambdas reach the
     * child through the field, so the field must be assigned before any callback fires.
     */
    private void initVP() {
        mFragmentList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        // The beauty child gets the same map objects this fragment writes to, plus its type key
        // and the check callback as they are at this moment.
        faceFragment = new BeautyFaceFragment().setType(65536)
                .setProgressMap(mProgressMap)
                .setSelectMap(mSelectMap)
                .setEffectType(getEffectType())
                .setCheckAvailableCallback(mCheckAvailableCallback)
                .setCallback((BeautyFaceFragment.IBeautyCallBack) (item, position) -> {
                    // Records the pick, makes its node id the target of the seek bar, and stores
                    // the id under key 65536 in mSelectMap.
                    effectPercent.setVisibility(View.VISIBLE);
                    mSeekBar.setVisibility(View.VISIBLE);
                    facePosition = position;
                    faceItem = item;
                    int type = item.node.id;
                    mSelectType = type;
                    mSelectMap.put(65536, type);
                    // Id -1 is the reset entry that resetBeautyFaceDefault puts at index 0. It
                    // rebuilds the list and nodes instead of dispatching.
                    if (type == -1) {
                        resetBeautyFaceDefault();
                        return;
                    }
                    // A node is added only when its id is missing, so the instance already in the
                    // map, whose value dispatchProgress keeps current, stays in place. The full
                    // node list is sent again only when the set of nodes changes.
                    if (mComposerNodeMap.get(type) == null) {
                        mComposerNodeMap.put(type, item.node);
                        updateComposerNodes();
                    }
                    float progress = item.node.value;
                    // updateUI is true here, so the item's value is also written back to the child
                    // row and to the seek bar.
                    dispatchProgress(progress);
                    effectPercent.setText((int) (progress * 100) + "%");
                });
        // When the child's list is ready, picks its index-1 item, shows its intensity, and clicks
        // it so it becomes the selection.
        faceFragment.setInitListener(() -> {
                    faceItem = faceFragment.getPosition_1();
                    if (faceItem != null) {
                        Log.e("是否为空", " --- faceFragment --- 不为空");
                    }
                    if (faceItem != null) {
                        int progress = (int) ((faceItem.node.value) * 100);
                        mSeekBar.setProgress(progress);
                        effectPercent.setText(progress + "%");
                    }
                    facePosition = 1;
                    faceFragment.onItemClick(faceItem, facePosition);
                });
        mFragmentList.add(faceFragment);
        nameList.add(getString(R.string.tab_face_beautification));

        // Same wiring as the beauty page but under type key 131072, with resetBeautyShapeDefault
        // for the reset entry.
        shapeFragment = new BeautyFaceFragment().setType(131072)
                .setProgressMap(mProgressMap)
                .setSelectMap(mSelectMap)
                .setEffectType(getEffectType())
                .setCheckAvailableCallback(mCheckAvailableCallback)
                .setCallback((BeautyFaceFragment.IBeautyCallBack) (item, position) -> {
                    effectPercent.setVisibility(View.VISIBLE);
                    mSeekBar.setVisibility(View.VISIBLE);
                    shapePosition = position;
                    shapeItem = item;
                    int type = item.node.id;
                    mSelectType = type;
                    // Records the reshape pick under its tab key 131072. onDefaultClick reads it
                    // back through that key.
                    mSelectMap.put(131072, type);
                    if (type == -1) {
                        resetBeautyShapeDefault();
                        return;
                    }
                    if (mComposerNodeMap.get(type) == null) {
                        mComposerNodeMap.put(type, item.node);
                        updateComposerNodes();
                    }
                    float progress = item.node.value;
                    dispatchProgress(progress);
                    effectPercent.setText((int) (progress * 100) + "%");
                });
        // Unlike the beauty page, the reshape init listener only stores the index-1 item. Nothing
        // is clicked or shown until the tab is chosen.
        shapeFragment.setInitListener(() -> {
                    shapeItem = shapeFragment.getPosition_1();
                    if (shapeItem != null) {
                        Log.e("是否为空", " --- shapeFragment  --- 不为空");
                    }
                });
        mFragmentList.add(shapeFragment);
        nameList.add(getString(R.string.tab_face_beauty_reshape));

        // Filter picks go through updateFilter and updateFilterIntensity, not through composer
        // nodes.
        filterFragment = new FilterFragment().setSelectMap(mSelectMap)
                .setCheckAvailableCallback(mCheckAvailableCallback)
                .setCallback((FilterFragment.IFilterCallback) (item, position) -> {
                    // Saves the index at once, so the constructor can restore it the next time the
                    // fragment is created.
                    sp.putInt("byte_dance_filter_position", position);
                    File file = null;
                    // Index 0 means no filter: the item is cleared, the bar hidden, and the
                    // child's selection reset to -1 before its UI is refreshed.
                    if (position == 0) {
                        filterItem = null;
                        effectPercent.setVisibility(View.INVISIBLE);
                        mSeekBar.setVisibility(View.INVISIBLE);
                        if (filterFragment != null) {
                            filterFragment.setItemList();
                            filterFragment.setSelectPosition(-1);
                            filterFragment.refreshUI();
                        }
                    } else {
                        filterItem = item;
                        effectPercent.setVisibility(View.VISIBLE);
                        mSeekBar.setVisibility(View.VISIBLE);
                    }
                    filterPosition = position;
                    // 327680 is the filter key. dispatchProgress sends this key to
                    // updateFilterIntensity instead of looking up a node.
                    mSelectType = 327680;
                    mSelectMap.put(327680, position);
                    // An item with an empty resource gives path "", which updateFilter sends as a
                    // null file, removing the filter.
                    if (!item.resource.equals("")) {
                        file = new File(item.resource);
                    }
                    String path = file == null ? "" : file.getAbsolutePath();
                    filterPath = path;
                    updateFilter(path);
                    // Dispatches the item's intensity even for index 0. dispatchProgress skips the
                    // item write-back in that case because filterPosition is 0.
                    float progress = item.intensity;
                    dispatchProgress(progress);
                    effectPercent.setText((int) (progress * 100) + "%");
                });
        // Records the child's selected item once it is ready, so the tab listener has something to
        // restore.
        filterFragment.setListener(() -> {
                    filterItem = filterFragment.getSelectedFilterItem();
                    if (filterItem != null) {
                        Log.e("是否为空", " --- filterFragment  --- 不为空");
                    }
                });
        mFragmentList.add(filterFragment);
        nameList.add(getString(R.string.tab_filter));

        // Stickers do not touch the state maps. The picked file goes straight to
        // updateStickerNodes on the listener.
        stickerFragment = (TabStickerFragment) new TabStickerFragment()
                .setCheckAvailableCallback(mCheckAvailableCallback)
                .setType(StickerContract.TYPE_STICKER)
                .setCallback((StickerFragment.IStickerCallback) (file, position) -> {
                    // Index 0 clears the sticker selection: -1 is stored in the child and in
                    // preferences, and the child UI is refreshed. The file is still forwarded
                    // below.
                    if (position == 0) {
                        if (stickerFragment != null) {
                            stickerFragment.setSelectPosition(-1);
                            sp.putInt("byte_dance_sticker_position", -1);
                            stickerFragment.refreshUI();
                        }
                    }
                    if (getCallback() != null) {
                        getCallback().updateStickerNodes(file);
                    }
                });
        mFragmentList.add(stickerFragment);
        nameList.add("贴纸");

        // Tab titles come from nameList, which lines up with mFragmentList because both are filled
        // in the same order.
        FragmentVPAdapter adapter = new FragmentVPAdapter(getChildFragmentManager(), mFragmentList, nameList);
        vp.setAdapter(adapter);
        // Keeps all four pages within the offscreen limit, so their fragments stay attached and
        // refreshVP and the tab listener can reach them at any time.
        vp.setOffscreenPageLimit(mFragmentList.size());
        vp.addOnPageChangeListener(new OnPageChangeListenerAdapter() {
            @Override
            public void onPageSelected(int position) {
            }
        });
        // Links the tab strip to the pager, so a page change reports a tab selection to the
        // listener added in onViewCreated.
        tl.setupWithViewPager(vp);
    }

    /**
     * Returns this for chaining. It must be called before the view is created for the children to
     * receive the callback.
     */
    public EffectFragment setCheckAvailableCallback(ICheckAvailableCallback callback) {
        mCheckAvailableCallback = callback;
        return this;
    }

    /**
     * Reads the "effect_type" argument. It returns CAMERA when there are no arguments or when the
     * stored value is not an EffectType.
     */
    @Override
    public EffectType getEffectType() {
        Bundle bundle = getArguments();
        if (bundle == null)
            return EffectType.CAMERA;
        Object object = bundle.getSerializable("effect_type");
        if (!(object instanceof EffectType))
            return EffectType.CAMERA;
        return (EffectType) object;
    }

    /**
     * @param updateUI 是否更新进度条。当切面切换时不需要更新进度条，只有在拖动时才需要更新进度条
     */
    private void dispatchProgress(float progress, boolean updateUI) {
        // Applies an intensity to the target named by mSelectType: the filter when it is 327680,
        // otherwise the node with that id in mComposerNodeMap. With updateUI true it also writes
        // the value into the current tab's item, refreshes that child row and moves the seek bar.
        Log.e("美颜滑动杆", "dispatchProgress: " + progress);
        // onClose sets mSelectType to -1, so nothing is stored or sent until a child callback
        // names a new target.
        if (mSelectType < 0) {
            return;
        }

        if (updateUI) {
            // The filter item is updated only when a real filter is picked, not index 0. The
            // beauty branches use faceItem and shapeItem directly, so those need to be set before
            // a dispatch on their tab.
            if (currentTypePosition == POSITION_FILTER && filterItem != null && filterPosition != 0) {
                filterItem.intensity = progress;
                filterFragment.refreshUI(filterPosition);
            } else if (currentTypePosition == POSITION_BEAUTY) {
                faceItem.node.value = progress;
                faceFragment.refreshUIByPosition(facePosition);
            } else if (currentTypePosition == POSITION_RESHAPE) {
                shapeItem.node.value = progress;
                shapeFragment.refreshUIByPosition(shapePosition);
            }
            if (mSeekBar != null) {
                // Truncates back to bar units; for example, 0.5 gives 50. The seek bar listener
                // ignores it because fromUser is false.
                mSeekBar.setProgress((int) (progress * 100));
                Log.e("美颜滑动杆", "mSeekBar != null: " + progress);
            }
        }

        // Stored under the target key whether or not the UI is updated. resetEffect and backups
        // read these values later.
        mProgressMap.put(mSelectType, progress);
        if (mSelectType == 327680) {
            updateFilterIntensity(progress);
        } else {
            // Every node target must already be in mComposerNodeMap, which the tab callbacks and
            // onOptionSelect make sure of. A missing node is logged, and no intensity is sent.
            ComposerNode node = mComposerNodeMap.get(mSelectType);
            if (node == null) {
                Log.e("美颜滑动杆", "composer node must be added in mComposerNodeMap before, node not found: " + mSelectType
                        + ", map: " + mComposerNodeMap.toString());
                return;
            }

            // The value is written into the node itself, so a later resetEffect replays the latest
            // value.
            node.value = progress;
            updateNodeIntensity(node);
        }
    }

    /**
     * Overload used for user-driven changes, which always updates the UI.
     */
    private void dispatchProgress(float progress) {
        dispatchProgress(progress, true);
    }

    /**
     * Removes every effect from the listener, saves the selection state to mBackup, and clears it.
     * recoverState can bring it back later. When no listener is attached, nothing is removed or
     * saved.
     */
    @Override
    public void onClose() {
        // Checked first, because the view parts below must only be touched while the view exists.
        boolean vpIsAlive = getView() != null;

        if (getCallback() == null) {
            return;
        }

        // An empty node array and a null filter clear the applied effects on the listener before
        // the local maps are emptied.
        updateComposerNodes(new String[0]);
        updateFilter(null);

        // 保存各个素材的状态
        mBackup.backup(mSelectMap, mProgressMap, mSelectType, filterPath);

        // Runs after the backup so the snapshot still holds the values. mComposerNodeMap is not
        // cleared here, so resetEffect can replay those nodes later.
        mSelectMap.clear();
        mProgressMap.clear();
        // -1 blocks dispatchProgress until a child callback sets a new target.
        mSelectType = -1;

        // Returns the UI to the first tab with the bar at 0 and refreshes the pages, but only
        // while the view exists.
        if (vpIsAlive) {
            // 恢复默认状态
            vp.setCurrentItem(0);
            mSeekBar.setProgress(0);
            MakeupOptionFragment makeupOptionFragment = (MakeupOptionFragment) getChildFragmentManager().findFragmentByTag(TAG_MAKEUP_OPTION_FRAGMENT);
            refreshVP();
        }
    }

    /**
     * Handles a pick from a MakeupOptionFragment. The pick is stored under the current
     * mSelectType, so that type must name the category being edited.
     */
    @Override
    public void onOptionSelect(ComposerNode node, int selectPos) {
        final int type = mSelectType;
        mSelectMap.put(type, selectPos);

        // Id -1 means deselect: the type's node, progress and selection are dropped, and the
        // shorter node list is sent.
        if (node.id == -1) {
            // 取消选中素材时
            mComposerNodeMap.remove(type);
            mProgressMap.remove(type);
            mSelectMap.delete(type);
            mSeekBar.setProgress(0);

            updateComposerNodes();
        } else {
            // 选中类型下的子素材变化时
            mComposerNodeMap.put(type, node);
            updateComposerNodes();

            // Uses the type's saved progress when there is one, otherwise the presenter's default
            // for that type, and applies it to the node just placed.
            dispatchProgress(mProgressMap.get(type, mPresenter.getDefaultValue(type)));
        }
    }

    /**
     * Restores default beauty nodes while keeping which entry each beauty tab had picked. It does
     * nothing when no listener is attached.
     */
    @Override
    public void onDefaultClick() {
        if (getCallback() == null) {
            return;
        }

        boolean vpIsAlive = getView() != null;

        // When a tab has no entry, the lookup gives -1, which becomes -2. The key is then written
        // back below with -2 rather than left missing.
        int facePos = mSelectMap.get(65536, -1);
        int reshapePos = mSelectMap.get(131072, -1);
        if (facePos == -1) {
            facePos = -2;
        }
        if (reshapePos == -1) {
            reshapePos = -2;
        }

        // 恢复默认状态
        mSelectMap.clear();
        // Clears progress and the filter path, so resetEffect below sends updateFilter(null) and
        // the filter is removed.
        mProgressMap.clear();
        filterPath = null;

        // 生成默认特效
        mComposerNodeMap.clear();
        // The node map is rebuilt from scratch by the presenter, so any nodes picked earlier that
        // are not among its defaults are gone.
        mPresenter.generateDefaultBeautyNodes(mComposerNodeMap);
        // The four ids listed below are kept only when the current mSelectType is one of them.
        if (!isBeauty4Items(mSelectType)) {
            // 依次是亮眼、祛黑眼圈、祛法令纹、美牙
            mComposerNodeMap.remove(135424);
            mComposerNodeMap.remove(135680);
            mComposerNodeMap.remove(135936);
            mComposerNodeMap.remove(136192);
        }

        // 重新选中美颜、美型子素材
        mSelectMap.put(65536, facePos);
        // Puts back the tab picks saved above, after the clear, then resends the nodes and their
        // intensities.
        mSelectMap.put(131072, reshapePos);
        resetEffect(vpIsAlive);

        if (vpIsAlive) {
            refreshVP();
        }
    }

    /**
     * Brings back the state saved by onClose when the backup is enabled. Otherwise it just replays
     * the current maps. In both cases the effects are resent through resetEffect and the pages
     * refreshed when the view exists.
     */
    public void recoverState() {
        boolean vpIsAlive = getView() != null;

        if (!mBackup.isEnable()) {
            resetEffect(vpIsAlive);
            if (vpIsAlive) {
                refreshVP();
            }
            return;
        }

        // Restoring mSelectType makes the seek bar drive the same target it drove before onClose.
        mSelectType = mBackup.getSelectType();
        filterPath = mBackup.getSavedFilterPath();

        // Backup entries are copied into the current maps without clearing them first, so keys
        // missing from the backup keep their present values.
        SparseIntArray selectMap = mBackup.getSelectMap();
        SparseArray<Float> progressMap = mBackup.getProgressMap();
        for (int i = 0; i < selectMap.size(); i++) {
            int k = selectMap.keyAt(i);
            mSelectMap.put(k, selectMap.get(k));
        }
        for (int i = 0; i < progressMap.size(); i++) {
            int k = progressMap.keyAt(i);
            mProgressMap.put(k, progressMap.get(k));
        }

        // Sends the restored state to the listener. The stored filter path is applied inside
        // resetEffect.
        resetEffect(vpIsAlive);

        if (vpIsAlive) {
            refreshVP();
        }
    }

    /**
     * Resends the full node list, then replays each node's intensity by pointing mSelectType at
     * that node and dispatching without UI updates. After that it applies the filter and puts
     * mSelectType back.
     */
    private void resetEffect(boolean vpIsAlive) {
        final int backupType = mSelectType;

        // The node list goes out before any intensity, so each node exists on the listener side
        // when its value arrives.
        updateComposerNodes();
        for (int i = 0; i < mComposerNodeMap.size(); i++) {
            ComposerNode node = mComposerNodeMap.valueAt(i);
            // 过滤不可设置强度的类型
            if (mPresenter.hasIntensity(node.id)) {
                mSelectType = node.id;
                dispatchProgress(node.value, false);
                // vp还开着并且是当前选中特效时，重新设置Progress
                if (vpIsAlive && mSelectType == backupType) {
                    mSeekBar.setProgress(Math.round(node.value * 100));
                }
            }
        }
        updateFilter(filterPath);
        // Filter intensity comes from key 327680, or 0 when it is missing, and is sent only when a
        // filter path is set.
        if (!TextUtils.isEmpty(filterPath)) {
            updateFilterIntensity(mProgressMap.get(327680, 0f));
        }
        // Needed because the loop above left mSelectType on the last node it replayed.
        mSelectType = backupType;
    }

    /**
     * Calls refreshUI on each child that is a BeautyFaceFragment or FilterFragment, so they redraw
     * from the maps after a reset or restore.
     */
    private void refreshVP() {
        for (Fragment fragment : mFragmentList) {
            if (fragment instanceof BeautyFaceFragment) {
                ((BeautyFaceFragment) fragment).refreshUI();
            } else if (fragment instanceof FilterFragment) {
                ((FilterFragment) fragment).refreshUI();
            }
        }
    }

    /**
     * The presenter turns the node map into the string array that the listener receives.
     */
    private void updateComposerNodes() {
        updateComposerNodes(mPresenter.generateComposerNodes(mComposerNodeMap));
    }

    /**
     * Like the other helpers below, it returns quietly without a listener. Changes made in the
     * meantime stay only in the maps until something replays them.
     */
    private void updateComposerNodes(String[] nodes) {
        if (getCallback() == null) {
            return;
        }
        getCallback().updateComposeNodes(nodes);
    }

    /**
     * Sends one node's current value. The node must already be in the list sent by
     * updateComposerNodes.
     */
    private void updateNodeIntensity(ComposerNode node) {
        if (getCallback() == null) {
            return;
        }
        getCallback().updateComposeNodeIntensity(node);
    }

    /**
     * "" or null becomes a null File, which tells the listener to remove the filter.
     */
    private void updateFilter(String filterPath) {
        if (getCallback() == null) {
            return;
        }
        getCallback().onFilterSelected(TextUtils.isEmpty(filterPath) ? null : new File(filterPath));
    }

    /**
     * Sends the filter intensity. dispatchProgress calls it for the filter key, and resetEffect
     * calls it after a restore.
     */
    private void updateFilterIntensity(float intensity) {
        if (getCallback() == null) {
            return;
        }
        getCallback().onFilterValueChanged(intensity);
    }

    /**
     * Passes the effect on/off switch straight to the listener.
     */
    public void setEffectOn(boolean isOn) {
        if (getCallback() == null) {
            return;
        }
        getCallback().setEffectOn(isOn);
    }

    @Override
    public void onClick(View v) {
    }

    private void closeBeautyFace() {
        closeEffect(65536);
    }

    private void closeBeautyBody() {
        closeEffect(196608);
    }

    private void closeBeautyReshape() {
        closeEffect(131072);
    }

    private void closeMakeup() {
        closeEffect(262144);
        closeEffect(393216);
    }

    /**
     * 移除该类型的所有特效、进度和选中状态，并刷新对应页面
     */
    private void closeEffect(int type) {
        // The presenter removes every node, progress entry and selection belonging to the type.
        // Then the smaller node list is sent and the bar is set to 0.
        mPresenter.removeNodesOfType(mComposerNodeMap, type);
        mPresenter.removeProgressInMap(mProgressMap, type);
        mPresenter.removeTypeInMap(mSelectMap, type);

        updateComposerNodes();
        mSeekBar.setProgress(0);

        // Only types that have a tab produce a page to refresh. For other types
        // getFragmentWithType returns null and no page is refreshed.
        Fragment fragment = getFragmentWithType(type);
        if (fragment instanceof BeautyFaceFragment) {
            ((BeautyFaceFragment) fragment).refreshUI();
        } else if (fragment instanceof FilterFragment) {
            ((FilterFragment) fragment).refreshUI();
        }
    }

    /**
     * INVISIBLE keeps the bar's layout space, so the panel does not jump when it is hidden.
     */
    private void showOrHideProgressBar(boolean isShow) {
        mSeekBar.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Registers this fragment as the callback, so picks in the new page arrive at onOptionSelect.
     */
    private Fragment generateMakeupOptionFragment() {
        return new MakeupOptionFragment().setCallback(this);
    }

    /**
     * Maps a tab index to its type key. For example, POSITION_FILTER gives 327680, and an unknown
     * index gives 0.
     */
    private int positionToType(int position) {
        if (position == POSITION_BEAUTY)
            return 65536;
        else if (position == POSITION_RESHAPE)
            return 131072;
        else if (position == POSITION_FILTER)
            return 327680;
        else if (position == POSITION_STICKER)
            return StickerContract.TYPE_STICKER;
        else
            return 0;
    }

    /**
     * Inverse of positionToType: it finds the page for a type key and returns null for unknown
     * keys or before initVP has filled the list.
     */
    private Fragment getFragmentWithType(int type) {
        if (mFragmentList == null) {
            return null;
        }
        int position = -1;
        switch (type) {
            case 131072:
                position = POSITION_RESHAPE;
                break;
            case 327680:
                position = POSITION_FILTER;
                break;
            case 65536:
                position = POSITION_BEAUTY;
                break;
            case StickerContract.TYPE_STICKER:
                position = POSITION_STICKER;
                break;
        }
        // Index check against the list size, so an unmatched type, which leaves the position at
        // -1, returns null.
        return position >= 0 && position < mFragmentList.size() ? mFragmentList.get(position) : null;
    }

    /**
     * Listener contract covering the node list, per-node intensity, filter file (null to clear)
     * and intensity, sticker file, default reset and the on/off switch.
     */
    public interface IEffectCallback {

        void onDefaultClick();

        void updateComposeNodes(String[] nodes);

        void updateComposeNodeIntensity(ComposerNode node);

        void setEffectOn(boolean isOn);

        void onFilterSelected(File file);

        void onFilterValueChanged(float intensity);

        void updateStickerNodes(File file);
    }

    /**
     * Single-method contract for pages that can redraw themselves.
     */
    public interface IRefreshFragment {
        void refreshUI();
    }

    /**
     * Reads each node's starting intensity from preferences, with a fallback, puts it into
     * mProgressMap under the node id, and builds one node per id with that value. Each map key
     * matches the node's own id, which resetEffect depends on when it dispatches by node.id.
     */
    private void initDefaultValues() {
        //face smooth
        float smoothValue = sp.getFloat("byte_dance_smooth_value", 0.7f);
        mProgressMap.put(65792, smoothValue);
        //face whiten
        float whitenValue = sp.getFloat("byte_dance_whiten_value", 0.33f);
        mProgressMap.put(66048, whitenValue);
        //face sharp
        float sharpValue = sp.getFloat("byte_dance_sharpen_value", 0.45f);
        mProgressMap.put(66304, sharpValue);

        //reshape cheek reshape 瘦脸
        float cheekReshapeValue = sp.getFloat("byte_dance_cheek_reshape_value", 0.45f);
        mProgressMap.put(131328, cheekReshapeValue);
        //reshape faceCut 窄脸
        float faceCutValue = sp.getFloat("byte_dance_face_cut_value", 0.0f);
        mProgressMap.put(132096, faceCutValue);
        //reshape faceSmall 小脸
        float faceSmallValue = sp.getFloat("byte_dance_face_small_value", 0.0f);
        mProgressMap.put(131840, faceSmallValue);
        //reshape eyeReshape 大眼
        float eyeReshapeValue = sp.getFloat("byte_dance_eye_reshape_value", 0.45f);
        mProgressMap.put(131584, eyeReshapeValue);
        //reshape eyeRotate 眼角度
        float eyeRotateValue = sp.getFloat("reshape_eye_rotate", 0.0f);
        mProgressMap.put(133888, eyeRotateValue);
        //reshape cheek 瘦颧骨
        float cheekValue = sp.getFloat("reshape_cheek", 0.2f);
        mProgressMap.put(132352, cheekValue);
        //reshape jaw 下颌骨
        float jawValue = sp.getFloat("reshape_jaw", 0.4f);
        mProgressMap.put(132608, jawValue);
        //reshape noseLean 瘦鼻
        float noseLeanValue = sp.getFloat("byte_dance_nose_lean_value", 0.2f);
        mProgressMap.put(132864, noseLeanValue);
        //reshape noseLong 长鼻
        float noseLongValue = sp.getFloat("reshape_nose_long", 0.0f);
        mProgressMap.put(133120, noseLongValue);
        //reshape chin 下巴
        float chinValue = sp.getFloat("byte_dance_chin_value", 0.0f);
        mProgressMap.put(133376, chinValue);
        //reshape forehead 额头
        float foreheadValue = sp.getFloat("byte_dance_forehead_value", 0.0f);
        mProgressMap.put(133632, foreheadValue);

        //reshape mouthZoom 嘴形
        float mouthZoomValue = sp.getFloat("byte_dance_mouth_zoom_value", 0.15f);
        mProgressMap.put(134144, mouthZoomValue);
        //reshape mouthSmile 微笑嘴角
        float mouthSmileValue = sp.getFloat("reshape_mouth_smile", 0.0f);
        mProgressMap.put(134400, mouthSmileValue);
        //reshape eyeSpacing 眼间距
        float eyeSpacingValue = sp.getFloat("reshape_eye_spacing", 0.15f);
        mProgressMap.put(134656, eyeSpacingValue);
        //reshape eyeMove 眼睛位置
        float eyeMoveValue = sp.getFloat("reshape_eye_move", 0.0f);
        mProgressMap.put(134912, eyeMoveValue);
        //reshape mouthMove 嘴巴位置
        float mouthMoveValue = sp.getFloat("reshape_mouth_move", 0.0f);
        mProgressMap.put(135168, mouthMoveValue);

        //reshape brightenEye 亮眼
        float brightenEyeValue = sp.getFloat("reshape_brighten_eye", 0.0f);
        mProgressMap.put(135424, brightenEyeValue);
        //reshape removePouch 去黑眼圈
        float removePouchValue = sp.getFloat("reshape_remove_pouch", 0.0f);
        mProgressMap.put(135680, removePouchValue);
        //reshape smileFolds 去法令纹
        float smileFoldsValue = sp.getFloat("reshape_smile_folds", 0.0f);
        mProgressMap.put(135936, smileFoldsValue);
        //reshape whitenTeeth 美牙
        float whitenTeethValue = sp.getFloat("reshape_whiten_teeth", 0.0f);
        mProgressMap.put(136192, whitenTeethValue);

        //reshape singleToDoubleEyelid 单眼皮变双眼皮
        float singleToDoubleEyelidValue = sp.getFloat("reshape_single_to_double_eyelid", 0.0f);
        mProgressMap.put(136448, singleToDoubleEyelidValue);
        //reshape eyePlump 卧蚕
        float eyePlumpValue = Preferences.getInstance().getFloat("reshape_eye_plump", 0.35f);
        mProgressMap.put(136704, eyePlumpValue);

        // The beauty tab starts on the node with id 65792 and the reshape tab on 131328. These are
        // the values stored under each tab key.
        mSelectMap.put(65536, 65792);
        mSelectMap.put(131072, 131328);

        // Each node pairs its id with two name strings and its starting value, which is the same
        // value stored in mProgressMap above.
        ComposerNode smoothNode = new ComposerNode(65792, "beauty_Android_live", "smooth", smoothValue);
        mComposerNodeMap.put(65792, smoothNode);
        ComposerNode whitenNode = new ComposerNode(66048, "beauty_Android_live", "whiten", whitenValue);
        mComposerNodeMap.put(66048, whitenNode);
        ComposerNode sharpNode = new ComposerNode(66304, "beauty_Android_live", "sharp", sharpValue);
        mComposerNodeMap.put(66304, sharpNode);
        ComposerNode cheekReshapeNode = new ComposerNode(131328, "reshape_live", "Internal_Deform_Overall", cheekReshapeValue);  //瘦脸
        mComposerNodeMap.put(131328, cheekReshapeNode);
        ComposerNode faceCutNode = new ComposerNode(132096, "reshape_live", "Internal_Deform_CutFace", faceCutValue);  //窄脸
        mComposerNodeMap.put(132096, faceCutNode);
        ComposerNode faceSmallNode = new ComposerNode(131840, "reshape_live", "Internal_Deform_Face", faceSmallValue);  //小脸
        mComposerNodeMap.put(131840, faceSmallNode);
        ComposerNode eyeReshapeNode = new ComposerNode(131584, "reshape_live", "Internal_Deform_Eye", eyeReshapeValue);  //大眼
        mComposerNodeMap.put(131584, eyeReshapeNode);
        ComposerNode eyeRotateNode = new ComposerNode(133888, "reshape_live", "Internal_Deform_RotateEye", eyeRotateValue);  //眼睛角度
        mComposerNodeMap.put(133888, eyeRotateNode);
        ComposerNode cheekNode = new ComposerNode(132352, "reshape_live", "Internal_Deform_Zoom_Cheekbone", cheekValue);  //瘦颧骨
        mComposerNodeMap.put(132352, cheekNode);
        ComposerNode jawNode = new ComposerNode(132608, "reshape_live", "Internal_Deform_Zoom_Jawbone", jawValue);  //下颌骨 大小
        mComposerNodeMap.put(132608, jawNode);
        ComposerNode noseLeanNode = new ComposerNode(132864, "reshape_live", "Internal_Deform_Nose", noseLeanValue);  //瘦鼻
        mComposerNodeMap.put(132864, noseLeanNode);
        ComposerNode noseLongNode = new ComposerNode(133120, "reshape_live", "Internal_Deform_MovNose", noseLongValue);  //长鼻
        mComposerNodeMap.put(133120, noseLongNode);
        ComposerNode chinNode = new ComposerNode(133376, "reshape_live", "Internal_Deform_Chin", chinValue);  //下巴
        mComposerNodeMap.put(133376, chinNode);
        ComposerNode foreheadNode = new ComposerNode(133632, "reshape_live", "Internal_Deform_Forehead", foreheadValue);  //额头
        mComposerNodeMap.put(133632, foreheadNode);

        ComposerNode mouthZoomNode = new ComposerNode(134144, "reshape_live", "Internal_Deform_ZoomMouth", mouthZoomValue);  //嘴形
        mComposerNodeMap.put(134144, mouthZoomNode);
        ComposerNode mouthSmileNode = new ComposerNode(134400, "reshape_live", "Internal_Deform_MouthCorner", mouthSmileValue);  //微笑嘴角
        mComposerNodeMap.put(134400, mouthSmileNode);
        ComposerNode eyeSpacingNode = new ComposerNode(134656, "reshape_live", "Internal_Eye_Spacing", eyeSpacingValue);  //眼间距
        mComposerNodeMap.put(134656, eyeSpacingNode);
        ComposerNode eyeMoveNode = new ComposerNode(134912, "reshape_live", "Internal_Deform_Eye_Move", eyeMoveValue);  //眼睛位置
        mComposerNodeMap.put(134912, eyeMoveNode);
        ComposerNode mouthMoveNode = new ComposerNode(135168, "reshape_live", "Internal_Deform_MovMouth", mouthMoveValue);  //嘴巴位置
        mComposerNodeMap.put(135168, mouthMoveNode);

        // These four ids are the ones isBeauty4Items matches and onDefaultClick may remove.
        ComposerNode brightenEyeNode = new ComposerNode(135424, "beauty_4Items", "BEF_BEAUTY_BRIGHTEN_EYE", brightenEyeValue);  //亮眼
        mComposerNodeMap.put(135424, brightenEyeNode);
        ComposerNode removePouchNode = new ComposerNode(135680, "beauty_4Items", "BEF_BEAUTY_REMOVE_POUCH", removePouchValue);  //去黑眼圈
        mComposerNodeMap.put(135680, removePouchNode);
        ComposerNode smileFoldsNode = new ComposerNode(135936, "beauty_4Items", "BEF_BEAUTY_SMILES_FOLDS", smileFoldsValue);  //去法令细纹
        mComposerNodeMap.put(135936, smileFoldsNode);
        ComposerNode whitenTeethNode = new ComposerNode(136192, "beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", whitenTeethValue);  //美牙
        mComposerNodeMap.put(136192, whitenTeethNode);

        // Last two reshape nodes. Their ids, 136448 and 136704, also appear in
        // resetBeautyShapeDefault.
        ComposerNode singleToDoubleEyelidNode = new ComposerNode(136448, "beauty_eye_surgery", "BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", singleToDoubleEyelidValue);  //单眼皮变双眼皮
        mComposerNodeMap.put(136448, singleToDoubleEyelidNode);
        ComposerNode eyePlumpNode = new ComposerNode(136704, "beauty_eye_surgery", "BEF_BEAUTY_EYE_PLUMP", eyePlumpValue);  //卧蚕
        mComposerNodeMap.put(136704, eyePlumpNode);
    }


    /**
     * 美型重置按钮点击
     */
    private void resetBeautyShapeDefault() {

        // Runs when the reshape reset entry is picked. It rebuilds the reshape list from stored
        // preference values, selects index 1, and replaces every reshape node and progress value
        // before resending them. Without a context or a reshape child it does nothing.
        if (getContext() == null || shapeFragment == null) {
            return;
        }
        List<ButtonItem> list = new ArrayList<>();

        // The reset entry goes at index 0 with node id -1, which the reshape callback sends back
        // to this method. Every real item then starts at index 1.
        list.add(new ButtonItem(R.drawable.icon_beauty_reset, "重置", new ComposerNode(-1)));
        float cheekReshapeValue = Preferences.getInstance().getFloat("byte_dance_cheek_reshape_value", 0.45f);
        list.add(new ButtonItem(R.drawable.ic_beauty_cheek_reshape, "瘦脸", new ComposerNode(131328, "reshape_live", "Internal_Deform_Overall", cheekReshapeValue)));
        float faceCutValue = Preferences.getInstance().getFloat("byte_dance_face_cut_value", 0.0f);
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_face_cut, "窄脸", new ComposerNode(132096, "reshape_live", "Internal_Deform_CutFace", faceCutValue)));
        float faceSmallValue = Preferences.getInstance().getFloat("byte_dance_face_small_value", 0.0f);
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_face_small, "小脸", new ComposerNode(131840, "reshape_live", "Internal_Deform_Face", faceSmallValue)));
        float eyeReshapeValue = Preferences.getInstance().getFloat("byte_dance_eye_reshape_value", 0.45f);
        list.add(new ButtonItem(R.drawable.ic_beauty_eye_reshape, "大眼", new ComposerNode(131584, "reshape_live", "Internal_Deform_Eye", eyeReshapeValue)));
        float eyeRotateValue = Preferences.getInstance().getFloat("reshape_eye_rotate", 0.0f);
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_eye_rotate, "眼角度", new ComposerNode(133888, "reshape_live", "Internal_Deform_RotateEye", eyeRotateValue)));
        float cheekValue = Preferences.getInstance().getFloat("reshape_cheek", 0.2f);
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_cheek, "瘦颧骨", new ComposerNode(132352, "reshape_live", "Internal_Deform_Zoom_Cheekbone", cheekValue)));
        float jawValue = Preferences.getInstance().getFloat("reshape_jaw", 0.4f);
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_jaw, "下颌骨", new ComposerNode(132608, "reshape_live", "Internal_Deform_Zoom_Jawbone", jawValue)));
        float noseLeanValue = Preferences.getInstance().getFloat("byte_dance_nose_lean_value", 0.2f);
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_nose_lean, "瘦鼻", new ComposerNode(132864, "reshape_live", "Internal_Deform_Nose", noseLeanValue)));
        float noseLongValue = Preferences.getInstance().getFloat("reshape_nose_long", 0.0f);
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_nose_long, "长鼻", new ComposerNode(133120, "reshape_live", "Internal_Deform_MovNose", noseLongValue)));
        float chinValue = Preferences.getInstance().getFloat("byte_dance_chin_value", 0.0f);
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_chin, "下巴", new ComposerNode(133376, "reshape_live", "Internal_Deform_Chin", chinValue)));
        float foreheadValue = Preferences.getInstance().getFloat("byte_dance_forehead_value", 0.0f);
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_forehead, "额头", new ComposerNode(133632, "reshape_live", "Internal_Deform_Forehead", foreheadValue)));

        float mouthZoomValue = Preferences.getInstance().getFloat("byte_dance_mouth_zoom_value", 0.15f);
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_mouth_zoom, "嘴型", new ComposerNode(134144, "reshape_live", "Internal_Deform_ZoomMouth", mouthZoomValue)));
        float mouthSmileValue = Preferences.getInstance().getFloat("reshape_mouth_smile", 0.0f);
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_mouth_smile, "微笑", new ComposerNode(134400, "reshape_live", "Internal_Deform_MouthCorner", mouthSmileValue)));
        float eyeSpacingValue = Preferences.getInstance().getFloat("reshape_eye_spacing", 0.15f);
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_eye_space, "眼距", new ComposerNode(134656, "reshape_live", "Internal_Eye_Spacing", eyeSpacingValue)));
        float eyeMoveValue =  Preferences.getInstance().getFloat("reshape_eye_move", 0.0f);
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_eye_move, "眼移动", new ComposerNode(134912, "reshape_live", "Internal_Deform_Eye_Move", eyeMoveValue)));
        float mouthMoveValue =  Preferences.getInstance().getFloat("reshape_mouth_move", 0.0f);
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_mouth_move, "缩人中", new ComposerNode(135168, "reshape_live", "Internal_Deform_MovMouth", mouthMoveValue)));

        float brightenEyeValue = Preferences.getInstance().getFloat("reshape_brighten_eye", 0.0f);
        list.add(new ButtonItem(R.drawable.ic_beauty_brighten_eye, "亮眼", new ComposerNode(135424, "beauty_4Items", "BEF_BEAUTY_BRIGHTEN_EYE", brightenEyeValue)));
        float removePouchValue = Preferences.getInstance().getFloat("reshape_remove_pouch", 0.0f);
        list.add(new ButtonItem(R.drawable.ic_beauty_remove_pouch, "黑眼圈", new ComposerNode(135680, "beauty_4Items", "BEF_BEAUTY_REMOVE_POUCH", removePouchValue)));
        float smileFoldsValue = Preferences.getInstance().getFloat("reshape_smile_folds", 0.0f);
        list.add(new ButtonItem(R.drawable.ic_beauty_smile_folds, "法令纹", new ComposerNode(135936, "beauty_4Items", "BEF_BEAUTY_SMILES_FOLDS", smileFoldsValue)));
        float whitenTeethValue = Preferences.getInstance().getFloat("reshape_whiten_teeth", 0.0f);
        list.add(new ButtonItem(R.drawable.ic_beauty_whiten_teeth, "白牙", new ComposerNode(136192, "beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", whitenTeethValue)));

        float singleToDoubleEyelidValue = Preferences.getInstance().getFloat("reshape_single_to_double_eyelid", 0.0f);
        list.add(new ButtonItem(R.drawable.ic_beauty_double_eyelid, "双眼皮", new ComposerNode(136448, "beauty_eye_surgery", "BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", singleToDoubleEyelidValue)));
        float eyePlumpValue = Preferences.getInstance().getFloat("reshape_eye_plump", 0.35f);
        list.add(new ButtonItem(R.drawable.ic_beauty_eye_plump, "卧蚕", new ComposerNode(136704, "beauty_eye_surgery", "BEF_BEAUTY_EYE_PLUMP", eyePlumpValue)));

        // The list is installed with selection 1, and the index-1 item is then read back and
        // clicked so the bar and label show its value.
        shapeFragment.setItemList(list, 1);
        shapeItem = shapeFragment.getPosition_1();
        if (shapeItem != null) {
            int progress = (int) ((shapeItem.node.value) * 100);
            mSeekBar.setProgress(progress);
            effectPercent.setText(progress + "%");
            shapePosition = 1;
            shapeFragment.onItemClick(shapeItem, shapePosition);
        }
        // Set again outside the null check, so the index is 1 even when no item came back.
        shapePosition = 1;

        // Progress values return to the stored preference values, or the fallbacks when nothing is
        // stored, overwriting any drag made since.
        mProgressMap.put(131328, cheekReshapeValue);
        mProgressMap.put(132096, faceCutValue);
        mProgressMap.put(131840, faceSmallValue);
        mProgressMap.put(131584, eyeReshapeValue);
        mProgressMap.put(133888, eyeRotateValue);
        mProgressMap.put(132352, cheekValue);
        mProgressMap.put(132608, jawValue);
        mProgressMap.put(132864, noseLeanValue);
        mProgressMap.put(133120, noseLongValue);
        mProgressMap.put(133376, chinValue);
        mProgressMap.put(133632, foreheadValue);
        mProgressMap.put(134144, mouthZoomValue);
        mProgressMap.put(134400, mouthSmileValue);
        mProgressMap.put(134656, eyeSpacingValue);
        mProgressMap.put(134912, eyeMoveValue);
        mProgressMap.put(135168, mouthMoveValue);
        mProgressMap.put(135424, brightenEyeValue);
        mProgressMap.put(135680, removePouchValue);
        mProgressMap.put(135936, smileFoldsValue);
        mProgressMap.put(136192, whitenTeethValue);
        mProgressMap.put(136448, singleToDoubleEyelidValue);
        mProgressMap.put(136704, eyePlumpValue);

        // New node instances replace the ones in the map, so later drags change these rather than
        // the nodes held before the reset.
        ComposerNode cheekReshapeNode = new ComposerNode(131328, "reshape_live", "Internal_Deform_Overall", cheekReshapeValue);
        mComposerNodeMap.put(131328, cheekReshapeNode);
        ComposerNode faceCutNode = new ComposerNode(132096, "reshape_live", "Internal_Deform_CutFace", faceCutValue);
        mComposerNodeMap.put(132096, faceCutNode);
        ComposerNode faceSmallNode = new ComposerNode(131840, "reshape_live", "Internal_Deform_Face", faceSmallValue);
        mComposerNodeMap.put(131840, faceSmallNode);
        ComposerNode eyeReshapeNode = new ComposerNode(131584, "reshape_live", "Internal_Deform_Eye", eyeReshapeValue);
        mComposerNodeMap.put(131584, eyeReshapeNode);
        ComposerNode eyeRotateNode = new ComposerNode(133888, "reshape_live", "Internal_Deform_RotateEye", eyeRotateValue);
        mComposerNodeMap.put(133888, eyeRotateNode);
        ComposerNode cheekNode = new ComposerNode(132352, "reshape_live", "Internal_Deform_Zoom_Cheekbone", cheekValue);
        mComposerNodeMap.put(132352, cheekNode);
        ComposerNode jawNode = new ComposerNode(132608, "reshape_live", "Internal_Deform_Zoom_Jawbone", jawValue);
        mComposerNodeMap.put(132608, jawNode);
        ComposerNode noseLeanNode = new ComposerNode(132864, "reshape_live", "Internal_Deform_Nose", noseLeanValue);
        mComposerNodeMap.put(132864, noseLeanNode);
        ComposerNode noseLongNode = new ComposerNode(133120, "reshape_live", "Internal_Deform_MovNose", noseLongValue);
        mComposerNodeMap.put(133120, noseLongNode);
        ComposerNode chinNode = new ComposerNode(133376, "reshape_live", "Internal_Deform_Chin", chinValue);
        mComposerNodeMap.put(133376, chinNode);
        ComposerNode foreheadNode = new ComposerNode(133632, "reshape_live", "Internal_Deform_Forehead", foreheadValue);
        mComposerNodeMap.put(133632, foreheadNode);
        ComposerNode mouthZoomNode = new ComposerNode(134144, "reshape_live", "Internal_Deform_ZoomMouth", mouthZoomValue);
        mComposerNodeMap.put(134144, mouthZoomNode);
        ComposerNode mouthSmileNode = new ComposerNode(134400, "reshape_live", "Internal_Deform_MouthCorner", mouthSmileValue);
        mComposerNodeMap.put(134400, mouthSmileNode);
        ComposerNode eyeSpacingNode = new ComposerNode(134656, "reshape_live", "Internal_Eye_Spacing", eyeSpacingValue);
        mComposerNodeMap.put(134656, eyeSpacingNode);
        ComposerNode eyeMoveNode = new ComposerNode(134912, "reshape_live", "Internal_Deform_Eye_Move", eyeMoveValue);
        mComposerNodeMap.put(134912, eyeMoveNode);
        ComposerNode mouthMoveNode = new ComposerNode(135168, "reshape_live", "Internal_Deform_MovMouth", mouthMoveValue);
        mComposerNodeMap.put(135168, mouthMoveNode);
        ComposerNode brightenEyeNode = new ComposerNode(135424, "beauty_4Items", "BEF_BEAUTY_BRIGHTEN_EYE", brightenEyeValue);
        mComposerNodeMap.put(135424, brightenEyeNode);
        ComposerNode removePouchNode = new ComposerNode(135680, "beauty_4Items", "BEF_BEAUTY_REMOVE_POUCH", removePouchValue);
        mComposerNodeMap.put(135680, removePouchNode);
        ComposerNode smileFoldsNode = new ComposerNode(135936, "beauty_4Items", "BEF_BEAUTY_SMILES_FOLDS", smileFoldsValue);
        mComposerNodeMap.put(135936, smileFoldsNode);
        ComposerNode whitenTeethNode = new ComposerNode(136192, "beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", whitenTeethValue);
        mComposerNodeMap.put(136192, whitenTeethNode);
        ComposerNode singleToDoubleEyelidNode = new ComposerNode(136448, "beauty_eye_surgery", "BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", singleToDoubleEyelidValue);
        mComposerNodeMap.put(136448, singleToDoubleEyelidNode);
        ComposerNode eyePlumpNode = new ComposerNode(136704, "beauty_eye_surgery", "BEF_BEAUTY_EYE_PLUMP", eyePlumpValue);
        mComposerNodeMap.put(136704, eyePlumpNode);
        // The node list is sent first, then each reshape intensity, so the listener holds every
        // node before its value arrives.
        updateComposerNodes();
        updateNodeIntensity(cheekReshapeNode);
        updateNodeIntensity(faceCutNode);
        updateNodeIntensity(faceSmallNode);
        updateNodeIntensity(eyeReshapeNode);
        updateNodeIntensity(eyeRotateNode);
        updateNodeIntensity(cheekNode);
        updateNodeIntensity(jawNode);
        updateNodeIntensity(noseLeanNode);
        updateNodeIntensity(noseLongNode);
        updateNodeIntensity(chinNode);
        updateNodeIntensity(foreheadNode);
        updateNodeIntensity(mouthZoomNode);
        updateNodeIntensity(mouthSmileNode);
        updateNodeIntensity(eyeSpacingNode);
        updateNodeIntensity(eyeMoveNode);
        updateNodeIntensity(mouthMoveNode);

        updateNodeIntensity(brightenEyeNode);
        updateNodeIntensity(removePouchNode);
        updateNodeIntensity(smileFoldsNode);
        updateNodeIntensity(whitenTeethNode);
        updateNodeIntensity(singleToDoubleEyelidNode);
        updateNodeIntensity(eyePlumpNode);
    }

    /**
     * 美颜重置按钮点击
     */
    private void resetBeautyFaceDefault() {
        // Runs when the beauty reset entry is picked. Unlike the reshape reset, it uses the fixed
        // values 0.7, 0.33 and 0.45 rather than the stored preferences, and then resends the three
        // beauty nodes.
        if (getContext() == null || faceFragment == null) {
            return;
        }
        // Capacity 4 matches the reset entry plus the three beauty items.
        List<ButtonItem> list = new ArrayList<>(4);

        list.add(new ButtonItem(R.drawable.icon_beauty_reset, getContext().getString(R.string.setting_reset), new ComposerNode(-1)));
        list.add(new ButtonItem(R.drawable.ic_byte_smooth, getContext().getString(R.string.beauty_face_smooth), new ComposerNode(65792, "beauty_Android_live", "smooth", 0.7f)));
        list.add(new ButtonItem(R.drawable.ic_byte_whiten, getContext().getString(R.string.beauty_face_whiten), new ComposerNode(66048, "beauty_Android_live", "whiten", 0.33f)));
        list.add(new ButtonItem(R.drawable.ic_byte_reshapen, getContext().getString(R.string.beauty_face_sharpen), new ComposerNode(66304, "beauty_Android_live", "sharp", 0.45f)));

        // Index 1 becomes the selection, and its item is clicked below so the bar shows its value;
        // for example, 0.5 would show 50.
        faceFragment.setItemList(list, 1);
        faceItem = faceFragment.getPosition_1();
        if (faceItem != null) {
            int progress = (int) ((faceItem.node.value) * 100);
            mSeekBar.setProgress(progress);
            effectPercent.setText(progress + "%");
            facePosition = 1;
            faceFragment.onItemClick(faceItem, facePosition);
        }

        facePosition = 1;

        // Progress is reset to the same fixed values used for the new nodes below.
        mProgressMap.put(65792, 0.7f);
        mProgressMap.put(66048, 0.33f);
        mProgressMap.put(66304, 0.45f);

        ComposerNode smoothNode = new ComposerNode(65792, "beauty_Android_live", "smooth", 0.7f);
        mComposerNodeMap.put(65792, smoothNode);
        ComposerNode whitenNode = new ComposerNode(66048, "beauty_Android_live", "whiten", 0.33f);
        mComposerNodeMap.put(66048, whitenNode);
        ComposerNode sharpNode = new ComposerNode(66304, "beauty_Android_live", "sharp", 0.45f);
        mComposerNodeMap.put(66304, sharpNode);
        // The node list is sent before each intensity, following the same order as
        // resetBeautyShapeDefault.
        updateComposerNodes();
        updateNodeIntensity(smoothNode);
        updateNodeIntensity(whitenNode);
        updateNodeIntensity(sharpNode);
    }

    /**
     * Matches exactly the four ids that onDefaultClick removes when the current selection is none
     * of them.
     */
    private boolean isBeauty4Items(int type) {
        return type == 135424
                || type == 135680
                || type == 135936
                || type == 136192;
    }
}
