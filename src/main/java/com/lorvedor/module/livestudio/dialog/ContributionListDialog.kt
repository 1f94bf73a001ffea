/*
 * Hosts a contribution list inside a frameless, undimmed dialog that slides in from the bottom.
 * Its own view is only an empty container. Once the activity is created, the window is sized for
 * the current orientation and a ContributionListFragment is added into the container. The fragment
 * receives the resulting height, the constructor's vid, name and anchor flag, and a callback that
 * closes the dialog. A count passed to show is kept in riceBallCount, so it reaches the fragment
 * whether or not the fragment exists yet.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.fragment.ContributionListFragment

class ContributionListDialog(var vid: String = "", val name: String = "", var mIsAnchor: Boolean = false) : DialogFragment() {

    private var contributionListFragment: ContributionListFragment? = null

    init {
        // The style is set in init so that it is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Translucent_NoTitle_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.live_studio_dialog_contribution_list, container, false)
    }

    /**
     * Stays 0 until onActivityCreated sizes the window.
     */
    var dialogHeight: Int = 0

    /**
     * In portrait the window takes the full width and 80% of the height; for example, 2000 px
     * gives 1600. In landscape its width equals heightPixels, the shorter side, and it takes the
     * full height. dialogHeight receives the larger of the window's two dimensions.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.resources?.displayMetrics?.let {
            if (it.widthPixels < it.heightPixels) {
                dialog?.window?.let { window ->
                    window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                    window.attributes.height = (it.heightPixels * 0.8).toInt()
                    window.attributes.horizontalMargin = 0f
                    window.attributes.dimAmount = 0f
                    window.attributes.gravity = Gravity.BOTTOM
                    window.attributes.windowAnimations = R.style.Dialog_Anim_Slide
                    dialogHeight = window.attributes.height
                }
            } else {
                dialog?.window?.let { window ->
                    window.attributes.width = it.heightPixels
                    window.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                    window.attributes.horizontalMargin = 0f
                    window.attributes.dimAmount = 0f
                    window.attributes.gravity = Gravity.BOTTOM
                    window.attributes.windowAnimations = R.style.Dialog_Anim_Slide
                    dialogHeight = window.attributes.width
                }
            }
        }

        // The fragment is built after the window is sized so that it receives dialogHeight. If
        // displayMetrics is unavailable, dialogHeight stays 0.
        contributionListFragment = ContributionListFragment(R.layout.live_studio_fragment_contribution_list, vid, name, dialogHeight, mIsAnchor, {
            dismiss()
        })
        // The transaction is committed asynchronously, so the fragment's own views are created
        // later.
        childFragmentManager.beginTransaction().add(R.id.fragment_layout, contributionListFragment!!, "ContributionListFragment").commit()
        contributionListFragment?.setRiceBallCount(riceBallCount)

    }

    var riceBallCount: String = ""

    fun show(manager: FragmentManager, tag: String, riceBallCount: String) {
        // show commits its own transaction, so on a first show onActivityCreated has not run yet
        // and contributionListFragment is still null. The stored riceBallCount is what
        // onActivityCreated passes on later. On a later show of the same instance, the existing
        // fragment is updated directly.
        show(manager, tag)
        this.riceBallCount = riceBallCount
        contributionListFragment?.setRiceBallCount(riceBallCount)
    }
}
