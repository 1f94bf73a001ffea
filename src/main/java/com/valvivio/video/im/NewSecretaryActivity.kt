/*
 * Shows a paged message list for one message group. initViews reads the group id, user name, title
 * and icon from the intent and asks MessageCenterModel for the first page. It then observes two
 * LiveData streams: finishType ends the loading or refresh state, and messageItemEntityArray
 * merges each page into the adapter. Every page is reversed and inserted at the top, so older
 * pages appear above what is already shown. pageIndex holds the next cursor from the response, and
 * loadMore stays true while that cursor is positive; pull-down uses it to fetch further pages.
 */
package com.valvivio.video.im

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.util.FastToast
import com.qzsoup.R
import com.scwang.smartrefresh.layout.old.api.RefreshLayout
import com.valvivio.video.activity_new.base.BaseRefreshListActivity
import com.valvivio.video.livedata.viewmodel.MessageCenterModel

/**
 * 小秘书聊天列表
 */
class NewSecretaryActivity : BaseRefreshListActivity() {

    /**
     * 是否需要加载
     */
    private var loadMore = false

    private var mName: String? = null


    private var mUserRvAdapter: SecretaryAdapter? = null

    /**
     * 如果还有更多可以加载, index > 0
     */
    private var pageIndex = 0

    private var mMessageGroupId: Long = 0

    private var mGroupIconUrl: String? = null

    val mMessageModel by lazy {  ViewModelProvider(this).get(MessageCenterModel::class.java) }


    /**
     * 初始化数据
     */
    override fun initViews() {
        super.initViews()
        mRefreshLayout.setBackgroundResource(R.color.color_f7)
        mRecyclerView.setBackgroundResource(R.color.color_f7)


        mName = intent.getStringExtra("extra_user_id")
        val stringExtra = intent.getStringExtra("extra_message_group_name")
        setmEmptyRes(R.drawable.ic_no_firends)
        if (!TextUtils.isEmpty(stringExtra)) {//设置标题
            setRecyclerTitle(stringExtra)
        }
        // The -1 default makes a missing extra fail the negative check below, so the activity
        // finishes before any request is sent.
        mMessageGroupId = intent.getLongExtra("extra_message_group_id", -1)
        mGroupIconUrl = intent.getStringExtra("extra_message_group_icon")
        if (mMessageGroupId < 0) {
            FastToast.show(this@NewSecretaryActivity, R.string.msg_error)
            finish()
            return
        }

        if (TextUtils.isEmpty(mName)) {
            mName = LoginCache.name
        }
        showLoadingDialog(R.string.loading_data, false, true)

        // The observers are attached after this request; LiveData still hands them the latest
        // value once they are registered.
        mMessageModel.getMessageData(mMessageGroupId.toString(),pageIndex)
        mMessageModel.finishType.observe(this){
            // Only the literal "fail" counts as an error; every other value is treated as a
            // finished load.
            if(it == "fail"){
                onLoadError(loadMore)
            }else {
                dismissLoadingDialog()
                if (!isFinishing) {
                    finishLoad(loadMore)
                }
            }
        }
        mMessageModel.messageItemEntityArray.observe(this){
            // The page is reversed in place and then inserted at index 0. For example, a page
            // [c,b,a] becomes [a,b,c] and is placed ahead of the existing [d,e].
            it.list?.reverse()
            if (!it.list.isNullOrEmpty()) {
                for (entity in it.list!!) {
                    // Items without a logo URL take the group icon from the intent, so the adapter
                    // loads that icon instead of the default avatar.
                    if (entity.content?.data?.logourl.isNullOrEmpty()) {
                        entity.content?.data?.logourl = mGroupIconUrl
                    }
                }
            }

            // At this point loadMore still reflects the previous response; false means no cursor
            // was pending, so the list is replaced instead of extended.
            if (!loadMore) {
                mUserRvAdapter?.data?.clear()
            }

            it.list?.let { list -> mUserRvAdapter?.data?.addAll(0, list) }

            // Only a replacing load jumps to the last row, e.g. position 19 of 20. Prepended older
            // pages leave the scroll position alone.
            if (!loadMore) {
                if ((mUserRvAdapter?.data?.size ?: 0) > 0){
                    mRecyclerView.scrollToPosition(mUserRvAdapter?.data?.size?.minus(1) ?: 0)
                }

            }
            mUserRvAdapter?.notifyDataSetChanged()
            // A next value of 0 or less ends paging; onRefresh then only closes the indicator.
            pageIndex = it.next
            loadMore = pageIndex > 0
        }

    }

    /**
     * 初始化列表布局和适配器
     */
    override fun initRecyclerView(recyclerView: RecyclerView) {
        mUserRvAdapter = SecretaryAdapter()

        val userLayoutManager1 = LinearLayoutManager(this)
        mRecyclerView.layoutManager = userLayoutManager1
        mRefreshLayout.setEnableLoadMore(false)
        mRecyclerView.adapter = mUserRvAdapter
    }

    /**
     * Pulling down fetches the page at pageIndex instead of reloading the list. The response
     * arrives through the messageItemEntityArray observer.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if(!loadMore){
            mRefreshLayout.finishRefresh()
            return
        }
        mMessageModel.getMessageData(mMessageGroupId.toString(), pageIndex)
    }

    /**
     * Left empty because all loading goes through the model and its observers.
     */
    override fun onLoadData(isLoadMore: Boolean, pageIndex: Int) {

    }

    override fun finishLoad(isLoadmore: Boolean) {
        super.finishLoad(isLoadmore)
        if(!isLoadmore){
            mRefreshLayout.finishLoadMore()
        }
        mRefreshLayout.finishRefresh()

    }

}
