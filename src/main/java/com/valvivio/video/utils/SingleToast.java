/*
 * Shows short messages as Android toasts, with a plain path that replaces the previous toast and
 * several custom-layout variants. realShow, reached by every show overload, drops empty text and
 * text containing certain error tokens. It then cancels the toast held in the shared weak
 * reference on the main thread before showing a new one, so plain toasts replace each other. The
 * showGray and custom-layout methods build a fresh centred Toast with an inflated view each call,
 * bypass that reference, and most of them swallow any exception.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;

import java.lang.ref.WeakReference;

public class SingleToast {
    /**
     * Same values as Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so either set can be passed as
     * duration.
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;
    /**
     * Shared by every realShow call; held weakly, so a toast that has already been collected is
     * simply not cancelled.
     */
    private static WeakReference<Toast> mToastRef;

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        String text = context.getString(resId);
        realShow(context, text, LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        String text = context.getString(resId);
        realShow(context, text, duration);
    }

    /**
     * No null check here; realShow performs it.
     */
    public static void show(Context context, String text) {
        realShow(context, text, LENGTH_SHORT);
    }

    private static void realShow(final Context context, final String text, final int duration) {
        if(context==null){
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            // Text mentioning e_auth, e_security or signature_mismatch, in any letter case, is
            // silently not shown.
            if(text.toLowerCase().contains("e_auth")||text.toLowerCase().contains("e_security")||text.toLowerCase().contains("signature_mismatch")){
                return;
            }
            try {
                // The reference is read and replaced only inside this runnable, so all access to
                // it happens on the main thread.
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        if (mToastRef != null) {
                            Toast toastTmp = mToastRef.get();
                            if (toastTmp != null) {
                                toastTmp.cancel();
                            }
                        }
                        // Uses the application Context; the caller's Context only serves the null
                        // check.
                        Toast toast = Toast.makeText(YZBApplication.getApp(), text, duration);
                        mToastRef = new WeakReference<>(toast);
                        toast.show();
                    }
                };
                // Runs at once on the main thread; from any other thread it is posted to the main
                // looper and runs later, in posting order.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    task.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(task);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void show(Context context, String text, int duration) {
        realShow(context, text, duration);
    }

    static public void showGray(Context context, int textId) {
        // context must be non-null here, because it is used before the null check in the String
        // overload.
        String text = context.getString(textId);
        showGray(context, text);
    }

    static public void showGray(Context context, String text) {
        if(context==null){
            return;
        }
        try {
            final Toast toast = new Toast(YZBApplication.getApp());
            toast.setGravity(Gravity.CENTER, 0, 0);
            // The view is inflated with the caller's Context, while the Toast itself uses the
            // application Context.
            View view = LayoutInflater.from(context).inflate(R.layout.view_gray_radius_toast, null);
            final TextView content = (TextView) view.findViewById(R.id.toast_content);
            content.setText(text);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }catch (Exception e){

        }
    }

    /**
     * No null check; an exception from a null context or a missing view is swallowed and nothing
     * is shown.
     */
    static public void showCustomToast(Context context, int imageRes, String text, int duration){
        try {
            final Toast toast = new Toast(YZBApplication.getApp());
            toast.setGravity(Gravity.CENTER, 0, 0);
            View view = LayoutInflater.from(context).inflate(R.layout.view_buy_question_success_layout, null);
            ImageView iv = view.findViewById(R.id.iv_res);
            iv.setImageResource(imageRes);
            TextView content = (TextView) view.findViewById(R.id.tv_des);
            content.setText(text);
            toast.setView(view);
            toast.setDuration(duration);
            toast.show();
        }catch (Exception e){

        }
    }

    static public void showBuyQuestionSuccessToast(Context context) {
        if(context==null){
            return;
        }
        try {
            final Toast toast = new Toast(YZBApplication.getApp());
            toast.setGravity(Gravity.CENTER, 0, 0);
            View view = LayoutInflater.from(context).inflate(R.layout.view_buy_question_success_layout, null);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }catch (Exception e){

        }
    }

    /*
    *访问失败
    */
    static public void showFailedToast(Context context, int textId) {
        // context is dereferenced for getString outside any try, so it must be non-null.
        showCustomToast(context, R.drawable.icon_tool_operate_failed,
                context.getString(textId), Toast.LENGTH_SHORT);
    }

    static public void showCustomToast(Context context, int imageRes, int textId) {
        showCustomToast(context, imageRes, context.getString(textId), Toast.LENGTH_SHORT);
    }

    static public void showCustomToast(Context context, int imageRes, int textId, int duration) {
        showCustomToast(context, imageRes, context.getString(textId), duration);
    }
    //切换账号
    static public void showChangeAccountToast(Context context, String text, int duration){
        try {
            final Toast toast = new Toast(YZBApplication.getApp());
            toast.setGravity(Gravity.CENTER, 0, 0);
            View view = LayoutInflater.from(context).inflate(R.layout.view_show_center_toast_layout, null);
            // Same layout as showCenterToast, but with a different background drawable.
            view.setBackgroundResource(R.drawable.shape_center_toast_change_account_bg);
            TextView content = (TextView) view.findViewById(R.id.tv_des);
            content.setText(text);
            toast.setView(view);
            toast.setDuration(duration);
            toast.show();
        }catch (Exception e){

        }
    }

    /**
     * No try/catch here, so failures propagate to the caller, unlike most methods in this class.
     */
    static public void showSuccessToast(Context context, int textId) {
        final Toast toast = new Toast(YZBApplication.getApp());
        // A y offset of -60 dp, converted to pixels, places the toast above the screen centre.
        toast.setGravity(Gravity.CENTER, 0, ViewUtil.dp2Px(context, -60));
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast_guess_support_layout, null);
        final TextView content = (TextView) view.findViewById(R.id.text);
        content.setText(textId);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shows the layout as inflated, without setting any text.
     */
    static public void showGuessSuccessToast(Context context) {
        final Toast toast = new Toast(YZBApplication.getApp());
        toast.setGravity(Gravity.CENTER, 0, ViewUtil.dp2Px(context, -60));
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast_guess_support_layout, null);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Centred text toast whose duration is passed to setDuration as given; failures are swallowed.
     */
    static public void showCenterToast(Context context, String text, int duration) {
        try {
            final Toast toast = new Toast(YZBApplication.getApp());
            toast.setGravity(Gravity.CENTER, 0, 0);
            View view = LayoutInflater.from(context).inflate(R.layout.view_show_center_toast_layout, null);
            TextView content = (TextView) view.findViewById(R.id.tv_des);
            content.setText(text);
            toast.setView(view);
            toast.setDuration(duration);
            toast.show();
        } catch (Exception e) {

        }
    }
}
