/*
 * Shows a ranked list of the users who boosted one wish, with each row's rank, nickname, ID,
 * contribution and round avatar, loaded one page at a time. RefreshLayoutStatusManager drives the
 * refresh layout and calls onExecute for each pull-to-refresh or load-more. onExecute adds the
 * wish id to the request, calls getWishRank, and hands the page back to the manager. It then fills
 * the shared adapter. The height argument, when positive, fixes the root view's height, and the
 * back button pops the parent fragment's child back stack.
 */
package com.lorvedor.module.livestudio.fragment.wish

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.bean.wish.WishBoostBean
import com.lorvedor.module.livestudio.databinding.FragmentViewWishDetailBinding
import com.lorvedor.module.livestudio.databinding.ViewWishDetailItemBinding
import com.lorvedor.module.livestudio.fragment.base.BaseViewBindingFragment
import com.lorvedor.module.livestudio.impl.ClickListenerWrapper
import com.lorvedor.module.livestudio.manager.LiveRoomHttpRequestManager
import com.lorvedor.module.livestudio.manager.refresh.RefreshConfig
import com.lorvedor.module.livestudio.manager.refresh.RefreshLayoutStatusManager
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.talteren.network.bean.PageBean

/**
 * 礼物许愿列表
 */
class CustomerHelpDetailFragment : BaseViewBindingFragment<FragmentViewWishDetailBinding>(FragmentViewWishDetailBinding::class.java) {

    companion object {
        const val KEY_WISH_ID = "key_wish_id"
        const val KEY_VIEW_HEIGHT = "key_view_height"

        @JvmStatic
        fun getInstance(wishId: Int, height: Int): CustomerHelpDetailFragment {
            val fragment = CustomerHelpDetailFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_WISH_ID, wishId)
            bundle.putInt(KEY_VIEW_HEIGHT, height)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mAdapter = CustomerGradeAdapter()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //页面总高度
        arguments?.getInt(KEY_VIEW_HEIGHT, 0)?.apply {
            if (this > 0) {
                val layoutParams = view.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = this
                view.layoutParams = layoutParams
            }
        }

        //返回上一个页面
        mViewBinding.ivCommonBack.setOnClickListener(ClickListenerWrapper {
            // The fragment is expected to sit in its parent's child back stack, so popping returns
            // to the previous page there; with no parent fragment, nothing happens.
            parentFragment?.childFragmentManager?.popBackStack()
        })

        //初始化列表视图
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        //数据请求参数
        RefreshLayoutStatusManager(RefreshConfig(mViewBinding.refreshLayout), object : RefreshLayoutStatusManager.OnExecuteHttpRequestListener<WishBoostBean> {
            // Runs for both a refresh and a load-more, with isLoadMore telling which.
            override fun onExecute(isLoadMore: Boolean, paramsMap: Map<String, String>, resultCallback: (data: PageBean<WishBoostBean>?) -> Unit) {
                // paramsMap is a read-only Map, so it is copied before the wish id is added.
                val params = paramsMap.toMutableMap()
                params.put("wishId", arguments?.getInt(KEY_WISH_ID, 0).toString())
                LiveRoomHttpRequestManager.getWishRank(params) {
                    // The page goes back to the manager before the adapter is touched, so the
                    // refresh layout's state is updated even when the page has no list.
                    resultCallback(it)
                    val list = it.list
                    if (list != null) {
                        // A refresh replaces the rows and a load-more appends them. For example, a
                        // refresh that returns 10 rows leaves 10, and a following load-more of 10
                        // leaves 20.
                        if (!isLoadMore) {
                            mAdapter.data.clear()
                        }
                        with(mAdapter.data) {
                            addAll(list)
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }).executeHttpRequest()
    }

    inner class CustomerGradeAdapter : BaseViewBindingAdapter<WishBoostBean, ViewWishDetailItemBinding>(clazz = ViewWishDetailItemBinding::class.java) {
        override fun onBindViewHolder(holder: BaseViewBindingViewHolder<ViewWishDetailItemBinding>, position: Int) {
            with(data[position]) {
                holder.mViewBinding.apply {
                    // The rank comes from the row position, so position 0 shows "1". This relies
                    // on the server returning rows in rank order.
                    itemNum.text = (position + 1).toString()
                    itemNickName.text = nickname
                    itemSex.text = "ID:$name"
                    itemContribution.text = "x $cost"
                    itemAvatar.loadCircleImage(logoUrl)
                }
            }
        }
    }

}
