/*
 * A non-cancelable dialog plays a compose animation and then hands off to a result dialog. Showing
 * it with a ComposeEntity loads the tool image, spins the glow image and bounces the icon three
 * times. When that sequence ends, the entity's success flag chooses between ComposeFinishDialog
 * and ComposeFailDialog, and this dialog closes itself. dismiss stops both animations and drops
 * the end listener, so closing early shows no result.
 */
package com.valvivio.video.activity_new.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.qzsoup.R;
import com.valvivio.video.bean.gift.ComposeEntity;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.UserUtil;

public class ComposeDialog extends Dialog {

    private Context mContext;
    private ImageView mComposeBg;
    private ImageView mComposeIcon;
    /**
     * Rotation loaded from resources for the glow image. It keeps running until dismiss clears it.
     */
    private Animation mAnimation;
    /**
     * The result dialogs are created on first need and reused on later runs.
     */
    private ComposeFinishDialog mComposeFinishDialog;
    private ComposeFailDialog mComposeFailDialog;

    public ComposeDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        mContext = context;
        setContentView(R.layout.dialog_compose_layout);
        mComposeBg = findViewById(R.id.iv_compose_light);
        mComposeIcon = findViewById(R.id.iv_compose);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(p);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mAnimation = AnimationUtils.loadAnimation(mContext,R.anim.compose_rotate);

        // Each rise and each fall lasts 500 ms, so the six steps take 3 s in total before the
        // result dialog appears.
        ObjectAnimator rise1 = ObjectAnimator.ofFloat(mComposeIcon,"translationY",0,DRAG_HEIGHT);
        rise1.setDuration(500);
        ObjectAnimator fall1 = ObjectAnimator.ofFloat(mComposeIcon,"translationY",DRAG_HEIGHT,0);
        fall1.setDuration(500);
        ObjectAnimator rise2 = ObjectAnimator.ofFloat(mComposeIcon,"translationY",0,DRAG_HEIGHT);
        rise2.setDuration(500);
        ObjectAnimator fall2 = ObjectAnimator.ofFloat(mComposeIcon,"translationY",DRAG_HEIGHT,0);
        fall2.setDuration(500);
        ObjectAnimator rise3 = ObjectAnimator.ofFloat(mComposeIcon,"translationY",0,DRAG_HEIGHT);
        rise3.setDuration(500);
        ObjectAnimator fall3 = ObjectAnimator.ofFloat(mComposeIcon,"translationY",DRAG_HEIGHT,0);
        fall3.setDuration(500);
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(rise1,fall1,rise2,fall2,rise3,fall3);

    }

    AnimatorSet animatorSet;
    /**
     * A negative translationY moves the icon up, so each rise lifts it 20 pixels and each fall
     * returns it to rest.
     */
    private static final int DRAG_HEIGHT = -20;

    @Override
    public void dismiss() {
        super.dismiss();
        if (mComposeBg != null) {
            mComposeBg.clearAnimation();
        }
        if (animatorSet!= null) {
            // Listeners are removed before cancel because cancel calls onAnimationEnd. Otherwise
            // that callback would open a result dialog and call dismiss again.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    public void show(final ComposeEntity composeEntity) {
        super.show();
        UserUtil.loadUserPhoto(mContext, composeEntity.getToolImg(), mComposeIcon);
        mComposeBg.startAnimation(mAnimation);
        // The end listener is added right after start and still fires when the 3 s sequence
        // finishes. Because dismiss removes all listeners, a run that follows a dismiss carries
        // only the listener added here.
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Logger.e("ComposeDialog", composeEntity.isSucess() + "");
                // Success shows the composed image and name. Failure shows the reason, and the
                // fail dialog falls back to a default text when the reason is empty.
                if (composeEntity.isSucess()) {
                    if (mComposeFinishDialog == null) {
                        mComposeFinishDialog = new ComposeFinishDialog(mContext);
                    }
                    mComposeFinishDialog.show(composeEntity.getComposeImg(), composeEntity.getComposeName());
                } else {
                    if (mComposeFailDialog == null) {
                        mComposeFailDialog = new ComposeFailDialog(mContext);
                    }
                    mComposeFailDialog.show(composeEntity.getFailReason());
                }
                // Dismissing here also cancels the finished set and clears the glow rotation.
                ComposeDialog.this.dismiss();
            }
        });
    }

}
