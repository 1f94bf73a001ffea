/*
 * Adjusts the streamer's room layout when a PK or a link-mic session starts or ends. onPKStart and
 * onPKEnd run the same helpers, passing true on start and false on end, and then pass the same
 * flag to the grab-seat callback. Link-mic events reach only the PK button helper. initChairView
 * hides the middle-right recycler during PK and shows it again once PK ends.
 */
package com.lorvedor.module.livestudio.manager

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ActivityStreamerBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding

class LiveStudioAnchorLayoutManager constructor(private val rootViewsBinding: ActivityStreamerBinding,
                                                private val includeViewsBinding: IncludeLiveStudioStreamerViewsBinding) : LiveStudioLayoutManager() {

    /**
     * Read once while the manager is being built, so it holds the comment list's layout params as
     * they stand at construction.
     */
    private val mCommentListViewDefaultLayoutParams: ConstraintLayout.LayoutParams = getDefaultConstraintLayoutParams(includeViewsBinding.liveStudioCommentListView)


    override fun onPKStart(){
        initLiveStudioCommentListView(true)
        initChairView(true)
        initLinkMicButton(true)
        initPKButton(true)
        // Runs after the layout helpers, with true during PK and false afterwards. The safe call
        // means nothing happens if bindGrabSeatViewVisibilityCallback was never called.
        grabSeatVisibilityCallback?.invoke(true)
    }

    override fun onPKEnd(){
        initLiveStudioCommentListView(false)
        initChairView(false)
        initLinkMicButton(false)
        initPKButton(false)
        grabSeatVisibilityCallback?.invoke(false)
    }

    override fun onLinkMicStart(linkMicUserName: String?) {
        initPKButton(true)
    }

    override fun onLinkMicEnd() {
        initPKButton(false)
    }

    /**
     * Holds a single callback, so each call to bindGrabSeatViewVisibilityCallback replaces the
     * previous one.
     */
    private var grabSeatVisibilityCallback: ((Boolean) -> Unit)? = null

    fun bindGrabSeatViewVisibilityCallback(callback: (Boolean) -> Unit) {
        grabSeatVisibilityCallback = callback
    }

    private fun initLiveStudioCommentListView(isPKing: Boolean){
    }

    /**
     * PK 期间隐藏右侧中部列表，PK 结束后重新显示
     * @param isPKing 是否正在PK
     */
    private fun initChairView(isPKing: Boolean){
        if (isPKing){
            includeViewsBinding.liveRoomMiddleRightRecycler.visibility = View.GONE
        }else{
            includeViewsBinding.liveRoomMiddleRightRecycler.visibility = View.VISIBLE
        }
    }

    private fun initLinkMicButton(isPKing: Boolean){
    }

    private fun initPKButton(isLinkMic: Boolean){
    }
}
