/*
 * A vertical container showing a score progress bar with labels for the current and total score.
 * updateScoreAndProgress scales the score onto the bar and fills both labels, and resetData
 * returns the bar and the current label to zero.
 */
package com.lorvedor.sdk.viewlibrary.view.pk.punish

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.lorvedor.sdk.viewlibrary.databinding.LayoutPunishProgressBinding

class PunishProgressContainer : LinearLayout {


    private val mDataBinding: LayoutPunishProgressBinding

    constructor(context: Context, attrs: AttributeSet?):super(context,attrs){
        mDataBinding = LayoutPunishProgressBinding.inflate(LayoutInflater.from(context),this)
        orientation = VERTICAL
    }



    constructor(context: Context):super(context){
        mDataBinding = LayoutPunishProgressBinding.inflate(LayoutInflater.from(context),this)
        orientation = VERTICAL
    }

    fun setProgressBarProgressDrawableResource(@DrawableRes idRes:Int){
        mDataBinding.progress.progressDrawable = context.getDrawable(idRes)
    }

    /**
     * 更新积分与进度条
     */
    @SuppressLint("SetTextI18n")
    fun updateScoreAndProgress(currentScore: Int, totalScore: Int){

        // Multiplies in Long so large scores cannot overflow Int before the division; for example,
        // 30 of 120 on a bar with max 100 gives 25, and a total of zero or less gives 0.
        mDataBinding.progress.progress  = if (totalScore > 0) (currentScore.toLong() * mDataBinding.progress.max / totalScore).toInt() else 0
        mDataBinding.tvScore.text  = "${currentScore}"
        mDataBinding.tvAllScore.text = "${totalScore}"
    }


    /**
     * 重置为初始状态
     */
    fun resetData(){
        mDataBinding.progress.progress  = 0
        // The total label keeps its last value.
        mDataBinding.tvScore.text  = "0"
    }
}
