/*
 * Builds the about-us menu. initViews sets the title and wires the close button, then applies each
 * subclass flag to its row and routes the row's taps to onClick. onClick opens the page for the
 * tapped row. The penalty-rules row opens the shared text page, passing a type and a title as
 * extras.
 */
package com.valvivio.video.activity_new.activity.settings;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.activity.AboutValvivioActivity;
import com.valvivio.video.activity.CopyrightActivity;
import com.valvivio.video.activity.TextActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;

/**
 * "About us" menu: each flavor chooses which of its rows (about the app, copyright, penalty rules)
 * are shown; a row opens its page.
 */
public abstract class BaseAboutUsActivity extends BaseInjectActivity implements View.OnClickListener {

    protected abstract boolean isShowAboutApp();

    protected abstract boolean isShowCopyright();

    protected abstract boolean isShowPenaltyRules();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.common_custom_title_tv)).setText(R.string.about_us);
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());
        showRow(R.id.about_us_app_tv, isShowAboutApp());
        showRow(R.id.about_us_copyright_tv, isShowCopyright());
        showRow(R.id.about_us_penalty_rules_tv, isShowPenaltyRules());
    }

    /**
     * Hidden rows still get the listener, but GONE rows cannot be tapped, so the subclass flag
     * alone decides which pages can be reached.
     */
    private void showRow(int id, boolean show) {
        View row = findViewById(id);
        row.setVisibility(show ? View.VISIBLE : View.GONE);
        row.setOnClickListener(this);
    }

    /**
     * Nothing to fetch; the rows and their targets are fixed.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.about_us_app_tv) {
            startActivity(new Intent(this, AboutValvivioActivity.class));
        } else if (id == R.id.about_us_copyright_tv) {
            startActivity(new Intent(this, CopyrightActivity.class));
        } else if (id == R.id.about_us_penalty_rules_tv) {
            Intent intent = new Intent(this, TextActivity.class);
            // The value 2 under extra_type is the value this screen passes for the penalty rules.
            intent.putExtra("extra_type", 2);
            intent.putExtra("extra_title", getString(R.string.penalty_rules));
            startActivity(intent);
        }
    }
}
