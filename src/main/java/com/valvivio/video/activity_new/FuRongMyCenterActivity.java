package com.valvivio.video.activity_new;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.github.mzule.activityrouter.router.Routers;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.qzsoup.R;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity.CashInActivityEx;
import com.valvivio.video.activity.FreeFlowWebViewActivity;
import com.valvivio.video.activity.SettingActivity;
import com.valvivio.video.activity_new.activity.message.InviteFriendsActivity;
import com.valvivio.video.activity_new.activity.message.MessageActivity;
import com.valvivio.video.activity_new.activity.message.UserGuardActivity;
import com.valvivio.video.activity_new.activity.profit.MyProfitNewActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter.FuRongAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.NewMessageGroupEntityArray;
import com.valvivio.video.bean.PersonalListEntity;
import com.valvivio.video.bean.PersonalListEntityArray;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ClipboardUtil;
import com.valvivio.video.chat_new.object.entity.ChatSessionArray;
import com.valvivio.video.chat_new.object.entity.ChatSessionEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.TranslateUtils;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.view.MyUserPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FuRongMyCenterActivity extends BaseInjectActivity {

  @BindView(R.id.user_gender_tv)
  TextView userGenderTv;
  @BindView(R.id.user_level_tv)
  TextView userLevelTv;
  @BindView(R.id.user_title_tv)
  TextView userTitleTv;
  @BindView(R.id.user_anchor_level_iv)
  ImageView userAnchorLevelIv;
  @BindView(R.id.user_noble_level_iv)
  ImageView userNobleLevelIv;
  @BindView(R.id.user_vip_level_iv)
  ImageView userVipLevelIv;
  @BindView(R.id.mine_id)
  TextView mineId;
  @BindView(R.id.mine_name)
  TextView mineName;
  @BindView(R.id.my_user_photo)
  MyUserPhoto myUserPhoto;
  protected static final int SHARE_TYPE_COPY = R.id.menu_share_copy_url;
  @BindView(R.id.mine_fans)
  TextView mineFans;
  @BindView(R.id.mine_attention)
  TextView mineAttention;

  @BindView(R.id.mine_friends)
  TextView mineFriends;
  @BindView(R.id.mine_share)
  AppCompatImageView ivShare;
  @BindView(R.id.official_cert_level_name)
  TextView certificationTv;
  @BindView(R.id.iv_message_unread)
  AppCompatImageView ivUnread;
  @BindView(R.id.mine_settings)
  AppCompatImageView ivSetting;
  @BindView(R.id.iv_go_back)
  AppCompatImageView ivBack;
  @BindView(R.id.my_center_listview)
  RecyclerView mLeftLl;
  @BindView(R.id.status_view)
  Space mSpaceStatus;

  private Preferences mPref;
  private FuRongAdapter mLeftCenterAdapter;
  private BottomSheet mSharePanel;
  protected int mShareType;
  protected String phoneBind;
  protected String certificationUrl;
  protected String huaWeiUrl = "";
  private int mUnreadCount;
  private Dialog mConfirmBindPhoneDialog;
  public static final int REQUEST_CODE_BIND_PHONE = 111;
  private List<PersonalListEntity> mPersonalListEntityList;
  private View mView;
  private PersonalListEntity personalListEntity;

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventBusMessage eventBusMessage) {
    if (eventBusMessage != null) {
      if (42 == eventBusMessage.getWhat()) {
        //刷新个人中心
        //同步用户信息
        onResume();
      }
      if (7 == eventBusMessage.getWhat()) {
        //获取消息条数并刷新消息icon
        getUnreadMessage();

      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mineId.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        String userNumber = mPref.getUserNumber();
        if (userNumber != null) {
          ClipboardUtil.copyText(mActivity, userNumber);
          SingleToast.show(mActivity, R.string.msg_copy_to_clipboard_success);
        }
        return true;
      }
    });
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_my_center_furong_layout;
  }

  @OnClick({R.id.cardview,R.id.mine_settings,R.id.message_layout,R.id.mine_share,R.id.iv_go_back})
  public void onClick(View v){
    switch (v.getId()){
      case R.id.iv_go_back://返回
        finish();
      break;
      case R.id.mine_settings://设置
        mActivity.startActivity(new Intent(mActivity, SettingActivity.class));
        break;
      case R.id.message_layout://消息
        Intent messageIntent = new Intent(mActivity, MessageActivity.class);
        startActivity(messageIntent);
        break;
      case R.id.cardview://个人信息截面
        String userNumber = Preferences.getInstance(mActivity).getUserNumber();
        Intent intent = new Intent(mActivity, UserCenterActivity.class);
        intent.putExtra("extra_user_id", userNumber);
        mActivity.startActivity(intent);

        break;
      case R.id.mine_share://分享
        mSharePanel.show();
        break;
    }
  }

  /**
   * 获取左侧列表配置
   */
  private void getPersonalListData() {
    ApiHelper.getInstance(mActivity).getPersonalListData(new MyRequestCallBack<PersonalListEntityArray>() {

      @Override
      public void onSuccess(PersonalListEntityArray result) {
        if (result != null && result.getPersonal_info() != null) {
          mPersonalListEntityList.clear();
          mPersonalListEntityList.addAll(result.getPersonal_info());
          getCertification(mPersonalListEntityList);
          mLeftCenterAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onError(String errorInfo) {
        super.onError(errorInfo);
      }

      @Override
      public void onFailure(String msg) {

      }
    });
  }



  @Override
  public void onResume() {
    super.onResume();
    Logger.e("MycenterFragment","onResume");
    updateUserInfo();
    getUnreadMessage();
    getPersonalListData();
  }

  /**
   * 更新用户信息
   */
  private void updateUserInfo() {
    String userName = Preferences.getInstance(YZBApplication.getApp()).getUserNumber();
    String sessionId = Preferences.getInstance(YZBApplication.getApp()).getSessionId();
    if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(sessionId)) {
      ApiHelper.userinfoFull(this, userName,
              new LotusCallback<UserFullEntity>() {
                @Override
                public void onSuccess(Response<UserFullEntity> response) {
                  UserFullEntity userFullEntity = response.body();
                  if (userFullEntity != null) {
                    User user = userFullEntity.getUser();
                    ChatUserUtil.saveUserinfoToCache(user);
                    YZBApplication.setUser(user);
                    mPref.setUserNumber(user.getName());
                    initUserInfo(user);
                  }
                }
              });
    }
  }


  private void click(PersonalListEntity personalListEntity) {
    if (personalListEntity == null) {
      return;
    }
    Intent intent = null;
    String url = personalListEntity.getUrl();
    String title = personalListEntity.getTitle();
    int redirect = personalListEntity.getRedirect(); //1 华为流量充值的特殊化
    boolean is_share = personalListEntity.isIs_share();

    if (personalListEntity.getUrl().equals(getString(R.string.e_coin_cash_in))) {//钱包
      StatisticsUtil.statisticEvent("nav_left_cach_in");
      intent = new Intent(mActivity, CashInActivityEx.class);
      startActivity(intent);
    } else if (personalListEntity.getUrl().equals(getString(R.string.my_profit))) {//收益
      StatisticsUtil.statisticEvent("nav_left_profile");
      intent = new Intent(mActivity, MyProfitNewActivity.class);
      startActivity(intent);
    } else if (personalListEntity.getTitle().equals(getString(R.string.free_flow))){// 免流量
      intent = new Intent(mActivity, FreeFlowWebViewActivity.class);
      intent.putExtra("extra_free_flow_url", personalListEntity.getUrl());
      startActivityForResult(intent, 7021);
    } else if (personalListEntity.getType() == 100) {//守护
      Intent guardintent = new Intent(mActivity, UserGuardActivity.class);
      startActivity(guardintent);
    } else if (personalListEntity.getType() == 101) {//邀请好友
      StatisticsUtil.statisticEvent("message_friends_search_btn");
      Intent searchIntent = new Intent(mActivity, InviteFriendsActivity.class);
      startActivity(searchIntent);
    } else {
      if (redirect == 1) {
        url = huaWeiUrl;
      }

      if (url.startsWith("oupai://")) {
        intent = Routers.resolve(mActivity, url);
        if (intent != null) {
          intent.putExtra("extra_title", TranslateUtils.getTraslateVal(title));
        }
      } else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("www.")) {

        if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.attestation_name))) {
          phoneBind = mPref.getString("key_param_phone_bind");
          certificationUrl = mPref.getString("key_param_certifacation_url");
          if (!TextUtils.isEmpty(phoneBind) && phoneBind.equals("1") && !TextUtils.isEmpty(certificationUrl)) {
            WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder
                    .createWebParamsHolder()
                    .withUrl(url)
                    .withShowShare(is_share)
                    .withType(14)
                    .withTitle(TranslateUtils.getTraslateVal(title)));
          } else if (!TextUtils.isEmpty(phoneBind) && phoneBind.equals("0")) {
            showBindPhoneDialog();
          } else {
            getCertificationUrl(url, is_share, title);
          }
        } else {
          WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder
                  .createWebParamsHolder()
                  .withUrl(url)
                  .withShowShare(is_share)
                  .withType(14)
                  .withTitle(TranslateUtils.getTraslateVal(title)));
        }
      } else {
        if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.flow_cash))) {
          //流量提现的url为空时，提示未绑定华为手机号
          if (TextUtils.isEmpty(url)) {
            SingleToast.show(mActivity, R.string.huawei_not_bind_phone_tip);
            return;
          }
        }
      }
      if (intent != null) {
        startActivity(intent);
      }
    }
  }

  /**
   * 显示用户信息
   *
   * @param user
   */
  private void initUserInfo(final User user) {
    if (user != null) {
      UserUtil.showUserPhoto(mActivity, user.getLogourl(), myUserPhoto);
      mineId.setText("ID:" + user.getName());
      mineName.setText(user.getNickname());
      UserUtil.setGender(userGenderTv, user.getGender(), user.getBirthday());
      myUserPhoto.setIsVip(user.getVip());
      UserUtil.setUserLevel(userAnchorLevelIv, 3, user.getAnchor_level());
      UserUtil.setUserLevel(userNobleLevelIv, 5, user.getNoble_level());
      if (TextUtils.isEmpty(user.getTitle_name())) {
        userLevelTv.setVisibility(View.VISIBLE);
        userTitleTv.setVisibility(View.GONE);
        UserUtil.setUserLevel(userLevelTv, 1, user.getLevel());
      } else {
        userLevelTv.setVisibility(View.GONE);
        userTitleTv.setVisibility(View.VISIBLE);
        userTitleTv.setBackground(UserUtil.getUserTitleDrawable(mActivity, user.getTitle_color()));
        userTitleTv.setText(user.getTitle_name());
      }
      UserUtil.setUserLevel(userVipLevelIv, 2, user.getVip_level());
      UserUtil.setCertification(mActivity, certificationTv, user.getCertification());

      mineFans.setText("" + user.getFans_count());
      mineAttention.setText("" + user.getFollow_count());
      mineFriends.setText("" + user.getFriend_count());
    }
  }

  @Override
  protected void initViews() {
    registerEventBus();
    //状态栏适配
    setStatusHeight(mSpaceStatus);
    setFullLightStatusBar();
    mPref = Preferences.getInstance(mActivity);
    mPref.putInt("unread_message_count", 0);
    initSharePanel();

    mPersonalListEntityList = new ArrayList<>();
    mLeftCenterAdapter = new FuRongAdapter(mActivity, mPersonalListEntityList,true);
    mLeftLl.setLayoutManager(new LinearLayoutManager(mActivity));
    mLeftLl.setAdapter(mLeftCenterAdapter);

    mLeftCenterAdapter.setItemClickListener(new FuRongAdapter.ItemClickListener() {
      @Override
      public void click(int position) {
        PersonalListEntity personalListEntity = mPersonalListEntityList.get(position);
        FuRongMyCenterActivity.this.click(personalListEntity);
      }
    });
  }

  private void getCertification(List<PersonalListEntity> packageList) {
    for (PersonalListEntity p : packageList) {
      //获取实名认证的url
      if (p.getTitle().equals(getString(R.string.attestation_name))) {
        mPref.putString("key_param_certifacation_url", p.getUrl());
      }
    }
  }

  private void getCertificationUrl(final String replaceUrl, final boolean isShowShare, final String title) {
    certificationUrl = mPref.getString("key_param_certifacation_url");
    phoneBind = mPref.getString("key_param_phone_bind");
    if (!TextUtils.isEmpty(certificationUrl)) {
      WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder
              .createWebParamsHolder()
              .withUrl(replaceUrl)
              .withShowShare(isShowShare)
              .withType(14)
              .withTitle(TranslateUtils.getTraslateVal(title)));
    }
  }


  /**
   * 初始化Share面板
   */
  private void initSharePanel() {
    mSharePanel = ShareDialogUtils.getShareBuilder(mActivity)
            .grid()
            .title(R.string.share)
            .listener(new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                mShareType = which;
                String userLogoUrl = YZBApplication.getUser_2().getLogourl();
                String shareUrl = YZBApplication.getUser_2().getShare_url();
                String[] titleAndDescript = Utils.getShareTitleAndDescript(mActivity, 4,
                        mineName.getText().toString(), "",
                        YZBApplication.getUser_2().getName(), "");
                shareUrl = ShareDialogUtils.addAppName(shareUrl);
                if (mShareType == SHARE_TYPE_COPY) {
                  Utils.copyToClipboard(mActivity, titleAndDescript[1] + shareUrl);
                } else {
                  shareUserInfo(titleAndDescript[0], titleAndDescript[1], shareUrl, userLogoUrl);
                }
              }
            }).build();
  }

  private void showBindPhoneDialog() {
    if (mConfirmBindPhoneDialog == null) {
      mConfirmBindPhoneDialog = DialogUtil.getBindPhoneDialog(mActivity, REQUEST_CODE_BIND_PHONE, certificationUrl);
    }
    mConfirmBindPhoneDialog.show();
  }

  /**
   * 获取未读消息条数
   */
  private void getUnreadMessage() {
    mUnreadCount = 0;
    IApi.INSTANCE.messageGroupList()
            .subscribe(new SimpleObserver<NewMessageGroupEntityArray>() {
              @Override
              public void onNext(NewMessageGroupEntityArray result) {
                if (result != null && result.getList() != null && !result.getList().isEmpty()) {
                  List<NewMessageGroupEntityArray.MessageEntity> list = result.getList();
                  for (NewMessageGroupEntityArray.MessageEntity entity : list) {
                    mUnreadCount += entity.getUnread();
                  }
                }
              }

              @Override
              public void onComplete() {
                super.onComplete();
                //获取私信未读消息条数
                getPrivateCount();
              }

              @Override
              protected void onError(ApiException ex) {
              }
            });
  }

  /**
   * 分享个人信息
   *
   * @param title
   * @param descript
   * @param url
   * @param logoUrl
   */
  private void shareUserInfo(final String title, final String descript, final String url, final String logoUrl) {
    showLoadingDialog(R.string.sharing, false, true);
    new AsyncTask<Object, Integer, String>() {

      @Override
      protected String doInBackground(Object... params) {
        if (params != null && params.length > 0) {
          return Utils.getLocalImagePath(params[0].toString());
        }
        return "";
      }

      @Override
      protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // 如果s 为空,说明logo图片不存在，使用app默认logo
        if (TextUtils.isEmpty(s)) {
          s = mActivity.getFilesDir()
                  + File.separator
                  + FileUtil.LOGO_FILE_NAME;
        }
        ShareContentWebpage webpage = new ShareContentWebpage(title, descript, url, s);
        Utils.shareContent(mActivity, mShareType, webpage, "video");
        dismissLoadingDialog();
      }
    }.execute(logoUrl);
  }

  /**
   * 获取私信未读消息
   */
  private void getPrivateCount() {
    OkGo.<ChatSessionArray>get(ApiConstant.getImUserChatHistoryList()).tag(this).retryCount(1).execute(new RetInfoCallback<ChatSessionArray>() {
      @Override
      public void onSuccess(Response<ChatSessionArray> response) {
        ChatSessionArray chatSessionArray = response.body();
        if (chatSessionArray != null) {
          if (chatSessionArray != null && chatSessionArray.getMessages() != null) {
            for (ChatSessionEntity entity : chatSessionArray.getMessages()) {
              mUnreadCount += entity.getUnreadCount();
            }
          }
        }
        if (mUnreadCount > 0) {
          ivUnread.setVisibility(View.VISIBLE);
        } else {
          ivUnread.setVisibility(View.GONE);
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
        getMeiQiaUnReadMsg();
      }
    });
  }

  /**
   * 获取美洽会话未读消息
   */
  private void getMeiQiaUnReadMsg() {
    MQManager.getInstance(mActivity).getUnreadMessages(new OnGetMessageListCallback() {
      @Override
      public void onSuccess(List<MQMessage> messageList) {
        mUnreadCount += messageList.size();
        if (mUnreadCount > 0) {
          EventBus.getDefault().post(new EventBusMessage(33));
        } else {
          EventBus.getDefault().post(new EventBusMessage(49));
        }
        if (mUnreadCount > 0) {
          ivUnread.setVisibility(View.VISIBLE);
        } else {
          ivUnread.setVisibility(View.GONE);
        }
      }

      @Override
      public void onFailure(int code, String message) {
        //保存未读消息条数
        mPref.putInt("unread_message_count", mUnreadCount);
        if (mUnreadCount > 0) {
          EventBus.getDefault().post(new EventBusMessage(33));
        } else {
          EventBus.getDefault().post(new EventBusMessage(49));
        }
      }
    });
  }

  @Override
  protected void loadData() {

  }
}
