/*
 * Renders one tile of the user's own video list. It keeps no view fields: onBindData finds views
 * by id through the holder on each bind and casts the item to PersonalImageEntity. A tap opens the
 * display screen marked as the owner's, unless solo preparation is in progress.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.activity.DisplayPersonalImageActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.solo.PersonalImageEntity;
import com.valvivio.video.utils.SingleToast;

public class NewUserVideoAdapterItem implements IAdapterViewItem<Object> {

    /**
     * Nothing is cached here, because onBindData reaches its views by id through the holder.
     */
    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object o, int position) {
        // Any item that is not a PersonalImageEntity makes this cast throw ClassCastException.
        final PersonalImageEntity entity = (PersonalImageEntity) o;
        holder.loadImageRound(R.id.iv_image_logo , entity.getCover_thumb());
        holder.setText(R.id.tv_watch_count ,String.valueOf(entity.getWatch_count()));

        holder.onClickView(R.id.iv_image_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = YZBApplication.getApp();
                // While the application reports solo preparation, a tap only shows an error toast.
                if (YZBApplication.getApp().isPrepareSolo()) {
                    SingleToast.show(context, context.getString(R.string.solo_waiting_upload_file_error));
                    return;
                }
                // With an empty play URL the tap does nothing.
                if (entity != null && !TextUtils.isEmpty(entity.getPlay_url())) {
                    Intent intent = new Intent(context, DisplayPersonalImageActivity.class);
                    // The flag is set on the list's own entity before it is put into the intent.
                    entity.setMine(true);
                    intent.putExtra(DisplayPersonalImageActivity.IMAGE_OBJ, entity);
                    intent.putExtra(DisplayPersonalImageActivity.KEY_NAME, YZBApplication.getUser_2().getName());
                    v.getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_video_layout;
    }
}
