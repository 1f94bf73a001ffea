/*
 * Lists guard privileges, each with an icon, a name and a marker for advanced items. When
 * isShowPreview is set, each bind matches the item's name against known string resources. A match
 * calls DialogUtil.showGuardExclusive with the row view, a key and the stored level. The level
 * comes from setLevel, which does not rebind rows, so it must be set before binding for the
 * previews to use it.
 */
package com.valvivio.video.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.bean.guard.GuardPrivilegeEntity;
import com.valvivio.video.utils.DialogUtil;

import java.util.List;

public class GuardPrivilegeAdapter extends RecyclerView.Adapter<GuardPrivilegeAdapter.Holder> {
    private Activity mContext;
    private List<GuardPrivilegeEntity> mList;
    private LayoutInflater mInflater;
    /**
     * 是否需要显示大图
     */
    private boolean isShowPreview;

    public GuardPrivilegeAdapter(Activity context, List<GuardPrivilegeEntity> list, boolean isShowPreview) {
        mContext = context;
        this.mList = list;
        this.isShowPreview = isShowPreview;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Defaults to 0 until setLevel is called.
     */
    private int level;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.item_guard_privilege_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GuardPrivilegeEntity guardPrivilegeEntity = mList.get(position);
        holder.rlHead.setImageResource(guardPrivilegeEntity.getIconRes());
        holder.tvName.setText(guardPrivilegeEntity.getStringRes());
        // Only isAdvance equal to 1 shows the marker; any other value hides it with GONE.
        holder.targetView.setVisibility(guardPrivilegeEntity.isAdvance == 1 ? View.VISIBLE : View.GONE);

        // The first matching branch wins, and a name matching none shows no preview. Order matters
        // because the experience check matches a substring, not the whole name. A name that
        // contains the experience text is caught there before any of the later exact-match checks.
        if (isShowPreview) {
            if (getString(guardPrivilegeEntity.getStringRes(), R.string.exclusive_recommend_bg)) {
                DialogUtil.showGuardExclusive(mContext, holder.itemView, "comment_bg", level);
            } else if (getString(guardPrivilegeEntity.getStringRes(), R.string.update_grade_comment)) {
                DialogUtil.showGuardExclusive(mContext, holder.itemView, "update_comment_bg", level);
            } else if (getString(guardPrivilegeEntity.getStringRes(), R.string.exclusive_avatar)) {
                DialogUtil.showGuardExclusive(mContext, holder.itemView, "logo_tag", level);
            } else if (getString(guardPrivilegeEntity.getStringRes(), R.string.update_grade_form)) {
                DialogUtil.showGuardExclusive(mContext, holder.itemView, "update_form_bg", level);
            } else if (guardPrivilegeEntity.getStringRes().contains(mContext.getString(R.string.experience))) {
                DialogUtil.showGuardExclusive(mContext, holder.itemView, "gift_extra_exp", level);
            } else if (getString(guardPrivilegeEntity.getStringRes(), R.string.exclusive_gift)) {
                DialogUtil.showGuardExclusive(mContext, holder.itemView, "special_gift", level);
            } else if (getString(guardPrivilegeEntity.getStringRes(), R.string.update_grade_gift)) {
                DialogUtil.showGuardExclusive(mContext, holder.itemView, "update_special_gift", level);
            } else if (getString(guardPrivilegeEntity.getStringRes(), R.string.update_grade_join)) {
                DialogUtil.showGuardExclusive(mContext, holder.itemView, "update_join_bg", level);
            } else if (getString(guardPrivilegeEntity.getStringRes(), R.string.set_manager_beyond_5) ||
                    getString(guardPrivilegeEntity.getStringRes(), R.string.update_grade_manager)) {
                DialogUtil.showGuardExclusive(mContext, holder.itemView, "SET_MANAGER", level);
            }
        }

    }

    /**
     * Compares the name with the localized string for id, returning false when there is no
     * context. strRes must be non-null.
     */
    private boolean getString(String strRes, int id) {
        if (mContext == null){
            return false;
        }
        return strRes.equals(mContext.getString(id));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Only stores the value; rows already bound keep the old level until they are bound again.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    class Holder extends RecyclerView.ViewHolder {
        private final ImageView rlHead;
        private final TextView tvName;
        private TextView targetView;

        public Holder(View itemView) {
            super(itemView);
            rlHead = itemView.findViewById(R.id.iv_guard_head);
            tvName = itemView.findViewById(R.id.guard_privilege_name);
            targetView = itemView.findViewById(R.id.tv_is_target);
        }
    }
}
