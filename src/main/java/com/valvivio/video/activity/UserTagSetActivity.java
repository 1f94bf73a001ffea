/*
 * Lets the user pick at most five interest tags from a server-supplied list shown in a
 * KeywordsFlow, and returns their names and ids as comma-separated strings. initView parses an
 * optional preselection, passed in under the same extra keys, before loadData fetches the tags. On
 * success the full name and id lists are refilled and refreshTags feeds them to the flow with a
 * click listener that updates two parallel selection lists. Both the menu item and the
 * add_option_tv button return the result the same way.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;
import com.talteren.network.bean.TagEntity;
import com.valvivio.video.bean.TagEntityArray;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view.KeywordsFlow;

import java.util.ArrayList;
import java.util.List;

public class UserTagSetActivity extends BaseActivity {
    /**
     * These keys serve both as the input preselection and as the result extras.
     */
    public static final String EXTRA_KEY_USER_TAG_NAMES = "extra_user_tag_list_name";
    public static final String EXTRA_KEY_USER_TAG_IDS = "extra_user_tag_list_id";
    private KeywordsFlow keywordsFlow;
    /**
     * Ids are kept as strings, matched by index with tagListNameAll.
     */
    private List<String> tagListIdAll = new ArrayList<>();
    /**
     * The selected names and ids are parallel lists: the same position holds the same tag.
     */
    private List<String> mClickTagListName = new ArrayList<>();
    private List<String> mClickTagListId = new ArrayList<>();
    private List<String> tagListNameAll = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_tag);

        initView();
        loadData();
    }

    /**
     * The current selected ids are passed as the third argument alongside the full name and id
     * lists.
     */
    private static void feedKeywordsFlow(KeywordsFlow keywordsFlow, List tagListName, List tagListId, List tagListInit) {
        keywordsFlow.feedKeyword(tagListName, tagListId, tagListInit);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete, menu);
        menu.findItem(R.id.menu_complete).setTitle(R.string.complete);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_complete) {
            // The launching intent is reused as the result data, so its other extras go back to
            // the caller too.
            Intent intent = getIntent();
            // List.toString gives "[Rock Music, Art]". Stripping the brackets and all whitespace
            // turns it into "RockMusic,Art", and an empty list gives "".
            String listName = mClickTagListName.toString().replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s*", "");
            String listID = mClickTagListId.toString().replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s*", "");
            intent.putExtra(EXTRA_KEY_USER_TAG_NAMES, listName);
            intent.putExtra(EXTRA_KEY_USER_TAG_IDS, listID);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void loadData() {
        ApiHelper.getInstance(this).getUserTagList(new MyRequestCallBack<TagEntityArray>() {

            @Override
            public void onSuccess(TagEntityArray result) {
                if (result != null) {
                    List<TagEntity> tagEntityList = result.getTags();
                    // Clearing first keeps repeated loads from duplicating tags.
                    tagListNameAll.clear();
                    tagListIdAll.clear();
                    for (int i = 0; i < tagEntityList.size(); i++) {
                        String tagName = tagEntityList.get(i).getTagname();
                        int tagId = tagEntityList.get(i).getTagid();
                        tagListNameAll.add(tagName);
                        // Stored as a string so it can be compared with the string built from the
                        // clicked view's id.
                        tagListIdAll.add(tagId + "");
                    }
                    // The flow is filled only after the data arrives, and only when the result is
                    // non-null.
                    refreshTags();
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
            }

            @Override
            public void onFailure(String msg) {
                RequestUtil.handleRequestFailed(msg);
            }
        });
    }

    private void refreshTags() {
        keywordsFlow.setDuration(800l);
        keywordsFlow.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace is stripped so the names match the whitespace-free preselection and
                // result strings.
                String name = ((TextView) v).getText().toString().replaceAll("\\s*", "");
                String id = (v.getId() + "").replaceAll("\\s*", "");
                // The cast assumes each tag view's background is a GradientDrawable.
                GradientDrawable drawable = (GradientDrawable) v.getBackground();
                if (mClickTagListId.contains(id)) {
                    // 如果已经选了，就撤销颜色
                    drawable.clearColorFilter();
                    mClickTagListName.remove(name);
                    mClickTagListId.remove(id);
                } else {
                    // With five tags already selected, a sixth click only shows a message and
                    // changes nothing.
                    if (mClickTagListName.size() >= 5) {
                        SingleToast.show(UserTagSetActivity.this, getString(R.string.msg_user_set_tag));
                        return;
                    }
                    drawable.setColorFilter(getResources().getColor(R.color.action_bar_title_indicator_selected), PorterDuff.Mode.MULTIPLY);
                    // A sole placeholder entry ("" as name or "0" as id) is cleared before the
                    // first real tag is added. For example, preselected ids "0" with names "x" are
                    // dropped on the first click.
                    if ((mClickTagListName.size() == 1 && mClickTagListName.get(0).equals(""))
                            || (mClickTagListId.size() == 1 && mClickTagListId.get(0).equals("0"))) {
                        mClickTagListId.clear();
                        mClickTagListName.clear();
                    }
                    mClickTagListName.add(name);
                    mClickTagListId.add(id);
                }
            }
        });
        // Each call re-registers the listener and refeeds the flow; clicking interest_ll triggers
        // it again.
        feedKeywordsFlow(keywordsFlow, tagListNameAll, tagListIdAll, mClickTagListId);
        keywordsFlow.go2Show(1);
    }


    private void initView() {
        // Closing this way sets no result.
        findViewById(R.id.close_iv).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.common_custom_title_tv)).setText(R.string.interest);
        ((TextView) findViewById(R.id.add_option_tv)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.add_option_tv)).setText("确定");
        ((TextView) findViewById(R.id.add_option_tv)).setOnClickListener(view -> {
            Intent intent = getIntent();
            String listName = mClickTagListName.toString().replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s*", "");
            String listID = mClickTagListId.toString().replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s*", "");
            intent.putExtra(EXTRA_KEY_USER_TAG_NAMES, listName);
            intent.putExtra(EXTRA_KEY_USER_TAG_IDS, listID);
            setResult(RESULT_OK, intent);
            finish();
        });

        keywordsFlow = (KeywordsFlow) findViewById(R.id.key_words_flow);
        findViewById(R.id.interest_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshTags();
            }
        });

        // Whitespace is removed before splitting, so "3, 7" becomes "3,7".
        String initIds = getIntent().getStringExtra(EXTRA_KEY_USER_TAG_IDS);
        if (!TextUtils.isEmpty(initIds))
            initIds = initIds.replaceAll("\\s*", "");
        String initNames = getIntent().getStringExtra(EXTRA_KEY_USER_TAG_NAMES);
        if (!TextUtils.isEmpty(initNames))
            initNames = initNames.replaceAll("\\s*", "");
        if (!TextUtils.isEmpty(initIds) && !TextUtils.isEmpty(initNames)) {
            // The i-th id is paired with the i-th name: "3,7" and "Art,Film" give ids [3, 7] and
            // names [Art, Film].
            for (int i = 0; i < initIds.split(",").length; i++) {
                mClickTagListId.add(initIds.split(",")[i]);
                mClickTagListName.add(initNames.split(",")[i]);
            }
        }
    }
}
