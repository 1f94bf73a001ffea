/*
 * Bottom sheet for kicking a user from a live session, either for a number of minutes, for this
 * live, or forever. It sends a GET request with the anchor name, target name and a type code. The
 * minutes come from a text field adjusted by minus and plus buttons, and are sent only when the
 * time option is checked and the parsed value is above zero. The request callback closes this
 * dialog as soon as the request starts. On success it shows a toast, or a KickUserResultDialog for
 * the VIP level error. The context must be an Activity, because the constructor casts it.
 */
package com.valvivio.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.NumberUtil;
import com.valvivio.video.utils.SingleToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc : 踢人的时候选择的对话框
 */
public class KickoutUserSelectDialog extends Dialog {

  /**
   * These codes are sent as "type", and only TYPE_MINUTE also sends a "time" value.
   */
  public static final String TYPE_MINUTE = "1";
  public static final String TYPE_THIS_LIVE = "2";
  public static final String TYPE_FOREVER = "3";

  @BindView(R.id.select_kick_time)
  CheckedTextView mCtvSelectTime;
  @BindView(R.id.text_input_time)
  EditText mEtTime;
  private Unbinder mUnbinder;
  /**
   * Holds the value shown at startup, and the minus and plus buttons update it; the confirm path
   * parses the text field again instead.
   */
  private int kickTime = 1;
  private String mAnchorName;
  private String mTargetName;
  private Activity mActivity;

  public KickoutUserSelectDialog(Context context) {
    // Both names are sent empty when this constructor is used.
    this(context, "", "");
  }

  public KickoutUserSelectDialog(Context context, String anchorName, String userName) {
    super(context, R.style.NoTitle_Dialog);
    mAnchorName = anchorName;
    mTargetName = userName;
    // A context that is not an Activity throws ClassCastException here.
    mActivity = (Activity)context;
    setContentView(R.layout.dialog_kickout_somebody_layout);
    mUnbinder = ButterKnife.bind(this);
    Window window = getWindow();
    if (window != null) {
      window.setWindowAnimations(R.style.Dialog_Anim_Slide);
      WindowManager.LayoutParams params = window.getAttributes();
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      params.gravity = Gravity.BOTTOM;
      window.setAttributes(params);
    }
    // Outside taps and back both close it, unlike the result dialog.
    setCanceledOnTouchOutside(true);
    setCancelable(true);
    initView();
  }

  @Override
  public void dismiss() {
    if (mUnbinder != null) {
      mUnbinder.unbind();
      mUnbinder = null;
    }
    super.dismiss();
  }

  private void initView() {
    mEtTime.setText(kickTime + "");
    // Places the cursor after the initial "1".
    mEtTime.setSelection(mEtTime.getText().toString().length());
  }

  /**
   * 执行踢人操作
   */
  private void kick(String kickType, String kickTime) {
    Map<String, String> params = new HashMap<>();
    params.put("anchor_name", mAnchorName);
    params.put("user_name", mTargetName);
    params.put("type", kickType);
    if (TYPE_MINUTE.equals(kickType)) {
      params.put("time", kickTime);
    }
    // Tagging with this dialog lets OkGo cancel the request by tag. Dismissing in onStart closes
    // the sheet before the response arrives, so results go to mActivity rather than to this
    // dialog's views, which are unbound by then.
    OkGo.<BaseEntity>get(ApiConstant.getGetKickUser()).tag(this).params(params).execute(new JsonCallBack<BaseEntity>() {
      @Override
      public void onStart(Request<BaseEntity, ? extends Request> request) {
        super.onStart(request);
        KickoutUserSelectDialog.this.dismiss();
      }

      @Override
      public void onSuccess(Response<BaseEntity> response) {
        BaseEntity body = response.body();
        // A null body shows nothing.
        if (body != null) {
          if ("ok".equals(body.getRetval())) {
            SingleToast.show(mActivity, R.string.operate_success);
          } else if ("E_VIP_LEVEL".equals(body.getRetval())) {
            KickUserResultDialog dialog = new KickUserResultDialog(mActivity, KickUserResultDialog.TYPE_KICK_FAILED, body.getReterr());
            dialog.show();
          } else {
            SingleToast.show(mActivity, body.getReterr());
          }
        }
      }

    });
  }

  @OnClick({R.id.kick_btn_cancel, R.id.kick_btn_confirm, R.id.kick_forever, R.id.kick_this_live, R.id.select_kick_time, R.id.iv_kick_time_reduce, R.id.iv_kick_time_add})
  public void onClick(View view) {
    // The branches are separate ifs, but each checks a different id, so one click runs exactly one
    // branch.
    if (view.getId() == R.id.kick_btn_cancel)     // 取消
    {
      dismiss();
    }
    if (view.getId() == R.id.kick_btn_confirm)   //确定
    {
      if (mCtvSelectTime.isChecked()) {

        // This local shadows the field. For example, text "0" parses to 0, sends no request and
        // shows the input-time notice.
        int kickTime = NumberUtil.parseNumber(mEtTime.getText().toString());
        if (kickTime > 0)
          kick(TYPE_MINUTE, kickTime + "");
        else {
          SingleToast.show(mActivity, R.string.kick_notice_input_time2);
        }
      } else {
        SingleToast.show(mActivity, R.string.kick_notice_select_time);
      }
    }
    if (view.getId() == R.id.kick_forever)     // 永久踢出
    {
      kick(TYPE_FOREVER, "");
    }
    if (view.getId() == R.id.kick_this_live)       // 本场踢出
    {
      kick(TYPE_THIS_LIVE, "");
    }
    if (view.getId() == R.id.select_kick_time)    // 选择踢出的时长
    {
      mCtvSelectTime.toggle();
    }
    if (view.getId() == R.id.iv_kick_time_reduce) {
      // The field is set to the parsed value whether or not it changes. For example, "3" becomes 2
      // and shows "2", while "1" stays 1, so this button never goes below 1.
      int time = NumberUtil.parseNumber(mEtTime.getText().toString());
      this.kickTime = time;
      if (time > 1) {
        kickTime--;
        mEtTime.setText(kickTime + "");
        mEtTime.setSelection(mEtTime.getText().toString().length());
      }
    }
    if (view.getId() == R.id.iv_kick_time_add) {
      // There is no upper bound, and "5" becomes "6".
      kickTime = NumberUtil.parseNumber(mEtTime.getText().toString());
      kickTime++;
      mEtTime.setText(kickTime + "");
      mEtTime.setSelection(mEtTime.getText().toString().length());
    }
  }

  @Override
  public void onBackPressed() {
    // On a cancelable dialog, super cancels it, which already dismisses. The binder null check
    // keeps the extra dismiss from unbinding twice.
    super.onBackPressed();
    dismiss();
  }
}
