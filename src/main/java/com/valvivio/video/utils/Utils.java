/*
 * Static helpers used across the app: sizes and screen queries, styled text, device info, MD5
 * digests, image files and pickers, sharing, and reads of server data cached in Preferences or the
 * Room image table. The three URL download helpers all go through downloadTo, which writes a
 * temporary file and renames it when done. These helpers block, so they must run off the main
 * thread. Two pieces of state are shared. sLocationListener is set by getLocation and cleared by
 * removeLocationListener. The "utils_cache" SharedPreferences file holds string sets of live
 * managers, super managers, authorised anchors and shut-up users, and every change reads a copy,
 * edits it and writes it back whole.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.reflect.TypeToken;
import com.qzsoup.R;
import com.talteren.network.bean.GiftsBean;
import com.talteren.network.bean.UserImageEntity;
import com.valvivio.share.model.ShareContent;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.share.qq.QQShareManager;
import com.valvivio.share.qq.QQZoneShareManager;
import com.valvivio.share.wechat.WechatShareManager;
import com.valvivio.share.weibo.WeiboShareManager;
import com.brivatix.resources.room.entities.DBResourcesUserImageEntity;
import com.brivatix.resources.room.repository.DBResourcesUserImageRepository;
import com.talteren.bridge.dialog.agentweb.webshare.WebShareContent;
import com.valvivio.video.bean.guard.GuardListEntityArray;
import com.valvivio.video.bean.serverparam.ShareEntity;
import com.valvivio.video.callback.OnEventListener;
import com.valvivio.video.db.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shared helpers of the app: sharing, images and bitmaps, screen sizes, the cached gift list and
 * comment presets, the local lists of room managers, authorised anchors and shut-up users, MD5.
 */
public class Utils {

    private static final String TAG = "Utils";
    /**
     * One preferences file holds all four sets below. getSharedPreferences returns the same store
     * for any context of the app, so the methods taking a context and those using app() see the
     * same data.
     */
    private static final String PREF_NAME = "utils_cache";
    private static final String KEY_LIVE_MANAGERS = "live_managers";
    private static final String KEY_SUPER_MANAGERS = "super_managers";
    private static final String KEY_AUTH_ANCHORS = "auth_anchors";
    private static final String KEY_SHUT_UP = "living_shut_up";

    /**
     * Non-null while getLocation's network listener is registered. getLocation only registers when
     * this is null, so repeated calls do not add a second listener.
     */
    private static LocationListener sLocationListener;

    // ---------------------------------------------------------------- sizes

    public static int Dp2Px(Context context, float dp) {
        // Adds 0.5 before truncating so the result rounds. For example, 10 dp at density 2.75 is
        // 27.5, plus 0.5 gives 28.0, so the result is 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks the system dimension up by name at run time. A missing resource gives id 0, so the
        // method returns 0 instead of throwing.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // Same name lookup as getStatusBarHeight, returning 0 when the resource is absent.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** True when the navigation bar takes part of the screen. */
    public static boolean checkDeviceHasNavigationBar(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics shown = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(real);
        wm.getDefaultDisplay().getMetrics(shown);
        // getRealMetrics includes system decorations, while getMetrics leaves out the area the
        // navigation bar takes. Any gap on either side therefore reads as a bar: a real height of
        // 2340 against a shown height of 2214 gives true.
        return real.heightPixels - shown.heightPixels > 0 || real.widthPixels - shown.widthPixels > 0;
    }

    /** {width, height} of the screen. */
    public static int[] getScreenWidthHight(Activity activity) {
        // Uses the resources' metrics, which cover the app's drawable area. This can be smaller
        // than the real metrics compared in checkDeviceHasNavigationBar.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** {width, height} of a view, measured when it has no size yet. */
    public static int[] getViewWidthHight(View view) {
        // A view that has not been laid out yet reports 0 on a side. Measuring with UNSPECIFIED
        // asks for the size the view wants with no limit. This only fills in the measured size and
        // does not lay the view out.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
        }
        return new int[]{view.getWidth(), view.getHeight()};
    }

    public static boolean isFullScreen(Activity activity) {
        // Reads the window flag only. Layout drawn under the bars through system UI flags, as in
        // StatusBarCompat.translucentStatusBar, does not set this flag.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * Sizes a view to widthRatio of the screen width, with the given margins in dp. The parent only
     * gives the type of layout parameters.
     */
    public static void fitScreen(Context context, ViewGroup parent, View view, float widthRatio,
                                 int heightDp, int left, int top, int right, int bottom) {
        // widthRatio scales the pixel width, so 1080 px at 0.8 gives 864 px. A heightDp of 0 or
        // less leaves the height as wrap_content.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width,
                heightDp > 0 ? Dp2Px(context, heightDp) : ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(Dp2Px(context, left), Dp2Px(context, top), Dp2Px(context, right), Dp2Px(context, bottom));
        // The size and margins are copied into the parent's own params class, since LinearLayout
        // and RelativeLayout read their own LayoutParams subclasses. Any other parent gets the
        // plain margin params.
        if (parent instanceof LinearLayout) {
            view.setLayoutParams(new LinearLayout.LayoutParams(params));
        } else if (parent instanceof RelativeLayout) {
            view.setLayoutParams(new RelativeLayout.LayoutParams(params));
        } else {
            view.setLayoutParams(params);
        }
    }

    // ---------------------------------------------------------------- text and drawables

    public static void setTextLeftDrawable(Context context, TextView textView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's intrinsic size. null is passed for the other three sides, which removes any
        // drawables there.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public static void setTextTopDrawable(Context context, TextView textView, int drawableRes) {
        // Works like setTextLeftDrawable but for the top side. The left, right and bottom
        // drawables are cleared.
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // The tint is set on the wrapper, so callers must use the returned drawable.
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    /** first then second, each in its colour resource and bold flag (1 = bold). */
    public static void setColorBg(Context context, TextView textView, String first, String second,
                                  int firstColorRes, int secondColorRes, int firstBold, int secondBold) {
        // The whole text is first + second, so the part lookups find first at index 0 unless it is
        // empty. No size array is passed, so text sizes stay unchanged.
        setColorBg(context, textView, first + second, new String[]{first, second},
                new int[]{firstColorRes, secondColorRes}, new int[]{firstBold, secondBold}, null);
    }

    /**
     * Sets text and colours the parts of it: each part takes the colour resource, bold flag
     * (1 = bold) and text size in sp at the same index.
     */
    public static void setColorBg(Context context, TextView textView, String text, String[] parts,
                                  int[] colorRes, int[] bold, int[] sizeSp) {
        // Null text is shown as an empty string, and no part is found in it.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        for (int i = 0; parts != null && i < parts.length; i++) {
            if (TextUtils.isEmpty(parts[i])) {
                continue;
            }
            // indexOf searches the whole text and takes the first occurrence only. With text
            // "1212" and parts {"12", "12"}, both parts style characters 0..2 and the second "12"
            // stays plain.
            int start = builder.toString().indexOf(parts[i]);
            if (start < 0) {
                continue;
            }
            int end = start + parts[i].length();
            // Each style array is optional and may be shorter than parts. A null array, an index
            // past its end, a bold value other than 1 or a size of 0 or less skips that one style
            // for the part.
            if (colorRes != null && i < colorRes.length) {
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes[i])), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bold != null && i < bold.length && bold[i] == 1) {
                builder.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (sizeSp != null && i < sizeSp.length && sizeSp[i] > 0) {
                // The true flag gives the size in density-independent units rather than raw
                // pixels.
                builder.setSpan(new AbsoluteSizeSpan(sizeSp[i], true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
    }

    /**
     * Shows a rank: a rank number gets textColorRes on a background of bgColorRes, anything else
     * shows in defaultTextColor (-1 keeps the view's colour).
     */
    public static void setColorBg(Context context, TextView textView, String rank, int textColorRes,
                                  int bgColorRes, int defaultTextColor) {
        textView.setText(rank);
        // Only a string of digits counts as a rank: "3" gets both colour resources, while "-" or
        // "3rd" falls to the default branch. The default is a colour value, not a resource id. A
        // non-rank leaves the background as it was before.
        if (!TextUtils.isEmpty(rank) && rank.matches("\\d+")) {
            textView.setTextColor(ContextCompat.getColor(context, textColorRes));
            textView.setBackgroundColor(ContextCompat.getColor(context, bgColorRes));
        } else if (defaultTextColor != -1) {
            textView.setTextColor(defaultTextColor);
        }
    }

    /** The digits of value, in order; "" when it has none. */
    public static String isNumeric(String value) {
        // Keeps only the ASCII digits, so "a1-b2.3" gives "123".
        return value == null ? "" : value.replaceAll("[^0-9]", "");
    }

    public static boolean isNumber(String value) {
        // Allows an optional leading minus and an optional fraction with digits on both sides of
        // the point. "-3.5" and "42" pass, while "+3", "3.", ".5" and "1e3" fail.
        return !TextUtils.isEmpty(value) && value.matches("-?\\d+(\\.\\d+)?");
    }

    /** "key=value" pairs joined with "&". */
    /** The entries joined with nothing between them. */
    public static String asString(List<String> list) {
        // A null list throws, and an empty list gives "".
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            builder.append(item);
        }
        return builder.toString();
    }

    public static String asString(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        // Entries follow the map's iteration order, nothing is URL-encoded, and a null value
        // appears as "null". A map iterating a=1 then b=null gives "a=1&b=null".
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }

    public static void copyToClipboard(Context context, String text) {
        // Does nothing when the clipboard service is missing.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    // ---------------------------------------------------------------- device

    public static String getPhoneModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The app's version name, "" when unknown. */
    public static String initAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the manifest sets none, hence the "" fallback.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isGpsEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is on, so a device with only network
        // location counts as enabled.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * The last known location, and a listener that keeps it fresh until removeLocationListener.
     * Null without the location permission or a fix.
     */
    public static Location getLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        try {
            Location location = null;
            // getProviders(true) lists only the enabled providers. Among their cached fixes, the
            // smallest accuracy radius wins, so a fix accurate to 20 m beats one accurate to 50 m.
            for (String provider : lm.getProviders(true)) {
                Location last = lm.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getAccuracy() < location.getAccuracy())) {
                    location = last;
                }
            }
            // Registers only while no listener is kept and the network provider is on, with a
            // 60000 ms minimum interval and a 100 m minimum distance. requestLocationUpdates
            // without a Looper argument needs a calling thread that has a Looper, such as the main
            // thread.
            if (sLocationListener == null && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                sLocationListener = loc -> Logger.i(TAG, "location changed");
                lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, sLocationListener);
            }
            return location;
        } catch (SecurityException e) {
            Logger.e(TAG, "no location permission", e);
            return null;
        }
    }

    public static void removeLocationListener(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null && sLocationListener != null) {
            lm.removeUpdates(sLocationListener);
        }
        // The listener is cleared even when the manager is missing, so the next getLocation call
        // registers afresh.
        sLocationListener = null;
    }

    // ---------------------------------------------------------------- MD5

    public static String getMD5(String text) {
        if (text == null) {
            // Null gives "", the same as a digest failure, so "" means no digest was made.
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte unsigned before formatting, which gives two
                // lower-case hex digits per byte. Byte -1 becomes "ff" and byte 10 becomes "0a",
                // so 16 bytes make 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            Logger.e(TAG, "getMD5 string failed !", e);
            return "";
        }
    }

    /** True when the file's MD5 equals md5, case ignored. */
    public static boolean checkMd5(File file, String md5) {
        // A missing file or an empty expected digest counts as a mismatch, and the file is not
        // read.
        if (file == null || !file.exists() || TextUtils.isEmpty(md5)) {
            return false;
        }
        try (InputStream in = new java.io.FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Reads in 8 KB blocks so a large file is never held in memory whole. Any read or
            // digest error returns false.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                md.update(buffer, 0, read);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : md.digest()) {
                builder.append(String.format("%02x", b & 0xff));
            }
            // Compared ignoring case, so an expected digest in upper case still matches the
            // lower-case hex built here.
            return builder.toString().equalsIgnoreCase(md5);
        } catch (Exception e) {
            return false;
        }
    }

    /** MD5 of the text, its characters then each XOR-ed with 't'. */
    public static String convertMD5(String text) {
        // Hex digits '0'..'9' turn into characters from '@' to 'M' (for example '0' becomes 'D'
        // and '4' becomes '@'). 'a'..'f' turn into the control characters 0x15, 0x16, 0x17, 0x10,
        // 0x11 and 0x12, so the result is not printable text. A null input or failed digest gives
        // "".
        char[] chars = getMD5(text).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ 't');
        }
        return new String(chars);
    }

    /** XOR of each character with 't'; the same call turns a result back. */
    public static String encryptMD5(String text) {
        if (text == null) {
            return "";
        }
        // Each UTF-16 char is XOR-ed on its own, so the length stays the same.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ 't');
        }
        return new String(chars);
    }

    // ---------------------------------------------------------------- images

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are created first. If that fails, opening the stream throws and
        // the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // A path ending in ".png" is saved as lossless PNG, which ignores the quality of 90.
            // Any other ending, including ".PNG" in capitals, is written as JPEG at quality 90.
            return bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    90, out);
        } catch (IOException e) {
            Logger.e(TAG, "saveBitmap " + path + " failed", e);
            return false;
        }
    }

    /** Downloads an image to the download folder; its path, or null. Call off the main thread. */
    public static String downloadImage(String url) {
        // The file is named after the URL's MD5, so the same URL maps to the same file and is
        // downloaded again on each call. A null URL names the file ".jpg" and then fails in
        // downloadTo, returning null.
        String name = getMD5(url) + ".jpg";
        return downloadTo(url, new File(FileUtil.CACHE_DOWNLOAD_DIR, name));
    }

    /** Downloads an image into the image folder under the given name. Call off the main thread. */
    public static String downloadImageAndSave(String url, String name) {
        // The caller picks the name, so two URLs saved under the same name share one file.
        return downloadTo(url, new File(FileUtil.CACHE_IMAGE_DIR, name));
    }

    /** A local copy of an image URL (a local path is kept as is). Call off the main thread. */
    public static String getLocalImagePath(String url) {
        // Null, empty or non-http text is returned unchanged as a local path. "https" URLs also
        // start with "http" and are downloaded.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        // Uses the same MD5 naming as downloadImage but in the image folder, so the two methods do
        // not find each other's files. An existing file is reused without asking the server again.
        File file = new File(FileUtil.CACHE_IMAGE_DIR, getMD5(url) + ".jpg");
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return downloadTo(url, file);
    }

    private static String downloadTo(String url, File file) {
        HttpURLConnection connection = null;
        // The body goes into a ".tmp" sibling that is renamed only after the whole copy, so
        // getLocalImagePath's exists() check does not see a half-written file from this method.
        File temp = new File(file.getPath() + ".tmp");
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Sets a 15 s limit for connecting and for each read wait. A timeout lands in the
            // catch and returns null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Both streams close before the rename. An HTTP error status makes getInputStream
            // throw, which also ends as null.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!temp.renameTo(file)) {
                // A failed rename is turned into an exception so the same cleanup removes the temp
                // file.
                throw new IOException("rename " + temp + " failed");
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure, including a malformed URL, deletes the partial temp file. A target file
            // left by an earlier run is not touched.
            temp.delete();
            Logger.e(TAG, "download " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                // Releases the connection whether or not the copy worked.
                connection.disconnect();
            }
        }
    }

    /** Hands Glide's cached file of the image to the listener on a worker thread (null on failure). */
    public static void getCacheImgFile(final String url, final OnEventListener<File> listener) {
        // Starts a new thread per call, and submit().get() blocks it until Glide is done. The
        // listener runs on that thread, so callers must post back to the main thread before
        // touching views.
        new Thread(() -> {
            File file = null;
            try {
                // Uses the application context, so the request is not tied to a screen's
                // lifecycle.
                file = Glide.with(com.valvivio.video.app.YZBApplication.getApp()).downloadOnly().load(url).submit().get();
            } catch (Exception e) {
                Logger.e(TAG, "getCacheImgFile failed", e);
            }
            listener.onEvent(file);
        }).start();
    }

    /** Crops the image at uri to width x height; the file the result goes to. */
    public static File startPhotoZoom(Activity activity, Uri uri, int width, int height, int requestCode) {
        // The file is named after the current time in milliseconds, so each call gets a new file.
        // The caller keeps the returned File to read the crop in onActivityResult for requestCode.
        File file = new File(FileUtil.CACHE_IMAGE_DIR, System.currentTimeMillis() + ".jpg");
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Unlike the pickers below, this start is not wrapped in startIfPossible. If no app
        // handles the crop action, the exception reaches the caller.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // The aspect extras equal the output size, so the crop frame has the same ratio as the
        // result: 300 x 300 gives a square.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        // With return-data false the cropped image goes to the EXTRA_OUTPUT file instead of the
        // result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
        return file;
    }

    /** Picks an image with the gallery app; false when none can. */
    public static boolean openPhotosNormal(Activity activity, int requestCode) {
        // ACTION_PICK on the external images table opens a gallery picker. The chosen image's URI
        // comes back in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return startIfPossible(activity, intent, requestCode);
    }

    /** Picks an image with any app that offers images; false when none can. */
    public static boolean openPhotosBrowser(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The chooser lists every app that offers images, and a null title uses the system's
        // default title.
        return startIfPossible(activity, Intent.createChooser(intent, null), requestCode);
    }

    public static boolean openVideoBrowser(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        return startIfPossible(activity, Intent.createChooser(intent, null), requestCode);
    }

    private static boolean startIfPossible(Activity activity, Intent intent, int requestCode) {
        // Any exception, such as having no app for the intent, turns into false instead of
        // reaching the caller.
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The sheet that takes a photo into imageFileName or picks one from the gallery. */
    public static BottomSheet getSetThumbBottomPanel(final Activity activity, final String imageFileName,
                                                     final int cameraRequestCode, final int imageRequestCode) {
        return new BottomSheet.Builder(activity)
                .sheet(0, activity.getString(R.string.take_photo))
                .sheet(1, activity.getString(R.string.choose_from_album))
                .sheet(2, activity.getString(R.string.cancel))
                .listener((dialog, which) -> {
                    // which is the sheet item id. 0 takes a photo into imageFileName at the root
                    // of external storage, 1 opens the gallery picker, and 2 only dismisses. A
                    // camera that cannot start is ignored.
                    if (which == 0) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The caller reads the photo from this same path in onActivityResult for
                        // cameraRequestCode.
                        File file = new File(Environment.getExternalStorageDirectory(), imageFileName);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                        startIfPossible(activity, intent, cameraRequestCode);
                    } else if (which == 1) {
                        openPhotosNormal(activity, imageRequestCode);
                    }
                    dialog.dismiss();
                }).build();
    }

    /** The sheet with "save picture" (R.id.menu_save_picture) and "cancel" (R.id.menu_cancel). */
    public static BottomSheet getSaveImageBottomPanel(Activity activity, DialogInterface.OnClickListener listener) {
        // The sheet is built here but not shown. The given listener receives the two item ids and
        // must dismiss the sheet itself.
        return new BottomSheet.Builder(activity)
                .sheet(R.id.menu_save_picture, activity.getString(R.string.save_picture))
                .sheet(R.id.menu_cancel, activity.getString(R.string.cancel))
                .listener(listener).build();
    }

    /** Loads a gift picture through Glide's cache. */
    public static void setGoodsCacheImage(Context context, String url, ImageView imageView) {
        // The load follows the lifecycle of the context passed to Glide.with.
        Glide.with(context).load(url).into(imageView);
    }

    // ---------------------------------------------------------------- sharing

    /** Shares on the platform of a share sheet item (R.id.menu_share_*). */
    public static void shareContent(Context activity, int menuId, ShareContent content, String from) {
        // The normal and promotion items lead to the same platform string for each chat target.
        if (menuId == R.id.menu_share_weixin || menuId == R.id.menu_share_wx_promotion) {
            shareContent(activity, "weixin", content, from);
        } else if (menuId == R.id.menu_share_weixin_circle || menuId == R.id.menu_share_friend_promotion) {
            shareContent(activity, "weixin_circle", content, from);
        } else if (menuId == R.id.menu_share_qq) {
            shareContent(activity, "qq", content, from);
        } else if (menuId == R.id.menu_share_qq_zone) {
            shareContent(activity, "qq_zone", content, from);
        } else if (menuId == R.id.menu_share_weibo) {
            shareContent(activity, "weibo", content, from);
        } else if (menuId == R.id.menu_share_copy_url) {
            copyToClipboard(activity, content.getURL());
            SingleToast.show(activity, R.string.chat_copy_success);
        }
    }

    /** Shares on "weixin", "weixin_circle", "qq", "qq_zone" or "weibo"; from names the page for statistics. */
    public static void shareContent(Context activity, String platform, ShareContent content, String from) {
        // The event is recorded before dispatch, so an unsupported platform is still counted.
        // Platform "qq" from "web" sends "share_qq_web".
        StatisticsUtil.statisticEvent("share_" + platform + "_" + from);
        switch (platform) {
            case "weixin":
                // Both chat targets use the same manager and differ only in the share type
                // constant.
                new WechatShareManager(activity).share(content, WechatShareManager.WEIXIN_SHARE_TYPE_TALK);
                break;
            case "weixin_circle":
                new WechatShareManager(activity).share(content, WechatShareManager.WEIXIN_SHARE_TYPE_FRENDS);
                break;
            case "qq":
                // These three managers all take 0 as their type argument.
                new QQShareManager(activity).share(content, 0);
                break;
            case "qq_zone":
                new QQZoneShareManager(activity).share(content, 0);
                break;
            case "weibo":
                new WeiboShareManager(activity).share(content, 0);
                break;
            default:
                // An unknown platform is only logged, and nothing is shared.
                Logger.w(TAG, "share platform not supported: " + platform);
                break;
        }
    }

    /** The share sheet for a web page's content. */
    public static BottomSheet showShareBottomPanel(final Activity activity, final ShareContent content, WebView webView) {
        // The listener's which is the tapped item id. It goes to the menu-id shareContent with
        // "web" as the statistics source, and the sheet is shown before it is returned.
        BottomSheet sheet = ShareDialogUtils.getShareBuilder(activity).listener((dialog, which) -> {
            shareContent(activity, which, content, "web");
            dialog.dismiss();
        }).build();
        sheet.show();
        return sheet;
    }

    /**
     * The server's share title and description for a share type, or null when the server gave
     * none, so the caller uses its own.
     */
    public static String[] getShareTitleAndDescript(Context context, int type, String nickname, String title,
                                                    String name, String time) {
        // The share settings are stored in Preferences as a JSON list. When parsing yields no
        // list, the method returns null.
        List<ShareEntity> list = GsonUtil.fromJson(Preferences.getInstance(context).getString(Preferences.KEY_PARAM_SHARE_JSON),
                new TypeToken<List<ShareEntity>>() {
                }.getType());
        if (list == null) {
            return null;
        }
        // The first entry with the given type wins and null entries are skipped. The returned
        // title or description can itself be null.
        for (ShareEntity entity : list) {
            if (entity != null && entity.type == type) {
                return new String[]{entity.title, entity.descript};
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- cached server lists

    /** The gift catalogue cached from the server. */
    public static List<GiftsBean> getTotalCacheGoods(Context context) {
        // Parses the JSON on every call. A missing catalogue gives an empty, modifiable list
        // instead of null.
        List<GiftsBean> list = GsonUtil.fromJson(Preferences.getInstance(context).getString(Preferences.GIFT_LIST),
                new TypeToken<List<GiftsBean>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static GiftsBean getCacheGoodEntity(Context context, int giftId) {
        // Scans a fresh parse linearly on every call. The first gift with the id wins, and the
        // result is null when there is none.
        for (GiftsBean bean : getTotalCacheGoods(context)) {
            if (bean.getId() == giftId) {
                return bean;
            }
        }
        return null;
    }

    /** The preset live comments cached from the server, or null when none are cached. */
    public static List<String> getAllCommentList(Context context) {
        // Unlike getTotalCacheGoods there is no empty-list fallback, so callers must handle null.
        return GsonUtil.fromJson(Preferences.getInstance(context).getString(Preferences.KEY_PARAM_COMMENT_JSON),
                new TypeToken<List<String>>() {
                }.getType());
    }

    /** The downloaded entrance picture of a user's image id, or null. */
    public static UserImageEntity isShowServerImage(Context context, int id) {
        // Room refuses queries on the main thread, where the join banners ask, so the lookup runs on
        // an io thread and is awaited.
        DBResourcesUserImageEntity entity = Maybe.fromCallable(() -> DBResourcesUserImageRepository.INSTANCE
                .selectDBResourcesUserImageEntityById(id)).subscribeOn(Schedulers.io()).blockingGet();
        // When the repository finds no row, the Maybe completes empty and blockingGet returns
        // null.
        if (entity == null) {
            return null;
        }
        // Copies the stored row into the network bean field by field. Fields not set here keep
        // their defaults.
        UserImageEntity image = new UserImageEntity();
        image.id = entity.getId();
        image.aniType = entity.getAniType();
        image.url = entity.getUrl();
        image.animation = entity.getAnimation();
        image.audio = entity.getAudio();
        return image;
    }

    /** Opens the game page in full screen. */
    public static void startFulScreenGame(Activity activity) {
        // The game URL comes from Preferences under a literal key. Nothing opens when it is
        // missing or empty, and the share button is hidden.
        String url = Preferences.getInstance(activity).getString("key_param_game_room_url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebViewIntentUtils.startWebViewProcess(activity,
                WebViewIntentUtils.WebParamsHolder.createWebParamsHolder().withUrl(url).withShowShare(false));
    }

    // ---------------------------------------------------------------- managers, anchors, shut-up

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static Set<String> getSet(Context context, String key) {
        // The set returned by getStringSet must not be modified, so a HashSet copy is returned and
        // edited. A missing key gives an empty set.
        return new HashSet<>(prefs(context).getStringSet(key, Collections.emptySet()));
    }

    private static void putSet(Context context, String key, Set<String> set) {
        // Writes a new set object as the new value. apply() saves to disk in the background, while
        // reads right after already see the change in memory.
        prefs(context).edit().putStringSet(key, set).apply();
    }

    private static Context app() {
        // The anchor and shut-up lists use the application context, so their methods need no
        // context argument. They still use the same store as the methods that take a context.
        return com.valvivio.video.app.YZBApplication.getApp();
    }

    public static void initLiveManagerCache(List<GuardListEntityArray.GuardEntity> managers, Context context) {
        // Replaces the whole stored set, so names missing from the list are dropped. A null list
        // stores an empty set, and duplicate names collapse into one.
        Set<String> set = new HashSet<>();
        if (managers != null) {
            for (GuardListEntityArray.GuardEntity entity : managers) {
                set.add(entity.getName());
            }
        }
        putSet(context, KEY_LIVE_MANAGERS, set);
    }

    /**
     * Replaces the separate super-manager set in the same way; isSuperManager reads that set.
     */
    public static void initSuperManagerList(List<GuardListEntityArray.GuardEntity> managers, Context context) {
        Set<String> set = new HashSet<>();
        if (managers != null) {
            for (GuardListEntityArray.GuardEntity entity : managers) {
                set.add(entity.getName());
            }
        }
        putSet(context, KEY_SUPER_MANAGERS, set);
    }

    public static void addLiveManager(String name, Context context) {
        // Reads a copy, edits it and writes it back. Adding a name that is already present stores
        // the same set again.
        Set<String> set = getSet(context, KEY_LIVE_MANAGERS);
        set.add(name);
        putSet(context, KEY_LIVE_MANAGERS, set);
    }

    public static void removeLiveManager(String name, Context context) {
        Set<String> set = getSet(context, KEY_LIVE_MANAGERS);
        // Removing a name that is not stored leaves the set unchanged, but it is still written
        // back.
        set.remove(name);
        putSet(context, KEY_LIVE_MANAGERS, set);
    }

    public static boolean isSuperManager(Context context, String name) {
        // Reads only the super-manager set, not the live-manager set.
        return getSet(context, KEY_SUPER_MANAGERS).contains(name);
    }

    public static void addAuthAuth(String anchorName) {
        // Anchor names have their own set. checkIsAnchorAuth tests exact, case-sensitive equality.
        Set<String> set = getSet(app(), KEY_AUTH_ANCHORS);
        set.add(anchorName);
        putSet(app(), KEY_AUTH_ANCHORS, set);
    }

    public static void removeAuthAnchor(String anchorName) {
        Set<String> set = getSet(app(), KEY_AUTH_ANCHORS);
        set.remove(anchorName);
        putSet(app(), KEY_AUTH_ANCHORS, set);
    }

    public static boolean checkIsAnchorAuth(String anchorName) {
        return getSet(app(), KEY_AUTH_ANCHORS).contains(anchorName);
    }

    /** Users shut up in a live room are kept as "vid:name". */
    public static void addLivingShutUp(String name, String vid) {
        Set<String> set = getSet(app(), KEY_SHUT_UP);
        // vid "123" and name "user7" are stored as "123:user7". Removal must pass the same pair,
        // because only the joined string is compared.
        set.add(vid + ":" + name);
        putSet(app(), KEY_SHUT_UP, set);
    }

    public static void removeLivingShutUp(String name, String vid) {
        Set<String> set = getSet(app(), KEY_SHUT_UP);
        set.remove(vid + ":" + name);
        putSet(app(), KEY_SHUT_UP, set);
    }

    /** Puts the selected country's name and code into the two views. */
    public static void updateCountryCode(Context context, TextView nameView, TextView codeView) {
        Preferences pref = Preferences.getInstance(context);
        String name = pref.getString(Preferences.KEY_COUNTRY_NAME);
        // The code defaults to "86" when none is saved, while the name has no default.
        String code = pref.getString(Preferences.KEY_COUNTRY_CODE, "86");
        // When one view is passed for both, only the code is written. An empty saved name leaves
        // the name view's text as it is.
        if (nameView != codeView && !TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
        // The "+" is added only once: "86" shows as "+86" and "+1" stays "+1".
        codeView.setText(code.startsWith("+") ? code : "+" + code);
    }
}
