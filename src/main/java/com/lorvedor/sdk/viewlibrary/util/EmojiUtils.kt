/*
 * Turns bracketed text tokens in chat content into emoji, using a fixed map that init builds once.
 * transferEmoji finds tokens of one to three CJK characters between square brackets and replaces
 * every copy of the first token that has a mapping. It then calls itself on the result, so
 * scanning restarts from the top. Tokens without a mapping stay in place and the scan moves on to
 * the next one. The only state is the map, which init fills before any call can read it.
 */
package com.lorvedor.sdk.viewlibrary.util

import android.os.Build

import java.util.HashMap
import java.util.regex.Pattern

object EmojiUtils {
    private val TAG = EmojiUtils::class.java.simpleName
    /**
     * Lookup from token to emoji; several tokens share one value, and only init writes to it.
     */
    private val CUSTOM_EMOJI_MAP: HashMap<String, String>

    /**
     * Returns the content with all mapped tokens replaced; e.g. "a[微笑]b[哈哈][微笑]" has both [微笑]
     * replaced in one pass, then the recursive call finds [哈哈] unmapped, skips it, and returns.
     */
    fun transferEmoji(content: String): String {
        try {
            // Group 2 accepts one to three characters in U+4E00–U+9FA5, so longer runs or non-CJK
            // text between brackets never match; the pattern is compiled again on every call,
            // including each recursion.
            val pattern = Pattern.compile("(\\[)([\\u4E00-\\u9FA5]{1,3})(\\])")
            val matcher = pattern.matcher(content)
            // Each call handles only the first mapped match. content.replace then swaps every
            // occurrence of that key in one pass.
            while (matcher.find()) {
                // Rebuilds the whole matched token with its brackets, which is the exact form used
                // as a map key.
                val key =
                    String.format("%s%s%s", matcher.group(1), matcher.group(2), matcher.group(3))
                // Map.getOrDefault exists only from API 24, so older devices use the elvis
                // fallback; both return the token itself when it has no mapping, which leaves the
                // content unchanged.
                val value: String =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        CUSTOM_EMOJI_MAP.getOrDefault(key, key)
                    } else {
                        CUSTOM_EMOJI_MAP[key] ?: key
                    }
                val replace = content.replace(key, value)
                // 此表情没有可替换的内容时继续查找下一个
                if (content == replace) {
                    continue
                }
                // The new string is scanned again from its start; each level removes every copy of
                // one mapped token, so the recursion depth grows with the number of distinct
                // mapped tokens in the message.
                return transferEmoji(replace)
            }
        } catch (e: Exception) {
            // On any exception, this recursion level returns its own content, which may already be
            // partly converted.
            e.printStackTrace()
        }
        // Reached once no mapped token is left; empty input or input without tokens comes back
        // unchanged.
        return content
    }

    /**
     * Runs once, when the object is first accessed, so the map is complete before transferEmoji
     * reads it.
     */
    init {
        // A key can be reached through transferEmoji's pattern only if it is a bracketed run of
        // one to three CJK characters; adding the same key twice keeps only the later value.
        CUSTOM_EMOJI_MAP = HashMap()
        CUSTOM_EMOJI_MAP["[微笑]"] = "\uD83D\uDE0A"
        CUSTOM_EMOJI_MAP["[憋嘴]"] = "\uD83D\uDE16"
        CUSTOM_EMOJI_MAP["[色]"] = "\uD83D\uDE0D"
        CUSTOM_EMOJI_MAP["[发呆]"] = "\uD83D\uDE33"
        CUSTOM_EMOJI_MAP["[得意]"] = "\uD83D\uDE0E"
        CUSTOM_EMOJI_MAP["[流泪]"] = "\uD83D\uDE2D"
        CUSTOM_EMOJI_MAP["[害羞]"] = "\uD83D\uDE0A"
        CUSTOM_EMOJI_MAP["[闭嘴]"] = "\uD83E\uDD10"
        CUSTOM_EMOJI_MAP["[睡]"] = "\uD83D\uDE34"
        CUSTOM_EMOJI_MAP["[大哭]"] = "\uD83D\uDE2D"
        CUSTOM_EMOJI_MAP["[尴尬]"] = "\uD83D\uDE13"
        CUSTOM_EMOJI_MAP["[发怒]"] = "\uD83D\uDE21"
        CUSTOM_EMOJI_MAP["[调皮]"] = "\uD83D\uDE1C"
        CUSTOM_EMOJI_MAP["[呲牙]"] = "\uD83D\uDE01"
        CUSTOM_EMOJI_MAP["[惊讶]"] = "\uD83D\uDE31"
        CUSTOM_EMOJI_MAP["[难过]"] = "\uD83D\uDE1E"
        CUSTOM_EMOJI_MAP["[酷]"] = "\uD83D\uDE0E"
        CUSTOM_EMOJI_MAP["[冷汗]"] = "\uD83D\uDE30"
        CUSTOM_EMOJI_MAP["[抓狂]"] = "\uD83D\uDE2B"
        CUSTOM_EMOJI_MAP["[吐]"] = "\uD83D\uDE16"
        CUSTOM_EMOJI_MAP["[偷笑]"] = "\uD83D\uDE01"
        CUSTOM_EMOJI_MAP["[愉快]"] = "\uD83D\uDE00"
        CUSTOM_EMOJI_MAP["[白眼]"] = "\uD83D\uDE44"
        CUSTOM_EMOJI_MAP["[傲慢]"] = "\uD83D\uDE0F"
        CUSTOM_EMOJI_MAP["[饥饿]"] = "\uD83E\uDD24"
        CUSTOM_EMOJI_MAP["[困]"] = "\uD83D\uDE34"
        CUSTOM_EMOJI_MAP["[惊恐]"] = "\uD83D\uDE31"
        CUSTOM_EMOJI_MAP["[流汗]"] = "\uD83D\uDE13"
        CUSTOM_EMOJI_MAP["[憨笑]"] = "\uD83D\uDE00"
        CUSTOM_EMOJI_MAP["[悠闲]"] = "\uD83E\uDD12"
        CUSTOM_EMOJI_MAP["[奋斗]"] = "\uD83D\uDCAA"
        CUSTOM_EMOJI_MAP["[咒骂]"] = "\uD83E\uDD2C"
        CUSTOM_EMOJI_MAP["[疑问]"] = "\u2753"
        CUSTOM_EMOJI_MAP["[嘘]"] = "\uD83E\uDD2B"
        CUSTOM_EMOJI_MAP["[晕]"] = "\uD83D\uDE35"
        CUSTOM_EMOJI_MAP["[疯了]"] = "\uD83E\uDD75"
        CUSTOM_EMOJI_MAP["[衰]"] = "\uD83E\uDD15"
        CUSTOM_EMOJI_MAP["[骷髅]"] = "\uD83D\uDC80"
        CUSTOM_EMOJI_MAP["[敲打]"] = "\uD83D\uDD28"
        CUSTOM_EMOJI_MAP["[再见]"] = "\uD83D\uDC4B"
        CUSTOM_EMOJI_MAP["[擦汗]"] = "\uD83D\uDE13"
        CUSTOM_EMOJI_MAP["[抠鼻]"] = "\uD83D\uDC43"
        CUSTOM_EMOJI_MAP["[鼓掌]"] = "\uD83D\uDC4F"
        CUSTOM_EMOJI_MAP["[糗大了]"] = "\uD83D\uDE13"
        CUSTOM_EMOJI_MAP["[坏笑]"] = "\uD83D\uDE0F"
        CUSTOM_EMOJI_MAP["[左哼哼]"] = "\uD83D\uDE24"
        CUSTOM_EMOJI_MAP["[右哼哼]"] = "\uD83D\uDE24"
        CUSTOM_EMOJI_MAP["[打哈欠]"] = "\uD83E\uDD71"
        CUSTOM_EMOJI_MAP["[鄙视]"] = "\uD83D\uDC4E"
        CUSTOM_EMOJI_MAP["[委屈]"] = "\uD83D\uDE22"
        CUSTOM_EMOJI_MAP["[快哭了]"] = "\uD83D\uDE2D"
        CUSTOM_EMOJI_MAP["[阴险]"] = "\uD83E\uDD76"
        CUSTOM_EMOJI_MAP["[亲亲]"] = "\uD83D\uDE1A"
        CUSTOM_EMOJI_MAP["[吓]"] = "\uD83D\uDE31"
        CUSTOM_EMOJI_MAP["[可怜]"] = "\uD83E\uDD15"
        CUSTOM_EMOJI_MAP["[菜刀]"] = "\uD83D\uDD2A"
        CUSTOM_EMOJI_MAP["[西瓜]"] = "\uD83C\uDF49"
        CUSTOM_EMOJI_MAP["[啤酒]"] = "\uD83C\uDF7A"
        CUSTOM_EMOJI_MAP["[篮球]"] = "\uD83C\uDFC0"
        CUSTOM_EMOJI_MAP["[乒乓]"] = "\uD83C\uDFD3"
        CUSTOM_EMOJI_MAP["[咖啡]"] = "\u2615\uFE0F"
        CUSTOM_EMOJI_MAP["[饭]"] = "\uD83C\uDF5A"
        CUSTOM_EMOJI_MAP["[猪头]"] = "\uD83D\uDC16"
        CUSTOM_EMOJI_MAP["[玫瑰]"] = "\uD83C\uDF39"
        CUSTOM_EMOJI_MAP["[凋谢]"] = "\uD83E\uDD40"
        CUSTOM_EMOJI_MAP["[嘴唇]"] = "\uD83D\uDC44"
        CUSTOM_EMOJI_MAP["[爱心]"] = "\u2764\uFE0F"
        CUSTOM_EMOJI_MAP["[心碎]"] = "\uD83D\uDC94"
        CUSTOM_EMOJI_MAP["[蛋糕]"] = "\uD83C\uDF70"
        CUSTOM_EMOJI_MAP["[闪电]"] = "\u26A1\uFE0F"
        CUSTOM_EMOJI_MAP["[炸弹]"] = "\uD83D\uDCA3"
        CUSTOM_EMOJI_MAP["[刀]"] = "\uD83D\uDD2A"
        CUSTOM_EMOJI_MAP["[足球]"] = "\u26BD\uFE0F"
        CUSTOM_EMOJI_MAP["[瓢虫]"] = "\uD83D\uDC1E"
        CUSTOM_EMOJI_MAP["[便便]"] = "\uD83D\uDCA9"
        CUSTOM_EMOJI_MAP["[月亮]"] = "\uD83C\uDF1B"
        CUSTOM_EMOJI_MAP["[太阳]"] = "\uD83C\uDF1E"
        CUSTOM_EMOJI_MAP["[礼物]"] = "\uD83C\uDF81"
        CUSTOM_EMOJI_MAP["[拥抱]"] = "\uD83E\uDD17"
        CUSTOM_EMOJI_MAP["[强]"] = "\uD83D\uDC4D"
        CUSTOM_EMOJI_MAP["[弱]"] = "\uD83D\uDC4E"
        CUSTOM_EMOJI_MAP["[握手]"] = "\uD83E\uDD1D"
        CUSTOM_EMOJI_MAP["[胜利]"] = "\u270C\uFE0F"
        CUSTOM_EMOJI_MAP["[抱拳]"] = "\u270A"
        CUSTOM_EMOJI_MAP["[勾引]"] = "\uD83E\uDD0C"
        CUSTOM_EMOJI_MAP["[拳头]"] = "\uD83D\uDC4A"
        CUSTOM_EMOJI_MAP["[差劲]"] = "\uD83D\uDC4E"
        CUSTOM_EMOJI_MAP["[爱你]"] = "\uD83D\uDE0D"
        CUSTOM_EMOJI_MAP["[NO]"] = "\uD83D\uDE45\u200D"
        CUSTOM_EMOJI_MAP["[OK]"] = "\uD83D\uDC4C"
        CUSTOM_EMOJI_MAP["[爱情]"] = "\uD83D\uDC95"
        CUSTOM_EMOJI_MAP["[飞吻]"] = "\uD83D\uDE18"
        CUSTOM_EMOJI_MAP["[跳跳]"] = "\uD83D\uDC83\uD83C\uDFFD"
        CUSTOM_EMOJI_MAP["[发抖]"] = "\uD83E\uDD76"
        CUSTOM_EMOJI_MAP["[怄火]"] = "\uD83D\uDE21"
        CUSTOM_EMOJI_MAP["[转圈]"] = "\u2B55"
        CUSTOM_EMOJI_MAP["[磕头]"] = "\uD83D\uDE47"
        CUSTOM_EMOJI_MAP["[回头]"] = "\uD83D\uDC64"
        CUSTOM_EMOJI_MAP["[跳绳]"] = "\uD83D\uDD7A"
        CUSTOM_EMOJI_MAP["[投降]"] = "\uD83C\uDFF3"
        CUSTOM_EMOJI_MAP["[激动]"] = "\uD83D\uDE04"
        CUSTOM_EMOJI_MAP["[转转]"] = "\u2B55"
        CUSTOM_EMOJI_MAP["[加油]"] = "\uD83D\uDCAA"
        CUSTOM_EMOJI_MAP["[美眉]"] = "\uD83D\uDC83"
        CUSTOM_EMOJI_MAP["[敬礼]"] = "\uD83D\uDC6E"
    }
}
