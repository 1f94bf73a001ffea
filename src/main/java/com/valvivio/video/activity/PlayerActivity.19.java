package com.valvivio.video.activity;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.valvivio.video.adapter.WatchingUserAdapter;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.socket.JoinOk;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.MyRecyclerView;
import java.util.List;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback,  LinkMicManager.IMicUIController{

    protected Preferences mPref;

    protected WatchingUserAdapter mWatchingAdapter;

    protected List<WatchingUserEntity> mWatchingUsers;

    protected List<NewComment> mCommentList;

    protected int mLikeCount;
    protected int mWatchCount;
    protected int mWatchingCount;
    /**观众进入房间后在房间内存储的粉丝团标签，此值默认为0**/
    protected int inFansGroupLabel;

    protected CommentRcvAdapter mCommentAdapter;

    private int mIndex;

    private boolean mIsPush = false;

    private List<NewComment> mNewComments;

    protected RecyclerView mCommentListView;

    protected MyRecyclerView mWatchingUserRecyclerView;

    private AppCompatCheckedTextView commentPublicChannel;

    private View commentPublicMsgRemind;

    public int fansType;
    public int agt;

    protected BubbleView mBubbleView;

    private int authorFansLevle;
    private String authorFansName;

    public VideoEntity2 mCurrentVideo;
    public boolean mIsRecording;


    @Override
    public void onJoinOK(JoinOk mJoinOk) {
        Logger.e("进入房间", "onJoinOK");
        Logger.i("PlayerActivity", "socket onJoinOK(), " + mJoinOk);
        if(mJoinOk == null || mJoinOk.getWatching_list() == null || isFinishing()) {
            return;
        }

        for (int i = 0; i < mJoinOk.getWatching_list().size(); i++) {
            WatchingUserEntity watchingEntity = mJoinOk.getWatching_list().get(i);
            // The current user is matched by name. The first match sets inFansGroupLabel; with no
            // match, the previous value stays.
            if (TextUtils.equals(YZBApplication.getUser_2().getName(), watchingEntity.getName())) {
                inFansGroupLabel = watchingEntity.getFgt();
                Logger.e("进入房间", "onJoinOK【自己】 --> " + watchingEntity.toString());
                Logger.e("进入房间", "onJoinOK【自己】 --> inFansGroupLabel = " + inFansGroupLabel);
                break;
            }
        }
        // Comments are replaced, not merged, so a rejoin doesn't duplicate history.
        mCommentList.clear();
        if (mJoinOk.getComments() != null) {
            mCommentList.addAll(filterSystemMessage(mJoinOk.getComments()));
        }
        filterEmptyMessage();
        mCommentAdapter.notifyChanged();
        mCommentListView.scrollToPosition(0);

        mWatchingUsers.clear();
        if (mJoinOk.getWatching_list() != null) {
            mWatchingUsers.addAll(mJoinOk.getWatching_list());
        }
        // The author id is set before the list is refilled, so the adapter has it when the new
        // entries are added.
        if(mCurrentVideo != null) {
            mWatchingAdapter.setArthorId(mCurrentVideo.getName());
        }
        mWatchingAdapter.clearData();
        if (mJoinOk.getWatching_list() != null) {
            mWatchingAdapter.addAll(mJoinOk.getWatching_list());
        }
        // Deduplicates by watcher after the bulk add.
        mWatchingAdapter.removeSameWatcher();

        LinearLayoutManager mWatchListLayoutMgr = ((LinearLayoutManager) mWatchingUserRecyclerView.getLayoutManager());
        // Reverse layout together with stack-from-end keeps the list anchored at its end.
        mWatchListLayoutMgr.setReverseLayout(true);
        mWatchListLayoutMgr.setStackFromEnd(true);

        //更新赞的数量（仅主播使用）
        if (mIsRecording && mJoinOk.getVideo_info() != null) {
            mBubbleView.addLikeCount(mJoinOk.getVideo_info().getLike_count());
        }
    }

    @Override
    public void onNewComment(NewComment comment) {
        // Server comments get the anchor's fan group name and level before the shared handling.
        comment.setAnchorFansName(authorFansName);
        comment.setAnchorFanLevel(authorFansLevle);
        onNewComment(comment, true);
    }

    public void onNewComment(NewComment comment, boolean isFromServer) {
        Logger.i("PlayerActivity", "socket onNewComment(), " + comment + isFromServer);
        if (isFinishing() || comment == null) {
            return;
        }
        //服务器下发的自己的评论（类型2除外）不再显示，只记录粉丝团等级
        if (isFromServer && !TextUtils.isEmpty(mPref.getUserNumber())
                && mPref.getUserNumber().equals(comment.getName())
                && comment.getType() != 2) {
            fansType = comment.getFgt();
            Logger.e("粉丝团频道", "服务器下发得评论，粉丝团等级：fansType --> " + fansType);
            return;
        }
        if(comment.getMsgType() == 3) {
            return;
        }
        // Newest first: each accepted comment goes to index 0.
        mNewComments.add(0, comment);
        if (comment.getType() == 2) {
            getContributorFor3();
        }
        // The unread marker is shown only while the public channel tab is unchecked.
        if (!mIsPush) {
            if (!commentPublicChannel.isChecked()) {
                commentPublicMsgRemind.setVisibility(View.VISIBLE);
            }
            showNewComment();
        }

        mIndex++;
        // Counts comments that pass the filters above; on every third one the counter wraps to 0
        // and mIsPush is cleared, so display resumes at the latest by the third comment.
        if (mIndex == 3) {
            mIndex = 0;
            mIsPush = false;
        }
    }

    @Override
    public void onUserJoin(WatchingUserEntity joinUser) {
        Logger.e("进入房间", "onUserJoin"
                + " --> " + "昵称：" + joinUser.getNickname() + "  id: " + joinUser.getName() + "  粉丝团: " + joinUser.getFgt());
        Logger.i("PlayerActivity", "socket onUserJoin(), " + joinUser);
        if (isFinishing()) {
            return;
        }
        if (joinUser.getName().equals(mPref.getUserNumber())) {
            inFansGroupLabel = joinUser.getFgt();
            agt = joinUser.agt;
            Logger.e("MY Agt", "是自己，inFansGroupLabel = " + agt);
        }
        if(mCurrentVideo != null) {
            mWatchingAdapter.setArthorId(mCurrentVideo.getName());
        }
        mWatchingAdapter.add(joinUser);
        mWatchingAdapter.removeSameWatcher();
        // Resyncs from the adapter after deduplication. If mWatchingUsers was null, it becomes the
        // adapter's own list.
        if (mWatchingUsers != null) {
            mWatchingUsers.clear();
            mWatchingUsers.addAll(mWatchingAdapter.getList());
        } else {
            mWatchingUsers = mWatchingAdapter.getList();
        }
        // With more than 9 watchers, scrolls to the last item.
        if (mWatchingAdapter.getItemCount() > 9) {
            mWatchingUserRecyclerView.scrollToPosition(mWatchingAdapter.getItemCount() - 1);
        }
        // Passes one more than the stored count (20 becomes 21). Watch total and likes pass
        // through unchanged.
        int nowCount = mWatchingCount + 1;
        updateWatchLikeCounts(mWatchCount, nowCount, mLikeCount);
    }

    @Override
    public void onUserLeave(WatchingUserEntity leaveUser) {
        Logger.i("PlayerActivity", "socket onUserLeave(), " + leaveUser);
        if (isFinishing()) {
            return;
        }
        if(mCurrentVideo != null) {
            mWatchingAdapter.setArthorId(mCurrentVideo.getName());
        }
        mWatchingAdapter.removeItem(leaveUser);
        // Passes one less than the stored count (20 becomes 19).
        int nowCount = mWatchingCount - 1;
        updateWatchLikeCounts(mWatchCount, nowCount, mLikeCount);
    }


}
