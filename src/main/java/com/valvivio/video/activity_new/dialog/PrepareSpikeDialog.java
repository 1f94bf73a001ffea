/*
 * Asks the user to confirm spending coins to grab a seat on a rank list, then posts the grab
 * request. The constructor inflates the layout and finds the views in initView, and then
 * ShowDialog shows the dialog. ShowDialog binds the confirm and cancel buttons and fills in the
 * rank title with the name highlighted, plus the cost and current-balance lines. On confirm,
 * surpassRank posts the request when the balance covers the cost; otherwise a
 * BalanceNotEnoughDialog shows the shortfall. A result of 1 from the server is passed to the
 * registered OnSurpassRankListener.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvedor.module.livestudio.bean.message.SurpassRankResultEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrepareSpikeDialog extends Dialog {
    private AppCompatTextView mSpikeName;
    private AppCompatTextView leaveTv;
    private AppCompatTextView spikeTv;
    private AppCompatTextView spikeCost;
    private AppCompatTextView assetsTv;
    private Context mContext;
    private OnSurpassRankListener listener;
    private BalanceNotEnoughDialog rechargeDialog;

    /**
     * Click listeners are set again on every call, so each confirm uses the arguments from the
     * latest ShowDialog call.
     */
    public void ShowDialog(final String starRankName, final long needEcoin, final long currentEcoin, final int rankKind, final Map<String, String> map, final String vid) {
        super.show();
        try {
            leaveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            spikeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: needEcoin 500 and currentEcoin 300 go to the recharge branch, which
                    // binds a shortfall of 200. With 500 and 500, the grab request is sent.
                    if (needEcoin <= currentEcoin) {
                        surpassRank(map, needEcoin, vid);
                    } else {
                        // The recharge dialog is created on first need and reused by later
                        // confirms.
                        if (rechargeDialog == null)
                            rechargeDialog = new BalanceNotEnoughDialog(mContext);
                        rechargeDialog.BindData(needEcoin - currentEcoin);
                        rechargeDialog.show();
                    }
                    // Dismisses in both branches; the grab request keeps running and reports
                    // through the listener after the dialog closes.
                    dismiss();
                }
            });
            String rankName = mContext.getResources().getString(R.string.spike_who) + starRankName;
            // Appends the period text for kinds 1, 2, 3 and 0; any other kind leaves the title
            // without a suffix.
            if (rankKind==1) {
                rankName+=mContext.getResources().getString(R.string.rank_list_day);
            } else if (rankKind==2) {
                rankName+=mContext.getResources().getString(R.string.rank_list_week);
            } else if (rankKind==3) {
                rankName+=mContext.getResources().getString(R.string.asset_rank_year);
            }else if (rankKind==0) {
                rankName+=mContext.getResources().getString(R.string.asset_rank_total);
            }
            SpannableString spannable = new SpannableString(rankName);
            // Pattern.quote makes characters in the rank name match literally. Every occurrence in
            // the built title is colored, including any that appear inside the prefix text.
            Matcher matcher = Pattern.compile(Pattern.quote(starRankName)).matcher(spannable);
            while (matcher.find()) {
                int startPos = matcher.start();
                int endPos = matcher.end();
                spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pk_color)), startPos, endPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            mSpikeName.setText(spannable);

            String costStr = mContext.getString(R.string.spike_cost);
            String assetStr = mContext.getString(R.string.current_assets);
            // The cost and balance are formatted into string resources, then Utils.setColorBg sets
            // and colors each line.
            String spikeCostStr = String.format(costStr, needEcoin);
            String assetsStr = String.format(assetStr, currentEcoin);
            Utils.setColorBg(mContext, spikeCost, spikeCostStr, R.color.color_3, R.color.pk_color, -1);
            Utils.setColorBg(mContext, assetsTv, assetsStr, R.color.color_3, R.color.pk_color, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PrepareSpikeDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        mContext = context;
        setContentView(R.layout.dialog_spike_rank);
        initView();

    }

     /**
      * Writes the cost, a seat of "0" and, when present, vid into the caller's map, then posts
      * that map to the grab-seat URL. The map is modified in place.
      */
     private void surpassRank(Map<String, String> map, long needEcoin, String vid) {
        map.put("ecoin", "" + needEcoin);
        map.put("seat", "0");
        if (!TextUtils.isEmpty(vid))
            map.put("vid", vid);
        OkGo
                .<SurpassRankResultEntity>post(ApiConstant.getGrabSeatUrl())
                .tag(mContext)
                .params(map)
                .executeLotus(new LotusCallback<SurpassRankResultEntity>() {
                    @Override
                    public void onSuccess(Response<SurpassRankResultEntity> response) {
                        SurpassRankResultEntity bean = response.body();
                        // Only a result of 1 notifies the listener; other results and a null body
                        // end silently.
                        if (bean != null && bean.getResult() == 1 ) {
                            if (listener != null)
                                listener.sucessSurpassRank();
                        }
                    }

                    @Override
                    public void onErrorInfo(String code, String message) {
                        super.onErrorInfo(code, message);
                        // Server-reported errors are shown to the user as a toast with the
                        // server's message.
                        SingleToast.show(mContext, message);
                    }
                });
    }


    private void initView() {
        Window window = this.getWindow();
        if (window != null) {
            // Centers the dialog and lets it size to its content.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }
        mSpikeName = findViewById(R.id.spikedNameTv);
        spikeCost = findViewById(R.id.spike_differenceTv);
        assetsTv = findViewById(R.id.assetsTv);
        leaveTv = findViewById(R.id.tv_cancelPrepare);
        spikeTv = findViewById(R.id.tv_start_spike);
    }

    public void setOnSurpassRankListener(OnSurpassRankListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the caller to react after a successful seat grab.
     */
    public interface OnSurpassRankListener {
        void sucessSurpassRank();
    }
}
