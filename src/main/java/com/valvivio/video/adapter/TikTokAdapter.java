/*
 * Binds a list of short-video entries to full-page items of a RecyclerView, one TikTokHolder per
 * page. onCreateViewHolder inflates the item layout and keeps the parent's context.
 * onBindViewHolder fills the avatar, cover, nickname, counters, follow and pay states and the
 * description, then attaches one shared click listener to every tappable child. The caller
 * supplies data through setList and the listener through setOnClickListener. Neither setter
 * notifies the adapter, so the caller must refresh it afterwards.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.view.EmptyControlVideo;
import com.talteren.network.bean.ShortVideoListBean;
import com.qzsoup.R;
import com.valvivio.video.utils.Logger;

import java.text.DecimalFormat;
import java.util.List;

public class TikTokAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by all tappable views and attached only during binding, so it must be set before
     * items are bound, or those items get no click handling.
     */
    View.OnClickListener onClickListener;
    private List<ShortVideoListBean> list;
    private Context context;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new TikTokHolder(LayoutInflater.from(context).inflate(R.layout.tik_tok_item, parent, false));
    }


    /**
     * Shows the label instead of a number when count is zero or negative. From 10000 up it divides
     * by 10000, keeps one decimal and adds the 万 suffix, so 12345 becomes 1.2345 and prints
     * "1.2万", and 10000 prints "1.0万". Values from 1 to 9999 print as plain digits.
     */
    private void setData(int count, String defaultContent, TextView textView) {
        if (count <= 0) {
            textView.setText(defaultContent);
        } else if (count >= 10000) {
            Double dc = (double)count/10000;
            textView.setText(new DecimalFormat("#.0").format(dc)+"万");
        } else {
            textView.setText(String.valueOf(count));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TikTokHolder viewHolder = (TikTokHolder) holder;
        ShortVideoListBean bean = list.get(position);
        Glide.with(viewHolder.avatarImage.getContext()).load(bean.getLogoUrl()).into(viewHolder.avatarImage);
        setData(bean.getLikeCount(),"点赞",viewHolder. praiseText);
        setData(bean.getCommentCount(),"评论",viewHolder.commentText);
        setData(bean.getShareCount(),"分享",viewHolder.shareText);
        setData(bean.getGiftCount(),"礼物",viewHolder.giftText);
        // The selected state gives the follow view and the like counter their active look; the
        // follow view is then hidden entirely for followed users and for the author.
        viewHolder.attentionImage.setSelected(bean.isFollowed());
        viewHolder.praiseText.setSelected(bean.isLiked());
        viewHolder.nickNameTV.setText(bean.getNickname());
        viewHolder.attentionImage.setVisibility((bean.isFollowed() || bean.isAuthor()) ? View.GONE : View.VISIBLE);
        // The buy label shows only for paid videos viewed by someone other than the author.
        viewHolder.buyText.setVisibility((bean.isNeedPay() && !bean.isAuthor()) ? View.VISIBLE : View.GONE);



        Glide.with(viewHolder.coverImage).load(bean.getThumb()).into(viewHolder.coverImage);
        // Set visible on every bind because holders are reused across positions.
        viewHolder.coverImage.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(bean.getDescription())) {
            viewHolder.zhanKaiBtn.setVisibility(View.GONE);
            // Clearing the text and hiding the expand button keeps a reused holder from showing
            // the previous item's description.
            viewHolder.titleText.setText("");
        } else {

            //先展开,方便获取行数
            viewHolder.titleText.post(() -> {
                viewHolder.titleText.setSingleLine(false);
                viewHolder.titleText.setText(bean.getDescription());
                int lineCount = viewHolder.titleText.getLineCount();
                Logger.e("短视频", "  当前line：" + lineCount+ "内容：" + bean.getDescription());
                if (lineCount <= 1) {
                    viewHolder.zhanKaiBtn.setVisibility(View.GONE);
                } else {
                    viewHolder.titleText.setSingleLine(true);
                    viewHolder.titleText.setEllipsize(TextUtils.TruncateAt.END);
                    viewHolder.zhanKaiBtn.setVisibility(View.VISIBLE);
                }

            });
        }

        if (onClickListener != null) {
            // Positions are stored as tags on the root and item views, giving the shared listener
            // a way to map a tap back to its list entry.
            viewHolder.root.setTag(position);
            viewHolder.itemView.setTag(position);
            viewHolder.avatarImage.setOnClickListener(onClickListener);
            viewHolder.praiseText.setOnClickListener(onClickListener);
            viewHolder.commentText.setOnClickListener(onClickListener);
            viewHolder.giftText.setOnClickListener(onClickListener);
            viewHolder.shareText.setOnClickListener(onClickListener);
            viewHolder.attentionImage.setOnClickListener(onClickListener);
            viewHolder.buyText.setOnClickListener(onClickListener);
            viewHolder.zhanKaiBtn.setOnClickListener(onClickListener);
            viewHolder.saySomethingTV.setOnClickListener(onClickListener);
        }
    }


    @Override
    public int getItemCount() {
        // A null list, before setList is called, gives zero pages.
        return list == null ? 0 : list.size();
    }


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        TikTokHolder tikTokHolder = (TikTokHolder) holder;
        int position = (int) holder.itemView.getTag();
    }

    /**
     * Holds the views of one page, looked up once when the page is inflated.
     */
    public static class TikTokHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;
        EmptyControlVideo textureView;
        AppCompatCheckedTextView attentionImage;
        TextView commentText;
        TextView giftText;
        TextView shareText;
        TextView praiseText, buyText;
        ConstraintLayout root;
        AppCompatTextView nickNameTV;
        TextView titleText;
        AppCompatCheckedTextView zhanKaiBtn;
        TextView saySomethingTV;
        ImageView coverImage;

        public TikTokHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.avatar);
            praiseText = itemView.findViewById(R.id.praise);
            commentText = itemView.findViewById(R.id.comment);
            giftText = itemView.findViewById(R.id.gift);
            shareText = itemView.findViewById(R.id.share);
            titleText = itemView.findViewById(com.hbb20.R.id.title);
            attentionImage = itemView.findViewById(R.id.add_attention);
            textureView = itemView.findViewById(R.id.texture_view);
            root = itemView.findViewById(R.id.root);
            buyText = itemView.findViewById(R.id.buy);
            nickNameTV = itemView.findViewById(R.id.nick_name);
            zhanKaiBtn = itemView.findViewById(R.id.zhan_kai);
            saySomethingTV = itemView.findViewById(R.id.say_something);
            coverImage = itemView.findViewById(R.id.cover_image);
        }
    }

    public void setList(List<ShortVideoListBean> list) {
        this.list = list;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
