/*
 * Fills one recycled comment row from a NewComment. onBindViews caches the row's views once, then
 * onUpdateViews picks a rendering path by message type. Local follow and reply prompts show fixed
 * text with an action button. Gift and expression notices go through setColorBg as a two-colour
 * line. Other messages go through assembleCommentContent, which draws badges off-screen into
 * bitmaps and chains them as image spans ahead of a clickable name and content; setDataAgt may
 * then restyle the row. Because the views are reused across rows, each bind resets visibility and
 * the compound drawable first, and the last background written to rl_bg wins.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.view.comment.GuardShineView;
import com.google.gson.reflect.TypeToken;
import com.lantavel.utils.FaceConversionUtil;
import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.UUI;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.TranslateUtils;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.CustomImageSpan;

import java.util.List;

/**
 * The adapter creates one instance per row view. The view fields hold the last bound row's state
 * until the next onUpdateViews overwrites them.
 */
public class CommentAdapterItem implements AdapterItem<NewComment> {

    /**
     * Source of every string, colour and drawable lookup, and of the context passed to the
     * UserUtil helpers.
     */
    private Context mContext;
    /**
     * Receives the finished text: the plain local prompt, the setColorBg string, or the
     * badge-plus-message builder.
     */
    private TextView contentTv;
    /**
     * Off-screen drawing surface. It is filled with a title or level, drawn into a bitmap and
     * hidden again at the end of assembleCommentContent, so it is never shown as itself.
     */
    private TextView mUserLevelTv;
    /**
     * Row background. Several steps write it in turn (guard, system shape, noble, system message,
     * agt level), so their order decides what is shown.
     */
    private RelativeLayout rl_bg;
    /**
     * Single icon slot shared by the guard icon, the wealth icon and the agt animation. Each path
     * sets its own visibility.
     */
    private ImageView iv_index;
    /**
     * These three views live inside fansBg and are only seen through the bitmap drawn from fansBg.
     */
    private AppCompatTextView tvFansName;
    private AppCompatImageView icFansLevel;
    private AppCompatImageView icFansType;

    /**
     * Plays the one-off shine animation for agt levels 1 to 3.
     */
    private GuardShineView shineView;

    /**
     * Action button shown only for the local follow and local reply prompts.
     */
    private TextView localAttention;
    /**
     * Called from click handlers without a null check, so it must be set before any tap reaches a
     * row.
     */
    private OnItemViewClickListener mOnItemClickListener;
    private ViewGroup fansBg; // 粉丝牌

    /**
     * Only the context is stored here; views are bound later in onBindViews.
     */
    public CommentAdapterItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_video_comment;
    }

    /**
     * Must run before onUpdateViews, which uses every field found here.
     */
    @Override
    public void onBindViews(View root) {
        contentTv = root.findViewById(R.id.comment_content_tv);
        mUserLevelTv = root.findViewById(R.id.user_level_tv);
        rl_bg = root.findViewById(R.id.rl_bg);
        iv_index = root.findViewById(R.id.iv_index);
        tvFansName = root.findViewById(R.id.tv_fans_group_name);
        icFansLevel = root.findViewById(R.id.ic_fans_level);
        icFansType = root.findViewById(R.id.ic_fans_type);
        fansBg = root.findViewById(R.id.fans_layout);
        localAttention = root.findViewById(R.id.local_attention);

        shineView = root.findViewById(R.id.view_guard_shine);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(final NewComment model, int position) {
        // The row is hidden only when both text fields are empty. TYPE_INTO_TIPS is exempt because
        // its content is filled in at bind time below.
        if (TextUtils.isEmpty(model.getContent()) && TextUtils.isEmpty(model.getCustomContent()) && model.getType() != NewComment.TYPE_INTO_TIPS) {
            rl_bg.setVisibility(View.GONE);
            iv_index.setVisibility(View.GONE);
        } else {
            rl_bg.setVisibility(View.VISIBLE);
            iv_index.setVisibility(View.VISIBLE);
            // Reset on every bind so a recycled row that last showed a prompt does not keep the
            // button.
            localAttention.setVisibility(View.GONE);
            String userRemark = "";
            userRemark = model.getNickname();
            // Stealth senders are shown under the mystery_man string. Later code compares
            // finalUserName with that same string to suppress badges, wealth icons and agt
            // styling.
            if (model.isLiveStealth()) {
                userRemark = mContext.getResources().getString(R.string.mystery_man);
            }
            final String finalUserName = userRemark;
            // Only the red-pack branch sets a drawable, so it is cleared here for every other row.
            contentTv.setCompoundDrawables(null, null, null, null);
            if (model.getType() == NewComment.TYPE_INTO_TIPS) {
                // Writes the join text into the model itself. Rebinding the same model then finds
                // the same content again.
                model.setContent(mContext.getString(R.string.user_join1));
                assembleCommentContent(model, contentTv, finalUserName);
            } else if (model.getType() == NewComment.TYPE_LOCAL_ATTENTION) {
                // The follow prompt ignores the sender entirely and always shows a fixed message,
                // with a gradient background and a follow button.
                localAttention.setVisibility(View.VISIBLE);
                rl_bg.setBackground(mContext.getResources().getDrawable(R.drawable.local_attention_gradient));
                contentTv.setText(mContext.getString(R.string.local_attention_msg));
                contentTv.setTextColor(mContext.getResources().getColor(R.color.white));
                contentTv.setOnClickListener(null);
                iv_index.setVisibility(View.GONE);
                localAttention.setTextColor(mContext.getResources().getColor(R.color.attention_color));
                localAttention.setText(mContext.getString(R.string.follow));
                localAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onAttentionClick(view, model);
                    }
                });
            } else if (model.getType() == NewComment.TYPE_LOCAL_REPLY) {
                // Same layout as the follow prompt, with reply strings and colours. It also
                // reports taps through onAttentionClick.
                localAttention.setVisibility(View.VISIBLE);
                rl_bg.setBackground(mContext.getResources().getDrawable(R.drawable.local_reply_gradient));
                contentTv.setText(mContext.getString(R.string.local_reply_msg));
                contentTv.setTextColor(mContext.getResources().getColor(R.color.white));
                contentTv.setOnClickListener(null);
                iv_index.setVisibility(View.GONE);
                localAttention.setTextColor(mContext.getResources().getColor(R.color.reply_color));
                localAttention.setText(mContext.getString(R.string.reply));
                localAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onAttentionClick(view, model);
                    }
                });
            } else if (model.getType() == NewComment.TYPE_INTO_GIFT ||
                    model.getType() == NewComment.TYPE_GAME ||
                    model.getType() == NewComment.TYPE_LOCAL_ATTENTION ||
                    model.getType() == NewComment.TYPE_LOCAL_REPLY ||
                    model.getType() == 12 ||
                    model.getType() == NewComment.TYPE_INTO_EXPRESSION) {
                // 普通礼物提示
                if (model.getType() == NewComment.TYPE_INTO_EXPRESSION) {
                    // The first format argument is an empty string because setColorBg puts the
                    // name in front of the whole message itself.
                    setColorBg(contentTv, finalUserName, mContext.getString(R.string.watching_user_send_expression, "", model.getContent()), R.color.text_comment_sys_tip_color, false);
                } else {
                    if (!TextUtils.isEmpty(model.getCustomContent())) {
                        // With isCustomMsg true the text is the custom message alone. The name
                        // passed here only sets how many leading characters get the name colour,
                        // and it is empty unless the gift is a mystery gift.
                        setColorBg(contentTv, model.isMysteryGift() ? finalUserName : "", model.getCustomContent(), R.color.colorRed1, true);
                    } else {
                        String gift_name = model.getContent();
                        if (gift_name != null && gift_name.contains("x")) {
                            // Uses the last 'x' so names that contain an earlier one survive. For
                            // "Fox x2" the index is 4, giving "Fox " and "2", and the result is
                            // the translated "Fox " plus "x2".
                            int xIndex = gift_name.lastIndexOf("x");
                            String[] gift = {gift_name.substring(0, xIndex), gift_name.substring(xIndex + 1)};
                            try {
                                // Splits at the last 'x' and normalises the count, so "Rose x 3"
                                // becomes the translated "Rose " plus "x3". A count that does not
                                // parse is appended as written.
                                int giftNum = Integer.parseInt(gift[1].trim());
                                gift_name = TranslateUtils.getTraslateVal(gift[0]) + "x" + giftNum;
                            } catch (Exception e) {
                                gift_name = TranslateUtils.getTraslateVal(gift[0]) + "x" + gift[1];
                            }
                        }
                        // Logs the final gift text before formatting.
                        Logger.e("gift_name is", gift_name);
                        // Gift notices use colorRed1 for the message and the yellow name colour
                        // from setColorBg.
                        setColorBg(contentTv, finalUserName, mContext.getString(R.string.watching_user_send_gift, "", gift_name), R.color.colorRed1, false);
                    }
                }
                // Gift and expression rows are not clickable and never show the index icon.
                contentTv.setOnClickListener(null);
                iv_index.setVisibility(View.GONE);
            } else {
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set to its minimum size before it is attached at the end of the text.
                if (model.getType() == NewComment.TYPE_INTO_RED_PACK) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_red_pack_received);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    contentTv.setCompoundDrawables(null, null, drawable, null);
                }
                // assembleCommentContent runs first so that setDataAgt, when it matches, can
                // override the background it chose.
                assembleCommentContent(model, contentTv, finalUserName);
                // Compares against the stealth name, so hidden senders never get agt styling.
                if (!finalUserName.equals(mContext.getResources().getString(R.string.mystery_man)))
                    setDataAgt(model);
            }
        }
    }

    /**
     * Levels 1 to 3 each pick a background and an animated image. Any positive value makes
     * iv_index visible, but values above 3 leave the icon and background from
     * assembleCommentContent in place.
     */
    public void setDataAgt(NewComment model) {
        if (model.agt > 0) {
            iv_index.setVisibility(View.VISIBLE);
        }
        switch (model.agt) {
            case 1:
                rl_bg.setBackgroundResource(R.drawable.bg_item_comment_momo);
                // Glide loads the animated drawable resource into the shared icon slot, replacing
                // any guard or wealth icon.
                Glide.with(iv_index.getContext()).load(R.drawable.item_gif_comment_update_momo).into(iv_index);
                // The flag is cleared after the first play, so rebinding the same model while
                // scrolling does not replay the shine.
                if (model.isShineAnimEnable()) {
                    shineView.setViewVisibleAndStartAnimation();
                    model.setShineAnimEnable(false);
                }
                break;
            case 2:
                rl_bg.setBackgroundResource(R.drawable.bg_item_comment_one_life);
                Glide.with(iv_index.getContext()).load(R.drawable.item_gif_comment_update_one_life).into(iv_index);
                if (model.isShineAnimEnable()) {
                    shineView.setViewVisibleAndStartAnimation();
                    model.setShineAnimEnable(false);
                }
                break;
            case 3:
                rl_bg.setBackgroundResource(R.drawable.bg_item_comment_true_love);
                Glide.with(iv_index.getContext()).load(R.drawable.item_gif_comment_update_true_love).into(iv_index);
                if (model.isShineAnimEnable()) {
                    shineView.setViewVisibleAndStartAnimation();
                    model.setShineAnimEnable(false);
                }
                break;
        }
    }

    /**
     * Builds one string and colours it in two spans: name colour from 0 to userName.length(), then
     * colorId to the end. For userName "Ann" and message " sent Rose", characters 0 to 3 are
     * yellow and the rest use colorId. Only a missing resource is caught.
     */
    private void setColorBg(TextView contentTv, String userName, String message, int colorId, boolean isCustomMsg) {
        try {
            SpannableString msp = new SpannableString(isCustomMsg ? message : userName + message);
            // The emoticon conversion runs on the same SpannableString before the colour spans are
            // added.
            FaceConversionUtil.getInstace().getExpressionString(mContext, msp);
            msp.setSpan(new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.text_comment_yellow_color)), // 昵称的
                    0, userName.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(
                            mContext.getResources().getColor(colorId)), // 消息
                    userName.length(), msp.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setText(msp);
            // Every setColorBg row gets the system background, whatever the previous bind left.
            rl_bg.setBackgroundResource(R.drawable.shape_system_bg);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Store the listener before the list shows any clickable rows; every click path dereferences
     * it.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * onNameClick comes from the name span, onContentClick and onSystemContentClick from the
     * content span, and onAttentionClick from the local prompt button.
     */
    public interface OnItemViewClickListener {
        void onNameClick(View view, NewComment model);

        void onContentClick(View view, NewComment model);

        void onSystemContentClick(View view, NewComment model);

        void onAttentionClick(View view, NewComment model);
    }

    /**
     * Maps the level into six bands. For example, 12 falls in 11 to 15 and shows ic_wealth5.
     * Levels below 3 or above 30 match no band and leave the icon cleared.
     */
    private void setWealth(NewComment model) {
        // Clears the recycled icon first so an unmatched level shows nothing, not the previous
        // row's image.
        iv_index.setImageResource(0);
        if (model.getVip_level() >= 3 && model.getVip_level() <= 5) {
            iv_index.setImageResource(R.drawable.ic_wealth3);
        } else if (model.getVip_level() >= 6 && model.getVip_level() <= 10) {
            iv_index.setImageResource(R.drawable.ic_wealth4);
        } else if (model.getVip_level() >= 11 && model.getVip_level() <= 15) {
            iv_index.setImageResource(R.drawable.ic_wealth5);
        } else if (model.getVip_level() >= 16 && model.getVip_level() <= 20) {
            iv_index.setImageResource(R.drawable.ic_wealth6);
        } else if (model.getVip_level() >= 21 && model.getVip_level() <= 25) {
            iv_index.setImageResource(R.drawable.ic_wealth7);
        } else if (model.getVip_level() >= 26 && model.getVip_level() <= 30) {
            iv_index.setImageResource(R.drawable.ic_wealth8);
        }
    }

    /**
     * Builds the badge chain and then the name-and-content text. Badges are appended in order:
     * title, level, vip, uui badge, noble, fans. Backgrounds are then chosen by precedence: guard
     * or system shape, then noble unless guarded, then the system-message override. Any exception
     * is printed and leaves the row as far as it got.
     */
    private void assembleCommentContent(final NewComment model,
                                        TextView contentTv, String finalUserName) {
        try {
            String name = "";
            // System-secretary messages always use the raw nickname, even for a stealth flag.
            if (NewComment.NAME_SYSTEM_SECRETARY.equals(model.getName())) {
                name += model.getNickname();
            } else {
                name += finalUserName;
            }
            String fullName = null;
            String content = null;
            // Empty content ends here with a translucent background. Text, spans and the hiding of
            // mUserLevelTv below are all skipped.
            if (TextUtils.isEmpty(model.getContent())) {
                rl_bg.setBackgroundColor(mContext.getResources().getColor(R.color.translucent));
                iv_index.setVisibility(View.GONE);
                return;
            } else {
                contentTv.setTextColor(mContext.getResources().getColor(R.color.text_common));
            }

            // A reply is shown as "@" + remark + ":" + content. The literal string "null" counts
            // as no reply.
            if (!TextUtils.isEmpty(model.getReply_nickname()) && !"null".equals(model.getReply_nickname())) {
                content = model.getContent();
                content = "@" + (UserUtil.getUserRemark(mContext, model.getReply_name(), model.getReply_nickname())) + ":" + content;
            } else {
                content = model.getContent();
                // Drops a leading mention when there is no reply target. The pattern is greedy, so
                // "@Ann:hi:yo" loses everything through the last colon and becomes "yo".
                content = content.replaceFirst("@.*:", "");
            }
            if (NewComment.NAME_SYSTEM_SECRETARY.equals(model.getName())) {
                if (model.getContent().indexOf(":::::") != -1) {
                    // Secretary messages carrying the ":::::" separator show only the part before
                    // it. The content span later underlines them.
                    fullName = model.getContent().split(":::::")[0];
                }
            }
            // 昵称 + 空格 + 消息内容
            String text;
            // The single space sits inside the content span. For name "Ann" and content "hi", text
            // is "Ann hi", the name span covers 0 to 3 and the content span covers 3 to 6.
            if (fullName != null) {
                text = name + " " + fullName;
            } else {
                text = name + " " + content;
            }

            SpannableStringBuilder builder = new SpannableStringBuilder();

            // Each placeholder gets an image span over its whole length, so its characters only
            // give the span a range to cover.
            SpannableString monLevelStr = new SpannableString("lv ");
            SpannableString vipLevelStr = new SpannableString("vlv ");
            SpannableString noblevelStr = new SpannableString("nl ");
            SpannableString displayLevelStr = new SpannableString("tl");
            SpannableString badgeLevelStr = new SpannableString("badge");
            SpannableString fansLevelStr = new SpannableString("fa");

            // 是否为守护消息
            boolean isGuardMessage = false;
            // Guard styling applies only to ordinary comments (type 0) from non-special,
            // non-stealthed senders. isGuardMessage then keeps the noble background from replacing
            // the guard one.
            if (model.getType() == 0 && model.getGt() > 0 && !(NewComment.NAME_SYSTEM_SECRETARY.equals(model.getName())) && !(NewComment.NAME_SYSTEM_FOLLOW.equals(model.getName())) && !(NewComment.NAME_KICK_OUT.equals(model.getName())) && !finalUserName.equals(mContext.getResources().getString(R.string.mystery_man))) {
                // 守护
                rl_bg.setBackgroundResource(R.drawable.shape_guard_comment_bg);
                // Set only inside the guard branch. It stops the noble switch below from replacing
                // the guard background.
                isGuardMessage = true;
                // The built-in icon is shown first, then replaced through Glide when a URL is
                // stored. The colour preference holds a JSON list of colour strings. When it is
                // empty or parses to nothing, shape_guard_comment_bg stays.
                if (model.getGt() == 2) {
                    iv_index.setVisibility(View.VISIBLE);
                    iv_index.setImageResource(R.drawable.icon_guard_small_2);
                    String picUrl = Preferences.getInstance().getString("ui_comment_guard_icon_2", "");
                    if (TextUtils.isEmpty(picUrl)) {
                        iv_index.setImageResource(R.drawable.icon_guard_small_2);
                    } else {
                        Glide.with(iv_index.getContext()).load(picUrl).into(iv_index);
                    }
                    String jsonStrings = Preferences.getInstance().getString("ui_comment_guard_bg_color_2", "");
                    if (!TextUtils.isEmpty(jsonStrings)) {
                        List<String> stringList = GsonUtil.fromJson(jsonStrings, new TypeToken<List<String>>() {
                        }.getType());
                        if (stringList != null && !stringList.isEmpty()) {
                            UserUtil.setGradientBackground(rl_bg, stringList);
                        }
                    }

                } else if (model.getGt() == 3) {
                    iv_index.setVisibility(View.VISIBLE);
                    String picUrl = Preferences.getInstance().getString("ui_comment_guard_icon_3", "");
                    if (TextUtils.isEmpty(picUrl)) {
                        iv_index.setImageResource(R.drawable.icon_guard_small_3);
                    } else {
                        Glide.with(iv_index.getContext()).load(picUrl).into(iv_index);
                    }
                    String jsonStrings = Preferences.getInstance().getString("ui_comment_guard_bg_color_3", "");
                    if (!TextUtils.isEmpty(jsonStrings)) {
                        List<String> stringList = GsonUtil.fromJson(jsonStrings, new TypeToken<List<String>>() {
                        }.getType());
                        if (stringList != null && !stringList.isEmpty()) {
                            UserUtil.setGradientBackground(rl_bg, stringList);
                        }
                    }
                } else {
                    // Any other guard level falls back to the wealth icon, shown only for vip
                    // levels above 2.
                    if (model.getVip_level() > 2) {
                        setWealth(model);
                        iv_index.setVisibility(View.VISIBLE);
                    } else {
                        iv_index.setVisibility(View.GONE);
                    }
                }
            } else {
                // Non-guard rows get the wealth icon unless the sender is hidden. The system
                // background set below may still be replaced by the noble switch.
                if (model.getVip_level() > 2 && !finalUserName.equals(mContext.getResources().getString(R.string.mystery_man))) {
                    setWealth(model);
                    iv_index.setVisibility(View.VISIBLE);
                } else {
                    iv_index.setVisibility(View.GONE);
                }

                rl_bg.setBackgroundResource(R.drawable.shape_system_bg);
            }


            // Draws the title into a bitmap. The title is set on mUserLevelTv with a background
            // from model.getTc(), and the view is measured, laid out at that size, drawn onto an
            // ARGB canvas and wrapped as a drawable for the image span.
            if (!TextUtils.isEmpty(model.getTn()) && !finalUserName.equals(mContext.getResources().getString(R.string.mystery_man))) {
                mUserLevelTv.setBackground(UserUtil.getUserTitleDrawable(mContext, model.getTc()));
                mUserLevelTv.setText(model.getTn());
                mUserLevelTv.setGravity(Gravity.CENTER);
                // measure(0, 0) passes a zero, unspecified spec in both directions, so the view
                // takes its wrap-content size.
                mUserLevelTv.measure(0, 0);

                Bitmap b = Bitmap.createBitmap(mUserLevelTv.getMeasuredWidth(), mUserLevelTv.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                mUserLevelTv.layout(0, 0, mUserLevelTv.getMeasuredWidth(), mUserLevelTv.getMeasuredHeight());
                mUserLevelTv.draw(c);
                Drawable drawable = new BitmapDrawable(null, b);
                // getWidth and getHeight are read after the layout call above, so they equal the
                // measured size of the bitmap.
                drawable.setBounds(0, 0, mUserLevelTv.getWidth(), mUserLevelTv.getHeight());
                displayLevelStr.setSpan(new CustomImageSpan(drawable), 0, displayLevelStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.append(" ");
                builder.append(displayLevelStr);
            }

            // Reuses mUserLevelTv for the level badge. This is only valid because the title has
            // already been copied into its own bitmap.
            if (model.getLevel() > 0 && !finalUserName.equals(mContext.getResources().getString(R.string.mystery_man))) {
                UserUtil.setUserLevel(mUserLevelTv, 1, model.getLevel());
                mUserLevelTv.setGravity(Gravity.CENTER);
                mUserLevelTv.measure(0, 0);

                Bitmap b = Bitmap.createBitmap(mUserLevelTv.getMeasuredWidth(), mUserLevelTv.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                mUserLevelTv.layout(0, 0, mUserLevelTv.getMeasuredWidth(), mUserLevelTv.getMeasuredHeight());
                mUserLevelTv.draw(c);
                Drawable drawable = new BitmapDrawable(null, b);
                drawable.setBounds(0, 0, mUserLevelTv.getWidth(), mUserLevelTv.getHeight());
                monLevelStr.setSpan(new CustomImageSpan(drawable), 0, monLevelStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.append(" ");
                builder.append(monLevelStr);
            }

            // Nothing is appended to builder here directly. The builder and the shared placeholder
            // strings are handed to UserUtil.setImageSpan.
            if (model.getVip_level() > 0 && !finalUserName.equals(mContext.getResources().getString(R.string.mystery_man))) {
                int vipLevel = model.getVip_level();
                UserUtil.setImageSpan(mContext, 2, vipLevel, null, badgeLevelStr, vipLevelStr, noblevelStr, builder);

            }

            // Only the first entry with t == 2 is used. Its badge URL comes from preferences keyed
            // by level, so l == 7 reads "badge_comment_7".
            List<UUI> uuis = model.uui;
            if (uuis != null && !uuis.isEmpty() && !finalUserName.equals(mContext.getResources().getString(R.string.mystery_man))) {
                for (int i = 0; i < uuis.size(); i++) {
                    if (uuis.get(i).t == 2) {
                        String badgeUrl = Preferences.getInstance().getString("badge_comment_" + uuis.get(i).l);
                        int vipLevel = model.getVip_level();
                        UserUtil.setImageSpan(mContext, 9, vipLevel, badgeUrl, badgeLevelStr, vipLevelStr, noblevelStr, builder);
                        break;
                    }
                }
            }

            if (model.getNoble_level() > 0 && !finalUserName.equals(mContext.getResources().getString(R.string.mystery_man))) {
                int nobleLevel = model.getNoble_level();
                UserUtil.setImageSpan(mContext, 5, nobleLevel, null, badgeLevelStr, vipLevelStr, noblevelStr, builder);

            }

            // Noble levels 3 to 7 each read a JSON colour list and fall back to their own shape
            // when the list is missing or empty. Other levels keep the background chosen above.
            if (!isGuardMessage && !finalUserName.equals(mContext.getResources().getString(R.string.mystery_man))) {
                //贵族
                switch (model.getNoble_level()) {
                    case 3:
                        String nobleColor = Preferences.getInstance().getString("ui_comment_noble_bg_color_3", "");
                        if (TextUtils.isEmpty(nobleColor)) {
                            rl_bg.setBackgroundResource(R.drawable.shape_noble_bg3);
                        } else {
                            List<String> stringList = GsonUtil.fromJson(nobleColor, new TypeToken<List<String>>() {
                            }.getType());
                            if (stringList != null && !stringList.isEmpty()) {
                                UserUtil.setGradientBackground(rl_bg, stringList);
                            } else {
                                rl_bg.setBackgroundResource(R.drawable.shape_noble_bg3);
                            }
                        }
                        break;
                    case 4:
                        String nobleColor4 = Preferences.getInstance().getString("ui_comment_noble_bg_color_4", "");
                        if (TextUtils.isEmpty(nobleColor4)) {
                            rl_bg.setBackgroundResource(R.drawable.shape_noble_bg4);
                        } else {
                            List<String> stringList = GsonUtil.fromJson(nobleColor4, new TypeToken<List<String>>() {
                            }.getType());
                            if (stringList != null && !stringList.isEmpty()) {
                                UserUtil.setGradientBackground(rl_bg, stringList);
                            } else {
                                rl_bg.setBackgroundResource(R.drawable.shape_noble_bg4);
                            }
                        }
                        break;
                    case 5:
                        String nobleColor5 = Preferences.getInstance().getString("ui_comment_noble_bg_color_5", "");
                        if (TextUtils.isEmpty(nobleColor5)) {
                            rl_bg.setBackgroundResource(R.drawable.shape_noble_bg5);
                        } else {
                            List<String> stringList = GsonUtil.fromJson(nobleColor5, new TypeToken<List<String>>() {
                            }.getType());
                            if (stringList != null && !stringList.isEmpty()) {
                                UserUtil.setGradientBackground(rl_bg, stringList);
                            } else {
                                rl_bg.setBackgroundResource(R.drawable.shape_noble_bg5);
                            }
                        }
                        break;
                    case 6:
                        String nobleColor6 = Preferences.getInstance().getString("ui_comment_noble_bg_color_6", "");
                        if (TextUtils.isEmpty(nobleColor6)) {
                            rl_bg.setBackgroundResource(R.drawable.shape_noble_bg6);
                        } else {
                            List<String> stringList = GsonUtil.fromJson(nobleColor6, new TypeToken<List<String>>() {
                            }.getType());
                            if (stringList != null && !stringList.isEmpty()) {
                                UserUtil.setGradientBackground(rl_bg, stringList);
                            } else {
                                rl_bg.setBackgroundResource(R.drawable.shape_noble_bg6);
                            }
                        }
                        break;
                    case 7:
                        String nobleColor7 = Preferences.getInstance().getString("ui_comment_noble_bg_color_7", "");
                        if (TextUtils.isEmpty(nobleColor7)) {
                            rl_bg.setBackgroundResource(R.drawable.shape_noble_bg7);
                        } else {
                            List<String> stringList = GsonUtil.fromJson(nobleColor7, new TypeToken<List<String>>() {
                            }.getType());
                            if (stringList != null && !stringList.isEmpty()) {
                                UserUtil.setGradientBackground(rl_bg, stringList);
                            } else {
                                rl_bg.setBackgroundResource(R.drawable.shape_noble_bg7);
                            }
                        }
                        break;
                }
            }

            // The fans badge needs content, a positive fgt and a fan-group name. It is also
            // skipped when name equals the fixed literal, for kick-out and follow senders, and for
            // hidden senders.
            if (!TextUtils.isEmpty(model.getContent())) {
                // 粉丝牌
                if (model.getFgt() > 0 && !TextUtils.isEmpty(model.getAnchorFansName())) {
                    if (!name.equals("\u7cfb\u7edf\u6d88\u606f") && !(NewComment.NAME_KICK_OUT.equals(model.getName())) && !(NewComment.NAME_SYSTEM_FOLLOW.equals(model.getName())) && !finalUserName.equals(mContext.getResources().getString(R.string.mystery_man))) {
                        UserUtil.showFansTypeLevel(model.getAnchorFanLevel(), icFansLevel);
                        UserUtil.showFansTypeBg(model.getFgt(), icFansType, fansBg);
                        tvFansName.setText(model.getAnchorFansName());

                        // Same off-screen render as the title, applied to the whole fans layout so
                        // its icon, level and name become one image.
                        fansBg.measure(0, 0);
                        Bitmap b = Bitmap.createBitmap(fansBg.getMeasuredWidth(), fansBg.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                        Canvas c = new Canvas(b);
                        fansBg.layout(0, 0, fansBg.getMeasuredWidth(), fansBg.getMeasuredHeight());
                        fansBg.draw(c);
                        Drawable drawable = new BitmapDrawable(null, b);
                        drawable.setBounds(0, 0, fansBg.getWidth(), fansBg.getHeight());
                        fansLevelStr.setSpan(new CustomImageSpan(drawable), 0, fansLevelStr.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(" ");
                        builder.append(fansLevelStr);
                    }
                }
            }

            // Copied into a final local so the content span's click and draw code can read it.
            final String userName = name;
            SpannableString msp = new SpannableString(text);
            FaceConversionUtil.getInstace().getExpressionString(mContext, msp);
            // The first matching check picks the name colour. Types matching no branch keep the
            // paint colour set by super.updateDrawState, and the underline is always removed.
            msp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mOnItemClickListener.onNameClick(widget, model);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    if (NewComment.NAME_SYSTEM_SECRETARY.equals(model.getName()) || (NewComment.TYPE_INTO_RED_PACK == model.getType()) || (model.getType() == NewComment.TYPE_GAME) || (model.getType() == NewComment.TYPE_GAME_WINNING)) {
                        ds.setColor(mContext.getResources().getColor(R.color.system_color));
                    } else if (NewComment.NAME_SYSTEM_FOLLOW.equals(model.getName())) {
                        ds.setColor(mContext.getResources().getColor(R.color.text_comment_yellow_color));
                    } else if (NewComment.NAME_KICK_OUT.equals(model.getName())) {
                        ds.setColor(mContext.getResources().getColor(R.color.text_color_kick_out));
                    } else if (model.getType() == 0) {
                        ds.setColor(mContext.getResources().getColor(R.color.text_comment_user_name_color));
                    } else if (model.getType() == NewComment.TYPE_INTO_TIPS) {
                        ds.setColor(mContext.getResources().getColor(R.color.comment_guard_bg));
                    }

                    ds.setUnderlineText(false);
                }
            }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Spans from the end of the name to the end, including the separating space. Taps on
            // follow and kick-out messages are ignored, and secretary messages go to
            // onSystemContentClick.
            msp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (NewComment.NAME_SYSTEM_FOLLOW.equals(model.getName()) || NewComment.NAME_KICK_OUT.equals(model.getName())) {
                        return;
                    }
                    if (NewComment.NAME_SYSTEM_SECRETARY.equals(model.getName())) {
                        mOnItemClickListener.onSystemContentClick(view, model);
                    } else {
                        mOnItemClickListener.onContentClick(view, model);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    if (NewComment.NAME_SYSTEM_FOLLOW.equals(model.getName())) {
                        ds.setColor(mContext.getResources().getColor(
                                R.color.text_comment_yellow_color));
                    } else if (NewComment.NAME_KICK_OUT.equals(model.getName())) {
                        ds.setColor(mContext.getResources().getColor(
                                R.color.text_color_kick_out));
                    } else if (mContext.getString(R.string.system_message).equals(userName)) {
                        ds.setColor(mContext.getResources().getColor(
                                R.color.system_color));
                    } else if (model.getType() == NewComment.TYPE_INTO_TIPS) {
                        ds.setColor(mContext.getResources().getColor(R.color.white_alpha_per_80));
                    } else {
                        ds.setColor(mContext.getResources().getColor(R.color.white));
                    }

                    // Underlines only secretary messages that carry the ":::::" separator, the
                    // same ones cut to fullName above.
                    if (NewComment.NAME_SYSTEM_SECRETARY.equals(model.getName())) {
                        if (model.getContent().indexOf(":::::") != -1) {
                            ds.setUnderlineText(true);
                        } else {
                            ds.setUnderlineText(false);
                        }
                    } else {
                        ds.setUnderlineText(false);
                    }
                }
            }, name.length(), msp.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A system-message name forces the system background last, overriding any noble
            // gradient set above.
            if (mContext.getString(R.string.system_message).equals(name)) {
                rl_bg.setBackgroundResource(R.drawable.shape_system_bg);
            }
            // LinkMovementMethod is what delivers taps on the text to the two ClickableSpans.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());

            // Appended after all badges, so the images always come before the name.
            builder.append(msp);
            contentTv.setText(builder);
            // Hides the scratch view again; it was only needed as a drawing surface for the badge
            // bitmaps.
            mUserLevelTv.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
