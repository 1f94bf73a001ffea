/*
 * Fetches app configuration and the resource catalog from IAppService on the gw host.
 * getAppResourcesInfo asks for the listed categories and, for each response, stores the gift menu,
 * gifts, user images, UI and theme in local database repositories in that order, then starts
 * automatic downloading. These side effects happen only once a caller subscribes, on whatever
 * thread emits the response.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.bean.AppResourcesEntity
import com.brivatix.resources.room.repository.DBResourcesAppThemeRepository
import com.brivatix.resources.room.repository.DBResourcesGiftMenuRepository
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.room.repository.DBResourcesUiRepository
import com.brivatix.resources.room.repository.DBResourcesUserImageRepository
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.NewBaseInfoEntity
import com.talteren.network.services.IAppService

import io.reactivex.Observable

object AppRepository : BaseRepository() {

    private val mILotusService: IAppService
        get() = EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.applicationContext)).create(IAppService::class.java)

    @JvmStatic
    fun refreshAppConfigInfo(): Observable<AppConfigEntity> {
        return mILotusService.getAppConfigInfo()
    }

    fun refreshAppConfigInfoHibi(): Observable<NewBaseInfoEntity> {
        val paramsMap = HashMap<String, Any>()
        // Sends an empty parameter map.
        return mILotusService.refreshAppConfigInfoHibi(paramsMap)
    }

    @JvmStatic
    fun getAppResourcesInfo(): Observable<AppResourcesEntity> {
        val paramsMap = HashMap<String, Any>()
        // Of the requested categories, only gift menu, gifts, user images, UI and theme are
        // written by the chain below.
        paramsMap["option"] = "GIFT,CANVAS,IMAGE,LEVEL_ANI,UI,DESKTOP_ICON,ST_FILTERS,THEME"
        // doOnNext steps run in order for each response, so startAutoDownload runs only after all
        // four database updates. An exception thrown in any step becomes an onError for the
        // subscriber.
        return mILotusService.getAppResourcesInfo(paramsMap)
            .doOnNext { entity ->
                DBResourcesGiftMenuRepository.updateResourcesGiftMenuList(entity.giftMenu)
                DBResourcesGiftRepository.updateResourcesGiftList(entity.gifts)
            }
            .doOnNext { entity -> DBResourcesUserImageRepository.updateResourcesUserImageList(entity.userImages) }
            .doOnNext { entity -> DBResourcesUiRepository.updateDBResourcesUiEntityList(entity.ui) }
            .doOnNext { entity -> DBResourcesAppThemeRepository.updateDBResourcesAppThemeEntityList(entity.appTheme) }
            .doOnNext { entity -> ResourcesUtils.startAutoDownload() }
    }
}
