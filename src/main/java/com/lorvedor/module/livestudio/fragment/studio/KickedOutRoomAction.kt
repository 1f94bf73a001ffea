/*
 * Leaves the room by triggering the activity's back press, and does nothing if the fragment has no
 * activity.
 */
package com.lorvedor.module.livestudio.fragment.studio

class KickedOutRoomAction(private val fragment: LiveStudioFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}
