/*
 * Gathers many settings, such as text descriptions, page addresses, resource hashes, colour signs,
 * third-party IDs and option lists, into one object of public fields with no logic. Nested
 * RoomRank, RankNum and BoostOption types give structure to the ranking settings and the wish
 * boost options. Every reference field except shareButtonList starts null and every int starts at
 * 0, so readers have to handle unset values.
 */
package com.valvivio.video.bean.serverparam;

import com.valvivio.video.mvp.bean.TrtcConfig;

import java.util.ArrayList;
import java.util.List;

public class BaseInfoEntity {
  public String registerAwardDesc;  //注册奖励的描述
  public String exCoinDesc;         //未认证、群聊、一般房间限额
  public String usageSpecificationURL;     //使用规范地址
  public String contactURL;         //人工客服地址
  /**
   * Arrays such as this and battleOptionList start null, not empty, until assigned.
   */
  public int[] beautyOpt;         //美图秀秀的美颜选项
  public String earnFAQURL;         //收益提现帮助顾问地址
  public String userCertUrl;
  public String cashoutinfo;        // 提现开关说明(开关为0时显示,防误关闭)
  public String pspMD5;
  public String androidMd5;
  public String coinFAQURL;
  public String trendDesc;          //园圈沙龙举报
  public String dcoinShareURL;      //分享邀请链接，邀请好友注册
  public String shortVideoDesc;     //传视频
  public int quickGiftID;        //首页快速礼物
  public int freeGiftID;       //免费礼物ID(服务器控制)
  public String mlDesc;
  public int mlUserLevelLimit;
  public int trwLmt;                //群聊，最低等级要求
  public String rankClick;
  public String cardMD5;
  public String broadcastChannel;
  public String broadcastSocketChannel;
  public String slideDesc;           // 滑动置顶说明
  public String coverWallDescUrl;
  public String defaultCoverWall;
  public String replayPbHash;      // 回放使用   视频水印的资源
  public String videoPbHash;       // 回放使用   视频关注的资源
  public String videoPsHash;        // 回放使用   视频分享的资源
  public String videoPyHash;        // 回放使用   视频打赏的资源
  public String videoNpsHash;     // 回放使用   视频滑动前进的资源
  public String roomChargeDesc;       //自由收费模式描述
  public String chatTASign;         //前景颜色
  public String chatRPSign;         //后背颜色
  public String pkSign;         //pk背景颜色
  public String agoraAppID;        // 声网ID
  public String micSign;           //麦上背景颜色
  public String fansClubSign;         //粉丝团颜色
  public int[] battleOptionList;
  public String myLevelURL;
  public String myTitleURL;
  public String myAchievementURL;
  public String lotteryShowURL;
  public String topUpAgreementURL;
  public String homeGuideContent;
  public String homeGuideUrl;
  public String gmShopURL;         // 园钻商城
  public String bigWheelURL;         // 大转盘
  public String liveBroadcastDesc;   // 节目单播报说明
  public String playgroundURL;
  public String ybDesc;              // 樱桃说明
  public String myTaskURL;           // 我的任务
  public String pPalDesc;            //苹果支付系统描述
  public String aclocationDesc;      //位置权限打开的文字描述
  public String renameDesc;     //注册昵称的温馨提示
  public WxAssetEntity wxAsset;//功德账户
  /**
   * Starts null, unlike shareButtonList below, so it needs a null check before iteration.
   */
  public List<ShareEntity> shareInfoList;       //各个按钮生成链接 标题及描述
  /**
   * The only field with an initializer: a fresh instance has an empty list here, so it can be
   * iterated before anything assigns it.
   */
  public List<ShareEntity> shareButtonList = new ArrayList<>();  //各个按钮位置及图标描述
  public List<RecommendTypeEntity> recommendTag;
  public String userQualificationUrl;
  public String meiqiaAccessKey;   //美恰的access key
  public String specShareUrl;//分享礼物越多的人有专属页面地址
  public int videoMinDuration;//视频拍摄最小时长
  public String authSign;
  public String agoraIeasyAppID;
  public List<CertificationEntity> certModelList;
  public String rcPath;
  public TrtcConfig trtcConfig;
  public String pkBg;
  public List<String> livePresetCommentList;
  /**
   * Elements are boxed Integer values, as in liveRightMenu, so reading one as an int unboxes it,
   * which throws NullPointerException for a null element.
   */
  public List<Integer> giftSendingOptionList;//礼物选项
  public List<BoostOption> wishBoostOptionList;//心愿助力选项
  public String wishDesc;
  public List<Integer> liveRightMenu;
  public String videoPmDesc;//视频的水印描述

  /**
   * Null until assigned; when present it wraps a list of RankNum entries, each pairing a type with
   * a count.
   */
  public RoomRank roomRankSetting;

  public static class RoomRank {
    public List<RankNum> rankNum;
  }

  /**
   * A pair of public ints, type and count, both 0 by default; the code gives neither a range.
   */
  public static class RankNum {
    public int type;
    public int count;
  }

  /**
   * Unlike RoomRank and RankNum, keeps type and value private behind getters and setters; both
   * default to 0.
   */
  public static class  BoostOption{
    private int type;
    private int value;

    public int getType() {
      return type;
    }

    public void setType(int type) {
      this.type = type;
    }

    public int getValue() {
      return value;
    }

    public void setValue(int value) {
      this.value = value;
    }
  }



}
