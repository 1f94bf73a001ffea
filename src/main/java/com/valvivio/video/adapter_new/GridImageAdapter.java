/*
 * Backs a grid for picking images or videos to publish, in which the selected media are followed
 * by an add tile while fewer than selectMax are chosen. Tapping the add tile calls the add
 * listener. Tapping a media tile's delete view opens a shared confirmation dialog; confirming
 * removes that item and, if the list becomes empty, calls the empty listener. Callers supply the
 * list through setList and must notify the adapter themselves, because setList does not.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.bean.LocalMedia;
import com.valvivio.video.dialog.DeleteImageDialog;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *图片选择Adapter*/
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;
    onNotPicClickListener mOnNotPicClickListener;
    /**
     * The default cap is nine items, and the add tile disappears once the list reaches the cap.
     */
    private int selectMax = 9;
    /**
     * These media type codes are compared with LocalMedia.getMediaType, and only SELECT_VIDEO
     * changes behavior here.
     */
    private static int SELECT_IMAGE = 1;//图片
    private static int SELECT_VIDEO = 2;//视频
    /**
     * Created lazily on the first delete tap and then reused; its confirm listener is replaced on
     * each tap.
     */
    private DeleteImageDialog mDeleteImageDialog;

    //点击添加图片跳转
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface onNotPicClickListener {
        void onEnptyPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener,onNotPicClickListener mOnNotPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.mOnNotPicClickListener = mOnNotPicClickListener;
    }

    List<LocalMedia> list = new ArrayList<>();

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        getItemCount();
    }

    @Override
    public int getItemCount() {
        // For example, 3 items with a cap of 9 give 4 positions, the last being the add tile. With
        // 9 items there are 9 positions and no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_publish_image_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        View llDel;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.iv_image);
            llDel = view.findViewById(R.id.iv_delete);
        }
    }


    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    /**
     * Only the position just past the last media item is the add tile, and that position exists
     * only below the cap.
     */
    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        //未达到最大数量时，末尾显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The add tile calls the add listener directly, so one must be passed to the
            // constructor before the tile is tapped. Its delete view is made invisible but still
            // takes up layout space.
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(viewHolder.mImg, 7, R.drawable.ic_add_img);
            viewHolder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            viewHolder.llDel.setVisibility(View.INVISIBLE);
        } else {
            LocalMedia localMedia = list.get(position);
            int mediaType = localMedia.getMediaType();
            viewHolder.llDel.setVisibility(View.VISIBLE);
            viewHolder.llDel.setOnClickListener(view -> {
                // The position is read at click time rather than taken from the bind, since
                // earlier deletions may have shifted this row.
                final int adapterPosition = viewHolder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    if (mDeleteImageDialog == null) {
                        mDeleteImageDialog = new DeleteImageDialog(context);
                    }
                    mDeleteImageDialog.setmConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the item at the position captured at tap time, then redraws
                            // all rows so the add tile comes back once the list is below the cap.
                            list.remove(adapterPosition);
                            notifyDataSetChanged();

                            if (list.size() == 0 && mOnNotPicClickListener != null) {
                                mOnNotPicClickListener.onEnptyPicClick();
                            }
                        }
                    });

                    // The dialog title names a video or an image depending on the tapped item's
                    // type.
                    if (mediaType == SELECT_VIDEO) {
                        mDeleteImageDialog.setTitle(R.string.delete_select_video);
                    } else {
                        mDeleteImageDialog.setTitle(R.string.delete_image);
                    }
                    mDeleteImageDialog.show();
                }
            });
            String path = localMedia.getPath();
            // Videos show their preview frame, and images load from their local path.
            if (mediaType == SELECT_VIDEO) {
                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(viewHolder.mImg, 7, localMedia.getVideoPhoto());
            } else {
                UserUtil.loadUserPhoto(viewHolder.itemView.getContext(), path, viewHolder.mImg, R.color.color_9);
            }

            // Attached only if an item listener is set when the row binds; the position is read at
            // click time.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(v -> {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }
    }


    /**
     * True only when the position equals the list size, that is, one past the last media item.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        return position == size;
    }

    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
