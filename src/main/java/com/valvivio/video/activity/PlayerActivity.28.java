package com.valvivio.video.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity;
import com.lorvedor.module.livestudio.bean.message.SurpassRankResultEntity;
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceCountDownDialog;
import com.brivatix.common.util.StringUtils;
import com.brivatix.network.CustomObserver;
import com.brivatix.network.bean.RecommendUserEntity;
import com.brivatix.network.bean.RecommendUserLiveEntity;
import com.brivatix.network.manager.VideoManager;
import com.brivatix.network.response.FailResponse;
import com.brivatix.ui.view.BlurryImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.video.abstract_impl.AbstractRxJavaObserver;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.adapter_new.GrabSeatAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.dialog.GrabSeatDialog;
import com.valvivio.video.dialog.HornRunwayDialog;
import com.valvivio.video.dialog.LiveRecommendDialog;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.bean.ContributorBean;
import com.valvivio.video.mvp.bean.ContributorListBean;
import com.valvivio.video.mvp.bean.ContributorUser;
import com.valvivio.video.mvp.bean.JsonApi;
import com.valvivio.video.mvp.bean.LiveBean;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.mvp.view.dialog.YZBFirstRechargeSendLotteryDialog;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.animator.AnimationBuilder;
import com.valvivio.video.utils.rxjava.RxJavaObservableBuildUtil;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.GuideTipView;
import com.valvivio.video.view.ViewRechargeAwardUtil;
import com.valvivio.video.view_new.LiveRightMenuLayout;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener,
        ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView,
        GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    public int orientation = 1;

    private boolean mIsLivingEnd;

    private View rootView;

    private String authorNickName;
    private String authorHeader;
    public boolean mIsRecording;
    private int watchLivingCount;
    protected long mStartTime;
    protected long mRoomRiceRollCount;
    public VideoEntity2 mCurrentVideo;//接口获取的数据
    protected LiveRightMenuLayout liveRightMenuLayout;
    private YZBFirstRechargeSendLotteryDialog firstRechargeDialog;//首冲弹框

    private ChangeLivePriceCountDownDialog priceCountDownDialog;//改价倒计时弹框

    protected HornRunwayDialog hornRunwayDialog;
    protected int hornToolId;
    //主播的《神隐榜-日榜》的前三名
    protected List<ContributorListBean> grabUsers = new ArrayList<>();
    //抢榜按钮
    protected RecyclerView grabSeatRV;
    //抢榜弹框
    private GrabSeatDialog seatDialog;
    protected GrabSeatAdapter grabSeatAdapter;


    private GuideTipView guideTipViewFocus;

    /**
     * 复荣直播结束弹框
     */
    private void showFuRongLiveEndingPopup() {
        // Red-pack options are reset even when there is no popup view to fill.
        resetRedPackOptions();
        if (null == rootView) {
            return;
        }
        //关闭按钮
        rootView.findViewById(R.id.fr_live_ending_close).setOnClickListener(view -> finish());
        final RecyclerView recommendRecyclerView = rootView.findViewById(R.id.fr_live_ending_rv);
        //模糊背景头像
        BlurryImageView headBlur = rootView.findViewById(R.id.living_end_head_profile);
        if (!TextUtils.isEmpty(authorHeader)) {
            headBlur.setBlurryImage(authorHeader);
        }
        //圆形头像
        AppCompatImageView profile = rootView.findViewById(R.id.fr_live_ending_profile);
        if (!TextUtils.isEmpty(authorHeader)) {
            GlideUtil.INSTANCE.loadCircle(profile, authorHeader);
        }
        //昵称
        AppCompatTextView name = rootView.findViewById(R.id.fr_live_ending_name);
        name.setText(authorNickName);
        //描述
        AppCompatTextView desc = rootView.findViewById(R.id.fr_live_ending_desc);
        //关注
        AppCompatTextView focus = rootView.findViewById(R.id.fr_live_ending_focus);
        focus.setVisibility(mIsRecording ? View.GONE : View.VISIBLE);
        //提示，主播关闭、关注
        AppCompatTextView hint = rootView.findViewById(R.id.fr_live_ending_hint);
        //鼓励语
        AppCompatTextView encourage = rootView.findViewById(R.id.fr_live_ending_encourage);
        encourage.setVisibility(mIsRecording ? View.VISIBLE : View.GONE);
        //标题，为你推荐/直播数据
        AppCompatTextView title = rootView.findViewById(R.id.fr_live_ending_title);
        recommendRecyclerView.setVisibility(mIsRecording ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.fr_live_ending_data_layout).setVisibility(mIsRecording ? View.VISIBLE : View.GONE);
        //观看人数
        AppCompatTextView watchValue = rootView.findViewById(R.id.fr_live_ending_watch_count);
        //鲜花数（红包数）
        AppCompatTextView flowerValue = rootView.findViewById(R.id.fr_live_ending_flower_count);
        //点赞数，也叫赞美数
        AppCompatTextView likeValue = rootView.findViewById(R.id.fr_live_ending_like_count);

        // mIsRecording selects the live-data layout. Otherwise the popup shows the viewer count, a
        // follow button and recommendations.
        if (mIsRecording) {
            //展现直播时长
            desc.setText(calculateLiveTime());
            //展现鼓励语
            hint.setText(getString(R.string.keep_going));
            //展现直播数据描述
            title.setText(getString(R.string.live_data));
            // The room count is set before the video check, so it appears even without video data.
            flowerValue.setText(mRoomRiceRollCount + "");
            // Without a video the method returns here, before the popup is made visible.
            if (null == mCurrentVideo) {
                return;
            }
            watchValue.setText(mCurrentVideo.getWatchCount() + "");
            likeValue.setText(mCurrentVideo.getLikeCount() + "");
        } else {
            desc.setText(watchLivingCount + "人看过");
            hint.setText(getString(R.string.focus_ta));
            title.setText(getString(R.string.recommend_for_you));
            if (mCurrentVideo != null) {
                // Follow state overrides the earlier mIsRecording-based visibility of the follow
                // button, and the hint shows only while not following.
                focus.setVisibility(mCurrentVideo.isFollow() ? View.GONE : View.VISIBLE);
                hint.setVisibility(!mCurrentVideo.isFollow() ? View.VISIBLE : View.GONE);
            }
            focus.setOnClickListener(view -> {
                if (guideTipViewFocus != null) {
                    guideTipViewFocus.setVisibility(View.GONE);
                }
                attentionApi(focus);
            });
            if (null == mCurrentVideo) {
                return;
            }
            //请求推荐用户列表
            final LiveRecommendDialog.LiveRecommendDialogAdapter recommendAdapter = new LiveRecommendDialog.LiveRecommendDialogAdapter();
            // Request failures are ignored, so the grid simply stays empty.
            VideoManager.getLiveRecommend(YZBApplication.getApp(), mCurrentVideo.getName())
                    .subscribe(new CustomObserver<ArrayList<RecommendUserEntity>, Object>(YZBApplication.getApp()) {
                        @Override
                        public void onSuccess(ArrayList<RecommendUserEntity> recommendUserEntities) {
                            recommendAdapter.setNewData(recommendUserEntities);
                        }

                        @Override
                        public void onFail(FailResponse failResponse) {

                        }

                        @Override
                        public void onOtherError(Throwable throwable) {

                        }
                    });

            recommendAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    RecommendUserLiveEntity live = ((RecommendUserEntity) recommendAdapter.getItem(position)).getLive();
                    // A recommended user who is not live opens that user's page instead of a room.
                    if (null == live) {
                        String id = ((RecommendUserEntity) recommendAdapter.getItem(position)).getName();
                        startActivity(new Intent(PlayerActivity.this, UserCenterActivity.class)
                        .putExtra("extra_user_id", id));
                        finish();
                    } else {
                        finish();
                        Intent intent = new Intent();
                        // getClass() reopens the same concrete activity type. The current one is
                        // finished first, and the transition animation is suppressed.
                        intent.setClass(PlayerActivity.this, PlayerActivity.this.getClass());
                        intent.putExtra("extra_video_id", live.getVid());
                        // A permission that cannot be parsed is sent as 0.
                        intent.putExtra("extra_video_permission", StringUtils.formatToInt(live.getPerm(), 0));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }

                }
            });

            recommendRecyclerView.setHasFixedSize(true);
            //网格布局管理器，两列
            final GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
            //设置布局管理器
            recommendRecyclerView.setLayoutManager(linearLayoutManager);
            recommendRecyclerView.setAdapter(recommendAdapter);
        }
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * 计算直播时长值
     */
    private String calculateLiveTime() {
        // mStartTime is read as an elapsed duration in milliseconds, not a clock time. Whole
        // minutes are shown only above 60 s, and the division truncates: 60000 gives "直播60秒",
        // 90000 gives 90 s and "直播1分钟", 179000 still gives "直播2分钟" only from 180000.
        long durationCount = mStartTime / 1000;
        if (durationCount <= 60) {
            return "直播" + durationCount + "秒";
        }
        return "直播" + durationCount / 60 + "分钟";
    }

    private ObjectAnimator tada(View view, float shakeFactor) {
        return AnimationBuilder.buildShakeAnimator(view, shakeFactor);
    }


    /**
     * 延迟5秒后显示首冲抽奖弹框
     */
    public void startAwardDialogCountDown() {
        // No award countdown starts after the live has ended or while mIsRecording is set.
        if (mIsLivingEnd) {
            return;
        }
        if (mIsRecording) {
            return;
        }
        boolean awardVisible = ViewRechargeAwardUtil.isAwardVisible();
        // The delay starts only when the award is available and its entry in the right menu is not
        // already visible.
        if (awardVisible && liveRightMenuLayout.rewardLayout.getVisibility() != View.VISIBLE) {
            RxJavaObservableBuildUtil.buildDelayTask(5L, TimeUnit.SECONDS, new AbstractRxJavaObserver<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Registering the disposable lets the pending 5 s delay be disposed with the
                    // activity's other subscriptions.
                    mCompositeDisposable.add(d);
                }

                @Override
                public void onNext(Long aLong) {
                    super.onNext(aLong);
                    showRechardDialog();
                }
            });
        }
    }

    private void showRechardDialog() {
        // One dialog instance is created lazily and reused. It is never shown twice over itself.
        if (firstRechargeDialog == null) {
            firstRechargeDialog = new YZBFirstRechargeSendLotteryDialog(PlayerActivity.this);
        }
        if (firstRechargeDialog.isShowing()) {
            return;
        }

        // Orientation is applied before the price check, so a skipped show still leaves the dialog
        // set up for the current layout.
        if (orientation == 2) {
            firstRechargeDialog.setHorizontal();
        } else {
            firstRechargeDialog.setVertical();
        }
        // An open price-change countdown takes precedence, and the recharge dialog is then not
        // shown at all.
        if (priceCountDownDialog != null) {
            if (priceCountDownDialog.isShowing()) {
                return;
            }
        }
        firstRechargeDialog.show();
    }

    protected void sendHornContent(final String content) {
        // The tool id is sent as a string.
        IApi.INSTANCE.useHornPackageTool("" + hornToolId, content).subscribe(new SimpleObserver<JsonApi<Object>>() {
            @Override
            protected void onError(ApiException ex) {
                Logger.e("跑道喇叭", "发送跑道喇叭异常：" + ex.toString());

            }

            @Override
            public void onNext(JsonApi<Object> objectJsonApi) {
                Logger.e("跑道喇叭", "onNext：" + objectJsonApi.toString());
                // The server message is toasted on every reply. The dialog closes only when retval
                // is "ok".
                SingleToast.show(PlayerActivity.this, objectJsonApi.getReterr());
                if (TextUtils.equals("ok", objectJsonApi.getRetval())) {
                    hornRunwayDialog.dismiss();
                }
            }
        });
    }


    /**
     * 初始化神隐榜/抢座位置信息
     */
    private void initGrabSeatDatas() {
        // The dialog keeps the mIsRecording value from this moment.
        seatDialog = new GrabSeatDialog(this, mIsRecording);
        ContributorListBean grabseat_1 = new ContributorListBean(1, -1L, true, new ContributorUser("", "", "", "虚位以待", 0, 0, 0, 0, 0, false, new LiveBean("", 0), 0, 0, 0));
        ContributorListBean grabseat_2 = new ContributorListBean(2, -1L, true, new ContributorUser("", "", "", "虚位以待", 0, 0, 0, 0, 0, false, new LiveBean("", 0), 0, 0, 0));
        ContributorListBean grabseat_3 = new ContributorListBean(3, -1L, true, new ContributorUser("", "", "", "虚位以待", 0, 0, 0, 0, 0, false, new LiveBean("", 0), 0, 0, 0));
        // Each placeholder uses value -1L, which getSpikeInfo reads as an unclaimed seat. Seat
        // indexes 1 to 3 match the rank checks there. Calling this twice would insert three more
        // placeholders ahead of the old ones.
        grabUsers.add(0, grabseat_1);
        grabUsers.add(1, grabseat_2);
        grabUsers.add(2, grabseat_3);
        grabSeatAdapter = new GrabSeatAdapter(grabUsers);
        //抢座位，按钮监听器
        grabSeatAdapter.setOnGrabSeatItemClickListener(contributorListBean -> {
            if (null == mCurrentVideo) {
                return;
            }
            getSpikeInfo(mCurrentVideo.getName(), contributorListBean);
        });
        grabSeatRV.setHasFixedSize(true);
        //横向布局管理器
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        //设置布局管理器
        grabSeatRV.setLayoutManager(linearLayoutManager);
        grabSeatRV.setAdapter(grabSeatAdapter);
    }

    /**
     * 神隐榜-日榜的抢座位/抢榜按钮点击事件
     *
     * @param name        主播名
     * @param currentItem 点击的座位
     */
    private void getSpikeInfo(final String name, ContributorListBean currentItem) {
        Logger.e("自己排名", " 点击的用户：" + GsonUtil.toJson(currentItem));
        // The current user is looked up among the three seats by name. Only the listed rank pairs
        // end here. Any other case, such as holding seat 3 and clicking seat 1, falls through to
        // the seat query below.
        for (int i = 0; i < grabUsers.size(); i++) {
            ContributorListBean bean = grabUsers.get(i);
            Logger.e("自己排名", "前三名中【" + i + "】：" + GsonUtil.toJson(bean));
            if (bean.getUser().getName().equals(YZBApplication.getUser_2().getName())) {
                Logger.e("自己排名", "自己的排名：" + bean.getIndex() + " 点击的排名：" + currentItem.getIndex());
                if (bean.getIndex() == 1 && currentItem.getIndex() == 1) {
                    //已经在第一名时，
                    seatDialog.show(currentItem, null, "您已在座位上", true);
                    return;
                } else if (bean.getIndex() == 1 && currentItem.getIndex() != 1) {
                    //当前是我，并且我已经是第一名时，
                    seatDialog.show(currentItem, null, "你已经是榜单第一名了！", true);
                    return;
                } else if (bean.getIndex() == 2 && currentItem.getIndex() == 2) {
                    //已经在第二名时，
                    seatDialog.show(currentItem, null, "您已在座位上", true);
                    return;
                } else if (bean.getIndex() == 2 && currentItem.getIndex() == 3) {
                    //我已经是第二名，点击第三名时，
                    seatDialog.show(currentItem, null, "你已经是榜单第二名了！", true);
                    return;
                } else if (bean.getIndex() == 3 && currentItem.getIndex() == 3) {
                    //已经在第三名时，
                    seatDialog.show(currentItem, null, "您已在座位上", true);
                    return;
                }
            }
        }
        //票数等于-1的时候，就是没人抢。其他情况就是查询能否抢
        if (currentItem.getValue() == -1L) {
            seatDialog.setConfirmSpikeListener((currentItem1, needEcoinEntity) -> {
                if (null == needEcoinEntity) {
                    showGiftDialog();//弹出礼物对话框
                }
            });
            seatDialog.show(currentItem, null, "送送礼物就能上座哦", false);
        } else {
            if (null == mCurrentVideo) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("anchorName", name);
            params.put("rankName", currentItem.getUser().getName());
            params.put("type", "DAY");
            PostRequest postRequest = (PostRequest) OkGo.<SurpassInfoEntity>post(ApiConstant.getGetContributorSurpassinfo()).tag(this);
            ((PostRequest) postRequest.params(params)).executeLotus(new LotusCallback<SurpassInfoEntity>() {
                @Override
                public void onSuccess(Response<SurpassInfoEntity> response) {
                    SurpassInfoEntity surpassInfoEntity = response.body();
                    if (surpassInfoEntity != null) {
                        // The params map is handed on to surpassRank, which adds ecoin, seat and
                        // vid to it. mCurrentVideo is read again when the user confirms, not when
                        // the request was sent.
                        seatDialog.setConfirmSpikeListener((currentItem1, item2) -> {
                            //判断现有爱币值和所需爱币值，足够时调用抢座接口，不够时弹出充值框
                            if (item2.getNeedEcoin() <= item2.getCurrentEcoin())
                                surpassRank(params, item2.getNeedEcoin(), mCurrentVideo.getVid());
                            else
                                showRechargeDialog();// 弹出充值对话框
                        });
                        // A needed amount of 0 is taken to mean the user already holds this seat.
                        // A null body shows no dialog at all.
                        if (surpassInfoEntity.getNeedEcoin() == 0) {//已经在座位上
                            seatDialog.show(currentItem, null, "您已在座位上", true);
                        } else {
                            seatDialog.show(currentItem, surpassInfoEntity, "", false);
                        }
                    }
                }

                @Override
                public void onErrorInfo(String retval, String reterr) {
                    super.onErrorInfo(retval, reterr);
                    Toast.makeText(PlayerActivity.this, reterr, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 调用某个人的抢座接口
     */
    private void surpassRank(Map<String, String> params, long ecoin, String vid) {
        params.put("ecoin", ecoin + "");
        // The seat parameter is always "1", whichever seat was clicked. The type value overwrites
        // the one already put by getSpikeInfo.
        params.put("seat", "1");
        params.put("type", "DAY"); //抢座接口调用使用DAY类型
        if (!TextUtils.isEmpty(vid))
            params.put("vid", vid);
        final PostRequest postRequest = (PostRequest) OkGo.<SurpassRankResultEntity>post(ApiConstant.getGrabSeatUrl()).tag(this);
        ((PostRequest) postRequest.params(params)).executeLotus(new LotusCallback<SurpassRankResultEntity>() {
            @Override
            public void onSuccess(Response<SurpassRankResultEntity> response) {
                SurpassRankResultEntity resultEntity = response.body();
                if (resultEntity != null) {
                    // Only result 1 counts as success. Success refetches the top three so the seat
                    // row reflects the new order.
                    if (resultEntity.getResult() == 1) {
                        SingleToast.show(PlayerActivity.this, "恭喜你，抢座成功！");
                        //抢座成功，刷新前三名列表
                        getContributorFor3();
                    } else
                        SingleToast.show(PlayerActivity.this, "抱歉，抢座失败！");
                }

            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                Toast.makeText(PlayerActivity.this, reterr, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Nothing is requested until the current video and its name are known.
     */
    protected void getContributorFor3() {//mCurrentVideo可能为空
        if (mCurrentVideo != null && mCurrentVideo.getName() != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("name", mCurrentVideo.getName());
            params.put("type", "DAY");
            params.put("start", String.valueOf(0));
            params.put("count", String.valueOf(3));
            params.put("displaySurpass", String.valueOf(0));
            IApi.INSTANCE.contributorList(params).subscribe(new SimpleObserver<ContributorBean>() {
                @Override
                protected void onError(ApiException ex) {
                    SingleToast.show(PlayerActivity.this, ex.getMessage());
                }

                @Override
                public void onNext(ContributorBean bean) {
                    // A null or empty list changes nothing and skips the adapter refresh.
                    if (bean.getUsers().getList() != null && !bean.getUsers().getList().isEmpty()) {
                        if (bean.getUsers().getList().size() == 1) {
                            // grabUsers must already hold the three placeholder slots from
                            // initGrabSeatDatas, since set() on a missing index throws. Only the
                            // first three users are taken. Slots beyond the returned count keep
                            // their previous entry, either a placeholder or an earlier user.
                            grabUsers.set(0, bean.getUsers().getList().get(0));
                        } else if (bean.getUsers().getList().size() == 2) {
                            grabUsers.set(0, bean.getUsers().getList().get(0));
                            grabUsers.set(1, bean.getUsers().getList().get(1));
                        } else if (bean.getUsers().getList().size() >= 3) {
                            grabUsers.set(0, bean.getUsers().getList().get(0));
                            grabUsers.set(1, bean.getUsers().getList().get(1));
                            grabUsers.set(2, bean.getUsers().getList().get(2));
                        }
                        grabSeatAdapter.notifyDataSetChanged();
                    }

                }
            });
        }
    }
}
