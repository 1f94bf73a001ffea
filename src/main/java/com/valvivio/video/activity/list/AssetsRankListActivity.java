/*
 * Fetches one ranking from the server and shows each entry as a plain text row in a single list.
 * onCreate reads the rank type and binds an ArrayAdapter to mRows, then loadData posts one
 * request. On success the rows are rebuilt from the income or consume section and the adapter is
 * notified; a server error is shown as a toast. The country-code list layout is reused, so the
 * list view keeps that layout's id.
 */
package com.valvivio.video.activity.list;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.NewRankListUserEntityArray;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole assets ranking of one type (extra_key_assets_rank_type, e.g. "weekincome"), asked for
 * as in TabAssetsRankFragment; an income type shows the income section, any other the consume
 * section.
 */
public class AssetsRankListActivity extends BaseActivity {

    /**
     * Backing list owned by mAdapter; it is changed only in onSuccess, followed by
     * notifyDataSetChanged.
     */
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private String mRankType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code_list);
        setWhiteBarColor();
        ((TextView) findViewById(R.id.common_custom_title_tv)).setText(R.string.assets_rank_title);
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());
        mRankType = getIntent().getStringExtra("extra_key_assets_rank_type");
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        ((ListView) findViewById(R.id.country_code_lv)).setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        // One request for the first 100 entries from offset 0; there is no paging, so longer
        // rankings are cut at 100. The tag ties the request to this activity for OkGo's
        // cancel-by-tag.
        OkGo.<NewRankListUserEntityArray>post(ApiConstant.getLotusRank())
                .tag(this)
                .params("count", 100)
                .params("start", 0)
                .params("type", mRankType)
                .executeLotus(new LotusCallback<NewRankListUserEntityArray>() {
                    @Override
                    public void onSuccess(Response<NewRankListUserEntityArray> response) {
                        NewRankListUserEntityArray dataArray = response.body();
                        if (dataArray == null || isFinishing()) {
                            return;
                        }
                        // The section is picked by suffix: "weekincome" ends with "income" and
                        // reads getIncome, while any other type, or a null type, reads getConsume.
                        boolean isRich = mRankType != null && mRankType.endsWith("income");
                        NewRankListUserEntityArray.RankSection section = isRich ? dataArray.getIncome() : dataArray.getConsume();
                        // Cleared before refilling so a repeat load does not duplicate rows; a
                        // missing section or list leaves the screen empty.
                        mRows.clear();
                        if (section != null && section.getList() != null) {
                            for (NewRankListUserEntityArray.NewAssetsRankListUserEntity item : section.getList()) {
                                // Row format is index, dot, nickname, two spaces, value: index 1,
                                // nickname "A" and value 500 give "1. A  500".
                                mRows.add(item.getIndex() + ". " + item.getUser().getNickname() + "  " + item.getValue());
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onLotusError(int errorCode, String errorMessage) {
                        super.onLotusError(errorCode, errorMessage);
                        SingleToast.show(AssetsRankListActivity.this, errorMessage);
                    }
                });
    }
}
