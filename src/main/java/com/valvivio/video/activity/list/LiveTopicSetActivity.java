/*
 * Shows a grid of topic titles passed in by the caller and returns the position of the tapped one.
 * Titles come from either a String array extra or an ArrayList extra. The click listener saves the
 * chosen title in Preferences and finishes with its position as the result.
 */
package com.valvivio.video.activity.list;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.qzsoup.R;
import com.valvivio.video.adapter.LiveTopicSetAdapter;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.db.Preferences;

import java.util.ArrayList;

public class LiveTopicSetActivity extends BaseActivity {

    private GridView mLiveTopicGv;

    public static final String EXTRA_KEY_TOPIC_TITLES = "extra_key_classify_titles";
    public static final String EXTRA_KEY_TOPIC_TITLES_LIST = "extra_key_classify_titles_list";

    public static final String EXTRA_KEY_SELECTED_TOPIC_INDEX = "extra_key_selected_topic_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.live_topic));
        // The status bar and the action bar use the same R.color.volite color.
        setStatusBarColor(R.color.volite);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.volite, null)));
        }

        setContentView(R.layout.activity_live_topic_set);
        mLiveTopicGv = findViewById(R.id.live_topic_gv);

        // With neither extra present, the grid stays empty and has no click listener.
        String[] topicTitles = getIntent().getStringArrayExtra(EXTRA_KEY_TOPIC_TITLES);
        if (topicTitles != null && topicTitles.length > 0) {
            updateTopicGridView(topicTitles);
        }
        // If both extras are present, the list extra is applied second, so its adapter and
        // listener replace those built from the array extra.
        ArrayList<String> topicTitlesList = getIntent().getStringArrayListExtra(EXTRA_KEY_TOPIC_TITLES_LIST);
        if (topicTitlesList != null && topicTitlesList.size() > 0) {
            // Copied into an array so both extras go through updateTopicGridView.
            String[] listTitles = new String[topicTitlesList.size()];
            for (int i = 0; i < topicTitlesList.size(); ++i) {
                listTitles[i] = topicTitlesList.get(i);
            }
            updateTopicGridView(listTitles);

        }
    }

    private void updateTopicGridView(String[] topicTitles) {
        LiveTopicSetAdapter adapter = new LiveTopicSetAdapter(this, topicTitles);
        mLiveTopicGv.setAdapter(adapter);
        // Item positions index into topicTitles, the array the adapter shows, so the returned
        // index matches what was shown.
        mLiveTopicGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedTopicStr = topicTitles[position];
                // The chosen title is also stored under key_live_pre_last_setting_topic_title,
                // separately from the index returned to the caller.
                Preferences.getInstance(LiveTopicSetActivity.this)
                        .putString("key_live_pre_last_setting_topic_title", selectedTopicStr);

                Intent data = new Intent();
                data.putExtra(EXTRA_KEY_SELECTED_TOPIC_INDEX, position);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
