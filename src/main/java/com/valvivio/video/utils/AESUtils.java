/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns the ciphertext as Base64
 * text, with a private helper that turns bytes into lowercase hex.
 */
package com.valvivio.video.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    private static StringBuilder bytesToHexString(byte[] bytesArray){
        if (bytesArray == null){
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytesArray) {
            // "%02x" formats a negative byte as its unsigned value, so -1 becomes "ff" and 10
            // becomes "0a".
            sb.append(String.format("%02x", b));
        }
        return sb;
    }

    /**
     * Key and IV are the UTF-8 bytes of the given strings, so the key must encode to 16, 24 or 32
     * bytes and the IV to exactly 16. Any other length, or a null argument, throws inside the try,
     * prints the trace and returns null.
     */
    public static String encryptAES(String key,String iv,String content){
        try {
            byte[] contentBytes = content.getBytes(StandardCharsets.UTF_8);
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            byte[] ivBytes = iv.getBytes(StandardCharsets.UTF_8);
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            Cipher cipher =Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] result = cipher.doFinal(contentBytes);
            // Base64.DEFAULT breaks the output into lines of 76 characters and ends it with a
            // newline, so callers get text with line breaks.
            byte[] encode = Base64.encode(result, Base64.DEFAULT);
            return new String(encode,StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
