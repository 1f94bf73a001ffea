/*
 * Builds request signatures from a string map. The entries are sorted by key and joined into one
 * key=value string, which is then either HMAC-SHA1 signed into lowercase hex or encrypted through
 * AESUtils. Both public methods return an empty string for a null or empty map. The private
 * helpers turn any exception into an empty string instead of throwing. Keys come from fixed
 * constants through getHMacKey and getAESKey.
 */
package com.valvivio.video.chat_new;

import android.text.TextUtils;

import com.valvivio.video.utils.AESUtils;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureUtil {
    /**
     * The same algorithm name is used for the Mac lookup and for the SecretKeySpec, so the key and
     * the MAC always match.
     */
    private static final String HMAC_SHA1 = "HmacSHA1";

    /**
     * Example: {b="x y", a="1"} becomes "a=1&b=x+y" and is signed. The result is 40 hex
     * characters, because an HMAC-SHA1 digest is 20 bytes.
     */
    public static String getAppSignature(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        return getSignature(getOrderedString(map), getHMacKey());
    }

    /**
     * Uses the same ordered string as getAppSignature, but encrypts it with AESUtils, passing the
     * AES key as both of its first two arguments.
     */
    public static String getAesSignature(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        String str = getOrderedString(map);
        String encryptAES = AESUtils.encryptAES(getAESKey(), getAESKey(), str);
        if (TextUtils.isEmpty(encryptAES)) {
            return "";
        }
        // Trimming and removing every '\n' keeps the returned value on a single line.
        return encryptAES.trim().replace("\n","");
    }

    /**
     * Each byte is masked with 0xff so negative bytes map to 0..255, then padded to two digits.
     * For example, 10 gives "0a" and -1 gives "ff". Digits are lowercase, as Integer.toHexString
     * produces them.
     */
    private static String byte2hex(byte[] bytes) {
        String hex = "";
        for (int i = 0; i < bytes.length; i++) {
            String hexString = Integer.toHexString(bytes[i] & 0xff);
            if (hexString.length() == 1) {
                hexString = '0' + hexString;
            }
            hex = hex + hexString;
        }
        return hex;
    }

    // Sorts the entries by key and joins them as key=urlencoded(value) separated by '&'.
    private static String getOrderedString(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        try {
            // Copying into a TreeMap orders the keys by natural String order, so the output does
            // not depend on the caller's map order. A null key throws here and falls to the catch.
            TreeMap treeMap = new TreeMap(map);
            StringBuilder sb = new StringBuilder();
            Iterator it = treeMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Only values are URL-encoded (a space becomes '+'); keys are appended as they
                // are. A null value throws here, so the whole method returns "".
                String encode = URLEncoder.encode((String) entry.getValue(), "utf-8");
                // The last entry is written without a trailing '&'.
                if (!it.hasNext()) {
                    sb.append((String) entry.getKey());
                    sb.append("=");
                    sb.append(encode);
                    break;
                }
                sb.append((String) entry.getKey());
                sb.append("=");
                sb.append(encode);
                sb.append("&");
            }
            return sb.toString();
        } catch (Exception unused) {
            // Any failure yields "", and getAppSignature still passes that on to be signed.
            return "";
        }
    }

    /**
     * The key and data become bytes in the platform default charset. If anything fails, such as an
     * unknown algorithm or a bad key, the initial empty string is returned.
     */
    private static String getSignature(String data, String key) {
        String signature = "";
        try {
            Mac mac = Mac.getInstance(HMAC_SHA1);
            mac.init(new SecretKeySpec(key.getBytes(), HMAC_SHA1));
            byte[] digest = mac.doFinal(data.getBytes());
            signature = byte2hex(digest);
            return signature;
        } catch (Exception unused) {
            return signature;
        }
    }

    private static final String HMAC_KEY_DEBUG = "<hmac-debug-key>";

    private static final String HMAC_KEY_RELEASE = "<hmac-release-key>";

    private static final String AES_KEY_DEBUG = "<aes-debug-key>";

    private static final String AES_KEY_RELEASE = "<aes-release-key>";

    private static String getAESKey() {
        return AES_KEY_RELEASE;
    }

    private static String getHMacKey() {
        return HMAC_KEY_RELEASE;
    }

}
