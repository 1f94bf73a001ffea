/*
 * Declares the callbacks a domain-host check reports through: start, progress as a count out of a
 * total, all pass, timeout, no pass, completion and errors.
 */
package com.lorvedor.sdk.network.zeus.listener

/**
 * 备注：动态域名监听
 */
 interface CheckDomainHostListener {
    /**
     * Receives any error raised while checking.
     */
    fun onCheckDomainHostThrowable(throwable: Throwable)

    /**
     * 开始检测动态域名
     */
    fun onCheckDomainHostStart()

    /**
     * 监听动态域名检测进度
     * @param progress
     * @param total
     */
    fun onCheckDomainHostProgress(progress: Int, total: Int)

    /**
     * 监听动态域名检测全部通过
     */
    fun onCheckDomainHostAllPass()

    /**
     * 监听动态域名检测超时
     */
    fun onCheckDomainHostTimeout()

    /**
     * 监听动态域名检测未通过
     */
    fun onCheckDomainHostNoPass()

    /**
     * 监听动态域名检测结束
     */
    fun onCheckDomainHostComplete()
}
