/*
 * Viewer-side guess panel with two anchor frames, each holding a bet total counter and a support
 * button, plus a rules label. A support press replaces any open bet dialog with a new one carrying
 * the pk id and that side's anchor details. Each amount the dialog reports is added locally to
 * that side's total and to the user's own support. Score pushes then overwrite the totals and the
 * user's support with server values. Enter and exit animate the frames, and afterwards a post of
 * run on this view shows the panel, or hides it and calls back.
 */
package com.valvivio.video.live.guess;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.guess.PkGuessPushEntity;
import com.lorvedor.evlivemodule.parser.pk.PkGuessScoreEntity;
import com.lorvedor.evlivemodule.parser.pk.GuessUserEntity;
import com.valvivio.video.callback.OnNumberCallback;

import java.util.List;

/**
 * 竞猜分数面板-观众端
 */
public class PkGuessWatcherView extends FrameLayout implements Runnable, View.OnClickListener {

    private View mFlAnchorLeft;
    private View mFlAnchorRight;
    private TextView mTvRules;
    private TextView mTvPeasLeft;
    private TextView mTvPeasRight;
    private Button mBtnSupportLeft;
    private Button mBtnSupportRight;
    private Context mContext;
    private boolean mNeedHide = false;
    /**
     * Exit callback kept until run fires; it is called with 0 when the panel hides.
     */
    private OnNumberCallback mOnNumberCallback;
    private GuessBetsDailog mGuessBetsDailog;
    /**
     * The pk id and both anchors' details are passed to each new bet dialog, so their setters must
     * run before a support press.
     */
    private String mPkId;
    private String ourAnchorName;
    private String ourAnchorNickname;
    private String ourAnchorLogourl;
    private String otherAnchorName;
    private String otherAnchorNickname;
    private String otherAnchorLogourl;

    /**
     * Totals shown on the counters; set from pushes and raised by local bets.
     */
    private int mTotalLeft;
    private int mTotalRight;
    /**
     * The current user's own amount on each side, taken from the bet dialog and from the matching
     * push entry.
     */
    private int mSupportLeft, mSupportRight;

    public PkGuessWatcherView(Context context) {
        this(context, null);
    }

    public PkGuessWatcherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkGuessWatcherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pk_guess_score_watcher_layout, this);

        mFlAnchorLeft = findViewById(R.id.fl_anchor_left);
        mFlAnchorRight = findViewById(R.id.fl_anchor_right);
        mTvRules = findViewById(R.id.tv_rules);
        mTvPeasLeft = findViewById(R.id.tv_guess_pea_count_left);
        mTvPeasRight = findViewById(R.id.tv_guess_pea_count_right);
        mBtnSupportLeft = findViewById(R.id.btn_guess_support_left);
        mBtnSupportRight = findViewById(R.id.btn_guess_support_right);

        mTvRules.setOnClickListener(this);
        mBtnSupportLeft.setOnClickListener(this);
        mBtnSupportRight.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guess_support_left:
                // Only one bet dialog is kept: an open one is dismissed before its reference is
                // replaced.
                if (mGuessBetsDailog != null && mGuessBetsDailog.isShowing()) {
                    mGuessBetsDailog.dismiss();
                }

                mGuessBetsDailog = new GuessBetsDailog(mContext);
                mGuessBetsDailog.setPkInfo(mPkId, ourAnchorName, ourAnchorNickname, ourAnchorLogourl);
                mGuessBetsDailog.setOnNumberCallback(new OnNumberCallback() {
                    @Override
                    public void onNumber(int number) {
                        // Local update that lasts until the next push: with a total of 100 and a
                        // bet of 20, the counter shows 120.
                        mSupportLeft += number;
                        mTotalLeft += number;
                        mTvPeasLeft.setText(mContext.getString(R.string.guess_peas_count, mTotalLeft));
                    }
                });
                mGuessBetsDailog.show();
                break;
            case R.id.btn_guess_support_right:
                if (mGuessBetsDailog != null && mGuessBetsDailog.isShowing()) {
                    mGuessBetsDailog.dismiss();
                }

                mGuessBetsDailog = new GuessBetsDailog(mContext);
                mGuessBetsDailog.setPkInfo(mPkId, otherAnchorName, otherAnchorNickname, otherAnchorLogourl);
                mGuessBetsDailog.setOnNumberCallback(new OnNumberCallback() {
                    @Override
                    public void onNumber(int number) {
                        mSupportRight += number;
                        mTotalRight += number;
                        mTvPeasRight.setText(mContext.getString(R.string.guess_peas_count, mTotalRight));
                    }
                });
                mGuessBetsDailog.show();
                break;
        }
    }

    /**
     * Dismisses an open bet dialog; the reference is kept.
     */
    public void hideDialog() {
        if (mGuessBetsDailog != null && mGuessBetsDailog.isShowing()) {
            mGuessBetsDailog.dismiss();
        }
    }

    public void reset() {
        // Zeroes all four counters and both labels for a new round.
        mTotalLeft = mTotalRight = mSupportLeft = mSupportRight = 0;
        mTvPeasLeft.setText(mContext.getString(R.string.guess_peas_count, 0));
        mTvPeasRight.setText(mContext.getString(R.string.guess_peas_count, 0));
    }

    /**
     * The displayed totals and mTotalLeft/mTotalRight are taken straight from the push.
     * A null push changes nothing.
     */
    public void onPkGuessScore(PkGuessPushEntity pushEntity) {
        if (pushEntity == null) {
            return;
        }

        PkGuessScoreEntity from = pushEntity.getFrom();
        if (from != null) {
            // The push total replaces any locally added bets.
            mTotalLeft = from.getTotalAmount();
            mTvPeasLeft.setText(mContext.getString(R.string.guess_peas_count, mTotalLeft));

            List<GuessUserEntity> userList = from.getUserList();
            GuessUserEntity userEntity = null;
            if (userList != null) {
                for (GuessUserEntity guessUserEntity : userList) {
                    // Finds the current user's entry by name. Entries with an empty name are
                    // skipped and the first match wins; without a match mSupportLeft keeps its old
                    // value.
                    if (!TextUtils.isEmpty(guessUserEntity.getName())
                            && guessUserEntity.getName().equals(YZBApplication.getUser_2().getName())) {
                        userEntity = guessUserEntity;
                        break;
                    }
                }
            }

            if (userEntity != null) {
                mSupportLeft = userEntity.getAmount();
            }
        }

        PkGuessScoreEntity to = pushEntity.getTo();
        if (to != null) {
            // Same steps as the from side, for the right counter and mSupportRight.
            mTotalRight = to.getTotalAmount();
            mTvPeasRight.setText(mContext.getString(R.string.guess_peas_count, mTotalRight));
            List<GuessUserEntity> userList = to.getUserList();
            GuessUserEntity userEntity = null;
            if (userList != null) {
                for (GuessUserEntity guessUserEntity : userList) {
                    if (!TextUtils.isEmpty(guessUserEntity.getName())
                            && guessUserEntity.getName().equals(YZBApplication.getUser_2().getName())) {
                        userEntity = guessUserEntity;
                        break;
                    }
                }
            }

            if (userEntity != null) {
                mSupportRight = userEntity.getAmount();
            }
        }
    }

    public void onPkGuessExitAnim(int duration, final OnNumberCallback callback) {
        // Set before posting so that run, reading it later, hides the panel.
        mNeedHide = true;
        // Slides the left frame one full width of its own to the left (0 to -1 relative to self);
        // the right frame mirrors this to +1 and the rules label fades out.
        Animation leftAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        leftAnim.setDuration(duration);
        leftAnim.setRepeatCount(0);
        mFlAnchorLeft.startAnimation(leftAnim);

        Animation rightAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        rightAnim.setDuration(duration);
        rightAnim.setRepeatCount(0);
        mFlAnchorRight.startAnimation(rightAnim);

        Animation rulesAnim = new AlphaAnimation(1, 0);
        rulesAnim.setDuration(duration);
        rulesAnim.setRepeatCount(0);
        mTvRules.startAnimation(rulesAnim);

        mOnNumberCallback = callback;
        // run fires after the animations' duration and hides the panel.
        postDelayed(this, duration);
    }

    public void onPkGuessEnterAnim(int duration) {
        mNeedHide = false;
        // Slides the left frame in from one width to the left, and the right frame in from one
        // width to the right.
        Animation leftAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        leftAnim.setDuration(duration);
        leftAnim.setRepeatCount(0);
        mFlAnchorLeft.startAnimation(leftAnim);

        Animation rightAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        rightAnim.setDuration(duration);
        rightAnim.setRepeatCount(0);
        mFlAnchorRight.startAnimation(rightAnim);

        // Posts run at once so the panel becomes visible as the frames start sliding in.
        postDelayed(this,0);
    }

    public void setOurAnchorName(String ourAnchorName) {
        this.ourAnchorName = ourAnchorName;
    }

    public void setOurAnchorNickname(String ourAnchorNickname) {
        this.ourAnchorNickname = ourAnchorNickname;
    }

    public void setOurAnchorLogourl(String ourAnchorLogourl) {
        this.ourAnchorLogourl = ourAnchorLogourl;
    }

    public void setOtherAnchorName(String otherAnchorName) {
        this.otherAnchorName = otherAnchorName;
    }

    public void setOtherAnchorNickname(String otherAnchorNickname) {
        this.otherAnchorNickname = otherAnchorNickname;
    }

    public void setOtherAnchorLogourl(String otherAnchorLogourl) {
        this.otherAnchorLogourl = otherAnchorLogourl;
    }

    public void setPkId(String pkId) {
        mPkId = pkId;
    }

    @Override
    public void run() {
        if (mNeedHide) {
            setVisibility(GONE);

            // The exit callback gets 0 only after the panel is gone.
            if (mOnNumberCallback != null) {
                mOnNumberCallback.onNumber(0);
            }
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void loadAnchorLogo(String ourLogoUrl, String otherLogoUrl) {

    }
}
