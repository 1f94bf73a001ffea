/*
 * Builds both IM request signatures from one canonical string, in which entries are sorted by key
 * and values are URL-encoded; both return an empty string for empty input or any crypto failure.
 */
package com.lorvedor.sdk.network.util

import android.util.Base64
import java.net.URLEncoder
import java.util.TreeMap
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * IM request signatures over the key-sorted query string "k=urlencoded(v)&...": a hex HMAC-SHA1
 * (the "signature" param) and an AES/CBC Base64 value (the "req" header). "" on failure.
 */
object SignatureUtil {
    private const val HMAC_SHA1 = "HmacSHA1"
    private const val HMAC_KEY = "<hmac-release-key>"
    private const val AES_KEY = "<aes-release-key>"

    @JvmStatic
    fun getAppSignature(map: Map<String, String>?): String {
        if (map.isNullOrEmpty()) {
            return ""
        }
        return try {
            val mac = Mac.getInstance(HMAC_SHA1)
            mac.init(SecretKeySpec(HMAC_KEY.toByteArray(), HMAC_SHA1))
            // Lowercase two-digit hex per byte, so the 20-byte HMAC-SHA1 becomes 40 characters.
            mac.doFinal(getOrderedString(map).toByteArray()).joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getAesSignature(map: Map<String, String>?): String {
        if (map.isNullOrEmpty()) {
            return ""
        }
        return try {
            val key = AES_KEY.toByteArray(Charsets.UTF_8)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key))
            val result = cipher.doFinal(getOrderedString(map).toByteArray(Charsets.UTF_8))
            // Base64.DEFAULT breaks lines, and these are stripped so the value fits in one header.
            String(Base64.encode(result, Base64.DEFAULT), Charsets.UTF_8).trim().replace("\n", "")
        } catch (e: Exception) {
            ""
        }
    }

    private fun getOrderedString(map: Map<String, String>): String =
        TreeMap(map).entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "utf-8") }
}
