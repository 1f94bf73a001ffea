/*
 * Lists the country_code_list string array as rows and, on a tap, saves the choice to Preferences
 * and returns its code. Each array entry is a "name|code" pair split at the same pipe both for
 * display and on selection.
 */
package com.valvivio.video.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.db.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the phone number's country. The choice is saved as countryName and countryCode ("+86")
 * and returned as national_code.
 */
public class CountryCodeListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code_list);
        setWhiteBarColor();
        ((TextView) findViewById(R.id.common_custom_title_tv)).setText(R.string.country_code_title);
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());

        // Every entry must contain a pipe, since parts[1] is read without a length check;
        // "China|+86" becomes the row "China  +86".
        final String[] countries = getResources().getStringArray(R.array.country_code_list);
        List<String> rows = new ArrayList<>();
        for (String country : countries) {
            // The pipe is escaped because String.split takes a regular expression, in which a bare
            // pipe would split between every character.
            String[] parts = country.split("\\|");
            rows.add(parts[0] + "  " + parts[1]);
        }
        ListView listView = findViewById(R.id.country_code_lv);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String[] parts = countries[position].split("\\|");
            // Saved before returning, so the choice persists even if the caller ignores the
            // result.
            Preferences.getInstance(getApplicationContext()).putString(Preferences.KEY_COUNTRY_NAME, parts[0]);
            Preferences.getInstance(getApplicationContext()).putString(Preferences.KEY_COUNTRY_CODE, parts[1]);
            setResult(RESULT_OK, new Intent().putExtra("national_code", parts[1]));
            finish();
        });
    }
}
