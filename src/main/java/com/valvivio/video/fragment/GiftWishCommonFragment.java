/*
 * Base fragment for a gift-wish card whose layout comes from getLayoutId in a subclass and must
 * contain every view id looked up here. When the view is created, it reads a WishInfo from the
 * arguments and binds the gift icon, name, total count, progress text, progress bar and a
 * horizontal avatar list. With no WishInfo, it shows three blank avatar slots plus a hint. Two
 * LiveDataBusX channels, observed with the view's lifecycle, update the countdown text and replace
 * wishInfo with newer data. Tapping the arrow or any list item opens a helper detail fragment in
 * the parent fragment's container, at most once per second.
 */
package com.valvivio.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.qzsoup.R;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.lorvedor.module.livestudio.util.HtmlUtils;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract public class GiftWishCommonFragment extends Fragment {

    private static final String TAG = "GiftWishCommonFragment";
    public static final String KEY_GIFT_MODEL = "key_gift_model";

    private ImageView ivHeadImg;
    private TextView tvGiftName;
    private TextView tvPrice;
    private TextView tvProgress;
    private View viewProgressTotal;
    private View viewProgressSub;
    private ImageView ivArrow;
    private TextView tvCountDown;
    /**
     * Created with the fragment, so it exists before initRecyclerView attaches it.
     */
    private final AvatarAdapter adapter = new AvatarAdapter();
    /**
     * Comes from the arguments under KEY_GIFT_MODEL and is replaced by each non-null progress
     * update; readable by subclasses.
     */
    protected ChatMessageEntity.WishInfo wishInfo;
    private View root;

    /**
     * Minimum gap in milliseconds between accepted taps. startTime holds the time of the last
     * accepted tap and starts at 0, so the first tap always passes.
     */
    private static final int INTERVAL = 1000;
    private long startTime;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCommonData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; root is kept because every later lookup goes through
        // it.
        root = inflater.inflate(getLayoutId(), container, false);
        return root;
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Package-private, so subclasses must live in this package.
     */
    abstract int getLayoutId();


    /**
     * Needs root, which onCreateView sets before onViewCreated calls this.
     */
    private void initCommonData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            wishInfo = arguments.getParcelable(KEY_GIFT_MODEL);
        }
        ivHeadImg = root.findViewById(R.id.ivGiftIcon);
        tvGiftName = root.findViewById(R.id.tvGiftName);
        tvPrice = root.findViewById(R.id.tvGiftPrice);
        tvProgress = root.findViewById(R.id.tvProgress);
        viewProgressTotal = root.findViewById(R.id.viewProgressTotal);
        viewProgressSub = root.findViewById(R.id.viewProgressSub);
        ivArrow = root.findViewById(R.id.ivArrow);
        ivArrow.setOnClickListener(v -> {
            showBoostList();
        });

        tvCountDown = root.findViewById(R.id.tvCountDown);
        initRecyclerView();
        if (wishInfo != null)
            setStatus();
        else
            setRecyclerPlaceHolder();

        // 监听倒计时
        LiveDataBusX.getInstance().with("key_wish_dialog_time_left", Integer.class).observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                tvCountDown.setText(DateTimeUtil.getCountDownWithLongTime(integer));
            }
        });

        // 监听数据更新
        LiveDataBusX.getInstance().with("key_wish_progress", ChatMessageEntity.WishInfo.class).observe(getViewLifecycleOwner(), new Observer<ChatMessageEntity.WishInfo>() {
            @Override
            public void onChanged(ChatMessageEntity.WishInfo wishEntity) {
                if (wishEntity != null) {
                    wishInfo = wishEntity;
                    Log.i(TAG, "更新进度");
                    setStatus();
                }
            }
        });
    }

    private void setRecyclerPlaceHolder() {
        // The three empty strings become placeholder avatars, and the appended tip becomes the
        // hint row because the adapter treats the last entry as the hint. An empty first entry
        // also makes showBoostList return early.
        List<String> dataList = new ArrayList<>(Arrays.asList("", "", ""));
        dataList.add(tvGiftName.getContext().getString(R.string.anchor_wish_gift_status_tip));
        adapter.setList(dataList);
    }

    /**
     * Requires a non-null wishInfo; both callers check for it first.
     */
    private void setStatus() {
        Glide.with(ivHeadImg.getContext()).load(wishInfo.getGiftPic()).into(ivHeadImg);
        tvGiftName.setText(wishInfo.getGiftName());
        long realTotalNum = wishInfo.getTotalNum();
        // The total is narrowed to int for the label, for example 5 gives "× 5".
        int totalNum = Long.valueOf(realTotalNum).intValue();
        tvPrice.setText("× " + totalNum);

        // Builds "current/total" with the total colored, for example 3 and 10 give 3/10 with 10 in
        // orange.
        String formatProgress = "/<font color='#ff8f17'>" + wishInfo.getTotalNum() + "</font>";
        String progress = wishInfo.getCurrentNum() + formatProgress;
        tvProgress.setText(HtmlUtils.fromHtml(progress));

        // Posting defers the math until the track has been measured; before layout its measured
        // width would be 0.
        viewProgressTotal.post(() -> {
            if (wishInfo.getCurrentNum() > 0) {
                ViewGroup.LayoutParams layoutParams = viewProgressSub.getLayoutParams();
                // The fill is the track width times current over total, for example 300 * 3 / 10 =
                // 90. The floor of 30 keeps small progress visible, and a current of 0 leaves the
                // fill at its previous width.
                int width = (int) Math.ceil(viewProgressTotal.getMeasuredWidth() * wishInfo.getCurrentNum() / wishInfo.getTotalNum());
                width = Math.max(30, width);
                layoutParams.width = width;

                viewProgressSub.setLayoutParams(layoutParams);
            }
        });

        List<String> boostPeopleList = wishInfo.getBoostPeopleList();
        if (boostPeopleList == null || boostPeopleList.isEmpty()) {
            setRecyclerPlaceHolder();
            ivArrow.setVisibility(View.GONE);
        } else {
            ivArrow.setVisibility(View.VISIBLE);
            int boostSize = boostPeopleList.size();
            List<String> items = new ArrayList<>();
            // Shows at most 9 avatars and then the hint with getBoostPeople. For example, 12
            // helpers give 9 avatars plus a hint whose count comes from that getter rather than
            // the list size.
            if (boostSize > 9) {
                items.addAll(boostPeopleList.subList(0, 9));
            } else {
                items.addAll(boostPeopleList);
            }
            items.add(String.format(tvProgress.getContext().getResources().getString(R.string.gift_helper_num_tip), wishInfo.getBoostPeople()));
            adapter.setList(items);
        }
    }

    private void showBoostList() {
        try {
            // Nothing opens without data, with an empty list, or when the list holds placeholders,
            // whose first entry is empty.
            if (wishInfo == null) return;
            if (adapter.getDataList().isEmpty()) return;
            if (TextUtils.isEmpty(adapter.getDataList().get(0))) return;

            if (!isClickEnable()) return;

            // Posted so root has a measured height to pass as statusHeight. The back stack entry
            // lets Back remove the detail page with the reverse slide animations.
            root.post(new Runnable() {
                @Override
                public void run() {
                    int statusHeight = root.getMeasuredHeight();
                    getParentFragment().getChildFragmentManager().beginTransaction().setCustomAnimations(
                            R.anim.slide_right_in,
                            R.anim.slide_left_out,
                            R.anim.slide_left_in,
                            R.anim.slide_right_out)
                            .add(R.id.nestFragmentContainer, CustomerHelpDetailFragment.getInstance(wishInfo.getWishId(), statusHeight))
                            .addToBackStack(null).commit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts a tap only if more than 1000 ms have passed since the last accepted one. For
     * example, taps at 5000, 5600 and 6100 ms give accepted, rejected and accepted, because
     * rejected taps do not move startTime.
     */
    private boolean isClickEnable() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - startTime > INTERVAL) {
            startTime = currentTimeMillis;
            return true;
        }
        return false;
    }

    private class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        static final int TYPE_AVATAR = 0;
        static final int TYPE_HINT = 1;
        private final List<String> dataList = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            // The last entry is always the hint, so a one-item list shows only the hint.
            if (position == dataList.size() - 1)
                return TYPE_HINT;
            return TYPE_AVATAR;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HINT) {
                View childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_wish_hint_tv, parent, false);
                return new TVHintViewHolder(childView);
            } else {
                View childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish_gift_iv, parent, false);
                return new ItemAnchorViewHolder(childView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String data = dataList.get(position);
            if (holder instanceof TVHintViewHolder) {
                ((TVHintViewHolder) holder).bindData(data);
            } else {
                ((ItemAnchorViewHolder) holder).bindData(data);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Null or empty input is ignored, so this call never clears the list and earlier items
         * stay.
         */
        void setList(List<String> list) {
            if (list == null || list.isEmpty())
                return;
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Returns the live backing list, not a copy.
         */
        List<String> getDataList() {
            return dataList;
        }

        private class TVHintViewHolder extends RecyclerView.ViewHolder {
            TextView tvHint;

            public TVHintViewHolder(@NonNull View itemView) {
                super(itemView);
                tvHint = itemView.findViewById(R.id.avatar_item_gift_tv_hint);
            }

            void bindData(String data) {
                tvHint.setText(data);
                // Tapping the hint opens the same detail page as the arrow.
                itemView.setOnClickListener(v -> {
                    showBoostList();
                });
            }
        }

        private class ItemAnchorViewHolder extends RecyclerView.ViewHolder {

            public ItemAnchorViewHolder(View view) {
                super(view);
            }

            public void bindData(String data) {
                // An empty URL shows icon_wish_place_holder, which is how the placeholder slots
                // render.
                GlideUtil.INSTANCE.load((ImageView) itemView, data, R.mipmap.icon_wish_place_holder);
                itemView.setOnClickListener(v -> {
                    showBoostList();
                });
            }
        }
    }


}
