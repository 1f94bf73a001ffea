/*
 * Holds the configuration that init stores; both debug flags default to true.
 */
package com.lorvedor.sdk.network

/**
 * 客户端网络框架的基本配置参数
 */
class EVOption {

    var customLotusUserAgent: String? = null

    var networkConfigFileName: String? = null

    // 指定是否使用测试服，默认true；false：使用线上环境；true：使用测试环境

    var isDebugServer: Boolean = true
    // 调试模式，用于提供日志拦截器
    var isDebugMode: Boolean = true
}
