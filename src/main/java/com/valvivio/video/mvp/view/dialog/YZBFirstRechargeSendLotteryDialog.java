/*
 * Shows the first-recharge offer dialog, in two modes chosen by
 * ViewRechargeAwardUtil.isSupportRechargeAward. In the award mode initFoRongLogic reads the cached
 * award list and fills a horizontal row of price tabs (AwardTabAdapter) and a row of gifts
 * (AwardGiftAdapter) for the selected tab; the last tab starts selected. Selecting a tab stores
 * its optionId in AwardGiftIdInstance and updates the cost text. Commit then opens
 * QuickRechargeDialog for that price, and its onSuccess callback closes this dialog and opens
 * YZBFirstRechargeGetLotteryDialog, which claims the stored id. Without the flag, commit posts
 * OpenRecharge and closes.
 */
package com.valvivio.video.mvp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.google.gson.reflect.TypeToken;
import com.qzsoup.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.recharge.RechargeAward;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.event.OpenRecharge;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.AwardGiftIdInstance;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.view.ViewRechargeAwardUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe :初次充值领取抽奖码界面
 */

public class YZBFirstRechargeSendLotteryDialog extends Dialog implements View.OnClickListener, QuickRechargeDialog.RechargeCallback {

    private Context context;
    ImageView iv_reward_dialog_close, iv_reward_dialog_close1;
    /**
     * Row view and award of the highlighted tab, set only by toggleStarVisibility when showing.
     * selectedItem stays null until a tab is bound or clicked, and while null the commit button
     * does nothing in the award mode.
     */
    private View selectedView;
    private RechargeAward selectedItem;

    public YZBFirstRechargeSendLotteryDialog(Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        this.context = context;
        // 兼容富榕
        if (ViewRechargeAwardUtil.isSupportRechargeAward) {
            // The award layout gets four fifths of the screen width, e.g. 1080 px gives 864 px.
            setContentView(R.layout.dialog_layout_gift_for_first_recharge);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            attributes.width = widthPixels * 4 / 5;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            getWindow().setAttributes(attributes);
            // Runs before initView, which then wires the close and commit buttons for whichever
            // layout was set, so both layouts need those three ids.
            initFoRongLogic();
        } else {
            setContentView(R.layout.first_recharge_send_lottery_dialog);
        }
        setCanceledOnTouchOutside(false);
        initView();
        initData();
    }



    /**
     * Shows the first close button and hides the second; setHorizontal does the reverse, and both
     * buttons act the same.
     */
    public void setVertical() {
        iv_reward_dialog_close.setVisibility(View.VISIBLE);
        iv_reward_dialog_close1.setVisibility(View.GONE);
    }

    public void setHorizontal() {
        iv_reward_dialog_close.setVisibility(View.GONE);
        iv_reward_dialog_close1.setVisibility(View.VISIBLE);

    }

    private void initView() {
        iv_reward_dialog_close = findViewById(R.id.iv_reward_dialog_close);
        iv_reward_dialog_close1 = findViewById(R.id.iv_reward_dialog_close1);
        iv_reward_dialog_close1.setOnClickListener(this);
        iv_reward_dialog_close.setOnClickListener(this);
        findViewById(R.id.commit).setOnClickListener(this);
    }

    /**
     * Inflates a badge with the award's mark text and places it in the badge container at the
     * top-right corner of the price view.
     */
    private void addAnchorView(RechargeAward adapter, View tvPrice, ViewGroup badgeViewContainer) {
        int[] rechargeTabLocation = new int[2];
        tvPrice.getLocationInWindow(rechargeTabLocation);
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_recharge_tab_item_badgeview, null);
        textView.setText(adapter.getMarkDesc());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Margins come from window coordinates: a price view at (100, 400), 80 px wide and 40 px
        // high, with right padding 10 and top padding 5, gives left margin 170 and top margin 365.
        layoutParams.leftMargin = rechargeTabLocation[0] + tvPrice.getMeasuredWidth() - tvPrice.getPaddingRight();
        layoutParams.topMargin = rechargeTabLocation[1] - tvPrice.getMeasuredHeight() + tvPrice.getPaddingTop();
        layoutParams.gravity = Gravity.NO_GRAVITY;
        badgeViewContainer.addView(textView, layoutParams);
    }

    /**
     * Returns without setting up the tabs or gifts when the cached list is missing or empty,
     * leaving selectedItem null.
     */
    private void initFoRongLogic() {
        String awardJson = YZBApplication.getSp().getString("first_recharge_award_list", "[]");
        List<RechargeAward> data = (List<RechargeAward>) GsonUtil.fromJson(awardJson, new TypeToken<List<RechargeAward>>() {
        }.getType());
        if (data == null || data.size() < 1) {
            return;
        }
        Log.i("Chosen", "礼物列表数据" + awardJson);
        Context context = getContext();
        RecyclerView tab = findViewById(R.id.ll_gift_item_container);
        tab.setHasFixedSize(true);
        tab.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The last award is shown first, matching the tab that AwardTabAdapter selects while
        // nothing is chosen yet.
        RechargeAward awardData = data.get(data.size() - 1);
        AwardGiftAdapter awardGiftAdapter = new AwardGiftAdapter(awardData.getDetailList());
        tab.setAdapter(awardGiftAdapter);

        RecyclerView tabContainer = findViewById(R.id.tab_container);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        tabContainer.setLayoutManager(linearLayoutManager);
        // The tab adapter gets the gift adapter so a tab click can swap the gift list, and the
        // layout manager so it can check visibility when placing badges.
        AwardTabAdapter rechargeTabAdapter = new AwardTabAdapter(data, (FrameLayout) findViewById(R.id.badge_container), awardGiftAdapter, linearLayoutManager);
        tabContainer.setAdapter(rechargeTabAdapter);
        tabContainer.setHasFixedSize(true);
        // On every scroll the badges are rebuilt for tabs from the first visible to the last
        // completely visible position, so a badge follows its tab's new place.
        tabContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    boolean first = true;
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    ViewGroup badgeViewContainer = findViewById(R.id.badge_container);
                    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                        View childView = linearLayoutManager.findViewByPosition(i);
                        if (childView != null) {
                            TextView tvPrice = childView.findViewById(R.id.tv_price);
                            RechargeAward award = rechargeTabAdapter.getItem(i);
                            if (award != null && !TextUtils.isEmpty(award.getMarkDesc())) {
                                // The container is cleared only once at least one visible tab has
                                // a mark, so if none has one, earlier badges stay.
                                if (first) {
                                    badgeViewContainer.removeAllViews();
                                    first = false;
                                }
                                addAnchorView(award, tvPrice, badgeViewContainer);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 滚动到最后一个
        tabContainer.smoothScrollToPosition(data.size() - 1);
        // Shows the cost text of the last award, matching the initial selection.
        setDescriptionText(awardData);
    }

    /**
     * Cost shows the award's ecoin with a fixed suffix; value text gets a leading plus, e.g. "5"
     * becomes "+5", and a null or empty value shows nothing.
     */
    private void setDescriptionText(RechargeAward awardData) {
        ((TextView) findViewById(R.id.tv_gift_hint_cost)).setText(awardData.getEcoin() + "金币");
        TextView money_description = findViewById(R.id.tv_gift_hint);
        String valueDesc = awardData.getValueDesc();
        if (!TextUtils.isEmpty(valueDesc)) {
            valueDesc = "+" + valueDesc;
        } else {
            valueDesc = "";
        }
        money_description.setText(valueDesc);
    }

    private void initData() {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 判断点击了返回键
        switch (keyCode) {
            // The back key records the close and shows the floating award icon, then the base
            // class handles the key as usual.
            case KeyEvent.KEYCODE_BACK:
                checkFuRongGiftVisibility();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // 点击关闭按钮  调用充值
        int id = view.getId();
        if (id == R.id.commit) {
            // Without the award flag, commit logs a statistic, posts OpenRecharge and closes.
            if (!ViewRechargeAwardUtil.isSupportRechargeAward) {
                // 之前的逻辑
                StatisticsUtil.statisticEvent("nav_left_cach_in");
                EventBus.getDefault().post(new OpenRecharge());
                dismiss();
            } else {
                // With the award flag, commit opens quick recharge for the selected price and
                // leaves this dialog open until onSuccess; nothing happens if no tab is selected
                // or the context is not an Activity.
                if (context instanceof Activity) {
                    if (selectedItem != null) {
                        QuickRechargeDialog.showRechargeDialog((Activity) context, selectedItem.getPrice(), this);
                    }
                }
            }

        } else if (id == R.id.iv_reward_dialog_close || id == R.id.iv_reward_dialog_close1) {
            // Records the close before dismissing so the floating award icon appears.
            checkFuRongGiftVisibility();
            dismiss();
        }

    }

    /**
     * Callback from QuickRechargeDialog: this dialog closes and the reward dialog opens, which
     * reads the gift id set by the last selected tab. Any exception here, such as a window that
     * cannot be shown, is swallowed.
     */
    @Override
    public void onSuccess() {
        // 快速充值成功，弹框关闭
        try {
            dismiss();
            new YZBFirstRechargeGetLotteryDialog(context).show();
        } catch (Exception e) {

        }
    }

    /**
     * Only in the award mode: stores that the user closed the offer and, on PlayerActivity, shows
     * the floating icon and posts true on the key_recharge_close_dialog channel.
     */
    private void checkFuRongGiftVisibility() {
        if (ViewRechargeAwardUtil.isSupportRechargeAward) {
            Preferences.getInstance().setHasCloseFirstRechargeUserAction();
            if (context != null && context instanceof PlayerActivity) {
                // 显示小浮窗
                ((PlayerActivity) context).setAwardIconVisible(true);
                LiveDataBusX.getInstance().with("key_recharge_close_dialog", Boolean.class).setValue(true);
            }
        }
    }


    /**
     * Public and static so the reward dialog can show the same gift items.
     */
    public static class AwardGiftAdapter extends BaseQuickAdapter<RechargeAward.Award, BaseViewHolder> {

        public AwardGiftAdapter(List<RechargeAward.Award> data) {
            super(R.layout.dialog_layout_recharge_gift_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RechargeAward.Award item) {
            ImageView imageView = (ImageView) helper.getView(R.id.iv_gift);
            GlideUtil.INSTANCE.load(imageView, item.getIconUrl(), R.mipmap.bg_placeholder_small);
            // 设置礼物数量
            TextView tvNum = helper.getView(R.id.tv_gift_num);
            // Quantity is shown with a leading x, e.g. 3 becomes "x3".
            tvNum.setText("x" + item.getNumber());

            // 设置提示文字
            TextView tvHint = helper.getView(R.id.tv_gift_title);
            tvHint.setText(item.getDescription());

            // 设置名称
            TextView tvGiftName = helper.getView(R.id.tv_gift_name);
            tvGiftName.setText(item.getTitle());
        }
    }

    /**
     * Inner class because selecting a tab writes the dialog's selectedView and selectedItem and
     * refreshes its description.
     */
    private class AwardTabAdapter extends BaseQuickAdapter<RechargeAward, BaseViewHolder> {

        private final FrameLayout badgeContainer;
        private final AwardGiftAdapter adapter;
        private final LinearLayoutManager layoutManager;

        public AwardTabAdapter(List<RechargeAward> list, FrameLayout badgeContainer, AwardGiftAdapter adapter, LinearLayoutManager layoutManager) {
            super(R.layout.dialog_layout_recharge_tab_item, list);
            this.badgeContainer = badgeContainer;
            this.adapter = adapter;
            this.layoutManager = layoutManager;
        }

        @Override
        protected void convert(BaseViewHolder helper, RechargeAward item) {
            Log.i("Chosen", "绑定data");
            List<RechargeAward> data = getData();
            TextView tvPrice = helper.getView(R.id.tv_price);
            tvPrice.setText(item.getRmb());
            // Position comes from indexOf, which finds the first equal item, so equal awards share
            // the first one's position.
            int position = data.indexOf(item);
            // Binding the selected item (the last one until a tab is chosen) marks it selected.
            // This writes selectedItem and the shared gift id again.
            if (selectedItem == null ? position == data.size() - 1 : item == selectedItem) {
                toggleStarVisibility(item, helper.itemView, true);
            } else {
                // A recycled view can still be the remembered selected view; clearing it stops a
                // later click from un-highlighting a row that now shows another award.
                if (selectedView == helper.itemView) {
                    selectedView = null;
                }
                toggleStarVisibility(item, helper.itemView, false);
            }

            // Posted so layout has finished before visibility is checked; a badge is added only
            // when the tab is fully visible and has a mark.
            tvPrice.post(() -> {
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (position >= firstCompletelyVisibleItemPosition && position <= lastCompletelyVisibleItemPosition && !TextUtils.isEmpty(item.getMarkDesc())) {
                    addAnchorView(item, tvPrice, badgeContainer);
                }
            });
            helper.itemView.setOnClickListener(v -> {
                // Clicking the already selected row is ignored, so the gift list is not reset.
                if (selectedView == v) return;
                if (selectedView != null) {
                    // Un-highlights the previous row; the item argument is only used when
                    // highlighting, so passing the clicked item is harmless.
                    toggleStarVisibility(item, selectedView, false);
                }
                toggleStarVisibility(item, v, true);
                List<RechargeAward.Award> detailList = item.getDetailList();
                // Replaces the gift row with the clicked award's details.
                adapter.setNewData(detailList);
            });
        }

        /**
         * Highlights or clears one tab row; highlighting also makes it the current selection, sets
         * the shared gift id and updates the description.
         */
        private void toggleStarVisibility(RechargeAward item, View view, boolean isShow) {
            if (view == null) return;
            View star1 = view.findViewById(R.id.iv_star_1);
            View star2 = view.findViewById(R.id.iv_star_2);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            if (isShow) {
                view.setBackgroundResource(R.drawable.shape_first_recharge_tab_item_tv_bg);
                if (star1.getVisibility() != View.VISIBLE) {
                    star1.setVisibility(View.VISIBLE);
                }
                if (star2.getVisibility() != View.VISIBLE) {
                    star2.setVisibility(View.VISIBLE);
                }
                tvPrice.setTextColor(Color.WHITE);
                selectedView = view;
                selectedItem = item;
                // The stored optionId is what YZBFirstRechargeGetLotteryDialog looks up and claims
                // on dismiss.
                AwardGiftIdInstance.getInstance().setGiftId(item.getOptionId());
                setDescriptionText(item);
            } else {
                view.setBackground(null);
                if (star1.getVisibility() != View.INVISIBLE) {
                    star1.setVisibility(View.INVISIBLE);
                }
                if (star2.getVisibility() != View.INVISIBLE) {
                    star2.setVisibility(View.INVISIBLE);
                }
                // Unselected rows get no background, hidden stars and a fixed brown price color.
                tvPrice.setTextColor(Color.parseColor("#ffa2571c"));
            }
        }
    }

}
