/*
 * Lets the user pick a province and then one of its cities, or a separate not-known option, and
 * returns the choice to the caller as a string extra. initData reads a JSON asset on a pool thread
 * and builds province Beans, each holding its city Beans. It sorts both levels by the getSelling
 * value from CharacterParser, then posts INIT_SUCC to the main-thread handler, which builds the
 * adapters and shows the province list. Selection state lives in pIndex, cIndex and
 * mNotKnownConfirmed, and the list click handlers, the not-known toggle and clearCitySelected keep
 * it in step with the radio buttons, list visibility and save button look. saveAndExit reads that
 * state to build the result.
 */
package com.valvivio.video.activity.list;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.utils.CharacterParser;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.thread.ThreadPoolManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which saveAndExit returns either the not-known string or "province
     * city".
     */
    public static final String EXTRA_SELECT_LOCATION = "extra_select_location";
    View mBackView;
    ViewGroup mNotKnownLayout;
    RadioButton mSelectProvinceRB, mSelectCityRB;
    RadioGroup mSelectGroup;
    View mSaveView;
    ImageView mNotKnownConfirmIV;
    TextView mNotKnownTV;
    ListView cListView;
    ListView pListView;
    MyAdapter mProvinceAdapter;
    MyAdapter mCityAdapter;
    /**
     * Bound to the main looper so the loader thread in initData can hand its outcome to UI code
     * without touching views itself.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_FAIL:
                    SingleToast.show(LocationActivity.this, "初始化失败，请重新启动");
                    break;
                // Order matters: the adapters must exist before showProvinceData calls setAdapter,
                // and checking the province button first lets the group listener apply the initial
                // colours.
                case INIT_SUCC:
                    prepareAdapter();
                    mSelectProvinceRB.setChecked(true);
                    showProvinceData();
                    break;
            }
        }
    };
    /**
     * Sorted provinces, each carrying its own sorted city list; filled on the pool thread and read
     * by UI code after INIT_SUCC.
     */
    List<Bean> data;
    JSONArray source;
    private View mStatusView;
    private CharacterParser mCharacterParser = CharacterParser.getInstance();

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private LetterComparator mComparator = new LetterComparator();
    static final int INIT_SUCC = 1;
    static final int INIT_FAIL = 2;
    /**
     * Positions in the sorted data list and in the chosen province's city list, with -1 meaning
     * nothing chosen; every place that resets pIndex also resets cIndex, so a city index never
     * refers to another province's list.
     */
    int pIndex = -1;
    int cIndex = -1;
    /**
     * True while not-known is chosen; turning it on clears any province or city, and tapping any
     * list row turns it off again.
     */
    boolean mNotKnownConfirmed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setFullLightStatusBar();
        mStatusView = findViewById(R.id.status_view);
        setStatusHeight(mStatusView);
        // initView has to run before initData, because the INIT_SUCC path uses the list views and
        // radio buttons looked up there.
        initView();
        initData();
    }

    void initView() {
        pListView = findViewById(R.id.lv_show_location_province);
        cListView = findViewById(R.id.lv_show_location_city);
        mBackView = findViewById(R.id.iv_location_back);
        mSaveView = findViewById(R.id.btn_location_save);
        mNotKnownConfirmIV = findViewById(R.id.iv_location_not_known);
        mNotKnownTV = findViewById(R.id.tv_location_not_known);
        mNotKnownLayout = findViewById(R.id.layout_location_not_known);
        mSelectGroup = findViewById(R.id.rg_location);
        mSelectProvinceRB = findViewById(R.id.rb_location_province);
        mSelectCityRB = findViewById(R.id.rb_location_city);
        mBackView.setOnClickListener(this);
        mSaveView.setOnClickListener(this);
        mNotKnownLayout.setOnClickListener(this);
        mSelectProvinceRB.setOnClickListener(this);
        mSelectCityRB.setOnClickListener(this);
        pListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a province while not-known is active drops that choice first;
                // selectNotKnown then sees the flag already false and restores the unselected row
                // look.
                if (mNotKnownConfirmed) {//如果点击了不知道按钮
                    mNotKnownConfirmed = false;
                    selectNotKnown();
                }
                mProvinceAdapter.setCurrentItem(position);
                mProvinceAdapter.notifyDataSetChanged();
                // Checking the city button moves to the city step, and the group listener colours
                // it only if no city is chosen yet.
                mSelectProvinceRB.setChecked(false);
                mSelectCityRB.setChecked(true);
                // Only a different province resets the city choice. Example: with pIndex 3,
                // tapping row 3 just switches lists and keeps the highlighted city; tapping row 5
                // sets cIndex to -1, restores the city prompt text and greys the save button.
                if (pIndex != position) {//第一次选择省份或者重新选择省份
                    mCityAdapter.setCurrentItem(-1);
                    pIndex = position;
                    cIndex = -1;
                    mSelectProvinceRB.setText(data.get(pIndex).getName());
                    mSelectProvinceRB.setTextColor(getResources().getColor(R.color.colorLocationChecked));
                    mSelectCityRB.setText(getResources().getString(R.string.select_location_city));
                    mSelectCityRB.setTextColor(getResources().getColor(R.color.colorLocationUnchecked));
                    //不一样的省份，把保存按钮置灰
                    enableSaveBtn(false);
                }
                // Replaces the city adapter's list with data.get(pIndex)'s cities and hides the
                // province list.
                showCityData();
            }
        });
        cListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mNotKnownConfirmed) {//如果点击了不知道按钮
                    mNotKnownConfirmed = false;
                    selectNotKnown();
                }
                // A city tap completes the province-plus-city pair, so the save button gets the
                // enabled look here; saveAndExit still checks the indices itself.
                enableSaveBtn(true);
                cIndex = position;
                mCityAdapter.setCurrentItem(position);
                mCityAdapter.notifyDataSetChanged();
                // Updates the city button label only when both indices point at existing entries,
                // so an out-of-range state leaves the label unchanged.
                if (pIndex >= 0 && cIndex >= 0 && pIndex < data.size() && data.get(pIndex).getCityList() != null && cIndex < data.get(pIndex).getCityList().size()) {
                    mSelectCityRB.setText(data.get(pIndex).getCityList().get(cIndex).getName());
                }
                mSelectCityRB.setTextColor(getResources().getColor(R.color.colorLocationChecked));
            }
        });
        mSelectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only colours change here, and only for a level with nothing chosen yet, so a
                // chosen province or city keeps the colour set by its click handler.
                if (checkedId == mSelectProvinceRB.getId()) {
                    if (-1 == pIndex) {//第一次默认选择
                        mSelectProvinceRB.setTextColor(getResources().getColor(R.color.color_btn_province_city_selected));
                    }
                    if (-1 == cIndex) {//第一次默认选择
                        mSelectCityRB.setTextColor(getResources().getColor(R.color.color_btn_province_city_unselected));
                    }
                } else {
                    // With no province chosen, the city button gets no highlight colour.
                    if (pIndex == -1) {
                        return;
                    }
                    if (cIndex == -1) {//如果之前选择过，则不要恢复他的选择
                        mSelectCityRB.setTextColor(getResources().getColor(R.color.color_btn_province_city_selected));
                    }
                }
            }
        });
    }

    private void initData() {
        // Asset reading and JSON parsing run off the main thread; the outcome reaches the UI only
        // through handler messages.
        ThreadPoolManager.get().execute(() -> {
            data = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            AssetManager assets = getAssets();
            // Line breaks are dropped while joining, which JSON tolerates because they are only
            // whitespace between tokens.
            try (BufferedReader br = new BufferedReader(new InputStreamReader(assets.open("cities2.json")))) {
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException ex) {
                handler.sendEmptyMessage(INIT_FAIL);
                ex.printStackTrace();
            }
            // Expects an array of objects, each with a "name" string and a "cities" array; a
            // missing key makes getString or getJSONArray throw JSONException, which ends in
            // INIT_FAIL.
            try {
                source = new JSONArray(sb.toString());
                List<Bean> cityList = new ArrayList<>();
                for (int i = 0; i < source.length(); i++) {
                    JSONObject province = source.getJSONObject(i);
                    // The code is stored as -1 because no code is read from the asset.
                    Bean pb = new Bean(province.getString("name"), -1, Bean.TYPE_PROVINCE);
                    JSONArray cities = province.getJSONArray("cities");
                    for (int j = 0; j < cities.length(); j++) {
                        String cityName = (String) cities.get(j);
                        Bean cb = new Bean(cityName, -1, Bean.TYPE_CITY);
                        cityList.add(cb);
                    }
                    // A new list is created after each province so every province owns its city
                    // list instead of all sharing one.
                    pb.setCityList(cityList);
                    cityList = new ArrayList<>();
                    data.add(pb);
                }
                // Provinces and then each city list are sorted in place; since the adapters show
                // these lists directly, pIndex and cIndex are positions in the sorted order.
                Collections.sort(data, mComparator);
                for (int i = 0; i < data.size(); i++) {
                    Collections.sort(data.get(i).getCityList(), mComparator);
                }
                handler.sendEmptyMessage(INIT_SUCC);
            } catch (JSONException e) {
                handler.sendEmptyMessage(INIT_FAIL);
            }
        });
    }

    /**
     * Needs at least one province; the city adapter starts on the first province's cities only
     * until showCityData repoints it.
     */
    void prepareAdapter() {
        mProvinceAdapter = new MyAdapter(data);
        mCityAdapter = new MyAdapter(data.get(0).getCityList());
    }

    void showProvinceData() {
        pListView.setAdapter(mProvinceAdapter);
        pListView.setVisibility(View.VISIBLE);
        cListView.setVisibility(View.GONE);
    }

    /**
     * Does nothing until a province is chosen, so tapping the city button first leaves the
     * province list showing.
     */
    void showCityData() {
        if (pIndex >= 0) {
            mCityAdapter.setList(data.get(pIndex).getCityList());
            cListView.setAdapter(mCityAdapter);
            pListView.setVisibility(View.GONE);
            cListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes only the background drawable; the button stays clickable and saveAndExit decides
     * whether saving is allowed.
     */
    void enableSaveBtn(boolean enable) {
        if (enable) {
            mSaveView.setBackground(getResources().getDrawable(R.drawable.shape_location_save_enable));
        } else {
            mSaveView.setBackground(getResources().getDrawable(R.drawable.shape_location_save_unable));
        }
    }

    /**
     * Applies the current mNotKnownConfirmed value, which callers set before calling; the on state
     * also wipes any province and city choice through clearCitySelected.
     */
    void selectNotKnown() {
        enableSaveBtn(mNotKnownConfirmed);
        if (mNotKnownConfirmed) {
            mNotKnownLayout.setBackgroundColor(getResources().getColor(R.color.color_item_location_selected));
            mNotKnownConfirmIV.setVisibility(View.VISIBLE);
            mNotKnownTV.setTextColor(getResources().getColor(R.color.colorLocationChecked));
            clearCitySelected();
        } else {
            mNotKnownLayout.setBackgroundColor(getResources().getColor(R.color.white));
            mNotKnownConfirmIV.setVisibility(View.INVISIBLE);
            mNotKnownTV.setTextColor(getResources().getColor(R.color.colorLocationUnchecked));
        }
    }

    /**
     * Returns selection state and the province/city UI to their starting look; the null check
     * covers a call made before INIT_SUCC has created the adapters.
     */
    void clearCitySelected() {
        pIndex = cIndex = -1;
        if (mProvinceAdapter != null && mCityAdapter != null) {
            mProvinceAdapter.setCurrentItem(pIndex);
            mProvinceAdapter.notifyDataSetChanged();
            mCityAdapter.setCurrentItem(cIndex);
            mCityAdapter.notifyDataSetChanged();
        }
        mSelectProvinceRB.setChecked(false);
        mSelectCityRB.setChecked(false);
        mSelectProvinceRB.setTextColor(getResources().getColor(R.color.color_btn_province_city_selected));
        mSelectCityRB.setTextColor(getResources().getColor(R.color.color_btn_province_city_unselected));
        mSelectProvinceRB.setText(getResources().getString(R.string.select_location_province));
        mSelectCityRB.setText(getResources().getString(R.string.select_location_city));
        pListView.setVisibility(View.VISIBLE);
        cListView.setVisibility(View.GONE);
    }

    void saveAndExit() {
        String selectInfo;
        // A result is returned only for not-known or a complete pair. Example: province "A" with
        // city "B" yields "A B", while a province alone shows a toast and stays open.
        if (mNotKnownConfirmed || (pIndex > -1 && cIndex > -1)) {//已选择不知道，或已选择省份和城市
            if (mNotKnownConfirmed) {
                selectInfo = getResources().getString(R.string.not_known_planet);
            } else {
                selectInfo = data.get(pIndex).getName() + " " + data.get(pIndex).getCityList().get(cIndex).getName();
            }
            // The extra is added to the launching intent, and that intent is returned as the
            // result data.
            setResult(RESULT_OK, getIntent().putExtra(EXTRA_SELECT_LOCATION, selectInfo));
            finish();
        } else {
            SingleToast.show(this, "请选择城市");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps a late INIT_SUCC or INIT_FAIL from the loader from
        // touching views after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_location_back:
                finish();
                break;
            case R.id.btn_location_save:
                saveAndExit();
                break;
            case R.id.layout_location_not_known:
                // Each tap flips the flag: on clears province and city and enables the save look,
                // off restores the row and greys the save button.
                mNotKnownConfirmed = !mNotKnownConfirmed;
                selectNotKnown();
                break;
            case R.id.rb_location_province:
                showProvinceData();
                break;
            case R.id.rb_location_city:
                showCityData();
                break;
        }
    }

    /**
     * One class serves both lists; setList lets the single city adapter switch between provinces,
     * and currentItem -1 highlights no row.
     */
    class MyAdapter extends BaseAdapter {

        private List<Bean> list;
        private int currentItem = -1;

        public MyAdapter(List<Bean> list) {
            this.list = list;
        }

        public void setList(List<Bean> list) {
            this.list = list;
        }

        public void setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder holder;
            if (convertView == null) {
                // Rows are inflated once and then reused through the holder stored in the view's
                // tag.
                convertView = LayoutInflater.from(LocationActivity.this).inflate(R.layout.item_select_location, null);
                holder = new MyHolder();
                holder.layout = convertView.findViewById(R.id.rl_item_location);
                holder.letter = convertView.findViewById(R.id.tv_location_item_first_char);
                holder.name = convertView.findViewById(R.id.tv_location_item_name);
                holder.confirm = convertView.findViewById(R.id.iv_location_item_confirm);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            // The index column shows the first character of the name's getSelling result, which is
            // the same key the comparator sorts by.
            holder.letter.setText(mCharacterParser.getSelling(list.get(position).getName()).charAt(0) + "");
            holder.name.setText(list.get(position).getName());
            // Both branches set every property because a recycled row would otherwise keep the
            // previous row's highlight.
            if (position == currentItem) {
                holder.name.setTextColor(getResources().getColor(R.color.colorLocationChecked));
                holder.confirm.setVisibility(View.VISIBLE);
                holder.layout.setBackgroundColor(getResources().getColor(R.color.color_item_location_selected));
            } else {
                holder.name.setTextColor(getResources().getColor(R.color.colorLocationUnchecked));
                holder.confirm.setVisibility(View.INVISIBLE);
                holder.layout.setBackgroundColor(getResources().getColor(R.color.white));
            }
            return convertView;
        }
    }

    class MyHolder {
        TextView letter;
        TextView name;
        ImageView confirm;
        View layout;
    }

    /**
     * Used for both levels: provinces get their cityList replaced while loading, and cities keep
     * the empty list from the constructor.
     */
    class Bean {
        static final int TYPE_PROVINCE = 1;
        static final int TYPE_CITY = 2;
        String name;
        int code;
        int type;
        List<Bean> cityList;

        public Bean(String name, int code, int type) {
            this.name = name;
            this.code = code;
            this.type = type;
            cityList = new ArrayList<>();
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCityList(List<Bean> cityList) {
            this.cityList = cityList;
        }

        public String getName() {
            return name;
        }

        public int getCode() {
            return code;
        }

        public int getType() {
            return type;
        }

        public List<Bean> getCityList() {
            return cityList;
        }
    }

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    class LetterComparator implements Comparator<Bean> {
        /**
         * Compares getSelling results with String.compareTo, so order follows UTF-16 code units
         * and upper case sorts before lower case.
         */
        @Override
        public int compare(Bean o1, Bean o2) {
            //这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            return mCharacterParser.getSelling(o1.getName()).compareTo(mCharacterParser.getSelling(o2.getName()));
        }
    }
}
