/*
 * Shows a feed that mixes several entity classes (multi-content entries, cooperation entries, live
 * notices, videos and one-to-one entries) through one adapter. getItemViewType picks a key from
 * the element's class and fields, and getItemView builds the item for that key. Click listeners
 * and the attention callback are copied into items only as they are created, so the setters must
 * be called before rows are built. The one-to-one header also reads its attention list from the
 * second element of the data list.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import com.qzsoup.R;
import com.valvivio.video.adapter.RecommendAttentionAdapter;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.CooperationAdapterItem;
import com.valvivio.video.adapter.item.HeaderFieldVideoAdapterItem;
import com.valvivio.video.adapter.item.HeaderOneToOneAdapterItem;
import com.valvivio.video.adapter.item.HeaderSubTitleBarAdapterItem;
import com.valvivio.video.adapter.item.LiveNoticeAdapterItem;
import com.valvivio.video.adapter.item.VideoCommonAdapterItem;
import com.valvivio.video.adapter.item.VideoConcernAdapterItem;
import com.valvivio.video.adapter.item.VideoEnableChangeHeightAdapterItem;
import com.valvivio.video.adapter.item.VideoHeaderAdapterItem;
import com.valvivio.video.bean.CooperationEntity;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.MultiContentEntity;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.inter.AttentionGetInfo;
import com.valvivio.video.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeRvcAdapter extends CommonRcvAdapter {

    private Context mContext;
    /**
     * Keys are boxed Integers compared with == in getItemView, so only these exact constants
     * match.
     */
    private static final Object ITEM_TYPE_HEADER = 1;//合播头像列表
    private static final Object ITEM_TYPE_LIVING = 2;//正在直播
    private static final Object ITEM_TYPE_NOTICE = 3;//预告
    private static final Object ITEM_TYPE_PLAYBACK = 4;//回放
    private static final Object ITEM_TYPE_CONCERN_PLAYBACK = 5;//新的关注回放样式
    private static final Object ITEM_TYPE_PINNED_TITLE_BAR = 6;//固定标题栏
    private static final Object ITEM_TYPE_HEADER_GIRL = 7;//头部，妹子，带转圈跳转页面
    private static final Object ITEM_TYPE_HEADER_COMMON_ITEM = 9;//头部，普通的补充
    private static final Object ONE_TO_ONE_TYPE_HEADER = 10;//一对一头部
    private AttentionGetInfo attentionGetInfo;
    private List<UserEntity> mUsers;

    private VideoConcernAdapterItem.OnItemViewClickListener mConcernItemClickListener;
    private RecommendAttentionAdapter.RecommendLogoClickListener logoClickListener;
    private HeaderOneToOneAdapterItem.OnClick onClickListener;
    /**
     * Same list reference as the one passed to super; the one-to-one header reads index 1 from it
     * when it is built.
     */
    private List data;

    public MultiTypeRvcAdapter(Context context, List data, List<UserEntity> users) {
        super(data);
        mContext = context;
        this.mUsers = users;
        this.data = data;
    }

    public void setConcernItemClickListener(VideoConcernAdapterItem.OnItemViewClickListener listener) {
        mConcernItemClickListener = listener;
    }

    @Override
    public Object getItemViewType(Object item) {
        // A pinned value of 140 outranks the living flag, so a pinned entry becomes a title bar
        // even if it is live.
        if (item instanceof MultiContentEntity) {
            MultiContentEntity videoEntity = (MultiContentEntity) item;
            if (videoEntity.getPinned() == 140)
                return ITEM_TYPE_PINNED_TITLE_BAR;
            return videoEntity.getLiving() == MultiContentEntity.IS_LIVING ? ITEM_TYPE_HEADER_GIRL : ITEM_TYPE_CONCERN_PLAYBACK;
        } else if (item instanceof CooperationEntity) {
            return ITEM_TYPE_HEADER;
        } else if (item instanceof LiveNoticeEntity) {
            return ITEM_TYPE_NOTICE;
        } else if (item instanceof VideoEntity) {
            // A live VideoEntity becomes a header-style living row; any other VideoEntity becomes
            // a playback row.
            return ((VideoEntity) item).getLiving() == VideoEntity.IS_LIVING ? ITEM_TYPE_LIVING : ITEM_TYPE_PLAYBACK;
        } else if (item instanceof OneToOneEntity && item != null) {
            OneToOneEntity entity = (OneToOneEntity) item;
            // A type of 1 gives the spacer row and TYPE_HEADER gives the one-to-one header; any
            // other type falls through to the playback default.
            if (entity.getType() == 1) {
                return ITEM_TYPE_HEADER_COMMON_ITEM;
            } else if (entity.getType() == OneToOneEntity.TYPE_HEADER) {
                return ONE_TO_ONE_TYPE_HEADER;
            }
        }
        // Reached for a null element, for an element of any class not tested above, and for a
        // OneToOneEntity of another type.
        return ITEM_TYPE_PLAYBACK;
    }

    @Override
    public AdapterItem getItemView(Object type) {
        // Logs every key that requests a new item view.
        Logger.e("MultiTypeRvcAdapter",""+type);
        if (type == ITEM_TYPE_HEADER) {
            return new CooperationAdapterItem(mContext, CooperationAdapterItem.TYPE_HEADER);
        } else if (type == ITEM_TYPE_LIVING) {
            return new VideoHeaderAdapterItem(mContext);
        } else if (type == ITEM_TYPE_NOTICE) {
            return new LiveNoticeAdapterItem(mContext);
        } else if (type == ITEM_TYPE_PLAYBACK) {
            return new VideoCommonAdapterItem(mContext);
        } else if (type == ITEM_TYPE_CONCERN_PLAYBACK) {
            VideoConcernAdapterItem videoConcernAdapterItem = new VideoConcernAdapterItem(mContext);
            // The click listener is taken from the field at this moment, so it must be set before
            // concern rows are created.
            videoConcernAdapterItem.setOnItemViewClickListener(mConcernItemClickListener);
            return videoConcernAdapterItem;
        } else if (type == ITEM_TYPE_PINNED_TITLE_BAR) {
            return new HeaderSubTitleBarAdapterItem();
        } else if (type == ITEM_TYPE_HEADER_GIRL) {
            return new HeaderFieldVideoAdapterItem(mContext);
        } else if (type == ITEM_TYPE_HEADER_COMMON_ITEM) {
            // This spacer takes its height from the divider_height dimension.
            return new VideoEnableChangeHeightAdapterItem(mContext.getResources().getDimensionPixelSize(R.dimen.divider_height));
        } else if (type == ONE_TO_ONE_TYPE_HEADER) {
            // Starts empty so the header still builds when the list has fewer than two elements;
            // for example, a list holding only the header gets an empty attention list.
            List mAttentionList = new ArrayList<>();
            if (data.size() > 1)
                mAttentionList = ((OneToOneEntity) data.get(1)).getAttentionList();
            HeaderOneToOneAdapterItem headerOneToOneAdapterItem = new HeaderOneToOneAdapterItem(mContext, mAttentionList);
            headerOneToOneAdapterItem.setOnClickListener(onClickListener);
            headerOneToOneAdapterItem.setAttentionInfoClick(attentionGetInfo);
            headerOneToOneAdapterItem.setLogoClickListener(logoClickListener);
            return headerOneToOneAdapterItem;
        }
        // Any key not matched above gets a plain playback item.
        return new VideoCommonAdapterItem(mContext);
    }

    public void setLogoClickListener(RecommendAttentionAdapter.RecommendLogoClickListener logoClickListener) {
        this.logoClickListener = logoClickListener;
    }

    public void setAttentionInfoClick(AttentionGetInfo attentionGetInfo) {
        this.attentionGetInfo = attentionGetInfo;
    }

    public void setOnClickListener(HeaderOneToOneAdapterItem.OnClick onClickListener) {
        this.onClickListener = onClickListener;
    }
}
