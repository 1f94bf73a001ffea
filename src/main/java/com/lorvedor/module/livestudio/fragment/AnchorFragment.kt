/*
 * Hosts two child panels, a guard view and a fans view, in one container and switches between them
 * with this fragment's radio group. The guard panel gets two callbacks that show or hide that
 * radio group while its own manager screen is open. The fans panel gets a callback that closes the
 * whole panel through dismiss, and memberListUnit is passed to it unchanged. mIsGuard records
 * which tab is showing so that the question-mark button opens the intro screen for that tab.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.talteren.bridge.auto_service.AutoService
import com.lorvedor.module.livestudio.R

//fragment包含AnchorGuardFragment和AnchorFansFragment
class AnchorFragment (
    @LayoutRes viewLayoutId:Int = R.layout.live_studio_fragment_anchor,
    private val dismiss:() -> Unit = {},
    private val memberListUnit: (Boolean) -> Unit = {}
    ): Fragment(viewLayoutId){

    // Starts true because the first transaction below shows the guard panel; the radio listener
    // and the question-mark click read it.
    var mIsGuard = true//判断显示的是粉丝还是守护

    // Both children are built here, after the view exists, because each callback and listener
    // looks up views with requireView().
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //点击问号进入守护级别详情

        var anchorGuardFragment = AnchorGuardFragment(
            R.layout.live_studio_fragment_anchor_guard,
            {
                // Guard panel calls this when its header comes back, so the guard/fans switch
                // shows again.
                requireView().findViewById<RadioGroup>(R.id.radio_button).visibility = View.VISIBLE
            },
            {
                // Guard panel calls this with false when it opens its manager screen, so the
                // switch is hidden and cannot change tabs meanwhile.
                requireView().findViewById<RadioGroup>(R.id.radio_button).visibility = View.GONE
            }
        )
        // The fans panel's first callback closes this whole fragment through dismiss.
        var anchorFansFragment = AnchorFansFragment(
            R.layout.live_studio_fragment_anchor_fans,
            {
                dismiss.invoke()
            },
            memberListUnit
        )
        //切换数据
        requireView().findViewById<RadioGroup>(R.id.radio_button).setOnCheckedChangeListener { radioGroup, checkId ->
            if (checkId == R.id.guard) {//点击guard
                // Updated before the swap so a later question-mark tap opens the intro for the tab
                // now shown.
                mIsGuard = true
                childFragmentManager.beginTransaction()
                    .hide(anchorFansFragment)
                    .show(anchorGuardFragment).commit()
            } else if (checkId == R.id.fans) {//点击粉丝
                mIsGuard = false
                childFragmentManager.beginTransaction()
                    .hide(anchorGuardFragment)
                    .show(anchorFansFragment).commit()
            }

        }

        // Both children are added once and later only hidden or shown, so each keeps its state
        // across tab switches.
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_layout,anchorFansFragment)
            .add(R.id.fragment_layout,anchorGuardFragment)
            .hide(anchorFansFragment)
            .show(anchorGuardFragment)
            .commit()

        // Nothing happens if the fragment is detached, when context is null, or if no app module
        // service is loaded.
        requireView().findViewById<AppCompatImageView>(R.id.ic_question_anchor).setOnClickListener {
            context?.let { it1 ->
                AutoService.loadAppModuleService()
                    ?.startGuardLevelIntroActivity(
                        it1,
                        mIsGuard
                    )
            }
        }
    }
}
