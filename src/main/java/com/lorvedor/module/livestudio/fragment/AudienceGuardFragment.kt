/*
 * Shows the audience guard panel for the current anchor: a grid of guard options, a horizontal row
 * of four privilege cards, the anchor's avatar and name, and the viewer's guard level with a
 * purchase button. When the activity is created, observers are attached to the view model's
 * options response and purchase-success data, and options are requested with the anchor name. Each
 * options response fills the grid and shows the first option. Tapping an option rewrites the
 * experience card and refreshes the level area. The open button buys the selected option, and a
 * success shows a dialog and closes the panel through the dismiss callback.
 */
package com.lorvedor.module.livestudio.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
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
import com.lorvedor.module.livestudio.adapter.FansPrivilegeAdapter
import com.lorvedor.module.livestudio.adapter.GuardOptionAdapter
import com.lorvedor.module.livestudio.bean.message.FansPrivilege
import com.lorvedor.module.livestudio.bean.message.GuardianOptions
import com.lorvedor.module.livestudio.bean.message.GuardianOptionsResponse
import com.lorvedor.module.livestudio.dialog.OpenGuardSuccessDialog
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.LiveStudioUtils

/**
 * 观众守护
 */
class AudienceGuardFragment(
    contentLayoutId: Int,
    private val dismiss: () -> Unit,
    private val memberListUnit: (Boolean) -> Unit
) : Fragment(contentLayoutId) {
    /**
     * Scoped to this fragment, so the data it holds lives as long as the fragment does.
     */
    private val fansGuardModel: FansGuardModel by lazy {
        ViewModelProvider(this).get(FansGuardModel::class.java)
    }
    /**
     * Each observer is created once and reused, so the same instance can be removed again in
     * onDestroy.
     */
    private val guardianOptionsResponseObserver: GuardianOptionsResponseObserver by lazy {
        GuardianOptionsResponseObserver()
    }
    private val fansPrivilegeAdapter: FansPrivilegeAdapter by lazy {
        FansPrivilegeAdapter()
    }
    private val openGuardSuccessObserver: OpenGuardSuccessObserver by lazy {
        OpenGuardSuccessObserver()
    }
    /**
     * Order matters: index 2 is the experience card whose text is swapped when a guard option is
     * tapped.
     */
    private val privilegeList: ArrayList<FansPrivilege> = arrayListOf()

    /**
     * Its list and lastPosition are read by the open button and the success observer to find the
     * chosen option.
     */
    private lateinit var guardOptionAdapter: GuardOptionAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // observeForever ignores the lifecycle, so these registrations stay active until they are
        // removed in onDestroy.
        fansGuardModel.guardianOptionsResponse.observeForever(guardianOptionsResponseObserver)
        fansGuardModel.openGuardSuccess.observeForever(openGuardSuccessObserver)
        // A missing anchor name is sent as an empty string; the purchase call uses the same
        // fallback.
        fansGuardModel.guardianOptions(AnchorInfoUtils.getAnchorName() ?: "")

        // The callback gets the tapped position: 0 sets the experience card to the half-price
        // text, and any other position sets the double text. For example, tapping position 1 shows
        // the double text and then loads option 1 into the level area.
        guardOptionAdapter = GuardOptionAdapter {
            if (it == 0) {
                //半价
                privilegeList[2].descId = R.string.experience_add_half
            } else {
                //双倍
                privilegeList[2].descId = R.string.experience_add_double
            }
            // Only the experience card is rebound, not the whole row.
            fansPrivilegeAdapter.notifyItemChanged(2)
            setGuardInfo(guardOptionAdapter.list?.get(it))
        }
        // Lays out three options per row.
        requireView().findViewById<RecyclerView>(R.id.option_recycler).run {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = guardOptionAdapter
        }


        privilegeList.add(
            FansPrivilege(
                R.string.exclusive_recommend_bg,
                R.mipmap.live_guard_recommend_bg
            )
        )
        privilegeList.add(
            FansPrivilege(
                R.string.exclusive_avatar,
                R.mipmap.live_guard_avatar2
            )
        )
        privilegeList.add(
            FansPrivilege(
                R.string.experience_add_half,
                R.mipmap.live_guard_exprience
            )
        )
        privilegeList.add(
            FansPrivilege(
                R.string.exclusive_gift,
                R.mipmap.live_guard_exclusive_gift
            )
        )

        // The adapter shares privilegeList, so in-place descId edits show once notifyItemChanged
        // is called.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            fansPrivilegeAdapter.list = privilegeList
            adapter = fansPrivilegeAdapter
        }
        // Falls back to a placeholder avatar if loading fails.
        Glide.with(requireContext())
            .load(AnchorInfoUtils.getAvatar())
            .error(R.mipmap.somebody)
            .into(requireView().findViewById<ImageView>(R.id.ic_anchor_logo))

        requireView().findViewById<AppCompatTextView>(R.id.tv_anchor_name).text = AnchorInfoUtils.getNickName()

        requireView().findViewById<AppCompatTextView>(R.id.btn_openGuard).setOnClickListener {
            // The purchase uses the option at the adapter's last selected position. Nothing is
            // bought while the option list is still null or empty.
            val option = guardOptionAdapter.list?.getOrNull(guardOptionAdapter.lastPosition) ?: return@setOnClickListener
            fansGuardModel.buyGuardian(
                AnchorInfoUtils.getAnchorName() ?: "",
                option.guardianId.toString(),
                AnchorInfoUtils.getVid() ?: ""
            )
        }
        // Passes false to the member-list callback, whose meaning is decided by the caller.
        requireView().findViewById<AppCompatImageView>(R.id.open_guard_image).setOnClickListener {
            memberListUnit.invoke(false)
        }
    }

    /**
     * Fills the level text, progress bar and max badge from one option, then sets the open button
     * to renewal or first-open wording. A null option leaves every view unchanged.
     */
    private fun setGuardInfo(guardianOptions: GuardianOptions?) {
        if (guardianOptions == null) return
        requireView().findViewById<AppCompatTextView>(R.id.tv_love_level_need_to_upgrade).text =
            guardianOptions.upgradeTips
        requireView().findViewById<AppCompatTextView>(R.id.tv_figure_my_love_level).text =
            guardianOptions.guardianLevel.toString()
        requireView().findViewById<ProgressBar>(R.id.home_progress).progress = guardianOptions.upgradeProgress
        // The max badge is shown only for a max-level option and is removed from the layout
        // otherwise.
        if (guardianOptions.isLevelMax) {
            requireView().findViewById<AppCompatImageView>(R.id.iv_max).visibility = View.VISIBLE
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.iv_max).visibility = View.GONE
        }

        // An open guard shows renewal text plus the remaining time in parentheses in a normal
        // typeface; otherwise the button reads open in bold.
        if (guardianOptions.openStatus) {
            val expireTime = String.format(
                requireContext().getString(R.string.expire_time),
                LiveStudioUtils.getGuardCountdownTime(guardianOptions.expireTime)
            )
            val text = "($expireTime)"
            requireView().findViewById<AppCompatTextView>(R.id.btn_openGuard).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            LiveStudioUtils.setColorBg(
                requireContext(),
                requireView().findViewById(R.id.btn_openGuard),
                requireContext().getString(R.string.at_once_xufei),
                text,
                R.color.white,
                R.color.white,
                1,
                0
            )
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.btn_openGuard).setText(R.string.at_once_open)
            requireView().findViewById<AppCompatTextView>(R.id.btn_openGuard).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    /**
     * Pairs with the observeForever calls; without these removals the observers would keep the
     * fragment reachable after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        fansGuardModel.guardianOptionsResponse.removeObserver(guardianOptionsResponseObserver)
        fansGuardModel.openGuardSuccess.removeObserver(openGuardSuccessObserver)
    }

    inner class GuardianOptionsResponseObserver : Observer<GuardianOptionsResponse> {
        override fun onChanged(t: GuardianOptionsResponse) {
            // Because observation ignores the lifecycle, a response can arrive when there is no
            // view; it is dropped then.
            if (view == null) return
            guardOptionAdapter.list = t.list
            guardOptionAdapter.notifyDataSetChanged()
            Glide.with(requireContext())
                .load(t.defaultImagePic)
                .error(R.mipmap.no_guard_coming)
                .into(requireView().findViewById<ImageView>(R.id.iv_guard_coming))
            // The first option is shown by default; a null or empty list leaves the level area as
            // it was.
            setGuardInfo(t.list?.getOrNull(0))

            // The opened-people count is formatted into the string resource.
            requireView().findViewById<AppCompatTextView>(R.id.tv_guard_count).text =
                getString(R.string.open_guard_person_already_arrow,t.openedPeoples)
        }
    }

    inner class OpenGuardSuccessObserver : Observer<Boolean> {
        /**
         * The Boolean value is not read: any emission shows the dialog with the selected option's
         * title, or an empty title if that is null.
         */
        override fun onChanged(t: Boolean) {
            OpenGuardSuccessDialog(
                requireContext(),
                false,
                guardOptionAdapter.list?.get(guardOptionAdapter.lastPosition)?.guardianTitle ?: "",
                AnchorInfoUtils.getNickName() ?: ""
            ).show()
            // Closes the panel after the dialog is shown.
            dismiss.invoke()
        }
    }

}
