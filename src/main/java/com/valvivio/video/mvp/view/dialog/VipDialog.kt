/*
 * Presents noble tiers as a bottom sheet: a ViewPager with one four-column GridView per tier, a
 * SlidingTabLayout of tier names, and price and rebate labels for the selected page. getNobleInfo
 * posts the session id and hands retinfo to setVipInfo. setVipInfo rebuilds the pages, titles and
 * noble_list, and stores noble_level in Preferences. The page listener reads noble_list, so the
 * labels change on swipes only after setVipInfo has run. setHorizontal and setVertical only change
 * the window's gravity and size.
 */
package com.valvivio.video.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.GridView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.lantavel.utils.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.JsonCallBack
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.adapter.VipCenterAdapter
import com.valvivio.video.bean.VipCenterBean
import com.valvivio.video.bean.VipInfoEntity
import com.valvivio.video.db.Preferences
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.view.WrapViewPager

class VipDialog(vipContext: Context) : Dialog(vipContext, R.style.Translucent_NoTitle_Dialog) {
    var vipViewPagerAdapter: VipViewPagerAdapter
    /**
     * Tab titles, kept at the same indexes as the pager's viewList.
     */
    var stringsList = ArrayList<String>()
    /**
     * Null until setVipInfo runs, so onPageSelected treats its size as 0 and leaves the labels
     * alone.
     */
    private var noble_list: List<VipCenterBean.NobleList>? = null

    init {
        setContentView(R.layout.dialog_vip)
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.Dialog_Anim_Slide)
        vipViewPagerAdapter = VipViewPagerAdapter()
        findViewById<WrapViewPager>(com.ccvideo.R.id.view_pager).adapter = vipViewPagerAdapter
        findViewById<View>(com.ccvideo.R.id.click_view).setOnClickListener {
            dismiss()
        }
        findViewById<WrapViewPager>(com.ccvideo.R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Skips pages that have no tier; with 3 tiers, position 3 is ignored. The price
                // falls back to "0" and the rebate to 0 when the tier or field is null.
                if (position < (noble_list?.size ?: 0)) {
                    findViewById<TextView>(com.ccvideo.R.id.vip_money).text = "${noble_list?.get(position)?.ecoin
                            ?: "0"}${context.resources.getString(R.string.yibi_month)}"
                    findViewById<TextView>(com.ccvideo.R.id.vip_rebate).text = context.resources.getString(R.string.open_rebate, noble_list?.get(position)?.rebate_ecoin
                            ?: 0)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    fun setHorizontal(){
        window!!.setGravity(Gravity.END or Gravity.BOTTOM)
        var height = Utils.getDisplayHeightPixels(context)
        window!!.setLayout(height, WindowManager.LayoutParams.MATCH_PARENT)
    }

    fun getNobleInfo() {
        OkGo.post<VipInfoEntity>(ApiConstant.getGetNobleInfo())
                .params("sessionid", Preferences.getInstance().sessionId)
                .tag(this)
                .execute(object : JsonCallBack<VipInfoEntity>() {
                    override fun onSuccess(response: Response<VipInfoEntity>?) {
                        // A null response, body or retinfo leaves the dialog unchanged.
                        val result = response?.body()?.retinfo
                        if (result != null) {
                            setVipInfo(result)
                        }
                    }
                })
    }

    fun setVipInfo(result: VipCenterBean) {
        // Clearing both lists first makes a repeated call replace the pages instead of appending
        // to them.
        vipViewPagerAdapter.viewList.clear()
        stringsList.clear()
        Preferences.getInstance().putInt("NOBLE_LEVEL", result.noble_level)
        // noble_list must be non-null here. Each tier adds one grid page and one title, which
        // keeps tabs and pages aligned by index.
        for (list in result.noble_list!!) {
            var gridview = GridView(context)
            gridview.numColumns = 4
            gridview.verticalSpacing = com.valvivio.video.utils.Utils.Dp2Px(context, 11f)
            gridview.adapter = VipCenterAdapter(context, list.nodes, list.noble_level)
            stringsList.add(list.name)
            vipViewPagerAdapter.viewList.add(gridview)
        }
        noble_list = result.noble_list
        // Show the price and rebate of the first level
        findViewById<TextView>(com.ccvideo.R.id.vip_money).text = "${noble_list?.get(0)?.ecoin ?: "0"}${context.resources.getString(R.string.yibi_month)}"
        findViewById<TextView>(com.ccvideo.R.id.vip_rebate).text = context.resources.getString(R.string.open_rebate, noble_list?.get(0)?.rebate_ecoin
                ?: 0)

        findViewById<SlidingTabLayout>(com.ccvideo.R.id.slide_tab_layout).setTabPadding(14f)
        // The titles are passed after the pages are built, so the tab count matches viewList.
        findViewById<SlidingTabLayout>(com.ccvideo.R.id.slide_tab_layout).setViewPager(findViewById<WrapViewPager>(com.ccvideo.R.id.view_pager), stringsList.toTypedArray())

        // Lets the pager pick up the rebuilt viewList. getItemPosition makes it remove pages whose
        // views were cleared.
        vipViewPagerAdapter.notifyDataSetChanged()
    }

    fun setVertical(){
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setLayout(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT)
    }


    /**
     * Serves prebuilt views, and each page's key object is the View itself.
     */
    inner class VipViewPagerAdapter : PagerAdapter() {
        var viewList = ArrayList<View>()

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return viewList.size
        }

        /**
         * Views dropped from viewList report POSITION_NONE, so notifyDataSetChanged destroys them,
         * while kept views keep their index.
         */
        override fun getItemPosition(`object`: Any): Int {
            val index = viewList.indexOf(`object`)
            return if (index < 0) POSITION_NONE else index
        }

        /**
         * Attaches the stored view and returns it as the page key, which isViewFromObject and
         * destroyItem rely on.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = viewList.get(position)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
