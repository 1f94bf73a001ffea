/*
 * Shows a two-page pager of gift-package records, built from two PackRecordFragment instances that
 * differ only in their "type" argument, with a sliding indicator image under two tab labels.
 * onCreate runs initView, initData and linsten in that order. The page listener moves the
 * indicator by setting its left margin from offsetLeft and offsetPixels, and recolors the labels
 * when a page is selected. Tapping a label switches pages, and tapping the back view closes the
 * activity.
 */
package com.valvivio.video.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qzsoup.R;
import com.valvivio.video.fragment.PackRecordFragment;
import com.valvivio.video.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包记录
 */
public class PackageRecordActivity extends FragmentActivity implements View.OnClickListener {

    private View ivBack;
    private TextView tvGet;
    private TextView tvUse;
    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    //获得礼包记录
    private static final int getRecord = 1;
    //使用礼包记录
    private static final int useRecord = 2;
    private ImageView ivLine;
    /**
     * Indicator's left margin over the first tab; set as a side effect of getLeft.
     */
    private int offsetLeft;
    /**
     * Horizontal distance the indicator travels between the two tabs, 108dp in pixels.
     */
    private int offsetPixels;
    /**
     * Page last reported by onPageSelected; starts at 0, matching the pager's first page.
     */
    private int currentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_record);
        // initView must come first: initData and linsten use viewPager, and the scroll math needs
        // offsetLeft and offsetPixels set there.
        initView();
        initData();
        linsten();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_back:
                finish();
                break;
            case R.id.record_tv_get:
                // Indices follow the order fragments are added to fragmentList in initData: 0 is
                // received, 1 is used.
                viewPager.setCurrentItem(0);
                break;
            case R.id.record_tv_use:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        PackRecordFragment getPackage = new PackRecordFragment();
        Bundle getArgs = new Bundle();
        // PackRecordFragment reads "type" to know which record list it shows: 1 for received
        // packages, 2 for used ones.
        getArgs.putInt("type", getRecord);
        getPackage.setArguments(getArgs);

        PackRecordFragment usePackage = new PackRecordFragment();
        Bundle useArgs = new Bundle();
        useArgs.putInt("type", useRecord);
        usePackage.setArguments(useArgs);

        fragmentList.add(getPackage);
        fragmentList.add(usePackage);

        // A limit of 2 covers both pages, so the pager keeps both fragments' views alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            // No-op override, so the adapter never removes a page's fragment as it leaves the
            // offscreen range.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });

    }

    private void linsten() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With two pages, currentIndex is 0 or 1, so this holds whenever position is 0.
                // For example, offsetLeft 324, offsetPixels 324 and positionOffset 0.5 give a
                // margin of 324 + 162 = 486.
                if (position == 0 && currentIndex == 0 || position == 0 && currentIndex == 1) {
                    int marginLeft = offsetLeft + (int) (positionOffset * offsetPixels);
                    setMargins(marginLeft);
                }
                // Once page 1 is reached, positionOffset is 0, so the indicator is pinned at the
                // second tab.
                if (currentIndex == 1 && position == 1) {
                    int marginLeft = offsetLeft + offsetPixels;
                    setMargins(marginLeft);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Stored for onPageScrolled, which uses it to pin the indicator on page 1.
                currentIndex = position;
                switch (position) {
                    case 0:
                        // Selected label gets color_3, the other color_9.
                        tvGet.setTextColor(ContextCompat.getColor(PackageRecordActivity.this, R.color.color_3));
                        tvUse.setTextColor(ContextCompat.getColor(PackageRecordActivity.this, R.color.color_9));
                        break;
                    case 1:
                        tvGet.setTextColor(ContextCompat.getColor(PackageRecordActivity.this, R.color.color_9));
                        tvUse.setTextColor(ContextCompat.getColor(PackageRecordActivity.this, R.color.color_3));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initView() {
        ivBack = findViewById(R.id.user_info_back);
        tvGet = (TextView) findViewById(R.id.record_tv_get);
        tvUse = (TextView) findViewById(R.id.record_tv_use);
        ivLine = (ImageView) findViewById(R.id.tvline);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        offsetPixels = Utils.Dp2Px(this, 108.0F);

        tvGet.setOnClickListener(this);
        tvUse.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Places the indicator under the first tab before any scroll event arrives.
        setMargins(getLeft());

    }

    private int getLeft() {
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        // If Dp2Px(72) returns 216 on a 1080-pixel-wide screen, offsetLeft is 540 - 216 = 324.
        offsetLeft = screenWidth / 2 - Utils.Dp2Px(this, 72.0F);
        return offsetLeft;
    }

    private void setMargins(int marginLeft) {
        // The cast requires ivLine's parent in the layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivLine.getLayoutParams();
        layoutParams.leftMargin = marginLeft;
        ivLine.setLayoutParams(layoutParams);
    }
}
