/*
 * A bottom-sheet dialog with two tabs, guards and fans club, for a live-stream anchor. It is built
 * in one of two layouts, fixed for its lifetime by whether the viewer is the anchor. A showDialog
 * call stores the anchor name and room id, registers on EventBus and starts loading. Guard data
 * comes from getGuardOption, whose onFinish builds the list adapter and the tier tiles. The paged
 * guard list and the manager list are cached apart and merged into mOpenedGuardList for display.
 * Fans data goes through a SmartRefreshLayout whose listeners pick summary or member list by which
 * layout is visible; buying a guard tier or joining a fans tier goes through openGuardFans, and
 * dismiss resets the views and unregisters from EventBus.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.common.util.SpannableStringBuilderUtils;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.valvivio.video.activity.GuardLevelIntroActivity;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.activity_new.FansGroupRankActivity;
import com.valvivio.video.activity_new.RenameFansActivity;
import com.valvivio.video.activity_new.activity.GuardImageActivity;
import com.valvivio.video.adapter.GuardListAdapter;
import com.valvivio.video.adapter.GuardPrivilegeAdapter;
import com.valvivio.video.adapter_new.FansGroupRvAdapter;
import com.valvivio.video.bean.FansMemberEntity;
import com.valvivio.video.bean.FansOptionsEntity;
import com.valvivio.video.bean.MineFansGroupEntity;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.guard.GuardListEntityArray;
import com.valvivio.video.bean.guard.GuardManager;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.bean.guard.GuardPrivilegeEntity;
import com.valvivio.video.bean.pay.BuyFanResultEntity;
import com.valvivio.video.bean.pay.BuyGuardResultEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.EditGuardTimeDialog;
import com.valvivio.video.inter.GetObjectData;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.ImageUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.CircleImageView;
import com.valvivio.video.view.PileLayout;
import com.valvivio.video.view.StateLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuardFansDialog extends Dialog implements View.OnClickListener {
    /**
     * Values for the type field, which chooses between the guard list and the manager list.
     * onLoadMore, onRefresh and updateGuardListUI compare type with the literal 1 rather than
     * TYPE_GUARD, so these numbers must stay as they are.
     */
    public static final int TYPE_GUARD = 1;
    public static final int TYPE_MANAGER = 2;
    //    守护联动模块
    /**
     * 是否是主播
     */
    private boolean isAnchor;
    /**
     * 观众界面
     */
    private View playerGuardView;
    /**
     * Used for resources, toasts and starting activities. The edit-time button casts it to
     * FragmentActivity, so that path only works when the dialog is created from such an activity.
     */
    private Context mContext;

    /**
     * topLayout and dialogTopLayout make up the guard summary view and listLayout the full list.
     * Tapping iv_openGuardList hides the first two and shows the list, icon_back reverses this,
     * and dismiss restores the summary.
     */
    private ViewGroup topLayout;
    private ViewGroup dialogTopLayout;
    private ViewGroup listLayout;

    /**
     * Each guard view field below is bound from whichever layout initView picks, so the rest of
     * the class uses one set of names for both the anchor layout and the viewer layout.
     */
    private CircleImageView anchorLogo;
    private AppCompatTextView tvAnchorNick;
    private AppCompatTextView guardCount;
    private AppCompatTextView btn_openGuard;
    private PileLayout guardTopThreeList;
    private AppCompatImageView icon_back;
    private AppCompatImageView iv_guardComing;
    private AppCompatImageView iv_guardMax;
    private AppCompatImageView ivGuardList;
    /**
     * tv_guardList and tv_managerList are bound only in the anchor layout and stay null for
     * viewers, which is why every write to them is null-checked.
     */
    private AppCompatTextView tv_guardList;
    private AppCompatTextView tv_managerList;

    //题目
    private AppCompatTextView tv_manager;
    private AppCompatTextView tv_guard;
    /**
     * Despite the names, these three are bound from the viewer layout as well, and they drive the
     * guard and manager list in both modes.
     */
    private SmartRefreshLayout refreshLayoutAnchorGuard;
    private StateLayout stateLayoutAnchorGuard;
    private RecyclerView recyclerViewAnchorGuard;

    /**
     * The three guard tier tiles map to indexes 0, 1 and 2 of mOptionList and of mCurrentIndex.
     * They exist only in the viewer layout.
     */
    private ViewGroup silentLayout, lifeLayout, loveLayout;
    private AppCompatCheckedTextView tv_silentGuard, tv_lifeGuard, tv_loveGuard, tv_coin_silent, tv_coin_life, tv_coin_love;
    private AppCompatTextView look_more;
    private AppCompatImageView iv_question;

    /**
     * mOpenedGuardList is the list handed to GuardListAdapter. Between adapter rebuilds it is
     * cleared and refilled in place, because the adapter holds this reference. updateGuardInfo
     * swaps in new lists, and its onFinish builds a new adapter around them.
     */
    private List<GuardListEntityArray.GuardEntity> mOpenedGuardList;
    /**
     * mManagerGuardList holds the managers from the last reply, and mUserGuardList holds every
     * loaded page of guards. Each is copied into mOpenedGuardList when its tab is active.
     */
    private List<GuardListEntityArray.GuardEntity> mManagerGuardList;
    private List<GuardListEntityArray.GuardEntity> mUserGuardList;
    /**
     * A copy of mUserGuardList, made when a guard request ends. Its first three logos feed the
     * avatar pile.
     */
    private List<GuardListEntityArray.GuardEntity> guardOptionList;

    /**
     * Four base privilege entries, created in initGuardPreview. Entry 2 has its text rewritten per
     * tier in refreshGuardItemView, and addGuardPrivilegeList appends tier-specific extras after
     * them.
     */
    private List<GuardPrivilegeEntity> guardPrivilegeList;
    private RecyclerView guardPrivilegeRv;
    /**
     * Points at the same list as mGuardOptions.getList(), so updates to either one are seen
     * through both.
     */
    private List<GuardOptionsEntity.GuardOption> mOptionList;
    /**
     * 守护的等级
     */
    private int mCurrentIndex = 0;

    /**
     * Created on first use in landscape and then reused for every later "look more" tap.
     */
    private GuardImageDialog guardImageDialog;
    private GuardListAdapter mGuardAdapter;
    /**
     * Rebuilt each time initGuardPreview runs, so the instance that refreshGuardItemView notifies
     * is always the one that is attached.
     */
    private GuardPrivilegeAdapter guardPrivilegeAdapter;
    /**
     * 主播界面
     */
    private View anchorGuardView;
    /**
     * Month experience row. It is bound from the fans layout that matches the mode, and a click on
     * it opens the rank screen for viewers.
     */
    private ViewGroup monthExpLayout;
    private AppCompatTextView tvMonthExp;
    /**
     * This cursor serves the guard list paging in requestGuardList, and fansStartIndex serves the
     * fans member paging in getGroupMemberList. Each holds the server's "next" value, and -1 or 0
     * ends paging.
     */
    private int startIndex = 0;
    private int fansStartIndex = 0;
    /**
     * dismiss sets it back to TYPE_GUARD, so every opening starts on the guard list.
     */
    private int type = TYPE_GUARD; //LIST类型 1守护2管理员

    /**
     * Holds the extras that addGuardPrivilegeList appended last time, so they can be removed again
     * before new ones are added. removeAll finds them because the very same instances sit in both
     * lists.
     */
    List<GuardPrivilegeEntity> updateGuardPrivilegeList = new ArrayList<>();


    /**
     * The fans list refresher comes from SmartRefreshLayout's old package, so it takes the old
     * listener types, unlike refreshLayoutAnchorGuard.
     */
    private com.scwang.smartrefresh.layout.old.SmartRefreshLayout smartRefreshLayout;
    /**
     * Bound from ic_anchor_back or ic_player_back depending on the mode, and onClick treats both
     * ids the same.
     */
    private AppCompatImageView icBack;

    /**
     * isAnchorLend fixes which layout set is bound, and it never changes afterwards. mactivity is
     * used for privilege adapters, the PlayerActivity updates and the money dialogs. initView runs
     * here, so every view is bound before any showDialog call.
     */
    public GuardFansDialog(Context context, boolean isAnchorLend, Activity mactivity) {
        super(context, R.style.NoTitle_Dialog);
        mContext = context;
        this.isAnchor = isAnchorLend;
        activity = mactivity;
        initView();
    }


    /**
     * Sent as the anchor name in every guard and fans request. It is only set by showDialog, so
     * requests made before showDialog carry null.
     */
    private String anchorNum;
    private String anchorNickname;
    /**
     * The room id sent with purchases. showDialog uses anchorNum instead when the given vid is
     * empty.
     */
    private String roomVid;
    private AppCompatImageView ivGuardQaq;
    /**
     * 守护credit
     */
    private AppCompatTextView tv_figure_my_love_level;
    /**
     * Shows the upgrade tips text from the chosen tier's option.
     */
    private AppCompatTextView tvLevelNeed;

    /**
     * tv_update_grade_tip and btn_update_grade are set by updateGuard, and the button's selected
     * state shows whether the current tier is open.
     */
    private TextView tv_update_grade_tip;
    private AppCompatButton btn_update_grade;

    /**
     * Upgrade progress of the chosen tier, filled from getUpgrade_progress.
     */
    private ProgressBar homeProgress;

    /**
     * guard_coming转换
     * 守护是否开启状态
     */

    private AppCompatTextView tvGuardComing1;

    /**
     * Created once on the first options reply and then overwritten field by field on each later
     * reply, so code that keeps a reference still sees current values.
     */
    private GuardOptionsEntity mGuardOptions;
    private GuardFansExplainDialog explainDialog;


    private void initView() {
        // Content must be set before the window attributes and findViewById calls that follow.
        setContentView(R.layout.dialog_guard_fans);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // In portrait the sheet spans the screen width at the bottom. In landscape the width
            // comes from heightPixels, the shorter side, and the sheet is pinned bottom-end. For
            // example, a 2340x1080 landscape screen gives a 1080-pixel-wide sheet on the right.
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                lp.width = screenWidth; //宽
                dialogWindow.setGravity(Gravity.BOTTOM);
            } else {
                int screenWidth = mContext.getResources().getDisplayMetrics().heightPixels;
                lp.width = screenWidth; //宽
                dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //宽高可设置具体大小
            dialogWindow.setAttributes(lp);
        }


        // Tapping outside or pressing back closes the sheet through dismiss, which resets the
        // views.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        rbGuard = findViewById(R.id.rb_guard);
        rbFans = findViewById(R.id.rb_fans);
        // TextUtils.isEmpty is true for both null and "", so a missing key_fans_club_control
        // preference hides the fans tab and centres the guard tab. No code in this class makes
        // rbFans visible again.
        String fansClubControl = Preferences.getInstance(mContext).getString("key_fans_club_control");
        if (TextUtils.isEmpty(fansClubControl)) {
            rbFans.setVisibility(View.GONE);
            rbGuard.setGravity(Gravity.CENTER);
        }
        anchorGuardView = findViewById(R.id.anchor_guard_layout);
        playerGuardView = findViewById(R.id.player_guard_layout);
        anchorFansView = findViewById(R.id.anchor_fans_layout);
        playerFansView = findViewById(R.id.player_fans_layout);
        iv_question = findViewById(R.id.ic_qaq_guard_fans);
        dialogTopLayout = findViewById(R.id.guard_fans_layout);
        rbFans.setOnClickListener(this);
        rbGuard.setOnClickListener(this);
        iv_question.setOnClickListener(this);
        // The guard tab starts checked; showDialog and dismiss check it again as well.
        rbGuard.setChecked(true);
        // Anchor mode binds guard views from the anchor guard layout and fans views from the
        // anchor fans layout. Fields bound only in the other branch stay null here, including
        // btn_openGuard, the tier tiles, openFanBtn and tvMineFansExp.
        if (isAnchor) {
            rbGuard.setText(mContext.getString(R.string.my_guards));
            rbFans.setText(mContext.getString(R.string.my_fans));
            anchorGuardView.setVisibility(View.VISIBLE);
            playerGuardView.setVisibility(View.GONE);
            anchorLogo = anchorGuardView.findViewById(R.id.ic_anchor_logo);
            tvAnchorNick = anchorGuardView.findViewById(R.id.tv_anchor_name);
            guardCount = anchorGuardView.findViewById(R.id.tv_guard_count);
            guardTopThreeList = anchorGuardView.findViewById(R.id.guard_list);
            topLayout = anchorGuardView.findViewById(R.id.top_guard_layout);
            listLayout = anchorGuardView.findViewById(R.id.guardlist_layout);
            icon_back = anchorGuardView.findViewById(R.id.icon_back);
            ivGuardList = anchorGuardView.findViewById(R.id.iv_openGuardList);
            tv_guardList = anchorGuardView.findViewById(R.id.tv_listGuard);
            tv_managerList = anchorGuardView.findViewById(R.id.tv_listManager);
            tv_manager = anchorGuardView.findViewById(R.id.tv_Manager);
            tv_guard = anchorGuardView.findViewById(R.id.tv_Guard);
            refreshLayoutAnchorGuard = anchorGuardView.findViewById(R.id.refresh_layout);
            stateLayoutAnchorGuard = anchorGuardView.findViewById(R.id.state_layout);
            recyclerViewAnchorGuard = anchorGuardView.findViewById(R.id.recycler_view);

            // Anchor-only tabs for switching between the guard list and the manager list, plus the
            // back arrow of the full list.
            tv_guardList.setOnClickListener(this);
            ivGuardList.setOnClickListener(this);
            tv_guard.setOnClickListener(this);
            tv_manager.setOnClickListener(this);
            icon_back.setOnClickListener(this);
            tv_managerList.setOnClickListener(this);

            // anchorFansView is looked up by id inside initView, so it is bound before these calls
            // even though the field is declared at the end of the class.
            anchorFansLogo = anchorFansView.findViewById(R.id.ic_anchor_fans_logo);
            fansGroupLayout = anchorFansView.findViewById(R.id.fans_group_layout);
            icFansLevel = anchorFansView.findViewById(R.id.ic_fans_level);
            tvFansGroupName = anchorFansView.findViewById(R.id.tv_fans_group_name);
            fansTopThreeList = anchorFansView.findViewById(R.id.fans_list);
            ivMoreFans = anchorFansView.findViewById(R.id.iv_openFansList);
            tvMonthExp = anchorFansView.findViewById(R.id.tv_month_exp);
            rankLayout = anchorFansView.findViewById(R.id.rank_layout);
            tvMonthRank = anchorFansView.findViewById(R.id.tv_month_rank);
            memberLayout = anchorFansView.findViewById(R.id.member_layout);
            monthExpLayout = anchorFansView.findViewById(R.id.month_exp_layout);
            tvFansMember = anchorFansView.findViewById(R.id.tv_fans_member);
            fansTopLayout = anchorFansView.findViewById(R.id.top_fans_layout);
            fanListLayout = anchorFansView.findViewById(R.id.fanlist_layout);
            icBack = anchorFansView.findViewById(R.id.ic_anchor_back);
            tvFansCount = anchorFansView.findViewById(R.id.tv_fans_count);
            smartRefreshLayout = anchorFansView.findViewById(R.id.smart_refresh_layout);
            recyclerView = anchorFansView.findViewById(R.id.recycler_view);
            stateLayout = anchorFansView.findViewById(R.id.state_layout);
            Log.i("Chosen", "初始化走这里");

            // The group name row, fansGroupLayout, is bound only for the anchor, so renaming a
            // group can only start from here.
            icBack.setOnClickListener(this);
            rankLayout.setOnClickListener(this);
            memberLayout.setOnClickListener(this);
            monthExpLayout.setOnClickListener(this);
            fansGroupLayout.setOnClickListener(this);
            fansTopThreeList.setOnClickListener(this);
            ivMoreFans.setOnClickListener(this);
        } else {
            rbGuard.setText(mContext.getString(R.string.ta_guards));
            rbFans.setText(mContext.getString(R.string.ta_fans));
            anchorGuardView.setVisibility(View.GONE);
            playerGuardView.setVisibility(View.VISIBLE);
            anchorLogo = playerGuardView.findViewById(R.id.ic_anchor_logo);
            tvAnchorNick = playerGuardView.findViewById(R.id.tv_anchor_name);
            guardCount = playerGuardView.findViewById(R.id.tv_guard_count);
            guardTopThreeList = playerGuardView.findViewById(R.id.guard_list);
            guardPrivilegeRv = playerGuardView.findViewById(R.id.guard_rv);
            topLayout = playerGuardView.findViewById(R.id.top_guard_layout);
            listLayout = playerGuardView.findViewById(R.id.guardlist_layout);
            silentLayout = playerGuardView.findViewById(R.id.ll_silent);
            lifeLayout = playerGuardView.findViewById(R.id.ll_life);
            loveLayout = playerGuardView.findViewById(R.id.ll_love);
            tv_silentGuard = playerGuardView.findViewById(R.id.tv_silentGuard);
            tv_lifeGuard = playerGuardView.findViewById(R.id.tv_lifeGuard);
            tv_loveGuard = playerGuardView.findViewById(R.id.tv_loveGuard);
            tv_coin_silent = playerGuardView.findViewById(R.id.tv_coin_silent_guard);
            tv_coin_life = playerGuardView.findViewById(R.id.tv_coin_life_guard);
            tv_coin_love = playerGuardView.findViewById(R.id.tv_coin_love_guard);
            look_more = playerGuardView.findViewById(R.id.look_more);
            iv_guardComing = playerGuardView.findViewById(R.id.iv_guard_coming);
            tvGuardComing1 = playerGuardView.findViewById(R.id.tv_guard_coming1);
            refreshLayoutAnchorGuard = playerGuardView.findViewById(R.id.refresh_layout);
            stateLayoutAnchorGuard = playerGuardView.findViewById(R.id.state_layout);
            recyclerViewAnchorGuard = playerGuardView.findViewById(R.id.recycler_view);
            iv_guardMax = playerGuardView.findViewById(R.id.iv_max);
            homeProgress = playerGuardView.findViewById(R.id.home_progress);
            tv_figure_my_love_level = playerGuardView.findViewById(R.id.tv_figure_my_love_level);
            tvLevelNeed = playerGuardView.findViewById(R.id.tv_love_level_need_to_upgrade);
            btn_openGuard = playerGuardView.findViewById(R.id.btn_openGuard);
            icon_back = playerGuardView.findViewById(R.id.icon_back);
            ivGuardList = playerGuardView.findViewById(R.id.iv_openGuardList);
            ivGuardQaq = playerGuardView.findViewById(R.id.iv_question_guard);
            tv_guard = playerGuardView.findViewById(R.id.tv_Guard);
            tv_update_grade_tip = playerGuardView.findViewById(R.id.tv_update_grade_tip);
            btn_update_grade = playerGuardView.findViewById(R.id.btn_update_grade);


            // These listeners all go to onClick, which tells the views apart by id.
            ivGuardQaq.setOnClickListener(this);
            ivGuardList.setOnClickListener(this);
            tv_guard.setOnClickListener(this);
            icon_back.setOnClickListener(this);
            btn_openGuard.setOnClickListener(this);
            silentLayout.setOnClickListener(this);
            lifeLayout.setOnClickListener(this);
            loveLayout.setOnClickListener(this);
            look_more.setOnClickListener(this);
            btn_update_grade.setOnClickListener(this);


            // The viewer fans layout adds the three fans tier tiles, their prices, the privilege
            // row and the join button.
            anchorFansLogo = playerFansView.findViewById(R.id.ic_anchor_fans_logo);
            icFansLevel = playerFansView.findViewById(R.id.ic_fans_level);
            tvFansGroupName = playerFansView.findViewById(R.id.tv_fans_group_name);
            fansTopThreeList = playerFansView.findViewById(R.id.fans_list);
            ivMoreFans = playerFansView.findViewById(R.id.iv_openFansList);
            tvMonthExp = playerFansView.findViewById(R.id.tv_month_exp);
            rankLayout = playerFansView.findViewById(R.id.rank_layout);
            tvMonthRank = playerFansView.findViewById(R.id.tv_month_rank);
            memberLayout = playerFansView.findViewById(R.id.member_layout);
            monthExpLayout = playerFansView.findViewById(R.id.month_exp_layout);
            tvFansMember = playerFansView.findViewById(R.id.tv_fans_member);
            tvMineFansExp = playerFansView.findViewById(R.id.tv_mine_fans_exp);
            silentFansLayout = playerFansView.findViewById(R.id.ll_silent_fan);
            tv_silentFan = playerFansView.findViewById(R.id.tv_silentFan);
            tv_coin_slilentFan = playerFansView.findViewById(R.id.tv_coin_silent_fan);
            lifeFansLayout = playerFansView.findViewById(R.id.ll_life_fan);
            tv_lifeFan = playerFansView.findViewById(R.id.tv_lifeFan);
            tv_coin_lifeFan = playerFansView.findViewById(R.id.tv_coin_life_fan);
            loveFansLayout = playerFansView.findViewById(R.id.ll_love_fan);
            tv_loveFan = playerFansView.findViewById(R.id.tv_loveFan);
            tv_coin_loveFan = playerFansView.findViewById(R.id.tv_coin_love_fan);
            fanPrivilegeRv = playerFansView.findViewById(R.id.fan_rv);
            openFanBtn = playerFansView.findViewById(R.id.btn_openFan);
            fansTopLayout = playerFansView.findViewById(R.id.top_fans_layout);
            fanListLayout = playerFansView.findViewById(R.id.fanlist_layout);
            icBack = playerFansView.findViewById(R.id.ic_player_back);
            tvFansCount = playerFansView.findViewById(R.id.tv_fans_count);
            smartRefreshLayout = playerFansView.findViewById(R.id.smart_refresh_layout);
            recyclerView = playerFansView.findViewById(R.id.recycler_view);
            stateLayout = playerFansView.findViewById(R.id.state_layout);


            // Clicks on the viewer's member count, month experience, rank and avatar pile are
            // routed the same way as in the anchor layout.
            icBack.setOnClickListener(this);
            openFanBtn.setOnClickListener(this);
            silentFansLayout.setOnClickListener(this);
            lifeFansLayout.setOnClickListener(this);
            loveFansLayout.setOnClickListener(this);
            memberLayout.setOnClickListener(this);
            monthExpLayout.setOnClickListener(this);
            rankLayout.setOnClickListener(this);
            fansTopThreeList.setOnClickListener(this);
            ivMoreFans.setOnClickListener(this);


        }
    }


    /**
     * Opens the dialog on the guard tab with both tabs on offer. It stores the anchor identity,
     * re-registers on EventBus, shows the guard layout for the mode and loads guard and fans data.
     */
    public void showDialog(String logoUrl, String nickName, String vid, String anchorname, int listType) {
        // A negative listType falls back to tier 0, so -1 becomes 0 and 2 stays 2.
        this.mCurrentIndex = listType > -1 ? listType : 0;
        this.anchorNickname = nickName;
        this.roomVid = TextUtils.isEmpty(vid) ? anchorname : vid;
        this.anchorNum = anchorname;
        // EventBus.register throws if the subscriber is already registered, so any earlier
        // registration is dropped first. This makes repeated showDialog calls work.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        rbGuard.setVisibility(View.VISIBLE);
        rbFans.setGravity(Gravity.LEFT | Gravity.CENTER);
        rbGuard.setChecked(true);
        mIsGuardType = true;
        rbGuard.setTypeface(Typeface.DEFAULT_BOLD);
        // All four layouts are hidden first so that only the one for the current mode and tab is
        // left visible.
        anchorGuardView.setVisibility(View.GONE);
        playerGuardView.setVisibility(View.GONE);
        anchorFansView.setVisibility(View.GONE);
        playerFansView.setVisibility(View.GONE);
        if (isAnchor) {
            anchorGuardView.setVisibility(View.VISIBLE);
        } else {
            playerGuardView.setVisibility(View.VISIBLE);
        }
        UserUtil.loadUserPhoto(mContext, logoUrl, anchorLogo);
        UserUtil.loadUserPhoto(mContext, logoUrl, anchorFansLogo);
        tvAnchorNick.setText(anchorNickname);
        // Starts the guard option, guard list and fans requests. Their callbacks check isShowing
        // before touching most of the UI.
        initDialogData();
        super.show();
    }

    /**
     * Opens the dialog with only the fans tab shown and does not load guard data. It always shows
     * playerFansView, whatever isAnchor is.
     */
    public void showDialog(String logoUrl, String nickName, String vid, String anchorname) {
        // Keeps the tier chosen earlier, and resets it to 0 only if it is negative.
        this.mCurrentIndex = mCurrentIndex > -1 ? mCurrentIndex : 0;
        this.anchorNickname = nickName;
        this.roomVid = TextUtils.isEmpty(vid) ? anchorname : vid;
        this.anchorNum = anchorname;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);

        // Only the fans avatar is loaded here; the guard avatar is not refreshed on this path.
        UserUtil.loadUserPhoto(mContext, logoUrl, anchorFansLogo);
        tvAnchorNick.setText(anchorNickname);
        rbGuard.setVisibility(View.GONE);
        rbFans.setGravity(Gravity.CENTER);
        rbFans.setChecked(true);
        mIsGuardType = false;
        rbFans.setTypeface(Typeface.DEFAULT_BOLD);
        anchorGuardView.setVisibility(View.GONE);
        playerGuardView.setVisibility(View.GONE);
        anchorFansView.setVisibility(View.GONE);
        playerFansView.setVisibility(View.VISIBLE);
        // initFansData alone loads data on this path, through its autoRefresh.
        initFansData();
        super.show();
    }

    /**
     * Builds the viewer's guard privilege row and fills the three tier tiles from the options
     * reply. It then selects mCurrentIndex through refreshGuardItemView. With no options yet, the
     * row is shown and the tiles keep their layout text.
     */
    private void initGuardPreview() {
        guardPrivilegeList = new ArrayList<>();
        guardPrivilegeList.clear();
        guardPrivilegeList.add(new GuardPrivilegeEntity(mContext.getString(R.string.exclusive_recommend_bg), R.drawable.live_guard_recommend_bg));
        guardPrivilegeList.add(new GuardPrivilegeEntity(mContext.getString(R.string.exclusive_avatar), R.drawable.live_guard_avatar2));
        guardPrivilegeList.add(new GuardPrivilegeEntity(mContext.getString(R.string.experience_add_half), R.drawable.live_guard_exprience));
        guardPrivilegeList.add(new GuardPrivilegeEntity(mContext.getString(R.string.exclusive_gift), R.drawable.live_guard_exclusive_gift));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter receives activity, not mContext. Its third argument is true here and false
        // for the fans row in initFansPreview.
        guardPrivilegeAdapter = new GuardPrivilegeAdapter(activity, guardPrivilegeList, true);
        guardPrivilegeRv.setLayoutManager(linearLayoutManager);
        guardPrivilegeRv.setAdapter(guardPrivilegeAdapter);
        // Without options the method stops before touching the tiles, and it also skips
        // refreshGuardItemView.
        if (mGuardOptions == null) {
            return;
        }
        mOptionList = mGuardOptions.getList();
        if (mOptionList == null || mOptionList.size() == 0) {
            return;
        }
        // Tiles are matched by position: index 0 is the silent tile, 1 the life tile and 2 the
        // love tile. A title only replaces the layout text when it is non-empty.
        GuardOptionsEntity.GuardOption guardOption = mOptionList.get(0);
        if (!TextUtils.isEmpty(guardOption.getGuardian_title())) {
            tv_silentGuard.setText(guardOption.getGuardian_title());
        }
        guardOption = mOptionList.get(1);
        if (!TextUtils.isEmpty(guardOption.getGuardian_title())) {
            tv_lifeGuard.setText(guardOption.getGuardian_title());
        }
        guardOption = mOptionList.get(2);
        if (!TextUtils.isEmpty(guardOption.getGuardian_title())) {
            tv_loveGuard.setText(guardOption.getGuardian_title());
        }

        // Each tile's price comes from the guard_coin_monthly format filled with that option's
        // monthly coin value.
        tv_coin_silent.setText(String.format(mContext.getString(R.string.guard_coin_monthly), mOptionList.get(0).getMonth_guardian_ecoin()));
        tv_coin_life.setText(String.format(mContext.getString(R.string.guard_coin_monthly), mOptionList.get(1).getMonth_guardian_ecoin()));
        tv_coin_love.setText(String.format(mContext.getString(R.string.guard_coin_monthly), mOptionList.get(2).getMonth_guardian_ecoin()));
        refreshGuardItemView();
    }

    /**
     * updateGuardInfo must run first because it allocates the guard lists that requestGuardList's
     * callbacks write into. Until its onFinish has built mGuardAdapter, setData does nothing.
     */
    private void initDialogData() {
        updateGuardInfo(-1, -1);
        requestGuardList(false);
        initFansData();
    }


    /**
     * Fans group id taken from the options reply. While it is 0, tapping the group name shows
     * cannot_rename instead of opening the rename screen.
     */
    private long fansId;
    private ViewGroup memberLayout;
    private Activity activity;
    /**
     * Copy of fansGroupList used only to pick the avatars for the fans pile.
     */
    private List<MineFansGroupEntity> fansTopOptionList;


    /**
     * Loads the fans group summary and fills the name, level, month numbers and member count. The
     * member list in the reply replaces the rows of fansGroupList, and for viewers the cost list
     * fills the join tiles.
     */
    private void initFansOptions() {
        Map<String, String> map = new HashMap<>();
        map.put("anchorName", anchorNum);
        ApiHelper.FansGroupOptions(GuardFansDialog.this, map, new LotusCallback<FansOptionsEntity>() {
            @Override
            public void onSuccess(Response<FansOptionsEntity> response) {
                FansOptionsEntity fansOptionsEntity = response.body();
                // A null adapter means initFansData has not run yet, and fansGroupList would then
                // be null too.
                if (fansGroupRvAdapter == null) {
                    return;
                }
                if (fansOptionsEntity == null || !isShowing()) {
                    return;
                }
                fansId = fansOptionsEntity.getFid();
                // Each summary reply fully replaces the rows, even when it came from a load-more
                // gesture.
                fansGroupList.clear();
                if (!TextUtils.isEmpty(fansOptionsEntity.getName())) {
                    tvFansGroupName.setText(fansOptionsEntity.getName());
                }
                UserUtil.showFansTypeLevel(fansOptionsEntity.getLevel(), icFansLevel);

                // Appending "" turns the numbers into strings. This matters because setText with
                // an int would be read as a resource id.
                tvMonthExp.setText(fansOptionsEntity.getThisMonthExp() + "");
                tvMonthRank.setText(fansOptionsEntity.getThisMonthRank() + "");
                tvFansMember.setText(fansOptionsEntity.getTotalMembers() + "");
                tvFansCount.setText(String.format(mContext.getString(R.string.fan_member), fansOptionsEntity.getTotalMembers()));
                // Only the viewer layout has this line. The label text and the member total are
                // each given their own colour through SpannableStringBuilderUtils.
                if (tvMineFansExp != null) {
                    tvMineFansExp.setText(new SpannableStringBuilderUtils().append(mContext.getString(R.string.dialog_guard_fans_my_fans_exp), Color.parseColor("#333333"), null).append(" " + fansOptionsEntity.getTotalMembers(), Color.parseColor("#FFFFD537"), null).build());
                }
                if (fansOptionsEntity.getMemberList() != null && fansOptionsEntity.getMemberList().getList() != null) {
                    stateLayout.showContentView();
                    // Each member is stamped with the group's name and level, data type 2 and the
                    // anchor flag. FansGroupRvAdapter reads these values to render the row.
                    for (MineFansGroupEntity data : fansOptionsEntity.getMemberList().getList()) {
                        data.setGroupName(fansOptionsEntity.getName());
                        data.setLevel(fansOptionsEntity.getLevel());
                        data.setDataType(2);
                        data.setAnchor(true);
                    }
                    fansGroupList.addAll(fansOptionsEntity.getMemberList().getList());
                }
                fansGroupRvAdapter.notifyDataSetChanged();
                // Cost tiles are filled only for viewers, and only when the reply has at least one
                // cost entry.
                if (!(fansOptionsEntity.getCostList() == null || fansOptionsEntity.getCostList().size() <= 0 || isAnchor)) {
                    initFansTypeData(fansOptionsEntity.getCostList());
                }
            }

            // Runs when the request ends. It stops both refresh indicators and rebuilds the avatar
            // pile from fansGroupList.
            @Override
            public void onFinish() {
                super.onFinish();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // The pile takes up to three members, in order, and stealth members become the
                // "secret" entry. The list is then reversed: members A, B (stealth), C and D give
                // [A, secret, C], which becomes [C, secret, A].
                if (fansGroupList.size() > 0) {
                    fansTopThreeList.setVisibility(View.VISIBLE);
                    fansTopOptionList.clear();
                    fansTopOptionList.addAll(fansGroupList);
                    List<String> topFourOption = new ArrayList<>();
                    for (int i = 0; i < fansTopOptionList.size() && i < 3; i++) {
                        if (fansTopOptionList.get(i).getStealth()) {
                            topFourOption.add("secret");
                        } else {
                            topFourOption.add(fansTopOptionList.get(i).getLogoUrl());
                        }
                    }
                    Collections.reverse(topFourOption);
                    if (topFourOption.size() > 0) {
                        fansTopThreeList.setRightToLeft(true);
                        fansTopThreeList.setParms(R.color.bg_yellow, 24, 24);
                        fansTopThreeList.setUrls(topFourOption);
                    }
                } else {
                    fansTopThreeList.setVisibility(View.GONE);
                }

                // If no rows are loaded, the empty view replaces whatever showContentView set
                // before.
                if (fansGroupList.size() == 0) {
                    stateLayout.showEmptyView();
                }


            }
        });
    }

    /**
     * Rebuilds the fans privilege row for tier type, which runs from 1 to 3. Two common entries
     * come first, then a free gift whose icon depends on the tier, then the exclusive gift. Type 2
     * gives four entries, while a type outside 1..3 gives three with no free gift.
     */
    private void initFansPreview(int type) {
        fansPrivilegeList = new ArrayList<>();
        fansPrivilegeList.add(new GuardPrivilegeEntity(mContext.getString(R.string.exclusive_comment_flag), R.drawable.icon_fans_comment_flag));
        fansPrivilegeList.add(new GuardPrivilegeEntity(mContext.getString(R.string.special_data_card), R.drawable.icon_fans_data_card));
        switch (type) {
            case 1:
                String mFreeGift = mContext.getString(R.string.free_gift) + "*1";
                fansPrivilegeList.add(new GuardPrivilegeEntity(mFreeGift, R.drawable.icon_silent_free_gift));
                break;
            case 2:
                mFreeGift = mContext.getString(R.string.free_gift) + "*1";
                fansPrivilegeList.add(new GuardPrivilegeEntity(mFreeGift, R.drawable.icon_life_free_gift));
                break;
            case 3:
                mFreeGift = mContext.getString(R.string.free_gift) + "*1";
                fansPrivilegeList.add(new GuardPrivilegeEntity(mFreeGift, R.drawable.icon_love_free_gift));
                break;
        }
        fansPrivilegeList.add(new GuardPrivilegeEntity(mContext.getString(R.string.exclusive_gift), R.drawable.icon_fans_exclusive_gift));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fansPrivilegeAdapter = new GuardPrivilegeAdapter(activity, fansPrivilegeList, false);
        fanPrivilegeRv.setLayoutManager(linearLayoutManager);
        fanPrivilegeRv.setAdapter(fansPrivilegeAdapter);
    }

    /**
     * Creates a new row list and adapter, so earlier rows are dropped, and sets up the refresher.
     * Because autoRefresh triggers onRefresh, the first load happens here without any other call.
     */
    private void initFansData() {
        fansGroupList = new ArrayList<>();
        fansTopOptionList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        fansGroupRvAdapter = new FansGroupRvAdapter(mContext, fansGroupList);
        recyclerView.setAdapter(fansGroupRvAdapter);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The visibility of fanListLayout is the routing switch. When it is visible, the
                // gesture pages the member list; otherwise it reloads the summary, which replaces
                // all the rows.
                if (fanListLayout.getVisibility() == View.VISIBLE) {
                    getGroupMemberList(true);
                } else {
                    initFansOptions();
                }

            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                if (fanListLayout.getVisibility() == View.VISIBLE) {
                    getGroupMemberList(false);
                } else {
                    initFansOptions();
                }

            }
        });
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Loads one page of 20 fans members into fansGroupList. It starts from fansStartIndex and
     * stores the server's next cursor for the following page.
     */
    private void getGroupMemberList(boolean loadMore) {
        // A refresh starts from 0. A load-more reuses the cursor from the last reply: start 0, 20
        // rows and next 20 make the next request send start=20.
        if (!loadMore) {
            fansStartIndex = 0;
        }
        Map<String, String> map = new HashMap<>();
        map.put("anchorName", anchorNum);
        map.put("count", "20");
        map.put("start", fansStartIndex + "");
        ApiHelper.fansMemberList(this, map, new LotusCallback<FansMemberEntity>() {
            @Override
            public void onSuccess(Response<FansMemberEntity> response) {
                FansMemberEntity fansMemberEntity = response.body();
                if (fansMemberEntity == null || !isShowing()) {
                    return;
                }
                // Rows are cleared before the null check, so a refresh whose reply has no member
                // list leaves the list empty and onFinish shows the empty view.
                if (!loadMore) {
                    fansGroupList.clear();
                }
                if (fansMemberEntity.getMemberList() == null || fansMemberEntity.getMemberList().getList() == null) {
                    return;
                }
                stateLayout.showContentView();
                for (MineFansGroupEntity data : fansMemberEntity.getMemberList().getList()) {
                    data.setDataType(2);
                    data.setLevel(fansMemberEntity.getLevel());
                    data.setAnchor(true);
                    data.setGroupName(fansMemberEntity.getGroupName());
                }
                fansGroupList.addAll(fansMemberEntity.getMemberList().getList());
                // A next value of 0 or -1 turns load-more off. Because a summary reply does not
                // touch fansStartIndex, a later load-more continues from whatever cursor was last
                // stored.
                fansStartIndex = fansMemberEntity.getMemberList().getNext();
                smartRefreshLayout.setEnableLoadMore(fansStartIndex > 0);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // These views are null only if initFansData has not run, and in that case this
                // method returns without any UI update.
                if (fansGroupRvAdapter == null || smartRefreshLayout == null || stateLayout == null) {
                    return;
                }
                fansGroupRvAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (fansGroupList.size() == 0) {
                    stateLayout.showEmptyView();
                }
            }
        });
    }


    /**
     * 管理员
     *
     * @param loadMore
     */
    private void requestManagerList(boolean loadMore) {
        ApiHelper.getUserManagerList2(this, new LotusCallback<GuardManager>() {
                    @Override
                    public void onSuccess(Response<GuardManager> response) {
                        GuardManager result = response.body();

                        // Rows change only while the manager tab is active. The count labels below
                        // are updated on every reply, whichever tab is shown.
                        if (type == TYPE_MANAGER) {
                            // Each reply holds the whole list, so the cached rows are replaced.
                            if (result != null) {
                                mManagerGuardList.clear();
                            }
                            setData(loadMore, TYPE_MANAGER, null, result);
                        }

                        // A missing result or a missing managers list counts as 0 managers.
                        int total = 0;
                        if (result != null && result.managers != null) {
                            total = result.managers.size();
                        }
                        if (tv_managerList != null) {
                            tv_managerList.setText(mContext.getResources().getString(R.string.guard_manager_list, total));
                        }
                        if (tv_manager != null) {
                            tv_manager.setText(mContext.getResources().getString(R.string.guard_manager_list, total));
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }


    /**
     * Runs from updateGuardInfo's onFinish, so it runs again on every options reload. It builds a
     * new GuardListAdapter over the current mOpenedGuardList and wires the refresher to the active
     * tab. The anchor then gets managers, the viewer the tier tiles.
     */
    public void initGuardData() {
        if (mGuardOptions != null) {
            guardCount.setText(mContext.getString(R.string.open_guard_count, mGuardOptions.getOpened_peoples()));
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The adapter reports the manager count back through this callback. -1 makes it fetch
        // managers again, 0 shows the empty manager state with zero counts, and any other value is
        // written to both manager labels.
        mGuardAdapter = new GuardListAdapter(mContext, mOpenedGuardList, isAnchor, new GetObjectData<Integer>() {
            @Override
            public void getData(Integer total) {

                Log.i("Chosen", "这里被执行了");
                if (total == -1) {
                    requestManagerList(false);
                } else if (total == 0) {
                    toggleStateLayoutUI(Collections.emptyList(), R.string.not_guard_manager, R.drawable.ic_no_guard_manager);
                    if (tv_managerList != null) {
                        tv_managerList.setText(mContext.getResources().getString(R.string.guard_manager_list, 0));
                    }
                    if (tv_manager != null) {
                        tv_manager.setText(mContext.getResources().getString(R.string.guard_manager_list, 0));
                    }
                } else {
                    String mTotal = mContext.getResources().getString(R.string.guard_manager_list, total);
                    if (tv_managerList != null) {
                        tv_managerList.setText(mTotal);
                    }
                    if (tv_manager != null) {
                        tv_manager.setText(mTotal);
                    }
                }
            }
        });

        refreshLayoutAnchorGuard.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayoutAnchorGuard.setEnableAutoLoadMore(true);
        refreshLayoutAnchorGuard.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The literal 1 is TYPE_GUARD, so a load-more on the guard tab pages on with
                // requestGuardList and any other type reloads managers.
                if (type == 1) {
                    requestGuardList(true);
                } else {
                    requestManagerList(true);
                }

            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                if (type == 1) {
                    requestGuardList(false);
                } else {
                    requestManagerList(false);
                }


            }
        });

        recyclerViewAnchorGuard.setLayoutManager(linearLayoutManager);
        recyclerViewAnchorGuard.setAdapter(mGuardAdapter);
        // The anchor loads managers and restyles the tabs. The viewer instead builds the tier
        // tiles from mGuardOptions, which the caller has just filled.
        if (isAnchor) {
            requestManagerList(false);
            updateGuardListUI();
        } else {
            initGuardPreview();
        }

    }

    /**
     * Shows the guard StateLayout's empty view with the given hint and image when listData is
     * empty, and the content otherwise. If either view is missing from the no-data layout, the
     * exception is caught and the empty view appears with its default content.
     */
    private void toggleStateLayoutUI(List<?> listData, int emptyHint, int emptyDrawableResId) {
        if (listData.size() == 0) {
            View noDataView = stateLayoutAnchorGuard.getNoDataView();
            if (null != noDataView) {
                try {
                    TextView emptyHintTv = noDataView.findViewById(R.id.state_layout_empty_hint);
                    emptyHintTv.setText(emptyHint);
                    ImageView iconIv = noDataView.findViewById(R.id.state_layout_empty_img);
                    iconIv.setImageResource(emptyDrawableResId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            stateLayoutAnchorGuard.showEmptyView();
        } else {
            stateLayoutAnchorGuard.showContentView();
        }
    }


    /**
     * Rebuilds mOpenedGuardList from the cached list for type and updates the empty state. It then
     * stops the refresh indicator that matches the gesture. It returns early, before touching any
     * list, if the adapter is not built or the dialog is not showing.
     */
    private void setData(boolean isLoadMore, int type, List<GuardListEntityArray.GuardEntity> guardEntityList, GuardManager result) {
        if (mGuardAdapter == null) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        mOpenedGuardList.clear();
        if (type == TYPE_GUARD) {
            // A refresh replaces the cached guards and a load-more appends to them. A refresh then
            // a load-more of 20 rows each gives 40 rows, and every one is stamped with TYPE_GUARD.
            if (!isLoadMore) {
                mUserGuardList.clear();
            }

            if (guardEntityList != null) {
                mUserGuardList.addAll(guardEntityList);
            }
            if (mUserGuardList.size() > 0) {
                for (GuardListEntityArray.GuardEntity entity : mUserGuardList) {
                    entity.setType(type);
                    mOpenedGuardList.add(entity);
                }
            }
            toggleStateLayoutUI(mOpenedGuardList, R.string.not_person_open_guard, R.drawable.ic_no_open_guard);


        } else {
            if (!isShowing()) {
                return;
            }
            // A missing manager result returns before the indicator is stopped, and
            // mOpenedGuardList is left cleared.
            if (result == null) {
                return;
            }
            if (!isLoadMore) {
                mManagerGuardList.clear();
            }
            if (result.managers != null) {
                mManagerGuardList.addAll(result.managers);
            }

            for (GuardListEntityArray.GuardEntity entity : mManagerGuardList) {
                entity.setType(type);
                mOpenedGuardList.add(entity);
            }

            toggleStateLayoutUI(mOpenedGuardList, R.string.not_guard_manager, R.drawable.ic_no_guard_manager);
        }

        if (isLoadMore) {
            refreshLayoutAnchorGuard.finishLoadMore();
        } else {
            refreshLayoutAnchorGuard.finishRefresh();
        }
        mGuardAdapter.notifyDataSetChanged();
    }

    /**
     * Requests a page of 20 guards starting at startIndex and passes the rows to setData. It
     * updates the guard count labels and stores the next cursor.
     */
    private void requestGuardList(boolean loadMore) {
        if (!loadMore) {
            startIndex = 0;
        }

        // -1 marks the end of the guard list, so a load-more past the last page sends no request.
        // A refresh never stops here, because it has just reset the cursor to 0.
        if (startIndex == -1) {
            return;
        }
        Log.e("ssss", "requestGuardList " + anchorNum);
        ApiHelper.getGuardList(this, anchorNum, startIndex, 20, new LotusCallback<PageBean<GuardListEntityArray.GuardEntity>>() {
            @Override
            public void onSuccess(Response<PageBean<GuardListEntityArray.GuardEntity>> response) {
                PageBean<GuardListEntityArray.GuardEntity> result = response.body();
                if (result != null) {
                    // Clearing here as well as in setData means a refresh empties the cache even
                    // before setData's checks.
                    if (!loadMore) {
                        mUserGuardList.clear();
                    }
                    setData(loadMore, TYPE_GUARD, result.getList(), null);
                    // With the manager list selected, the manager rows stay on screen.
                    if (type != TYPE_GUARD) {
                        updateGuardListUI();
                        toggleStateLayoutUI(mOpenedGuardList, R.string.not_guard_manager, R.drawable.ic_no_guard_manager);
                    }
                    // Keeps the opened-count in mGuardOptions in step with the list total, for the
                    // next initGuardData.
                    if (mGuardOptions != null) {
                        mGuardOptions.setOpened_peoples(result.getTotal());

                    }

                    // The label shows the server total only when some guards are loaded; otherwise
                    // it shows 0. For example, a total of 35 with 20 rows loaded shows 35.
                    Integer mTotal = 0;
                    String mString;
                    if (mUserGuardList.size() > 0) {
                        mTotal = result.getTotal();
                        mString = mContext.getString(R.string.guard_list, mTotal);
                        if (tv_guardList != null) {
                            tv_guardList.setText(mString);
                        }
                        tv_guard.setText(mString);

                    } else {
                        mString = mContext.getResources().getString(R.string.guard_list, mTotal);
                        if (tv_guardList != null) {
                            tv_guardList.setText(mString);
                        }
                        tv_guard.setText(mString);
                    }
                    // A next value of 0 or below turns load-more off. -1 also makes later
                    // load-more calls return before sending anything.
                    startIndex = result.getNext();
                    refreshLayoutAnchorGuard.setEnableLoadMore(startIndex > 0);
                }
            }

            @Override
            public void onLotusError(int retval, String reterr) {
                super.onLotusError(retval, reterr);
                if (tv_guardList != null) {
                    tv_guardList.setText(mContext.getResources().getString(R.string.guard_list, 0));
                }
                tv_guard.setText(mContext.getResources().getString(R.string.guard_list, 0));
            }

            @Override
            public void onError(Response<PageBean<GuardListEntityArray.GuardEntity>> response) {
                super.onError(response);
                if (tv_guardList != null) {
                    tv_guardList.setText(mContext.getResources().getString(R.string.guard_list, 0));
                }
                tv_guard.setText(mContext.getResources().getString(R.string.guard_list, 0));
            }

            @Override
            public void onErrorInfo(String errorInfo, String errorTips) {
                super.onErrorInfo(errorInfo, errorTips);
                if (tv_guardList != null) {
                    tv_guardList.setText(mContext.getResources().getString(R.string.guard_list, 0));
                }
                tv_guard.setText(mContext.getResources().getString(R.string.guard_list, 0));
            }

            // Rebuilds the guard avatar pile from the first three loaded guards, reversed: A, B, C
            // and D become [C, B, A]. If no guards are loaded, the pile keeps its earlier images.
            @Override
            public void onFinish() {
                super.onFinish();
                if (mUserGuardList != null && mUserGuardList.size() > 0) {
                    guardOptionList.clear();
                    guardOptionList.addAll(mUserGuardList);
                    List<String> topFourOption = new ArrayList<>();
                    for (int i = 0; i < guardOptionList.size() && i < 3; i++) {
                        topFourOption.add(guardOptionList.get(i).getLogourl());
                    }
                    Collections.reverse(topFourOption);
                    if (topFourOption.size() > 0) {
                        guardTopThreeList.setRightToLeft(true);
                        guardTopThreeList.setParms(R.color.bg_yellow, 24, 24);
                        guardTopThreeList.setUrls(topFourOption);
                    }
                }
            }
        });
    }

    /**
     * Styles the two list tabs for the current type and shows the cached rows for that type. No
     * request is made here; callers follow it with a request when they need fresh data.
     */
    private void updateGuardListUI() {
        if (mGuardAdapter == null || mOpenedGuardList == null) {
            return;
        }
        // On the guard tab, the guard labels are bold in R.color.day and the manager labels are
        // normal in R.color.color_3. The else branch swaps these styles.
        if (type == 1) {
            if (tv_guardList != null) {
                tv_guardList.setTextColor(mContext.getResources().getColor(R.color.day));
                tv_guardList.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (tv_managerList != null) {
                tv_managerList.setTypeface(Typeface.DEFAULT);
                tv_managerList.setTextColor(mContext.getResources().getColor(R.color.color_3));
            }
            if (tv_guard != null) {
                tv_guard.setTextColor(mContext.getResources().getColor(R.color.day));
                tv_guard.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (tv_manager != null) {
                tv_manager.setTypeface(Typeface.DEFAULT);
                tv_manager.setTextColor(mContext.getResources().getColor(R.color.color_3));
            }

            mOpenedGuardList.clear();
            mOpenedGuardList.addAll(mUserGuardList);
            mGuardAdapter.notifyDataSetChanged();
        } else {
            if (tv_guardList != null) {
                tv_guardList.setTextColor(mContext.getResources().getColor(R.color.color_3));
                tv_guardList.setTypeface(Typeface.DEFAULT);
            }
            if (tv_managerList != null) {
                tv_managerList.setTypeface(Typeface.DEFAULT_BOLD);
                tv_managerList.setTextColor(mContext.getResources().getColor(R.color.day));
            }
            if (tv_manager != null) {
                tv_manager.setTypeface(Typeface.DEFAULT_BOLD);
                tv_manager.setTextColor(mContext.getResources().getColor(R.color.day));
            }
            if (tv_guard != null) {
                tv_guard.setTextColor(mContext.getResources().getColor(R.color.color_3));
                tv_guard.setTypeface(Typeface.DEFAULT);
            }


            mOpenedGuardList.clear();
            mOpenedGuardList.addAll(mManagerGuardList);
            mGuardAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                topLayout.setVisibility(View.VISIBLE);
                dialogTopLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_openGuardList:
                // Opening the full list always starts on the guard tab. It fetches guards and
                // managers together so that both labels show counts.
                type = TYPE_GUARD;
                updateGuardListUI();
                requestGuardList(false);
                requestManagerList(false);
                // Resources.getSystem() gives the whole display, so the list takes 3/5 of the
                // screen height whatever the window size: 2400 pixels gives 1440.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Resources.getSystem().getDisplayMetrics().heightPixels * 3 / 5);
                listLayout.setLayoutParams(linearParams);
                listLayout.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
                dialogTopLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_listGuard:
                // If the tab already reports itself selected, the click is ignored and no request
                // goes out.
                if (tv_guardList.isSelected()) {
                    return;
                }
                type = TYPE_GUARD;
                updateGuardListUI();
                requestGuardList(false);
                break;
            case R.id.tv_listManager:
                if (tv_managerList.isSelected()) {
                    return;
                }
                type = TYPE_MANAGER;
                updateGuardListUI();
                requestManagerList(false);
                break;
            // Tile clicks only change the chosen tier. The price, button and privileges update in
            // refreshGuardItemView, and nothing is bought until btn_openGuard is tapped.
            case R.id.ll_silent:
                mCurrentIndex = 0;
                refreshGuardItemView();
                break;
            case R.id.ll_life:
                mCurrentIndex = 1;
                refreshGuardItemView();
                break;
            case R.id.ll_love:
                mCurrentIndex = 2;
                refreshGuardItemView();
                break;
            case R.id.btn_openGuard:
                // The purchase is blocked with a toast when options have not arrived, or when the
                // chosen tier has no option entry.
                if (mOptionList == null || mCurrentIndex >= mOptionList.size()) {
                    SingleToast.show(getContext(), "暂时不能开通");
                } else {
                    openGuardFans(true);
                }
                break;
            case R.id.look_more:
                // Portrait opens GuardImageActivity, while landscape reuses a single
                // GuardImageDialog. Both receive the anchor name.
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(mContext, GuardImageActivity.class);
                    intent.putExtra("anchor_name", anchorNum);
                    mContext.startActivity(intent);
                } else {
                    if (guardImageDialog == null) {
                        guardImageDialog = new GuardImageDialog(mContext);
                    }
                    guardImageDialog.showDialog(anchorNum);
                }
                break;
            case R.id.ic_qaq_guard_fans:
            case R.id.iv_question_guard:
                // Both help icons go here. mIsGuardType tells the help screen which tab is active.
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mContext.startActivity(new Intent(mContext, GuardLevelIntroActivity.class).putExtra("guard_or_fan", mIsGuardType));

                } else {
                    if (explainDialog == null) {
                        explainDialog = new GuardFansExplainDialog(mContext);
                    }
                    explainDialog.showDialog(mIsGuardType);
                }
                break;
            case R.id.btn_update_grade:
                // Acts only for a tier that is already open (open_status 1) when mContext is a
                // FragmentActivity; otherwise the tap does nothing.
                if (mOptionList != null && mCurrentIndex < mOptionList.size()
                        && mOptionList.get(mCurrentIndex).getOpen_status() == 1) {
                    if (mContext != null && mContext instanceof FragmentActivity) {
                        FragmentActivity fragmentActivity = (FragmentActivity) mContext;
                        EditGuardTimeDialog.Companion.show(fragmentActivity.getSupportFragmentManager(), anchorNum, roomVid, mOptionList.get(mCurrentIndex).getGuardian_id() + "", isSuccess -> {
                            // The sheet closes whatever the outcome. On success, the tier's
                            // guardianType is posted on USER_UPDATE_GUARD and copied to
                            // PlayerActivity.commentActionType.
                            dismiss();
                            if (isSuccess) {
                                if (mOptionList != null
                                        && mOptionList.size() > mCurrentIndex
                                        && mOptionList.get(mCurrentIndex) != null
                                ) {
                                    LiveDataBusX.getInstance().with("USER_UPDATE_GUARD", Integer.class).postValue(mOptionList.get(mCurrentIndex).guardianType);
                                }

                                if (activity != null && !activity.isFinishing() && activity instanceof PlayerActivity) {
                                    PlayerActivity playerActivity = (PlayerActivity) activity;
                                    playerActivity.commentActionType = mOptionList.get(mCurrentIndex).guardianType;
                                }


                            }
                            // The callback is a Kotlin function type, so it must return
                            // Unit.INSTANCE.
                            return Unit.INSTANCE;
                        });
                    }
                }
                break;
            case R.id.rb_fans:
                // Switching tabs only changes visibility. The fans data was already loaded by
                // initFansData when the dialog was shown.
                mIsGuardType = false;
                rbFans.setTypeface(Typeface.DEFAULT_BOLD);
                rbGuard.setTypeface(Typeface.DEFAULT);
                anchorGuardView.setVisibility(View.GONE);
                playerGuardView.setVisibility(View.GONE);
                anchorFansView.setVisibility(View.GONE);
                playerFansView.setVisibility(View.GONE);
                if (isAnchor) {
                    anchorFansView.setVisibility(View.VISIBLE);
                } else {
                    playerFansView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_guard:
                mIsGuardType = true;
                rbGuard.setTypeface(Typeface.DEFAULT_BOLD);
                rbFans.setTypeface(Typeface.DEFAULT);
                playerGuardView.setVisibility(View.GONE);
                anchorFansView.setVisibility(View.GONE);
                playerFansView.setVisibility(View.GONE);
                anchorGuardView.setVisibility(View.GONE);
                if (isAnchor) {
                    anchorGuardView.setVisibility(View.VISIBLE);
                } else {
                    playerGuardView.setVisibility(View.VISIBLE);
                }
                break;
            // tv_Guard and tv_Manager do the same work as tv_listGuard and tv_listManager, but for
            // a different id pair.
            case R.id.tv_Guard:
                if (tv_guard.isSelected()) {
                    return;
                }
                type = TYPE_GUARD;
                updateGuardListUI();
                requestGuardList(false);
                break;
            case R.id.tv_Manager:
                if (tv_manager.isSelected()) {
                    return;
                }
                type = TYPE_MANAGER;
                updateGuardListUI();
                requestManagerList(false);
                break;
            // Fans tiers are 1-based, unlike guard tiers. The index picks the cost entry at index
            // minus 1 and is sent as the join "type".
            case R.id.ll_silent_fan:
                refreshFansItemView(1);
                break;
            case R.id.ll_life_fan:
                refreshFansItemView(2);
                break;
            case R.id.ll_love_fan:
                refreshFansItemView(3);
                break;
            case R.id.btn_openFan:
                // Joining is blocked with a toast until the viewer's cost list has been loaded.
                if (fansOptionEntityList == null || fansOptionEntityList.isEmpty()) {
                    SingleToast.show(getContext(), "暂时不能加入");
                } else {
                    openGuardFans(false);
                }
                break;
            case R.id.rank_layout:
            case R.id.month_exp_layout:
                // Only viewers can open the rank; taps from the anchor are ignored. Portrait
                // starts FansGroupRankActivity, while landscape reuses one FansRankDialog.
                if (!isAnchor) {
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        Intent intent = new Intent(mContext, FansGroupRankActivity.class);
                        intent.putExtra("is_from_living", true);
                        mContext.startActivity(intent);
                    } else {
                        if (fansRankDialog == null) {
                            fansRankDialog = new FansRankDialog(mContext);
                        }
                        fansRankDialog.showDialog();
                    }
                }
                break;
            case R.id.fans_group_layout:
                if (fansId == 0L) {
                    SingleToast.show(mContext, R.string.cannot_rename);
                    return;
                }
                // The current group name is passed so the rename screen can start from it.
                mContext.startActivity(new Intent(mContext, RenameFansActivity.class).putExtra("fans_group_name", tvFansGroupName.getText().toString()));
                break;
            case R.id.iv_openFansList:
            case R.id.member_layout:
            case R.id.fans_list:
                // fanListLayout must be visible before the load starts, so that later refresh and
                // load-more gestures page the member list rather than the summary.
                fanListLayout.setVisibility(View.VISIBLE);
                dialogTopLayout.setVisibility(View.GONE);
                fansTopLayout.setVisibility(View.GONE);
                getGroupMemberList(false);
                break;
            case R.id.ic_anchor_back:
            case R.id.ic_player_back:
                // Returning to the summary flips the refresh routing back to initFansOptions.
                fanListLayout.setVisibility(View.GONE);
                dialogTopLayout.setVisibility(View.VISIBLE);
                fansTopLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Resets the guard lists and fetches the tier options for the anchor. Whatever the result,
     * onFinish rebuilds the guard UI, sends the "update_watch_user" broadcast carrying guardId and
     * level, and refreshes the guard image. Internal callers pass -1 for both values.
     */
    public void updateGuardInfo(int guardId, int level) {
        mOpenedGuardList = new ArrayList<>();
        mUserGuardList = new ArrayList<>();
        mManagerGuardList = new ArrayList<>();
        guardOptionList = new ArrayList<>();
        ApiHelper.getGuardOption(mContext, anchorNum, new LotusCallback<GuardOptionsEntity>() {
            @Override
            public void onSuccess(Response<GuardOptionsEntity> response) {
                GuardOptionsEntity guardOptionsEntity = response.body();
                // If the dialog has closed, the reply is not stored, but onFinish still runs
                // initGuardData on the old options.
                if (!isShowing()) {
                    return;
                }
                if (guardOptionsEntity != null) {
                    if (mGuardOptions == null) {
                        mGuardOptions = new GuardOptionsEntity();
                    }
                    mGuardOptions.setOpened_peoples(guardOptionsEntity.getOpened_peoples());
                    mGuardOptions.setList(guardOptionsEntity.getList());
                    mGuardOptions.setDefault_image_pic(guardOptionsEntity.getDefault_image_pic());
                    // mOptionList is re-pointed at the new list, so code that indexes by
                    // mCurrentIndex sees the new tiers.
                    mOptionList = mGuardOptions.getList();
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();

                initGuardData();
                Intent intent = new Intent("update_watch_user");
                intent.putExtra("guardId", guardId);
                intent.putExtra("level", level);
                mContext.sendBroadcast(intent);
                refreshGuardImage();

            }
        });

    }


    /**
     * Buys the chosen guard tier when isOpenGuard is true; otherwise it joins the chosen fans
     * tier. Success posts a bus event, stores the new balances and closes the sheet. Failures show
     * toasts, and the two balance errors instead close the sheet and open the money dialog.
     */
    private void openGuardFans(boolean isOpenGuard) {
        if (isOpenGuard) {
            int guardianId = mOptionList.get(mCurrentIndex).getGuardian_id();
            ApiHelper.getInstance(mContext).buyGuard(anchorNum, guardianId, roomVid, new MyRequestCallBack<BuyGuardResultEntity>() {
                @Override
                public void onSuccess(BuyGuardResultEntity result) {
                    if (mOptionList != null
                            && mOptionList.size() > mCurrentIndex
                            && mOptionList.get(mCurrentIndex) != null) {
                        // The event is posted before the isShowing check, so subscribers hear
                        // about the purchase even if the sheet has closed.
                        LiveDataBusX.getInstance().with("USER_OPEN_GUARD", Integer.class).postValue(mOptionList.get(mCurrentIndex).guardianType);
                    }


                    if (!isShowing()) {
                        return;
                    }

                    if (result != null) {
                        Preferences.getInstance(mContext).putLong("key_param_asset_barley_account", result.getBarley());
                        Preferences.getInstance(mContext).putLong("key_param_asset_e_coin_account", result.getEcoin());
                    }
                    // refreshGuardItemView sets at_once_open only for tiers not yet open, so any
                    // other label means a renewal and earns the renewal toast.
                    if (!btn_openGuard.getText().toString().equals(mContext.getString(R.string.at_once_open))) {
                        SingleToast.show(mContext, mContext.getString(R.string.xufei_success));
                    }

                    dismiss();
                }

                @Override
                public void onFailure(String retmsg) {
                    if (!btn_openGuard.getText().toString().equals(mContext.getString(R.string.at_once_open))) {
                        SingleToast.show(mContext, mContext.getString(R.string.xufei_failt));

                    } else {
                        SingleToast.show(mContext, mContext.getString(R.string.open_failt));

                    }
                }

                @Override
                public void onError(String retval, String reterr) {
                    super.onError(retval, reterr);
                    // E_ASSET_ECOIN_NOT_ENOUGH closes the sheet and opens the money dialog. Other
                    // errors fall through to the base handling only.
                    if (retval.equals("E_ASSET_ECOIN_NOT_ENOUGH")) {
                        dismiss();
                        DialogUtil.showMoneyNotEnoughDialog1(activity, false);
                    }
                }
            });
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("anchorName", anchorNum);
            // mCurrentFansIndex is sent as the 1-based tier type, and roomVid + "" sends "null"
            // when no room id was set.
            map.put("type", mCurrentFansIndex + "");
            map.put("vid", roomVid + "");
            // OkGo's cancelTag cancels any in-flight request tagged with anchorNum before the join
            // goes out.
            OkGo.getInstance().cancelTag(anchorNum);
            ApiHelper.openFanGroup(anchorNum, map, new LotusCallback<BuyFanResultEntity>() {
                @Override
                public void onSuccess(Response<BuyFanResultEntity> response) {
                    // Posted before the isShowing check, so subscribers learn of the join even if
                    // the sheet has closed.
                    LiveDataBusX.getInstance().with("USER_JOIN_FANS_GROUP", Integer.class).postValue(mCurrentFansIndex);

                    if (!isShowing()) {
                        return;
                    }

                    if (response != null) {
                        BuyFanResultEntity result = response.body();

                        if (result != null) {
                            Preferences.getInstance(mContext).putLong("key_param_asset_e_coin_account", result.getBalance());
                        }

                        // The player screen gets the new fans tier and reloads its fans options
                        // and guard info. After that, the sheet closes and the fans result dialog
                        // opens with a weak reference to the activity.
                        if (activity instanceof PlayerActivity) {
                            PlayerActivity playerActivity = (PlayerActivity) activity;
                            playerActivity.fansType = mCurrentFansIndex;
                            playerActivity.getFansGroupOptions();
                            playerActivity.getGuardInfo(anchorNum);
                        }

                        if (!openFanBtn.getText().toString().equals(mContext.getString(R.string.join_fans))) {
                            SingleToast.show(mContext, mContext.getString(R.string.xufei_success));
                        }
                        dismiss();
                        DialogUtil.showFansDialog(new WeakReference<>(activity), anchorNickname, mCurrentFansIndex, false);
                    }
                }

                @Override
                public void onLotusError(int retval, String reterr) {
                    super.onLotusError(retval, reterr);
                    SingleToast.show(mContext, reterr);
                    // Error 19009 takes the same path as the guard purchase's balance error. Every
                    // Lotus error first shows reterr as a toast.
                    if (retval == 19009) {
                        dismiss();
                        DialogUtil.showMoneyNotEnoughDialog1(activity, false);
                    }
                }
            });
        }
    }

    /**
     * Copies the fans cost list and fills the three fans tiles by position, 0 to 2. A name
     * replaces the tile text only when it is non-empty, and each price uses the monthly format.
     * Tier 1 is then selected by default.
     */
    private void initFansTypeData(List<FansOptionsEntity.FansCostEntity> fansOptionEntityList) {
        this.fansOptionEntityList = new ArrayList<>();
        this.fansOptionEntityList.clear();
        this.fansOptionEntityList.addAll(fansOptionEntityList);
        if (this.fansOptionEntityList.size() <= 0) {
            return;
        }
        FansOptionsEntity.FansCostEntity option = this.fansOptionEntityList.get(0);
        if (option != null) {
            if (!TextUtils.isEmpty(option.getName())) {
                tv_silentFan.setText(option.getName());
            }
            tv_coin_slilentFan.setText(String.format(getContext().getString(R.string.guard_coin_monthly), option.getPrice()));
        }
        option = this.fansOptionEntityList.get(1);
        if (option != null) {
            if (!TextUtils.isEmpty(option.getName())) {
                tv_lifeFan.setText(option.getName());
            }
            tv_coin_lifeFan.setText(String.format(getContext().getString(R.string.guard_coin_monthly), option.getPrice()));
        }
        option = this.fansOptionEntityList.get(2);
        if (option != null) {
            if (!TextUtils.isEmpty(option.getName())) {
                tv_loveFan.setText(option.getName());
            }
            tv_coin_loveFan.setText(String.format(getContext().getString(R.string.guard_coin_monthly), option.getPrice()));
        }
        refreshFansItemView(1);
    }

    /**
     * Viewer only. If any tier is open, it shows the default image from the options, or a
     * placeholder with its caption when there is none. With no open tier, only the caption is
     * shown and the image is left as it was.
     */
    public void refreshGuardImage() {
        if (isAnchor) {
            return;
        }
        if (mGuardOptions != null
                && mGuardOptions.getList() != null
                && !mGuardOptions.getList().isEmpty()) {
            boolean isOpenGuard = false;
            for (int i = 0; i < mGuardOptions.getList().size(); i++) {
                // The loop stops at the first open tier, since one open tier is enough to switch
                // to the opened state.
                if (mGuardOptions.getList().get(i).getOpen_status() == 1) { //是否开通  1开通
                    isOpenGuard = true;
                    break;
                }
            }
            if (isOpenGuard) {
                if (TextUtils.isEmpty(mGuardOptions.getDefault_image_pic())) {
                    iv_guardComing.setImageResource(R.drawable.no_guard_coming);
                    tvGuardComing1.setVisibility(View.VISIBLE);
                } else {
                    ImageUtil.load(mContext, iv_guardComing, mGuardOptions.getDefault_image_pic());
                    tvGuardComing1.setVisibility(View.GONE);
                }
            } else {
                tvGuardComing1.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Shows the tier at mCurrentIndex. It highlights that tile, sets the experience privilege
     * text, and fills the progress, level, max badge, tips and open or renew button. It then
     * updates the upgrade controls and the tier-specific privileges. In the anchor layout
     * btn_openGuard is null, so the method does nothing there.
     */
    public void refreshGuardItemView() {
        if (btn_openGuard == null) {
            return;
        }
        btn_openGuard.setEnabled(true);
        if (mGuardOptions != null && mCurrentIndex < mOptionList.size()) {
            // The adapter's level is 1-based, so mCurrentIndex 0 gives level 1.
            guardPrivilegeAdapter.setLevel(mCurrentIndex + 1);
            // All tiles are reset first so that exactly one tile is checked after the switch
            // below.
            tv_silentGuard.setChecked(false);
            tv_coin_silent.setChecked(false);
            tv_lifeGuard.setChecked(false);
            tv_coin_life.setChecked(false);
            tv_loveGuard.setChecked(false);
            tv_coin_love.setChecked(false);
            silentLayout.setBackgroundResource(R.drawable.shape_guard_bg);
            lifeLayout.setBackgroundResource(R.drawable.shape_guard_bg);
            loveLayout.setBackgroundResource(R.drawable.shape_guard_bg);
            switch (mCurrentIndex) {
                case 0:
                    // Entry 2 of the privilege list is the experience bonus: half for tier 0 and
                    // double for tiers 1 and 2.
                    guardPrivilegeList.get(2).setStringRes(mContext.getString(R.string.experience_add_half));
                    tv_silentGuard.setChecked(true);
                    tv_coin_silent.setChecked(true);
                    silentLayout.setBackgroundResource(R.drawable.shape_guard_checked_bg);
                    break;
                case 1:
                    guardPrivilegeList.get(2).setStringRes(mContext.getString(R.string.experience_add_double));
                    tv_lifeGuard.setChecked(true);
                    tv_coin_life.setChecked(true);
                    lifeLayout.setBackgroundResource(R.drawable.shape_guard_checked_bg);
                    break;
                case 2:
                    guardPrivilegeList.get(2).setStringRes(mContext.getString(R.string.experience_add_double));
                    tv_loveGuard.setChecked(true);
                    tv_coin_love.setChecked(true);
                    loveLayout.setBackgroundResource(R.drawable.shape_guard_checked_bg);
                    break;
                default:
                    break;
            }
            guardPrivilegeAdapter.notifyDataSetChanged();
            GuardOptionsEntity.GuardOption option = mOptionList.get(mCurrentIndex);
            homeProgress.setProgress(option.getUpgrade_progress());
            tv_figure_my_love_level.setText(option.getGuardian_level() + "");
            if (option.isIs_level_max()) {
                iv_guardMax.setVisibility(View.VISIBLE);
            } else {
                iv_guardMax.setVisibility(View.GONE);
            }
            tvLevelNeed.setText(option.getUpgrade_tips());
            // An open tier shows the renew label with the countdown to expire_time on a second
            // line. Otherwise the label is at_once_open, which openGuardFans compares against.
            if (option.getOpen_status() == 1) {
                String countdownTime = DateTimeUtil.getGuardCountdownTime(mContext, option.getExpire_time());
                String color = "(" + countdownTime + ")";
                btn_openGuard.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                Utils.setColorBg(mContext, btn_openGuard, mContext.getString(R.string.at_once_xufei), "\n" + color, R.color.white, R.color.white, 1, 0);
            } else {
                btn_openGuard.setText(R.string.at_once_open);
                btn_openGuard.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            updateGuard();
            addGuardPrivilegeList();
        }
    }

    /**
     * Replaces the tier-specific privileges appended after the base entries. The previous extras
     * are removed, then new ones are added from advancePrivileges. Codes 1 to 5 map to join, form,
     * gift, comment and manager entries, and any other code is dropped.
     */
    private void addGuardPrivilegeList() {
        if (updateGuardPrivilegeList.size() > 0) {
            guardPrivilegeList.removeAll(updateGuardPrivilegeList);
            updateGuardPrivilegeList.clear();
        }
        // The flag passed to each extra is 0 when the tier's isAdvance is set and 1 otherwise.
        int isFromNext = mOptionList.get(mCurrentIndex).isAdvance ? 0 : 1;
        // Tier 2 always gets the manager entry without the flag, and code 5 is skipped for it so
        // that no second manager entry appears. For tier 1 with codes [1, 5, 7] and isAdvance
        // false, join and manager are added with flag 1 and 7 is dropped.
        if (mCurrentIndex == 2) {
            updateGuardPrivilegeList.add(new GuardPrivilegeEntity(mContext.getString(R.string.update_grade_manager), R.mipmap.ic_update_guard_manager));
        }
        if (mOptionList.get(mCurrentIndex).advancePrivileges != null && mOptionList.get(mCurrentIndex).advancePrivileges.size() > 0) {
            int privilege = 0;
            for (int j = 0; j < mOptionList.get(mCurrentIndex).advancePrivileges.size(); j++) {
                privilege = mOptionList.get(mCurrentIndex).advancePrivileges.get(j);
                GuardPrivilegeEntity guardPrivilegeEntity = null;
                if (privilege == 1) {
                    guardPrivilegeEntity = new GuardPrivilegeEntity(mContext.getString(R.string.update_grade_join), R.mipmap.ic_update_guard_join, isFromNext);
                } else if (privilege == 2) {
                    guardPrivilegeEntity = new GuardPrivilegeEntity(mContext.getString(R.string.update_grade_form), R.mipmap.ic_update_guard_form, isFromNext);
                } else if (privilege == 3) {
                    guardPrivilegeEntity = new GuardPrivilegeEntity(mContext.getString(R.string.update_grade_gift), R.mipmap.ic_update_guard_gift, isFromNext);
                } else if (privilege == 4) {
                    guardPrivilegeEntity = new GuardPrivilegeEntity(mContext.getString(R.string.update_grade_comment), R.mipmap.ic_update_guard_comment, isFromNext);
                } else if (privilege == 5 && mCurrentIndex != 2) {
                    guardPrivilegeEntity = new GuardPrivilegeEntity(mContext.getString(R.string.update_grade_manager), R.mipmap.ic_update_guard_manager, isFromNext);
                }
                if (guardPrivilegeEntity != null) {
                    updateGuardPrivilegeList.add(guardPrivilegeEntity);
                }
            }
        }
        guardPrivilegeList.addAll(updateGuardPrivilegeList);
    }

    /**
     * Sets the upgrade button and its tip for the chosen tier. The button's selected state shows
     * whether the tier is open, and its text and tip depend on the tier.
     */
    private void updateGuard() {
        if (mOptionList == null || mOptionList.size() == 0) {
            return;
        }
        btn_update_grade.setSelected(mOptionList.get(mCurrentIndex).getOpen_status() == 1);
        switch (mCurrentIndex) {
            case 0:
                tv_update_grade_tip.setText(R.string.update_grade_momo_tip);
                btn_update_grade.setText(R.string.update_grade_momo);
                break;
            case 1:
                tv_update_grade_tip.setText(R.string.update_grade_life_tip);
                btn_update_grade.setText(R.string.update_grade_life);
                break;
            case 2:
                tv_update_grade_tip.setText(R.string.update_grade_love_tip);
                btn_update_grade.setText(R.string.update_grade_love);
                break;
            default:
                break;
        }
        // For a tier that is not open, the default hold-time tip replaces the tier tip set above.
        if (!(mOptionList.get(mCurrentIndex).getOpen_status() == 1)) {
            tv_update_grade_tip.setText(R.string.default_hold_time_tip);
        }
    }

    /**
     * Selects fans tier currentIndex, from 1 to 3, stores it for the join request, and sets the
     * join or renew label. It then rebuilds the privilege row. Until cost options have loaded, it
     * does nothing.
     */
    private void refreshFansItemView(int currentIndex) {
        if (fansOptionEntityList == null || fansOptionEntityList.size() <= 0) {
            return;
        }
        openFanBtn.setEnabled(true);
        mCurrentFansIndex = currentIndex;
        tv_silentFan.setChecked(false);
        tv_coin_slilentFan.setChecked(false);
        tv_lifeFan.setChecked(false);
        tv_coin_lifeFan.setChecked(false);
        tv_loveFan.setChecked(false);
        tv_coin_loveFan.setChecked(false);
        silentFansLayout.setBackgroundResource(R.drawable.shape_guard_bg);
        lifeFansLayout.setBackgroundResource(R.drawable.shape_guard_bg);
        loveFansLayout.setBackgroundResource(R.drawable.shape_guard_bg);
        switch (currentIndex) {
            case 1:
                tv_silentFan.setChecked(true);
                tv_coin_slilentFan.setChecked(true);
                silentFansLayout.setBackgroundResource(R.drawable.shape_fans_checked_bg);
                break;
            case 2:
                tv_lifeFan.setChecked(true);
                tv_coin_lifeFan.setChecked(true);
                lifeFansLayout.setBackgroundResource(R.drawable.shape_fans_checked_bg);
                break;
            case 3:
                tv_loveFan.setChecked(true);
                tv_coin_loveFan.setChecked(true);
                loveFansLayout.setBackgroundResource(R.drawable.shape_fans_checked_bg);
                break;
            default:
                break;
        }
        try {
            // The cost entry sits at currentIndex minus 1. A non-zero expireAt means the viewer is
            // already in that tier, so the renew label with its countdown is shown on one line.
            // The catch swallows any failure, including a missing entry, and leaves the button
            // text as it was.
            if (fansOptionEntityList.get(currentIndex - 1).getExpireAt() != 0) {
                String countdownTime = DateTimeUtil.getGuardCountdownTime(mContext, fansOptionEntityList.get(currentIndex - 1).getExpireAt());
                String color = "(" + countdownTime + ")";
                openFanBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                Utils.setColorBg(mContext, openFanBtn, mContext.getString(R.string.at_once_xufei), color, R.color.white, R.color.white, 1, 0);
            } else {
                openFanBtn.setText(R.string.join_fans);
                openFanBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }
        } catch (Exception e) {

        }
        // The privilege row is rebuilt for the tier even when the button text could not be set.
        initFansPreview(currentIndex);
    }

    /**
     * Delivered on the main thread while registered, between showDialog and dismiss. Code 43
     * reloads the guard options and lists through updateGuardInfo, and code 56 reloads the fans
     * summary. Both checks run, so the handler reacts to either code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage messageEvent) {
        if (messageEvent.getWhat() == 43) {
            updateGuardInfo(-1, -1);

        }

        if (messageEvent.getWhat() == 56) {
            initFansOptions();
        }
    }

    /**
     * Resets to the guard tab and the summary layouts so the next opening starts clean, then
     * unregisters from EventBus. Purchase and edit callbacks call it too, so those paths get the
     * same reset.
     */
    @Override
    public void dismiss() {
        rbGuard.setChecked(true);
        rbGuard.setTypeface(Typeface.DEFAULT_BOLD);
        type = TYPE_GUARD;
        if (isAnchor) {
            anchorGuardView.setVisibility(View.VISIBLE);
            playerGuardView.setVisibility(View.GONE);
            anchorFansView.setVisibility(View.GONE);
            playerFansView.setVisibility(View.GONE);
        } else {
            anchorGuardView.setVisibility(View.GONE);
            playerGuardView.setVisibility(View.VISIBLE);
            anchorFansView.setVisibility(View.GONE);
            playerFansView.setVisibility(View.GONE);
        }
        topLayout.setVisibility(View.VISIBLE);
        dialogTopLayout.setVisibility(View.VISIBLE);
        fansTopLayout.setVisibility(View.VISIBLE);
        fanListLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.GONE);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.dismiss();
    }


    //    粉丝模块
    private List<MineFansGroupEntity> fansGroupList;


    /**
     * Whether the guard tab is active. The help screens read it; the tab clicks and both
     * showDialog calls set it.
     */
    private boolean mIsGuardType = true;
    private AppCompatRadioButton rbGuard;
    private AppCompatRadioButton rbFans;
    private CircleImageView anchorFansLogo;
    private AppCompatImageView icFansLevel;
    private AppCompatTextView tvFansGroupName;
    private PileLayout fansTopThreeList;
    private AppCompatImageView ivMoreFans;
    private ViewGroup rankLayout;
    private AppCompatTextView tvMonthRank;
    private ViewGroup fansGroupLayout;
    private ViewGroup fansTopLayout;
    /**
     * Its visibility routes fans refresh and load-more gestures between the member list and the
     * summary.
     */
    private ViewGroup fanListLayout;
    private RecyclerView recyclerView;
    private StateLayout stateLayout;

    private AppCompatTextView tvFansMember;
    private AppCompatTextView tvFansCount;
    private List<GuardPrivilegeEntity> fansPrivilegeList;
    private GuardPrivilegeAdapter fansPrivilegeAdapter;
    private FansGroupRvAdapter fansGroupRvAdapter;
    /**
     * Null until a viewer's fans summary arrives with costs. The join button and
     * refreshFansItemView both check it before indexing.
     */
    private List<FansOptionsEntity.FansCostEntity> fansOptionEntityList;
    /**
     * 粉团分类
     */
    private ViewGroup silentFansLayout;

    private AppCompatCheckedTextView tv_silentFan;
    private AppCompatCheckedTextView tv_coin_slilentFan;


    private ViewGroup lifeFansLayout;

    private AppCompatCheckedTextView tv_lifeFan;
    private AppCompatCheckedTextView tv_coin_lifeFan;


    private ViewGroup loveFansLayout;

    private AppCompatCheckedTextView tv_loveFan;
    private AppCompatCheckedTextView tv_coin_loveFan;


    private AppCompatTextView openFanBtn;
    /**
     * Starts at 1 so a join without a tile tap uses the first tier; initFansTypeData also
     * reselects tier 1 on every summary reply.
     */
    private int mCurrentFansIndex = 1;
    private RecyclerView fanPrivilegeRv;
    private View playerFansView;
    private View anchorFansView;
    /**
     * Created on first landscape rank tap and reused afterwards.
     */
    private FansRankDialog fansRankDialog;
    private AppCompatTextView tvMineFansExp;
}
