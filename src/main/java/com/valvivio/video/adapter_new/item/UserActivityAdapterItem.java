/*
 * Renders one user post row: its text, date parts, one image, a three-column image grid or a video
 * thumbnail, plus like and reply counts and actions. onBindView must run first because it builds
 * the ViewHolder and the grid spacing that onBindData then fills from a UserTrendsEntity. Click
 * handlers open the detail, gallery or video screens, show a delete dialog, or send a like toggle
 * through support, which updates the row when the server replies. mViewHolder and likeStatus live
 * on this item object rather than on the row. Handlers and callbacks therefore read whatever the
 * latest bind stored.
 */
package com.valvivio.video.adapter_new.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;
import com.valvivio.video.activity.DisplayPersonalImageActivity;
import com.valvivio.video.activity_new.TrendsDetailActivity;
import com.valvivio.video.activity_new.activity.ConvenientBannerActivity;
import com.valvivio.video.activity_new.item.FindImageRvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.LikeEntity;
import com.valvivio.video.bean.UserTrendsEntity;
import com.valvivio.video.dialog.DeleteTrendDialog;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.VideoUtils;
import com.valvivio.video.utils.thread.ThreadPoolManager;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserActivityAdapterItem implements IAdapterViewItem<Object> {
    /**
     * Created in onBindView. It is read by onBindData, by every click handler and by the like
     * callback in support.
     */
    private ViewHolder mViewHolder;
    private Context mContext;
    /**
     * Like state used to choose the toggle direction in support and passed to the gallery as
     * trends_status. onBindData seeds it and support flips it.
     */
    private boolean likeStatus;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Created on the first "more" tap and reused for later taps.
     */
    private DeleteTrendDialog deleteTrendDialog;

    public UserActivityAdapterItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_activity_layout;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        // Binding runs once per onBindView call. Every later use of mViewHolder depends on this
        // call having happened.
        mViewHolder = new ViewHolder(holder.itemView);
        // Puts 5dp on all four sides of each grid cell. Two neighbouring cells therefore end up
        // 10dp apart, and outer cells sit 5dp from the grid edge.
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space = DensityUtil.dp2px(5f);
                outRect.left = space;
                outRect.right = space;
                outRect.top = space;
                outRect.bottom = space;
            }
        };
        mViewHolder.rvImage.addItemDecoration(itemDecoration);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object object, int position) {
        // The cast throws ClassCastException for any other type. A null item hides the whole row
        // instead of binding it.
        UserTrendsEntity data = (UserTrendsEntity) object;
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Visibility is restored explicitly because an earlier bind with null data may have set
        // this same view to GONE.
        holder.itemView.setVisibility(View.VISIBLE);
        mViewHolder.tvContent.setText(data.getContent());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // A time string in another format only logs the ParseException here, and date stays
            // null.
            date = simpleDateFormat.parse(data.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mViewHolder.tvYear.setText("" + calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so adding 1 shows months as 1 to 12. For example, an index
        // of 0 is displayed as "1".
        mViewHolder.tvMonth.setText("" + (calendar.get(Calendar.MONTH) + 1));
        mViewHolder.tvDay.setText("" + calendar.get(Calendar.DAY_OF_MONTH));
        mViewHolder.tvTime.setText("" + calendar.get(Calendar.DAY_OF_MONTH));
        // The image layouts are used only when the post has at least one image and no video URL.
        // Exactly one image goes to the single framed thumbnail with corner radius 7. Two or more
        // go to the grid; for example, 5 images fill two rows of 3 and 2.
        if (data.getImages() != null && data.getImages().size() > 0 && TextUtils.isEmpty(data.getVideo())) {
            if (data.getImages().size() == 1) {
                mViewHolder.rvImage.setVisibility(View.GONE);
                mViewHolder.flImage.setVisibility(View.VISIBLE);
                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mViewHolder.ivThumb, 7, data.getImages().get(0));
            } else {
                mViewHolder.rvImage.setVisibility(View.VISIBLE);
                mViewHolder.flImage.setVisibility(View.GONE);
                // A fresh adapter and listener are built on each bind, so the click closure always
                // refers to the data bound now.
                FindImageRvAdapter adapter = new FindImageRvAdapter(holder.getContext());
                adapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(CommonBaseRVHolder holder, String itemData, int pos) {
                        // Opens the gallery at the tapped index. Like and comment counts are sent
                        // as the currently displayed text, so a toggle already applied by support
                        // is carried over.
                        Intent intent = new Intent(mContext, ConvenientBannerActivity.class);
                        // The cast succeeds only if the list returned by getImages implements
                        // Serializable.
                        intent.putExtra("image_list", (Serializable) data.getImages());
                        intent.putExtra("trends_tid", data.getId());
                        intent.putExtra("trends_likes", mViewHolder.tvLikes.getText());
                        intent.putExtra("trends_comments", mViewHolder.tvReply.getText());
                        intent.putExtra("trends_status", likeStatus);
                        intent.putExtra("image_position", pos);
                        mContext.startActivity(intent);
                    }
                });
                mViewHolder.rvImage.setLayoutManager(new GridLayoutManager(holder.getContext(), 3));
                mViewHolder.rvImage.setAdapter(adapter);
                adapter.setList(data.getImages());
            }
        } else {
            // Without images and without video, both media views are hidden. The video block below
            // may still show flImage again.
            mViewHolder.rvImage.setVisibility(View.GONE);
            mViewHolder.flImage.setVisibility(View.GONE);
        }

        // This block runs after the image block and decides the final media state for video posts.
        // The frame and play icon are shown, and ivThumb is filled later on a background thread.
        if (!TextUtils.isEmpty(data.getVideo())) {
            mViewHolder.rvImage.setVisibility(View.GONE);
            mViewHolder.flImage.setVisibility(View.VISIBLE);
            mViewHolder.ivVideo.setVisibility(View.VISIBLE);
            loadFisrtTimeImage(holder.getContext(), data.getVideo(), mViewHolder.ivThumb);
        } else {
            mViewHolder.ivVideo.setVisibility(View.GONE);
        }

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_heart);
        Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.ic_heart_red);
        // Copied so that the first like tap knows whether it is liking or unliking.
        likeStatus = data.getIs_liked();
        if (data.getIs_liked()) {
            mViewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
        } else {
            mViewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // Prefixing "" turns the value into a String, so setText never takes a numeric count as a
        // string resource id.
        mViewHolder.tvLikes.setText("" + data.getLikes());
        mViewHolder.tvReply.setText("" + data.getReplies());

        // A reply tap opens the same detail screen as a row tap, but adds isShow=false. is_living
        // is true whenever the post carries livingInfo.
        mViewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TrendsDetailActivity.class)
                        .putExtra("isShow", false)
                        .putExtra("trends_tid", data.getId())
                        .putExtra("name", "")
                        .putExtra("is_living", data.livingInfo != null ? true : false));
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TrendsDetailActivity.class)
                        .putExtra("trends_tid", data.getId())
                        .putExtra("name", "")
                        .putExtra("is_living", data.livingInfo != null ? true : false));
            }
        });

        // The tap only sends the request. The count and heart change only after the server answers
        // successfully, inside support.
        mViewHolder.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                support(data.getId());
            }
        });

        mViewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mViewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteTrendDialog == null
                ) {
                    deleteTrendDialog = new DeleteTrendDialog(mContext);
                }
                // The same dialog instance is shown again with the id of the post bound to this
                // row.
                deleteTrendDialog.showDelete(data.getId());
            }
        });

        // For video posts the tap opens the player with the video URL. Otherwise it opens the
        // gallery without image_position, which covers the single-image frame.
        mViewHolder.flImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getVideo())) {
                    Intent i = new Intent(mContext, DisplayPersonalImageActivity.class);
                    i.putExtra("video_url", data.getVideo());
                    i.putExtra("key_is_trends", true);
                    mContext.startActivity(i);
                } else {
                    Intent intent = new Intent(mContext, ConvenientBannerActivity.class);
                    intent.putExtra("image_list", (Serializable) data.getImages());
                    intent.putExtra("trends_tid", data.getId());
                    intent.putExtra("trends_likes", mViewHolder.tvLikes.getText());
                    intent.putExtra("trends_comments", mViewHolder.tvReply.getText());
                    intent.putExtra("trends_status", likeStatus);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Extracts a frame from the video on a pool thread, because thumbnail extraction blocks. It
     * then posts the result back to the UI thread to set the ImageView. context must be an
     * Activity, otherwise the cast throws. When no frame is produced, a flavor-specific
     * placeholder image is shown instead.
     */
    private void loadFisrtTimeImage(Context context, String url, ImageView iv) {
        ThreadPoolManager.get().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = VideoUtils.createVideoThumbnail(
                        url,
                        MediaStore.Images.Thumbnails.MINI_KIND
                );
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            if (FlavorUtils.isSupportYouShouFunction()) {
                                iv.setImageResource(R.mipmap.ys_default_profile);
                            } else {
                                iv.setImageResource(R.mipmap.zj_head_n_img);
                            }
                        } else {
                            iv.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * The toggle direction comes from the local likeStatus, not from the response, and the
     * returned data becomes the displayed count. For example, with likeStatus false and a reply of
     * 5, the row shows 5 with the red heart and likeStatus becomes true. A null body changes
     * nothing.
     */
    private void support(int tid) {
        ApiHelper.lotusTrendsPraise(tid, new LotusCallback<LikeEntity>() {
            @Override
            public void onSuccess(Response<LikeEntity> response) {
                LikeEntity likeEntity = response.body();
                if (likeEntity != null) {
                    if (!likeStatus) {
                        likeStatus = true;
                        mViewHolder.tvLikes.setText("" + likeEntity.getData());
                        Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.ic_heart_red);
                        mViewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                    } else {
                        mViewHolder.tvLikes.setText("" + likeEntity.getData());
                        likeStatus = false;
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_heart);
                        mViewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                }
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                // The server's message is shown as a toast. The row keeps its previous count and
                // heart.
                SingleToast.show(YZBApplication.getApp(), msg);
            }
        });
    }

    /**
     * The annotation ids match the lookups in UserActivityAdapterItem$ViewHolder_ViewBinding,
     * which ButterKnife.bind uses to fill these fields.
     */
    static class ViewHolder {
        @BindView(R.id.tv_activity_content)
        AppCompatTextView tvContent;
        @BindView(R.id.tv_activity_month)
        AppCompatTextView tvMonth;
        @BindView(R.id.tv_activty_day)
        AppCompatTextView tvDay;
        @BindView(R.id.tv_activity_year)
        AppCompatTextView tvYear;
        @BindView(R.id.tv_activity_time)
        AppCompatTextView tvTime;
        @BindView(R.id.fl_image)
        FrameLayout flImage;
        @BindView(R.id.iv_video)
        AppCompatImageView ivVideo;
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;
        @BindView(R.id.rv_image)
        RecyclerView rvImage;
        @BindView(R.id.tv_likes)
        AppCompatTextView tvLikes;
        @BindView(R.id.tv_reply)
        AppCompatTextView tvReply;
        @BindView(R.id.iv_share)
        AppCompatImageView ivShare;
        @BindView(R.id.solo_status)
        AppCompatImageView soloStatus;
        @BindView(R.id.iv_more)
        AppCompatImageView ivMore;

        ViewHolder(View view) {
            // Throws if any of the fourteen required views is missing from the inflated row.
            ButterKnife.bind(this, view);
        }
    }
}
