/*
 * All three requests start at once and their answers may arrive in any order; nothing here waits
 * for one before another. A null body or result skips the matching callback. Only the option-list
 * request handles failure here, calling onFinish on success and on failure alike. The info and
 * balance requests define no failure handling in this class.
 */
package com.valvivio.video.fragment.youshou.mine

import android.content.Context
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.valvivio.video.bean.PersonalListEntityArray
import com.valvivio.video.bean.pay.MyAssetEntity
import com.valvivio.video.bean.userinfo.UserFullEntity
import com.valvivio.video.db.Preferences
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.net.MyRequestCallBack

/**
 * The "mine" tab's requests: the user's full info, the option list with the unread count, and the
 * coin balance. Each answer goes to its callback; onFinish runs when the option list is done.
 */
class HomeMineFragmentHttpRequestManager(
    private val context: Context,
    private val onUserInfo: (UserFullEntity) -> Unit,
    private val onPersonalList: (PersonalListEntityArray) -> Unit,
    private val onFinish: () -> Unit,
    private val onUnread: (Int) -> Unit,
    private val onAsset: (MyAssetEntity) -> Unit
) {

    fun sendHttpRequest() {
        // The user number is read from Preferences at call time, so the request is for whoever is
        // stored there at that moment.
        ApiHelper.userinfoFull(context, Preferences.getInstance().userNumber, object : LotusCallback<UserFullEntity>() {
            override fun onSuccess(response: Response<UserFullEntity>?) {
                response?.body()?.let(onUserInfo)
            }
        })
        ApiHelper.getInstance(context).getPersonalListData(object : MyRequestCallBack<PersonalListEntityArray>() {
            override fun onSuccess(result: PersonalListEntityArray?) {
                result?.let {
                    onPersonalList(it)
                    // onUnread gets the unread field of the same result, right after
                    // onPersonalList has run.
                    onUnread(it.unread)
                }
                // This runs even when result is null, so a caller waiting on onFinish is also
                // released by an empty success.
                onFinish()
            }

            override fun onFailure(result: String?) {
                onFinish()
            }
        })
        ApiHelper.assets(context, object : LotusCallback<MyAssetEntity>() {
            override fun onSuccess(response: Response<MyAssetEntity>?) {
                response?.body()?.let(onAsset)
            }
        })
    }
}
