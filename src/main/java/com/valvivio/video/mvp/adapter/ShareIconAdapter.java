/*
 * Builds the list of share targets shown in a RecyclerView and reports taps by menu id. The
 * constructor adds each platform's entries only when that platform's ID tag is non-empty, then
 * always adds a copy-link entry. It then asks isNeedRemove to match the entries against the share
 * list saved in preferences; if any entry matches, only the matched entries stay. Binding draws
 * each entry's icon and name, and a tap hands the entry's id to the registered listener.
 */
package com.valvivio.video.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.bean.serverparam.ShareEntity;
import com.valvivio.video.mvp.bean.ShareIconBean;
import com.valvivio.video.utils.ShareDialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareIconAdapter extends RecyclerView.Adapter<ShareIconAdapter.ShareIconViewHolder> {

    /**
     * Holds at most eight entries, one per type 1 to 8. Insertion order, not type, sets display
     * order, so the type 4 entry shows before the type 3 entry.
     */
    private final List<ShareIconBean> beans = new ArrayList<>(8);
    private OnShareIconClickListener listener;

    /**
     * Besides returning a result, this mutates beans: each entry whose type equals a saved
     * entity's type is flagged isTarget and, if the entity's title is non-empty, renamed to that
     * title. It returns true if any entry matched; a null or empty saved list returns false and
     * changes nothing. Example: entries of types 5, 6 and 8 with a saved list holding only type 8
     * flag just the copy-link entry and return true.
     */
    public boolean isNeedRemove(Context context){
        List<ShareEntity> list = ShareDialogUtils.getPreferenceShareList(context);
        if(list==null||list.size()==0){
            return false;
        }else{
            boolean isNeedRemove = false;

            for(int i = 0;i<beans.size();i++){
                // If two saved entities share a type, the later one with a non-empty title sets
                // the name.
                for(ShareEntity entity : list){
                    if(beans.get(i).type == entity.type){
                        if(!TextUtils.isEmpty(entity.title)){
                            beans.get(i).name = entity.title;
                        }
                        beans.get(i).isTarget = true;
                        isNeedRemove = true;
                    }
                }
            }

            return isNeedRemove;
        }
    }

    public ShareIconAdapter(Context context) {
        //未配置平台 ID 时不显示对应的分享图标
        String weiXinIdTAG = "";
        String qqIdTAG = "";
        String weiboIdTAG = "";
        //微信
        if (!TextUtils.isEmpty(weiXinIdTAG)) {
            beans.add(new ShareIconBean(R.id.menu_share_weixin, context.getString(R.string.weixin), R.drawable.ic_wechat, 1,false));//普通微信分享
            beans.add(new ShareIconBean(R.id.menu_share_wx_promotion, context.getString(R.string.weixin_share), R.mipmap.ic_wechat_spread, 2,false));//多层级微信分享
            beans.add(new ShareIconBean(R.id.menu_share_weixin_circle, context.getString(R.string.weixin_circle), R.drawable.ic_wechat_circle, 4,false));
            beans.add(new ShareIconBean(R.id.menu_share_friend_promotion, context.getString(R.string.weixin_circle_share), R.mipmap.ic_wechat_circle_spread, 3,false));//多层级微信朋友圈分享
        }
        //QQ
        if (!TextUtils.isEmpty(qqIdTAG)) {
            beans.add(new ShareIconBean(R.id.menu_share_qq, context.getString(R.string.qq), R.drawable.ic_qq, 5,false));
            beans.add(new ShareIconBean(R.id.menu_share_qq_zone, context.getString(R.string.qq_zone), R.drawable.ic_qq_zone, 6,false));
        }
        //微博
        if (!TextUtils.isEmpty(weiboIdTAG)) {
            beans.add(new ShareIconBean(R.id.menu_share_weibo, context.getString(R.string.weibo), R.drawable.ic_wei_bo, 7,false));
        }
        //复制链接
        beans.add(new ShareIconBean(R.id.menu_share_copy_url, context.getString(R.string.small_ballon), R.drawable.ic_copy_link, 8,false));

        // Removal runs only after at least one match, so when nothing matches every built entry
        // stays visible. Removing through the iterator avoids a ConcurrentModificationException
        // during the loop.
        if(isNeedRemove(context)){
            Iterator<ShareIconBean> it = beans.iterator();
            while(it.hasNext()){
                ShareIconBean bean = it.next();
                if(!bean.isTarget){
                    it.remove();
                }
            }
        }
    }

    @Override
    public ShareIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_icon_adapter, parent, false);

        return new ShareIconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareIconViewHolder holder, int position) {
        final ShareIconBean bean = beans.get(position);
        holder.iconIV.setImageResource(bean.iconResId);
        holder.nameTV.setText(bean.name);
        // The lambda reads the listener field at click time, so a listener set after binding still
        // receives taps. Taps made before any listener is set are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Passes the entry's menu resource id, not the adapter position.
                listener.shareIconClicked(bean.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setOnShareIconClickListener(OnShareIconClickListener listener) {
        this.listener = listener;
    }

    public static class ShareIconViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView iconIV;
        AppCompatTextView nameTV;

        public ShareIconViewHolder(View itemView) {
            super(itemView);
            // Each holder looks up both views once, and every later bind reuses them.
            iconIV = (AppCompatImageView) itemView.findViewById(R.id.share_icon_image_view);
            nameTV = (AppCompatTextView) itemView.findViewById(R.id.share_icon_name);
        }
    }

    public interface OnShareIconClickListener {
        void shareIconClicked(int id);
    }

}
