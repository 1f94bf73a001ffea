/*
 * Confirmation dialog shown before a spike on the contribution ranking. It shows the anchor and
 * the ranking period, the coins needed and the current assets, with the figures in pink. Confirm
 * hands money to block and closes; cancel only closes.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.fragment.ContributionListFragment
import com.lorvedor.module.livestudio.util.HtmlUtils
import kotlinx.android.synthetic.main.live_studio_dialog_spike_contribution_info.*

class SpikeContributionInfoDialog(
    context: Context, money: Long, currentMoney: Long,
    anchorName: String, type: String, block: (Long) -> Unit
) : Dialog(context, R.style.NoTitle_Dialog) {
    init {
        setContentView(R.layout.live_studio_dialog_spike_contribution_info)
        window?.apply {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        var time = ""
        // type is compared with the names of ContributionListFragment.TYPE. Any value other than
        // DAY, WEEK or YEAR leaves the period text empty.
        when(type) {
            ContributionListFragment.TYPE.DAY.name -> {
                time =  context.getString(R.string.rank_list_day)
            }
            ContributionListFragment.TYPE.WEEK.name -> {
                time =  context.getString(R.string.rank_list_week)
            }
            ContributionListFragment.TYPE.YEAR.name -> {
                time =  context.getString(R.string.rank_list_year)
            }
        }
        // anchorName is HTML-escaped before it is joined into the markup, so its characters
        // display as written instead of being read as tags.
        title.text = HtmlUtils.fromHtml(context.getString(R.string.spike_who) + "<font color='#ff3f81'>" + TextUtils.htmlEncode(anchorName) + "</font>" + time)
        money_text.text = HtmlUtils.fromHtml(context.getString(R.string.need_total) + "<font color='#ff3f81'>" + money + "</font>" +context.getString(R.string.coin))
        asset.text = HtmlUtils.fromHtml(context.getString(R.string.current_assets_no) + "<font color='#ff3f81'>" + currentMoney + "</font>")
        cancel.setOnClickListener {
            dismiss()
        }
        confirm.setOnClickListener {
            // block receives the same money shown in the need-total line.
            block(money)
            dismiss()
        }
    }
}
