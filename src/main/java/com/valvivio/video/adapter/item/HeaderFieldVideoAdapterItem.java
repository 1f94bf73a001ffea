/*
 * Binds one video card of a feed from a VideoEntity: onBindViews caches the child views and
 * onUpdateViews fills them. Each bind chooses live or replay wording for the viewer count, and the
 * pay and solo-waiting markers can appear only while the video is live. Thumbnail loading sits in
 * the overridable loadThumb. The share button opens a share sheet that first resolves a cached
 * thumbnail file, then passes the title, description, link and image path to Utils.shareContent.
 * mContext is cast to Activity for that sheet, so the item needs an Activity context.
 */
package com.valvivio.video.adapter.item;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.qzsoup.R;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.callback.OnEventListener;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.MyUserPhoto;

import java.io.File;

public class HeaderFieldVideoAdapterItem implements AdapterItem<VideoEntity> {


    protected TextView nicknameTv;

    protected MyUserPhoto myUserPhoto;

    protected TextView locationTv;
    protected ImageView videoThumbIv;
    protected TextView titleTv;
    private View ll_time;

    protected TextView videoStartTimeTv;
    private View mTvSoloState;

    protected Context mContext;

    private View itf_play_icon_iv;

    protected TextView watchCountTv;

    private VideoConcernAdapterItem.OnItemViewClickListener onItemViewClickListener;

    private View iv_is_pay;

    View shareTv;

    AppCompatImageView shareIcon;

    public HeaderFieldVideoAdapterItem(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_new_video_concern;
    }

    @Override
    public void onBindViews(View root) {
        myUserPhoto = (MyUserPhoto) root.findViewById(R.id.my_user_photo);
        nicknameTv = (TextView) root.findViewById(R.id.username_tv);
        locationTv = (TextView) root.findViewById(R.id.location_tv);
        videoThumbIv = (ImageView) root.findViewById(R.id.itf_screenshot_iv);
        titleTv = (TextView) root.findViewById(R.id.title_tv);
        videoStartTimeTv = (TextView) root.findViewById(R.id.itf_living_state_tv);
        mTvSoloState = root.findViewById(R.id.tv_solo_state);
        iv_is_pay = root.findViewById(R.id.iv_is_pay);
        ll_time = root.findViewById(R.id.ll_time);
        watchCountTv = (TextView) root.findViewById(R.id.title_tv_new);
        itf_play_icon_iv = root.findViewById(R.id.itf_play_icon_iv);
        shareTv = root.findViewById(R.id.itf_comment_tv);
        shareIcon = root.findViewById(R.id.itf_share_icon);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(final VideoEntity model, int position) {


        loadThumb(model.getThumb());

        UserUtil.showUserPhoto(mContext, model.getLogourl(), myUserPhoto);
        // The time row is never shown by this item.
        ll_time.setVisibility(View.GONE);

        // Location and distance are joined with one space, so "Paris" and a short distance "2km"
        // display as "Paris 2km".
        String shortDistance = StringUtil.getShortDistance(mContext, model.getDistance());
        String distanceSpace = " " + shortDistance;

        locationTv.setText(model.getLocation() + distanceSpace);

        // The displayed name comes from UserUtil.getUserRemark given both the account name and the
        // nickname.
        String userName = UserUtil.getUserRemark(mContext, model.getName(), model.getNickname());


        titleTv.setText(model.getTitle());
        nicknameTv.setText(userName);
        // Pay and play markers are reset on every bind so a recycled card shows none; only the
        // live branch below can show the pay marker again.
        iv_is_pay.setVisibility(View.GONE);
        itf_play_icon_iv.setVisibility(View.GONE);
        // Both branches below overwrite this with a formatted count, so this raw number never
        // stays on screen.
        watchCountTv.setText(model.getWatching_count() + "");
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(model);
            }
        });

        // A live video shows the current watching_count; any other video shows its total
        // watch_count.
        if (model.getLiving() == VideoEntity.IS_LIVING ) {
            videoStartTimeTv.setText(R.string.is_live);
            if(model.getPermission()==ApiConstant.VALUE_LIVE_PERMISSION_PAY){
                iv_is_pay.setVisibility(View.VISIBLE);
            }
            watchCountTv.setText(mContext.getString(R.string.unit_person, StringUtil.getShortCount(mContext, model.getWatching_count())));
            // The solo-waiting ring and label need both the video's flag and solo mode being
            // active app-wide; otherwise both are cleared.
            if (model.isIs_solo_waiting() && YZBApplication.getApp().isSoloActive()) {
                myUserPhoto.setSoloWaiting(true);
                mTvSoloState.setVisibility(View.VISIBLE);
            } else {
                myUserPhoto.setSoloWaiting(false);
                mTvSoloState.setVisibility(View.GONE);
            }

        } else {
            watchCountTv.setText(mContext.getString(R.string.unit_person, StringUtil.getShortCount(mContext, model.getWatch_count())));

            myUserPhoto.setSoloWaiting(false);
            mTvSoloState.setVisibility(View.GONE);
        }

        myUserPhoto.setIsVip(model.getVip());


        // The click is set on the inner round image, not on the whole MyUserPhoto, and opens the
        // profile for the video's account name.
        myUserPhoto.getRoundImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserUtil.showUserInfo(mContext, model.getName());
            }
        });

        model.getAccompany();

    }

    /**
     * Protected so a subclass can load the thumbnail another way; this version uses a corner
     * radius of 5 and a small logo placeholder.
     */
    protected void loadThumb(String thumb) {



        GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(videoThumbIv,5, thumb, R.drawable.load_logo_icon_small);
    }

    private void share(final VideoEntity model) {

        // Throws ClassCastException if mContext is not an Activity.
        ShareDialogUtils.getShareBuilder((Activity) mContext).grid()
                .title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {

                        // Index 0 is used as the share title and index 1 as the description, built
                        // from the nickname and video title; the last two arguments are empty.
                        final String shareTitleDescription[] = Utils.getShareTitleAndDescript(mContext, 13, model.getNickname(), model.getTitle(), "", "");
                        final String shareUrl = model.getShare_url();
                        // The callback runs once the cache lookup finishes; if no cached file
                        // comes back, the app logo in the files directory is used instead.
                        Utils.getCacheImgFile(model.getThumb(), new OnEventListener<File>() {
                            @Override
                            public void onEvent(File file) {
                                String thumbPath = "";
                                if (file != null) {
                                    thumbPath = file.getAbsolutePath();
                                } else {
                                    thumbPath = mContext.getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME;
                                }

                                String url = ShareDialogUtils.addAppName(shareUrl);
                                ShareContentWebpage wp = new ShareContentWebpage(shareTitleDescription[0], shareTitleDescription[1], url, thumbPath);
                                // i is the grid position picked in the dialog, passed through
                                // unchanged as the share target.
                                Utils.shareContent(mContext, i, wp, "video");
                            }
                        });
                    }
                }).build().show();
    }


    /**
     * Colours and enlarges (1.27x) only the count. For "12" the spans cover characters 0 to 2,
     * leaving the space and the tip unstyled. isWatching picks the watching or the watched wording.
     */
    private SpannableString getSpannableString(String watchingCount, boolean isWatching) {
        String watchingCountTip = isWatching ? mContext.getString(R.string.watching_video) : mContext.getString(R.string.watched_video);
        String watchingCountSpannableStr = watchingCount + " " + watchingCountTip;
        SpannableString spannableString = new SpannableString(watchingCountSpannableStr);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.home_page_header_bg)), 0, watchingCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.27f), 0, watchingCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


}
