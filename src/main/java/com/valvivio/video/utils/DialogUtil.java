/*
 * Builds the app's alert, confirmation, recharge, number-input and list dialogs, and shows most of
 * them at once. Nearly every public method feeds a message into builder() or a plain
 * AlertDialog.Builder, often through the private helpers confirm, message, recharge,
 * certification, input or report. The result ends in show(), which displays the dialog only when
 * its underlying context is present and not a finishing Activity. The class holds no state of its
 * own. Button handlers dismiss the dialog before calling the caller's listener, and two methods
 * keep one-time flags in Preferences.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.lorvedor.module.livestudio.bean.message.GuardianUpgradeEntity;
import com.lzy.okgo.callback.LotusCallback;
import com.qzsoup.R;
import com.valvivio.video.activity.CashInActivityEx;
import com.valvivio.video.activity_new.activity.setting.BindNewPhoneActivity;
import com.valvivio.video.bean.UpdateInfoEntity;
import com.valvivio.video.bean.chat.IMReceiveEntity;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.bean.video.SingleSeatInfoEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.callback.OnClickListener;
import com.valvivio.video.callback.OnCustomDialogListener;
import com.valvivio.video.callback.OnEventCallback;
import com.valvivio.video.callback.OnReceiveUserCallListener;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.LiveRoomManager;
import com.valvivio.video.net.ChatHelper;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The app's message and confirmation dialogs, built on AlertDialog. Each shows at once unless its
 * name starts with "get" or "create", which only build it.
 */
public class DialogUtil {

    private static final String TAG = "DialogUtil";

    /**
     * Callback for showClearViewedRecordDialog: onSubmit runs after the confirm button and
     * onCancel after the cancel button, never after a back press or an outside touch.
     */
    public interface OnBtnClickCallback {
        void onSubmit();

        /**
         * Empty by default, so callers that only care about confirming implement just onSubmit.
         */
        default void onCancel() {
        }
    }

    /**
     * Used by input(): submit receives the trimmed text of the number field, which may be an empty
     * string if nothing was typed.
     */
    public interface OnInputGiftQuantitySubmitListener {
        void submit(String result);

        /**
         * Runs each time the input dialog closes, whether by confirm, by cancel or by back, so it
         * also follows submit.
         */
        default void dismiss() {
        }
    }

    /**
     * Receives the same seat object that was passed to showFightSeatDialog, once the user
     * confirms.
     */
    public interface OnSeatFightListener {
        void onFight(SingleSeatInfoEntity seat);
    }

    /**
     * Called only with a value already checked to be at least the minimum price given to
     * showSet1to1MoneyDialog.
     */
    public interface OnPriceSetListener {
        void onSet(int price);
    }

    /**
     * Called when the single button of the non-cancellable wish-finished dialog is pressed.
     */
    public interface OnWishFinishListener {
        void onClose();
    }

    // ---------------------------------------------------------------- builders

    private static boolean usable(Context context) {
        // A null context fails. So does an Activity that is finishing, since a dialog attached to
        // it could not be displayed. Any other non-null Context, such as an application context,
        // passes.
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    /**
     * Every message dialog starts here, so the default AlertDialog theme of the given context
     * applies.
     */
    private static AlertDialog.Builder builder(Context context, CharSequence message) {
        return new AlertDialog.Builder(context).setMessage(message);
    }

    /**
     * A dialog's context is normally a ContextThemeWrapper around the context it was built with.
     * One level is unwrapped so that usable() can see the original Activity and test isFinishing.
     * The dialog is returned even when it was not shown, so callers may get an unshown dialog.
     */
    private static Dialog show(Dialog dialog) {
        if (dialog != null && usable(dialog.getContext() instanceof android.view.ContextThemeWrapper
                ? ((android.view.ContextThemeWrapper) dialog.getContext()).getBaseContext() : dialog.getContext())) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Both buttons dismiss first and then call the listener, and a null listener is allowed. When
     * cancelable is true, back or an outside touch closes the dialog without calling onSure or
     * onCancel, because no cancel listener is set.
     */
    private static Dialog confirm(Context context, CharSequence message, boolean cancelable,
                                  final OnCustomDialogListener listener) {
        AlertDialog dialog = builder(context, message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    d.dismiss();
                    if (listener != null) {
                        listener.onSure();
                    }
                })
                .setNegativeButton(R.string.cancel, (d, w) -> {
                    d.dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }).create();
        return show(dialog);
    }

    /**
     * Plain notice with one confirm button that only closes it; many wrappers below use it for
     * their text.
     */
    private static Dialog message(Context context, CharSequence message) {
        return show(builder(context, message).setPositiveButton(R.string.confirm, (d, w) -> d.dismiss()).create());
    }

    /** A cancellable spinner with the message. */
    public static Dialog getProcessDialog(Activity activity, String message, boolean cancelable,
                                          boolean cancelOnTouchOutside) {
        // Built but not shown. The two flags decide whether back and an outside touch may close
        // the spinner.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    /**
     * Built but not shown, keeping ProgressDialog's default cancel behaviour.
     */
    public static Dialog getProcessDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    /** A dialog holding contentView; themeRes -1 keeps the default theme. */
    public static Dialog getCustomDialog(Activity activity, View contentView, boolean cancelable,
                                         boolean cancelOnTouchOutside, int themeRes) {
        // -1 is the only value that keeps the default theme; any other value is passed to Dialog
        // as a theme resource.
        Dialog dialog = themeRes == -1 ? new Dialog(activity) : new Dialog(activity, themeRes);
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    /**
     * The listener decides what confirm does. AlertDialog still closes itself after the click, so
     * the listener need not dismiss.
     */
    public static Dialog getOneButtonDialog(Activity activity, String message, boolean cancelable,
                                            boolean cancelOnTouchOutside, DialogInterface.OnClickListener listener) {
        // setCancelable controls back; the outside-touch rule is set on the created dialog right
        // after.
        AlertDialog dialog = builder(activity, message).setCancelable(cancelable)
                .setPositiveButton(R.string.confirm, listener).create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    /**
     * Confirm runs the listener, and cancel only closes. Nothing is shown here.
     */
    public static Dialog getButtonsDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        return builder(activity, message).setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, (d, w) -> d.dismiss()).create();
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    public static Dialog getButtonsDialog(Activity activity, int messageRes, DialogInterface.OnClickListener listener) {
        return getButtonsDialog(activity, activity.getString(messageRes), listener);
    }

    /**
     * A NormalDialog from the flyco dialog library, with the given content and button text and the
     * click listener attached. The caller shows it.
     */
    public static NormalDialog createConfirmDialog(Context context, String content, String buttonText, OnBtnClickL listener) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(content).btnText(buttonText);
        dialog.setOnBtnClickL(listener);
        return dialog;
    }

    // ---------------------------------------------------------------- confirmations

    public static Dialog showCustomDialog(Activity activity, String message, boolean cancelable,
                                          OnCustomDialogListener listener) {
        // Thin wrapper; see confirm() for the button and cancel rules.
        return confirm(activity, message, cancelable, listener);
    }

    /**
     * Not cancellable, so the only way out is the confirm button, which calls onSure when the
     * listener is non-null.
     */
    public static Dialog showOneButtonCustomDialog(Activity activity, String message, final OnCustomDialogListener listener) {
        return show(builder(activity, message).setCancelable(false).setPositiveButton(R.string.confirm, (d, w) -> {
            d.dismiss();
            if (listener != null) {
                listener.onSure();
            }
        }).create());
    }

    /**
     * The callback is called without a null check, so it must not be null. The dialog stays
     * cancellable, and back closes it without calling onCancel.
     */
    public static Dialog showClearViewedRecordDialog(Context context, int messageRes, final OnBtnClickCallback callback) {
        return show(builder(context, context.getString(messageRes))
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    d.dismiss();
                    callback.onSubmit();
                })
                .setNegativeButton(R.string.cancel, (d, w) -> {
                    d.dismiss();
                    callback.onCancel();
                }).create());
    }

    /** Continue the interrupted broadcast, or drop it. */
    public static Dialog showRecordContinueDialog(Activity activity, DialogInterface.OnClickListener continueListener,
                                                  DialogInterface.OnClickListener dropListener) {
        // Not cancellable, so the user must press one of the two buttons. A null listener still
        // lets that button close the dialog.
        return show(builder(activity, activity.getString(R.string.core_record_continue)).setCancelable(false)
                .setPositiveButton(R.string.confirm, continueListener)
                .setNegativeButton(R.string.cancel, dropListener).create());
    }

    /**
     * Confirm calls the listener with a null View, so the listener must not rely on its argument.
     * Cancel only closes.
     */
    public static void convertPublic(Activity activity, final View.OnClickListener listener) {
        show(builder(activity, activity.getString(R.string.core_convert_public))
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    d.dismiss();
                    listener.onClick(null);
                })
                .setNegativeButton(R.string.cancel, (d, w) -> d.dismiss()).create());
    }

    /**
     * Confirm opens the system app-details screen for this package, where the user can grant
     * permissions.
     */
    public static Dialog showPermissionTip(Activity activity, String message) {
        return show(builder(activity, message)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    d.dismiss();
                    // fromParts builds a "package:" URI from this app's package name, which scopes
                    // the settings screen to this app.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            android.net.Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.cancel, (d, w) -> d.dismiss()).create());
    }

    /** Warns of a mobile network; the caller handles dialog_continue_tv, dialog_wifi_tv and dialog_cancel_tv. */
    public static Dialog showNetworkRemindDialog(Activity activity) {
        // Plain Dialog with only the layout set. Buttons in the layout have no handlers until the
        // caller attaches them to the returned dialog.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_network_remind);
        return show(dialog);
    }

    /**
     * One-button notice; it offers no action beyond closing.
     */
    public static void showNetWifiTo4GRemindDialog(Activity activity) {
        message(activity, activity.getString(R.string.msg_network_bad));
    }

    /** Asks before the system prompt; the caller handles dialog_continue_tv and dialog_cancel_tv. */
    public static Dialog showPushRemindDialog(Activity activity) {
        // Same pattern as showNetworkRemindDialog: the layout is set and shown, and all wiring is
        // left to the caller.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_push_remind);
        return show(dialog);
    }

    /** Offers the system notification settings of the app. */
    public static Dialog showNotificationDialog(Activity activity) {
        // Confirm opens the system notification settings for this app. Cancel only closes.
        return show(builder(activity, activity.getString(R.string.notification_channel))
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    d.dismiss();
                    // ACTION_APP_NOTIFICATION_SETTINGS reads the target package from
                    // EXTRA_APP_PACKAGE; these Settings constants exist from API level 26.
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.cancel, (d, w) -> d.dismiss()).create());
    }

    /**
     * Confirm opens the overlay-permission screen, which the app needs before it can draw a
     * floating video window.
     */
    public static void showVideoFloatWindowSettingDialog(Activity activity) {
        show(builder(activity, activity.getString(R.string.core_float_window_permission))
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    d.dismiss();
                    // The "package:" URI points the overlay screen at this app instead of the full
                    // list of apps.
                    activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            android.net.Uri.parse("package:" + activity.getPackageName())));
                })
                .setNegativeButton(R.string.cancel, (d, w) -> d.dismiss()).create());
    }

    // ---------------------------------------------------------------- account

    public static Dialog getBindPhoneDialog(Activity activity, int requestCode) {
        // Delegates with no URL. The returned dialog is not shown.
        return getBindPhoneDialog(activity, requestCode, null);
    }

    /** Asks to bind a phone number, then opens the bind screen for requestCode. */
    public static Dialog getBindPhoneDialog(final Activity activity, final int requestCode, String certificationUrl) {
        // Built but not shown. Confirm starts the bind screen for a result, so the activity later
        // receives requestCode in onActivityResult.
        return builder(activity, activity.getString(R.string.core_bind_phone))
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    d.dismiss();
                    activity.startActivityForResult(new Intent(activity, BindNewPhoneActivity.class), requestCode);
                })
                .setNegativeButton(R.string.cancel, (d, w) -> d.dismiss()).create();
    }

    /**
     * Shared by the three certification getters. It is not cancellable, so back cannot close it;
     * the user must confirm or cancel.
     */
    private static Dialog certification(final Activity activity, final boolean finishOnCancel) {
        return builder(activity, activity.getString(R.string.core_certification))
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    d.dismiss();
                    // The certification page URL is read from Preferences when the button is
                    // pressed, not when the dialog is built. A missing or empty value closes the
                    // dialog without opening anything.
                    String url = Preferences.getInstance(activity).getString("key_param_certifacation_url");
                    if (!TextUtils.isEmpty(url)) {
                        WebViewIntentUtils.startWebViewProcess(activity,
                                WebViewIntentUtils.WebParamsHolder.createWebParamsHolder().withUrl(url).withShowShare(false));
                    }
                })
                .setNegativeButton(R.string.cancel, (d, w) -> {
                    d.dismiss();
                    // Only getCertificationDialog passes true. Then cancelling also finishes the
                    // activity, for screens that may not be used without certification.
                    if (finishOnCancel) {
                        activity.finish();
                    }
                }).create();
    }

    /** Certification is needed; cancelling closes the screen. */
    public static Dialog getCertificationDialog(Activity activity) {
        return certification(activity, true);
    }

    /**
     * Cancel only closes the dialog; the activity stays open.
     */
    public static Dialog getCertificationDialogNoFilish(Activity activity) {
        return certification(activity, false);
    }

    /**
     * Same behaviour as getCertificationDialogNoFilish.
     */
    public static Dialog getCertificationDialogWithoutExit(Activity activity) {
        return certification(activity, false);
    }

    public static void showUpdateLog(Activity activity, UpdateInfoEntity entity) {
        // No dialog is shown for a null entity or an empty log.
        if (entity == null || TextUtils.isEmpty(entity.getUpdateLog())) {
            return;
        }
        // The version is the title and the log is the body, with one closing button.
        show(builder(activity, entity.getUpdateLog()).setTitle(entity.getUpdateVersion())
                .setPositiveButton(R.string.confirm, (d, w) -> d.dismiss()).create());
    }

    // ---------------------------------------------------------------- money

    private static void openCashIn(Context context) {
        // Opens the recharge screen, from any kind of Context.
        Intent intent = new Intent(context, CashInActivityEx.class);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK makes
        // Android throw, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Dialog recharge(final Context context, String message, final boolean finishOnCancel) {
        // Returns null at once for a null or finishing context, so callers of the money dialogs
        // must accept a null result.
        if (!usable(context)) {
            return null;
        }
        return show(builder(context, message)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    d.dismiss();
                    openCashIn(context);
                })
                .setNegativeButton(R.string.cancel, (d, w) -> {
                    d.dismiss();
                    // Finishing is possible only when the context is an Activity. For the
                    // Context-based entry point with another kind of context, cancel just closes.
                    if (finishOnCancel && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }).create());
    }

    /** Balance too low: offers the recharge screen; finishOnCancel closes the screen on cancel. */
    public static Dialog showMoneyNotEnoughDialog(Activity activity, boolean finishOnCancel) {
        return recharge(activity, activity.getString(R.string.core_money_not_enough), finishOnCancel);
    }

    /** As above; fromSolo marks a one-to-one call, which needs three minutes of balance. */
    public static Dialog showMoneyNotEnoughDialog(Activity activity, boolean finishOnCancel, boolean fromSolo) {
        // The flag chooses the text: fromSolo true uses core_money_not_enough_solo, and false uses
        // the same text as the two-argument overload.
        return recharge(activity, activity.getString(fromSolo ? R.string.core_money_not_enough_solo
                : R.string.core_money_not_enough), finishOnCancel);
    }

    /**
     * Context variant. The recharge screen is opened with FLAG_ACTIVITY_NEW_TASK when the context
     * is not an Activity.
     */
    public static Dialog showMoneyNotEnoughDialog1(Context context, boolean finishOnCancel) {
        return recharge(context, context.getString(R.string.core_money_not_enough), finishOnCancel);
    }

    /**
     * The activity is held weakly. If it has already been collected, the method returns null and
     * shows nothing; otherwise cancel never finishes it.
     */
    public static Dialog showYiCoinShortageDialog(WeakReference<Activity> activityRef) {
        Activity activity = activityRef.get();
        return activity == null ? null : recharge(activity, activity.getString(R.string.core_money_not_enough), false);
    }

    public static Dialog showYiCoinShortageDialog1(WeakReference<Activity> activityRef) {
        return showYiCoinShortageDialog(activityRef);
    }

    /**
     * Same recharge prompt with no finish on cancel.
     */
    public static Dialog showMemedaRechargeDialog(Activity activity) {
        return recharge(activity, activity.getString(R.string.core_money_not_enough), false);
    }

    /**
     * One-button notice that the cash-out succeeded.
     */
    public static void AliPayCashOutSuccessDialog(Activity activity) {
        message(activity, activity.getString(R.string.core_cash_out_success));
    }

    /**
     * One-button notice that the cash-out failed.
     */
    public static void AliPayCashOutFailDialog(Activity activity) {
        message(activity, activity.getString(R.string.core_cash_out_fail));
    }

    /**
     * Shows a stored registration reward text at most once.
     */
    public static void checkShowRewardDialog(Activity activity) {
        Preferences pref = Preferences.getInstance(activity);
        String reward = pref.getString("key_register_reward");
        if (!TextUtils.isEmpty(reward)) {
            // The key is removed before showing. If show() skips a finishing activity, the text is
            // not offered again.
            pref.remove("key_register_reward");
            message(activity, reward);
        }
    }

    /** Explains broadcasting once, on the first start of a broadcast. */
    public static void checkShowFirstRecordDialog(Activity activity) {
        // The flag is written before the notice, so a later call sees true and returns even if
        // this notice was skipped for a finishing activity.
        Preferences pref = Preferences.getInstance(activity);
        if (!pref.getBoolean("key_first_record_tip_shown", false)) {
            pref.putBoolean("key_first_record_tip_shown", true);
            message(activity, activity.getString(R.string.core_first_record));
        }
    }

    // ---------------------------------------------------------------- gifts

    private static Dialog input(Context context, String preset, final OnInputGiftQuantitySubmitListener listener) {
        // Shared by the two gift-quantity methods. The number field sits under a title, and the
        // listener must not be null.
        final EditText editText = new EditText(context);
        // TYPE_CLASS_NUMBER gives a digits-only keyboard, so the text has no sign or decimal point
        // unless one is pasted.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A null or empty preset leaves the field blank.
        if (!TextUtils.isEmpty(preset)) {
            editText.setText(preset);
        }
        // The dismiss listener fires on every close. On confirm, Dialog posts it after dismiss(),
        // so listener.submit runs first and listener.dismiss follows.
        return show(new AlertDialog.Builder(context).setTitle(R.string.core_input_quantity).setView(editText)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    d.dismiss();
                    listener.submit(editText.getText().toString().trim());
                })
                .setNegativeButton(R.string.cancel, (d, w) -> d.dismiss())
                .setOnDismissListener(d -> listener.dismiss()).create());
    }

    /**
     * Empty field, no preset.
     */
    public static Dialog showInputGiftQuantityDialog(Context context, OnInputGiftQuantitySubmitListener listener) {
        return input(context, null, listener);
    }

    /**
     * The field starts with the preset, for example "5", which the user can edit before
     * confirming.
     */
    public static Dialog showInputGiftWishQuantityDialog(Context context, String preset, OnInputGiftQuantitySubmitListener listener) {
        return input(context, preset, listener);
    }

    /**
     * Not cancellable, with one button. onClose is called without a null check once the user
     * confirms.
     */
    public static Dialog showWishFinishDialog(Context context, final OnWishFinishListener listener) {
        return show(builder(context, context.getString(R.string.core_wish_finish)).setCancelable(false)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    d.dismiss();
                    listener.onClose();
                }).create());
    }

    /**
     * Only the tool name is shown as the message; a null name gives an empty message.
     */
    public static Dialog showSignGiftDialog(Context context, String toolName, String toolImage) {
        return message(context, toolName == null ? "" : toolName);
    }

    // ---------------------------------------------------------------- guard, fans, vip

    public static void showGuard(Activity activity, int guardianLevel, String tips) {
        // Non-empty tips replace the default text; otherwise core_need_guard is shown.
        // guardianLevel does not change the text.
        message(activity, TextUtils.isEmpty(tips) ? activity.getString(R.string.core_need_guard) : tips);
    }

    /**
     * Same as showGuard but with any Context; loadType and guardianLevel do not affect the text.
     */
    public static void showGuard1(Context context, int loadType, int guardianLevel, String tips) {
        message(context, TextUtils.isEmpty(tips) ? context.getString(R.string.core_need_guard) : tips);
    }

    /**
     * Nothing happens if the weak reference has been cleared.
     */
    public static void showGuardDialog(WeakReference<Activity> activityRef, String nickname, String title, boolean isWatcher) {
        Activity activity = activityRef.get();
        if (activity != null) {
            // Nickname and title are joined by one space; for example "Ann" and "Knight" give "Ann
            // Knight".
            message(activity, nickname + " " + title);
        }
    }

    /**
     * Only the anchor nickname is shown, and only while the activity is still referenced.
     */
    public static void showFansDialog(WeakReference<Activity> activityRef, String anchorNickname, int index, boolean isWatcher) {
        Activity activity = activityRef.get();
        if (activity != null) {
            message(activity, anchorNickname);
        }
    }

    /**
     * The nickname is filled into the core_need_fans format string.
     */
    public static void showFansLevel(Activity activity, String anchorNickname) {
        message(activity, activity.getString(R.string.core_need_fans, anchorNickname));
    }

    /**
     * Context variant of showFansLevel with the same text.
     */
    public static void showFansLevel1(Context context, String anchorNickname) {
        message(context, context.getString(R.string.core_need_fans, anchorNickname));
    }

    /** Shows a guard privilege picture of the given kind and level above the anchor view. */
    /** Called while a privilege row is bound: the row shows its preview when tapped. */
    public static void showGuardExclusive(Context context, View anchor, String kind, int level) {
        // Nothing is shown now; the anchor's click listener is replaced. Each later tap shows kind
        // and level joined by a space, such as "badge 2" for kind "badge" and level 2.
        anchor.setOnClickListener(v -> message(context, kind + " " + level));
    }

    /**
     * The guard title and expiry time fill the core_guard_expire format. Only confirm calls the
     * callback, which must be non-null.
     */
    public static void showGuardExpireDialog(Activity activity, String guardTitle, String expireTime,
                                             final OnEventCallback callback) {
        show(builder(activity, activity.getString(R.string.core_guard_expire, guardTitle, expireTime))
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    d.dismiss();
                    callback.onEvent();
                })
                .setNegativeButton(R.string.cancel, (d, w) -> d.dismiss()).create());
    }

    /**
     * A null entity shows nothing; otherwise its message and privilege list go to the overload
     * below.
     */
    public static void showGuardLevelUp(Activity activity, GuardianUpgradeEntity entity) {
        if (entity != null) {
            showGuardLevelUp(activity, entity.getMessage(), entity.getPrivileges());
        }
    }

    public static void showGuardLevelUp(Activity activity, String message, List<String> privileges) {
        // A null message starts the text empty, so the first privilege then follows a leading
        // newline.
        StringBuilder builder = new StringBuilder(message == null ? "" : message);
        if (privileges != null) {
            for (String privilege : privileges) {
                // Each privilege goes on its own line. Message "Up" with ["A", "B"] gives
                // "Up\nA\nB".
                builder.append('\n').append(privilege);
            }
        }
        message(activity, builder.toString());
    }

    public static void showVipRenew(Activity activity, final View.OnClickListener renewListener, int expireDay,
                                    boolean cancelable) {
        // expireDay fills the core_vip_renew format. cancelable decides whether back may close the
        // dialog without renewing.
        show(builder(activity, activity.getString(R.string.core_vip_renew, expireDay)).setCancelable(cancelable)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    d.dismiss();
                    // The renew listener receives a null View.
                    renewListener.onClick(null);
                })
                .setNegativeButton(R.string.cancel, (d, w) -> d.dismiss()).create());
    }

    /**
     * Delegates to the Context variant with the same arguments.
     */
    public static Dialog showVipWelfareDialog(Activity activity, final View.OnClickListener openListener, int loadType) {
        return showVipWelfareDialog1(activity, openListener, loadType);
    }

    public static Dialog showVipWelfareDialog1(Context context, final View.OnClickListener openListener, int loadType) {
        // Confirm calls the listener with a null View and does not dismiss itself; AlertDialog
        // closes after the button click anyway. loadType does not change the dialog.
        return show(builder(context, context.getString(R.string.core_vip_only))
                .setPositiveButton(R.string.confirm, (d, w) -> openListener.onClick(null))
                .setNegativeButton(R.string.cancel, (d, w) -> d.dismiss()).create());
    }

    // ---------------------------------------------------------------- live room

    public static void showFightSeatDialog(Activity activity, int level, boolean isAnchor,
                                           final SingleSeatInfoEntity seat, final OnSeatFightListener listener) {
        // The level fills the core_fight_seat format. Confirm hands back the seat object that was
        // passed in.
        show(builder(activity, activity.getString(R.string.core_fight_seat, level))
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    d.dismiss();
                    listener.onFight(seat);
                })
                .setNegativeButton(R.string.cancel, (d, w) -> d.dismiss()).create());
    }

    /** Room manager actions for a user: shut up or let speak again, through the chat server. */
    public static void showManagerView(WeakReference<Activity> activityRef, final String userName, boolean isRecording,
                                       final ChatHelper chatHelper, VideoEntity2 video,
                                       LiveRoomManager.RoomManagerListener listener) {
        // Returns without a dialog if the activity is gone or no chat helper was given.
        Activity activity = activityRef.get();
        if (activity == null || chatHelper == null) {
            return;
        }
        // A two-item list: index 0 is the shut-up action and index 1, the cancel text, only
        // closes.
        show(new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{activity.getString(R.string.msg_live_comment_shut_up),
                        activity.getString(R.string.cancel)}, (d, which) -> {
                    d.dismiss();
                    if (which == 0) {
                        // Sends the shut-up request for userName with true. The result callback is
                        // empty, so the outcome is not reported to the user.
                        chatHelper.chatLiveOwnerShutUp(userName, true, isSetLessMic -> {
                        });
                    }
                }).create());
    }

    public static void showIdentifyDialog(final Activity activity, String userId, String vid, int price,
                                          final LotusCallback<String> callback) {
        // The price fills the core_identify format, and both buttons only close the dialog.
        show(builder(activity, activity.getString(R.string.core_identify, price))
                .setPositiveButton(R.string.confirm, (d, w) -> d.dismiss())
                .setNegativeButton(R.string.cancel, (d, w) -> d.dismiss()).create());
    }

    /**
     * The reason array becomes a list. A null array falls back to the single default item in
     * report().
     */
    public static Dialog showReportUserDialog(final Activity activity, String name, final String[] reasons) {
        return report(activity, reasons == null ? null : java.util.Arrays.asList(reasons));
    }

    /**
     * Always uses the default single report item.
     */
    public static Dialog showReportVideoDialog(final Activity activity, String videoId) {
        return report(activity, null);
    }

    private static Dialog report(final Activity activity, List<String> reasons) {
        // A null or empty reason list gives one item, core_report. Otherwise each reason becomes a
        // list row in the same order.
        CharSequence[] items = reasons == null || reasons.isEmpty()
                ? new CharSequence[]{activity.getString(R.string.core_report)}
                : reasons.toArray(new CharSequence[0]);
        // Any row does the same thing: the dialog closes and a confirmation toast appears. The
        // chosen index is not used.
        return show(new AlertDialog.Builder(activity).setItems(items, (d, which) -> {
            d.dismiss();
            SingleToast.show(activity, R.string.core_report_done);
        }).create());
    }

    // ---------------------------------------------------------------- one-to-one calls

    public static void showSet1to1MoneyDialog(Activity activity, int price, int minPrice, final OnPriceSetListener listener) {
        // A null activity returns before anything is built.
        if (activity == null) {
            return;
        }
        final EditText editText = new EditText(activity);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The field starts with the current price, for example "30".
        editText.setText(String.valueOf(price));
        // The positive button gets a null listener here because its real handler is installed
        // after the dialog is shown.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.core_solo_price).setView(editText)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.cancel, (d, w) -> d.dismiss()).create();
        // getButton only returns the button once the dialog is shown, so the handler is set in
        // OnShowListener. Replacing the button's click listener skips AlertDialog's automatic
        // dismiss, which keeps the dialog open for a price that is too low.
        dialog.setOnShowListener(di -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // NumberUtil.parseNumber converts the typed text to an int before it is compared with
            // minPrice.
            int value = NumberUtil.parseNumber(editText.getText().toString());
            // With minPrice 10, typing 5 leaves the dialog open and does nothing; typing 12 closes
            // it and calls onSet(12).
            if (value >= minPrice) {
                dialog.dismiss();
                listener.onSet(value);
            }
        }));
        show(dialog);
    }

    /**
     * Not cancellable, so the user must choose confirm or cancel; see confirm() for the
     * null-listener rule.
     */
    public static Dialog showLiveNoBodyWantSoloDialog(Activity activity, OnCustomDialogListener listener) {
        return confirm(activity, activity.getString(R.string.core_solo_nobody), false, listener);
    }

    /**
     * The price fills core_solo_watcher. This one is cancellable, and back then calls neither
     * listener method.
     */
    public static Dialog showLiveWatcherSoloDialog(Activity activity, int price, OnCustomDialogListener listener) {
        return confirm(activity, activity.getString(R.string.core_solo_watcher, price), true, listener);
    }

    public static Dialog showOtherCalledDialog(Activity activity, String message, List<OneToOneEntity> others,
                                               final OnClickListener<OneToOneEntity> listener) {
        // A null list gives zero rows, and the dialog then shows only its title.
        CharSequence[] names = new CharSequence[others == null ? 0 : others.size()];
        for (int i = 0; i < names.length; i++) {
            // Rows keep the list order, so a row index is also the index into others.
            names[i] = others.get(i).getNickname();
        }
        // Picking a row closes the dialog and passes the matching entity to the listener.
        return show(new AlertDialog.Builder(activity).setTitle(message).setItems(names, (d, which) -> {
            d.dismiss();
            listener.click(others.get(which));
        }).create());
    }

    /** As above, with a button that lets the server pick another anchor. */
    public static Dialog showOtherCalledDialog(Activity activity, String message, List<OneToOneEntity> others,
                                               final OnClickListener<OneToOneEntity> listener,
                                               final View.OnClickListener randomListener) {
        // Rows are built the same way as in the three-argument overload, and a null list gives no
        // rows.
        CharSequence[] names = new CharSequence[others == null ? 0 : others.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = others.get(i).getNickname();
        }
        // Rows behave as in the other overload. The neutral button calls randomListener with a
        // null View.
        return show(new AlertDialog.Builder(activity).setTitle(message).setItems(names, (d, which) -> {
            d.dismiss();
            listener.click(others.get(which));
        }).setNeutralButton(R.string.core_solo_random, (d, w) -> {
            d.dismiss();
            randomListener.onClick(null);
        }).create());
    }

    /** Someone calls for a one-to-one chat: answer or hang up. */
    public static Dialog showSomeOneWant1to1(Activity activity, IMReceiveEntity.UserCall userCall,
                                             final OnReceiveUserCallListener listener) {
        // Not cancellable, so the call must be answered or refused with a button. userCall must
        // not be null, because its content is the message.
        return show(builder(activity, userCall.getContent()).setCancelable(false)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    d.dismiss();
                    listener.onConfirmClick();
                })
                .setNegativeButton(R.string.cancel, (d, w) -> {
                    d.dismiss();
                    listener.onCancelClick();
                }).create());
    }
}
