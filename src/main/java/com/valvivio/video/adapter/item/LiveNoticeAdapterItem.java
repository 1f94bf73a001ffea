/*
 * Binds one live-notice entity into a list row. The row shows the avatar and nickname, a button
 * that either toggles the subscription or deletes the notice, a start button, the thumbnail, the
 * title and the subscriber count. The constructor builds a share bottom sheet, and its listener
 * shares whichever notice is held in mSelectedLiveNotice. onBindViews must run before
 * onUpdateViews because it looks up every view that onUpdateViews fills in. setListType should be
 * called before binding because the list type decides ownership. A subscribe toggle goes through
 * ApiHelper, and the reply checks mBoundEntity before touching the button, because the row may
 * have been rebound by then.
 */
package com.valvivio.video.adapter.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity.LiveNoticeDetailActivity;
import com.valvivio.video.activity.LivePrepareActivity;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.callback.OnEventListener;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.MyUserPhoto;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import static com.lorvedor.module.livestudio.util.LoginUtilsKt.needJumpToLogin;

public class LiveNoticeAdapterItem implements AdapterItem<LiveNoticeEntity> {

    private ImageView thumbIv;
    private TextView titleTv;
    private TextView subscribedTv;
    private TextView countdownTv;
    /**
     * Serves two roles: a subscribe toggle on other users' notices and a delete button on the
     * user's own notices.
     */
    private AppCompatCheckedTextView deleteBtn;
    private Button startBtn;
    private TextView statusTv;

    private Context mContext;

    /**
     * Stays 0 until setListType is called; the value 1 makes every bound notice count as the
     * user's own.
     */
    private int mListType;

    /**
     * Created empty in the constructor and only read through checkIsExist.
     */
    private Map<Integer, Boolean> categoryRecorders;
    /**
     * Notice the share sheet acts on; while it is null, choosing a share target does nothing.
     */
    private LiveNoticeEntity mSelectedLiveNotice;
    /**
     * Entity most recently passed to onUpdateViews. The asynchronous subscribe reply compares
     * against it to tell whether this row still shows the entity it was clicked for.
     */
    private LiveNoticeEntity mBoundEntity;

    private BottomSheet mShareSheet;

    private OnItemViewClickListener mOnItemViewClickListener;
    private MyUserPhoto myUserPhoto;
    private TextView nickNameTv;

    /**
     * The context must be an Activity: it is cast to Activity here and when opening the live
     * studio, so any other Context throws ClassCastException.
     */
    public LiveNoticeAdapterItem(final Context context) {
        mContext = context;

        categoryRecorders = new HashMap<>();

        mShareSheet = ShareDialogUtils.getShareBuilder((Activity) mContext)
                .grid()
                .title(R.string.share)
                .listener((dialog, which) -> {
                    if (mSelectedLiveNotice == null) {
                        return;
                    }
                    // which is the index of the tapped grid item and is forwarded as the share
                    // channel. It is copied before the asynchronous image lookup.
                    int shareChannel = which;
                    // The returned array supplies the share title at index 0 and the description
                    // at index 1.
                    String[] shareTitleDescription = Utils.getShareTitleAndDescript(mContext,
                            6, mSelectedLiveNotice.getNickname(),
                            mSelectedLiveNotice.getTitle(), mSelectedLiveNotice.getName(), mSelectedLiveNotice.getLive_start_time());
                    String shareUrl = mSelectedLiveNotice.getShare_url();
                    // The share happens only inside this callback, once the thumbnail is available
                    // as a local file whose absolute path becomes the share image.
                    Utils.getCacheImgFile(mSelectedLiveNotice.getThumb(), new OnEventListener<File>() {
                        @Override
                        public void onEvent(File file) {
                            String sharePageUrl = ShareDialogUtils.addAppName(shareUrl);
                            ShareContentWebpage contentWebpage =
                                    new ShareContentWebpage(shareTitleDescription[0],
                                            shareTitleDescription[1], sharePageUrl, file.getAbsolutePath());
                            Utils.shareContent(mContext, shareChannel, contentWebpage, "notice");
                        }
                    });
                })
                .build();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_live_notice_awesome2;
    }

    @Override
    public void onBindViews(View root) {
        thumbIv = root.findViewById(R.id.live_notice_thumb_iv);
        titleTv = root.findViewById(R.id.live_notice_title_tv);
        subscribedTv = root.findViewById(R.id.live_notice_subscribe_tv);
        countdownTv = root.findViewById(R.id.live_notice_countdown_tv);
        deleteBtn = root.findViewById(R.id.live_notice_delete_btn);
        startBtn = root.findViewById(R.id.live_notice_start_btn);
        myUserPhoto = root.findViewById(R.id.my_user_photo);
        nickNameTv = root.findViewById(R.id.nickname_tv);
        statusTv = root.findViewById(R.id.live_notice_status);

        // In the Qz flavor the button text is forced to white for all rows.
        if (FlavorUtils.isQz()) {
            deleteBtn.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onSetViews() {
        // Makes the round image and the nickname visible; onUpdateViews may hide them again for
        // list type 1.
        myUserPhoto.getRoundImageView().setVisibility(View.VISIBLE);
        nickNameTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUpdateViews(final LiveNoticeEntity entity, int position) {
        // Logs every bound entity as JSON at error level.
        Logger.e("预告", GsonUtil.toJson(entity));
        mBoundEntity = entity;
        String entityNamne = entity.getName();
        User currentUser = YZBApplication.getUser_2();
        // The notice belongs to the current user when shown in the "mine" list (type 1) or when the names match
        boolean isMine = (mListType == 1) || (currentUser != null && currentUser.getName().equals(entityNamne));
        // isMine is always true when mListType is 1, so this test reduces to mListType != 1. For
        // example, the user's own notice in list type 0 still shows the avatar and nickname; only
        // list type 1 hides them.
        if (!isMine || (isMine && mListType != 1)) {
            myUserPhoto.setIsVip(entity.getVip());
            UserUtil.showUserPhoto(mContext, entity.getLogourl(), myUserPhoto);
            myUserPhoto.getRoundImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // needJumpToLogin returns true when login is required, and the click is
                    // dropped.
                    if (needJumpToLogin(mContext)) return;
                    UserUtil.showUserInfo(mContext, entity.getName());
                }
            });

            // The displayed name comes from UserUtil.getUserRemark, which is given the account
            // name and the nickname.
            String nickName
                    = UserUtil.getUserRemark(mContext, entity.getName(), entity.getNickname());
            nickNameTv.setText(nickName);
        } else {
            myUserPhoto.setVisibility(View.GONE);
            nickNameTv.setVisibility(View.GONE);
        }

        // On other users' notices the button's selected state and text mirror the entity's
        // subscribe flag at bind time.
        if (!isMine) {
            if (entity.getSubscribe() == LiveNoticeEntity.SUBSCRIBED) {
                deleteBtn.setSelected(true);
                deleteBtn.setText(R.string.subscribed);
            } else {
                deleteBtn.setSelected(false);
                deleteBtn.setText(R.string.subscribe);
            }
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (needJumpToLogin(mContext)) return;
                    StatisticsUtil.statisticEvent("live_notice_subscribe");
                    // The requested state is read from the entity at click time, not from the
                    // button. For example, a notice with subscribe == SUBSCRIBED sends false,
                    // which means unsubscribe.
                    final boolean subscribe = entity.getSubscribe() != LiveNoticeEntity.SUBSCRIBED;
                    ApiHelper.getInstance(mContext).liveNoticeSubscribe(mContext, entity.getNid(),
                            subscribe, new LotusCallback<String>() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (response == null || deleteBtn == null) {
                                return;
                            }

                            // Suppose the row scrolls away and is rebound to notice B before the
                            // reply for notice A arrives. mBoundEntity is then B, so the button
                            // stays as it is, yet A's fields below are still updated so A shows
                            // correctly when bound again.
                            final boolean stillBound = mBoundEntity == entity;
                            if (subscribe) {
                                if (stillBound) {
                                    deleteBtn.setSelected(true);
                                    deleteBtn.setText(R.string.subscribed);
                                }

                                // The flag is set to the literal 1 or 0 and the count moves by
                                // one, for example 5 becomes 6. The count is not clamped, and
                                // subscribedTv is not refreshed here; the new count appears on the
                                // next bind.
                                entity.setSubscribe(1);
                                entity.setSubscribe_count(entity.getSubscribe_count() + 1);
                            } else {
                                if (stillBound) {
                                    deleteBtn.setSelected(false);
                                    deleteBtn.setText(R.string.subscribe);
                                }

                                entity.setSubscribe(0);
                                entity.setSubscribe_count(entity.getSubscribe_count() - 1);
                            }

                            // The listener is told only after a successful reply.
                            if (mOnItemViewClickListener != null) {
                                mOnItemViewClickListener.onSubscribe();
                            }
                        }

                        @Override
                        public void onLotusError(int code, String msg) {
                            super.onLotusError(code, msg);
                            if (mContext == null)
                                return;
                            SingleToast.show(mContext, msg);
                        }

                        @Override
                        public void onErrorInfo(String retval, String reterr) {
                            super.onErrorInfo(retval, reterr);
                            if (mContext == null)
                                return;
                            SingleToast.show(mContext, reterr);
                        }
                    });
                }
            });
        } else {
            // On the user's own notice, deletion is delegated; without a listener the tap does
            // nothing.
            deleteBtn.setText(R.string.delete);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemViewClickListener != null) {
                        mOnItemViewClickListener.onDelete(v, entity);
                    }
                }
            });
        }

        // The status label appears only while the notice is live.
        if (entity.getLiving() == LiveNoticeEntity.IS_LIVING) {
            statusTv.setVisibility(View.VISIBLE);
        } else {
            statusTv.setVisibility(View.GONE);
        }

        // A negative span goes to the countdown branch at the end. For zero or above, the button's
        // background, colour, visibility, enabled state and listener are reset first, because a
        // recycled row may carry the transparent, disabled or hidden state set by the other
        // branches.
        if (entity.getLive_start_time_span() >= 0) {
            startBtn.setBackgroundResource(R.drawable.notice_round_btn_selector);
            startBtn.setTextColor(mContext.getResources().getColorStateList(R.color.home_page_header_rect_text));

            startBtn.setVisibility(View.VISIBLE);
            startBtn.setEnabled(true);
            startBtn.setOnClickListener(null);

            if (isMine) {
                // The user's own notice counts as finished once it is live or has a vid. The
                // button is then disabled, so the listener below fires only in the not-yet-started
                // case.
                if (entity.getLiving() == LiveNoticeEntity.IS_LIVING || !TextUtils.isEmpty(entity.getVid())) {
                    countdownTv.setText(R.string.video_schedule_finish);
                    startBtn.setText(R.string.video_schedule_finish);
                    startBtn.setEnabled(false);
                } else {
                    countdownTv.setText(R.string.video_schedule_living);
                    startBtn.setText(R.string.live_start);
                    startBtn.setEnabled(true);
                }

                startBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (needJumpToLogin(mContext)) return;
                        // Passes the notice id and title under keys that LivePrepareActivity
                        // reads.
                        Intent intent = new Intent(mContext, LivePrepareActivity.class);
                        intent.putExtra("extra_live_notice_id", entity.getNid());
                        intent.putExtra("extra_live_notice_title", entity.getTitle());
                        mContext.startActivity(intent);

                        StatisticsUtil.statisticEvent("live_notice_start");
                    }
                });
            } else {
                // Viewers of a live notice open the live-studio watcher for its vid; any exception
                // is printed and the click otherwise ignored.
                if (entity.getLiving() == LiveNoticeEntity.IS_LIVING) {
                    countdownTv.setText(R.string.video_schedule_living);
                    startBtn.setText(R.string.video_schedule_living);
                    startBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VideoEntity videoEntity = new VideoEntity();
                            videoEntity.setVid(entity.getVid());
                            videoEntity.setPermission(0);
                            videoEntity.setName(entity.getName());
                            try {
                                LiveStudioManager.startLiveStudioWatcherWithoutScrollable((Activity) mContext,entity.getVid());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Before going live, the button is restyled as a disabled, transparent label
                    // with white text.
                    countdownTv.setText(R.string.video_schedule_will_start_live);
                    startBtn.setText(R.string.video_schedule_will_start_live);
                    startBtn.setBackgroundResource(android.R.color.transparent);
                    startBtn.setTextColor(mContext.getResources().getColor(android.R.color.white));
                    startBtn.setEnabled(false);
                }
            }
        } else if (entity.getLive_start_time_span() < 0) {
            startBtn.setVisibility(View.GONE);
            // A negative span hides the start button, and DateTimeUtil writes the countdown from
            // that span.
            DateTimeUtil.setCountdownTime(mContext, entity.getLive_start_time_span(), countdownTv);
        }

        // An empty thumbnail URL is passed as "", so the placeholder mipmap is shown.
        if (TextUtils.isEmpty(entity.getThumb())) {
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(thumbIv, 5, "", R.mipmap.zj_head_n_img);
        } else {
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(thumbIv, 5, entity.getThumb(), R.mipmap.zj_head_n_img);
        }
        titleTv.setText(entity.getTitle());
        // The count is rendered as the number followed by a localized suffix.
        subscribedTv.setText(entity.getSubscribe_count() + mContext.getString(R.string.video_schedule_subscribed_count));

        final boolean isMineItem = isMine;
        thumbIv.setOnClickListener(v -> {
            if (needJumpToLogin(mContext)) return;
            // Uses > 0 rather than the >= 0 above, so a span of exactly 0 makes a thumbnail tap do
            // nothing. A positive span opens LivePrepareActivity for the user's own notice, using
            // extra_video_id, not the notice id key that the start button uses.
            if (entity.getLive_start_time_span() > 0) {
                if (isMineItem) {
                    Intent intent = new Intent(mContext, LivePrepareActivity.class);
                    intent.putExtra("extra_video_id", entity.getVid());
                    intent.putExtra("extra_live_notice_title", entity.getTitle());
                    mContext.startActivity(intent);
                } else {
                    // Another user's notice opens the watcher when it is live, and otherwise the
                    // notice detail screen.
                    if (entity.getLiving() == LiveNoticeEntity.IS_LIVING) {

                        try {
                            LiveStudioManager.startLiveStudioWatcherWithoutScrollable((Activity) mContext,entity.getVid());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent(mContext, LiveNoticeDetailActivity.class);
                        intent.putExtra("extra_live_notice_id", entity.getNid());
                        mContext.startActivity(intent);
                    }
                }
            } else if (entity.getLive_start_time_span() < 0) {
                // A negative span always opens the detail screen, regardless of ownership.
                Intent intent = new Intent(mContext, LiveNoticeDetailActivity.class);
                intent.putExtra("extra_live_notice_id", entity.getNid());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Takes effect on the next onUpdateViews, so it must be set before rows are bound.
     */
    public void setListType(int type) {
        mListType = type;
    }

    /**
     * Returns true if any value in categoryRecorders equals the flag; an empty map gives false.
     */
    private boolean checkIsExist(boolean isRecommend) {
        return categoryRecorders.containsValue(isRecommend);
    }

    /**
     * May be null; each call site checks for null before invoking it.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener mOnItemViewClickListener) {
        this.mOnItemViewClickListener = mOnItemViewClickListener;
    }

    /**
     * onDelete receives the clicked view and the user's own notice. onSubscribe fires after a
     * successful subscribe or unsubscribe reply.
     */
    public interface OnItemViewClickListener {
        void onDelete(View view, LiveNoticeEntity entity);

        void onSubscribe();

        void onShare();
    }
}
