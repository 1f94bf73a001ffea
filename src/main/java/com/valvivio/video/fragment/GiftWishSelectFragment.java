/*
 * Lets the user pick one gift from a paged grid of options fetched from the wish-options API and
 * publish it as a wish. The layout manager's listener feeds the page count and current page to the
 * page indicator. The selected index lives in the fragment field selectedPosition. Item taps in
 * the inner adapter write it, and the throttled wish button handler reads it, sends that gift's id
 * to publishWish and closes the parent dialog on success. The button works before the options
 * arrive; with nothing selected it only shows a hint toast.
 */
package com.valvivio.video.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver;
import com.valvivio.video.bean.wish.WishGiftBean;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.mvp.net.exception.SimpleObserverErrorWithToast;
import com.valvivio.video.mvp.view.pager_layout_manager.PagerGridLayoutManager;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.rxjava.RxView;
import com.valvivio.video.view.PageIndicateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 心愿礼物选择页面，可选礼物从接口获取
 * 点击许愿按钮后请求API：许愿接口
 * 成功后关闭所在的弹窗
 */

public class GiftWishSelectFragment extends Fragment {
    /**
     * Index into the adapter's list, or -1 when nothing is chosen. setList does not reset it, so
     * getItemData checks the range before using it.
     */
    private int selectedPosition = -1; // -1 for no is selected
    private Button btnWish;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift_wish_select1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnWish = view.findViewById(R.id.btnMakeWish);
        // pager recycler view
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // page indicate view
        PageIndicateView pageIndicateView = view.findViewById(R.id.pageIndicateView);

        //在PagerGridLayoutManager中设置页面变换的监听，
        // 它可以监听页面数的变化和页面的选择，从而用于修改自定义的PageIndicateView的状态。
        PagerGridLayoutManager manager = new PagerGridLayoutManager(2, 4, 1);

        // A new page count resets the indicator to the first page; later page selections move it.
        manager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int allPageSize) {
                pageIndicateView.setPageCount(allPageSize);
                pageIndicateView.setCurrentPageIndex(0);
            }

            @Override
            public void onPageSelect(int pageIndex) {
                pageIndicateView.setCurrentPageIndex(pageIndex);
            }
        });

        recyclerView.setLayoutManager(manager);
        final GiftWishAdapter giftAdapter = new GiftWishAdapter();
        recyclerView.setAdapter(giftAdapter);
        // Bound before the options load, so an early tap finds no selection and gets the hint.
        bindClickListener(btnWish, giftAdapter);

        HashMap<String, String> param = new HashMap<>();
        // Sent with an empty parameter map.
        IApi.INSTANCE.getWishOptions(param)
                .subscribe(new SimpleObserver<WishGiftBean>() {
                    @Override
                    public void onNext(WishGiftBean wishGiftList) {
                        giftAdapter.setList(wishGiftList.getGiftList());
                        giftAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ApiException typeException) {
                        // Failures are only logged, leaving the grid empty.
                        Log.i("Chosen", "onError");
                    }

                });
    }

    private void bindClickListener(Button btnWish, GiftWishAdapter adapter) {
        //防抖处理
        RxView.clicks(btnWish)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new AbstractRxJavaObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        WishGiftBean.WishGift model = adapter.getItemData();
                        if (model == null) {
                            SingleToast.show(btnWish.getContext(), R.string.select_gift_wish_hint);
                            return;
                        }
                        Map<String, String> param = new HashMap<>();
                        param.put("giftId", String.valueOf(model.getId()));
                        IApi.INSTANCE.publishWish(param)
                                .subscribe(new SimpleObserverErrorWithToast<Object>() {
                                    @Override
                                    public void onNext(Object s) {
                                        Log.i("Chosen", "onNext");
                                        // If the parent is missing or not a DialogFragment, the
                                        // cast throws and the catch only prints it, so nothing
                                        // closes.
                                        try {
                                            ((DialogFragment) getParentFragment()).dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Inner rather than static because items read and write the fragment's selectedPosition and
     * use the fragment's context for colours.
     */
    private class GiftWishAdapter extends RecyclerView.Adapter<GiftWishAdapter.ItemHolder> {
        private final List<WishGiftBean.WishGift> list = new ArrayList<>();

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.wish_gift_item, parent, false);
            return new ItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            holder.bindData(list.get(position), position);
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        /**
         * Copies the given elements into the adapter's own list and redraws. The argument must not
         * be null.
         */
        void setList(List<WishGiftBean.WishGift> giftsBeans) {
            list.clear();
            list.addAll(giftsBeans);
            notifyDataSetChanged();
        }

        @Nullable
        WishGiftBean.WishGift getItemData() {
            // With five gifts, positions 0 to 4 return an item. Both -1 and a stale 5 left over
            // after a shorter reload return null.
            if (selectedPosition > -1 && selectedPosition < list.size())
                return list.get(selectedPosition);

            return null;
        }

        private class ItemHolder extends RecyclerView.ViewHolder {
            private final ImageView ivIcon;
            private final TextView tvGiftName;
            private final TextView tvGiftPrice;
            private final Context context;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                context = itemView.getContext();
                ivIcon = itemView.findViewById(R.id.gift_iv);
                tvGiftName = itemView.findViewById(R.id.gift_name);
                tvGiftPrice = itemView.findViewById(R.id.gift_price);
            }

            /**
             * The position is captured at bind time and used by the click listener, which is
             * replaced on every bind.
             */
            void bindData(WishGiftBean.WishGift model, final int position) {
                Glide.with(context)
                        .load(model.getPic())
                        .centerCrop()
                        .into(ivIcon);
                tvGiftName.setText(model.getName());
                tvGiftPrice.setText("× " + model.getCost());

                // Only the selected item gets the stroke background and red text. The others are
                // reset explicitly because holders are reused.
                if (selectedPosition == position) {
                    itemView.setBackgroundResource(R.drawable.shape_exclusive_stroke);
                    int red1 = getContext().getResources().getColor(R.color.red1);
                    tvGiftName.setTextColor(red1);
                    tvGiftPrice.setTextColor(red1);
                } else {
                    itemView.setBackgroundDrawable(null);
                    tvGiftName.setTextColor(Color.WHITE);
                    tvGiftPrice.setTextColor(Color.WHITE);
                }

                itemView.setOnClickListener(v -> resetCheckBoxStatus(position));
            }

            /**
             * Toggles the selection: with 2 selected, tapping 2 clears it to -1 and tapping 3
             * moves it to 3. Refreshing every item clears the old highlight as well as drawing the
             * new one.
             */
            private void resetCheckBoxStatus(int position) {
                if (selectedPosition != position) {
                    selectedPosition = position;
                } else {
                    selectedPosition = -1;
                }
                notifyDataSetChanged();
            }
        }
    }
}
