/*
 * Flattens the provinces in the cities2.json asset into one list of city names, shows it, and
 * returns the tapped name as the activity result. onCreate calls readCities once and both the
 * adapter and the click listener use that same list, so a tapped position always indexes the right
 * name.
 */
package com.valvivio.video.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a city from the same cities2.json asset that LocationActivity reads; the city goes back as
 * extra_key_select_city.
 */
public class CitySelectListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code_list);
        setWhiteBarColor();
        ((TextView) findViewById(R.id.common_custom_title_tv)).setText(R.string.city_select_title);
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());

        // Final so the click listener can capture it; position from the adapter is an index into
        // this list.
        final List<String> cities = readCities();
        ListView listView = findViewById(R.id.country_code_lv);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("extra_key_select_city", cities.get(position)));
            finish();
        });
    }

    /**
     * Reads the whole asset into one string, expects a JSON array of objects that each hold a
     * "cities" string array, and appends them in file order. On an IOException or JSONException it
     * only prints the stack trace and returns what was collected so far, so a missing asset gives
     * an empty list and a broken entry gives a partial one.
     */
    private List<String> readCities() {
        List<String> cities = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // try-with-resources closes the reader, and with it the asset stream, even when parsing
        // fails.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(getAssets().open("cities2.json")))) {
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            JSONArray provinces = new JSONArray(sb.toString());
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                JSONArray provinceCities = province.getJSONArray("cities");
                for (int j = 0; j < provinceCities.length(); j++) {
                    cities.add(provinceCities.getString(j));
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return cities;
    }
}
