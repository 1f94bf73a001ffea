/*
 * Builds the live room's vertical right-side menu from a locally saved order list. init inflates
 * one detached view for each menu entry and wires most of their clicks to the shared
 * LiveRightMenuClickListener. sortViews later empties the layout and re-adds only the entries that
 * the saved order names and that the room state allows. The gift wall is the exception: it is set
 * up only when sortViews adds it, and its click opens a web page itself. Each click checks for a
 * listener when it fires, so the listener can be set at any time, and clicks before then do
 * nothing. Callers reach several child views, such as the mic button and the solo tips, through
 * public fields once the layout is constructed.
 */
package com.valvivio.video.view_new;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.qzsoup.R;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.link_mic.MicLivingButton;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.view.GuideTipView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <pre>
 *     desc   : 右侧菜单需要根据配置项来展示。
 * </pre>
 */
public class LiveRightMenuLayout extends LinearLayout {

    //连麦布局
    public View layoutMicrophone;
    //密聊布局
    public View mSoloContainer;
    //半屏游戏布局
    private View halfGameLayout;
    //h5活动布局
    private View h5Layout;
    /**
     * First-charge reward entry. The whole layout is clickable and forwards to recieveReward.
     */
    public View rewardLayout;
    /**
     * Red envelope entry. The whole layout is clickable and forwards to envelopClicked.
     */
    private View envelopLayout;
    //h5 最新的礼物墙
    private View h5GiftLayout;

    public MicLivingButton mMicLivingButton;

    public ImageView ivLinkMicrophone;

    public TextView tvMicWaitingCount;

    private AppCompatImageView gameIconIV;

    private AppCompatImageView h5IconIV;

    public ImageView receiveGifIV;

    public GuideTipView iv_tipSoloAnchor; //密聊引导红点
    public GuideTipView iv_tipSoloWatcher; //密聊引导红点
    public ImageView iv_soloAnchor;
    public TextView tv_soloWatcher;

    public View mClickCloseMicView;
    public View mMicPromptLayout;
    public View mMicSomeoneApplyView;

    /**
     * Menu type codes parsed from the saved preference, in display order from top to bottom. The
     * list is refilled on every sortViews call.
     */
    private final List<Integer> orders = new ArrayList<>();

    /**
     * Null until setLiveRightMenuClickListener is called. Every click handler checks it before
     * forwarding.
     */
    private LiveRightMenuClickListener listener;

    public LiveRightMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Each entry is inflated with a null parent, so it stays detached until sortViews adds it.
     * Every inflate and lookup runs here, which makes the public child fields usable as soon as
     * the constructor returns.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutMicrophone = layoutInflater.inflate(R.layout.live_right_menu_microphone, null);
        initMicroPhone();

        mSoloContainer = layoutInflater.inflate(R.layout.live_right_menu_solo, null);
        initSolo();

        halfGameLayout = layoutInflater.inflate(R.layout.live_right_menu_half_game, null);
        initHalfGame();

        h5Layout = layoutInflater.inflate(R.layout.live_right_menu_h5, null);
        initH5();

        rewardLayout = layoutInflater.inflate(R.layout.live_right_menu_reward, null);
        initReward();

        envelopLayout = layoutInflater.inflate(R.layout.live_right_menu_envelop, null);
        initEnvelop();

        // The gift wall inflates the same layout as the H5 entry but as its own instance, so both
        // can be shown at once. It gets no click wiring here; setH5GiftLayout sets its icon and
        // click each time it is added.
        h5GiftLayout = layoutInflater.inflate(R.layout.live_right_menu_h5, null);
    }

    private void initMicroPhone() {
        mMicLivingButton = layoutMicrophone.findViewById(R.id.mb_mic_state);
        ivLinkMicrophone = layoutMicrophone.findViewById(R.id.iv_link_microphone);
        tvMicWaitingCount = layoutMicrophone.findViewById(R.id.tv_count_mic_waiting);
        mMicPromptLayout = layoutMicrophone.findViewById(R.id.rl_mic_prompt);
        mClickCloseMicView = layoutMicrophone.findViewById(R.id.iv_click_close_mic);
        mMicSomeoneApplyView = layoutMicrophone.findViewById(R.id.tv_mic_someone_applying);

        ivLinkMicrophone.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLinkMicrophone();
            }
        });
        mMicLivingButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMicLivingButton();
            }
        });
    }

    /**
     * Checks only the view's own visibility flag. It can return true even when sortViews did not
     * attach the mic entry.
     */
    public boolean isMicroPhoneLayoutVisible() {
        return layoutMicrophone != null && layoutMicrophone.getVisibility() == VISIBLE;
    }

    /**
     * Callbacks for taps on the menu entries. The gift wall does not use them.
     */
    public interface LiveRightMenuClickListener {
        //连麦
        void onLinkMicrophone();

        void onMicLivingButton();

        //密聊
        void soloAnchor();

        void soloWatcher();

        void gameClicked();

        void h5Clicked();

        //领取奖励
        void recieveReward();

        //红包
        void envelopClicked();

    }

    public void setLiveRightMenuClickListener(LiveRightMenuClickListener listener) {
        this.listener = listener;
    }

    private void initSolo() {
        // Replaces mSoloContainer with the inner container view. From here on, the lookups below
        // and sortViews use that view rather than the inflated root.
        mSoloContainer = mSoloContainer.findViewById(R.id.rl_solo_anchor_container);
        iv_soloAnchor = mSoloContainer.findViewById(R.id.iv_soloAnchor);
        tv_soloWatcher = mSoloContainer.findViewById(R.id.tv_soloWatcher);

        iv_tipSoloAnchor = mSoloContainer.findViewById(R.id.tipView_anchorSolo);
        iv_tipSoloWatcher = mSoloContainer.findViewById(R.id.tipView_watchSolo);

        iv_soloAnchor.setOnClickListener(v -> {
            if (listener != null) {
                listener.soloAnchor();
            }
        });
        tv_soloWatcher.setOnClickListener(v -> {
            if (listener != null) {
                listener.soloWatcher();
            }
        });
    }

    private void initHalfGame() {
        gameIconIV = halfGameLayout.findViewById(R.id.half_game_iv);
        gameIconIV.setOnClickListener(v -> {
            if (null != listener) {
                listener.gameClicked();
            }
        });
    }

    private void initH5() {
        h5IconIV = h5Layout.findViewById(R.id.h5_iv);
        h5IconIV.setOnClickListener(v -> {
            if (null != listener) {
                listener.h5Clicked();
            }
        });
    }

    private void initReward() {
        receiveGifIV = rewardLayout.findViewById(R.id.icon_gift_available);
        Glide.with(receiveGifIV).load(R.drawable.icon_gift_available).into(receiveGifIV);
        rewardLayout.setOnClickListener(v -> {
            if (null != listener) {
                listener.recieveReward();
            }
        });
    }

    private void initEnvelop() {
        envelopLayout.setOnClickListener(v -> {
            if (null != listener) {
                listener.envelopClicked();
            }
        });
    }

    // 按本地保存的配置顺序添加菜单布局
    public void sortViews(boolean living, boolean isRecorder, String icon, String url, List<VideoEntity2.LiveRightMenuEntity> list) {
        // Clearing the saved order and all children first makes each call rebuild the menu from
        // scratch, so it can be called again whenever the room state changes.
        orders.clear();
        this.removeAllViews();

        Logger.e("右侧菜单", " ---- sortViews ------");
        // The preference holds a JSON array of type codes. For example, [5,1,2] shows reward, then
        // mic, then private chat, from top to bottom.
        String values = Preferences.getInstance().getString("living_right_menu", "");
        orders.addAll((Collection<Integer>) GsonUtil.fromJson(values, new TypeToken<List<Integer>>() {
        }.getType()));
        Logger.e("右侧菜单", GsonUtil.toJson(orders));
        // With no saved order, the menu stays empty.
        if (orders.isEmpty()) {
            Logger.e("右侧菜单", "orders为空");
            return;
        }

        // One params object serves every entry: wrap content, aligned to the end, with a 7dp top
        // gap. At a density of 3 that gap is 21px.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, this.getContext().getResources().getDisplayMetrics());
        // Codes outside 1 to 7 match no branch and are skipped.
        for (Integer type : orders) {
            // Mic and private chat (types 1 and 2) always show for the anchor, and show for
            // viewers only in a live room.
            if (type == 1) {    // 连麦
                if (isRecorder) {
                    this.addView(layoutMicrophone, params);
                    Logger.e("右侧菜单", "主播端 - 添加【连麦】布局");
                } else {
                    if (living) {
                        this.addView(layoutMicrophone, params);
                        Logger.e("右侧菜单", "客户端直播 - 添加【连麦】布局");
                    } else {
                        Logger.e("右侧菜单", "客户端非直播房间，不 - 添加【连麦】布局");
                    }
                }
            } else if (type == 2) {   //密聊
                if (isRecorder) {
                    this.addView(mSoloContainer, params);
                    Logger.e("右侧菜单", "主播端 - 添加【密聊】布局");
                } else {
                    if (living) {
                        this.addView(mSoloContainer, params);
                        Logger.e("右侧菜单", "添加【密聊】布局");
                    } else {
                        Logger.e("右侧菜单", "客户端非直播房间，不 - 添加【密聊】布局");
                    }
                }
            } else if (type == 3) {   //半屏游戏
                // Game and H5 (types 3 and 4) need a viewer in a live room plus a non-empty icon
                // or url. That image is loaded into the entry's icon before the entry is added.
                if (isRecorder || !living || TextUtils.isEmpty(icon)) {
                    Logger.e("右侧菜单", "主播端、非直播房间不要 --> 【半屏游戏】布局");
                } else {
                    Glide.with(gameIconIV.getContext()).load(icon).into(gameIconIV);
                    this.addView(halfGameLayout, params);
                    Logger.e("右侧菜单", "添加【半屏游戏】布局");
                }
            } else if (type == 4) {   //h5
                if (isRecorder || !living || TextUtils.isEmpty(url)) {
                    Logger.e("右侧菜单", "主播端、非直播间不要 --> 【h5活动】布局");
                } else {
                    Glide.with(h5IconIV.getContext()).load(url).into(h5IconIV);
                    this.addView(h5Layout, params);
                    Logger.e("右侧菜单", "添加【h5活动】布局");
                }
            } else if (type == 5) { //首充
                // The reward (type 5) is hidden only from the anchor. Viewers get it whether or
                // not the room is live.
                if (isRecorder) {
                    Logger.e("右侧菜单", "主播端不要 --> 【首充】布局");
                } else {
                    this.addView(rewardLayout, params);
                    Logger.e("右侧菜单", "添加【首充】布局");
                }
            } else if (type == 6) { //红包
                if (isRecorder || !living) {
                    Logger.e("右侧菜单", "主播端、非直播房间不要 --> 【红包】布局");
                } else {
                    this.addView(envelopLayout, params);
                    Logger.e("右侧菜单", "添加【红包】布局");
                }
            } else if (type == 7) {//礼物墙
                //后台接口存在且不能是主播端，非直播间和没有地址不展示
                if (!isRecorder && living && getEntity(list, type) != -1) {
                    // getEntity is called again with the same arguments to get the index of the
                    // server entry for the gift wall.
                    VideoEntity2.LiveRightMenuEntity item = list.get(getEntity(list, type));
                    setH5GiftLayout(item, params);
                }
            }
        }
    }

    /**
     * Scans the whole list and returns the index of the last entry whose type equals order. It
     * returns -1 when nothing matches or the list is empty; for example, types [7,3,7] with order
     * 7 give 2.
     */
    private int getEntity(List<VideoEntity2.LiveRightMenuEntity> items, int order) {
        int temp = -1;
        for (int j = 0; j < items.size(); j++) {
            if (items.get(j).type == order) {
                temp = j;
            }
        }
        return temp;
    }

    private void setH5GiftLayout(VideoEntity2.LiveRightMenuEntity item, LayoutParams params) {
        // Without a url, the gift wall is not added, even when the server lists it.
        if (TextUtils.isEmpty(item.url)) return;
        Logger.e("右侧菜单", "添加【礼物墙】布局");
        // The icon view is looked up on each call, since the gift wall keeps no field for it.
        Glide.with(this.getContext()).load(item.icon).into(((ImageView) h5GiftLayout.findViewById(R.id.h5_iv)));
        this.addView(h5GiftLayout, params);
        // The click opens the item's url in the web view process, marked as coming from the live
        // room. Each call replaces the previous handler, so the click always uses the latest item.
        h5GiftLayout.setOnClickListener(v ->
                WebViewIntentUtils.startWebViewProcess(getContext(), WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                        .withUrl(item.url)
                        .withSpecialType(0)
                        .withTitle("")
                        .withType(0)
                        .withFromLiveRoom(true))
        );
    }
}
