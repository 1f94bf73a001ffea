/*
 * A Banner that shows a user's cover images, with behaviour chosen by whether the page belongs to
 * the viewer. setIsMe switches auto-looping and the indicator between the viewer's own page and
 * other users' pages, and setMyIndicator installs a styled rectangle indicator. The nested
 * ImageAdapter turns each CoverWall into a full-size, centre-cropped image loaded by Glide, with a
 * default cover as fallback.
 */
package com.valvivio.video.view_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.bean.CoverWall;
import com.valvivio.video.utils.Utils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;

public class UserCenterBanner extends Banner {
    public UserCenterBanner(Context context) {
        super(context);
    }

    public UserCenterBanner(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
    }

    public UserCenterBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only delegates to Banner and adds no behaviour.
     */
    @Override
    public Banner setCurrentItem(int currentItem) {
        return super.setCurrentItem(currentItem);
    }

    /**
     * On the user's own page the banner stays still and uses a circle indicator. On other users'
     * pages it advances every 2000 ms.
     */
    public void setIsMe(boolean isMe) {
        if (isMe) {
            isAutoLoop(false);
            CircleIndicator circleIndicator = new CircleIndicator(getContext());
            setIndicator(circleIndicator, false);
        } else {
            isAutoLoop(true);
            setLoopTime(2000);
        }
    }

    public void setMyIndicator() {
        setIndicator(new RectangleIndicator(getContext()));
        setIndicatorSelectedColorRes(R.color.white);
        setIndicatorNormalColorRes(R.color.zsq_c);
        setIndicatorRadius(Utils.Dp2Px(getContext(), 3.5f));
        setIndicatorHeight(Utils.Dp2Px(getContext(), 7));
        setIndicatorNormalWidth(Utils.Dp2Px(getContext(), 7));
        // The selected item is twice the 7dp normal width, and the 3.5dp radius is half the 7dp
        // height. Normal items therefore render as round dots and the selected one as a longer
        // pill.
        setIndicatorSelectedWidth(Utils.Dp2Px(getContext(), 14));
        setIndicatorSpace(Utils.Dp2Px(getContext(), 10));
        // 指示器靠右
        setIndicatorGravity(2);
    }

    public static class ImageAdapter extends BannerAdapter<CoverWall, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<CoverWall> mDatas) {
            super(mDatas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Each page is a bare ImageView that fills the banner, so no layout inflation is
            // needed.
            ImageView imageView = new ImageView(parent.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, CoverWall data, int position, int size) {
            // The default cover shows while loading and if loading fails. The override asks Glide
            // for the image at the view's measured size when it is bound.
            Glide.with(holder.imageView)
                    .asDrawable()
                    .centerCrop()
                    .load(data.getCover())
                    .placeholder(R.mipmap.default_user_center_cover)
                    .error(R.mipmap.default_user_center_cover)
                    .override(holder.imageView.getMeasuredWidth(), holder.imageView.getMeasuredHeight())
                    .into(holder.imageView);
        }


        /**
         * Holds the page's ImageView so onBindView can load into it directly.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(ImageView itemView) {
                super(itemView);
                this.imageView = itemView;
            }
        }
    }
}
