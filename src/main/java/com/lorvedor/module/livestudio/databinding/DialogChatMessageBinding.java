/*
 * Binds a layout with a ConstraintLayout root containing an IMChatRoomListView, an inner
 * ConstraintLayout, a RefreshView and two AppCompatTextViews. The inflate overloads create the
 * layout and call bind on its root, while bind on its own can wrap a view inflated elsewhere. bind
 * checks every child by ID and throws on the first one absent, so a returned binding always has
 * all five child fields set.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.brivatix.ui.view.RefreshView;
import com.renrovia.im.view.IMChatRoomListView;

public final class DialogChatMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IMChatRoomListView imChatRoomListView;

    /**
     * This container is found by ID under the root, so it is a separate ConstraintLayout from the
     * one getRoot returns, and it can be reported as missing.
     */
    @NonNull
    public final ConstraintLayout layoutContentContainer;

    @NonNull
    public final RefreshView refreshView;

    @NonNull
    public final AppCompatTextView tvMarkAll;

    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogChatMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull IMChatRoomListView imChatRoomListView,
            @NonNull ConstraintLayout layoutContentContainer,
            @NonNull RefreshView refreshView, @NonNull AppCompatTextView tvMarkAll,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.imChatRoomListView = imChatRoomListView;
        this.layoutContentContainer = layoutContentContainer;
        this.refreshView = refreshView;
        this.tvMarkAll = tvMarkAll;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, so callers must add getRoot to a hierarchy themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only provides layout params here. Passing attachToParent as true
        // requires a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_chat_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChatMessageBinding bind(@NonNull View rootView) {
        // Look up each required view; on the first missing one, report its ID.
        int id;
        // Lookup order matches field order, and the first null decides which ID the exception
        // names.
        missingId: {
            id = R.id.im_chat_room_list_view;
            IMChatRoomListView imChatRoomListView = (IMChatRoomListView) rootView.findViewById(id);
            if (imChatRoomListView == null) {
                break missingId;
            }

            id = R.id.layout_content_container;
            ConstraintLayout layoutContentContainer = (ConstraintLayout) rootView.findViewById(id);
            if (layoutContentContainer == null) {
                break missingId;
            }

            // The same refresh_view ID constant is also looked up by the anchor task binding. Each
            // binding searches only within its own root, so the two lookups do not affect each
            // other.
            id = R.id.refresh_view;
            RefreshView refreshView = (RefreshView) rootView.findViewById(id);
            if (refreshView == null) {
                break missingId;
            }

            id = R.id.tv_mark_all;
            AppCompatTextView tvMarkAll = (AppCompatTextView) rootView.findViewById(id);
            if (tvMarkAll == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout.
            return new DialogChatMessageBinding((ConstraintLayout) rootView, imChatRoomListView,
                    layoutContentContainer, refreshView, tvMarkAll, tvTitle);
        }
        // Example: with tv_mark_all missing, id holds that ID, tv_title is never searched, and the
        // message ends with tv_mark_all's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
