/*
 * Shows RedPackUser entries, one row each from a single layout. Each row shows an avatar and
 * nickname, or a fixed placeholder pair when liveStealth is set, plus the amount followed by a
 * unit string, a time and a best marker. The amount view's layout params are rebuilt on every bind
 * according to the best flag.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.RedPackUser;
import com.valvivio.video.mvp.util.glide.GlideUtil;

import java.util.List;

public class OpenedRedPackUserAdapter extends RecyclerView.Adapter<OpenedRedPackUserAdapter.PopularRedPackViewHolder> {
    private List<RedPackUser> redPackUsers;

    public OpenedRedPackUserAdapter(List<RedPackUser> redPackUsers) {
        this.redPackUsers = redPackUsers;
    }

    @Override
    public void onBindViewHolder(PopularRedPackViewHolder holder, int position) {
        RedPackUser user = redPackUsers.get(position);
        // A null entry returns before any view is touched, so a recycled holder keeps the previous
        // user's content.
        if (user == null) {
            return;
        }

        // The avatar and name are set only when the head view and its context exist; otherwise
        // nameView also keeps its old text.
        if (holder.headView != null) {
            Context context = holder.headView.getContext();
            if (context != null) {
                // liveStealth replaces the user's logo and nickname with the ic_mystery_man
                // drawable and the mystery_man string.
                if (user.liveStealth) {
                    GlideUtil.INSTANCE.loadCircle(holder.headView, R.drawable.ic_mystery_man);
                    holder.nameView.setText(R.string.mystery_man);
                } else {
                    GlideUtil.INSTANCE.loadCircle(holder.headView, user.logourl);
                    holder.nameView.setText(user.nickname);
                }
            }
        }
        holder.bestView.setVisibility(user.best ? View.VISIBLE : View.GONE);
        // The value and unit are joined with no separator, so value 50 becomes "50" directly
        // followed by the unit_e_coin string.
        holder.coinView.setText(String.format("%s%s", user.value, YZBApplication.getApp().getString(R.string.unit_e_coin)));
        RelativeLayout.LayoutParams params;
        // Best rows get wrap-content height and a right margin of 62; others get match-parent
        // height and 72. The margins are raw pixels, since no density conversion is applied.
        if (user.best) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 62;
        } else {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.rightMargin = 72;
        }
        // Both branches build fresh params that carry no rules, so the end alignment must be added
        // here on every bind.
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        holder.coinView.setLayoutParams(params);
        holder.timeView.setText(user.time);
    }

    @Override
    public PopularRedPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_popular_red_pack_end1, parent, false);
        return new PopularRedPackViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return redPackUsers == null ? 0 : redPackUsers.size();
    }

    public static class PopularRedPackViewHolder extends RecyclerView.ViewHolder {
        ImageView headView;
        AppCompatTextView nameView, timeView, coinView, bestView;

        public PopularRedPackViewHolder(View itemView) {
            super(itemView);
            headView = (ImageView) itemView.findViewById(R.id.item_popular_red_pack_head);
            nameView = (AppCompatTextView) itemView.findViewById(R.id.item_popular_red_pack_name);
            timeView = (AppCompatTextView) itemView.findViewById(R.id.item_popular_red_pack_time);
            coinView = (AppCompatTextView) itemView.findViewById(R.id.item_popular_red_pack_coin);
            bestView = (AppCompatTextView) itemView.findViewById(R.id.item_popular_red_pack_best);
        }
    }
}
