/*
 * Looks up each view that UserCenterActivity needs in an inflated view tree, stores each one in a
 * field of the activity, and attaches click handlers to the views that respond to taps. The
 * constructor does all the binding in one pass: it resolves each layout id, checks its type, and
 * assigns it. For clickable views it also keeps a private reference and installs a debounced
 * listener, and every one of those listeners calls the activity's single onViewClick. unbind()
 * reverses this: it clears the activity's view fields and detaches every listener it installed,
 * and a second call fails.
 */
package com.valvivio.video.activity_new;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.resources.view.SlideInOutView2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qzsoup.R;
import com.rd.PageIndicatorView;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view.CircleImageView;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view_new.UserCenterBanner;

/**
 * Acts as the Unbinder the activity holds; the activity calls unbind() when its views should be
 * released.
 */
public class UserCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(), so a non-null value means the bindings are
     * live; unbind() uses this to reject a second call.
     */
    private UserCenterActivity target;
    /**
     * These nineteen fields hold the clickable views only so unbind() can remove their listeners
     * later. The constructor sets each one once, and none is read anywhere else.
     */
    private View view1b48;
    private View view1e3b;
    private View view1e3c;
    private View view1e3d;
    private View view1e3f;
    private View view1e40;
    private View view1e41;
    private View view1e42;
    private View view1e44;
    private View view1e53;
    private View view1e55;
    private View view1e56;
    private View view1e5e;
    private View view1e5f;
    private View view1e60;
    private View view1e61;
    private View view1e62;
    private View view1e63;
    private View view1ef8;

    /**
     * Binds against the window's decor view, so call it only after the activity has set its
     * content view; otherwise the required lookups below find nothing and throw.
     */
    public UserCenterActivity_ViewBinding(UserCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException when the id is missing or the view has the wrong
     * type. Binding stops at the first failure, so only the fields assigned before that point hold
     * views. The quoted descriptions are used only in those exception messages.
     */
    public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType finds the view by id under source and casts it to the given class
        // in one step, so the layout must supply a SmartRefreshLayout or a subclass here.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapseToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSpaceStatus = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mSpaceStatus'", Space.class);
        // For clickable views the lookup and the cast are split up, so one description can cover
        // both the field and the onViewClick binding. The found view is then stored, remembered
        // for unbind(), and given a listener, and the same four steps repeat for each clickable
        // view below.
        View view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvBack' and method 'onViewClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvBack'", ImageView.class);
        // Stored separately from target.mIvBack because unbind() nulls the activity's fields first
        // and still needs this reference to detach the listener.
        this.view1b48 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, which keeps quick double taps from opening a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this class forwards the clicked view itself, so onViewClick
                // has to tell the sources apart by the view it receives, for example by its id.
                target.onViewClick(p0);
            }
        });
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_nickname, "field 'mTvTitleName'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClick'");
        target.mIvShare = Utils.castView(view2, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        this.view1e44 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mLLHeader = Utils.findRequiredViewAsType(source, R.id.common_header, "field 'mLLHeader'", LinearLayout.class);
        target.mRvDataList = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'mRvDataList'", RecyclerView.class);
        // The ViewPager and the PageIndicatorView are bound side by side, and the activity pairs
        // them itself; nothing in this class links them.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_user_pannel, "field 'mViewPager'", ViewPager.class);
        target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.page_indicate_view, "field 'mPageIndicatorView'", PageIndicatorView.class);
        // With no class given, findRequiredView only checks that the id exists, and the result is
        // assigned as a plain View.
        target.mViewIndexVideo = Utils.findRequiredView(source, R.id.view_index_video, "field 'mViewIndexVideo'");
        target.mViewIndexImage = Utils.findRequiredView(source, R.id.view_index_image, "field 'mViewIndexImage'");
        target.fmBanner = Utils.findRequiredViewAsType(source, R.id.iv_user_fm, "field 'fmBanner'", UserCenterBanner.class);
        target.fmRecy = Utils.findRequiredViewAsType(source, R.id.fmRecy, "field 'fmRecy'", RecyclerView.class);
        // fmedt and fmedtlayout are bound the same untyped way, so the layout may use any view
        // class for these ids.
        target.fmedt = Utils.findRequiredView(source, R.id.edtFm, "field 'fmedt'");
        target.fmedtlayout = Utils.findRequiredView(source, R.id.fmedtlayout, "field 'fmedtlayout'");
        target.mTvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'mTvVideoCount'", TextView.class);
        target.mTvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'mTvImageCount'", TextView.class);
        target.mLlFloatingLayout = Utils.findRequiredViewAsType(source, R.id.ll_floating_button, "field 'mLlFloatingLayout'", LinearLayout.class);
        // The edit control is bound as an ImageView and also sends its clicks to onViewClick.
        View view3 = Utils.findRequiredView(source, R.id.iv_user_data_edit, "field 'mIvEditData' and method 'onViewClick'");
        target.mIvEditData = Utils.castView(view3, R.id.iv_user_data_edit, "field 'mIvEditData'", ImageView.class);
        this.view1e55 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mIvFollowIcon = Utils.findRequiredViewAsType(source, R.id.follow_icon, "field 'mIvFollowIcon'", ImageView.class);
        target.mTvFollowText = Utils.findRequiredViewAsType(source, R.id.follow_text, "field 'mTvFollowText'", TextView.class);
        // A TextView that is also clickable, so the cast to TextView has to succeed before the
        // listener is attached.
        View view4 = Utils.findRequiredView(source, R.id.tv_room_state, "field 'mTvRoomState' and method 'onViewClick'");
        target.mTvRoomState = Utils.castView(view4, R.id.tv_room_state, "field 'mTvRoomState'", TextView.class);
        this.view1ef8 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Assigned with no cast, so any view type under ll_video_shadow is accepted, and it still
        // gets a debounced listener.
        View view5 = Utils.findRequiredView(source, R.id.ll_video_shadow, "field 'mllVideoShadow' and method 'onViewClick'");
        target.mllVideoShadow = view5;
        this.view1e5f = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mIvLivingAnim = Utils.findRequiredViewAsType(source, R.id.iv_living_anim, "field 'mIvLivingAnim'", ImageView.class);
        // The tab containers (video, short video, trends, gift and image further down) are each
        // bound as a LinearLayout and all report to the same onViewClick.
        View view6 = Utils.findRequiredView(source, R.id.ll_tab_video, "field 'mTabLlVideoid' and method 'onViewClick'");
        target.mTabLlVideoid = Utils.castView(view6, R.id.ll_tab_video, "field 'mTabLlVideoid'", LinearLayout.class);
        this.view1e61 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.ll_tab_short_video, "field 'shortVideoLayout' and method 'onViewClick'");
        target.shortVideoLayout = Utils.castView(view7, R.id.ll_tab_short_video, "field 'shortVideoLayout'", LinearLayout.class);
        this.view1e63 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.ll_tab_trends, "field 'mTabLlTrends' and method 'onViewClick'");
        target.mTabLlTrends = Utils.castView(view8, R.id.ll_tab_trends, "field 'mTabLlTrends'", LinearLayout.class);
        this.view1e60 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // These count and name labels sit beside the tab containers but only show text, so they
        // get no listener.
        target.mTvTrends = Utils.findRequiredViewAsType(source, R.id.tv_trends_count, "field 'mTvTrends'", TextView.class);
        target.mTvTrendsName = Utils.findRequiredViewAsType(source, R.id.tv_trends_name, "field 'mTvTrendsName'", TextView.class);
        View view9 = Utils.findRequiredView(source, R.id.ll_tab_gift, "field 'mTabLlGift' and method 'onViewClick'");
        target.mTabLlGift = Utils.castView(view9, R.id.ll_tab_gift, "field 'mTabLlGift'", LinearLayout.class);
        this.view1e53 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
        target.shortVideoName = Utils.findRequiredViewAsType(source, R.id.tv_short_video_name, "field 'shortVideoName'", TextView.class);
        target.mTvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'mTvVideoName'", TextView.class);
        target.mTvImageName = Utils.findRequiredViewAsType(source, R.id.tv_image_name, "field 'mTvImageName'", TextView.class);
        // The view_index views are bound untyped; each one matches a tab above, but this class
        // does not link them.
        target.mViewIndexTrends = Utils.findRequiredView(source, R.id.view_index_trends, "field 'mViewIndexTrends'");
        target.mViewIndexGift = Utils.findRequiredView(source, R.id.view_index_gift, "field 'mViewIndexGift'");
        target.shortVideoView = Utils.findRequiredView(source, R.id.view_index_short_video, "field 'shortVideoView'");
        // Kept as a plain View with no type check, unlike most clickable views here, so the layout
        // can change this control's class without breaking the binding.
        View view10 = Utils.findRequiredView(source, R.id.iv_send_gift, "field 'mIvSendGift' and method 'onViewClick'");
        target.mIvSendGift = view10;
        this.view1e3c = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The cast target is TextView, so the layout must give iv_user_trends_add a TextView or a
        // subclass; any other class throws here.
        View view11 = Utils.findRequiredView(source, R.id.iv_user_trends_add, "field 'mIvUserTrendsAdd' and method 'onViewClick'");
        target.mIvUserTrendsAdd = Utils.castView(view11, R.id.iv_user_trends_add, "field 'mIvUserTrendsAdd'", TextView.class);
        this.view1e3b = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Three CircleImageView and FrameLayout pairs bound with numbered ids; none of them is
        // clickable, so none needs a reference for unbind().
        target.ivList1 = Utils.findRequiredViewAsType(source, R.id.iv_list1, "field 'ivList1'", CircleImageView.class);
        target.flList1 = Utils.findRequiredViewAsType(source, R.id.fl_list1, "field 'flList1'", FrameLayout.class);
        target.ivList2 = Utils.findRequiredViewAsType(source, R.id.iv_list2, "field 'ivList2'", CircleImageView.class);
        target.flList2 = Utils.findRequiredViewAsType(source, R.id.fl_list2, "field 'flList2'", FrameLayout.class);
        target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list3, "field 'ivList3'", CircleImageView.class);
        target.flList3 = Utils.findRequiredViewAsType(source, R.id.fl_list3, "field 'flList3'", FrameLayout.class);
        // The cast checks that this is a GiftPagerView. Its click listener is set on the
        // GiftPagerView as a whole, not on its child views.
        View view12 = Utils.findRequiredView(source, R.id.gv_user_gift, "field 'mGiftPagerView' and method 'onViewClick'");
        target.mGiftPagerView = Utils.castView(view12, R.id.gv_user_gift, "field 'mGiftPagerView'", GiftPagerView.class);
        this.view1e41 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Bound untyped like the other plain-View click targets, with its reference kept in
        // view1e42 for unbind().
        View view13 = Utils.findRequiredView(source, R.id.ll_gift_tool, "field 'mllGiftTool' and method 'onViewClick'");
        target.mllGiftTool = view13;
        this.view1e42 = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Typed only as ViewGroup, so any container class in the layout satisfies this binding.
        target.mAnimatorFlNotification = Utils.findRequiredViewAsType(source, R.id.animator_fl_notification, "field 'mAnimatorFlNotification'", ViewGroup.class);
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        View view14 = Utils.findRequiredView(source, R.id.ll_tab_image, "field 'mTabImage' and method 'onViewClick'");
        target.mTabImage = Utils.castView(view14, R.id.ll_tab_image, "field 'mTabImage'", LinearLayout.class);
        this.view1e62 = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The follow and chat controls are CardViews; a layout that swaps either for another
        // container fails the cast here.
        View view15 = Utils.findRequiredView(source, R.id.ll_user_follow, "field 'll_user_follow' and method 'onViewClick'");
        target.ll_user_follow = Utils.castView(view15, R.id.ll_user_follow, "field 'll_user_follow'", CardView.class);
        this.view1e56 = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View view16 = Utils.findRequiredView(source, R.id.ll_user_chat, "field 'll_user_chat' and method 'onViewClick'");
        target.ll_user_chat = Utils.castView(view16, R.id.ll_user_chat, "field 'll_user_chat'", CardView.class);
        this.view1e3d = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Icon and label inside the chat card, bound separately so the activity can change them
        // without going through the card.
        target.chat_icon = Utils.findRequiredViewAsType(source, R.id.chat_icon, "field 'chat_icon'", ImageView.class);
        target.chat_text = Utils.findRequiredViewAsType(source, R.id.chat_text, "field 'chat_text'", TextView.class);
        target.mSendGiftContainer = Utils.findRequiredView(source, R.id.rl_send_gift_container, "field 'mSendGiftContainer'");
        // The lucky-gift burst layout is clickable as a whole LinearLayout. Its text, count and
        // quantity list below are bound without listeners.
        View view17 = Utils.findRequiredView(source, R.id.burst_lucky_gift_ll, "field 'mBurstSendGiftLayout' and method 'onViewClick'");
        target.mBurstSendGiftLayout = Utils.castView(view17, R.id.burst_lucky_gift_ll, "field 'mBurstSendGiftLayout'", LinearLayout.class);
        this.view1e40 = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.bubbleFigureView = Utils.findRequiredViewAsType(source, R.id.bfv, "field 'bubbleFigureView'", BubbleFigureView.class);
        target.mBurstSendGiftText = Utils.findRequiredViewAsType(source, R.id.tv_burst_send_text, "field 'mBurstSendGiftText'", TextView.class);
        target.mSendGiftCountText = Utils.findRequiredViewAsType(source, R.id.send_lucky_gift_count, "field 'mSendGiftCountText'", TextView.class);
        target.mRcvGiftQuantity = Utils.findRequiredViewAsType(source, R.id.gift_quantity_list, "field 'mRcvGiftQuantity'", RecyclerView.class);
        // layout1, view1 and later view2 are untyped bindings whose names do not follow their ids;
        // match them by the id each one is looked up with.
        target.layout1 = Utils.findRequiredView(source, R.id.activity_user_center_layout1, "field 'layout1'");
        target.view1 = Utils.findRequiredView(source, R.id.center_contribution_view, "field 'view1'");
        // Clicks on the contribution area also go to onViewClick, and the view is kept for
        // unbind() in view1e5e.
        View view18 = Utils.findRequiredView(source, R.id.rl_contribution, "field 'contributionLayout' and method 'onViewClick'");
        target.contributionLayout = view18;
        this.view1e5e = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.view2 = Utils.findRequiredView(source, R.id.activity_user_center_view1, "field 'view2'");
        // Bound as AppCompatTextView, so a plain TextView in the layout under this id would fail
        // the cast.
        target.shortVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_short_video_count, "field 'shortVideoCount'", AppCompatTextView.class);
        target.contributionLabel = Utils.findRequiredViewAsType(source, R.id.center_contribution_tv, "field 'contributionLabel'", AppCompatTextView.class);
        target.centerTabLayout = Utils.findRequiredView(source, R.id.user_center_tab_layout, "field 'centerTabLayout'");
        target.imageAddBtn = Utils.findRequiredViewAsType(source, R.id.user_center_image_add, "field 'imageAddBtn'", AppCompatImageView.class);
        // The last clickable view; it completes the nineteen that unbind() detaches.
        View view19 = Utils.findRequiredView(source, R.id.iv_user_center_more, "field 'iv_user_center_more' and method 'onViewClick'");
        target.iv_user_center_more = Utils.castView(view19, R.id.iv_user_center_more, "field 'iv_user_center_more'", AppCompatImageView.class);
        this.view1e3f = view19;
        view19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The final binding. If any lookup above threw, this field and the others after the
        // failing one stay unassigned in the activity.
        target.slide_in_out_view2 = Utils.findRequiredViewAsType(source, R.id.slide_in_out_view2, "field 'slide_in_out_view2'", SlideInOutView2.class);
    }

    /**
     * Clears the activity's view fields and removes the listeners set here, so this binder no
     * longer holds the activity's views or its click handlers.
     */
    @Override
    public void unbind() {
        UserCenterActivity target = this.target;
        // A second call, or a call after the target was cleared, throws and changes nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a repeated call hits the check above even
        // if this call fails partway through.
        this.target = null;
        // Each field set in the constructor is set back to null in the same order, so code in the
        // activity that runs after unbind() must handle null views.
        target.mRefreshLayout = null;
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mToolbar = null;
        target.mSpaceStatus = null;
        target.mIvBack = null;
        target.mTvTitleName = null;
        target.mIvShare = null;
        target.mLLHeader = null;
        target.mRvDataList = null;
        target.mViewPager = null;
        target.mPageIndicatorView = null;
        target.mViewIndexVideo = null;
        target.mViewIndexImage = null;
        target.fmBanner = null;
        target.fmRecy = null;
        target.fmedt = null;
        target.fmedtlayout = null;
        target.mTvVideoCount = null;
        target.mTvImageCount = null;
        target.mLlFloatingLayout = null;
        target.mIvEditData = null;
        target.mIvFollowIcon = null;
        target.mTvFollowText = null;
        target.mTvRoomState = null;
        target.mllVideoShadow = null;
        target.mIvLivingAnim = null;
        target.mTabLlVideoid = null;
        target.shortVideoLayout = null;
        target.mTabLlTrends = null;
        target.mTvTrends = null;
        target.mTvTrendsName = null;
        target.mTabLlGift = null;
        target.mTvGiftName = null;
        target.shortVideoName = null;
        target.mTvVideoName = null;
        target.mTvImageName = null;
        target.mViewIndexTrends = null;
        target.mViewIndexGift = null;
        target.shortVideoView = null;
        target.mIvSendGift = null;
        target.mIvUserTrendsAdd = null;
        target.ivList1 = null;
        target.flList1 = null;
        target.ivList2 = null;
        target.flList2 = null;
        target.ivList3 = null;
        target.flList3 = null;
        target.mGiftPagerView = null;
        target.mllGiftTool = null;
        target.mAnimatorFlNotification = null;
        target.llTab = null;
        target.mTabImage = null;
        target.ll_user_follow = null;
        target.ll_user_chat = null;
        target.chat_icon = null;
        target.chat_text = null;
        target.mSendGiftContainer = null;
        target.mBurstSendGiftLayout = null;
        target.bubbleFigureView = null;
        target.mBurstSendGiftText = null;
        target.mSendGiftCountText = null;
        target.mRcvGiftQuantity = null;
        target.layout1 = null;
        target.view1 = null;
        target.contributionLayout = null;
        target.view2 = null;
        target.shortVideoCount = null;
        target.contributionLabel = null;
        target.centerTabLayout = null;
        target.imageAddBtn = null;
        target.iv_user_center_more = null;
        target.slide_in_out_view2 = null;
        // Listeners are removed after the fields are cleared, using the references this binder
        // kept. Each setOnClickListener(null) drops the anonymous listener, which holds the
        // activity as target.
        this.view1b48.setOnClickListener(null);
        this.view1b48 = null;
        this.view1e44.setOnClickListener(null);
        this.view1e44 = null;
        this.view1e55.setOnClickListener(null);
        this.view1e55 = null;
        this.view1ef8.setOnClickListener(null);
        this.view1ef8 = null;
        this.view1e5f.setOnClickListener(null);
        this.view1e5f = null;
        this.view1e61.setOnClickListener(null);
        this.view1e61 = null;
        this.view1e63.setOnClickListener(null);
        this.view1e63 = null;
        this.view1e60.setOnClickListener(null);
        this.view1e60 = null;
        this.view1e53.setOnClickListener(null);
        this.view1e53 = null;
        this.view1e3c.setOnClickListener(null);
        this.view1e3c = null;
        this.view1e3b.setOnClickListener(null);
        this.view1e3b = null;
        // view1e41 is the GiftPagerView; only its own listener is removed here, the same one the
        // constructor set.
        this.view1e41.setOnClickListener(null);
        this.view1e41 = null;
        this.view1e42.setOnClickListener(null);
        this.view1e42 = null;
        this.view1e62.setOnClickListener(null);
        this.view1e62 = null;
        this.view1e56.setOnClickListener(null);
        this.view1e56 = null;
        this.view1e3d.setOnClickListener(null);
        this.view1e3d = null;
        this.view1e40.setOnClickListener(null);
        this.view1e40 = null;
        this.view1e5e.setOnClickListener(null);
        this.view1e5e = null;
        // Each remembered view is nulled after its listener is removed, so once this returns the
        // binder holds no views and no activity.
        this.view1e3f.setOnClickListener(null);
        this.view1e3f = null;
    }
}
