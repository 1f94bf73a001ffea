/*
 * Compile-time host name constants, grouped by a real and a virtual naming scheme and by
 * production versus dev. They cover gateway, log, message, app gateway and websocket traffic, with
 * the websocket scheme, port and path at the end. Because each is a const val, the value is
 * inlined at every use, so code that reads one must be rebuilt after a change.
 */
package com.brivatix.network.zeus

object ZeusDomain {

    /**
     * Each value is a bare host name, with no scheme, port or path.
     */
    const val REAL_DEFAULT_GW_DOMAIN = "gw.realhost.example"//默认gw请求地址
    const val REAL_DEFAULT_LOG_DOMAIN = "log.realhost.example"//默认log请求地址
    const val REAL_DEFAULT_MSG_DOMAIN = "msg.realhost.example"//默认msg请求地址

    const val REAL_DEFAULT_APPGW_DOMAIN = "appgw.realhost.example"//默认appgw网关域名

    private const val REAL_DEFAULT_HOST = "realhost.example"

    private const val VIRTUAL_DEFAULT_HOST = "virtualhost.example"
    const val VIRTUAL_GW_EASY_LIVE_DOMAIN = "gw.virtualhost.example"//默认gw请求地址
    const val VIRTUAL_LOG_EASY_LIVE_DOMAIN = "log.virtualhost.example"//默认log请求地址
    const val VIRTUAL_MSG_EASY_LIVE_DOMAIN = "msg.virtualhost.example"//默认msg请求地址

    const val VIRTUAL_APPGW_EASY_LIVE_DOMAIN = "appgw.virtualhost.example"//默认appgw网关域名


    //dev
    private const val REAL_DEFAULT_DEV_HOST = "devhost.example"
    /**
     * All four dev real domains hold the same host, so gw, log, msg and appgw traffic cannot be
     * told apart by host name here.
     */
    const val REAL_DEFAULT_DEV_GW_DOMAIN = "dev.devhost.example"//默认gw请求地址 ---- 测试环境
    const val REAL_DEFAULT_DEV_LOG_DOMAIN = "dev.devhost.example"//默认log请求地址---测试环境
    const val REAL_DEFAULT_DEV_MSG_DOMAIN = "dev.devhost.example"//默认msg请求地址---测试环境

    const val REAL_DEFAULT_DEV_APPGW_DOMAIN = "dev.devhost.example"//默认appgw请求地址---测试环境

    private const val VIRTUAL_DEV_HOST = "virtualhost.example"
    const val VIRTUAL_DEV_GW_EASY_LIVE_DOMAIN = "dev.gw.virtualhost.example"//默认gw请求地址
    const val VIRTUAL_DEV_LOG_EASY_LIVE_DOMAIN = "dev.log.virtualhost.example"//默认log请求地址
    const val VIRTUAL_DEV_MSG_EASY_LIVE_DOMAIN = "dev.msg.virtualhost.example"//默认msg请求地址

    const val VIRTUAL_DEV_APPGW_EASY_LIVE_DOMAIN = "dev.appgw.virtualhost.example"//默认appgw请求地址---测试环境

    //dev_web_socket
    const val DEV_DEFAULT_WEB_SOCKET_DOMAIN:String = "vcloud.dev.cloudhost.example"

    //正式环境 websocket节点
    const val REAL_DEFAULT_WEB_SOCKET_DOMAIN:String = "msg.realhost.example"

    /**
     * Holds only the host; the scheme, port and path are kept in WEB_SOCKET_AGREEMENT,
     * WEB_SOCKET_PORT and WEB_SOCKET_POINT.
     */
    const val VIRTUAL_DEV_WEB_SOCKET_HOST = "dev.wmsg.virtualhost.example" //假域名websocket域名---测试环境

    const val VIRTUAL_REAL_WEB_SOCKET_HOST = "wmsg.virtualhost.example" //假域名websocket域名---正式环境


























    //其他配置
    ///////////////////////////////////////////Web Soket连接配置///////////////////////////////////////////
    //websocket 连接协议
    const val WEB_SOCKET_AGREEMENT = "wss"
    //websocket 连接端口
    const val WEB_SOCKET_PORT = 8580
    //websocket 连接节点
    const val WEB_SOCKET_POINT = "/connection/websocket"
}
