/*
 * Shows a small popup that describes one privilege, centred across the screen just above a given
 * anchor view. The constructor inflates the layout once, wraps it in a focusable, wrap-content
 * PopupWindow and records the screen width. show then picks an image for the privilege key, sets
 * the text and places the window. For tiered privileges the image depends on authority: when
 * Preferences holds a URL under a key built from authority, Glide loads it; otherwise a bundled
 * drawable is taken from an array for that key.
 */
package com.valvivio.video.activity_new.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.Utils;

/**
 * 专属功能弹窗
 */

public class ExclusiveDialog {
    /**
     * Created in the constructor, so show and dismiss always have a window to act on.
     */
    private PopupWindow exclusiveDialog;
    /**
     * Screen width in pixels, read once in the constructor and used only to centre the popup.
     */
    private int mWidth;
    /**
     * The inflated layout. It supplies the three views below and is measured in show to place the
     * window.
     */
    private View mRootView;
    private Context context;
    ImageView ivLogo;
    TextView tvTitle, tvContent;

    public void dismiss() {
        if (exclusiveDialog!=null)
        exclusiveDialog.dismiss();
    }

    /**
     * pkey chooses the case and must not be null, because a switch on a null String throws
     * NullPointerException. An unknown key skips the switch and only sets the text and position.
     */
    public void show(View view, String pkey, String exp, String desc, int authority) {
        switch (pkey){
            case "special_image"://专属座驾
                tvTitle.setText(R.string.exclusive_car);
                tvContent.setText(R.string.special_image);
                // Indexed by authority - 3, so tiers 3 to 7 map to positions 0 to 4; for example,
                // authority 5 picks ic_vip_special_image5 and authority 7 picks the last entry.
                int[] ivImages = new int[]{R.drawable.ic_vip_special_image3, R.drawable.ic_vip_special_image4, R.drawable.ic_vip_special_image5,
                        R.drawable.ic_vip_special_image6, R.drawable.ic_vip_special_image};
                // An authority outside 3..7 leaves the switch here without touching ivLogo, so
                // ivLogo keeps whatever image an earlier show gave it.
                if (authority < 3 || authority > 7) {
                    break;
                } else {
                    // The key carries the tier, for example "noble_car_5"; an empty result falls
                    // back to the bundled drawable.
                    String carUrl = Preferences.getInstance().getString("noble_car_" + authority,"");
                    if(TextUtils.isEmpty(carUrl)){
                        ivLogo.setImageResource(ivImages[authority - 3]);
                    }else{
                        Glide.with(context).load(carUrl).into(ivLogo);
                    }
                }
                break;
            case "live_stealth"://隐身入场
                tvTitle.setText(R.string.living_stealth);
                tvContent.setText(R.string.live_stealth);
                ivLogo.setImageResource(R.drawable.ic_vip_live_stealth);
                break;
            case "join_room_tips"://入场提示
                tvTitle.setText(R.string.vip_tip);
                tvContent.setText(R.string.join_room_tips);
                ivImages = new int[]{R.drawable.ic_vip_join_room_tips3, R.drawable.ic_vip_join_room_tips4, R.drawable.ic_vip_join_room_tips5,
                        R.drawable.ic_vip_join_room_tips6, R.drawable.ic_vip_join_room_tips};
                if (authority < 3 || authority > 7) {
                    break;
                } else {
                    // Same lookup as the car case, under the approach-hint key for the tier.
                    String approachImgUrl = Preferences.getInstance().getString("noble_approach_hint_" + authority , "");
                    if(TextUtils.isEmpty(approachImgUrl)){
                        ivLogo.setImageResource(ivImages[authority - 3]);
                    }else {
                        Glide.with(context).load(approachImgUrl).into(ivLogo);
                    }
                }
                break;
            case "list_stealth"://聊天隐身
                tvTitle.setText(R.string.list_stealth);
                tvContent.setText(R.string.list_stealth_content);
                ivLogo.setImageResource(R.drawable.ic_vip_list_stealth);
                break;
            case "special_logo"://专属头像
                tvTitle.setText(R.string.exclusive_head);
                tvContent.setText(R.string.special_logo);
                // Only tiers 5 to 7 have an image here: authority 5 gives index 0 and authority 7
                // gives index 2.
                ivImages = new int[]{R.drawable.ic_vip_special_logo5, R.drawable.ic_vip_special_logo6, R.drawable.ic_vip_special_logo};
                if (authority < 5 || authority > 7) {
                    break;
                } else {
                    String headImgUrl = Preferences.getInstance().getString("noble_avatar_pop_box_" + authority , "");
                    if(TextUtils.isEmpty(headImgUrl)){
                        ivLogo.setImageResource(ivImages[authority - 5]);
                    }else {
                        Glide.with(context).load(headImgUrl).into(ivLogo);
                    }

                }
                break;
            case "open_effect"://开场特效
                tvTitle.setText(R.string.open_special);
                tvContent.setText(R.string.open_effect);
                // Seven entries indexed by authority - 1, so authority 1 gives ic_vip_open_effect1
                // and authority 7 the last entry; this case reads no stored URL.
                ivImages = new int[]{R.drawable.ic_vip_open_effect1, R.drawable.ic_vip_open_effect2, R.drawable.ic_vip_open_effect3,
                        R.drawable.ic_vip_open_effect4, R.drawable.ic_vip_open_effect5, R.drawable.ic_vip_open_effect6, R.drawable.ic_vip_open_effect};
                if (authority <= 0 || authority > 7) {
                    break;
                } else {
                    ivLogo.setImageResource(ivImages[authority - 1]);
                }
                break;
            case "special_gift"://专属礼物
                tvTitle.setText(R.string.exclusive_gift);
                tvContent.setText(R.string.special_gift);
                ivLogo.setImageResource(R.drawable.ic_vip_special_gift);
                break;
            case "comment_bg"://评论背景
                tvTitle.setText(R.string.comment_bg);
                tvContent.setText(R.string.comment_bg_content);
                // Same 3..7 range and authority - 3 index as the special image case, but the image
                // always comes from the bundled drawables.
                ivImages = new int[]{R.drawable.ic_vip_comment_bg3, R.drawable.ic_vip_comment_bg4, R.drawable.ic_vip_comment_bg5,
                        R.drawable.ic_vip_comment_bg6, R.drawable.ic_vip_comment_bg};
                if (authority < 3 || authority > 7) {
                    break;
                } else {
                    ivLogo.setImageResource(ivImages[authority - 3]);
                }
                break;
            case "gift_extra_exp"://额外经验
                tvTitle.setText(R.string.extra_exp);
                // Every occurrence of this resource string is removed from exp, and the remainder
                // is appended after a newline and "+"; exp must not be null in this case.
                String buyGift = context.getResources().getString(R.string.gift_extra_exp);
                String replace = exp.replace(buyGift,"");

                tvContent.setText(context.getResources().getString(R.string.gift_extra_exp_content) + "\n" + "+" + replace);
                ivLogo.setImageResource(R.drawable.ic_vip_gift_extra_exp);
                break;
            case "logo_tag"://头像标签
                tvContent.setText(R.string.logo_tag);
                tvTitle.setText(R.string.head_logo);
                // Covers tiers 1 to 7 through authority - 1; a URL stored under
                // "noble_head_label_" plus the tier takes precedence.
                ivImages = new int[]{R.drawable.ic_vip_logo_tag1, R.drawable.ic_vip_logo_tag2, R.drawable.ic_vip_logo_tag3, R.drawable.ic_vip_logo_tag4,
                        R.drawable.ic_vip_logo_tag5, R.drawable.ic_vip_logo_tag6, R.drawable.ic_vip_logo_tag};
                if (authority <= 0 || authority > 7) {
                    break;
                } else {
                    String headTagUrl = Preferences.getInstance().getString("noble_head_label_" + authority , "");
                    if(TextUtils.isEmpty(headTagUrl)){
                        ivLogo.setImageResource(ivImages[authority - 1]);
                    }else {
                        Glide.with(context).load(headTagUrl).into(ivLogo);
                    }

                }
                break;
            case "comment_tag"://评论标签
                tvTitle.setText(R.string.comment_tag);
                tvContent.setText(R.string.comment_tag_content);
                ivImages = new int[]{R.drawable.ic_vip_comment_tag1, R.drawable.ic_vip_comment_tag2, R.drawable.ic_vip_comment_tag3,
                        R.drawable.ic_vip_comment_tag4, R.drawable.ic_vip_comment_tag5, R.drawable.ic_vip_comment_tag6, R.drawable.ic_vip_comment_tag};
                if (authority <= 0 || authority > 7) {
                    break;
                } else {
                    // Same lookup as the head label case, under the comment-label key.
                    String headCommentUrl = Preferences.getInstance().getString("noble_comment_label_" + authority , "");
                    if(TextUtils.isEmpty(headCommentUrl)){
                        ivLogo.setImageResource(ivImages[authority - 1]);
                    }else {
                        Glide.with(context).load(headCommentUrl).into(ivLogo);
                    }

                }
                break;
            case "prevent_grab"://防抢麦
                tvTitle.setText(R.string.seat_prevention);
                tvContent.setText(R.string.prevent_grab);
                ivLogo.setImageResource(R.drawable.ic_vip_prevent_grab);
                break;
            case "prevent_kicked"://防踢
                tvTitle.setText(R.string.kick_proof);
                tvContent.setText(R.string.prevent_kicked);
                ivLogo.setImageResource(R.drawable.ic_vip_prevent_kicked);
                break;
        }
        // The text the switch set is replaced here: the popup shows desc as its content and exp as
        // its title, so only the switch's image choice remains visible.
        tvContent.setText(desc);
        tvTitle.setText(exp);
        int[] xy = new int[2];
        // The anchor's position on screen supplies the top edge used for vertical placement.
        view.getLocationOnScreen(xy);
        int[] viewWidth = Utils.getViewWidthHight(mRootView);
        int x = viewWidth[0];//内容宽度
        int y = viewWidth[1];//内容高度
        // x centres the content on the screen, and y puts the content's bottom 30 px above the
        // anchor's top. For a 1080 px screen, 600x400 content and an anchor at y 1500, the popup
        // lands at (240, 1070).
        exclusiveDialog.showAtLocation(view, Gravity.NO_GRAVITY, mWidth / 2 - (x) / 2, xy[1] - y-30);
    }

    public ExclusiveDialog(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_exclusive_privilege_layout, null);
        // -2 is WRAP_CONTENT for both width and height, and true makes the window focusable from
        // the start.
        exclusiveDialog = new PopupWindow(mRootView, -2, -2, true);
        this.context = context;

        ivLogo = (ImageView) mRootView.findViewById(R.id.privilege_iv_logo);
        tvTitle = (TextView) mRootView.findViewById(R.id.privilege_tv_title);
        tvContent = (TextView) mRootView.findViewById(R.id.privilege_tv_content);

        exclusiveDialog.setOutsideTouchable(true);
        exclusiveDialog.setFocusable(true);
        exclusiveDialog.setTouchable(true);
        mWidth = context.getResources().getDisplayMetrics().widthPixels;
    }
}
