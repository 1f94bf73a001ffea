/*
 * Shows one grab-able seat in a live room and lets a viewer try to take it. updateSeatData stores
 * the seat from a server result and shows or hides its avatar and badge. A click on the seat
 * layout opens a dialog, and confirming it checks whether the user is the anchor or already holds
 * the seat, then checks the coin balance. It then sends a grab request whose success redraws the
 * seat and refreshes the user's assets. setVid and setAnchorName supply values sent with that
 * request; they are null until set.
 */
package com.valvivio.video.live;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.video.SeatInfoEntity;
import com.valvivio.video.bean.video.SingleSeatInfoEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.ImageUtil;
import com.valvivio.video.utils.SingleToast;

public class LiveFightSeatManager implements View.OnClickListener {
    private ImageView iv_seatHeader1;
    private ImageView level1;
    //抢座相关
    private SingleSeatInfoEntity mSeatLevel1;
    /**
     * True when the seat has a holder name, meaning it is occupied.
     */
    private boolean mIsSomeOne1 = false;
    private boolean mIsAnchor;

    private View cl_fightSeat;
    private Activity mActivity;
    /**
     * The seat the dialog was opened for; the dialog callback, isMoneyEnough and requestFightSeat
     * all read it.
     */
    private SingleSeatInfoEntity mSelectedSeatInfoEntity;
    private String vid, mAnchorName;
    private Preferences mPref;

    public LiveFightSeatManager(Activity activity, View view, boolean isAnchor) {
        mActivity = activity;
        mIsAnchor = isAnchor;
        initSeatView(view);
        mPref = Preferences.getInstance(activity);
    }

    private void initSeatView(View view) {
        cl_fightSeat = view.findViewById(R.id.live_layout_seat);
        iv_seatHeader1 = (ImageView) view.findViewById(R.id.iv_seatHeader1);
        level1 = (ImageView) view.findViewById(R.id.level1);
        cl_fightSeat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        mSelectedSeatInfoEntity = mSeatLevel1;
        if (v.getId() == R.id.live_layout_seat) {
            mSelectedSeatInfoEntity = mSeatLevel1;
        }
        // The seat stays null until the first updateSeatData, so clicks before then do nothing.
        if (mSelectedSeatInfoEntity == null) {
            return;
        }
        // The lambda runs when the user confirms in the dialog; an anchor only gets a toast saying
        // they cannot grab a seat in their own room.
        DialogUtil.showFightSeatDialog(mActivity, mSelectedSeatInfoEntity.getLevel(), mIsAnchor, mSelectedSeatInfoEntity, singleSeata -> {
            if (mIsAnchor) {
                SingleToast.showCustomToast(mActivity, R.drawable.ic_toast_fight, R.string.cant_fight_seat_in_your_room);
            } else {
                // If the user's number equals the seat holder's name, the user already holds the
                // seat and gets a toast instead of a request.
                if (!mPref.getUserNumber().equals(mSelectedSeatInfoEntity.getName())) {
                    mPref.getInt("NOBLE_LEVEL", 0);
                    requestFightSeat();
                } else {
                    SingleToast.showCustomToast(mActivity, R.drawable.ic_toast_fight, R.string.your_in_seat_cant_fight);
                }
            }
        });

    }

    /**
     * Expects a non-null result with a non-null level1. Level is set to 1 because the dialog and
     * the grab request read it from this entity. Every update makes the seat layout visible.
     */
    public void updateSeatData(SeatInfoEntity result) {
        cl_fightSeat.setVisibility(View.VISIBLE);
        mSeatLevel1 = result.getLevel1();
        mSeatLevel1.setLevel(1);
        mIsSomeOne1 = !TextUtils.isEmpty(mSeatLevel1.getName());
        if (mIsSomeOne1) {
            iv_seatHeader1.setVisibility(View.VISIBLE);
            level1.setVisibility(View.VISIBLE);
            // A stealth holder is shown with the mystery-man image instead of their avatar.
            if (result.getLevel1().isLive_stealth()) {
                iv_seatHeader1.setImageResource(R.drawable.ic_mystery_man);
            } else {
                if (FlavorUtils.isSupportYouShouFunction()) {
                    ImageUtil.load(mActivity, iv_seatHeader1, mSeatLevel1.getLogourl(),
                            R.mipmap.ys_default_profile);
                } else {
                    ImageUtil.load(mActivity, iv_seatHeader1, mSeatLevel1.getLogourl(),
                            R.mipmap.zj_head_n_img);
                }
            }
            setImageResource(mActivity, mSeatLevel1, level1);
        } else {
            iv_seatHeader1.setVisibility(View.GONE);
            level1.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the badge by precedence: rice ranking 1-3, then guard 1-3, then noble 1-7, then VIP
     * 1-30 in groups of five, else the normal badge. Example: ranking 0 and gt 2 gives
     * ic_seat_guard2 whatever the noble or VIP level; VIP 17 gives the 16-20 badge. Stealth
     * overrides everything with the normal badge.
     */
    public static void setImageResource(Context context, SingleSeatInfoEntity seat, ImageView iv) {
        int seatRes;
        int index;
        if (seat.getRice_ranking() > 0 && seat.getRice_ranking() <= 3) {
            index =  seat.getRice_ranking() - 1;
            seatRes = new int[]{R.drawable.ic_seat_list1, R.drawable.ic_seat_list2, R.drawable.ic_seat_list3}[index];
        } else if (seat.getGt() > 0 && seat.getGt() <= 3) {
            index =  seat.getGt() - 1;
            seatRes = new int[]{R.drawable.ic_seat_guard1, R.drawable.ic_seat_guard2, R.drawable.ic_seat_guard3}[index];
        } else if (seat.getNoble_level() > 0 && seat.getNoble_level() <= 7) {
            index = seat.getNoble_level() - 1;
            seatRes = new int[]{R.drawable.ic_seat_noble1, R.drawable.ic_seat_noble2, R.drawable.ic_seat_noble3,
                    R.drawable.ic_seat_noble4, R.drawable.ic_seat_noble5, R.drawable.ic_seat_noble6,
                    R.drawable.ic_seat_noble7}[index];
        } else if (seat.getVip_level() > 0 && seat.getVip_level() <= 30) {
            int level = seat.getVip_level();
            if (level >= 1 && level <= 5) {
                seatRes = R.drawable.ic_seat_vip_1_5;
            } else if (level >= 6 && level <= 10) {
                seatRes = R.drawable.ic_seat_vip_6_10;
            } else if (level >= 11 && level <= 15) {
                seatRes = R.drawable.ic_seat_vip_11_15;
            } else if (level >= 16 && level <= 20) {
                seatRes = R.drawable.ic_seat_vip_16_20;
            } else if (level >= 21 && level <= 25) {
                seatRes = R.drawable.ic_seat_vip_21_25;
            } else if (level >= 26 && level <= 30) {
                seatRes = R.drawable.ic_seat_vip_26_30;
            } else {
                seatRes = -1;
            }
        } else {
            seatRes = R.drawable.ic_seat_normal;
        }
        if (seat.isLive_stealth()) {
            seatRes = R.drawable.ic_seat_normal;
        }
        // A value of -1 leaves the image view's current image untouched.
        if (seatRes != -1) {
            iv.setImageResource(seatRes);
        }
    }

    /**
     * Compares the stored coin balance (0 if none is stored) with the seat's next price; a balance
     * of 500 against a price of 800 shows the not-enough-money dialog and returns false.
     */
    private boolean isMoneyEnough() {
        long ecoin = Preferences.getInstance(mActivity).getLong("key_param_asset_e_coin_account", 0L);
        if (ecoin < mSelectedSeatInfoEntity.getNext_ecoin()) {
            DialogUtil.showMoneyNotEnoughDialog1(mActivity, false);
            return false;
        }
        return true;
    }

    private void requestFightSeat() {
        if (!isMoneyEnough()) {
            return;
        }
        MyRequestCallBack<SeatInfoEntity> grabSeatCallBack = new MyRequestCallBack<SeatInfoEntity>() {
            @Override
            public void onSuccess(SeatInfoEntity result) {
                // The server returns the new seat state, so the seat is redrawn from it, and
                // assets are refreshed because coins were spent.
                updateSeatData(result);
                ApiUtil.getAssetInfo(mActivity);
            }

            @Override
            public void onFailure(String msg) {
                SingleToast.showCustomToast(mActivity, R.drawable.ic_toast_fight,
                        R.string.fight_seat_failure);
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                // Known server error codes get their own message; anything else falls back to the
                // generic grab-failure toast.
                if (TextUtils.equals(errorInfo,
                        "E_ECOIN_NOT_ENOUGH")) {
                    DialogUtil.showMoneyNotEnoughDialog1(mActivity, false);
                } else if (TextUtils.equals(errorInfo,
                        "E_GRAB_SEAT_VIP_LIMIT_FAIL")) {
                    SingleToast.showCustomToast(mActivity, R.drawable.ic_toast_fight, R.string.other_is_vip_cant_fight);
                } else {
                    SingleToast.showCustomToast(mActivity, R.drawable.ic_toast_fight, R.string.fight_seat_failure);
                }
            }

            @Override
            public boolean showSystemErrorToast() {
                // Suppresses the generic system error toast, since onError already shows its own
                // message.
                return false;
            }
        };
        // Sends the anchor name, the seat level, its next price and the vid; the price is the same
        // value isMoneyEnough checked.
        ApiHelper.getInstance(YZBApplication.getApp()).gLiveFightSeat(mAnchorName, mSelectedSeatInfoEntity.getLevel(), mSelectedSeatInfoEntity.getNext_ecoin(), vid, grabSeatCallBack);
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setAnchorName(String mContainerUserName) {
        this.mAnchorName = mContainerUserName;
    }
}
