/*
 * Builds its whole view in code as an IM room list and acts as that list's click listener. Taps
 * become chat, official-message, mark-read and delete actions. The list view observes the view
 * lifecycle, so it follows start and stop without calls from here. The reference is dropped in
 * onDestroyView, so cleanUnreadMessage, scrollToUnread and the menu actions do nothing while no
 * view exists.
 */
package com.valvivio.video.im.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.listener.IDeleteChatRoomListener
import com.renrovia.im.view.IChatRoomClickListener
import com.renrovia.im.view.IMChatRoomListView
import com.talteren.network.bean.message.MessageCenterGroupItemEntity
import com.valvivio.video.activity_new.activity.message.NewFriendsActivity
import com.valvivio.video.im.IMChatActivity
import com.valvivio.video.im.NewSecretaryActivity

/**
 * The message tab: official messages and chat rooms, shown by the IM module's room list view.
 */
class MessageCenterFragment : Fragment(), IChatRoomClickListener {

    private var mChatRoomListView: IMChatRoomListView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The attribute set is null because the view is built without XML, so it takes only its
        // defaults.
        val view = IMChatRoomListView(inflater.context, null)
        view.setChatRoomClickListener(this)
        // Observing viewLifecycleOwner rather than the fragment ties the list to this view
        // instance; a recreated view registers itself again.
        viewLifecycleOwner.lifecycle.addObserver(view)
        mChatRoomListView = view
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field keeps the fragment from holding a destroyed view, for example while
        // it sits on the back stack.
        mChatRoomListView = null
    }

    /** Marks every chat room read. */
    fun cleanUnreadMessage() {
        // The empty lambda ignores the completion, so nothing is refreshed here afterwards.
        mChatRoomListView?.markRead { }
    }

    fun scrollToUnread() {
        mChatRoomListView?.scrollToUnread()
    }

    override fun onChatRoomItemClick(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        // Opens a chat with the room's remote user, passing that user's IM id, nickname and
        // avatar.
        IMChatActivity.startActivity(requireContext(), chatRoomEntity.remoteImId,
                chatRoomEntity.remoteUserNickname, chatRoomEntity.remoteUserAvatar)
    }

    override fun onChatRoomMarkReadItemMenuClick(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        mChatRoomListView?.markRead(chatRoomEntity) { }
    }

    override fun onChatRoomDeleteItemMenuClick(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        // Only success is acted on, by reloading the list. The loading, failure and error
        // callbacks are empty, so a failed delete shows nothing to the user.
        mChatRoomListView?.deleteChatRoomWithHistory(position, chatRoomEntity, object : IDeleteChatRoomListener {
            override fun loadingStart() {
            }

            override fun loadingEnd() {
            }

            override fun onDeleteChatRoomFail(code: String, message: String) {
            }

            override fun onDeleteChatRoomSuccess() {
                // This reads the field rather than a captured view, so if the view is destroyed
                // before the answer arrives, the refresh is skipped.
                mChatRoomListView?.refreshList()
            }

            override fun onDeleteChatRoomError(throwable: Throwable) {
            }
        })
    }

    override fun onOfficialMessageItemClick(messageCenterGroupItemEntity: MessageCenterGroupItemEntity) {
        // As in the message list: group type 1 holds new followers; the screens read the group id as a long.
        val screen = if (messageCenterGroupItemEntity.type == "1") NewFriendsActivity::class.java else NewSecretaryActivity::class.java
        // A null or non-numeric id becomes -1. For example, "12" gives 12L and "abc" gives -1L.
        val intent = Intent(requireContext(), screen)
                .putExtra("extra_message_group_id", messageCenterGroupItemEntity.id?.toLongOrNull() ?: -1L)
                .putExtra("extra_message_group_name", messageCenterGroupItemEntity.title)
                .putExtra("extra_message_group_icon", messageCenterGroupItemEntity.icon)
        startActivity(intent)
    }

    companion object {
        /**
         * JvmStatic lets Java callers write MessageCenterFragment.newInstance() without going
         * through Companion.
         */
        @JvmStatic
        fun newInstance() = MessageCenterFragment()
    }
}
