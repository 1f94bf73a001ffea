/*
 * Shows the anchor's fan group summary. When the host activity is created, it starts a fansOptions
 * request on a fragment-scoped FansGuardModel and renders each FansOptionsResponse through an
 * observer tied to the view lifecycle. The observer fills the text fields, stores the group id
 * that gates renaming, and feeds up to three member avatars to a PileLayout. Taps on the member
 * icon or count call memberListUnit(true), and a FansListFragment is added as a child into
 * fragment_layout.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.LiveStudioUtils
import com.lorvedor.module.livestudio.view.PileLayout
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.FastToast
import com.talteren.bridge.auto_service.AutoService

class AnchorFansFragment(
    contentLayoutId: Int = R.layout.live_studio_fragment_anchor_fans,
    private val dismiss: () -> Unit = {},
    private val memberListUnit: (Boolean) -> Unit = {}
) :
    Fragment(contentLayoutId) {
    private val fansGuardModel: FansGuardModel by lazy {
        ViewModelProvider(this)[FansGuardModel::class.java]
    }

    // Stays 0 until a response supplies fid. While it is 0, tapping the group name shows a toast
    // instead of opening rename.
    private var fansId: Int = 0

    // A single lazily created instance, so removeObserver in onDestroy removes the same object
    // that observe registered.
    private val fansOptionsResponseObserver: FansOptionsResponseObserver by lazy {
        FansOptionsResponseObserver()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        fansGuardModel.fansOptionsResponse.observe(viewLifecycleOwner, fansOptionsResponseObserver)

        // A null anchor name is sent as an empty string, and the result comes back through
        // fansOptionsResponse to the observer above.
        fansGuardModel.fansOptions(AnchorInfoUtils.getAnchorName() ?: "")

        Glide.with(requireContext()).load(AnchorInfoUtils.getAvatar())
            .apply(RequestOptions.circleCropTransform())
            .error(R.mipmap.somebody).into(requireView().findViewById<ImageView>(R.id.ic_anchor_logo))
        requireView().findViewById<AppCompatImageView>(R.id.fans_list_image).setOnClickListener {
            memberListUnit(true)
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_fans_member).setOnClickListener {
            memberListUnit(true)
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_fans_group_name)
            .setOnClickListener {
                if (fansId == 0) {
                    FastToast.show(
                        EVBaseNetworkClient.getApplicationContext(),
                        getString(R.string.cannot_rename)
                    )
                } else {
                    // Nothing opens if the fragment has no context or no app module service is
                    // returned. The group name currently shown is passed to the rename screen.
                    context?.let { context1 ->
                        AutoService.loadAppModuleService()?.starRenameFansActivity(
                            context1,
                            requireView().findViewById<AppCompatTextView>(R.id.tv_fans_group_name).text.toString()
                        )
                    }

                }
            }


        val fragment = FansListFragment(R.layout.live_studio_fragment_fans_list, false) {
        }
        childFragmentManager.beginTransaction().add(R.id.fragment_layout, fragment)
            .show(fragment)
            .commit()
    }

    inner class FansOptionsResponseObserver : Observer<FansOptionsResponse> {
        override fun onChanged(t: FansOptionsResponse) {
            // Delivered only while the view lifecycle is active, so requireView has a view to
            // return here.
            requireView().findViewById<AppCompatTextView>(R.id.tv_month_exp)
                .setText(t.thisMonthExp.toString())
            requireView().findViewById<AppCompatTextView>(R.id.tv_month_rank)
                .setText(t.thisMonthRank.toString())
            requireView().findViewById<AppCompatTextView>(R.id.tv_fans_member)
                .setText(t.totalMembers.toString())
            requireView().findViewById<AppCompatTextView>(R.id.tv_fans_group_name)
                .setText(t.name ?: "")
            requireView().findViewById<AppCompatImageView>(R.id.ic_fans_level)
                .setImageResource(LiveStudioUtils.getFansLevelResId(t.level))
            fansId = t.fid
            // If memberList or its list is null, the avatar pile keeps whatever it showed before.
            t.memberList?.list?.let {
                val logoUrlMList: ArrayList<String> = ArrayList()
                // At most the first three members are shown: five members give num 3, and two give
                // 2. Stealth members add the literal "secret" in place of their URL, and a null
                // URL adds an empty string. The list is reversed before setViews, so [a, b, c]
                // arrives as [c, b, a].
                val num = if (it.size < 3) it.size else 3
                if (num > 0) {
                    for (count in 0 until num) {
                        if (it[count].stealth) {
                            logoUrlMList.add("secret")
                        } else {
                            logoUrlMList.add(it[count].logoUrl ?: "")
                        }
                    }
                }
                logoUrlMList.reverse()
                requireView().findViewById<PileLayout>(R.id.guard_list).setViews(logoUrlMList)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // This removal pairs with the observe call in onActivityCreated.
        fansGuardModel.fansOptionsResponse.removeObserver(fansOptionsResponseObserver)
    }

}
