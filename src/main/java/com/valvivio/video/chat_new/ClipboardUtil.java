/*
 * Reads and writes the first item of the system clipboard as text or as a URI, getting
 * ClipboardManager from the given Context on every call. When the clipboard service is
 * unavailable, the reads return an empty string or null and the writes return false. No state is
 * kept between calls.
 */
package com.valvivio.video.chat_new;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

/**
 * 复制到剪切板工具类
 */
public class ClipboardUtil {

    /**
     * Throws so the class is never instantiated, even through reflection, since it offers only
     * static methods.
     */
    private ClipboardUtil() {
        throw new RuntimeException("you can not initial me");
    }

    /**
     * 得到剪切板文本内容
     *
     * @param context 上下文
     * @return 剪切板文本内容, 如果当前剪切板没有内容,则返回空字符串
     */
    public static CharSequence getClipText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // 返回数据
            ClipData clipData = cm.getPrimaryClip();
            if (clipData == null) {
                return "";
            }
            int count = clipData.getItemCount();
            if (count > 0) {
                // 只取第一条
                ClipData.Item item = clipData.getItemAt(0);
                // coerceToText also turns a URI or intent item into text, so a copied URI comes
                // back as its content or its string form.
                return item.coerceToText(context);
            }
        }
        return "";
    }

    /**
     * 复制文本内容到剪切板
     *
     * @param context 上下文
     * @param text    文本
     * @return 是否复制成功
     */
    public static boolean copyText(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The label "text" only describes the clip. Setting it replaces whatever was on the
            // clipboard.
            ClipData mClipData = ClipData.newPlainText("text", text);
            cm.setPrimaryClip(mClipData);
            return true;
        }
        return false;
    }

    /**
     * 从剪切板中获取URI
     *
     * @param context 上下文
     * @return URI
     */
    public static Uri getClipUri(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // 返回数据
            ClipData clipData = cm.getPrimaryClip();
            if (clipData == null) {
                return null;
            }
            int count = clipData.getItemCount();
            if (count > 0) {
                // 只取第一条
                ClipData.Item item = clipData.getItemAt(0);
                // Returns null when the first item holds plain text rather than a URI.
                return item.getUri();
            }
        }
        return null;
    }

    /**
     * 复制URI到剪切板
     *
     * @param context 上下文
     * @param uri     uri
     * @return 是否复制成功
     */
    public static boolean copyUri(Context context, Uri uri) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // "uri" 仅仅只是一个label的说明
            ClipData mClipData = ClipData.newUri(context.getContentResolver(), "uri", uri);
            cm.setPrimaryClip(mClipData);
            return true;
        }
        return false;
    }

}
