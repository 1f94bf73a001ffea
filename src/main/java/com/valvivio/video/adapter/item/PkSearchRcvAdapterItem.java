/*
 * Shows one row of a PK search result list: avatar, nickname, ID, anchor level, gender, fan count
 * and an invite button. onBindViews binds the views into a ViewHolder through ButterKnife, and
 * onUpdateViews fills them from a PkAssignEntity. The invite button is hidden on the signed-in
 * user's own row, and invite clicks hand the row's entity to the GetObjectData listener.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.pk.PkAssignEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.inter.GetObjectData;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

public class PkSearchRcvAdapterItem implements AdapterItem<PkAssignEntity> {

    /**
     * Created in onBindViews; onUpdateViews dereferences it, so onBindViews must run first.
     */
    private ViewHolder viewHolder;
    private Context mContext;
    private GetObjectData<PkAssignEntity> getObjectData;

    public PkSearchRcvAdapterItem(Context context, GetObjectData<PkAssignEntity> listener) {
        this.mContext = context;
        getObjectData = listener;
    }

    /**
     * The field names must match the ones the binding class assigns.
     */
    static class ViewHolder {
        @BindView(R.id.iv_user_photp)
        MyUserPhoto ivUserPhotp;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.iv_auhtor)
        ImageView ivAuhtor;
        @BindView(R.id.tv_auhtor_id)
        TextView tvAuhtorId;
        @BindView(R.id.tv_fans)
        TextView tvFans;
        @BindView(R.id.tv_invite_pk)
        TextView tvInvitePk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViews(View root) {
        viewHolder = new ViewHolder(root);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(final PkAssignEntity model, int position) {

        UserUtil.showUserPhoto(mContext, model.getLogoUrl(),
                viewHolder.ivUserPhotp);
        viewHolder.tvName.setText(model.getNickname());
        // The entity's name is shown as its ID and is also compared with the stored user number
        // below.
        viewHolder.tvAuhtorId.setText("ID:" + model.getName());
        UserUtil.setUserLevel(viewHolder.ivAuhtor,
                3, model.getAnchorLevel());
        UserUtil.setGender(viewHolder.tvAge, model.getGender(), "");
        viewHolder.tvFans.setText(mContext.getResources().
                getString(R.string.fans_flag, model.getFansCount()));
        String user_number = Preferences.getInstance(mContext).getUserNumber();
        // getName must not be null here. An entry whose name equals the stored user number is the
        // current user and gets no invite button: with stored "1001" and entry name "1001", the
        // button is hidden.
        if (model.getName().equals(user_number)) {
            viewHolder.tvInvitePk.setVisibility(View.GONE);
        } else {
            viewHolder.tvInvitePk.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every update and captures the final model, so a recycled row
        // reports the entity last bound to it.
        viewHolder.tvInvitePk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing.
                if (getObjectData != null) {
                    getObjectData.getData(model);
                }
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_appoint_search_layout;
    }

}
