/*
 * Lists GuardEntity users in a ListView, each row with a button that opens a confirmation dialog.
 * On confirmation the adapter sends ApiHelper.setUserManager with "del" for that user. The mError
 * field carries the outcome from onSuccess or onLotusError to onFinish. There, if the request
 * succeeded and the activity is still open, the entry leaves the list, the host is told through
 * UpdateDataCallBack, and the list redraws. The data list is kept by reference, so removals also
 * change the caller's list.
 */
package com.valvivio.video.adapter.recycler;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.bean.guard.GuardListEntityArray;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.MyUserPhoto;

import java.util.ArrayList;

public class AnchorManagerListAdapter extends BaseAdapter {

    private Activity mContext;
    private ArrayList<GuardListEntityArray.GuardEntity> anchorManagerList;
    /**
     * Written by onSuccess or onLotusError and read in onFinish. Success resets it, so one failed
     * request does not block later removals.
     */
    private boolean mError;
    private UpdateDataCallBack mUpdateDataCallBack;

    /**
     * Must be set before any removal finishes, since onFinish calls it without a null check.
     */
    public void setCallBackListener(UpdateDataCallBack updateDataCallBack) {

        mUpdateDataCallBack = updateDataCallBack;

    }

    public AnchorManagerListAdapter(ArrayList<GuardListEntityArray.GuardEntity> data, Activity context) {
        this.anchorManagerList = data;
        this.mContext = context;
    }

    @Override
    public Object getItem(int position) {
        return anchorManagerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return anchorManagerList.size();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // A row view is inflated only when none is recycled. The holder saved in its tag spares
        // later binds the view lookups.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_view_common, null);
            vh.mManagerUserPhoto = (MyUserPhoto) convertView.findViewById(R.id.manager_user_photo);
            vh.mUserNameTv = (TextView) convertView.findViewById(R.id.user_name_tv);
            vh.mUserLevelTv = (TextView) convertView.findViewById(R.id.user_level_tv);
            vh.mUserVipLevelIv = (ImageView) convertView.findViewById(R.id.user_vip_level_iv);
            vh.mDelManagerTv = (TextView) convertView.findViewById(R.id.btn_del_manager_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final GuardListEntityArray.GuardEntity model = anchorManagerList.get(position);
        // Rebinding replaces the listener, so the captured model belongs to the row now shown.
        vh.mDelManagerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getOneButtonDialog(mContext, mContext.getString(R.string.cancel_manager), true, true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelManager(model.getName(), position);
                    }
                }).show();
            }
        });
        UserUtil.showUserPhoto(mContext, model.getLogourl(), vh.mManagerUserPhoto);
        UserUtil.setGender(vh.mUserNameTv, model.getGender());
        UserUtil.setUserLevel(vh.mUserLevelTv, 1, model.getLevel());
        vh.mUserLevelTv.setText(model.getLevel() + "");
        // The name shown comes from UserUtil.getUserRemark, which is given both the user name and
        // the nickname.
        String userRemark = UserUtil.getUserRemark(mContext, model.getName(), model.getNickname());
        vh.mUserNameTv.setText(userRemark);
        return convertView;
    }

    /**
     * Sends the removal request for userName. When the request finishes, the row is found again by
     * that name rather than by the given position.
     */
    private void cancelManager(final String userName, final int position) {
        ApiHelper.setUserManager(mContext, userName, "del", new LotusCallback<String>() {

            @Override
            public void onSuccess(Response<String> response) {
                mError = false;
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onLotusError(int respCode, String errMsg) {
                super.onLotusError(respCode, errMsg);
                mError = true;
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Local changes happen only when the request reported no error and the activity is
                // not finishing. Utils.removeLiveManager is also given the removed name.
                if (!mContext.isFinishing() && !mError) {
                    Utils.removeLiveManager(userName, mContext);
                    SingleToast.show(mContext, mContext.getString(R.string.cancel_manager_success));
                    // Removes the row by user name, since positions shift as other rows are removed.
                    for (int i = 0; i < anchorManagerList.size(); i++) {
                        if (TextUtils.equals(userName, anchorManagerList.get(i).getName())) {
                            anchorManagerList.remove(i);
                            break;
                        }
                    }
                    // When the last entry goes, the empty view is requested before the count,
                    // which is then reported as 0.
                    if (anchorManagerList.size() == 0) {
                        mUpdateDataCallBack.onShowEmptyView();

                    }
                    mUpdateDataCallBack.onUpdateMemberNumber(anchorManagerList.size());
                    notifyDataSetChanged();
                }
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    static class ViewHolder {
        public MyUserPhoto mManagerUserPhoto;
        public TextView mUserNameTv;
        public TextView mUserLevelTv;
        public ImageView mUserVipLevelIv;
        public TextView mDelManagerTv;
    }

    /**
     * The host learns the remaining count after each successful removal and is told separately
     * when the list becomes empty.
     */
    public interface UpdateDataCallBack {

        void onUpdateMemberNumber(int number);

        void onShowEmptyView();
    }
}
