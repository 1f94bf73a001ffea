/*
 * Fills a pay-before-watching panel from a prepared video's pay info and passes the panel's button
 * taps to a caller-supplied listener. showLivePayView reads the PayInfoEntity and sets the price,
 * ticket and coin texts. It loads the owner's avatar with Glide and uses a blurred copy as the
 * panel background. It then wires the click handlers and makes the panel visible. Close, pay and
 * cash-in share one listener that dispatches by view id, while ticket watch and ticket share each
 * get their own handler.
 */
package com.valvivio.video.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brivatix.common.util.blur.StackBlurManager;
import com.qzsoup.R;
import com.valvivio.video.bean.video2.VideoPrepareEntity;
import com.valvivio.video.mvp.view.gift.FrameGiftManager;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view.MyUserPhoto;

public class LivePayManager {
    private Activity mActivity;
    /**
     * Set only after both the entity and its pay info are non-null; the avatar load reads the
     * owner's logo URL from it.
     */
    private VideoPrepareEntity mLivePrepareInfo;
    private PayManagerListener mListener;

    /**
     * Callbacks for the panel's actions; onShare receives the ticket share URL from the pay info.
     */
    public interface PayManagerListener {
        void onShare(String url);

        void onPayClosed();

        void onPayConfirm();

        void onPayWithTicket();

        void onPayToCashin();
    }

    public LivePayManager(Activity context, PayManagerListener listener) {
        mActivity = context;
        mListener = listener;
    }

    /**
     * Returns without touching the view when bean or its pay info is null. mPayPreView must
     * contain every id looked up below, or a null view makes the first setText or
     * setOnClickListener on it throw. isLive only picks the page title string. Each call replaces
     * the click listeners set by an earlier call, because a view holds one OnClickListener.
     */
    public void showLivePayView(VideoPrepareEntity bean, final View mPayPreView, boolean isLive) {
        if (bean == null) {
            return;
        }
        final VideoPrepareEntity.PayInfoEntity payInfoEntity = bean.getPayInfo();
        if (payInfoEntity == null) {
            return;
        }
        // Stored before the Glide request below, which reads the owner from this field.
        mLivePrepareInfo = bean;

        final TextView eCoinView = mPayPreView.findViewById(R.id.pay_live_e_coin);
        final TextView ecoinCntView = mPayPreView.findViewById(R.id.my_e_coin_balance);
        final ImageView closeView = mPayPreView.findViewById(R.id.lep_close_iv);
        final TextView videoPageView = mPayPreView.findViewById(R.id.pay_video_type);
        final TextView payForWatchView = mPayPreView.findViewById(R.id.living_action_tv);
        final TextView cashInView = mPayPreView.findViewById(R.id.pay_live_cash_in);
        final MyUserPhoto userPhotoImageView = mPayPreView.findViewById(R.id.iv_head);
        final TextView tvQuanNumber = mPayPreView.findViewById(R.id.tv_quan_number);
        final TextView quanCntView = mPayPreView.findViewById(R.id.quan_balance);
        final View llQuanLayout = mPayPreView.findViewById(R.id.ll_quan_layout);
        final View quanWatchView = mPayPreView.findViewById(R.id.btn_quan_watch);
        final View quanShareView = mPayPreView.findViewById(R.id.btn_share_quan);

        if (isLive) {
            videoPageView.setText(mActivity.getString(R.string.pay_for_watch_live));
            payForWatchView.setText(mActivity.getString(R.string.pay_for_watch));
        } else {
            videoPageView.setText(mActivity.getString(R.string.pay_for_watch_video));
            payForWatchView.setText(mActivity.getString(R.string.pay_for_watch));
        }

        // String concatenation turns the price into text.
        eCoinView.setText("" + payInfoEntity.getPrice());

        // Hides the frame gift display while the panel is shown; this class never makes it visible
        // again.
        FrameGiftManager.INSTANCE.setFrameVisible(View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the ticket row's space in the layout, so the rest of
        // the panel does not shift.
        if (payInfoEntity.isShowTicket()) {
            llQuanLayout.setVisibility(View.VISIBLE);
            quanCntView.setVisibility(View.VISIBLE);
            // Negative counts are shown as 0; for example, a useTicket of -1 displays 0. The
            // ticket button's check still compares the raw values.
            if (payInfoEntity.getUseTicket() >= 0) {
                tvQuanNumber.setText(String.format(mActivity.getString(R.string.watch_with_quan), payInfoEntity.getUseTicket()));
            } else {
                tvQuanNumber.setText(String.format(mActivity.getString(R.string.watch_with_quan), 0));
            }

            if (payInfoEntity.getTicket() >= 0) {
                quanCntView.setText(String.format(mActivity.getString(R.string.quan_left), payInfoEntity.getTicket()));
            } else {
                quanCntView.setText(String.format(mActivity.getString(R.string.quan_left), 0));
            }
        } else {
            llQuanLayout.setVisibility(View.INVISIBLE);
            quanCntView.setVisibility(View.INVISIBLE);
        }

        // Same clamp for the coin balance: any negative value is displayed as 0.
        if (payInfoEntity.getEcoin() >= 0) {
            ecoinCntView.setText(String.format(mActivity.getString(R.string.e_coin_left), payInfoEntity.getEcoin()));
        } else {
            ecoinCntView.setText(String.format(mActivity.getString(R.string.e_coin_left), 0));
        }
        if (mActivity != null) {
            int defRes = FlavorUtils.isSupportYouShouFunction() ? R.mipmap.ys_default_profile
                    : R.mipmap.zj_head_n_img;
            // Requests a 60x60 bitmap and uses a placeholder chosen by the build flavor's feature
            // check.
            Glide.with(mActivity).asBitmap().load(mLivePrepareInfo.getOwner().getLogourl())
                    .override(60, 60).placeholder(defRes)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide go on with its normal failure handling
                            // for the target after this image is set.
                            userPhotoImageView.setImageResource(R.drawable.video_loading_bg);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Show the avatar and use a blurred copy of it as the panel background
                            StackBlurManager manager = new StackBlurManager(resource);
                            userPhotoImageView.setImageBitmap(resource);
                            // Blurs the avatar with radius 10 for the background. Returning false
                            // lets Glide also deliver the bitmap into userPhotoImageView through
                            // into().
                            mPayPreView.setBackground(new BitmapDrawable(mActivity.getResources(), manager.process(10)));
                            return false;
                        }
                    }).into(userPhotoImageView);
        }

        closeView.setOnClickListener(mPayPreListener);
        payForWatchView.setOnClickListener(mPayPreListener);
        cashInView.setOnClickListener(mPayPreListener);
        quanWatchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A ticket payment is allowed only when the owned tickets cover the required
                // count. For example, 3 owned and 2 needed calls onPayWithTicket, while 1 owned
                // and 2 needed shows a toast. mListener is called here without the null check the
                // shared listener uses.
                if (payInfoEntity.getTicket() >= payInfoEntity.getUseTicket()) {
                    mListener.onPayWithTicket();
                } else {
                    SingleToast.show(mActivity, R.string.quan_not_enough);
                }
            }
        });

        quanShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onShare(payInfoEntity.getTicketSharlUrl());
            }
        });

        mPayPreView.setVisibility(View.VISIBLE);

    }

    /**
     * Shared by close, pay and cash-in; it drops clicks while mListener is null, and the ids here
     * must match the views it is attached to.
     */
    private View.OnClickListener mPayPreListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                int id = v.getId();
                if (id == R.id.lep_close_iv) {
                    mListener.onPayClosed();
                } else if (id == R.id.living_action_tv) {
                    mListener.onPayConfirm();
                } else if (id == R.id.pay_live_cash_in) {
                    mListener.onPayToCashin();
                }
            }
        }
    };
}
