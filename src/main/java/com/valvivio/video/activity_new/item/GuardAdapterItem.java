/*
 * Binds one guard row. The guardian type of a GuardUserEntity picks the badge image, the style of
 * the level label and a title string. Then the avatar, nickname and user level are filled in,
 * followed by either an expiry line with a recharge button or a follow checkbox. The isFromeMy
 * flag, fixed at construction, chooses between those two modes. Clicks are forwarded by row
 * position to the OnOperateListener handed in by GuardRvAdapter, and a null listener makes them do
 * nothing.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.guard.GuardUserEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;

public class GuardAdapterItem implements IAdapterViewItem<GuardUserEntity> {
    /**
     * Chooses the mode in onBindData: true shows the expiry line and recharge button, false shows
     * the follow checkbox. The constructor always overwrites this default.
     */
    private boolean isFromeMy=true;
    private Context mContext;
    /**
     * Captured once when the item is built, so a listener set on the adapter afterwards never
     * reaches this instance.
     */
    GuardRvAdapter.OnOperateListener mOnOperateListener;

    public GuardAdapterItem(Context context, boolean isFromeMy, GuardRvAdapter.OnOperateListener mOnOperateListener) {
        this.mContext = context;
        this.isFromeMy = isFromeMy;
        this.mOnOperateListener = mOnOperateListener;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<GuardUserEntity> holder) {

    }

    @Override
    public void onBindData(final CommonBaseRVHolder<GuardUserEntity> holder, final GuardUserEntity guardUserEntity, final int position) {
        TextView textView= (TextView) holder.findViewById(R.id.user_guard_level_tv);
        textView.setText(guardUserEntity.getGuardianLevel()+"");
        // Stays empty for guardian types other than 1, 2 and 3. In that case the time line carries
        // only the deadline in own mode, and nothing in follow mode.
        String title="";
        if (1 == guardUserEntity.getGuardianType()) {
            // A badge URL stored in Preferences under my_guard_level_1 overrides the bundled icon.
            // An empty or missing value falls back to ic_guard_normal1, which Glide also shows if
            // loading the URL fails. Types 2 and 3 repeat this pattern with their own key and
            // icon.
            String show_url = Preferences.getInstance().getString("my_guard_level_1", "");
            if (TextUtils.isEmpty(show_url)) {
                holder.setImage(R.id.tv_guard_list_level_image, R.drawable.ic_guard_normal1);
            } else {
                ImageView image = holder.findViewById(R.id.tv_guard_list_level_image);
                if (image != null) {
                    Glide.with(mContext).load(show_url).error(R.drawable.ic_guard_normal1).into(image);
                }
            }
            title=holder.getContext().getString(R.string.silent_guard);
            // Visibility is set again here because the fallback branch hides the label, and a view
            // bound that way earlier would otherwise stay hidden.
            textView.setVisibility(View.VISIBLE);
            textView.setBackgroundResource(R.drawable.ic_guard_normal_level);
            textView.setTextColor(holder.getContext().getResources().getColor(R.color.guard_normal));
        } else if (2 == guardUserEntity.getGuardianType()) {
            String show_url = Preferences.getInstance().getString("my_guard_level_2", "");
            if (TextUtils.isEmpty(show_url)) {
                holder.setImage(R.id.tv_guard_list_level_image, R.drawable.ic_guard_live1);
            } else {
                ImageView image = holder.findViewById(R.id.tv_guard_list_level_image);
                if (image != null) {
                    Glide.with(mContext).load(show_url).error(R.drawable.ic_guard_live1).into(image);
                }
            }
            title=holder.getContext().getString(R.string.life_guard);
            textView.setBackgroundResource(R.drawable.ic_guard_live_level);
            textView.setTextColor(holder.getContext().getResources().getColor(R.color.guard_live));
            textView.setVisibility(View.VISIBLE);
        } else if (3 == guardUserEntity.getGuardianType()) {
            String show_url = Preferences.getInstance().getString("my_guard_level_3", "");
            if (TextUtils.isEmpty(show_url)) {
                holder.setImage(R.id.tv_guard_list_level_image, R.drawable.ic_guard_love1);
            } else {
                ImageView image = holder.findViewById(R.id.tv_guard_list_level_image);
                if (image != null) {
                    Glide.with(mContext).load(show_url).error(R.drawable.ic_guard_love1).into(image);
                }
            }
            title=holder.getContext().getString(R.string.love_guard);
            textView.setBackgroundResource(R.drawable.ic_guard_love_level);
            textView.setTextColor(holder.getContext().getResources().getColor(R.color.guard_love));
            textView.setVisibility(View.VISIBLE);
        } else {
            // Any other guardian type clears the badge with resource 0 and hides the level label.
            holder.setImage(R.id.tv_guard_list_level_image, 0);
            textView.setVisibility(View.GONE);
        }

        // The placeholder avatar used by loadImage depends on the app flavor.
        if (FlavorUtils.isSupportYouShouFunction()) {
            holder.loadImage(R.id.tv_guard_list_headimg, guardUserEntity.getLogoUrl(), R.mipmap.ys_default_profile);
        } else {
            holder.loadImage(R.id.tv_guard_list_headimg, guardUserEntity.getLogoUrl(), R.mipmap.zj_head_n_img);
        }
        holder.setText(R.id.tv_guard_list_name, guardUserEntity.getNickname());

        TextView user_level_new = holder.findViewById(R.id.user_level_new_tv);
            UserUtil.setUserLevel(user_level_new, 1, guardUserEntity.getLevel());

        ImageView iv_user_guard_recharge = holder.findViewById(R.id.iv_user_guard_recharge);
        CheckBox iv_user_guard_follow = holder.findViewById(R.id.iv_user_guard_follow);

        TextView guard_time = holder.findViewById(R.id.tv_guard_list_time);
        // Own-guard mode builds the line from the title and R.string.txt_guard_deadline. For
        // example, a type 1 row shows the silent_guard string followed by the deadline text, with
        // the format slot filled by getDeadlineTime(expireTime). The same deadline string is also
        // handed to Utils.setColorBg with R.color.day.
        if (isFromeMy){
            String text=title+String.format(holder.getContext().getString(R.string.txt_guard_deadline),DateTimeUtil.getDeadlineTime(guardUserEntity.getExpireTime()));
            Utils.setColorBg(mContext,guard_time,text,new String[]{DateTimeUtil.getDeadlineTime(guardUserEntity.getExpireTime())+""},new int[]{R.color.day}, new int[]{0},new int[]{12});
            iv_user_guard_recharge.setVisibility(View.VISIBLE);
            iv_user_guard_follow.setVisibility(View.GONE);
            // position is captured at bind time and the listener is replaced on each bind, so a
            // click reports the position from the latest binding.
            iv_user_guard_recharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOperateListener!=null){
                        mOnOperateListener.onRechargeAction(position);
                    }
                }
            });
        }else {
            holder.setText(R.id.tv_guard_list_time, title);
            iv_user_guard_recharge.setVisibility(View.GONE);
            // The checkbox is hidden when the row's name equals the name of the user from
            // YZBApplication.getUser_2(), so that user's own row has no follow control.
            if (!YZBApplication.getUser_2().getName().equals(guardUserEntity.getName())){
                iv_user_guard_follow.setVisibility(View.VISIBLE);
                // The checked state is set in both branches, so it mirrors isFollowed and no state
                // from an earlier binding carries over.
                if (guardUserEntity.isFollowed()){
                    iv_user_guard_follow.setChecked(true);
                }else{
                    iv_user_guard_follow.setChecked(false);
                }
            }else{
                iv_user_guard_follow.setVisibility(View.GONE);
            }
            // CheckBox toggles its own checked state on a tap before this listener runs, and the
            // listener then reports only the bound position.
            iv_user_guard_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOperateListener!=null){
                        mOnOperateListener.onFollowAction(position);
                    }
                }
            });
        }


    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_guard_layout;
    }
}
