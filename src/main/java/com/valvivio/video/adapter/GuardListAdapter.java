/*
 * Shows guard entries as RecyclerView rows with avatar, name, expiry text, guardian badge and
 * level. Depending on the entry type, a row also gets a follow toggle or a delete button, plus a
 * manager toggle on guardian rows when isAuthor is set. Holder binds each row and also sends
 * network requests through ApiHelper: follow or unfollow, and add or remove a live manager. On
 * success these requests change the bound entity or the shared mList. The view is then refreshed
 * with notifyItemChanged or notifyDataSetChanged, and GetObjectData is notified with either the
 * remaining count or -1.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.guard.GuardListEntityArray;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.inter.GetObjectData;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.MyUserPhoto;

import java.util.List;

/**
 * 已开通用户列表adapter 开通用户列表adapter
 */
public class GuardListAdapter extends RecyclerView.Adapter<GuardListAdapter.Holder> {
    private Context mContext;
    private List<GuardListEntityArray.GuardEntity> mList;
    private LayoutInflater mInflater;
    /**
     * When true, avatar taps do nothing, and guardian rows (type 1) get a manager toggle and a
     * shorter name cut.
     */
    private boolean isAuthor;
    /**
     * Optional listener; it may be null, and every call site checks it first.
     */
    private GetObjectData<Integer> mGetObjectData;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.item_open_guard, parent, false));
    }


    /**
     * The list is kept by reference, so removals made in toManager also change the caller's list.
     */
    public GuardListAdapter(Context context, List<GuardListEntityArray.GuardEntity> list, boolean isAuthor, GetObjectData<Integer> getObjectData) {
        mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
        this.isAuthor = isAuthor;
        this.mGetObjectData = getObjectData;
    }

    @Override
    public int getItemCount() {
        // mList must be non-null.
        return mList.size();
    }

    /**
     * Linear search for the first entry whose name equals number, returning -1 when there is none.
     * TextUtils.equals also treats two nulls as equal.
     */
    private int indexOfName(String number) {
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(number, mList.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The position passed here is captured by the row's click listeners, so later taps use the
        // position from the most recent bind.
        holder.bindData(mList.get(position), position);
    }

    class Holder extends RecyclerView.ViewHolder {
        private final MyUserPhoto userPhoto;
        private final TextView tv_name;
        private final TextView tv_sign;
        private final TextView tv_level;
        private final ImageView iv_focus;
        private final TextView btn_delete;
        private final TextView tv_gender;
        private final TextView iv_setManager;
        private final ImageView iv_headBg;
        private final ImageView iv_headBg_level;
        private final TextView user_guard_level;

        public Holder(View itemView) {
            super(itemView);
            userPhoto = itemView.findViewById(R.id.my_user_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_sign = itemView.findViewById(R.id.tv_sign);
            tv_level = itemView.findViewById(R.id.user_level_tv);
            iv_focus = itemView.findViewById(R.id.iv_focus);
            btn_delete = itemView.findViewById(R.id.btn_delete);
            tv_gender = itemView.findViewById(R.id.tv_gender);
            iv_setManager = itemView.findViewById(R.id.iv_setManager);
            iv_headBg = itemView.findViewById(R.id.iv_headBg);
            iv_headBg_level = itemView.findViewById(R.id.iv_headBg_level);
            user_guard_level = itemView.findViewById(R.id.user_guard_level_tv);
        }

        /**
         * Every view's text, image and visibility is set on each bind because holders are recycled
         * and would otherwise keep state from an earlier row.
         */
        public void bindData(final GuardListEntityArray.GuardEntity data, final int position) {

            /*头像信息*/
            UserUtil.showUserPhoto(mContext, data.getLogourl(), userPhoto);
            // The listener is replaced on each bind so it always refers to the entry bound now.
            userPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isAuthor) {
                        //点击头像,跳转个人中心
                        UserUtil.showUserInfo(mContext, data.getName());
                    }
                }
            });

            /*用户名*/
            String realName = data.getNickname();
            // For type 1, names longer than 8 characters keep their first 7 and get "..."
            // appended. A 10-character name therefore shows 7 characters plus "...". Other types
            // show the full name here.
            if (data.getType() == 1) {
                //守护者,超过8个字符时截取7个字符
                if (!TextUtils.isEmpty(realName) && realName.length() > 8) {
                    realName = realName.substring(0, 7) + "...";
                }
            }
            tv_name.setText(realName);

            /*判断有无过期时间*/
            if (data.getExpire_time() > 0) {
                String nextPayTime = String.format(mContext.getString(R.string.guard_deadline_str),
                        DateTimeUtil.getDeadlineTime(data.getExpire_time()));
                tv_sign.setText(nextPayTime);
            } else {
                //没有过期时间时不显示
                tv_sign.setText("");
            }

            /*显示守护者等级*/
            user_guard_level.setText(data.getGuardian_level() + "");
            // Guardian types 1, 2 and 3 each use the image URL cached in Preferences under
            // "guard_list_" plus the type, or a bundled drawable when that is empty. Each type
            // also has its own icon, level background and text colour. Any other type hides all
            // three badge views.
            if (data.getGuardian_type() == 3) {
                //展示后台传过来的图片
                String image = Preferences.getInstance().getString("guard_list_3", "");
                if (TextUtils.isEmpty(image)) {
                    //守护者列表背景
                    iv_headBg.setImageResource(R.drawable.ic_guard_love1);
                } else {
                    Glide.with(mContext)
                            .load(image)
                            .into(iv_headBg);
                }
                iv_headBg.setVisibility(View.VISIBLE);
                iv_headBg_level.setVisibility(View.VISIBLE);
                user_guard_level.setVisibility(View.VISIBLE);
                iv_headBg_level.setImageResource(R.drawable.ic_guard_love_icon);
                user_guard_level.setBackgroundResource(R.drawable.ic_guard_love_level);
                user_guard_level.setTextColor(mContext.getResources().getColor(R.color.guard_love));
            } else if (data.getGuardian_type() == 2) {
                //展示后台传过来的图片
                String image = Preferences.getInstance().getString("guard_list_2", "");
                //守护者列表背景
                if (TextUtils.isEmpty(image)) {
                    iv_headBg.setImageResource(R.drawable.ic_guard_live1);
                } else {
                    Glide.with(mContext)
                            .load(image)
                            .into(iv_headBg);
                }
                iv_headBg_level.setImageResource(R.drawable.ic_guard_live_icon);
                user_guard_level.setBackgroundResource(R.drawable.ic_guard_live_level);
                user_guard_level.setTextColor(mContext.getResources().getColor(R.color.guard_live));
                iv_headBg.setVisibility(View.VISIBLE);
                iv_headBg_level.setVisibility(View.VISIBLE);
                user_guard_level.setVisibility(View.VISIBLE);
            } else if (data.getGuardian_type() == 1) {
                //展示后台传过来的图片
                String image = Preferences.getInstance().getString("guard_list_1", "");
                //守护者列表背景
                if (TextUtils.isEmpty(image)) {
                    iv_headBg.setImageResource(R.drawable.ic_guard_normal1);
                } else {
                    Glide.with(mContext)
                            .load(image)
                            .into(iv_headBg);
                }
                iv_headBg_level.setImageResource(R.drawable.ic_guard_normal_icon);
                iv_headBg.setVisibility(View.VISIBLE);
                iv_headBg_level.setVisibility(View.VISIBLE);
                user_guard_level.setVisibility(View.VISIBLE);
                user_guard_level.setBackgroundResource(R.drawable.ic_guard_normal_level);
                user_guard_level.setTextColor(mContext.getResources().getColor(R.color.guard_normal));
            } else {
                // Unknown guardian types hide the badge views entirely, with GONE, so they take no
                // space.
                iv_headBg.setVisibility(View.GONE);
                iv_headBg_level.setVisibility(View.GONE);
                user_guard_level.setVisibility(View.GONE);
            }

            /*用户等级*/
            UserUtil.setUserLevel(tv_level, 1, data.getLevel());

            /*关注状态*/
            iv_focus.setSelected(data.getIs_followed() == 1);
            iv_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*点击按钮判断关注状态*/
                    focus(data, iv_focus.isSelected());
                }
            });

            /*type=1为守护者,不显示删除按钮,有关注按钮*/
            if (data.getType() == 1) {
                iv_focus.setVisibility(View.VISIBLE);
                btn_delete.setVisibility(View.INVISIBLE);
                tv_gender.setVisibility(View.GONE);
            } else {
                iv_focus.setVisibility(View.INVISIBLE);
                btn_delete.setVisibility(View.VISIBLE);
                tv_gender.setVisibility(View.VISIBLE);
                UserUtil.setGender(tv_gender, data.getGender());
            }

            /*如果用户是自己,则不显示关注按钮*/
            if (Preferences.getInstance(mContext).getUserNumber().equals(data.getName())) {
                iv_focus.setVisibility(View.INVISIBLE);
            } else if (data.getType() == 1) {
                iv_focus.setVisibility(View.VISIBLE);
            }

            /*删除已开通的用户*/
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toManager(data.getType(), true, data.getName(), position);
                }
            });

            /*主播处理自己的守护用户,设置或取消管理员*/
            if (isAuthor && data.getType() == 1) {
                iv_setManager.setVisibility(View.VISIBLE);
                if (data.getNickname().length() > 4) {
                    tv_name.setText(data.getNickname().substring(0, 4) + "...");
                }


                // The toggle's icon reflects the entry's current manager flag: a cancel icon if
                // already a manager, otherwise a set icon.
                if (data.isIs_manager()) {
                    iv_setManager.setBackgroundResource(R.drawable.icon_live_cancel_manager);
                } else {
                    iv_setManager.setBackgroundResource(R.drawable.icon_live_set_manager);
                }
            } else {
                iv_setManager.setVisibility(View.GONE);
            }
            // The listener reads is_manager at tap time, so after a successful toggle the same
            // button sends the opposite request.
            iv_setManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toManager(data.getType(), data.isIs_manager(), data.getName(), position);
                }
            });


        }

        /**
         * 设置-取消管理员
         *
         * @param type       用户类型,2时从列表中移除
         * @param is_manager 是否是 管理员
         * @param number     用户的 number
         * @param position   列表中的位置
         */
        private void toManager(final int type, final boolean is_manager, final String number, final int position) {

            // Sends "del" when is_manager is true and "add" otherwise. onStart clears mFailed,
            // onLotusError sets it, and onFinish applies local changes only when no error was
            // reported. onSuccess is left empty, so all follow-up work happens in onFinish.
            ApiHelper.setUserManager(mContext, number,
                    is_manager ? "del" : "add", new LotusCallback<String>() {
                        // Per-request flag; each call builds a new callback, so concurrent
                        // requests do not share it.
                        private boolean mFailed;

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            mFailed = false;
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                        }

                        @Override
                        public void onLotusError(int retCode, String retMsg) {
                            super.onLotusError(retCode, retMsg);
                            mFailed = true;
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (mFailed) {
                                return;
                            }
                            // Type 2 entries leave the list entirely. The listener receives the
                            // new size, and the whole list is refreshed because the positions
                            // after the removed row shift.
                            if (type == 2) {
                                Utils.removeLiveManager(number, mContext);
                                SingleToast.show(mContext, mContext.getString(R.string.cancel_manager_success));
                                // The entry is looked up by number, since the index captured when
                                // this row was bound may no longer point at it.
                                int index = indexOfName(number);
                                if (index >= 0) {
                                    mList.remove(index);
                                }
                                if (null != mGetObjectData) {
                                    mGetObjectData.getData(mList.size());
                                }
                                notifyDataSetChanged();
                            } else {
                                // Other types only flip the manager flag on the entry at the
                                // captured position and redraw that row. That position must still
                                // hold the same entry when the request finishes.
                                if (is_manager) {
                                    Utils.removeLiveManager(number, mContext);
                                    mList.get(position).setIs_manager(false);
                                    SingleToast.show(mContext, mContext.getString(R.string.cancel_manager_success));
                                } else {
                                    Utils.addLiveManager(number, mContext);
                                    mList.get(position).setIs_manager(true);
                                    SingleToast.show(mContext, mContext.getString(R.string.set_manager_success));
                                }
                                // After a manager toggle the listener receives -1 instead of a
                                // count.
                                if (null != mGetObjectData) {
                                    mGetObjectData.getData(-1);
                                }
                                notifyItemChanged(position);
                            }
                        }

                        @Override
                        protected boolean enableErrorToast() {
                            return true;
                        }
                    });
        }


        /**
         * 关注或者取消关注
         *
         * @param isfocus true取消关注 false关注
         */
        private void focus(final GuardListEntityArray.GuardEntity data, boolean isfocus) {
            // isfocus is the toggle's current selected state: true sends an unfollow, false sends
            // a follow. The entity and button change only when the response body is non-null and
            // its data is true. Updating the entity keeps the state right when the row is rebound.
            if (isfocus) {
                ApiHelper.setUnFollow(mContext, data.getName(), "", new LotusCallback<DataEntity>() {
                    @Override
                    public void onSuccess(Response<DataEntity> response) {
                        if (null != response.body() && response.body().getData()) {
                            data.setIs_followed(0);
                            iv_focus.setSelected(false);
                            SingleToast.show(mContext, R.string.msg_unfollow_success);
                        }
                    }

                    @Override
                    public void onError(Response<DataEntity> response) {
                        super.onError(response);
                        SingleToast.show(mContext, R.string.msg_unfollow_success);
                    }
                    @Override
                    public void onLotusError(int retCode, String retMsg) {
                        // Server-side errors show the message returned by the server.
                        super.onLotusError(retCode, retMsg);
                        SingleToast.show(mContext, retMsg);
                    }
                });
            } else {
                // A successful follow sets is_followed to 1 and selects the button, so the next
                // tap on it sends an unfollow.
                ApiHelper.setFollow(mContext, data.getName(), "", new LotusCallback<DataEntity>() {

                    @Override
                    public void onSuccess(Response<DataEntity> response) {
                        if (null != response.body() && response.body().getData()) {
                            data.setIs_followed(1);
                            iv_focus.setSelected(true);
                            SingleToast.show(mContext, R.string.msg_follow_success);
                        }
                    }

                    @Override
                    public void onError(Response<DataEntity> response) {
                        super.onError(response);
                        SingleToast.show(mContext, R.string.msg_follow_failed);
                    }
                    @Override
                    public void onLotusError(int retCode, String retMsg) {
                        super.onLotusError(retCode, retMsg);
                        SingleToast.show(mContext, retMsg);
                    }
                });
            }
        }


    }
}
