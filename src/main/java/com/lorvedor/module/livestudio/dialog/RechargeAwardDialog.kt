/*
 * Shows recharge tiers as a horizontal tab list, with a second horizontal list holding the
 * selected tier's award details and text for its coin cost and value. The tab adapter's callback
 * gets a tier index and loads that tier's details and texts. Scrolling the tab list rebuilds
 * badges over the visible tabs in a separate overlay container. The commit button opens
 * QuickRechargeDialog for the selected tier's price, and its callback switches this dialog to a
 * success state. Dismissing also records a preference flag.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.RechargeAwardAdapter
import com.lorvedor.module.livestudio.adapter.RechargeAwardTabAdapter
import com.lorvedor.sdk.viewlibrary.util.SPUtils
import com.talteren.network.bean.RechargeInfo

class RechargeAwardDialog(context: Context, val list: ArrayList<RechargeInfo>) :
    Dialog(context, R.style.Translucent_NoTitle_Dialog) {
    private var rechargeAwardTabAdapter: RechargeAwardTabAdapter
    lateinit var rechargeAwardAdapter: RechargeAwardAdapter
    /**
     * Layout manager of the tab list, kept as a field so the scroll listener can ask it which tab
     * positions are visible.
     */
    lateinit var linearLayoutManager: LinearLayoutManager

    init {
        setContentView(R.layout.live_studio_dialog_rechage_award)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        rechargeAwardAdapter = RechargeAwardAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The first tier is shown before any tab callback runs, so the list must hold at least one
        // entry or this line throws during construction.
        rechargeAwardAdapter.list = list[0].detailList
        findViewById<AppCompatTextView>(R.id.tv_gift_hint_cost).text = "${list[0].ecoin}金币"
        list[0].valueDesc?.let {
            findViewById<AppCompatTextView>(R.id.tv_gift_hint).text = "+$it"
        }
        recyclerView.adapter = rechargeAwardAdapter

        // The index passed in picks the tier, and the same setup as for the first tier is repeated
        // for it. notifyDataSetChanged is needed because the adapter's list is replaced, not
        // changed in place.
        rechargeAwardTabAdapter = RechargeAwardTabAdapter {
            rechargeAwardAdapter.list = list[it].detailList
            findViewById<AppCompatTextView>(R.id.tv_gift_hint_cost).text = "${list[it].ecoin}金币"
            list[it].valueDesc?.let {
                findViewById<AppCompatTextView>(R.id.tv_gift_hint).text = "+$it"
            }
            rechargeAwardAdapter.notifyDataSetChanged()
        }
        val awardRecycler = findViewById<RecyclerView>(R.id.award_recycler)
        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        awardRecycler.layoutManager = linearLayoutManager
        rechargeAwardTabAdapter.list = list
        awardRecycler.adapter = rechargeAwardTabAdapter
        findViewById<AppCompatImageView>(R.id.iv_reward_dialog_close).setOnClickListener {
            dismiss()
        }
        // Attach a badge next to each visible tab that has a mark description
        findViewById<RecyclerView>(R.id.award_recycler).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    // The range runs from the first partly visible tab to the last fully visible
                    // one, so a tab cut off at the trailing edge gets no badge. If no tab is fully
                    // visible, lastPos is -1 and the loop does nothing.
                    var firstPos = linearLayoutManager.findFirstVisibleItemPosition()
                    val lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                    // All old badges are cleared first, so repeated scroll events do not stack
                    // copies on top of each other.
                    findViewById<FrameLayout>(R.id.badge_container).removeAllViews()
                    while (firstPos <= lastPos) {
                        linearLayoutManager.findViewByPosition(
                            firstPos++
                        )?.let {
                            val textView = it.findViewById<TextView>(R.id.tv_price)
                            // firstPos was post-incremented in the lookup above, so firstPos - 1
                            // is the position whose view was just found.
                            val item = list[firstPos - 1]
                            if (!TextUtils.isEmpty(item.markDesc)) {
                                addAnchorView(item, textView)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Any scroll this causes runs onScrolled, which places the badges for the tabs that end up
        // visible.
        findViewById<RecyclerView>(R.id.award_recycler).smoothScrollToPosition(list.size - 1)
        findViewById<AppCompatTextView>(R.id.commit).setOnClickListener {
            val payDialog = QuickRechargeDialog(context,
                list[rechargeAwardTabAdapter.lastPosition].price) {
                    getAward()
                }
            payDialog.show()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The flag is written after the dialog closes, through a compare-and-swap from false to
        // true.
        SPUtils.compareAndSwapBoolean("key_has_close_gift_award_dialog", false, true)
    }

    /**
     * Hides the tab list, badges and both hint texts, then shows the success text and image in
     * their place. The award detail list stays visible.
     */
    private fun getAward() {
        findViewById<RecyclerView>(R.id.award_recycler).visibility = View.GONE
        findViewById<FrameLayout>(R.id.badge_container).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.tv_gift_hint).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.tv_gift_hint_cost).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.award_tip).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.award_tip).setText(R.string.recharge_success_dialog_hint)
        findViewById<AppCompatImageView>(R.id.background).setImageResource(R.mipmap.rechage_sucess_award)
    }

    private fun addAnchorView(item: RechargeInfo, textView: View) {
        val position = IntArray(2)
        textView.getLocationInWindow(position)
        val badgeView = (LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_recharge_tab_item_badgeview, null)) as TextView
        badgeView.text = item.markDesc
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // Both margins come from the price text's window coordinates, so the badge sits just above
        // its upper right corner. For example, position (100, 400), width 80, right padding 10,
        // height 30 and top padding 5 give a left margin of 170 and a top margin of 375.
        params.leftMargin = position[0] + textView.measuredWidth - textView.paddingRight
        params.topMargin = position[1] - textView.measuredHeight + textView.paddingTop
        params.gravity = Gravity.NO_GRAVITY
        findViewById<FrameLayout>(R.id.badge_container).addView(badgeView, params)
    }
}
