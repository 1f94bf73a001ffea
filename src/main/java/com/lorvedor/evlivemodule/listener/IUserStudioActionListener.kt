/*
 * Listener pair; both message-service starters call onUserJoinedStudio after studio info arrives.
 */
package com.lorvedor.evlivemodule.listener

interface IUserStudioActionListener {

    fun onUserJoinedStudio()

    fun onUserLeftStudio()
}
