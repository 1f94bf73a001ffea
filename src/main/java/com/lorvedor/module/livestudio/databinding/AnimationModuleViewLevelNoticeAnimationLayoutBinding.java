/*
 * Binds a layout that is inflated straight into a caller-supplied parent instead of into a root of
 * its own. The only inflate overload adds the layout's views to parent and then binds parent
 * itself, so getRoot returns that parent. The image view, the LinearLayout and the text view are
 * then found as children under it.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class AnimationModuleViewLevelNoticeAnimationLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ivSunshine;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final AppCompatTextView textLevel;

    private AnimationModuleViewLevelNoticeAnimationLayoutBinding(@NonNull View rootView,
            @NonNull AppCompatImageView ivSunshine, @NonNull LinearLayout llContent,
            @NonNull AppCompatTextView textLevel) {
        this.rootView = rootView;
        this.ivSunshine = ivSunshine;
        this.llContent = llContent;
        this.textLevel = textLevel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AnimationModuleViewLevelNoticeAnimationLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // There is no overload without a parent, and a null parent is rejected here before any
        // inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so bind receives parent
        // and searches the newly added children by ID.
        inflater.inflate(R.layout.animation_module_view_level_notice_animation_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static AnimationModuleViewLevelNoticeAnimationLayoutBinding bind(@NonNull View rootView) {
        // Look up each required view; on the first missing one, report its ID.
        int id;
        missingId: {
            id = R.id.iv_sunshine;
            AppCompatImageView ivSunshine = (AppCompatImageView) rootView.findViewById(id);
            if (ivSunshine == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.text_level;
            AppCompatTextView textLevel = (AppCompatTextView) rootView.findViewById(id);
            if (textLevel == null) {
                break missingId;
            }

            // rootView is stored as a plain View with no cast, so any container type can serve as
            // the root.
            return new AnimationModuleViewLevelNoticeAnimationLayoutBinding(rootView, ivSunshine, llContent,
                    textLevel);
        }
        // Example: if iv_sunshine and ll_content are found but text_level is not, id holds
        // text_level's ID and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
