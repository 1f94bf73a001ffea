/*
 * Drives an expandable list for choosing who may see a video. Each group is a permission option
 * with a radio button, and a map from group position to checked flag makes the radios act as a
 * single choice. Every group shows the same contact list as its children. setData derives a
 * section letter for each contact from the pinyin of its nickname, moves contacts without a Latin
 * letter to the front and keeps a copy for the filter, which narrows the shown list by nickname
 * prefix. Checkbox changes are written into the UserEntity objects, and getSelectedUserIds reads
 * them back.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.video.VideoPermissionOptionEntity;
import com.valvivio.video.utils.CharacterParser;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class VideoLimitSetAdapter extends BaseExpandableListAdapter implements SectionIndexer, Filterable {

    private Context mContext;

    private LayoutInflater mInflater = null;

    /**
     * This is the list given to setData, not a copy, so reordering and filtering here also change
     * the caller's list.
     */
    private List<UserEntity> mListAll = new ArrayList<UserEntity>();//存放联系人的列表

    /**
     * Full contact list as of setData. It holds the same UserEntity objects as mListAll, so
     * selections made while filtered persist.
     */
    private List<UserEntity> mListAllCopy = new ArrayList<UserEntity>();//存放所有联系人的缓存列表,主要用于过滤操作

    private List<VideoPermissionOptionEntity> mPermissionList;//分组列表数据源

    /**
     * Keyed by group position, and a missing key reads as unchecked. setData replaces it with the
     * caller's map.
     */
    private Map<Integer, Boolean> mCheckStateMap;//组选择状态Map

    private String mPassword;

    public VideoLimitSetAdapter(Context ctx, List<VideoPermissionOptionEntity> permissionList) {
        this.mContext = ctx;
        this.mPermissionList = permissionList;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Presized for the number of options; the permission list must be non-null here.
        mCheckStateMap = new HashMap<>(mPermissionList.size());
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }


    /**
     * Converts each nickname to pinyin and uses its first character, uppercased, as the sort
     * letter; anything outside A to Z becomes "#" and is moved to the front. For the nicknames
     * Bob, 123 and Amy, the loop tags Bob "B", removes 123 with "#" and steps i back, so Amy, now
     * at index 1, is still checked; the result is 123, Bob, Amy. The pinyin must be non-empty for
     * the substring call.
     */
    public void setData(List<UserEntity> list, Map<Integer, Boolean> checkStateMap) {
        this.mCheckStateMap = checkStateMap;
        this.mListAll = list;
        //实例化汉字转拼音类
        CharacterParser characterParser = CharacterParser.getInstance();
        List<UserEntity> indexString = new ArrayList<>();
        for (int i = 0; i < mListAll.size(); i++) {
            UserEntity sortModel = list.get(i);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(sortModel.getNickname());
            sortModel.setPinyin(pinyin);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetter(sortString.toUpperCase());
            } else {
                sortModel.setSortLetter("#");

                indexString.add(mListAll.get(i));
                mListAll.remove(i);

                i--;
            }
        }
        int size = indexString.size();
        for (int i = 0; i < size; i++) {

            // Re-inserting at i, counting from 0, keeps the "#" entries at the head in their
            // original order.
            mListAll.add(i, indexString.get(i));
        }
        // Snapshot taken after reordering, so an empty filter restores this order.
        mListAllCopy = new ArrayList<UserEntity>(mListAll);

    }


    public int getGroupCount() {
        return mPermissionList.size();
    }

    /**
     * Collects getName of every selected user in mListAll; after filtering, that is only the users
     * currently shown.
     */
    public JSONArray getSelectedUserIds() {
        JSONArray array = new JSONArray();
        int size = mListAll.size();
        for (int i = 0; i < size; i++) {
            if (mListAll.get(i).isSelected()) {
                array.put(mListAll.get(i).getName());
            }
        }
        return array;
    }

    public String getGroup(int groupPosition) {
        return mPermissionList.get(groupPosition).getTitle();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    /**
     * Every group reports the full list, whatever its position.
     */
    public int getChildrenCount(int groupPosition) {
        return mListAll.size();
    }


    public UserEntity getChild(int groupPosition, int childPosition) {
        return mListAll.get(childPosition);
    }


    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    public boolean hasStableIds() {
        return false;
    }

    private class ChildViewHolder {
        TextView letterTv;
        MyUserPhoto myUserPhoto;
        CheckBox allowCb;
        TextView titleTv;
    }

    /**
     * Reuses the holder stored on convertView. The checked-change listener is created once per
     * inflated view and finds its entity through the checkbox tag, which is why the tag is updated
     * before setChecked on each bind.
     */
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final UserEntity friend = mListAll.get(childPosition);
        ChildViewHolder childViewHolder;
        if (null == convertView) {
            childViewHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_friends_letter_sort, parent, false);
            convertView.findViewById(R.id.follow_cb).setVisibility(View.GONE);
            childViewHolder.titleTv = (TextView) convertView.findViewById(com.hbb20.R.id.title);
            childViewHolder.letterTv = (TextView) convertView.findViewById(R.id.letter_tv);
            childViewHolder.myUserPhoto = (MyUserPhoto) convertView.findViewById(R.id.my_user_photo);
            childViewHolder.allowCb = convertView.findViewById(R.id.allow_cb);
            childViewHolder.allowCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    UserEntity friendEntity = (UserEntity) buttonView.getTag();
                    if (friendEntity != null) {
                        friendEntity.setSelected(isChecked);
                    }
                }
            });
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        childViewHolder.allowCb.setTag(friend);
        int section = getSectionForPosition(childPosition);

        childViewHolder.myUserPhoto.setIsVip(friend.getVip());
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (childPosition == getPositionForSection(section)) {
            childViewHolder.letterTv.setVisibility(View.VISIBLE);
            childViewHolder.letterTv.setText(friend.getSortLetter());
        } else {
            childViewHolder.letterTv.setVisibility(View.GONE);
        }
        // setChecked fires the tag-based listener, which writes the same value back to this
        // entity.
        childViewHolder.allowCb.setChecked(friend.isSelected());
        // Replaced on each bind, so the click handler always holds the entity for this position.
        childViewHolder.allowCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CompoundButton) v).isChecked()) {
                    friend.setSelected(true);
                } else {
                    friend.setSelected(false);
                }
            }
        });
        String remark = UserUtil.getUserRemark(mContext, friend.getName(), friend.getNickname());
        childViewHolder.titleTv.setText(remark);
        UserUtil.showUserPhoto(mContext, friend.getLogourl(), childViewHolder.myUserPhoto);

        return convertView;
    }

    private class GroupViewHolder {
        TextView mGroupName;
        TextView mGroupDescName;
        RadioButton mRadioButton;
    }

    /**
     * Group rows cache no holder; the title, hint and radio are looked up and bound on each call.
     */
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_video_limit_group, parent, false);
        }

        GroupViewHolder groupViewHolder = new GroupViewHolder();
        groupViewHolder.mGroupName = (TextView) convertView.findViewById(R.id.group_name_tv);
        groupViewHolder.mGroupName.setText(mPermissionList.get(groupPosition).getTitle());
        groupViewHolder.mGroupDescName = (TextView) convertView.findViewById(R.id.group_desc_tv);
        groupViewHolder.mGroupDescName.setText(mPermissionList.get(groupPosition).getHint());

        final RadioButton radio = groupViewHolder.mRadioButton = (RadioButton) convertView.findViewById(R.id.limit_public_rb);
        // Clicking clears every flag already in the map, then stores this group's checked state
        // and redraws, so at most one radio shows checked.
        groupViewHolder.mRadioButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                Set<Integer> keys = mCheckStateMap.keySet();
                for (int key : keys) {
                    mCheckStateMap.put(key, false);
                }
                mCheckStateMap.put(groupPosition, radio.isChecked());
                notifyDataSetChanged();
            }
        });
        boolean current = false;
        if (mCheckStateMap.get(groupPosition) != null) {
            current = mCheckStateMap.get(groupPosition);
        }
        groupViewHolder.mRadioButton.setChecked(current);
        return convertView;
    }


    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * No section objects are listed; sections and positions map through character codes in the two
     * methods below.
     */
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * Returns the code of the entry's sort letter, for example 66 for "B" and 35 for "#".
     */
    public int getSectionForPosition(int position) {
        return mListAll.get(position).getSortLetter().charAt(0);
    }

    /**
     * Scans linearly for the first entry whose uppercased sort letter has this code and returns -1
     * when none matches. getChildrenCount ignores its argument, so passing 3 simply yields the
     * list size.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getChildrenCount(3); i++) {
            String sortStr = mListAll.get(i).getSortLetter().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<UserEntity> filteredArrList = new ArrayList<UserEntity>();
                String filterString = constraint.toString();
                if (TextUtils.isEmpty(filterString)) {
                    results.count = mListAllCopy.size();
                    results.values = mListAllCopy;
                } else {
                    int size = mListAllCopy.size();
                    for (int i = 0; i < size; i++) {
                        if (mListAllCopy.get(i).getNickname().startsWith(filterString)) {
                            filteredArrList.add(mListAllCopy.get(i));
                        }
                    }
                    results.count = filteredArrList.size();
                    results.values = filteredArrList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clears and refills the shown list in place. The copy is a separate list, so
                // clearing here does not empty the results when they are the copy itself.
                mListAll.clear();
                mListAll.addAll((List) results.values);
                notifyDataSetChanged();
            }

        };
    }

}
