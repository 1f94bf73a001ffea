package com.valvivio.video.sister;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.fragment.version_new.MainNoticeFragment;
import com.valvivio.video.fragment.version_new.PrivateChatNearbyFragment;

/**
 *新的fragment框架activity,用于加载fragment view
 *
 */
public class LoadFragmentActivity extends BaseInjectActivity {

    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;

    private int mLoadType;

    /**
     * Reads the title and load type from the extras "extra_title" and "extra_type". A missing type
     * defaults to 0.
     */
    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        String title = getIntent().getStringExtra("extra_title");
        mLoadType = getIntent().getIntExtra("extra_type", 0);
        tvCommonTitle.setText(title);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_common_back)
    public void onClick() {
        finish();
    }

    /**
     * Type 1 adds MainNoticeFragment and type 2 adds PrivateChatNearbyFragment to real_content.
     * Any other type leaves the container empty. If real_content already holds a fragment, such as
     * one restored after the activity is recreated, it is kept and no new one is added.
     */
    @Override
    protected void loadData() {

        FragmentManager mgr = getSupportFragmentManager();
        if (mgr.findFragmentById(R.id.real_content) != null) {
            return;
        }
        FragmentTransaction transaction = mgr.beginTransaction();
        switch (mLoadType) {
            case 1:
                transaction.add(R.id.real_content, new MainNoticeFragment()).commit();
                break;
            case 2:
                transaction.add(R.id.real_content, new PrivateChatNearbyFragment()).commit();
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_load_fragment;
    }

}
