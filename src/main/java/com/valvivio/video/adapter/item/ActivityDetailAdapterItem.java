/*
 * Shows one activity's details in a header view and lets the user join it, all from the
 * ActivityEntity given to the constructor. onBindViews looks up the views, shows the summary row
 * with zero counts and attaches one shared click listener to four views. onSetViews then fills the
 * views from the entity through update. onUpdateViews ignores the per-row VideoEntity, so the
 * header depends only on the constructor data. Tapping the enabled join button opens
 * LivePrepareActivity with the activity id and video title, then records a statistics event.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.activity.LivePrepareActivity;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.ActivityEntity;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.utils.ImageUtil;
import com.valvivio.video.utils.StatisticsUtil;

public class ActivityDetailAdapterItem implements AdapterItem<VideoEntity> {

    private TextView mTitleTv;
    private TextView mIntroductionTv;
    private TextView mParticipationTv;
    private TextView mAwardTv;
    private TextView mVideoSummaryTv;
    private ImageView mThumbIv;
    private View mSummaryLl;
    private Button mJoinBtn;

    private ActivityEntity mActivityEntity;
    private String mActivityVideoTitle;
    private Context mContext;

    public ActivityDetailAdapterItem(Context context, ActivityEntity data) {
        mContext = context;
        mActivityEntity = data;
    }

    /**
     * Shared by the join button and the title, introduction and summary views, but only the join
     * button id leads anywhere, so taps on the other three are taken and do nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.activity_join_btn) {
                Intent intent = new Intent(mContext, LivePrepareActivity.class);
                // Appending "" turns the id into a String, so the extra is read back as a string,
                // not a number.
                intent.putExtra("extra_live_activity_id", mActivityEntity.getId() + "");
                intent.putExtra("extra_live_activity_title", mActivityEntity.getVideo_title());
                mContext.startActivity(intent);
                StatisticsUtil.statisticEvent("activity_join_click");
            }
        }
    };

    @Override
    public void onBindViews(View root) {
        mThumbIv = (ImageView) root.findViewById(R.id.activity_thumb_iv);
        mTitleTv = (TextView) root.findViewById(R.id.activity_introduction_title_tv);
        mIntroductionTv = (TextView) root.findViewById(R.id.activity_introduction_tv);
        mParticipationTv = (TextView) root.findViewById(R.id.activity_participation_tv);
        mAwardTv = (TextView) root.findViewById(R.id.activity_award_tv);
        mVideoSummaryTv = (TextView) root.findViewById(R.id.activity_video_summary_tv);
        mSummaryLl = root.findViewById(R.id.activity_summary_ll);
        mSummaryLl.setVisibility(View.VISIBLE);
        // Placeholder counts of 0 and 0 stay visible until onSetViews passes the real counts to
        // update.
        mVideoSummaryTv.setText(mContext.getString(R.string.activity_video_summary, 0, 0));
        mJoinBtn = (Button) root.findViewById(R.id.activity_join_btn);
        mJoinBtn.setOnClickListener(mOnClickListener);
        root.findViewById(R.id.activity_introduction_title_tv).setOnClickListener(mOnClickListener);
        root.findViewById(R.id.activity_introduction_tv).setOnClickListener(mOnClickListener);
        root.findViewById(R.id.activity_summary_ll).setOnClickListener(mOnClickListener);
    }

    @Override
    public void onSetViews() {
        // With a null entity the views keep the placeholders set in onBindViews.
        if (mActivityEntity != null) {
        update(mActivityEntity.getTitle(), mActivityEntity.getIntroduction(), mActivityEntity.getParticipation(), mActivityEntity.getAward(),
                    mActivityEntity.getThumb(), mActivityEntity.getVideo_count(), mActivityEntity.getPerson_count(), mActivityEntity.getState());
        }
    }

    private void update(String title, String introduction, String participation, String award,
                        String thumbUrl, int videoCount, int personCount, int state) {
        ImageUtil.load(mContext, mThumbIv, thumbUrl, R.drawable.load_logo_icon_big);
        mActivityVideoTitle = title;
        mTitleTv.setText(title);
        // Turns each literal two-character sequence backslash plus n into a real line break, so
        // "a\\nb" is shown on two lines.
        introduction = introduction.replace("\\n", "\n");
        mIntroductionTv.setText(introduction);
        mParticipationTv.setText(participation);
        mAwardTv.setText(award);
        mVideoSummaryTv.setText(mContext.getString(R.string.activity_video_summary, videoCount, personCount));
        // 0: not started, 2: ended
        if (state == 0) {
            mJoinBtn.setEnabled(false);
            mJoinBtn.setText(R.string.activity_state_not_start);
        } else if (state == 2) {
            mJoinBtn.setEnabled(false);
            mJoinBtn.setText(R.string.activity_state_end);
        } else {
            // Any state other than 0 or 2 enables the button and leaves its text as it already
            // was.
            mJoinBtn.setEnabled(true);
        }
    }

    /**
     * Left empty because all content comes from the entity passed to the constructor.
     */
    @Override
    public void onUpdateViews(VideoEntity model, int position) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_header_activity_info;
    }
}
