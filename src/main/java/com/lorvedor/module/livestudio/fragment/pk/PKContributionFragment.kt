/*
 * Shows a PK contribution leaderboard: one request returns the ranked contributors, the first
 * three fill a header card and the rest fill numbered rows below it. The refresh listener set up
 * in onViewCreated calls the repository, and analysisData splits each successful response in two.
 * It stores the top three in top3ContributionList and gives the adapter a list whose index 0 is an
 * empty placeholder entity. The adapter binds position 0 through the callback registered on it,
 * which reads top3ContributionList, and binds every other position from its own data. Because of
 * this, top3ContributionList must be filled before setDataList makes the rows rebind.
 */
package com.lorvedor.module.livestudio.fragment.pk

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.databinding.LayoutPkContributionFragmentBinding
import com.lorvedor.module.livestudio.databinding.LayoutPkContributionNormalItemBinding
import com.lorvedor.module.livestudio.databinding.LayoutPkContributionTop3Binding
import com.lorvedor.module.livestudio.databinding.LayoutPkContributionTop3ItemBinding
import com.lorvedor.module.livestudio.extension.getMipmapResourceByName
import com.lorvedor.module.livestudio.extension.setUserLevel
import com.lorvedor.module.livestudio.extension.setUserLevelDrawable
import com.lorvedor.module.livestudio.fragment.base.BaseViewBindingFragment
import com.lorvedor.module.livestudio.manager.refresh.RefreshConfig
import com.lorvedor.module.livestudio.manager.refresh.RefreshLayoutStatusManager
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityByExtensionFunction
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.commen.util.DpUtils
import com.brivatix.commen.util.FastToast
import com.brivatix.common.util.Logger
import com.brivatix.live.EVLiveClient
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.pk.PKContributionUserEntity
import com.talteren.network.repository.PKRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlin.math.min

class PKContributionFragment :
    BaseViewBindingFragment<LayoutPkContributionFragmentBinding>(LayoutPkContributionFragmentBinding::class.java) {

    companion object {
        const val KEY_ANCHOR_NAME = "key_anchor_name"
        const val KEY_PK_ID = "key_pk_id"

        /**
         * Stores the PK id and anchor name in the arguments bundle, which onViewCreated reads back
         * and sends to the repository.
         */
        fun getInstance(pkId: String, name: String): PKContributionFragment {
            return PKContributionFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_PK_ID, pkId)
                    putString(KEY_ANCHOR_NAME, name)
                }
            }
        }
    }

    /**
     * Holds at most three entries, in rank order, and is replaced on every successful response;
     * index i feeds header slot i, and a missing index shows that slot as empty.
     */
    private val top3ContributionList: MutableList<PKContributionUserEntity> = ArrayList()

    /**
     * Tied to the view's lifetime rather than the fragment's, so requests started for one view are
     * dropped when that view goes away.
     */
    private val mDisposables = CompositeDisposable()

    override fun onDestroyView() {
        // clear() disposes the pending requests but leaves the composite usable, so a recreated
        // view can add new subscriptions to the same instance.
        mDisposables.clear()
        super.onDestroyView()
    }

    /**
     * The header callback captures top3ContributionList, so it always draws whatever analysisData
     * stored last.
     */
    private val mContributionAdapter = PKContributionAdapter().apply {
        registerTop3DataSetCallback { mTop3ViewBinding ->
            fun getItemViewBinding(index: Int): LayoutPkContributionTop3ItemBinding? = when (index) {
                0 -> mTop3ViewBinding.layoutContributionItemTop1
                1 -> mTop3ViewBinding.layoutContributionItemTop2
                2 -> mTop3ViewBinding.layoutContributionItemTop3
                else -> null
            }

            // Each of the three slots is rebuilt on every bind, including empty ones, so a slot
            // can change from filled to empty between responses.
            for (i in 0 until 3) {
                val binding = getItemViewBinding(i) ?: continue
                val entity = top3ContributionList.getOrNull(i)
                Logger.e("PK\u8d21\u732e\u699c", entity.toString())

                // The rank badge is found by resource name, so slot 0 uses the image ending in
                // "_rank_1" and slot 2 uses the one ending in "_rank_3".
                val rankHint = binding.ivContributionRankNumHint
                rankHint.setImageResource(
                    rankHint.resources.getMipmapResourceByName(rankHint.context, "ic_pk_contribution_rank_${i + 1}")
                )

                // The first place gets a bigger avatar, the others are pushed down by half their size
                binding.ivHeadImage.layoutParams = (binding.ivHeadImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // For example, slot 0 becomes 72dp square with no margin, while slots 1 and 2
                    // become 60dp square with a top margin of 30dp in pixels.
                    width = DpUtils.dp2px(binding.root.context, if (i == 0) 72.0f else 60.0f)
                    height = width
                    topMargin = if (i == 0) 0 else width / 2
                }

                if (entity == null) {
                    binding.ivHeadImage.loadCircleImage(R.mipmap.ic_pk_contribution_place_holder)
                    // INVISIBLE rather than GONE keeps the slot's space, so an empty slot takes
                    // the same room as a filled one.
                    binding.layoutUserContributionContainer.setVisibilityByExtensionFunction(View.INVISIBLE)
                    binding.tvEmptyContributorHint.setVisibilityByExtensionFunction(View.VISIBLE)
                } else {
                    binding.layoutUserContributionContainer.setVisibilityByExtensionFunction(View.VISIBLE)
                    binding.ivHeadImage.loadCircleImage(
                        entity.logoUrl,
                        R.mipmap.ic_pk_contribution_place_holder,
                        R.mipmap.ic_pk_contribution_place_holder
                    )
                    binding.tvContributionName.text = entity.nickname
                    binding.tvContributeCoinNumber.text = "${entity.score}\u91d1\u5e01"
                    binding.ivUserRoleIcon1.setUserLevelDrawable(2, entity.vipLevel)
                    binding.ivUserRoleIcon2.setUserLevel(5, entity.nobelLevel)
                    // A guard icon appears only for guardianType 1, 2 or 3; any other value clears
                    // the image and removes the view.
                    if (entity.guardianType in 1..3) {
                        binding.ivUserRoleIcon3.setImageResource(R.mipmap.ic_pk_contribution_guard_hint)
                        binding.ivUserRoleIcon3.setVisibilityByExtensionFunction(View.VISIBLE)
                    } else {
                        binding.ivUserRoleIcon3.setImageDrawable(null)
                        binding.ivUserRoleIcon3.setVisibilityByExtensionFunction(View.GONE)
                    }
                    // Hidden users are shown as a mystery man without level icons
                    if (entity.listStealth) {
                        // This runs after the normal fields are set, so it overrides the avatar,
                        // name and all three icons that were just filled in.
                        binding.ivHeadImage.loadCircleImage(R.mipmap.ic_mystery_man)
                        binding.tvContributionName.setText(R.string.mystery_man)
                        binding.ivUserRoleIcon1.visibility = View.GONE
                        binding.ivUserRoleIcon2.visibility = View.GONE
                        binding.ivUserRoleIcon3.setImageDrawable(null)
                        binding.ivUserRoleIcon3.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to empty strings, and those are still sent to the
        // repository.
        val pkId = arguments?.getString(KEY_PK_ID) ?: ""
        val name = arguments?.getString(KEY_ANCHOR_NAME) ?: ""

        RefreshLayoutStatusManager(
            RefreshConfig(mViewBinding.smartRefreshLayout),
            object : RefreshLayoutStatusManager.OnExecuteHttpRequestListener<PKContributionUserEntity> {
                // The request ignores isLoadMore and paramsMap and always asks for the whole list;
                // a network error reports null to the manager, and a response goes to
                // analysisData.
                override fun onExecute(
                    isLoadMore: Boolean,
                    paramsMap: Map<String, String>,
                    resultCallback: (PageBean<PKContributionUserEntity>?) -> Unit
                ) {
                    (PKRepository.getContributionUserList(name, pkId)).schedulerIOThreadToMainThread().subscribeBy(
                        onError = { resultCallback(null) },
                        onNext = { analysisData(isLoadMore, it, resultCallback) }
                    ).addTo(mDisposables)
                }
            }
        )

        mViewBinding.recyclerView.apply {
            // Item changes never resize the RecyclerView itself, so fixed size can be declared.
            setHasFixedSize(true)
            adapter = mContributionAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        // Starts the first refresh programmatically after a 300 ms delay; the final false makes it
        // a real refresh rather than an animation only.
        mViewBinding.smartRefreshLayout.autoRefresh(300, 500, 1.0f, false)
    }

    /**
     * Each successful response replaces both the header data and the adapter list, whether or not
     * it came from a load-more.
     */
    private fun analysisData(
        isLoadMore: Boolean,
        originData: BaseResponse<PageBean<PKContributionUserEntity>>,
        resultCallback: (PageBean<PKContributionUserEntity>?) -> Unit
    ) {
        // A failed response shows its message and reports an empty page, so the manager can end
        // its refreshing state while the list stays unchanged.
        if (!originData.isSuccess) {
            FastToast.show(EVLiveClient.applicationContext, originData.message)
            resultCallback(PageBean())
            return
        }
        // A null data payload reports an empty page and returns without updating the list.
        val dataList = originData.data?.list ?: run {
            resultCallback(PageBean())
            return
        }
        // Emptiness is taken from the raw list before the placeholder is added, because
        // contentList is never empty.
        val empty = dataList.isEmpty()

        top3ContributionList.clear()
        // min keeps the slice in range for short lists; for two items the slice is indices 0 and
        // 1, and header slot 2 shows as empty.
        top3ContributionList.addAll(dataList.subList(0, min(3, dataList.size)))

        // The first item is a placeholder for the top 3 header
        val contentList = if (dataList.size > 3) {
            // For example, five items give [placeholder, item 3, item 4], so adapter position 1
            // holds the fourth-ranked entry.
            dataList.subList(3, dataList.size).apply { add(0, PKContributionUserEntity()) }
        } else {
            // With three or fewer items only the header row remains.
            mutableListOf(PKContributionUserEntity())
        }

        // The page the manager receives includes the placeholder in its list, while count, next,
        // start and total are copied unchanged from the response.
        val bean = PageBean<PKContributionUserEntity>().apply {
            list = ArrayList(contentList)
            count = originData.data!!.count
            next = originData.data!!.next
            start = originData.data!!.start
            total = originData.data!!.total
        }
        resultCallback(bean)
        // This must run after top3ContributionList is filled, since rebinding position 0 reads
        // that list.
        mContributionAdapter.setDataList(contentList)

        // An empty response hides the list entirely, including the header card, and shows the
        // no-more-data hint instead.
        if (empty) {
            mViewBinding.recyclerView.setVisibilityByExtensionFunction(View.INVISIBLE)
            mViewBinding.tvNoMoreDataHint.setVisibilityByExtensionFunction(View.VISIBLE)
        } else {
            mViewBinding.tvNoMoreDataHint.setVisibilityByExtensionFunction(View.GONE)
            mViewBinding.recyclerView.setVisibilityByExtensionFunction(View.VISIBLE)
        }
    }

    /**
     * Inner class so its callback and data can share state with the fragment; only two view types
     * are ever produced, header at position 0 and content for every other position.
     */
    inner class PKContributionAdapter :
        BaseViewBindingAdapter<PKContributionUserEntity, ViewBinding>(clazz = ViewBinding::class.java) {

        /**
         * Set once from the fragment's initializer; when it is null the header row is inflated but
         * left unfilled.
         */
        private var top3DataSetCallback: ((LayoutPkContributionTop3Binding) -> Unit)? = null

        var type_header = 0
            private set
        val type_bottom = 1
        val type_content = 2
        val mHeaderCount = 1
        val mBottomCount = 1

        private fun getContentItemCount(): Int = data.size

        private fun isHeaderView(position: Int): Boolean {
            return mHeaderCount != 0 && position < mHeaderCount
        }

        private fun isBottomView(position: Int): Boolean {
            return mBottomCount != 0 && position > mHeaderCount + getContentItemCount()
        }

        fun registerTop3DataSetCallback(callback: (LayoutPkContributionTop3Binding) -> Unit) {
            top3DataSetCallback = callback
        }

        /**
         * Only position 0 is the header, which matches the placeholder that analysisData puts at
         * data index 0.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 0) type_header else type_content
        }

        /**
         * Both holders are typed as plain ViewBinding, so onBindViewHolder picks the layout with
         * an instance check rather than by position.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingViewHolder<ViewBinding> {
            return if (viewType == type_header) {
                BaseViewBindingViewHolder<ViewBinding>(
                    LayoutPkContributionTop3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            } else {
                BaseViewBindingViewHolder<ViewBinding>(
                    LayoutPkContributionNormalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }

        /**
         * Header binding is handed to the fragment's callback, while content rows read
         * data[position] directly because the placeholder already takes index 0; position 1 shows
         * rank 4.
         */
        override fun onBindViewHolder(holder: BaseViewBindingViewHolder<ViewBinding>, position: Int) {
            val mViewBinding = holder.mViewBinding
            if (mViewBinding is LayoutPkContributionTop3Binding) {
                top3DataSetCallback?.invoke(mViewBinding)
            } else {
                val entity = data[position]
                val itemViewBinding = mViewBinding as LayoutPkContributionNormalItemBinding
                // Position 0 is the top 3 header, so the list continues from rank 4
                itemViewBinding.tvContributionRank.text = (position + 3).toString()
                itemViewBinding.ivHead.loadCircleImage(
                    entity.logoUrl,
                    R.mipmap.ic_pk_contribution_place_holder,
                    R.mipmap.ic_pk_contribution_place_holder
                )
                itemViewBinding.tvContributionName.text = entity.nickname
                itemViewBinding.tvContributeCoinNumber.text = "${entity.score}\u91d1\u5e01"
                itemViewBinding.ivUserLabelIcon1.setUserLevelDrawable(2, entity.vipLevel)
                itemViewBinding.ivUserLabelIcon2.setUserLevel(5, entity.nobelLevel)
                // Uses the same rules as the header: a guard icon for types 1 to 3, and a stealth
                // entry hides its identity and all icons.
                if (entity.guardianType in 1..3) {
                    itemViewBinding.ivUserLabelIcon3.setImageResource(R.mipmap.ic_pk_contribution_guard_hint)
                    itemViewBinding.ivUserLabelIcon3.setVisibilityByExtensionFunction(View.VISIBLE)
                } else {
                    itemViewBinding.ivUserLabelIcon3.setImageDrawable(null)
                    itemViewBinding.ivUserLabelIcon3.setVisibilityByExtensionFunction(View.GONE)
                }
                if (entity.listStealth) {
                    itemViewBinding.ivHead.loadCircleImage(R.mipmap.ic_mystery_man)
                    itemViewBinding.tvContributionName.setText(R.string.mystery_man)
                    itemViewBinding.ivUserLabelIcon1.visibility = View.GONE
                    itemViewBinding.ivUserLabelIcon2.visibility = View.GONE
                    itemViewBinding.ivUserLabelIcon3.setImageDrawable(null)
                    itemViewBinding.ivUserLabelIcon3.visibility = View.GONE
                }
            }
        }
    }
}
