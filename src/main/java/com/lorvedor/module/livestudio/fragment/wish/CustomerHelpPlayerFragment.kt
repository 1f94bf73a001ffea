package com.lorvedor.module.livestudio.fragment.wish

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brivatix.commen.util.FastToast
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.FragmentCustomerViewGiftWishNewBinding
import com.lorvedor.module.livestudio.databinding.ItemBoostOptionBinding
import com.lorvedor.module.livestudio.dialog.wish.DialogGiftWishInputQuantity
import com.lorvedor.module.livestudio.dialog.wish.DialogWishFinishHint
import com.lorvedor.module.livestudio.manager.LiveRoomHttpRequestManager
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.AppConfig
import com.talteren.network.bean.BoostOption
import com.talteren.network.bean.studio.WishInfo

/**
 * 观众助力心愿
 */
class CustomerHelpPlayerFragment : GiftWishCommonFragment() {

    private lateinit var mBinding: FragmentCustomerViewGiftWishNewBinding

    /** The selected preset; at most one is selected, and a custom count clears it. */
    private var boostView: View? = null

    /** 自定义方式打赏的数量 */
    private var customNum: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentCustomerViewGiftWishNewBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fillHelpContainer()
        bindBtnListener()
        bindWishFinishCallback()
    }

    /**
     * 给助力节目填充容器: options 0-2 are fixed amounts, option 3 is the take-it-all entry.
     */
    private fun fillHelpContainer() {
        val options = AppConfig.wishBoostOptionList() ?: return
        options.forEachIndexed { i, option ->
            val item = ItemBoostOptionBinding.inflate(layoutInflater)
            if (i < 3) {
                item.itemRatio.text = " x ${option.value}"
                item.itemDesc.text = getString(R.string.e_coin_count_rear, option.value)
                item.ivTarget.visibility = View.GONE
                item.itemRatioAll.visibility = View.GONE
                mBinding.customerHelpContainer.addView(item.root)
            } else if (i == 3) {
                item.ivTarget.visibility = View.VISIBLE
                item.itemRatio.visibility = View.GONE
                item.itemDesc.visibility = View.GONE
                item.itemRatioAll.visibility = View.VISIBLE
                item.itemRatioAll.setText(R.string.take_it_all)
                mBinding.customerHelpContainer.addView(item.root)
            }
            item.root.tag = option
            item.root.setOnClickListener { onItemClick(it) }
        }
    }

    private fun onItemClick(v: View) {
        v.isSelected = !v.isSelected
        setItemColor(v, v.isSelected)
        if (v.isSelected) {
            resetDefaultCustomNum()
        }
        boostView?.takeIf { it != v }?.let {
            it.isSelected = false
            setItemColor(it, false)
        }
        boostView = v
    }

    private fun bindWishFinishCallback() {
        val dialog = DialogWishFinishHint(requireContext()) {
            (parentFragment as? DialogFragment)?.dismiss()
        }
        LiveDataBusX.getInstance().with("key_wish_finished", Any::class.java).observe(viewLifecycleOwner) {
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    private fun bindBtnListener() {
        mBinding.ivCustomerNumClose.setOnClickListener { resetDefaultCustomNum() }
        mBinding.tvHelpCustomNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mBinding.ivCustomerNumClose.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                mBinding.tvHelpCustomHint.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
                mBinding.tvHelpCustomNum.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        //助力按钮
        mBinding.btnHelpWish.setOnClickListener {
            val noCustomNum = mBinding.tvHelpCustomNum.text.isNullOrEmpty() ||
                TextUtils.equals(mBinding.tvHelpCustomNum.text, getString(R.string.gift_help_num_custom))
            val selected = boostView?.takeIf { it.isSelected }
            if (noCustomNum && selected == null) {
                FastToast.show(context, R.string.select_wish_coin_count_hint)
                return@setOnClickListener
            }
            if (!noCustomNum && !mBinding.tvHelpCustomNum.text.isNullOrEmpty()) {
                sendWishHelpRequest(customNum)
            } else if (selected != null) {
                val option = selected.tag as BoostOption
                if (option.value != 0) {
                    sendWishHelpRequest(option.value.toString())
                } else {
                    //全额机制: the remainder of the wish
                    wishInfo?.let { sendWishHelpRequest((it.totalNum - it.currentNum).toString()) }
                }
            }
        }

        //自定义赠送数量
        mBinding.container.setOnClickListener {
            DialogGiftWishInputQuantity(requireContext(), customNum, { num ->
                if (num.isNotEmpty() && !num.startsWith("0")) {
                    boostView?.takeIf { it.isSelected }?.let {
                        it.isSelected = false
                        setItemColor(it, false)
                    }
                    customNum = num
                    mBinding.tvHelpCustomNum.text = num
                } else {
                    resetDefaultCustomNum()
                    FastToast.show(context, R.string.custom_coin_num_negative_hint)
                }
            }, {}).show()
        }
    }

    private fun resetDefaultCustomNum() {
        customNum = ""
        mBinding.tvHelpCustomNum.text = customNum
    }

    private fun sendWishHelpRequest(quantity: String) {
        val wish = wishInfo ?: return
        LiveRoomHttpRequestManager.wishBoost(wish.wishId.toString(), quantity, {
            FastToast.show(context, R.string.help_success)
        }) { _, message ->
            FastToast.show(context, message)
        }
    }

    private fun setItemColor(itemView: View, isChoose: Boolean) {
        val textColor = if (isChoose) Color.parseColor("#ff690e0e") else Color.WHITE
        ItemBoostOptionBinding.bind(itemView).run {
            itemRatio.setTextColor(textColor)
            itemDesc.setTextColor(textColor)
            itemRatioAll.setTextColor(textColor)
        }
    }

    companion object {
        /**
         * 创建带参数的fragment实例
         */
        @JvmStatic
        fun newInstanceWidthParams(wishInfo: WishInfo?): CustomerHelpPlayerFragment {
            val fragment = CustomerHelpPlayerFragment()
            fragment.arguments = Bundle().apply { putParcelable(KEY_GIFT_MODEL, wishInfo) }
            return fragment
        }
    }
}
