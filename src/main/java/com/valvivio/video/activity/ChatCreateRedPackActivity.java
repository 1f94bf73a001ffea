/*
 * Runs the screen for sending a red packet into a chat. The "chatType" extra picks the mode: 1 is
 * a single chat with one packet, 2 is a group chat with up to 50 packets, and any other value
 * closes the screen. Text watchers on the count and amount fields re-check the send button after
 * every edit. A click runs checkRedPack against the stored coin balance and a cap, calls
 * createChatRedPack, and on success returns the created ChatRedPackEntity to the caller and
 * finishes.
 */
package com.valvivio.video.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.pay.ChatRedPackEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.SingleToast;

public class ChatCreateRedPackActivity extends BaseActivity {

    /**
     * Upper limits on the packet count, one per chat type; onCreate copies the matching one into
     * mMemberCount.
     */
    private static final int MAX_RED_PACK_COUNT_SINGLE = 1;
    private static final int MAX_RED_PACK_COUNT_GROUP = 50;

    /**
     * Largest packet count the count field accepts, used both to reject input and in the warning
     * toast; for example chatType 2 gives 50.
     */
    private int mMemberCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_red_pack);

        //标题
        setTitle(R.string.send_red_pack);
        final EditText redPackNumberEt = (EditText) findViewById(R.id.red_pack_number_et);
        final EditText eCoinNumberEt = (EditText) findViewById(R.id.e_coin_number_et);
        final EditText redPackMessageEt = (EditText) findViewById(R.id.red_pack_message_et);
        TextView sendECoinTipTv = (TextView) findViewById(R.id.send_e_coin_tip);
        final TextView btnSendRedPackTv = (TextView) findViewById(R.id.btn_send_red_pack_tv);
        TextView sendRedPackTipTv = (TextView) findViewById(R.id.send_red_pack_tip_tv);
        // A missing extra yields -1, which reaches the final else branch below and finishes the
        // activity.
        final int chatType = getIntent().getIntExtra("chatType", -1);
        mMemberCount = chatType == 1 ? MAX_RED_PACK_COUNT_SINGLE : MAX_RED_PACK_COUNT_GROUP;

        // The amount field starts empty, so this first call leaves the send button disabled.
        checkRedSendButtonCanClick(btnSendRedPackTv, redPackNumberEt, eCoinNumberEt, chatType);

        // A single chat has no count to choose, so the count row and its tip are hidden and the
        // amount tip gets a different label.
        if (chatType == 1) {
            findViewById(R.id.red_pack_number_rl).setVisibility(View.GONE);
            sendRedPackTipTv.setVisibility(View.GONE);
            sendECoinTipTv.setText(getResources().getString(R.string.money_amount));
        } else if (chatType == 2) {
        } else {
            // Finishing here does not stop the rest of onCreate, so the listeners below are still
            // attached.
            finish();
        }

        eCoinNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    // Empty text is aligned left and entered text right; the count field below
                    // does the same.
                    eCoinNumberEt.setGravity(Gravity.LEFT);
                } else {
                    eCoinNumberEt.setGravity(Gravity.RIGHT);
                }
                checkRedSendButtonCanClick(btnSendRedPackTv, redPackNumberEt, eCoinNumberEt, chatType);
            }
        });

        redPackNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    redPackNumberEt.setGravity(Gravity.LEFT);
                } else {
                    redPackNumberEt.setGravity(Gravity.RIGHT);
                }
                // The length test runs first, so Integer.valueOf only sees at most 9 digits, which
                // fits in an int. In a group chat, typing "51" clears the field and shows the
                // limit 50. Clearing the field fires this watcher again with empty text, which
                // skips the check.
                if (!TextUtils.isEmpty(s.toString()) && (s.length() > 9 || Integer.valueOf(s.toString()) > mMemberCount)) {
                    redPackNumberEt.setText("");
                    SingleToast.show(ChatCreateRedPackActivity.this,
                            getString(R.string.red_pack_send_tip_rednumber_is_bigger_than_groupmember) + mMemberCount +
                                    getString(R.string.person_str));
                }
                checkRedSendButtonCanClick(btnSendRedPackTv, redPackNumberEt, eCoinNumberEt, chatType);
            }
        });
        btnSendRedPackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before any validation toast or dialog appears.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(redPackNumberEt.getWindowToken(), 0);
                String redPackNumber = redPackNumberEt.getText().toString();
                String eCoinNumber = eCoinNumberEt.getText().toString();
                String chatRedPackTxt = redPackMessageEt.getText().toString();
                // A single chat has no count row, so its count is always sent as "1".
                final String sendCount = chatType == 2 ? redPackNumber : "1";
                // checkRedPack shows its own message on each failure, so this only has to stop.
                if (!checkRedPack(sendCount, eCoinNumber, chatType)) {
                    return;
                }
                if (TextUtils.isEmpty(chatRedPackTxt)) {
                    // A blank greeting is replaced by a default string, so the request never
                    // carries an empty message.
                    chatRedPackTxt = getString(R.string.red_pack_message_default_flag);
                }
                // Disabled while the request is pending to block repeat sends; success finishes
                // the screen, and failure re-enables it through checkRedSendButtonCanClick.
                btnSendRedPackTv.setEnabled(false);
                ApiHelper.getInstance(ChatCreateRedPackActivity.this).createChatRedPack(eCoinNumber, sendCount, chatRedPackTxt, new MyRequestCallBack<ChatRedPackEntity>() {
                    @Override
                    public void onSuccess(ChatRedPackEntity result) {
                        SingleToast.show(ChatCreateRedPackActivity.this, getString(R.string.red_pack_send_success));
                        // Refreshes asset info after the coins are spent.
                        ApiUtil.getAssetInfo(ChatCreateRedPackActivity.this);
                        Intent data = new Intent();
                        // The caller reads the created packet from the "redBean" extra together
                        // with RESULT_OK.
                        data.putExtra("redBean", result);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Restores the button state from the current amount text so the user can
                        // retry.
                        checkRedSendButtonCanClick(btnSendRedPackTv, redPackNumberEt, eCoinNumberEt, chatType);
                        DialogUtil.getOneButtonDialog(ChatCreateRedPackActivity.this, getString(R.string.msg_network_bad_check_retry), true, true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                });
            }
        });
    }

    /**
     * Lifting a finger on the activity itself hides the keyboard; the event is still passed to
     * super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideInputMethod();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Enables the button only when the amount text is non-empty and does not start with "0". For
     * example, "05" and "0" disable it and "50" enables it. The count field plays no part here.
     */
    private void checkRedSendButtonCanClick(TextView btnSendRedPackTv, EditText redPackNumberEt, EditText eCoinNumberEt, int chatType) {
        if (!TextUtils.isEmpty(eCoinNumberEt.getText().toString()) && !eCoinNumberEt.getText().toString().startsWith("0")) {
            btnSendRedPackTv.setEnabled(true);
        } else {
            btnSendRedPackTv.setEnabled(false);
        }
    }

    /**
     * The checks run in a fixed order and the first failure shows its message and returns false.
     * The balance comes from Preferences and defaults to 0, so with no stored value any positive
     * amount fails the balance check.
     */
    private boolean checkRedPack(String redPackNumber, String eCoinNumber, int chatType) {
        long account = Preferences.getInstance(this).getLong("key_param_asset_e_coin_account", 0L);
        //红包段验证
        if (TextUtils.isEmpty(redPackNumber) || TextUtils.isEmpty(eCoinNumber) || redPackNumber.startsWith("0") || eCoinNumber.startsWith("0")) {
            SingleToast.show(this, getString(R.string.e_number_null));
            return false;
        }

        // The count may not exceed the amount; for example, a count of 10 with an amount of 5
        // fails here.
        if (Long.valueOf(redPackNumber) > Long.valueOf(eCoinNumber)) {
            SingleToast.show(this, getString(R.string.e_number_require_not_accord));
            return false;
        }

        // The amount is compared with the stored balance before the cap, so an over-balance amount
        // shows the recharge dialog instead of the cap toast.
        if (Long.valueOf(eCoinNumber) > account) {
            DialogUtil.showMoneyNotEnoughDialog(this, false);
            return false;
        }

        //红包金额过大
        if (Long.valueOf(eCoinNumber) > 99999L) {
            SingleToast.show(this, getString(R.string.red_pack_send_tip_too_enough));
            return false;
        }
        return true;
    }
}
