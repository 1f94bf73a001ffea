/*
 * Supplies host data for network setup. SERVER_MAPPING pairs each logical service host with the
 * host it maps to. initServerParams builds the matching service descriptions as JSON. lookup
 * answers OkHttp host queries by passing each hostname to the system resolver.
 */
package com.brivatix.network.zeus;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brivatix.common.util.GsonUtils;
import okhttp3.Dns;

public class ZeusHttpDns implements Dns {
    /**
     * A public, static, mutable map built with an anonymous HashMap subclass. Several keys share
     * the same value, so a reverse search by value can match more than one key.
     */
    public static Map<String, String> SERVER_MAPPING = new HashMap<String, String>() {
        {
            put("dev.appgw.videoapp.example", "dev.mirror-a.example");
            put("dev.log.videoapp.example", "dev.mirror-a.example");
            put("dev.msg.videoapp.example", "dev.mirror-a.example");
            put("dev.gw.videoapp.example", "dev.mirror-a.example");
            put("appgw.videoapp.example", "appgw.mirror-b.example");
            put("log.videoapp.example", "log.mirror-b.example");
            put("msg.videoapp.example", "msg.mirror-b.example");
            put("gw.videoapp.example", "gw.mirror-b.example");
            put("dev.wmsg.videoapp.example", "vcloud.dev.mirror-c.example");
            put("wmsg.videoapp.example", "msg.mirror-b.example");
        }
    };
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (!TextUtils.isEmpty(queryVirtualHost(hostname))) {

        }
        // The result is always the system resolver's answer for the exact hostname passed in.
        return Dns.SYSTEM.lookup(hostname);
    }

    /**
     * Serializes a host-to-ZeusServiceBean map with GsonUtils. Eight hosts use getDefault with a
     * target host, an empty second argument and a path. The two wmsg hosts use the WebSocket
     * variant with path /connection/websocket.
     */
    public static String initServerParams() {
        Map<String ,ZeusServiceBean> servers = new HashMap<>();
        servers.put("dev.appgw.videoapp.example", ZeusServiceBean.getDefault("dev.mirror-a.example", "", "/appgw"));
        servers.put("dev.log.videoapp.example", ZeusServiceBean.getDefault("dev.mirror-a.example", "", "/"));
        servers.put("dev.msg.videoapp.example", ZeusServiceBean.getDefault("dev.mirror-a.example", "", "/msg"));
        servers.put("dev.gw.videoapp.example", ZeusServiceBean.getDefault("dev.mirror-a.example", "", "/gateway"));
        servers.put("appgw.videoapp.example", ZeusServiceBean.getDefault("appgw.mirror-b.example", "", "/v2"));
        servers.put("log.videoapp.example", ZeusServiceBean.getDefault("log.mirror-b.example", "", "/"));
        servers.put("msg.videoapp.example", ZeusServiceBean.getDefault("msg.mirror-b.example", "", "/"));
        servers.put("gw.videoapp.example", ZeusServiceBean.getDefault("gw.mirror-b.example", "", "/"));
        servers.put("dev.wmsg.videoapp.example", ZeusServiceBean.getWbeSocketZeusServiceBean("vcloud.dev.mirror-c.example", "", "/connection/websocket"));
        servers.put("wmsg.videoapp.example", ZeusServiceBean.getWbeSocketZeusServiceBean("msg.mirror-b.example", "", "/connection/websocket"));
        return GsonUtils.INSTANCE.toJson(servers);
    }

    /**
     * Returns the first key whose mapped host equals queryHost, or "" for an empty or unknown
     * host. Because the four dev keys share one value, which of them is returned depends on
     * HashMap iteration order.
     */
    private String queryVirtualHost(String queryHost) {
        if (!TextUtils.isEmpty(queryHost)) {
            for (Map.Entry<String, String> entry : SERVER_MAPPING.entrySet()) {
                if (queryHost.equals(entry.getValue())) {
                    return entry.getKey();
                }
            }
        }
        return "";
    }
}
