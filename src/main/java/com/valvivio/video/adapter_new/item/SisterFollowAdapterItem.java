/*
 * Shows a followed user's avatar and nickname with a "living" frame animation, and offers start
 * and pause to run it. onBindView keeps the animation ImageView, and onBindData puts a new
 * AnimationDrawable into it on each bind. start and pause act on the most recently bound drawable
 * and do nothing until a bind with content has happened.
 */
package com.valvivio.video.adapter_new.item;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.MultiContentEntity;
import com.valvivio.video.bean.MultiTypeContentEntity;

public class SisterFollowAdapterItem implements IAdapterViewItem<MultiTypeContentEntity> {

    private AnimationDrawable mAnimationDrawable;

    private ImageView mIvLivingAnim;

    public SisterFollowAdapterItem() {
    }

    @Override
    public void onBindView(CommonBaseRVHolder<MultiTypeContentEntity> holder) {
        mIvLivingAnim = (ImageView) holder.findViewById(R.id.iv_living_anim);
    }

    public void start(){
        // Null until onBindData has got past its content check at least once.
        if (mAnimationDrawable != null){
            mAnimationDrawable.start();
        }
    }

    public void pause(){
        if (mAnimationDrawable != null){
            mAnimationDrawable.stop();
        }
    }

    @Override
    public void onBindData(CommonBaseRVHolder<MultiTypeContentEntity> holder, MultiTypeContentEntity object, int position) {
        MultiContentEntity multiContentEntity = object.getContent();
        // Without content the row is left as it was, including the previous animation drawable.
        if (multiContentEntity == null){
            return;
        }
        holder.loadImage(R.id.iv_user_head, multiContentEntity.getLogourl());
        holder.setText(R.id.tv_user_nickname, multiContentEntity.getNickname());
        // The cast requires this drawable resource to be a frame animation. A new drawable is made
        // on each bind and is not started here, so the caller must call start.
        mAnimationDrawable = (AnimationDrawable) ContextCompat.getDrawable(holder.getContext(), R.drawable.anim_sister_living);
        mIvLivingAnim.setImageDrawable(mAnimationDrawable);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_sister_follow_list;
    }
}
