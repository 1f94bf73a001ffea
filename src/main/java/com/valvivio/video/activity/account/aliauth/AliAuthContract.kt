/*
 * Defines the view and presenter interfaces for one-key phone login. The presenter is set up once,
 * then startAuth drives the progress and failure callbacks or calls changeLoginMode, and onRelease
 * frees resources.
 */
package com.valvivio.video.activity.account.aliauth

interface AliAuthContract {
    interface IAuthView {
        /**
         * 显示进度框
         */
        fun showProgress()

        /**
         * 关闭进度框
         */
        fun dismissProgress()

        /**
         * 设置手机号显示到界面里
         */
        fun setPhoneNumber(phone: String?)

        /**
         * 失败了，刷新界面
         */
        fun onAuthFailed()

        /**
         * 不支持一键登录，用其它方式登录
         */
        fun changeLoginMode()
    }

    interface IAuthPresenter {
        /**
         * 初始化一键登录
         */
        fun iniAuth()

        /**
         * 开始认证，不支持4G认证时切换登录方式
         * @param number 手机号
         */
        fun startAuth(number: String?)

        /**
         * 释放资源
         */
        fun onRelease()
    }
}
