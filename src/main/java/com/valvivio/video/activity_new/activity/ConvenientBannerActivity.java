/*
 * Shows a trend's pictures in a full-screen swipeable banner, with a like toggle and a comment
 * dialog for the same trend. initViews reads the image URLs and trend data from intent extras,
 * fills the like and comment labels and configures the banner. loadData writes the starting
 * "n/total" counter. Like clicks call the praise API through support, which flips trendLikeStatus
 * and the heart icon. Comment clicks open a ReplyTrendsDialog that rewrites the comment count. On
 * every pause the current like state and the numbers shown in the two labels are posted as a
 * TrendsEvent.
 */
package com.valvivio.video.activity_new.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.LikeEntity;
import com.valvivio.video.dialog.ReplyTrendsDialog;
import com.valvivio.video.mvp.event.TrendsEvent;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view_new.AutoScaleWidthImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ConvenientBannerActivity extends BaseInjectActivity {

    /**
     * These fields are filled, and cleared again on unbind, by
     * ConvenientBannerActivity_ViewBinding.
     */
    @BindView(R.id.picture_banner)
    ConvenientBanner banner;
    @BindView(R.id.currentNum)
    AppCompatTextView currentNum;
    @BindView(R.id.tv_trend_like)
    AppCompatTextView tvLikes;
    @BindView(R.id.tv_trend_comment)
    AppCompatTextView tvComment;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;

    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Passed both to the praise API and to the comment dialog, and echoed in TrendsEvent.
     */
    private int trendId;
    private String trendLikes;
    private boolean trendLikeStatus;
    private String trendComments;
    /**
     * Not used for paging. It is only sent back in TrendsEvent to identify the item the pictures
     * came from.
     */
    private int position;
    private int type;
    private boolean mCanLoop = true;
    private ReplyTrendsDialog trendsDialog;
    /**
     * Zero-based index of the picture that opens first, also used for the initial counter.
     */
    private int clickImage;
    String name;

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        setStatusBarColor(true, false, R.color.black1);
        imgList = (ArrayList<String>) getIntent().getSerializableExtra("image_list");
        trendId = getIntent().getIntExtra("trends_tid", 0);
        clickImage = getIntent().getIntExtra("image_position", 0);
        trendLikes = getIntent().getStringExtra("trends_likes");
        trendComments = getIntent().getStringExtra("trends_comments");
        trendLikeStatus = getIntent().getBooleanExtra("trends_status", false);
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getIntExtra("type", 0);
        name = getIntent().getStringExtra("name");
        tvLikes.setText(trendLikes);
        tvComment.setText(trendComments);
        // finish() only schedules the close, so the rest of initViews still runs on the empty
        // list.
        if (imgList.size() < 1) {
            finish();
        }
        if (trendLikeStatus) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_heart_red);
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_white_heart);
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // With zero or one picture, looping is turned off, so the single page does not wrap around
        // to itself.
        if (imgList.size() <= 1) {
            mCanLoop = false;
        }
        // Each banner page gets one URL from imgList, rendered by a NetImageHolder built on the
        // item_picture_banner layout.
        banner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new NetImageHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_picture_banner;
                    }
                }, imgList)
                .setCanLoop(mCanLoop)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The position is zero-based. For example, the third of five pictures
                        // shows "3/5". The null check skips the update once the binding has
                        // cleared currentNum.
                        if (position >= 0 && currentNum != null) {
                            currentNum.setText((position + 1) + "/" + imgList.size());
                        }
                    }
                });
        // Opens on the tapped picture. For example, clickImage 2 starts on the third page.
        if (imgList.size() > 0) {
            banner.setFirstItemPos(clickImage);
        }
    }

    @OnClick({R.id.tv_trend_like, R.id.tv_trend_comment, R.id.close_iv})
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.tv_trend_like:
                // Like and comment act only when needJumpToLogin returns false.
                if (!LoginUtilsKt.needJumpToLogin(this)) {
                    support(trendId);
                }
                break;
            case R.id.tv_trend_comment:
                if (!LoginUtilsKt.needJumpToLogin(this)) {
                    // The dialog is built once and reused, so its trendComments and name come from
                    // the first open. A fresh count listener is passed on every open.
                    if (trendsDialog == null) {
                        trendsDialog = new ReplyTrendsDialog(this, trendComments, name);
                    }
                    trendsDialog.showDialog(trendId);
                    trendsDialog.setOnReplySucessNumListener(new ReplyTrendsDialog.OnReplySucessNumListener() {
                        @Override
                        public void replyTotal(int addNum) {
                            // The reported total replaces the label text. The later parse in
                            // onPause then sends this number.
                            tvComment.setText(addNum + "");
                        }
                    });
                }
                break;
        }
    }

    private void support(int tradsId) {
        // The new state comes from flipping the local trendLikeStatus, not from the response. Only
        // the count text is taken from the response data. An empty body changes nothing.
        ApiHelper.lotusTrendsPraise(tradsId, new LotusCallback<LikeEntity>() {
            @Override
            public void onSuccess(Response<LikeEntity> response) {
                if (response.body() != null) {
                    if (!trendLikeStatus) {
                        trendLikeStatus = true;
                        tvLikes.setText(response.body().getData() + "");
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_heart_red);
                        tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else {
                        trendLikeStatus = false;
                        tvLikes.setText(response.body().getData() + "");
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_white_heart);
                        tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                }
            }

            @Override
            public void onLotusError(int code, String msg) {
                // The error message is toasted before the base callback handles the error.
                SingleToast.show(YZBApplication.getApp(), msg);
                super.onLotusError(code, msg);
            }
        });
    }

    @Override
    protected void loadData() {
        // Uses clickImage and imgList as initViews left them. For example, clickImage 0 with four
        // pictures shows "1/4".
        currentNum.setText((clickImage + 1) + "/" + imgList.size());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_convenient_banner;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            // Stops the banner's automatic page turning while the activity is destroyed.
            banner.stopTurning();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Sends the label texts as integers. For example, likes "12" and comments "3" give
            // TrendsEvent(position, trendLikeStatus, 12, 3, trendId). If either text is not a
            // plain integer, parseInt throws, the exception is printed and no event is posted for
            // this pause.
            EventBus.getDefault().post(new TrendsEvent(position, trendLikeStatus, Integer.parseInt(tvLikes.getText().toString()), Integer.parseInt(tvComment.getText().toString()), trendId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so a holder keeps no reference to the activity, only to its own item view.
     */
    public static class NetImageHolder extends Holder<String> {
        private AutoScaleWidthImageView imageView;


        public NetImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.iv_banner);
            // FIT_XY stretches the picture to the view's bounds in both directions.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(String data) {
            try {
                // If Glide fails to load the URL, it shows ic_default_thumb instead. An exception
                // thrown while starting the load is printed, and the item is left as it was.
                Glide.with(imageView.getContext()).load(data).error(R.drawable.ic_default_thumb).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
