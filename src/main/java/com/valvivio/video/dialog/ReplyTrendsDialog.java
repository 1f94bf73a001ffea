/*
 * Shows a bottom-anchored dialog that lists the comments of one trend page by page, lets the user
 * post a comment or answer someone else's comment, and lets the user delete their own comments.
 * Paging, posting and deleting all share the same state: mRepliesList, the paging cursor
 * (currentIndex and lastDataId), replyId and the running total commontNumber. Callers must call
 * showDialog(trendId) before any load or send, because trendId is only set there. After a
 * successful send or delete, the new total is passed to the optional OnReplySucessNumListener, and
 * an EventBus message is posted so other screens can react.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.valvivio.video.activity_new.item.ReplyAdapterItem;
import com.valvivio.video.adapter_new.ReplyRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.ReplyEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.mvp.bean.TrendReply;
import com.valvivio.video.mvp.view.dialog.TipDialog;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.KeyboardUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.view.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Each constructor must call setContentView before initView, because initView looks up every child
 * view by id. A setContentView placed after initView would make those lookups return null.
 */
public class ReplyTrendsDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private EditText et_reply_comment;
    private SwipeRecyclerView recyclerView;
    private EmptyView mEmptyView;
    private ReplyRvAdapter adapter;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView sendReply;
    private TextView tv_comment_num;

    /**
     * Paging cursor for the next request. currentIndex equals the number of entries already
     * loaded, and lastDataId is the cid of the last loaded entry. Both are reset to 0 on a fresh
     * load.
     */
    private int currentIndex = 0;
    private int lastDataId = 0;
    /**
     * Stores the mode of the latest loadData call. The callbacks inside loadData read the captured
     * parameter, not this field.
     */
    private boolean isLoadMore;
    private boolean mEnableLoadMore = false;

    // 评论 ID
    private int replyId;
    //动态ID
    private int trendId;
    //评论总数
    private String commontCount;
    /**
     * Running total shown in tv_comment_num. It starts from the constructor's string, is
     * decremented on delete, and is replaced by the server's count after a send.
     */
    private int commontNumber;

    /**
     * Backing list for the adapter. When a shown load finishes with no entries, it holds a single
     * empty ReplyEntity as a placeholder row.
     */
    private List<ReplyEntity> mRepliesList = new ArrayList<>();
    /**
     * Author name passed on to the adapter. It only reaches the adapter at creation if it is set
     * before initView runs, as the three-argument constructor does.
     */
    String name;

    /**
     * The commont argument must be empty, null or a decimal integer string, because initView
     * parses it with Integer.parseInt. Any other text throws NumberFormatException. With this
     * constructor, name is still null when the adapter is built.
     */
    public ReplyTrendsDialog(@NonNull Context context, String commont) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.view_reply_layout);
        this.context = context;

        // Full width, wrapped height and bottom gravity make the dialog sit along the bottom edge,
        // with a light 0.2 dim behind it.
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.2f;
            window.setAttributes(lp);
        }


        setCanceledOnTouchOutside(true);
        setCancelable(true);




        commontCount = commont;
        initView();
    }

    public ReplyTrendsDialog(@NonNull Context context, String commont, String name) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.view_reply_layout);
        this.context = context;
        // Set before initView so that ReplyRvAdapter is created with this name rather than null.
        this.name = name;

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.2f;
            window.setAttributes(lp);
        }


        setCanceledOnTouchOutside(true);
        setCancelable(true);




        commontCount = commont;
        initView();
    }

    /**
     * @param name 设置作者名字
     */
    public void setName(String name) {
        // Relies on the adapter that initView created in the constructor, so it can be called at
        // any time after construction.
        this.name = name;
        adapter.setName(name);

    }

    public String getName() {
        return name;
    }


    /**
     * Fetches one page of comments for trendId. With isLoadMore false it clears the list and
     * cursor first, so the request asks for the start of the list. With true it sends the current
     * count and last cid, so the server returns what follows.
     */
    public void loadData(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        if (!isLoadMore) {
            currentIndex = 0;
            mRepliesList.clear();
            lastDataId = 0;
        }
        // Example: a first page of 20 entries sets currentIndex to 20 and lastDataId to the cid of
        // the 20th entry, and the next load-more sends those values.
        ApiHelper.lotusTrendsCommentList(trendId, currentIndex, lastDataId, new LotusCallback<PageBean<ReplyEntity>>() {
            @Override
            public void onSuccess(Response<PageBean<ReplyEntity>> response) {
                if (response != null && response.body() != null) {
                    List<ReplyEntity> entity = response.body().getList();
                    if (entity != null && !entity.isEmpty()) {
                        mRepliesList.addAll(entity);
                        adapter.setList(mRepliesList);
                        // Reads the cid only after addAll has added at least one entry, so
                        // get(size - 1) always has an entry to read.
                        lastDataId = mRepliesList.get(mRepliesList.size() - 1).getCid();
                        // A next value of -1 from the server marks the last page, which turns off
                        // pull-to-load-more.
                        mRefreshLayout.setEnableLoadMore(response.body().getNext() != -1);
                        currentIndex = mRepliesList.size();
                    } else {
                        mRefreshLayout.setEnableLoadMore(false);//下一页没有数据的时候设置此值
                    }

                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                SingleToast.show(context, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Inserts the empty placeholder only while the dialog is visible. The label then
                // shows size - 1, which is 0.
                if (isShowing()) {
                    if (mRepliesList.size() <= 0) {
                        mRepliesList.add(new ReplyEntity());
                        adapter.setList(mRepliesList);
                        tv_comment_num.setText(String.format(context.getString(R.string.trends_comment_num), mRepliesList.size() - 1));//评论条数
                    } else {
                        // This shows the total set from commontCount or from the server.
                        tv_comment_num.setText(String.format(context.getString(R.string.trends_comment_num), commontNumber));//评论条数
                    }
                }
                // Uses this call's own isLoadMore to stop whichever refresh indicator started it.
                if (!isLoadMore) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * show comes first, so the isShowing checks in loadData's onFinish see the dialog as visible.
     * trendId is set before loadData because the request reads it.
     */
    public void showDialog(int trendId) {
        this.show();
        this.trendId = trendId;
        loadData(false);
    }

    /**
     * Deletes the comment with id mReplyId. On success it removes the entry at position, so
     * position must still index that same entry when the response arrives.
     */
    private void DeleteTrend(final int position, int mReplyId) {
        ApiHelper.lotusReplayDelete(mReplyId, new LotusCallback<Object>() {

            @Override
            public void onSuccess(Response<Object> response) {
                SingleToast.show(context, R.string.delete_replies_sucess);
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MSG_DELETE_REPLIES));
                // Updates the local total without asking the server again. Example: 12 becomes 11,
                // and the label and listener both get 11.
                commontNumber--;
                tv_comment_num.setText(String.format(context.getString(R.string.trends_comment_num), commontNumber));
                mRepliesList.remove(position);
                adapter.setList(mRepliesList);
                if (replySucessNumListener != null) {
                    replySucessNumListener.replyTotal(commontNumber);
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                SingleToast.show(context, R.string.delete_replies_fail);
            }

            @Override
            public void onError(Response<Object> response) {
                super.onError(response);
                SingleToast.show(context, R.string.delete_replies_fail);
            }
        });
    }

    /**
     * Binds views, builds the adapter with its click callbacks, sets up the refresh and swipe-menu
     * behaviour, and shows the starting total parsed from commontCount.
     */
    private void initView() {
        et_reply_comment = findViewById(R.id.et_reply_comment);


        tv_comment_num = findViewById(R.id.tv_comment_num);

        recyclerView = findViewById(R.id.swipe_recycler_view);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        sendReply = findViewById(R.id.commit_reply);
        // The send icon depends on the build flavor. One flavor tints the existing drawable with
        // R.color.volite, another swaps in its own icon, and any other flavor keeps the layout's
        // icon.
        if (FlavorUtils.isQz()) {
            Drawable tint = sendReply.getDrawable();
            tint.setTint(context.getResources().getColor(R.color.volite));
            sendReply.setImageDrawable(tint);
        } else {
            if (FlavorUtils.isYouShou())
                sendReply.setImageResource(R.mipmap.ys_send_icon);
        }
        adapter = new ReplyRvAdapter(context, name);
        adapter.setCommentClick(new ReplyAdapterItem.OnReplyCommentClick() {
            @Override
            public void onReplyThisComment(int cid, String nickname, String accName) {
                // Tapping one's own comment does nothing. For anyone else's comment it stores the
                // cid as the reply target and shows a hint naming that person.
                if (!accName.equals(YZBApplication.getUser_2().getName())) {
                    replyId = cid;
                    String replyType = context.getResources().getString(R.string.reply);
                    // The hint is the localized "reply" text, a carriage return and then the
                    // nickname. The loop below colors every literal match of the nickname,
                    // including any match inside the prefix.
                    SpannableString spannable = new SpannableString(replyType + "\r" + nickname);
                    // the nickname is matched literally
                    Pattern p = Pattern.compile(Pattern.quote(nickname));
                    Matcher m = p.matcher(spannable);
                    while (m.find()) {
                        int start = m.start();
                        int end = m.end();
                        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_6)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // Clears half-typed text so it is not sent as an answer to the newly chosen
                    // comment.
                    et_reply_comment.setText("");
                    et_reply_comment.setHint(spannable);
                    KeyboardUtils.showSoftInput(et_reply_comment);
                }
            }

            @Override
            public void onAuthorDelete(int replyId, int position) {
                // The author delete goes through a confirmation dialog. Only its right button
                // triggers DeleteTrend, and then it closes the dialog.
                final TipDialog tipDialog = new TipDialog(context);
                tipDialog.setTip(R.string.confirm_delete);
                tipDialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeleteTrend(position, replyId);
                        tipDialog.dismiss();
                    }
                });
                tipDialog.show();
            }
        });
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });


        mEmptyView = findViewById(R.id.empty_view);
        mEmptyView.setEmptyIcon(R.drawable.icon_no_replies);
        mEmptyView.setTitle(context.getString(R.string.no_commont));

        // Builds the swipe menu for each row. Only rows whose userInfo name equals the signed-in
        // user's name get a Delete item, so other people's rows and the placeholder (which has no
        // userInfo) get no menu.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Guards against swipe positions beyond the list. The later null checks skip
                // entries that have no user info.
                if (position < mRepliesList.size()) {
                    if (mRepliesList.size() > 0 && mRepliesList.get(position) != null && mRepliesList.get(position) != null && mRepliesList.get(position).getUserInfo() != null) {
                        if (TextUtils.equals(mRepliesList.get(position).getUserInfo().getName(), YZBApplication.getUser_2().getName())) {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                            deleteItem.setBackgroundColor(ContextCompat.getColor(context, R.color.left_delete_color));
                            deleteItem.setTextColor(Color.WHITE);
                            deleteItem.setText(R.string.delete);
                            deleteItem.setTextSize(12);
                            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            deleteItem.setWidth(ViewUtil.dp2Px(context, 63));
                            rightMenu.addMenuItem(deleteItem);
                        }
                    }
                }
            }
        };
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                // Ignores clicks whose position lies beyond the adapter's current item count, then
                // deletes by that entry's cid.
                if (position >= adapter.getItemCount())
                    return;
                DeleteTrend(position, mRepliesList.get(position).getCid());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setAutoLoadMore(true);

        sendReply.setOnClickListener(this);
        // An empty or null count string counts as zero. Example: "7" shows 7, and "" shows 0.
        if (!TextUtils.isEmpty(commontCount)) {
            commontNumber = Integer.parseInt(commontCount);
        } else {
            commontNumber = 0;
        }
        tv_comment_num.setText(String.format(context.getString(R.string.trends_comment_num), commontNumber));

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resets the reply target to 0 and restores the default hint, so reopening the dialog
        // starts a reply to the trend itself.
        replyId = 0;
        et_reply_comment.setText("");
        et_reply_comment.setHint(context.getString(R.string.hint_reply));
    }

    /**
     * Shows the empty view or the list, never both.
     */
    private void onEmptyData(boolean isEmpty) {
        if (isEmpty) {
            mEmptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void SendReply() {
        // Posts the typed text for trendId. replyId is the comment chosen in onReplyThisComment,
        // or 0 after construction or dismiss.
        ApiHelper.lotusReplayTrendsComment(trendId, replyId, et_reply_comment.getText().toString(), new LotusCallback<TrendReply>() {
            @Override
            public void onSuccess(Response<TrendReply> response) {
                if (response.body() != null) {
                    // Takes the total from the server's reply count instead of adding one locally,
                    // so the label matches the server.
                    commontNumber = response.body().getReplies();
                    tv_comment_num.setText(String.format(context.getString(R.string.trends_comment_num), response.body().getReplies()));
                    SingleToast.show(context, R.string.comment_success);
                    et_reply_comment.setText("");
                    et_reply_comment.setHint(context.getString(R.string.hint_reply));
                    InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null)
                        inputManager.hideSoftInputFromWindow(et_reply_comment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (replySucessNumListener != null) {
                        replySucessNumListener.replyTotal(response.body().getReplies());
                    }
                    // Scrolls to the top before reloading the first page, so the refreshed list is
                    // viewed from its start.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (linearLayoutManager != null) {
                        linearLayoutManager.scrollToPositionWithOffset(0, 0);
                        linearLayoutManager.setStackFromEnd(false);
                    }
                    loadData(false);
                    // Posts the same message type that DeleteTrend posts.
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MSG_DELETE_REPLIES));

                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                SingleToast.show(context, message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the send button is routed here. Empty input shows a toast instead of a request.
        if (v.getId() == R.id.commit_reply) {
            if (!TextUtils.isEmpty(et_reply_comment.getText())) {
                SendReply();
            } else {
                SingleToast.show(context, context.getString(R.string.edit_empty_commont));
            }
        }
    }

    /**
     * Optional callback that receives the new comment total after a successful send or delete. It
     * is null until set, and every call site checks for that.
     */
    public OnReplySucessNumListener replySucessNumListener;

    public interface OnReplySucessNumListener {
        void replyTotal(int replyTotal);
    }

    public void setOnReplySucessNumListener(OnReplySucessNumListener replySucessNumListener) {
        this.replySucessNumListener = replySucessNumListener;
    }
}
