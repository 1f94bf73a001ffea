/*
 * Shows the allowed viewing-limit types as a single-choice list with the current type checked, and
 * returns the chosen type. Types that need more detail open a second screen for a result, and
 * onActivityResult forwards that screen's data with the type added; every other type returns at
 * once. mSelectedType carries the choice across that round trip.
 */
package com.valvivio.video.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.activity.PermissionFriendsActivity;
import com.valvivio.video.activity.SetLivePayActivity;
import com.valvivio.video.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks who may watch a broadcast, among the types in extra_video_limit_types_id. Paid (7) asks
 * for the price in SetLivePayActivity and the friend lists (4, 5) ask for the friends in
 * PermissionFriendsActivity; the choice goes back as extra_video_limit_type with their extras.
 */
public class VideoLimitSetListActivity extends BaseActivity {

    /**
     * One request code serves both detail screens; mSelectedType, not the code, tells them apart.
     */
    private static final int REQUEST_CODE_DETAIL = 1;

    private final List<Integer> mTypes = new ArrayList<>();
    /**
     * Set before any detail screen opens so onActivityResult can add it to the returned data.
     */
    private int mSelectedType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code_list);
        setWhiteBarColor();
        ((TextView) findViewById(R.id.common_custom_title_tv)).setText(R.string.video_limit_title);
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());

        int currentType = getIntent().getIntExtra("extra_video_limit_type", 0);
        // A missing list leaves mTypes empty, so nothing can be picked.
        ArrayList<Integer> types = getIntent().getIntegerArrayListExtra("extra_video_limit_types_id");
        if (types != null) {
            mTypes.addAll(types);
        }
        String[] names = getResources().getStringArray(R.array.video_limit_type_names);
        List<String> rows = new ArrayList<>();
        for (int type : mTypes) {
            // The type is used as an index into the names array; a type outside it shows as its
            // number, e.g. type 9 with 8 names shows "9".
            rows.add(type >= 0 && type < names.length ? names[type] : String.valueOf(type));
        }
        ListView listView = findViewById(R.id.country_code_lv);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, rows));
        // Types not in the list, including the default 0 when absent, leave no row checked.
        int currentIndex = mTypes.indexOf(currentType);
        if (currentIndex >= 0) {
            listView.setItemChecked(currentIndex, true);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> select(mTypes.get(position)));
    }

    private void select(int type) {
        mSelectedType = type;
        if (type == 7) {
            startActivityForResult(new Intent(this, SetLivePayActivity.class), REQUEST_CODE_DETAIL);
        } else if (type == 4 || type == 5) {
            Intent intent = new Intent(this, PermissionFriendsActivity.class);
            intent.putExtra("extra_video_limit_type", type);
            // The current allow list is passed through so the friend picker can start from it.
            intent.putExtra("extra_video_limit_allow_list", getIntent().getStringExtra("extra_video_limit_allow_list"));
            startActivityForResult(intent, REQUEST_CODE_DETAIL);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("extra_video_limit_type", type));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty detail result leaves this screen open so another type can be
        // picked.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == RESULT_OK && data != null) {
            // The detail screen's own extras are returned unchanged, with the type added under the
            // same key the caller reads.
            data.putExtra("extra_video_limit_type", mSelectedType);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
