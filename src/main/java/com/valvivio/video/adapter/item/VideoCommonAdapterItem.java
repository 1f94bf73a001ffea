/*
 * Fills one video row from a VideoEntity: the thumbnail, user photo, nickname, location with
 * distance, title, counts, and live or playback markers. onBindViews caches the child views in
 * protected fields, so it must run before onUpdateViews, which reads them for every model. The
 * fields, mContext and loadThumb are protected so that subclasses can reuse the lookups and change
 * how the thumbnail loads. Live rows show a watcher caption in the duration slot, while playback
 * rows show the stop time and duration.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.ImageUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

public class VideoCommonAdapterItem implements AdapterItem<VideoEntity> {


    protected MyUserPhoto myUserPhoto;
    protected TextView nicknameTv;
    protected TextView titleTv;
    protected TextView videoDurationTv;
    protected TextView watchingCountTv;
    protected TextView watchCountTv;
    protected TextView likeCountTv;
    protected TextView commentCountTv;
    protected TextView locationTv;
    protected ImageView modeMarkIv;
    protected TextView videoStartTimeTv;
    protected ImageView livingMarkIv;
    protected ImageView videoThumbIv;
    protected ImageView permissionTv;
    protected ImageView accompanyIv;
    protected View watchingInfoView;

    /**
     * Application context, used for string lookups, image loading and the photo click handler.
     */
    protected Context mContext;

    public VideoCommonAdapterItem(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void onBindViews(View root) {

        myUserPhoto = root.findViewById(R.id.video_my_user_photo);
        nicknameTv = root.findViewById(R.id.user_name_tv);
        locationTv = root.findViewById(R.id.its_location_tv);

        videoThumbIv = root.findViewById(R.id.video_img);
        titleTv = root.findViewById(R.id.video_title_tv);
        videoDurationTv = root.findViewById(R.id.video_duration_tv);
        videoStartTimeTv = root.findViewById(R.id.video_start_time_tv);

        watchCountTv = root.findViewById(R.id.its_watch_count_tv);
        commentCountTv = root.findViewById(R.id.its_comment_count_tv);
        likeCountTv = root.findViewById(R.id.its_like_count_tv);
        livingMarkIv = root.findViewById(R.id.living_mark_iv);
        permissionTv = root.findViewById(R.id.its_permission_tv);
        modeMarkIv = root.findViewById(R.id.mode_mark_iv);
        accompanyIv = root.findViewById(R.id.accompany_iv);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(final VideoEntity model, int position) {

        loadThumb(model.getThumb());

        UserUtil.showUserPhoto(mContext, model.getLogourl(), myUserPhoto);
        // The leading space separates the distance from the location text it is appended to.
        String distanceStr = " " + StringUtil.getShortDistance(mContext, model.getDistance());
        locationTv.setText(model.getLocation() + distanceStr);

        commentCountTv.setText(StringUtil.getShortCount(mContext, model.getComment_count()));
        watchCountTv.setText(StringUtil.getShortCount(mContext, model.getWatch_count()));
        likeCountTv.setText(StringUtil.getShortCount(mContext, model.getLike_count()));
        // The displayed name comes from UserUtil.getUserRemark, which receives both the account
        // name and the nickname.
        String nickName = UserUtil.getUserRemark(mContext, model.getName(), model.getNickname());
        titleTv.setText(model.getTitle());
        nicknameTv.setText(nickName);
        if (model.getLiving() == VideoEntity.IS_LIVING) {
            livingMarkIv.setImageResource(R.drawable.home_mark_live);
            videoStartTimeTv.setText(R.string.is_living);

            //x正在观看
            String watchCount = watchCountTv.getText().toString();
            // The short watch count is placed into the unit_person format, and watching_video is
            // then appended to form the live caption.
            String accessNumberTxt = mContext.getString(R.string.unit_person, watchCount);
            Logger.e("VideoCommonAdapterItem", accessNumberTxt + "   " + watchCountTv.getText().toString());
            accessNumberTxt = accessNumberTxt + mContext.getString(R.string.watching_video);
            videoDurationTv.setText(accessNumberTxt);


        } else {
            livingMarkIv.setImageResource(R.drawable.home_mark_playback);
            videoStartTimeTv.setText(DateTimeUtil.getSimpleTime1(mContext, model.getLive_stop_time_span()));

            // The duration is multiplied by 1000 before formatting; for example, a duration of 90
            // is passed as 90000.
            videoDurationTv.setText(DateTimeUtil.getDurationTime(mContext, model.getDuration() * 1000));
        }
        // Only MODE_AUDIO gets the listen icon; every other mode gets the video icon.
        if (model.getMode() == VideoEntity.MODE_AUDIO) {
            modeMarkIv.setImageResource(R.drawable.now_icon_listen_gray);
        } else {
            modeMarkIv.setImageResource(R.drawable.now_icon_video_gray);
        }

        myUserPhoto.setIsVip(model.getVip());
        // The handler is replaced on each update so that a recycled row opens the profile for the
        // current model's name.
        myUserPhoto.getRoundImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserUtil.showUserInfo(mContext, model.getName());
            }
        });

        // The permission mark is always hidden here, whatever the model holds.
        permissionTv.setVisibility(View.GONE);
        // The accompany mark shows only when accompany is exactly 1.
        if (model.getAccompany() != 1) {
            accompanyIv.setVisibility(View.GONE);
        } else {
            accompanyIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the thumbnail with a small placeholder drawable; subclasses may override this to
     * change how it loads.
     */
    protected void loadThumb(String url) {
        ImageUtil.load(mContext, videoThumbIv, url, R.drawable.load_logo_icon_small);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_video_common;
    }
}
