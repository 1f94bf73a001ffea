/*
 * Lists the guardians of a user, named by "extra_user_id" or else the logged-in user, under a
 * title that shows the total count. onLoadData posts to the guardian-list endpoint in pages of 20
 * from the base class's cursor; a refresh replaces the adapter's list and a load-more appends to
 * it. The adapter reports follow and recharge taps by position, and requestFollow and
 * requestRecharge read the entity at that position from the adapter's list. A successful recharge
 * reloads the list and stores the returned balances in Preferences. Tapping a row opens that
 * user's profile unless it is the current user.
 */
package com.valvivio.video.activity_new.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.GuardRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.guard.GuardUserEntity;
import com.valvivio.video.bean.guard.GuardUserInfoArrayEntity;
import com.valvivio.video.bean.pay.BuyGuardResult;
import com.valvivio.video.bean.pay.BuyGuardResultEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.SingleToast;

import java.lang.ref.WeakReference;

public class UserGuardActivity extends BaseRefreshListActivity {

    private Preferences mPref;
    private String mExtraTitle;
    /**
     * Read from "extra_is_from_my" and defaulting to true. It picks the title wording and is
     * passed to the adapter when the adapter is created.
     */
    private boolean isFromMy = true;

    /**
     * Whose guardians are listed. It is sent as "name" and falls back to the application's current
     * user name when the extra is empty.
     */
    private String mUserName;
    private GuardRvAdapter mGuardListRvAdapter;
    private String mName;
    Preferences mPreferences;


    @Override
    protected void onLoadData(boolean isLoadMore, int nextPageStart) {
        // POSTs name, start from mCurrentPageStart, and a count of 20, handled through
        // executeLotus and a LotusCallback.
        OkGo.<GuardUserInfoArrayEntity>post(ApiConstant.getLotusGuardianList())
                .tag(this)
                .params("name",mUserName)
                .params("start",mCurrentPageStart)
                .params("count",20)
                .executeLotus(new LotusCallback<GuardUserInfoArrayEntity>(){
                    @Override
                    public void onSuccess(Response<GuardUserInfoArrayEntity> response) {
                        GuardUserInfoArrayEntity guardUserInfoArrayEntity = response.body();
                        if(!isFinishing() && guardUserInfoArrayEntity != null){
                            // The title is rebuilt from the server's total on every successful
                            // page, unless an extra title was given.
                            setGuardTitle(guardUserInfoArrayEntity.getTotal());
                            // A refresh replaces the adapter list; a load-more appends the new
                            // page to it.
                            if(!isLoadMore){
                                mGuardListRvAdapter.setList(guardUserInfoArrayEntity.getList());
                            }
                            else {
                                mGuardListRvAdapter.addList(guardUserInfoArrayEntity.getList());
                            }
                            // The server's next start and count move the base class's paging
                            // cursor.
                            onLoadSuccess(isLoadMore,guardUserInfoArrayEntity.getNext(),guardUserInfoArrayEntity.getCount());
                        }

                    }

                    @Override
                    public void onError(Response<GuardUserInfoArrayEntity> response) {
                        super.onError(response);
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the refresh or load-more indicator after both success and error.
                        finishLoad(isLoadMore);
                    }
                });

    }

    @Override
    protected void initViews() {
        super.initViews();
        mPref = Preferences.getInstance(this);
        final Intent intent = getIntent();

        // Empty-state text and image; the empty button's label is set further down.
        setmEmptyText(R.string.no_guard);
        setmEmptyRes(R.drawable.ic_no_guard);

        isFromMy = intent.getBooleanExtra("extra_is_from_my", true);

        mUserName = intent.getStringExtra("extra_user_id");
        if (TextUtils.isEmpty(mUserName)) {
            mUserName = YZBApplication.getUser_2().getName();
        }

        // A non-empty "extra_title" becomes the title here and also overrides the count title in
        // setGuardTitle on every later load.
        mExtraTitle = intent.getStringExtra("extra_title");
        if (!TextUtils.isEmpty(mExtraTitle)) {
            setRecyclerTitle(mExtraTitle);
        } else {
            setGuardTitle(0);
        }
        mPreferences = Preferences.getInstance(this);
        //空样式
        mEmptyLayout.getmBtnEmpty().setText(R.string.live_start);

        if (TextUtils.isEmpty(mName)) {
            mName = Preferences.getInstance(this).getUserNumber();
        }




        // The adapter must already exist at this point, so initRecyclerView has to have run before
        // this part of initViews.
        mGuardListRvAdapter.setOnOperateListener(new GuardRvAdapter.OnOperateListener() {
            @Override
            public void onFollowAction(int position) {
                requestFollow(position);
            }

            @Override
            public void onRechargeAction(int position) {
                requestRecharge(position);
            }
        });

        // Rows with a null or empty name do nothing. A row whose name equals the stored user
        // number shows a toast instead of opening a profile.
        mGuardListRvAdapter.setOnItemClickListener((holder,data,position) ->{
            if(data != null && !TextUtils.isEmpty(data.getName())){
               if(mPref.getUserNumber().equals(data.getName())){
                   SingleToast.show(mActivity, R.string.this_is_self);
               }else{
                   Intent profileIntent = new Intent(mActivity, UserCenterActivity.class);
                   profileIntent.putExtra("extra_user_id",data.getName());
                   startActivity(profileIntent);
               }
            }
        });
    }


    /**
     * Builds the label (mine or other, by isFromMy) followed by the formatted count. For example,
     * a total of 3 is formatted as 3, while 0 or any negative total is formatted as 0. A non-empty
     * mExtraTitle replaces the result.
     */
    private void setGuardTitle( int totalCount) {
        String str = isFromMy ? getString(R.string.txt_guard_person_mine) : getString(R.string.txt_guard_person);
        if (totalCount > 0) {
            str += String.format(getString(R.string.txt_guard_person_count), totalCount);
        } else {
            str += String.format(getString(R.string.txt_guard_person_count), 0);
        }

        str = TextUtils.isEmpty(mExtraTitle) ? str : mExtraTitle;
        setRecyclerTitle(str);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        // Uses isFromMy as it stands when this runs.
        mGuardListRvAdapter = new GuardRvAdapter(this, isFromMy);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mGuardListRvAdapter);
    }

    /**
     * Follows or unfollows depending on the entity's current flag. Only a success whose data is
     * true flips the flag on that same entity and redraws just that row. A Lotus error shows a
     * failure toast, and a false result changes nothing.
     */
    private void requestFollow(int postion) {
        GuardUserEntity entity = mGuardListRvAdapter.getList().get(postion);
        if (!entity.isFollowed()) {
            ApiHelper.setFollow(mActivity, entity.getName(), "", new
                    LotusCallback<DataEntity>() {
                        @Override
                        public void onSuccess(Response<DataEntity> response) {
                            DataEntity dataEntity = response.body();
                            if (dataEntity != null && dataEntity.getData()) {
                                entity.setFollowed(true);
                                SingleToast.show(mActivity, R.string.msg_follow_success);
                                mGuardListRvAdapter.notifyItemChanged(postion);
                            }
                        }

                        @Override
                        public void onLotusError(int code, String error) {
                            super.onLotusError(code, error);
                            SingleToast.show(mActivity, R.string.msg_follow_failed);
                        }


                    });
        } else {
            ApiHelper.setUnFollow(mActivity, entity.getName(), "", new
                    LotusCallback<DataEntity>() {
                        @Override
                        public void onSuccess(Response<DataEntity> response) {
                            DataEntity dataEntity = response.body();
                            if (dataEntity != null && dataEntity.getData()) {
                                entity.setFollowed(false);
                                SingleToast.show(mActivity, R.string.msg_unfollow_success);
                                mGuardListRvAdapter.notifyItemChanged(postion);
                            }
                        }

                        @Override
                        public void onLotusError(int code, String error) {
                            super.onLotusError(code, error);
                            SingleToast.show(mActivity, R.string.msg_unfollow_failed);
                        }


                    });
        }
    }

    /**
     * Renews the guardian for the row's entity, sending its guardian id plus its name as both
     * to_user and vid. The reply code decides the outcome: "ok" reloads and stores balances,
     * either of the two not-enough codes opens the coin-shortage dialog, and any other code toasts
     * the server's error text.
     */
    private void requestRecharge(int postion) {
        GuardUserEntity entity = mGuardListRvAdapter.getList().get(postion);
        OkGo.<BuyGuardResult>get(ApiConstant.getBuyGuard())
                .tag(this)
                .params("guardianid",entity.getGuardianId()+"")
                .params("to_user",entity.getName()+"")
                .params("vid",entity.getName()+"")
                .execute(new JsonCallBack<BuyGuardResult>() {
                 @Override
                 public void onSuccess(Response<BuyGuardResult> response) {
                     BuyGuardResult body = response.body();
                     if (!isFinishing() && body != null) {
                         if ("ok".equals(body.getRetval())) {
                             // Reloads the list through the base class so the renewed guardian
                             // shows.
                             loadData();
                             BuyGuardResultEntity retinfo = body.getRetinfo();
                             if (retinfo != null) {
                                 // Stores the returned barley and e-coin balances under these
                                 // Preferences keys, and only when retinfo is present.
                                 Preferences.getInstance(mActivity).putLong(
                                         "key_param_asset_barley_account", retinfo.getBarley());
                                 Preferences.getInstance(mActivity).putLong(
                                         "key_param_asset_e_coin_account", retinfo.getEcoin());
                             }
                             SingleToast.show(mActivity, getString(R.string.xufei_success));
                         } else if ("E_ECOIN_NOT_ENOUGH".equals(body.getRetval())) {
                             DialogUtil.showYiCoinShortageDialog(new WeakReference<Activity>(mActivity));
                         } else if ("E_ASSET_ECOIN_NOT_ENOUGH".equals(body.getRetval())) {
                             DialogUtil.showYiCoinShortageDialog(new WeakReference<Activity>(mActivity));
                         } else {
                             SingleToast.show(mActivity, body.getReterr());
                         }
                     }
                 }

                 @Override
                 public void onError(Response<BuyGuardResult> response) {
                     super.onError(response);
                     // A network failure gets a generic network-error toast and no reload.
                     SingleToast.show(mActivity, getString(R.string.Network_error));
                 }
             }
           );
    }

}
