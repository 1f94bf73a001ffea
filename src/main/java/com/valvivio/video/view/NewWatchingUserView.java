/*
 * Shows one watching user's avatar and chooses at most one decoration for it: a frame overlay, a
 * noble badge, a fan badge or the avatar's own VIP mark. The constructors only inflate the child
 * views, and nothing is shown until setWatchingView binds an entity. Each bind first hides every
 * decoration, so one instance can be bound again and again. The choice goes by priority: stealth
 * users, total ranking, year ranking, guard type, a level frame, noble level, fan level, then the
 * plain VIP value. Each frame uses the string stored in Preferences under a fixed key when it is
 * non-empty, and otherwise falls back to a bundled drawable.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.qzsoup.R;
import com.valvivio.video.bean.UUI;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.ImageUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.UserUtil;

import java.util.List;

/**
 * 观看直播的用户信息View
 */
public class NewWatchingUserView extends RelativeLayout {

    private MyUserPhoto mLogoIv;

    private WatchingUserEntity mVideo;
    private ViewGroup.LayoutParams framelayp;

    /**
     * Replaced on every bind, so image loads use the context of the latest setWatchingView call.
     */
    private Context mContext;

    /**
     * Compared with the user's name, so a stealth user whose name equals this value still gets the
     * real avatar and decorations.
     */
    private String arthorId = "";

    private ImageView iv_fan;
    private AppCompatImageView zdy_frame;
    private ImageView iv_vip;


    public NewWatchingUserView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public NewWatchingUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public NewWatchingUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    /**
     * Must be called after construction to fill the view; the arguments overwrite the context and
     * author id used by the next assembleVideoView.
     */
    public void setWatchingView(Context context, WatchingUserEntity video, String arthorId) {
        mContext = context;
        this.arthorId = arthorId;
        assembleVideoView(video);
    }

    /**
     * With a null parent, the layout root's own layout_ attributes are not applied, and addView
     * then gives it this RelativeLayout's default params.
     */
    private void initView(Context context) {
        View viewHolder = LayoutInflater.from(context).inflate(R.layout.item_new_watching_user_new, null);
        mLogoIv = viewHolder.findViewById(R.id.watching_user_logo_iv);
        zdy_frame = viewHolder.findViewById(R.id.zdy_frame);
        iv_vip = viewHolder.findViewById(R.id.iv_vip);
        iv_fan = viewHolder.findViewById(R.id.iv_fan);
        addView(viewHolder);
    }

    private void assembleVideoView(final WatchingUserEntity bean) {
        // Resets everything first, so a view bound to a new user keeps no frame or badge from the
        // previous one.
        zdy_frame.setVisibility(GONE);
        iv_vip.setVisibility(GONE);
        iv_fan.setVisibility(GONE);
        mLogoIv.setIsVip(0);
        Logger.e("自定义-年榜" + bean.getName(), "riceYearRanking=" + bean.getRiceYearRanking());
        Logger.e("自定义-总榜" + bean.getName(), "riceRanking=" + bean.getRiceRanking());
        // A stealth user only gets the placeholder avatar and skips every decoration below.
        if (bean.isLiveStealth() && !bean.getName().equals(arthorId)) {
            mLogoIv.setImageResource(R.drawable.ic_mystery_man);
        } else {
            ImageUtil.load(mContext, mLogoIv, bean.getLogourl(), R.drawable.guestavatar);
            // Total ranking is checked before year ranking, and the numbers run in reverse order:
            // a value of 3 uses the "ui_zong_bang_1" key and all_number1, while 1 uses
            // "ui_zong_bang_3" and all_number3.
            if (bean.getRiceRanking() == 3) {
                showFrame();
                String frame = Preferences.getInstance().getString("ui_zong_bang_1", "");
                // A non-empty stored frame string takes precedence over the bundled drawable.
                if (TextUtils.isEmpty(frame)) {
                    UserUtil.frameRelativeold(zdy_frame, mLogoIv, R.drawable.all_number1, 296, 368);
                } else {
                    UserUtil.frameRelativeold(mContext, zdy_frame, mLogoIv, frame);
                }
            } else if (bean.getRiceRanking() == 2) {
                showFrame();
                String frame = Preferences.getInstance().getString("ui_zong_bang_2", "");
                if (TextUtils.isEmpty(frame)) {
                    UserUtil.frameRelativeold(zdy_frame, mLogoIv, R.drawable.all_number2, 296, 368);
                } else {
                    UserUtil.frameRelativeold(mContext, zdy_frame, mLogoIv, frame);
                }
            } else if (bean.getRiceRanking() == 1) {
                showFrame();
                String frame = Preferences.getInstance().getString("ui_zong_bang_3", "");
                if (TextUtils.isEmpty(frame)) {
                    UserUtil.frameRelativeold(zdy_frame, mLogoIv, R.drawable.all_number3, 296, 368);
                } else {
                    UserUtil.frameRelativeold(mContext, zdy_frame, mLogoIv, frame);
                }
            } else if (bean.getRiceYearRanking() == 3) {
                showFrame();
                String frame = Preferences.getInstance().getString("living_contribution_list_1", "");
                if (TextUtils.isEmpty(frame)) {
                    UserUtil.frameRelativeold(zdy_frame, mLogoIv, R.drawable.ic_list1, 248, 368);
                } else {
                    UserUtil.frameRelativeold(mContext, zdy_frame, mLogoIv, frame);
                }
            } else if (bean.getRiceYearRanking() == 2) {
                showFrame();
                String frame = Preferences.getInstance().getString("living_contribution_list_2", "");
                if (TextUtils.isEmpty(frame)) {
                    UserUtil.frameRelativeold(zdy_frame, mLogoIv, R.drawable.ic_list2, 248, 368);
                } else {
                    UserUtil.frameRelativeold(mContext, zdy_frame, mLogoIv, frame);
                }
            } else if (bean.getRiceYearRanking() == 1) {
                showFrame();
                String frame = Preferences.getInstance().getString("living_contribution_list_3", "");
                if (TextUtils.isEmpty(frame)) {
                    UserUtil.frameRelativeold(zdy_frame, mLogoIv, R.drawable.ic_list3, 248, 368);
                } else {
                    UserUtil.frameRelativeold(mContext, zdy_frame, mLogoIv, frame);
                }
            } else {
                // Neither ranking is 1 to 3, so the lower-priority decorations decide.
                setDefault(bean);

            }

        }

    }

    /**
     * Priority here is guard type, then a stored level frame, then noble level, then fan level,
     * and last the VIP value.
     */
    private void setDefault(WatchingUserEntity bean) {
        List<UUI> uui = bean.uui;
        String relativeUrl = "";
        int level = 0;
        // Only the first entry with t == 1 counts; its l is used both as the Preferences key and
        // as the level, so l = 5 reads the key "5".
        if (uui != null && !uui.isEmpty()) {
            for (int i = 0; i < uui.size(); i++) {
                if (uui.get(i).t == 1) {
                    relativeUrl = Preferences.getInstance().getString(String.valueOf(uui.get(i).l), "");
                    level = uui.get(i).l;
                    break;
                }
            }
        }
        // Any positive guard type shows a frame: 3 and 2 have their own assets, and every other
        // positive value (1, or 4 and above) falls to the ui_guard_1 branch.
        if (bean.getGt() > 0) {
            showFrame();
            if (bean.getGt() == 3) {
                String guard = Preferences.getInstance().getString("ui_guard_3", "");
                if (TextUtils.isEmpty(guard)) {
                    UserUtil.frameRelativeold(zdy_frame, mLogoIv, R.drawable.ic_guard_love_new, 304, 369);
                } else {
                    UserUtil.frameRelativeold(mContext, zdy_frame, mLogoIv, guard);
                }
            } else if (bean.getGt() == 2) {
                String guard = Preferences.getInstance().getString("ui_guard_2", "");
                if (TextUtils.isEmpty(guard)) {
                    UserUtil.frameRelativeold(zdy_frame, mLogoIv, R.drawable.ic_guard_live_new, 276, 368);
                } else {
                    UserUtil.frameRelativeold(mContext, zdy_frame, mLogoIv, guard);
                }
            } else {
                String guard = Preferences.getInstance().getString("ui_guard_1", "");
                if (TextUtils.isEmpty(guard)) {
                    UserUtil.frameRelativeold(zdy_frame, mLogoIv, R.drawable.ic_guard_normal_new, 304, 369);
                } else {
                    UserUtil.frameRelativeold(mContext, zdy_frame, mLogoIv, guard);
                }
            }
            mLogoIv.setIsVip(0);
        } else if (uui != null && !uui.isEmpty() && !TextUtils.isEmpty(relativeUrl) && level > 0) {
            showFrame();
            UserUtil.frameRelative(mContext, zdy_frame, mLogoIv, relativeUrl, level);
        } else {
            // The noble path does not call showFrame; showNoble gets the badge, the avatar and the
            // frame view to arrange them itself.
            if (bean.getNoble_level() > 0) {
                UserUtil.showNoble(bean.getNoble_level(), iv_vip, mLogoIv, zdy_frame);

            } else if (bean.getFgt() > 0) {
                // The fan badge is made visible here, because the reset at the start of each bind
                // hid it.
                iv_fan.setVisibility(VISIBLE);
                UserUtil.showFans(bean.getFgt(), iv_fan);
            } else {
                // This scan finds the same first t == 1 entry as the one above, so a non-empty URL
                // here means its level was 0 or less; for example, l = 0 with key "0" stored gives
                // a frame without a level.
                if (uui != null && !uui.isEmpty()) {
                    for (int i = 0; i < uui.size(); i++) {
                        if (uui.get(i).t == 1) {
                            relativeUrl = Preferences.getInstance().getString(String.valueOf(uui.get(i).l), "");
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(relativeUrl)) {
                        showFrame();
                        UserUtil.frameRelativeold(mContext, zdy_frame, mLogoIv, relativeUrl);
                    } else {
                        // With no frame or badge chosen, the avatar shows the user's real VIP
                        // value.
                        mLogoIv.setIsVip(bean.getRealVip());
                    }
                } else {
                    mLogoIv.setIsVip(bean.getRealVip());
                }

            }
        }
    }

    /**
     * A frame and the VIP or fan badges are exclusive, so showing the frame hides both badges.
     */
    private void showFrame() {
        zdy_frame.setVisibility(VISIBLE);
        disShow();
    }

    private void disShow() {
        iv_vip.setVisibility(GONE);
        iv_fan.setVisibility(GONE);
    }


}
