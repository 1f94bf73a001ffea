/*
 * Bottom-anchored dialog that hosts one child fragment chosen from its arguments. getInstance
 * packs a recording flag, a wish-started flag and the wish info into the arguments. onCreate sets
 * a frameless translucent style, and onCreateView places the window at the bottom with a slide
 * animation and a transparent background. onResume stretches the window to full width, and
 * onViewCreated picks the child and inserts it.
 */
package com.valvivio.video.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.qzsoup.R;
import com.valvivio.video.bean.socket.ChatMessageEntity;

public class WishDialogContainer extends DialogFragment{

    private static final String KEY_IS_RECORDING = "key_is_recording";
    private static final String KEY_IS_WISH_STARTED = "key_is_wish_started";
    private static final String KEY_GIFT_WISH_MODEL = "key_gift_wish_model";

    /**
     * The values travel in the arguments bundle, which lets them survive the system recreating the
     * fragment; the wish info must be Parcelable.
     */
    public static WishDialogContainer getInstance(boolean isRecording, boolean isWishStarted, ChatMessageEntity.WishInfo wishInfo) {
        WishDialogContainer dialog = new WishDialogContainer();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_RECORDING, isRecording);
        bundle.putBoolean(KEY_IS_WISH_STARTED, isWishStarted);
        bundle.putParcelable(KEY_GIFT_WISH_MODEL, wishInfo);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for it to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Translucent_NoTitle_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.windowAnimations = R.style.Dialog_Anim_Slide;
        dialogWindow.setAttributes(lp);
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // A fully transparent background means only the inflated layout's own drawing is visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        return inflater.inflate(R.layout.nested_fragment_dialog_container, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The full width is applied in onResume, when the dialog window exists. The try block
            // keeps a null dialog or window from crashing the resume.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        boolean isRecording = arguments.getBoolean(KEY_IS_RECORDING);
        boolean isWishStarted = arguments.getBoolean(KEY_IS_WISH_STARTED);
        ChatMessageEntity.WishInfo giftWishModel = arguments.getParcelable(KEY_GIFT_WISH_MODEL);

        // Choice table: recording with a started wish gives the detail view with the wish info,
        // and recording without one gives the selection screen with no arguments. Not recording
        // gives the helper view with the wish info, whatever the started flag is.
        Fragment nestedDialog;
        if (isRecording) {
            if (isWishStarted) {
                nestedDialog = GiftWishDetailFragment.newInstance(giftWishModel);
            } else {
                nestedDialog = new GiftWishSelectFragment();
            }
        } else {
            nestedDialog = CustomerHelpPlayerFragment.newInstance(giftWishModel);
        }

        // The child goes through the child fragment manager into nestFragmentContainer, so it
        // lives and dies with this dialog.
        getChildFragmentManager().beginTransaction().replace(R.id.nestFragmentContainer, nestedDialog).commit();
    }
}
