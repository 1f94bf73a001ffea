/*
 * Binds guard-list entries into RecyclerView rows and runs the follow and manager actions those
 * rows offer. Each row shows an avatar, a nickname shortened by row type, an expiry line and a
 * guard badge; the badge background comes from a stored preference URL or a bundled drawable,
 * chosen by guardian type. Click handlers capture the bound entity and position. Follow and
 * unfollow update the entity and the button's selected state on success, while manager add or
 * delete edits the adapter's list and reports to the RecyclerView and the optional GetObjectData
 * listener. isAuthor gates avatar clicks and the set-manager button.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.guard.GuardListEntityArray.GuardEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.inter.GetObjectData;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.MyUserPhoto;

public class AnchorGuardAdapter extends CommonBaseRvAdapter<GuardEntity> {
    /**
     * When true, tapping the avatar does nothing, and type-1 rows show the set-manager button and
     * get a tighter name cut.
     */
    private final boolean isAuthor;
    /**
     * May be null, and every call site checks for that. It receives the list size after a row is
     * removed, or -1 after a manager flag is flipped in place.
     */
    private final GetObjectData<Integer> mGetObjectData;

    public AnchorGuardAdapter(Context context, boolean isAuthor, GetObjectData<Integer> getObjectData) {
        super(context);
        this.isAuthor = isAuthor;
        mGetObjectData = getObjectData;
    }

    @Override
    protected IAdapterViewItem<GuardEntity> getAdapterItem(int viewType) {
        // The item keeps its views in fields filled by onBindView, and the click handlers below
        // read iv_focus and the other views through those fields.
        return new IAdapterViewItem<GuardEntity>() {
            private MyUserPhoto userPhoto;
            private TextView tv_name;
            private TextView tv_sign;
            private ImageView tv_level;
            private TextView iv_focus;
            private TextView btn_delete;
            private TextView tv_gender;
            private TextView iv_setManager;
            private ImageView iv_headBg;
            private ImageView iv_headBg_level;
            private TextView user_guard_level;


            @Override
            public void onBindView(CommonBaseRVHolder<GuardEntity> holder) {
                // Each id must exist in the layout returned by getLayoutRes, or the lookup yields
                // no view for the binding below.
                userPhoto = holder.findViewById(R.id.my_user_photo);
                tv_name = holder.findViewById(R.id.tv_name);
                tv_sign = holder.findViewById(R.id.tv_sign);
                tv_level = holder.findViewById(R.id.user_level_tv);
                iv_focus = holder.findViewById(R.id.iv_focus);
                btn_delete = holder.findViewById(R.id.btn_delete);
                tv_gender = holder.findViewById(R.id.tv_gender);
                iv_setManager = holder.findViewById(R.id.iv_setManager);
                iv_headBg = holder.findViewById(R.id.iv_headBg);
                iv_headBg_level = holder.findViewById(R.id.iv_headBg_level);
                user_guard_level = holder.findViewById(R.id.user_guard_level_tv);
            }

            @Override
            public void onBindData(final CommonBaseRVHolder<GuardEntity> holder, final GuardEntity data, final int position) {
                UserUtil.showUserPhoto(mContext, data.getLogourl(), userPhoto);
                // A new listener is set on every bind and replaces the previous row's listener, so
                // a tap always acts on the data bound last.
                userPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isAuthor) {
                            UserUtil.showUserInfo(mContext, data.getName());
                        }
                    }
                });
                String name = data.getNickname();
                // Only type-1 rows are shortened here. A 10-character nickname becomes its first 7
                // characters plus "...", 10 characters in all, and a nickname of 8 or fewer
                // characters stays whole. Empty or null names skip the cut.
                if (data.getType() == 1) {
                    if (!TextUtils.isEmpty(name)) {
                        if (name.length() > 8) {
                            name = name.substring(0, 7) + "...";
                        }
                    }
                }
                tv_name.setText(name);

                // A zero or negative expiry clears the text, so a recycled row does not keep the
                // deadline of the row it showed before.
                if (data.getExpire_time() > 0) {
                    tv_sign.setText(String.format(mContext.getString(R.string.guard_deadline_str), DateTimeUtil.getDeadlineTime(data.getExpire_time())));
                } else {
                    tv_sign.setText( "");
                }

                //用户的守护等级是守护等级不是用户等级
                user_guard_level.setText(data.getGuardian_level() + "");

                // Guardian types 3, 2 and 1 each read a URL from the preference key guard_list_3,
                // guard_list_2 or guard_list_1. An empty value falls back to the bundled drawable;
                // otherwise Glide loads the URL. Any other type hides the three badge views. Each
                // branch makes them visible again, because a recycled row may have hidden them.
                if (data.getGuardian_type() == 3) {
                    String guard_list_3 = Preferences.getInstance().getString("guard_list_3", "");
                    if (TextUtils.isEmpty(guard_list_3)) {
                        iv_headBg.setImageResource(R.drawable.ic_guard_love1);
                    } else {
                        Glide.with(mContext).load(guard_list_3).into(iv_headBg);
                    }
                    iv_headBg.setVisibility(View.VISIBLE);
                    iv_headBg_level.setVisibility(View.VISIBLE);
                    user_guard_level.setVisibility(View.VISIBLE);
                    iv_headBg_level.setImageResource(R.drawable.ic_guard_love_icon);
                    user_guard_level.setBackgroundResource(R.drawable.ic_guard_love_level);
                    user_guard_level.setTextColor(mContext.getResources().getColor(R.color.guard_love));
                } else if (data.getGuardian_type() == 2) {
                    String guard_list_2 = Preferences.getInstance().getString("guard_list_2", "");
                    if (TextUtils.isEmpty(guard_list_2)) {
                        iv_headBg.setImageResource(R.drawable.ic_guard_live1);
                    } else {
                        Glide.with(mContext).load(guard_list_2).into(iv_headBg);
                    }
                    iv_headBg_level.setImageResource(R.drawable.ic_guard_live_icon);
                    user_guard_level.setBackgroundResource(R.drawable.ic_guard_live_level);
                    user_guard_level.setTextColor(mContext.getResources().getColor(R.color.guard_live));
                    iv_headBg.setVisibility(View.VISIBLE);
                    iv_headBg_level.setVisibility(View.VISIBLE);
                    user_guard_level.setVisibility(View.VISIBLE);
                } else if (data.getGuardian_type() == 1) {
                    String guard_list_1 = Preferences.getInstance().getString("guard_list_1", "");
                    if (TextUtils.isEmpty(guard_list_1)) {
                        iv_headBg.setImageResource(R.drawable.ic_guard_normal1);
                    } else {
                        Glide.with(mContext).load(guard_list_1).into(iv_headBg);
                    }
                    iv_headBg_level.setImageResource(R.drawable.ic_guard_normal_icon);
                    iv_headBg.setVisibility(View.VISIBLE);
                    iv_headBg_level.setVisibility(View.VISIBLE);
                    user_guard_level.setVisibility(View.VISIBLE);
                    user_guard_level.setBackgroundResource(R.drawable.ic_guard_normal_level);
                    user_guard_level.setTextColor(mContext.getResources().getColor(R.color.guard_normal));
                } else {
                    iv_headBg.setVisibility(View.GONE);
                    iv_headBg_level.setVisibility(View.GONE);
                    user_guard_level.setVisibility(View.GONE);
                }

                //设置用户等级
                UserUtil.setUserLevel(tv_level, 1, data.getLevel());
                //主播\守护 0是非关注，1是关注
                iv_focus.setSelected(data.getIs_followed() == 1);

                // The selected state of iv_focus stands for the follow state, so the handler
                // passes it as is: a selected button leads to an unfollow, an unselected one to a
                // follow.
                iv_focus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        focus(data, iv_focus.isSelected());
                    }
                });


                // Type-1 rows show the follow button and hide gender, while other rows show the
                // delete button and the gender badge.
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
                // This check runs after the type check, so it alone decides whether iv_focus is
                // visible. The button is hidden on the row whose name equals the signed-in user
                // number and shown on every other row, including rows that are not type 1.
                if (Preferences.getInstance(mContext).getUserNumber().equals(data.getName())) {
                    iv_focus.setVisibility(View.INVISIBLE);
                } else {
                    iv_focus.setVisibility(View.VISIBLE);
                }
                btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete always passes true as the flag, so toManager sends "del" for this
                        // button.
                        toManager(data.getType(), true, data.getName(), position);
                    }
                });

                // In the author view of a type-1 row, the name is cut to 4 characters plus "...",
                // which overrides the 7-character cut above. For example, "abcdefgh" becomes
                // "abcd...".
                if (isAuthor && data.getType() == 1) {
                    iv_setManager.setVisibility(View.VISIBLE);
                    if (data.getNickname().length() > 4) {
                        String substring = data.getNickname().substring(0, 4);
                        tv_name.setText(substring + "...");
                    }
                    //是否是管理员
                    if (data.isIs_manager()) {
                        iv_setManager.setBackgroundResource(R.drawable.icon_live_cancel_manager);
                    } else {
                        iv_setManager.setBackgroundResource(R.drawable.icon_live_set_manager);
                    }

                } else {
                    iv_setManager.setVisibility(View.GONE);
                }

                //设为管理员按钮item
                iv_setManager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the row's current manager flag: true sends "del" and false sends
                        // "add".
                        toManager(data.getType(), data.isIs_manager(), data.getName(), position);
                    }
                });
            }

            /**
             * 取消/设置管理员
             */
            private void toManager(final int type, final boolean flag, final String name, final int position) {
                // The action string comes from the flag: "del" when true, "add" otherwise. All
                // result handling happens in onFinish, which runs after success and failure alike,
                // so the error flag decides whether anything changes.
                ApiHelper.setUserManager(mContext, name, flag ? "del" : "add", new LotusCallback<String>() {
                    // Each call builds its own callback, so this flag holds the outcome of that
                    // one request.
                    private boolean mRequestError;

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The flag is reset when each request starts. It belongs to this request
                        // only, so another request cannot set or clear it.
                        mRequestError = false;
                    }

                    @Override
                    public void onLotusError(int code, String message) {
                        super.onLotusError(code, message);
                        // Records the failure so that onFinish leaves the list and the local
                        // manager record untouched.
                        mRequestError = true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mRequestError) {
                            return;
                        }
                        // Rows of type 2 are removed from the list, while rows of other types keep
                        // their place and only flip is_manager.
                        if (type == 2) {//取消管理
                            //从管理员列表移除
                            Utils.removeLiveManager(name,mContext);
                            SingleToast.show(mContext, mContext.getString(R.string.cancel_manager_success));
                            // The row is looked up by name here, because a position captured
                            // at bind time goes stale when another removal lands first.
                            int index = indexOfName(name);
                            if (index >= 0) {
                                mData.remove(index);
                            }
                            if (mGetObjectData != null) {
                                // The listener gets the new size; with 5 rows, a removal reports
                                // 4.
                                mGetObjectData.getData(mData.size());
                            }
                            // A full refresh is used because the removal shifts every later row,
                            // and their handlers hold positions captured at bind time.
                            notifyDataSetChanged();
                        } else {//观众/守护设置管理员
                            // The flag is the manager state at click time, so true means the user
                            // was a manager and is now being removed.
                            if (flag) {//点击的是取消管理
                                Utils.removeLiveManager(name,mContext);
                                //将管理列表中的状态改为否
                                mData.get(position).setIs_manager(false);
                                SingleToast.show(mContext, mContext.getString(R.string.cancel_manager_success));
                            } else {
                                Utils.addLiveManager(name,mContext);
                                //将管理列表中的状态改为是
                                mData.get(position).setIs_manager(true);
                                SingleToast.show(mContext, mContext.getString(R.string.set_manager_success));
                            }
                            if (mGetObjectData != null) {
                                // -1 reports a change in which the list size stays the same.
                                mGetObjectData.getData(-1);
                            }
                            // Only this row is rebound, which swaps its set-manager icon to match
                            // the new flag.
                            notifyItemChanged(position);
                        }

                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }

                    // Left empty on purpose. All UI work happens in onFinish, gated by mRequestError.
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
            }

            // checked is the button's selected state at click time. In both branches the entity
            // and the button change only when the body is non-null and getData() is true; any
            // other success response leaves them as they were. onLotusError shows the server's
            // message.
            private void focus(final GuardEntity data, boolean checked) {
                if (checked) {
                    ApiHelper.setUnFollow(mContext, data.getName(), "", new LotusCallback<DataEntity>() {
                        @Override
                        public void onSuccess(Response<DataEntity> response) {
                            DataEntity body = response.body();
                            if (null != body && body.getData()) {
                                // Updating the entity keeps the new state when the row is rebound,
                                // since onBindData sets the selection from is_followed.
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
                        public void onLotusError(int code, String message) {
                            super.onLotusError(code, message);
                            SingleToast.show(mContext, message);
                        }
                    });
                } else {
                    ApiHelper.setFollow(mContext, data.getName(), "", new LotusCallback<DataEntity>() {
                        @Override
                        public void onSuccess(Response<DataEntity> response) {
                            DataEntity body = response.body();
                            if (null != body && body.getData()) {
                                // Sets is_followed to 1, the value onBindData reads as followed,
                                // so the button stays selected after the row is rebound.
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
                        public void onLotusError(int code, String message) {
                            super.onLotusError(code, message);
                            SingleToast.show(mContext, message);
                        }
                    });

                }
            }

            // A linear scan that returns the index of the first row whose name matches.
            // TextUtils.equals also matches two nulls, and -1 tells the caller to skip the
            // removal.
            private int indexOfName(String name) {
                for (int i = 0; i < mData.size(); i++) {
                    if (TextUtils.equals(name, mData.get(i).getName())) {
                        return i;
                    }
                }
                return -1;
            }

            @Override
            public int getLayoutRes() {
                // The views that onBindView looks up by id come from this layout.
                return R.layout.item_open_guard;
            }
        };
    }
}
