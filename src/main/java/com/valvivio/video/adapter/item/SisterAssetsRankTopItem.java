/*
 * Shows the top three entries of a ranking as a header with three avatar slots and three period
 * tabs. onUpdateViews first resets every slot to a placeholder, then fills slot i from list entry
 * i for i from 0 to 2. For each entry it chooses either a rice-roll or a coin amount, and either
 * an anchor level or a VIP level, based on the entry's type. Tapping an avatar opens that user's
 * live room if they have a vid, otherwise their profile. Tab taps go to an OnTop3ClickListener,
 * and check moves the highlight background. onBindViews must run before onUpdateViews, because the
 * ViewHolder is created there.
 */
package com.valvivio.video.adapter.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.CircleImageView;

import java.util.List;

public class SisterAssetsRankTopItem implements AdapterItem<RankUserEntity> {

/**
 * Used for strings, drawables and Glide, and cast to Activity when opening a live room.
 */
private Context context;

/**
 * Null until onBindViews runs; onUpdateViews and check both dereference it.
 */
ViewHolder viewHolder;

/**
 * The caller's list is kept by reference, and the avatar click handlers read it at click time
 * rather than at bind time.
 */
List<RankUserEntity> mAssetsRankListEntities;

public SisterAssetsRankTopItem(Context context, List<RankUserEntity> topList) {
        this.context = context;
        mAssetsRankListEntities = topList;
        }

@Override
public int getLayoutResId() {
        return R.layout.layout_top_assets_rank_item_sister;
        }

@Override
public void onBindViews(View root) {
        viewHolder = new ViewHolder(root);
        }

@Override
public void onSetViews() {
        }

@Override
public void onUpdateViews(RankUserEntity model, int position) {
        // An early return leaves the views and listeners exactly as the previous bind set them.
        if (mAssetsRankListEntities == null || model == null) {
                return;
        }
        // For center models the first two tabs take the day and week labels; the third tab keeps
        // its label.
        if (model.isCenter()) {
                viewHolder.tvWeek.setText(R.string.rank_list_day);
                viewHolder.tvMonth.setText(R.string.rank_list_week);
        }
        // getIndex picks the highlighted tab: 0 the first, 1 the second, 2 the third. Any other
        // value leaves the tab backgrounds unchanged.
        switch (model.getIndex()) {
                case 0:
                        check(viewHolder.tvWeek);
                        break;
                case 1:
                        check(viewHolder.tvMonth);
                        break;
                case 2:
                        check(viewHolder.tvTotal);
                        break;
        }

        // Every slot is reset before filling. If the list has fewer than three entries, the unused
        // slots show the placeholder avatar, the waiting-seat text, no amount, no level and no
        // live badge, instead of data left from an earlier bind.
        viewHolder.ivList1.setImageResource(R.drawable.icon_place_holder_rank_list_1);
        viewHolder.ivList2.setImageResource(R.drawable.icon_place_holder_rank_list_2);
        viewHolder.ivList3.setImageResource(R.drawable.icon_place_holder_rank_list_3);

        viewHolder.tvName1.setText(R.string.seat_waiting_for_you);
        viewHolder.tvName2.setText(R.string.seat_waiting_for_you);
        viewHolder.tvName3.setText(R.string.seat_waiting_for_you);

        viewHolder.tvCion1.setText("");
        viewHolder.tvCion2.setText("");
        viewHolder.tvCion3.setText("");

        // setImageResource(0) removes the level image; clearing the background as well leaves the
        // slot fully blank until setUserLevel runs.
        viewHolder.ivLevel1.setImageResource(0);
        viewHolder.ivLevel2.setImageResource(0);
        viewHolder.ivLeve3.setImageResource(0);

        viewHolder.ivLevel1.setBackground(null);
        viewHolder.ivLevel2.setBackground(null);
        viewHolder.ivLeve3.setBackground(null);

        viewHolder.ivLivng1.setVisibility(View.GONE);
        viewHolder.ivLivng2.setVisibility(View.GONE);
        viewHolder.ivLivng3.setVisibility(View.GONE);

        // Models marked as default data skip filling and keep the placeholders. The loop walks the
        // whole list, but only indices 0 to 2 write to views; later entries only compute an unused
        // amount string.
        if (mAssetsRankListEntities != null && mAssetsRankListEntities.size() > 0 && !model.isDefautData()) {
                for (int i = 0; i < mAssetsRankListEntities.size(); i++) {
                        RankUserEntity entity = mAssetsRankListEntities.get(i);
                        String money = "";
                        // For example, a non-empty type such as "receive" shows getAccumriceroll
                        // plus the rice_roll suffix. A type such as "gift_send", or an empty type,
                        // shows getCostecoin plus the coin suffix instead.
                        if (!TextUtils.isEmpty(entity.getType()) && !entity.getType().contains("send")) {
                                money = entity.getAccumriceroll() + context.getString(R.string.rice_roll);
                        } else {
                                money = entity.getCostecoin() + context.getString(R.string.default_coin_amount_get);
                        }

                        if (i == 0) {
                                viewHolder.tvName1.setText(entity.getNickname());
                                // Entries that are not of a send type and are not center entries
                                // show the anchor level (passed with 3). All others show the VIP
                                // level (passed with 2).
                                if (!TextUtils.isEmpty(entity.getType()) && !entity.getType().contains("send") && !entity.isCenter()) {
                                        UserUtil.setUserLevel(viewHolder.ivLevel1, 3, entity.getAnchor_level());
                                } else {
                                        UserUtil.setUserLevel(viewHolder.ivLevel1, 2, entity.getVip_level());
                                }
                                UserUtil.loadUserPhoto(context, entity.getLogourl(), viewHolder.ivList1, R.drawable.ic_sister_header_error);
                                viewHolder.tvCion1.setText(money);
                                // A non-empty vid marks the user as live, so the badge is shown as
                                // an animated GIF. The null check guards only the Glide call; the
                                // badge becomes visible either way.
                                if (!TextUtils.isEmpty(entity.getVid())) {
                                        viewHolder.ivLivng1.setVisibility(View.VISIBLE);
                                        if (context != null) {
                                                Glide.with(context).asGif().load(R.drawable.ic_on_living).into(viewHolder.ivLivng1);
                                        }
                                } else {
                                        viewHolder.ivLivng1.setVisibility(View.GONE);
                                }
                        }
                        // Slots two and three repeat slot one's steps with their own views,
                        // differing only in whether the level or the photo is set first.
                        if (i == 1) {
                                viewHolder.tvName2.setText(entity.getNickname());
                                UserUtil.loadUserPhoto(context, entity.getLogourl(), viewHolder.ivList2, R.drawable.ic_sister_header_error);
                                viewHolder.tvCion2.setText(money);
                                if (!TextUtils.isEmpty(entity.getType()) && !entity.getType().contains("send") && !entity.isCenter()) {
                                        UserUtil.setUserLevel(viewHolder.ivLevel2, 3, entity.getAnchor_level());
                                } else {
                                        UserUtil.setUserLevel(viewHolder.ivLevel2, 2, entity.getVip_level());
                                }
                                if (!TextUtils.isEmpty(entity.getVid())) {
                                        viewHolder.ivLivng2.setVisibility(View.VISIBLE);
                                        if (context != null) {
                                                Glide.with(context).asGif().load(R.drawable.ic_on_living).into(viewHolder.ivLivng2);
                                        }
                                } else {
                                        viewHolder.ivLivng2.setVisibility(View.GONE);
                                }
                        }
                        if (i == 2) {
                                viewHolder.tvName3.setText(entity.getNickname());
                                UserUtil.loadUserPhoto(context, entity.getLogourl(), viewHolder.ivList3, R.drawable.ic_sister_header_error);
                                viewHolder.tvCion3.setText(money);
                                if (!TextUtils.isEmpty(entity.getType()) && !entity.getType().contains("send") && !entity.isCenter()) {
                                        UserUtil.setUserLevel(viewHolder.ivLeve3, 3, entity.getAnchor_level());
                                } else {
                                        UserUtil.setUserLevel(viewHolder.ivLeve3, 2, entity.getVip_level());
                                }

                                if (!TextUtils.isEmpty(entity.getVid())) {
                                        viewHolder.ivLivng3.setVisibility(View.VISIBLE);
                                        if (context != null) {
                                                Glide.with(context).asGif().load(R.drawable.ic_on_living).into(viewHolder.ivLivng3);
                                        }
                                } else {
                                        viewHolder.ivLivng3.setVisibility(View.GONE);
                                }
                        }
                }
        }
        // Each avatar listener checks the list size at click time (more than 0, 1 or 2), so
        // tapping an empty slot does nothing.
        viewHolder.ivList1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (mAssetsRankListEntities.size() > 0) {
                                startActivirty(mAssetsRankListEntities.get(0));
                        }
                }
        });
        viewHolder.ivList2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (mAssetsRankListEntities.size() > 1) {
                                startActivirty(mAssetsRankListEntities.get(1));
                        }
                }
        });
        viewHolder.ivList3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (mAssetsRankListEntities.size() > 2) {
                                startActivirty(mAssetsRankListEntities.get(2));
                        }
                }
        });

        // All three tabs share one listener, which dispatches on the tapped view's id.
        viewHolder.tvWeek.setOnClickListener(clickListener);
        viewHolder.tvMonth.setOnClickListener(clickListener);
        viewHolder.tvTotal.setOnClickListener(clickListener);
}

/**
 * Returns without doing anything if the entity is null, no application object exists, or the name
 * is empty; a live user with a vid still needs a name. Users with a vid open the live room, with
 * context cast to Activity. Any exception from that cast or from the start call is caught and
 * printed. Users without a vid open their profile by name through the application object.
 */
private void startActivirty(RankUserEntity entity) {
        if (entity == null || YZBApplication.getApp() == null || TextUtils.isEmpty(entity.getName())) {
                return;
        }
        if (!TextUtils.isEmpty(entity.getVid())) {
                try {
                        LiveStudioManager.startLiveStudioWatcherWithoutScrollable((Activity) context, entity.getVid());
                } catch (Exception e) {
                        e.printStackTrace();
                }
        } else {
                UserUtil.showUserInfo(YZBApplication.getApp(), entity.getName());
        }
}

/**
 * ButterKnife.bind fills these package-visible fields by id; the binding class assigns them by
 * these exact names.
 */
static class ViewHolder {

        @BindView(R.id.tv_week)
        AppCompatTextView tvWeek;
        @BindView(R.id.tv_month)
        AppCompatTextView tvMonth;
        @BindView(R.id.tv_total)
        AppCompatTextView tvTotal;

        @BindView(R.id.iv_list2)
        CircleImageView ivList2;
        @BindView(R.id.tv_name2)
        AppCompatTextView tvName2;
        @BindView(R.id.iv_level2)
        ImageView ivLevel2;

        @BindView(R.id.iv_list1)
        CircleImageView ivList1;
        @BindView(R.id.tv_name1)
        AppCompatTextView tvName1;
        @BindView(R.id.iv_level1)
        ImageView ivLevel1;

        @BindView(R.id.iv_list3)
        CircleImageView ivList3;
        @BindView(R.id.tv_name3)
        AppCompatTextView tvName3;
        @BindView(R.id.iv_leve3)
        ImageView ivLeve3;

        @BindView(R.id.tv_cion1)
        TextView tvCion1;
        @BindView(R.id.tv_cion2)
        TextView tvCion2;
        @BindView(R.id.tv_cion3)
        TextView tvCion3;

        @BindView(R.id.iv_living1)
        ImageView ivLivng1;
        @BindView(R.id.iv_living2)
        ImageView ivLivng2;
        @BindView(R.id.iv_living3)
        ImageView ivLivng3;

        ViewHolder(View v) {
                ButterKnife.bind(this, v);
        }
}

/**
 * All three tab backgrounds are cleared before the highlight drawable is set on tv, so afterwards
 * only that tab is highlighted.
 */
private void check(TextView tv) {
        viewHolder.tvWeek.setBackground(null);
        viewHolder.tvMonth.setBackground(null);
        viewHolder.tvTotal.setBackground(null);
        tv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_sister_rank_bg));
}

/**
 * The listener type comes from AssetsRankTopItem. It stays null until setOnTop3ClickListener is
 * called.
 */
private AssetsRankTopItem.OnTop3ClickListener mTop3ClickListener;

public void setOnTop3ClickListener(AssetsRankTopItem.OnTop3ClickListener l) {
        mTop3ClickListener = l;
}

private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                // Returning early when no listener is set also skips check, so the highlight stays
                // where onUpdateViews put it.
                if (mTop3ClickListener == null) {
                        return;
                }
                int id = v.getId();
                switch (id) {
                        // Each tab first notifies the listener and then moves the highlight to
                        // itself; ids not listed are ignored.
                        case R.id.tv_week:
                                mTop3ClickListener.onFirstClick();
                                check(viewHolder.tvWeek);
                                break;
                        case R.id.tv_month:
                                mTop3ClickListener.onSecondClick();
                                check(viewHolder.tvMonth);
                                break;
                        case R.id.tv_total:
                                mTop3ClickListener.onThirdClick();
                                check(viewHolder.tvTotal);
                                break;
                }
        }
};

}
