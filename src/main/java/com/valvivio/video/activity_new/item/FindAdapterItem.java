/*
 * Binds one feed post (FindEntity) into a RecyclerView row for the IAdapterViewItem contract.
 * onBindView wraps an itemView in a ViewHolder kept in mViewHolder, and onBindData fills that
 * holder with the author, text, images or video thumbnail, and like and reply counts, then wires
 * the click handlers. Clicks open the detail, banner or video activities, or call support (like
 * toggle) and attention (follow). Those server callbacks update the row and post TrendsEvent or
 * TrendsAttention on the default EventBus. FlavorUtils checks pick the layouts, drawables and
 * colours throughout.
 */
package com.valvivio.video.activity_new.item;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity_new.TrendsDetailActivity;
import com.valvivio.video.activity_new.activity.ConvenientBannerActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.LikeEntity;
import com.valvivio.video.callback.OnEventListener;
import com.valvivio.video.mvp.activity.TrendsVideoActivity;
import com.valvivio.video.mvp.event.TrendsAttention;
import com.valvivio.video.mvp.event.TrendsEvent;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.thread.ThreadPoolUtilsKt;
import com.valvivio.video.view.CircleImageView;

import java.io.File;
import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public class FindAdapterItem implements IAdapterViewItem<FindEntity> {

    /**
     * Used for resources, for starting activities and by the share dialog. share casts it to
     * Activity, so that path needs an Activity context.
     */
    private Context mContext;
    /**
     * Passed unchanged as the "type" extra to the detail and banner activities and not read
     * otherwise.
     */
    private int type;
    /**
     * Like state of the last bound row. onBindData sets it from data.isLiked(), support flips it
     * on each successful response, and the banner intents send it as "trends_status".
     */
    private boolean likeStatus;
    /**
     * Holder from the most recent onBindView. onBindData, support, setLike and every click handler
     * reach the row's views through this field, not through the holder argument.
     */
    ViewHolder mViewHolder;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Sent as the "isFollow" extra to the detail and video activities.
     */
    boolean isFollow;

    @Override
    public int getLayoutRes() {
        // This flag must match ViewHolder, which looks up iv_anim_gif only under the same check;
        // setLike then relies on that view.
        if (FlavorUtils.isSupportYouShouFunction()) {
            return R.layout.item_find_layout_ys;
        }
        return R.layout.item_find_layout;
    }

    public FindAdapterItem(Context context, int type, boolean isFollow) {
        this.mContext = context;
        this.type = type;
        this.isFollow = isFollow;
    }

    @Override
    public void onBindData(final CommonBaseRVHolder<FindEntity> holder, final FindEntity data, final int position) {
        // A null entry collapses the row instead of binding it, and GONE also removes the space it
        // would take.
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Reset to VISIBLE because a reused row may have been hidden by an earlier null entry.
        holder.itemView.setVisibility(View.VISIBLE);
        // A non-null livingInfo marks the author as live: the avatar gets border width 1 and the
        // animated label is shown. The label view is optional in the layout, hence the null
        // checks.
        if (data.livingInfo != null) {
            mViewHolder.ivUserLogo.setBorderWidth(1);
            if (mViewHolder.livingLabel != null) {
                mViewHolder.livingLabel.setVisibility(View.VISIBLE);
                Glide.with(mContext).asGif().load(R.drawable.ys_living_white_state).into(mViewHolder.livingLabel);
            }
        } else {
            mViewHolder.ivUserLogo.setBorderWidth(0);
            if (mViewHolder.livingLabel != null) {
                mViewHolder.livingLabel.setVisibility(View.GONE);
            }
        }
        final FindEntity.UserInfoBean userInfo = data.getUserInfo();
        if (userInfo != null) {
            UserUtil.loadUserPhoto(holder.getContext(), userInfo.getLogoUrl(), mViewHolder.ivUserLogo);
            mViewHolder.tvUserName.setText(userInfo.getNickname());

            // Under isQz the combined sex and age badge is shown through setFindGender. Otherwise
            // the badge is hidden and setTrendsGender fills the plain gender text.
            if (FlavorUtils.isQz()) {
                mViewHolder.llUserSexBg.setVisibility(View.VISIBLE);
                UserUtil.setFindGender(holder.getContext(), mViewHolder.llUserSexBg, mViewHolder.tvUserAge, mViewHolder.ivUserSex,
                        userInfo.getGender(), userInfo.getBirthday());
            } else {
                mViewHolder.llUserSexBg.setVisibility(View.GONE);
                UserUtil.setTrendsGender(mViewHolder.tvUserGender, userInfo.getGender(), userInfo.getBirthday());
            }
            // The follow button is hidden when the author is already followed, or when the
            // author's name equals the name from getUser_2, so the signed-in user is not offered
            // to follow themselves.
            if (data.getUserInfo().isFollowed() || YZBApplication.getUser_2().getName().equals(userInfo.getName())) {
                mViewHolder.llUserAttention.setVisibility(View.GONE);
            } else {
                mViewHolder.llUserAttention.setVisibility(View.VISIBLE);
            }
        }

        mViewHolder.llUserAttention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handlers that act for the user return at once when needJumpToLogin returns true,
                // so no request is made in that case.
                if (LoginUtilsKt.needJumpToLogin(mContext)) return;
                attention(userInfo.getName(), data, mViewHolder.llUserAttention);
            }
        });
        mViewHolder.ivUserLogo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtilsKt.needJumpToLogin(mContext)) return;
                UserUtil.showUserInfo(holder.getContext(), userInfo.getName());
            }
        });
        mViewHolder.tvTime.setText(DateTimeUtil.getSimpleTime(mContext, data.getPublishTime()));
        String disName = data.getContent();
        mViewHolder.tvContent.setText(disName);
        // Empty or null content hides the text view so it takes no space.
        if (TextUtils.isEmpty(disName)) {
            mViewHolder.tvContent.setVisibility(View.GONE);
        } else {
            mViewHolder.tvContent.setVisibility(View.VISIBLE);
        }
        // Posted so the count runs after the TextView has laid out its text; before layout,
        // getLineCount can report 0. Example: content wrapping to 5 lines is cut to 3 and shows
        // the expand label, while 2 lines hide the button.
        mViewHolder.tvContent.post(new Runnable() {

            @Override
            public void run() {
                if (mViewHolder.tvContent.getLineCount() > 3) {// 大于三行，显示展开按钮
                    mViewHolder.tvDevelop.setVisibility(View.VISIBLE);
                    mViewHolder.tvContent.setMaxLines(3);
                    mViewHolder.tvDevelop.setText(R.string.develop);
                } else {//小于三行隐藏展开按钮
                    mViewHolder.tvDevelop.setVisibility(View.GONE);
                }
            }
        });
        //设置展开或收回
        mViewHolder.tvDevelop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 means expanded: a click then collapses the text to 3 lines and stores
                // 1. Any other value expands it to 100 lines and stores 2. The status is kept on
                // the entity, not on the view.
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
        boolean hasVideo = !TextUtils.isEmpty(data.getVideo());// 视频不为null
        // Stores the video flag as the row's tag, so code holding only the itemView can tell video
        // rows apart.
        holder.itemView.setTag(hasVideo);
        int defaultImg = R.mipmap.bg_item_list_ys;
        // The image branch requires an empty video, so a post with both shows only its video
        // thumbnail, set up further below.
        if (data.getImages() != null && data.getImages().size() > 0 && TextUtils.isEmpty(data.getVideo())) {
            int size = data.getImages().size();
            // A single image goes into the framed thumbnail with 7dp rounded corners, and the play
            // overlay stays hidden.
            if (size == 1) {
                mViewHolder.rvImage.setVisibility(View.GONE);
                mViewHolder.flImage.setVisibility(View.VISIBLE);
                mViewHolder.ivVideo.setVisibility(View.GONE);
                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mViewHolder.ivThumb, Utils.Dp2Px(mViewHolder.ivThumb.getContext(), 7), data.getImages().get(0),
                        FlavorUtils.isSupportYouShouFunction() ? R.mipmap.bg_item_list_ys : R.drawable.ic_round_error);
            } else if (size > 1) {
                mViewHolder.rvImage.setVisibility(View.VISIBLE);
                mViewHolder.flImage.setVisibility(View.GONE);
                //九宫格图片加载----------------------------------------------------------------------------------
                FindImageRvAdapter findImageRvAdapter = new FindImageRvAdapter(holder.getContext());
                // Tapping a grid cell opens the banner viewer at that cell's index. It sends all
                // images, the like and reply texts currently shown in the row, and likeStatus as
                // it is at click time.
                findImageRvAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(CommonBaseRVHolder holder, String itemData, int imagePosition) {
                        Intent intent = new Intent(mContext, ConvenientBannerActivity.class);
                        intent.putExtra("image_list", (Serializable) data.getImages());
                        intent.putExtra("trends_tid", data.getTid());
                        intent.putExtra("trends_likes", mViewHolder.tvLikes.getText());
                        intent.putExtra("trends_comments", mViewHolder.tvReply.getText());
                        intent.putExtra("trends_status", likeStatus);
                        intent.putExtra("image_position", imagePosition);
                        intent.putExtra("position", position);
                        intent.putExtra("type", type);
                        intent.putExtra("name", userInfo != null ? userInfo.getName() : "");
                        mContext.startActivity(intent);
                    }
                });

                // Column count is 3 for multiples of three and 2 otherwise. Example: 9 images give
                // 9 % 3 == 0, so a 3-by-3 grid; 4 images give 4 % 3 == 1, so 2 columns in 2 rows;
                // 5 images give 2 columns in 3 rows.
                int span = size % 3 == 0 ? 3 : 2;
                // A new layout manager and adapter are set on every bind, so the grid always shows
                // the current post's images.
                mViewHolder.rvImage.setLayoutManager(new GridLayoutManager(holder.getContext(), span));
                mViewHolder.rvImage.setAdapter(findImageRvAdapter);
                findImageRvAdapter.setList(data.getImages());
            } else {
                mViewHolder.rvImage.setVisibility(View.GONE);
                mViewHolder.flImage.setVisibility(View.GONE);
            }
        } else {
            mViewHolder.rvImage.setVisibility(View.GONE);
            mViewHolder.flImage.setVisibility(View.GONE);
        }
        // 加载视频缩略图
        if (!TextUtils.isEmpty(data.getVideo())) {
            mViewHolder.rvImage.setVisibility(View.GONE);
            mViewHolder.flImage.setVisibility(View.VISIBLE);
            mViewHolder.ivVideo.setVisibility(View.VISIBLE);
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mViewHolder.ivThumb, Utils.Dp2Px(mViewHolder.ivThumb.getContext(), 7), data.getVideoThumbnailPath(),
                    FlavorUtils.isSupportYouShouFunction() ? defaultImg : R.drawable.ic_round_error);
        } else {
            mViewHolder.ivVideo.setVisibility(View.GONE);
        }
        //贴图 设置默认点赞图标
        likeStatus = data.isLiked();
        if (likeStatus) {
            // The FuRong icon replaces the red heart before the isQz tint is applied, so when both
            // flags hold, the FuRong icon is the one tinted.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_heart_red);
            if (FlavorUtils.isFuRong()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.fr_like);
            }
            if (FlavorUtils.isQz()) {
                drawable.setTint(mContext.getResources().getColor(R.color.volite));
            }
            setLike(drawable, true);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_heart);
            Drawable unDrawable = FlavorUtils.isFuRong() ? mContext.getResources().getDrawable(R.mipmap.fr_unlike) : drawable;
            setLike(unDrawable, false);
        }
        // Appending "" selects the CharSequence overload of setText; a bare int there would be
        // read as a string resource id.
        mViewHolder.tvLikes.setText(data.getLikes() + "");
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_find_comment);
        Drawable drawableFr = FlavorUtils.isFuRong() ? mContext.getResources().getDrawable(R.mipmap.fr_comment) : drawable;
        // Comment icon: ic_comment_ys under isSupportYouShouFunction, else fr_comment under
        // isFuRong, else ic_find_comment. The first flag wins when both hold.
        Drawable drawableZq = FlavorUtils.isSupportYouShouFunction() ? mContext.getResources().getDrawable(R.mipmap.ic_comment_ys) : drawableFr;
        mViewHolder.tvReply.setCompoundDrawablesWithIntrinsicBounds(drawableZq, null, null, null);
        mViewHolder.tvReply.setText(data.getReplies() + "");

        //点赞功能
        mViewHolder.tvLikes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtilsKt.needJumpToLogin(mContext)) return;
                support(data, position);
            }
        });
        // like exists only under isSupportYouShouFunction, so only then does that icon get the
        // same like handler as the count.
        if (mViewHolder.like != null) {
            mViewHolder.like.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginUtilsKt.needJumpToLogin(mContext)) return;
                    support(data, position);
                }
            });
        }

        // The reply count and the whole row open the same detail screen. is_living tells it
        // whether livingInfo was set when the row was bound.
        mViewHolder.tvReply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TrendsDetailActivity.class).putExtra("isShow", true)
                        .putExtra("position", position)
                        .putExtra("type", type)
                        .putExtra("isFollow", isFollow)
                        .putExtra("name", userInfo != null ? userInfo.getName() : "")
                        .putExtra("trends_tid", data.getTid())
                        .putExtra("is_living", data.livingInfo != null));
            }
        });
        mViewHolder.ivShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtilsKt.needJumpToLogin(mContext)) return;
                share(data);
            }
        });
        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TrendsDetailActivity.class).putExtra("isShow", true)
                        .putExtra("position", position)
                        .putExtra("type", type)
                        .putExtra("isFollow", isFollow)
                        .putExtra("name", userInfo != null ? userInfo.getName() : "")
                        .putExtra("trends_tid", data.getTid())
                        .putExtra("is_living", data.livingInfo != null));
            }
        });
        // The framed area plays the video when the post has one. Otherwise it opens the single
        // image in the banner viewer, and here no image_position is sent.
        mViewHolder.flImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getVideo())) {
                    Intent intent = new Intent(mContext, TrendsVideoActivity.class);
                    intent.putExtra("trandData", data);
                    intent.putExtra("isFollow", isFollow);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ConvenientBannerActivity.class);
                    intent.putExtra("image_list", (Serializable) data.getImages());
                    intent.putExtra("trends_tid", data.getTid());
                    intent.putExtra("trends_likes", mViewHolder.tvLikes.getText());
                    intent.putExtra("trends_comments", mViewHolder.tvReply.getText());
                    intent.putExtra("trends_status", likeStatus);
                    intent.putExtra("position", position);
                    intent.putExtra("type", type);
                    intent.putExtra("name", userInfo != null ? userInfo.getName() : "");
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onBindView(CommonBaseRVHolder<FindEntity> holder) {
        // Replaces mViewHolder with a holder for this itemView; onBindData then reads views only
        // through that field.
        mViewHolder = new ViewHolder(holder.itemView);
    }

    /**
     * Sends the like toggle for the post's tid. The server's data becomes the shown count, and the
     * local likeStatus decides whether the row switches to liked or unliked. Example: with
     * likeStatus false and data 11, the row shows 11 with the liked icon and posts
     * TrendsEvent(position, true, 11, replies, tid).
     */
    private void support(final FindEntity data, final int position) {
        ApiHelper.lotusTrendsPraise(data.getTid(), new LotusCallback<LikeEntity>() {
            @Override
            public void onSuccess(Response<LikeEntity> response) {
                // A null body leaves the row and likeStatus unchanged and posts no event.
                if (response.body() != null) {
                    if (!likeStatus) {
                        likeStatus = true;
                        mViewHolder.tvLikes.setText(response.body().getData() + "");
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_heart_red);
                        // Here the isQz tint comes before the FuRong swap, so when both flags
                        // hold, the FuRong icon stays untinted.
                        if (FlavorUtils.isQz()) {
                            drawable.setTint(mContext.getResources().getColor(R.color.volite));
                        }
                        if (FlavorUtils.isFuRong()) {
                            drawable = mContext.getResources().getDrawable(R.mipmap.fr_like);
                        }
                        // Under isSupportYouShouFunction the liked state plays
                        // animation_praise_gif on the like view, handed to mainThread, and tvLikes
                        // keeps its current drawable.
                        if (FlavorUtils.isSupportYouShouFunction()) {
                            ThreadPoolUtilsKt.mainThread(new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    AnimationDrawable animation = (AnimationDrawable) ContextCompat.getDrawable(mContext, R.drawable.animation_praise_gif);
                                    mViewHolder.like.setImageDrawable(animation);
                                    animation.start();
                                    return Unit.INSTANCE;
                                }
                            });
                        } else {
                            mViewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        }
                    } else {
                        // Unliking goes through setLike, which picks the static un-praise image or
                        // the plain heart depending on the flavor.
                        mViewHolder.tvLikes.setText(response.body().getData() + "");
                        likeStatus = false;
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_heart);
                        Drawable fDrawable = FlavorUtils.isFuRong() ? mContext.getResources().getDrawable(R.mipmap.fr_unlike) : drawable;
                        setLike(fDrawable, false);
                    }
                    // Posted after likeStatus is updated, so subscribers receive the new state
                    // together with the server's count.
                    EventBus.getDefault().post(new TrendsEvent(position, likeStatus, response.body().getData(),
                            data.getReplies(), data.getTid()));
                }
            }

            @Override
            public void onLotusError(int errCode, String message) {
                // The base error handling runs first, then the server message is shown as a toast.
                super.onLotusError(errCode, message);
                SingleToast.show(YZBApplication.getApp(), message);
            }
        });
    }

    /**
     * Two display paths. Under isSupportYouShouFunction the separate like image is set and the
     * drawable argument is ignored; otherwise the drawable becomes the left compound drawable of
     * tvLikes.
     */
    private void setLike(Drawable drawable, boolean isLike) {
        if (FlavorUtils.isSupportYouShouFunction()) {
            mViewHolder.like.setImageResource(isLike ? R.mipmap.ic_praise_ys : R.mipmap.ic_un_praise_ys);
        } else {
            mViewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Follows the named user. Only a body whose data is true counts as success: the passed button
     * is hidden, the entity is marked followed so a later bind keeps it hidden, a toast confirms,
     * and TrendsAttention(name, true) is posted.
     */
    private void attention(String name, FindEntity data, View llUserAttention) {
        ApiHelper.setFollow(mContext, name, "", new LotusCallback<DataEntity>() {
            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity entity = response.body();
                if (entity == null || !entity.getData()) {
                    return;
                }
                llUserAttention.setVisibility(View.GONE);
                if (data.getUserInfo() != null) {
                    data.getUserInfo().setFollowed(true);
                }
                SingleToast.show(YZBApplication.getApp(), R.string.msg_follow_success);
                EventBus.getDefault().post(new TrendsAttention(name, true));
            }

            @Override
            public void onLotusError(int errCode, String message) {
                super.onLotusError(errCode, message);
                // Two known server codes map to localized messages; any other message is shown
                // exactly as received.
                if ("E_USER_FOLLOW_SELF".equals(message)) {
                    SingleToast.show(YZBApplication.getApp(), R.string.msg_is_yourself);
                } else if ("E_USER_NOT_EXISTS".equals(message)) {
                    SingleToast.show(YZBApplication.getApp(), R.string.user_not_exists);
                } else {
                    SingleToast.show(YZBApplication.getApp(), message);
                }
            }
        });
    }


    static class ViewHolder {

        @BindView(R.id.iv_user_logo)
        CircleImageView ivUserLogo;
        @BindView(R.id.tv_user_name)
        AppCompatTextView tvUserName;
        @BindView(R.id.user_gender_tv)
        AppCompatTextView tvUserGender;
        @BindView(R.id.ll_user_attention)
        LinearLayout llUserAttention;
        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;
        @BindView(R.id.tv_content)
        AppCompatTextView tvContent;
        @BindView(R.id.tv_develop)
        AppCompatTextView tvDevelop;
        @BindView(R.id.iv_thumb)
        AppCompatImageView ivThumb;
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
        @BindView(R.id.solo_status)
        AppCompatImageView soloStatus;
        @BindView(R.id.iv_user_sex)
        AppCompatImageView ivUserSex;
        @BindView(R.id.tv_user_age)
        AppCompatTextView tvUserAge;
        @BindView(R.id.ll_user_sex_bg)
        LinearLayout llUserSexBg;
        @BindView(R.id.user_attention_text)
        TextView user_attention_text;

        /**
         * Set only under isSupportYouShouFunction and null otherwise. Callers guard it with the
         * same flag or a null check.
         */
        AppCompatImageView like;

        /**
         * Null when the layout has no user_in_living view.
         */
        AppCompatImageView livingLabel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            livingLabel = view.findViewById(R.id.user_in_living);

            // Flavor styling of the follow button. The checks are independent, so when several
            // flags hold, the last matching check sets the background.
            if (FlavorUtils.isFuRong()) {
                user_attention_text.setBackgroundResource(R.drawable.shape_stroke_ff5382_round_13);
                user_attention_text.setTextColor(ContextCompat.getColor(user_attention_text.getContext(), R.color.colorRed1));
            }
            if (FlavorUtils.isQz()) {
                user_attention_text.setBackgroundResource(R.drawable.selector_notice_subscribe_btn);
            }
            if (FlavorUtils.isSupportYouShouFunction()) {
                // Must exist in item_find_layout_ys, which getLayoutRes picks under the same flag;
                // here it is also made visible.
                like = view.findViewById(R.id.iv_anim_gif);
                like.setVisibility(View.VISIBLE);
                user_attention_text.setBackgroundResource(R.drawable.btn_attention_green_ys);
            }
        }
    }

    /**
     * Shows a grid share dialog. mContext is cast to Activity, so a non-Activity context throws
     * ClassCastException here.
     */
    private void share(final FindEntity model) {
        ShareDialogUtils.getShareBuilder((Activity) mContext).grid().title(R.string.share).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, final int which) {
                // The title and description are built from the author's nickname and the post
                // text. which, the chosen grid entry, is later passed to shareContent.
                String[] title = Utils.getShareTitleAndDescript(mContext, 17, model.getUserInfo().getNickname(), model.getContent(), "", "");
                // The first image becomes the share picture; a post without images passes an empty
                // URL.
                String url = model.getImages() != null && model.getImages().size() > 0 ? model.getImages().get(0) : "";
                Utils.getCacheImgFile(url, new OnEventListener<File>() {
                    @Override
                    public void onEvent(File file) {
                        // When no cached file comes back, the logo file in the app's files
                        // directory is used as the picture.
                        String imgUrl = file == null ? mContext.getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME : file.getAbsolutePath();
                        String addInfo = "";
                        // addInfo starts empty, so after addAppName it holds only what that call
                        // adds.
                        addInfo = ShareDialogUtils.addAppName(addInfo);
                        ShareContentWebpage shareContentWebpage = new ShareContentWebpage(title[0], title[1],
                                addInfo, imgUrl);
                        Utils.shareContent(mContext, which, shareContentWebpage, "video");
                    }
                });
            }
        }).build().show();
    }
}
