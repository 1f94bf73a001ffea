/*
 * Routes incoming loudspeaker JSON to the room's on-screen views and handles jumps to other rooms
 * from gift floating screens. `parse` hands the JSON to an inner parser subclass. Its callbacks
 * send text runways to the loudspeaker view, gift runways to the floating screen and enter-room
 * runways to the top enter view. The `init` block passes `isAnchor` to the floating screen and
 * registers a click callback on it. That callback runs a login check and then `toOtherLiveRoom`,
 * which refuses anchors, null input and the room already open.
 */
package com.lorvedor.module.livestudio.manager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.EnterRoomRunWayEntity
import com.lorvedor.module.livestudio.parser.AbsLoudspeakerMessageParser
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.module.livestudio.view.LiveStudioGiftFloatingScreen
import com.lorvedor.module.livestudio.view.LiveStudioLoudspeakerView
import com.lorvedor.module.livestudio.view.LiveStudioTopWayEnterView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger

class LiveStudioLoudspeakerManager(
        private val fragmentActivity: FragmentActivity?,
        val liveStudioLoudspeakerView: LiveStudioLoudspeakerView,
        val liveStudioTopWayEnterView: LiveStudioTopWayEnterView,
        val isAnchor: Boolean,
        val mLiveStudioGiftFloatingScreen: LiveStudioGiftFloatingScreen
) : LifecycleObserver {
    /**
     * One parser per manager; its inner-class callbacks reach this manager's views and `isAnchor`
     * directly.
     */
    private val mLoudspeakerMessageParser = LoudspeakerMessageParser()

    /**
     * The inherited parse decides which override below runs; how it treats a null string is left
     * to that method.
     */
    fun parse(json: String?) {
        mLoudspeakerMessageParser.parse(json)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onParentResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onParentPause() {

    }

    /**
     * 跳转到其他直播间
     */
    private fun toOtherLiveRoom(vid: String?) {
        // Checks run in order: an anchor only gets a toast and never leaves, then a null vid or
        // activity drops the request silently.
        if (isAnchor) {
            FastToast.show(EVBaseNetworkClient.getApplicationContext(), "主播不能离开房间")
            return
        }
        if (vid == null) {
            return
        }
        if (fragmentActivity == null) {
            return
        }
        // A vid equal to `AnchorInfoUtils.getVid()` counts as the room already open, so only a
        // toast is shown.
        if (vid == AnchorInfoUtils.getVid()) {
            FastToast.show(EVBaseNetworkClient.getApplicationContext(), "你已在直播间")
            return
        }
        LiveStudioManager.liveRoomToAnotherLiveRoom(fragmentActivity, vid)
    }


    /**
     * Declared `inner` so the overrides can use the outer views, `isAnchor` and `TAG`.
     */
    private inner class LoudspeakerMessageParser : AbsLoudspeakerMessageParser() {
        override fun onTopRunway(topRunWay: ChatMessageEntity.TopRunway) {
            Logger.i(TAG, "接收到文字跑道消息:($topRunWay)")
            liveStudioLoudspeakerView.broadcastLoudspeaker(isAnchor, topRunWay)
        }

        /**
         * `runway` may be null and is passed through unchanged; it is serialized only for the log
         * line.
         */
        override fun onRunway(runway: ChatMessageEntity.RunwayEntity?) {
            //广播飘屏礼物
            Logger.i(TAG, "接收到礼物飘屏消息:" + GsonUtils.toJson(runway))
            mLiveStudioGiftFloatingScreen.broadcastFloatingScreenEvent(runway)
        }

        override fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity) {
        }

        /**
         * A nullable `enterRoom` is forwarded as is to the top enter view.
         */
        override fun onEnterRoom(enterRoom: EnterRoomRunWayEntity?) {
            //广播进入房间消息
            liveStudioTopWayEnterView.broadcastEnterTopRank(enterRoom)
        }
    }

    companion object {
        private val TAG = LiveStudioLoudspeakerManager::class.java.simpleName
    }

    /**
     * Runs after the property initializers, so the parser exists before the floating screen can
     * trigger any callback.
     */
    init {
        this.mLiveStudioGiftFloatingScreen.setIsAnchor(this.isAnchor)
        this.mLiveStudioGiftFloatingScreen.setToLiveRoomCallback(object : LiveStudioGiftFloatingScreen.OnToLiveRoomClickCallback {
            override fun onToLiveRoom(vid: String?) {
                // The login gate comes first, so a click that needs login stops here before any
                // room checks.
                if (needJumpToLogin(this@LiveStudioLoudspeakerManager.fragmentActivity)) {
                    return
                }
                toOtherLiveRoom(vid)
            }
        })
    }
}
