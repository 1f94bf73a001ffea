/*
 * Runs the screen a streamer uses before going live, where they choose a title, topic, visibility,
 * cover, beauty and one-to-one options. In onViewCreated it attaches three forever-observers to a
 * PrepareModel and then fires prepareLive and topicList. The results fill the title suggestions,
 * topic label and permission ids, while a LotusError disables the start button and shows a
 * blocking dialog. Choices are stored in PrepareUtils fields and read back by startLive, which
 * asks PusherManager to open the broadcast and hands the returned vid and push parameters to the
 * host activity through IStreamer. Sub-screens report back through onActivityResult, keyed by the
 * request codes in the companion object.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.evlivemodule.util.StreamerCache
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.prepare.TopicAdapter
import com.lorvedor.module.livestudio.bean.message.LotusError
import com.lorvedor.module.livestudio.bean.message.TopicTitle
import com.lorvedor.module.livestudio.databinding.FragmentLivePrepareBinding
import com.lorvedor.module.livestudio.dialog.BeautyDialog
import com.lorvedor.module.livestudio.dialog.OnBeautyDialogActionListener
import com.lorvedor.module.livestudio.dialog.SoloChangePriceDialog
import com.lorvedor.module.livestudio.interfaces.IStreamer
import com.lorvedor.module.livestudio.model.CoverWallVModel
import com.lorvedor.module.livestudio.model.PrepareModel
import com.lorvedor.module.livestudio.util.PrepareUtils
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.util.SPUtils
import com.brivatix.common.util.Logger
import com.brivatix.live.EVLiveClient
import com.brivatix.live.beauty.BeautyManager
import com.brivatix.live.beauty.util.ByteDanceBeautyConfig
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.ui.view.Loading
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.utils.CoverWallManager
import com.talteren.bridge.view.ShareType
import com.talteren.network.AppConfig
import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.repository.LiveStudioRepository
import com.github.mzule.activityrouter.router.Routers
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

/**
 *@Description 直播开播前准备页
 */
class LivePrepareFragment : Fragment() {

    /**
     * Assigned in onCreateView; the listeners and observers that read it are only attached later,
     * in onViewCreated.
     */
    lateinit var mViewBinding: FragmentLivePrepareBinding
    /**
     * The host activity, cast in onCreate; it is null when the activity does not implement
     * IStreamer, and then a successful start reaches no push layer.
     */
    private var mIStreamer: IStreamer? = null
    private var mLoading: Loading? = null
    /**
     * Built when the fragment is constructed, with the fragment itself passed in; it handles both
     * camera switching and the start-live request.
     */
    private val mPusherManager: PusherManager = PusherManager(
        EVBaseNetworkClient.getApplicationContext(),
        this
    )

    private var shareType: ShareType? = null
    private val applicationContext = EVLiveClient.applicationContext

    // 当前开播权限
    private var mLivePermission: LivePermission = LivePermission.PUBLIC
    private val mTitles = arrayListOf<String>()
    /**
     * Holds the full topic objects from TopicTitleObserver, in the same order as topicList;
     * onActivityResult uses the index returned by the topic picker to read from it.
     */
    var topicTitleList: ArrayList<TopicTitle>? = null

    /**
     * Set in onResume only when CoverWallManager reports a selected cover; when it is non-null at
     * a successful start, its id is bound to the new vid.
     */
    private var mCoverWall: CoverWall? = null
    /**
     * Fragment-scoped ViewModel, created on first access; it is only touched after a start
     * succeeds.
     */
    private val mCoverWallViewModel: CoverWallVModel by lazy {
        ViewModelProvider(this).get(
            CoverWallVModel::class.java
        )
    }

    /**
     * Fragment-scoped ViewModel, created the first time onViewCreated attaches observers to it.
     */
    private val prepareModel: PrepareModel by lazy {
        ViewModelProvider(this).get(
            PrepareModel::class.java
        )
    }

    /**
     * Each observer is a single lazy instance, so the exact object passed to observeForever can be
     * passed again to removeObserver in onDestroy.
     */
    private val prepareLiveObserver: PrepareLiveObserver by lazy {
        PrepareLiveObserver()
    }

    private val topicTitleObserver: TopicTitleObserver by lazy {
        TopicTitleObserver()
    }

    private val lotusErrorObserver: LotusErrorObserver by lazy {
        LotusErrorObserver()
    }

    private val topicAdapter: TopicAdapter by lazy {
        TopicAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A safe cast, so a host that is not an IStreamer leaves mIStreamer null instead of
        // throwing.
        mIStreamer = activity as? IStreamer
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = FragmentLivePrepareBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 美颜
        mViewBinding.livePreBeauty.apply {
            // The beauty button is shown only when BeautyManager reports an engine type; in that
            // case beauty is enabled and its resources are preloaded now, so the dialog already
            // has them when opened.
            when {
                BeautyManager.getInstance().beautyEngine?.getBeautyEngineType() == null -> visibility =
                    View.GONE
                else -> {
                    ByteDanceBeautyConfig.setBeautyEnable(true)
                    BeautyManager.getInstance().prepareBeautyResource(applicationContext) { }
                    visibility = View.VISIBLE
                }
            }
            setOnClickListener {
                showBeautyDialog()
            }
        }

        // Reset to PUBLIC on every view creation, because PrepareUtils is read statically and
        // would otherwise keep an earlier session's choice, while the limit icon starts in its
        // public state.
        PrepareUtils.livePermission = LivePermission.PUBLIC
        // observeForever ignores the lifecycle, so callbacks keep arriving while the fragment is
        // stopped; all three are removed again in onDestroy.
        prepareModel.prepareLiveData.observeForever(prepareLiveObserver)
        prepareModel.topicTitleData.observeForever(topicTitleObserver)
        prepareModel.prepareLiveLotusError.observeForever(lotusErrorObserver)
        // Both requests report back only through the observers attached just above.
        prepareModel.prepareLive()
        prepareModel.topicList()

        mLoading = Loading(requireContext())
        mViewBinding.apply {
            switchCamera.setOnClickListener {
                mPusherManager.switchCamera()
            }
            liveReadyClose.setOnClickListener {
                (activity as? Activity)?.finish()
            }
            // The limit picker receives the current permission type and the ids gathered by
            // PrepareLiveObserver; its answer returns under VIDEO_PERMISSION.
            liveLimit.setOnClickListener {
                val intent = Routers.resolve(
                    requireContext(),
                    "oupai://user/VideoLimitSetListActivity"
                )
                intent.putExtra("extra_video_limit_type", PrepareUtils.livePermission.type)
                intent.putIntegerArrayListExtra("extra_video_limit_types_id", permissionList)
                startActivityForResult(intent, VIDEO_PERMISSION)
            }
            // The topic picker receives the title strings; it returns the chosen index under
            // TOPIC_LIST.
            livePrepareTopic.setOnClickListener {
                val intent = Routers.resolve(
                    requireContext(),
                    "oupai://user/LiveTopicSetActivity"
                )
                intent.putStringArrayListExtra("extra_key_classify_titles_list", topicList)
                startActivityForResult(intent, TOPIC_LIST)
            }
            liveCover.setOnClickListener {
                val intent = Routers.resolve(
                    requireContext(),
                    "oupai://user/CoverWallDialogActivity"
                )
                startActivityForResult(intent, IMAGE_CODE)
            }

            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = topicAdapter
            // Picking a suggestion sets both the stored title that startLive sends and the visible
            // text, then collapses the list.
            topicAdapter.setOnItemClickListener { _, _, position ->
                PrepareUtils.title = topicAdapter.data[position]
                liveTitle.text = topicAdapter.data[position]
                recyclerView.visibility = View.GONE
            }
            // Tapping the title toggles the suggestion list between visible and gone.
            liveTitle.setOnClickListener {
                if (recyclerView.visibility != View.VISIBLE) {
                    recyclerView.visibility = View.VISIBLE
                } else {
                    recyclerView.visibility = View.GONE
                }
            }

            liveTips.apply {
                // INVISIBLE rather than GONE keeps the layout space when no broadcast description
                // is configured.
                visibility = if (TextUtils.isEmpty(AppConfig.liveBroadcastDesc)) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                // The saved state is restored from preferences, and every change is saved back;
                // startLive passes the checked value to PusherManager.
                isChecked =
                    SPUtils.getBoolean("key_anchor_live_broadcast", false) == true
                setOnCheckedChangeListener { _, isChecked ->
                    SPUtils.saveBoolean("key_anchor_live_broadcast", isChecked)
                }
            }

            soloLive.apply {
                // The one-to-one option is shown only when the app config supports it; its saved
                // preference is restored and mirrored into PrepareUtils.isSoloPreselected, which
                // is forced to false when the option is unsupported.
                if (AppConfig.isSupportOneToOne()) {
                    groupLiveSoloConfig.visibility = View.VISIBLE
                    isChecked =
                        SPUtils.getBoolean("key_auto_live_solo_prepare", false)
                            ?: false
                    PrepareUtils.isSoloPreselected = isChecked
                    setOnCheckedChangeListener { _, isChecked ->
                        SPUtils.saveBoolean(
                            "key_auto_live_solo_prepare",
                            isChecked
                        )
                        PrepareUtils.isSoloPreselected = isChecked
                    }
                } else {
                    groupLiveSoloConfig.visibility = View.GONE
                    PrepareUtils.isSoloPreselected = false
                }
            }
            changePrice.setOnClickListener {
                // The current price is read back from its label by deleting every non-digit, for
                // example "30/min" becomes "30" and then 30, and that number seeds the dialog.
                val pattern = Pattern.compile("[^0-9]")
                val matcher = pattern.matcher(soloPrice.text.toString())

                SoloChangePriceDialog(
                    requireContext(), matcher.replaceAll("").trim().toInt()
                ) {
                    soloPrice.text =
                        getString(R.string.solo_price_every_minute, it)
                    // The confirmed price updates the label and PrepareUtils.soloPrice.
                    PrepareUtils.soloPrice = it
                }.show()
            }

            liveStart.setOnClickListener {
                // Each of startLive's three callbacks dismisses this loading view again.
                mLoading?.show("开播准备...")
                startLive()
            }
            // Cached streamer params mean an earlier broadcast ended abnormally; "续播" resumes it
            // through proceedLive, while cancel only dismisses the dialog and leaves the cache as
            // it is.
            if (StreamerCache.getStreamerParams() != null) {
                CustomCenterDialog.Builder(childFragmentManager)
                    .setTitle("检测到您上次直播异常退出，是否续播？")
                    .setLeftButton("取消") {
                        it.dismiss()
                    }
                    .setRightButton("续播") {
                        it.dismiss()
                        proceedLive()
                    }
                    .create()
                    .show()
            }
        }

        // Both "test" observers only write a log line, one through LiveDataBusX and one through
        // LiveEventBus, and both are bound to this fragment's lifecycle.
        val x = LiveDataBusX.getInstance().with("test", Any::class.java)
        x.observe(this, object : Observer<Any> {
            override fun onChanged(t: Any?) {
                Log.i("Chosen", "数据倒灌。。。。")
            }
        })

        LiveEventBus.get("test", Any::class.java).observe(this) {
            Log.i("Chosen", "数据倒灌了嘛。。。")
        }

    }

    override fun onResume() {
        super.onResume()
        // The cover preview is resolved again on each resume: first the selected cover, then the
        // default cover URL, then the bundled placeholder image.
        val coverWall = CoverWallManager.getSelectCover()
        var cover: String? = null
        if (coverWall != null) {
            // mCoverWall is only ever replaced here, never cleared, so an earlier selection
            // remains when no cover is selected later.
            mCoverWall = coverWall
            cover = coverWall.cover
        }
        if (cover == null) {
            cover = CoverWallManager.getDefaultCoverWall()
        }
        mViewBinding.liveCover.loadImage(cover ?: R.mipmap.default_user_center_cover)
    }

    override fun onDestroy() {
        super.onDestroy()
        // These forever-observers are only removed here, so until onDestroy the ViewModel keeps
        // calling into this fragment.
        prepareModel.prepareLiveData.removeObserver(prepareLiveObserver)
        prepareModel.topicTitleData.removeObserver(topicTitleObserver)
        prepareModel.prepareLiveLotusError.removeObserver(lotusErrorObserver)
    }

    /**
     * The whole prepare UI is hidden while the beauty dialog is showing, leaving the preview
     * uncovered, and shown again when the dialog hides.
     */
    private fun showBeautyDialog() {
        BeautyDialog.Builder(childFragmentManager)
            .setBeautyDialogActionListener(object : OnBeautyDialogActionListener {
                override fun onBeautyDialogShow() {
                    mViewBinding.root.visibility = View.GONE
                }

                override fun onBeautyDialogHidden() {
                    mViewBinding.root.visibility = View.VISIBLE
                }
            })
            .create()
            .show()
    }


    // 直播
    private fun startLive() {
        // All settings are read from PrepareUtils rather than from views, so they must already
        // have been written there by the listeners and observers above.
        val title = PrepareUtils.title
        val livePermission = PrepareUtils.livePermission
        val price = PrepareUtils.price
        // The price is sent as a string. Three callbacks follow: the first receives the push
        // parameters, the second a failure and the third a thrown error.
        mPusherManager.startLive(
            title,
            livePermission,
            price.toString(),
            null,
            null,
            mViewBinding.liveTips.isChecked,
            false,
            { vid, sdkId, sdkSign, ossUrl ->
                mLoading?.dismiss()

                // 开播（必要参数如果为空则表示开播失败）
                if (vid.isNullOrEmpty() || sdkId.isNullOrEmpty()) return@startLive
                // If any of vid, sdkId, sdkSign or ossUrl is null or empty, the start stops
                // silently here, after the loading view has been dismissed.
                if (sdkSign.isNullOrEmpty()) return@startLive
                if (ossUrl.isNullOrEmpty()) return@startLive

                // The selected cover is attached to the new vid; its callback result is ignored.
                mCoverWall?.let {
                    // 修改封面
                    mCoverWallViewModel.setLiveCoverWall(it.id, vid) { }
                }

                val pushInfo = StreamerParams(
                    vid,
                    sdkId,
                    sdkSign,
                    ossUrl
                )

                // The host is told about the live session first and only then given the push
                // parameters.
                mIStreamer?.onStartLive(vid)
                mIStreamer?.onStartPush(pushInfo)
                Logger.d("Chosen", "开播")
            },
            {
                // The failure path only dismisses the loading view and logs, so the user stays on
                // this screen.
                mLoading?.dismiss()
                Logger.d("Chosen", "开播失败${it}")
            },
            {
                // The error path also just dismisses and logs.
                it.printStackTrace()
                mLoading?.dismiss()
                Logger.d("Chosen", "开播异常:${it.message}")
            }
        )
    }

    private fun proceedLive() {
        // Looks up the studio for LoginCache.name on an IO thread and handles the result on the
        // main thread.
        LiveStudioRepository.getUserLiveStudioInfo(LoginCache.name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<EmptyStudioEntity, Any>(applicationContext) {
                override fun onSuccess(t: EmptyStudioEntity) {
                    val egParams = StreamerCache.getStreamerParams()
                    if (egParams == null) {
                        startLive()
                    } else {
                        // The cached stream is reattached only when the server says the user is
                        // live and the vid matches. For example, with a cached vid "a" and a
                        // server reporting live on "b", a fresh startLive runs instead.
                        if (!t.living || t.vid != egParams.vid) {
                            startLive()
                        } else {
                            mIStreamer?.onStartLive(egParams.vid)
                            mIStreamer?.onStartPush(egParams)
                        }
                    }
                }

                // If the lookup fails, the code falls back to a fresh start rather than
                // reattaching.
                override fun onFail(e: FailResponse<Any>?) {
                    startLive() // 获取直播间信息失败, 直接开播
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                    startLive() // 获取直播间信息失败, 直接开播
                }
            })
    }

    /**
     * Appended to on every PrepareLiveObserver emission, then passed to the limit picker as an
     * integer list.
     */
    val permissionList = ArrayList<Int>()
    /**
     * Filled by TopicTitleObserver and used both as the picker's input and as the bounds check for
     * the returned index.
     */
    val topicList = ArrayList<String>()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("ssss", "requestCode $requestCode")
        // Cancelled or failed sub-screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                VIDEO_PERMISSION -> {
                    // Type 0 selects public, 2 selects private and 7 selects paid; any other value
                    // leaves the current state unchanged.
                    val index = data?.getIntExtra("extra_video_limit_type", 0) ?: 0
                    when (index) {
                        0 -> {
                            mViewBinding.liveLimit.setImageResource(R.drawable.ic_public_prepare)
                            PrepareUtils.livePermission = LivePermission.PUBLIC
                            mViewBinding.soloPrice.visibility = View.VISIBLE
                            mViewBinding.changePrice.visibility = View.VISIBLE
                            mViewBinding.soloLive.visibility = View.VISIBLE
                        }
                        2 -> {
                            mViewBinding.liveLimit.setImageResource(R.drawable.ic_private_prepare)
                            PrepareUtils.livePermission = LivePermission.PRIVATE
                            mViewBinding.soloPrice.visibility = View.VISIBLE
                            mViewBinding.changePrice.visibility = View.VISIBLE
                            mViewBinding.soloLive.visibility = View.VISIBLE
                        }
                        7 -> {
                            try {
                                // A missing price becomes "0", and a non-numeric one such as "12a"
                                // throws and is caught, so the price becomes 0.
                                val price = data?.getStringExtra("extra_key_pay_money") ?: "0"
                                PrepareUtils.price = price.toInt()
                            } catch (e: Exception) {
                                PrepareUtils.price = 0
                            }
                            mViewBinding.liveLimit.setImageResource(R.drawable.ic_pay_prepare)
                            PrepareUtils.livePermission = LivePermission.PAID
                            // One-to-one controls are hidden for paid streams. Unchecking soloLive
                            // fires its listener, which saves false and clears
                            // PrepareUtils.isSoloPreselected.
                            mViewBinding.soloPrice.visibility = View.INVISIBLE
                            mViewBinding.changePrice.visibility = View.INVISIBLE
                            mViewBinding.soloLive.visibility = View.INVISIBLE
                            mViewBinding.soloLive.isChecked = false
                        }
                    }
                }
                TOPIC_LIST -> {
                    val select = data?.getIntExtra("extra_key_selected_topic_index", 0) ?: 0
                    // The index is checked against topicList but read from topicTitleList; both
                    // are filled from the same emission.
                    if (select >= 0 && select < topicList.size) {
                        val title = topicTitleList?.get(select)?.title.toString()
                        mViewBinding.livePrepareTopic.text = title
                    }
                }
                IMAGE_CODE -> {
                    // Only the preview is updated here, with Glide; the URL falls back to empty
                    // when no extra is present.
                    val url = data?.getStringExtra("url") ?: ""
                    Glide.with(requireContext()).load(url)
                        .into(mViewBinding.liveCover)
                }
                BIND_PHONE -> {
                    // After the phone is bound, the prepare request runs again so the success or
                    // error observers respond anew.
                    prepareModel.prepareLive()
                }
            }
        }
    }

    /**
     * Each emission enables the start button and shows at most four suggestions; six titles show
     * only the first four. The first title becomes the default PrepareUtils.title.
     */
    inner class PrepareLiveObserver : Observer<PrepareLiveEntity> {
        override fun onChanged(t: PrepareLiveEntity) {
            mViewBinding.liveStart.isEnabled = true
            t.showPermissions?.forEach {
                permissionList.add(it.toInt())
            }
            if (!t.titles.isNullOrEmpty()) {
                if ((t.titles?.size ?: 0) > 4) {
                    // subList(0, 4) is a view over the first four entries of t.titles.
                    topicAdapter.setList(t.titles?.subList(0, 4))
                } else {
                    topicAdapter.setList(t.titles)
                }
            } else {
                topicAdapter.setList(t.titles)
            }
            if (!t.titles.isNullOrEmpty()) {
                PrepareUtils.title = t.titles?.get(0) ?: ""
            }
            Log.e("ssss", "vid = " + t.vid)
        }
    }

    /**
     * Every title is appended to topicList, with null titles added as empty strings, and the first
     * one becomes the visible topic label.
     */
    inner class TopicTitleObserver : Observer<ArrayList<TopicTitle>> {
        override fun onChanged(t: ArrayList<TopicTitle>) {
            for (item in t) {
                topicList.add(item.title ?: "")
            }
            topicTitleList = t
            if (t.isNotEmpty()) mViewBinding.livePrepareTopic.text = t[0].title.toString()
        }
    }

    /**
     * Any lotus error disables the start button. Cancel closes the activity, while confirm
     * branches on the error code and closes the activity for every code except 19213 and 19301.
     */
    inner class LotusErrorObserver : Observer<LotusError> {
        override fun onChanged(t: LotusError) {
            mViewBinding.liveStart.isEnabled = false
            CustomCenterDialog.Builder(childFragmentManager)
                .setTitle(t.message)
                .setLeftButton("取消") {
                    it.dismiss()
                    requireActivity().finish()
                }
                .setRightButton("确定") {
                    it.dismiss()
                    when (t.code) {
                        19213 -> {
                            // 不是主播认证
                            Log.e("ssss", AppConfig.userCertUrl ?: " 1111")
                            // Shows the certification page at full height.
                            WebViewBottomDialog.Builder(childFragmentManager)
                                .setUrl(AppConfig.userCertUrl ?: "")
                                .setHeightPercent(1f)
                                .create()
                                .show()
                        }
                        19301 -> {
                            // 未绑定手机号
                            val intent = Routers.resolve(
                                requireContext(),
                                "oupai://user/BindPhoneActivity"
                            )
                            // The phone-binding result comes back as BIND_PHONE, which reruns
                            // prepareLive.
                            startActivityForResult(intent, BIND_PHONE)
                        }
                        else -> requireActivity().finish()
                    }
                }
                .create()
                .show()
        }
    }

    /**
     * Request codes that tell onActivityResult which sub-screen is returning.
     */
    companion object {
        const val VIDEO_PERMISSION = 10
        const val TOPIC_LIST = 11
        const val IMAGE_CODE = 12
        const val CHOOSE_IMAGE = 13
        const val BIND_PHONE = 14

        @JvmStatic
        fun newInstance(): LivePrepareFragment {
            return LivePrepareFragment()
        }
    }
}
