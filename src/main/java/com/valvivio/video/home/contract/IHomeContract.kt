package com.valvivio.video.home.contract

import com.valvivio.video.play.base.BasePresenter
import com.valvivio.video.play.base.BaseView

/**
 * 首页
 */
interface IHomeContract {
    /**
     * 首页界面
     */
    interface IHomeView : BaseView {

        /**
         * 等待取消
         */
        fun onAnchorStopWait()

        /**
         * 隐身提示
         */
        fun onInvisibleTip()

        /**
         * 主播呼叫成功
         */
        fun onAnchorCalled()

        /**
         * 启动弹窗
         */
        fun onLoadingDialog(isShow: Boolean)
    }

    /**
     * 首页功能实现
     */
    interface IHomePresenter : BasePresenter {
        /**
         * 初始化WebSocket连接
         */
        fun initWebSocket()

        /**
         * 准备直播或聊天
         */
        fun prepareLiveOrChat(type: Int)

        /**
         * 开始主播呼叫
         */
        fun startAnchorCall(price: Int)

        /**
         * 释放等待
         */
        fun stopAuthorWait()
    }
}
