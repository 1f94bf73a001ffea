/*
 * Shows a bottom sheet dialog in a live room. A viewer there picks one of three guard tiers, sees
 * its level progress, and buys or renews it; the anchor sees paged lists of guards and of room
 * managers. show builds the dialog once and then runs initView, initData, updateGuardListUI and
 * refreshView in that order, because each step reads views or lists that the step before it set
 * up. Network callbacks feed setData, which rebuilds mOpenedGuardList from the cached guard or
 * manager list picked by type; mOpenedGuardList is the one list the GuardListAdapter draws. A
 * purchase or an EventBus guard message goes through updateGuardInfo, which refetches the options,
 * reloads both lists and redraws the tier view, and the GuardOptionsEntity given to
 * setGuardOptions is the shared state that initViews, refreshView and refreshCount read.
 */
package com.valvivio.video.live;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity.GuardLevelIntroActivity;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.activity_new.activity.GuardImageActivity;
import com.valvivio.video.adapter.GuardListAdapter;
import com.valvivio.video.adapter.GuardPrivilegeAdapter;
import com.valvivio.video.adapter.GuarderAdapter;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.guard.GuardListEntityArray;
import com.valvivio.video.bean.guard.GuardManager;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.bean.guard.GuardPrivilegeEntity;
import com.valvivio.video.bean.pay.BuyGuardResultEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.inter.GetObjectData;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.ImageUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.PileLayout;
import com.valvivio.video.view.recycler.PullCallback;
import com.valvivio.video.view.recycler.PullToLoadView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 守护的管理类，以弹窗展示守护相关信息
 */

public class LiveGuardManager implements View.OnClickListener, View.OnLongClickListener {


    /**
     * Values of type, which setData also stamps on each list entity: 1 makes the list page show
     * guards, 2 shows room managers.
     */
    public static final int TYPE_GUARD = 1;
    public static final int TYPE_MANAGER = 2;
    private PlayerActivity activity;
    /**
     * mOptionList     守护配置列表
     * guardOptionList 守护者头像列表
     * mOpenedGuardList 当前展示的列表
     * mUserGuardList  当前房间内及主播所有守护列表
     * mManagerGuardList   当前房间内及主播所有管理列表
     * guardPrivilegeList  开通守护特权列表
     */
    private List<GuardOptionsEntity.GuardOption> mOptionList, guardOptionList;
    private List<GuardListEntityArray.GuardEntity> mOpenedGuardList, mUserGuardList, mManagerGuardList;
    private List<GuardPrivilegeEntity> guardPrivilegeList;
    /**
     * * mGuardOptions  守护页面展示信息集合
     * videoEntity    守护直播间信息
     */
    private GuardOptionsEntity mGuardOptions;
    private VideoEntity2 videoEntity;
    /**
     * Offset of the next guard page to request. requestGuardList sets it back to 0 on a fresh load
     * and to the response's next value after each page, and a value of -1 makes it refuse further
     * load-more requests.
     */
    private int startIndex = 0;
    /**
     * Created lazily in show and reused on later calls while this reference is kept; dismiss only
     * clears the reference, so the following show inflates a new layout and a new dialog.
     */
    private FullDialog mChatDialog;
    private View mRootView;
    /**
     * Selected tier: 0, 1 or 2 for the silent, life and love cards. It is used directly as an
     * index into mOptionList and, plus one, as the privilege adapter level.
     */
    private int mCurrentIndex = 0;
    private GuardListAdapter mGuardAdapter;
    /**
     * Which list the open-list page shows. Only the two tab clicks change it, and the pull
     * callbacks read it to route refresh and load-more to the matching request.
     */
    private int type = TYPE_GUARD;
    /**
     * True while a guard page request is in flight so that a second load-more is ignored; onFinish
     * clears it, and so does any request that is not a load-more.
     */
    private boolean isLoadMoreing = false;
    /**
     * Picks the starting layout in initView: the anchor lands on the list page with guard and
     * manager tabs, a viewer on the tier page with the buy button.
     */
    private boolean isAnchor;
    private ImageView guardHead;
    private TextView guardName;
    private TextView tv_guard_count;
    private ViewGroup ll_guard;
    private ConstraintLayout cl_openList;
    private TextView btn_openGuard;
    private ImageView iv_openGuardList, iv_back;
    private ImageView iv_max;
    private View ivGuardLevelIntro;
    /**
     * silentLayout 沉默守护按钮
     * tv_silentGuard 沉默守护
     * tv_coin_silent 沉默守护相关信息
     * <p>
     * loveLayout    守护按钮
     * tv_loveGuard  爱情守护
     * tv_coin_love  爱情守护相关信息
     * <p>
     * lifeLayout    挚友守护
     * tv_lifeGuard  挚友守护
     * tv_coin_life  挚友守护相关信息
     */
    private ViewGroup silentLayout, lifeLayout, loveLayout;
    private TextView tv_silentGuard, tv_coin_silent;
    private TextView tv_lifeGuard, tv_coin_life;
    private TextView tv_loveGuard, tv_coin_love;
    private ImageView iv_silentDirect, iv_lifeDirect, iv_loveDirect;
    private TextView tvAddExperience;
    private TextView tv_countTitle, tv_guardList, tv_managerList;
    private PileLayout guardList;
    private ProgressBar homeProgress;
    private TextView tv_figure_my_love_level, tvLevelNeed;
    private ImageView iv_guardComing;
    private TextView tvGuardComing1;
    private TextView look_more;

    private RecyclerView guardPrivilegeRv, guarderRv;
    private PullToLoadView cv_openList;

    /**
     * guardPrivilegeAdapter    守护特权列表适配器
     * guarderAdapter           守护者列表适配器
     * mGuardAdapter            守护用户和守护管理用户列表适配器
     */
    private GuardPrivilegeAdapter guardPrivilegeAdapter;
    private GuarderAdapter guarderAdapter;
    private String authorNickName, authorHeader;

    /**
     * Only stores its arguments; no views exist until show runs. setGuardOptions must be called
     * before show because initView dereferences the options, and the author name and photo setters
     * should come first too, since initData displays them.
     */
    public LiveGuardManager(PlayerActivity activity, VideoEntity2 videoEntity, boolean isAnchor) {
        this.activity = activity;
        this.videoEntity = videoEntity;
        this.isAnchor = isAnchor;
    }

    /**
     * Opens the dialog and rebuilds its views, lists, adapters and EventBus registration on every
     * call, then starts the list requests.
     */
    public void show() {
        if (mChatDialog == null) {
            mChatDialog = new FullDialog(activity);
            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mRootView = mInflater.inflate(R.layout.fragment_live_guard, null, false);
            mChatDialog.setCancelable(true);
            mChatDialog.setCanceledOnTouchOutside(true);
            // A very large minimum width makes the inflated root stretch to the full width the
            // dialog window allows.
            mRootView.setMinimumWidth(10000);
            mChatDialog.setContentView(mRootView);
        }
        mChatDialog.show();
        // The listener is set again on each show; when the dialog closes it unregisters this
        // object from EventBus, so guard update events stop arriving until the next show.
        mChatDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    if (EventBus.getDefault().isRegistered(LiveGuardManager.this)) {
                        EventBus.getDefault().unregister(LiveGuardManager.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // EventBus throws when the same subscriber registers twice, so any earlier registration is
        // removed before registering again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        // Runs after show so the window exists and its width can be set to the display width.
        resetDialogSize();
        initView();
        // initData needs the views that initView found and allocates the lists that
        // updateGuardListUI clears and copies. At this point those lists are still empty, so the
        // list page stays blank until the requests started in initData return.
        initData();
        updateGuardListUI();
        refreshView();
    }

    /**
     * Forgets the dialog without closing it; hideViewDialog is what actually dismisses the window.
     */
    public void dismiss() {
        mChatDialog = null;
    }

    /**
     * Finds every view in mRootView and registers this object as their click listener. It must run
     * after the root is inflated in show and before any method that touches the views.
     */
    private void initView() {
        ll_guard = mRootView.findViewById(R.id.ll_guard);
        guardHead = mRootView.findViewById(R.id.guard_head);
        guardName = mRootView.findViewById(R.id.guard_name);
        tv_guard_count = mRootView.findViewById(R.id.tv_openGuard);
        iv_openGuardList = mRootView.findViewById(R.id.iv_openGuardList);
        iv_openGuardList.setOnClickListener(this);

        silentLayout = mRootView.findViewById(R.id.ll_silent);
        iv_max = mRootView.findViewById(R.id.iv_max);
        lifeLayout = mRootView.findViewById(R.id.ll_life);
        loveLayout = mRootView.findViewById(R.id.ll_love);

        tv_silentGuard = mRootView.findViewById(R.id.tv_silentGuard);
        tv_lifeGuard = mRootView.findViewById(R.id.tv_lifeGuard);
        tv_loveGuard = mRootView.findViewById(R.id.tv_loveGuard);

        tv_coin_silent = mRootView.findViewById(R.id.tv_coin_silent_guard);
        tv_coin_life = mRootView.findViewById(R.id.tv_coin_life_guard);
        tv_coin_love = mRootView.findViewById(R.id.tv_coin_love_guard);

        iv_silentDirect = mRootView.findViewById(R.id.iv_silent_direct);
        iv_lifeDirect = mRootView.findViewById(R.id.iv_life_direct);
        iv_loveDirect = mRootView.findViewById(R.id.iv_love_direct);

        homeProgress = mRootView.findViewById(R.id.home_progress);
        tv_figure_my_love_level = mRootView.findViewById(R.id.tv_figure_my_love_level);
        tvLevelNeed = mRootView.findViewById(R.id.tv_love_level_need_to_upgrade);
        ivGuardLevelIntro = mRootView.findViewById(R.id.iv_question_my_love_level);
        View rl_openGuardList = mRootView.findViewById(R.id.rl_openGuardList);
        look_more = mRootView.findViewById(R.id.look_more);

        silentLayout.setOnClickListener(this);
        lifeLayout.setOnClickListener(this);
        loveLayout.setOnClickListener(this);
        ivGuardLevelIntro.setOnClickListener(this);
        rl_openGuardList.setOnClickListener(this);
        look_more.setOnClickListener(this);
        tvAddExperience = mRootView.findViewById(R.id.tv_add_experience);

        btn_openGuard = mRootView.findViewById(R.id.btn_openGuard);
        btn_openGuard.setOnClickListener(this);
        iv_guardComing = mRootView.findViewById(R.id.iv_guard_coming);
        tvGuardComing1 = mRootView.findViewById(R.id.tv_guard_coming1);

        cl_openList = mRootView.findViewById(R.id.cl_openList);
        iv_back = mRootView.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        cv_openList = mRootView.findViewById(R.id.rv_openGuard);
        guardPrivilegeRv = mRootView.findViewById(R.id.guard_rv);
        guarderRv = mRootView.findViewById(R.id.guarder_rv);
        tv_guardList = mRootView.findViewById(R.id.tv_listGuard);
        tv_managerList = mRootView.findViewById(R.id.tv_listManager);
        tv_countTitle = mRootView.findViewById(R.id.tv_openCount);
        guardList = mRootView.findViewById(R.id.guard_list);
        // The anchor starts on the open list page with the guard tab selected and both tabs
        // clickable; the tier page and its back arrow are hidden.
        if (isAnchor) {
            iv_openGuardList.setVisibility(View.VISIBLE);
            btn_openGuard.setVisibility(View.GONE);
            tv_guard_count.setVisibility(View.GONE);
            tv_managerList.setVisibility(View.VISIBLE);
            tv_guardList.setVisibility(View.VISIBLE);
            tv_countTitle.setVisibility(View.INVISIBLE);

            ll_guard.setVisibility(View.GONE);
            iv_back.setVisibility(View.GONE);
            cl_openList.setVisibility(View.VISIBLE);
            tv_guardList.setSelected(true);
            tv_guardList.setOnClickListener(this);
            tv_managerList.setOnClickListener(this);
        } else {
            btn_openGuard.setVisibility(View.VISIBLE);
            iv_openGuardList.setVisibility(View.VISIBLE);
            tv_guard_count.setVisibility(View.VISIBLE);
            tv_managerList.setVisibility(View.INVISIBLE);
            tv_guardList.setVisibility(View.INVISIBLE);
            ll_guard.setVisibility(View.VISIBLE);
            iv_back.setVisibility(View.VISIBLE);
            cl_openList.setVisibility(View.INVISIBLE);
        }

        initViews();
    }

    /**
     * Restyles the two tabs for the current type and refills the displayed list from that type's
     * cache. A tab switch therefore shows the cached rows at once, before the new request replaces
     * them.
     */
    private void updateGuardListUI() {
        if (type == TYPE_GUARD) {
            tv_guardList.setSelected(true);
            tv_guardList.setTextColor(activity.getResources().getColor(R.color.day));
            tv_guardList.setTypeface(Typeface.DEFAULT_BOLD);
            tv_managerList.setTypeface(Typeface.DEFAULT);
            tv_managerList.setTextColor(activity.getResources().getColor(R.color.color_3));
            tv_managerList.setSelected(false);
            mOpenedGuardList.clear();
            mOpenedGuardList.addAll(mUserGuardList);
            if (mGuardAdapter != null) {
                mGuardAdapter.notifyDataSetChanged();
            }
        } else {
            tv_guardList.setSelected(false);
            tv_managerList.setSelected(true);
            tv_guardList.setTextColor(activity.getResources().getColor(R.color.color_3));
            tv_guardList.setTypeface(Typeface.DEFAULT);
            tv_managerList.setTypeface(Typeface.DEFAULT_BOLD);
            tv_managerList.setTextColor(activity.getResources().getColor(R.color.day));
            mOpenedGuardList.clear();
            mOpenedGuardList.addAll(mManagerGuardList);
            if (mGuardAdapter != null) {
                mGuardAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Allocates fresh lists and adapters on every call, so each show or refresh drops earlier
     * cached rows. It then sets up the avatar pile, the author header, the three recycler views
     * and the pull-to-load callbacks, and starts the first list request.
     */
    private void initData() {
        mOpenedGuardList = new ArrayList<>();
        mUserGuardList = new ArrayList<>();
        mManagerGuardList = new ArrayList<>();
        guardPrivilegeList = new ArrayList<>();
        guardOptionList = new ArrayList<>();
        // guardian_rank fills both the horizontal guarder list and the avatar pile; without it
        // both stay empty.
        if (mGuardOptions != null && mGuardOptions.getGuardian_rank() != null) {
            guardOptionList.clear();
            guardOptionList.addAll(mGuardOptions.getGuardian_rank());
            List<String> pileOption = new ArrayList<>();
            for (int i = 0; i < guardOptionList.size(); i++) {
                pileOption.add(guardOptionList.get(i).getLogourl());
            }
            // The URLs are reversed before going to the pile, which is set to lay out right to
            // left: ranks A, B, C reach the pile as C, B, A.
            Collections.reverse(pileOption);
            // An empty rank list leaves the pile untouched.
            if (pileOption.size() > 0) {
                guardList.setRightToLeft(true);
                guardList.setParms(R.color.bg_yellow, 24, 24);
                guardList.setUrls(pileOption);
            }
        }
        guardName.setText(authorNickName);
        UserUtil.loadUserPhoto(activity, authorHeader, guardHead);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        guarderRv.setLayoutManager(manager);
        guarderAdapter = new GuarderAdapter(activity, guardOptionList);
        guarderRv.setAdapter(guarderAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        guardPrivilegeAdapter = new GuardPrivilegeAdapter(activity, guardPrivilegeList, true);
        guardPrivilegeRv.setLayoutManager(linearLayoutManager);
        guardPrivilegeRv.setAdapter(guardPrivilegeAdapter);

        LinearLayoutManager openListLayoutManager = new LinearLayoutManager(activity);
        openListLayoutManager.setOrientation(RecyclerView.VERTICAL);
        cv_openList.getRecyclerView().setLayoutManager(openListLayoutManager);
        // The adapter reports back through this callback. -1 asks for the manager list to be
        // reloaded, 0 shows the no-manager empty view and zero in the tab label, and any other
        // value is written into the manager tab label as the count.
        mGuardAdapter = new GuardListAdapter(activity, mOpenedGuardList, isAnchor, new GetObjectData<Integer>() {
            @Override
            public void getData(Integer o) {
                if (o == -1) {
                    requestManagerList(false);
                } else if (o == 0) {
                    cv_openList.getEmptyView().showEmptyView();
                    cv_openList.getEmptyView().setEmptyIcon(R.drawable.ic_no_guard_manager);
                    cv_openList.getEmptyView().setTitle(activity.getResources().getString(R.string.not_guard_manager));
                    tv_managerList.setText(activity.getResources().getString(R.string.guard_manager_list, 0));
                } else {
                    tv_managerList.setText(activity.getResources().getString(R.string.guard_manager_list, o));
                }

            }
        });
        cv_openList.getRecyclerView().setAdapter(mGuardAdapter);
        cv_openList.initLoad();
        cv_openList.isLoadMoreEnabled(true);
        // Refresh and load-more go to the request for the active type. The callback always reports
        // neither loading nor finished, so requestGuardList itself enforces the end of paging
        // through startIndex and isLoadMoreing.
        cv_openList.setPullCallback(new PullCallback() {
            @Override
            public void onLoadMore() {
                if (type == TYPE_GUARD) {
                    requestGuardList(true);
                } else {
                    requestManagerList(true);
                }
            }

            @Override
            public void onRefresh() {
                if (type == TYPE_GUARD) {
                    requestGuardList(false);
                } else {
                    requestManagerList(false);
                }
            }

            @Override
            public boolean hasLoadedAllItems() {
                return false;
            }

            @Override
            public boolean isLoading() {
                return false;
            }
        });

        // The list for the current type is requested first. An anchor also always asks for
        // managers, so the manager tab label gets its count even while the guard tab is shown.
        if (type == TYPE_GUARD) {
            requestGuardList(false);
        } else {
            requestManagerList(false);
        }
        if (isAnchor) {
            requestManagerList(false);
        }
    }

    /**
     * Fills the tier card prices from the option list. mGuardOptions must already be set, and a
     * non-empty list is read at indexes 0 to 2, so it must hold at least three options.
     */
    private void initViews() {
        mOptionList = mGuardOptions.getList();
        if (mOptionList != null && mOptionList.size() != 0) {

            GuardOptionsEntity.GuardOption guardDetail = mOptionList.get(0);
            // Only the first tier's title comes from the server, and only when it is non-empty;
            // the other two cards keep the titles from the layout.
            if (!TextUtils.isEmpty(guardDetail.getGuardian_title())) {
                tv_silentGuard.setText(guardDetail.getGuardian_title());
            }

            // Each price text is the guard_coin_monthly format applied to that tier's monthly coin
            // cost.
            tv_coin_silent.setText(String.format(activity.getString(R.string.guard_coin_monthly), mOptionList.get(0).getMonth_guardian_ecoin()));
            tv_coin_life.setText(String.format(activity.getString(R.string.guard_coin_monthly), mOptionList.get(1).getMonth_guardian_ecoin()));
            tv_coin_love.setText(String.format(activity.getString(R.string.guard_coin_monthly), mOptionList.get(2).getMonth_guardian_ecoin()));
        }
    }

    /**
     * Loads one page of 20 guards for the room named by videoEntity. With isLoadMore false it
     * restarts at offset 0; with true it continues from startIndex.
     */
    private void requestGuardList(final boolean isLoadMore) {
        if (isLoadMore == false) {
            startIndex = 0;
            isLoadMoreing = false;
        }

        // Skipped while a page is still loading or after a response whose next was -1. The pull
        // view is still told the load is complete, so its spinner does not stay on.
        if (isLoadMoreing || startIndex == -1) {
            cv_openList.setComplete();
            return;
        }
        cv_openList.isLoadMoreEnabled(true);
        isLoadMoreing = true;
        Log.e("ssss", "setGuardCount " + videoEntity.getName());
        ApiHelper.getGuardList(this, videoEntity.getName(), startIndex, 20, new LotusCallback<PageBean<GuardListEntityArray.GuardEntity>>() {
            @Override
            public void onSuccess(Response<PageBean<GuardListEntityArray.GuardEntity>> response) {
                // A null page list leaves the cache, the counts and startIndex as they were.
                List<GuardListEntityArray.GuardEntity> guardEntities = response.body().getList();
                if (guardEntities != null) {
                    setData(isLoadMore, TYPE_GUARD, guardEntities, null);
                    if (guardEntities != null) {
                        // The response total becomes the opened people count shown by refreshCount
                        // and in the guard tab title. startIndex then moves to the offset the
                        // server returned for the next page.
                        mGuardOptions.setOpened_peoples(response.body().getTotal());
                        tv_guardList.setText(activity.getResources().getString(R.string.guard_list, response.body().getTotal()));

                        refreshCount();
                        startIndex = response.body().getNext();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Stops the spinner and clears the busy flag so that the next load-more can run.
                super.onFinish();
                cv_openList.setComplete();
                isLoadMoreing = false;
            }
        });
    }

    /**
     * Fetches the whole manager list in one request with no offset. Load-more is switched off for
     * it, and isLoadMore only decides whether setData clears the cache first.
     */
    private void requestManagerList(final boolean isLoadMore) {
        cv_openList.isLoadMoreEnabled(false);
        ApiHelper.getUserManagerList2(this, new LotusCallback<GuardManager>() {
            @Override
            public void onSuccess(Response<GuardManager> response) {
                GuardManager guardManager = response.body();
                // Rows are replaced only when the manager tab is active, but the tab label always
                // gets the new count, which is 0 for a null body or a null list.
                if (type == TYPE_MANAGER) {
                    setData(isLoadMore, TYPE_MANAGER, null, guardManager);
                }
                int count = 0;
                if (guardManager != null && guardManager.managers != null) {
                    count = guardManager.managers.size();
                }
                tv_managerList.setText(activity.getResources().getString(R.string.guard_manager_list, count));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                cv_openList.setComplete();
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    /**
     * Rebuilds mOpenedGuardList from the cache for the given type. A fresh load replaces the cache
     * and a load-more appends to it, and every cached entity is stamped with the type before being
     * shown: a first page of 20 guards followed by a load-more of 12 leaves 32 cached and 32
     * displayed.
     */
    private void setData(boolean isLoadMore, int type,
                         List<GuardListEntityArray.GuardEntity> guardList, GuardManager guardManager) {
        // The empty view is hidden up front and shown again below only when the rebuilt list is
        // empty.
        cv_openList.getEmptyView().hide();
        // A finishing activity gets no list or view changes.
        if (activity.isFinishing()) {
            return;
        }
        // Cleared before either branch, so the displayed rows always come from a single type's
        // cache.
        mOpenedGuardList.clear();
        if (type == TYPE_GUARD) {
            if (!isLoadMore) {
                mUserGuardList.clear();
            }
            if (guardList != null) {
                mUserGuardList.addAll(guardList);
            }
            // Re-adding the full cache rather than just the new page keeps the adapter's list
            // equal to mUserGuardList.
            for (GuardListEntityArray.GuardEntity guardEntity : mUserGuardList) {
                guardEntity.setType(type);
                mOpenedGuardList.add(guardEntity);
            }

            if (mOpenedGuardList.size() == 0) {
                cv_openList.getEmptyView().showEmptyView();
                cv_openList.getEmptyView().setEmptyIcon(R.drawable.ic_no_open_guard);
                cv_openList.getEmptyView().setTitle(activity.getResources().getString(R.string.not_person_open_guard));
            }


        } else {
            // A null manager body leaves both lists unchanged. mOpenedGuardList has already been
            // cleared above, so the adapter is notified before the early return.
            if (activity.isFinishing() || guardManager == null) {
                if (mGuardAdapter != null) {
                    mGuardAdapter.notifyDataSetChanged();
                }
                return;
            }
            if (!isLoadMore) {
                mManagerGuardList.clear();
            }
            if (guardManager.managers != null) {
                mManagerGuardList.addAll(guardManager.managers);
            }
            for (GuardListEntityArray.GuardEntity guardEntity : mManagerGuardList) {
                guardEntity.setType(type);
                mOpenedGuardList.add(guardEntity);
            }

            if (mOpenedGuardList.size() == 0) {
                cv_openList.getEmptyView().showEmptyView();
                cv_openList.getEmptyView().setEmptyIcon(R.drawable.ic_no_guard_manager);
                cv_openList.getEmptyView().setTitle(activity.getResources().getString(R.string.not_guard_manager));
            }
        }
        if (mGuardAdapter != null) {
            mGuardAdapter.notifyDataSetChanged();
        }
        cv_openList.setComplete();
    }

    /**
     * Sets the window width to the display's pixel width and anchors the window at the bottom.
     */
    private void resetDialogSize() {
        Window window = mChatDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }


    @Override
    public void onClick(View v) {
        // Tier cards switch mCurrentIndex and redraw. The open-list buttons and the back arrow
        // swap between the tier page and the list page, and the tab clicks change type.
        switch (v.getId()) {
            case R.id.ll_silent:
                mCurrentIndex = 0;
                refreshView();
                break;
            case R.id.ll_life:
                mCurrentIndex = 1;
                refreshView();
                break;
            case R.id.ll_love:
                mCurrentIndex = 2;
                refreshView();
                break;
            case R.id.btn_openGuard:
                openGuard();
                break;
            case R.id.iv_question_my_love_level:
                activity.startActivity(new Intent(activity, GuardLevelIntroActivity.class));
                break;
            case R.id.rl_openGuardList:
            case R.id.iv_openGuardList:
                ll_guard.setVisibility(View.INVISIBLE);
                cl_openList.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                ll_guard.setVisibility(View.VISIBLE);
                cl_openList.setVisibility(View.INVISIBLE);
                break;
            // Opens the guard image screen for the anchor of the activity's current video; nothing
            // happens when the activity has no current video.
            case R.id.look_more:
                if (activity.mCurrentVideo != null) {
                    Intent intent = new Intent(activity, GuardImageActivity.class);
                    intent.putExtra("anchor_name", activity.mCurrentVideo.getName());
                    activity.startActivity(intent);
                }
                break;
            case R.id.tv_listGuard:
                // A click on the tab that is already selected does nothing, so no duplicate
                // request is sent.
                if (tv_guardList.isSelected()) {
                    return;
                }
                tv_guardList.setSelected(true);
                tv_managerList.setSelected(false);
                // type must change before updateGuardListUI, which uses it to choose the cache to
                // show; the request that follows then replaces the cached rows.
                type = TYPE_GUARD;
                updateGuardListUI();
                requestGuardList(false);
                break;
            case R.id.tv_listManager:
                if (tv_managerList.isSelected()) {
                    return;
                }
                tv_guardList.setSelected(false);
                tv_managerList.setSelected(true);
                type = TYPE_MANAGER;
                updateGuardListUI();
                requestManagerList(false);
                break;
            default:
                break;
        }
    }

    /**
     * Buys or renews the selected tier. The cached coin balance, 0 when none is stored, is
     * compared with the tier's monthly price: with 500 coins and a price of 1000 the dialog closes
     * and the not-enough-money dialog opens, and no request is sent.
     */
    private void openGuard() {
        long ecoinCount = Preferences.getInstance(activity).getLong("key_param_asset_e_coin_account", 0L);
        boolean isShow = ecoinCount < mOptionList.get(mCurrentIndex).getMonth_guardian_ecoin();
        if (isShow) {
            hideViewDialog();
            DialogUtil.showMoneyNotEnoughDialog1(activity, false);
            return;
        }
        final int guardId = mOptionList.get(mCurrentIndex).getGuardian_id();
        // The purchase names the room by videoEntity's name and sends the selected tier's
        // guardian_id and the video id.
        ApiHelper.getInstance(activity).buyGuard(videoEntity.getName(), guardId, videoEntity.getVid(),
                new MyRequestCallBack<BuyGuardResultEntity>() {
                    @Override
                    public void onSuccess(BuyGuardResultEntity data) {
                        // A finishing activity skips the balance update, the toasts and the
                        // dialogs.
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (data != null) {
                            // Stores the returned barley and coin balances, so the next openGuard
                            // check uses the new coin figure.
                            Preferences.getInstance(activity).putLong("key_param_asset_barley_account", data.getBarley());
                            Preferences.getInstance(activity).putLong("key_param_asset_e_coin_account", data.getEcoin());
                            // updateGuardInfo answers asynchronously, so the button text checked
                            // below still shows the state from before this purchase.
                            updateGuardInfo(guardId, data.getLevel());
                        }

                        // A button not showing the open-now text means the tier was already open.
                        // The purchase was then a renewal and gets a renewal toast, while a first
                        // purchase gets only the guard dialog.
                        if (!btn_openGuard.getText().toString().equals(activity.getString(R.string.at_once_open))) {
                            SingleToast.show(activity, activity.getString(R.string.xufei_success));
                        }
                        hideViewDialog();
                        // Closes this dialog first, then shows the guard dialog with the anchor's
                        // nickname and the selected tier's title.
                        DialogUtil.showGuardDialog(new WeakReference<>(activity), videoEntity.getNickname(), mOptionList.get(mCurrentIndex).getGuardian_title(), false);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // Uses the same button text rule to choose between the renewal failure
                        // toast and the open failure toast.
                        if (!btn_openGuard.getText().toString().equals(activity.getString(R.string.at_once_open))) {
                            SingleToast.show(activity, activity.getString(R.string.xufei_failt));
                        } else {
                            SingleToast.show(activity, activity.getString(R.string.open_failt));
                        }
                    }
                });
    }


    /**
     * Refetches the room's guard options and copies only opened_peoples, the option list and the
     * default image into mGuardOptions, keeping its other fields such as guardian_rank; a new
     * object is created when none is set. It then shares the object with the activity, reloads
     * both lists, passes guardId and level to updateWatchUser and redraws the tier view.
     */
    public void updateGuardInfo(final int guardId, final int level) {
        ApiHelper.getGuardOption(activity, videoEntity.getName(), new LotusCallback<GuardOptionsEntity>() {
            @Override
            public void onSuccess(Response<GuardOptionsEntity> response) {
                GuardOptionsEntity result = response.body();
                if (activity.isFinishing()) {
                    return;
                }
                if (result != null) {
                    if (mGuardOptions == null) {
                        mGuardOptions = new GuardOptionsEntity();
                    }
                    mGuardOptions.setOpened_peoples(result.getOpened_peoples());
                    mGuardOptions.setList(result.getList());
                    mGuardOptions.setDefault_image_pic(result.getDefault_image_pic());
                    mOptionList = mGuardOptions.getList();
                    // The activity now holds the same object as this class, so a later change made
                    // through either reference is seen by both.
                    activity.mGuardOptions = mGuardOptions;
                    // Both lists are reloaded from the start so their counts and rows reflect the
                    // new purchase.
                    requestGuardList(false);
                    requestManagerList(false);
                    activity.updateWatchUser(Preferences.getInstance(activity).getUserNumber(), guardId, level);
                    refreshView();
                }

            }
        });

    }


    /**
     * Selects a tier from outside and redraws right away, so refreshView's bounds check applies to
     * the given index.
     */
    public void setmCurrentIndex(int mCurrentIndex) {
        this.mCurrentIndex = mCurrentIndex;
        refreshView();
    }

    /**
     * Redraws the tier page for mCurrentIndex. It does nothing until options are set, or when the
     * index is past the end of mOptionList, which initViews or updateGuardInfo must have filled
     * first.
     */
    public void refreshView() {
        if (mGuardOptions != null && mCurrentIndex < mOptionList.size()) {
            // Privilege levels start at 1, so tier index 0 is level 1 and index 2 is level 3.
            guardPrivilegeAdapter.setLevel(mCurrentIndex + 1);
            boolean haveGuard = false;
            // haveGuard is true when any tier has open_status 1. That switches the more button to
            // settings and shows either the custom image or the default placeholder.
            for (int i = 0; i < mGuardOptions.getList().size(); i++) {
                if (mGuardOptions.getList().get(i).getOpen_status() == 1) {
                    haveGuard = true;
                    break;
                }
            }
            if (haveGuard) {
                look_more.setText(R.string.settings);
                if (TextUtils.isEmpty(mGuardOptions.getDefault_image_pic())) {
                    iv_guardComing.setImageResource(R.drawable.no_guard_coming);
                    tvGuardComing1.setVisibility(View.VISIBLE);
                } else {
                    ImageUtil.load(activity, iv_guardComing, mGuardOptions.getDefault_image_pic());
                    tvGuardComing1.setVisibility(View.GONE);
                }
            } else {
                look_more.setText(R.string.guard_view_more);
                tvGuardComing1.setVisibility(View.VISIBLE);
            }
            // All three cards are reset to the normal color before the selected one turns red, so
            // only one card is highlighted.
            tv_silentGuard.setTextColor(activity.getResources().getColor(R.color.color_3));
            tv_coin_silent.setTextColor(activity.getResources().getColor(R.color.color_3));
            tv_lifeGuard.setTextColor(activity.getResources().getColor(R.color.color_3));
            tv_coin_life.setTextColor(activity.getResources().getColor(R.color.color_3));
            tv_loveGuard.setTextColor(activity.getResources().getColor(R.color.color_3));
            tv_coin_love.setTextColor(activity.getResources().getColor(R.color.color_3));

            if (mCurrentIndex == 0) {
                tvAddExperience.setText(R.string.experience_add_half);
                // For the first two tiers a five-entry privilege list is cut to four by removing
                // the last entry; the third tier leaves the list as it is.
                if (guardPrivilegeList.size() == 5) {
                    guardPrivilegeList.remove(4);
                }
                tv_silentGuard.setTextColor(activity.getResources().getColor(R.color.colorRed1));
                tv_coin_silent.setTextColor(activity.getResources().getColor(R.color.colorRed1));
            } else if (mCurrentIndex == 1) {
                tvAddExperience.setText(R.string.experience_add_double);
                if (guardPrivilegeList.size() == 5) {
                    guardPrivilegeList.remove(4);
                }
                tv_lifeGuard.setTextColor(activity.getResources().getColor(R.color.colorRed1));
                tv_coin_life.setTextColor(activity.getResources().getColor(R.color.colorRed1));
            } else {
                tvAddExperience.setText(R.string.experience_add_double);
                tv_loveGuard.setTextColor(activity.getResources().getColor(R.color.colorRed1));
                tv_coin_love.setTextColor(activity.getResources().getColor(R.color.colorRed1));
            }
            guardPrivilegeAdapter.notifyDataSetChanged();

            GuardOptionsEntity.GuardOption guardOption = mOptionList.get(mCurrentIndex);
            if (guardOption.isIs_level_max()) {
                iv_max.setVisibility(View.VISIBLE);
            } else {
                iv_max.setVisibility(View.GONE);
            }
            homeProgress.setProgress(guardOption.getUpgrade_progress());
            tv_figure_my_love_level.setText(guardOption.getGuardian_level() + "");
            tvLevelNeed.setText(guardOption.getUpgrade_tips());
            // An open tier shows renewal text followed by the time left in brackets. A closed one
            // shows the bold open-now text, which openGuard compares against to tell a renewal
            // from a first purchase.
            if (guardOption.getOpen_status() == 1) {
                String endTime = DateTimeUtil.getGuardCountdownTime(activity, guardOption.getExpire_time());
                String needScore = "(" + endTime + ")";
                btn_openGuard.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                Utils.setColorBg(activity, btn_openGuard, activity.getString(R.string.at_once_xufei), needScore, R.color.white, R.color.white, 1, 0);
            } else {
                btn_openGuard.setText(R.string.at_once_open);
                btn_openGuard.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            refreshCount();
        }
    }

    /**
     * Rebinds the views after new options arrive. initData creates new lists and adapters and
     * restarts the list requests.
     */
    private void refresh() {
        initViews();
        initData();
    }

    /**
     * 刷新已开通守护人数
     */
    public void refreshCount() {

        // Both labels show opened_peoples, which requestGuardList overwrites with the guard list
        // total; mGuardOptions must be non-null here.
        tv_guard_count.setText(activity.getString(R.string.open_guard_person_already_arrow, mGuardOptions.getOpened_peoples()));
        tv_countTitle.setText(String.format(activity.getString(R.string.open_guard_person_already), mGuardOptions.getOpened_peoples()));

    }


    /**
     * Closes the window when it is on screen, which also runs the dismiss listener set in show and
     * unregisters from EventBus.
     */
    public void hideViewDialog() {
        if (mChatDialog != null && mChatDialog.isShowing()) {
            mChatDialog.dismiss();
        }
    }

    /**
     * Stores the options. When the dialog is on screen, the views and lists are rebuilt at once;
     * otherwise the next show reads them.
     */
    public void setGuardOptions(GuardOptionsEntity mGuardOptions) {
        this.mGuardOptions = mGuardOptions;

        if (mChatDialog != null && mChatDialog.isShowing()) {
            refresh();
        }
    }

    public PlayerActivity getActivity() {
        return activity;
    }

    public void setActivity(PlayerActivity activity) {
        this.activity = activity;
    }

    public String getAuthorNickName() {
        return authorNickName;
    }

    /**
     * Read only by initData, so a new name appears at the next show or refresh.
     */
    public void setAuthorNickName(String authorNickName) {
        this.authorNickName = authorNickName;
    }

    public String getAuthorHeader() {
        return authorHeader;
    }

    /**
     * Passed to UserUtil.loadUserPhoto in initData, so a new photo appears at the next show or
     * refresh.
     */
    public void setAuthorHeader(String authorHeader) {
        this.authorHeader = authorHeader;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Dialog with the NoTitle style, a slide animation, bottom gravity, full width and content
     * height, which back and outside touches can close.
     */
    public static class FullDialog extends Dialog {

        public FullDialog(Context context) {
            super(context, R.style.NoTitle_Dialog);
            init();
        }

        private void init() {
            Window window = getWindow();
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        }


        @Override
        public void dismiss() {
            // Only delegates to Dialog.dismiss.
            super.dismiss();
        }
    }

    /**
     * Delivered on the main thread because the handler leads to view updates. The guard message
     * calls updateGuardInfo with -1 for both the guard id and the level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        // 43: 守护信息需要更新
        if (event.getWhat() == EventBusMessage.MSG_GUARD_MANAGER) {
            updateGuardInfo(-1, -1);
        }
    }

}
