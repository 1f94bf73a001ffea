/*
 * Backs the live studio's gift screens with network calls for package gifts, sending gifts,
 * graffiti gifts, red packets, recharge data and user lookups. Each call goes through a repository
 * on the io scheduler and is observed on the main thread. Results then go either into the LiveData
 * fields for observers or to callbacks passed by the caller. isEnoughMoney is the one local check,
 * with no request, and onCleared clears the subscriptions held in compositeDisposable.
 */
package com.lorvedor.module.livestudio.model

import android.content.Context
import android.util.Log
import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.PackageGift
import com.lorvedor.module.livestudio.bean.message.RechargeBean
import com.lorvedor.module.livestudio.bean.message.Retinfo
import com.lorvedor.module.livestudio.bean.message.SimpleUserInfo
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean
import com.lorvedor.module.livestudio.dialog.MoneyNotEnoughDialog
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.commen.util.FastToast
import com.brivatix.common.util.FastToast as CommonFastToast
import com.brivatix.common.util.GsonUtils
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.view.graffiti.GraffitiPosition
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.RechargeInfo
import com.talteren.network.repository.UserRepository
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class GiftModel : ViewModel() {

    val packageGiftList = MutableLiveData<ArrayList<PackageGift>>()
    val treasureChestList = MutableLiveData<ArrayList<TreasureChestBean>>()
    val composeResponse = MutableLiveData<String>()
    val userPackageGift = MutableLiveData<Boolean>()
    val rechargeInfoList = MutableLiveData<ArrayList<RechargeInfo>>()
    val mSimpleUserInfo = MutableLiveData<SimpleUserInfo>()
    /**
     * packageGift adds its subscription here, and onCleared clears it when the ViewModel goes
     * away.
     */
    private val compositeDisposable = CompositeDisposable()

    fun packageGift(form: Int, fid: String) {
        // A form of 2 requests type "1", and every other form value requests "0".
        val type = if (form == 2) {
            "1"
        } else {
            "0"
        }
        GiftRepository.packageGift(type, fid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse<PageBean<PackageGift>>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNext(t: BaseResponse<PageBean<PackageGift>>) {
                    t.data?.list?.let {
                        // An empty or missing list leaves the previous value in place, so
                        // observers are not notified with an empty list.
                        if (it.isNotEmpty()) {
                            packageGiftList.value = it
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

            })
    }

    /**
     * The server's own message is passed to isFail when the response is not a success. A transport
     * or parsing error instead passes a fixed text, so the caller sees one failure path either
     * way.
     */
    fun sendGift(goodsid: String, number: String, vid: String?, name: String?, pkId: String?,
                 isSuccess: (() -> Unit)? = null, isFail: ((String) -> Unit)? = null) {
        GiftRepository.sendGift(goodsid, number, vid, name, pkId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                    isFail?.invoke("礼物发送异常")
                }, onComplete = {

                }, onNext = {
                    if (it.isSuccess()) {
                        isSuccess?.invoke()
                    } else {
                        isFail?.invoke(it.message)
                    }
                })
    }

    /**
     * Works like sendGift but sends no vid or pkId.
     */
    fun sendGiftFromUserCenter(goodsid: String, number: String, name: String?, isSuccess: (() -> Unit)? = null,
                               isFail: ((String) -> Unit)? = null) {
        GiftRepository.sendGiftFromUserCenter(goodsid, number, name).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                    isFail?.invoke("礼物发送异常")
                }, onComplete = {

                }, onNext = {
                    if (it.isSuccess()) {
                        isSuccess?.invoke()
                    } else {
                        isFail?.invoke(it.message)
                    }
                })
    }

    /**
     * Multiplies the count by the unit cost and compares the total with the locally cached asset
     * balance; no request is made. For example, 3 × 100 = 300 is checked against ecoin when
     * costType is 1 and against barley for any other costType. A false result has already shown
     * the dialog or toast, so callers only need to stop.
     */
    fun isEnoughMoney(mContext: Context, number: Int, currentGift: DBResourcesGiftEntity): Boolean {
        val totalPrice = number * currentGift.cost
        if (currentGift.costType == 1) {
            if (totalPrice > AppLocalConfig.getAsset().ecoin) {
                MoneyNotEnoughDialog(mContext).show()
                return false
            }
        } else {//判断购买大麦够不够
            if (totalPrice > AppLocalConfig.getAsset().barley) {
                FastToast.show(mContext, R.string.msg_gift_buy_failed_barley_not_enough)
                return false
            }
        }
        return true
    }

    /**
     * The response is ignored, and only errors are logged, so the caller gets no signal of the
     * outcome.
     */
    fun buyMysteriousGift(goodsid: String, number: String, vid: String, name: String, pkId: String) {
        GiftRepository.buyMysteriousGift(goodsid, number, vid, name, pkId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Any> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: Any) {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

        })
    }
    /**
     * Builds the msg as "w-h:ids:x-y-id,...". For example, w=1080, h=1920, statusBarHeight=60 and
     * points (10,20,5), (30,-4,5), (40,50,7) yield "1080-1920:7-5:10-80-5,30-60-5,40-110-7". Gift
     * counts 5→2 and 7→1 are sent as gifts[0] and gifts[1].
     */
    fun sendGraffiti(w: Int, h: Int, statusBarHeight: Int, list: ArrayList<GraffitiPosition>,
                     isSuccess: (() -> Unit)? = null) {
        // Counts points per gift ID; its keys are kept in ascending order, which fixes the
        // gifts[i] indexes.
        val arrayA = SparseIntArray()
        val params = HashMap<String, String>()
        // msg 格式: 宽-高:礼物ID列表:x-y-礼物ID,...
        val builder = StringBuilder("$w-$h:")
        val length = builder.length
        list.forEach {
            // A missing key reads as 0, so the first point of a gift stores 1.
            var num = arrayA.get(it.giftId)
            arrayA.put(it.giftId, ++num)
            // A negative y is clamped to the status bar height; any other y is shifted down by it.
            builder.append(it.x).append("-").append(if (it.y < 0) statusBarHeight else (statusBarHeight + it.y)).append("-").append(it.giftId).append(",")
        }
        if (arrayA.size() > 0) {
            for (i in 0 until arrayA.size()) {
                params["gifts[$i].giftId"] = "" + arrayA.keyAt(i)
                params["gifts[$i].giftNum"] = "" + arrayA.valueAt(i)
                // Every ID is inserted at the same offset right after "w-h:". A later (larger) ID
                // therefore lands in front of earlier ones, which reverses the ascending key
                // order. The first ID's ":" ends up as the separator before the point list.
                if (i == 0)
                    builder.insert(length, "${arrayA.keyAt(i)}:")
                else builder.insert(length, "${arrayA.keyAt(i)}-")
            }
        }
        // Drops the trailing comma. With an empty list it drops the colon instead, giving just
        // "w-h".
        var str = builder.substring(0, builder.length - 1)
        Log.e("sssss", str)
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["msg"] = str
        params["vid"] = AnchorInfoUtils.getVid() ?: ""
        params["name"] = AnchorInfoUtils.getAnchorName() ?: ""
        // pkId is sent only when positive; otherwise the key is left out entirely.
        if (AnchorInfoUtils.getPkId() > 0) params["pkId"] = "${AnchorInfoUtils.getPkId()}"
        val applicationContext = EVBaseNetworkClient.applicationContext
        // A failure response shows its server message as a toast, and any other error shows a
        // fixed toast. Only success reaches isSuccess.
        GiftRepository.sendGraffiti(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<Any, Any>(applicationContext) {
            override fun onOtherError(e: Throwable) {
                e.printStackTrace()
                CommonFastToast.show(EVBaseNetworkClient.applicationContext, "涂鸦礼物发送失败，请稍后重试。")
            }

            override fun onFail(e: FailResponse<Any>?) {
                CommonFastToast.show(EVBaseNetworkClient.applicationContext, e?.message)
            }

            override fun onSuccess(t: Any) {
                isSuccess?.invoke()
            }

        })
    }


    /**
     * The recharge options are fetched but not stored or returned, and only errors are logged.
     */
    fun getRechargeOption(platform: Int) {
        GiftRepository.getRechargeOption(platform).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse<RechargeBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: BaseResponse<RechargeBean>) {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    /**
     * type is not sent with the request; it only selects the extra handling after the response.
     * The callbacks run first, then the type-specific LiveData, then userPackageGift.
     */
    fun usePackageGift(type: Int, toolId: String, num: String, isSuccess: (() -> Unit)? = null,
                       isFail: ((String) -> Unit)? = null) {
        // Vid, anchor name and fid fall back to "" when absent. pkId is sent as its number even
        // when it is 0 or negative.
        GiftRepository.usePackageGift(toolId, "1", AnchorInfoUtils.getVid()
                ?: "", num, AnchorInfoUtils.getAnchorName()
                ?: "", AnchorInfoUtils.getPkId().toString(), AnchorInfoUtils.getFid() ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse<Any>> {
                  override fun onNext(t: BaseResponse<Any>) {
                      if (t.isSuccess()) {
                          isSuccess?.invoke()
                      } else {
                          isFail?.invoke(t.message)
                      }
                      // Types other than 7 and 14 only trigger the callbacks and userPackageGift.
                      when (type) {
                          7 -> {
                              if (t.code == "ok") {
                                  // Publishes "ok" on success, or the server message otherwise, so
                                  // observers compare against the literal "ok".
                                  composeResponse.value = "ok"
                              } else {
                                  composeResponse.value = t.message
                              }
                          }

                          14 -> {
                              // data has no typed shape here, so it is serialized back to JSON and
                              // parsed as Retinfo to reach the reward list. treasureChestList can
                              // receive null when parsing fails or reward is absent.
                              val retinfo = GsonUtils.fromJson(GsonUtils.toJson(t.data), Retinfo::class.java)
                              treasureChestList.value = retinfo?.reward

                          }
                      }

                      // True exactly when the code is "ok", and this is set after every response,
                      // including failures.
                      userPackageGift.value = t.code == "ok"
                  }

                  override fun onComplete() {
                  }

                  override fun onSubscribe(d: Disposable) {

                  }


                  override fun onError(e: Throwable) {
                      e.printStackTrace()
                  }

              })
    }

    /**
     * This overload hands the whole response to the caller instead of splitting success and
     * failure.
     */
    fun usePackageGift(toolId: String, nickname: String, callback: ((BaseResponse<Any>) -> Unit)? = null) {
        GiftRepository.usePackageGift(toolId, "1", nickname).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse<Any>> {
                override fun onNext(t: BaseResponse<Any>) {
                    callback?.invoke(t)
                    userPackageGift.value = t.code == "ok"
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * There is no failure callback, so a failed response only shows up as false in
     * userPackageGift.
     */
    fun usePackageGiftRunway(toolId: String, content: String, isSuccess: (() -> Unit)? = null) {
        GiftRepository.usePackageGiftRunway(toolId, "1", content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<Any>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseResponse<Any>) {
                    if (t.isSuccess()) {
                        isSuccess?.invoke()
                    }
                    userPackageGift.value = t.code == "ok"
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * Publishes whatever list arrives, including an empty one, unlike packageGift.
     */
    fun getRechargeAwardInfo() {
        UserRepository.getRechargeAwardInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<ArrayList<RechargeInfo>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: ArrayList<RechargeInfo>) {
                rechargeInfoList.value = t
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Only a failure response reaches the caller; errors and success are silently dropped.
     */
    fun sendRedPack(
        cost: String,
        duration: String,
        number: String,
        title: String,
        type: String,
        vid: String, failCallback: ((code: String, msg: String) -> Unit)? = null
    ) {
        val applicationContext = EVBaseNetworkClient.applicationContext
        GiftRepository.sendRedPack(cost, duration, number, title, type, vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<Any, Any>(applicationContext) {
            override fun onOtherError(e: Throwable) {

            }

            override fun onFail(e: FailResponse<Any>?) {
                // A null code or message is passed on as "", so the callback always receives two
                // non-null strings.
                if (e != null) failCallback?.invoke(e?.code ?: "", e?.message ?: "")
            }

            override fun onSuccess(t: Any) {

            }

        })
    }

    /**
     * This is a plain lookup by name whose result is published to mSimpleUserInfo.
     */
    fun getSimpleUserInfo(name: String) {
        GiftRepository.simpleUserInfo(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<SimpleUserInfo> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: SimpleUserInfo) {
                // postValue schedules the update on the main thread, so the value is applied after
                // this callback returns, not immediately.
                mSimpleUserInfo.postValue(t)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

        })
    }

    override fun onCleared() {
        // Disposes the tracked subscriptions before the ViewModel is torn down, so late
        // packageGift responses do not write to packageGiftList.
        compositeDisposable.clear()
        super.onCleared()
    }
}
