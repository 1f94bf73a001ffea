/*
 * Bottom-sheet dialog that lists, pages and posts comments for one clip, keeping them in a single
 * flat list that mixes top-level comments, their loaded replies and "load more replies" markers.
 * setClipsId resets paging and loads the first page of top-level comments. The refresh layout's
 * load-more pulls further pages of ten, and each marker fetches its comment's replies twenty at a
 * time and splices them in place. Sending text posts a new comment when commentId is 0 and a reply
 * to commentId otherwise; tapping a comment sets commentId and commentPosition, and hiding the
 * keyboard clears commentId again.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.valvivio.video.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ShortVideoCommentDialog extends Dialog {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout mStateLayout;
    private TextView titleText;
    private EditText commentEdit;
    /**
     * Offset of the next page of top-level comments; 0 means the list is replaced rather than
     * appended.
     */
    private int start;
    private String clipsId;
    /**
     * Id of the comment being replied to, or 0 when the next send posts a new top-level comment.
     */
    private int commentId;
    /**
     * Backing list shared with multiTypeAdapter; rows are VideoCommentParentBean,
     * VideoCommentChildBean or LoadMoreBean, and each row is drawn by the adapter registered for
     * its class.
     */
    private List<Object> list;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Row of the parent comment last tapped for a reply; selectComment uses it to reload that
     * comment's replies after a reply is sent.
     */
    private int commentPosition;
    /**
     * Running comment count shown in the title; callers seed it with the setter and read it back,
     * and each successful post adds one.
     */
    private int commentNumAddChange;

    /**
     * Wires the three row adapters, their callbacks and the paging listener; it reads recyclerView
     * and smartRefreshLayout, so it has to run after initView.
     */
    private void initData() {
        list = new ArrayList<>();
        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter();
        ShortVideoCommentParentAdapter shortVideoCommentParentAdapter = new ShortVideoCommentParentAdapter();
        ShortVideoCommentChildAdapter shortVideoCommentChildAdapter = new ShortVideoCommentChildAdapter();
        multiTypeAdapter = new MultiTypeAdapter();
        loadMoreAdapter.onLoadMoreInterface = new LoadMoreAdapter.onLoadMore() {
            //加载更多
            @Override
            public void onLoadMore(int position) {
                // The row is checked before casting because the position comes from the adapter
                // while later requests reshape the list.
                if (list.get(position) instanceof LoadMoreBean) {
                    LoadMoreBean loadMoreBean = (LoadMoreBean) list.get(position);
                    // Uses the marker's own offset and comment id, so repeated taps continue where
                    // the previous batch of replies stopped.
                    childVideoCommentList(position, loadMoreBean.start, loadMoreBean.id);
                }
            }
        };

        shortVideoCommentParentAdapter.setOnClickListener(new ShortVideoCommentParentAdapter.OnClickListener() {
            @Override
            public void click(VideoCommentParentBean item, int position) {
                // Tapping a parent comment switches the input to reply mode: the hint names the
                // author, and commentId makes the send button call videoReplyComment.
                KeyboardUtils.showSoftInput(commentEdit);
                commentId = item.getCommentId();
                commentEdit.setHint(getContext().getString(R.string.reply) + item.getNickname());
                commentPosition = position;
            }
        });

        shortVideoCommentParentAdapter.setOnPraiseClickListener(new ShortVideoCommentParentAdapter.OnPraiseClickListener() {
            @Override
            public void click(int position) {
                if (list.get(position) instanceof VideoCommentParentBean) {
                    int id = ((VideoCommentParentBean) list.get(position)).getCommentId();
                    likeVideoCommentReply(position, id);
                }
            }
        });

        shortVideoCommentChildAdapter.setOnPraiseClickListener(new ShortVideoCommentChildAdapter.OnPraiseClickListener() {
            @Override
            public void click(int position) {
                if (list.get(position) instanceof VideoCommentChildBean) {
                    int id = ((VideoCommentChildBean) list.get(position)).getCommentId();
                    likeVideoCommentReply(position, id);
                }
            }
        });

        multiTypeAdapter.register(LoadMoreBean.class, loadMoreAdapter);
        multiTypeAdapter.register(VideoCommentParentBean.class, shortVideoCommentParentAdapter);
        multiTypeAdapter.register(VideoCommentChildBean.class, shortVideoCommentChildAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(multiTypeAdapter);

        // setItems hands over this same list instance, so later edits to list need only a notify
        // call, not another setItems.
        multiTypeAdapter.setItems(list);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances by the page size of ten used in videoCommentList, e.g. the second pull
                // asks for offset 10 and the third for 20.
                start += 10;
                commentList();
            }
        });

        // Pull-to-refresh is off; new data arrives only through load-more, setClipsId or a
        // successful post that resets start to 0.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
    }

    public ShortVideoCommentDialog(Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        // Gravity and the slide animation make the dialog come up from the bottom; the layout must
        // be set before initView looks up its views.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Slide);
        setContentView(R.layout.dialog_short_dialog_comment);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        initView();
        initData();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setClipsId(String clipsId) {
        this.clipsId = clipsId;
        // Resetting start makes videoCommentList clear the list, so switching to another clip
        // drops the previous clip's comments.
        start = 0;
        commentList();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        mStateLayout = findViewById(R.id.state_layout);
        mStateLayout.setEmptyImageRes(R.drawable.video_no_message);
        titleText = findViewById(R.id.title);
        commentEdit = findViewById(R.id.comment_edit);
        ImageView sendImageView = findViewById(R.id.send_content);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(commentEdit);
                dismiss();
            }
        });
        sendImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commentId picks between a new top-level comment and a reply; tapping a parent
                // comment sets it, and it goes back to 0 on keyboard hide and after a reply is
                // sent.
                if (commentId == 0) {
                    videoComment();
                } else {
                    videoReplyComment();
                }
            }
        });
        KeyboardChangeManager2 keyboardChangeManager = new KeyboardChangeManager2(getWindow().getDecorView());
        keyboardChangeManager.setChangedListener(new KeyboardChangeManager2.OnKeyboradChangedListener() {

            @Override
            public void onShow(int height) {
            }

            //输入法隐藏
            @Override
            public void onHide(int height) {
                // Closing the keyboard abandons reply mode, so the next send posts a top-level
                // comment.
                commentId = 0;
                commentEdit.setHint("");
            }
        });
    }

    private void commentList() {
        videoCommentList(start);
    }

    /**
     * Fetches up to twenty replies of commentId from offset start and splices them in at position,
     * where the comment's marker or first reply row sits.
     */
    private void childVideoCommentList(int position, int start, int commentId) {
        ApiHelper.videoChildCommentList(this, start, 20, commentId + "", new LotusCallback<PageBean<VideoCommentChildBean>>() {
            @Override
            public void onSuccess(Response<PageBean<VideoCommentChildBean>> response) {
                if (response != null && response.body().getList() != null) {
                    // The marker is taken out and put back only while replies remain. Example:
                    // count 25, start 0 with 20 replies returned gives count 5, start 20; a later
                    // batch of 5 leaves count 5, which is not greater than 5, so the marker is
                    // dropped.
                    if (position < list.size() && list.get(position) instanceof LoadMoreBean) {
                        LoadMoreBean loadMoreBean = (LoadMoreBean) list.get(position);
                        list.remove(position);
                        if (loadMoreBean.count > response.body().getList().size()) {
                            loadMoreBean.count -= response.body().getList().size();
                            loadMoreBean.start += response.body().getList().size();
                            list.add(position, loadMoreBean);
                        }
                    }
                    // Replies go in at position, which pushes a reinserted marker below them; when
                    // position is past the end, as for a last comment with no rows after it, they
                    // are appended.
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

    private void videoCommentList(int start) {
        ApiHelper.videoCommentList(this, clipsId, start, 10, "0", new LotusCallback<PageBean<VideoCommentParentBean>>() {
            @Override
            public void onSuccess(Response<PageBean<VideoCommentParentBean>> response) {
                // Ends the load-more indicator before the response is checked, so it stops even
                // when nothing is added.
                smartRefreshLayout.finishLoadMore(1);
                if (response != null) {
                    // A next value of -1 from the server marks the last page and turns load-more
                    // off.
                    smartRefreshLayout.setEnableLoadMore(response.body().getNext() == -1 ? false : true);
                    if (start == 0) {
                        list.clear();
                    }
                    // Each top-level comment with replies is followed by a LoadMoreBean holding
                    // its reply count and id; the replies themselves load only when that marker is
                    // used.
                    for (VideoCommentParentBean bean : response.body().getList()) {
                        list.add(bean);
                        if (bean.getReplyCount() > 0) {
                            list.add(new LoadMoreBean(0, bean.getReplyCount(), bean.getCommentId()));
                        }
                    }
                    // The empty view is chosen from the whole list, so an empty later page keeps
                    // earlier comments on screen.
                    if (list.size() == 0) {
                        mStateLayout.showEmptyView();
                    } else {
                        mStateLayout.showContentView();
                    }
                    multiTypeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void videoReplyComment() {
        if (!TextUtils.isEmpty(commentEdit.getText())) {
            // On success the counter and title grow by one, reply mode ends, and selectComment
            // reloads the replies under commentPosition.
            ApiHelper.videoCommentReply(this, clipsId, commentEdit.getText().toString(), commentId, new LotusCallback<Object>() {
                @Override
                public void onSuccess(Response<Object> response) {
                    SingleToast.show(getContext(), getContext().getString(R.string.comment_reply_success));
                    commentEdit.setText("");
                    commentEdit.setHint("");
                    KeyboardUtils.hideSoftInput(commentEdit);
                    commentNumAddChange++;
                    setTitle(commentNumAddChange + getContext().getString(R.string.comment_count));
                    commentId = 0;
                    selectComment();
                }
            });
        }
    }

    private void videoComment() {
        if (!TextUtils.isEmpty(commentEdit.getText())) {
            ApiHelper.videoComment(this, clipsId, commentEdit.getText().toString(), new LotusCallback<Object>() {
                @Override
                public void onSuccess(Response<Object> response) {
                    SingleToast.show(getContext(), getContext().getString(R.string.comment_reply_success));
                    KeyboardUtils.hideSoftInput(commentEdit);
                    commentEdit.setText("");
                    commentEdit.setHint("");
                    commentNumAddChange++;
                    setTitle(commentNumAddChange + getContext().getString(R.string.comment_count));
                    // A new top-level comment reloads from the first page, clearing and refilling
                    // the list.
                    start = 0;
                    commentList();
                }
            });
        }
    }

    /**
     * The server's boolean answer is the new liked state: true adds one to the row's like count,
     * false takes one away, and only that row is redrawn.
     */
    private void likeVideoCommentReply(int position, int commentId) {
        ApiHelper.likeVideoCommentReply(this, commentId, new LotusCallback<LikeShortVideoResponse>() {
            @Override
            public void onSuccess(Response<LikeShortVideoResponse> response) {
                if (response != null) {
                    if (list.get(position) instanceof VideoCommentParentBean) {
                        int count = ((VideoCommentParentBean) list.get(position)).getLikeCount();
                        if (response.body().data) {
                            count++;
                        } else {
                            count--;
                        }
                        ((VideoCommentParentBean) list.get(position)).setLiked(response.body().data);
                        ((VideoCommentParentBean) list.get(position)).setLikeCount(count);
                        multiTypeAdapter.notifyItemChanged(position);

                    } else if (list.get(position) instanceof VideoCommentChildBean) {
                        int count = ((VideoCommentChildBean) list.get(position)).getLikeCount();
                        if (response.body().data) {
                            count++;
                        } else {
                            count--;
                        }
                        ((VideoCommentChildBean) list.get(position)).setLiked(response.body().data);
                        ((VideoCommentChildBean) list.get(position)).setLikeCount(count);
                        multiTypeAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
    }

    /**
     * Reloads the first batch of replies of the parent comment at commentPosition after a reply is
     * posted, removing reply rows already shown so they are not listed twice.
     */
    private void selectComment() {
        if (list.get(commentPosition) instanceof VideoCommentParentBean) {
            VideoCommentParentBean videoCommentParentBean = (VideoCommentParentBean) list.get(commentPosition);
            // If the next row is another parent, or commentPosition is the last row, the comment
            // has nothing below it and the new replies are inserted right after it; a LoadMoreBean
            // in the next row is replaced by the fetch itself.
            if (list.size() > commentPosition + 1) {
                if (list.get(commentPosition + 1) instanceof VideoCommentParentBean) {
                    childVideoCommentList(commentPosition + 1, 0, videoCommentParentBean.getCommentId());
                } else if (list.get(commentPosition + 1) instanceof VideoCommentChildBean) {
                    int removed = 0;
                    // i++ and i-- cancel out, so i stays at commentPosition + 1 while each removal
                    // shifts the following row into it; the loop stops at the first non-reply row
                    // or at the end of the list.
                    for (int i = commentPosition + 1; i < list.size(); i++, i--) {
                        if (list.get(i) instanceof VideoCommentChildBean) {
                            list.remove(i);
                            removed++;
                        } else {
                            // Removed replies are counted back into the marker. Example: 20
                            // replies shown with a marker at count 5, start 20 becomes count 25,
                            // start 0, matching the fresh load from offset 0.
                            if (list.get(i) instanceof LoadMoreBean) {
                                ((LoadMoreBean) list.get(i)).start = 0;
                                ((LoadMoreBean) list.get(i)).count += removed;
                            }
                            break;
                        }
                    }
                    multiTypeAdapter.notifyDataSetChanged();
                    childVideoCommentList(commentPosition + 1, 0, videoCommentParentBean.getCommentId());
                } else {
                    childVideoCommentList(commentPosition + 1, 0, videoCommentParentBean.getCommentId());
                }
            } else {
                childVideoCommentList(commentPosition + 1, 0, videoCommentParentBean.getCommentId());
            }
        }
    }

    public void setCommentNumAddChange(int commentNumAddChange) {
        this.commentNumAddChange = commentNumAddChange;
    }

    public int getCommentNumAddChange() {
        return commentNumAddChange;
    }
}
