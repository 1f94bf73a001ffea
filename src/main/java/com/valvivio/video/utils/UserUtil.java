/*
 * Static helpers for showing user data and keeping the signed-in account's state. Most methods map
 * a numeric level or type code to a bundled drawable and put it on an ImageView, on a TextView's
 * start compound drawable, or on a view background. Several of them prefer a custom image whose
 * path or URL is read from Preferences under a per-level key. On the account side,
 * handleAfterLogin stores the user, login cache and IM token, then starts the ApiUtil refresh
 * calls and posts LoginEvent. setUser writes the user as JSON under "cache_user_info_json";
 * getUser reads that key back and, when it is empty, starts updateUserInfo so a later call can
 * find the user. Remarks live in their own SharedPreferences file keyed by user name, and the
 * avatar-frame helpers size a frame view from the head view's size over a base of 240.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivatix.network.cache.LoginCache;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.umeng.analytics.MobclickAgent;
import com.valvivio.flavor.activity.LoginActivity;
import com.valvivio.share.weibo.AccessTokenKeeper;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.chat.IMTokenEntity;
import com.valvivio.video.bean.serverparam.CertificationEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.user.UserRemarks;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.bean.ContributorUser;
import com.valvivio.video.mvp.event.LoginEvent;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.view.CustomImageSpan;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户相关的Util
 */
public class UserUtil {
    public static final String BIRTHDAY_EMPTY = "0000-00-00";
    public static final String DEFAULT_BIRTHDAY = "1990-06-15";

    /**
     * File name of the separate SharedPreferences store used only for remarks; clearCachedRemarks
     * wipes the whole file, so any other value put here would be lost with them.
     */
    private static final String REMARK_PREFERENCES_NAME = "user_remarks.dbfile";

    /**
     * Follow-relationship codes offered to callers; no method in this class reads them.
     */
    public static final int UNFOLLOW = 0;
    public static final int FOLLOWED = 1;
    public static final int BOTH_FOLLOWED = 2;

    /**
     * Going through the application context means the returned preferences never keep an Activity
     * alive; the framework caches one SharedPreferences instance per file name, so calling this on
     * every read or write does not reopen the file.
     */
    private static SharedPreferences getRemarkPref(Context context) {
        return context.getApplicationContext().getSharedPreferences(REMARK_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Dispatches on type: 1 is a level badge with the number as text, 2 and 5 are icons drawn by
     * setUserLevelDrawable, and 3 is a fixed anchor icon set; any other type only makes the view
     * visible. Types 2, 3 and 5 cast to ImageView, so for those types the caller must pass an
     * ImageView or the cast throws ClassCastException.
     */
    public static void setUserLevel(View titleTv, int type, int level) {
        if (titleTv == null) {
            return;
        }
        // Made visible first so that every branch that does not hide the view ends up visible,
        // including a view that an earlier bind with level 0 had set to GONE.
        titleTv.setVisibility(View.VISIBLE);
        if (type == 1) {
            if (level == 0) {

                titleTv.setVisibility(View.GONE);

            } else {
                // For type 1, setUserLevelDrawable picks a background by level range and the exact
                // number is drawn on top as text, e.g. level 120 shows the 100-range background
                // with the text "120".
                setUserLevelDrawable(titleTv.getContext(), type, level, titleTv);
                if(titleTv instanceof TextView){
                    ((TextView)titleTv).setText(""+level);
                }
            }
        } else if (type == 2) {

            // Level 0 means no wealth level, so the icon is hidden rather than cleared.
            if (level == 0) {
                ((ImageView) titleTv).setVisibility(View.GONE);
            } else {
                setUserLevelDrawable(titleTv.getContext(), type, level, titleTv);
            }
        } else if (type == 3) {
            // Levels 1 to 9 each have their own anchor icon; the default case sends 10 and above,
            // and also any negative level, to the level-10 icon.
            switch (level) {
                case 0:
                    ((ImageView) titleTv).setVisibility(View.GONE);
                    return;
                case 1:
                    ((ImageView) titleTv).setImageResource(R.drawable.live_icon_anchor_level_1);
                    return;
                case 2:
                    ((ImageView) titleTv).setImageResource(R.drawable.live_icon_anchor_level_2);
                    return;
                case 3:
                    ((ImageView) titleTv).setImageResource(R.drawable.live_icon_anchor_level_3);
                    return;
                case 4:
                    ((ImageView) titleTv).setImageResource(R.drawable.live_icon_anchor_level_4);
                    return;
                case 5:
                    ((ImageView) titleTv).setImageResource(R.drawable.live_icon_anchor_level_5);
                    return;
                case 6:
                    ((ImageView) titleTv).setImageResource(R.drawable.live_icon_anchor_level_6);
                    return;
                case 7:
                    ((ImageView) titleTv).setImageResource(R.drawable.live_icon_anchor_level_7);
                    return;
                case 8:
                    ((ImageView) titleTv).setImageResource(R.drawable.live_icon_anchor_level_8);
                    return;
                case 9:
                    ((ImageView) titleTv).setImageResource(R.drawable.live_icon_anchor_level_9);
                    return;
                default:
                    ((ImageView) titleTv).setImageResource(R.drawable.live_icon_anchor_level_10);
                    return;
            }
        }else if (type == 5) {//贵族等级图标
            // The drawable is set before visibility is decided; for level 0 setUserLevelDrawable
            // normally returns early because no bundled icon exists, and the view is then hidden
            // here.
            setUserLevelDrawable(titleTv.getContext(), type, level, titleTv);
            if(level==0){
                ((ImageView) titleTv).setVisibility(View.GONE);
            }else {
                ((ImageView) titleTv).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null context returns an empty ColorDrawable instead of null, so callers can always set the
     * result. Titles 1 to 3 have their own colours and any other value, including 0 or negative,
     * falls to the red background.
     */
    public static Drawable getUserTitleDrawable(Context context, int title) {
        if (context == null) {
            return new ColorDrawable();
        }
        switch (title) {
            case 1:
                return ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_title_blue_new, null);
            case 2:
                return ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_title_black_new, null);
            case 3:
                return ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_title_purple_new, null);
            default:

                return ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_title_red_new, null);
        }
    }

    /**
     * Handles types 1, 2, 5, 6, 7 and 8 and ignores any other type. Type 1 always writes the view
     * background and uses titleTv without a null check, so it needs a non-null view. The other
     * types check for null and place the drawable by the view's class.
     */
    public static void setUserLevelDrawable(Context context, int type, int level, View titleTv) {
        Drawable drawable;
        if (context == null) {
            return;
        }
        if (type == 1) {
            int res = 0;
            int value = level;
            // Ranges are inclusive at the top: up to 50 gives level_0, 51–100 gives 50, 101–130
            // gives 100, 131–150 gives 150, 151–200 gives 200, and 201 and above give 300. A level
            // of 75 shows live_icon_level_50, and negative levels fall into the first range.
            if (value < 51) {
                res = R.drawable.live_icon_level_0;
            } else if (value < 101) {
                res = R.drawable.live_icon_level_50;
            } else if (value < 131) {
                res = R.drawable.live_icon_level_100;

            } else if (value < 151) {
                res = R.drawable.live_icon_level_150;

            } else if (value < 201) {
                res = R.drawable.live_icon_level_200;

            } else{
                res = R.drawable.live_icon_level_300;
            }
            titleTv.setBackgroundResource(res);
        } else if (type == 2) {
            int res = 0;
            // A custom icon path is stored per level under this prefix, e.g. level 12 reads
            // "ui_comment_wealth_prefix_12". A non-empty path takes priority over the bundled
            // icon, even for levels outside 1–30.
            String savePath=Preferences.getInstance().getString("ui_comment_wealth_prefix_" + level, "");
            // Only levels 1 to 30 have bundled icons; any other level leaves res at 0.
            if (level == 1) {
                res = R.mipmap.icon_vip_1;
            } else if (level == 2) {
                res = R.mipmap.icon_vip_2;
            } else if (level == 3) {
                res = R.mipmap.icon_vip_3;
            } else if (level == 4) {
                res = R.mipmap.icon_vip_4;
            } else if (level == 5) {
                res = R.mipmap.icon_vip_5;
            } else if (level == 6) {
                res = R.mipmap.icon_vip_6;
            } else if (level == 7) {
                res = R.mipmap.icon_vip_7;
            } else if (level == 8) {
                res = R.mipmap.icon_vip_8;
            } else if (level == 9) {
                res = R.mipmap.icon_vip_9;
            } else if (level == 10) {
                res = R.mipmap.icon_vip_10;
            } else if (level == 11) {
                res = R.mipmap.icon_vip_11;
            } else if (level == 12) {
                res = R.mipmap.icon_vip_12;
            } else if (level == 13) {
                res = R.mipmap.icon_vip_13;
            } else if (level == 14) {
                res = R.mipmap.icon_vip_14;
            } else if (level == 15) {
                res = R.mipmap.icon_vip_15;
            } else if (level == 16) {
                res = R.mipmap.icon_vip_16;
            } else if (level == 17) {
                res = R.mipmap.icon_vip_17;
            } else if (level == 18) {
                res = R.mipmap.icon_vip_18;
            } else if (level == 19) {
                res = R.mipmap.icon_vip_19;
            } else if (level == 20) {
                res = R.mipmap.icon_vip_20;
            }else if (level == 21) {
                res = R.mipmap.icon_vip_21;
            }else if (level == 22) {
                res = R.mipmap.icon_vip_22;
            }else if (level == 23) {
                res = R.mipmap.icon_vip_23;
            }else if (level == 24) {
                res = R.mipmap.icon_vip_24;
            }else if (level == 25) {
                res = R.mipmap.icon_vip_25;
            }else if (level == 26) {
                res = R.mipmap.icon_vip_26;
            }else if (level == 27) {
                res = R.mipmap.icon_vip_27;
            }else if (level == 28) {
                res = R.mipmap.icon_vip_28;
            }else if (level == 29) {
                res = R.mipmap.icon_vip_29;
            }else if (level == 30) {
                res = R.mipmap.icon_vip_30;
            }
            // With no custom path and no bundled icon the method returns and leaves the view as it
            // was. With a custom path, BitmapFactory.decodeFile returns null for a missing or
            // undecodable file, and the BitmapDrawable then has no bitmap to draw.
            if(TextUtils.isEmpty(savePath)) {
                //自定义路径为空
                if (res == 0) return;
                drawable = ResourcesCompat.getDrawable(context.getResources(), res, null);
            }else {
                drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(savePath));
            }
            if (titleTv != null) {
                // ImageView gets the image, TextView gets it as a start-side compound drawable at
                // its intrinsic size (the relative variant places it on the right in RTL layouts),
                // and any other view gets it as background.
                if (titleTv instanceof ImageView) {
                    ((ImageView) titleTv).setImageDrawable(drawable);
                } else if (titleTv instanceof TextView) {
                    ((TextView) titleTv).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
                } else {
                    titleTv.setBackground(drawable);
                }
            }
        }else if (type == 5) {
            int res = 0;
            // Noble icons use their own key prefix, e.g. "ui_comment_noble_prefix_3" for level 3,
            // and bundled icons exist only for levels 1 to 7.
            String savePath=Preferences.getInstance().getString("ui_comment_noble_prefix_" + level, "");
            if (level == 1) {
                res = R.drawable.ic_vip_comment1;
            } else if (level == 2) {
                res = R.drawable.ic_vip_comment2;
            } else if (level == 3) {
                res = R.drawable.ic_vip_comment3;
            } else if (level == 4) {
                res = R.drawable.ic_vip_comment4;
            } else if (level == 5) {
                res = R.drawable.ic_vip_comment5;
            } else if (level == 6) {
                res = R.drawable.ic_vip_comment6;
            } else if (level == 7) {
                res = R.drawable.ic_vip_comment7;
            }
            // Returns before any drawable is built when there is neither a custom path nor a
            // bundled icon, so the view keeps whatever it showed before.
            if(TextUtils.isEmpty(savePath) && res<=0) {
                return;
            }
            if(TextUtils.isEmpty(savePath)) {
                //自定义路径为空
                if (res == 0) return;
                drawable = ResourcesCompat.getDrawable(context.getResources(), res, null);
            }else {
                drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(savePath));
            }
            if (titleTv != null) {
                if (titleTv instanceof ImageView) {
                    ((ImageView) titleTv).setImageDrawable(drawable);
                } else if (titleTv instanceof TextView) {
                    ((TextView) titleTv).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
                } else {
                    titleTv.setBackground(drawable);
                }
            }
        }else if (type == 6){
            // Types 6, 7 and 8 start from an empty ColorDrawable, so an unmapped level does not
            // return early and instead replaces the previous image with nothing. For type 6 only
            // levels 3 to 7 have join backgrounds, so levels 1 and 2 clear the view.
            drawable = new ColorDrawable();
            switch (level){
                case 3:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_join_bg3, null);
                    break;
                case 4:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_join_bg4, null);
                    break;
                case 5:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_join_bg5, null);
                    break;
                case 6:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_join_bg6, null);
                    break;
                case 7:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_join_bg7, null);
                    break;
                default:
                    break;
            }
            if (titleTv != null) {
                if (titleTv instanceof ImageView) {
                    ((ImageView) titleTv).setImageDrawable(drawable);
                } else if (titleTv instanceof TextView) {
                    ((TextView) titleTv).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
                } else {
                    titleTv.setBackground(drawable);
                }
            }
        }else if (type == 7){
            // Type 7 maps levels 1 to 7 to head-frame drawables; other levels clear the view as
            // described for type 6.
            drawable = new ColorDrawable();
            switch (level){
                case 1:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head1, null);
                    break;
                case 2:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head2, null);
                    break;
                case 3:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head3, null);
                    break;
                case 4:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head4, null);
                    break;
                case 5:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head5, null);
                    break;
                case 6:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head6, null);
                    break;
                case 7:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head7, null);
                    break;
                default:
                    break;
            }
            if (titleTv != null) {
                if (titleTv instanceof ImageView) {
                    ((ImageView) titleTv).setImageDrawable(drawable);
                } else if (titleTv instanceof TextView) {
                    ((TextView) titleTv).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
                } else {
                    titleTv.setBackground(drawable);
                }
            }
        }else if (type == 8){
            // Type 8 maps levels 1 to 7 to info drawables; other levels clear the view the same
            // way.
            drawable = new ColorDrawable();
            switch (level){
                case 1:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info1, null);
                    break;
                case 2:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info2, null);
                    break;
                case 3:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info3, null);
                    break;
                case 4:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info4, null);
                    break;
                case 5:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info5, null);
                    break;
                case 6:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info6, null);
                    break;
                case 7:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info7, null);
                    break;
                default:
                    break;
            }
            if (titleTv != null) {
                if (titleTv instanceof ImageView) {
                    ((ImageView) titleTv).setImageDrawable(drawable);
                } else if (titleTv instanceof TextView) {
                    ((TextView) titleTv).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
                } else {
                    titleTv.setBackground(drawable);
                }
            }
        }
    }

    /**
     * Age comes from DateTimeUtil.getAge and stays 0 when the birthday is empty. When
     * FlavorUtils.isSupportYouShouFunction() is true, setYSGender does all the styling. Otherwise
     * "male" gets the boy badge and any other value, including null, gets the girl badge, with the
     * age always written, even 0.
     */
    public static void setTrendsGender(TextView titleTv, String gender, String birthday) {
        if (titleTv == null) {
            return;
        }

        int age = 0;
        if (!TextUtils.isEmpty(birthday)) {
            age = DateTimeUtil.getAge(birthday);
        }

        if(FlavorUtils.isSupportYouShouFunction()){
            setYSGender(titleTv,gender,age);
            return;
        }

        Drawable res = null;
        if ("male".equals(gender)) {
            res = ResourcesCompat.getDrawable(titleTv.getResources(), R.drawable.personal_icon_boy_with_age,  null);
        } else {
            res = ResourcesCompat.getDrawable(titleTv.getResources(), R.drawable.personal_icon_girl_with_age,  null);
        }
        // ResourcesCompat.getDrawable may return null, and the view is hidden in that case rather
        // than left with stale content.
        if (res == null) {
            titleTv.setVisibility(View.GONE);
            return;
        }
        titleTv.setBackgroundDrawable(res);
        titleTv.setText("" + age);
    }

    /**
     * Passing an empty birthday makes the age 0, so this overload always takes the icon-only
     * branch of the three-argument method.
     */
    public static void setGender(TextView titleTv, String gender) {
        setGender(titleTv ,gender,"");
    }

    /**
     * With a positive age the gender badge becomes the background and the age is the text. With
     * age 0 the background is removed and a small gender icon is placed to the right of the text.
     * "male" is matched exactly, and any other value, including null, counts as female.
     */
    public static void setGender(TextView titleTv, String gender, String birthday) {
        if (titleTv == null) {
            return;
        }
        int age = 0;
        if (!TextUtils.isEmpty(birthday)) {
            age = DateTimeUtil.getAge(birthday);
        }
        Drawable res = null;
        if ("male".equals(gender)) {

            if(age > 0){
                res = ResourcesCompat.getDrawable(titleTv.getResources(), R.drawable.personal_icon_boy_with_age,  null);
            }else {
                // The male icon-only picture differs by flavor; the female one does not.
                res = ResourcesCompat.getDrawable(titleTv.getResources(), FlavorUtils.isSupportYouShouFunction() ? R.mipmap.icon_man : R.drawable.personal_icon_boy,  null);
            }
        } else {
            if(age > 0){
                res = ResourcesCompat.getDrawable(titleTv.getResources(), R.drawable.personal_icon_girl_with_age,  null);
            }else {
                res = ResourcesCompat.getDrawable(titleTv.getResources(), R.drawable.personal_icon_girl,  null);
            }
        }

        if (res == null) {
            titleTv.setVisibility(View.GONE);
            return;
        }
        // With a positive age and the flavor flag on, the badge chosen above is not applied;
        // setYSGender styles the view instead.
        if(age > 0){

            if(FlavorUtils.isSupportYouShouFunction()){
                setYSGender(titleTv,gender,age);
                return;
            }

            titleTv.setBackgroundDrawable(res);
            //重置drawablerLeft不显示图标
            titleTv.setCompoundDrawables(null,null,null,null);
            titleTv.setText("" + age);
        }else {
            // Removing the background keeps an age badge from an earlier bind from showing behind
            // the icon-only layout.
            titleTv.setBackgroundDrawable(null);

            // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing unless
            // bounds are set, so the drawable's minimum size is applied first.
            res.setBounds(0, 0, res.getMinimumWidth(), res.getMinimumHeight());
            titleTv.setCompoundDrawables(null, null, res, null);//设置图标在文字的右边
        }

    }

    /**
     * Uses titleTv and the loaded icon without null checks, so the view must be non-null; the
     * callers in this class check it first. The background shape and the gender icon both follow
     * the exact "male" match.
     */
    public static void setYSGender(TextView titleTv, String gender,int age  ) {

        Drawable res=null;

        if ("male".equals(gender)) {
            titleTv.setBackgroundResource(R.drawable.shape_man_bg_ys);
            res = ResourcesCompat.getDrawable(titleTv.getResources(), R.drawable.ic_male, null);
        }else {
            res = ResourcesCompat.getDrawable(titleTv.getResources(), R.drawable.ic_female, null);

            titleTv.setBackgroundResource(R.drawable.shape_woman_bg_ys);
        }

        res.setBounds(0, 0, res.getMinimumWidth(), res.getMinimumHeight());
        titleTv.setCompoundDrawables( res,null,null,null);
        // Padding and drawable padding are raw pixel values, not dp, so they look smaller on
        // denser screens.
        titleTv.setPadding(9, 3, 15, 3);
        titleTv.setText("" + age);
        titleTv.setCompoundDrawablePadding(3);

    }

    /**
     * Hidden when the birthday is empty or DateTimeUtil returns no sign name; otherwise the name
     * is shown and the view made visible again.
     */
    public static void setConstellation(TextView titleTv, String birthday) {
        if (titleTv == null) {
            return;
        }
        String constellation = "";
        if (!TextUtils.isEmpty(birthday)) {
            constellation = DateTimeUtil.getConstellation(titleTv.getContext(), birthday);
        }
        if (TextUtils.isEmpty(constellation)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(constellation);
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ids below 1 mean no certification. Ids with no matching entry in the cached certification
     * list hide the view the same way.
     */
    public static void setCertification(Context context, TextView textView, int certification) {
        if (context == null || textView == null) {
            return;
        }
        if (certification < 1) {
            textView.setVisibility(View.GONE);
            return;
        }
        String certificationName = getCertification(context, certification);
        if (TextUtils.isEmpty(certificationName)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(certificationName);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the user's profile page. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
     * Unlike the three-argument overload, this one also opens the current user's own number.
     */
    public static void showUserInfo(Context context, String userNumber) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(userNumber)) {
            return;
        }
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("extra_user_id", userNumber);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Parses the JSON list stored under "key_param_certification" on every call and searches it by
     * id, so the first entry with a matching id wins and an unknown id gives "". A missing or
     * unparsable list is reported through StatisticsUtil and treated as empty.
     */
    private static String getCertification(Context context, int id) {
        if (context == null) {
            return "";
        }
        String json = Preferences.getInstance(context).getString("key_param_certification");
        // The anonymous TypeToken subclass keeps the generic List<CertificationEntity> type, which
        // Gson needs because a plain class literal would lose the element type.
        Type type = new TypeToken<List<CertificationEntity>>() { }.getType();
        List<CertificationEntity> list = (List<CertificationEntity>) GsonUtil.fromJson(json, type);
        if (list == null) {
            StatisticsUtil.statisticError("Utils", "getCertification() list is null");
            list = new ArrayList<>();
        }
        for (CertificationEntity entity : list) {
            if (entity.id == id) {
                return entity.name;
            }
        }
        return "";
    }

    /**
     * Chooses a source by prefix: an empty value or an unknown prefix shows the flavor's default
     * avatar. "http", which also matches "https", loads through Glide. A leading "/" is treated as
     * an absolute local file path, and "secret" shows the mystery-person icon.
     */
    public static void showUserPhoto(Context context, String photoUrl, ImageView imageview) {
        if (imageview == null || context == null) {
            return;
        }
        if (TextUtils.isEmpty(photoUrl)) {
            imageview.setImageResource(FlavorUtils.isSupportYouShouFunction()? R.mipmap.ys_default_profile : R.mipmap.zj_head_n_img);
            return;
        }
        if (photoUrl.startsWith("http")) {
            loadUserPhoto(context, photoUrl, imageview);
        } else if (photoUrl.startsWith("/")) {
            showUserPhoto(context, new File(photoUrl), imageview);
        } else if (photoUrl.startsWith("secret")) {
            //家族秘密状态时展示问号图片
            imageview.setImageResource(R.drawable.ic_mystery_man);
        }else {
            imageview.setImageResource(FlavorUtils.isSupportYouShouFunction()? R.mipmap.ys_default_profile : R.mipmap.zj_head_n_img);
        }
    }

    /**
     * Returns without navigating when the number belongs to the signed-in user, so tapping one's
     * own avatar does nothing here. The token is passed under the "extra_contact_name" extra.
     */
    public static void showUserInfo(Context context, String userNumber, String token) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(userNumber) || Preferences.getInstance(context).getUserNumber().equals(userNumber)) {
            return;
        }
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("extra_user_id", userNumber);
        intent.putExtra("extra_contact_name", token);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Writes each entry's remark under its name with one apply per entry; a later entry with the
     * same name overwrites an earlier one. The list must be non-null.
     */
    public static void saveUserRemarks(Context ctx, List<UserRemarks.RemarkListEntity> remarksEntities) {
        UserRemarks.RemarkListEntity remarkListEntity;
        for (int i = 0; i < remarksEntities.size(); i++) {
            remarkListEntity = remarksEntities.get(i);
            putStringForRemark(ctx, remarkListEntity.getName(), remarkListEntity.getRemarks());
        }
    }

    /**
     * A null or missing file shows the default avatar straight away, and this happens before the
     * context check, so a null context still resets the image. Glide shows the flavor's default
     * avatar as placeholder and on error.
     */
    private static void showUserPhoto(Context context, File file, ImageView imageview) {
        if (imageview == null) {
            return;
        }
        if (file == null || !file.exists()) {
            imageview.setImageResource(FlavorUtils.isSupportYouShouFunction()? R.mipmap.ys_default_profile : R.mipmap.zj_head_n_img);
            return;
        }
        if (context == null) {
            return;
        }
        if(FlavorUtils.isSupportYouShouFunction()){
            Glide.with(context).load(file).fitCenter().centerCrop().error(R.mipmap.ys_default_profile).placeholder(R.mipmap.ys_default_profile).into(imageview);
        }else {
            Glide.with(context).load(file).fitCenter().centerCrop().error(R.mipmap.zj_head_n_img).placeholder(R.mipmap.zj_head_n_img).into(imageview);
        }
    }

    //获取用户备注
    public static String getUserRemark(Context context, String name, String nickName) {
        // The remark wins only if it is non-empty and the name is non-empty; otherwise the
        // nickname is returned. For example, a stored remark "Bob" under name "123" returns "Bob",
        // and no remark returns nickName.
        String remark = getRemarkPref(context).getString(name, "");
        //判断备注是否为空 且 name不为空
        if (!TextUtils.isEmpty(remark) && !TextUtils.isEmpty(name)) {
            return remark;
        } else {
            return nickName;
        }
    }

    /**
     * Storing an empty remark makes getUserRemark fall back to the nickname, so an empty string
     * works as removing the remark.
     */
    public static void setUserRemark(Context context, String name, String remarks) {
        putStringForRemark(context, name, remarks);
    }

    /**
     * Clears every stored remark. apply() empties the in-memory map at once and writes to disk in
     * the background.
     */
    public static void clearCachedRemarks(Context ctx) {
        getRemarkPref(ctx).edit().clear().apply();
    }

    /**
     * Returns "" instead of a nickname when there is no remark, so callers can tell whether one
     * exists.
     */
    public static String getUserRemarkWithNull(Context context, String name) {
        return getRemarkPref(context).getString(name, "");
    }

    /**
     * With a null user, handleAfterLogin skips all user storage and only starts the refresh
     * requests and posts LoginEvent.
     */
    public static void handleAfterLoginBySession() {
        handleAfterLogin(null, "LoginBySession");
    }

    /**
     * apply() updates the in-memory preferences at once and persists asynchronously, so a read
     * right after this call already sees the new value.
     */
    private static void putStringForRemark(Context ctx, String key, String value) {
        SharedPreferences.Editor editor = getRemarkPref(ctx).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 判断该用户是否大于允许发布言论级别
     * @return boolean
     */
    public static boolean isLevelUpToRule() {
        // Expects YZBApplication.getUser_2() to return a user and returns that user's send
        // permission flag as sent by the server.
        User user = YZBApplication.getUser_2();
        return user.isSend_immsg();
    }

    /**
     * With a user, it stores the phone-bind flag, the LoginCache name and session, the application
     * user, the full user record, the feedback token and the IM token. The ApiUtil requests, the
     * anchor-manager cache set-up and the LoginEvent then run whether or not a user was given.
     */
    public static void handleAfterLogin(User user, String authType) {


        Context context = YZBApplication.getApp().getApplicationContext();
        if (null != user) {
            List<User.AuthEntity> authEntityList = user.getAuth();
            // Writes "0" for each non-phone entry until a phone entry writes "1" and stops the
            // loop, so the final value is "1" exactly when some entry has type "phone". For
            // example, entries [sina, phone] store "0" and then "1".
            if (null != authEntityList && !authEntityList.isEmpty()) {
                for (int i = 0; i < authEntityList.size(); i++) {
                    if (TextUtils.equals("phone", authEntityList.get(i).getType())) {
                        //用户绑定了手机
                        Preferences.getInstance().putString("key_param_phone_bind","1");
                        break;
                    }else {
                        //用户没绑定手机
                        Preferences.getInstance().putString("key_param_phone_bind","0");
                    }
                }
            }else {
                Preferences.getInstance().putString("key_param_phone_bind","0");
            }


            String name = user.getName();
            String sessionId = user.getSessionid();
            // Only non-empty values overwrite LoginCache, so a response without a name or session
            // id keeps the values cached earlier.
            if (!TextUtils.isEmpty(name)){
                LoginCache.getInstance(YZBApplication.getApp()).setName(name);
            }
            if (!TextUtils.isEmpty(sessionId)){
                LoginCache.getInstance(YZBApplication.getApp()).setSessionId(sessionId);
            }

            YZBApplication.setUser(user);
            Preferences.getInstance(context).storageUserInfo(user);
            // Removing the key when the token is absent keeps a previous account's feedback token
            // from being used for this one.
            if (!TextUtils.isEmpty(user.getUser_token())){
                Preferences.getInstance(YZBApplication.getApp()).putString("user_feed_back_token",user.getUser_token());
            }else {
                Preferences.getInstance(YZBApplication.getApp()).remove("user_feed_back_token");
            }
            // saveIMToken ignores a null entity, so a login response without IM token data leaves
            // the stored token as it was.
            saveIMToken(context, user.getIm_token_info());
        }

        // These calls follow the user storage above; LoginEvent is posted last, once all of them
        // have returned.
        ApiUtil.getSplashScreen(context);

        ApiUtil.checkServerParam(context);
        ApiUtil.getAssetInfo(context);
        ApiUtil.updateUserRemarks(context);
        ApiUtil.getUserManagerList(context);
        AnchorMangerUtil.initAnchorManagerCache(context);
        EventBus.getDefault().post(new LoginEvent());

    }


    /**
     * Stores the token with its enable flag set to true. The expiry is kept as an int that
     * checkImTokenExpire compares with the current epoch time in seconds.
     */
    public static void saveIMToken(Context context, IMTokenEntity entity) {
        if (entity == null) {
            return;
        }
        Preferences preferences = Preferences.getInstance(context);
        preferences.putBoolean("key_im_token_enable", true);
        preferences.putString("key_im_token", entity.getToken());
        preferences.putString("key_im_token_url", entity.getPath());
        preferences.putInt("key_im_token_time", entity.getExpire_time());
        preferences.putString("key_im_person_channel", entity.getChannel());
    }


    /**
     * Marks the stored IM token disabled when fewer than 7 days (604800 seconds) remain before its
     * expiry. A missing expiry reads as 0 and always counts as expiring. When logged in, it
     * requests a new token, and a successful response re-enables it through saveIMToken. Any
     * exception is caught and only printed.
     */
    public static void checkImTokenExpire(final Context context) {
        try {
            Preferences preferences = Preferences.getInstance(context);
            int expireTime = preferences.getInt("key_im_token_time", 0);
            // Epoch milliseconds divided by 1000 gives seconds, the same unit as the stored
            // expiry. For example, an expiry 3 days from now leaves 259200 seconds, which is below
            // 604800 and triggers a refresh.
            int curTime = (int) (System.currentTimeMillis()/1000);
            if (expireTime - curTime < 60 * 60 * 24 * 7) {
                //不足7天即将过期
                preferences.putBoolean("key_im_token_enable", false);
                // When not logged in, the token stays disabled until a later login stores a new
                // one.
                if (preferences.isLogin()) {
                    OkGo.get(ApiConstant.getGetRefreshToken()).execute(new RetInfoCallback<IMTokenEntity>() {
                        @Override
                        public void onSuccess(Response<IMTokenEntity> response) {
                            IMTokenEntity imTokenEntity = response.body();
                            if (imTokenEntity != null) {
                                saveIMToken(context, imTokenEntity);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both the stored user number and session id. It then fetches the full profile for that
     * number, passed as both arguments, and on success updates the chat cache, the stored user
     * number and, through setUser, the cached user JSON.
     */
    private static void updateUserInfo() {
        String useNumber = Preferences.getInstance(YZBApplication.getApp()).getUserNumber();
        //是否在SharedPreferences找到sessionId
        String sessionID = Preferences.getInstance(YZBApplication.getApp()).getSessionId();
        if (TextUtils.isEmpty(useNumber) || TextUtils.isEmpty(sessionID)) {
            return;
        }

        //如果存在就再次调用接口获取数据
        ApiHelper.userinfoFull(useNumber, useNumber, new LotusCallback<UserFullEntity> () {
            @Override
            public void onSuccess(Response<UserFullEntity> response) {
                UserFullEntity entity = response.body();
                if (entity != null) {
                    User user = entity.getUser();
                    ChatUserUtil.saveUserinfoToCache(user);
                    Preferences.getInstance(YZBApplication.getApp()).setUserNumber(user.getName());
                    setUser(user);
                }
            }

        });

    }

    /**
     * Returns the user parsed from "cache_user_info_json". When that key is empty this call
     * returns null and instead starts updateUserInfo, whose success handler stores the user so a
     * later call finds it; the tempUser filled here is not returned.
     */
    public static User getUser() {
        //通过key cache_user_info_json 获取SharedPreferences的json
        String json = Preferences.getInstance(YZBApplication.getApp()).getString("cache_user_info_json");

        User user = null;

        if (!TextUtils.isEmpty(json)) {
            //将json转为User对象
            user = GsonUtil.fromJson(json, User.class);
        } else {
            User tempUser = new User();
            //传入SharedPreferences获取的值
            tempUser.setName(Preferences.getInstance(YZBApplication.getApp()).getUserNumber());
            tempUser.setSessionid(Preferences.getInstance(YZBApplication.getApp()).getSessionId());
            updateUserInfo();
        }
        return user;
    }

    /**
     * Shows the session-invalid toast and starts LoginActivity with CLEAR_TASK and NEW_TASK so the
     * existing back stack is dropped; only after that is the stored login cleared with
     * logout(false).
     */
    public static void reLogin() {
        //已在登录页时不再跳转
        if ("com.valvivio.flavor.activity.LoginActivity".equals(CrashHandler.topActivityName)) {
            return;
        }
        SingleToast.show(YZBApplication.getApp(), R.string.msg_session_invalid, Toast.LENGTH_LONG);
        Intent intent = new Intent(YZBApplication.getApp(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        YZBApplication.getApp().startActivity(intent);
        Preferences.getInstance(YZBApplication.getApp()).logout(false);
    }

    /**
     * Walks the auth entries: a "sina" entry writes its access token, and a "phone" entry stores
     * its token as the login phone number, the last such entry winning. If the list exists but has
     * no phone entry the stored number is cleared; if the list is null the previous number is
     * kept. The logo URL, the user JSON and the analytics sign-in follow.
     */
    public static void setUser(User user) {

        boolean hasPhoneAuthEntity = false;

        if(user.getAuth() != null) {
            int authSessize = user.getAuth().size();
            for (int i = 0; i < authSessize; i++) {
                User.AuthEntity authEntity = user.getAuth().get(i);
                if ("sina".equals(authEntity.getType())) {
                    Log.i("setUser", "BuildConfig.WEIBO_APP_ID = ");
                    // Subtracting the current time in milliseconds from the formatted server
                    // expiry gives the remaining lifetime that is passed to AccessTokenKeeper.
                    AccessTokenKeeper.writeAccessToken(YZBApplication.getApp(), "", authEntity.getToken(), DateTimeUtil.formatServerDate(authEntity.getExpire_time()) - System.currentTimeMillis());
                }

                //保存登录手机号
                if ("phone".equals(user.getAuth().get(i).getType())){
                    hasPhoneAuthEntity = true;
                    String phoneNum = user.getAuth().get(i).getToken();
                    Preferences.getInstance(YZBApplication.getApp()).putString("login_phone_number",phoneNum);
                }

            }

            if(!hasPhoneAuthEntity){
                Preferences.getInstance().putString("login_phone_number","");
            }
        }

        //将user对象转为json
        String json = GsonUtil.toJson(user);
        Preferences.getInstance(YZBApplication.getApp()).setLogoUrl(user.getLogourl());
        //保存json
        Preferences.getInstance(YZBApplication.getApp()).putString("cache_user_info_json", json);

        //友盟添加用户统计信息
        MobclickAgent.onProfileSignIn(user.getAuthtype(), user.getName());
    }



    /**
     * 显示粉丝等级
     */
    public static void showFansTypeLevel(int fanLevle, ImageView mFansLevel) {
        // Levels 1 to 9 have icons; any other value leaves the current image and visibility
        // unchanged, so callers handle hiding.
        switch (fanLevle) {

            case 1:
                mFansLevel.setImageResource(R.drawable.icon_fan_level1);
                break;
            case 2:
                mFansLevel.setImageResource(R.drawable.icon_fan_level2);
                break;
            case 3:
                mFansLevel.setImageResource(R.drawable.icon_fan_level3);
                break;
            case 4:
                mFansLevel.setImageResource(R.drawable.icon_fan_level4);
                break;
            case 5:
                mFansLevel.setImageResource(R.drawable.icon_fan_level5);
                break;
            case 6:
                mFansLevel.setImageResource(R.drawable.icon_fan_level6);
                break;
            case 7:
                mFansLevel.setImageResource(R.drawable.icon_fan_level7);
                break;
            case 8:
                mFansLevel.setImageResource(R.drawable.icon_fan_level8);
                break;
            case 9:
                mFansLevel.setImageResource(R.drawable.icon_fan_level9);
                break;
        }
    }


    /**
     * 显示粉丝类型和背景
     */
    public static void showFansTypeBg(int fanType, ImageView mFansType, ViewGroup fanLayout) {
        // Types 1, 2 and 3 set a matching icon and layout background; any other value changes
        // neither view.
        switch (fanType) {
            case 1:
                mFansType.setImageResource(R.drawable.icon_silent_fan);
                fanLayout.setBackgroundResource(R.drawable.shape_silent_fans_bg);
                break;
            case 2:
                mFansType.setImageResource(R.drawable.icon_life_fan);
                fanLayout.setBackgroundResource(R.drawable.shape_life_fans_bg);
                break;
            case 3:
                mFansType.setImageResource(R.drawable.icon_love_fan);
                fanLayout.setBackgroundResource(R.drawable.shape_love_fans_bg);
                break;
        }
    }

    /**
     * @param mAvatarFrame 虚假的头像框， 用来加载网络图片
     * @param head 用户头像控件对象
     * @param url 自定义头像框 url
     * @param id 等级id
     *
     * */
    public static void frameRelative(Context mContext, final AppCompatImageView mAvatarFrame, AppCompatImageView head, String url ,int id ) {

        //头像相对背景框的尺寸 规格
        int wd = Preferences.getInstance().getInt( id+"_wd", 1);
        // The frame scale for each level id is read from "<id>_wd" and "<id>_ht", and both default
        // to 1 when absent.
        int ht = Preferences.getInstance().getInt( id+"_ht", 1);

        final ViewGroup.LayoutParams layp = mAvatarFrame.getLayoutParams();
         // Frame size is head size times the stored value over 240, e.g. a 120 px head with wd 310
         // gives 120/240×310 = 155 px. The head's layout params must hold a fixed pixel size,
         // since MATCH_PARENT (-1) or WRAP_CONTENT (-2) would be scaled as plain numbers.
         layp.width = (int) (head.getLayoutParams().width /240f* wd);
         layp.height = (int) (head.getLayoutParams().height /240f* ht);

        Logger.e("自定义-frameRelative"  , "url="+url
                +"   head.width="+head.getLayoutParams().width
                +"   head.height="+ head.getLayoutParams().height
                +"   layp.width:="+layp.width+"   layp.height="+ layp.height
        );
        // The new size is applied before Glide starts loading, so the image is fitted to the
        // resized frame.
        mAvatarFrame.setLayoutParams(layp);

        Glide.with(mContext).load(url).into(mAvatarFrame);

    }


    /**
     * Sets only the fan-type icon for types 1 to 3; other values leave the image as it was.
     */
    public static void showFans(int fanType, ImageView imageView) {

        switch (fanType) {
            case 1:
                imageView.setImageResource(R.drawable.icon_silent_fan);
                break;
            case 2:
                imageView.setImageResource(R.drawable.icon_life_fan);
                break;
            case 3:
                imageView.setImageResource(R.drawable.icon_love_fan);
                break;
        }

    }

    /**
     * @param mAvatarFrame 虚假的头像框， 用来加载网络图片
     * @param head 用户头像控件对象
     *
     * */
    public static void frameRelativeold(Context mContext, final AppCompatImageView mAvatarFrame, AppCompatImageView head, String url ,int errorRes) {

        // The layout params object is taken now and changed later inside the load callback; the
        // same instance is set back on the frame there.
        final ViewGroup.LayoutParams layp = mAvatarFrame.getLayoutParams();

        // The URL is loaded twice: first as a bitmap only to read its pixel size, then into the
        // frame. errorRes is attached only to the second load, which starts only after the first
        // one succeeds.
        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                //获取原图的宽高
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // Scales the head size by the image's own size over 240, e.g. a 120 px head and a
                // 310 px wide image give a 155 px frame width.
                layp.width = (int) (head.getLayoutParams().width/240f*width);
                layp.height = (int) (head.getLayoutParams().height/240f * height);
                mAvatarFrame.setLayoutParams(layp);

                Glide.with(mContext).asBitmap().load(url).error(errorRes)
                        .into(mAvatarFrame);
            }});

    }


    public static void frameRelativeold(AppCompatImageView mAvatarFrame, AppCompatImageView head,int res,int wd,int ht) {

        final ViewGroup.LayoutParams layp = mAvatarFrame.getLayoutParams();

        // Same scaling with sizes given by the caller; showNoble passes 310×368, so a 120×120 head
        // gets a 155×184 frame, and the bundled image is set at once without any loading.
        layp.width = (int) (head.getLayoutParams().width /240f* wd);
        layp.height = (int) (head.getLayoutParams().height /240f* ht);
                Logger.e("自定义-frameRelativeold_rs"
                        ,    "   wd="+ wd +"   ht="+ht
                                +"   head.width="+head.getLayoutParams().width
                                +"   head.height="+ head.getLayoutParams().height
                                +"   layp.width:="+layp.width+"   layp.height="+ layp.height
                );
                mAvatarFrame.setLayoutParams(layp);

                  mAvatarFrame.setImageResource(res);

    }

    public static void frameRelativeold(Context mContext, final AppCompatImageView mAvatarFrame, AppCompatImageView head, String url ) {

        final ViewGroup.LayoutParams layp = mAvatarFrame.getLayoutParams();

        // Same two-step load as the errorRes overload, without an error image; this is the variant
        // showNoble uses for custom ring URLs.
        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                //获取原图的宽高
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                layp.width = (int) (head.getLayoutParams().width/240f*width);
                layp.height = (int) ( head.getLayoutParams().height/240f * height);

                Logger.e("自定义-frameRelativeold"  , "url="+url +"   head.width="+head.getLayoutParams().width +"   head.height="+ head.getLayoutParams().height
                             +"   layp.width:="+layp.width+"   layp.height="+ layp.height
                );
                mAvatarFrame.setLayoutParams(layp);

                Glide.with(mContext).asBitmap().load(url)
                        .into(mAvatarFrame);
            }});

    }


    /**
     * 设置加载用户头像
     * @param context 上下文
     * @param url 地址
     * @param imageView 展示加载图片的ImageView
     */
    public static void loadUserPhoto(Context context,String url,ImageView imageView){
        // Picks the flavor's default avatar as the error image and delegates to the four-argument
        // overload.
        if(FlavorUtils.isSupportYouShouFunction()){
            loadUserPhoto(context,url,imageView,R.mipmap.ys_default_profile);
        }else {
            loadUserPhoto(context,url,imageView,R.mipmap.zj_head_n_img);
        }
    }

    /**
     * new 贵族头像 框框
     * */
    public static void showNoble(int level, ImageView noble, AppCompatImageView userPhoto,AppCompatImageView frame) {

        // For levels 1 to 5, a custom ring URL under "ui_noble_<level>" hides the noble icon and
        // shows the frame sized from that image; otherwise the bundled head icon shows in noble
        // and the frame's visibility is left untouched. Levels 6 and 7 always show the frame. Any
        // other level changes nothing.
        switch (level) {
            case 1:
                    String ring =  Preferences.getInstance().getString("ui_noble_1","");
                if (TextUtils.isEmpty(ring)){
                    noble.setVisibility(View.VISIBLE);
                    noble.setImageResource(R.drawable.ic_vip_head1);
                }else{//优先显示自定义
                    noble.setVisibility(View.GONE);
                    frame.setVisibility(View.VISIBLE);
                    frameRelativeold(frame.getContext(), frame, userPhoto, ring);
                }
                break;
            case 2:
                String ring2 =  Preferences.getInstance().getString("ui_noble_2","");
                if (TextUtils.isEmpty(ring2)){
                    noble.setVisibility(View.VISIBLE);
                    noble.setImageResource(R.drawable.ic_vip_head2);
                }else{//优先显示自定义
                    noble.setVisibility(View.GONE);
                    frame.setVisibility(View.VISIBLE);
                    frameRelativeold(frame.getContext(), frame, userPhoto, ring2);
                }
                break;
            case 3:
                String ring3 =  Preferences.getInstance().getString("ui_noble_3","");
                if (TextUtils.isEmpty(ring3)){
                    noble.setVisibility(View.VISIBLE);
                    noble.setImageResource(R.drawable.ic_vip_head3);
                }else{//优先显示自定义
                    noble.setVisibility(View.GONE);
                    frame.setVisibility(View.VISIBLE);
                    frameRelativeold(frame.getContext(), frame, userPhoto, ring3);
                }
                break;
            case 4:
                String ring4 =  Preferences.getInstance().getString("ui_noble_4","");
                if (TextUtils.isEmpty(ring4)){
                    noble.setVisibility(View.VISIBLE);
                    noble.setImageResource(R.drawable.ic_vip_head4);
                }else{//优先显示自定义
                    noble.setVisibility(View.GONE);
                    frame.setVisibility(View.VISIBLE);
                    frameRelativeold(frame.getContext(), frame, userPhoto, ring4);
                }
                break;
            case 5:
                String ring5 =  Preferences.getInstance().getString("ui_noble_5","");
                if (TextUtils.isEmpty(ring5)){
                    noble.setVisibility(View.VISIBLE);
                    noble.setImageResource(R.drawable.ic_vip_head5);
                }else{//优先显示自定义
                    noble.setVisibility(View.GONE);
                    frame.setVisibility(View.VISIBLE);
                    frameRelativeold(frame.getContext(), frame, userPhoto, ring5);
                }
                break;
            case 6:
                String ring6 =  Preferences.getInstance().getString("ui_noble_6","");
                // The frame is shown before either branch, so levels 6 and 7 use it for both the
                // bundled image and a custom ring.
                frame.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(ring6)){
                    // Without a custom ring the bundled frame uses the fixed 310×368 scale instead
                    // of a size read from preferences.
                    frameRelativeold( frame,  userPhoto, R.drawable.ic_king,310,368);
                    noble.setVisibility(View.GONE);
                }else {//优先显示自定义
                    noble.setVisibility(View.GONE);
                    frameRelativeold(frame.getContext(), frame, userPhoto, ring6);
                }
                break;
            case 7:

                String ring7 =  Preferences.getInstance().getString("ui_noble_7","");
                frame.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(ring7)) {
                    frameRelativeold(frame, userPhoto, R.drawable.ic_emperor,310,368);
                    noble.setVisibility(View.GONE);
                }else{//优先显示自定义
                    noble.setVisibility(View.GONE);
                    frameRelativeold(frame.getContext(), frame, userPhoto, ring7);
                }
                break;

            default:
                break;
        }
    }


    //判断是否是自己
    public static boolean isUserSelf(String userEntityName) {
        // An empty name is never the current user; otherwise the name must equal the stored user
        // number exactly.
        return   !TextUtils.isEmpty(userEntityName) && userEntityName.equals(YZBApplication.getSp().getUserNumber() );
    }



    /**
     * 设置性别
     * */
    public static void setFindGender(Context context, View ageTv ,TextView ageTV, ImageView genderIv ,String gender, String birthday) {

        // ageTv is the badge container that gets the background and ageTV is the text inside it;
        // age is 0 when the birthday is empty and is still shown. None of the views or the context
        // is null-checked.
        int age = 0;
        if (!TextUtils.isEmpty(birthday)) {
            age = DateTimeUtil.getAge(birthday);
        }
        ageTV.setText("" + age);
        ageTV.setVisibility(View.VISIBLE);

        if ("male".equals(gender)) {
            ageTv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_male_bg));
            genderIv.setImageResource(R.drawable.ic_male);
        } else {
            ageTv.setBackground( ContextCompat.getDrawable(context, R.drawable.shape_female_bg));
            genderIv.setImageResource(R.drawable.ic_female);
        }

        // With the flavor flag on, the background set just above is replaced by the flavor's
        // shape, while the gender icon is kept.
        if(FlavorUtils.isSupportYouShouFunction()){
            if ("male".equals(gender)) {
                ageTv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_man_bg_ys));
            }else {
                ageTv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_woman_bg_ys));
            }
        }
    }



    /**
     * 设置加载用户头像
     * @param context 上下文
     * @param url 地址
     * @param imageView 展示加载图片的ImageView
     * @param errorRes 错误图片
     */
    public static void loadUserPhoto(Context context,String url, ImageView imageView, int errorRes){
        // A null context makes the call do nothing.
        if(context == null) return;
        if(FlavorUtils.isSupportYouShouFunction()){
            // Glide keeps the last error drawable set, so here errorRes replaces the default
            // avatar set just before it, and no placeholder is used.
            Glide.with(context).load(url).error(R.mipmap.ys_default_profile).error(errorRes).into(imageView);
        }else {
            // This branch does not use errorRes; the default avatar serves as both placeholder and
            // error image.
            Glide.with(context).load(url)
                    .placeholder(R.mipmap.zj_head_n_img) //占位
                    .error(R.mipmap.zj_head_n_img)//错误图标
                    .into(imageView);
        }
    }


    /**
     * Adds a space followed by one icon span to builder. Type 2 uses vipSp with a wealth icon,
     * type 5 uses nobleSp with a noble icon, and type 9 uses badgeSp with an image decoded from
     * filePath. Nothing is appended for an unmapped level without a custom path, for an empty
     * badge path, or for any other levelType.
     */
    public static void setImageSpan(Context context, int levelType, int level, String filePath, SpannableString badgeSp, SpannableString vipSp,
                                    SpannableString nobleSp, SpannableStringBuilder builder) {

        if (context == null) {
            return;
        }
        Drawable drawable = new ColorDrawable();
        if (levelType == 2) {
            // The same custom-path key and 1–30 level table as setUserLevelDrawable type 2, so a
            // custom icon replaces the bundled one in both places.
            String savePath=Preferences.getInstance().getString("ui_comment_wealth_prefix_" + level, "");
            int res = 0;
            if (level == 1) {
                res = R.mipmap.icon_vip_1;
            } else if (level == 2) {
                res = R.mipmap.icon_vip_2;
            } else if (level == 3) {
                res = R.mipmap.icon_vip_3;
            } else if (level == 4) {
                res = R.mipmap.icon_vip_4;
            } else if (level == 5) {
                res = R.mipmap.icon_vip_5;
            } else if (level == 6) {
                res = R.mipmap.icon_vip_6;
            } else if (level == 7) {
                res = R.mipmap.icon_vip_7;
            } else if (level == 8) {
                res = R.mipmap.icon_vip_8;
            } else if (level == 9) {
                res = R.mipmap.icon_vip_9;
            } else if (level == 10) {
                res = R.mipmap.icon_vip_10;
            } else if (level == 11) {
                res = R.mipmap.icon_vip_11;
            } else if (level == 12) {
                res = R.mipmap.icon_vip_12;
            } else if (level == 13) {
                res = R.mipmap.icon_vip_13;
            } else if (level == 14) {
                res = R.mipmap.icon_vip_14;
            } else if (level == 15) {
                res = R.mipmap.icon_vip_15;
            } else if (level == 16) {
                res = R.mipmap.icon_vip_16;
            } else if (level == 17) {
                res = R.mipmap.icon_vip_17;
            } else if (level == 18) {
                res = R.mipmap.icon_vip_18;
            } else if (level == 19) {
                res = R.mipmap.icon_vip_19;
            } else if (level == 20) {
                res = R.mipmap.icon_vip_20;
            }else if (level == 21) {
                res = R.mipmap.icon_vip_21;
            }else if (level == 22) {
                res = R.mipmap.icon_vip_22;
            }else if (level == 23) {
                res = R.mipmap.icon_vip_23;
            }else if (level == 24) {
                res = R.mipmap.icon_vip_24;
            }else if (level == 25) {
                res = R.mipmap.icon_vip_25;
            }else if (level == 26) {
                res = R.mipmap.icon_vip_26;
            }else if (level == 27) {
                res = R.mipmap.icon_vip_27;
            }else if (level == 28) {
                res = R.mipmap.icon_vip_28;
            }else if (level == 29) {
                res = R.mipmap.icon_vip_29;
            }else if (level == 30) {
                res = R.mipmap.icon_vip_30;
            }
            if(TextUtils.isEmpty(savePath)) {
                //自定义路径为空
                if (res == 0) return;
                drawable = ResourcesCompat.getDrawable(context.getResources(), res, null);
            }else {
                drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(savePath));
            }

            if(drawable != null){
                // The icon is forced to 40×40 pixels whatever its source size or the screen
                // density.
                drawable.setBounds(0,0,40,40);
                //ImageSpan负责将文本和图片合并
                CustomImageSpan span = new CustomImageSpan(drawable);
                //利用SpannableString设置图片、文本
                vipSp.setSpan(span,0,vipSp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                builder.append(vipSp);
            }
        }else if (levelType == 5) {
            int res = 0;
            // Uses the same noble key prefix and 1–7 table as setUserLevelDrawable type 5.
            String savePath=Preferences.getInstance().getString("ui_comment_noble_prefix_" + level, "");
            if (level == 1) {
                res = R.drawable.ic_vip_comment1;
            } else if (level == 2) {
                res = R.drawable.ic_vip_comment2;
            } else if (level == 3) {
                res = R.drawable.ic_vip_comment3;
            } else if (level == 4) {
                res = R.drawable.ic_vip_comment4;
            } else if (level == 5) {
                res = R.drawable.ic_vip_comment5;
            } else if (level == 6) {
                res = R.drawable.ic_vip_comment6;
            } else if (level == 7) {
                res = R.drawable.ic_vip_comment7;
            }
            if(TextUtils.isEmpty(savePath)) {
                //自定义路径为空
                if (res == 0) return;
                drawable = ResourcesCompat.getDrawable(context.getResources(), res, null);
            }else {
                drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(savePath));
            }

            if(drawable != null){
                drawable.setBounds(0,0,40,40);
                //ImageSpan负责将文本和图片合并
                CustomImageSpan span = new CustomImageSpan(drawable);
                //利用SpannableString设置图片、文本
                nobleSp.setSpan(span,0,nobleSp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                builder.append(nobleSp);
            }
        }else if (levelType == 9) {
            if(!TextUtils.isEmpty(filePath)) {
                //自定义路径不为空
                drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(filePath));
                // Keeps the decoded width but forces the height to 40 pixels, so the badge is
                // stretched or squashed vertically, e.g. a 90×30 image is drawn 90×40.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), 40);
                CustomImageSpan span = new CustomImageSpan(drawable);
                badgeSp.setSpan(span,0,badgeSp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                builder.append(badgeSp);
            }
        }

    }

    /**
     * Levels 1 to 7 show the bundled noble icon; any other level hides the view. Unlike
     * setUserLevelDrawable type 5, no custom path from preferences is used.
     */
    public static void setNobelLevel(ContributorUser user, ImageView imageView) {

        if(user == null || imageView == null) return;

        int res = 0;
        switch (user.getNobleLevel()) {
            case 1:
                res = R.drawable.ic_vip_comment1;
                break;
            case 2:
                res = R.drawable.ic_vip_comment2;
                break;
            case 3:
                res = R.drawable.ic_vip_comment3;
                break;
            case 4:
                res = R.drawable.ic_vip_comment4;
                break;
            case 5:
                res = R.drawable.ic_vip_comment5;
                break;
            case 6:
                res = R.drawable.ic_vip_comment6;
                break;
            case 7:
                res = R.drawable.ic_vip_comment7;
                break;
            default:
                break;
        }

        if(res != 0){
            imageView.setImageResource(res);
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
    }



    /**
     * Each string goes through Color.parseColor, which accepts forms such as "#RRGGBB" or
     * "#AARRGGBB" and throws IllegalArgumentException for anything it cannot parse. The list must
     * be non-null and is drawn left to right in list order.
     */
    public static void setGradientBackground(View view,List<String> colorList){

        if(view == null) return;

        int[] colors = new int[colorList.size()];

        for (int i = 0; i < colorList.size(); i++) {
            colors[i] = Color.parseColor(colorList.get(i));
        }

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);//渐变色的矩形
        // The corner radius is 32 raw pixels, not dp.
        gradientDrawable.setCornerRadius(32);
        view.setBackground(gradientDrawable);
    }
}
