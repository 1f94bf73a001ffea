/*
 * Binds one followed-user video entry (a MultiContentEntity) into a list row. onBindViews caches
 * the child views from the inflated layout, and onUpdateViews then fills them from the model, so
 * onBindViews must run first or the cached fields are still null. onUpdateViews shows the avatar,
 * names, times, watch count, paid badge and thumbnail, and it re-creates the share and avatar
 * click listeners on every bind. Share and like clicks go to an optional OnItemViewClickListener
 * supplied by the host, while an avatar click records a statistics event and opens that user's
 * info.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.MultiContentEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.MyUserPhoto;

public class VideoConcernAdapterItem implements AdapterItem<MultiContentEntity> {
    MyUserPhoto myUserPhoto;
    TextView usernameTv;
    TextView titleTv;
    TextView livingStateTv;
    View shareTv;
    TextView dateTimeTv;
    TextView exactTimeTv;
    RecyclerView commentRcv;
    ImageView thumbIv;
    TextView locationTv;
    ImageView playIconIv;
    TextView watchCount;
    View iv_is_pay;
    AppCompatImageView shareIcon;
    /**
     * Context used for resource strings, image loading, formatting helpers and opening user info;
     * it is set once in the constructor.
     */
    private Context mContext;

    /**
     * Stays null until setOnItemViewClickListener is called, and every forwarding site checks for
     * null, so without a listener the share and like clicks only do their local work.
     */
    private OnItemViewClickListener onItemViewClickListener;

    public VideoConcernAdapterItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_new_video_concern;
    }

    @Override
    public void onBindViews(View root) {
        // Each cast must match the view type declared in the layout, or a ClassCastException is
        // thrown when binding.
        myUserPhoto = (MyUserPhoto) root.findViewById(R.id.my_user_photo);
        usernameTv = (TextView) root.findViewById(R.id.username_tv);
        titleTv = (TextView) root.findViewById(R.id.title_tv);
        livingStateTv = (TextView) root.findViewById(R.id.itf_living_state_tv);
        // The share target is the view with id itf_comment_tv; only a click listener is attached
        // to it, so it is kept as a plain View.
        shareTv = root.findViewById(R.id.itf_comment_tv);
        dateTimeTv = (TextView) root.findViewById(R.id.date_time_tv);
        exactTimeTv = (TextView) root.findViewById(R.id.exact_time_tv);
        thumbIv = (ImageView) root.findViewById(R.id.itf_screenshot_iv);
        locationTv = (TextView) root.findViewById(R.id.location_tv);
        playIconIv = (ImageView) root.findViewById(R.id.itf_play_icon_iv);
        watchCount = (TextView) root.findViewById(R.id.title_tv_new);
        iv_is_pay = root.findViewById(R.id.iv_is_pay);
        shareIcon = (AppCompatImageView) root.findViewById(R.id.itf_share_icon);
    }

    @Override
    public void onSetViews() {

    }

    /**
     * The liked state is read once here and captured by the listener, so a click acts on the state
     * as it was when this method ran, not on the model's current flag. Example: outliked 1 and
     * count 12; a click sends onLikeClick(vid, false), switches to the gray icon and leaves the
     * model at outliked 0 and count 11.
     */
    private void assembleLikeTv(final MultiContentEntity model, final TextView likeTv) {
        final boolean isLike = (model.getOutliked() == 1);

        if (isLike) {
            Utils.setTextLeftDrawable(mContext, likeTv, R.drawable.now_icon_favorite_highlight);
        } else {
            Utils.setTextLeftDrawable(mContext, likeTv, R.drawable.now_icon_favorite_gray);
        }
        // The label shows the count shortened through StringUtil, while the icon alone reflects
        // the liked state.
        likeTv.setText(StringUtil.getShortCount(mContext, model.getOutlike_count()));
        likeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) {
                    // The listener is told the requested new state (the opposite of isLike) before
                    // the local drawable and model are changed.
                    onItemViewClickListener.onLikeClick(model.getVid(), !isLike);
                }
                if (isLike) {
                    Utils.setTextLeftDrawable(mContext, likeTv, R.drawable.now_icon_favorite_gray);
                    model.setOutliked(0);
                    model.setOutlike_count(model.getOutlike_count() - 1);
                } else {
                    Utils.setTextLeftDrawable(mContext, likeTv, R.drawable.now_icon_favorite_highlight);
                    model.setOutliked(1);
                    model.setOutlike_count(model.getOutlike_count() + 1);
                }
            }
        });
    }

    @Override
    public void onUpdateViews(final MultiContentEntity model, int position) {
        // MultiContentEntity can be assigned to VideoEntity, so this is the same object; the
        // avatar click closure reads the user name from it.
        final VideoEntity videoEntity = model;
        UserUtil.showUserPhoto(mContext, model.getLogourl(), myUserPhoto);
        myUserPhoto.setIsVip(model.getVip());
        // The displayed name comes from UserUtil, which is given both the account name and the
        // nickname.
        String remark = UserUtil.getUserRemark(mContext, model.getName(), model.getNickname());
        usernameTv.setText(remark);
        locationTv.setText(model.getLocation());
        titleTv.setText(model.getTitle());
        dateTimeTv.setText(DateTimeUtil.getSimpleTime1(mContext, model.getLive_stop_time_span()));
        // Duration is multiplied by 1000 before formatting, so 90 is passed as 90000.
        exactTimeTv.setText(DateTimeUtil.getDurationTime(mContext, model.getDuration() * 1000));
        mContext.getString(R.string.unit_person, StringUtil.getShortCount(mContext, model.getWatch_count()));
        // The raw count is shown with no shortening, so 12345 displays as "12345".
        watchCount.setText(model.getWatch_count() + "");

        // The share listener is replaced on every bind so that a recycled row forwards its current
        // model, not the one from an earlier position.
        assembleShareTv(model, shareTv);
        // permission 7 marks a paid video
        if (model.getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PAY) {
            // Both branches set visibility because the row view is reused and would otherwise keep
            // the badge state from a previous item.
            iv_is_pay.setVisibility(View.VISIBLE);
        } else {
            iv_is_pay.setVisibility(View.GONE);
        }
        // Loads the thumbnail with a corner radius of 5 and center crop, and shows the placeholder
        // drawable until the image loads.
        GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(thumbIv, 5,  model.getThumb(),  R.drawable.load_logo_icon_big) ;

        // The listener goes on the round image inside MyUserPhoto, so only taps on the picture
        // itself open the user's info.
        myUserPhoto.getRoundImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.statisticEvent("friend_user_logo");
                UserUtil.showUserInfo(mContext, videoEntity.getName());
            }
        });
    }

    /**
     * Joins the tip, a space and one of two strings chosen by isLiving, so a tip of "12" with
     * isLiving true gives "12 " followed by the watching_video text.
     */
    private SpannableString getSpannableString(String watchingCountTip, boolean isLiving) {
        StringBuilder titleSb = new StringBuilder()
                .append(watchingCountTip)
                .append(" ");
        if (isLiving) {
            titleSb.append(mContext.getString(R.string.watching_video));
        } else {
            titleSb.append(mContext.getString(R.string.watched_video));
        }

        return new SpannableString(titleSb);
    }

    private void assembleShareTv(final MultiContentEntity model, View shareTv) {

        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.onShareClick(model);
                }
            }
        });
    }


    /**
     * Replaces any earlier listener; pass null to stop forwarding clicks.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.onItemViewClickListener = listener;
    }


    /**
     * Host callbacks. The name and content callbacks carry a NewComment, while the share and like
     * callbacks carry the video model or its id.
     */
    public interface OnItemViewClickListener {

        void onNameClick(View v, NewComment model);

        void onContentClick(View v, NewComment model);

        void onShareClick(MultiContentEntity model);

        void onLikeClick(String vid, boolean isLike);
    }

}
