/*
 * Builds the bottom sheet of extra live-room actions, with one item list for the streamer and
 * another for a viewer, plus a row of share icons. The constructor sizes the window and calls
 * init. init fills arrays from the role flags and stored preference values, then hands the list to
 * a five-column grid adapter. After that, show and livingTypeMutualChange add or remove items in
 * place as the room state changes, and they notify the adapter after each edit. Share icon clicks
 * go to the listener set with setOnShareLiveRoomListener, which may be set at any time after
 * construction.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter.RecorderMoreDialogAdapter;
import com.valvivio.video.adapter.RecorderMoreDialogAdapter.OnRecorderMoreItemClickedListener;
import com.valvivio.video.bean.ShowMoreBean;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.adapter.ShareIconAdapter;
import com.valvivio.video.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 直播间更多弹窗
 */

public class LiveRoomMoreDialog extends Dialog {

    /**
     * Action ids stored in each ShowMoreBean's clickPosition. show and livingTypeMutualChange find
     * items by these values, so each id must stay unique.
     */
    public static final int AUDIENCE_PRIVATE_LETTERS = 0x01, AUDIENCE_SHARE = 0x02, AUDIENCE_MISSION_CENTER = 0x03, AUDIENCE_GAME_LOBBY = 0x04, AUDIENCE_GAME_MALL = 0x05, AUDIENCE_ACHIEVEMENT = 0x06, AUDIENCE_TITLE_MANAGEMENT = 0x07,
            RECORDER_BEAUTIFUL = 0x08, RECORDER_MIC = 0x09, RECORDER_FLASH = 0x0A, RECORDER_SHARE = 0x0B,
            RECORDER_FLIP = 0x0C, RECORDER_GIFT = 0x0D, RECORDER_PAY = 0x0E, RECORDER_CHANGE_PRICE = 0x0F,
            RECORDER_PRIVATE_MESSAGE = 0x10, RECORDER_GAME = 0x11, RECORDER_WAREHOUSE = 0x12, SCREEN_CAPTURE = 0x13,
            RECORDER_SEAT = 0x14, AUDIENCE_PUBLISH_RED_PACK = 0x15,AUDIENCE_H5_RECHARGE = 0x16;
    /**
     * Backing list of the action grid. It is filled once in init, passed to the adapter there, and
     * then edited in place by show and livingTypeMutualChange.
     */
    private final List<ShowMoreBean> arrays = new ArrayList<>();

    private final boolean isRecorder, isPayLiving;
    /**
     * Not final because show overwrites it with its isHidePay argument on every call, before any
     * item is checked.
     */
    private boolean  isHideConvert;
    /**
     * Set only through setIsLiveRoom. show uses this value, not its isInLiving argument, to decide
     * whether the screen capture item stays.
     */
    private boolean isLiving;
    private RecorderMoreDialogAdapter choiceAdapter;
    private OnShareLiveRoomListener shareListener;

    public LiveRoomMoreDialog(@NonNull Context context, boolean isRecorder, boolean isPayLiving, boolean isHideConvert,
                              boolean showSeat, OnRecorderMoreItemClickedListener choiceListener) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        this.isPayLiving = isPayLiving;
        this.isHideConvert = isHideConvert;
        this.isRecorder = isRecorder;
        // requireNonNull makes a missing window fail here, so the later getWindow calls in this
        // constructor can use it directly.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);

        setContentView(R.layout.dialog_recorder_more_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Both branches give 3, so the window is lifted 20 * 3 = 60 dp above the bottom edge. For
        // example, at density 2.0 params.y becomes 120 px.
        int itemType = isRecorder ? 3 : 3;

        params.y = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20 * itemType, context.getResources().getDisplayMetrics());
        getWindow().setAttributes(params);

        RecyclerView videoView = findViewById(R.id.dialog_recorder_recycler_view);
        RecyclerView shareView = findViewById(R.id.live_room_more_share_view);
        init(videoView, shareView, choiceListener, showSeat);
    }

    /**
     * Fills arrays in display order for the current role, then wires both grids. The order matters
     * because show later inserts items at fixed indexes, such as 4 for screen capture on the
     * streamer side.
     */
    private void init(RecyclerView rvChoice, RecyclerView rvShare, OnRecorderMoreItemClickedListener choiceListener, boolean showSeat) {
        if (isRecorder) {
            arrays.add(new ShowMoreBean(R.mipmap.ic_mick, R.string.mick, false, RECORDER_MIC)); //麦克风
            arrays.add(new ShowMoreBean(R.mipmap.ic_flash, R.string.flash_lamp, false, RECORDER_FLASH));   //闪光灯
            arrays.add(new ShowMoreBean(R.mipmap.ic_camera, R.string.switch_camera, false, RECORDER_FLIP)); //翻转镜头
            arrays.add(new ShowMoreBean(R.mipmap.icon_screen_capture, R.string.screen_capture, false, SCREEN_CAPTURE)); //投屏

            //特殊礼物
            arrays.add(new ShowMoreBean(R.mipmap.ic_gift, R.string.gift_special, false, RECORDER_GIFT));

            ShowMoreBean coin = null;

            // When conversion is not hidden, a RECORDER_PAY item is always added. Only its icon
            // and text differ: the open variant is used while the room is already paid.
            if (!isHideConvert) {
                coin = new ShowMoreBean(R.mipmap.ic_live_pay, R.string.convert_pay, false, RECORDER_PAY);
                if (isPayLiving) {
                    coin = new ShowMoreBean(R.mipmap.ic_more_action_permission_open, R.string.convert_open, false, RECORDER_PAY);
                }
                arrays.add(coin);
            }

            if (isPayLiving) {
                // The change-price item appears only for a paid room, and only when the stored
                // toggle string is non-empty.
                if (!TextUtils.isEmpty(Preferences.getInstance().getString("recorder_change_price_toggle"))) {
                    arrays.add(new ShowMoreBean(R.mipmap.ic_change_living_price, R.string.change_price, false, RECORDER_CHANGE_PRICE));  //改价 后台开关
                }
            }

            arrays.add(new ShowMoreBean(R.mipmap.ic_grab_seat, R.string.grab_seat, false, RECORDER_SEAT)); //抢座位
            // The third argument comes from the stored is_ignore_update flag, read each time the
            // list is built. The viewer branch reads the same flag.
            arrays.add(new ShowMoreBean(R.mipmap.ic_private_chat_new, R.string.chat, Preferences.getInstance()
                    .getBoolean("is_ignore_update", false), RECORDER_PRIVATE_MESSAGE)); //私信
            arrays.add(new ShowMoreBean(R.mipmap.ic_game, R.string.game, false, RECORDER_GAME));  //游戏
            arrays.add(new ShowMoreBean(R.mipmap.ic_warehouse, R.string.warehouse, false, RECORDER_WAREHOUSE));  //库存
        } else {
            arrays.add(new ShowMoreBean(R.mipmap.ic_private_chat_new, R.string.chat,
                    Preferences.getInstance().getBoolean("is_ignore_update", false), AUDIENCE_PRIVATE_LETTERS)); //私信
            arrays.add(new ShowMoreBean(R.mipmap.icon_screen_capture, R.string.screen_capture, false, SCREEN_CAPTURE)); //投屏
            if (!TextUtils.isEmpty(Preferences.getInstance().getString("key_living_daliy_task"))) {
                arrays.add(new ShowMoreBean(R.drawable.ic_mission_center, R.string.mission_center, false, AUDIENCE_MISSION_CENTER)); //任务中心
            }
            if (Preferences.getInstance().getBoolean("key_param_show_full_game", false)) {
                arrays.add(new ShowMoreBean(R.mipmap.ic_game, R.string.game_room, false, AUDIENCE_GAME_LOBBY)); //游戏大厅
            }
            if (!TextUtils.isEmpty(Preferences.getInstance().getString("key_game_score_shop"))) {
                arrays.add(new ShowMoreBean(R.drawable.ic_game_mall, R.string.game_mall, false, AUDIENCE_GAME_MALL)); //游戏商城
            }
            if (!TextUtils.isEmpty(Preferences.getInstance().getString("key_living_chenhao"))) {
                arrays.add(new ShowMoreBean(R.drawable.ic_title_management, R.string.title_management, false, AUDIENCE_TITLE_MANAGEMENT)); //头衔管理
            }
            if(!TextUtils.isEmpty(Preferences.getInstance().getString("key_living_chengjiu"))){
                arrays.add(new ShowMoreBean(R.drawable.ic_achievement, R.string.achievement, false, AUDIENCE_ACHIEVEMENT)); //成就
            }
            if(!TextUtils.isEmpty(Preferences.getInstance().getString("key_live_room_recharge_path"))){
                arrays.add(new ShowMoreBean(R.drawable.ic_live_h5_recharge, R.string.h5_recharge, false, AUDIENCE_H5_RECHARGE));  //H5充值
            }
        }


        // The adapter gets the same list object that show edits later, along with the showSeat
        // flag.
        choiceAdapter = new RecorderMoreDialogAdapter(arrays, showSeat);
        Logger.e("抢座位"," dialog ---> "+showSeat);
        choiceAdapter.setOnRecorderMoreItemClickedListener(choiceListener);
        rvChoice.setHasFixedSize(true);
        // Five columns, so the nine to eleven streamer items take two or three rows.
        rvChoice.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvChoice.setAdapter(choiceAdapter);


        final ShareIconAdapter adapter = new ShareIconAdapter(getContext());
        // The icon resource reported by the share adapter is passed on as the share type. Clicks
        // made before a listener is set are dropped.
        adapter.setOnShareIconClickListener(imgRes -> {
            if (shareListener != null) {
                shareListener.shareByType(imgRes);
            }
        });
        rvShare.setHasFixedSize(true);
        rvShare.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvShare.setAdapter(adapter);
    }

    public void setIsLiveRoom(boolean isLive) {
        isLiving = isLive;
    }

    /**
     * Switches the room between paid and public. It first removes the item at position from the
     * adapter's list. A switch to public then drops the first RECORDER_CHANGE_PRICE entry. A
     * switch to paid instead inserts a change-price item at the same position in arrays, but only
     * when the stored toggle is non-empty. Nothing happens when the adapter or its list is missing
     * or empty, and position must be a valid index of the adapter's list.
     */
    public void livingTypeMutualChange(int position, boolean isPayToPublic) {
        if (choiceAdapter != null) {
            if (choiceAdapter.getLists() != null) {
                if (choiceAdapter.getLists().size() > 0) {
                    choiceAdapter.getLists().remove(position);//先从当前的弹窗移除
                    if (isPayToPublic) {//变为公开直播间 需要删除改价的item
                        for (int i = 0; i < choiceAdapter.getLists().size(); i++) {
                            if (choiceAdapter.getLists().get(i).clickPosition == RECORDER_CHANGE_PRICE) {
                                choiceAdapter.getLists().remove(i);//下标
                                // break stops after the first match, so removing by index inside
                                // the loop never skips an element.
                                break;
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(Preferences.getInstance().getString("recorder_change_price_toggle"))) {//变为付费直播间  根据后台开关添加改价item
                            arrays.add(position, new ShowMoreBean(R.mipmap.ic_change_living_price, R.string.change_price, false, RECORDER_CHANGE_PRICE));  //改价 后台开关
                        }
                    }

                    choiceAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Shows the dialog, then reconciles the items with the current state. One pass over arrays
     * records which optional items exist and where the gift and pay items sit. The inserts that
     * follow use those indexes, all of which were taken before any insert in this call.
     */
    public void show(boolean isInLiving, boolean isInNewPk, boolean isHidePay) {
        super.show();
        isHideConvert = isHidePay;
        int payPosition = -1;
        ShowMoreBean payItem = null;
        ShowMoreBean seatItem = null;
        boolean isHasRecorderSeat = false;
        boolean isHasPublishedRedPack = false;
        // 投屏的item
        ShowMoreBean screenCaptureItem = null;
        boolean isHasScreenCapture = false;
        boolean isHasRecoderCoin = false;
        int giftPosition = -1; // 礼物的index
        // Indexes found here refer to the list as it was before this call changes it.
        for (ShowMoreBean item : arrays) {
            if (item.clickPosition == SCREEN_CAPTURE) {
                isHasScreenCapture = true;
                screenCaptureItem = item;
            } else if (item.clickPosition == AUDIENCE_PUBLISH_RED_PACK) {
                isHasPublishedRedPack = true;
            } else if (item.clickPosition == RECORDER_GIFT) {
                giftPosition = arrays.indexOf(item);
            } else if (item.clickPosition == RECORDER_PAY) {
                isHasRecoderCoin = true;
                payPosition = arrays.indexOf(item);
                payItem = item;
            } else if (item.clickPosition == RECORDER_SEAT) {
                isHasRecorderSeat = true;
                seatItem = item;
            }
        }

        Logger.e("LiveMoreDialog", "isInLiving --> " + isInLiving + "  isRecorder --> " + isRecorder + "  isInPk --> " + isInNewPk + "  hasGrabSeat --> " + isHasRecorderSeat);

        if (isInLiving) {
            // 开始直播

            //显示发送红包
            if (!isRecorder) {
                if (!isHasPublishedRedPack) {
                    // The red pack goes right after screen capture when that item is present,
                    // otherwise after private letters. For the usual viewer list [private letters,
                    // screen capture, ...] it lands at index 2. The presence check keeps repeated
                    // show calls from adding it twice.
                    arrays.add(isHasScreenCapture ? 2 : 1, new ShowMoreBean(R.mipmap.ic_publish_red_pack, R.string.send_red_pack, false, AUDIENCE_PUBLISH_RED_PACK));
                    choiceAdapter.notifyDataSetChanged();
                }

            }

            if (isRecorder) {
                if (isInNewPk) {
                    // pk 中主播端移除该按钮
                    arrays.remove(payItem);
                    choiceAdapter.notifyDataSetChanged();
                } else {
                    if (!isHideConvert) {
                        // 未隐藏开通收费按钮且当前没有时添加
                        if (!isHasRecoderCoin) {
                            ShowMoreBean coin = new ShowMoreBean(R.mipmap.ic_live_pay, R.string.convert_pay, false, RECORDER_PAY);
                            if (isPayLiving) {
                                coin = new ShowMoreBean(R.mipmap.ic_more_action_permission_open, R.string.convert_open, false, RECORDER_PAY);
                            }
                            // The pay item goes right after the gift. With the construction order
                            // mic, flash, flip, screen capture, gift, the gift is at 4, so the new
                            // item lands at 5.
                            arrays.add(giftPosition + 1,coin);
                            choiceAdapter.notifyDataSetChanged();
                        }
                    }
                }

                // 判断是否有抢座按钮
                if (isInNewPk) {
                    // pk 中移除抢座按钮
                    if (isHasRecorderSeat) {
                        arrays.remove(seatItem);
                        choiceAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (!isHasRecorderSeat) {
                        // The seat follows the pay item if one existed before this call, otherwise
                        // the gift. When the pay item was inserted in this same call, the seat at
                        // giftPosition + 1 ends up ahead of it.
                        arrays.add(isHasRecoderCoin ? payPosition + 1 : giftPosition + 1, new ShowMoreBean(R.mipmap.ic_grab_seat, R.string.grab_seat, false, RECORDER_SEAT));
                        choiceAdapter.notifyDataSetChanged();
                    }
                }

            }
        }

        // 在直播间内显示投屏按钮，否则移除
        if (isLiving) {
            if (!isHasScreenCapture) {
                // Index 4 on the streamer side and 1 for viewers match the slots screen capture
                // holds after init.
                arrays.add(isRecorder ? 4 : 1, new ShowMoreBean(R.mipmap.icon_screen_capture, R.string.screen_capture, false, SCREEN_CAPTURE));
                choiceAdapter.notifyDataSetChanged();
            }
        } else {
            if (isHasScreenCapture && screenCaptureItem != null) {
                arrays.remove(screenCaptureItem);
                choiceAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Receives the share type, which is the image resource id reported by the share icon adapter.
     */
    public interface OnShareLiveRoomListener {
        void shareByType(int type);
    }

    public void setOnShareLiveRoomListener(OnShareLiveRoomListener listener) {
        shareListener = listener;
    }


}
