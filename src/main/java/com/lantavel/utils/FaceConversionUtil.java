/*
 * Turns text holding bracketed tokens such as "[smile]" into a SpannableString that shows each
 * known token as a drawable image, and can also lay one image over a whole string.
 * getExpressionString builds the bracket pattern and passes it to dealExpression, which looks each
 * token up in EmoticonsUtils.emojiMap, finds the drawable by that name, scales it to a square and
 * sets an ImageSpan on the token's range. addFace instead takes the drawable name from the part of
 * a dotted id before its first dot. One instance is created lazily and handed out by getInstace.
 */
package com.lantavel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import com.lantavel.bean.EmoticonBean;
import com.lantavel.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 显示表情的转换工具类
 */
public class FaceConversionUtil {


    private static FaceConversionUtil mFaceConversionUtil;
    /**
     * 表情页的结构，第一页面表情列表，第二页列表。。。
     */
    public List<List<EmoticonBean>> emojiLists = new ArrayList<>();
    //每页显示的数量
    private int pageSize = 20;
    private HashMap<String, String> emojiMap = new HashMap<String, String>();
    private List<EmoticonBean> emojis = new ArrayList<EmoticonBean>();

    private FaceConversionUtil() {
    }

    /**
     * 单例模式获取对象
     *
     * @return
     */
    public static FaceConversionUtil getInstace() {
        // Created on the first call and reused by every later call.
        if (mFaceConversionUtil == null) {
            mFaceConversionUtil = new FaceConversionUtil();
        }
        return mFaceConversionUtil;
    }


    /**
     * 得到一个SpanableString对象，通过传入的字符串,并进行正则判断
     *
     * @param context
     * @param str
     * @return
     */
    public SpannableString getExpressionString(Context context, SpannableString str) {
        // 正则表达式比配字符串里是否含有表情，如： 我好[开心]啊
        String regex = "\\[[^\\]]+\\]";
        //通过传入的正则表达式来生成一个pattern
        Pattern emojiPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

        // Any failure is only logged, so the caller still gets text, with whatever spans were set
        // before the failure.
        try {
            dealExpression(context, str, emojiPattern, 0);

        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }
        // The spans are set on str itself, so this is the caller's own object.
        return str;
    }

    /**
     * 把表情图片设置到整个字符串上
     *
     * @param context
     * @param imgId    传过来的表情id
     * @param spannStr 传过来的字符串
     * @return
     */
    public SpannableString addFace(Context context, String imgId, String spannStr) {
        if (TextUtils.isEmpty(spannStr)) {
            return null;
        }
        Bitmap bitmap = null;
        int resID;//获取Resource ID
        // For example "smile.png" splits into "smile" and "png", and "smile" is the drawable name;
        // an id with no dot gives one part, so bitmap stays null and plain text is returned.
        String index[] = imgId.split("[.]");//以点号为分隔符对字符串进行分割
        if (index.length > 1) {
            resID = context.getResources().getIdentifier(index[0], "drawable",
                    context.getPackageName());
            bitmap = BitmapFactory.decodeResource(context.getResources(), resID);
        }
        if (bitmap == null) {
            return new SpannableString(spannStr);
        }
        // The image is scaled to a square whose side is the bar_face_icon_size dimension in
        // pixels.
        int height = (int) context.getResources().getDimension(R.dimen.bar_face_icon_size);
        bitmap = Bitmap.createScaledBitmap(bitmap, height, height, true);
        ImageSpan imageSpan = new ImageSpan(context, bitmap);
        SpannableString spannable = new SpannableString(spannStr);
        // The span covers the whole string, so all of its text shows as this one image.
        spannable.setSpan(imageSpan, 0, spannStr.length(),//将表情图片和字符串的内容集合到spannable中
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;

    }

    /**
     * @param context
     * @param spannableString 输入的字符串
     * @param patten          表情的正则表达式
     * @param start           开始处理的下标
     */
    private void dealExpression(Context context, SpannableString spannableString, Pattern patten, int start) {
        try {
            Matcher matcher = patten.matcher(spannableString);//匹配字符串
            while (matcher.find()) {
                // 获取匹配到的具体字符
                String key = matcher.group();
                // 跳过开始下标之前的匹配（已处理过）
                if (matcher.start() < start) {
                    continue;
                }
                // The key keeps its brackets, so the map must be keyed with them.
                String value = EmoticonsUtils.emojiMap.get(key);//根据key 找到 value

                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                // 通过上面得到的value，找到对应的图标ID
                int resId = context.getResources().getIdentifier(value, "drawable", context.getPackageName());

                // getIdentifier returns 0 when no drawable has that name, so such tokens stay as
                // text.
                if (resId == 0) {
                    continue;
                }
                // 通过图标ID在上下文中寻找到图标对象
                int height = (int) context.getResources().getDimension(R.dimen.face_icon_size);
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                bitmap = Bitmap.createScaledBitmap(bitmap, height, height, true);
                ImageSpan ImageSpan = new ImageSpan(bitmap);
                // For "ab[ok]c" the match starts at 2 and the key has 4 characters, so end is 6.
                int end = matcher.start() + key.length();
                // 开始设置SpannableString,使其显示图片
                spannableString.setSpan(ImageSpan, matcher.start(), end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The recursive call scans from the beginning again and skips matches before end;
                // this loop then breaks, so each call spans one token and the depth grows with the
                // number of tokens.
                if (end < spannableString.length()) {
                    // 如果整个字符串还未验证完，则继续，递归。不断递归、查找、验证，直到最后结束 。
                    dealExpression(context, spannableString, patten, end);
                }
                break;
            }

        } catch (Exception e) {
            // Spans set before the error stay on the string.
            e.printStackTrace();
        }
    }
}
