/*
 * Shows a bottom-anchored panel of noble tiers: a ViewPager holds one four-column grid per tier,
 * tabs title the pages, and two labels show the selected tier's ecoin price and rebate_ecoin. The
 * constructor sizes the window and wires the pager, then starts getNobleInfo, whose response
 * reaches setVipInfo on the main thread. setVipInfo rebuilds noble_list, stringsList and the
 * adapter's viewList together, index for index, and the page listener reads noble_list to refresh
 * the labels on each swipe.
 */
package com.lorvedor.module.livestudio.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.VipCenterAdapter
import com.lorvedor.module.livestudio.bean.message.Noble
import com.lorvedor.module.livestudio.bean.message.NobleResponse
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.viewlibrary.view.WrapperViewPager
import com.flyco.tablayout.SlidingTabLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@Deprecated("")
class VipDialog(vipContext: Context) : Dialog(vipContext, R.style.Translucent_NoTitle_Dialog) {
    /**
     * Null until the first response that carries data; the page listener treats null as an empty
     * list.
     */
    private var noble_list: MutableList<Noble>? = null
    /**
     * Tab titles, one per page and in the same order as the adapter's viewList; a null tier name
     * becomes an empty title.
     */
    var stringsList: ArrayList<String> = ArrayList()
    lateinit var vipViewPagerAdapter: VipViewPagerAdapter

    /**
     * Returns the screen height, not its width; setHorizontal uses it as the window width, so on a
     * 2340x1080 landscape screen the panel is 1080 wide.
     */
    private fun getDisplayMetrics(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun setHorizontal() {
        window?.setGravity(Gravity.END or Gravity.BOTTOM)
        val screenH = getDisplayMetrics(context)
        window?.setLayout(screenH, MATCH_PARENT)
    }

    fun setVertical() {
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    init {
        setContentView(R.layout.live_studio_dialog_vip)
        val dm = this.context.resources?.displayMetrics
        if (dm != null) {
            // Width greater than height counts as landscape, so a square screen takes the portrait
            // branch.
            if (dm!!.widthPixels > dm!!.heightPixels) { //横屏
                //横屏展示
                if (window != null) {
                    // The landscape width equals the screen height, matching setHorizontal, e.g.
                    // 1080 on a 2340x1080 screen.
                    window!!.attributes.width = dm!!.heightPixels

                    window!!.attributes.height = WRAP_CONTENT
                    window!!.attributes.gravity = Gravity.END or Gravity.BOTTOM
                    window!!.setWindowAnimations(R.style.Dialog_Anim_Slide)
                }
            } else {  //竖屏
                if (window != null) {
                    window!!.attributes.width = MATCH_PARENT
                    window!!.attributes.height = WRAP_CONTENT
                    window!!.setGravity(Gravity.BOTTOM)
                    window!!.setWindowAnimations(R.style.Dialog_Anim_Slide)
                }
            }
        }

        // Created before getNobleInfo starts, because setVipInfo writes into its viewList.
        vipViewPagerAdapter = VipViewPagerAdapter()
        findViewById<WrapperViewPager>(R.id.view_pager).adapter = vipViewPagerAdapter
        findViewById<View>(R.id.click_view).setOnClickListener {
            dismiss()
        }

        findViewById<WrapperViewPager>(R.id.view_pager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Guards against a page index when no data has arrived or the index lies past the
                // tier list. A missing ecoin shows as 0 followed by the yibi_month text, and a
                // missing rebate_ecoin formats as 0.
                if(position < (noble_list?.size?:0)){
                    findViewById<TextView>(R.id.vip_money).text =
                        "${noble_list?.get(position)?.ecoin?:"0"}${context.resources.getString(R.string.yibi_month)}"
                    findViewById<TextView>(R.id.vip_rebate).text = context.resources.getString(
                        R.string.open_rebate,
                        noble_list?.get(position)?.rebate_ecoin ?: 0
                    )
                }
            }

        })
        // The request starts when the dialog is constructed, not when it is shown.
        getNobleInfo()
    }

    @SuppressLint("CheckResult")
    fun getNobleInfo() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because setVipInfo changes views.
        GiftRepository.nobleInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Observer<BaseResponse<NobleResponse>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(entity: BaseResponse<NobleResponse>) {
                    // A null data field still reaches setVipInfo, which then leaves the dialog
                    // unchanged.
                    setVipInfo(entity.data)
                }

                override fun onError(e: Throwable) {
                    // Failures are only printed, and the pager keeps its previous pages, which are
                    // empty before any success.
                    e?.printStackTrace()
                }

            })
    }

    @SuppressLint("StringFormatMatches")
    fun setVipInfo(entity: NobleResponse?) {
        // Both lists are cleared first, so a repeated response does not duplicate pages or tabs.
        entity?.let {
            vipViewPagerAdapter.viewList.clear()
            stringsList.clear()

            // A null noble_list leaves the pager with zero pages and the labels showing 0.
            entity.noble_list?.forEach {
                var recyclerView = RecyclerView(context)
                recyclerView.layoutManager = GridLayoutManager(context, 4)
                recyclerView.adapter = VipCenterAdapter(it.nodes)
                stringsList.add(it.name?:"")
                vipViewPagerAdapter.viewList.add(
                    recyclerView
                )
            }
            noble_list = entity.noble_list
            // The first tier's values are filled in here because the page listener runs only on a
            // page change; getOrNull covers an empty list.
            findViewById<TextView>(R.id.vip_money).text =
                "${noble_list?.getOrNull(0)?.ecoin?:"0"}${context.resources.getString(R.string.yibi_month)}"
            findViewById<TextView>(R.id.vip_rebate).text = context.resources.getString(
                R.string.open_rebate,
                noble_list?.getOrNull(0)?.rebate_ecoin ?: 0
            )
            findViewById<SlidingTabLayout>(R.id.slide_tab_layout).setTabPadding(14f)
            // The title array matches the page count because the same loop fills both lists.
            findViewById<SlidingTabLayout>(R.id.slide_tab_layout).setViewPager(
                findViewById<WrapperViewPager>(R.id.view_pager),
                stringsList.toTypedArray()
            )
            vipViewPagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Serves pre-built views: instantiateItem attaches the stored view and returns it as the page
     * key, destroyItem detaches it, and isViewFromObject compares a view with that key.
     */
    inner class VipViewPagerAdapter : PagerAdapter() {
        var viewList: ArrayList<View> = ArrayList()

        override fun getCount(): Int {
            return viewList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = viewList[position]
            container.addView(view)
            return view
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
