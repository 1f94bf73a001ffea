/*
 * Lets the user send a chat red packet as a single share. The amount typed into the edit field is
 * checked against the locally stored coin balance and against limits, then sent with a title to
 * the group red-pack endpoint. The submit button is enabled only while the text is non-empty and
 * does not start with "0". On success the returned packet goes back to the caller as "redBean"
 * with RESULT_OK, asset info is refreshed, and the page closes. The page closes at once unless
 * chatType is 1.
 */
package com.valvivio.video.activity_new;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.pay.ChatRedPackEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.SingleToast;

/**
 * 聊天室红包发送页面
 */
public class CreateRedEnvelopActivity extends BaseInjectActivity {

	/**聊天类型，仅支持类型1*/
	private int mChatType;

	@BindView(R.id.tv_common_title)
    TextView mTvTitle;

	@BindView(R.id.tv_red_pack_title)
	TextView mTvRedPackTitle;

	//数量输入控件
	@BindView(R.id.et_ecoin_amount_edit)
	EditText mEtEcoinNumber;

	@BindView(R.id.btn_submit)
	Button mButtonSubmit;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_chat_create_red_pack;
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
		// A missing extra defaults to -1, which also closes the page.
		mChatType = intent.getIntExtra("chatType", -1);
		if (mChatType != 1) {
			finish();
		}
    }

    @Override
    protected void initViews() {
        setLightStatusBar();
		mTvTitle.setText(R.string.red_pack);

		mEtEcoinNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text is right-aligned (gravity END) and any other text left-aligned. The
				// same string decides whether submit is enabled.
				String html = s == null ? "" : s.toString();
				if (TextUtils.isEmpty(html)) {
					mEtEcoinNumber.setGravity(Gravity.END);
				} else {
					mEtEcoinNumber.setGravity(Gravity.START);
				}
				setSubmitBtnClickable(html);
			}
		});
		// Starts disabled because the field has no text yet.
		setSubmitBtnClickable(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
		// Releasing a touch that reached the activity rather than a child view hides the keyboard.
		// The event still goes on to the default handling.
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_UP:
				hideInputMethod();
				break;
		}
		return super.onTouchEvent(event);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_common_back, R.id.btn_submit})
	@Override
	public void onViewClick(View v) {
        super.onViewClick(v);
		if (R.id.iv_common_back == v.getId()) {
			finish();
		}
		if (R.id.btn_submit == v.getId()) {
			doSendAction();
		}
	}

	/**
	 * Checks run in this order. An amount above the stored e-coin balance (0 when none is stored)
	 * opens the insufficient-funds dialog. A leading zero shows the empty-amount toast. More than
	 * 99999 shows the too-large toast. For example, with a balance of 500, "600" fails the first
	 * check and "300" passes all three.
	 */
	private boolean checkRedpackEnable(String eoinNumber) {
		long eCoinBalance = Preferences.getInstance(mActivity)
				.getLong("key_param_asset_e_coin_account", 0);

		if (Long.valueOf(eoinNumber) > eCoinBalance) {
			DialogUtil.showMoneyNotEnoughDialog(this, false);
			return false;

		}
		if (TextUtils.isEmpty(eoinNumber) || eoinNumber.startsWith("0")) {
			SingleToast.show(mActivity, getString(R.string.e_number_null));
			return false;
		}
		if (Long.valueOf(eoinNumber) > 99999) {
			SingleToast.show(mActivity, getString(R.string.red_pack_send_tip_too_enough));
			return false;
		}
		return true;
	}

	private void setSubmitBtnClickable(String htmlText) {
		// For example, "" and "05" disable the button, and "5" enables it.
		if (TextUtils.isEmpty(htmlText) || htmlText.startsWith("0")) {
			mButtonSubmit.setEnabled(false);
		} else {
			mButtonSubmit.setEnabled(true);
		}
	}

	/**
	 * Hides the keyboard and validates the amount. It then sends ecoin as the total, a count of 1
	 * and the title as GET parameters.
	 */
	private void doSendAction() {
		hideInputMethod(mEtEcoinNumber);
		String ecoinNumber = mEtEcoinNumber.getText().toString();
		String title = mTvRedPackTitle.getText().toString();
		// A blank title falls back to the default red-pack message string.
		if (TextUtils.isEmpty(title)) {
			title = getString(R.string.red_pack_message_default_flag);
		}
		if (!checkRedpackEnable(ecoinNumber)) {
			return;
		}

		((GetRequest)((GetRequest)((GetRequest)((GetRequest) OkGo
				.get(ApiConstant.getGroupRedPack())
				.tag(this))
				.params("ecoin", ecoinNumber, new boolean[0])) // 红包总额
				.params("count", "1", new boolean[0])) // 红包个数默认是1
				.params("title", title, new boolean[0])) // 红包标题
				.execute(new RetInfoCallback<ChatRedPackEntity>() {
					@Override
					public void onSuccess(Response<ChatRedPackEntity> response) {
						// A null body or a finishing activity ends the callback with no result
						// set.
						ChatRedPackEntity redPack = response.body();
						if (redPack == null || isFinishing()) {
							return;
						}
						SingleToast.show(mActivity, getString(R.string.red_pack_send_success));
						ApiUtil.getAssetInfo(mActivity);
						Intent intent = new Intent();
						intent.putExtra("redBean", redPack);
						setResult(RESULT_OK, intent);
						finish();
					}

					@Override
					public void onError(Response<ChatRedPackEntity> response) {
						// Network failures also show a one-button dialog advising a retry. The
						// button only dismisses the dialog, and nothing is resent.
						super.onError(response);
						DialogUtil.getOneButtonDialog(
								mActivity, getString(R.string.msg_network_bad_check_retry),
								true, true, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).show();
					}

					@Override
					protected boolean enableErrorToast() {
						return true;
					}
				});
	}

}
