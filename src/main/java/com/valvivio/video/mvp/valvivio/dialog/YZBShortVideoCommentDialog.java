/*
 * Shows a bottom dialog listing one short video's comments and lets the user post a comment, reply
 * to one, or like one. The items live in one flat list that mixes top-level comments, their
 * replies and LoadMoreBean placeholders. setClipsId picks the video and loads the first page of 10
 * top-level comments, and scrolling loads more by raising start by 10. Replies are fetched only
 * when a placeholder is tapped, and they are spliced in at the placeholder's index. The send
 * button posts a top-level comment while commentId is 0 and a reply otherwise; a successful post
 * raises the count shown in the title.
 */
package com.valvivio.video.mvp.valvivio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnLoadMoreListener;
import com.valvivio.video.adapter.LoadMoreAdapter;
import com.valvivio.video.adapter.ShortVideoCommentChildAdapter;
import com.valvivio.video.adapter.ShortVideoCommentParentAdapter;
import com.valvivio.video.bean.LikeShortVideoResponse;
import com.valvivio.video.bean.LoadMoreBean;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.VideoCommentChildBean;
import com.valvivio.video.bean.VideoCommentParentBean;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.KeyboardChangeManager2;
import com.valvivio.video.utils.KeyboardUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.rxjava.RxView;
import com.valvivio.video.view.StateLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

public class YZBShortVideoCommentDialog extends Dialog {

    private SmartRefreshLayout smartRefreshLayout;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Backing list shared with multiTypeAdapter. Entries are VideoCommentParentBean,
     * VideoCommentChildBean or LoadMoreBean, and positions passed by the item adapters index
     * straight into it.
     */
    private List<Object> list;
    private StateLayout mStateLayout;
    private RecyclerView recyclerView;
    private EditText commentEdit;
    /**
     * Offset of the next top-level page. A value of 0 makes the next result replace the list; each
     * load-more step adds 10.
     */
    private int start;
    private TextView titleText;
    private Disposable disposableClick;
    private String clipsId;

    /**
     * Id of the comment the next send replies to. The value 0 means the next send posts a
     * top-level comment.
     */
    private int commentId;

    /**
     * List index of the top-level comment being replied to. After the reply succeeds,
     * selectComment uses it to refresh the replies just below that comment.
     */
    private int commentPosition;
    /**
     * Comment total shown in the title. The caller sets it, and each successful comment or reply
     * adds one.
     */
    private int commentNumAddChange;

    public YZBShortVideoCommentDialog(Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Dialog_Anim_Slide);
        setContentView(R.layout.valvivio_dialog_short_dialog_comment);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // initView must run first because initData uses recyclerView and smartRefreshLayout, which
        // are looked up there.
        initView();

        initData();

    }

    public void setClipsId(String clipsId) {
        this.clipsId = clipsId;
        // Paging and the reply target are reset so the new video starts at offset 0 and the next
        // send is a top-level comment; the offset-0 response then clears the previous video's
        // items.
        start = 0;
        commentId = 0;
        commentEdit.setHint(getContext().getString(R.string.say_something_nice));
        commentList();
    }

    private void initData() {

        list = new ArrayList<>();

        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter();
        ShortVideoCommentParentAdapter shortVideoCommentParentAdapter = new ShortVideoCommentParentAdapter();
        ShortVideoCommentChildAdapter shortVideoCommentChildAdapter = new ShortVideoCommentChildAdapter();
        multiTypeAdapter = new MultiTypeAdapter();
        // Tapping a placeholder fetches the next page of replies for its parent, starting at the
        // placeholder's own offset and inserting at the placeholder's index.
        loadMoreAdapter.onLoadMoreInterface = new LoadMoreAdapter.onLoadMore() {
            @Override
            public void onLoadMore(int position) {
                if (list.get(position) instanceof LoadMoreBean) {
                    LoadMoreBean loadMoreBean = (LoadMoreBean) list.get(position);
                    childVideoCommentList(position, loadMoreBean.start, loadMoreBean.id);
                }
            }
        };
        // Tapping a top-level comment makes the next send a reply to it. The hint shows who is
        // being replied to, and the index is kept for refreshing that comment's replies later.
        shortVideoCommentParentAdapter.setOnClickListener(new ShortVideoCommentParentAdapter.OnClickListener() {
            @Override
            public void click(VideoCommentParentBean parentBean, int position) {
                KeyboardUtils.showSoftInput(commentEdit);
                commentId = parentBean.getCommentId();

                commentEdit.setHint(getContext().getString(R.string.reply) + parentBean.getNickname());

                commentPosition = position;
            }
        });
        // Likes on top-level comments and on replies share likeVideoCommentReply, which checks the
        // item type at that position again when the response arrives.
        shortVideoCommentParentAdapter.setOnPraiseClickListener(new ShortVideoCommentParentAdapter.OnPraiseClickListener() {
            @Override
            public void click(int position) {
                if (list.get(position) instanceof VideoCommentParentBean) {
                    VideoCommentParentBean parentBean = (VideoCommentParentBean) list.get(position);

                    int commentId = parentBean.getCommentId();
                    likeVideoCommentReply(position, commentId);
                }
            }
        });
        shortVideoCommentChildAdapter.setOnPraiseClickListener(new ShortVideoCommentChildAdapter.OnPraiseClickListener() {
            @Override
            public void click(int position) {
                if (list.get(position) instanceof VideoCommentChildBean) {
                    VideoCommentChildBean childBean = (VideoCommentChildBean) list.get(position);
                    int commentId = childBean.getCommentId();
                    likeVideoCommentReply(position, commentId);
                }
            }
        });
        // Mapping each bean class to its adapter lets one RecyclerView draw all three kinds of
        // item from list.
        multiTypeAdapter.register(LoadMoreBean.class, loadMoreAdapter);
        multiTypeAdapter.register(VideoCommentParentBean.class, shortVideoCommentParentAdapter);
        multiTypeAdapter.register(VideoCommentChildBean.class, shortVideoCommentChildAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(multiTypeAdapter);
        multiTypeAdapter.setItems(list);

        // Top-level paging uses load-more only; pull-to-refresh is switched off below.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                start += 10;
                commentList();
            }
        });

        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);

    }

    private void commentList() {
        videoCommentList(start);
    }

    public void setTitle(String text) {
        titleText.setText(text);
    }

    /**
     * Forces the keyboard open or closed for this showing, and sets that mode on the window before
     * super.show().
     */
    public void show(boolean isEdit) {
        if (isEdit) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        super.show();
    }

    private void initView() {

        recyclerView = findViewById(R.id.recycler_view);
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        mStateLayout = findViewById(R.id.state_layout);
        mStateLayout.setEmptyImageRes(R.drawable.video_no_message_pink);
        titleText = findViewById(com.hbb20.R.id.title);
        commentEdit = findViewById(R.id.comment_edit);
        ImageView sendView = findViewById(R.id.send_content);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(commentEdit);
                dismiss();
            }
        });

        // Only the first tap in any 2-second window triggers a send, so quick repeated taps do not
        // post duplicates. The subscription is stored so clean() can dispose of it.
        RxView.clicks(sendView).throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposableClick = d;
                    }

                    @Override
                    public void onNext(@NonNull Object o) {

                        if (commentId == 0) {
                            videoComment();
                        } else {
                            videoReplyComment();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // When the keyboard closes, the pending reply target and its hint are dropped, so the next
        // send posts a top-level comment.
        new KeyboardChangeManager2(getWindow().getDecorView()).setChangedListener(new KeyboardChangeManager2.OnKeyboradChangedListener() {
            @Override
            public void onShow(int keyboardHeight) {
            }

            @Override
            public void onHide(int keyboardHeight) {
                commentId = 0;
                commentEdit.setHint(getContext().getString(R.string.say_something_nice));
            }
        });
    }

    /**
     * Fetches up to 20 replies to comment id from offset start and inserts them at position, which
     * is either a placeholder's index or the slot right after the parent. A placeholder found
     * there is removed. It is put back with count lowered and start raised by the number received
     * only while replies remain. For example, with count 25 and 20 received, it returns with count
     * 5 and start 20, placed after the new replies.
     */
    private void childVideoCommentList(int position, int start, int id) {
        ApiHelper.videoChildCommentList(this, start, 20, id + "", new LotusCallback<PageBean<VideoCommentChildBean>>() {
            @Override
            public void onSuccess(Response<PageBean<VideoCommentChildBean>> response) {
                if (response != null && response.body().getList() != null) {
                    // position may point just past the end when the parent comment is the last item
                    if (position < list.size() && list.get(position) instanceof LoadMoreBean) {
                        LoadMoreBean loadMoreBean = (LoadMoreBean) list.get(position);
                        list.remove(position);
                        if (loadMoreBean.count > response.body().getList().size()) {
                            loadMoreBean.count -= response.body().getList().size();
                            loadMoreBean.start += response.body().getList().size();
                            list.add(position, loadMoreBean);
                        }
                    }


                    // A position at or past the end happens when the parent is the last item, so
                    // the replies are appended; otherwise they go in ahead of any re-added
                    // placeholder.
                    if (position >= list.size()) {
                        list.addAll(response.body().getList());
                    } else {
                        list.addAll(position, response.body().getList());
                    }

                    multiTypeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads 10 top-level comments from offset start. After each comment that has replies it adds a
     * LoadMoreBean with offset 0 and the reply count, so replies stay hidden until that
     * placeholder is tapped.
     */
    private void videoCommentList(int start) {
        ApiHelper.videoCommentList(this, clipsId, start, 10, "0", new LotusCallback<PageBean<VideoCommentParentBean>>() {
            @Override
            public void onSuccess(Response<PageBean<VideoCommentParentBean>> response) {
                // Ends the load-more spinner before the null check, so it stops even when there is
                // no response.
                smartRefreshLayout.finishLoadMore(1);
                if (response == null) {
                    return;
                }

                // A next value of -1 marks the last page and switches load-more off.
                smartRefreshLayout.setEnableLoadMore(response.body().getNext() != -1);

                // Offset 0 means a fresh load, either a new video or a reload after posting, so
                // the old items are dropped instead of appended to.
                if (start == 0) {
                    list.clear();
                }
                for (VideoCommentParentBean bean : response.body().getList()) {
                    list.add(bean);
                    if (bean.getReplyCount() > 0) {
                        list.add(new LoadMoreBean(0, bean.getReplyCount(), bean.getCommentId()));
                    }
                }

                // The empty view shows only when the list is still empty after the merge; later
                // pages that bring nothing keep the content view.
                if (list.size() == 0) {
                    mStateLayout.showEmptyView();
                } else {
                    mStateLayout.showContentView();
                }
                multiTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Posts the input as a top-level comment. On success it clears the input, raises the title
     * count and reloads from offset 0 so the new comment appears; server errors are shown as a
     * toast.
     */
    private void videoComment() {
        // Empty input is rejected locally with a toast and makes no request.
        if (TextUtils.isEmpty(commentEdit.getText())) {
            SingleToast.show(getContext(), getContext().getString(R.string.live_chat_message_null));
            return;
        }

        ApiHelper.videoComment(this, clipsId, commentEdit.getText().toString(), new LotusCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                SingleToast.show(getContext(), "评论成功");
                KeyboardUtils.hideSoftInput(commentEdit);
                commentEdit.setText("");
                commentEdit.setHint(getContext().getString(R.string.say_something_nice));
                commentNumAddChange++;
                setTitle(commentNumAddChange + getContext().getString(R.string.comment_count));
                start = 0;
                commentList();
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                SingleToast.show(getContext(), message);
            }
        });

    }

    /**
     * Posts the input as a reply to commentId. Instead of reloading the whole list, it refreshes
     * only the replies under the target comment through selectComment.
     */
    private void videoReplyComment() {

        if (TextUtils.isEmpty(commentEdit.getText())) {
            SingleToast.show(getContext(), getContext().getString(R.string.live_chat_message_null));
            return;
        }

        ApiHelper.videoCommentReply(this, clipsId, commentEdit.getText().toString(), commentId, new LotusCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                SingleToast.show(getContext(), getContext().getString(R.string.comment_reply_success));
                commentEdit.setText("");
                commentEdit.setHint(getContext().getString(R.string.say_something_nice));
                KeyboardUtils.hideSoftInput(commentEdit);

                commentNumAddChange++;

                setTitle(commentNumAddChange + getContext().getString(R.string.comment_count));

                // Cleared so the next send defaults to a top-level comment even if the keyboard
                // stays open.
                commentId = 0;

                selectComment();
            }
        });
    }

    /**
     * Applies a like toggle to the item at position. The response flag gives the new liked state,
     * and the shown count moves by one in that direction: 7 becomes 8 when the flag is true and 6
     * when it is false. Only that row is redrawn.
     */
    private void likeVideoCommentReply(int position, int id) {
        ApiHelper.likeVideoCommentReply(this, id, new LotusCallback<LikeShortVideoResponse>() {
            @Override
            public void onSuccess(Response<LikeShortVideoResponse> response) {

                if (response != null) {
                    if (list.get(position) instanceof VideoCommentParentBean) {

                        int likeCount = ((VideoCommentParentBean) list.get(position)).getLikeCount();
                        if (response.body().data) {
                            likeCount++;
                        } else {
                            likeCount--;
                        }

                        ((VideoCommentParentBean) list.get(position)).setLiked(response.body().data);
                        ((VideoCommentParentBean) list.get(position)).setLikeCount(likeCount);
                        multiTypeAdapter.notifyItemChanged(position);
                    } else if (list.get(position) instanceof VideoCommentChildBean) {
                        int likeCount = ((VideoCommentChildBean) list.get(position)).getLikeCount();
                        if (response.body().data) {
                            likeCount++;
                        } else {
                            likeCount--;
                        }

                        ((VideoCommentChildBean) list.get(position)).setLiked(response.body().data);
                        ((VideoCommentChildBean) list.get(position)).setLikeCount(likeCount);
                        multiTypeAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
    }


    /**
     * Stops the throttled send-button subscription set up in initView.
     */
    public void clean() {
        if (!disposableClick.isDisposed()) {
            disposableClick.dispose();
        }
    }

    /**
     * After a reply is posted, reloads the replies under the comment at commentPosition from
     * offset 0 into the slot right after it. Replies already shown are cleared first so they are
     * not listed twice. If the next item is another top-level comment or a placeholder, the fetch
     * goes straight to that slot.
     */
    private void selectComment() {

        if (list.get(commentPosition) instanceof VideoCommentParentBean) {
            VideoCommentParentBean parentBean = (VideoCommentParentBean) list.get(commentPosition);

            // If the comment is the last item, the fetch targets the index just past the end,
            // which childVideoCommentList appends to.
            if (list.size() > commentPosition + 1) {
                if (list.get(commentPosition + 1) instanceof VideoCommentParentBean) {
                    childVideoCommentList(commentPosition + 1, 0, parentBean.getCommentId());
                } else if (list.get(commentPosition + 1) instanceof VideoCommentChildBean) {
                    // Removes the run of loaded replies after the comment and counts them, so a
                    // following placeholder can be reset to cover all of them again. For example,
                    // 20 removed with count 5 left gives start 0 and count 25.
                    int removed = 0;
                    for (int i = commentPosition + 1; i < list.size(); i++) {
                        if (list.get(i) instanceof VideoCommentChildBean) {
                            list.remove(i);
                            removed++;
                            i--;
                        } else {
                            // A placeholder left after the removed replies pages again from 0.
                            if (list.get(i) instanceof LoadMoreBean) {
                                ((LoadMoreBean) list.get(i)).start = 0;
                                ((LoadMoreBean) list.get(i)).count += removed;
                            }
                            break;
                        }
                    }
                    multiTypeAdapter.notifyDataSetChanged();
                    // The fetch then lands on the remaining placeholder, if any, and replaces it
                    // the same way as a tap would.
                    childVideoCommentList(commentPosition + 1, 0, parentBean.getCommentId());
                } else {
                    childVideoCommentList(commentPosition + 1, 0, parentBean.getCommentId());
                }
            } else {
                childVideoCommentList(commentPosition + 1, 0, parentBean.getCommentId());

            }
        }
    }

    /**
     * Seeds the total that successful posts add to; the getter lets the caller read it back after
     * the dialog closes.
     */
    public void setCommentNumAddChange(int commentNumAddChange) {
        this.commentNumAddChange = commentNumAddChange;
    }

    public int getCommentNumAddChange() {
        return commentNumAddChange;
    }
}
