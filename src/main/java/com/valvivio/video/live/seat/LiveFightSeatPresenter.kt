/*
 * Presenter for the seat contract. It holds the activity through a weak reference, keeps the view
 * and an anchor flag, and looks at each of the three seat levels in initSeat.
 */
package com.valvivio.video.live.seat

import android.app.Activity

import com.valvivio.video.bean.video.SeatInfoEntity

import java.lang.ref.WeakReference

/**
 * 座位管理类
 */
class LiveFightSeatPresenter : ILiveFightSeatContract.ILiveFightSeatPresenter {



    /**
     * Held weakly, so the presenter does not keep the activity alive.
     */
    private val mWeakActivity: WeakReference<Activity>
    /**
     * True when the presenter is created for the anchor side.
     */
    private val mIsAnchor : Boolean
    private var mSeatView: ILiveFightSeatContract.ILiveFightSeatView


    constructor(weakActivity: WeakReference<Activity>, view: ILiveFightSeatContract.ILiveFightSeatView, isAnchor : Boolean){
        this.mSeatView = view
        this.mWeakActivity = weakActivity
        this.mIsAnchor = isAnchor
    }

    override fun initSeat( seatInfoEntity : SeatInfoEntity) {
        // 各级座位存在时名称不能为 null
        if (seatInfoEntity.level1 != null && seatInfoEntity.level1.name?.isEmpty()!!) {

        }
        if (seatInfoEntity.level2 != null && seatInfoEntity.level2.name?.isEmpty()!!) {

        }
        if (seatInfoEntity.level3 != null && seatInfoEntity.level3.name?.isEmpty()!!) {

        }
    }
}
