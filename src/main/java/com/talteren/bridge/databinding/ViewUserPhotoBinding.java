/*
 * Binds the view_user_photo layout, a ConstraintLayout root holding three image views:
 * view_user_photo_frame, view_user_photo_head as a ShapeableImageView, and view_user_photo_vip.
 * bind resolves them in that order and either returns a binding with all three set or throws
 * naming the first id it could not find. inflate only builds the tree and hands its root to bind.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talteren.bridge.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewUserPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView viewUserPhotoFrame;

    @NonNull
    public final ShapeableImageView viewUserPhotoHead;

    @NonNull
    public final ImageView viewUserPhotoVip;

    /**
     * Private so that each instance comes from bind with every view already checked.
     */
    private ViewUserPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView viewUserPhotoFrame, @NonNull ShapeableImageView viewUserPhotoHead, @NonNull ImageView viewUserPhotoVip) {
        this.rootView = rootView;
        this.viewUserPhotoFrame = viewUserPhotoFrame;
        this.viewUserPhotoHead = viewUserPhotoHead;
        this.viewUserPhotoVip = viewUserPhotoVip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root, not the parent, must reach bind, hence attachToRoot false and a
        // separate addView. attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.view_user_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserPhotoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.view_user_photo_frame;
            ImageView viewUserPhotoFrame = rootView.findViewById(id);
            if (viewUserPhotoFrame == null) {
                break missingId;
            }

            // If frame is found but head is missing, the message names view_user_photo_head and
            // view_user_photo_vip is never looked up.
            id = R.id.view_user_photo_head;
            ShapeableImageView viewUserPhotoHead = rootView.findViewById(id);
            if (viewUserPhotoHead == null) {
                break missingId;
            }

            id = R.id.view_user_photo_vip;
            ImageView viewUserPhotoVip = rootView.findViewById(id);
            if (viewUserPhotoVip == null) {
                break missingId;
            }

            return new ViewUserPhotoBinding((ConstraintLayout) rootView, viewUserPhotoFrame, viewUserPhotoHead, viewUserPhotoVip);
        }
        // getResourceName turns the numeric id into its full resource name for the message, and
        // throws Resources.NotFoundException if the id has none.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
