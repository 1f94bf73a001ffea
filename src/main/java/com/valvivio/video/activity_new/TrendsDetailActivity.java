/*
 * Shows one post's details (author, text, images or a looping video, like and comment counts)
 * above a paged list of replies, and lets the user follow, like, reply and delete their own
 * replies. initViews reads the intent extras and wires the reply adapter, the swipe-delete menu
 * and the input dialog. loadData then calls loadTrendsInfo, whose onFinish chains loadRepliesData,
 * so the post info is requested before each reply page. mRepliesList is the list shared by the
 * adapter, the swipe menu and the delete paths, and the paging cursor is reset on every full
 * reload. Like state and counts live in fields and TextViews, are posted out as a TrendsEvent on
 * pause, and are overwritten by incoming TrendsEvents.
 */
package com.valvivio.video.activity_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.activity.DisplayPersonalImageActivity;
import com.valvivio.video.activity_new.activity.ConvenientBannerActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.activity_new.item.FindImageRvAdapter;
import com.valvivio.video.activity_new.item.ReplyAdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.ReplyRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.LikeEntity;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.ReplyEntity;
import com.valvivio.video.bean.TrendsInfoEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.dialog.InputReplyDialog;
import com.valvivio.video.mvp.activity.TrendsVideoActivity;
import com.valvivio.video.mvp.event.TrendsAttention;
import com.valvivio.video.mvp.event.TrendsEvent;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.mvp.view.dialog.TipDialog;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.VideoUtils;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.utils.thread.ThreadPoolManager;
import com.valvivio.video.view.CircleImageView;
import com.valvivio.video.view_new.media2.IjkVideoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 动态详情
 */
public class TrendsDetailActivity extends BaseInjectActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRefreshView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.iv_user_logo)
    CircleImageView ivUserLogo;
    @BindView(R.id.user_in_living)
    AppCompatImageView userInLiving;
    @BindView(R.id.solo_status)
    AppCompatImageView soloStatus;
    @BindView(R.id.tv_user_name)
    AppCompatTextView tvUserName;
    @BindView(R.id.user_gender_tv)
    AppCompatTextView tvUserGender;
    @BindView(R.id.tv_follow_state)
    AppCompatTextView tvFollow;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_content)
    AppCompatTextView tvContent;
    @BindView(R.id.tv_develop)
    AppCompatTextView tvDevelop;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.fl_image)
    FrameLayout flImage;
    @BindView(R.id.tv_likes)
    AppCompatTextView tvLikes;
    @BindView(R.id.tv_reply)
    AppCompatTextView tvReply;
    @BindView(R.id.iv_share)
    AppCompatImageView ivShare;
    @BindView(R.id.tv_comment_num)
    AppCompatTextView tvCommentNum;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottom_rl;
    @BindView(R.id.ijk_player)
    IjkVideoView ijkVideoView;
    @BindView(R.id.iv_thumb)
    AppCompatImageView ivThumb;
    /**
     * Created lazily by the author-delete callback and reused for every later delete confirmation.
     */
    TipDialog tipDialog;
    @BindView(R.id.iv_video)
    AppCompatImageView ivVideo;
    /**
     * Becomes true once the player reports prepared. initPlayer then skips setup, so reloading the
     * post info does not restart a video that is already running.
     */
    boolean isPlay;
    String name;

    @BindView(R.id.tv_common_title)
    AppCompatTextView tvTitle;

    private ReplyRvAdapter adapter;
    /**
     * The caller's list position for this post. It is passed on to the image viewer and echoed
     * back in the TrendsEvent posted from onPause, so the caller can update the matching row.
     */
    private int position;
    /**
     * Paging cursor: the cid of the last reply currently in mRepliesList. It is sent with the next
     * page request and reset to 0 on a full reload.
     */
    private int lastDataId = 0;
    /**
     * cid of the comment being replied to, set when the user taps another user's comment. It stays
     * 0 for a reply to the post itself.
     */
    private int replyId = 0;
    /**
     * Paging offset. It is set to the list size after each page, so it counts the notification
     * reply too when one is pinned at the head.
     */
    private int currentIndex = 0;
    /**
     * showInputOnOpen opens the input dialog straight away from initViews. likeStatus is the local
     * like state that support() flips and onPause reports.
     */
    private boolean showInputOnOpen, likeStatus;
    /**
     * Backing list for the adapter. It also serves as the index source for the swipe menu and for
     * deletes, so its positions must stay aligned with the adapter's.
     */
    private List<ReplyEntity> mRepliesList = new ArrayList<>();
    private InputReplyDialog inputReplyDialog;
    /**
     * A reply passed in from a notification. Every full reload clears the list and re-adds it as
     * the first item.
     */
    private ReplyEntity notificationEntity;
    private TrendsInfoEntity trendsInfoEntity;
    /**
     * type only decides where a tap on a video opens: 1 or 2 opens the video activity, any other
     * value opens the plain viewer.
     */
    private int trendId, type;
    /**
     * Read from the intent and only forwarded to the video activity. The follow button's
     * visibility comes from the server's user info instead.
     */
    boolean isFollow;
    /**
     * Local reply count. It is seeded from the post info, decremented on a local delete and
     * overwritten by TrendsEvent, so the count labels can change without a reload.
     */
    int commontNumber;
    private boolean isLiving;
    @BindView(R.id.commit_reply)
    AppCompatImageView commit_reply;

    @Override
    protected void initViews() {
        // Registers before any request starts, so TrendsEvent and EventBusMessage posts made while
        // the screen is open reach the subscribers below.
        registerEventBus();
        isLiving = getIntent().getBooleanExtra("is_living", false);
        // The border is cleared by default and only set to 1 when the author is live, so the ring
        // appears only next to the live-state GIF.
        ivUserLogo.setBorderWidth(0);
        if (isLiving) {
            ivUserLogo.setBorderWidth(1);
            userInLiving.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.drawable.ys_living_white_state).into(userInLiving);
        }
        trendId = getIntent().getIntExtra("trends_tid", 0);
        notificationEntity = (ReplyEntity) getIntent().getSerializableExtra("reply_data");
        showInputOnOpen = getIntent().getBooleanExtra("isShow", false);
        // Passing the field itself as the default keeps its initial 0 when the extra is absent.
        position = getIntent().getIntExtra("position", position);
        type = getIntent().getIntExtra("type", 0);
        isFollow = getIntent().getBooleanExtra("isFollow", false);
        name = getIntent().getStringExtra("name");
        inputReplyDialog = new InputReplyDialog(mActivity);
        commit_reply.setImageResource(R.drawable.icon_commit);
        // Flavor overrides for the send icon: the Qz flavor tints the default icon, and the
        // YouShou flavor swaps in its own image.
        if (FlavorUtils.isQz()) {
            Drawable drawable = commit_reply.getDrawable();
            drawable.setTint(getResources().getColor(R.color.volite));
            commit_reply.setImageDrawable(drawable);
        } else if (FlavorUtils.isYouShou()) {
            commit_reply.setImageResource(R.mipmap.ys_send_icon);
        }
        adapter = new ReplyRvAdapter(mActivity, name);
        adapter.setCommentClick(new ReplyAdapterItem.OnReplyCommentClick() {
            @Override
            public void onReplyThisComment(int commentId, String nickName, String replyAccount) {
                // Replying to your own comment is ignored: nothing happens when the comment's
                // account name equals the signed-in user's name.
                if (!YZBApplication.getUser_2().getName().equals(replyAccount)) {
                    replyId = commentId;
                    // The hint text is the localized reply word, a carriage return, then the
                    // nickname. For nickname "Amy" the span covers the last three characters of
                    // that text.
                    SpannableString spannableString = new SpannableString(getResources().getString(R.string.reply) + "\r" + nickName);
                    // Pattern.quote makes the nickname match literally, so regex characters such
                    // as "." or "*" in a name cannot break the match. Every occurrence is colored,
                    // including any inside the prefix.
                    Pattern nickNamePattern = Pattern.compile(Pattern.quote(nickName));
                    Matcher matcher = nickNamePattern.matcher(spannableString);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_6)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    inputReplyDialog.showInputDialog(trendId, replyId, spannableString);
                }
            }

            @Override
            public void onAuthorDelete(int replyId, int position) {
                // The dialog is built once. Its confirm listener is replaced on every call, so it
                // always deletes the reply and position from the latest tap.
                if (tipDialog == null) {
                    tipDialog = new TipDialog(TrendsDetailActivity.this);
                }
                tipDialog.setTip(R.string.confirm_delete);
                tipDialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeleteTrend(replyId, position);
                        tipDialog.dismiss();
                    }
                });
                tipDialog.show();
            }
        });
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
            mRefreshLayout.setOnLoadMoreListener(this);
            // Load-more starts disabled. loadRepliesData turns it on only after a page whose next
            // value is not -1.
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableOverScrollDrag(false);
            mRefreshLayout.setEnableClipFooterWhenFixedBehind(false);
            mRefreshLayout.setEnableFooterTranslationContent(false);
        }
        mRefreshView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Guards against positions past the list, such as the placeholder row, before the
                // reply at that position is read.
                if (position < mRepliesList.size() && mRepliesList.size() > 0 && mRepliesList.get(position) != null &&
                        mRepliesList.get(position) != null) {
                    if (mRepliesList.get(position) != null && mRepliesList.get(position).getUserInfo() != null) {
                        // The delete item is added only for the signed-in user's own replies.
                        // Other rows get no swipe menu item, so swiping them reveals nothing.
                        if (TextUtils.equals(mRepliesList.get(position).getUserInfo().getName(), YZBApplication.getUser_2().getName())) {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity);
                            deleteItem.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.left_delete_color));
                            deleteItem.setTextColor(Color.WHITE);
                            deleteItem.setText(R.string.delete);
                            deleteItem.setTextSize(12);
                            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            // The delete item is 63dp wide and matches the row height.
                            deleteItem.setWidth(ViewUtil.dp2Px(mActivity, 63));
                            rightMenu.addMenuItem(deleteItem);
                        }
                    }

                }
            }


        });
        mRefreshView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge closeable, int adapterPosition) {
                // The menu is closed before the request, so the row slides back whether or not the
                // delete succeeds.
                closeable.closeMenu();

                // Positions at or past the adapter's item count are ignored.
                if (adapterPosition >= adapter.getItemCount())
                    return;
                int replyId = mRepliesList.get(adapterPosition).getCid();
                // Passing 0 as the position makes DeleteTrend reload the post and every reply page
                // on success instead of removing one row locally.
                DeleteTrend(replyId, 0);

            }
        });
        mRefreshView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshView.setAdapter(adapter);
        // A reply opened from a notification is put first in the list. When showInputOnOpen is
        // set, the input dialog targets that reply's cid.
        if (notificationEntity != null) {
            mRepliesList.add(notificationEntity);
            String nickName = notificationEntity.getUserInfo().getNickname();
            // With an empty nickname no hint is built and the dialog is not shown, even when
            // showInputOnOpen is set.
            if (!TextUtils.isEmpty(nickName)) {
                SpannableString spannableString = new SpannableString(getResources().getString(R.string.reply) + "\r" + nickName);
                Pattern nickNamePattern = Pattern.compile(Pattern.quote(nickName));
                Matcher matcher = nickNamePattern.matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_6)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (showInputOnOpen)
                    inputReplyDialog.showInputDialog(trendId, notificationEntity.getCid(), spannableString);
            }
        } else {
            // Without a notification reply, replyId is still 0 here, so the dialog opens as a
            // reply to the post itself.
            if (showInputOnOpen)
                inputReplyDialog.showInputDialog(trendId, replyId, null);
        }
        // After a successful reply, the post and its replies are reloaded from the first page and
        // the list scrolls back to the top, so the new reply is shown in order.
        inputReplyDialog.setOnReplySucessNumListener(new InputReplyDialog.OnReplySucessNumListener() {
            @Override
            public void replyTotal() {
                loadTrendsInfo(false);
                LinearLayoutManager manager = (LinearLayoutManager) mRefreshView.getLayoutManager();
                if (manager != null) {
                    manager.scrollToPositionWithOffset(0, 0);
                    manager.setStackFromEnd(false);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses and releases the player so the video does not keep playing after the screen is
        // gone.
        if (ijkVideoView != null) {
            ijkVideoView.pause();
            ijkVideoView.stopPlayback();
        }
    }

    @Override
    protected void loadData() {
        // 请求获取动态信息
        loadTrendsInfo(false);
    }

    private void initPlayer(String bgUrl) {
        // Setup runs only once per screen. After onPrepared sets isPlay, later showTrendsInfo
        // calls leave the running player alone.
        if (!ijkVideoView.isPlaying() && !isPlay) {
            ijkVideoView.setVideoPath(bgUrl);
            ijkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    if (ijkVideoView != null) {
                        // Restarts the same path on completion, so the video loops.
                        ijkVideoView.setVideoPath(bgUrl);
                        ijkVideoView.start();
                    }
                }
            });
            ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    if (ijkVideoView != null)
                        ijkVideoView.setOnCompletionListener(null);
                    return false;
                }
            });
            ijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    // Once the video is ready, the thumbnail and play icon are hidden and the
                    // video view is shown in their place. ivThumb is checked for null before the
                    // views are touched.
                    if (ivThumb != null) {
                        ijkVideoView.setVisibility(View.VISIBLE);
                        isPlay = true;
                        ivThumb.setVisibility(View.GONE);
                        ivVideo.setVisibility(View.GONE);
                    }
                }
            });
            ijkVideoView.start();
        }
    }

    /**
     * 设置动态信息
     *
     * @param data
     */
    private void showTrendsInfo(final TrendsInfoEntity data) {
        // Keeps the entity for later clicks, likes and toggles. Until a first successful load it
        // stays null, and the follow and avatar taps do nothing.
        trendsInfoEntity = data;
        if (FlavorUtils.isQz()) {
            tvFollow.setBackgroundResource(R.drawable.selector_notice_subscribe_btn);
        }
        final TrendsInfoEntity.UserInfoBean userInfo = data.getUserInfo();
        if (userInfo != null) {
            UserUtil.loadUserPhoto(mActivity, userInfo.getLogoUrl(), ivUserLogo);
            tvUserName.setText(userInfo.getNickname());
            tvTitle.setText(userInfo.getNickname());
            UserUtil.setGender(tvUserGender, userInfo.getGender(), userInfo.getBirthday());
            // The follow button shows only when the author is not yet followed and is not the
            // signed-in user. The self check runs last, so it wins.
            if (userInfo.isFollowed()) {
                tvFollow.setVisibility(View.GONE);
            } else {
                tvFollow.setVisibility(View.VISIBLE);
            }
            
            if (YZBApplication.getUser_2().getName().equals(userInfo.getName())) {
                tvFollow.setVisibility(View.GONE);
            }
        }
        
        
        tvTime.setText(DateTimeUtil.getSimpleTime(mActivity, data.getPublishTime()));
        final String content = data.getContent();
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
            tvDevelop.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
            // Line count is only known after layout, so it is read in a posted runnable. Text
            // longer than three lines is cut to three, the expand toggle is shown and the status
            // is set to 1 (collapsed).
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    tvContent.setVisibility(View.VISIBLE);
                    int lines = tvContent.getLineCount();
                    if (lines > 3) {
                        data.setDevlopStatus(1);
                        tvDevelop.setVisibility(View.VISIBLE);
                        tvContent.setMaxLines(3);
                        tvDevelop.setText(R.string.develop);
                    } else {
                        tvDevelop.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Images are shown only for posts without a video. A video post takes the video branch
        // below even if it carries images.
        if (data.getImages() != null && data.getImages().size() > 0 && TextUtils.isEmpty(data.getVideo())) {
            int imageSize = data.getImages().size();
            // One image goes into the single rounded (7dp) thumbnail frame. Two or more go into a
            // three-column grid whose taps open the image viewer at the tapped index.
            if (imageSize == 1) {
                rvImage.setVisibility(View.GONE);
                flImage.setVisibility(View.VISIBLE);
                if (FlavorUtils.isSupportYouShouFunction()) {
                    GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(ivThumb, Utils.Dp2Px(this, 7), data.getImages().get(0), R.mipmap.ys_default_profile);
                } else {
                    GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(ivThumb, Utils.Dp2Px(this, 7), data.getImages().get(0), R.mipmap.zj_head_n_img);
                }
            } else if (imageSize > 1) {
                rvImage.setVisibility(View.VISIBLE);
                flImage.setVisibility(View.GONE);
                FindImageRvAdapter rvAdapter = new FindImageRvAdapter(mActivity);
                rvAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(CommonBaseRVHolder holder, String itemData, int position) {
                        Intent intent = new Intent(mActivity, ConvenientBannerActivity.class);
                        // The viewer receives the current like and comment labels and the like
                        // state, so it opens in step with this screen.
                        intent.putExtra("image_list", (Serializable) data.getImages());
                        intent.putExtra("trends_tid", data.getTid());
                        intent.putExtra("trends_likes", tvLikes.getText());
                        intent.putExtra("trends_comments", tvReply.getText());
                        intent.putExtra("trends_status", likeStatus);
                        intent.putExtra("image_position", position);
                        intent.putExtra("position", TrendsDetailActivity.this.position);
                        intent.putExtra("type", type);
                        intent.putExtra("name", userInfo != null ? userInfo.getName() : "");
                        mActivity.startActivity(intent);
                    }
                });
                rvImage.setLayoutManager(new GridLayoutManager(mActivity, 3));
                rvImage.setAdapter(rvAdapter);
                rvAdapter.setList(data.getImages());
            } else {
                rvImage.setVisibility(View.GONE);
                flImage.setVisibility(View.GONE);
            }
        } else {
            rvImage.setVisibility(View.GONE);
            flImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getVideo())) { //视频动态
            rvImage.setVisibility(View.GONE);
            flImage.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
            // If the video is already playing (after a reload), the overlays stay hidden.
            // Otherwise the thumbnail and play icon show until onPrepared swaps them out.
            if (ijkVideoView.isPlaying()) {
                ivVideo.setVisibility(View.GONE);
                ivThumb.setVisibility(View.GONE);
            } else {
                ijkVideoView.setVisibility(View.GONE);
                ivVideo.setVisibility(View.VISIBLE);
                ivThumb.setVisibility(View.VISIBLE);
                if (FlavorUtils.isSupportYouShouFunction()) {
                    GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(ivThumb, Utils.Dp2Px(this, 7), data.getVideoThumbnailPath(), R.mipmap.ys_default_profile);
                } else {
                    GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(ivThumb, Utils.Dp2Px(this, 7), data.getVideoThumbnailPath(), R.mipmap.zj_head_n_img);
                }
            }
            // Called on every video-post render. The guard inside initPlayer keeps it from setting
            // the path again once playback has started.
            initPlayer(data.getVideo());
        } else {
            ivVideo.setVisibility(View.GONE);
            ijkVideoView.setVisibility(View.GONE);
        }


        // Drawable precedence: the base heart, then the FuRong image, then the YouShou image, so a
        // later matching flavor check overrides an earlier one. The Qz tint is applied before the
        // YouShou swap, so that swap discards it.
        likeStatus = data.isLiked();
        if (likeStatus) {
            Drawable likeDraw = mActivity.getResources().getDrawable(R.drawable.ic_heart_red);
            if (FlavorUtils.isFuRong()) {
                likeDraw = mActivity.getResources().getDrawable(R.mipmap.fr_like);
            }
            if (FlavorUtils.isQz()) {
                likeDraw.setTint(mActivity.getResources().getColor(R.color.volite));
            }
            if (FlavorUtils.isSupportYouShouFunction()) {
                likeDraw = mActivity.getResources().getDrawable(R.mipmap.ic_praise_ys);
            }

            tvLikes.setCompoundDrawablesWithIntrinsicBounds(likeDraw, null, null, null);
        } else {
            Drawable likeDraw = mActivity.getResources().getDrawable(R.drawable.ic_heart);
            if (FlavorUtils.isFuRong()) {
                likeDraw = mActivity.getResources().getDrawable(R.mipmap.fr_unlike);
            }
            if (FlavorUtils.isSupportYouShouFunction()) {
                likeDraw = mActivity.getResources().getDrawable(R.mipmap.ic_un_praise_ys);
            }
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(likeDraw, null, null, null);
        }

        tvLikes.setText("" + data.getLikes());
        Drawable commentDraw = mActivity.getResources().getDrawable(R.drawable.ic_find_comment);
        if (FlavorUtils.isFuRong()) {
            commentDraw = mActivity.getResources().getDrawable(R.mipmap.fr_comment);
        }
        if (FlavorUtils.isSupportYouShouFunction()) {
            commentDraw = mActivity.getResources().getDrawable(R.mipmap.ic_comment_ys);
        }

        tvReply.setCompoundDrawablesWithIntrinsicBounds(commentDraw, null, null, null);
        tvReply.setText("" + data.getReplies());
        // Seeds the local count that DeleteTrend decrements, so a local delete starts from the
        // server's figure.
        commontNumber = data.getReplies();
        tvCommentNum.setText(String.format(mActivity.getString(R.string.trends_comment_num), data.getReplies()));
        flImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video taps open the full video screen with a copy of the post's fields and
                // author for types 1 and 2. Any other type opens the plain viewer with just the
                // video URL.
                if (!TextUtils.isEmpty(data.getVideo())) { //视频动态
                    // 跳转视频显示vlayout界面
                    if (type == 1 || type == 2) {
                        FindEntity entity = new FindEntity();
                        entity.setLiked(data.isLiked());
                        entity.setLikes(data.getLikes());
                        entity.setReplies(data.getReplies());
                        entity.setTid(data.getTid());
                        entity.setContent(data.getContent());
                        entity.setVideo(data.getVideo());
                        entity.setVideoThumbnailPath(data.getVideoThumbnailPath());
                        entity.setShareUrl(data.getShareUrl());
                        FindEntity.UserInfoBean userInfoBean = new FindEntity.UserInfoBean();
                        userInfoBean.setFollowed(data.getUserInfo().isFollowed());
                        userInfoBean.setLogoUrl(data.getUserInfo().getLogoUrl());
                        userInfoBean.setName(data.getUserInfo().getName());
                        userInfoBean.setNickname(data.getUserInfo().getNickname());
                        userInfoBean.setBirthday(data.getUserInfo().getBirthday());
                        userInfoBean.setGender(data.getUserInfo().getGender());
                        entity.setUserInfo(userInfoBean);
                        Intent intent = new Intent(mActivity, TrendsVideoActivity.class);
                        intent.putExtra("trandData", entity);
                        intent.putExtra("isFollow", isFollow);
                        mActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, DisplayPersonalImageActivity.class);
                        intent.putExtra("video_url", data.getVideo());
                        intent.putExtra("key_is_trends", true);
                        mActivity.startActivity(intent);
                    }

                } else {
                    // Image taps open the viewer with the whole image list and no image_position
                    // extra, unlike grid taps, which pass the tapped index.
                    Intent intent = new Intent(mActivity, ConvenientBannerActivity.class);
                    intent.putExtra("image_list", (Serializable) data.getImages());
                    intent.putExtra("trends_tid", data.getTid());
                    intent.putExtra("trends_likes", tvLikes.getText());
                    intent.putExtra("trends_comments", tvReply.getText());
                    intent.putExtra("trends_status", likeStatus);
                    intent.putExtra("position", position);
                    intent.putExtra("type", type);
                    intent.putExtra("name", userInfo != null ? userInfo.getName() : "");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Deletes a reply on the server. On success, position 0 means reload everything. Any other
     * position updates the counts locally and removes that row from mRepliesList, so the position
     * must still match the list when the response arrives.
     */
    private void DeleteTrend(int replyId, int position) {

        ApiHelper.lotusReplayDelete(replyId, new LotusCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                SingleToast.show(mActivity, R.string.delete_replies_sucess);
                if (position == 0) {
                    loadTrendsInfo(false);
                } else {
                    // For example, with 5 replies, deleting the row at position 2 sets both labels
                    // to 4 and shifts later rows up by one.
                    commontNumber--;
                    tvReply.setText("" + commontNumber);
                    tvCommentNum.setText(String.format(getString(R.string.trends_comment_num), commontNumber));
                    mRepliesList.remove(position);
                    adapter.setList(mRepliesList);
                }
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                // Either failure path shows the same delete-failed toast, and the list and counts
                // are left unchanged.
                SingleToast.show(mActivity, R.string.delete_replies_fail);
            }

            @Override
            public void onError(Response<Object> response) {
                super.onError(response);
                SingleToast.show(mActivity, R.string.delete_replies_fail);
            }
        });


    }


    /**
     * A full load (isLoadMore false) rebuilds the list from the notification reply alone before
     * fetching. The reply request is chained from onFinish rather than onSuccess, so it starts
     * once the info request has ended.
     */
    private void loadTrendsInfo(final boolean isLoadMore) {
        if (!isLoadMore) {
            mRepliesList.clear();
            if (notificationEntity != null) {
                mRepliesList.add(notificationEntity);
            }
        }
        ApiHelper.lotusTrendInfo(trendId, new LotusCallback<TrendsInfoEntity>() {
            @Override
            public void onSuccess(Response<TrendsInfoEntity> response) {
                TrendsInfoEntity data = response.body();
                // The response is dropped if the body is empty or the screen is finishing, so no
                // views are updated on a closing activity.
                if (data != null && !isFinishing()) {
                    showTrendsInfo(data);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // 加载评论列表
                loadRepliesData(isLoadMore);
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                SingleToast.show(TrendsDetailActivity.this, msg);
                // A server error on the post info toasts the message and closes the screen.
                finish();
            }
        });
    }

    private void loadRepliesData(final boolean isLoadMore) {
        // A full load restarts paging from offset 0 and cid 0. Load-more keeps the cursor left by
        // the previous page.
        if (!isLoadMore) {
            currentIndex = 0;
            lastDataId = 0;
        }
        ApiHelper.lotusTrendsCommentList(trendId, currentIndex, lastDataId, new LotusCallback<PageBean<ReplyEntity>>() {
            @Override
            public void onSuccess(Response<PageBean<ReplyEntity>> result) {
                if (result != null && !isFinishing() && result.body() != null) {
                    final List<ReplyEntity> entityList = result.body().getList();
                    if (entityList != null && !entityList.isEmpty()) {
                        mRepliesList.addAll(entityList);
                        adapter.setList(mRepliesList);
                        // The next page starts after the last reply held. For example, with a
                        // pinned notification reply and a first page of 20, currentIndex becomes
                        // 21 and lastDataId becomes the 21st reply's cid.
                        lastDataId = mRepliesList.get(mRepliesList.size() - 1).getCid();
                        if (mRefreshLayout != null)
                            mRefreshLayout.setEnableLoadMore(result.body().getNext() != -1);
                        currentIndex = mRepliesList.size();
                    } else {
                        if (mRefreshLayout != null)
                            mRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                SingleToast.show(mActivity, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing()) {
                    // When nothing is loaded, a blank ReplyEntity is added so the adapter still
                    // gets one row. The swipe menu's user-info check skips that row.
                    if (mRepliesList.size() <= 0) {
                        mRepliesList.add(new ReplyEntity());
                        adapter.setList(mRepliesList);
                    }
                }

                if (mRefreshLayout != null) {
                    // Ends whichever refresh or load-more animation started this request. This
                    // runs on success and on error alike.
                    if (!isLoadMore) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Builds a video thumbnail on a pool thread and posts the result to the UI thread. The context
     * must be an Activity for the cast. A null bitmap falls back to a default image, and the
     * YouShou flavor overrides that default.
     */
    private void loadFisrtTimeImage(final Context context, final String url, final ImageView iv) {
        ThreadPoolManager.get().execute(new Runnable() {
            @Override
            public void run() {

                Bitmap bitmap = VideoUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MINI_KIND);

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            iv.setImageResource(R.mipmap.zj_head_n_img);
                            if (FlavorUtils.isSupportYouShouFunction()) {
                                iv.setImageResource(R.mipmap.ys_default_profile);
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
     * Follows the post's author by account name. Only a response whose data is true hides the
     * button, marks the entity followed and broadcasts TrendsAttention so other screens can
     * update.
     */
    private void attention(final String name, final TrendsInfoEntity data) {

        ApiHelper.setFollow(mActivity, name, "", new LotusCallback<DataEntity>() {
            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity data_entity = response.body();
                if (data_entity != null && data_entity.getData()) {
                    tvFollow.setVisibility(View.GONE);
                    if (data.getUserInfo() != null) {
                        data.getUserInfo().setFollowed(true);
                    }
                    SingleToast.show(YZBApplication.getApp(), R.string.msg_follow_success);
                    EventBus.getDefault().post(new TrendsAttention(name, true));
                }
            }


            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                // Two known error codes map to localized messages. Any other message is shown as
                // the server sent it.
                if ("E_USER_FOLLOW_SELF".equals(msg)) {    //关注失败的时候
                    SingleToast.show(YZBApplication.getApp(), R.string.msg_is_yourself);
                } else if ("E_USER_NOT_EXISTS".equals(msg)) {
                    SingleToast.show(YZBApplication.getApp(), R.string.user_not_exists);
                } else {
                    SingleToast.show(YZBApplication.getApp(), msg);
                }
            }
        });

    }

    @Override
    @OnClick({R.id.tv_develop, R.id.tv_follow_state, R.id.iv_user_logo, R.id.tv_likes, R.id.tv_reply, R.id.bottom_rl, R.id.iv_common_back})
    public void onViewClick(View v) {
        // Follow, avatar, like, reply and bottom-bar taps first require a login. needJumpToLogin
        // returns true to stop the tap. Back and the text toggle need no login.
        if (v.getId() == R.id.tv_follow_state ||
                v.getId() == R.id.iv_user_logo ||
                v.getId() == R.id.tv_likes ||
                v.getId() == R.id.tv_reply ||
                v.getId() == R.id.bottom_rl) {
            if (LoginUtilsKt.needJumpToLogin(this)) return;
        }

        switch (v.getId()) {
            case R.id.iv_common_back: {
                finish();
            }
            break;
            case R.id.tv_follow_state: {
                // Both author actions wait for the post info, and a tap before it arrives does
                // nothing.
                if (trendsInfoEntity == null) break;
                attention(trendsInfoEntity.getUserInfo().getName() + "", trendsInfoEntity);
            }
            break;
            case R.id.iv_user_logo: {
                if (trendsInfoEntity == null) break;
                UserUtil.showUserInfo(mActivity, trendsInfoEntity.getUserInfo().getName() + "");
            }
            break;
            case R.id.tv_likes: {
                support();
            }
            break;
            case R.id.tv_reply:
            case R.id.bottom_rl: {
                // Opening from the reply label or bottom bar always targets the post itself (id
                // 0), whatever comment was last tapped.
                inputReplyDialog.showInputDialog(trendId, 0, null);
            }
            break;
            case R.id.tv_develop: {
                // Status 2 means expanded: the tap collapses the text to three lines. Any other
                // status expands it to up to 100 lines and sets the toggle to retract.
                if (trendsInfoEntity.getDevlopStatus() == 2) {
                    trendsInfoEntity.setDevlopStatus(1);
                    tvDevelop.setText(R.string.develop);
                    tvContent.setMaxLines(3);
                } else {
                    trendsInfoEntity.setDevlopStatus(2);
                    tvDevelop.setText(R.string.retract);
                    tvContent.setMaxLines(100);
                }
            }
            break;
        }
    }

    private void support() {
        // The like state flips from the local likeStatus, not from the server's answer. The
        // response's data value becomes the new like count shown.
        ApiHelper.lotusTrendsPraise(trendId, new LotusCallback<LikeEntity>() {
            @Override
            public void onSuccess(Response<LikeEntity> response) {
                if (response.body() != null) {
                    // The drawable choice here follows the same flavor precedence as
                    // showTrendsInfo.
                    if (!likeStatus) {
                        likeStatus = true;
                        tvLikes.setText(response.body().getData() + "");
                        Drawable likeDraw = getResources().getDrawable(R.drawable.ic_heart_red);
                        if (FlavorUtils.isFuRong()) {
                            likeDraw = mActivity.getResources().getDrawable(R.mipmap.fr_like);
                        }
                        if (FlavorUtils.isQz()) {
                            likeDraw.setTint(mActivity.getResources().getColor(R.color.volite));
                        }
                        if (FlavorUtils.isSupportYouShouFunction()) {
                            likeDraw = mActivity.getResources().getDrawable(R.mipmap.ic_praise_ys);
                        }

                        tvLikes.setCompoundDrawablesWithIntrinsicBounds(likeDraw, null, null, null);
                    } else {
                        tvLikes.setText(response.body().getData() + "");
                        likeStatus = false;
                        Drawable likeDraw = getResources().getDrawable(R.drawable.ic_heart);
                        if (FlavorUtils.isFuRong()) {
                            likeDraw = mActivity.getResources().getDrawable(R.mipmap.fr_unlike);
                        }
                        if (FlavorUtils.isSupportYouShouFunction()) {
                            likeDraw = mActivity.getResources().getDrawable(R.mipmap.ic_un_praise_ys);
                        }

                        tvLikes.setCompoundDrawablesWithIntrinsicBounds(likeDraw, null, null, null);
                    }
                }
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                // On error the like state and count stay as they were, and only the message is
                // shown.
                SingleToast.show(YZBApplication.getApp(), msg);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh does a full reload of the post and the first reply page.
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more fetches only the next reply page and does not reload the post info.
        loadRepliesData(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ijkVideoView != null)
            ijkVideoView.pause();
        // Counts are parsed back from the label text. A failed parse or missing post info throws,
        // is caught and logged, and then no event is posted.
        try {
            // 同步点赞和评论数
            EventBus.getDefault().post(new TrendsEvent(position, likeStatus, Integer.parseInt(tvLikes.getText().toString()),
                    Integer.parseInt(tvReply.getText().toString()), trendsInfoEntity.getTid()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the player paused in onPause.
        if (ijkVideoView != null)
            ijkVideoView.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(TrendsEvent event) {

        // Applies like state and counts changed on another screen. The drawable uses the FuRong
        // and YouShou overrides, but no Qz tint here.
        likeStatus = event.isLike;
        if (event.isLike) {
            Drawable likeDraw = mActivity.getResources().getDrawable(R.drawable.ic_heart_red);
            if (FlavorUtils.isFuRong()) {
                likeDraw = mActivity.getResources().getDrawable(R.mipmap.fr_like);
            }
            if (FlavorUtils.isSupportYouShouFunction()) {
                likeDraw = mActivity.getResources().getDrawable(R.mipmap.ic_praise_ys);
            }

            tvLikes.setCompoundDrawablesWithIntrinsicBounds(likeDraw, null, null, null);
        } else {
            Drawable likeDraw = mActivity.getResources().getDrawable(R.drawable.ic_heart);
            if (FlavorUtils.isFuRong()) {
                likeDraw = mActivity.getResources().getDrawable(R.mipmap.fr_unlike);
            }
            if (FlavorUtils.isSupportYouShouFunction()) {
                likeDraw = mActivity.getResources().getDrawable(R.mipmap.ic_un_praise_ys);
            }

            tvLikes.setCompoundDrawablesWithIntrinsicBounds(likeDraw, null, null, null);
        }
        trendsInfoEntity.setLikes(event.likeCount);
        trendsInfoEntity.setReplies(event.commentCount);
        tvLikes.setText("" + event.likeCount);
        tvReply.setText("" + event.commentCount);
        // Keeps the local count in step, so a later local delete decrements from the synced
        // figure.
        commontNumber = event.commentCount;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage eventBusMessage) {
        // Only a message whose what value is 53 triggers a full reload of the post and its
        // replies, and every other message is ignored.
        if (eventBusMessage.getWhat() == 53) {
            loadTrendsInfo(false);
        }
    }

    @Override
    protected int getLayoutRes() {
        // The layout that supplies every view bound by the @BindView fields above.
        return R.layout.activity_trends_detail;
    }
}
