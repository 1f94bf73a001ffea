/*
 * Binds the cash-in activity's view fields to views found by id under a root view, and sends
 * clicks on nine views to the activity's onViewClick. The constructor must run once after the
 * activity's layout is in place. It fills the target's fields and keeps each clickable view in a
 * private field. unbind then nulls those fields and detaches the listeners, and it may run only
 * once, since a second call throws. All of the shared state lives on the target activity and in
 * the nine private view fields.
 */
package com.valvivio.video.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.FeelScrollView;

public class CashInActivityEx_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private CashInActivityEx target;

    /**
     * Each of these nine fields keeps one clickable view so unbind can remove its listener, even
     * for views that have no matching field on the activity.
     */
    private View view7f09034f;
    private View view7f09035a;
    private View view7f090351;
    private View view7f090352;
    private View view7f091189;
    private View view7f090245;
    private View view7f0905c0;
    private View view7f0901d2;
    private View view7f091007;

    public CashInActivityEx_ViewBinding(CashInActivityEx target) {
        // Uses the window's decor view as the search root, so the activity must already have set
        // its content view or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CashInActivityEx_ViewBinding(final CashInActivityEx target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted description names the field in that error message.
        target.mTvEcoinCount = Utils.findRequiredViewAsType(source, R.id.cash_in_left_ecoin, "field 'mTvEcoinCount'", TextView.class);
        target.mRvCashOptionList = Utils.findRequiredViewAsType(source, R.id.rv_cash_in_options_list, "field 'mRvCashOptionList'", RecyclerView.class);

        // Looked up without a type check, so this field accepts any View found under this id.
        target.mLLCashInputLayout = Utils.findRequiredView(source, R.id.cash_in_input_layout, "field 'mLLCashInputLayout'");
        target.mEtCashInput = Utils.findRequiredViewAsType(source, R.id.edit_cash_in_number, "field 'mEtCashInput'", EditText.class);


        target.mTvCashHint = Utils.findRequiredViewAsType(source, R.id.tv_cash_in_hint, "field 'mTvCashHint'", TextView.class);

        // A single local is reused for every clickable view; each one is saved to its own field
        // before the variable is overwritten.
        View view;
        // The description names both the field and the click method because this one view serves
        // both, so a failed lookup reports both uses.
        view = Utils.findRequiredView(source, R.id.ctv_ali_pay, "field 'mCtvAlipay' and method 'onViewClick'");
        target.mCtvAlipay = Utils.castView(view, R.id.ctv_ali_pay, "field 'mCtvAlipay'", CheckedTextView.class);
        view7f09034f = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs; each
        // anonymous listener captures the target to forward the click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ctv_weixin_pay, "field 'mCtvWeiXinPay' and method 'onViewClick'");
        target.mCtvWeiXinPay = Utils.castView(view, R.id.ctv_weixin_pay, "field 'mCtvWeiXinPay'", CheckedTextView.class);
        view7f09035a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.mTvCashExplainWeixin = Utils.findRequiredViewAsType(source, R.id.cash_in_explain_tv_weixin, "field 'mTvCashExplainWeixin'", TextView.class);
        target.mTvCashExplain = Utils.findRequiredViewAsType(source, R.id.cash_in_explain_tv, "field 'mTvCashExplain'", TextView.class);

        target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", FeelScrollView.class);
        target.mViewShader = Utils.findRequiredView(source, R.id.view_cash_title_shader, "field 'mViewShader'");

        target.mRvOtherList = Utils.findRequiredViewAsType(source, R.id.other_pay_list, "field 'mRvOtherList'", RecyclerView.class);

        target.cash_title = Utils.findRequiredViewAsType(source, R.id.cash_title, "field 'cash_title'", TextView.class);

        target.mLlPaypalWay = Utils.findRequiredViewAsType(source, R.id.ll_paypal_way, "field 'mLlPaypalWay'", LinearLayout.class);
        // PayPal follows the same pattern as Alipay and WeChat: look up, cast, keep for unbind,
        // then send clicks to onViewClick.
        view = Utils.findRequiredView(source, R.id.ctv_paypal_pay, "field 'mCtvPaypalWay' and method 'onViewClick'");
        target.mCtvPaypalWay = Utils.castView(view, R.id.ctv_paypal_pay, "field 'mCtvPaypalWay'", CheckedTextView.class);
        view7f090351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.llAliWay = Utils.findRequiredView(source, R.id.ll_ali_way, "field 'llAliWay'");
        target.llWeixinWay = Utils.findRequiredView(source, R.id.ll_weixin_way, "field 'llWeixinWay'");
        target.llOppoWay = Utils.findRequiredView(source, R.id.ll_oppo_way, "field 'llOppoWay'");

        view = Utils.findRequiredView(source, R.id.ctv_recharge_pro, "field 'mCtvRecharge' and method 'onViewClick'");
        target.mCtvRecharge = Utils.castView(view, R.id.ctv_recharge_pro, "field 'mCtvRecharge'", CheckedTextView.class);
        view7f090352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // The recharge text view and the recharge checked view share one handler, so onViewClick
        // has to tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_recharge_pro, "field 'mTvRecharge' and method 'onViewClick'");
        target.mTvRecharge = Utils.castView(view, R.id.tv_recharge_pro, "field 'mTvRecharge'", TextView.class);
        view7f091189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.mLlPro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'mLlPro'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.cash_in_tip_tv, "field 'cashInTip' and method 'onViewClick'");
        target.cashInTip = Utils.castView(view, R.id.cash_in_tip_tv, "field 'cashInTip'", AppCompatTextView.class);
        view7f090245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // This view and the next two only get a click listener and no activity field, so the
        // private field is the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClick'");
        view7f0905c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_cash_submit, "method 'onViewClick'");
        view7f0901d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cash_in_record, "method 'onViewClick'");
        view7f091007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before any other work, so a
        // second call throws instead of clearing views twice.
        CashInActivityEx target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field means the activity no longer holds views after unbind; any
        // access after this point needs a null check.
        target.mTvEcoinCount = null;
        target.mRvCashOptionList = null;

        target.mLLCashInputLayout = null;
        target.mEtCashInput = null;

        target.mTvCashHint = null;

        target.mCtvAlipay = null;
        target.mCtvWeiXinPay = null;
        target.mTvCashExplainWeixin = null;
        target.mTvCashExplain = null;

        target.mFlTitle = null;
        target.mScrollView = null;
        target.mViewShader = null;

        target.mRvOtherList = null;
        target.cash_title = null;


        target.mLlPaypalWay = null;
        target.mCtvPaypalWay = null;
        target.llAliWay = null;
        target.llWeixinWay = null;
        target.llOppoWay = null;
        target.mCtvRecharge = null;
        target.mTvRecharge = null;
        target.mLlPro = null;
        target.cashInTip = null;

        // Removing each listener drops the anonymous instance that holds the target, so a view
        // that outlives the activity does not keep it reachable.
        view7f09034f.setOnClickListener(null);
        view7f09034f = null;
        view7f09035a.setOnClickListener(null);
        view7f09035a = null;
        view7f090351.setOnClickListener(null);
        view7f090351 = null;
        view7f090352.setOnClickListener(null);
        view7f090352 = null;
        view7f091189.setOnClickListener(null);
        view7f091189 = null;
        view7f090245.setOnClickListener(null);
        view7f090245 = null;
        view7f0905c0.setOnClickListener(null);
        view7f0905c0 = null;
        view7f0901d2.setOnClickListener(null);
        view7f0901d2 = null;
        view7f091007.setOnClickListener(null);
        view7f091007 = null;
    }
}
