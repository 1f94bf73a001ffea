/*
 * Shows a prompt for a one-to-one call, built from a SoloReverseCallEntity: avatar, nickname,
 * styled price, title and a per-second countdown, with a sound played by SoloCallPlayer while it
 * is shown. The caller passes the entity to setSoloEntity, which fills the views and starts the
 * countdown on the dialog handler, and calls show, which starts the sound. Accepting stops the
 * sound, clears the stored preference key and opens LiveWaitingCallActivity with the entity's
 * SoloEntity. Declining, or letting the countdown drop below zero, clears the same key, sends
 * ApiHelper.soloReverseCallMove and dismisses once that request finishes.
 */
package com.valvivio.video.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.base.BaseFullDialog;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.bean.solo2.SoloReverseCallEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.solo.SoloCallPlayer;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DimenUtil;
import com.valvivio.video.utils.UserUtil;

/**
 * 1v1时，主播反向呼叫的弹窗
 */
public class SoloReverseCallDialog extends BaseFullDialog {

    @BindView(R.id.iv_head)
    ImageView mIvLogo;
    @BindView(R.id.tv_name)
    TextView mTvNickname;
    @BindView(R.id.count_down)
    TextView mTvCountDown;
    @BindView(R.id.temp)
    TextView mTvTemp;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    /**
     * Created lazily in show and set back to null by cancelPlay, so each show after a dismiss
     * starts a fresh player.
     */
    private SoloCallPlayer mCallPlayer;

    private SoloReverseCallEntity mSoloCallEntity;

    /**
     * Seconds left, copied from the entity and lowered by one on each COUNT_DOWN message.
     */
    private int mCountDown;

    /**
     * Message what code for the one-second countdown tick on the dialog handler.
     */
    public static final int COUNT_DOWN = 1;


    public SoloReverseCallDialog(Context context) {
        super(context);
    }

    /**
     * Ignores the passed size and forces full width with content height; the dialog is not
     * cancelable, so back and outside taps do nothing and it closes only through its buttons or
     * the countdown.
     */
    @Override
    protected void setWindowAndStyle(int width, int height) {
        super.setWindowAndStyle(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * A null entity leaves the views empty and starts no countdown; a non-null one fills the views
     * and schedules the first tick.
     */
    public void setSoloEntity(SoloReverseCallEntity entity) {
        mSoloCallEntity = entity;
        if (entity != null) {
            showSoloInfo();
        }
    }

    @OnClick({R.id.tv_sayDelay, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sayDelay:
                removeReverseCall();
                break;
            case R.id.tv_ok:
                // Without an entity or its SoloEntity the click is ignored and the dialog stays
                // open.
                if (mSoloCallEntity != null && mSoloCallEntity.getMlInfo() != null) {
                    cancelPlay();
                    // The same key is removed by removeReverseCall, so both the accept and decline
                    // paths clear the stored entry.
                    Preferences.getInstance(mContext).remove("key_param_solo_reverse_call");
                    SoloEntity entity = mSoloCallEntity.getMlInfo();
                    // Set before putExtra so the SoloEntity sent as "data" carries the flag.
                    entity.isReverseCall = true;
                    Intent intent = new Intent(mContext, LiveWaitingCallActivity.class);
                    intent.putExtra("data", entity);
                    mContext.startActivity(intent);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void showSoloInfo() {
        SoloEntity entity = mSoloCallEntity.getMlInfo();
        if (entity != null) {
            UserUtil.loadUserPhoto(mContext, entity.getLogoUrl(), mIvLogo);
            mTvNickname.setText(entity.getNickname());
            String price = String.valueOf(entity.getPrice());
            // The price is passed as a format argument to the string resource.
            String priceText = mContext.getString(R.string.solo_price_every_minute, entity.getPrice());
            SpannableStringBuilder builder = new SpannableStringBuilder(priceText);
            // The span is used only for its look: 16sp text, 5dp stroke, colorC749DE and no
            // underline, and its click does nothing; it covers the first price.length()
            // characters, so a price of 120 styles the first three.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setTextSize(DimenUtil.spToPx(mContext, 16));
                    ds.setStrokeWidth(DimenUtil.dp2Px(mContext, 5));
                    ds.setColor(ContextCompat.getColor(mContext, R.color.colorC749DE));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {

                }
            }, 0, price.length(), 18);
            mTvPrice.setText(builder);
        }
        mTvTemp.setText(mSoloCallEntity.getTitle());
        // The countdown starts here, in setSoloEntity, not in show.
        mCountDown = mSoloCallEntity.getCountDown();
        mTvCountDown.setText(String.valueOf(mCountDown));
        getDialogHandler().sendEmptyMessageDelayed(COUNT_DOWN, 1000);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Trace for a countdown of 3: the ticks show 2, 1 and 0, and the fourth tick drops it to
        // -1 and removes the call, about four seconds after setSoloEntity.
        if (msg.what == COUNT_DOWN) {
            mCountDown--;
            if (mCountDown < 0) {
                removeReverseCall();
            } else {
                mTvCountDown.setText(String.valueOf(mCountDown));
                // Removing pending ticks before posting the next one keeps at most one tick
                // queued, even if setSoloEntity started a second chain.
                getDialogHandler().removeMessages(COUNT_DOWN);
                getDialogHandler().sendEmptyMessageDelayed(COUNT_DOWN, 1000);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        if (mCallPlayer == null) {
            mCallPlayer = new SoloCallPlayer();
        }
        mCallPlayer.playWav(mContext);
    }

    /**
     * Declines the call: the sound stops and the key is cleared at once, but the dialog stays open
     * until the request's onFinish runs.
     */
    private void removeReverseCall() {
        cancelPlay();
        Preferences.getInstance(mContext).remove("key_param_solo_reverse_call");
        ApiHelper.soloReverseCallMove(mContext, new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismiss();
            }
        });
    }

    /**
     * Does nothing when no player exists, so calling it from dismiss after accept or decline does
     * not stop the sound twice.
     */
    private void cancelPlay() {
        if (mCallPlayer != null) {
            mCallPlayer.cancelWav();
            mCallPlayer = null;
        }
    }

    @Override
    public void dismiss() {
        // Stopping after super.dismiss also covers dismiss calls made by other code.
        super.dismiss();
        cancelPlay();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.live_dialog_live_someone_want_solo1;
    }
}
