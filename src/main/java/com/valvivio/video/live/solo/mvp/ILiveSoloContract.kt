/*
 * Defines the two-person PK contract between a view and its presenter. The presenter takes user
 * actions such as accepting, requesting, preparing and clicking, plus the initial OneToOneEntity,
 * and the view shows or hides the PK display, refreshes its time and reacts to a start or a
 * cancel.
 */
package com.valvivio.video.live.solo.mvp

import com.valvivio.video.bean.solo.OneToOneEntity
import com.valvivio.video.bean.user.User

/**
 * 主播双人PK主界面MVP接口
 */
interface ILiveSoloContract {

    /**
     * Callbacks the presenter uses to drive the UI; the time argument refreshes the initiator's
     * display.
     */
    interface ILiveSoloView {
        /**
         * 初始化Presenter
         */
        fun initPresenter()

        /**
         * 设置观看者是否可发起双人PK
         */
        fun onWatcherEnableSolo(enable: Boolean)

        /**
         * 显示双人PK数值View
         */
        fun showSoloView()

        /**
         * 隐藏双人PK数值View
         */
        fun dismissSoloView()

        /**
         * 发起方刷新双人PK数值
         */
        fun onWatcherViewUpdate(time: Int)

        /**
         * 接收方主播接收双人PK开始
         */
        fun onAnchorStartSolo()

        /**
         * 发送方主播取消双人PK
         */
        fun onAnchorCancelSolo()
    }

    /**
     * Entry points from the UI; release frees resources when the screen ends.
     */
    interface ILiveSoloPresenter {
        /**
         * 主播点击接受观众双人PK请求
         */
        fun onAnchorReceiveSolo(user: User)

        /**
         * 观看双播点击发起双人PK
         */
        fun onWatcherWantSolo()

        /**
         * 主播准备双人PK
         */
        fun onAnchorPrepareSolo()

        /**
         * 主播点击双人PK View
         */
        fun onAnchorSoloViewClick(pkStatus: Int)

        /**
         * 进入直播时传入当前的双人PK信息
         */
        fun setSoloInfo(solo: OneToOneEntity?)

        /**
         * 释放资源
         */
        fun release()
    }
}
