/*
 * Wraps a layout whose whole content is a single TextView, so the binding has no child fields and
 * getRoot returns that TextView; both inflate overloads end in bind, which only checks for null
 * and casts.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class AnimationModuleTvBubbleFigureViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private AnimationModuleTvBubbleFigureViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AnimationModuleTvBubbleFigureViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnimationModuleTvBubbleFigureViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.animation_module_tv_bubble_figure_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnimationModuleTvBubbleFigureViewBinding bind(@NonNull View rootView) {
        // bind does no ID lookups here. A null root is reported explicitly, and a root that is not
        // a TextView fails at the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView view = (TextView) rootView;
        return new AnimationModuleTvBubbleFigureViewBinding(view);
    }
}
