/*
 * Builds the header row of an asset ranking list: a send/receive toggle pair plus week, month,
 * total and year interval check boxes. onBindViews looks up every view, restyles them for the
 * current build flavor, and wires one shared click listener plus check-change listeners.
 * onSetViews then selects receive and week as the starting state. Clicks update check marks,
 * typefaces and star icons locally, then forward to the OnHeaderClickerListener given to
 * setOnHeaderClickListener. The model passed to onUpdateViews is ignored, so the header shows no
 * entity data.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.NewAssetsRankUserEntity;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Utils;

public class NewAssetsRankHeaderItem implements AdapterItem<NewAssetsRankUserEntity> {

    /**
     * Callbacks fired by the header: two for the ranking type (send or receive) and four for the
     * time interval.
     */
    public interface OnHeaderClickerListener {
        void onTypeSendClick();

        void onTypeReceiveClick();

        void onIntervalWeekClick();

        void onIntervalMonthClick();

        void onIntervalTotalClick();

        void onIntervalYearClick();
    }



    /**
     * Send/receive pair; adjustTypeStatus keeps exactly one of them checked.
     */
    private CheckBox mSendCb;
    private CheckBox mReceiveCb;
    /**
     * Interval boxes; adjustIntervalStatus clears all four and each click branch rechecks one, so
     * at most one stays checked.
     */
    private CheckBox mWeekCb;
    private CheckBox mMonthCb;
    private CheckBox mTotalCb;
    private CheckBox mYearCb;

    /**
     * Star markers beside the type toggles: the left one is visible while receive is selected, the
     * right one while send is selected.
     */
    private View mStarLeft;
    private View mStarRight;

    /**
     * Null until setOnHeaderClickListener is called; while null, mClickListener returns before
     * touching any state.
     */
    private OnHeaderClickerListener mHeaderListener;
    private View tab;
    private View tabItem;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_assets_rank_header;
    }

    /**
     * Must run before onSetViews or any click, since every field used elsewhere is assigned here.
     */
    @Override
    public void onBindViews(final View root) {

        tab = root.findViewById(R.id.rank_tab_layout);
        tabItem = root.findViewById(R.id.tab_item_layout);

        // Default styling for every flavor; the second flavor branch below overwrites this tab
        // color.
        tab.setBackgroundColor(Color.parseColor("#AC67F7"));
        tabItem.setBackground(null);

        mSendCb = root.findViewById(R.id.cb_assets_rank_send);
        mReceiveCb = root.findViewById(R.id.cb_assets_rank_receive);
        mWeekCb = root.findViewById(R.id.cb_interval_week);
        mMonthCb = root.findViewById(R.id.cb_interval_month);
        mTotalCb = root.findViewById(R.id.cb_interval_total);
        mYearCb = root.findViewById(R.id.cb_interval_year);

        // Qz flavor gives the type toggles left/right drawables sized 69x30 dp; the cast requires
        // these boxes to sit in a RelativeLayout.
        if (FlavorUtils.isQz()) {
            mSendCb.setTextColor(root.getContext().getResources().getColor(R.color.white_to_violet));
            mSendCb.setBackgroundResource(R.drawable.qz_rank_left_btn_bg);
            RelativeLayout.LayoutParams sLayoutParams = (RelativeLayout.LayoutParams) mSendCb.getLayoutParams();
            sLayoutParams.width = Utils.Dp2Px(root.getContext(),69);
            sLayoutParams.height = Utils.Dp2Px(root.getContext(),30);
            mSendCb.setLayoutParams(sLayoutParams);


            // Receive starts checked and bold purple here, matching what onSetViews applies later
            // through adjustTypeStatus(true).
            mReceiveCb.setChecked(true);
            mReceiveCb.setTextColor(Color.parseColor("#9653DE"));
            mReceiveCb.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            mReceiveCb.setBackgroundResource(R.drawable.qz_rank_right_btn_bg);
            RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) mReceiveCb.getLayoutParams();
            rLayoutParams.width = Utils.Dp2Px(root.getContext(),69);
            rLayoutParams.height = Utils.Dp2Px(root.getContext(),30);
            mReceiveCb.setLayoutParams(rLayoutParams);

            mWeekCb.setTextColor(root.getContext().getResources().getColor(R.color.gray_to_white));
            mMonthCb.setTextColor(root.getContext().getResources().getColor(R.color.gray_to_white));
            mTotalCb.setTextColor(root.getContext().getResources().getColor(R.color.gray_to_white));
            mYearCb.setTextColor(root.getContext().getResources().getColor(R.color.gray_to_white));

            // With backgrounds removed, an interval selection is shown only by text color and the
            // bold typeface the click handler sets.
            mWeekCb.setBackground(null);
            mMonthCb.setBackground(null);
            mTotalCb.setBackground(null);
            mYearCb.setBackground(null);

            mWeekCb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mMonthCb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTotalCb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mYearCb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        } else if (FlavorUtils.isSupportYouShouFunction()) {
            tab.setBackgroundColor(root.getContext().getResources().getColor(R.color.light_green));
            mSendCb.setBackgroundResource(R.drawable.bg_rank_header_top_cheaked);
            mReceiveCb.setBackgroundResource(R.drawable.bg_rank_header_top_un_cheaked);
            setOtherCheckBox(root.getContext(), false, mSendCb);
            setOtherCheckBox(root.getContext(), false, mReceiveCb);
            setCheckBox(root.getContext(), false, mWeekCb);
            setCheckBox(root.getContext(), false, mMonthCb);
            setCheckBox(root.getContext(), false, mYearCb);
            // The single-argument setTextSize uses sp, so this matches the explicit sp sizing in
            // the Qz branch.
            mWeekCb.setTextSize(14);
            mMonthCb.setTextSize(14);
            mYearCb.setTextSize(14);
            mTotalCb.setVisibility(View.GONE);
        }

        mStarLeft = root.findViewById(R.id.iv_assets_rank_star_left);
        mStarRight = root.findViewById(R.id.iv_assets_rank_star_right);


        // All six boxes share one listener that dispatches on the view id.
        mSendCb.setOnClickListener(mClickListener);
        mReceiveCb.setOnClickListener(mClickListener);
        mWeekCb.setOnClickListener(mClickListener);
        mMonthCb.setOnClickListener(mClickListener);
        mTotalCb.setOnClickListener(mClickListener);
        mYearCb.setOnClickListener(mClickListener);

        // Only in this flavor do interval boxes restyle on every checked change, including the
        // programmatic setChecked calls from adjustIntervalStatus and the click handler, so
        // background and color always follow the checked state.
        if (FlavorUtils.isSupportYouShouFunction()) {

            mWeekCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mWeekCb.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        mWeekCb.setTypeface(Typeface.DEFAULT);
                    }
                    setCheckBox(root.getContext(), isChecked, mWeekCb);
                }
            });

            mMonthCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mMonthCb.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        mMonthCb.setTypeface(Typeface.DEFAULT);
                    }
                    setCheckBox(root.getContext(), isChecked, mMonthCb);
                }
            });

            mTotalCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mTotalCb.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        mTotalCb.setTypeface(Typeface.DEFAULT);
                    }
                    setCheckBox(root.getContext(), isChecked, mTotalCb);
                }
            });

            mYearCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mYearCb.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        mYearCb.setTypeface(Typeface.DEFAULT);
                    }
                    setCheckBox(root.getContext(), isChecked, mYearCb);
                }
            });
        }


        // Registered in every flavor; these only toggle bold on the type boxes and leave colors to
        // adjustTypeStatus.
        mReceiveCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mReceiveCb.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    mReceiveCb.setTypeface(Typeface.DEFAULT);
                }
            }
        });

        mSendCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSendCb.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    mSendCb.setTypeface(Typeface.DEFAULT);
                }
            }
        });

    }

    /**
     * Sets green text when checked and white otherwise, and fixes the size at 60x30 dp; the cast
     * fails with ClassCastException unless cb's parent is a RelativeLayout.
     */
    public void setOtherCheckBox(Context context, boolean check, CheckBox cb) {
        if (check) {
            cb.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else {
            cb.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cb.getLayoutParams();
        layoutParams.width = Utils.Dp2Px(context, 60);
        layoutParams.height = Utils.Dp2Px(context, 30);
        cb.setLayoutParams(layoutParams);
    }

    /**
     * Checked gets the header button drawable and green text; unchecked clears the background with
     * resource id 0 and uses white text. Padding is zeroed so the label fits the fixed 54x30 dp,
     * and the cast requires a LinearLayout parent.
     */
    public void setCheckBox(Context context, boolean check, CheckBox cb) {
        if (check) {
            cb.setBackgroundResource(R.drawable.bg_rank_header_btn);
            cb.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else {
            cb.setBackgroundResource(0);
            cb.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        cb.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cb.getLayoutParams();
        layoutParams.width = Utils.Dp2Px(context, 54);
        layoutParams.height = Utils.Dp2Px(context, 30);
        cb.setLayoutParams(layoutParams);
    }

    /**
     * A CheckBox has already toggled its own checked state before onClick runs, so each branch
     * below sets the checked state explicitly rather than relying on the toggle.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mHeaderListener == null) {
                return;
            }
            switch (v.getId()) {
                // Send updates local state before notifying, while receive notifies first; the
                // listener sees the old checked state only in the receive case.
                case R.id.cb_assets_rank_send:
                    adjustTypeStatus(false);
                    mHeaderListener.onTypeSendClick();
                    break;

                case R.id.cb_assets_rank_receive:
                    mHeaderListener.onTypeReceiveClick();
                    adjustTypeStatus(true);
                    break;

                // Clicking an already checked week box first toggles it off, adjustIntervalStatus
                // leaves it off, the callback runs with week unchecked, and setChecked(true) then
                // restores it. In the second flavor the check listener then resets week to DEFAULT
                // while clearing and to DEFAULT_BOLD on recheck, so it ends bold.
                case R.id.cb_interval_week:
                    mWeekCb.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    mMonthCb.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    mTotalCb.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    mYearCb.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

                    adjustIntervalStatus();
                    mHeaderListener.onIntervalWeekClick();
                    mWeekCb.setChecked(true);
                    break;

                // Same sequence as week: bold this box, clear all four, notify, then recheck this
                // box.
                case R.id.cb_interval_month:
                    mMonthCb.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    mWeekCb.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    mTotalCb.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    mYearCb.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

                    adjustIntervalStatus();
                    mHeaderListener.onIntervalMonthClick();
                    mMonthCb.setChecked(true);
                    break;

                // Same sequence; in the second flavor this box is GONE, so this branch is reached
                // only in other flavors.
                case R.id.cb_interval_total:
                    mTotalCb.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    mMonthCb.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    mWeekCb.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    mYearCb.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

                    adjustIntervalStatus();
                    mHeaderListener.onIntervalTotalClick();
                    mTotalCb.setChecked(true);
                    break;

                // Same sequence as the other intervals, with year as the box left checked.
                case R.id.cb_interval_year:
                    mYearCb.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    mMonthCb.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    mWeekCb.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    mTotalCb.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    adjustIntervalStatus();
                    mHeaderListener.onIntervalYearClick();
                    mYearCb.setChecked(true);
                    break;
            }
        }
    };

    /**
     * Leaves no interval selected; every caller checks one box right after.
     */
    private void adjustIntervalStatus() {
        mWeekCb.setChecked(false);
        mMonthCb.setChecked(false);
        mTotalCb.setChecked(false);
        mYearCb.setChecked(false);
    }

    /**
     * For receiveSelected true: receive checked, purple and bold, send white and normal, left star
     * visible, right star invisible; false mirrors all of this.
     */
    private void adjustTypeStatus(boolean receiveSelected) {
        mSendCb.setChecked(!receiveSelected);
        mStarLeft.setVisibility(receiveSelected ? View.VISIBLE : View.INVISIBLE);

        mReceiveCb.setChecked(receiveSelected);
        mStarRight.setVisibility(receiveSelected ? View.INVISIBLE : View.VISIBLE);

        if (receiveSelected) {
            mReceiveCb.setTextColor(Color.parseColor("#9653DE"));
            mReceiveCb.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            mSendCb.setTextColor(Color.WHITE);
            mSendCb.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        } else {

            mSendCb.setTextColor(Color.parseColor("#9653DE"));
            mSendCb.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            mReceiveCb.setTextColor(Color.WHITE);
            mReceiveCb.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }


        // In the second flavor both labels are forced back to white, so only the typeface set here
        // and by the check listeners marks the selected type.
        if (FlavorUtils.isSupportYouShouFunction()) {
            mSendCb.setTextColor(Color.WHITE);
            mReceiveCb.setTextColor(Color.WHITE);
        }
    }

    /**
     * Intentionally left blank; header content does not depend on the bound entity or position.
     */
    @Override
    public void onUpdateViews(NewAssetsRankUserEntity model, int position) {

    }

    /**
     * Resets the header to receive plus week; the intervals must be cleared before week is checked
     * so no earlier selection survives.
     */
    @Override
    public void onSetViews() {
        adjustIntervalStatus();
        adjustTypeStatus(true);
        mWeekCb.setChecked(true);
    }

    /**
     * Replaces any earlier listener; passing null makes clicks change only the box's own checked
     * state.
     */
    public void setOnHeaderClickListener(OnHeaderClickerListener l) {
        mHeaderListener = l;
    }
}
