/*
 * State runs between the grid, the send button and the host. Tapping a grid item records the
 * checked gift in mSelectedGift and toggles the button. The button hides itself and passes that
 * gift to onUpdateView. The same gift is then what checkBurst sends. The listener must be set
 * before either path does anything. The anchor nick, fans options and guard options are only
 * stored and returned for the host.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.qzsoup.R;
import com.talteren.network.bean.GiftsBean;
import com.valvivio.video.adapter.GiftLandscapeStateAdapter;
import com.valvivio.video.bean.FansOptionsEntity;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.view.dialog.VipDialog;
import com.valvivio.video.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel laid into a page: the stored gift list as a grid, the balances and a send button.
 * Choosing a gift and pressing send hands it to {@link OnGiftSendCallBack#onUpdateView}; the host
 * then picks a number and calls {@link #checkBurst}, which sends the chosen gift.
 */
public class GiftPagerView extends LinearLayout {

    private final GiftLandscapeStateAdapter mAdapter;
    private final TextView mAssetText;
    private final Button mSendBtn;
    private final Preferences mPref;
    /**
     * Null until setOnViewClickListener runs; both the send button and checkBurst return silently
     * while it is null.
     */
    private OnGiftSendCallBack mListener;
    /**
     * The gift the grid last reported as checked. A tap that reports it unchecked clears it to
     * null.
     */
    private GiftsBean mSelectedGift;
    private int mLoadType;
    private boolean isShortVideo;
    private String mAnchorNick;
    private long mFansFid;
    private List<FansOptionsEntity.FansCostEntity> mFansOptions;
    private GuardOptionsEntity mGuardOptions;
    private int mBurstCount;
    private VipDialog mVipDialog;

    public GiftPagerView(Context context) {
        this(context, null);
    }

    public GiftPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPref = Preferences.getInstance(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // mLoadType is still 0 when the adapter is created here. The real value reaches the
        // adapter only through a later setLoadType call.
        mAdapter = new GiftLandscapeStateAdapter(context, this, mLoadType);
        mAdapter.setOnGridItemClickListener(gift -> {
            mSelectedGift = gift.isCheck() ? gift : null;
            showSendGiftBtn(mSelectedGift != null);
        });
        recyclerView.setAdapter(mAdapter);
        // Height 0 with weight 1 gives the grid whatever space the balance line and the send
        // button leave.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mAssetText = new TextView(context);
        addView(mAssetText);
        mSendBtn = new Button(context);
        mSendBtn.setText(R.string.gift_send);
        mSendBtn.setVisibility(GONE);
        mSendBtn.setOnClickListener(v -> {
            if (mSelectedGift != null && mListener != null) {
                // The button hides before the hand-off, but mSelectedGift stays set, so a
                // following checkBurst still has a gift to send.
                showSendGiftBtn(false);
                mListener.onUpdateView(mSelectedGift);
            }
        });
        addView(mSendBtn);
        loadGifts();
        updateAssetInfo();
    }

    private void loadGifts() {
        List<GiftsBean> gifts = GsonUtil.fromJson(mPref.getString("gift_list"), new TypeToken<List<GiftsBean>>() {
        }.getType());
        // A null parse result becomes an empty list, so the adapter always receives a list.
        mAdapter.setData(gifts == null ? new ArrayList<>() : gifts);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnViewClickListener(OnGiftSendCallBack listener) {
        mListener = listener;
    }

    /** Where the panel is shown (2 short video, 4 private chat). */
    public void setLoadType(int loadType) {
        mLoadType = loadType;
        mAdapter.setLoadType(loadType);
    }

    public void setShortVideo(boolean shortVideo) {
        isShortVideo = shortVideo;
    }

    public void showSendGiftBtn(boolean show) {
        // The button shows only when a gift is selected, so passing true with nothing chosen still
        // hides it.
        mSendBtn.setVisibility(show && mSelectedGift != null ? VISIBLE : GONE);
    }

    /** Shows the balances the last purchase stored. */
    public void updateAssetInfo() {
        // Preferences are read on every call, so this must run after new balances are stored. A
        // missing key shows as 0.
        mAssetText.setText(getContext().getString(R.string.e_coin_count, mPref.getLong("key_param_asset_e_coin_account", 0))
                + "  " + getContext().getString(R.string.diamonds_count, mPref.getLong("key_param_asset_barley_account", 0)));
    }

    public void initBurstCount() {
        // Resets the running total that checkBurst accumulates.
        mBurstCount = 0;
    }

    /** Sends {@code number} of the chosen gift through the host, as {@code giftType} says. */
    public void checkBurst(int number, String giftType) {
        // Nothing is sent without a selected gift, a listener and a positive number; zero or
        // negative counts are dropped.
        if (mSelectedGift == null || mListener == null || number <= 0) {
            return;
        }
        ChatGiftEntity entity = new ChatGiftEntity();
        entity.gdid = mSelectedGift.getId();
        entity.gnm = mSelectedGift.getName();
        entity.goodsPicUrl = mSelectedGift.getPic();
        entity.gtp = mSelectedGift.getType();
        entity.setGcnt(number);
        // A running total since the last initBurstCount; for example, sending 10 and then 5 leaves
        // 15.
        mBurstCount += number;
        // giftType and number are passed as the second and third arguments of sendGift.
        mListener.sendGift(entity, giftType, number);
    }

    public void showVip(int nobleLevel) {
        // The dialog is built and its info requested only once, then reused on later calls.
        // nobleLevel is not read.
        if (mVipDialog == null) {
            mVipDialog = new VipDialog(getContext());
            mVipDialog.getNobleInfo();
        }
        mVipDialog.show();
    }

    public String getAnchorNick() {
        return mAnchorNick;
    }

    public void setAnchorNick(String anchorNick) {
        mAnchorNick = anchorNick;
    }

    public List<FansOptionsEntity.FansCostEntity> getFansOptions() {
        return mFansOptions;
    }

    public void setFansOptions(List<FansOptionsEntity.FansCostEntity> fansOptions, long fid) {
        mFansOptions = fansOptions;
        mFansFid = fid;
    }

    public GuardOptionsEntity getmGuardOptions() {
        return mGuardOptions;
    }

    public void setmGuardOptions(GuardOptionsEntity guardOptions) {
        mGuardOptions = guardOptions;
    }

    /**
     * Host callbacks. Among the shown code, only onUpdateView and sendGift are invoked, both from
     * this class.
     */
    public interface OnGiftSendCallBack {
        void onBurstCountChanged(int remainLeft, ChatGiftEntity data, String giftRequestId, int giftResponseId);

        void onLuckSingleShuaEnd(ChatGiftEntity data, String giftRequestId, int giftResponseId);

        void sendBurstGift(ChatGiftEntity data, String giftRequestId, int giftResponseId);

        void onNameChanged(String nickname);

        void sendBurstNotification(ChatGiftEntity data, String giftType, int number);

        void sendGift(ChatGiftEntity data, String giftRequestId, int giftResponseId);

        void hideRedPackBurst();

        void onUpdateView(GiftsBean data);

        void hideGiftBurst();
    }
}
