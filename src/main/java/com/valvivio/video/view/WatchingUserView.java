/*
 * Shows one watching user's avatar in one of three looks chosen from a WatchingUserEntity. A rice
 * ranking of 1, 2 or 3 gives a top-three avatar with its rank labels, a positive guard value gives
 * a guard avatar with a tiered border and background, and anything else gives a plain avatar
 * carrying the user's VIP flag. Every constructor inflates the same item layout and caches its
 * child views; only the entity constructor also binds data at once, while the others wait for
 * setWatchingView. Each binding sets the visibility of every avatar and label, so a view rebound
 * with another user drops the previous look.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.utils.ImageUtil;

//自定义ViewGroup,使用xml布局
public class WatchingUserView extends RelativeLayout {
    /**
     * Plain avatar for unranked users, and the view handed out by getmLogoIv.
     */
    MyUserPhoto mLogoIv;
    MyUserPhoto mLogoOneIv;
    MyUserPhoto mLogoTwoIv;
    MyUserPhoto mLogoThreeIv;

    /**
     * Rank labels come in one pair per place, a text and a head text, and assembleVideoView shows
     * only the pair for the entity's rank.
     */
    TextView mRankOneTv;
    TextView mRankTwoTv;
    TextView mRankThreeTv;
    TextView mRankOneHeadTv;
    TextView mRankTwoHeadTv;
    TextView mRankThreeHeadTv;
    /**
     * Guard frame background and guard avatar, which setDefault shows together only when the guard
     * value is positive.
     */
    private ImageView iv_guardBg;
    private MyUserPhoto mLogoGuard;
    /**
     * Entity given to the binding constructor; initView reads it, so it has to be assigned before
     * initView runs.
     */
    private WatchingUserEntity mVideo;
    /**
     * Context used for the image loads in the binding methods.
     */
    private Context mContext;

    public WatchingUserView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public WatchingUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public WatchingUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    /**
     * Binds the given entity right away; video must not be null, because assembleVideoView reads
     * its ranking immediately.
     */
    public WatchingUserView(Context context, WatchingUserEntity video) {
        super(context);
        this.mContext = context;
        this.mVideo = video;
        initView(context);
    }

    /**
     * Rebinds this view to another entity; bean must not be null.
     */
    public void setWatchingView(Context context, WatchingUserEntity video) {
        assembleVideoView(video);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_watching_user, null);
        mLogoIv = view.findViewById(R.id.watching_user_logo_iv);
        mLogoOneIv = view.findViewById(R.id.watching_user_logo_iv_one);
        mLogoTwoIv = view.findViewById(R.id.watching_user_logo_iv_two);
        mLogoThreeIv = view.findViewById(R.id.watching_user_logo_iv_three);

        mRankOneTv = view.findViewById(R.id.rice_ranking_one_tv);
        mRankTwoTv = view.findViewById(R.id.rice_ranking_two_tv);
        mRankThreeTv = view.findViewById(R.id.rice_ranking_three_tv);

        mRankOneHeadTv = view.findViewById(R.id.rice_ranking_one_head_tv);
        mRankTwoHeadTv = view.findViewById(R.id.rice_ranking_two_head_tv);
        mRankThreeHeadTv = view.findViewById(R.id.rice_ranking_three_head_tv);
        iv_guardBg = view.findViewById(R.id.iv_guardBg);
        mLogoGuard = view.findViewById(R.id.watching_user_logo_guard);
        // Binding runs before addView, so the child views are already in their final state when
        // the inflated layout joins this view.
        assembleVideoView(mVideo);
        addView(view);
    }

    /**
     * Same lookups as initView but without binding; views built this way show the layout's default
     * state until setWatchingView is called.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_watching_user, null);
        mLogoIv = view.findViewById(R.id.watching_user_logo_iv);
        mLogoOneIv = view.findViewById(R.id.watching_user_logo_iv_one);
        mLogoTwoIv = view.findViewById(R.id.watching_user_logo_iv_two);
        mLogoThreeIv = view.findViewById(R.id.watching_user_logo_iv_three);

        mRankOneTv = view.findViewById(R.id.rice_ranking_one_tv);
        mRankTwoTv = view.findViewById(R.id.rice_ranking_two_tv);
        mRankThreeTv = view.findViewById(R.id.rice_ranking_three_tv);

        mRankOneHeadTv = view.findViewById(R.id.rice_ranking_one_head_tv);
        mRankTwoHeadTv = view.findViewById(R.id.rice_ranking_two_head_tv);
        mRankThreeHeadTv = view.findViewById(R.id.rice_ranking_three_head_tv);
        iv_guardBg = view.findViewById(R.id.iv_guardBg);
        mLogoGuard = view.findViewById(R.id.watching_user_logo_guard);
        addView(view);
    }

    /**
     * Ranks 1 to 3 each load the avatar into that place's own photo view and clear its VIP flag,
     * while any other value, such as 0 or 4, goes to setDefault. For rank 2, for example, only the
     * second photo and the second label pair stay visible, and the guard views are hidden.
     */
    private void assembleVideoView(final WatchingUserEntity bean) {


        if (bean.getRiceRanking() == 1) {//第一
            ImageUtil.load(mContext, mLogoOneIv, bean.getLogourl(), R.drawable.guestavatar);
            mLogoOneIv.setVisibility(VISIBLE);
            mLogoTwoIv.setVisibility(GONE);
            mLogoThreeIv.setVisibility(GONE);
            mLogoIv.setVisibility(GONE);
            mLogoOneIv.setIsVip(0);

            mRankOneTv.setVisibility(VISIBLE);
            mRankOneHeadTv.setVisibility(VISIBLE);
            mRankTwoTv.setVisibility(GONE);
            mRankTwoHeadTv.setVisibility(GONE);
            mRankThreeTv.setVisibility(GONE);
            mRankThreeHeadTv.setVisibility(GONE);
            //隐藏守护相关UI和处理
            iv_guardBg.setVisibility(GONE);
            mLogoGuard.setVisibility(GONE);
        } else if (bean.getRiceRanking() == 2) {//第二
            ImageUtil.load(mContext, mLogoTwoIv, bean.getLogourl(), R.drawable.guestavatar);
            mLogoOneIv.setVisibility(GONE);
            mLogoTwoIv.setVisibility(VISIBLE);
            mLogoThreeIv.setVisibility(GONE);
            mLogoIv.setVisibility(GONE);
            mLogoTwoIv.setIsVip(0);

            mRankTwoTv.setVisibility(VISIBLE);
            mRankTwoHeadTv.setVisibility(VISIBLE);
            mRankOneTv.setVisibility(GONE);
            mRankOneHeadTv.setVisibility(GONE);
            mRankThreeTv.setVisibility(GONE);
            mRankThreeHeadTv.setVisibility(GONE);
            //隐藏守护相关UI和处理
            iv_guardBg.setVisibility(GONE);
            mLogoGuard.setVisibility(GONE);
        } else if (bean.getRiceRanking() == 3) {//第三
            ImageUtil.load(mContext, mLogoThreeIv, bean.getLogourl(), R.drawable.guestavatar);
            mLogoOneIv.setVisibility(GONE);
            mLogoTwoIv.setVisibility(GONE);
            mLogoThreeIv.setVisibility(VISIBLE);
            mLogoIv.setVisibility(GONE);
            mLogoThreeIv.setIsVip(0);

            mRankThreeTv.setVisibility(VISIBLE);
            mRankThreeHeadTv.setVisibility(VISIBLE);
            mRankOneTv.setVisibility(GONE);
            mRankOneHeadTv.setVisibility(GONE);
            mRankTwoTv.setVisibility(GONE);
            mRankTwoHeadTv.setVisibility(GONE);
            //隐藏守护相关UI和处理
            iv_guardBg.setVisibility(GONE);
            mLogoGuard.setVisibility(GONE);
        } else {
            setDefault(bean);
        }
    }

    private void setDefault(WatchingUserEntity bean) {
        // A guard value of 3 or 2 picks the matching border colour and background, and any other
        // positive value, such as 1 or 5, falls back to the first tier. Guards get the VIP flag
        // cleared; only non-guards show their real VIP value.
        if (bean.getGt() > 0) {
            iv_guardBg.setVisibility(VISIBLE);
            mLogoGuard.setVisibility(VISIBLE);
            ImageUtil.load(mContext, mLogoGuard, bean.getLogourl(), R.drawable.guestavatar);
            if (bean.getGt() == 3) {
                mLogoGuard.setBorderColor(getResources().getColor(R.color.color_guard_border3));
                iv_guardBg.setBackgroundResource(R.drawable.icon_head_guard3);
            } else if (bean.getGt() == 2) {
                mLogoGuard.setBorderColor(getResources().getColor(R.color.color_guard_border2));
                iv_guardBg.setBackgroundResource(R.drawable.icon_head_guard2);
            } else {
                mLogoGuard.setBorderColor(getResources().getColor(R.color.color_guard_border1));
                iv_guardBg.setBackgroundResource(R.drawable.icon_head_guard1);
            }
            mLogoIv.setIsVip(0);
        } else {
            iv_guardBg.setVisibility(GONE);
            mLogoGuard.setVisibility(GONE);
            ImageUtil.load(mContext, mLogoIv, bean.getLogourl(), R.drawable.guestavatar);
            mLogoIv.setIsVip(bean.getRealVip());
        }

        // mLogoIv is made visible in both branches, but the guard branch loads no image into it
        // here, so it keeps whatever it last showed.
        mLogoOneIv.setVisibility(GONE);
        mLogoTwoIv.setVisibility(GONE);
        mLogoThreeIv.setVisibility(GONE);
        mLogoIv.setVisibility(VISIBLE);

        mRankOneTv.setVisibility(GONE);
        mRankOneHeadTv.setVisibility(GONE);
        mRankTwoTv.setVisibility(GONE);
        mRankTwoHeadTv.setVisibility(GONE);
        mRankThreeTv.setVisibility(GONE);
        mRankThreeHeadTv.setVisibility(GONE);
    }


    /**
     * Gives callers the plain avatar view, the one setDefault fills for unranked, non-guard users.
     */
    public MyUserPhoto getmLogoIv() {
        return mLogoIv;
    }
}
