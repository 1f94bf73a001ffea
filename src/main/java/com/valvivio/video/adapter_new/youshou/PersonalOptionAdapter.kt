package com.valvivio.video.adapter_new.youshou

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.github.mzule.activityrouter.router.Routers
import com.qzsoup.R
import com.valvivio.video.activity.CashInActivityEx
import com.valvivio.video.activity.FreeFlowWebViewActivity
import com.valvivio.video.activity.NobleCenterActivity
import com.valvivio.video.activity_new.MyFansGroupActivity
import com.valvivio.video.activity_new.activity.message.InviteFriendsActivity
import com.valvivio.video.activity_new.activity.message.MessageActivity
import com.valvivio.video.activity_new.activity.message.UserGuardActivity
import com.valvivio.video.activity_new.activity.profit.MyProfitNewActivity
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem
import com.valvivio.video.bean.PersonalListEntity
import com.valvivio.video.db.Preferences
import com.valvivio.video.utils.DialogUtil
import com.valvivio.video.utils.StatisticsUtil
import com.valvivio.video.utils.WebViewIntentUtils

/**
 * The fragment is held so that the free-flow screen reports back through the fragment's own result
 * callback, and so the bind-phone dialog can get its activity.
 */
class PersonalOptionAdapter(context: Context, private val fragment: Fragment) : CommonBaseRvAdapter<PersonalListEntity>(context) {
    /**
     * The position is ignored, so every row uses this one layout and binding.
     */
    override fun getAdapterItem(position: Int): IAdapterViewItem<PersonalListEntity?>? {
        return object : IAdapterViewItem<PersonalListEntity?>{
            override fun getLayoutRes(): Int {
                return R.layout.layout_youshou_home_mine_custom_option_item
            }

            override fun onBindView(holder: CommonBaseRVHolder<PersonalListEntity?>?) {}

            /**
             * When data is null nothing is set on the row, including the click listener.
             */
            override fun onBindData(holder: CommonBaseRVHolder<PersonalListEntity?>?, data: PersonalListEntity?, pos: Int) {
                if (data != null) {
                    holder?.load(R.id.iv_icon, data.thumb)
                    holder?.setText(R.id.tv_name, data.title)
                    // The dot appears only on the entry whose title equals the message tab title
                    // and only when unRead is above zero: 3 shows it and 0 hides it. Every other
                    // row hides it explicitly, so a recycled view never keeps a dot from an
                    // earlier binding.
                    if (TextUtils.equals(data.title, mContext.getString(R.string.tab_title_message))) {
                        if (data.unRead > 0) {
                            holder?.setVisibility(R.id.view_shape, View.VISIBLE)
                        } else {
                            holder?.setVisibility(R.id.view_shape, View.GONE)
                        }
                    } else {
                        holder?.setVisibility(R.id.view_shape, View.GONE)
                    }
                    // 点击事件
                    holder?.itemView?.setOnClickListener(View.OnClickListener { itemClickLogic(data) })
                }
            }
        }
    }
    /**
     * The branches are checked top to bottom and the first match wins. For example, an entry
     * titled as the message tab opens MessageActivity even when its url is a web address. A url
     * that matches no branch does nothing.
     */
    private fun itemClickLogic(personalListEntity: PersonalListEntity) {
        val url = personalListEntity.url
        val title = personalListEntity.title
        personalListEntity.redirect
        val isWebShare = personalListEntity.isIs_share
        if (TextUtils.equals(title, mContext.getString(R.string.tab_title_message))) {
            val intent = Intent(mContext, MessageActivity::class.java)
            mContext.startActivity(intent)
        } else if (TextUtils.equals(title, mContext.getString(R.string.fans_group))) {
            mContext.startActivity(Intent(mContext, MyFansGroupActivity::class.java))
        } else if (TextUtils.equals(title, mContext.getString(R.string.vip_center))) {
            mContext.startActivity(Intent(mContext, NobleCenterActivity::class.java))
        } else if (TextUtils.equals(personalListEntity.url, mContext.getString(R.string.e_coin_cash_in))) {
            StatisticsUtil.statisticEvent("nav_left_cach_in")
            mContext.startActivity(Intent(mContext, CashInActivityEx::class.java))
        } else if (TextUtils.equals(personalListEntity.url, mContext.getString(R.string.my_profit))) {
            StatisticsUtil.statisticEvent("nav_left_profile")
            mContext.startActivity(Intent(mContext, MyProfitNewActivity::class.java))
        } else if (TextUtils.equals(personalListEntity.title, mContext.getString(R.string.free_flow))) {
            val intent = Intent(mContext, FreeFlowWebViewActivity::class.java)
            intent.putExtra("extra_free_flow_url", personalListEntity.url)
            // The result comes back to the fragment under request code 7021, with the page address
            // passed as "extra_free_flow_url".
            fragment.startActivityForResult(intent, 7021)
        } else if (personalListEntity.type == 100) {
            val intent = Intent(mContext, UserGuardActivity::class.java)
            mContext.startActivity(intent)
        } else if (personalListEntity.type == 101) {
            StatisticsUtil.statisticEvent("message_friends_search_btn")
            var intent = Intent(mContext, InviteFriendsActivity::class.java)
            mContext.startActivity(intent)
        } else if (url.startsWith("oupai://")) {
            // Routers builds the intent from the custom-scheme link, and the entry's title is
            // added as "extra_title".
            val intent = Routers.resolve(mContext, url)
            intent.putExtra("extra_title", title)
            mContext.startActivity(intent)
        }else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("www.")) {
            // When the stored phone-bind flag is "0" and this is the real-name attestation entry,
            // the bind-phone dialog opens with the url instead of the page.
            if(TextUtils.equals(Preferences.getInstance().getString("key_param_phone_bind"),"0") && TextUtils.equals(title,mContext.getString(R.string.attestation_name))){
                DialogUtil.getBindPhoneDialog(fragment.requireActivity(),111,url)
            }else{
                // Opens the page in the web view with the entry's share flag, type 14 and the
                // title.
                WebViewIntentUtils.startWebViewProcess(mContext, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder().withUrl(url).withShowShare(isWebShare).withType(14).withTitle(title))
            }
        }
    }
}
