/*
 * Shows one gift wish card: gift image, name, target count, a progress bar sized to the current
 * count, a countdown, and a horizontal strip of booster avatars that ends in a hint text.
 * onViewCreated binds the views, then initCommonData reads a WishInfo from the arguments and draws
 * either it or a placeholder strip. Two LiveDataBusX channels, observed for the view's lifetime,
 * then take over: one replaces wishInfo and redraws the card, the other only updates the
 * countdown. Tapping the arrow opens a detail fragment in the parent's container, but only while
 * real avatars are shown.
 */
package com.lorvedor.module.livestudio.fragment.wish

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.databinding.ItemGiftWishHintTvBinding
import com.lorvedor.module.livestudio.databinding.ItemWishGiftIvBinding
import com.lorvedor.module.livestudio.impl.ClickListenerWrapper
import com.lorvedor.module.livestudio.util.HtmlUtils
import com.lorvedor.module.livestudio.util.TimeUtils
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.setCornerRadius
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityByExtensionFunction
import com.brivatix.commen.util.DpUtils
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.studio.WishInfo
import kotlin.math.ceil

open class GiftWishCommonFragment : Fragment() {

    /**
     * Overwritten by every "key_wish_progress" event; both initDataWithWishInfo and showBoostList
     * read it.
     */
    var wishInfo: WishInfo? = null
    private lateinit var mViewBinding: CommonViewHolder
    private val mAvatarAdapter = AvatarAdapter()
    /**
     * Finds the card's views by id; init must run before any field is read, since every field is
     * lateinit.
     */
    inner class CommonViewHolder(private val root: View){
        lateinit var ivHeadImg: ImageView
        lateinit var tvGiftName: TextView
        lateinit var tvPrice: TextView
        lateinit var tvProgress : TextView
        lateinit var viewProgressTotal: View
        lateinit var viewProgressSub : View
        lateinit var ivArrow: ImageView
        lateinit var tvCountDown: TextView
        lateinit var recyclerView: RecyclerView

        fun init(){
            ivHeadImg = root.findViewById(R.id.ivGiftIcon)
            tvGiftName = root.findViewById(R.id.tvGiftName)
            tvPrice = root.findViewById(R.id.tvGiftPrice)
            tvProgress = root.findViewById(R.id.tvProgress)
            viewProgressTotal = root.findViewById(R.id.viewProgressTotal)
            viewProgressSub = root.findViewById(R.id.viewProgressSub)
            ivArrow = root.findViewById(R.id.ivArrow)
            tvCountDown = root.findViewById(R.id.tvCountDown)
            recyclerView = root.findViewById(R.id.recyclerView)
            recyclerView.adapter = mAvatarAdapter
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }
    }

    companion object{

        const val KEY_GIFT_MODEL = "key_gift_model"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be built before initCommonData, which dereferences mViewBinding straight away.
        mViewBinding = CommonViewHolder(view).apply {
            init()
        }
        initCommonData()
    }

    private fun initCommonData() {
        arguments?.apply {
            // If the key is absent this yields null, which sends initCommonData to the placeholder
            // branch.
            wishInfo = getParcelable(KEY_GIFT_MODEL)
        }
        mViewBinding.ivArrow.setOnClickListener(ClickListenerWrapper{
            showBoostList()
        })
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mAvatarAdapter
        }
        if (wishInfo != null) {
            initDataWithWishInfo()
        }else{
            setRecyclerPlaceHolder()
        }

        // Tied to viewLifecycleOwner, so countdown updates stop once the view is destroyed.
        LiveDataBusX.getInstance().with("key_wish_dialog_time_left", Int::class.java)
            .observe(viewLifecycleOwner) {
                it?.let { mTime ->
                    mViewBinding.tvCountDown.text =
                        TimeUtils.getCountDownWithLongTime(mTime)
                }
            }
        // Each event replaces wishInfo and redraws the whole card, including the image loads and
        // the avatar list; a null event makes initDataWithWishInfo return early, leaving the old
        // content on screen.
        LiveDataBusX.getInstance().with("key_wish_progress", WishInfo::class.java)
            .observe(viewLifecycleOwner) {
                wishInfo = it
                initDataWithWishInfo()
            }
    }


    private fun initDataWithWishInfo() {
        // The local snapshot is what the posted progress lambda below reads, even if the field
        // changes before it runs.
        val wishInfo = wishInfo ?: return

        mViewBinding.ivHeadImg.apply {
            // giftPic is force-unwrapped here and again for Glide, so a wish without a picture
            // throws.
            loadImage(wishInfo.giftPic!!)
            setCornerRadius(DpUtils.dp2px(context, 4f).toFloat(), Orientation.ALL)
        }
        Glide.with(mViewBinding.ivHeadImg).load(wishInfo.giftPic!!).into(mViewBinding.ivHeadImg)
        mViewBinding.tvGiftName.text = wishInfo.giftName
        mViewBinding.tvPrice.text = "x ${wishInfo.totalNum}"
        mViewBinding.tvProgress.text =
            HtmlUtils.fromHtml("${wishInfo.currentNum}/<font color=\'#ff8f17\'>${wishInfo.totalNum}</font>")
        // Posted so that viewProgressTotal has been measured first. Example: a total width of 300
        // px with currentNum 5 and totalNum 20 gives 300 * 5 / 20 = 75 px. Any width under 30 px
        // is raised to 30. When currentNum is 0 the bar keeps its layout width.
        mViewBinding.viewProgressTotal.post {
           if (wishInfo.currentNum >0){
               mViewBinding.viewProgressSub.layoutParams.width = 30.coerceAtLeast(
                   ceil(
                       (mViewBinding.viewProgressTotal.measuredWidth * wishInfo.currentNum / wishInfo.totalNum).toDouble()
                   ).toInt()
               )
               mViewBinding.viewProgressSub.requestLayout()
           }
        }

        val secondList = wishInfo.boostPeopleList
        if (secondList.isNullOrEmpty()) {
            setRecyclerPlaceHolder()
            mViewBinding.ivArrow.setVisibilityByExtensionFunction(View.GONE)
        } else {
            mViewBinding.ivArrow.setVisibilityByExtensionFunction(View.VISIBLE)
            val list = ArrayList<String?>()
            // At most nine avatars are shown. The hint string is then appended, so the adapter's
            // last item is always the hint; for example, 12 boosters become 9 avatars plus the
            // hint, 10 items in all.
            if (secondList.size > 9) {
                list.addAll(secondList.subList(0, 9))
            } else {
                list.addAll(secondList)
            }
            list.add(
                mViewBinding.tvProgress.context.getString(
                    R.string.gift_helper_num_tip,
                    wishInfo.boostPeople
                )
            )
            mAvatarAdapter.setDataList(list)
        }
    }

    /**
     * Each empty string draws as a placeholder image, and the last entry is the status hint.
     * showBoostList checks for the empty first entry to tell this state apart from real data.
     */
    private fun setRecyclerPlaceHolder() {
        val list = ArrayList<String?>().apply {
            add("")
            add("")
            add("")
            add(mViewBinding.tvGiftName.context.getString(R.string.anchor_wish_gift_status_tip))
        }
        mAvatarAdapter.setDataList(list)
    }

    inner class AvatarAdapter : BaseViewBindingAdapter<String?, ViewBinding>(
        ArrayList(),
        ViewBinding::class.java
    ) {

        /**
         * Type is chosen only by position: the last item is the hint text, and every earlier item
         * is an avatar.
         */
        private var TYPE_AVATAR = 0
        private val TYPE_HINT = 1
        override fun getItemViewType(position: Int): Int {
            // This depends on every list passed to setDataList ending with the hint string, which
            // both initDataWithWishInfo and setRecyclerPlaceHolder do.
            return if (position == data.size - 1) TYPE_HINT else TYPE_AVATAR
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewBindingViewHolder<ViewBinding> {
            return if (viewType == TYPE_HINT) {
                BaseViewBindingViewHolder(ItemGiftWishHintTvBinding.inflate(LayoutInflater.from(parent.context),parent,false))
            }else{
                BaseViewBindingViewHolder(ItemWishGiftIvBinding.inflate(LayoutInflater.from(parent.context),parent,false))
            }
        }

        /**
         * A single wrapper with an empty body, shared by every row.
         */
        private val clickLogic = ClickListenerWrapper{  }
        override fun onBindViewHolder(holder: BaseViewBindingViewHolder<ViewBinding>, position: Int) {
            val item = data[position]
            val viewBinding = holder.mViewBinding
            if (viewBinding is ItemGiftWishHintTvBinding){
                viewBinding.avatarItemGiftTvHint.text = item
                viewBinding.root.setOnClickListener(clickLogic)
            }else if (viewBinding is ItemWishGiftIvBinding){
                // A null item becomes "", and the placeholder mipmap is passed for both fallback
                // image arguments.
                viewBinding.imageView.loadImage(item ?: "", R.mipmap.icon_wish_place_holder,R.mipmap.icon_wish_place_holder)
                viewBinding.root.setOnClickListener(clickLogic)
            }
        }
    }

    private fun showBoostList() {
        // Does nothing without a wish, with an empty list, or while the placeholder strip is
        // shown, which starts with an empty string.
        if (wishInfo == null || mAvatarAdapter.data.isNullOrEmpty() || TextUtils.isEmpty(mAvatarAdapter.data.first())) {
            return
        }

        view?.run {
            // Posted so this view's measuredHeight is ready to pass to the detail fragment. The
            // detail fragment is added to the parent's nestFragmentContainer with slide animations
            // and pushed on the back stack, so Back removes it. Without a parent fragment, the
            // chain does nothing.
            post {
                parentFragment?.childFragmentManager?.beginTransaction()
                    ?.setCustomAnimations(R.anim.slide_right_in,R.anim.slide_left_out,R.anim.slide_left_in,R.anim.slide_right_out)
                    ?.add(
                        R.id.nestFragmentContainer,
                        CustomerHelpDetailFragment.getInstance(
                            wishInfo!!.wishId,
                            measuredHeight
                        )
                    )
                    ?.addToBackStack(null)
                    ?.commit()
            }
        }

    }

}
