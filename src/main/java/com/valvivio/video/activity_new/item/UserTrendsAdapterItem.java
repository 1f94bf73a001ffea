/*
 * Binds one trend post (FindEntity) into a list row: publish time, text with a collapse/expand
 * toggle, a single image or video thumbnail or an image grid, like and reply counts, and a review
 * label. onBindView must run before onBindData, because it creates the view holder, the grid
 * spacing and the text-measuring runnable that onBindData uses. Taps open detail, gallery or video
 * screens, the like button calls the praise API, and share builds a web-page share. Click handlers
 * read mViewHolder and likeStatus from the fields at click time, not from the values captured at
 * bind.
 */
package com.valvivio.video.activity_new.item;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity.DisplayPersonalImageActivity;
import com.valvivio.video.activity_new.TrendsDetailActivity;
import com.valvivio.video.activity_new.activity.ConvenientBannerActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.LikeEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.callback.OnEventListener;
import com.valvivio.video.dialog.DeleteTrendDialog;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;

import java.io.File;
import java.io.Serializable;
import java.security.MessageDigest;

/**
 * 我动态的item布局
 */

public class UserTrendsAdapterItem implements IAdapterViewItem<Object> {

    private User mUser;
    private Context mContext;
    /**
     * When true, onBindView shows the more button, which opens the delete dialog.
     */
    private boolean mFromUserSelf;
    private String mVideoUrl;
    private Bitmap mVideoBitmap;
    /**
     * Created on the first tap of the more button and reused for every later post id.
     */
    private DeleteTrendDialog deleteTrendDialog;

    /**
     * Built in onBindView and posted to tvContent on each bind; onDestory removes it and sets it
     * to null.
     */
    private Runnable mRunnable;

    private boolean mIsAbortRun;


    /**
     * Replaced on each onBindView; every bind step and click handler reaches its views through
     * this field.
     */
    ViewHolder mViewHolder;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Like state shown in the row. It is copied from the post on bind, flipped by support on a
     * successful reply, and sent to the gallery as trends_status.
     */
    private boolean likeStatus;

    public void setUser(User user) {
        mUser = user;
    }

    public UserTrendsAdapterItem(Context ctx, boolean isFromUserSelf) {
        mContext = ctx;
        mFromUserSelf = isFromUserSelf;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object itemData, final int position) {
        // A null item hides the row instead of binding it. Setting VISIBLE just below undoes the
        // hiding when a recycled row gets real data.
        if (itemData == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        // Any non-null item that is not a FindEntity throws ClassCastException here.
        final FindEntity data = (FindEntity) itemData;
        mViewHolder.tvTime.setText(DateTimeUtil.getFormatDate(data.getPublishTime(), "yyyy-MM-dd HH:mm"));
        final FindEntity.UserInfoBean userInfo = data.getUserInfo();
        String content = data.getContent();
        mViewHolder.tvContent.setText(content);

        // Status 1 means collapsed and 2 expanded. Each bind resets the post to collapsed before
        // the runnable measures the text.
        data.setDevlopStatus(1);
        // Posted rather than run at once, because getLineCount needs the new text to be laid out
        // first.
        mViewHolder.tvContent.post(mRunnable);
        mViewHolder.tvDevelop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding sets a 100-line cap, so a post longer than 100 lines stays cut even
                // when expanded.
                if (data.getDevlopStatus() == 2) {
                    data.setDevlopStatus(1);
                    mViewHolder.tvDevelop.setText(R.string.develop);
                    mViewHolder.tvContent.setMaxLines(3);
                } else {
                    data.setDevlopStatus(2);
                    mViewHolder.tvDevelop.setText(R.string.retract);
                    mViewHolder.tvContent.setMaxLines(100);
                }
            }
        });

        // The image branch applies only to posts with images and no video. One image goes into the
        // flImage thumbnail with corner radius 7; two or more go into the grid.
        if (data.getImages() != null && data.getImages().size() > 0 && TextUtils.isEmpty(data.getVideo())) {
            if (data.getImages().size() == 1) {
                mViewHolder.rvImage.setVisibility(View.GONE);
                mViewHolder.flImage.setVisibility(View.VISIBLE);
                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mViewHolder.ivThumb,7, data.getImages().get(0));
            } else {
                mViewHolder.rvImage.setVisibility(View.VISIBLE);
                mViewHolder.flImage.setVisibility(View.GONE);

                // A new adapter and layout manager are made on every bind. A grid tap sends the
                // cell index as image_position and the row index as position.
                FindImageRvAdapter findImageRvAdapter = new FindImageRvAdapter(mContext);
                findImageRvAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(CommonBaseRVHolder holder, String itemData, int pos) {
                        Intent intent = new Intent(mContext, ConvenientBannerActivity.class);
                        // The extra is typed Serializable, so the list returned by getImages must
                        // implement it or the cast throws.
                        intent.putExtra("image_list", (Serializable) data.getImages());
                        intent.putExtra("trends_tid", data.getTid());
                        // Counts are passed as the text currently shown, so a like made in this
                        // row is reflected.
                        intent.putExtra("trends_likes", mViewHolder.tvLikes.getText());
                        intent.putExtra("trends_comments", mViewHolder.tvReply.getText());
                        intent.putExtra("trends_status", likeStatus);
                        intent.putExtra("image_position", pos);
                        intent.putExtra("position", position);
                        intent.putExtra("type", 3);
                        intent.putExtra("name", userInfo == null ? "" : userInfo.getName());
                        mContext.startActivity(intent);
                    }
                });
                // Three columns, so for example 5 images lay out as one row of 3 and one row of 2.
                GridLayoutManager mgr = new GridLayoutManager(mContext, 3);
                mViewHolder.rvImage.setLayoutManager(mgr);
                mViewHolder.rvImage.setAdapter(findImageRvAdapter);
                findImageRvAdapter.setList(data.getImages());
            }
        } else {
            mViewHolder.rvImage.setVisibility(View.GONE);
            mViewHolder.flImage.setVisibility(View.GONE);
        }
        // Runs after the image branch and overrides it. A post with a video shows flImage and the
        // play icon even if it also has images.
        if (!TextUtils.isEmpty(data.getVideo())) {
            mViewHolder.rvImage.setVisibility(View.GONE);
            mViewHolder.flImage.setVisibility(View.VISIBLE);
            mViewHolder.ivVideo.setVisibility(View.VISIBLE);
            mVideoUrl = data.getVideo();
            // The flavor check only picks which placeholder appears when the thumbnail fails to
            // load.
            if (FlavorUtils.isSupportYouShouFunction()) {
                Glide.with(holder.getContext())
                        .load(data.getVideoThumbnailPath())
                        .error(R.mipmap.ys_default_profile)
                        .into(mViewHolder.ivThumb);
            } else {
                Glide.with(holder.getContext())
                        .load(data.getVideoThumbnailPath())
                        .error(R.mipmap.zj_head_n_img)
                        .into(mViewHolder.ivThumb);
            }
        } else {
            mViewHolder.ivVideo.setVisibility(View.GONE);
        }

        likeStatus = data.isLiked();
        // Red heart for liked, plain heart otherwise; support swaps the same two drawables.
        if (data.isLiked()) {
            final Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.ic_heart_red);
            mViewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        } else {
            final Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.ic_heart);
            mViewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }
        // The label is visible only when isIsVerify is true.
        if (data.isIsVerify()) {
            mViewHolder.tvCheckStatus.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.tvCheckStatus.setVisibility(View.GONE);
        }
        // Appending "" turns the numeric counts into text.
        mViewHolder.tvLikes.setText(data.getLikes() + "");
        mViewHolder.tvReply.setText(data.getReplies() + "");
        mViewHolder.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                support(data, mViewHolder.tvLikes);
            }
        });

        mViewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post detail with isShow true. A tap on the row itself opens the same
                // screen without it. is_living is true only when livingInfo is non-null.
                mContext.startActivity(new Intent(mContext, TrendsDetailActivity.class)
                        .putExtra("isShow", true)
                        .putExtra("position", position)
                        .putExtra("type", 3)
                        .putExtra("name", userInfo == null ? "" : userInfo.getName())
                        .putExtra("trends_tid", data.getTid())
                        .putExtra("is_living", data.livingInfo != null));
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TrendsDetailActivity.class)
                        .putExtra("position", position)
                        .putExtra("type", 3)
                        .putExtra("name", userInfo == null ? "" : userInfo.getName())
                        .putExtra("trends_tid", data.getTid())
                        .putExtra("is_living", data.livingInfo != null));
            }
        });

        mViewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(data);
            }
        });

        mViewHolder.flImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video opens the player screen. Otherwise the gallery opens, without
                // image_position.
                if (!TextUtils.isEmpty(data.getVideo())) {
                    Intent intent = new Intent(mContext, DisplayPersonalImageActivity.class);
                    intent.putExtra("video_url", data.getVideo());
                    intent.putExtra("key_is_trends", true);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ConvenientBannerActivity.class);
                    intent.putExtra("image_list", (Serializable) data.getImages());
                    intent.putExtra("trends_tid", data.getTid());
                    intent.putExtra("trends_likes", mViewHolder.tvLikes.getText());
                    intent.putExtra("trends_comments", mViewHolder.tvReply.getText());
                    intent.putExtra("trends_status", likeStatus);
                    intent.putExtra("position", position);
                    intent.putExtra("type", 3);
                    intent.putExtra("name", userInfo == null ? "" : userInfo.getName());
                    mContext.startActivity(intent);
                }
            }
        });

        mViewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteTrendDialog == null) {
                    deleteTrendDialog = new DeleteTrendDialog(mContext);
                }
                deleteTrendDialog.showDelete(data.getTid());
            }
        });
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        // The ViewHolder constructor binds all views, so a missing id fails here.
        mViewHolder = new ViewHolder(holder.itemView);
        if (mFromUserSelf) {
            mViewHolder.ivMore.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.ivMore.setVisibility(View.GONE);
        }

        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 5dp on every side, so neighbouring grid cells end up 10dp apart with a 5dp edge
                // around the grid.
                int space = DensityUtil.dp2px(5);
                outRect.left = space;
                outRect.right = space;
                outRect.top = space;
                outRect.bottom = space;
            }
        };
        mViewHolder.rvImage.addItemDecoration(itemDecoration);
        // MyRunnable.run is empty, so super.run adds nothing. The logic below decides whether to
        // show the toggle: more than 3 laid-out lines shows it with the develop text and clamps
        // the content to 3 lines; otherwise it is hidden.
        mRunnable = new MyRunnable() {
            @Override
            public void run() {
                super.run();
                mViewHolder.tvContent.setVisibility(View.VISIBLE);
                if (mViewHolder.tvContent.getLineCount() > 3) {
                    mViewHolder.tvDevelop.setVisibility(View.VISIBLE);
                    mViewHolder.tvContent.setMaxLines(3);
                    mViewHolder.tvDevelop.setText(R.string.develop);
                } else {
                    mViewHolder.tvDevelop.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * One API call serves both like and unlike. The new count comes from body.getData(), but the
     * new state is just the flip of the local likeStatus. A null body leaves the view unchanged,
     * and an error shows its message as a toast.
     */
    private void support(final FindEntity data, final TextView tvLikes) {
        ApiHelper.lotusTrendsPraise(data.getTid(), new LotusCallback<LikeEntity>() {
            @Override
            public void onSuccess(Response<LikeEntity> response) {
                final LikeEntity body = response.body();
                if (body != null) {
                    if (!likeStatus) {
                        likeStatus = true;
                        tvLikes.setText(body.getData() + "");
                        final Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.ic_heart_red);
                        tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    } else {
                        tvLikes.setText(body.getData() + "");
                        likeStatus = false;
                        final Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.ic_heart);
                        tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    }
                }
            }

            @Override
            public void onLotusError(int code, String error) {
                super.onLotusError(code, error);
                SingleToast.show(YZBApplication.getApp(), error);
            }
        });
    }

    /**
     * Casts mContext to Activity, so this throws if the item was built with a non-Activity
     * context. The share text is derived in the dialog's click handler, and which, the tapped
     * target, is passed on to shareContent.
     */
    private void share(final FindEntity model) {
        ShareDialogUtils.getShareBuilder((Activity) mContext)
                .grid()
                .title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        final String[] shareTitleAndDescription = Utils.getShareTitleAndDescript(mContext, 17, "", model.getContent(), "", "");
                        // Uses the first image's url, or "" when there are no images.
                        String url = model.getImages() != null && model.getImages().size() > 0 ? model.getImages().get(0) : "";
                        Utils.getCacheImgFile(url, new OnEventListener<File>() {
                            @Override
                            public void onEvent(File file) {
                                String imageUri;
                                // A null file falls back to the logo file in the app's files
                                // directory.
                                if (file == null) {
                                    imageUri = mContext.getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME;
                                } else {
                                    imageUri = file.getAbsolutePath();
                                }
                                // The shared link is built from an empty base by addAppName.
                                String living_url = ShareDialogUtils.addAppName("");
                                ShareContentWebpage shareWebData = new ShareContentWebpage(shareTitleAndDescription[0],
                                        shareTitleAndDescription[1], living_url, imageUri);
                                Utils.shareContent(mContext, which, shareWebData, "video");
                            }
                        });
                    }
                })
                .build()
                .show();
    }

    /**
     * Loads the video frame nearest frameTimeMicros into imageView. OPTION_CLOSEST asks for the
     * closest frame rather than the nearest sync frame.
     */
    public void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                // Returns the frame unchanged. The transform exists only to add its own disk cache
                // key.
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // The key depends only on the package name, so it is the same for every uri
                    // and frame time handled by this transform.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    /**
     * Empty base whose subclass in onBindView supplies the measuring logic.
     */
    static class MyRunnable implements Runnable {
        @Override
        public void run() {
        }
    }

    public void onDestory() {
        // The pending runnable is removed only when a holder with tvContent exists; mIsAbortRun is
        // set in every case.
        if (mViewHolder != null && mViewHolder.tvContent != null) {
            mViewHolder.tvContent.removeCallbacks(mRunnable);
            mRunnable = null;
        }
        mIsAbortRun = true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_trends_layout;
    }

    /**
     * Fields are filled by ButterKnife.bind through the binding class, using the ids in the
     * annotations.
     */
    static class ViewHolder {
        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;
        @BindView(R.id.tv_content)
        AppCompatTextView tvContent;
        @BindView(R.id.tv_develop)
        AppCompatTextView tvDevelop;
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;
        @BindView(R.id.iv_video)
        AppCompatImageView ivVideo;
        @BindView(R.id.fl_image)
        FrameLayout flImage;
        @BindView(R.id.rv_image)
        RecyclerView rvImage;
        @BindView(R.id.tv_likes)
        AppCompatTextView tvLikes;
        @BindView(R.id.tv_reply)
        AppCompatTextView tvReply;
        @BindView(R.id.iv_share)
        AppCompatImageView ivShare;
        @BindView(R.id.iv_more)
        AppCompatImageView ivMore;
        @BindView(R.id.view_last_item)
        View viewLastItem;
        @BindView(R.id.checkStatusTv)
        AppCompatTextView tvCheckStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
