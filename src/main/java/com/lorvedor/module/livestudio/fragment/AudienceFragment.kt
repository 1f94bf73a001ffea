/*
 * Hosts the guard and fans panels as two child fragments in one container. A radio group toggles
 * them with hide and show, so neither is recreated and each keeps its loaded state; the guard
 * panel is shown first. Both panels get the same dismiss and member-list callbacks.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.lorvedor.module.livestudio.R

class AudienceFragment(contentLayoutId: Int, private val dismiss: () -> Unit, private val memberListUnit: (Boolean) -> Unit) :
    Fragment(contentLayoutId) {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val guardFragment = AudienceGuardFragment(R.layout.live_studio_fragment_audience_guard, {
            dismiss.invoke()
        }, memberListUnit)
        val fansFragment = AudienceFansFragment(R.layout.live_studio_fragment_audience_fans, {
            dismiss.invoke()
        }, memberListUnit)

        requireView().findViewById<RadioGroup>(R.id.radio_button).apply {
            // Any other checked id leaves the visible panel unchanged.
            setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
                if (checkedId == R.id.guard) {
                    childFragmentManager.beginTransaction().hide(fansFragment).show(guardFragment).commit()
                } else if (checkedId == R.id.fans) {
                    childFragmentManager.beginTransaction().hide(guardFragment).show(fansFragment).commit()
                }
            }
        }
        // Both panels are added in a single transaction, so each exists from the start and the
        // radio listener only ever needs to hide and show.
        childFragmentManager.beginTransaction().add(R.id.fragment_layout, fansFragment).add(
            R.id.fragment_layout,
            guardFragment
        ).hide(fansFragment).show(guardFragment).commit()
    }

}
