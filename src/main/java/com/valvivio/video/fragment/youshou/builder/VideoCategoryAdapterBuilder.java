/*
 * Creates a category adapter in show mode over the given topics. Its click handler starts the
 * category video list with the tapped topic's id and title and the caller's type.
 */
package com.valvivio.video.fragment.youshou.builder;

import android.content.Context;
import android.content.Intent;

import com.valvivio.video.activity.version_new.CategoryVideoListActivity;
import com.valvivio.video.adapter.VideoCategoryAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.talteren.network.response.TopicEntity;

import java.util.List;

/** Builds the category strip's adapter; a tap opens that category's video list. */
public class VideoCategoryAdapterBuilder {

    /**
     * Every list opened from this adapter gets the same type value under extra_topic_live,
     * whichever topic is tapped.
     */
    public static VideoCategoryAdapter buildVideoCategoryAdapter(final Context context, List<TopicEntity> topics, final int type) {
        VideoCategoryAdapter adapter = new VideoCategoryAdapter(context, VideoCategoryAdapter.TYPE_CATEGORY_SHOW, -10000L);
        adapter.setList(topics);
        // The listener captures context and type, so the adapter keeps that context reachable for
        // as long as the adapter lives.
        adapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<TopicEntity>() {
            @Override
            public void onItemClick(com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder holder, TopicEntity data, int position) {
                Intent intent = new Intent(context, CategoryVideoListActivity.class);
                intent.putExtra("extra_topic_id", data.getId());
                intent.putExtra("extra_topic_live", type);
                intent.putExtra("extra_topic_title", data.getTitle());
                // NEW_TASK lets the start succeed when context is not an activity, such as an
                // application context; without the flag such a start throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return adapter;
    }
}
