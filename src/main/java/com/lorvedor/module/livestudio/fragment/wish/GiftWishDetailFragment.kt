/*
 * Shows the details of the user's own wish and closes the dialog that hosts it when a
 * wish-finished event arrives. The view is inflated from its binding, and only the root is
 * returned. newInstanceWidthParams is the factory that puts the wish into the arguments.
 */
package com.lorvedor.module.livestudio.fragment.wish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lorvedor.module.livestudio.databinding.FragmentViewMyWishDetailNewBinding
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.studio.WishInfo

/**
 * 我的许愿详情
 */
class GiftWishDetailFragment : GiftWishCommonFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentViewMyWishDetailNewBinding.inflate(inflater, container, false).run {
            root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any value posted under this key closes the page, because the payload is ignored. The
        // dismiss only happens when the parent fragment is a DialogFragment.
        LiveDataBusX.getInstance().with("key_wish_finished", Any::class.java).observe(this) {
            //关闭页面
            (parentFragment as? DialogFragment)?.dismiss()
        }
    }

    companion object {

        /**
         * 创建带参数的fragment实例
         */
        @JvmStatic
        fun newInstanceWidthParams(
            wishInfo: WishInfo?
        ): GiftWishDetailFragment {
            val fragment = GiftWishDetailFragment()
            val bundle = Bundle()
            // wishInfo may be null and is stored as given under "key_gift_model".
            bundle.putParcelable("key_gift_model", wishInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
