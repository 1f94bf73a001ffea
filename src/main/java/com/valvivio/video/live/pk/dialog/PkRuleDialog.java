/*
 * Shows the PK rules in a centered dialog, filling it first from a copy cached in Preferences and
 * then from the server. initView reads the cached GuardianlevelDesc under the pk_rule key, starts
 * the request, and binds the RecyclerView to adapter1 over list. A successful response is written
 * back to the cache, both lists are refilled and both adapters notified. list holds only the
 * description strings of the first content entry.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.item.PkRuleAdapter;
import com.valvivio.video.activity_new.item.PkRuleAdapter1;
import com.valvivio.video.bean.guard.Content;
import com.valvivio.video.bean.guard.GuardianlevelDesc;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * pk介绍dialog
 */
public class PkRuleDialog extends Dialog {

    Preferences mPre;
    /**
     * Preferences key under which the last rules response is stored and read back.
     */
    private final static String PK_RULE = "pk_rule";
    private List<Content> pkruleList;
    private PkRuleAdapter mPkRuleAdapter;
    RecyclerView mRecyclerView;
    private List<String> list;
    PkRuleAdapter1 adapter1;

    public PkRuleDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_pk_rule_layout);

        mPre = Preferences.getInstance(context);
        initView(context);


    }

    private void getPkIntroData(){
        OkGo.<GuardianlevelDesc>get(ApiConstant.getGetPkSimpleRules())
                .tag(this)
                .execute(new RetInfoCallback<GuardianlevelDesc>() {
                    @Override
                    public void onSuccess(Response<GuardianlevelDesc> response) {
                        GuardianlevelDesc content = response.body();
                        // A null body or null content leaves the cached rows on screen and the
                        // cache as it was.
                        if (content != null && content.getContent() != null){
                            List<Content> contentList = content.getContent();
                            // Saving before refreshing lets the next dialog show these rules
                            // before its own request returns.
                            mPre.putObject(PK_RULE,content);
                            pkruleList.clear();
                            pkruleList.addAll(contentList);
                            list.clear();
                            // An empty content list clears the shown rows, and the cache has
                            // already been replaced with that empty response.
                            if (!content.getContent().isEmpty()){
                                list.addAll(content.getContent().get(0).getDesc());
                            }
                            adapter1.notifyDataSetChanged();
                            mPkRuleAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void initView(Context context) {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.Dialog_FullScreen);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
        setCancelable(true);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        list = new ArrayList<>();

        pkruleList = new ArrayList<>();
        // The cached copy fills pkruleList and list, which adapter1 shows, until the
        // request returns.
        GuardianlevelDesc object = mPre.getObject(PK_RULE, GuardianlevelDesc.class);
        getPkIntroData();
        if (object != null && object.getContent() !=null){
            pkruleList.addAll(object.getContent());
            // Only the first entry's desc strings reach list; a cached empty content list shows
            // nothing until the response arrives.
            if (!object.getContent().isEmpty()){
                list.addAll(object.getContent().get(0).getDesc());
            }
        }
        mPkRuleAdapter = new PkRuleAdapter(context);

        adapter1 = new PkRuleAdapter1();
        adapter1.setList(list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // adapter1, not mPkRuleAdapter, is what the RecyclerView displays.
        mRecyclerView.setAdapter(adapter1);

    }
}
