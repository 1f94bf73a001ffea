/*
 * Shows the user's followed accounts in a horizontal strip, a panel of recommended accounts to
 * follow, and a two-tab pager, all driven by LiveData from YSAttentionModel. onViewCreated first
 * calls initView to bind adapters and click handlers, then registers three observers and calls
 * onLoadData to request the followed list. The followed-list observer sets isShowCloseIv, which
 * the recommend observer and showTitle later read to pick the close icon and the title text. A
 * finished follow hides the recommend panel, resets mAttentionNextPageIndex to 0 and reloads the
 * followed list.
 */
package com.valvivio.video.fragment.youshou

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.lorvedor.module.livestudio.LiveStudioManager
import com.qzsoup.R
import com.valvivio.video.adapter.AttentionBaseAdapter
import com.valvivio.video.adapter.RecommendAttentionFootheelsAdapter
import com.valvivio.video.adapter.base_adapter.CommonFragmentPagerAdapter
import com.valvivio.video.base.BaseFragment
import com.talteren.network.bean.AttentionEntity
import com.valvivio.video.fragment.youshou.viewmodel.YSAttentionModel
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.utils.FlavorUtils
import com.valvivio.video.utils.UserUtil
import com.valvivio.video.view.NoSlideViewPager

class YSAttentionFragment : BaseFragment() {
    /**
     * Set only when the "change batch" button is tapped and never cleared here, so from then on
     * every short recommend page resets the page index to 0.
     */
    var isClickChange = false

    /**
     * Becomes true once the followed list has entries or a follow completes, and is never set back
     * to false here; it decides whether the recommend panel shows its close icon and which title
     * showTitle sets.
     */
    var isShowCloseIv: Boolean = false
    var adapter: RecommendAttentionFootheelsAdapter? = null

    /**
     * Page index passed to getRecommendAttentionList; each non-empty recommend response overwrites
     * it with getNext(), and it is reset to 0 on close, after a follow, or on a short page after a
     * batch change.
     */
    var mAttentionNextPageIndex: Int = 0

    private var attentionBaseAdapter: AttentionBaseAdapter? = null

    var mPagerAdapter: CommonFragmentPagerAdapter? = null
    /**
     * Shared by reference with the horizontal adapter, so the observer clears and refills it in
     * place and then notifies; reassigning the field would leave the adapter on the old list.
     */
    var attentionFirstPageList: ArrayList<AttentionEntity> = ArrayList()

    /**
     * Holds the current recommend page; it is reused across responses and handed to
     * attentionBaseAdapter.setList.
     */
    private val attentionEntityList: ArrayList<AttentionEntity> = ArrayList()


    /**
     * Scoped to this fragment through ViewModelProvider(this), so the same model instance serves
     * all three observers.
     */
    private val ysAttentionModel by lazy {
        ViewModelProvider(this).get(YSAttentionModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_attention_ys, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Only a non-null value with a non-empty list fills the strip; a null value or an empty
        // list falls through to the empty state below.
        ysAttentionModel.attentionEntityArray.observe(viewLifecycleOwner) {
            dismissLoadingDialog()
            if (it != null) {
                if (!it.list.isNullOrEmpty()) {
                    isShowCloseIv = true
                    attentionFirstPageList.clear()
                    // 添加新数据
                    attentionFirstPageList.addAll(it.list)
                    // 刷新
                    adapter?.notifyDataSetChanged()
                    this.view?.findViewById<LinearLayout>(com.ccvideo.R.id.ll_ys_empty)!!.setVisibility(View.GONE)
                    this.view?.findViewById<LinearLayout>(com.ccvideo.R.id.ll_head_attention)!!.setVisibility(View.VISIBLE)
                    this.view?.findViewById<RecyclerView>(com.ccvideo.R.id.recommend_recycler_view)!!.setVisibility(View.VISIBLE)
                    // Returning from the lambda skips the empty-state code that follows.
                    return@observe
                }
            }
            this.view?.findViewById<LinearLayout>(com.ccvideo.R.id.ll_head_attention)!!.setVisibility(View.GONE)
            this.view?.findViewById<RecyclerView>(com.ccvideo.R.id.recommend_recycler_view)!!.setVisibility(View.GONE)
            //显示空布局
            if (FlavorUtils.isYouShou()){
                this.view?.findViewById<ImageView>(com.ccvideo.R.id.iv_empty)!!
                    .setImageResource(R.mipmap.ic_empty_ys)
            }
            // Tapping this empty layout calls onLoadData(true), which shows the loading dialog
            // before retrying.
            this.view?.findViewById<LinearLayout>(com.ccvideo.R.id.ll_ys_empty)!!.setVisibility(View.VISIBLE)
        }
        // 一直关注的是推荐列表
        ysAttentionModel.attentionRecommendArray.observe(viewLifecycleOwner) {
            // A null or empty recommend response is ignored, leaving the panel as it was.
            if (it != null) {
                if (!it.list.isNullOrEmpty()) {
                    attentionEntityList.clear()
                    mAttentionNextPageIndex = it.getNext()
                    for (entity in it!!.list) {
                        // Every recommended entry starts checked, so getCheckedId can return ids
                        // right after setList.
                        entity.isCheck = true
                        attentionEntityList.add(entity)
                    }
                    this.view?.findViewById<LinearLayout>(com.ccvideo.R.id.pull_attention)!!.setVisibility(View.VISIBLE)
                    if (attentionEntityList.isNotEmpty()) {
                        if (isShowCloseIv) {
                            this.view?.findViewById<ImageView>(com.ccvideo.R.id.attention_iv_close)!!.setVisibility(View.VISIBLE)
                        } else {
                            this.view?.findViewById<ImageView>(com.ccvideo.R.id.attention_iv_close)!!.setVisibility(View.GONE)
                        }
                    } else {
                        this.view?.findViewById<LinearLayout>(com.ccvideo.R.id.pull_attention)!!.setVisibility(View.GONE)
                    }
                    attentionBaseAdapter?.setList(attentionEntityList)
                    // Turns the add button green when at least one id is checked.
                    if (!TextUtils.isEmpty(attentionBaseAdapter?.getCheckedId())) {
                        this.view?.findViewById<TextView>(com.ccvideo.R.id.attention_btn_add)!!.setBackground(ContextCompat.getDrawable(
                                mActivity, R.drawable.btn_user_center_bottom_green_ys))
                    }
                    showTitle()
                    //如果 推荐关注的列表不足一页 就不显示换一批了 设置不可以点击
                    if (it.count < 9) {
                        if (isClickChange) {
                            // After a batch change, a short page sends the next request back to
                            // page 0, so the batches cycle.
                            mAttentionNextPageIndex = 0
                        }
                        this.view?.findViewById<TextView>(com.ccvideo.R.id.attention_change)!!.setVisibility(View.GONE)
                        // 如果当前页的推荐列表个数不超过 6 个，显示到底了
                        if (it.count <= 6) {
                            this.view?.findViewById<ImageView>(com.ccvideo.R.id.attention_no_more)!!.setVisibility(
                                View.VISIBLE
                            )
                        }
                    } else {
                        this.view?.findViewById<TextView>(com.ccvideo.R.id.attention_change)!!.setVisibility(View.VISIBLE)
                        this.view?.findViewById<ImageView>(com.ccvideo.R.id.attention_no_more)!!.setVisibility(
                            View.GONE
                        )
                    }
                }
            }
        }
        // The emitted value is not read; any emission hides the panel, marks the close icon as
        // shown and restarts paging.
        ysAttentionModel.attentionDataEntity.observe(viewLifecycleOwner) {
            // 关注完成
            this.view?.findViewById<ImageView>(com.ccvideo.R.id.attention_iv_close)!!.setVisibility(View.VISIBLE)
            this.view?.findViewById<LinearLayout>(com.ccvideo.R.id.pull_attention)!!.setVisibility(View.GONE)
            isShowCloseIv = true
            mAttentionNextPageIndex = 0
            // Reloads the followed list without the loading dialog; its observer then refreshes
            // the strip.
            onLoadData(false)

        }

        // The first load passes false, so no loading dialog is shown when the page opens.
        onLoadData(false)
    }

    /**
     * Uses view!! throughout, so it must run after onCreateView has returned a view, which is why
     * onViewCreated calls it first.
     */
    fun initView() {
        // The first callback follows the tapped entity by name; the second opens the live room or
        // the user's profile.
        adapter =
            RecommendAttentionFootheelsAdapter(attentionFirstPageList,
                { entity -> attention(entity.name!!) },
                { entity ->
                    if (entity.living?.status == 1 && (entity.living!!.permission == ApiConstant.VALUE_LIVE_PERMISSION_PUBLIC || entity.living!!.permission == ApiConstant.VALUE_LIVE_PERMISSION_PAY)) {
                        LiveStudioManager.startLiveStudioWatcherWithoutScrollable(requireActivity(),
                            entity.living!!.vid!!)
                    } else {
                        UserUtil.showUserInfo(context, entity.name)
                    }
                })
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        view?.findViewById<RecyclerView>(com.ccvideo.R.id.recommend_recycler_view)!!.setHasFixedSize(true)
        view?.findViewById<RecyclerView>(com.ccvideo.R.id.recommend_recycler_view)!!.setLayoutManager(manager)
        view?.findViewById<RecyclerView>(com.ccvideo.R.id.recommend_recycler_view)!!.setAdapter(adapter)
        context?.resources?.let {
            val color = it.getColor(R.color.color_3)
            view?.findViewById<TextView>(com.ccvideo.R.id.tv_header_title)!!.setTextColor(color)
        }
        context?.resources?.let {
            view?.findViewById<TextView>(com.ccvideo.R.id.header_attention)!!
                .setTextColor(it.getColor(R.color.color_9))
        }
        // Uses childFragmentManager so the tab fragments are nested inside this fragment.
        mPagerAdapter = CommonFragmentPagerAdapter(childFragmentManager)
        // A limit of 2 with two pages keeps both tab fragments alive while switching.
        view?.findViewById<NoSlideViewPager>(com.ccvideo.R.id.attention_pager)!!.setOffscreenPageLimit(2)
        view?.findViewById<NoSlideViewPager>(com.ccvideo.R.id.attention_pager)!!.setAdapter(mPagerAdapter)
        view?.findViewById<NoSlideViewPager>(com.ccvideo.R.id.attention_pager)!!.setCurrentItem(0)
        // Tab order: index 0 holds newInstance(false), index 1 holds newInstance(true).
        mPagerAdapter?.add(getString(R.string.is_not_start_living),
            YSTabAttentionLivingFragment.newInstance(false))
        mPagerAdapter?.add(getString(R.string.start_living),
            YSTabAttentionLivingFragment.newInstance(true))
        mPagerAdapter?.let {
            // The tab display count equals the pages added above, 2 here.
            val nums = it.count
            view?.findViewById<XTabLayout>(com.ccvideo.R.id.attention_tab)!!.setxTabDisplayNum(nums)
        }
        val attention_tab = view?.findViewById<XTabLayout>(com.ccvideo.R.id.attention_tab)!!
        attention_tab.setupWithViewPager(view?.findViewById<ViewPager>(com.ccvideo.R.id.attention_pager))
        // Tapping the header requests recommendations at the current page index.
        view?.findViewById<TextView>(com.ccvideo.R.id.header_attention)!!.setOnClickListener {
            this.context?.let { context ->
                ysAttentionModel.getRecommendAttentionList(context,mAttentionNextPageIndex)
            }
        }
        // Runs when the adapter's checks change; it only sets the green background when some id is
        // checked and never resets it when none are.
        attentionBaseAdapter = AttentionBaseAdapter(mActivity) {
            if (!TextUtils.isEmpty(attentionBaseAdapter?.getCheckedId())) {
                view?.findViewById<TextView>(com.ccvideo.R.id.attention_btn_add)!!.setBackground(ContextCompat.getDrawable(
                        mActivity, R.drawable.btn_attention_green_ys))
            }
        }
        view?.findViewById<GridView>(com.ccvideo.R.id.attention_list)!!.setAdapter(attentionBaseAdapter)
        attentionClick()

    }

    /**
     * isEmpty is true only from the empty-layout tap; the followed-list observer dismisses the
     * dialog when data arrives.
     */
    public fun onLoadData(isEmpty: Boolean) {
        // 只有空态的时候展示 Loading框
        if (isEmpty) {
            showLoadingDialog("", true, true)
        }
        // With no context attached, no request is sent.
        this.context?.let { context ->
            ysAttentionModel.getAttentionList(context)
        }
    }

    private fun attentionClick() {
        // Closing the panel also resets paging, so the next recommend request starts at page 0.
        view?.findViewById<ImageView>(com.ccvideo.R.id.attention_iv_close)!!.setOnClickListener {
            view?.findViewById<LinearLayout>(com.ccvideo.R.id.pull_attention)!!.setVisibility(View.GONE)
            mAttentionNextPageIndex = 0
        }
        view?.findViewById<TextView>(com.ccvideo.R.id.attention_change)!!.setOnClickListener {
            // Marks that batches are being cycled, which the recommend observer uses on short
            // pages.
            isClickChange = true
            this.context?.let { context ->
                ysAttentionModel.getRecommendAttentionList(context,mAttentionNextPageIndex)
            }
        }
        view?.findViewById<TextView>(com.ccvideo.R.id.attention_btn_add)!!.setOnClickListener {
            // Passes the adapter's checked id string to attention as it is; only a null result
            // skips the follow.
            val checkedId = attentionBaseAdapter?.getCheckedId()
            if (checkedId != null) {
                attention(checkedId)
            }
        }
        view?.findViewById<LinearLayout>(com.ccvideo.R.id.ll_ys_empty)!!.setOnClickListener {
            onLoadData(true)
        }
    }


    /**
     * Shows a blocking loading dialog that the callback passed to ysAttentionModel.attention
     * dismisses.
     */
    private fun attention(ids: String) {
        showLoadingDialog("", true, true)
        this.context?.let { context ->
            ysAttentionModel.attention(context,ids){
                dismissLoadingDialog()
            }
        }
    }

    /**
     * Called from the recommend observer: more_recommend when the user already follows someone,
     * not_attention otherwise.
     */
    private fun showTitle() {
        if (isShowCloseIv) {
            view?.findViewById<TextView>(com.ccvideo.R.id.attention_tv_title)!!
                .setText(R.string.more_recommend)
        } else {
            view?.findViewById<TextView>(com.ccvideo.R.id.attention_tv_title)!!
                .setText(R.string.not_attention)
        }
    }
}
