/*
 * Swipe-deck card that inflates its own layout once, caches the child views in the constructor,
 * and lets fillData rebind them from one SwipeBean.SwipeItemUser. fillData sets the visibility of
 * the sex badge, the secret-chat hint and the live badge in every branch, so a reused card never
 * keeps what the previous user showed. fillData depends on the fields looked up in the
 * constructor, and it dereferences the user without a null check, so every item needs a user.
 */
package com.valvivio.video.view.swipecardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.bean.swipe.SwipeBean;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Utils;

public class CardItemView extends LinearLayout {

    /**
     * Package-private, unlike most other fields, so classes in the same package can reach the
     * cover image directly.
     */
    ImageView imageView;

    private TextView tvNickName;

    private TextView tvLocation;

    private TextView tvSex;

    private TextView tvSecretHint;
    private TextView tvLiveHint;
    private LinearLayout live_layout;
    private ImageView live_image;

    /**
     * Package-private, so classes in this package can reach the connect button, for example to
     * attach a click handler.
     */
    TextView btnConnect;

    public CardItemView(Context context) {
        this(context, null);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the root attaches the layout's views as children of this LinearLayout.
        // The findViewById calls below search those children, so they must come after this line.
        inflate(context, R.layout.swipe_card_item, this);
        imageView = (ImageView) findViewById(R.id.card_img_header);
        tvNickName = (TextView) findViewById(R.id.card_user_name);
        tvLocation = (TextView) findViewById(R.id.card_location);
        btnConnect = (TextView) findViewById(R.id.tvConnect);
        // The flavor is checked once here, so the connect button keeps this background for the
        // life of the view.
        if (FlavorUtils.isQz())
            btnConnect.setBackgroundResource(R.drawable.qz_bg_liao_yi_xia);
        tvSex = (TextView) findViewById(R.id.card_sex);
        tvSecretHint = (TextView) findViewById(R.id.tvSecretChatHint);
        tvLiveHint = (TextView) findViewById(R.id.tvLiveHint);
        live_layout = (LinearLayout) findViewById(R.id.live_layout);
        live_image = (ImageView) findViewById(R.id.live_image);
    }

    public void fillData(SwipeBean.SwipeItemUser dataBean) {
        Log.i("Chosen", "填充数据");
        SwipeBean.User user = dataBean.getUser();
        SwipeBean.Solo solo = dataBean.getSolo();
        SwipeBean.Living living = dataBean.getLiving();

        // The cover URL is the same in both branches; only the fallback image resource changes
        // with the flavor.
        if (FlavorUtils.isSupportYouShouFunction()) {
            GlideUtil.INSTANCE.loadCenterCrop(imageView, dataBean.getCover(), R.mipmap.ys_default_profile);
        } else {
            GlideUtil.INSTANCE.loadCenterCrop(imageView, dataBean.getCover(), R.mipmap.zj_head_n_img);
        }
        tvNickName.setText(user.getNickname());
        tvLocation.setText(user.getLocation());
        // TextUtils.equals returns false when gender is null, so a missing or unknown gender falls
        // through to the branch that hides the badge.
        String gender = user.getGender();
        if (TextUtils.equals("male", gender)) {
            // A previous user may have hidden the badge, so it is made visible again before it is
            // filled.
            if (tvSex.getVisibility() != View.VISIBLE) tvSex.setVisibility(View.VISIBLE);
            tvSex.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_male, null), null, null, null);
            // The 2dp gap between the icon and the age is converted to pixels for the current
            // screen density.
            tvSex.setCompoundDrawablePadding(Utils.Dp2Px(getContext(), 2.0F));
            tvSex.setText(String.valueOf(DateTimeUtil.getAge(user.getBirthday())));
            tvSex.setBackgroundResource(R.drawable.shape_private_chat_item_male);
        } else if (TextUtils.equals("female", gender)) {
            if (tvSex.getVisibility() != View.VISIBLE) tvSex.setVisibility(View.VISIBLE);
            tvSex.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_female), null, null, null);
            tvSex.setCompoundDrawablePadding(Utils.Dp2Px(getContext(), 2.0F));
            tvSex.setText(String.valueOf(DateTimeUtil.getAge(user.getBirthday())));
            tvSex.setBackgroundResource(R.drawable.shape_private_chat_item_female);
        } else {
            tvSex.setVisibility(View.GONE);
        }
        // The hint shows only when solo exists and its id is non-zero; a null solo and an id of 0
        // both hide it.
        if (solo != null) {
            if (solo.getSoloId() != 0) {
                tvSecretHint.setVisibility(View.VISIBLE);
            } else {
                tvSecretHint.setVisibility(View.GONE);
            }
        } else {
            tvSecretHint.setVisibility(View.GONE);
        }
        // The live badge needs both a living object and a vid; TextUtils.isEmpty treats a null vid
        // and an empty vid alike, and both hide it.
        if (living != null) {
            String vid = living.getVid();
            if (TextUtils.isEmpty(vid)) {
                live_layout.setVisibility(View.GONE);
            } else {
                live_layout.setVisibility(View.VISIBLE);
                GlideUtil.INSTANCE.load(live_image, R.drawable.slide_live);
            }
        } else {
            live_layout.setVisibility(View.GONE);
        }
    }
}
