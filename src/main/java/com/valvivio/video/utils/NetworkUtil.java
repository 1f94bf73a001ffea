/*
 * Answers network questions from system services: whether the active network is connected, whether
 * it is Wi-Fi or mobile, the total bytes received, a readable speed and the device's IPv4 address.
 * getIpAddress builds on getNetworkType, reading the Wi-Fi address first and scanning all
 * interfaces otherwise. A missing ConnectivityManager counts as no network.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * Network state, speed and address.
 */
public class NetworkUtil {

    public static final int NETWORK_TYPE_NONE = 0;
    public static final int NETWORK_TYPE_MOBILE = 1;
    public static final int NETWORK_TYPE_WIFI = 10;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    /** As isNetworkAvailable(context), with a toast when there is no network and withToast is set. */
    public static boolean isNetworkAvailable(Context context, boolean withToast) {
        boolean available = isNetworkAvailable(context);
        if (!available && withToast) {
            SingleToast.show(context, com.qzsoup.R.string.msg_network_bad);
        }
        return available;
    }

    /** NETWORK_TYPE_WIFI (10), NETWORK_TYPE_MOBILE or NETWORK_TYPE_NONE. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_TYPE_NONE;
        }
        // Every connected type other than Wi-Fi, Ethernet for example, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_TYPE_WIFI : NETWORK_TYPE_MOBILE;
    }

    public static long getTotalRxBytes() {
        long bytes = TrafficStats.getTotalRxBytes();
        // Devices without traffic counters report TrafficStats.UNSUPPORTED, which is returned as 0
        // instead.
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    /** Bytes per second as "B/s", "KB/s" or "MB/s". */
    public static String formatNetSpeed(long bytesPerSecond) {
        // The thresholds are powers of 1024, so 1536 gives "1.5KB/s" and 3145728 gives "3.0MB/s".
        // Locale.US keeps the decimal separator a dot.
        if (bytesPerSecond < 1024) {
            return bytesPerSecond + "B/s";
        } else if (bytesPerSecond < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB/s", bytesPerSecond / 1024f);
        }
        return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / 1024f / 1024f);
    }

    /** The device's IPv4 address, "" when there is none. */
    public static String getIpAddress(Context context) {
        if (getNetworkType(context) == NETWORK_TYPE_WIFI) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo wifiInfo = wm.getConnectionInfo();
                int ip = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
                // A zero address means Wi-Fi reports none, so the code falls through to the
                // interface scan.
                if (ip != 0) {
                    // The first octet sits in the lowest byte, so the int is read low byte first:
                    // 0x0100A8C0 gives 192.168.0.1. Masking with 0xFF drops the sign bits left by
                    // the shift.
                    return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
                }
            }
        }
        try {
            // Returns the first non-loopback IPv4 address in interface order and skips IPv6
            // addresses.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Errors while listing interfaces are logged and lead to "".
            Logger.e("NetworkUtil", "getIpAddress failed", e);
        }
        return "";
    }
}
