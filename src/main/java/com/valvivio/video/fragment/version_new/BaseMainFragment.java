/*
 * Builds the home screen's tabbed pager: a fixed catalog of page fragments, each tagged with a
 * menu type, is filtered and reordered by the menu lists that a MainTabModel fetches, and the
 * result is loaded into the ViewPager and a clickable title strip. initView builds the catalog,
 * observes the model, registers for EventBus and sets up the adapter. Each menu update then runs
 * notifyFragments, which replaces the pages, rebuilds the indicator and selects currentIndex. Page
 * changes recolor the header, status bar and search icon, with a distinct style while the rank
 * page is current. Search, logo and notice taps open screens only after the login check passes.
 */
package com.valvivio.video.fragment.version_new;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.talteren.network.bean.MainTabFragmentEntryKt;
import com.talteren.network.model.MainTabModel;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.valvivio.video.activity_new.LorveDorMyCenterActivity;
import com.valvivio.video.activity_new.SearchActivity;
import com.valvivio.video.activity_new.fragment.NewPrivateChatFragmet;
import com.valvivio.video.adapter.base_adapter.CommonFragmentPagerAdapter;
import com.valvivio.video.base.BaseFragment;
import com.valvivio.video.bean.event.ShowNoticeBtnEvent;
import com.valvivio.video.fragment.FindFragment;
import com.valvivio.video.fragment.FollowTrendsFragment;
import com.valvivio.video.fragment.SwipeToViewPlayerFragment;
import com.valvivio.video.fragment.TabAssetsRankFragment;
import com.valvivio.video.fragment.TabChannelFragment;
import com.valvivio.video.fragment.TabPersonFriendFragment;
import com.valvivio.video.fragment.youshou.YSAttentionFragment;
import com.valvivio.video.fragment.youshou.YSNoticeActivity;
import com.valvivio.video.fragment.youshou.YSPKFragment;
import com.valvivio.video.mvp.fragment.ShortVideoFragment;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.NoSlideViewPager;
import com.valvivio.video.view.indicator.CommonNavigator;
import com.valvivio.video.view.indicator.MagicIndicator;
import com.valvivio.video.view.indicator.abs.IPagerIndicator;
import com.valvivio.video.view.indicator.abs.IPagerTitleView;
import com.valvivio.video.view.indicator.helper.CommonNavigatorAdapter;
import com.valvivio.video.view.indicator.title.BadgePagerTitleView;
import com.valvivio.video.view.indicator.title.ClipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页 tabFragment
 */

public class BaseMainFragment extends AbstractBaseFragment {
    @BindView(R.id.person_pager)
    NoSlideViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.home_page_title_bkg_rl)
    View mHomePageTitleBkgRl;
    @BindView(R.id.text_title)
    TextView mTvTItle;

    @BindView(R.id.magic_indicator_layout)
    View mMagicLayout;
    protected CommonFragmentPagerAdapter mPagerAdapter;

    @BindView(R.id.iv_home_search)
    AppCompatImageView mSearchView;

    @BindView(R.id.iv_logo)
    MyUserPhoto mIvLogo;

    @BindView(R.id.iv_notice)
    AppCompatImageView notice;

    protected static final int TAB_MAIN = 0;
    protected static final int TAB_FIND = 1;
    protected static final int TAB_CARE = 2;

    private static final int SHOW_TAG_HIDE_TITLE = 2;
    private static final int SHOW_TAG_SHOW_TITLE = 3;

    protected int mCurrentTab;
    MainTabModel model;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_base_main1;
    }
    public static final int PAGE_FIRST_INDEX = 0;
    public static final int PAGE_SECOND_INDEX = 1;
    public static final int PAGE_THIRD_INDEX = 2;
    @Override
    protected void initView() {
        // The catalog must exist before any menu arrives, because getTargetFragments matches
        // server entries against totalEntries.
        initFragments();
        // The model is scoped to this fragment; getMainTabEntry starts the menu request, and
        // results come back through getTabFragmentEntry.
        model = new ViewModelProvider(this).get(MainTabModel.class);
        model.getMainTabEntry();
        // Each menu response replaces all three lists and redisplays the pages; getFragments
        // decides which of the lists is actually used.
        model.getTabFragmentEntry().observe(this,it->{
            discoveryMenu = it.getDiscoveryMenu();
            followMenu = it.getFollowMenu();
            homeMenu = it.getHomeMenu();
            notifyFragments(getFragments());
        });
        // Guarded because EventBus throws when the same subscriber registers twice; onDetach
        // undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setStatusBarColor(R.color.white);

        // Returning true consumes every touch on the title bar, so touches do not fall through to
        // views underneath it.
        mHomePageTitleBkgRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The child fragment manager ties the pages' lifecycle to this fragment; the adapter must
        // exist before notifyFragments runs, since that method writes into it.
        mPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // With getFragments returning null here, this first call changes nothing, and the pager
        // stays empty until a menu is applied.
        notifyFragments(getFragments());

        // A switch to or from guest login requests the menu again, so the tabs follow the new
        // account state.
        LiveDataBusX.getInstance().with("USER_CHANGE_GUEST_LOGIN", Object.class).observe(this, b -> {
            model.getMainTabEntry();
        });
    }
    /**
     * Server menu lists filled by the model observer; each item's secondMenuType picks a page from
     * totalEntries, and the item's title and default flag replace the local ones.
     */
    public ArrayList<com.talteren.network.bean.FragmentEntry> homeMenu;
    public ArrayList<com.talteren.network.bean.FragmentEntry> followMenu;
    public ArrayList<com.talteren.network.bean.FragmentEntry> discoveryMenu;
     /**
      * Catalog of every local page keyed by secondMenuType; the same fragment instances are reused
      * each time a menu is applied.
      */
     public ArrayList<FragmentEntry> totalEntries = new ArrayList<>();

    /**
     * Rebuilds the catalog from scratch; clearing first keeps repeated calls from adding a second
     * entry for a type. Each page is created here whether or not the server ever lists its type.
     */
    public void initFragments(){
        totalEntries.clear();
        //1
        totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.HOT,getString(R.string.timeline_item_title_now), HotVideoFragment.buildHotVideoFragment()));
        //2
        totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.PLAY_BACK,getString(R.string.timeline_item_title_playback),PlayBackVideoListFragment.buildPlaybackFragment() ));//历史
        //3
        totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.RECOMMEND,getString(R.string.recommend), VideoRecommendFragment.buildRecommendFragmentInstance()));
        //9
        totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.RANK,getString(R.string.person_item_title_rank), new TabAssetsRankFragment()));
        //5
        BaseFragment fragment;
        //youshou
        if (FlavorUtils.isSupportYouShouFunction()){
            // The page later registered under ATTENTION depends on the flavor, and it is added at
            // the very end of the catalog.
            fragment = new YSAttentionFragment();
            totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.PRIVATE,getString(R.string.match), new PrivateChatFragment()));
            // A second chat instance for ATTENTION_PRIVATE, told through its arguments that it
            // sits under the attention tab.
            PrivateChatFragment attentionChatFragment = new PrivateChatFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_main_tab_attention",true);
            attentionChatFragment.setArguments(bundle);
            totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.ATTENTION_PRIVATE,getString(R.string.match), attentionChatFragment));
        }else {
            // Without YouShou support, private and attention chat use different fragment classes
            // and the private-chat title.
            fragment  = new TabPersonFriendFragment();
            totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.PRIVATE,getString(R.string.timeline_item_title_private), new PrivateChatFragment()));//夜聊
            totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.ATTENTION_PRIVATE,getString(R.string.timeline_item_title_private), new NewPrivateChatFragmet()));//关注夜聊
        }

        totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.PK,getString(R.string.pk), new YSPKFragment()));
        //6
        totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.TRENDS,getString(R.string.trends), new FindFragment()));//发现里的动态
        totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.ATTENTION_TRENDS,getString(R.string.trends), new FollowTrendsFragment()));//关注动态
        //7
        totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.NOTICE,getString(R.string.timeline_item_title_notice), new MainNoticeFragment()));//通知
        totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.SWIPE,getString(R.string.tab_swipe), SwipeToViewPlayerFragment.newInstance()));
        //10
        totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.NEARBY,getString(R.string.timeline_item_title_nearby), new PrivateChatNearbyFragment()));
        //11
        totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.CHANNEL,getString(R.string.discover_channel), new TabChannelFragment()));// 频道
        //16
       totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.ATTENTION_VIDEO,getString(R.string.short_video), ShortVideoFragment.newInstance("1")));// 短视频
        //15
        totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.VIDEO,getString(R.string.short_video), ShortVideoFragment.newInstance("2")));

        // Catalog order does not set tab order; getTargetFragments orders pages by the server
        // list.
        totalEntries.add(getFragmentEntry(MainTabFragmentEntryKt.ATTENTION,getString(R.string.person_item_title_friend), fragment));
    }

    /**
     * Pairs a title with a fragment and tags the entry with the menu type that getTargetFragments
     * matches on.
     */
    private FragmentEntry getFragmentEntry(int type,String title, Fragment fragment) {
        FragmentEntry entry = new FragmentEntry(title,fragment);
        entry.secondMenuType = type;
        return entry;
    }

    private Boolean isFindsFragment(){
        return isAdded() && this instanceof FindsFragment;
    }

    /**
     * Returns null, which notifyFragments treats as nothing to display.
     */
    protected List<FragmentEntry> getFragments(){
        return null;
    }
    /**
     * Produces pages in server order: for each server item, every catalog entry with the same
     * secondMenuType yields a new entry holding the server title and the catalog fragment, and
     * server types with no match are dropped. For example, server items RECOMMEND then HOT with
     * HOT marked default give pages Recommend, Hot and currentIndex 1. A null or empty list
     * returns an empty list and leaves currentIndex unchanged.
     */
    public List<FragmentEntry> getTargetFragments(ArrayList<com.talteren.network.bean.FragmentEntry> subLstadas ){
        List<FragmentEntry> lastFragments = new ArrayList<>();
        if (subLstadas!=null&& subLstadas.size()!=0){
            for (int i = 0; i < subLstadas.size(); i++) {
                for (int j = 0; j <totalEntries.size(); j++) {
                    if (subLstadas.get(i).getSecondMenuType()==totalEntries.get(j).secondMenuType){
                        FragmentEntry fragmentEntry = new FragmentEntry(subLstadas.get(i).getTitle(), totalEntries.get(j).getFragment());
                        fragmentEntry.isDefaultShow = subLstadas.get(i).isDefaultShow();
                        //齐展
                        try {
                            // Under the Qz flavor the server's default flags are ignored, and only
                            // the HOT page starts selected.
                            if (FlavorUtils.isQz()){
                                if (subLstadas.get(i).getSecondMenuType()==MainTabFragmentEntryKt.HOT){
                                    fragmentEntry.isDefaultShow=true;
                                }else {
                                    fragmentEntry.isDefaultShow=false;
                                }

                            }
                        }catch (Exception exception){
                            exception.printStackTrace();
                        }
                        lastFragments.add(fragmentEntry);
                    }

                }
            }
            // Stored for notifyFragments, which selects this page after loading the list.
            currentIndex = getCurrentItem(lastFragments);
        }
        return lastFragments;
    }

    /**
     * Index of the first entry marked isDefaultShow, or 0 when none is, so the first tab is the
     * fallback.
     */
    public int getCurrentItem(List<FragmentEntry> lastFragments){
        for (int i = 0; i < lastFragments.size(); i++) {
            if (lastFragments.get(i).isDefaultShow){
                return i;
            }
        }
        return 0;
    }

    public int currentIndex;
    /**
     * Does nothing for a null or empty list, leaving the previous pages in place. Otherwise it
     * hands titles and pages to the adapter in list order, rebuilds the title strip so its count
     * matches, and selects currentIndex in both the pager and the indicator.
     */
    public void notifyFragments( List<FragmentEntry> lastFragments){
        if (lastFragments!=null&& lastFragments.size()!=0){
            mViewPager.removeAllViews();
            List<String> titles = new ArrayList<>();
            List<Fragment> pages = new ArrayList<>();
            for (FragmentEntry entry : lastFragments) {
                titles .add(entry.getTitle());
                pages .add(entry.getFragment());
            }
            mPagerAdapter.setTitlesAndPages(titles, pages);
            initPageIndicator();
            if (FlavorUtils.isSupportYouShouFunction()) {
                mSearchView.setBackgroundResource(R.mipmap.ys_search_icon);

                // Only MainPageFragment shows the notice icon at once; otherwise its visibility is
                // left to toggleNoticeBtn events.
                if  (this instanceof MainPageFragment){
                    notice.setVisibility(View.VISIBLE);

                }
                notice.setOnClickListener(v->{
                    // Users who must log in are sent to login instead of the notice screen.
                    if (LoginUtilsKt.needJumpToLogin(mActivity)) return;
                    startActivity(new Intent(mActivity, YSNoticeActivity.class));
                });
            }
            mViewPager.setCurrentItem(currentIndex);
            // The indicator is told directly because setCurrentItem reports no selection when that
            // item is already current.
            mMagicIndicator.onPageSelected(currentIndex);
            // The argument is not read; header styling follows the pager's current item.
            updateFindsPage(0);
        }
    }

    /**
     * Kept so each rebuild can remove the previous listener instead of stacking another one on the
     * pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Builds a fresh navigator whose titles are read from the adapter, so it must run after
     * setTitlesAndPages; nothing is done when the indicator view is absent.
     */
    private void initPageIndicator() {
        if (mMagicIndicator != null) {
            CommonNavigator commonNavigator = new CommonNavigator(mActivity);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return mPagerAdapter.getCount();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                    ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                    clipPagerTitleView.setText((String) mPagerAdapter.getPageTitle(index));
                    // 17 dp converted to pixels, used for both the normal and the clipped text.
                    clipPagerTitleView.setTextSize(Utils.Dp2Px(mActivity, 17));
                    clipPagerTitleView.setmClipTextSize(Utils.Dp2Px(mActivity, 17));
                    if (FlavorUtils.isSupportYouShouFunction()) {
                        // On the rank page the header becomes colored, so titles switch to white
                        // and translucent white.
                        if (isPaiHangFragment()) {
                            clipPagerTitleView.setClipColor(ContextCompat.getColor(mActivity, R.color.white));
                            clipPagerTitleView.setTextColor(ContextCompat.getColor(mActivity, R.color.white_alpha_percent_70));
                        } else {
                            clipPagerTitleView.setClipColor(Color.parseColor("#333333"));
                            clipPagerTitleView.setTextColor(Color.parseColor("#999999"));
                        }
                    } else {
                        clipPagerTitleView.setClipColor(ContextCompat.getColor(mActivity, R.color.text_header_selected));
                        clipPagerTitleView.setTextColor(getResources().getColor(R.color.text_header_unselected));
                        //齐展
                        if (FlavorUtils.isQz()) {
                            if (isPaiHangFragment()){
                                clipPagerTitleView.setClipColor(ContextCompat.getColor(mActivity, R.color.white));
                                clipPagerTitleView.setTextColor(ContextCompat.getColor(mActivity, R.color.white_alpha_percent_50));
                            }
                        }
                    }

                    // Tapping a title selects the matching pager page, and the page listener then
                    // moves the indicator.
                    clipPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                    badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                    return badgePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // No underline indicator is drawn; the selection shows only through title
                    // colors.
                    return null;
                }
            });
            mMagicIndicator.setNavigator(commonNavigator);
            if (mPageChangeListener != null) {
                mViewPager.removeOnPageChangeListener(mPageChangeListener);
            }
            mPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    // Header styling is updated before the indicator moves to the new title.
                    updateFindsPage(position);
                    mMagicIndicator.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    mMagicIndicator.onPageScrollStateChanged(state);
                }
            };
            mViewPager.addOnPageChangeListener(mPageChangeListener);
        }
    }

    /**
     * Styles header, status bar and search icon for the rank page; Qz is checked first, so its
     * style wins if YouShou support is also on.
     */
    public void setPaiHangFragment(){

        if (FlavorUtils.isQz()){
            mSearchView.setBackgroundResource(R.drawable.home_icon_search_white);
            setStatusBarColor(R.color.volite);
            mHomePageTitleBkgRl.setBackgroundColor(getContext().getResources().getColor(R.color.volite));
        }else  if (FlavorUtils.isSupportYouShouFunction()) {
            setStatusBarColor(R.color.light_green);
            mSearchView.setBackgroundResource(R.drawable.icon_white_search);
            mHomePageTitleBkgRl.setBackgroundColor(getContext().getResources().getColor(R.color.light_green));
        }else { //设置排名
            mHomePageTitleBkgRl.setBackgroundResource(R.drawable.bg_assets_ranking_header);
            setStatusBarColor(R.color.bg_find_rank_status);
            mSearchView.setBackgroundResource(R.drawable.home_icon_search_white);
        }
    }

    /**
     * Rebuilds the title views so their colors reread isPaiHangFragment, then applies either the
     * rank styling or the default styling.
     */
    protected void updateFindsPage(int currPosition) {

        if (mMagicIndicator.getNavigator() != null) {
            mMagicIndicator.getNavigator().notifyDataSetChanged();
        }

        if (isPaiHangFragment()) {
            setPaiHangFragment();
        } else {  //设置排名以外的其它页
            setUpdateOtherPage();
        }
    }

    /**
     * Restores the white header and status bar; under YouShou the search icon set just above is
     * replaced.
     */
    public void  setUpdateOtherPage(){
        mHomePageTitleBkgRl.setBackgroundColor(getResources().getColor(R.color.white));
        setStatusBarColor(R.color.white);
        mSearchView.setBackgroundResource(R.drawable.home_icon_search);
        if (FlavorUtils.isSupportYouShouFunction()) {
            mSearchView.setBackgroundResource(R.mipmap.ys_search_icon);
        }
    }

    /**
     * True when the pager's current page is a TabAssetsRankFragment; only the pager is
     * null-checked, so mPagerAdapter must already be set.
     */
    private Boolean isPaiHangFragment() {
        if (mViewPager != null) {
            return mPagerAdapter.getItem(mViewPager.getCurrentItem()) instanceof TabAssetsRankFragment;
        } else {
            return false;
        }
    }

    /**
     * Positions at or beyond the adapter count are ignored, as is any call made before the pager
     * has an adapter.
     */
    protected void setCurrentPage(int position) {
        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > position) {
            mViewPager.setCurrentItem(position);
        }
    }


    /**
     * Hiding this fragment does not call onHiddenChanged on its children, so the current page is
     * told directly when it is one of the two chat fragments.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mPagerAdapter != null && mPagerAdapter.getCount() > 0 && mViewPager != null) {
            List<Fragment> pages = mPagerAdapter.getPages();
            // The bounds check guards against a current item left over from an earlier, longer
            // page list.
            if (pages != null && mViewPager.getCurrentItem() < pages.size()) {
                Fragment fragment = pages.get(mViewPager.getCurrentItem());
                if (fragment instanceof PrivateChatFragment) {
                    ((PrivateChatFragment) fragment).onParentHiddenChanged(hidden);

                }
                if (fragment instanceof  NewPrivateChatFragmet){
                    ((NewPrivateChatFragmet) fragment).onParentHiddenChanged(hidden);
                }
            }
        }
    }

    @OnClick({R.id.iv_home_search, R.id.iv_logo})
    public void onClickView(View view) {
        // The login check runs first and blocks both actions for users who must log in.
        if (LoginUtilsKt.needJumpToLogin(getContext())) return;
        if (view.getId() == R.id.iv_home_search) {  //搜索
            StatisticsUtil.statisticEvent("discover_search_btn");
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }

        if (view.getId() == R.id.iv_logo) {
            startActivity(new Intent(getActivity(), LorveDorMyCenterActivity.class));
        }
    }

    public int getStatusBarHeight() {
        // Fallback of 25, converted from dp to pixels when the platform dimension is not found;
        // the system value is already in pixels.
        int result = 25;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        } else {
            result = DensityUtil.dp2px(result);
        }
        return result;
    }

    /**
     * Sizes the given spacer to the status bar height, shows it, and pushes the pager down by the
     * same amount. The pager's layout params are cast to LinearLayout params, so its parent must
     * be a LinearLayout; a null view makes the call do nothing.
     */
    public void setStatusHeight(View view) {
        int height = getStatusBarHeight();
        if (height > 0 && view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams(); //取控件另一个对象
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);  //使设置好的布局参数应用到控件
            view.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mViewPager.getLayoutParams();
            params.topMargin = height;
            mViewPager.setLayoutParams(params);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Paired with the guarded registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Delivered on the main thread because it changes view visibility; the null check covers
     * events that arrive after the views are unbound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toggleNoticeBtn(ShowNoticeBtnEvent event) {
        if (notice != null) {
            notice.setVisibility(event.getShow() ? View.VISIBLE : View.GONE);
        }

    }
    @Override
    protected void initData() {

    }

}
