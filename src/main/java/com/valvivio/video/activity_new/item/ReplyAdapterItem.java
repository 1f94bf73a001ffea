/*
 * Renders one reply in a comment thread from a ReplyEntity: avatar, nickname, relative time, reply
 * text with the addressed name coloured, an author badge, and a delete button offered only to the
 * owner given as name. onBindView creates the ViewHolder that onBindData writes into, so it must
 * run first. Row actions go through the OnReplyCommentClick set by setOnReplyCommentClick, and
 * avatar taps open the user's profile.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.ReplyEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.CircleImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplyAdapterItem implements IAdapterViewItem<ReplyEntity> {
    ViewHolder mViewHolder;
    private Context mContext;
    private OnReplyCommentClick commentClick;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Compared with the current user's name to decide whether delete is offered; setName changes
     * it for later binds.
     */
    private String name;

    public ReplyAdapterItem(Context context, String name) {
        mContext = context;
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void onBindData(final CommonBaseRVHolder<ReplyEntity> holder, final ReplyEntity bindData, int position) {
        // A null entry hides the whole row and skips all other binding.
        if (bindData == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        final ReplyEntity.UserInfoBean userInfo;

        userInfo = bindData.getUserInfo();

        if (userInfo != null) {
            UserUtil.loadUserPhoto(holder.getContext(), userInfo.getLogoUrl(), mViewHolder.ivUserLogo);
            mViewHolder.tvUserName.setText(userInfo.getNickname());
        }

        // The listener is replaced on every bind, so a recycled view always acts on the user of
        // the reply it now shows.
        mViewHolder.ivUserLogo.setOnClickListener(v -> {
            if (userInfo == null) {
                return;
            }
            // When needJumpToLogin returns true, the profile is not opened.
            if (LoginUtilsKt.needJumpToLogin(holder.getContext())) {
                return;
            }
            UserUtil.showUserInfo(holder.getContext(), userInfo.getName());
        });
        mViewHolder.tvTime.setText(DateTimeUtil.getSimpleTime(mContext, bindData.getPublishTime()));

        String content = bindData.getContent();
        String replyTo = bindData.getReplyTo();
        // For a reply to someone, the text becomes the reply label, the target name, a colon and
        // the content; quoting the name makes characters such as '.' or '*' match literally.
        if (!TextUtils.isEmpty(replyTo)) {
            String contentPre = mContext.getResources().getString(R.string.reply) + replyTo + ":" + content;
            // Every literal occurrence gets the colour, not just the first: with replyTo "ab" and
            // content "ab ok", both the name and the "ab" inside the content are coloured.
            SpannableString spannableString = matcherSearchText(mContext.getResources().getColor(R.color.reply_blue), contentPre, Pattern.quote(replyTo));
            mViewHolder.tvContent.setText(spannableString);
        } else {
            mViewHolder.tvContent.setText(content);
        }

        // Only the isQz flavor swaps the badge background; other flavors keep the layout's
        // default.
        if (bindData.isAuthor()) {
            if (FlavorUtils.isQz()) {
                mViewHolder.trend_author.setBackgroundResource(R.drawable.selector_notice_subscribe_btn);
            }
            mViewHolder.trend_author.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.trend_author.setVisibility(View.GONE);
        }

        // The delete listener is attached only in this branch, when the item's name equals the
        // current user's name.
        if (TextUtils.equals(name, YZBApplication.getUser_2().getName())) {
            mViewHolder.author_delete.setVisibility(View.VISIBLE);
            mViewHolder.author_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentClick != null) {
                        // The position is read at click time, not at bind time, so it reflects any
                        // moves since the row was bound.
                        commentClick.onAuthorDelete(bindData.getCid(), holder.getAdapterPosition());
                    }
                }
            });
        } else {
            mViewHolder.author_delete.setVisibility(View.GONE);
        }
        mViewHolder.reply_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row passes the comment id plus the user's nickname and name; with no
                // listener or no user info it does nothing.
                if (commentClick != null && userInfo != null) {
                    commentClick.onReplyThisComment(bindData.getCid(), userInfo.getNickname(), userInfo.getName());
                }
            }
        });
    }

    @Override
    public void onBindView(CommonBaseRVHolder<ReplyEntity> holder) {
        mViewHolder = new ViewHolder(holder.itemView);
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int spacing = DensityUtil.dp2px(5);
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing;
                outRect.bottom = spacing;
            }
        };
    }

    /**
     * 正则表达匹配 搜索的关键字
     */
    public static SpannableString matcherSearchText(int color, String text, String word) {
        // Wraps text in a SpannableString and colours each non-overlapping match of the regex
        // word; if the pattern fails to compile, the trace is printed and the text comes back
        // uncoloured.
        SpannableString ss = new SpannableString(text);
        try {
            Pattern pattern = Pattern.compile(word);
            Matcher matcher = pattern.matcher(ss);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                // either edge of a match.
                ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ss;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ss;
    }

    public void setOnReplyCommentClick(OnReplyCommentClick commentClick) {
        this.commentClick = commentClick;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_reply_layout;
    }

    /**
     * onAuthorDelete receives the comment id and the row's current adapter position;
     * onReplyThisComment receives the comment id and the replied user's nickname and name.
     */
    public interface OnReplyCommentClick {
        void onAuthorDelete(int cid, int position);
        void onReplyThisComment(int cid, String replyName, String replyId);
    }


    static class ViewHolder {
        @BindView(R.id.iv_user_logo)
        CircleImageView ivUserLogo;

        @BindView(R.id.tv_user_name)
        AppCompatTextView tvUserName;

        @BindView(R.id.tv_time_reply)
        AppCompatTextView tvTime;

        @BindView(R.id.tv_reply_comment)
        AppCompatTextView tvContent;

        @BindView(R.id.trend_author)
        TextView trend_author;

        @BindView(R.id.reply_layout)
        LinearLayout reply_layout;

        @BindView(R.id.author_delete)
        TextView author_delete;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
