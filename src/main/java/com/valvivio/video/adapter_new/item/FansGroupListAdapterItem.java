/*
 * Binds one fan-group member into a list row and handles the row's follow and renew actions.
 * onBindViews looks up the child views once and keeps them in fields; onUpdateViews then fills
 * them from the model and attaches click handlers, so it depends on onBindViews having run on the
 * same instance. The follow button calls the follow or unfollow endpoint and, on a true result,
 * flips the model's followed flag and its icon. The renew button reopens the fan group and stores
 * the returned balance. Both network paths toast the server message on error, and a successful
 * follow or renew posts an EventBus message.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.MineFansGroupEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.pay.BuyFanResultEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FansGroupListAdapterItem implements AdapterItem<MineFansGroupEntity> {

    /**
     * Used for string lookups, image loading, toasts, Preferences and API calls. Every view field
     * below is assigned in onBindViews.
     */
    private Context mContext;
    //用户头像
    private CircleImageView mFansLogo;
    //用户昵称
    private AppCompatTextView mFansNickName;
    //累计陪伴天数
    private AppCompatTextView mAccompanyDay;
    //本月经验 全部经验
    private AppCompatTextView mFansExp;
    //关注
    private AppCompatImageView mFansAttention;
    //粉丝团类型
    private AppCompatImageView mFansType;
    //粉丝团级别
    private AppCompatImageView mFansLevel;
    //粉丝团名字
    private AppCompatTextView mFansGroupName;
    //粉丝团布局
    private ViewGroup fanLayout;
    //续费按钮
    private AppCompatTextView mRenewBtn;

    public FansGroupListAdapterItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_fans_group_list;
    }

    @Override
    public void onBindViews(View root) {
        mFansLogo = (CircleImageView) root.findViewById(R.id.user_logo);
        mFansNickName = (AppCompatTextView) root.findViewById(R.id.tv_nickname);
        mAccompanyDay = (AppCompatTextView) root.findViewById(R.id.tv_accompany);
        mFansExp = (AppCompatTextView) root.findViewById(R.id.tv_exp);
        mFansNickName = (AppCompatTextView) root.findViewById(R.id.tv_nickname);
        mFansAttention = (AppCompatImageView) root.findViewById(R.id.ic_attention);
        mFansType = (AppCompatImageView) root.findViewById(R.id.ic_fans_type);
        mFansLevel = (AppCompatImageView) root.findViewById(R.id.ic_fans_level);
        mFansGroupName = (AppCompatTextView) root.findViewById(R.id.tv_group_name);

        fanLayout = (ViewGroup) root.findViewById(R.id.fans_layout);

        mRenewBtn = (AppCompatTextView) root.findViewById(R.id.renew_btn);

    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(final MineFansGroupEntity model, int position) {

        // The fan type drives both the type badge and the background of the group layout, and the
        // level picks the level badge.
        UserUtil.showFansTypeBg(model.getType(), mFansType, fanLayout);
        UserUtil.showFansTypeLevel(model.getLevel(), mFansLevel);

        //用户是否神秘人
        if (model.getStealth()) {
            // Hidden members get a fixed name and avatar in place of their own.
            mFansNickName.setText(R.string.mystery_man);
            mFansLogo.setImageResource(R.drawable.ic_mystery_man);
        } else {
            mFansNickName.setText(model.getNickName());
            UserUtil.loadUserPhoto(mContext, model.getLogoUrl(), mFansLogo);
        }
        mFansGroupName.setText(model.getGroupName());
        // member_exp is formatted with the monthly experience first and the total second.
        mFansExp.setText(String.format(mContext.getString(R.string.member_exp), model.getExpOfMonth(), model.getExpOfAll()));

        //是否显示续费按钮
        if (model.getShowRenew()) {
            // Renew mode swaps the follow button for the renew button and reuses the companionship
            // text view for an expiry line.
            mRenewBtn.setVisibility(View.VISIBLE);
            mFansAttention.setVisibility(View.GONE);

            String strBecomeDue = "";

            // An expiry value of 0 is shown as already expired. Any other value is formatted as a
            // deadline.
            if (model.getExpireAt() == 0) {
                strBecomeDue = mContext.getString(R.string.fans_expired);
            } else {
                strBecomeDue = String.format(mContext.getString(R.string.become_due), DateTimeUtil.getDeadlineTime(model.getExpireAt()));
            }

            // Types 1 to 3 prefix the expiry line with their fan-type label; any other type leaves
            // it without a prefix.
            switch (model.getType()) {
                case 1:
                    strBecomeDue = mContext.getString(R.string.silent_fans) + strBecomeDue;
                    break;
                case 2:
                    strBecomeDue = mContext.getString(R.string.life_fans) + strBecomeDue;
                    break;
                case 3:
                    strBecomeDue = mContext.getString(R.string.love_fans) + strBecomeDue;
                    break;
            }

            // Uses the same colour arguments as the companionship text in the else branch, so both
            // modes are styled alike.
            Utils.setColorBg(mContext, mAccompanyDay, strBecomeDue, R.color.color_8, R.color.pk_color, Color.WHITE);
        } else {
            mRenewBtn.setVisibility(View.GONE);
            mFansAttention.setVisibility(View.VISIBLE);
            String accompanyDay = String.format(mContext.getString(R.string.cumulative_companionship), model.getAccompanyDay());
            Utils.setColorBg(mContext, mAccompanyDay, accompanyDay, R.color.color_8, R.color.pk_color, Color.WHITE);
        }

        //是否关注
        if (model.getFollowed()) {
            mFansAttention.setImageResource(R.drawable.ic_fans_attentioned);
        } else
            mFansAttention.setImageResource(R.drawable.ic_fans_add_attention);

        //自己或神秘人不显示关注
        if (model.getName().equals(YZBApplication.getUser_2().getName())
                || model.getStealth()) {
            // Runs after the renew branch, so in the non-renew case it overrides the VISIBLE set
            // above. The member's name is compared with YZBApplication.getUser_2's name.
            mFansAttention.setVisibility(View.GONE);
        }

        mFansLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //主播或神秘人不进入个人详情
                if (!model.getAnchor() && !model.getStealth()) {
                    UserUtil.showUserInfo(mContext, model.getName());
                }
            }
        });

        //续费
        mRenewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends this row's name as anchorName and its fan type as type.
                renewFan(model.getName(), model.getType());
            }
        });

        mFansAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action = "";
                // The flag is read at tap time, so after a successful follow the next tap on the
                // same row sends an unfollow.
                if (model.getFollowed()) {
                    action = "unfollow";
                } else
                    action = "follow";
                attention(action, mFansAttention, model);
            }
        });
    }


    /**
     * Any action other than "follow" or "unfollow" does nothing. The model and the icon change
     * only when the response body is present and its data flag is true; otherwise the row stays as
     * it was and no toast is shown.
     */
    private void attention(String action, final ImageView ivUserAttention, final MineFansGroupEntity result) {
        if ("follow".equals(action)) {
            ApiHelper.setFollow(mContext, result.getName(), "", new LotusCallback<DataEntity>() {

                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity body = response.body();
                    if (body != null && body.getData()) {
                        // Only a successful follow posts message 38; a successful unfollow posts
                        // nothing.
                        EventBus.getDefault().post(new EventBusMessage(38));
                        SingleToast.show(mContext, R.string.msg_follow_success);
                        result.setFollowed(true);
                        ivUserAttention.setImageResource(R.drawable.ic_fans_attentioned);
                    }
                }

                @Override
                public void onLotusError(int code, String msg) {
                    // Runs the base callback's handling first, then shows the server message.
                    super.onLotusError(code, msg);
                    SingleToast.show(mContext, msg);
                }
            });
        } else if ("unfollow".equals(action)) {
            ApiHelper.setUnFollow(mContext, result.getName(), "", new LotusCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity body = response.body();
                    if (body != null && body.getData()) {
                        SingleToast.show(mContext, R.string.msg_unfollow_success);
                        result.setFollowed(false);
                        ivUserAttention.setImageResource(R.drawable.ic_fans_add_attention);
                    }
                }

                @Override
                public void onLotusError(int code, String msg) {
                    super.onLotusError(code, msg);
                    SingleToast.show(mContext, msg);
                }
            });
        }
    }


    /**
     * The fan type is sent as its decimal string, e.g. type 2 goes out as "2".
     */
    private void renewFan(String anchorName, int fansType) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", anchorName);
        params.put("type", fansType + "");
        ApiHelper.openFanGroup(mContext, params, new LotusCallback<BuyFanResultEntity>() {
            @Override
            public void onSuccess(Response<BuyFanResultEntity> response) {
                BuyFanResultEntity entity = response.body();

                // Any non-null body counts as success; none of its fields is checked before the
                // toast.
                if (entity != null) {

                    SingleToast.show(mContext, R.string.xufei_success);
                    // Overwrites the balance stored under this preference key with the one
                    // returned in the response.
                    Preferences.getInstance(mContext).putLong("key_param_asset_barley_account", entity.getBalance());

                    // Message 60 is posted after the balance has been stored.
                    EventBus.getDefault().post(new EventBusMessage(60));
                }
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                SingleToast.show(mContext, msg);
            }
        });
    }
}
