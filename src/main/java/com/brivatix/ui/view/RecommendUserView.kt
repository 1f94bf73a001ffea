/*
 * Hosts a list of recommended users that can be shown as a horizontal strip or a three-column
 * grid, and hides its whole container when there is nothing to show. The host fills it with
 * setRecommendUserList, and setLayoutManagerType swaps the layout manager and makes the inner
 * adapter re-bind rows with matching sizes. Tapping a card reports the user through
 * OnRecommendUserClickListener. Tapping the follow button first marks the user as following and
 * hides the button, then calls OnFollowListener. The host later reports the outcome to
 * setFollowStatus, which removes the row on success or restores the button on failure.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.R

import de.hdodenhof.circleimageview.CircleImageView

class RecommendUserView : ConstraintLayout, OnItemChildClickListener, OnItemClickListener {

    /**
     * Created during property initialization, so it already exists when the constructor body below
     * assigns it to the list.
     */
    val mRecommendUserListAdapter = RecommendUserListAdapter()
    private var mOnFollowListener: OnFollowListener? = null
    private var mOnRecommendUserClickListener: OnRecommendUserClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search this view's own children.
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_recommend_user, this, true)
        contentView?.apply {
            findViewById<GlideRecyclerView>(R.id.recycler_view)?.apply {
                setHasFixedSize(true)
            }
            findViewById<GlideRecyclerView>(R.id.recycler_view)?.apply {
                // The starting layout is a horizontal list, which matches the adapter's starting
                // type of 1.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            findViewById<GlideRecyclerView>(R.id.recycler_view)?.apply {
                adapter = mRecommendUserListAdapter
            }
        }
        mRecommendUserListAdapter.apply {
            setOnItemClickListener(this@RecommendUserView)
            // Registering the button as a child-click view sends its taps to onItemChildClick
            // rather than onItemClick.
            addChildClickViewIds(R.id.ib_add_follow)
            setOnItemChildClickListener(this@RecommendUserView)
        }
    }

    /**
     * Type 1 gives a horizontal list and any other value gives a three-column grid; the adapter
     * then re-binds every row so that card sizes match the new layout.
     */
    fun setLayoutManagerType(type: Int) {
        findViewById<GlideRecyclerView>(R.id.recycler_view)?.apply {
            layoutManager =
                if (type == 1) LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) else GridLayoutManager(
                    context,
                    3
                )
        }
        mRecommendUserListAdapter.setLayoutManagerType(type)
    }

    fun setRecommendUserList(userList: ArrayList<RecommendUserInfo>?) {
        // A null or empty list only hides the container; rows already in the adapter are kept.
        if (userList == null || userList.isEmpty()) {
            findViewById<ConstraintLayout>(R.id.constraint_layout)?.visibility = View.GONE
            return
        }
        // 初始化主播推荐
        findViewById<ConstraintLayout>(R.id.constraint_layout)?.visibility = View.VISIBLE
        mRecommendUserListAdapter.setNewInstance(userList)
    }

    inner class RecommendUserListAdapter :
        BaseQuickAdapter<RecommendUserInfo, BaseViewHolder>(R.layout.item_recommenduser_user_list) {

        /**
         * Holds the same layout type as the outer view and is read during binding to choose the
         * card size.
         */
        private var type = 1

        init {
            adapterAnimation = AlphaInAnimation()
            // The fade-in runs each time an item appears, not only the first time it is shown.
            isAnimationFirstOnly = false
        }

        override fun convert(helper: BaseViewHolder, item: RecommendUserInfo) {
            // Every card gets a 5dp margin on each side. In list mode the card is a fixed
            // 95x134dp; for example, at density 2 that is 190x268px. In grid mode the card fills
            // the width of its cell and is 145dp tall.
            val lp = (helper.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = dp2px(5f).toInt()
                bottomMargin = dp2px(5f).toInt()
                marginEnd = dp2px(5f).toInt()
                marginStart = dp2px(5f).toInt()
                if (type == 1) {
                    this.width = dp2px(95f).toInt()
                    this.height = dp2px(134f).toInt()
                } else {
                    this.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    this.height = dp2px(145f).toInt()
                }
            }
            helper.itemView.layoutParams = lp
            helper.getView<CircleImageView>(R.id.iv_cover)?.let {
                ImageUtils.showAvatar(it, item.avatar)
            }

            // The live badge and its animated icon are shown only when the user has live info.
            if (item.live == null) {
                helper.getView<ConstraintLayout>(R.id.ll_living)?.visibility = View.GONE
            } else {
                helper.getView<ConstraintLayout>(R.id.ll_living)?.visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.iv_living)?.let { ImageUtils.showGif(it, R.drawable.gif_living) }
            }
            helper.getView<AppCompatTextView>(R.id.tv_nickname)?.text = item.nickname
            // The button is hidden as soon as isFollowing is true, so a follow tap hides it right
            // away.
            if (!item.isFollowing) {
                helper.getView<AppCompatTextView>(R.id.ib_add_follow)?.visibility = View.VISIBLE
            } else {
                helper.getView<AppCompatTextView>(R.id.ib_add_follow)?.visibility = View.GONE
            }
        }

        fun setLayoutManagerType(type: Int) {
            this.type = type
            notifyDataSetChanged()
        }

        /**
         * Converts dp to pixels using the screen density; for example, 5dp at density 3 gives 15f,
         * which callers truncate with toInt.
         */
        private fun dp2px(value: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mRecommendUserListAdapter.getItem(position)
        // Positions with no item are ignored, and so is a missing listener.
        item?.apply {
            mOnRecommendUserClickListener?.onRecommendUserClick(this)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.ib_add_follow -> {
                val item = mRecommendUserListAdapter.getItem(position)
                item?.apply {
                    // The flag is set and the row redrawn before the listener runs, so the button
                    // disappears before the host answers; the host settles the result through
                    // setFollowStatus.
                    isFollowing = true
                    mRecommendUserListAdapter.notifyItemChanged(position)
                    mOnFollowListener?.onFollow(position, this)
                }
            }
        }
    }

    fun setOnFollowListener(listener: OnFollowListener?) {
        mOnFollowListener = listener
    }

    fun setOnRecommendUserClickListener(listener: OnRecommendUserClickListener) {
        mOnRecommendUserClickListener = listener
    }

    /**
     * setFollowStatus matches entries by name, so name serves as this entry's identity.
     */
    class RecommendUserInfo {
        var nickname: String? = null
        var avatar: String? = null
        var name: String? = null
        var live: RecommendUserLiveInfo? = null
        var isFollowing = false
    }


    class RecommendUserLiveInfo {
        var cover: String? = null
        var watchingCount: String? = null
        var vid: String? = null
        var perm: String? = null
    }

    interface OnFollowListener {
        fun onFollow(position: Int, recommendUserInfo: RecommendUserInfo)
        fun onRecommendRefresh()
    }

    interface OnRecommendUserClickListener {
        fun onRecommendUserClick(recommendUserInfo: RecommendUserInfo)
    }

    fun setFollowStatus(recommendUserInfo: RecommendUserInfo, isFollowSuccess: Boolean) {
        var index = -1
        mRecommendUserListAdapter.data.forEachIndexed { i, item ->
            if (recommendUserInfo.name == item.name) {
                index = i
            }
        }
        // A user that is no longer in the list is ignored.
        if (-1 == index) {
            return
        }
        if (isFollowSuccess) {
            mRecommendUserListAdapter.data.removeAt(index)
            mRecommendUserListAdapter.notifyItemRemoved(index)
            // Removing the last remaining user hides the whole container.
            if (mRecommendUserListAdapter.data.isEmpty()) {
                findViewById<ConstraintLayout>(R.id.constraint_layout)?.visibility = View.GONE
            }
        } else {
            // On failure, clearing the flag and redrawing the row brings the follow button back.
            mRecommendUserListAdapter.data.getOrNull(index)?.apply {
                isFollowing = false
            }
            mRecommendUserListAdapter.notifyItemChanged(index)
        }
    }
}
