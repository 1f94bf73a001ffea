/*
 * Fills one row of a video list from a VideoEntity and turns taps on the row's settings icon and
 * permission label into bottom-sheet menus whose choices go to a VideoItemOptionListener.
 * onBindViews has to run first, because onUpdateViews writes straight into the view fields it
 * fills. Each tap handler stores its row's video in mSelectVideo before opening a sheet, and the
 * sheet's click listener reads that field when an item is picked. The operation sheet is built
 * once and reused, while the permission sheet is rebuilt after each dismissal so its trimmed
 * options match the video just tapped.
 */
package com.valvivio.video.adapter.item;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.recycler.VideoRcvCenterAdapter;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.ImageUtil;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.Utils;

public class VideoRcvCenterItemAdapter implements AdapterItem<VideoEntity> {
    protected Activity mContext;
    ImageView videoThumbIv;
    TextView titleTv;
    TextView dateTv;
    TextView likeCountTv;
    TextView commentCountTv;
    TextView watchCountTv;
    TextView permissionTv;
    TextView videoDateTv;
    ImageView videoSetIv;
    TextView videoStatusTv;
    TextView mLocationTv;
    /**
     * Null until the permission label is tapped, and null again after each dismissal, so
     * showPermissionMenu rebuilds it and trims its menu for the video tapped at that time.
     */
    private BottomSheet mPermissionBottomSheet;
    private VideoRcvCenterAdapter.VideoItemOptionListener listener;
    private BottomSheet mBottomSheet;
    /**
     * Holds the video of the row whose settings icon or permission label was tapped last. Both
     * sheet listeners pass it to the callback, so it must be assigned before a sheet is shown.
     */
    private VideoEntity mSelectVideo;
    private int mType;

    public static int TYPE_MINE = 1;

    public VideoRcvCenterItemAdapter(Activity context, VideoRcvCenterAdapter.VideoItemOptionListener onclicklisener) {
        this.mContext = context;
        this.listener = onclicklisener;
    }

    @Override
    public void onBindViews(View root) {
        videoThumbIv = (ImageView) root.findViewById(R.id.mv_video_logo_iv);
        titleTv = (TextView) root.findViewById(R.id.my_video_title_tv);
        dateTv = (TextView) root.findViewById(R.id.my_video_date_tv);
        likeCountTv = (TextView) root.findViewById(R.id.mv_like_count_tv);
        commentCountTv = (TextView) root.findViewById(R.id.mv_comment_count_tv);
        watchCountTv = (TextView) root.findViewById(R.id.mv_watch_count_tv);
        permissionTv = (TextView) root.findViewById(R.id.mv_permission_tv);
        videoDateTv = (TextView) root.findViewById(R.id.mv_video_date_tv);
        videoSetIv = (ImageView) root.findViewById(R.id.my_video_set_iv);
        videoStatusTv = (TextView) root.findViewById(R.id.video_status_tv);
        mLocationTv = (TextView) root.findViewById(R.id.its_location_tv);

    }


    /**
     * Loads the thumbnail the same way onUpdateViews does, with the same drawable argument.
     */
    protected void loadThumb(String thumb) {
        ImageUtil.load(mContext, videoThumbIv, thumb, R.drawable.load_logo_icon_small);
    }


    @Override
    public void onUpdateViews(final VideoEntity videoEntity, int position) {

        // A living value of 1 marks a live entry. In that case the watch count reads "people
        // watching" and the duration label shows the live text on the 50% alpha background.
        // Otherwise the count reads "people have watched" and the label shows the duration.
        if (1 == videoEntity.getLiving()) {
            watchCountTv.setText(StringUtil.getShortCount(mContext, videoEntity.getWatch_count()) + "人在看");
            videoDateTv.setText(R.string.is_living);
            videoDateTv.setBackgroundResource(R.color.alpha_living_bg_percent_50);
        } else {
            watchCountTv.setText(StringUtil.getShortCount(mContext, videoEntity.getWatch_count()) + "人已看");
            // The duration is scaled by 1000 before formatting, so a duration of 90 is passed as
            // 90000.
            videoDateTv.setText(DateTimeUtil.getDurationTime(mContext, videoEntity.getDuration() * 1000));
            videoDateTv.setBackgroundResource(R.color.black_alpha_percent_30);
        }
        // 审核中，视频审核中。
        if (2 == videoEntity.getStatus()) {
            videoStatusTv.setText(videoEntity.getMode() == VideoEntity.MODE_AUDIO ? R.string.audio_reviewing : R.string.video_reviewing);
            videoStatusTv.setVisibility(View.VISIBLE);
            videoDateTv.setVisibility(View.GONE);
        } else {
            videoStatusTv.setVisibility(View.GONE);
            videoDateTv.setVisibility(View.VISIBLE);
        }

        // The date shown is live_start_time formatted as yyyy-MM-dd.
        String formatDate = DateTimeUtil.getFormatDate(videoEntity.getLive_start_time(), "yyyy-MM-dd");
        dateTv.setText(formatDate);

        //发布地点
        mLocationTv.setText(videoEntity.getLocation());

        videoSetIv.setTag(videoEntity);
        // The listener is replaced on every bind and captures this call's videoEntity, so a
        // recycled row always acts on the video it currently shows.
        videoSetIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectVideo = videoEntity;
                showOperationMenu();
            }
        });

        permissionTv.setTag(videoEntity);

        permissionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectVideo = videoEntity;
                // Every branch opens the same menu; the first two only add a log line for
                // permission 2 or 0.
                if (mSelectVideo.getPermission() == 2) {
                    Log.e("TAGG", "私密");
                    showPermissionMenu();
                } else if (mSelectVideo.getPermission() == 0) {
                    Log.e("TAGG", "公开");
                    showPermissionMenu();
                } else {
                    showPermissionMenu();
                }
            }
        });

        // Permission codes map to labels: 0 public, 2 private, 7 paid, 3 friends and 4 part of
        // friends, with 3 and 4 sharing one icon. Any other value leaves the label's icon and text
        // unchanged.
        switch (videoEntity.getPermission()) {
            case 0:
                Utils.setTextLeftDrawable(mContext, permissionTv, R.drawable.personal_video_open);
                permissionTv.setText(R.string.permission_public);
                break;
            case 2:
                Utils.setTextLeftDrawable(mContext, permissionTv, R.drawable.personal_video_private);
                permissionTv.setText(R.string.permission_private);
                break;
            case 7:
                Utils.setTextLeftDrawable(mContext, permissionTv, R.drawable.personal_video_money);
                permissionTv.setText(R.string.live_or_video_pay);
                break;
            case 3:
                Utils.setTextLeftDrawable(mContext, permissionTv, R.drawable.personal_video_part);
                permissionTv.setText(R.string.permission_friends);
                break;
            case 4:
                Utils.setTextLeftDrawable(mContext, permissionTv, R.drawable.personal_video_part);
                permissionTv.setText(R.string.permission_part_friends);
                break;
        }
        commentCountTv.setText(StringUtil.getShortCount(mContext, videoEntity.getComment_count()));
        likeCountTv.setText(StringUtil.getShortCount(mContext, videoEntity.getLike_count()));

        // The duration label's leading icon shows whether the entry is audio or video.
        if (videoEntity.getMode() == VideoEntity.MODE_AUDIO) {//音频
            Utils.setTextLeftDrawable(mContext, videoDateTv, R.drawable.home_find_audio);
        } else {
            Utils.setTextLeftDrawable(mContext, videoDateTv, R.drawable.home_find_video);
        }

        titleTv.setText(videoEntity.getTitle());
        ImageUtil.load(mContext, videoThumbIv, videoEntity.getThumb(), R.drawable.load_logo_icon_small);
    }


    /**
     * Logs a statistics event, then builds the sheet only if none exists. Options are removed
     * according to the selected video's permission: 0 drops "public", 2 drops "private" and
     * "money", and any other value drops "money". A video with permission 7 is therefore offered
     * public and private. Because dismissal clears the field, the next tap builds a fresh sheet
     * and trims it again.
     */
    private void showPermissionMenu() {
        StatisticsUtil.statisticEvent("mine_video_set_permission_button");
        if (mPermissionBottomSheet == null) {
            BottomSheet.Builder permissionBuilder = new BottomSheet.Builder(mContext)
                    .sheet(R.menu.video_permission_awesome)
                    .listener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the id of the chosen menu item. Each known id calls one
                            // listener method with mSelectVideo, and other ids do nothing.
                            switch (which) {
                                case R.id.menu_public:
                                    listener.publicVideo(mSelectVideo);
                                    break;
                                case R.id.menu_private:
                                    listener.privateVideo(mSelectVideo);
                                    break;
                                case R.id.menu_money:
                                    listener.moneyVideo(mSelectVideo);
                                    break;

                            }
                        }
                    });
            mPermissionBottomSheet = permissionBuilder.build();
            Menu permissionMenu = mPermissionBottomSheet.getMenu();
            if (mSelectVideo.getPermission() == 0) {
                permissionMenu.removeItem(R.id.menu_public);
            } else if (mSelectVideo.getPermission() == 2) {
                permissionMenu.removeItem(R.id.menu_private);
                permissionMenu.removeItem(R.id.menu_money);
            } else {
                permissionMenu.removeItem(R.id.menu_money);
            }
        }
        mPermissionBottomSheet.show();
        // The dismiss listener is attached after show() on every call and nulls the field, which
        // forces a rebuild on the next tap.
        mPermissionBottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mPermissionBottomSheet != null) {
                    mPermissionBottomSheet = null;
                }
            }
        });
    }

    /**
     * The operation menu has the same items for every video, so the sheet is built once and
     * reused. Its listener reads mSelectVideo at click time, so it acts on the row tapped last.
     */
    private void showOperationMenu() {
        StatisticsUtil.statisticEvent("mine_video_menu_button");
        if (mBottomSheet == null) {
            BottomSheet.Builder builder = new BottomSheet.Builder(mContext)
                    .sheet(R.menu.video_operation)
                    .listener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case R.id.menu_remove:
                                    listener.onRemove(mSelectVideo);
                                    break;
                                case R.id.menu_share:
                                    listener.onShare(mSelectVideo);
                                    break;
                                case R.id.menu_change_thumb:
                                    listener.changeThumb(mSelectVideo);
                                    break;
                            }
                        }
                    });
            mBottomSheet = builder.build();
        }
        mBottomSheet.show();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_my_video;
    }

    @Override
    public void onSetViews() {

    }
}
