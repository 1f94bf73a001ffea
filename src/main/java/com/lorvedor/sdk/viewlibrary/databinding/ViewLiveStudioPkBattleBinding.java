/*
 * Binds the views of the layout R.layout.view_live_studio_pk_battle to typed, final fields so
 * callers can reach each one without repeating lookups. Callers either call inflate, which adds
 * the layout to a parent and then binds that parent, or call bind on a view that already holds the
 * layout. bind looks up all fifty views by id in a fixed order and, on the first failed lookup,
 * throws an exception naming that id. Only after all fifty lookups succeed does it call the
 * private constructor, so every instance holds non-null references to every view. The binding only
 * reads the view tree once, when it is built, and shares no other state.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.studio.ViewCloseOppositeMicContainer;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKBattleScoreView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKContributionLeftView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKContributionRightView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKFinishAnchorVictoryHintView;
import com.brivatix.ui.view.SimpleMarqueeTextView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Objects;

/**
 * Implements the androidx ViewBinding contract, whose only requirement here is getRoot. The class
 * is final and its constructor private, so bind is the one way to get an instance. That keeps the
 * invariant that no field is ever null. Each instance holds strong references to the root and all
 * fifty views, so keeping a binding alive also keeps the whole view tree alive.
 */
public final class ViewLiveStudioPkBattleBinding implements ViewBinding {
    /**
     * Private and not one of the fifty looked-up views: it is whatever view was passed to bind.
     * After inflate, that is the caller's parent rather than a view created by inflation, so
     * getRoot can return a view that also holds views outside this layout.
     */
    private final View rootView;
    /**
     * Public final view fields follow, one for each id that bind looks up. Each is assigned
     * exactly once in the constructor, so callers may change the view's state but cannot swap the
     * reference. Field names match the layout ids in camel case, and bind pairs each field with
     * its id by hand.
     */
    public final AppCompatCheckBox cbPkDoubleModePkModeSwitch;
    /**
     * The layout has two top-level ConstraintLayout containers, this one and clSingleModeViews
     * below. This binding does not set their visibility or choose between them; any switch between
     * the two sets happens in code that uses the binding.
     */
    public final ConstraintLayout clDoubleModeViews;
    /**
     * The left and right result containers are bound as separate fields, as are their progress
     * bars and score texts further down. Code that updates one side must use the matching field,
     * because the binding enforces no pairing between sides.
     */
    public final ConstraintLayout clPkResultDoubleModePunishLeft;
    public final ConstraintLayout clPkResultDoubleModePunishRight;
    public final ConstraintLayout clSingleModeViews;
    /**
     * A ConstraintLayout Group applies its own visibility to every view it references. Changing
     * the visibility of one referenced view alone can be overridden when the Group's visibility is
     * next applied, so toggle the Group instead.
     */
    public final Group groupPkResultDoubleModeCenter;
    /**
     * Guidelines are ConstraintLayout positioning helpers and draw nothing. They are bound like
     * any other view, so a layout without them still makes bind throw, even though callers may
     * never touch them.
     */
    public final Guideline guideLine1;
    public final Guideline guideLine2;
    public final Guideline guideLine3;
    public final Guideline guideLineSingleModeTopLine;
    /**
     * Typed as the framework ImageView, not AppCompatImageView as the other images are. The
     * declared type must match the class in the layout or extend it. A view with the right id but
     * an unrelated class fails with a ClassCastException during bind, not with the missing-view
     * message.
     */
    public final ImageView imageViewVsHint;
    public final AppCompatImageView ivFollow;
    public final AppCompatImageView ivPkDoubleModeCountdownTime;
    /**
     * Despite the iv prefix, this field and the next are declared as plain View. Only View methods
     * such as click listeners and visibility are available without a cast. Casting to an image
     * type would fail unless the layout really holds one.
     */
    public final View ivPkDoubleModeLeftAnchorInfoClickableView;
    public final View ivPkDoubleModeRightAnchorInfoClickableView;
    public final AppCompatImageView ivPkResultDoubleModeCenterBottom;
    public final AppCompatImageView ivPkResultDoubleModeLeftBottom;
    public final AppCompatImageView ivPkResultDoubleModeLeftLose;
    public final AppCompatImageView ivPkResultDoubleModeRightBottom;
    public final AppCompatImageView ivPkResultDoubleModeRightLose;
    public final AppCompatImageView ivPkSingleModeBottomBg;
    public final AppCompatImageView ivPkSingleModeResultBottom;
    public final AppCompatImageView ivPkSingleModeResultDraw;
    public final AppCompatImageView ivPkSingleModeResultTop;
    public final AppCompatImageView ivPkSingleModeTopBg;
    /**
     * A FrameLayout container. It is bound by id like the other views, and this binding adds or
     * removes no children itself.
     */
    public final FrameLayout layoutOppositeAnchorContainer;
    /**
     * The three custom views from the studio pk package are only located and stored here. The
     * binding configures none of them, so their setup is left to the code that holds the binding.
     */
    public final LiveStudioPKBattleScoreView liveStudioPkBattleScoreView;
    public final LiveStudioPKContributionLeftView liveStudioPkContributionLeftView;
    public final LiveStudioPKContributionRightView liveStudioPkContributionRightView;
    /**
     * The two ProgressBars are bound separately for left and right. The binding sets no progress
     * or max on them, so they show whatever the layout declares until a caller changes them.
     */
    public final ProgressBar progressBarPkResultDoubleModePunishLeft;
    public final ProgressBar progressBarPkResultDoubleModePunishRight;
    /**
     * ShapeableImageView comes from the Material Components library. Shape and corner styling come
     * from the layout or from callers, not from this binding.
     */
    public final ShapeableImageView sivPkSingleModeBottomAvatar;
    public final ShapeableImageView sivPkSingleModeTopAvatar;
    /**
     * Space takes up layout room but draws nothing. Like the guidelines, it is still required by
     * bind.
     */
    public final Space spaceSingleModeTop;
    public final AppCompatTextView tvPkDoubleModeCountdownTime;
    public final AppCompatTextView tvPkDoubleModeEnterTaStudio;
    public final AppCompatTextView tvPkDoubleModeRemoteNickname;
    /**
     * The only field typed as SimpleMarqueeTextView. The layout must declare that class, or a
     * subclass of it, under this id.
     */
    public final SimpleMarqueeTextView tvPkResultDoubleModeCenterTip;
    public final AppCompatTextView tvPkResultDoubleModePunishLeftBottomScore;
    public final AppCompatTextView tvPkResultDoubleModePunishLeftTopScore;
    public final AppCompatTextView tvPkResultDoubleModePunishRightBottomScore;
    public final AppCompatTextView tvPkResultDoubleModePunishRightTopScore;
    public final AppCompatTextView tvPkResultDoubleModeWinsCountLeft;
    public final AppCompatTextView tvPkResultDoubleModeWinsCountRight;
    public final AppCompatTextView tvPkSingleModeBottomScore;
    public final AppCompatTextView tvPkSingleModeCountdownTime;
    public final AppCompatTextView tvPkSingleModeRule;
    public final AppCompatTextView tvPkSingleModeTopScore;
    /**
     * A custom container type, located by id and stored. Nothing in this binding inflates or fills
     * it.
     */
    public final ViewCloseOppositeMicContainer viewCloseOppositeMicHint;
    public final LiveStudioPKFinishAnchorVictoryHintView viewPkAnchorVictoryHintView;

    /**
     * Takes fifty-one positional arguments: the root, then the views in the same order as the
     * fields. Many parameters share a type, such as the AppCompatTextView run. Swapping two of
     * them still compiles but makes fields point at the wrong views, so keep the call in bind in
     * the same order.
     */
    private ViewLiveStudioPkBattleBinding(
            View rootView,
            AppCompatCheckBox cbPkDoubleModePkModeSwitch,
            ConstraintLayout clDoubleModeViews,
            ConstraintLayout clPkResultDoubleModePunishLeft,
            ConstraintLayout clPkResultDoubleModePunishRight,
            ConstraintLayout clSingleModeViews,
            Group groupPkResultDoubleModeCenter,
            Guideline guideLine1,
            Guideline guideLine2,
            Guideline guideLine3,
            Guideline guideLineSingleModeTopLine,
            ImageView imageViewVsHint,
            AppCompatImageView ivFollow,
            AppCompatImageView ivPkDoubleModeCountdownTime,
            View ivPkDoubleModeLeftAnchorInfoClickableView,
            View ivPkDoubleModeRightAnchorInfoClickableView,
            AppCompatImageView ivPkResultDoubleModeCenterBottom,
            AppCompatImageView ivPkResultDoubleModeLeftBottom,
            AppCompatImageView ivPkResultDoubleModeLeftLose,
            AppCompatImageView ivPkResultDoubleModeRightBottom,
            AppCompatImageView ivPkResultDoubleModeRightLose,
            AppCompatImageView ivPkSingleModeBottomBg,
            AppCompatImageView ivPkSingleModeResultBottom,
            AppCompatImageView ivPkSingleModeResultDraw,
            AppCompatImageView ivPkSingleModeResultTop,
            AppCompatImageView ivPkSingleModeTopBg,
            FrameLayout layoutOppositeAnchorContainer,
            LiveStudioPKBattleScoreView liveStudioPkBattleScoreView,
            LiveStudioPKContributionLeftView liveStudioPkContributionLeftView,
            LiveStudioPKContributionRightView liveStudioPkContributionRightView,
            ProgressBar progressBarPkResultDoubleModePunishLeft,
            ProgressBar progressBarPkResultDoubleModePunishRight,
            ShapeableImageView sivPkSingleModeBottomAvatar,
            ShapeableImageView sivPkSingleModeTopAvatar,
            Space spaceSingleModeTop,
            AppCompatTextView tvPkDoubleModeCountdownTime,
            AppCompatTextView tvPkDoubleModeEnterTaStudio,
            AppCompatTextView tvPkDoubleModeRemoteNickname,
            SimpleMarqueeTextView tvPkResultDoubleModeCenterTip,
            AppCompatTextView tvPkResultDoubleModePunishLeftBottomScore,
            AppCompatTextView tvPkResultDoubleModePunishLeftTopScore,
            AppCompatTextView tvPkResultDoubleModePunishRightBottomScore,
            AppCompatTextView tvPkResultDoubleModePunishRightTopScore,
            AppCompatTextView tvPkResultDoubleModeWinsCountLeft,
            AppCompatTextView tvPkResultDoubleModeWinsCountRight,
            AppCompatTextView tvPkSingleModeBottomScore,
            AppCompatTextView tvPkSingleModeCountdownTime,
            AppCompatTextView tvPkSingleModeRule,
            AppCompatTextView tvPkSingleModeTopScore,
            ViewCloseOppositeMicContainer viewCloseOppositeMicHint,
            LiveStudioPKFinishAnchorVictoryHintView viewPkAnchorVictoryHintView
    ) {
        // Stores the root given to bind. That root may be a caller-owned parent, and getRoot hands
        // it back unchanged.
        this.rootView = rootView;
        this.cbPkDoubleModePkModeSwitch = cbPkDoubleModePkModeSwitch;
        this.clDoubleModeViews = clDoubleModeViews;
        this.clPkResultDoubleModePunishLeft = clPkResultDoubleModePunishLeft;
        this.clPkResultDoubleModePunishRight = clPkResultDoubleModePunishRight;
        this.clSingleModeViews = clSingleModeViews;
        this.groupPkResultDoubleModeCenter = groupPkResultDoubleModeCenter;
        this.guideLine1 = guideLine1;
        this.guideLine2 = guideLine2;
        this.guideLine3 = guideLine3;
        this.guideLineSingleModeTopLine = guideLineSingleModeTopLine;
        this.imageViewVsHint = imageViewVsHint;
        this.ivFollow = ivFollow;
        this.ivPkDoubleModeCountdownTime = ivPkDoubleModeCountdownTime;
        this.ivPkDoubleModeLeftAnchorInfoClickableView = ivPkDoubleModeLeftAnchorInfoClickableView;
        this.ivPkDoubleModeRightAnchorInfoClickableView = ivPkDoubleModeRightAnchorInfoClickableView;
        this.ivPkResultDoubleModeCenterBottom = ivPkResultDoubleModeCenterBottom;
        this.ivPkResultDoubleModeLeftBottom = ivPkResultDoubleModeLeftBottom;
        this.ivPkResultDoubleModeLeftLose = ivPkResultDoubleModeLeftLose;
        this.ivPkResultDoubleModeRightBottom = ivPkResultDoubleModeRightBottom;
        this.ivPkResultDoubleModeRightLose = ivPkResultDoubleModeRightLose;
        this.ivPkSingleModeBottomBg = ivPkSingleModeBottomBg;
        this.ivPkSingleModeResultBottom = ivPkSingleModeResultBottom;
        this.ivPkSingleModeResultDraw = ivPkSingleModeResultDraw;
        this.ivPkSingleModeResultTop = ivPkSingleModeResultTop;
        this.ivPkSingleModeTopBg = ivPkSingleModeTopBg;
        this.layoutOppositeAnchorContainer = layoutOppositeAnchorContainer;
        this.liveStudioPkBattleScoreView = liveStudioPkBattleScoreView;
        this.liveStudioPkContributionLeftView = liveStudioPkContributionLeftView;
        this.liveStudioPkContributionRightView = liveStudioPkContributionRightView;
        this.progressBarPkResultDoubleModePunishLeft = progressBarPkResultDoubleModePunishLeft;
        this.progressBarPkResultDoubleModePunishRight = progressBarPkResultDoubleModePunishRight;
        this.sivPkSingleModeBottomAvatar = sivPkSingleModeBottomAvatar;
        this.sivPkSingleModeTopAvatar = sivPkSingleModeTopAvatar;
        this.spaceSingleModeTop = spaceSingleModeTop;
        this.tvPkDoubleModeCountdownTime = tvPkDoubleModeCountdownTime;
        this.tvPkDoubleModeEnterTaStudio = tvPkDoubleModeEnterTaStudio;
        this.tvPkDoubleModeRemoteNickname = tvPkDoubleModeRemoteNickname;
        this.tvPkResultDoubleModeCenterTip = tvPkResultDoubleModeCenterTip;
        this.tvPkResultDoubleModePunishLeftBottomScore = tvPkResultDoubleModePunishLeftBottomScore;
        this.tvPkResultDoubleModePunishLeftTopScore = tvPkResultDoubleModePunishLeftTopScore;
        this.tvPkResultDoubleModePunishRightBottomScore = tvPkResultDoubleModePunishRightBottomScore;
        this.tvPkResultDoubleModePunishRightTopScore = tvPkResultDoubleModePunishRightTopScore;
        this.tvPkResultDoubleModeWinsCountLeft = tvPkResultDoubleModeWinsCountLeft;
        this.tvPkResultDoubleModeWinsCountRight = tvPkResultDoubleModeWinsCountRight;
        this.tvPkSingleModeBottomScore = tvPkSingleModeBottomScore;
        this.tvPkSingleModeCountdownTime = tvPkSingleModeCountdownTime;
        this.tvPkSingleModeRule = tvPkSingleModeRule;
        this.tvPkSingleModeTopScore = tvPkSingleModeTopScore;
        this.viewCloseOppositeMicHint = viewCloseOppositeMicHint;
        // Assignments are plain copies of references with no null checks, because bind has already
        // rejected any null before getting here.
        this.viewPkAnchorVictoryHintView = viewPkAnchorVictoryHintView;
    }

    /**
     * Returns the same stored reference on every call, with no lookup and no allocation.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Attaches the layout to parent and binds parent itself, so the returned binding's root is
     * parent. The layout is never a separate child view that a caller could detach. A null parent
     * is rejected before inflation. A null inflater fails with a NullPointerException when inflate
     * is invoked on it.
     */
    public static ViewLiveStudioPkBattleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Checks parent first, because the two-argument inflate treats a null root as "do not
        // attach". bind(null) would then fail later with a less clear error. The exception message
        // is the literal word parent.
        Objects.requireNonNull(parent, "parent");
        // The two-argument LayoutInflater.inflate attaches the inflated views to a non-null root
        // and returns that root. That return value is ignored because bind(parent) does the
        // lookups. Calling inflate twice on the same parent adds a second copy, and findViewById
        // then returns whichever matching view it reaches first.
        inflater.inflate(R.layout.view_live_studio_pk_battle, parent);
        // Searches parent's whole subtree. Views that parent already held before inflation can
        // match these ids too.
        return bind(parent);
    }

    /**
     * Looks up each required view by id under rootView. findViewById also matches rootView itself
     * and all of its descendants. The fifty lookups are nested, one level per view, in
     * alphabetical order of field name. Each one runs only if the previous view was found, so the
     * first missing view stops the search. Each found view is cast to its field's type by the
     * generic findViewById, and a class mismatch throws ClassCastException right there.
     */
    public static ViewLiveStudioPkBattleBinding bind(View rootView) {
        // Holds the id of the lookup in progress. It is set before each findViewById, so when the
        // nesting falls through, it still names the view that came back null. The error path at
        // the end relies on this.
        int id;
        // First lookup. If this check box is missing, none of the other forty-nine ids are
        // searched, and the exception names cb_pk_double_mode_pk_mode_switch.
        id = R.id.cb_pk_double_mode_pk_mode_switch;
        // The generic findViewById infers AppCompatCheckBox from the local's type. A null result
        // means no view with this id exists under rootView.
        AppCompatCheckBox cbPkDoubleModePkModeSwitch = rootView.findViewById(id);
        // Each if below guards both the next lookup and the final constructor call. A false test
        // skips every deeper block and drops straight to the error path with id unchanged.
        if (cbPkDoubleModePkModeSwitch != null) {
            id = R.id.cl_double_mode_views;
            ConstraintLayout clDoubleModeViews = rootView.findViewById(id);
            if (clDoubleModeViews != null) {
                id = R.id.cl_pk_result_double_mode_punish_left;
                ConstraintLayout clPkResultDoubleModePunishLeft = rootView.findViewById(id);
                if (clPkResultDoubleModePunishLeft != null) {
                    id = R.id.cl_pk_result_double_mode_punish_right;
                    ConstraintLayout clPkResultDoubleModePunishRight = rootView.findViewById(id);
                    if (clPkResultDoubleModePunishRight != null) {
                        id = R.id.cl_single_mode_views;
                        ConstraintLayout clSingleModeViews = rootView.findViewById(id);
                        if (clSingleModeViews != null) {
                            id = R.id.group_pk_result_double_mode_center;
                            Group groupPkResultDoubleModeCenter = rootView.findViewById(id);
                            if (groupPkResultDoubleModeCenter != null) {
                                // The three numbered guidelines are checked in numeric order, then
                                // the single-mode top line. If guide_line_2 is missing, id holds
                                // R.id.guide_line_2 and guide_line_3 is never searched.
                                id = R.id.guide_line_1;
                                Guideline guideLine1 = rootView.findViewById(id);
                                if (guideLine1 != null) {
                                    id = R.id.guide_line_2;
                                    Guideline guideLine2 = rootView.findViewById(id);
                                    if (guideLine2 != null) {
                                        id = R.id.guide_line_3;
                                        Guideline guideLine3 = rootView.findViewById(id);
                                        if (guideLine3 != null) {
                                            id = R.id.guide_line_single_mode_top_line;
                                            Guideline guideLineSingleModeTopLine = rootView.findViewById(id);
                                            if (guideLineSingleModeTopLine != null) {
                                                id = R.id.image_view_vs_hint;
                                                ImageView imageViewVsHint = rootView.findViewById(id);
                                                if (imageViewVsHint != null) {
                                                    id = R.id.iv_follow;
                                                    AppCompatImageView ivFollow = rootView.findViewById(id);
                                                    if (ivFollow != null) {
                                                        id = R.id.iv_pk_double_mode_countdown_time;
                                                        AppCompatImageView ivPkDoubleModeCountdownTime = rootView.findViewById(id);
                                                        if (ivPkDoubleModeCountdownTime != null) {
                                                            // This id and the next are bound to plain View
                                                            // fields. Any view class in the layout passes the
                                                            // type check, so only absence can make them fail.
                                                            id = R.id.iv_pk_double_mode_left_anchor_info_clickable_view;
                                                            View ivPkDoubleModeLeftAnchorInfoClickableView = rootView.findViewById(id);
                                                            if (ivPkDoubleModeLeftAnchorInfoClickableView != null) {
                                                                id = R.id.iv_pk_double_mode_right_anchor_info_clickable_view;
                                                                View ivPkDoubleModeRightAnchorInfoClickableView = rootView.findViewById(id);
                                                                if (ivPkDoubleModeRightAnchorInfoClickableView != null) {
                                                                    id = R.id.iv_pk_result_double_mode_center_bottom;
                                                                    AppCompatImageView ivPkResultDoubleModeCenterBottom = rootView.findViewById(id);
                                                                    if (ivPkResultDoubleModeCenterBottom != null) {
                                                                        id = R.id.iv_pk_result_double_mode_left_bottom;
                                                                        AppCompatImageView ivPkResultDoubleModeLeftBottom = rootView.findViewById(id);
                                                                        if (ivPkResultDoubleModeLeftBottom != null) {
                                                                            id = R.id.iv_pk_result_double_mode_left_lose;
                                                                            AppCompatImageView ivPkResultDoubleModeLeftLose = rootView.findViewById(id);
                                                                            if (ivPkResultDoubleModeLeftLose != null) {
                                                                                id = R.id.iv_pk_result_double_mode_right_bottom;
                                                                                AppCompatImageView ivPkResultDoubleModeRightBottom = rootView.findViewById(id);
                                                                                if (ivPkResultDoubleModeRightBottom != null) {
                                                                                    id = R.id.iv_pk_result_double_mode_right_lose;
                                                                                    AppCompatImageView ivPkResultDoubleModeRightLose = rootView.findViewById(id);
                                                                                    if (ivPkResultDoubleModeRightLose != null) {
                                                                                        // The single-mode images are checked in alphabetical
                                                                                        // order: bottom background, result bottom, result
                                                                                        // draw, result top, top background. This is not
                                                                                        // their on-screen order, so the first missing one in
                                                                                        // this sequence is the one reported.
                                                                                        id = R.id.iv_pk_single_mode_bottom_bg;
                                                                                        AppCompatImageView ivPkSingleModeBottomBg = rootView.findViewById(id);
                                                                                        if (ivPkSingleModeBottomBg != null) {
                                                                                            id = R.id.iv_pk_single_mode_result_bottom;
                                                                                            AppCompatImageView ivPkSingleModeResultBottom = rootView.findViewById(id);
                                                                                            if (ivPkSingleModeResultBottom != null) {
                                                                                                id = R.id.iv_pk_single_mode_result_draw;
                                                                                                AppCompatImageView ivPkSingleModeResultDraw = rootView.findViewById(id);
                                                                                                if (ivPkSingleModeResultDraw != null) {
                                                                                                    id = R.id.iv_pk_single_mode_result_top;
                                                                                                    AppCompatImageView ivPkSingleModeResultTop = rootView.findViewById(id);
                                                                                                    if (ivPkSingleModeResultTop != null) {
                                                                                                        id = R.id.iv_pk_single_mode_top_bg;
                                                                                                        AppCompatImageView ivPkSingleModeTopBg = rootView.findViewById(id);
                                                                                                        if (ivPkSingleModeTopBg != null) {
                                                                                                            id = R.id.layout_opposite_anchor_container;
                                                                                                            FrameLayout layoutOppositeAnchorContainer = rootView.findViewById(id);
                                                                                                            if (layoutOppositeAnchorContainer != null) {
                                                                                                                // The three custom pk views are checked in a row. If
                                                                                                                // the layout declares a different class under one of
                                                                                                                // these ids, bind throws ClassCastException here,
                                                                                                                // not the missing-view exception.
                                                                                                                id = R.id.live_studio_pk_battle_score_view;
                                                                                                                LiveStudioPKBattleScoreView liveStudioPkBattleScoreView = rootView.findViewById(id);
                                                                                                                if (liveStudioPkBattleScoreView != null) {
                                                                                                                    id = R.id.live_studio_pk_contribution_left_view;
                                                                                                                    LiveStudioPKContributionLeftView liveStudioPkContributionLeftView = rootView.findViewById(id);
                                                                                                                    if (liveStudioPkContributionLeftView != null) {
                                                                                                                        id = R.id.live_studio_pk_contribution_right_view;
                                                                                                                        LiveStudioPKContributionRightView liveStudioPkContributionRightView = rootView.findViewById(id);
                                                                                                                        if (liveStudioPkContributionRightView != null) {
                                                                                                                            id = R.id.progress_bar_pk_result_double_mode_punish_left;
                                                                                                                            ProgressBar progressBarPkResultDoubleModePunishLeft = rootView.findViewById(id);
                                                                                                                            if (progressBarPkResultDoubleModePunishLeft != null) {
                                                                                                                                id = R.id.progress_bar_pk_result_double_mode_punish_right;
                                                                                                                                ProgressBar progressBarPkResultDoubleModePunishRight = rootView.findViewById(id);
                                                                                                                                if (progressBarPkResultDoubleModePunishRight != null) {
                                                                                                                                    id = R.id.siv_pk_single_mode_bottom_avatar;
                                                                                                                                    ShapeableImageView sivPkSingleModeBottomAvatar = rootView.findViewById(id);
                                                                                                                                    if (sivPkSingleModeBottomAvatar != null) {
                                                                                                                                        id = R.id.siv_pk_single_mode_top_avatar;
                                                                                                                                        ShapeableImageView sivPkSingleModeTopAvatar = rootView.findViewById(id);
                                                                                                                                        if (sivPkSingleModeTopAvatar != null) {
                                                                                                                                            id = R.id.space_single_mode_top;
                                                                                                                                            Space spaceSingleModeTop = rootView.findViewById(id);
                                                                                                                                            if (spaceSingleModeTop != null) {
                                                                                                                                                // The text-view run starts here. Double-mode ids
                                                                                                                                                // come before result ids, and result ids come before
                                                                                                                                                // single-mode ids, all by alphabetical name.
                                                                                                                                                id = R.id.tv_pk_double_mode_countdown_time;
                                                                                                                                                AppCompatTextView tvPkDoubleModeCountdownTime = rootView.findViewById(id);
                                                                                                                                                if (tvPkDoubleModeCountdownTime != null) {
                                                                                                                                                    id = R.id.tv_pk_double_mode_enter_ta_studio;
                                                                                                                                                    AppCompatTextView tvPkDoubleModeEnterTaStudio = rootView.findViewById(id);
                                                                                                                                                    if (tvPkDoubleModeEnterTaStudio != null) {
                                                                                                                                                        id = R.id.tv_pk_double_mode_remote_nickname;
                                                                                                                                                        AppCompatTextView tvPkDoubleModeRemoteNickname = rootView.findViewById(id);
                                                                                                                                                        if (tvPkDoubleModeRemoteNickname != null) {
                                                                                                                                                            id = R.id.tv_pk_result_double_mode_center_tip;
                                                                                                                                                            SimpleMarqueeTextView tvPkResultDoubleModeCenterTip = rootView.findViewById(id);
                                                                                                                                                            if (tvPkResultDoubleModeCenterTip != null) {
                                                                                                                                                                id = R.id.tv_pk_result_double_mode_punish_left_bottom_score;
                                                                                                                                                                AppCompatTextView tvPkResultDoubleModePunishLeftBottomScore = rootView.findViewById(id);
                                                                                                                                                                if (tvPkResultDoubleModePunishLeftBottomScore != null) {
                                                                                                                                                                    id = R.id.tv_pk_result_double_mode_punish_left_top_score;
                                                                                                                                                                    AppCompatTextView tvPkResultDoubleModePunishLeftTopScore = rootView.findViewById(id);
                                                                                                                                                                    if (tvPkResultDoubleModePunishLeftTopScore != null) {
                                                                                                                                                                        id = R.id.tv_pk_result_double_mode_punish_right_bottom_score;
                                                                                                                                                                        AppCompatTextView tvPkResultDoubleModePunishRightBottomScore = rootView.findViewById(id);
                                                                                                                                                                        if (tvPkResultDoubleModePunishRightBottomScore != null) {
                                                                                                                                                                            id = R.id.tv_pk_result_double_mode_punish_right_top_score;
                                                                                                                                                                            AppCompatTextView tvPkResultDoubleModePunishRightTopScore = rootView.findViewById(id);
                                                                                                                                                                            if (tvPkResultDoubleModePunishRightTopScore != null) {
                                                                                                                                                                                id = R.id.tv_pk_result_double_mode_wins_count_left;
                                                                                                                                                                                AppCompatTextView tvPkResultDoubleModeWinsCountLeft = rootView.findViewById(id);
                                                                                                                                                                                if (tvPkResultDoubleModeWinsCountLeft != null) {
                                                                                                                                                                                    id = R.id.tv_pk_result_double_mode_wins_count_right;
                                                                                                                                                                                    AppCompatTextView tvPkResultDoubleModeWinsCountRight = rootView.findViewById(id);
                                                                                                                                                                                    if (tvPkResultDoubleModeWinsCountRight != null) {
                                                                                                                                                                                        id = R.id.tv_pk_single_mode_bottom_score;
                                                                                                                                                                                        AppCompatTextView tvPkSingleModeBottomScore = rootView.findViewById(id);
                                                                                                                                                                                        if (tvPkSingleModeBottomScore != null) {
                                                                                                                                                                                            id = R.id.tv_pk_single_mode_countdown_time;
                                                                                                                                                                                            AppCompatTextView tvPkSingleModeCountdownTime = rootView.findViewById(id);
                                                                                                                                                                                            if (tvPkSingleModeCountdownTime != null) {
                                                                                                                                                                                                // Worked example: if the layout lacks
                                                                                                                                                                                                // tv_pk_single_mode_rule, the first forty-six
                                                                                                                                                                                                // lookups succeed. This forty-seventh returns null,
                                                                                                                                                                                                // id stays R.id.tv_pk_single_mode_rule, and
                                                                                                                                                                                                // tv_pk_single_mode_top_score and the two views
                                                                                                                                                                                                // after it are never searched.
                                                                                                                                                                                                id = R.id.tv_pk_single_mode_rule;
                                                                                                                                                                                                AppCompatTextView tvPkSingleModeRule = rootView.findViewById(id);
                                                                                                                                                                                                if (tvPkSingleModeRule != null) {
                                                                                                                                                                                                    id = R.id.tv_pk_single_mode_top_score;
                                                                                                                                                                                                    AppCompatTextView tvPkSingleModeTopScore = rootView.findViewById(id);
                                                                                                                                                                                                    if (tvPkSingleModeTopScore != null) {
                                                                                                                                                                                                        // Forty-ninth lookup, for a custom container type.
                                                                                                                                                                                                        // Only its presence and its class are checked here.
                                                                                                                                                                                                        id = R.id.view_close_opposite_mic_hint;
                                                                                                                                                                                                        ViewCloseOppositeMicContainer viewCloseOppositeMicHint = rootView.findViewById(id);
                                                                                                                                                                                                        if (viewCloseOppositeMicHint != null) {
                                                                                                                                                                                                            // Fiftieth and last lookup. Only when it is non-null
                                                                                                                                                                                                            // is the binding built.
                                                                                                                                                                                                            id = R.id.view_pk_anchor_victory_hint_view;
                                                                                                                                                                                                            LiveStudioPKFinishAnchorVictoryHintView viewPkAnchorVictoryHintView = rootView.findViewById(id);
                                                                                                                                                                                                            // Reached only if all fifty earlier results were
                                                                                                                                                                                                            // non-null, which is what lets the constructor skip
                                                                                                                                                                                                            // null checks.
                                                                                                                                                                                                            if (viewPkAnchorVictoryHintView != null) {
                                                                                                                                                                                                                // The only place a binding is created. Arguments
                                                                                                                                                                                                                // follow the constructor's parameter order exactly;
                                                                                                                                                                                                                // keep them in step with it when adding or removing
                                                                                                                                                                                                                // a view.
                                                                                                                                                                                                                return new ViewLiveStudioPkBattleBinding(rootView, cbPkDoubleModePkModeSwitch, clDoubleModeViews, clPkResultDoubleModePunishLeft, clPkResultDoubleModePunishRight, clSingleModeViews, groupPkResultDoubleModeCenter, guideLine1, guideLine2, guideLine3, guideLineSingleModeTopLine, imageViewVsHint, ivFollow, ivPkDoubleModeCountdownTime, ivPkDoubleModeLeftAnchorInfoClickableView, ivPkDoubleModeRightAnchorInfoClickableView, ivPkResultDoubleModeCenterBottom, ivPkResultDoubleModeLeftBottom, ivPkResultDoubleModeLeftLose, ivPkResultDoubleModeRightBottom, ivPkResultDoubleModeRightLose, ivPkSingleModeBottomBg, ivPkSingleModeResultBottom, ivPkSingleModeResultDraw, ivPkSingleModeResultTop, ivPkSingleModeTopBg, layoutOppositeAnchorContainer, liveStudioPkBattleScoreView, liveStudioPkContributionLeftView, liveStudioPkContributionRightView, progressBarPkResultDoubleModePunishLeft, progressBarPkResultDoubleModePunishRight, sivPkSingleModeBottomAvatar, sivPkSingleModeTopAvatar, spaceSingleModeTop, tvPkDoubleModeCountdownTime, tvPkDoubleModeEnterTaStudio, tvPkDoubleModeRemoteNickname, tvPkResultDoubleModeCenterTip, tvPkResultDoubleModePunishLeftBottomScore, tvPkResultDoubleModePunishLeftTopScore, tvPkResultDoubleModePunishRightBottomScore, tvPkResultDoubleModePunishRightTopScore, tvPkResultDoubleModeWinsCountLeft, tvPkResultDoubleModeWinsCountRight, tvPkSingleModeBottomScore, tvPkSingleModeCountdownTime, tvPkSingleModeRule, tvPkSingleModeTopScore, viewCloseOppositeMicHint, viewPkAnchorVictoryHintView);
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null, since every successful path returns above.
        // Resources.getResourceName returns the full name in the form package:type/entry, for
        // example <package>:id/tv_pk_single_mode_rule. That is easier to read than the raw integer
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException, not returning null, so callers never get a partly filled
        // binding. The message names only the first missing id in lookup order. Other absent views
        // show up only after that one is added to the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
