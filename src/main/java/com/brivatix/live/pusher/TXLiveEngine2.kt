/*
 * Drives one RTMP live-stream pusher through a single shared engine that wraps a V2TXLivePusher
 * and exposes camera, microphone, torch and push controls. init should run before preview or push,
 * because it sets the licence, encoder quality, custom capture and the beauty observer; setRtmpURL
 * must come before startPusher. isStreamPushing is set true only by a push event, while certain
 * failure events start an RxJava interval that retries startPusher on the main thread until a
 * later event, a successful start, pause, stop or release disposes it. onNetStatus builds the text
 * that status returns.
 */
package com.brivatix.live.pusher

import android.content.Context
import android.os.Bundle
import com.brivatix.commen.util.Logger
import com.brivatix.live.EVLiveClient
import com.brivatix.live.beauty.CustomV2TXLivePusherObserver
import com.brivatix.live.util.MetaUtil
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePusher
import com.tencent.live2.impl.V2TXLivePusherImpl
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.ui.TXCloudVideoView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class TXLiveEngine2 private constructor() : ILiveEngine, ITXLivePushListener {

  /**
   * Read once when the instance is built and passed to setLicence on every init call.
   */
  private val licenceURL = MetaUtil.getTencentLiveLicence()
  private val licenceKey = MetaUtil.getTencentLiveKey()
  /**
   * Stays null until the first onNetStatus callback; status returns it unchanged.
   */
  private var mStatus: String? = null
  /**
   * Becomes the first line of the status text; init clears it, and failed starts and event 1002
   * overwrite it.
   */
  private var error: String? = null
  private val applicationContext by lazy { EVLiveClient.applicationContext }
  private val mTXBeauty by lazy { CustomV2TXLivePusherObserver.instance }
  /**
   * Built eagerly with the engine, so the lazy applicationContext is resolved during construction.
   */
  private val mTXLivePusher: V2TXLivePusher =
    V2TXLivePusherImpl(applicationContext, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP)
  /**
   * Driven by push events rather than by startPusher's return code; the retry loop tries again
   * only while this is false.
   */
  private var isStreamPushing = false
  override var isMute = false
    private set
  override var isFlashLighting = false
    private set
  private var mRtmpURL: String? = null
  // 使用RXAndroid，实时监听是否推流
  private var mDisposable: Disposable? = null

  companion object {
    private val TAG = TXLiveEngine2::class.java.simpleName

    /**
     * The private constructor plus Kotlin's default synchronized lazy give one shared engine,
     * created on first access.
     */
    @JvmStatic
    val instance: TXLiveEngine2 by lazy { TXLiveEngine2() }
  }

  override fun init(context: Context) {
    Logger.i(TAG, "init($context)")
    TXLiveBase.getInstance().setLicence(context, licenceURL, licenceKey)
    error = null
    // Starts with the torch off, matching the initial isFlashLighting value.
    mTXLivePusher.deviceManager.enableCameraTorch(false)
    mTXLivePusher.deviceManager.enableCameraAutoFocus(false)
    val param = V2TXLiveDef.V2TXLiveVideoEncoderParam(
        V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720)
    mTXLivePusher.setVideoQuality(param)
    // 渲染角度 0，镜像模式 AUTO
    mTXLivePusher.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0)
    mTXLivePusher.setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeAuto)
    mTXLivePusher.enableCustomVideoCapture(true)
    mTXLivePusher.getAudioEffectManager().enableVoiceEarMonitor(true)
    // 打开美颜通道
    mTXLivePusher.enableCustomVideoProcess(true, V2TXLiveDef.V2TXLivePixelFormat
        .V2TXLivePixelFormatTexture2D, V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture)
    // mTXBeauty receives the texture callbacks enabled by the custom video process call above.
    mTXLivePusher.setObserver(mTXBeauty)
  }

  override fun setRtmpURL(rtmpURL: String?) {
    Logger.i(TAG, "setRtmpURL($rtmpURL)")
    mRtmpURL = rtmpURL
  }

  /**
   * 开启摄像头预览
   */
  override fun setCameraPreview(txCloudVideoView: TXCloudVideoView?) {
    Logger.i(TAG, "setCameraPreview($txCloudVideoView)")
    mTXLivePusher.setRenderView(txCloudVideoView)
    // The true argument asks the SDK to open the front camera.
    mTXLivePusher.startCamera(true)
  }

  override fun stopCameraPreview(bool: Boolean) {
    Logger.i(TAG, "stopCameraPreview($bool)")
    mTXLivePusher.stopCamera()
  }

  /**
   * 切换摄像头
   */
  override fun switchCamera() {
    Logger.i(TAG, "switchCamera()")
    // Reads the current facing and requests the opposite one.
    mTXLivePusher.deviceManager.switchCamera(!mTXLivePusher.deviceManager.isFrontCamera)
    // The tracked torch state is cleared on every switch.
    isFlashLighting = false
  }

  override fun muteLocalAudio(isMute: Boolean) {
    Logger.i(TAG, "muteLocalAudio($isMute)")
    // Stored so startPusher knows whether to reopen the microphone after a successful push start.
    this.isMute = isMute
    if (isMute) {
      mTXLivePusher.stopMicrophone()
    } else {
      mTXLivePusher.startMicrophone()
    }
  }

  override fun turnOnFlashLight(isOpen: Boolean): Boolean {
    Logger.i(TAG, "turnOnFlashLight($isOpen)")
    var enable = mTXLivePusher.deviceManager.enableCameraTorch(isOpen)
    isFlashLighting = if (isOpen) enable else !enable
    return enable
  }

  override fun startPusher(): Int {
    Logger.i(TAG, "startPusher()")
    var result: Int
    Logger.i(TAG, "startPusher  mRtmpURL = $mRtmpURL")
    // A null URL is passed through as null; the SDK result code is returned to the caller
    // unchanged.
    result = mTXLivePusher.startPush(mRtmpURL?.trim()?.toString())
    when (result) {
    // 推流成功
      0 -> {
        Logger.i(TAG, "startRTMPPush: license 校验成功")

        if (!isMute) {
          mTXLivePusher.startMicrophone()
        }

        // A retry tick that succeeds ends its own loop here, yet isStreamPushing stays false until
        // event 1002 arrives.
        stopLooper()
      }
    // licence 失败
      -5 -> {
        Logger.i(TAG, "startRTMPPush: license 校验失败")
        error = "license 校验失败，错误码：$result"
        isStreamPushing = false
      }
    // 推流失败
      else -> {
        Logger.i(TAG, "startRTMPPush: 推流失败，错误码：$result")
        error = "推流失败，错误码：$result"
        isStreamPushing = false
      }
    }
    return result
  }

  /**
   * Reports the event-driven flag, not the SDK's own isPushing() value.
   */
  override val isPushing: Boolean
    get() {
      Logger.i(TAG, "isPushing()")
      return isStreamPushing
    }

  override fun pausePusher() {
    Logger.i(TAG, "pausePusher()")
    // Disposed first so a pending retry tick cannot restart the push while it is paused.
    stopLooper()
    mTXLivePusher.pauseAudio()
    mTXLivePusher.pauseVideo()
    isStreamPushing = false
  }

  override fun resumePusher() {
    Logger.i(TAG, "resumePusher()")
    // Does not touch isStreamPushing or the retry loop; only a later push event sets the flag
    // again.
    mTXLivePusher.resumeVideo()
    mTXLivePusher.resumeAudio()
  }

  override fun stopPusher() {
    Logger.i(TAG, "stopPusher()")
    stopLooper()
    mTXLivePusher.stopPush()
    isStreamPushing = false
  }

  override fun release() {
    Logger.i(TAG, "release()")
    stopLooper()
    mTXLivePusher.stopCamera()
    mTXLivePusher.stopScreenCapture()
    // stopPush is called only when the SDK reports 1 from isPushing().
    if (mTXLivePusher.isPushing() == 1) {
      mTXLivePusher.stopPush()
    }
    isStreamPushing = false
  }

  /**
   * 获取当前状态
   */
  override val status get() = mStatus

  override fun onPushEvent(event: Int, param: Bundle?) {
    Logger.i(TAG, "onPushEvent($event, $param)")
    // Events not listed here are ignored and leave the state unchanged.
    when (event) {
      -1307, 3001, 3005 -> {
        isStreamPushing = false
        startLooper()
      }
      1002 -> {
        isStreamPushing = true
        error = "开始推流"
        stopLooper()
      }
    }
  }

  private fun startLooper() {
    // Disposing any earlier subscription keeps at most one retry loop alive.
    stopLooper()
    // The first tick fires after 2 seconds and later ticks every 5; for example, event 3001 at t=0
    // gives attempts at t=2, 7, 12 and so on until one succeeds or 1002 arrives.
    Observable.interval(2, 5, TimeUnit.SECONDS)
        .take(Long.MAX_VALUE)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onComplete = {

        }, onError = {

        }, onNext = {
          Logger.i(TAG, "mTXLivePusher.isPushing = ${mTXLivePusher.isPushing()}" +
              "   isStreamPushing = $isStreamPushing")
          if (!isStreamPushing) {
            startPusher()
          }
        })
        .apply {
          mDisposable = this
        }
  }

  private fun stopLooper() {
    // The reference is kept after disposal; the isDisposed check makes repeated calls harmless.
    mDisposable?.let {
      if (!it.isDisposed) {
        it.dispose()
      }
    }
  }

  override fun onNetStatus(param: Bundle?) {
    Logger.i(TAG, "onNetStatus($param)")
    // The whole status text is rebuilt on each callback.
    val stringBuffer = StringBuffer()
    stringBuffer.append("状态:").append(error).append("\n")
    stringBuffer.append("推流状态:").append(isPushing).append("\n")
    stringBuffer.append("麦克风静音:").append(isMute).append("\n")
    stringBuffer.append("CPU使用率:").append(param?.getString("CPU_USAGE")).append("\n")
    // With a null bundle, width and height print 0, while the other numeric fields print null.
    stringBuffer.append("视频宽x高:")
        .append(param?.getInt("VIDEO_WIDTH") ?: 0).append(" x ")
        .append(param?.getInt("VIDEO_HEIGHT") ?: 0).append("\n")
    stringBuffer.append("网络数据接收速度:").append(param?.getInt("NET_SPEED")).append("\n")
    stringBuffer.append("视频帧率:").append(param?.getInt("VIDEO_FPS")).append("\t┃\t")
        .append("视频码率:").append(param?.getInt("VIDEO_BITRATE")).append("\t┃\t")
        .append("音频码率:").append(param?.getInt("AUDIO_BITRATE")).append("\n")
    stringBuffer.append("音频缓冲区:").append(param?.getInt("AUDIO_CACHE")).append("\t┃\t")
        .append("视频缓冲区：").append(param?.getInt("VIDEO_CACHE")).append("\n")
    stringBuffer.append("连接的服务器IP:").append(param?.getString("SERVER_IP"))
    mStatus = stringBuffer.toString()
  }

}
