/*
 * Pairs the seat view, which draws seats per level, with the presenter that receives the
 * SeatInfoEntity to initialise.
 */
package com.valvivio.video.live.seat

import com.valvivio.video.bean.video.SeatInfoEntity

/**
 * 坐席界面契约类
 */
interface ILiveFightSeatContract {

    interface ILiveFightSeatView {
        fun initSeatView()
        fun seatLevelView(level: Int, seatInfoEntity: SeatInfoEntity)
    }
    interface ILiveFightSeatPresenter {


        fun initSeat(seatInfoEntity : SeatInfoEntity)
    }
}
