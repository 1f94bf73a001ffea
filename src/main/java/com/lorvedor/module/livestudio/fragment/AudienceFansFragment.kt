/*
 * Shows the fans-group panel for the current anchor. When the activity is created it registers
 * observers on FansGuardModel and requests options for the anchor name. It also builds a
 * three-column option grid and a horizontal privilege strip. An options response fills the grid,
 * the stats, the level icon and up to three member avatars, and labels the join button from the
 * first cost. Tapping an option swaps the free-gift icon and relabels the button. The join button
 * buys the selected option, and the success signal shows a dialog and then calls dismiss.
 */
package com.lorvedor.module.livestudio.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.FansOptionAdapter
import com.lorvedor.module.livestudio.adapter.FansPrivilegeAdapter
import com.lorvedor.module.livestudio.bean.message.Cost
import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import com.lorvedor.module.livestudio.bean.message.FansPrivilege
import com.lorvedor.module.livestudio.dialog.OpenFansSuccessDialog
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.LiveStudioUtils
import com.lorvedor.module.livestudio.view.PileLayout

class AudienceFansFragment(contentLayoutId: Int, private val dismiss: () -> Unit, private val memberListUnit: (Boolean) -> Unit) :
    Fragment(contentLayoutId) {

    /**
     * Scoped to this fragment, so the model and its LiveData live exactly as long as this fragment
     * rather than the hosting activity.
     */
    private val fansGuardModel: FansGuardModel by lazy {
        ViewModelProvider(this)[FansGuardModel::class.java]
    }
    private val fansOptionsResponseObserver by lazy { FansOptionsResponseObserver() }
    private val openFansSuccessObserver by lazy { OpenGuardSuccessObserver() }
    lateinit var fansOptionAdapter: FansOptionAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // observeForever delivers regardless of lifecycle state, so both observers keep firing
        // while the parent hides this fragment; onDestroy is the only place they are removed.
        fansGuardModel.fansOptionsResponse.observeForever(fansOptionsResponseObserver)
        fansGuardModel.openFansSuccess.observeForever(openFansSuccessObserver)
        // A missing anchor name is sent as an empty string rather than skipping the request.
        fansGuardModel.fansOptions(AnchorInfoUtils.getAnchorName() ?: "")
        // The callback receives the tapped position; positions 0, 1 and 2 each select their own
        // free-gift icon, and any other position leaves the icon as it was.
        fansOptionAdapter = FansOptionAdapter {
            // The free-gift privilege icon follows the selected option
            when (it) {
                0 -> privilegeList[2].resId = R.mipmap.icon_silent_free_gift
                1 -> privilegeList[2].resId = R.mipmap.icon_life_free_gift
                2 -> privilegeList[2].resId = R.mipmap.icon_love_free_gift
            }
            // Only the free-gift cell at index 2 is redrawn, not the whole strip.
            fansPrivilegeAdapter.notifyItemChanged(2)
            // Relabels the join button from the tapped option's expiry, so the button always
            // describes the current choice.
            setFansInfo(fansOptionAdapter.list?.get(it))
        }
        requireView().findViewById<RecyclerView>(R.id.option_recycler).apply {
            // Three columns, matching the three option positions the tap callback handles.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = fansOptionAdapter
        }
        // Order matters: the tap callback and notifyItemChanged(2) reach the free-gift entry by
        // index 2, so it must stay third.
        privilegeList.add(FansPrivilege(R.string.exclusive_comment_flag, R.mipmap.icon_fans_comment_flag))
        privilegeList.add(FansPrivilege(R.string.special_data_card, R.mipmap.icon_fans_data_card))
        privilegeList.add(FansPrivilege(R.string.free_gift, R.mipmap.icon_silent_free_gift))
        privilegeList.add(FansPrivilege(R.string.exclusive_gift, R.mipmap.icon_fans_exclusive_gift))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // The list is assigned before the adapter is attached, so the first layout pass
            // already sees all four privileges.
            fansPrivilegeAdapter.list = privilegeList
            adapter = fansPrivilegeAdapter
        }
        // A failed avatar load falls back to the default placeholder image.
        Glide.with(requireContext()).load(AnchorInfoUtils.getAvatar()).error(R.mipmap.somebody)
            .into(requireView().findViewById<ImageView>(R.id.ic_anchor_logo))
        requireView().findViewById<AppCompatTextView>(R.id.btn_open_fans).apply {
            setOnClickListener {
                fansOptionAdapter.list?.let {
                    // lastPosition is used as the selected option; nothing is bought while the
                    // option list or that entry is null, and the cost type is sent as a string.
                    it[fansOptionAdapter.lastPosition]?.let { cost ->
                        fansGuardModel.buyFansGroup(
                            AnchorInfoUtils.getAnchorName() ?: "",
                            cost.type.toString(),
                            AnchorInfoUtils.getVid() ?: ""
                        )
                    }
                }
            }
        }

        // The list icon and the member count both open the member list by passing true to the
        // parent's callback.
        requireView().findViewById<AppCompatImageView>(R.id.fans_list_image).setOnClickListener {
            memberListUnit.invoke(true)
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_fans_member).setOnClickListener {
            memberListUnit.invoke(true)
        }
    }

    /**
     * Although declared below onActivityCreated, this field is initialized at construction, so it
     * already exists when that method fills it.
     */
    private val privilegeList = ArrayList<FansPrivilege>()
    private val fansPrivilegeAdapter by lazy {
        FansPrivilegeAdapter()
    }

    /**
     * A non-zero expireAt means the option is already held: the button shows a bold renew label
     * followed by a normal-weight countdown in parentheses. Zero means not yet joined, so the
     * button reads join in bold. A null item leaves the button untouched.
     */
    private fun setFansInfo(item: Cost?) {
        item?.let {
            if (item.expireAt != 0L) {
                val string: String = java.lang.String.format(requireContext().getString(R.string.expire_time), LiveStudioUtils.getGuardCountdownTime(item.expireAt))
                val endText = "($string)"
                requireView().findViewById<AppCompatTextView>(R.id.btn_open_fans).apply {
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                LiveStudioUtils.setColorBg(
                    requireContext(),
                    requireView().findViewById(R.id.btn_open_fans),
                    requireContext().getString(R.string.at_once_xufei),
                    endText,
                    R.color.white,
                    R.color.white,
                    Typeface.BOLD,
                    Typeface.NORMAL
                )
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.btn_open_fans).apply {
                    setText(R.string.join_fans)
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }

            }
        }
    }

    /**
     * Removal happens here, not on view destruction, so responses can still arrive while the view
     * is gone; the options observer guards against that.
     */
    override fun onDestroy() {
        super.onDestroy()
        fansGuardModel.fansOptionsResponse.removeObserver(fansOptionsResponseObserver)
        fansGuardModel.openFansSuccess.removeObserver(openFansSuccessObserver)
    }

    inner class FansOptionsResponseObserver : Observer<FansOptionsResponse> {
        override fun onChanged(it: FansOptionsResponse) {
            // Because the observer is registered forever, updates can arrive after the view is
            // destroyed; without this check, requireView would throw.
            if (view == null) return
            fansOptionAdapter.list = it.costList
            fansOptionAdapter.notifyDataSetChanged()
            requireView().findViewById<AppCompatTextView>(R.id.tv_month_exp).setText("${it.thisMonthExp}")
            requireView().findViewById<AppCompatTextView>(R.id.tv_month_rank).setText("${it.thisMonthRank}")
            requireView().findViewById<AppCompatTextView>(R.id.tv_fans_member).setText("${it.totalMembers}")
            requireView().findViewById<AppCompatTextView>(R.id.tv_mine_fans_exp)
                .setText(String.format(getString(R.string.my_fans_exp), it.totalExp))
            requireView().findViewById<AppCompatTextView>(R.id.tv_fans_group_name).setText(it.name ?: "")
            requireView().findViewById<AppCompatImageView>(R.id.ic_fans_level).setImageResource(
                LiveStudioUtils.getFansLevelResId(it.level)
            )

            // The button starts out describing the first cost entry, before any option has been
            // tapped.
            setFansInfo(it.costList?.get(0))
            it.memberList?.list?.let { members ->
                // Show at most the first three member avatars
                val list = ArrayList<String>()
                // Caps the avatar count at three. For example, 5 members give 3 avatars, 2 members
                // give 2, and an empty list passes an empty list to setViews.
                val size = if (members.size < 3) {
                    members.size
                } else {
                    3
                }
                if (size > 0) {
                    for (i in 0 until size) {
                        list.add(members[i].logoUrl ?: "")
                    }
                }
                requireView().findViewById<PileLayout>(R.id.guard_list).setViews(list)
            }

        }
    }

    inner class OpenGuardSuccessObserver : Observer<Boolean> {
        /**
         * The dialog names the option at lastPosition, or shows an empty string if it is
         * unavailable; dismiss runs right after the dialog is shown.
         */
        override fun onChanged(it: Boolean) {
            OpenFansSuccessDialog(
                requireContext(),
                false,
                fansOptionAdapter.list?.get(fansOptionAdapter.lastPosition)?.name ?: "",
                AnchorInfoUtils.getNickName() ?: ""
            ).show()
            dismiss.invoke()
        }
    }
}
