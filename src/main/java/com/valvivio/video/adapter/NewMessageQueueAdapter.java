/*
 * Feeds a ListView with two kinds of message rows: follow notices (content type 2) with avatar,
 * name, time and a follow checkbox, and text messages (type 0) with an icon and link-enabled
 * content. getItemViewType and getViewTypeCount keep each recycled view matched to the layout
 * inflated for it, and every inflated view carries its ViewHolder as its tag. The follow checkbox
 * keeps the row's selected flag in step with its checked state through the row data stored in its
 * tag, and a click on it sends a follow request.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.talteren.network.bean.NewMessageItemEntityArray;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.SpannableUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

import java.util.ArrayList;
import java.util.List;

public class NewMessageQueueAdapter extends BaseAdapter {

    private Context context;

    /**
     * Replaced wholesale by setData; getCount and getView read it directly, so a null list would
     * fail on size().
     */
    private List<NewMessageItemEntityArray.ItemsEntity> mData;

    /**
     * Read at bind time for every type 0 row.
     */
    private String mItemIconUrl;

    private boolean mIsLivePage;

    public NewMessageQueueAdapter(Context context, boolean isLivePage) {
        this.context = context;
        mData = new ArrayList<>();
        mIsLivePage = isLivePage;
    }

    /**
     * Leaves mIsLivePage at its default of false.
     */
    public NewMessageQueueAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    public void setItemIconUrl(String url) {
        mItemIconUrl = url;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up at the next
     * refresh.
     */
    public void setData(List<NewMessageItemEntityArray.ItemsEntity> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    // Follow messages (type 2) and other messages use different layouts
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps content type 2 to view type 1 and every other type to 0, which stays within the
        // count of 2 declared above.
        return mData.get(position).getContent().getType() == 2 ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        NewMessageItemEntityArray.ItemsEntity itemEntity = mData.get(position);
        int itemType = itemEntity.getContent().getType();
        // A new view is inflated only when there is nothing to recycle. The ViewHolder fields
        // filled depend on the layout, so follow rows have no messageIcon, and other rows have no
        // followCb or myUserPhoto.
        if (convertView == null) {
            if (itemType == 2) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_message_follow, parent, false);
                holder = new ViewHolder();
                holder.myUserPhoto = convertView.findViewById(R.id.my_user_photo);
                holder.contentTv = convertView.findViewById(R.id.msg_title_tv);
                holder.dataTimeTv = convertView.findViewById(R.id.msg_date_time_tv);
                holder.followCb = convertView.findViewById(R.id.msg_follow_cb);
                // Registered once per inflated view. It finds the row data through the checkbox
                // tag, so it always writes to whichever entity was bound last.
                holder.followCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        NewMessageItemEntityArray.ItemsEntity.ContentEntity.DataEntity rowData = (NewMessageItemEntityArray.ItemsEntity.ContentEntity.DataEntity) buttonView.getTag();
                        if (rowData != null) {
                            rowData.setSelected(isChecked);
                        }
                    }
                });
                convertView.setTag(holder);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_message1, parent, false);
                holder = new ViewHolder();
                holder.messageIcon = convertView.findViewById(R.id.user_logo_iv);
                holder.contentTv = convertView.findViewById(R.id.msg_content_tv);
                holder.dataTimeTv = convertView.findViewById(R.id.msg_date_time_tv);
                convertView.setTag(holder);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (itemEntity.getContent().getType() == 2) {
            final NewMessageItemEntityArray.ItemsEntity.ContentEntity.DataEntity user = itemEntity.getContent().getData();

            UserUtil.showUserPhoto(context, user.getLogourl(), holder.myUserPhoto);
            holder.myUserPhoto.getRoundImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserUtil.showUserInfo(context, user.getName());
                }
            });
            holder.myUserPhoto.setIsVip(user.getVip());
            String name = UserUtil.getUserRemark(context, user.getName(), user.getNickname());
            holder.contentTv.setText(name);
            holder.dataTimeTv.setText(DateTimeUtil.getFormatDate(itemEntity.getTime(), "MM/dd HH:mm"));
            // The tag is set before setChecked because setChecked can fire the listener above,
            // which must update this row's entity rather than the one previously bound to the
            // recycled view.
            holder.followCb.setTag(user);
            // An already followed user (isfollow 1) is shown checked regardless of the selection
            // flag; otherwise the box mirrors the flag.
            if (itemEntity.getIsfollow() != 1) {
                holder.followCb.setChecked(user.isSelected());
            } else {
                holder.followCb.setChecked(true);
            }
            holder.followCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CompoundButton toggles before its click listener runs, so the request
                    // carries the new state.
                    boolean followCbChecked = holder.followCb.isChecked();
                    ApiUtil.userFollow(context, user.getName(), followCbChecked, v);
                }
            });
        } else if (itemEntity.getContent().getType() == 0) {
            UserUtil.loadUserPhoto(context, mItemIconUrl, holder.messageIcon);
            holder.dataTimeTv.setText(DateTimeUtil.getFormatDate(itemEntity.getTime(), "MM/dd HH:mm"));
            if (itemEntity.getContent().getData() != null) {
                String data = itemEntity.getContent().getData().getText();
                // Net spans and then user ID spans are added. Only a non-empty Spannable result
                // gets LinkMovementMethod, so that its spans can receive taps.
                CharSequence content = SpannableUtil.addNetSpannable(context, data, mIsLivePage);
                content = SpannableUtil.addUserIDSpannable(context, content, mIsLivePage);
                if (!TextUtils.isEmpty(content) && content instanceof Spannable) {
                    holder.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.contentTv.setText(content);
                } else {
                    holder.contentTv.setText(content);
                }
            } else {
                holder.contentTv.setText("");
            }
        }
        // Returning true marks the long press as handled, so nothing further responds to it.
        holder.contentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        return convertView;
    }

    /**
     * A checked box is greyed, loses its checked listener and is disabled, so later toggles no
     * longer reach the row data. An unchecked box gets the white follow style and label.
     */
    private void updateFollowCheckBox(CheckBox followCb) {
        if (followCb.isChecked()) {
            followCb.setTextColor(context.getResources().getColor(R.color.text_gray));
            followCb.setBackgroundResource(android.R.color.transparent);
            followCb.setOnCheckedChangeListener(null);
            followCb.setEnabled(false);
        } else {
            followCb.setTextColor(context.getResources().getColor(R.color.text_white));
            followCb.setBackgroundResource(R.drawable.ic_msg_follow);
            followCb.setText(R.string.follow);
        }
    }

    private class ViewHolder {
        TextView contentTv;
        TextView dataTimeTv;
        CheckBox followCb;
        MyUserPhoto myUserPhoto;
        ImageView messageIcon;
    }
}
