/*
 * Turns emoticon codes of the form "[emoji_N]" into drawable image spans. A static block builds
 * one literal pattern per code from getEmojiNames, mapped to a drawable name. addSmiles scans a
 * Spannable with each pattern in turn and sets an ImageSpan wherever a drawable of that name
 * exists. getSmiledText wraps plain text before doing this, and containsKey tests a whole string
 * against the codes. The emoji_N constants spell the same codes that getEmojiNames generates.
 */
package com.lantavel.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文字与图片的转换：每个字段名是表情图片名，字段值是文本里的表情代码。
 */
public class SmileUtils {

    /**
     * The map is built from COUNT, not from these fields, so editing a field here does not change
     * which codes are recognised.
     */
    public static final String emoji_1 = "[emoji_1]";
    public static final String emoji_2 = "[emoji_2]";
    public static final String emoji_3 = "[emoji_3]";
    public static final String emoji_4 = "[emoji_4]";
    public static final String emoji_5 = "[emoji_5]";
    public static final String emoji_6 = "[emoji_6]";
    public static final String emoji_7 = "[emoji_7]";
    public static final String emoji_8 = "[emoji_8]";
    public static final String emoji_9 = "[emoji_9]";
    public static final String emoji_10 = "[emoji_10]";
    public static final String emoji_11 = "[emoji_11]";
    public static final String emoji_12 = "[emoji_12]";
    public static final String emoji_13 = "[emoji_13]";
    public static final String emoji_14 = "[emoji_14]";
    public static final String emoji_15 = "[emoji_15]";
    public static final String emoji_16 = "[emoji_16]";
    public static final String emoji_17 = "[emoji_17]";
    public static final String emoji_18 = "[emoji_18]";
    public static final String emoji_19 = "[emoji_19]";
    public static final String emoji_20 = "[emoji_20]";
    public static final String emoji_21 = "[emoji_21]";
    public static final String emoji_22 = "[emoji_22]";
    public static final String emoji_23 = "[emoji_23]";
    public static final String emoji_24 = "[emoji_24]";
    public static final String emoji_25 = "[emoji_25]";
    public static final String emoji_26 = "[emoji_26]";
    public static final String emoji_27 = "[emoji_27]";
    public static final String emoji_28 = "[emoji_28]";
    public static final String emoji_29 = "[emoji_29]";
    public static final String emoji_30 = "[emoji_30]";
    public static final String emoji_31 = "[emoji_31]";
    public static final String emoji_32 = "[emoji_32]";
    public static final String emoji_33 = "[emoji_33]";
    public static final String emoji_34 = "[emoji_34]";
    public static final String emoji_35 = "[emoji_35]";
    public static final String emoji_36 = "[emoji_36]";
    public static final String emoji_37 = "[emoji_37]";
    public static final String emoji_38 = "[emoji_38]";
    public static final String emoji_39 = "[emoji_39]";
    public static final String emoji_40 = "[emoji_40]";
    public static final String emoji_41 = "[emoji_41]";
    public static final String emoji_42 = "[emoji_42]";
    public static final String emoji_43 = "[emoji_43]";
    public static final String emoji_44 = "[emoji_44]";
    public static final String emoji_45 = "[emoji_45]";
    public static final String emoji_46 = "[emoji_46]";
    public static final String emoji_47 = "[emoji_47]";
    public static final String emoji_48 = "[emoji_48]";
    public static final String emoji_49 = "[emoji_49]";
    public static final String emoji_50 = "[emoji_50]";
    public static final String emoji_51 = "[emoji_51]";
    public static final String emoji_52 = "[emoji_52]";
    public static final String emoji_53 = "[emoji_53]";
    public static final String emoji_54 = "[emoji_54]";
    public static final String emoji_55 = "[emoji_55]";
    public static final String emoji_56 = "[emoji_56]";
    public static final String emoji_57 = "[emoji_57]";
    public static final String emoji_58 = "[emoji_58]";
    public static final String emoji_59 = "[emoji_59]";
    public static final String emoji_60 = "[emoji_60]";
    public static final String emoji_61 = "[emoji_61]";
    public static final String emoji_62 = "[emoji_62]";
    public static final String emoji_63 = "[emoji_63]";
    public static final String emoji_64 = "[emoji_64]";
    public static final String emoji_65 = "[emoji_65]";
    public static final String emoji_66 = "[emoji_66]";
    public static final String emoji_67 = "[emoji_67]";
    public static final String emoji_68 = "[emoji_68]";
    public static final String emoji_69 = "[emoji_69]";
    public static final String emoji_70 = "[emoji_70]";
    public static final String emoji_71 = "[emoji_71]";
    public static final String emoji_72 = "[emoji_72]";
    public static final String emoji_73 = "[emoji_73]";
    public static final String emoji_74 = "[emoji_74]";
    public static final String emoji_75 = "[emoji_75]";
    public static final String emoji_76 = "[emoji_76]";
    public static final String emoji_77 = "[emoji_77]";
    public static final String emoji_78 = "[emoji_78]";
    public static final String emoji_79 = "[emoji_79]";
    public static final String emoji_80 = "[emoji_80]";

    /**
     * Codes are generated for 1 through 80 inclusive, matching emoji_1 to emoji_80.
     */
    private static final int COUNT = 80;

    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    /**
     * Insertion order is kept, so patterns are tried from emoji_1 up to emoji_80; the map is only
     * iterated, never looked up.
     */
    private static final Map<Pattern, String> emoticons = new LinkedHashMap<>();

    static {
        for (Map.Entry<String, String> entry : getEmojiNames().entrySet()) {
            // Quoting makes the brackets literal; unquoted, "[emoji_1]" would be a character class
            // matching a single letter. The closing bracket also keeps "[emoji_1]" from matching
            // inside "[emoji_10]".
            emoticons.put(Pattern.compile(Pattern.quote(entry.getKey())), entry.getValue());
        }
    }

    /**
     * 把文本里的表情代码换成图片
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        for (Map.Entry<Pattern, String> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // Image spans that lie wholly within the match are replaced, but one reaching
                // outside it blocks this match: a span over 0..20 leaves a code at 5..14
                // untouched.
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    // The drawable is looked up by name at run time, so "emoji_7" needs a drawable
                    // named emoji_7 in the app package; 0 means none exists, and the code stays as
                    // text.
                    int resId = context.getResources().getIdentifier(entry.getValue(), "drawable",
                            context.getPackageName());
                    if (resId != 0) {
                        hasChanges = true;
                        // Exclusive at both ends, so text typed against either edge is not drawn
                        // into the image.
                        spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        // True when at least one image span was set, including ones that replaced spans already
        // there.
        return hasChanges;
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // Wraps the text so that spans can be added; the result is returned whether or not
        // anything was replaced.
        Spannable spannable = spannableFactory.newSpannable(text);
        addSmiles(context, spannable);
        return spannable;
    }

    /**
     * matches() needs the whole string to be a code: "[emoji_3]" gives true, "a[emoji_3]" gives
     * false.
     */
    public static boolean containsKey(String key) {
        for (Pattern pattern : emoticons.keySet()) {
            if (pattern.matcher(key).matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 表情代码 -> 图片名
     */
    static Map<String, String> getEmojiNames() {
        // Ordered from 1 to COUNT; the static pattern map keeps that order.
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 1; i <= COUNT; i++) {
            // For i = 12 this maps "[emoji_12]" to "emoji_12".
            map.put("[emoji_" + i + "]", "emoji_" + i);
        }
        return map;
    }
}
