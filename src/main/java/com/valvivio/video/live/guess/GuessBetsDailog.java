/*
 * A full-screen dialog for placing a bet amount on a PK. The caller must set the PK through
 * setPkInfo before calling show. show does not display at once; it calls loadData, which fetches
 * the user's assets and shows the dialog only when a non-null body arrives. The amount comes from
 * the edit text, a preset box or the put-all link, and a text watcher enables submit once the
 * parsed value is at least 1. A successful submit dismisses the dialog, reports the amount through
 * the callback and records the PK in a cached preference object.
 */
package com.valvivio.video.live.guess;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseFullDialog;
import com.valvivio.video.bean.guess.GuessAssetsEntity;
import com.talteren.network.bean.pk.GuessBetsResultEntity;
import com.valvivio.video.bean.guess.GuessCacheEntity;
import com.valvivio.video.callback.OnNumberCallback;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.KeyboardUtils;
import com.valvivio.video.utils.NumberUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.UserUtil;

public class GuessBetsDailog extends BaseFullDialog {

    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_user_peas)
    TextView mTvUserPeas;

    @BindView(R.id.fl_count_100)
    FrameLayout mFlCount100;

    @BindView(R.id.fl_count_1000)
    FrameLayout mFlCount1000;

    @BindView(R.id.fl_count_10000)
    FrameLayout mFlCount10000;

    @BindView(R.id.tv_count_100)
    TextView mTvCount100;

    @BindView(R.id.tv_count_1000)
    TextView mTvCount1000;

    @BindView(R.id.tv_count_10000)
    TextView mTvCount10000;

    @BindView(R.id.et_peas_count)
    EditText mEtPeasCount;

    @BindView(R.id.tv_my_peas_count)
    TextView mTvPeasCount;

    @BindView(R.id.btn_submit)
    Button mButtonSubmit;

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;


    /**
     * This field and the next three are set only by setPkInfo. They are sent as request params and
     * used for the anchor's display.
     */
    private String mAnchorNickname;
    private String mAnchorLogourl;
    private String mAnchorName;
    /**
     * Optional. It is called only after a bet is confirmed, with the submitted amount parsed to a
     * number.
     */
    private OnNumberCallback mOnNumberCallback;

    private String mPkId;

    public GuessBetsDailog(Context context) {
        super(context);
    }

    /**
     * For each preset, setCurrentSelect runs after setInputCount. setText fires the text watcher,
     * which clears the highlight with -1, so the reverse order would lose it.
     */
    @OnClick({R.id.tv_put_all, R.id.tv_guess_record, R.id.btn_submit, R.id.fl_bets_root, R.id.fl_count_10000, R.id.fl_count_100, R.id.fl_count_1000})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The raw text is sent as the amount. The watcher enables submit only while this
                // text parses to 1 or more.
                putGuessPeas(mEtPeasCount.getText().toString());
                break;
            case R.id.fl_bets_root:
                dismiss();
                break;
            case R.id.fl_count_100:
                setInputCount(mTvCount100.getText().toString());
                setCurrentSelect(0);
                break;
            case R.id.fl_count_1000:
                setInputCount(mTvCount1000.getText().toString());
                setCurrentSelect(1);
                break;
            case R.id.fl_count_10000:
                // This fills the input from mTvPeasCount, the same label put-all uses, not from
                // the third preset label.
                setInputCount(mTvPeasCount.getText().toString());
                setCurrentSelect(2);
                break;
            case R.id.tv_guess_record:
                dismiss();
                // The history dialog uses the same context and opens after this one is dismissed.
                new GuessHisDialog(mContext).show();
                break;
            case R.id.tv_put_all:
                setCurrentSelect(-1);
                setInputCount(mTvPeasCount.getText().toString());
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        UserUtil.loadUserPhoto(mContext, mAnchorLogourl, mIvLogo);
        OkGo.<GuessAssetsEntity>get(ApiConstant.getGetPkGuessAssets())
                .tag(this)
                .params("pkId", mPkId)
                .params("name", mAnchorName)
                .execute(new RetInfoCallback<GuessAssetsEntity>() {

                    @Override
                    public void onSuccess(Response<GuessAssetsEntity> response) {
                        GuessAssetsEntity assetsEntity = response.body();
                        if (assetsEntity != null) {
                            // Calls the base show directly, because this class's show is
                            // overridden to call loadData; calling it here would only request
                            // again. A null body leaves the dialog hidden.
                            GuessBetsDailog.super.show();
                            mTvUserPeas.setText(String.valueOf(assetsEntity.getTotalAmount()));
                            mTvPeasCount.setText(String.valueOf(assetsEntity.getPeaNumber()));
                            mTvNickname.setText(mAnchorNickname);
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        // Errors are toasted, because on failure the dialog never appears and the
                        // user would see nothing else.
                        return true;
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        UserUtil.loadUserPhoto(mContext, mAnchorLogourl, mIvLogo);
        String json = Preferences.getInstance().getString("key_guess_bets_amount", "");
        if (!TextUtils.isEmpty(json)) {
            int[] numArry = GsonUtil.fromJson(json, int[].class);
            if (numArry != null && numArry.length > 0) {
                if (numArry.length == 1) {
                    mTvCount100.setText("" + numArry[0]);
                } else if (numArry.length >= 2) {
                    mTvCount100.setText("" + numArry[0]);
                    mTvCount1000.setText("" + numArry[1]);
                }
            }
        }
        mEtPeasCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including programmatic ones from setInputCount, clears the preset
                // highlight.
                setCurrentSelect(-1);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 0 is the fallback, so an empty or unparsable text keeps submit disabled. For
                // example "0" disables it and "5" enables it.
                int value = StringUtil.pareseToInt(s.toString(), 0);
                if (value >= 1) {
                    setButtonEnable(true);
                    mEtPeasCount.setSelected(true);
                    mEtPeasCount.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    setButtonEnable(false);
                    mEtPeasCount.setSelected(false);
                    mEtPeasCount.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    /**
     * The amount is passed on as a string. It is parsed only for the callback after success.
     */
    private void putGuessPeas(final String pineapple) {
        OkGo.<GuessBetsResultEntity>post(ApiConstant.getGetPkGuessBets())
                .tag(this)
                .params("pkId", mPkId)
                .params("name", mAnchorName)
                .params("amount", pineapple)
                .execute(new RetInfoCallback<GuessBetsResultEntity>() {

                    @Override
                    public void onSuccess(Response<GuessBetsResultEntity> response) {
                        // The keyboard is hidden on every success response, even when the result
                        // says the bet was not placed.
                        KeyboardUtils.hideSoftInput(mEtPeasCount);
                        GuessBetsResultEntity result = response.body();
                        // Only a confirmed result dismisses the dialog, notifies the callback and
                        // updates the cache.
                        if (result != null && result.isResult()) {
                            dismiss();
                            SingleToast.showGuessSuccessToast(mContext);
                            if (mOnNumberCallback != null) {
                                mOnNumberCallback.onNumber(NumberUtil.parseNumber(pineapple));
                            }
                            // Reads the cached guess list, or starts a new one if none is stored.
                            // A new entry for this PK, the current user and the current time is
                            // added unless hasPk reports a match. The object is written back in
                            // either case.
                            GuessCacheEntity cacheEntity = Preferences.getInstance(mContext).getObject("key_guess_bets_objects", GuessCacheEntity.class);
                            if (cacheEntity == null) {
                                cacheEntity = new GuessCacheEntity();
                            }
                            if (!cacheEntity.hasPk(mPkId, YZBApplication.getUser_2().getName(), System.currentTimeMillis())) {
                                cacheEntity.add(new GuessCacheEntity.PKGuess(mPkId, YZBApplication.getUser_2().getName(), System.currentTimeMillis()));
                            }
                            Preferences.getInstance(mContext).putObject("key_guess_bets_objects", cacheEntity);
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }
                });
    }

    @Override
    public void show() {
        // Showing is deferred until the assets request succeeds in loadData.
        loadData();
    }

    public void setOnNumberCallback(OnNumberCallback onNumberCallback) {
        mOnNumberCallback = onNumberCallback;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_guess_bets;
    }

    /**
     * Indexes 0, 1 and 2 highlight one preset box and its label and reset the other two. Any other
     * value, such as -1, resets all three.
     */
    private void setCurrentSelect(int index) {
        switch (index) {
            case 0:
                mFlCount100.setBackgroundResource(R.drawable.shape_peas_bg_sel);
                mFlCount1000.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mFlCount10000.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mTvCount100.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                mTvCount1000.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
                mTvCount10000.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
                break;
            case 1:
                mFlCount100.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mFlCount1000.setBackgroundResource(R.drawable.shape_peas_bg_sel);
                mFlCount10000.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mTvCount100.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
                mTvCount1000.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                mTvCount10000.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
                break;
            case 2:
                mFlCount100.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mFlCount1000.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mFlCount10000.setBackgroundResource(R.drawable.shape_peas_bg_sel);
                mTvCount100.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
                mTvCount1000.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
                mTvCount10000.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            default:
                mFlCount100.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mFlCount1000.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mFlCount10000.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mTvCount100.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
                mTvCount1000.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
                mTvCount10000.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
                break;
        }
    }

    /**
     * Enabled and selected are set together, so the button's drawable state follows whether it can
     * be pressed.
     */
    private void setButtonEnable(boolean enable) {
        mButtonSubmit.setEnabled(enable);
        mButtonSubmit.setSelected(enable);
    }

    /**
     * Must be called before show, because loadData and putGuessPeas send these values as params.
     */
    public void setPkInfo(String pkId, String anchorName, String anchorNickname, String anchorLogourl) {
        mPkId = pkId;
        mAnchorName = anchorName;
        mAnchorNickname = anchorNickname;
        mAnchorLogourl = anchorLogourl;
    }

    /**
     * setText triggers the watcher, which clears the highlight and recomputes the submit state.
     * The cursor is then placed after the new text.
     */
    private void setInputCount(String amount) {
        mEtPeasCount.setText(amount);
        //光标移到末尾
        mEtPeasCount.setSelection(mEtPeasCount.getText().length());
    }
}
