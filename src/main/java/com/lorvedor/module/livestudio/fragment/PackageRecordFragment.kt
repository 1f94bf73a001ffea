/*
 * Shows one category of package item records in a pull-to-refresh list. The category is set by the
 * string passed to newInstance, and any value other than "1" switches the wording. When the view
 * is created, the refresh layout starts a refresh at once. onRefresh then loads the records from
 * GiftRepository and replaces the adapter's data. The inner adapter reads the fragment's mType
 * each time it binds a row. It turns each record's numeric type into a sentence with bold parts
 * and picks a matching icon.
 */
package com.lorvedor.module.livestudio.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.FragmentPackageRecordBinding
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.view.SimpleEmptyView
import com.talteren.network.bean.PackageRecordEntity
import com.talteren.network.repository.GiftRepository
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PackageRecordFragment : Fragment(), OnRefreshListener {

    companion object {
        @JvmStatic
        fun newInstance(type: String): PackageRecordFragment {
            // The type is kept in the arguments Bundle, and onCreate reads it back into mType.
            return PackageRecordFragment().apply { arguments = Bundle().also { it.putString(ARG_TYPE, type) } }
        }

        private const val ARG_TYPE = "ARG_TYPE"
    }

    private lateinit var mViewBinding: FragmentPackageRecordBinding

    /**
     * This is an inner class instance, so every bind sees the current mType of this fragment.
     */
    private val mPackageRecordListAdapter = PackageRecordListAdapter()

    /**
     * Keeps "1" when there are no arguments or the stored string is null. In the adapter, "1"
     * selects the obtained wording and any other value selects the used or given-away wording.
     */
    private var mType = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mType = it.getString(ARG_TYPE) ?: "1"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching to container; the fragment returns the root view itself.
        mViewBinding = FragmentPackageRecordBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only pull-down refresh is enabled, because each refresh reloads the whole list rather
        // than appending to it.
        mViewBinding.refreshView.run {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshListener(this@PackageRecordFragment)
            // Starts the first load through onRefresh as soon as the view exists, with no user
            // gesture needed.
            autoRefresh()
        }
        mViewBinding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context.applicationContext)
            adapter = mPackageRecordListAdapter
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The request runs on the io scheduler and results arrive on the main thread. A response
        // whose isSuccess is false leaves the current list in place, and onComplete still ends the
        // refresh animation. An error prints the trace and ends the refresh with the failure flag.
        GiftRepository.getPackageToolRecords(0, mType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                    onNext = {
                        if (it.isSuccess) {
                            mPackageRecordListAdapter.setNewInstance(it.data?.list)
                        }
                    },
                    onComplete = {
                        mViewBinding.refreshView.finishRefresh()
                    },
                    onError = {
                        it.printStackTrace()
                        mViewBinding.refreshView.finishRefresh(false)
                    }

            )
    }

    /**
     * Binds PackageRecordEntity items to the item_package_record layout.
     */
    inner class PackageRecordListAdapter : BaseQuickAdapter<PackageRecordEntity, BaseViewHolder>(R.layout.item_package_record) {

        init {
            // An empty list shows only the empty-record image, since the text is empty.
            setEmptyView(SimpleEmptyView(EVBaseNetworkClient.applicationContext, R.mipmap.ic_package_record_list_empty, ""))
        }

        /**
         * Sets the time as-is, then builds the title and icon from the pair (item.type, mType).
         */
        override fun convert(holder: BaseViewHolder, item: PackageRecordEntity) {
            val type = item.type
            val timeTv = holder.getView<AppCompatTextView>(R.id.record_tv_time)
            val titleTv = holder.getView<AppCompatTextView>(R.id.record_tv_title)
            timeTv.text = item.create_time
            // Zero means no case matched; the check after the when uses it to clear the row.
            var icon = 0
            // Types not listed here, and type 6 when mType is not "1", leave icon at 0, so the row
            // shows no icon and an empty title.
            when (type) {
                // The replacements must be listed in the order they appear in the text. The
                // obtained wording puts the number before the tool name, and the used wording puts
                // the name first, so the argument order flips.
                1 -> if (mType == "1") {
                    setText("你在商城中购买获得" + item.number + "个" + item.tool_name, titleTv, item.number, item.tool_name)
                    icon = R.mipmap.ic_record_buy
                } else {
                    setText("你使用了" + item.tool_name + ",数量" + item.number, titleTv, item.tool_name, item.number)
                    icon = R.mipmap.ic_record_use
                }
                2 -> if (mType == "1") {
                    setText("你通过活动获得" + item.number + "个" + item.tool_name, titleTv, item.number, item.tool_name)
                    icon = R.mipmap.ic_record_huodong
                } else {
                    // Three parts are bold here: the number, the tool name and the receiver's
                    // nickname.
                    setText("你赠送" + item.number + "个" + item.tool_name + "给" + item.nickname, titleTv, item.number, item.tool_name, item.nickname)
                    icon = R.mipmap.ic_record_send
                }
                3 -> {
                    setText("你在抽奖中获得" + item.number + "个" + item.tool_name, titleTv, item.number, item.tool_name)
                    icon = R.mipmap.ic_record_buy
                }
                4 -> {
                    // The nickname comes first in the text but is not passed as a replacement, so
                    // only the number and the tool name are bold.
                    setText(item.nickname + "赠送你" + item.number + "个" + item.tool_name, titleTv, item.number, item.tool_name)
                    icon = R.mipmap.ic_record_send
                }
                5 -> {
                    setText("你通过签到获得" + item.number + "个" + item.tool_name, titleTv, item.number, item.tool_name)
                    icon = R.mipmap.ic_record_qiandao
                }
                // Type 6 has no branch for other mType values, so such rows fall back to a blank
                // title and no icon.
                6 -> if (mType == "1") {
                    setText("你通过推广获得" + item.number + "个" + item.tool_name, titleTv, item.number, item.tool_name)
                    icon = R.mipmap.ic_record_campain
                }
                7 -> if (mType == "1") {
                    setText("你通过送礼物获得" + item.number + "个" + item.tool_name, titleTv, item.number, item.tool_name)
                    icon = R.mipmap.ic_record_send
                } else {
                    setText("你使用了" + item.tool_name + ",数量" + item.number, titleTv, item.tool_name, item.number)
                    icon = R.mipmap.ic_record_use
                }
                8 -> if (mType == "1") {
                    setText("你通过PK竞猜获得" + item.number + "个" + item.tool_name, titleTv, item.number, item.tool_name)
                    icon = R.mipmap.ic_record_send
                } else {
                    setText("你使用了" + item.tool_name + ",数量" + item.number, titleTv, item.tool_name, item.number)
                    icon = R.mipmap.ic_record_use
                }
                9 -> if (mType == "1") {
                    setText("你通过积分商城购买获得" + item.number + "个" + item.tool_name, titleTv, item.number, item.tool_name)
                    icon = R.mipmap.ic_record_buy
                } else {
                    setText("你使用了" + item.tool_name + ",数量" + item.number, titleTv, item.tool_name, item.number)
                    icon = R.mipmap.ic_record_use
                }
                10 -> if (mType == "1") {
                    setText("你通过等级提升获得" + item.number + "个" + item.tool_name, titleTv, item.number, item.tool_name)
                    icon = R.mipmap.ic_record_send
                } else {
                    setText("你使用了" + item.tool_name + ",数量" + item.number, titleTv, item.tool_name, item.number)
                    icon = R.mipmap.ic_record_use
                }
                11 -> if (mType == "1") {
                    setText("你获得粉丝团成员礼物" + item.number + "个" + item.tool_name, titleTv, item.number, item.tool_name)
                    icon = R.mipmap.ic_record_send
                } else {
                    setText("你使用了" + item.tool_name + ",数量" + item.number, titleTv, item.tool_name, item.number)
                    icon = R.mipmap.ic_record_use
                }
                12 -> if (mType == "1") {
                    setText("你通过任务系统活动" + item.number + "个" + item.tool_name, titleTv, item.number, item.tool_name)
                    icon = R.mipmap.ic_record_send
                } else {
                    setText("你使用了" + item.tool_name + ",数量" + item.number, titleTv, item.tool_name, item.number)
                    icon = R.mipmap.ic_record_use
                }
                13 -> {
                    if (mType == "1") {
                        R.mipmap.ic_record_send
                        setText("你获得" + item.number + "张" + item.tool_name, titleTv, item.number, item.tool_name)
                    } else {
                        R.mipmap.ic_record_use
                        setText("你使用了" + item.tool_name + ",数量" + item.number, titleTv, item.tool_name, item.number)
                    }
                    if (mType == "1") {
                        setText("你通过宝箱获得" + item.number + "张" + item.tool_name, titleTv, item.number, item.tool_name)
                        icon = R.mipmap.ic_record_send
                    } else {
                        setText("你使用了" + item.tool_name + ",数量" + item.number, titleTv, item.tool_name, item.number)
                        icon = R.mipmap.ic_record_use
                    }
                }
                // Uses the counting word for sheets instead of items, matching the
                // obtained-from-chest wording.
                14 -> if (mType == "1") {
                    setText("你通过宝箱获得" + item.number + "张" + item.tool_name, titleTv, item.number, item.tool_name)
                    icon = R.mipmap.ic_record_send
                } else {
                    setText("你使用了" + item.tool_name + ",数量" + item.number, titleTv, item.tool_name, item.number)
                    icon = R.mipmap.ic_record_use
                }
                else -> {
                }
            }
            // With icon 0 the image view and the title are cleared.
            if (icon != 0) {
                // Both branches write the image view because holders are reused. Without the
                // clearing branch, a row would keep the previous item's icon.
                holder.getView<AppCompatImageView>(R.id.record_iv_icon).setImageResource(icon)
            } else {
                holder.getView<AppCompatImageView>(R.id.record_iv_icon).setImageDrawable(null)
                titleTv.text = ""
            }
        }

        /**
         * Shows [original] in [textView] with each of [replacements] in bold,
         * each one searched for after the end of the previous one.
         */
        private fun setText(original: String?, textView: TextView?, vararg replacements: String) {
            // Any exception inside is caught and printed, and the TextView then keeps whatever
            // text it had before. For example, a null original fails at the !! check, and a
            // replacement missing from the text makes indexOf return -1, which makes setSpan fail.
            try {
                val spannableString = SpannableString(original)
                if (replacements.isNotEmpty()) {
                    // start is where the next search begins. Moving it past each match keeps a
                    // later part from matching text already spanned.
                    var start = 0
                    var index = 0
                    val length = replacements.size
                    do {
                        // Logs the text, the current replacement and the search offset on every
                        // pass.
                        Log.d("PackageRecordAdapter", original + "  " + replacements[index] + " " + start)
                        // An empty replacement is skipped, and start stays where it was.
                        if (!TextUtils.isEmpty(replacements[index])) {
                            // Example: with original "你赠送2个花给Tom" and replacements "2", "花",
                            // "Tom", the search finds "2" at 3 and bolds 3..4, then finds "花" at 5
                            // and bolds 5..6, then finds "Tom" at 7 and bolds 7..10.
                            start = original!!.indexOf(replacements[index], start)
                            val styleSpan = StyleSpan(Typeface.BOLD)
                            val end = start + replacements[index].length
                            // Inclusive-inclusive flags make text typed at either edge of the span
                            // also turn bold; here the text is only displayed.
                            spannableString.setSpan(styleSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                            start = end
                        }
                    } while (index + 1 < length.also { index++ })
                }
                // The text is set only after all spans are placed, so a failure partway leaves no
                // half-styled text.
                textView?.text = spannableString
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
