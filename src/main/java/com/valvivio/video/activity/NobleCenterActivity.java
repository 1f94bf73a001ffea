/*
 * Shows the user's noble tiers as swipeable pages and lets them buy or renew the tier on the
 * current page. getNobleInfo fetches the tier list and builds one VipCenterFragment page and tab
 * per tier into the parallel lists mVipFragmentList and nobleList. It also records the user's own
 * tier position in currentIndex. Each page change runs setCurrentText, which records
 * changePageIndex and redraws the header and the open/renew button. The button text then acts as a
 * mode flag that showBuyNobleDialog, openVip and openFail compare against R.string.at_once_open.
 * Confirming the dialog runs openVip, which checks the cached coin balance, posts the purchase,
 * and on success shows the success dialog and calls getNobleInfo again.
 */
package com.valvivio.video.activity;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.video.activity_new.dialog.BuyNobleDialog;
import com.valvivio.video.activity_new.dialog.OpenNobleDialog;
import com.valvivio.video.activity_new.dialog.SelectRenewDialog;
import com.valvivio.video.adapter.base_adapter.CommonFragmentPagerAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.OpenVipEntity;
import com.valvivio.video.bean.VipCenterBean;
import com.valvivio.video.bean.VipInfoEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.fragment.VipCenterFragment;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 贵族中心页面
 */
public class NobleCenterActivity extends BaseActivity {


    /**
     * The annotated fields stay null until ButterKnife.bind runs in onCreate, so no view may be
     * touched before that call.
     */
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.tv_noble_name)
    TextView tvNobleName;
    @BindView(R.id.tv_noble_price)
    TextView tvNoblePrice;
    @BindView(R.id.tv_noble_rebate)
    TextView tvNobleRebate;
    @BindView(R.id.iv_noble_level)
    ImageView ivNobleLevel;
    @BindView(R.id.vp_noble_pager)
    ViewPager vpNoblePager;
    @BindView(R.id.tv_noble_open)
    TextView tvNobleOpen;
    @BindView(R.id.cb_boble_renew)
    CheckBox cbBobleRenew;
    @BindView(R.id.tv_noble_renew)
    TextView tvNobleRenew;
    @BindView(R.id.noble_height)
    View nobleHeightView;

    private Preferences mPref;

    private VipCenterBean vipCenterBean;

    /**
     * Position i here and in nobleList always describes the same tier, because getNobleInfo clears
     * both and appends to them together.
     */
    List<Fragment> mVipFragmentList;

    List<VipCenterBean.NobleList> nobleList;
    /**
     * Position of the page last passed to setCurrentText; the purchase dialog and openVip both
     * read the tier at this position.
     */
    private int changePageIndex;
    /**
     * Position of the user's own tier; setCurrentText compares the page index with it to choose
     * the renew layout over the open layout.
     */
    private int currentIndex;

    private BuyNobleDialog mBuyNobleDialog;
    /**
     * Renewal flag sent as the "continued" parameter, worked out again on each openVip call.
     */
    private int mContinued;
    private OpenNobleDialog mOpenNobleDialog;
    private SelectRenewDialog mSelectRenewDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boble_center);
        // Binding must come before the listeners below, since they are attached to bound fields.
        ButterKnife.bind(this);

        //初始化当前贵族等级
        currentIndex = getIntent().getIntExtra("noble_level", 0);

        //设置ViewPager当前页
        vpNoblePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every page change rebuilds the header and button state for the newly shown tier.
                setCurrentText(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // initData creates the empty lists before the request is sent, so setCurrentText and
        // showBuyNobleDialog can read nobleList before any response arrives.
        initData();

        setStatusHeight(nobleHeightView);

        //续费框选择
        cbBobleRenew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only checking the box opens the renew dialog. The setChecked(false) calls in
                // setCurrentText and getNobleInfo reach this listener with false and open nothing.
                if (isChecked){
                    if (mSelectRenewDialog == null){
                        mSelectRenewDialog = new SelectRenewDialog(mActivity);
                    }
                    mSelectRenewDialog.show();
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The success dialog exists only after a successful purchase, hence the null check.
        if (mOpenNobleDialog != null){
            mOpenNobleDialog.clearNobleHandler();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_noble_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回键
                finish();
                break;
            case R.id.tv_noble_open:
                //立即开通
                showBuyNobleDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData(){
        mPref = Preferences.getInstance(YZBApplication.getApp());
        mVipFragmentList = new ArrayList<>();
        nobleList = new ArrayList<>();
        vipCenterBean = new VipCenterBean();

        getNobleInfo();// 读取贵族信息
    }

    /**
     * 显示开通贵族弹窗
     */
    private void showBuyNobleDialog() {
        // Before the tier list loads, nobleList is empty and the click does nothing. For example,
        // size 0 and changePageIndex 0 fail the test 0 < 0.
        if (nobleList != null && changePageIndex < nobleList.size()) {
            // Created once and reused; its confirm listener starts the purchase and then closes
            // the dialog.
            if (mBuyNobleDialog == null) {
                mBuyNobleDialog = new BuyNobleDialog(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openVip();
                        mBuyNobleDialog.dismiss();
                    }
                });
            }
            String text = getResources().getString(R.string.open_noble,nobleList.get(changePageIndex).getEcoin(),nobleList.get(changePageIndex).getName());

            // Any button text other than the "open now" string means setCurrentText put the page
            // in renew mode, so the renew wording is used instead.
            if (!tvNobleOpen.getText().toString().equals(getResources().getString(R.string.at_once_open))) {
                text = getResources().getString(R.string.renew_noble,nobleList.get(changePageIndex).getEcoin(),nobleList.get(changePageIndex).getName());
            }
            mBuyNobleDialog.show(text);
        }
    }

    /**
     * 设置当前页面
     * @param index 页面位置
     */
    private void setCurrentText(int index) {
        // Every control is first reset to the plain "open" state so nothing from the previous page
        // carries over, then the case below turns on what it needs.
        changePageIndex = index;
        cbBobleRenew.setVisibility(View.GONE);
        tvNobleRenew.setVisibility(View.GONE);
        tvNoblePrice.setVisibility(View.GONE);
        tvNobleRebate.setVisibility(View.GONE);
        cbBobleRenew.setChecked(false);
        tvNobleOpen.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvNobleOpen.setText(R.string.at_once_open);

        //防止数据为空造成闪退
        if (index<nobleList.size()){
            //价格和返折
            tvNoblePrice.setVisibility(View.VISIBLE);
            tvNobleRebate.setVisibility(View.VISIBLE);
            tvNoblePrice.setText( nobleList.get(index).getEcoin()+getResources().getString(R.string.yibi_month));
            tvNobleRebate.setText(getResources().getString(R.string.open_rebate,nobleList.get(index).getRebate_ecoin()) );

            tvNobleName.setText(nobleList.get(index).getName());
            //对应的等级
            int[] noble = {R.drawable.ic_noble_level1, R.drawable.ic_noble_level2, R.drawable.ic_noble_level3, R.drawable.ic_noble_level4, R.drawable.ic_noble_level5, R.drawable.ic_noble_level6, R.drawable.ic_noble_level7};
            int level = nobleList.get(index).getNoble_level();
            // Levels 1 to 7 map to noble[level - 1]; for example, level 3 picks ic_noble_level3.
            // Any other level leaves the previous page's icon in place.
            if (level > 0 && level <= 7) {
                int resId = noble[level - 1];
                ivNobleLevel.setImageResource(resId);
            }
        }

        // On the user's own tier, a non-empty end time shows a renew label with that time;
        // otherwise the rebate checkbox is offered as for a new purchase.
        if (index == currentIndex) {
            //续费显示
            if (!TextUtils.isEmpty(vipCenterBean.getNoble_end_time())) {
                //续费
                String price = "(" + getResources().getString(R.string.vip_end_time, vipCenterBean.getNoble_end_time()) + ")";
                tvNobleOpen.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                String newRenew = getString(R.string.xufei) + " " + price;
                // The string and the three arrays are parallel, one entry per text segment: first
                // the renew word, then the bracketed end time.
                Utils.setColorBg(this, tvNobleOpen, newRenew, new String[]{getString(R.string.xufei), price}, new int[]{R.color.noble_open_color, R.color.noble_open_color}, new int[]{1, 0}, new int[]{15, 12});
            } else {
                //开通返折
                cbBobleRenew.setVisibility(View.VISIBLE);
                tvNobleRenew.setVisibility(View.VISIBLE);
                tvNobleRenew.setText(R.string.vip_rebate);
            }

            //已经续费显示
            if (vipCenterBean.getContinued() == 1) {
                tvNobleRenew.setVisibility(View.VISIBLE);
                tvNobleRenew.setText(R.string.already_open_rebate);
            }
        } else {
            //开通 ，其余等级
            cbBobleRenew.setVisibility(View.VISIBLE);
            tvNobleRenew.setVisibility(View.VISIBLE);
            tvNobleRenew.setText(R.string.vip_rebate);
        }
    }

    /**
     * 获取贵族信息--创建解析Fragment
     */
    private void getNobleInfo() {
        // The request is tagged with this activity; its result arrives in the callbacks below.
        PostRequest request = OkGo.post(ApiConstant.getGetNobleInfo()).tag(this);

        request.execute(new JsonCallBack<VipInfoEntity>() {
            @Override
            public void onSuccess(Response<VipInfoEntity> response) {

                VipCenterBean retinfo = response.body().getRetinfo();

                // A null retinfo leaves the current pages and header untouched.
                if (retinfo != null) {
                    xTablayout.setxTabDisplayNum(retinfo.getNoble_list().size());
                    // Both lists are cleared so a reload after a purchase rebuilds the pages
                    // instead of appending duplicates.
                    mVipFragmentList.clear();
                    nobleList.clear();
                    vipCenterBean = retinfo;
                    cbBobleRenew.setChecked(false);
                    // 保存等级到本地
                    mPref.putInt("NOBLE_LEVEL", retinfo.getNoble_level());
                    //创建tabTitle
                    List<String> tabTitles = new ArrayList<>();
                    for (int i = 0; i < retinfo.getNoble_list().size(); i++) {

                        VipCenterFragment fragment = new VipCenterFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt(VipCenterFragment.NOBLE_LEVEL, retinfo.getNoble_list().get(i).getNoble_level());
                        bundle.putSerializable(VipCenterFragment.VIP_DATA, (Serializable) retinfo.getNoble_list().get(i).getNodes());
                        fragment.setArguments(bundle);
                        tabTitles.add(retinfo.getNoble_list().get(i).getName());
                        // If several tiers share the user's level, the last one wins. If none
                        // match, currentIndex keeps its previous value, from the intent or an
                        // earlier load.
                        if (retinfo.getNoble_level() == retinfo.getNoble_list().get(i).getNoble_level()) {
                            currentIndex = i;
                            Log.e("协议"," 初始化贵族：currentIndex --> "+currentIndex);
                        }

                        mVipFragmentList.add(fragment);
                        nobleList.add(retinfo.getNoble_list().get(i));

                    }

                    CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
                    adapter.setTitlesAndPages(tabTitles, mVipFragmentList);
                    vpNoblePager.setAdapter(adapter);
                    xTablayout.setupWithViewPager(vpNoblePager);
                    // The bounds check keeps getTabAt from being used with a position that has no
                    // tab.
                    if (currentIndex >= 0 && currentIndex < xTablayout.getTabCount()) {
                        xTablayout.getTabAt(currentIndex).select();
                    }

                    // setCurrentText is called directly so the header is filled even when the
                    // pager's listener is not notified, as when the target page is already
                    // current.
                    vpNoblePager.setCurrentItem(currentIndex);
                    setCurrentText(currentIndex);

                }
            }

            @Override
            public void onError(Response<VipInfoEntity> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 开通贵族-网络请求
     */
    private void openVip() {
        // If the checkbox is visible, its state decides the flag. If it is hidden in renew mode,
        // the server's continued value is reused. If it is hidden in open mode, the flag stays 0.
        mContinued = 0;
        if (cbBobleRenew.getVisibility() == View.VISIBLE) {
            if (cbBobleRenew.isChecked()) {
                mContinued = 1;
            } else {
                mContinued = 0;
            }
        } else {
            if (!tvNobleOpen.getText().toString().equals(getResources().getString(R.string.at_once_open))) {
                mContinued = vipCenterBean.getContinued();
            }
        }
        //检查余额
        final long eCoin = mPref.getLong("key_param_asset_e_coin_account", 0L);
        if (eCoin < nobleList.get(changePageIndex).getEcoin()) {
            DialogUtil.showMoneyNotEnoughDialog(NobleCenterActivity.this, false);
            return;
        }
        // The loading dialog appears only after the balance check passes, and both callbacks
        // dismiss it.
        showLoadingDialog(getResources().getString(R.string.loading_data), true, true);
        PostRequest request = OkGo.<OpenVipEntity>post(ApiConstant.getBuyNoble())
                .tag(this)
                .params("noble_level", "" + nobleList.get(changePageIndex).getNoble_level())
                .params("ecoin", "" + nobleList.get(changePageIndex).getEcoin())
                .params("rebate_ecoin", "" + nobleList.get(changePageIndex).getRebate_ecoin())
                .params("continued", "" + mContinued)
                .params("vid", "");

        request.execute(new JsonCallBack<OpenVipEntity>() {
            @Override
            public void onSuccess(Response<OpenVipEntity> response) {
                dismissLoadingDialog();
                mPref.putLong("key_param_asset_e_coin_account", (eCoin - nobleList.get(changePageIndex).getEcoin()));

                OpenVipEntity entity = response.body();
                Logger.e("entity",entity+"  "+(entity != null ? entity.getRetval() : null)+"  "
                        +(entity != null && entity.getRetinfo() != null && entity.getRetinfo().isStatus()));
                // Success needs a body, retval "ok", a retinfo and a true status; only then is the
                // level saved, the success dialog shown and the tier list reloaded.
                if (entity != null
                        && "ok".equals(entity.getRetval())
                        && entity.getRetinfo() != null
                        && entity.getRetinfo().isStatus()) {
                    // 保存等级到本地
                    mPref.putInt("NOBLE_LEVEL", entity.getRetinfo().getNoble_level());
                    openVipDialog();
                    // 开通成功
                    getNobleInfo();
                } else {
                    // Any other outcome passes the server's error text, or null when there is no
                    // body, to openFail.
                    openFail(entity != null ? entity.getReterr() : null);
                }
            }

            @Override
            public void onError(Response<OpenVipEntity> response) {
                super.onError(response);
                dismissLoadingDialog();
                SingleToast.showCustomToast(NobleCenterActivity.this, R.drawable.icon_tool_operate_failed, R.string.Network_error);
            }
        });
    }

    private void openFail(String retErr) {
        // With no server message, the generic failure toast is picked from the button's mode;
        // otherwise the server text is shown as given.
        if (TextUtils.isEmpty(retErr)) {

            if (!tvNobleOpen.getText().toString().equals(getResources().getString(R.string.at_once_open))) {
                SingleToast.showCustomToast(NobleCenterActivity.this, R.drawable.icon_tool_operate_failed, R.string.xufei_failt);
            } else {
                SingleToast.showCustomToast(NobleCenterActivity.this, R.drawable.icon_tool_operate_failed, R.string.open_failt);
            }

        } else {
            SingleToast.showCustomToast(NobleCenterActivity.this, R.drawable.icon_tool_operate_failed, retErr, 1);
        }
    }

    /**
     * 开通成功弹窗
     */
    private void openVipDialog() {
        if (mOpenNobleDialog == null) {
            mOpenNobleDialog = new OpenNobleDialog(mActivity, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
        // The check keeps the dialog from being shown twice; it shows the level of the tier just
        // bought and the user's nickname.
        if (!mOpenNobleDialog.isShowing()) {
            mOpenNobleDialog.show(nobleList.get(changePageIndex).getNoble_level(),mPref.getUserNickname());
        }
    }
}
