/*
 * Holds two lists, the guard members and the guard managers, in one container and switches between
 * them with its own radio group. Each list reports a count, which is written into its tab label.
 * The guard list's data is also passed up through callDataBack. titleToTop shows the back button
 * and pins the tabs to the parent's end. The back button hides itself again, removes that end
 * constraint and calls titleToMid.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.GuardListMember
import java.util.ArrayList

/**
 * callDataBack gets the full guard member list each time the guard list delivers it.
 */
class AnchorGuardManagerFragment (
    @LayoutRes viewLayoutId: Int = R.layout.live_studio_fragment_anchor_guard_manager,
    private val callDataBack:(ArrayList<GuardListMember>) -> Unit = {},
    private val titleToMid:() -> Unit = {}
    ):Fragment(viewLayoutId) {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //守护列表
        val guardListFragment = GuardListFragment(
            R.layout.live_studio_fragment_fans_list,
            isShowTitle = false,
            isAnchor = true,
            dismiss = {},
            callDataBack = {
//                更新已开通守护数量
                requireView().findViewById<AppCompatRadioButton>(R.id.guard).text = getString(R.string.guard_member, it.size)
                callDataBack.invoke(it)
            }
        )

        //守护管理列表
        val guardManagerListFragment = GuardManagerListFragment(
            R.layout.live_studio_fragment_guard_manager_list
        ){
            // The manager tab's label takes the value the manager list reports.
            requireView().findViewById<AppCompatRadioButton>(R.id.manager).text = getString(
                R.string.guard_manager_list,
                it
            )
        }

        //退出守护管理
        requireView().findViewById<AppCompatImageView>(R.id.ic_player_back).setOnClickListener{
            titleToMid.invoke()
            // This undoes titleToTop: the back button is hidden and the tabs lose their end
            // constraint.
            requireView().findViewById<AppCompatImageView>(R.id.ic_player_back).visibility = View.GONE

            val layoutParams = requireView().findViewById<RadioGroup>(R.id.radio_button).layoutParams as ConstraintLayout.LayoutParams
            // -1 is ConstraintLayout.LayoutParams.UNSET, which clears the end-to-end constraint.
            layoutParams.endToEnd = -1
            // The params are assigned again so the view lays itself out with the changed
            // constraint.
            requireView().findViewById<RadioGroup>(R.id.radio_button).layoutParams = layoutParams
        }

        requireView().findViewById<RadioGroup>(R.id.radio_button).setOnCheckedChangeListener {
            radioButton: RadioGroup, checkedId: Int ->
            if (checkedId == R.id.guard) {//守护
                childFragmentManager.beginTransaction()
                    .hide(guardManagerListFragment)
                    .show(guardListFragment)
                    .commit()
            } else if (checkedId == R.id.manager) {//管理
                childFragmentManager.beginTransaction()
                    .hide(guardListFragment)
                    .show(guardManagerListFragment)
                    .commit()
                // The manager list is reloaded every time its tab is picked, not only the first
                // time.
                guardManagerListFragment.reLoadManagerList()
            }
        }
        // The guard list is shown first, matching the guard tab.
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_layout, guardManagerListFragment)
            .add(R.id.fragment_layout,guardListFragment)
            .hide(guardManagerListFragment)
            .show(guardListFragment)
            .commit()
    }

    // Called by AnchorGuardFragment when the manager screen opens. requireView() throws if this
    // fragment's view has not been created yet.
    fun titleToTop(){
        requireView().findViewById<AppCompatImageView>(R.id.ic_player_back).visibility = View.VISIBLE

        val layoutParams = requireView().findViewById<RadioGroup>(R.id.radio_button).layoutParams as ConstraintLayout.LayoutParams
        // 0 is ConstraintLayout.LayoutParams.PARENT_ID, which pins the tabs' end to the parent's
        // end.
        layoutParams.endToEnd = 0
        requireView().findViewById<RadioGroup>(R.id.radio_button).layoutParams = layoutParams

    }
}
