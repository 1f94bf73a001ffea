/*
 * Adapter for a sticky-header, letter-indexed friend list in which each row has a checkbox showing
 * whether that friend is selected. setData fills two lists with the same entities: mFilterListAll
 * keeps the full set, and mFriendsAll holds the rows currently shown. The filter matches pinyin
 * prefixes against the full list and replaces the shown list with the matches. Selection is stored
 * on each UserEntity rather than in the adapter, so it survives filtering. The selection getters
 * only scan the shown list, so entries hidden by the current filter are not counted.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.stickylistview.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PermissionFriendsAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer, Filterable {

    private static final int ANIMATION_DURATION = 200;
    private Context mContext;
    /**
     * Rows currently displayed, which is either the full list or the last filter result; every
     * position-based method indexes into this list.
     */
    private List<UserEntity> mFriendsAll = new ArrayList<>();
    /**
     * Scratch list rebuilt by getSelectUsers and getSelectUserList; getSelectUserList returns this
     * same instance, so the next call to either method clears and refills it.
     */
    private List<UserEntity> mFriendsSelected = new ArrayList<>();
    /**
     * Unfiltered copy that the filter always searches, so a narrower query can be widened again
     * without reloading data.
     */
    private List<UserEntity> mFilterListAll = new ArrayList<>();

    public PermissionFriendsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mFriendsAll.size();
    }

    /**
     * Both lists receive the same entity references. The adapter is not notified here, so callers
     * must call notifyDataSetChanged afterwards for the list to redraw.
     */
    public void setData(List<UserEntity> listEntities) {
        mFriendsAll.clear();
        mFilterListAll.clear();
        mFriendsAll.addAll(listEntities);
        mFilterListAll.addAll(listEntities);
    }

    @Override
    public Object getItem(int position) {
        return mFriendsAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private void deleteCell(final View v, final int index) {
        if (mFriendsAll.size() != 0) {
            mFriendsAll.get(index).setType(2);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Any recycled view that is not a RelativeLayout is inflated again instead of being
        // reused, which keeps the getTag cast below valid.
        if (null == convertView || !(convertView instanceof RelativeLayout)) {
            convertView = View.inflate(mContext, R.layout.item_friends_letter_sort, null);
            holder = new ViewHolder();
            convertView.findViewById(R.id.follow_cb).setVisibility(View.GONE);
            holder.titleTv = (TextView) convertView.findViewById(com.hbb20.R.id.title);
            holder.letterTv = (TextView) convertView.findViewById(R.id.letter_tv);
            holder.myUserPhoto = (MyUserPhoto) convertView.findViewById(R.id.my_user_photo);
            holder.allowCb = (CheckBox) convertView.findViewById(R.id.allow_cb);
            // The listener is attached once per inflated view. It reads the entity from the
            // checkbox tag, so it always writes to whichever friend the view currently shows.
            holder.allowCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    UserEntity userEntity = (UserEntity) buttonView.getTag();
                    if (userEntity != null) {
                        userEntity.setSelected(isChecked);
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UserEntity friend = mFriendsAll.get(position);
        // The tag must be set before setChecked below, because setChecked can fire
        // onCheckedChanged. If the tag were set afterwards, the previous row's entity would
        // receive this row's checked state.
        holder.allowCb.setTag(friend);
        holder.myUserPhoto.setIsVip(friend.getVip());
        holder.allowCb.setChecked(friend.isSelected());
        // The checkbox is disabled, so it only displays the entity's selected flag.
        holder.allowCb.setEnabled(false);
        holder.allowCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CompoundButton) view).isChecked()) {
                    friend.setSelected(true);
                } else {
                    friend.setSelected(false);
                }
            }
        });
        String userRemark = UserUtil.getUserRemark(mContext, friend.getName(), friend.getNickname());
        holder.titleTv.setText(userRemark);
        UserUtil.showUserPhoto(mContext, friend.getLogourl(), holder.myUserPhoto);
        return convertView;
    }

    /**
     * Counts the selected entities among the shown rows. For example, if three of five shown
     * friends are selected, the method returns 3.
     */
    public int getSelectUsers() {
        mFriendsSelected.clear();
        for (UserEntity userEntity : mFriendsAll) {
            if (userEntity.isSelected()) {
                mFriendsSelected.add(userEntity);
            }
        }
        return mFriendsSelected.size();
    }

    /**
     * Collects the getName value of each selected shown entity into a JSON array, in list order.
     */
    public JSONArray getSelectedUserIds() {
        JSONArray selectedUsers = new JSONArray();
        int count = mFriendsAll.size();
        for (int i = 0; i < count; i++) {
            if (mFriendsAll.get(i).isSelected()) {
                selectedUsers.put(mFriendsAll.get(i).getName());
            }
        }
        return selectedUsers;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Section numbers are the character code of the first sort letter. For example, "B" gives
        // 66. A missing or empty letter gives -1.
        if (null == mFriendsAll.get(position) || TextUtils.isEmpty(mFriendsAll.get(position).getSortLetter())) {
            return -1;
        }
        return mFriendsAll.get(position).getSortLetter().charAt(0);
    }


    public List<UserEntity> getSelectUserList() {
        mFriendsSelected.clear();
        for (UserEntity userEntity : mFriendsAll) {
            if (userEntity.isSelected()) {
                mFriendsSelected.add(userEntity);
            }
        }
        return mFriendsSelected;
    }


    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * Reverse of getSectionForPosition: returns the first row whose upper-cased sort letter starts
     * with the given character code, so 66 finds the first "B" or "b" row. Returns -1 when no row
     * matches.
     */
    @Override
    public int getPositionForSection(int position) {
        for (int i = 0; i < mFriendsAll.size(); i++) {
            String sortStr = mFriendsAll.get(i).getSortLetter();
            if (sortStr != null && sortStr.toUpperCase().charAt(0) == position) {
                return i;
            }
        }
        return -1;
    }

    private static class ViewHolder {
        TextView titleTv, letterTv;
        MyUserPhoto myUserPhoto;
        CheckBox allowCb;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_sticky_header, parent, false);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.sticky_header_letter_tv);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The header shows the sort letter of the row at this position; the header id decides
        // which rows share it.
        holder.tvLetter.setText(mFriendsAll.get(position).getSortLetter());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                ArrayList<UserEntity> newValues = new ArrayList<UserEntity>();
                String constraintStr = charSequence.toString().toLowerCase();
                int count = mFilterListAll.size();
                for (int i = 0; i < count; i++) {
                    if (mFilterListAll.get(i).getPinyin().toLowerCase().startsWith(constraintStr)) {
                        newValues.add(mFilterListAll.get(i));
                    }
                }
                results.count = newValues.size();
                results.values = newValues;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // mFilterListAll keeps the full list; the shown list is replaced
                mFriendsAll.clear();
                mFriendsAll.addAll((List<UserEntity>) filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getHeaderId(int position) {
        // Consecutive rows with equal ids share one sticky header. The id is the first character's
        // code, so "A" gives 65, while a null or empty letter groups the row under id 0.
        String sortLetter = mFriendsAll.get(position).getSortLetter();
        if (sortLetter == null) {
            return 0;
        } else if (sortLetter.length() == 0) {
            return 0;
        }
        return sortLetter.subSequence(0, 1).charAt(0);
    }

    private static class HeaderViewHolder {
        TextView tvLetter;
    }
}
