/*
 * Splits the package tools into pages of eight and shows each page as a GridView backed by its own
 * PackageToolGridAdapter. setData rebuilds the page lists, and because getItemPosition always
 * returns POSITION_NONE, every page view is recreated afterward. Grid clicks go to the shared
 * selection callback and then redraw both the clicked page and the page that held the previous
 * selection. setCallback must therefore be called before any grid is clicked.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.qzsoup.R;
import com.valvivio.video.bean.gift.PackageToolEntity;

import java.util.ArrayList;
import java.util.List;

public class PackageToolPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<List<PackageToolEntity>> mDataList;
    private int mCurrentPageIndex;
    private int mTotalPage;
    private OnPackageToolSelectedCallback mCallback;
    private static final int DEFAULT_PAGE_CAPACITY_SIZE = 8;

    /**
     * Grid adapter of the page where the last selection was made, so that page can be redrawn when
     * a selection is made on another page.
     */
    private PackageToolGridAdapter mCurrentSelectGridAdapter;

    public void setData(List<PackageToolEntity> list) {
        calculatePage(list);
        notifyDataSetChanged();
    }

    public PackageToolPagerAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public void setCallback(OnPackageToolSelectedCallback callback) {
        mCallback = callback;
    }


    /**
     * The page count is the total divided by eight, rounded up, and items are filled in order. For
     * 19 items, 19 % 8 = 3 adds a third page to the 2 full ones. n passes 7 at 8 and 15 at 16, so
     * the pages get 8, 8 and 3 items. An empty list gives zero pages.
     */
    private void calculatePage(List<PackageToolEntity> list) {
        mDataList.clear();
        int total = list.size();
        int remainder = total % DEFAULT_PAGE_CAPACITY_SIZE;
        int page = total / DEFAULT_PAGE_CAPACITY_SIZE;
        if (remainder > 0) {
            page++;
        }
        for (int i = 0; i < page; i++) {
            mDataList.add(new ArrayList<PackageToolEntity>());
        }
        int pageIndex = 1;
        for (int n = 0; n < total; n++) {
            // pageIndex is one-based; it moves on as soon as n exceeds the last index of the
            // current page.
            if (n > (pageIndex * DEFAULT_PAGE_CAPACITY_SIZE - 1)) {
                pageIndex += 1;
            }
            mDataList.get(pageIndex - 1).add(list.get(n));
        }
        mTotalPage = page;
    }

    public void setCurrentPageIndex(int pageIndex) {
        mCurrentPageIndex = pageIndex;
    }

    public int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    @Override
    public int getCount() {
        return mTotalPage;
    }

    public int getTotalPage() {
        return mTotalPage;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent. The root is added to the container below and returned as the
        // page key that isViewFromObject compares against.
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_gift_content, null);
        GridView gridView = (GridView) root.findViewById(R.id.gift_content_gv);
        final PackageToolGridAdapter mGridAdapter = new PackageToolGridAdapter(mContext, mCallback);

        gridView.setAdapter(mGridAdapter);
        // Each page's grid gets the sublist that calculatePage built for that position.
        mGridAdapter.setList(mDataList.get(position));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PackageToolEntity item = mGridAdapter.getList().get(position);
                if(item != null && item.isChecked()){
                    return;
                }
                // The callback runs before the refreshes so that any change it makes to the items
                // is drawn by them. The previous page's grid is refreshed too, so its old
                // selection can redraw.
                mCallback.onItemCallback(item);
                ((PackageToolGridAdapter)parent.getAdapter()).notifyDataSetChanged();
                if (null != mCurrentSelectGridAdapter){
                  mCurrentSelectGridAdapter.notifyDataSetChanged();
                }
                mCurrentSelectGridAdapter = (PackageToolGridAdapter) parent.getAdapter();
            }
        });
        container.addView(root);
        return root;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    /**
     * Of these, the adapters here call only onItemCallback.
     */
    public interface OnPackageToolSelectedCallback{
        void onItemCallback(PackageToolEntity item);
        void onItemTouchedDown(PackageToolEntity item);
        void onItemTouchedUp();
    }
}
