/*
 * Base fragment for a live studio screen that gives subclasses three view models scoped to this
 * fragment, a mutable LiveStudioParams object and a hook called for each studioEntity update. In
 * onCreate it calls the subclass's observeRegister and then attaches a forever observer that
 * forwards each studioEntity to onStudioEntity. In onDestroy it calls observeUnregister and
 * removes that observer before super.onDestroy. An observeForever registration is not tied to the
 * lifecycle, so this removal is what stops the model's LiveData from keeping a reference to the
 * fragment.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorvedor.evlivemodule.net.model.MicModel
import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.interfaces.ILiveStudioParams
import com.lorvedor.module.livestudio.interfaces.IWatcher
import com.lorvedor.module.livestudio.model.StudioDanmakuModel
import com.brivatix.live.EVLiveClient
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.model.LiveStudioModel

abstract class BaseStudioFragment : Fragment(), ILiveStudioParams, IWatcher {

    /**
     * ViewModelProvider(this) scopes the model to this fragment, and lazy delays creating it until
     * a member first reads it.
     */
    protected val mLiveStudioModel: LiveStudioModel by lazy {
        ViewModelProvider(this)[LiveStudioModel::class.java]
    }

    protected val mMicModel: MicModel by lazy {
        ViewModelProvider(this)[MicModel::class.java]
    }
    protected val mStudioDanmakuModel: StudioDanmakuModel by lazy {
        ViewModelProvider(this)[StudioDanmakuModel::class.java]
    }

    /**
     * One instance is kept so the object passed to observeForever is the same one removeObserver
     * gets later.
     */
    private val mStudioEntityChangedObserver: StudioEntityChangedObserver = StudioEntityChangedObserver()

    protected val applicationContext: Context = EVLiveClient.applicationContext

    /**
     * Subclasses change fields on this object (the watcher sets isLiving), and onLiveStudioParams
     * returns this same object, not a copy.
     */
    internal var mLiveStudioParams = LiveStudioParams()

    /**
     * observeRegister runs before the studioEntity observer is attached, so subclass subscriptions
     * exist before the first onStudioEntity call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册订阅
        observeRegister()

        // 工作室数据刷新
        mLiveStudioModel.studioEntity.observeForever(mStudioEntityChangedObserver)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Teardown runs the reverse of onCreate: subclass subscriptions first, then the forever
     * observer, then the framework.
     */
    override fun onDestroy() {
        // 反注册订阅
        observeUnregister()
        // 取消工作室更新
        mLiveStudioModel.studioEntity.removeObserver(mStudioEntityChangedObserver)
        super.onDestroy()

    }

    open fun onStudioEntity(studioEntity: StudioEntity) {
    }

    abstract fun observeRegister()

    abstract fun observeUnregister()

    /**
     * Passes straight to the model, and the fragment keeps nothing from the call.
     */
    fun refreshLiveStudioInfo(isLiving: Boolean, vid: String) {
        mLiveStudioModel.refreshLiveStudioInfo(isLiving, vid)
    }

    /* ===================================================================================
        工作室Params
      =================================================================================== */

    override fun onLiveStudioParams(): LiveStudioParams = mLiveStudioParams


    /* ===================================================================================
        内部类Observer
      =================================================================================== */

    inner class StudioEntityChangedObserver : Observer<StudioEntity> {
        /**
         * LiveData calls observers on the main thread, so onStudioEntity overrides can touch
         * views.
         */
        override fun onChanged(studioEntity: StudioEntity) {
            onStudioEntity(studioEntity)
        }

    }
}
