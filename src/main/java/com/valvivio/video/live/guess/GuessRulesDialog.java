/*
 * Shows a wrap-content dialog that lists guess rules through PkRuleAdapter, and caches the rules
 * object in Preferences under a single key. The constructor reads that cache. show displays the
 * cached contents at once; otherwise it fetches the rules, stores them and opens the dialog only
 * when the response carries content. A null body or null content leaves the dialog closed.
 */
package com.valvivio.video.live.guess;

import android.content.Context;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.item.PkRuleAdapter;
import com.valvivio.video.base.BaseFullDialog;
import com.valvivio.video.bean.guard.Content;
import com.valvivio.video.bean.guard.GuardianlevelDesc;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;

import java.util.List;

public class GuessRulesDialog extends BaseFullDialog {

    private static final String PRE_GUESS_RULE = "key_guess_rule";

    @BindView(R.id.rule_list)
    RecyclerView mRvRules;
    private PkRuleAdapter mPkRuleAdapter;

    private Preferences mPreferences;

    private List<Content> mContents;

    public GuessRulesDialog(Context context) {
        super(context);
        mPreferences = Preferences.getInstance(context);
        mPkRuleAdapter = new PkRuleAdapter(context);

        // mRvRules is used right after super(context), so it must already be bound by then.
        mRvRules.setLayoutManager(new LinearLayoutManager(mContext));
        mRvRules.setAdapter(mPkRuleAdapter);

        GuardianlevelDesc guardianlevelDesc = mPreferences.getObject(PRE_GUESS_RULE, GuardianlevelDesc.class);
        if (guardianlevelDesc != null) {
            mContents = guardianlevelDesc.getContent();
        }
    }

    @Override
    public void show() {
        // mContents is only set in the constructor, so without a cache every show on this instance
        // fetches again.
        if (mContents != null) {
            mPkRuleAdapter.setList(mContents);
            super.show();
            return;
        }

        // Tagging with this lets the request be cancelled by this dialog's tag.
        OkGo.<GuardianlevelDesc>get(ApiConstant.getGetPkGuessRule())
                .tag(this)
                .execute(new RetInfoCallback<GuardianlevelDesc>() {
                    @Override
                    public void onSuccess(Response<GuardianlevelDesc> response) {
                        GuardianlevelDesc guardianlevelDesc = response.body();
                        if (guardianlevelDesc == null || guardianlevelDesc.getContent() == null) {
                            return;
                        }
                        mPreferences.putObject(PRE_GUESS_RULE, guardianlevelDesc);

                        mPkRuleAdapter.setList(guardianlevelDesc.getContent());
                        // Calls the base show rather than this override, so the dialog opens
                        // without starting another fetch.
                        GuessRulesDialog.super.show();
                    }
                });
    }

    @Override
    protected void setWindowAndStyle(int width, int height) {
        // Ignores the passed size and always uses wrap content for both dimensions.
        super.setWindowAndStyle(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_guess_rules;
    }
}
