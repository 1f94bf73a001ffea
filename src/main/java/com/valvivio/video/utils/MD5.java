/*
 * Reads the Wi-Fi hardware address by walking the network interfaces for the one named wlan0 and
 * formatting its bytes as lowercase hex pairs.
 */
package com.valvivio.video.utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device identifiers.
 */
public class MD5 {

    /** The Wi-Fi interface's hardware address as "aa:bb:...", "" when the system hides it. */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the first interface named wlan0 is used, since the method returns from
                // inside the loop once it reaches it.
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // Masking with 0xff turns the signed byte into 0–255 first, so byte -1 prints
                    // as "ff" rather than a sign-extended value.
                    builder.append(String.format("%02x", b & 0xff));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            // Any exception, including a missing interface list, is logged and leads to "".
            Logger.e("MD5", "getMacAddress failed", e);
        }
        return "";
    }
}
