/*
 * Shows a contact list sorted by pinyin, with letter headers, per-row follow or invite actions, a
 * pinyin-prefix search and letter-to-position lookups for a side index. setData copies the given
 * users into three lists and sorts each. Rows bind from list, the search reads mFilterListAll and
 * writes its result into list, and the section lookups read mFriendsAll. The three lists hold the
 * same UserEntity objects, so a follow that changes a user's type shows in all of them. mType
 * picks the invite action: an SMS for phone contacts, or a Weibo share plus an invite request.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qzsoup.R;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.PinyinComparatorContact;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 通讯录的适配器
 */

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsAdapterHolder> implements SectionIndexer, Filterable {

    /**
     * list is what the rows show. mFriendsAll backs the section lookups. mFilterListAll is what
     * getFilter searches, and its result replaces list. setData fills all three with sorted copies.
     */
    List<UserEntity> list = new ArrayList<>();
    private List<UserEntity> mFilterListAll = new ArrayList<>();
    private Context mContext;
    private List<UserEntity> mFriendsAll = new ArrayList<>();
    private int mType;
    /**
     * Values for mType passed to the constructor; any other value leaves the invite button without
     * an action for type 1 users.
     */
    public static int TYPE_CONTACT = 1;
    public static int TYPE_SINA = 2;
    @Override
    public Object[] getSections() {
        // No section labels are offered; the index works only through the two position lookups
        // below.
        return new Object[0];
    }

    public ContactsAdapter(Context context,int type) {
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public ContactsAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_contact_layout, null);
        return new ContactsAdapterHolder(v);
    }

    /**
     * The caller's list is copied, not kept, so later changes to it do not reach the adapter, and
     * an empty list yields zero rows. All three copies are sorted with the same comparator, so
     * positions in list and mFriendsAll agree until a search narrows list.
     */
    public void setData(List<UserEntity> list) {
        this.list.clear();
        this.list.addAll(list);
        this.mFriendsAll.clear();
        this.mFilterListAll.clear();
        mFriendsAll.addAll(list);
        mFilterListAll.addAll(list);

        PinyinComparatorContact pinyinComparatorContact = new PinyinComparatorContact();
        pinyinComparatorContact.sort(mFriendsAll);
        pinyinComparatorContact.sort(mFilterListAll);
        pinyinComparatorContact.sort(this.list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(final ContactsAdapterHolder viewHolder, final int position) {
        final UserEntity user = list.get(position);
        UserUtil.loadUserPhoto(mContext, user.getLogourl(), viewHolder.myUserPhoto);
        Logger.e("ContactsAdapter",user.getSortLetter()+"......");
        // The letter header shows on the first row and wherever the sort letter differs from the
        // row above. For example, rows A, A, B show it on rows 0 and 2. A later row whose letter
        // is null hides it.
        if (position==0){
            viewHolder.letterTv.setVisibility(View.VISIBLE);
        }else if (position>0){
            if (user.getSortLetter()!=null&&!user.getSortLetter().equals(list.get(position-1).getSortLetter())){
                viewHolder.letterTv.setVisibility(View.VISIBLE);
            }else{
                viewHolder.letterTv.setVisibility(View.GONE);
            }
        }
        viewHolder.letterTv.setText(user.getSortLetter());
        // The contact name is the fallback; a non-empty nickname replaces it.
        String nickName = user.getContact_name();
        if (!TextUtils.isEmpty(user.getNickname())) {
            nickName = user.getNickname();
        }
        viewHolder.tvUserName.setText(nickName);
        // Hidden first so a reused holder does not keep the label of a previous row. Type 1 reads
        // invite, 2 followed and 0 follow, and any other type leaves it hidden.
        viewHolder.tvUserInvite.setVisibility(View.GONE);
        if (user.getType() == 1) {
            viewHolder.tvUserInvite.setVisibility(View.VISIBLE);
            viewHolder.tvUserInvite.setText(R.string.invite);
        } else if (user.getType() == 2) {
            viewHolder.tvUserInvite.setVisibility(View.VISIBLE);
            viewHolder.tvUserInvite.setText(R.string.followed);
        } else if (user.getType() == 0) {
            viewHolder.tvUserInvite.setVisibility(View.VISIBLE);
            viewHolder.tvUserInvite.setText(R.string.follow);
        }

        final String finalNickName = nickName;
        viewHolder.tvUserInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is read at click time, so after a successful follow turns type 0 into
                // 2, a further click does nothing.
                switch (user.getType()) {
                    case 0:
                        attention("unfollow", viewHolder.tvUserInvite, user);
                        break;
                    case 1:
                        if (mType == TYPE_CONTACT) {
                            // The phone number goes through StringUtil.splitString before forming
                            // the smsto address. The message body joins several string resources
                            // with the user's own number.
                            Uri smsToUri = Uri.parse("smsto:" + StringUtil.splitString(user.getPhone()));
                            String msg = mContext.getResources().getString(R.string.share_to_contact_friends) + Preferences.getInstance(mContext).getUserNumber() + ","
                                    + mContext.getResources().getString(R.string.attention_me) + mContext.getResources().getString(R.string.download_msg) + mContext.getResources().getString(R.string.common_share_url);
                            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                            intent.putExtra("sms_body", msg);
                            mContext.startActivity(intent);
                        }else if (mType == TYPE_SINA){
                            // The share link is the common share URL with the user's own number
                            // appended, and the image is the logo file in the app's files
                            // directory.
                            ShareContentWebpage shareContent = new ShareContentWebpage(mContext.getString(R.string.title_share),
                                    getInviteMsg(finalNickName), mContext.getString(R.string.common_share_url)+Preferences.getInstance(mContext).getUserNumber(), mContext.getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME);
                            Utils.shareContent(mContext, "weibo", shareContent, "app");
                            // After the share is started, an invite request is sent tagged with
                            // the context; its response is not used.
                            GetRequest request = OkGo.get(ApiConstant.getInviteUser()).tag(mContext);
                            request.execute(new RetInfoCallback<String>() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                }
                            });
                        }
                        break;
                    case 2:
                        break;
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows still to be invited open no profile; the others show the user's info by
                // name and contact name.
                if (user.getType() == 1) {
                    return;
                }
                UserUtil.showUserInfo(mContext, user.getName(), user.getContact_name());
            }
        });
    }
    /**
     * Follows the user through ApiHelper.setFollow. Only when the response body reports true does
     * it mark the user followed, set type 2, show a toast and relabel the given text view. A false
     * or empty body leaves the row unchanged.
     */
    private void attention(String like, final TextView tvAttention, final UserEntity user) {
        ApiHelper.setFollow(mContext, user.getName(), "", new LotusCallback<DataEntity>() {
            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity dataEntity = response.body();
                if (dataEntity != null && dataEntity.getData()) {
                    user.setFollowed(1);
                    SingleToast.show(mContext,R.string.msg_follow_success);
                    user.setType(2);
                    tvAttention.setText(R.string.followed);
                }
            }
        });
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns, as its char code, the first character of the sort letter stored in mFriendsAll
        // at that position, e.g. 66 for "B". It returns -1 when the entry or its letter is null,
        // or the letter is empty.
        if (mFriendsAll.get(position) != null && !TextUtils.isEmpty(mFriendsAll.get(position).getSortLetter()))
            return mFriendsAll.get(position).getSortLetter().charAt(0);
        return -1;
    }

    private void deleteCell(final View v, final int index) {
        // Only marks the entry in mFriendsAll as type 2 and redraws; an empty list skips the
        // change but still refreshes.
        if (mFriendsAll.size()!=0){
            mFriendsAll.get(index).setType(2);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans mFriendsAll from the start and returns the first index whose upper-cased first
        // letter equals the section code, e.g. section 66 matches "b" or "B". A result of -1 means
        // no entry has that letter.
        for (int i = 0; i < mFriendsAll.size(); i++) {
            String l = mFriendsAll.get(i).getSortLetter();
            if (l != null) {
                char firstChar = l.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }
    private String getInviteMsg(String nickname) {
        // The message is "@" and the nickname, followed by the common share text.
        return "@" + nickname + mContext.getResources().getString(R.string.common_share_message);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<UserEntity> oList = new ArrayList<>();
                // Matching is a case-insensitive prefix test on each user's pinyin over the full
                // sorted copy. For example, "zh" keeps pinyin "ZhangSan" but not "LiZhi", and an
                // empty query keeps everyone.
                String str = constraint.toString().toLowerCase();
                int size = mFilterListAll.size();
                for (int i = 0; i < size; i++) {
                    if (mFilterListAll.get(i).getPinyin().toLowerCase().startsWith(str)) {
                        oList.add(mFilterListAll.get(i));
                    }
                }
                results.count = oList.size();
                results.values = oList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The results replace list, so each search runs over the full set again.
                list.clear();
                list.addAll((List<UserEntity>) filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    static class ContactsAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.letter_tv)
        TextView letterTv;
        @BindView(R.id.my_user_photo)
        CircleImageView myUserPhoto;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_invite)
        TextView tvUserInvite;

        ContactsAdapterHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


}
