/*
 * Feeds a RecyclerView with the users watching a room, each drawn by NewWatchingUserView together
 * with the author id. The add, addAll and update paths first mark each user's rice and year
 * ranking from two contributor name lists. They then sort the list by the entities' natural order
 * and refresh the whole view. Setting either contributor list reranks all current users, sorts,
 * and then drops duplicate names through removeSameWatcher, which also swaps in a new backing
 * list. The insert, update and removeItem methods hold a shared lock; the setters, both clearData
 * methods and removeSameWatcher do not.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.NumberUtil;
import com.valvivio.video.view.NewWatchingUserView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * @ClassName WatchingUserAdapter
 */
public class WatchingUserAdapter extends RecyclerView.Adapter<WatchingUserAdapter.ViewHolder> {
    private static final String TAG = "WatchingUserAdapter";
    private LayoutInflater mInflater;
    private final static int WATCHING_NUMBER_LIMIT = 50;
    /**
     * Never null after construction; removeSameWatcher replaces it with a new list, so a list
     * obtained earlier from the caller or from getList stops being the adapter's data.
     */
    private List<WatchingUserEntity> mListData;
    private Context mContext;
    /**
     * Names in rank order; a user found at index i gets rice ranking 3 - i.
     */
    private List<String> mListRiceRollContributor;
    /**
     * Same scheme, applied to the year ranking.
     */
    private List<String> yearContributor;


    // all around "lock" object that prevents data edits at the same time
    private final Object lock = new Object();

    /**
     * Passed to every bound row view; setArthorId affects only rows bound afterwards.
     */
    private String arthorId;

    /**
     * The click listener is attached only if one is already set when the holder is created, so
     * setOnItemClickListener must run before the first rows are built. getLayoutPosition is read
     * at click time, so it gives the row's current place.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        NewWatchingUserView userContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            userContainer = (NewWatchingUserView) itemView.findViewById(R.id.watching_user_container);

            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(itemView, getLayoutPosition()));
            }
        }
    }

    public WatchingUserAdapter(Context context, List<WatchingUserEntity> listWatch, String arthorId) {
        mInflater = LayoutInflater.from(context);
        mListData = listWatch;
        mContext = context;
        mListRiceRollContributor = new ArrayList<>();
        yearContributor = new ArrayList<>();
        this.arthorId = arthorId;
        // A null list becomes an empty one so getItemCount and the mutators always have a list to
        // work on.
        if (null == mListData) {
            mListData = new ArrayList<>();
        }
    }


    //定义点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //创建一个引用
    private OnItemClickListener mOnItemClickListener;

    //暴露一个方法给外面设置
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setArthorId(String arthorId) {
        this.arthorId = arthorId;
    }

    public List<WatchingUserEntity> getList() {
        return mListData;
    }

    /**
     * Keeps the first entry for each integer parsed from a name and drops later ones; for example,
     * names parsing to 5, 7, 5 keep the first two. The survivors go into a new list that replaces
     * mListData, and the duplicates are also removed from the old list through the iterator. Ends
     * with a full refresh.
     */
    public void removeSameWatcher() {
        Set<Integer> set = new HashSet<>();
        Iterator<WatchingUserEntity> iterator = mListData.iterator();
        List<WatchingUserEntity> list = new ArrayList<>();
        while (iterator.hasNext()) {
            WatchingUserEntity entity = iterator.next();
            int name = NumberUtil.parseNumber(entity.getName());
            if (set.contains(name)) {
                iterator.remove();
            } else {
                set.add(name);
                list.add(entity);
            }
        }
        mListData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    public String getId(int position) {
        return mListData.get(position).getName();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Logger.d(TAG, "onBindViewHolder: logo url="
                + mListData.get(position).getLogourl() + "===" + mListData.get(position).getFgt() + "==" + mListData.get(position).getNickname());

        holder.userContainer.setWatchingView(mContext, mListData.get(position), arthorId);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView =
                mInflater.inflate(R.layout.item_watching_user_container, parent, false);
        return new ViewHolder(convertView);
    }

    /**
     * Replaces the object at the specified index in the array.
     *
     * @param index  The index of the object to replace.
     * @param object The object to store at that index.
     */
    public void update(int index, WatchingUserEntity object) {
        // Index 0 in a contributor list gives ranking 3, index 1 gives 2 and index 2 gives 1; a
        // name absent from a list leaves that ranking unchanged.
        synchronized (lock) {
            if (mListRiceRollContributor != null) {
                int rankIndex = mListRiceRollContributor.indexOf(object.getName());
                if (rankIndex >= 0) {
                    object.setRiceRanking(3 - rankIndex);
                }
            }
            if (yearContributor != null) {
                int rankIndex = yearContributor.indexOf(object.getName());
                if (rankIndex >= 0) {
                    object.setRiceYearRanking(3 - rankIndex);
                }
            }
            // After the slot is overwritten the list is resorted and deduplicated, and
            // removeSameWatcher does the refresh, so index only chooses which entry is replaced
            // before sorting.
            mListData.set(index, object);
            sort();
            removeSameWatcher();
        }

    }

    /**
     * Inserts the specified object at the specified index in the array.
     *
     * @param index  The index at which the object must be inserted.
     * @param object The object to insert into the array.
     */
    public void add(int index, WatchingUserEntity object) {
        synchronized (lock) {
            if (mListRiceRollContributor != null) {
                int rankIndex = mListRiceRollContributor.indexOf(object.getName());
                if (rankIndex >= 0) {
                    object.setRiceRanking(3 - rankIndex);
                }
            }
            if (yearContributor != null) {
                int rankIndex = yearContributor.indexOf(object.getName());
                if (rankIndex >= 0) {
                    object.setRiceYearRanking(3 - rankIndex);
                }
            }
            // The index fixes the slot only until sort() reorders the list by the entities'
            // natural order, so the user's final position comes from compareTo.
            mListData.add(index, object);
            sort();
            notifyDataSetChanged();
        }

    }

    /**
     * Inserts the specified collection at the specified index in the array.
     *
     * @param index      The index at which the collection must be inserted.
     * @param collection The collection to add at the new location.
     * @return True if lists have changed, otherwise false.
     */
    public boolean addAll(int index, Collection<? extends WatchingUserEntity> collection) {
        synchronized (lock) {
            // List.addAll returns false for an empty collection, and then nothing is reranked,
            // sorted or refreshed.
            if (mListData.addAll(index, collection)) {

                if (mListRiceRollContributor != null) {
                    // Every user is reranked, not only the new ones, because indexOf is repeated
                    // over the whole list.
                    for (int i = 0; i < mListData.size(); i++) {
                        int rankIndex = mListRiceRollContributor.indexOf(mListData.get(i).getName());
                        if (rankIndex >= 0) {
                            mListData.get(i).setRiceRanking(3 - rankIndex);
                        }
                    }
                }
                if (yearContributor != null) {
                    for (int i = 0; i < mListData.size(); i++) {
                        int rankIndex = yearContributor.indexOf(mListData.get(i).getName());
                        if (rankIndex >= 0) {
                            mListData.get(i).setRiceYearRanking(3 - rankIndex);
                        }
                    }
                }
                sort();
                notifyDataSetChanged();
                return true;
            }
            return false;
        }

    }

    /**
     * Adds a new object at the end of the adapter.
     *
     * @param object The object to add at the end of the adapter.
     */
    public boolean add(WatchingUserEntity object) {
        synchronized (lock) {
            if (mListRiceRollContributor != null) {
                int rankIndex = mListRiceRollContributor.indexOf(object.getName());
                if (rankIndex >= 0) {
                    object.setRiceRanking(3 - rankIndex);
                }
            }
            if (yearContributor != null) {
                int rankIndex = yearContributor.indexOf(object.getName());
                if (rankIndex >= 0) {
                    object.setRiceYearRanking(3 - rankIndex);
                }
            }
            // Unlike update, this path and the other inserts do not remove duplicate names.
            if (mListData.add(object)) {

                //排序
                sort();

                notifyDataSetChanged();
                return true;
            }
            return false;
        }
    }

    /**
     * Adds the specified collection at the end of the array.
     *
     * @param collection The collection to add at the end of the array.
     * @return True if lists have changed, otherwise false.
     */
    public boolean addAll(List<WatchingUserEntity> collection) {
        synchronized (lock) {
            if (mListData.addAll(collection)) {
                if (mListRiceRollContributor != null) {
                    for (int i = 0; i < mListData.size(); i++) {
                        int rankIndex = mListRiceRollContributor.indexOf(mListData.get(i).getName());
                        if (rankIndex >= 0) {
                            mListData.get(i).setRiceRanking(3 - rankIndex);
                        }
                    }
                }

                if (yearContributor != null) {
                    for (int i = 0; i < mListData.size(); i++) {
                        int rankIndex = yearContributor.indexOf(mListData.get(i).getName());
                        if (rankIndex >= 0) {
                            mListData.get(i).setRiceYearRanking(3 - rankIndex);
                        }
                    }
                }
                sort();
                notifyDataSetChanged();
                return true;
            }
            return false;
        }
    }

    /**
     * Removes the last entry in the array whose name matches the given object's name.
     *
     * @param object The object whose name identifies the entry to remove.
     * @return True if an entry was removed, otherwise false.
     */
    public boolean removeItem(WatchingUserEntity object) {
        synchronized (lock) {
            int remove = -1;
            // The loop runs to the end and keeps the last match, so with duplicate names the later
            // entry is the one removed.
            for (int i = 0, size = mListData.size(); i < size; i++) {
                if (mListData.get(i).getName().equals(object.getName())) {
                    remove = i;
                }
            }
            if (remove > -1 && mListData.remove(remove) != null) {
                // Only the removed row is announced, and no sort is needed because removal keeps
                // the order of the rest.
                notifyItemRemoved(remove);
                return true;
            }
            return false;
        }
    }

    // 更新数据
    private void updateOriginData(int count) {
        // When count is below the size, the first count entries are copied out and removed with
        // removeAll; otherwise the whole list is cleared.
        if (count < mListData.size()) {
            List<WatchingUserEntity> removeList = new ArrayList<>(mListData.subList(0, count));
            mListData.removeAll(removeList);
        } else {
            mListData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the year list and stamps the year ranking of every current user named in it, then
     * sorts and removes duplicate names. Users missing from the new list keep any ranking set
     * earlier.
     */
    public void setYearContributorList(List<String> yearContributorList) {
        yearContributor = yearContributorList;
        if (yearContributor != null) {
            for (int i = 0; i < mListData.size(); i++) {
                int rankIndex = yearContributor.indexOf(mListData.get(i).getName());
                if (rankIndex >= 0) {
                    mListData.get(i).setRiceYearRanking(3 - rankIndex);
                }
            }
        }
        for (int i = 0; i < yearContributor.size(); i++) {
        }
        sort();
        removeSameWatcher();
    }

    /**
     * Works like setYearContributorList but sets the rice ranking.
     */
    public void setRiceRollContributorList(List<String> riceRollContributorList) {
        mListRiceRollContributor = riceRollContributorList;
        if (mListRiceRollContributor != null) {
            for (int i = 0; i < mListData.size(); i++) {
                int rankIndex = mListRiceRollContributor.indexOf(mListData.get(i).getName());
                if (rankIndex >= 0) {
                    mListData.get(i).setRiceRanking(3 - rankIndex);
                }
            }
        }
        sort();
        removeSameWatcher();
    }

    public void clearData() {
        mListData.clear();
        notifyDataSetChanged();
    }

    /**
     * Sorts in place with WatchingUserEntity's compareTo; the callers refresh the view.
     */
    private void sort() {
        Collections.sort(mListData);
    }

    /**
     * Keeps only entries whose name equals the given name, then deduplicates. The i-- steps back
     * after each removal because the next entry shifts into slot i. Example: names a, b, a with
     * name a: b at 1 is removed, i goes back to 0 and then to 1, where the second a now sits and
     * stays.
     */
    public void clearData(String name) {
        for (int i = 0; i < mListData.size(); i++) {
            if (!mListData.get(i).getName().equals(name)) {
                mListData.remove(i);
                i--;
            }
        }
        removeSameWatcher();
    }
}
