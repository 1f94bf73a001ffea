/*
 * Binds one guard entry of a RecyclerView list: the guard level badge, guard-type icon and name,
 * avatar, nickname and user level. It then shows either a deadline line with a recharge button or
 * a follow toggle. The isFromMy flag, fixed for each instance, decides which of those two trailing
 * layouts is used. Clicks are not handled here; they are passed with the bound position to the
 * OnOperateListener supplied at construction. getLayoutRes supplies the row layout and onBindData
 * fills it, while onBindView does nothing.
 */
package com.valvivio.video.adapter.item;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.UserGuardListRvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.guard.GuardUserInfoEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.UserUtil;

public class UserGuardListAdapterItem implements IAdapterViewItem<GuardUserInfoEntity> {
    /**
     * Receives recharge and follow clicks. It may be null, in which case clicks are ignored.
     */
    private UserGuardListRvAdapter.OnOperateListener mOnOperateListener;
    /**
     * When true, rows show the guard deadline and a recharge button; otherwise they show a follow
     * toggle.
     */
    private boolean isFromMy;

    public UserGuardListAdapterItem(boolean isFromMy, UserGuardListRvAdapter.OnOperateListener listener) {
        this.isFromMy = isFromMy;
        mOnOperateListener = listener;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<GuardUserInfoEntity> holder) {
    }

    /**
     * Every branch sets each view it touches on every bind, because rows are recycled and must not
     * keep a previous entry's state.
     */
    @Override
    public void onBindData(CommonBaseRVHolder<GuardUserInfoEntity> holder, GuardUserInfoEntity data, final int position) {
        TextView leve_level = holder.findViewById(R.id.user_guard_level_tv);
        int guardian_level=data.getGuardian_level();
        // Concatenating with an empty string turns the int into text; TextView.setText(int) would
        // treat the number as a string resource id.
        leve_level.setText(guardian_level+"");
        String guardName = "";
        // Guardian type 1, 2 and 3 each pick their own list icon, guard name, badge background and
        // text colour. Note that type 2 uses icon 3 and type 3 uses icon 2.
        if (1 == data.getGuardian_type()) {
            holder.setImage(R.id.tv_guard_list_level_image, R.drawable.icon_user_guard_list_1);
            guardName = holder.getContext().getString(R.string.silent_guard);
            leve_level.setVisibility(View.VISIBLE);
            leve_level.setBackgroundResource(R.drawable.ic_guard_normal_level);
            leve_level.setTextColor(holder.getContext().getResources().getColor(R.color.guard_normal));
        } else if (2 == data.getGuardian_type()) {
            holder.setImage(R.id.tv_guard_list_level_image, R.drawable.icon_user_guard_list_3);
            guardName = holder.getContext().getString(R.string.life_guard);
            leve_level.setBackgroundResource(R.drawable.ic_guard_live_level);
            leve_level.setTextColor(holder.getContext().getResources().getColor(R.color.guard_live));
            leve_level.setVisibility(View.VISIBLE);
        } else if (3 == data.getGuardian_type()) {
            holder.setImage(R.id.tv_guard_list_level_image, R.drawable.icon_user_guard_list_2);
            guardName = holder.getContext().getString(R.string.love_guard);
            leve_level.setBackgroundResource(R.drawable.ic_guard_love_level);
            leve_level.setTextColor(holder.getContext().getResources().getColor(R.color.guard_love));
            leve_level.setVisibility(View.VISIBLE);
        } else {
            // For any other type the badge is hidden and guardName stays empty. For example, type
            // 0 in the non-owner layout leaves the time line blank.
            holder.setImage(R.id.tv_guard_list_level_image, 0);
            leve_level.setVisibility(View.GONE);
        }

        // The flavor decides which default avatar is shown while the logo URL loads or when it is
        // missing.
        if (FlavorUtils.isSupportYouShouFunction()) {
            holder.loadImage(R.id.tv_guard_list_headimg, data.getLogourl(), R.mipmap.ys_default_profile);
        } else {
            holder.loadImage(R.id.tv_guard_list_headimg, data.getLogourl(), R.mipmap.zj_head_n_img);
        }
        holder.setText(R.id.tv_guard_list_name, data.getNickname());
        TextView levelView = holder.findViewById(R.id.user_level_new_tv);

        UserUtil.setUserLevel(levelView, 1, data.getLevel());

        ImageView rechargeIv = holder.findViewById(R.id.iv_user_guard_recharge);
        CheckedTextView followTv = holder.findViewById(R.id.iv_user_guard_follow);
        if (isFromMy) {
            // The guard name is prefixed directly to the formatted deadline built from
            // expire_time, with no separator added here.
            holder.setText(R.id.tv_guard_list_time, guardName + String.format(holder.getContext().getString(R.string.txt_guard_deadline), DateTimeUtil.getDeadlineTime(data.getExpire_time())));
            rechargeIv.setVisibility(View.VISIBLE);
            followTv.setVisibility(View.GONE);
            // The listener is set again on every bind so that the recycled button reports the
            // position of the row it now shows.
            rechargeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnOperateListener) {
                        // position is the value captured when this row was bound; it is not
                        // re-read at click time.
                        mOnOperateListener.onRechargeAction(position);
                    }
                }
            });
        } else {
            holder.setText(R.id.tv_guard_list_time, guardName);
            rechargeIv.setVisibility(View.GONE);
            // The follow toggle is hidden on the row whose name matches the current user's name,
            // so users cannot follow themselves. Otherwise is_followed equal to 1 checks it and
            // any other value unchecks it.
            if (!YZBApplication.getUser_2().getName().equals(data.getName())) {
                followTv.setVisibility(View.VISIBLE);
                if (1 == data.getIs_followed()) {
                    followTv.setChecked(true);
                } else {
                    followTv.setChecked(false);
                }
            } else {
                followTv.setVisibility(View.GONE);
            }
            followTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnOperateListener) {
                        mOnOperateListener.onFollowAction(position);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_guard_list_layout;
    }
}
