/*
 * A list header that lets the user pick a rank type (send or receive) and a time interval (week,
 * month, year or total) from two groups of check boxes that each behave like a radio group.
 * onBindViews finds the boxes and the two star views and attaches one shared click listener to all
 * six boxes. onSetViews checks the receive and week boxes, which match the field defaults.
 * Clicking an unselected option updates mType or mInterval, re-syncs that group's boxes and then
 * notifies the registered header listener. The getters expose the current selection.
 */
package com.valvivio.video.adapter.item;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.user.RankUserEntity;

public class AssetsRankHeaderItem implements AdapterItem<RankUserEntity> {

	private View mStarLeft;
	private CheckBox mSendCb;
	private CheckBox mReceiveCb;
	private View mStarRight;
	private CheckBox mWeekCb;
	private CheckBox mMonthCb;
	private CheckBox mTotalCb;
	private CheckBox mYearCb;
	private OnHeaderClickerListener mHeaderListener;

	public enum AssetsRankIntervalEnum {
		/**
		 * getValue returns the string code each constant carries; for example, MONTH gives
		 * "monthall".
		 */
		WEEK("weekall"), MONTH("monthall"), YEAR("yearall"), TOTAL("all");

		private String value;

		AssetsRankIntervalEnum(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public enum AssetsRankTypeEnum {
		SEND("send"), RECEIVE("receive");

		private String value;

		AssetsRankTypeEnum(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * These defaults must stay in step with the boxes that onSetViews checks: receive and week.
	 */
	private AssetsRankIntervalEnum mInterval = AssetsRankIntervalEnum.WEEK;
	private AssetsRankTypeEnum mType = AssetsRankTypeEnum.RECEIVE;

	@Override
	public int getLayoutResId() {
		return R.layout.layout_assets_rank_header;
	}

	@Override
	public void onBindViews(View root) {

		mSendCb = (CheckBox) root.findViewById(R.id.cb_assets_rank_send);
		mReceiveCb = (CheckBox) root.findViewById(R.id.cb_assets_rank_receive);

		mWeekCb = (CheckBox) root.findViewById(R.id.cb_interval_week);
		mMonthCb = (CheckBox) root.findViewById(R.id.cb_interval_month);
		mTotalCb = (CheckBox) root.findViewById(R.id.cb_interval_total);
		mYearCb = (CheckBox) root.findViewById(R.id.cb_interval_year);

		mStarLeft = root.findViewById(R.id.iv_assets_rank_star_left);
		mStarRight = root.findViewById(R.id.iv_assets_rank_star_right);

		// Every box shares one listener, which dispatches on the clicked view's id.
		mSendCb.setOnClickListener(mClickListener);
		mReceiveCb.setOnClickListener(mClickListener);
		mWeekCb.setOnClickListener(mClickListener);
		mMonthCb.setOnClickListener(mClickListener);
		mTotalCb.setOnClickListener(mClickListener);
		mYearCb.setOnClickListener(mClickListener);

		// Fires on any change to the checked state, including calls to setChecked from
		// adjustTypeStatus, so the bold label always follows the selected type. The interval boxes
		// get no typeface change.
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
	 * Nothing here depends on the model or position, so rebinding leaves the header as it is.
	 */
	@Override
	public void onUpdateViews(RankUserEntity model, int position) {

	}

	@Override
	public void onSetViews() {
		// setChecked does not trigger onClick, so these initial checks never reach the header
		// listener.
		mReceiveCb.setChecked(true);
		mWeekCb.setChecked(true);
	}

	/**
	 * Leaves exactly one interval box checked, the one matching mInterval.
	 */
	private void adjustIntervalStatus() {
		mWeekCb.setChecked(mInterval == AssetsRankIntervalEnum.WEEK);
		mMonthCb.setChecked(mInterval == AssetsRankIntervalEnum.MONTH);
		mTotalCb.setChecked(mInterval == AssetsRankIntervalEnum.TOTAL);
		mYearCb.setChecked(mInterval == AssetsRankIntervalEnum.YEAR);
	}

	/**
	 * Keeps each box and its star in step. For example, with mType SEND, the send box is checked,
	 * the left star is visible and the right star is invisible.
	 */
	private void adjustTypeStatus() {
		mSendCb.setChecked(AssetsRankTypeEnum.SEND == mType);
		mStarLeft.setVisibility(AssetsRankTypeEnum.SEND == mType ? View.VISIBLE : View.INVISIBLE);
		mReceiveCb.setChecked(AssetsRankTypeEnum.RECEIVE == mType);
		mStarRight.setVisibility(AssetsRankTypeEnum.RECEIVE == mType ? View.VISIBLE : View.INVISIBLE);
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// With no listener set, a click returns before any selection field or box is updated.
			if (null == mHeaderListener)
				return;
			switch (v.getId()) {
			case R.id.cb_assets_rank_send:
				// A click on the option that is already selected changes nothing and fires no
				// callback.
				if (mType != AssetsRankTypeEnum.SEND) {
					mType = AssetsRankTypeEnum.SEND;
					adjustTypeStatus();
					mHeaderListener.onTypeSendClick();
				} else {
					// The click has just toggled this box off, so it is re-checked to keep one
					// type selected.
					mSendCb.setChecked(true);
				}
				break;
			case R.id.cb_assets_rank_receive:
				if (mType != AssetsRankTypeEnum.RECEIVE) {
					mType = AssetsRankTypeEnum.RECEIVE;
					adjustTypeStatus();
					mHeaderListener.onTypeReceiveClick();
				} else {
					mReceiveCb.setChecked(true);
				}
				break;
			case R.id.cb_interval_week:
				if (mInterval != AssetsRankIntervalEnum.WEEK) {
					mInterval = AssetsRankIntervalEnum.WEEK;
					adjustIntervalStatus();
					mHeaderListener.onIntervalWeekClick();
				} else {
					// The same re-check keeps an already-selected interval checked after its box
					// toggles itself off.
					mWeekCb.setChecked(true);
				}
				break;
			case R.id.cb_interval_month:
				if (mInterval != AssetsRankIntervalEnum.MONTH) {
					mInterval = AssetsRankIntervalEnum.MONTH;
					adjustIntervalStatus();
					mHeaderListener.onIntervalMonthClick();
				} else {
					mMonthCb.setChecked(true);
				}
				break;
			case R.id.cb_interval_total:
				if (mInterval != AssetsRankIntervalEnum.TOTAL) {
					mInterval = AssetsRankIntervalEnum.TOTAL;
					adjustIntervalStatus();
					mHeaderListener.onIntervalTotalClick();
				} else {
					mTotalCb.setChecked(true);
				}
				break;
			case R.id.cb_interval_year:
				if (mInterval != AssetsRankIntervalEnum.YEAR) {
					mInterval = AssetsRankIntervalEnum.YEAR;
					adjustIntervalStatus();
					mHeaderListener.onIntervalYearClick();
				} else {
					mYearCb.setChecked(true);
				}
				break;
			}
		}
	};
	
	/**
	 * Returns the last interval the user actually changed to, which is WEEK until then.
	 */
	public AssetsRankIntervalEnum getInterval() {
		return mInterval;
	}
	
	public AssetsRankTypeEnum getType() {
		return mType;
	}
	
	/**
	 * Until this is called with a non-null listener, clicks change no selection.
	 */
	public void setOnHeaderClickListener(OnHeaderClickerListener clickListener) {
		mHeaderListener = clickListener;
	}

	/**
	 * Each callback runs only when the selection actually changes, after the field and the boxes
	 * have been updated.
	 */
	public interface OnHeaderClickerListener {
		void onTypeSendClick();

		void onTypeReceiveClick();

		void onIntervalWeekClick();

		void onIntervalMonthClick();

		void onIntervalTotalClick();

		void onIntervalYearClick();
	}
}
