/*
 * A bottom-sheet dialog that lists IM chat rooms and official message groups, and lets the user
 * open a chat, mark one room or everything as read, and delete a room with its history. In
 * onCreate it registers with the IM client's message monitor, which onDestroy undoes. It also
 * installs a user-info provider that tries the local database first and falls back to a blocking
 * network request. The binding is created in onCreateView and all listeners are wired in
 * onViewCreated. Each completed read or delete action refreshes the list, the unread count, or
 * both through the chat manager.
 */
package com.lorvedor.module.livestudio.chat

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogChatMessageBinding
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.IMUserInfo
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.listener.IDeleteChatRoomListener
import com.lorvedor.sdk.im.provider.IMUserInfoProvider
import com.lorvedor.sdk.im.provider.IUserInfoProvider
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.Logger
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.network.bean.message.MessageCenterGroupItemEntity
import com.talteren.network.repository.UserRepository
import com.talteren.network.response.UserInfoEntity
import com.talteren.network.room.repository.DBUserRepository
import com.renrovia.im.view.IChatRoomClickListener

class ChatMessageDialog(fragmentManager: FragmentManager) : BaseBottomDialog(fragmentManager), IChatRoomClickListener{

    /**
     * Set in onCreateView; any access before that, including from a listener callback, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding:DialogChatMessageBinding

    companion object{
        val TAG :String = ChatMessageDialog::class.java.simpleName
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册消息监听
        EVIMClient.getInstance().messageMonitor.register(this)
        // 首先尝试从数据库中获取，没拿到到的话走网路获取
        IMUserInfoProvider.setIMUserInfoProvider(object : IUserInfoProvider(){
            // Returns null when lookup fails, so callers must handle a missing user.
            override fun getUserInfo(imId: String?): IMUserInfo? {
                try {
                    val dbUser = DBUserRepository.getUserInfoByImId(imId)
                    return if (dbUser == null) {
                        Logger.i(TAG,"IMUserInfoProvider imId ："+imId+"  走网络")
                        // blockingSingle halts the calling thread until the request emits. A
                        // network error is thrown here, caught below, and turns into a null
                        // result. Null avatar, nickname or name from the network become empty
                        // strings.
                        val userInfo: UserInfoEntity = UserRepository.getUserInfoByImId(imId).blockingSingle()
                        IMUserInfo(imId,userInfo.avatar ?: "",userInfo.nickname ?: "",userInfo.name ?: "")
                    } else {
                        Logger.i(TAG,"IMUserInfoProvider imId ："+imId+"  走数据库")
                        // Unlike the network branch, the fourth argument here is the stored userId
                        // rather than a name.
                        IMUserInfo(imId,dbUser.avatar,dbUser.nickname,dbUser.userId)
                    }
                }catch ( e : Exception){
                    e.printStackTrace()
                    Logger.i(TAG,"IMUserInfoProvider e = "+e.message)
                }
                // Reached only when the try block threw, because both branches above return.
                return null
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogChatMessageBinding.inflate(inflater)
        // Ties the list view to this dialog's lifecycle, so it must implement a lifecycle
        // observer.
        lifecycle.addObserver(mViewBinding.imChatRoomListView)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.tvMarkAll.setOnClickListener {
            EVIMClient.getInstance().chatManager.markReadAllMessage ({
                // The list and unread count are reloaded only when the chat manager reports
                // success; on failure nothing changes on screen.
                if(it){
                    mViewBinding.imChatRoomListView.refreshList()
                    refreshUnreadMessageCount()
                }
            })
        }
        mViewBinding.refreshView.setEnableLoadMore(false)
        mViewBinding.refreshView.setOnRefreshListener{
            mViewBinding.imChatRoomListView.refreshList()
            // The pull indicator is closed right after the reload is requested, without waiting
            // for any result.
            mViewBinding.refreshView.finishRefresh()
            refreshUnreadMessageCount()
        }

        mViewBinding.imChatRoomListView.setChatRoomClickListener(this)
        // 赋予屏幕高度的0.6
        mViewBinding.layoutContentContainer.layoutParams = mViewBinding.layoutContentContainer.layoutParams.apply {
            (this as ConstraintLayout.LayoutParams).width = ConstraintLayout.LayoutParams.MATCH_PARENT
            // System display metrics give the full screen height. For example, 2400 px × 0.6 gives
            // a 1440 px container.
            height = (Resources.getSystem().displayMetrics.heightPixels * 0.6f).toInt()
        }
    }

    override fun onDimAmount(): Float {
        // A dim amount of zero leaves the content behind the dialog undarkened.
        return 0.0f
    }

    override fun onDestroy() {
        super.onDestroy()
        EVIMClient.getInstance().messageMonitor.unregister(this)
    }

    override fun onOfficialMessageItemClick(messageCenterGroupItemEntity: MessageCenterGroupItemEntity) {
        // Only group type "0" opens a secretary dialog; any other type shows a "not supported"
        // toast.
        if ("0" == messageCenterGroupItemEntity.type){
            SecretaryDialog(childFragmentManager,messageCenterGroupItemEntity.id,messageCenterGroupItemEntity.title,messageCenterGroupItemEntity.icon){
            }.show()
        }else{
            FastToast.show(EVBaseNetworkClient.getApplicationContext(),"暂不支持")
        }
    }

    override fun onChatRoomItemClick(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        // The callback given to the chat dialog marks this room read. After markRead finishes, the
        // global unread count is recomputed.
        IMChatDialog(childFragmentManager,chatRoomEntity.remoteImId,chatRoomEntity.remoteUserNickname,chatRoomEntity.remoteUserAvatar){
            mViewBinding.imChatRoomListView.markRead(chatRoomEntity) {
                refreshUnreadMessageCount()
            }
        }.show()
    }

    override fun onChatRoomMarkReadItemMenuClick(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        mViewBinding.imChatRoomListView.markRead(chatRoomEntity) {
            refreshUnreadMessageCount()
        }
    }

    override fun onChatRoomDeleteItemMenuClick(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        // Confirmation dialog: the left button only closes it, while the right button closes it
        // and then deletes.
        CustomCenterDialog.Builder(childFragmentManager).apply {
            this.setTitle("删除与"+chatRoomEntity.remoteUserNickname+"的聊天")
            this.setLeftButton("取消"){
                it.dismiss()
            }
            this.setRightButton("确定"){
                it.dismiss()
                // Passes the row position and entity. Success reloads the list, failure shows the
                // server's code and message, and an exception shows a generic toast. The loading
                // callbacks do nothing.
                mViewBinding.imChatRoomListView.deleteChatRoomWithHistory(position,chatRoomEntity,object : IDeleteChatRoomListener{
                    override fun loadingStart() {
                    }

                    override fun loadingEnd() {
                    }

                    override fun onDeleteChatRoomFail(code: String, message: String) {
                        FastToast.show(EVBaseNetworkClient.getApplicationContext(),"删除失败 code = $code,message = $message")
                    }

                    override fun onDeleteChatRoomSuccess() {
                        mViewBinding.imChatRoomListView.refreshList()
                    }

                    override fun onDeleteChatRoomError(throwable: Throwable) {
                        FastToast.show(EVBaseNetworkClient.getApplicationContext(),"删除异常")
                    }
                })
            }
        }.create().show()
    }

    /**
     * Public, so code outside this dialog can also ask the chat manager to recompute unread
     * counts.
     */
    fun refreshUnreadMessageCount(){
        EVIMClient.getInstance().chatManager.refreshUnreadMessageCount()
    }
}
